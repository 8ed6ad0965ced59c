package com.ixteto.IxtetoNet2.aircraft.visual;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.camera.visual.VisualAction;
import com.ixteto.common.camera.visual.VisualOrbitParams;

public class VisualModelManager {

    public static VisualModelManager instance() {
        return null;
    }

    public void setVisualTrackingAction(int arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
    }

    public void setVisualOrbitAction(VisualAction arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
    }

    public void setVisualOrbitTimelapseAction(VisualAction arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
    }

    public void setVisualHeartListener(String arg0, CallbackWithOneParam<VisualHeartInfo> arg1) {
    }

    public void removeVisualOrbitReportListener(String arg0) {
    }

    public void setVisualOrbitReportListener(String arg0, CallbackWithOneParam<ReportOrbitInfo> arg1) {
    }

    public void setVisualOrbitGoalArea(TargetArea arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
    }

    public void startTakePhoto(boolean arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
    }

    public void setVisualOrbitParams(VisualOrbitParams arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
    }

    public void resetOrbitYaw(CallbackWithOneParam<VisualSettingAckInfo> arg0) {
    }

    public void setVisualSettingSwitchblade(int arg0, boolean arg1, CallbackWithOneParam<VisualSettingAckInfo> arg2) {
    }
}
