/*
 * Uploads and controls a tripod mission through the shared MissionCommonManager2 singleton.
 * prepareMission casts the mission, serializes its single-mission info and tripod info into one
 * MissionAllInternal and uploads it. Start, pause, resume and cancel each send a named command
 * string through the same singleton. Every asynchronous reply first updates the inherited
 * missionExecuteState on success, then forwards to the caller's callback, turning a false result
 * into a command-failed error. missionWithUpdate holds the mission last given to prepareMission
 * and is what getCurrentMission returns, while downloadMission rebuilds a TripodMission from the
 * downloaded info instead.
 */
package com.ixteto.internal.mission.evo2;

import android.location.Location;

import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionAllInternal;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo.TripodMission;
import com.ixteto.internal.mission.MissionManagerWithState;
import com.ixteto.internal.mission.evo.MissionSerializeUtil;
import com.ixteto.internal.sdk.error.IxtetoErrorUtil;
import com.ixteto.internal.sdk.mission.FollowMissionWithUpdate;
import com.ixteto.internal.sdk.mission.evo2.TripodMissionWithUpdate;
import com.ixteto.sdk.mission.rx.RxMissionManager;

import java.io.File;

public class TripodMissionManager extends MissionManagerWithState {
    private static final String orbitInfoListenerTag = "OrbitInfoListener";
    /**
     * Null until prepareMission is called with a non-null mission; it is then replaced on each
     * later call.
     */
    TripodMissionWithUpdate missionWithUpdate;

    /**
     * Passes the controller status to the base class, which owns missionExecuteState.
     */
    public TripodMissionManager(FlyControllerStatus flyControllerStatus) {
        super(flyControllerStatus);
    }

    @Override
    public void initCurrentMission() {

    }

    @Override
    public void prepareMission(IxtetoMission mission, final CallbackWithOneParamProgress<Boolean> callback) {
        // A null mission fails at once and leaves missionWithUpdate unchanged; a null callback
        // just makes the call silent.
        if (mission == null) {
            if(callback!=null)
                callback.onFailure(IxtetoError.ALBUM_PARAMS_ARE_NULL);
            return;
        }

        // Any IxtetoMission that is not a TripodMissionWithUpdate throws ClassCastException here.
        // The field is set before the upload, so getCurrentMission returns this mission even if
        // the upload later fails.
        missionWithUpdate = (TripodMissionWithUpdate) mission;

        missionWithUpdate.setUpdateListener(new FollowMissionWithUpdate.UpdateListener() {

            @Override
            public void update(Location location) {

            }
        });

        // Both parts of the upload come from the same mission object, so the generic info and the
        // tripod info describe one mission.
        MissionAllInternal missionAllInternal = new MissionAllInternal();
        missionAllInternal.setFMUMissionInfo(MissionSerializeUtil.getMissionSingleInfo(missionWithUpdate));
        missionAllInternal.setTripod(MissionSerializeUtil.getTripodInfo(missionWithUpdate));
        MissionCommonManager2.getInstance().uploadMission(missionAllInternal, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The state becomes PREPARE whenever the upload reports success, before the result
                // is checked. A false result therefore still leaves PREPARE, though the caller
                // receives a failure.
                missionExecuteState = MissionExecuteState.PREPARE;

                if (callback == null)
                    return;
                if (result)
                    callback.onSuccess(result);
                else
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("prepare callback result is false"));
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }

    @Override
    public void startMission(String guid, final CallbackWithNoParam callback) {
        // Start sends the mission GUID with the command, as resume does; the pause and cancel
        // overloads send no GUID.
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_START", guid, new CallbackWithOneParam<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                // For example, a successful start reply moves the state to RUNNING even when
                // result is false, and the caller then gets a command-failed error.
                missionExecuteState = MissionExecuteState.RUNNING;

                if (callback == null)
                    return;
                if (result)
                    callback.onSuccess();
                else
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("start callback result is false"));
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }

    @Override
    public void pauseMission(final CallbackWithNoParam callback) {
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_PAUSE", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Only a successful pause reply sets PAUSE; resumeMission later moves it back to
                // RUNNING.
                missionExecuteState = MissionExecuteState.PAUSE;

                if (callback == null)
                    return;
                if (result)
                    callback.onSuccess();
                else
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("pause callback result is false"));
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }

    @Override
    public void resumeMission(String guid, final CallbackWithNoParam callback) {
        // Resume sends the continue command and returns the state to RUNNING, the same state a
        // start produces.
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_CONTINUE", guid, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                missionExecuteState = MissionExecuteState.RUNNING;

                if (callback == null)
                    return;
                if (result)
                    callback.onSuccess();
                else
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("resume callback result is false"));
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }

    @Override
    public void cancelMission(final CallbackWithNoParam callback) {
        // A successful stop reply sets CANCEL whatever the boolean result is.
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                missionExecuteState = MissionExecuteState.CANCEL;
                if (callback == null)
                    return;

                if (result)
                    callback.onSuccess();
                else
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("cancel callback result is false"));
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }

    @Override
    public void cancelMission(int id, final CallbackWithNoParam callback) {
        // The id is not sent; this overload sends the same stop command as the no-argument one and
        // updates the state the same way.
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                missionExecuteState = MissionExecuteState.CANCEL;
                if (callback == null)
                    return;

                if (result)
                    callback.onSuccess();
                else
                    callback.onFailure(IxtetoErrorUtil.createCommandFailedError("cancel callback result is false"));
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null)
                    callback.onFailure(error);
            }
        });
    }

    @Override
    public void downloadMission(final CallbackWithOneParamProgress<IxtetoMission> downloadCallback) {
        MissionCommonManager2.getInstance().downloadAllMissionInfo(new CallbackWithOneParam<MissionAllInternal>() {
            @Override
            public void onSuccess(MissionAllInternal missionAllInfo) {
                // The tripod mission is rebuilt from the downloaded info; a null result is
                // reported as COMMAND_FAILED rather than passed on. downloadCallback is used
                // without a null check.
                TripodMission tripodMission = MissionSerializeUtil.getTripodMission(missionAllInfo);

                if(tripodMission==null){
                    downloadCallback.onFailure(IxtetoError.COMMAND_FAILED);
                }else {
                    downloadCallback.onSuccess(tripodMission);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                downloadCallback.onFailure(error);
            }
        });
    }


    @Override
    public void downloadMissionForEvo(final CallbackWithOneParamProgress<IxtetoMission> downloadCallback) {
        // Tripod missions use the same download path as downloadMission.
        downloadMission(downloadCallback);
    }

    @Override
    public void downloadMissionFromGUID(String missionGUID, String sessionID, final CallbackWithOneParam<File> callback) {
        // No file is fetched for this mission type; the GUID and session are ignored and the
        // callback always receives MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE.
        if (callback != null)
            callback.onFailure(IxtetoError.MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE);
    }

    @Override
    public IxtetoMission getCurrentMission() {
        return missionWithUpdate;
    }

    @Override
    public void getCurrentMissionGUID(CallbackWithOneParam<String> callback) {
        // The callback is handed straight to the singleton, so its result and errors arrive
        // unchanged.
        MissionCommonManager2.getInstance().getCurrentMissionGUID(callback);
    }

    @Override
    public void yawRestore(CallbackWithNoParam callback) {

    }

    @Override
    public void stopMotionDelayShot(CallbackWithNoParam callback) {

    }

    @Override
    public void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> listener) {

    }

    @Override
    public RxMissionManager toRx() {
        return null;
    }
}
