/*
 * Asks destination 1024 with type 74 for an IP address and, on reply, reads the IP field of the
 * JSON body into ip.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONObject;

public class LiveDeckGetIpPacket extends BaseMsgPacket {

    private String ip;

    public LiveDeckGetIpPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public LiveDeckGetIpPacket() { }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 74;
        msg_head.msg_dst = 1024;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject jsonObject = getBodyJson();
        ip = jsonObject.getString("IP");
        return null;
    }

    /**
     * Null until parseBody has read a reply; getString throws if IP is absent, which leaves ip
     * null.
     */
    public String getIp() {
        return ip;
    }

    @Override
    protected String loadBody() {
        return null;
    }
}
