/*
 * Builds a packet that switches remote logging on or off and reads the status in the reply. The
 * constructor's boolean picks the code that both getType and loadHead use: 0x35 for on and 0x36
 * for off.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

public class SetZteRemoteLogPacket extends BaseMsgPacket {
    //true 打开日志  false 关闭日志
    private boolean isOpenLog;
    /**
     * Set only by parseBody, so it reads 0 until a body has been parsed.
     */
    private int status;

    public SetZteRemoteLogPacket(boolean isLog){
        this.isOpenLog = isLog;
    }
    /**
     * Takes an existing head and body, and isLog decides which of the two codes getType reports
     * for it.
     */
    public SetZteRemoteLogPacket(MsgHead head, byte[] body,boolean isLog){
        setHead(head);
        setBody(body);
        this.isOpenLog = isLog;
    }

    @Override
    public int getType() {
        if(isOpenLog){
            return 0x35;
        }
        return 0x36;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    protected void loadHead() {
        if(isOpenLog){
            msg_head.msg_type = 0x35;
        }else{
            msg_head.msg_type = 0x36;
        }
        // The destination is 0x0400 whether logging is being opened or closed.
        msg_head.msg_dst = 0x0400;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        status = this.getBodyJson().getInt("status");
        return this;
    }
    public int getStatus(){
        return status;
    }
}
