/*
 * Sends a data-block setting as JSON with method DataBlockSetting. The params carry the action
 * code, the content string and its length, which is computed from the stored value at
 * serialization time.
 */
package com.ixteto.IxtetoNet2.rid.message;

import android.text.TextUtils;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONException;
import org.json.JSONObject;

//设置RID数据块
public class SetRidDataBlockPacket extends BaseMsgPacket {

    public SetRidDataBlockPacket(int action, String value) {
        this.action = action;
        this.value = value;
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x110E;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("method", "DataBlockSetting");
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("action", action);
            // len counts UTF-16 chars and is 0 for null or empty input. For example, "AB12" gives
            // 4, and a non-ASCII character may take more than one byte on the wire.
            paramsObj.put("len", TextUtils.isEmpty(value) ? 0 : value.length());
            // org.json treats put with a null value as removing the key, so null content sends no
            // content entry at all.
            paramsObj.put("content", value);
            jsonBody.put("params", paramsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    @Override
    public int getType() {
        // Returns 0x110F, the type that SetRidDataBlockAckPacket stamps, rather than its own
        // 0x110E.
        return 0x110F;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }

    private int action;
    private String value;
}
