/*
 * Declares a packet type that sets no header fields, builds a null body, and returns null from
 * parseBody rather than itself.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

public class MissionGUIDPacket extends BaseMsgPacket {


    @Override
    protected void loadHead() {

    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {

        return null;
    }
}
