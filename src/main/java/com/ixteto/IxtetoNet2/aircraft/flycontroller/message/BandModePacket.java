/*
 * Builds an outgoing SetBandMode request. setMode stores an int without checking it, loadHead sets
 * type 2066 and destination 0x400, and loadBody wraps the mode in JSON beside the method name.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class BandModePacket extends BaseMsgPacket {
    private int mode;

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2066;
        msg_head.msg_dst = 0x400;
    }

    @Override
    protected String loadBody() {
        JSONObject jo = new JSONObject();

        try {
            jo.put("method", "SetBandMode");
            JSONObject jo1 = new JSONObject();
            jo1.put("Mode", mode);
            jo.put("params", jo1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For mode 2 the object holds "method":"SetBandMode" and "params":{"Mode":2}. A
        // JSONException is only printed, so a partly filled object can be returned.
        return jo.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
