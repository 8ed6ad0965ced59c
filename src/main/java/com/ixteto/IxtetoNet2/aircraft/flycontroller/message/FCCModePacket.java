/*
 * Builds an outgoing message carrying one int flag. setFCCMode stores the flag without checking
 * it, loadHead sets type 2084 and destination 0x400, and loadBody places the flag under params as
 * enable.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class FCCModePacket extends BaseMsgPacket {

    private int open;

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2084;
        msg_head.msg_dst = 0x400;
    }

    @Override
    protected String loadBody() {
        JSONObject jo = new JSONObject();
        try {
            JSONObject jo1 = new JSONObject();
            jo1.put("enable", open);
            jo.put("params", jo1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passing 1 yields {"params":{"enable":1}}. No method key is written, and a JSONException
        // is only printed.
        return jo.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }

    public void setFCCMode(int open) {
        this.open = open;
    }
}
