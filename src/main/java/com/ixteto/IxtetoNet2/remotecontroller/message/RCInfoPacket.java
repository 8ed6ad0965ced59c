/*
 * Copies every element of a non-empty reply into an int array, whatever the reply type, and sets
 * no packet type itself.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import org.json.JSONArray;

public class RCInfoPacket extends RCMsgPacket {
    private int[] info;





    public int[] getInfo() {
        return info;
    }


    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        // A null or empty reply leaves info unchanged, which is still null if no earlier reply was
        // parsed.
        if ((data!=null)&&(data.length()!=0)) {
            info=new int[data.length()];
            for(int index=0;index<data.length();index++) {
                info[index] = data.getInt(index);
            }
        }
    }
}
