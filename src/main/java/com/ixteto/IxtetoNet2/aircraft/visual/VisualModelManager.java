package com.ixteto.IxtetoNet2.aircraft.visual;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualHeartInfo;
import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualSettingAckInfo;
import com.ixteto.IxtetoNet2.aircraft.visual.tracking.entity.ReportOrbitInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.camera.visual.VisualAction;
import com.ixteto.common.camera.visual.VisualOrbitParams;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class VisualModelManager extends BaseComponent {

    private static final VisualModelManager INSTANCE = new VisualModelManager();

    public static VisualModelManager instance() {
        return INSTANCE;
    }

    public void setVisualTrackingAction(int arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
        set("VisualTrackingAction", arg0, VisualSettingAckInfo.class, arg1);
    }

    public void setVisualOrbitAction(VisualAction arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
        set("VisualOrbitAction", arg0, VisualSettingAckInfo.class, arg1);
    }

    public void setVisualOrbitTimelapseAction(VisualAction arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
        set("VisualOrbitTimelapseAction", arg0, VisualSettingAckInfo.class, arg1);
    }

    public void setVisualHeartListener(String arg0, CallbackWithOneParam<VisualHeartInfo> arg1) {
        listen("VisualHeart", VisualHeartInfo.class, arg1);
    }

    public void removeVisualOrbitReportListener(String arg0) {
        listen("VisualOrbitReport", Object.class, (CallbackWithOneParam<Object>) null);
    }

    public void setVisualOrbitReportListener(String arg0, CallbackWithOneParam<ReportOrbitInfo> arg1) {
        listen("VisualOrbitReport", ReportOrbitInfo.class, arg1);
    }

    public void setVisualOrbitGoalArea(TargetArea arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
        set("VisualOrbitGoalArea", arg0, VisualSettingAckInfo.class, arg1);
    }

    public void startTakePhoto(boolean arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
        command("startTakePhoto", new Object[]{arg0}, VisualSettingAckInfo.class, arg1);
    }

    public void setVisualOrbitParams(VisualOrbitParams arg0, CallbackWithOneParam<VisualSettingAckInfo> arg1) {
        set("VisualOrbitParams", arg0, VisualSettingAckInfo.class, arg1);
    }

    public void resetOrbitYaw(CallbackWithOneParam<VisualSettingAckInfo> arg0) {
        command("resetOrbitYaw", new Object[]{}, VisualSettingAckInfo.class, arg0);
    }

    public void setVisualSettingSwitchblade(int arg0, boolean arg1, CallbackWithOneParam<VisualSettingAckInfo> arg2) {
        command("setVisualSettingSwitchblade", new Object[]{arg0, arg1}, VisualSettingAckInfo.class, arg2);
    }
}
