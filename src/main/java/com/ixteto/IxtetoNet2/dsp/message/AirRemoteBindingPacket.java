/*
 * Builds an outgoing binding request. The head gets type 10 and destination 1024, and the body is
 * a JSON method call carrying the aircraft role's value and a device type.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.dsp.evo.AircraftRole;

import org.json.JSONException;
import org.json.JSONObject;

public class AirRemoteBindingPacket extends BaseMsgPacket {
    private AircraftRole aircraftRole;
    /**
     * Stays 0 when the single-argument constructor is used, so DeviceType is then sent as 0.
     */
    private int deviceType;

    public AirRemoteBindingPacket(AircraftRole aircraftRole) {
        this.aircraftRole = aircraftRole;
    }

    public AirRemoteBindingPacket(AircraftRole aircraftRole, int deviceType) {
        this.aircraftRole = aircraftRole;
        this.deviceType = deviceType;
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 10;
        msg_head.msg_dst = 1024;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }

    @Override
    protected String loadBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null role no method or params are added, so the body becomes an empty JSON
            // object, "{}".
            if (aircraftRole != null) {
                jsonObject.put("method", "AirRemoteBinding");
                JSONObject params = new JSONObject();
                params.put("Role", aircraftRole.getValue());
                params.put("DeviceType", deviceType);
                jsonObject.put("params", params);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
