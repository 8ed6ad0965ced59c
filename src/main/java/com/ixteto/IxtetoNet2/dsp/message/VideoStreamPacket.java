/*
 * Builds a request to open or close the video stream. The flag picks the code getType returns and
 * the head's msg_type, 0x0200 to open or 0x0204 to close, and the destination is 0x02 in both
 * cases.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

public class VideoStreamPacket extends BaseMsgPacket {
    private boolean isOpenVideoStream;

    public VideoStreamPacket(boolean isOpenVideoStream) {
        this.isOpenVideoStream = isOpenVideoStream;
    }

    @Override
    public int getType() {
        if (isOpenVideoStream) {
            return 14051107;
        }
        return -175234543;
    }

    @Override
    protected void loadHead() {
        if (isOpenVideoStream) {
            msg_head.msg_type = 0x0200;
        }else {
            msg_head.msg_type = 0x0204;
        }
        msg_head.msg_dst = 0x02;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }
}
