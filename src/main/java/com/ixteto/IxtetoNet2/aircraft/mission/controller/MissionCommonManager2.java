package com.ixteto.IxtetoNet2.aircraft.mission.controller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionAllInternal;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;
import java.io.File;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class MissionCommonManager2 extends BaseComponent {

    private static final MissionCommonManager2 INSTANCE = new MissionCommonManager2();

    public static MissionCommonManager2 getInstance() {
        return INSTANCE;
    }

    public void operateMissionByCmd(String arg0, CallbackWithOneParam<Boolean> arg1) {
        command("operateMissionByCmd", new Object[]{arg0}, Boolean.class, arg1);
    }

    public void operateUpdateBkInfoByCmd(String arg0, CallbackWithOneParam<BreakPointGuidMissionInfo> arg1) {
        command("operateUpdateBkInfoByCmd", new Object[]{arg0}, BreakPointGuidMissionInfo.class, arg1);
    }

    public void operateBreakPointContinueMissionByCmd(String arg0, String arg1, int arg2, int arg3, CallbackWithOneParam<Boolean> arg4) {
        command("operateBreakPointContinueMissionByCmd", new Object[]{arg0, arg1, arg2, arg3}, Boolean.class, arg4);
    }

    public void downloadMissionFromGUID(String arg0, String arg1, CallbackWithOneParam<File> arg2) {
        command("downloadMissionFromGUID", new Object[]{arg0, arg1}, File.class, arg2);
    }

    public void setMissionStatusListener(CallbackWithOneParam<Integer> arg0) {
        listen("MissionStatus", Integer.class, arg0);
    }

    public void operateMissionByCmd(String arg0, String arg1, CallbackWithOneParam<Boolean> arg2) {
        command("operateMissionByCmd", new Object[]{arg0, arg1}, Boolean.class, arg2);
    }

    public void downloadAllMissionInfo(CallbackWithOneParam<MissionAllInternal> arg0) {
        command("downloadAllMissionInfo", new Object[]{}, MissionAllInternal.class, arg0);
    }

    public void getCurrentMissionGUID(CallbackWithOneParam<String> arg0) {
        get("CurrentMissionGUID", String.class, arg0);
    }

    public void uploadMission(MissionAllInternal arg0, CallbackWithOneParam<Boolean> arg1) {
        command("uploadMission", new Object[]{arg0}, Boolean.class, arg1);
    }
}
