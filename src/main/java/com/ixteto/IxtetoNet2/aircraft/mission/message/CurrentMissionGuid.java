/*
 * Builds a request asking the aircraft for its current mission GUID and keeps the answer. loadHead
 * and loadBody fill the outgoing header and JSON command body. parseBody later reads mission_guid
 * from the reply's params string, after which getMissionGuid returns it.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.message;

import com.ixteto.IxtetoNet2.aircraft.base.RequestCmdBean;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONObject;

public class CurrentMissionGuid extends BaseMsgPacket {


    /**
     * Stays null until parseBody has run on a reply.
     */
    private String guid;
    @Override
    protected void loadHead() {
        msg_head.msg_type = 262;
        msg_head.msg_dst = 8;
    }

    @Override
    protected String loadBody() {
        RequestCmdBean requestCmd = new RequestCmdBean<>();
        requestCmd.setMethod("COMMON_COMMAND");
        requestCmd.setCommand("MAV_CMD_GET_CUR_MISSION_GUID");

        return messageParser.gsonParser.toJson(requestCmd, requestCmd.getClass());
    }

    public String getMissionGuid() {
        return guid;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {

        String  params = getBodyJson().getString("params");

        JSONObject object = new JSONObject(params);
        // optString does not throw when mission_guid is absent, unlike the getString call on
        // params above.
        guid = object.optString("mission_guid");

        return this;
    }

    @Override
    public int getType() {
        return -1245406842;
    }
}
