/*
 * Reads the aircraft's settings acknowledgement from a received packet. Its only constructor takes
 * a received head and body, so it is never built to send.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONObject;

/**
 * The aircraft's acknowledgement of a mission's settings (351); the body is
 * {"status":..,"retransIndex":..}.
 */
public class UploadMissionAllSettingsPacket extends BaseMsgPacket {

    private int status;

    private int retransIndex;

    public UploadMissionAllSettingsPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 351;
        msg_head.msg_dst = 8;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        // A body that is not JSON throws here, and PacketDisPatcher drops the packet.
        JSONObject json = new JSONObject(getBodyString());
        // optInt gives 0 for a missing or non-numeric field, so a missing field reads as 0.
        status = json.optInt("status");
        retransIndex = json.optInt("retransIndex");
        return this;
    }

    public int getStatus() {
        return status;
    }

    public int getRetransIndex() {
        return retransIndex;
    }
}
