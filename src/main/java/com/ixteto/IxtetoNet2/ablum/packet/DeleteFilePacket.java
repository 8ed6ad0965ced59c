package com.ixteto.IxtetoNet2.ablum.packet;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

/**
 * Album request to the camera carrying a JSON body: deletion of one file (DelInfo), answered on 0x0611.
 */
public class DeleteFilePacket extends BaseMsgPacket {

    private final String json;

    public DeleteFilePacket(String json) {
        this.json = json;
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 0x0610;
        msg_head.msg_dst = 0x02;
    }

    @Override
    protected String loadBody() {
        return json;
    }
}
