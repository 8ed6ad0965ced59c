/*
 * Stick calibration packet of type 13. setStep records the chosen calibration step and queues its
 * numeric value as the payload. parseData then replaces that stored step with the one looked up
 * from the first reply element, so getResultData returns whichever step was seen last.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;

import org.json.JSONArray;

public class RCCalibrationPacket extends RCMsgPacket {

    private RemoteControllerStickCalibration mIxtetoRCStickCalibration;

    public RCCalibrationPacket() {
        setType(13);
    }

    public void setStep(RemoteControllerStickCalibration ixtetoRCStickCalibration) {
        mIxtetoRCStickCalibration = ixtetoRCStickCalibration;
        addData(ixtetoRCStickCalibration.getValue());
    }

    public RemoteControllerStickCalibration getResultData() {

        return mIxtetoRCStickCalibration;
    }

    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        // A null or empty reply keeps the step given to setStep, so getResultData still returns
        // the requested step.
        if ((data != null) && (data.length() != 0)) {
            mIxtetoRCStickCalibration = RemoteControllerStickCalibration.find(data.getInt(0));
        }
    }

}
