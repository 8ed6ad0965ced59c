/*
 * Carries a position fix as JSON with method RCPositionInfo. One constructor wraps an Android
 * Location and a position type for sending; the other wraps a received head and body. loadBody
 * reads the Location and position type, so it only works on packets built with the first
 * constructor.
 */
package com.ixteto.IxtetoNet2.rid.message;

import android.location.Location;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONException;
import org.json.JSONObject;

public class PilotLocationPacket extends BaseMsgPacket {
    private Location location;
    private int posType;

    public PilotLocationPacket(Location location,int posType) {
        this.location = location;
        this.posType = posType;
    }

    public PilotLocationPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x1118;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        // Location is dereferenced with no null check, so this needs the Location constructor.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("method", "RCPositionInfo");
            JSONObject paramsObj = new JSONObject();
            // Location.getTime is the fix time in milliseconds since the Unix epoch.
            paramsObj.put("timestamp", location.getTime());
            // Casting from double to float keeps only about seven significant digits, so fine
            // detail in latitude, longitude and altitude is rounded off.
            paramsObj.put("lattitude", (float) location.getLatitude());
            paramsObj.put("longitude", (float) location.getLongitude());
            paramsObj.put("altitude", (float) location.getAltitude());
            paramsObj.put("posType", posType);
            // altType is always sent as 1, whatever the Location holds.
            paramsObj.put("altType", 1);
            jsonBody.put("params", paramsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonBody.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }
}
