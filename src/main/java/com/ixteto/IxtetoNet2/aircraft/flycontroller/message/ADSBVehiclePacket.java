/*
 * Wraps a received message whose JSON body holds an ADSBVehicleInfo under "params". The
 * constructor keeps the head and raw body, and getADSBVehicleInfo stays null until parseBody has
 * run.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.ADSBVehicleInfo;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

public class ADSBVehiclePacket extends BaseMsgPacket {
    public ADSBVehiclePacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    private ADSBVehicleInfo adsbVehicleInfo;
    public ADSBVehicleInfo getADSBVehicleInfo() {
        return adsbVehicleInfo;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        String params = getBodyJson().getString("params");
        // The params value is mapped by the shared messageParser. Returning this lets a caller
        // chain parseBody with the getter.
        adsbVehicleInfo = messageParser.getObject(params,ADSBVehicleInfo.class);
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
