/*
 * Sends the UAV identity as JSON with method UAVRegID. The market region and ID type enums become
 * integer codes next to the ID text. The head uses type 0x110A, and getType points at the ack type
 * 0x110B.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.rid.data.RemoteIdMarketRegion;
import com.ixteto.IxtetoNet2.rid.data.RemoteIdUAVId;

import org.json.JSONException;
import org.json.JSONObject;

//无人机标识
public class UVAIdPacket extends BaseMsgPacket {
    private RemoteIdMarketRegion MarketRegion;
    private RemoteIdUAVId IDType;
    private String IDInfo;

    public UVAIdPacket(RemoteIdMarketRegion marketRegion, RemoteIdUAVId iDType, String iDInfo) {
        MarketRegion = marketRegion;
        IDType = iDType;
        IDInfo = iDInfo;
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x110A;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("method", "UAVRegID");
            JSONObject paramsObj = new JSONObject();
            // getValue turns each enum into its code, so US becomes 2. A null enum throws
            // NullPointerException, which the JSONException catch does not handle.
            paramsObj.put("MarketRegion", MarketRegion.getValue());
            paramsObj.put("IDType", IDType.getValue());
            // A null IDInfo makes org.json drop the IDInfo key instead of sending a null.
            paramsObj.put("IDInfo", IDInfo);
            jsonBody.put("params", paramsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    @Override
    public int getType() {
        // Returns 0x110B, the msg_type that UVAIdAckPacket stamps, not this packet's 0x110A.
        return 0x110B;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }
}
