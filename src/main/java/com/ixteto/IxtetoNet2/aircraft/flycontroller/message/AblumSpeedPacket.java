/*
 * Builds an outgoing message that switches a setting on or off. setSpeedEnable stores the flag as
 * 1 or 0, loadHead sets type 2069 and destination 0x400, and loadBody renders the flag as JSON.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class AblumSpeedPacket extends BaseMsgPacket {
    private int enable;

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2069;
        msg_head.msg_dst = 0x400;
    }

    @Override
    protected String loadBody() {
        JSONObject jo = new JSONObject();

        try {
            JSONObject jo1 = new JSONObject();
            jo1.put("Enable", enable);
            jo.put("params", jo1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With enable set to true the result is {"params":{"Enable":1}}. If a put fails, the stack
        // trace is printed and whatever was already added is returned.
        return jo.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }

    public void setSpeedEnable(boolean enable) {
        this.enable = enable?1:0;
    }
}
