/*
 * Builds an outgoing message with one int flag. setElogOpen stores the flag without checking it,
 * loadHead sets type 2083 and destination 0x400, and loadBody writes the flag under params as
 * enable.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenElogPacket extends BaseMsgPacket {

    private int open;

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2083;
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

        // Passing 0 yields {"params":{"enable":0}}. This body has the same shape as
        // FCCModePacket's, so only the head type tells the two apart.
        return jo.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }

    public void setElogOpen(int open) {
        this.open = open;
    }
}
