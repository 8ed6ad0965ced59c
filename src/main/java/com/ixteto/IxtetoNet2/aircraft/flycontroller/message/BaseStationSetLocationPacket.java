/*
 * Serves both directions of a base station location exchange. The no-argument constructor plus
 * setIxtetoCoordinate3D build an outgoing SetBaseStationLocation body, while the head-and-body
 * constructor wraps a reply whose status parseBody reads and isSuccess checks.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.common.mission.IxtetoCoordinate3D;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStationSetLocationPacket extends BaseMsgPacket {
    /**
     * Defaults to 0, so isSuccess reports true until parseBody stores a value from a reply.
     */
    private int status;

    private IxtetoCoordinate3D coordinate3D;

    public BaseStationSetLocationPacket(MsgHead head, byte[] body) {
        setBody(body);
        setHead(head);
    }

    public BaseStationSetLocationPacket(){}

    @Override
    protected void loadHead() {

        msg_head.msg_type = 1062;
        msg_head.msg_dst = 0x400;
    }

    @Override
    protected String loadBody() {
        JSONObject jo = new JSONObject();
        try {
            // Without a coordinate, no method or params are added and loadBody returns {}.
            if (coordinate3D != null) {
                jo.put("method", "SetBaseStationLocation");
                JSONObject jo1 = new JSONObject();
                if (coordinate3D != null) {
                    // The three values come from the coordinate's getters and end up as latitude,
                    // longitude and altitude inside params.
                    jo1.put("latitude", coordinate3D.getLatitude());
                    jo1.put("longitude", coordinate3D.getLongitude());
                    jo1.put("altitude", coordinate3D.getAltitude());
                }
                jo.put("params", jo1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject jo = getBodyJson();
        // getInt throws a JSONException when status is missing, leaving the previous status in
        // place.
        status = jo.getInt("status");
        return this;
    }

    public boolean isSuccess() {
        // Only a status of 0 counts as success; any other value returns false.
        return 0 == status;
    }

    public void setIxtetoCoordinate3D(IxtetoCoordinate3D ixtetoCoordinate3D) {
        coordinate3D = ixtetoCoordinate3D;
    }
}
