/*
 * Wraps a reply to a video stream open or close request, with the head and body set at
 * construction. parseBody reads the JSON status and counts only a value of 1 as success.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

public class VideoStreamAckPacket extends BaseMsgPacket {

    private boolean isSuccess;
    private boolean isOpen;

    public VideoStreamAckPacket(boolean isOpen, MsgHead head, byte[] body){
        this.isOpen = isOpen;
        setHead(head);
        setBody(body);
    }

    /**
     * For the same flag, returns the same code as VideoStreamPacket.getType.
     */
    @Override
    public int getType() {
        if(isOpen){
            return 14051107;
        }
        return -175234543;
    }

    public boolean isSuccess(){
        return isSuccess;
    }
    @Override
    protected void loadHead() {
        // nothing todo
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        // Any status other than 1, such as 0 or 2, leaves isSuccess false.
        isSuccess = getBodyJson().getInt("status") == 1;
        return this;
    }
}
