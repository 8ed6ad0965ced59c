/*
 * Stick calibration status packet of type 25. A type 25 reply becomes the calibration step looked
 * up from element 16, and that step object is then handed the whole reply array.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;

import org.json.JSONArray;

public class RCStickCalibratePacket extends RCMsgPacket {

    private RemoteControllerStickCalibration remoteControllerStickCalibration;

    public RCStickCalibratePacket() {
        setType(25);
    }

    public RemoteControllerStickCalibration getRemoteControllerStickCalibration() {
        return remoteControllerStickCalibration;
    }

    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        switch (type) {
            case 25:
                // The reply needs at least 17 elements, otherwise getInt throws a JSONException.
                remoteControllerStickCalibration = RemoteControllerStickCalibration.find(data.getInt(16));
                remoteControllerStickCalibration.setJsonArray(data);
                break;

        }
    }
}
