/*
 * Drives an orbit-timelapse mission by sending visual commands through VisualModelManager and, for
 * photo, pause, resume and stop, matching motion-delay-shot requests to the XT701 camera.
 * prepareMission stores the mission, installs an update listener that turns its lockTarget,
 * unlockTarget, setOrbitParams and resetOrbitYaw calls into visual commands, and then sends the
 * ENTER action. startMission sends START, and cancelMission sends EXIT together with a
 * mission-stop command. Every visual reply is judged by its ack: 0 is success and any other value
 * becomes COMMAND_FAILED. Orbit reports are decoded into one shared realTimeInfo object, and
 * downloads always fail.
 */
package com.ixteto.internal.mission.evo2;

import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.IxtetoNet2.aircraft.visual.VisualModelManager;
import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualSettingAckInfo;
import com.ixteto.IxtetoNet2.aircraft.visual.tracking.entity.ReportOrbitInfo;
import com.ixteto.camera.protocol.protocol20.interfaces.CameraXT701;
import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.camera.protocol.protocol20.xtbasic.XT701;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.camera.visual.VisualAction;
import com.ixteto.common.camera.visual.VisualOrbitParams;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo2.OrbitExecuteState;
import com.ixteto.common.mission.evo2.RotateDirect;
import com.ixteto.internal.mission.MissionManagerWithState;
import com.ixteto.internal.sdk.error.IxtetoErrorUtil;
import com.ixteto.internal.sdk.mission.evo2.Evo2VisualOrbitRealTimeInfoImpl;
import com.ixteto.internal.sdk.mission.evo2.OrbitTimelapseMissionWithUpdate;
import com.ixteto.sdk.mission.rx.RxMissionManager;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;

public class OrbitTimelapseMissionManager extends MissionManagerWithState {
    final String TAG = "OrbitTimelapseMissionManager";
    /**
     * One instance, created in the constructor, is overwritten and handed to the listener on every
     * orbit report, so a listener that keeps the reference sees later reports replace earlier
     * values.
     */
    private Evo2VisualOrbitRealTimeInfoImpl realTimeInfo;
    /**
     * XT701 camera request used for the motion-delay-shot calls that run alongside the visual
     * photo, pause, resume and stop commands.
     */
    private CameraXT701 cameraRequest;
    public OrbitTimelapseMissionManager(FlyControllerStatus flyControllerStatus) {
        super(flyControllerStatus);
        realTimeInfo = new Evo2VisualOrbitRealTimeInfoImpl();
        cameraRequest = CameraFactory.getCameraProduct(XT701.class);
    }

    /**
     * Set by prepareMission and cleared only after an EXIT acked with 0 in cancelMission;
     * getCurrentMission returns it, so it is null before the first prepare.
     */
    OrbitTimelapseMissionWithUpdate mTrackingMission;
    @Override
    public void setRealTimeInfoListener(final CallbackWithOneParam<RealTimeInfo> listener) {
        // A null listener removes the report listener registered under the same key that is used
        // below.
        if (listener == null){
            VisualModelManager.instance().removeVisualOrbitReportListener("setRealTimeInfoListener");
            return;
        }
        VisualModelManager.instance().setVisualOrbitReportListener("setRealTimeInfoListener",new CallbackWithOneParam<ReportOrbitInfo>() {
            @Override
            public void onSuccess(ReportOrbitInfo reportOrbitInfo) {
                realTimeInfo.maxSpeed = reportOrbitInfo.getMaxSpeed();
                realTimeInfo.expectHeight =reportOrbitInfo.getExpectHeight();
                realTimeInfo.expectRadius =reportOrbitInfo.getExpectRadius();
                realTimeInfo.actualHeight =reportOrbitInfo.getActualHeight();
                realTimeInfo.actualRadius =reportOrbitInfo.getActualRadius();
                // Each flag is one bit of the rotate word: bit 31 is height, bit 30 radius, bit 29
                // speed and bit 28 direction; the shift binds tighter than &, so each expression
                // isolates a single bit. For example, a rotate value with bits 31, 28 and 0 set
                // gives heightFlag and directFlag true and radiusFlag and speedFlag false.
                realTimeInfo.heightFlag =  (reportOrbitInfo.getRotate()>>31&1)==1 ;
                realTimeInfo.radiusFlag = (reportOrbitInfo.getRotate()>>30&1)==1;
                realTimeInfo.directFlag = (reportOrbitInfo.getRotate()>>28&1)==1;
                realTimeInfo.speedFlag = (reportOrbitInfo.getRotate()>>29&1)==1;
                realTimeInfo.orbitSpeed =reportOrbitInfo.getSetSpeed();
                // Only bit 0 selects the direction, so the only values passed to RotateDirect.find
                // are 0 and 1.
                realTimeInfo.direct =RotateDirect.find(reportOrbitInfo.getRotate()&0x1);
                realTimeInfo.executeState = OrbitExecuteState.find(reportOrbitInfo.getStatus());
                // The shared realTimeInfo object itself is passed on, not a fresh one per report.
                listener.onSuccess(realTimeInfo);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                listener.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void prepareMission(IxtetoMission mission, final CallbackWithOneParamProgress<Boolean> callback) {
        IxtetoLog.d(TAG,"prepareMission");
        // A null mission fails early, and the callback is optional only on this path, because the
        // ENTER reply below calls it directly.
        if (mission == null){
            if (callback!=null) callback.onFailure(IxtetoError.MISSION_CURRENT_MISSION_IS_NULL);
            return;
        }
        // The cast requires an OrbitTimelapseMissionWithUpdate; any other mission type throws
        // ClassCastException before any command is sent.
        mTrackingMission = (OrbitTimelapseMissionWithUpdate) mission;
        // The listener is what turns the mission's update calls into visual commands, so those
        // calls reach the aircraft only after this prepare has run.
        mTrackingMission.setUpdateListener(new OrbitTimelapseMissionWithUpdate.UpdateListener() {

            @Override
            public void lockTarget(TargetArea area, final CallbackWithNoParam param) {
                VisualModelManager.instance().setVisualOrbitGoalArea(area, new CallbackWithOneParam<VisualSettingAckInfo>() {
                    @Override
                    public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                        // An ack of 0 means the target area was accepted, and any other ack
                        // becomes COMMAND_FAILED, while a transport failure keeps its own error.
                        if (visualSettingAckInfo.getAck() == 0){
                            param.onSuccess();
                        }else {
                            param.onFailure(IxtetoError.COMMAND_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        param.onFailure(ixtetoError);
                    }
                });
            }

            @Override
            public void unlockTarget(final CallbackWithNoParam param) {
                // Unlocking is a two-step chain: STOP must be acked with 0 before photo taking is
                // switched off with startTakePhoto(false). A non-zero ack at either step, or a
                // failure of the second step, reports COMMAND_FAILED.
                VisualModelManager.instance().setVisualOrbitTimelapseAction(VisualAction.STOP, new CallbackWithOneParam<VisualSettingAckInfo>() {
                    @Override
                    public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                        if (visualSettingAckInfo.getAck() == 0){
                            VisualModelManager.instance().startTakePhoto(false, new CallbackWithOneParam<VisualSettingAckInfo>() {
                                @Override
                                public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                                    if (visualSettingAckInfo.getAck() == 0){
                                        param.onSuccess();
                                    }else {
                                        param.onFailure(IxtetoError.COMMAND_FAILED);
                                    }
                                }

                                @Override
                                public void onFailure(IxtetoError ixtetoError) {
                                    param.onFailure(IxtetoError.COMMAND_FAILED);
                                }
                            });
                        }else {
                            param.onFailure(IxtetoError.COMMAND_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        param.onFailure(ixtetoError);
                    }
                });
                // The camera stop is sent right after STOP without waiting for its reply, and it
                // gets the same param as the visual chain above.
                cameraRequest.stopMotionDelayShot(param);
            }

            @Override
            public void setOrbitParams(float height, float radius,float speed, RotateDirect direct, final CallbackWithNoParam param) {
                VisualOrbitParams params = new VisualOrbitParams();
                params.height = height;
                params.radius = radius;
                params.speed = speed;
                params.direct = direct;
                VisualModelManager.instance().setVisualOrbitParams(params, new CallbackWithOneParam<VisualSettingAckInfo>() {
                    @Override
                    public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                        // Here param is optional: when it is null, the reply is dropped.
                        if (param != null){
                            if (visualSettingAckInfo.getAck() == 0){
                                param.onSuccess();
                                return;
                            }
                            param.onFailure(IxtetoError.COMMAND_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        if (param != null){
                            param.onFailure(ixtetoError) ;
                        }

                    }
                });
            }

            @Override
            public void resetOrbitYaw(final CallbackWithNoParam param) {
                // The ack rule is the same as in setOrbitParams: ack 0 succeeds, any other ack
                // becomes COMMAND_FAILED, and a null param silences both outcomes.
                VisualModelManager.instance().resetOrbitYaw(new CallbackWithOneParam<VisualSettingAckInfo>() {
                    @Override
                    public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                        if (param != null){
                            if (visualSettingAckInfo.getAck() == 0) {
                                param.onSuccess();
                                return;
                            }
                        }
                        if (param != null){
                            param.onFailure(IxtetoError.COMMAND_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        if (param != null){
                            param.onFailure(ixtetoError);
                        }
                    }
                });
            }


        });
        // The state becomes PREPARE as soon as ENTER is sent, before its ack, so it stays PREPARE
        // even if ENTER is rejected.
        missionExecuteState =  MissionExecuteState.PREPARE;
        VisualModelManager.instance().setVisualOrbitTimelapseAction(VisualAction.ENTER, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                if (visualSettingAckInfo.getAck() == 0){
                    callback.onSuccess(true);
                }else {
                    callback.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });
    }

    @Override
    public void startMission(String guid, final CallbackWithNoParam startCallback) {
        IxtetoLog.d(TAG,"startMission");
        // guid is not used, and the START action alone starts the orbit. RUNNING is recorded only
        // on ack 0, and a transport failure is reported as COMMAND_FAILED instead of the original
        // error.
        VisualModelManager.instance().setVisualOrbitTimelapseAction(VisualAction.START, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                if (visualSettingAckInfo.getAck() == 0){
                    missionExecuteState =  MissionExecuteState.RUNNING;
                    startCallback.onSuccess();
                }else {
                    startCallback.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                startCallback.onFailure(IxtetoError.COMMAND_FAILED);
            }
        });
    }

    @Override
    public void stopMotionDelayShot(CallbackWithNoParam callback){

    }

    @Override
    public void yawRestore(CallbackWithNoParam callback){

    }

    /**
     * Switches visual photo taking on with true, the counterpart of the false sent in
     * unlockTarget, and at the same time starts the camera motion-delay shot; both report to the
     * same callback.
     */
    public void startTakePhoto(final CallbackWithNoParam callback){
        VisualModelManager.instance().startTakePhoto(true, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                if (visualSettingAckInfo.getAck() == 0){
                    callback.onSuccess();
                }else {
                    callback.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(IxtetoError.COMMAND_FAILED);
            }
        });
        cameraRequest.startMotionDelayShot(1,callback);
    }

    @Override
    public void pauseMission(final CallbackWithNoParam pauseCallback) {
        // Pausing sets the VISUAL_PAUSE_TASK switch to true, and PAUSE is recorded only on ack 0.
        // The camera pause is sent right after without waiting and shares pauseCallback.
        VisualModelManager.instance().setVisualSettingSwitchblade(VisualSettingSwitchblade.VISUAL_PAUSE_TASK.getCmdValue(), true, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                if (visualSettingAckInfo.getAck() == 0){
                    missionExecuteState =  MissionExecuteState.PAUSE;
                    pauseCallback.onSuccess();
                }else {
                    pauseCallback.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                pauseCallback.onFailure(IxtetoError.COMMAND_FAILED);
            }
        });
        cameraRequest.pauseMotionDelayShot(pauseCallback);
    }


    @Override
    public void resumeMission(String guid, final CallbackWithNoParam resumeCallback) {
        // Resuming clears the same switch with false and records RUNNING on ack 0. guid is unused,
        // and the camera resume goes out in parallel, sharing resumeCallback.
        VisualModelManager.instance().setVisualSettingSwitchblade(VisualSettingSwitchblade.VISUAL_PAUSE_TASK.getCmdValue(), false, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                if (visualSettingAckInfo.getAck() == 0){
                    missionExecuteState =  MissionExecuteState.RUNNING;
                    resumeCallback.onSuccess();
                }else {
                    resumeCallback.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                resumeCallback.onFailure(IxtetoError.COMMAND_FAILED);
            }
        });
        cameraRequest.resumeMotionDelayShot(resumeCallback);
    }

    @Override
    public void cancelMission(final CallbackWithNoParam callback) {
        IxtetoLog.d(TAG,"cancelMission");
        // On ack 0 the update listener is detached from the old mission object and the reference
        // is cleared, so getCurrentMission returns null afterwards.
        VisualModelManager.instance().setVisualOrbitTimelapseAction(VisualAction.EXIT, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                if (visualSettingAckInfo.getAck() == 0){
                    missionExecuteState =  MissionExecuteState.CANCEL;
                    if (mTrackingMission != null){
                        mTrackingMission.setUpdateListener(null);
                    }
                    mTrackingMission = null;
                    callback.onSuccess();
                }else {
                    callback.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                callback.onFailure(ixtetoError);
            }
        });


        // MAV_CMD_MISSION_STOP is sent alongside EXIT without waiting for it and reports to the
        // same callback. It sets CANCEL on any reply, even false, and only a true reply counts as
        // success.
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                missionExecuteState =  MissionExecuteState.CANCEL;
                if (aBoolean){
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
    public void cancelMission(int historyId, CallbackWithNoParam callback){

    }

    @Override
    public void getCurrentMissionGUID(final CallbackWithOneParam<String> callback){

    }

    @Override
    public void downloadMission(final CallbackWithOneParamProgress progress) {
        //OrbitTimelapseMission can not download mission
        if (progress != null){
            progress.onFailure(IxtetoError.MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE);
        }
    }

    @Override
    public void downloadMissionForEvo(final CallbackWithOneParamProgress<IxtetoMission> callback) {
        // Delegates to downloadMission, so it fails in the same way.
        downloadMission(callback);
    }

    @Override
    public void downloadMissionFromGUID(String GUID, String directory, CallbackWithOneParam<File> l){
        if (l != null) l.onFailure(IxtetoError.MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE);
    }

    @Override
    public IxtetoMission getCurrentMission() {
        return mTrackingMission;
    }

    @Override
    public void initCurrentMission() {

    }

    @Override
    public RxMissionManager toRx() {
        return null;
    }
}
