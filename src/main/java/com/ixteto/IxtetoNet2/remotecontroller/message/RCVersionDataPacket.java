/*
 * Holds a version reply as the integers of its JSON data array, tagged with type 16.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import org.json.JSONArray;

public class RCVersionDataPacket extends RCMsgPacket {

    private int[] result ;
    public RCVersionDataPacket() {
        super();
        setType(16);
    }

    public int[] getVersion(){
        return result;
    }

    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        // Null or empty data leaves the previous array, or null, in place.
        if(data == null || data.length() == 0)
            return;

        result = new int[data.length()];
        for (int i = 0; i < data.length(); i++)
        {
            result[i] = data.getInt(i);
        }
    }
}
