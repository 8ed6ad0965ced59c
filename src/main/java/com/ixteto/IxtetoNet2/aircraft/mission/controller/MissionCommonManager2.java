/*
 * Drives missions through BaseComponent. Commands operate, resume, upload and download missions,
 * get reads the current mission GUID, and one listener follows the mission status. Each call names
 * its command and the type its reply is read as, and the arguments travel as an object array in
 * parameter order.
 */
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

    /**
     * Two overloads share this command name. They differ only in how many strings go into the
     * argument array: one here, two in the later overload.
     */
    public void operateMissionByCmd(String value, CallbackWithOneParam<Boolean> callback) {
        command("operateMissionByCmd", new Object[]{value}, Boolean.class, callback);
    }

    public void operateUpdateBkInfoByCmd(String value, CallbackWithOneParam<BreakPointGuidMissionInfo> callback) {
        command("operateUpdateBkInfoByCmd", new Object[]{value}, BreakPointGuidMissionInfo.class, callback);
    }

    public void operateBreakPointContinueMissionByCmd(String value0, String value1, int value2, int value3, CallbackWithOneParam<Boolean> callback) {
        // The four values are sent in this order: two strings, then two ints.
        command("operateBreakPointContinueMissionByCmd", new Object[]{value0, value1, value2, value3}, Boolean.class, callback);
    }

    public void downloadMissionFromGUID(String value0, String value1, CallbackWithOneParam<File> callback) {
        // Two strings go in, and the reply is read as a File.
        command("downloadMissionFromGUID", new Object[]{value0, value1}, File.class, callback);
    }

    public void setMissionStatusListener(CallbackWithOneParam<Integer> listener) {
        // Status values arrive as Integer; this overload of listen takes no tag.
        listen("MissionStatus", Integer.class, listener);
    }

    public void operateMissionByCmd(String value0, String value1, CallbackWithOneParam<Boolean> callback) {
        command("operateMissionByCmd", new Object[]{value0, value1}, Boolean.class, callback);
    }

    public void downloadAllMissionInfo(CallbackWithOneParam<MissionAllInternal> callback) {
        // Sends an empty argument array, and the reply is read as a whole MissionAllInternal.
        command("downloadAllMissionInfo", new Object[]{}, MissionAllInternal.class, callback);
    }

    public void getCurrentMissionGUID(CallbackWithOneParam<String> callback) {
        get("CurrentMissionGUID", String.class, callback);
    }

    public void uploadMission(MissionAllInternal missionAllInternal, CallbackWithOneParam<Boolean> callback) {
        // Sends the whole MissionAllInternal as the only argument, the same type
        // downloadAllMissionInfo returns; the reply is read as a Boolean.
        command("uploadMission", new Object[]{missionAllInternal}, Boolean.class, callback);
    }
}
