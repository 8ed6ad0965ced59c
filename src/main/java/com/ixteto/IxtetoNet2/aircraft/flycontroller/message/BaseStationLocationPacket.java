/*
 * Wraps a received message whose JSON params carry a base station location. The constructor keeps
 * head and body, parseBody maps params into a BaseStationLocationInternal through messageParser,
 * and the getter returns null until then.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.BaseStationLocationInternal;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONObject;

public class BaseStationLocationPacket extends BaseMsgPacket {
    private BaseStationLocationInternal locationInternal;
    public BaseStationLocationPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public BaseStationLocationInternal getBaseStationLocationInternal() {
        return locationInternal;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject jo = getBodyJson();
        // A missing params key makes getString throw. Because parseBody declares Exception, the
        // error reaches the caller and locationInternal keeps its previous value.
        String params = jo.getString("params");
        locationInternal = messageParser.getObject(params, BaseStationLocationInternal.class);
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
