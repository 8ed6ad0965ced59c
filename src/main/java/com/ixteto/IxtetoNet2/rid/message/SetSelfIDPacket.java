/*
 * Sends a self-identification as JSON with method Description, holding a type code and a free-text
 * description under params. The head uses type 0x1112.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import org.json.JSONException;
import org.json.JSONObject;

//设置自我标识
public class SetSelfIDPacket extends BaseMsgPacket {

    public SetSelfIDPacket(int descriptionType, String descriptionInfo) {
        DescriptionType = descriptionType;
        DescriptionInfo = descriptionInfo;
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x1112;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("method", "Description");
            JSONObject paramsObj = new JSONObject();
            // The int is passed through unchecked; codes such as those of the DescriptionType
            // enum, like 1 or 201, are not validated here.
            paramsObj.put("DescriptionType", DescriptionType);
            paramsObj.put("DescriptionInfo", DescriptionInfo);
            jsonBody.put("params", paramsObj);
        } catch (JSONException e) {
            // Only printed, so the body may come back partly filled.
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    @Override
    public int getType() {
        // Returns 0x1113, matching SelfIDAckPacket's msg_type, not this packet's 0x1112.
        return 0x1113;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }

    private int DescriptionType;
    private String DescriptionInfo;
}
