/*
 * Runs a panoramic mission through MissionCommonManager2. prepareMission serializes the mission
 * with its panorama mode into a MissionAllInternal and uploads it, and the start, pause, resume
 * and cancel methods send the MAV_CMD_MISSION_START, PAUSE, CONTINUE and STOP commands. Each reply
 * sets the inherited missionExecuteState to PREPARE, RUNNING, PAUSE or CANCEL whether its boolean
 * is true or false, and only a true reply reaches the callback as success. Callbacks may be null
 * in these methods. downloadMission reads the aircraft's missions back as a TripodMission.
 */
package com.ixteto.internal.mission.evo2;

import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionAllInternal;
import com.ixteto.IxtetoNet2.aircraft.mission.engine.PanoramaBean;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo.TripodMission;
import com.ixteto.common.mission.evo2.PanoramicMission;
import com.ixteto.internal.mission.MissionManagerWithState;
import com.ixteto.internal.mission.evo.MissionSerializeUtil;
import com.ixteto.internal.sdk.error.IxtetoErrorUtil;
import com.ixteto.sdk.mission.rx.RxMissionManager;

import java.io.File;

public class PanoramicMissionManager extends MissionManagerWithState {
    /**
     * Stored by prepareMission before the upload starts, so getCurrentMission returns it even when
     * the upload fails; it is null until the first non-null prepare.
     */
    PanoramicMission missionWithUpdate;

    public PanoramicMissionManager(FlyControllerStatus flyControllerStatus) {
        super(flyControllerStatus);
    }

    @Override
    public void prepareMission(IxtetoMission mission, final CallbackWithOneParamProgress<Boolean> callback){
        // A null mission is reported with ALBUM_PARAMS_ARE_NULL, and nothing is uploaded.
        if (mission == null){
            if (callback!=null){
                callback.onFailure(IxtetoError.ALBUM_PARAMS_ARE_NULL);
            }
        }else {
            // The cast requires a PanoramicMission; any other type throws ClassCastException.
            missionWithUpdate = (PanoramicMission) mission;
            MissionAllInternal missionAllInternal = new MissionAllInternal();
            // The upload bundle carries the serialized mission plus a PanoramaBean, whose only
            // field set here is the mission's panoramicType.
            missionAllInternal.setFMUMissionInfo(MissionSerializeUtil.getMissionSingleInfo(missionWithUpdate));
            PanoramaBean bean = new PanoramaBean();
            bean.setPanoramaMode(missionWithUpdate.panoramicType);
            missionAllInternal.setPanoramaInfo(bean);
            MissionCommonManager2.getInstance().uploadMission(missionAllInternal, new CallbackWithOneParam<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // PREPARE is recorded for any reply, including false, and before the
                    // null-callback check, so the state changes even when no one is notified.
                    missionExecuteState = MissionExecuteState.PREPARE;
                    if (callback == null) return;
                    if (aBoolean) {
                        callback.onSuccess(aBoolean);
                    } else {
                        callback.onFailure(IxtetoErrorUtil.createCommandFailedError("prepare callback result is false"));
                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    if (callback!=null)
                        callback.onFailure(ixtetoError);
                }
            });
        }
    }

    @Override
    public void startMission(String missionGUID, final CallbackWithNoParam callback) {
        // Start and resume pass the GUID to the command, while pause and both cancels send their
        // command without one.
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_START", missionGUID, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                missionExecuteState = MissionExecuteState.RUNNING;
                if (callback == null) return;
                if (aBoolean) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("start callback result is false"));
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback!=null)
                    callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void pauseMission(final CallbackWithNoParam callback) {
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_PAUSE", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                missionExecuteState = MissionExecuteState.PAUSE;
                if (callback == null) return;
                if (aBoolean) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("pause callback result is false"));
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback!=null)
                    callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void resumeMission(String missionGUID, final CallbackWithNoParam callback) {
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_CONTINUE", missionGUID, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                missionExecuteState = MissionExecuteState.RUNNING;
                if (callback == null) return;
                if (aBoolean) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("resume callback result is false"));
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback!=null)
                    callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void cancelMission(final CallbackWithNoParam callback) {
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                missionExecuteState = MissionExecuteState.CANCEL;
                if (callback == null) return;
                if (aBoolean) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("cancel callback result is false"));
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback!=null)
                    callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void cancelMission(final int historyId, final CallbackWithNoParam callback){
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                missionExecuteState = MissionExecuteState.CANCEL;
                if (callback == null) return;
                if (aBoolean) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("cancel callback result is false"));
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (callback!=null)
                    callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void downloadMission(final CallbackWithOneParamProgress<IxtetoMission> downloadCallback) {
        // Downloads the whole mission bundle and converts it with
        // MissionSerializeUtil.getTripodMission; a null result becomes COMMAND_FAILED. Unlike in
        // the command methods, downloadCallback is called without a null check.
        MissionCommonManager2.getInstance().downloadAllMissionInfo(new CallbackWithOneParam<MissionAllInternal>() {
            @Override
            public void onSuccess(MissionAllInternal missionAllInternal) {
                TripodMission tripodMission = MissionSerializeUtil.getTripodMission(missionAllInternal);
                if (tripodMission == null){
                    downloadCallback.onFailure(IxtetoError.COMMAND_FAILED);
                }else {
                    downloadCallback.onSuccess(tripodMission);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                downloadCallback.onFailure(ixtetoError);
            }
        });

    }

    @Override
    public void downloadMissionForEvo(final CallbackWithOneParamProgress<IxtetoMission> callback) {
        // Delegates to downloadMission, so the result is the same TripodMission or failure.
        downloadMission(callback);
    }

    @Override
    public void downloadMissionFromGUID(String GUID, String directory, CallbackWithOneParam<File> l){
        // Fails at once with MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE when l is non-null, and nothing
        // is downloaded.
        if (l != null) l.onFailure(IxtetoError.MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE);
    }

    @Override
    public IxtetoMission getCurrentMission() {
        return missionWithUpdate;
    }

    @Override
    public void getCurrentMissionGUID(final CallbackWithOneParam<String> callback){
        // Asks MissionCommonManager2 directly, and the reply goes straight to the caller's
        // callback.
        MissionCommonManager2.getInstance().getCurrentMissionGUID(callback);
    }

    @Override
    public void initCurrentMission() {
    }

    @Override
    public void setRealTimeInfoListener(final CallbackWithOneParam<RealTimeInfo> listener) {
    }

    @Override
    public RxMissionManager toRx() {
        return null;
    }

    @Override
    public void stopMotionDelayShot(CallbackWithNoParam callback){

    }


    @Override
    public void yawRestore(CallbackWithNoParam callback){

    }

}
