/*
 * Carries a band-mode change both ways. The BandModeEnum constructor builds an outgoing
 * SetBandModeWidthInfo request of type 2058 to destination 1024. The head/body constructor wraps a
 * reply that parseBody reads into a success flag.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.bean.dsp.BandModeEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class BandMode2Packet extends BaseMsgPacket {
    private BandModeEnum bandMode;
    private boolean isSuccess;

    public BandMode2Packet(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public BandMode2Packet(BandModeEnum bandMode) {
        this.bandMode = bandMode;
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2058;
        msg_head.msg_dst = 1024;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        int status = getBodyJson().getInt("status");
        // A status of 0 means success; any other value, such as 1, leaves isSuccess false, and
        // getInt throws if status is missing.
        isSuccess = status == 0;
        return this;
    }

    @Override
    protected String loadBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("method", "SetBandModeWidthInfo");
            JSONObject params = new JSONObject();
            // Sends the enum's tag rather than the enum itself.
            params.put("BandMode", bandMode.getTag());
            object.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
