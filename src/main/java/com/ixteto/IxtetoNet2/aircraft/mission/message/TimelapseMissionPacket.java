/*
 * Wraps a received timelapse-mission message. The constructor stores an already-read header and
 * raw body. parseBody then decodes the params string with Gson into a TimelapseMissionStatus for
 * the getter. Because the packet only carries incoming data, its header and body builders add
 * nothing.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.message;

import com.ixteto.IxtetoNet2.aircraft.mission.engine.TimelapseMissionStatus;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

public class TimelapseMissionPacket extends BaseMsgPacket {

    public TimelapseMissionPacket(MsgHead head, byte[] body){
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {

    }

    @Override
    protected String loadBody() {
        return null;
    }


    /**
     * Stays null until parseBody succeeds.
     */
    private TimelapseMissionStatus timelapseMissionStatus;

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        String params = getBodyJson().getString("params");
        timelapseMissionStatus = messageParser.gsonParser.fromJson(params, TimelapseMissionStatus.class);

        return this;
    }

    public TimelapseMissionStatus getTimelapseMissionStatus() {
        return timelapseMissionStatus;
    }
}
