package com.ixteto.IxtetoNet2.aircraft.mission.controller;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import java.io.File;

public class MissionCommonManager2 {

    private CallbackWithOneParam<Integer> missionStatusListener;

    public static MissionCommonManager2 getInstance() {
        return null;
    }

    public void operateMissionByCmd(String arg0, CallbackWithOneParam<Boolean> arg1) {
    }

    public void operateUpdateBkInfoByCmd(String arg0, CallbackWithOneParam<BreakPointGuidMissionInfo> arg1) {
    }

    public void operateBreakPointContinueMissionByCmd(String arg0, String arg1, int arg2, int arg3, CallbackWithOneParam<Boolean> arg4) {
    }

    public void downloadMissionFromGUID(String arg0, String arg1, CallbackWithOneParam<File> arg2) {
    }

    public void setMissionStatusListener(CallbackWithOneParam<Integer> missionStatusListener) {
        this.missionStatusListener = missionStatusListener;
    }

    public void operateMissionByCmd(String arg0, String arg1, CallbackWithOneParam<Boolean> arg2) {
    }

    public void downloadAllMissionInfo(CallbackWithOneParam<MissionAllInternal> arg0) {
    }

    public void getCurrentMissionGUID(CallbackWithOneParam<String> arg0) {
    }
}
