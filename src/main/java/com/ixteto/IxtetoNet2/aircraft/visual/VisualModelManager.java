/*
 * Gives callers one shared manager for the visual module. Tracking, orbit and time-lapse orbit
 * actions, the orbit goal area and the orbit parameters go out as parameter writes. Photo start,
 * yaw reset and the switchblade setting go out as commands. Heartbeat and orbit reports come back
 * through listeners. Each write or command answers its callback with a VisualSettingAckInfo, whose
 * ack 0 is success.
 */
package com.ixteto.IxtetoNet2.aircraft.visual;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.AdvanceVisualHeartInfo;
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

    /**
     * Created eagerly when the class loads; instance() always returns this one object.
     */
    private static final VisualModelManager INSTANCE = new VisualModelManager();

    public static VisualModelManager instance() {
        return INSTANCE;
    }

    /**
     * Writes the int straight through as the VisualTrackingAction parameter.
     */
    public void setVisualTrackingAction(int value, CallbackWithOneParam<VisualSettingAckInfo> callback) {
        set("VisualTrackingAction", value, VisualSettingAckInfo.class, callback);
    }

    /**
     * Sends the whole VisualAction as the VisualOrbitAction parameter; the time-lapse variant
     * below differs only in the parameter name.
     */
    public void setVisualOrbitAction(VisualAction visualAction, CallbackWithOneParam<VisualSettingAckInfo> callback) {
        set("VisualOrbitAction", visualAction, VisualSettingAckInfo.class, callback);
    }

    public void setVisualOrbitTimelapseAction(VisualAction visualAction, CallbackWithOneParam<VisualSettingAckInfo> callback) {
        set("VisualOrbitTimelapseAction", visualAction, VisualSettingAckInfo.class, callback);
    }

    public void setVisualHeartListener(String value, CallbackWithOneParam<VisualHeartInfo> listener) {
        // The module reports its heartbeat in the advance layout (DeviceInfo, DetailsInfo, WorkStatus ...).
        listen("VisualHeart", AdvanceVisualHeartInfo.class, listener);
    }

    /**
     * Registers a null callback under VisualOrbitReport, the same name
     * setVisualOrbitReportListener uses.
     */
    public void removeVisualOrbitReportListener(String value) {
        listen("VisualOrbitReport", Object.class, (CallbackWithOneParam<Object>) null);
    }

    public void setVisualOrbitReportListener(String value, CallbackWithOneParam<ReportOrbitInfo> listener) {
        listen("VisualOrbitReport", ReportOrbitInfo.class, listener);
    }

    public void setVisualOrbitGoalArea(TargetArea targetArea, CallbackWithOneParam<VisualSettingAckInfo> callback) {
        set("VisualOrbitGoalArea", targetArea, VisualSettingAckInfo.class, callback);
    }

    /**
     * A command, so value travels as its only argument instead of as a parameter value.
     */
    public void startTakePhoto(boolean value, CallbackWithOneParam<VisualSettingAckInfo> callback) {
        command("startTakePhoto", new Object[]{value}, VisualSettingAckInfo.class, callback);
    }

    public void setVisualOrbitParams(VisualOrbitParams visualOrbitParams, CallbackWithOneParam<VisualSettingAckInfo> callback) {
        set("VisualOrbitParams", visualOrbitParams, VisualSettingAckInfo.class, callback);
    }

    /**
     * Passes an empty argument array, so the command carries no values.
     */
    public void resetOrbitYaw(CallbackWithOneParam<VisualSettingAckInfo> callback) {
        command("resetOrbitYaw", new Object[]{}, VisualSettingAckInfo.class, callback);
    }

    /**
     * Named like a setter but sent as a command, with value0 and value1 as its arguments in that
     * order.
     */
    public void setVisualSettingSwitchblade(int value0, boolean value1, CallbackWithOneParam<VisualSettingAckInfo> callback) {
        command("setVisualSettingSwitchblade", new Object[]{value0, value1}, VisualSettingAckInfo.class, callback);
    }
}
