/*
 * Requests the band-mode configuration from destination 1 with type 2072 and no body text. Gson
 * then deserialises the reply into a GetBandModeCfg whose params are exposed.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.bean.dsp.GetBandModeCfg;
import com.ixteto.bean.dsp.GetBandModeCfgParams;
import com.google.gson.Gson;

public class BandModeCfgGetPacket extends BaseMsgPacket {
    private GetBandModeCfg bandModeCfg;

    public BandModeCfgGetPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public BandModeCfgGetPacket() { }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2072;
        msg_head.msg_dst = 1;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        // Gson maps JSON keys onto the bean's field names, so they must match the reply's keys
        // exactly.
        bandModeCfg = new Gson().fromJson(getBodyString(), GetBandModeCfg.class);
        return this;
    }

    public GetBandModeCfgParams getBandModeCfgParams() {
        // Returns null until parseBody has run successfully.
        return bandModeCfg == null ? null : bandModeCfg.params;
    }

    @Override
    protected String loadBody() {
        return null;
    }
}
