/*
 * Wraps a received message whose JSON params describe base station data. The constructor keeps
 * head and body, parseBody maps params into a BaseStationInternal, and getBaseStationInternal
 * returns null until that parse has run.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.BaseStationInternal;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONObject;

public class BaseStationInfoPacket extends BaseMsgPacket {
    private BaseStationInternal rtkInfoInternal;

    public BaseStationInfoPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public BaseStationInternal getBaseStationInternal() {
        return rtkInfoInternal;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject jo = getBodyJson();
        // getString throws a JSONException when params is absent. parseBody then fails instead of
        // storing a partial result.
        String params = jo.getString("params");
        rtkInfoInternal = messageParser.getObject(params, BaseStationInternal.class);
        return this;
    }

    @Override
    protected void loadHead() {

    }

    @Override
    protected String loadBody() {
        return null;
    }
}
