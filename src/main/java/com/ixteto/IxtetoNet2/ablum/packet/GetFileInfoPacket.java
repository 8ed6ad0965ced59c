package com.ixteto.IxtetoNet2.ablum.packet;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

/**
 * Album request to the camera carrying a JSON body: the list of files (GetFileInfo), answered on 0x0611.
 */
public class GetFileInfoPacket extends BaseMsgPacket {

    private final String json;

    public GetFileInfoPacket(String json) {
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
