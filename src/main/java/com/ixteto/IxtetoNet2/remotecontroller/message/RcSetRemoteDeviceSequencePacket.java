/*
 * Asks the device at destination 0x0400 to take a serial number, with message type 0x013F, and
 * reads the reply's status. For sending, use the no-argument constructor and set the serial;
 * loadHead and loadBody then fill the head and the JSON body. The head-and-body constructor wraps
 * a received reply for parseBody.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONException;
import org.json.JSONObject;

public class RcSetRemoteDeviceSequencePacket extends BaseMsgPacket {

    private String remoteDeviceSequence;
    private int status;

    public RcSetRemoteDeviceSequencePacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public RcSetRemoteDeviceSequencePacket() {
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 0x013F;
        msg_head.msg_dst = 0x0400;
    }

    @Override
    protected String loadBody() {
        JSONObject sbody = new JSONObject();
        try {
            sbody.put("method", "SetRemoteDeviceSequence");
            JSONObject param = new JSONObject();
            // With no serial set, org.json drops the null value, so params goes out empty.
            param.put("SerialNumber", remoteDeviceSequence);
            sbody.put("params", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sbody.toString();
    }

    @Override
    public  BaseMsgPacket parseBody() throws Exception {
        // A reply without an integer status throws JSONException here.
        status = getBodyJson().getInt("status");
        return this;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public void setRemoteDeviceSequence(String remoteDeviceSequence) {
        this.remoteDeviceSequence = remoteDeviceSequence;
    }

}
