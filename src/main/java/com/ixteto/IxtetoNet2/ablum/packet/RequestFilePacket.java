package com.ixteto.IxtetoNet2.ablum.packet;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

/**
 * Album request to the camera carrying a JSON body: file request, window confirmation, resend or end of a transfer (RequestFile / ReportFile), answered on 0x0615 and by data on 0x0613.
 */
public class RequestFilePacket extends BaseMsgPacket {

    private final String json;

    public RequestFilePacket(String json) {
        this.json = json;
    }

    public String getJsonData() {
        return json;
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 0x0614;
        msg_head.msg_dst = 0x02;
    }

    @Override
    protected String loadBody() {
        return json;
    }
}
