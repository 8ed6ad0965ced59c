/*
 * Wraps an incoming pair report of type 2068. parseBody takes the params string from the JSON body
 * and has messageParser turn it into a PairReportBean holding Role and Status.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.IxtetoNet2.dsp.data.PairReportBean;

import org.json.JSONObject;

public class PairReportPacket extends BaseMsgPacket {

    private PairReportBean reportBean;

    public PairReportPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2068;
        msg_head.msg_dst = 1024;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject jsonObject = getBodyJson();
        reportBean = messageParser.getObject(jsonObject.getString("params"),PairReportBean.class);
        return this;
    }

    public PairReportBean getReportBean() {
        // Null until parseBody has run; the packet has no outgoing body.
        return reportBean;
    }

    @Override
    protected String loadBody() {
        return null;
    }
}
