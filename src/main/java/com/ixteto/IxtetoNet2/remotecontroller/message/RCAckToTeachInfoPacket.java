/*
 * Tags itself as type 23 and leaves all reply parsing to the base class's parseData.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import org.json.JSONArray;

public class RCAckToTeachInfoPacket extends RCMsgPacket {

    public RCAckToTeachInfoPacket() {
        setType(23);
    }

    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        super.parseData(type, data);
    }
}
