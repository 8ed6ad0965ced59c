/*
 * Builds the outgoing file-transfer request from a MissionFileInfo and, on the reply side, reads
 * back the aircraft's status. ConnectionManager2 records the file info as the current upload when
 * this packet is sent.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.message;

import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionFileInfo;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the aircraft to take a mission file (0x0331 both ways); its reply's status 0 lets the
 * data packages start.
 */
public class MissionTransferPacket extends BaseMsgPacket {

    private MissionFileInfo missionFileInfo;
    /**
     * Stays -1 until parseBody reads a reply, so -1 means no status yet.
     */
    private int status = -1;

    public MissionTransferPacket(MissionFileInfo missionFileInfo) {
        this.missionFileInfo = missionFileInfo;
    }

    /**
     * This is the (MsgHead, byte[]) form that PacketDisPatcher.registerPacketType needs for
     * received packets; missionFileInfo stays null here.
     */
    public MissionTransferPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 817;
        msg_head.msg_dst = 8;
    }

    @Override
    protected String loadBody() {
        // Produces {"method":"file_transfer","params":{"fileName":..,"md5":..,"size":..}}.
        JSONObject body = new JSONObject();
        try {
            body.put("method", "file_transfer");
            JSONObject params = new JSONObject();
            params.put("fileName", missionFileInfo.getFileName());
            params.put("md5", missionFileInfo.getMd5());
            params.put("size", missionFileInfo.getSize());
            body.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        // getInt throws when status is missing, so PacketDisPatcher.createPacket drops such a
        // reply.
        status = getBodyJson().getInt("status");
        return this;
    }

    public MissionFileInfo getMissionFileInfo() {
        return missionFileInfo;
    }

    public int getStatus() {
        return status;
    }
}
