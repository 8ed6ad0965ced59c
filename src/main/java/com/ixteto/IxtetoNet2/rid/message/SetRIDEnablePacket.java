/*
 * Carries the RID mode both ways. The boolean constructor prepares a request, and loadBody sends
 * mode plus the five public broadcast fields, which go out as 0 unless assigned first. The
 * head/body constructor wraps a reply, and its parseBody overwrites isEnable from AckValue.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONException;
import org.json.JSONObject;

//开启或关闭RID
public class SetRIDEnablePacket extends BaseMsgPacket {
    public SetRIDEnablePacket(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public SetRIDEnablePacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public boolean isEnable() {
        return isEnable;
    }

    private boolean isEnable;

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x1114;
        // Destination is 0x001 here, not the 0x100 used by the other requests in this package.
        this.msg_head.msg_dst = 0x001;
    }

    @Override
    protected String loadBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("method", "setRid");
            JSONObject paramsObj = new JSONObject();
            // true is encoded as 1 and false as 0.
            paramsObj.put("mode", isEnable ? 1 : 0);
            paramsObj.put("varify_status", varify_status);
            paramsObj.put("broadcast_mode", broadcast_mode);
            paramsObj.put("broadcast_frequency", broadcast_frequency);
            paramsObj.put("broadcast_channel", broadcast_channel);
            paramsObj.put("broadcast_rate", broadcast_rate);
            jsonBody.put("params", paramsObj);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jsonBody.toString();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        String params =  getBodyJson().getString("params");
        JSONObject jsonBody = new JSONObject(params);
        // A missing AckValue defaults to 0, leaving isEnable false; only exactly 1 yields true, so
        // 2 also gives false.
        int AckValue = jsonBody.optInt("AckValue", 0);
        isEnable = (AckValue == 1);
        return this;
    }

    @Override
    public int getType() {
        // Returns 0x1115 rather than the 0x1114 that loadHead stamps.
        return 0x1115;
    }

    /**
     * Written unchanged by loadBody and zero unless assigned before sending.
     */
    public int varify_status;
    public int broadcast_mode;
    public int broadcast_frequency;
    public int broadcast_channel;
    public int broadcast_rate;
}
