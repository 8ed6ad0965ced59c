package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote-controller command passed through the link (0x0039 to the controller, 0x0400): a command
 * type and a list of integers, as {"method":"rc","params":{"type":t,"data":[...]}}. The reply has
 * the same form and is read by parseData(type, data).
 */
public class RCMsgPacket extends BaseMsgPacket {

    public static final short MSG_TYPE = 0x0039;
    public static final short MSG_DST = 0x0400;

    private int type;
    private final JSONArray data = new JSONArray();

    public RCMsgPacket() {
        super();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRcType() {
        return type;
    }

    public void addData(int value) {
        data.put(value);
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = MSG_TYPE;
        msg_head.msg_dst = MSG_DST;
    }

    @Override
    protected String loadBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("method", "rc");
            JSONObject params = new JSONObject();
            params.put("type", type);
            params.put("data", data);
            body.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject params = getBodyJson().getJSONObject("params");
        parseData(params.getInt("type"), params.optJSONArray("data"));
        return this;
    }

    /**
     * Reads the reply of command type.
     */
    public void parseData(int type, JSONArray data) throws Exception {
    }

    /**
     * A set command succeeded when its reply's first value is 0.
     */
    protected boolean isResultSucc(JSONArray data) throws Exception {
        return data != null && data.length() > 0 && data.getInt(0) == 0;
    }
}
