/*
 * Hardware test packet of type 26. setTestMode queues the mode value followed by every extra int.
 * parseData keeps a type 26 reply as its JSON text and logs it. Replies of any other type are
 * ignored, leaving jsonArr null.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.common.remotecontroller.RemoteControllerHardwareTestMode;
import com.ixteto.util.log.IxtetoLog;

import org.json.JSONArray;

public class RCHardwareTestPacket extends RCMsgPacket {

    private RemoteControllerHardwareTestMode mMode;

    private String jsonArr;

    public RCHardwareTestPacket() {
        setType(26);
    }

    public void setTestMode(RemoteControllerHardwareTestMode mode, int[] data) {
        // Reapplies type 26, so the request goes out as type 26 whatever type was set before.
        setType(26);
        mMode = mode;
        addData(mode.getValue());
        // The payload starts with the mode value, followed by data in index order; mode value m
        // with {5, 7} gives m, 5, 7.
        for (int index = 0; index < data.length; index++) {
            addData(data[index]);
        }
    }

    public RemoteControllerHardwareTestMode getMode(){
        return mMode;
    }

    public String getJsonArr(){

        return jsonArr;
    }

    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        switch (type) {
            case 26:
                jsonArr = data.toString();

                IxtetoLog.d("RCHardwareTestPacket","JSONArray "+data.toString());
                break;
        }
    }
}
