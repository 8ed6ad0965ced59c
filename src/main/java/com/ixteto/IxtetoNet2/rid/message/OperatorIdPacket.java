/*
 * Builds an outgoing operator-identity request. The constructor stores the ID type and text, and
 * loadHead stamps type 0x110C. loadBody then serializes both values as JSON with method
 * OperatorID, nesting them under a params object.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONException;
import org.json.JSONObject;

//操作人身份
public class OperatorIdPacket extends BaseMsgPacket {
    private int OperatorIDType;
    private String OperatorIDInfo;

    public OperatorIdPacket(int operatorIDType, String operatorIDInfo) {
        OperatorIDType = operatorIDType;
        OperatorIDInfo = operatorIDInfo;
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x110C;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("method", "OperatorID");
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("OperatorIDType", OperatorIDType);
            paramsObj.put("OperatorIDInfo", OperatorIDInfo);
            jsonBody.put("params", paramsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    @Override
    public int getType() {
        // Returns 0x110D, the msg_type that OperatorIdAckPacket stamps, not this packet's own
        // 0x110C.
        return 0x110D;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }
}
