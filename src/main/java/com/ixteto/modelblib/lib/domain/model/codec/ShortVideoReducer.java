/*
 * Drives aircraft missions and camera actions for several shooting modes (short videos, tripod and
 * image stability, motion-delay timelapse, visual orbit and orbit timelapse) and reports each
 * outcome to UI listeners. Callers first hand in the product through setBaseProduct, and
 * optionally the camera through initCameraProduct. Most actions then check the product, build or
 * reuse a mission object, and run a mission-manager or fly-controller Rx call through an
 * IOUiRunnable. Results fan out over the shared listener set, and each callback picks only the
 * listener subtype it serves. Some setters only store values that a later startTimelapse copies
 * into its mission, and the orbit helpers need enterModelcOrbit or enterOrbitTimelapse to have
 * created their mission first.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

import android.util.Log;

import com.ixteto.camera.protocol.protocol20.interfaces.CameraXT701;
import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.camera.protocol.protocol20.xtbasic.XT701;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.evo2.MotionDelayParams;
import com.ixteto.common.flycontroller.evo2.TripodParams;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionType;
import com.ixteto.common.mission.evo.ImageStabilityMission;
import com.ixteto.common.mission.evo.MotionDelayMission;
import com.ixteto.common.mission.evo.OneShotVideoMission;
import com.ixteto.common.mission.evo.TripodMission;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitMission;
import com.ixteto.common.mission.evo2.MotionDelayType;
import com.ixteto.common.mission.evo2.OrbitTimelapseMission;
import com.ixteto.common.mission.evo2.RotateDirect;
import com.ixteto.common.mission.xstar.WaypointFinishedAction;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.flycontroller.evo2.RxEvo2FlyControllerImpl;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.internal.sdk.mission.VideoType;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Set;

/**
 * One instance keeps the orbit mission objects, the stored timelapse settings and three retry
 * counters. Calls for every mode should therefore go through the same instance, so that the values
 * set in one call are still there in the next.
 */
public class ShortVideoReducer {
    private String TAG = "ShortVideoReducer";

    /**
     * Counter for short-video mission ids, raised by getShortVideoMission on each build. Tripod,
     * motion-delay and tripod-parameter requests use the fixed id 1 instead.
     */
    private int missionId = 0;
    /**
     * Set by setBaseProduct. Nearly every public action returns early, or reports a failure, while
     * this is null or its type is UNKNOWN.
     */
    private BaseProduct mProduct;
    /**
     * Listener set handed in by the constructor and kept as the same object. Every loop below
     * filters it with instanceof, so one set can hold short-video, tripod, timelapse and orbit
     * listeners together.
     */
    private final Set<CodecPresenter.CodecUi> mUis;
    private final ApplicationState applicationState;

    /**
     * Non-Rx fly controller, assigned only when the product is an Evo2Aircraft. setTimelapseParams
     * reads it to push motion-delay parameters.
     */
    private Evo2FlyController mFlyController;

    /**
     * Counts automatic retries of startTimelapse after an error. It is reset to 0 on any onNext
     * and after the final failed attempt.
     */
    private volatile int mStartTimelapseRetryCount = 0;
    private RxIxtetoBaseCamera rxIxtetoBaseCamera;
    /**
     * Rx fly controller used by setTripodParams and fetchMaxHeight. It is assigned in
     * setBaseProduct only for Evo2Aircraft products or products of type EVO_2.
     */
    private RxEvo2FlyControllerImpl flyController;
    /**
     * Camera protocol request object, fetched once when the instance is built. The camera pause
     * and resume paths use it instead of the mission manager.
     */
    private CameraXT701 cameraRequest = CameraFactory.getCameraProduct(XT701.class);
    /**
     * Created by enterModelcOrbit and replaced on every entry attempt. setTrackingGoalArea,
     * setModelcParams and resetOrbitYaw do nothing while it is null.
     */
    private Evo2VisualOrbitMission orbitMission;
    /**
     * Created by enterOrbitTimelapse and replaced on every entry attempt. The orbit-timelapse
     * parameter, unlock and target helpers return early while it is null.
     */
    private OrbitTimelapseMission orbitTimelapseMission;
    /**
     * Cruise switch state stored by setTimelapseParams and copied into the next MotionDelayMission
     * built by startTimelapse. It starts as OFF.
     */
    private IxtetoSwitchState curSwitchState = IxtetoSwitchState.OFF;
    /**
     * Failed-entry counter for enterModelcOrbit. It allows up to three re-entries before giving up
     * quietly.
     */
    private int retryCount = 0;
    /**
     * Failed-entry counter for enterOrbitTimelapse. It allows up to five re-entries before
     * enterFailed is reported.
     */
    private int orbitTimelapseRetryCount = 0;
    /**
     * Orbit direction stored by setOrbitTimelapseParams. startTimelapse copies its value into the
     * motion-delay mission. It defaults to CLOCKWISE.
     */
    private RotateDirect direction = RotateDirect.CLOCKWISE;

    /**
     * Both arguments are stored as given. Listeners that the caller adds to the set later are
     * still reached by every notification.
     */
    public ShortVideoReducer(ApplicationState applicationState, Set<CodecPresenter.CodecUi> mUis) {
        this.applicationState = applicationState;
        this.mUis = mUis;
    }

    /**
     * mProduct.getType() is called without a null check, so baseProduct must not be null. The fly
     * controller fields are left unchanged for products that are neither Evo2Aircraft nor of type
     * EVO_2, so a controller from an earlier product can remain.
     */
    public void setBaseProduct(BaseProduct baseProduct) {
        this.mProduct = baseProduct;
        if (mProduct instanceof Evo2Aircraft) {
            mFlyController = (Evo2FlyController) mProduct.getFlyController();
            flyController = (RxEvo2FlyControllerImpl) mProduct.getFlyController().toRx();
        }
        switch (mProduct.getType()) {
            case EVO_2:
                flyController = (RxEvo2FlyControllerImpl) mProduct.getFlyController().toRx();
                break;
        }
    }

    /**
     * rxIxtetoBaseCamera stays null until this is called. Until then the camera stop helpers do
     * nothing.
     */
    public void initCameraProduct(IxtetoCameraProduct ixtetoCameraProduct) {
        rxIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera.toRx();
    }

    /**
     * Runs in two steps: prepareMission with a newly built OneShotVideoMission, then
     * sendStartCommand once prepare emits. A missing product, a prepare error or a start error
     * each end in startShortVideoResult(false) to ShortVideoUi listeners.
     */
    public void startShortVideo(ModuleType moduleType, RotateDirect direction) {
        IxtetoLog.i(TAG, "startShortVideo " + moduleType);
        // The same guard opens most methods here: no product, or a product of type UNKNOWN, counts
        // as no aircraft.
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(true, false);
            return;
        }
        // The mission is built before the async call, so the missionId counter moves forward even
        // if prepare later fails.
        final OneShotVideoMission shotVideoMission = getShortVideoMission(moduleType, direction);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().prepareMission(shotVideoMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // The Boolean from prepare is not checked here; any emitted value moves on to the
                // start step.
                sendStartCommand();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.e("failure in sendPrepareMission " + e.getMessage());
                notifyResult(true, false);
            }
        }.execute();
    }

    /**
     * Second half of the short-video start. It sends startMission with a null argument for the
     * mission that was just prepared and reports the emitted value as the start result.
     */
    private void sendStartCommand() {
        // The product is checked again because this runs after an async prepare, and
        // setBaseProduct may have replaced mProduct in the meantime.
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(true, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().startMission(null);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // A start that emits false reaches the UI as a failed start, the same as an error
                // does.
                notifyResult(true, aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.e("failure in sendPrepareMission " + e.getMessage());
                notifyResult(true, false);
            }
        }.execute();
    }

    /**
     * Cancels the current mission through the mission manager. The result, including a false
     * emission or an error, goes to ShortVideoUi listeners as stopShortVideoResult.
     */
    public void stopShortVideo() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }
        IxtetoLog.d(TAG, "stopShortVideo");
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().cancelMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                notifyResult(false, aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                notifyResult(false, false);
                IxtetoLog.e("failure in sendCancelMission");
            }
        }.execute();
    }

    /**
     * isStart picks which ShortVideoUi callback receives isSuccess. Listeners of other types are
     * skipped, so every guard below that calls this with (false, false) reaches only ShortVideoUi
     * listeners, and only as a failed stop.
     */
    private void notifyResult(boolean isStart, boolean isSuccess) {
        for (CodecPresenter.CodecUi ui : mUis) {
            if (ui instanceof CodecPresenter.ShortVideoUi) {
                if (isStart) {
                    ((CodecPresenter.ShortVideoUi) ui).startShortVideoResult(isSuccess);
                } else {
                    ((CodecPresenter.ShortVideoUi) ui).stopShortVideoResult(isSuccess);
                }
            }
        }
    }

    /**
     * Builds a one-rotation short-video mission. Only the video type and rotation direction depend
     * on the arguments; speed, cycles and distance are fixed values.
     */
    private OneShotVideoMission getShortVideoMission(ModuleType moduleType, RotateDirect direction) {
        // Ids rise with each call: the first mission built gets 1, the next 2, and so on. The
        // counter is never reset by this class.
        missionId++;
        OneShotVideoMission shotVideoMission = OneShotVideoMission.createMission();
        shotVideoMission.missionId = missionId;
        shotVideoMission.missionType = MissionType.ONE_SHORT_VIDEO;
        shotVideoMission.finishedAction = WaypointFinishedAction.HOVER;//hover when finished
        shotVideoMission.videoType = getVideoType(moduleType);
        // Fixed parameters for every short video: rotate speed 30, one cycle, move speed 0 and
        // move distance 30.
        shotVideoMission.rotateSpeed = 30;
        // The comparison is by reference to the enum constant, so any value other than CLOCKWISE,
        // null included, gives 1.
        shotVideoMission.rotateDirection = direction == RotateDirect.CLOCKWISE ? 0 : 1;//0: clockwise, 1: otherwise
        shotVideoMission.cycles = 1;
        shotVideoMission.moveSpeed = 0;
        shotVideoMission.moveDistance = 30;
        return shotVideoMission;
    }

    /**
     * Maps the selected UI module to the mission's video type. Each module appears once in the
     * switch.
     */
    private VideoType getVideoType(ModuleType moduleType) {
        switch (moduleType) {
            case PANO:
                return VideoType.TYPE_360_SHOOT;
            case EPIC_LENS:
                return VideoType.EPIC;
            case RISE_LENS:
                return VideoType.RISE;
            case FAR_SHOOT:
            // These two modules share a case, so both produce FADE_AWAY missions.
            case VISUAL_ORBIT:
                return VideoType.FADE_AWAY;
            case INTO_SKY_TRICK:
                return VideoType.INTO_SKY;
            case SURROUND_FOLLOW:
                return VideoType.CIRCLE_ROUND;
            case SPIRAL_SHOOT:
                return VideoType.SCREW;
            case PARABOLA:
                return VideoType.PARABOLA;
            case ASTEROID:
                return VideoType.ASTEROID;
            case MANEUVER_DART:
                return VideoType.BOOMERANG;
            // Any module not listed above, PANO-style or otherwise, produces UNKNOWN instead of
            // failing.
            default:
                return VideoType.UNKNOWN;
        }
    }

    /**
     * Prepares a TripodMission with the three speeds and then hands off to the shared start
     * command. A missing product or a prepare error reports startMissionResult(false) to TripodUi
     * listeners.
     */
    public void startTripod(float horizontalSpeed, float verticalSpeed, float rotateSpeed) {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            for (CodecPresenter.CodecUi ui : mUis) {
                if (ui instanceof CodecPresenter.TripodUi) {
                    ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                }
            }
            return;
        }

        final TripodMission tripodMission = TripodMission.createMission();
        tripodMission.missionType = MissionType.TRIPOD;
        // Tripod missions always carry id 1, the same id that setTripodParams sends when it
        // adjusts speeds later.
        tripodMission.missionId = 1;
        tripodMission.horizontalSpeed = horizontalSpeed;
        tripodMission.verticalSpeed = verticalSpeed;
        tripodMission.rotateSpeed = rotateSpeed;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().prepareMission(tripodMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Start is chained after prepare. A prepare error is reported to TripodUi as a
                // failed startMissionResult.
                sendStartTripodOrImageStabilityCommand();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.e("failure in sendPrepareMission " + e.getMessage());
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                    }
                }
            }
        }.execute();
    }

    /**
     * Same prepare-then-start flow as startTripod, but with an ImageStabilityMission. All results
     * are reported through TripodUi.startMissionResult.
     */
    public void startImageStability() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            for (CodecPresenter.CodecUi ui : mUis) {
                if (ui instanceof CodecPresenter.TripodUi) {
                    ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                }
            }
            return;
        }
        final ImageStabilityMission imageStabilityMission = ImageStabilityMission.createMission();
        // Only the mission type is set. No id or speed fields are filled, so they keep whatever
        // createMission gives them.
        imageStabilityMission.missionType = MissionType.IMAGE_STABILITY;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().prepareMission(imageStabilityMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                sendStartTripodOrImageStabilityCommand();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.e("failure in sendPrepareMission " + e.getMessage());
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                    }
                }
            }
        }.execute();
    }

    /**
     * Seconds value stored by setTotalTime. It has no other use here than being copied into the
     * next motion-delay mission.
     */
    private int photoTotalTime;
    public void setTotalTime(int timeSeconds){
        photoTotalTime = timeSeconds;
    }

    /**
     * Prepares and starts a MotionDelayMission as one chained Rx stream and reports the emitted
     * value through TimelapsePhotoUi.startResult. Errors retry the whole method up to three times
     * before startResult(false) is sent.
     */
    public void startTimelapse(float speed, int totalTime, MotionDelayType type) {
        IxtetoLog.debug_i(TAG, "mProduct="+mProduct+" "+(mProduct == null ? "" : mProduct.getType()));
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            for (CodecPresenter.CodecUi ui : mUis) {
                if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    ((CodecPresenter.TimelapsePhotoUi) ui).startResult(false);
                }
            }
            return;
        }
        final MotionDelayMission delayMission = MotionDelayMission.createMission();
        delayMission.missionType = MissionType.MOTION_DELAY;
        delayMission.motionDelayType = type;
        delayMission.missionId = 1;
        delayMission.horizontalSpeed = speed;
        // Both speeds take the same value, so the aircraft gets equal horizontal and vertical
        // speed for the timelapse.
        delayMission.verticalSpeed = speed;
        delayMission.totalTime = totalTime;
        // The next three values come from earlier calls: setTimelapseParams sets the switch state,
        // setOrbitTimelapseParams sets the direction, and setTotalTime sets the photo time. Calls
        // made after this point affect only the next attempt.
        delayMission.switchState = curSwitchState;
        delayMission.direction = direction.getValue();
        delayMission.photoTotalTime = photoTotalTime;

        IxtetoLog.debug_i(TAG, "startTimelapse ->");

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // flatMap starts the mission only after prepare emits. An error in either step
                // reaches onError below, which retries from the prepare step.
                return mProduct.getMissionManager().toRx().prepareMission(delayMission)
                        .flatMap( new Function<Boolean,ObservableSource<Boolean>>(){

                            @Override
                            public ObservableSource<Boolean> apply(Boolean start)
                                    throws Exception {
                                // The Boolean from prepare is ignored; startMission runs whatever
                                // value prepare emitted.
                                return mProduct.getMissionManager().toRx().startMission(null);
                            }
                        });
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);

                IxtetoLog.debug_i(TAG, "startTimelapse ->  onNext isSuccess="+aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).startResult(aBoolean);
                    }
                }
                // Reset after any emitted value, including false, so the next startTimelapse call
                // starts a fresh retry budget.
                mStartTimelapseRetryCount = 0;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i(TAG, "startTimelapse ->  onError e="+e.toString());
                // Retry trace: the first error raises the count to 1 and retries, and the second
                // and third errors raise it to 2 and 3. The fourth error finds 3, so the count is
                // reset and failure is reported. That is four attempts in total.
                if(mStartTimelapseRetryCount < 3){
                    mStartTimelapseRetryCount++;
                    // Each retry rebuilds the mission from the current fields, so a parameter
                    // changed between attempts takes effect on the retry.
                    startTimelapse(speed, totalTime, type);
                }else{
                    mStartTimelapseRetryCount = 0;
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).startResult(false);
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Pauses the active mission through the mission manager and reports through
     * TimelapsePhotoUi.pauseResult. With no usable product it instead calls notifyResult(false,
     * false), which reaches only ShortVideoUi listeners.
     */
    public void pauseTimelapse() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("TimeLapse", " pauseTimelapse ");
                return mProduct.getMissionManager().toRx().pauseMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).pauseResult(aBoolean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).pauseResult(false);
                    }
                }
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Resumes the mission with a null argument and reports through TimelapsePhotoUi.resumeResult.
     * The product guard reports through notifyResult, the same as in pauseTimelapse.
     */
    public void resumeTimelapse() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("TimeLapse", " resumeTimelapse ");
                return mProduct.getMissionManager().toRx().resumeMission(null);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).resumeResult(aBoolean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).resumeResult(false);
                    }
                }
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Pauses motion-delay shooting through the camera protocol request instead of the mission
     * manager. Its callback-style result is passed to ThreadUtils.runOnUiThread before the
     * TimelapsePhotoUi listeners get pauseResult.
     */
    public void pauseCameraTimelapse() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN) ||
                cameraRequest == null) {
            notifyResult(false, false);
            return;
        }
        // This call does not go through IOUiRunnable, so the listener loops inside the callbacks
        // are wrapped in ThreadUtils.runOnUiThread.
        cameraRequest.pauseMotionDelayShot(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                ThreadUtils.runOnUiThread(() -> {
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).pauseResult(true);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                ThreadUtils.runOnUiThread(() -> {
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).pauseResult(false);
                        }
                    }
                    IxtetoLog.e("failure in sendPauseMission");
                });

            }
        });
    }

    /**
     * Camera-protocol counterpart of resumeTimelapse. It reports through
     * TimelapsePhotoUi.resumeResult and uses ThreadUtils.runOnUiThread the same way
     * pauseCameraTimelapse does.
     */
    public void resumeCameraTimelapse() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN) ||
            (mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN) ||
                cameraRequest == null) {
            notifyResult(false, false);
            return;
        }

        cameraRequest.resumeMotionDelayShot(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                ThreadUtils.runOnUiThread(() -> {
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).resumeResult(true);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                ThreadUtils.runOnUiThread(() -> {
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).resumeResult(false);
                        }
                    }
                    IxtetoLog.e("failure in sendPauseMission");
                });

            }
        });
    }

    /**
     * Cancels the whole mission and reports the outcome as TimelapsePhotoUi.stopResult.
     * stopMotionDelayShot reports to the same callback but sends a different manager command.
     */
    public void cancelTimelapseMission() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("TimeLapse", " stopTimelapse ");
                return mProduct.getMissionManager().toRx().cancelMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).stopResult(aBoolean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).stopResult(false);
                    }
                }
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Asks the mission manager to stop motion-delay shooting without the cancelMission call, and
     * reports the outcome through TimelapsePhotoUi.stopResult.
     */
    public void stopMotionDelayShot() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("TimeLapse", " stopTimelapse ");
                return mProduct.getMissionManager().toRx().stopMotionDelayShot();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).stopResult(aBoolean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).stopResult(false);
                    }
                }
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Shared start step for tripod and image-stability missions. It sends startMission with a null
     * argument and reports through TripodUi.startMissionResult.
     */
    private void sendStartTripodOrImageStabilityCommand() {
        // If the product was cleared or became UNKNOWN after prepare, nothing is sent and no
        // listener is told.
        if ((mProduct != null) && (mProduct.getType() != IxtetoProductType.UNKNOWN)) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return mProduct.getMissionManager().toRx().startMission(null);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    IxtetoLog.e("sendStartTripodOrImageStabilityCommand " + aBoolean);
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TripodUi) {
                            ((CodecPresenter.TripodUi) ui).startMissionResult(aBoolean);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    IxtetoLog.e("failure in sendStartTripodOrImageStabilityCommand " + e.getMessage());
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TripodUi) {
                            ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Pauses the running tripod or image-stability mission and reports through
     * TripodUi.pauseMissionResult. The no-product guard goes through notifyResult instead.
     */
    public void pauseTripodOrImageStabilityMission() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().pauseMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).pauseMissionResult(aBoolean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).pauseMissionResult(false);
                    }
                }
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Resumes with a null argument and reports through TripodUi.resumeMissionResult. Errors are
     * reported as false.
     */
    public void resumeTripodOrImageStabilityMission() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().resumeMission(null);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).resumeMissionResult(aBoolean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).resumeMissionResult(false);
                    }
                }
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Ends the tripod or image-stability mission with cancelMission and reports through
     * TripodUi.stopMissionResult.
     */
    public void stopTripodOrImageStabilityMission() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            notifyResult(false, false);
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().cancelMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).stopMissionResult(aBoolean);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).stopMissionResult(false);
                    }
                }
                IxtetoLog.e("failure in sendCancelMission");
            }
        }.execute();
    }

    /**
     * Changes tripod speeds on the Rx fly controller while a mission is running, and reports
     * through TripodUi.setTripodResult. If flyController was never assigned, the call does nothing
     * and no listener is told.
     */
    public void setTripodParams(float horizontalSpeed, float verticalSpeed, float rotateSpeed) {
        if (flyController != null) {
            final TripodParams params = new TripodParams();
            params.horizontalSpeed = horizontalSpeed;
            params.verticalSpeed = verticalSpeed;
            // Id 1 matches the id that startTripod gives every TripodMission.
            params.missionId = 1;
            params.rotateSpeed = rotateSpeed;
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return flyController.setTripodParams(params);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TripodUi) {
                            ((CodecPresenter.TripodUi) ui).setTripodResult(aBoolean);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TripodUi) {
                            ((CodecPresenter.TripodUi) ui).setTripodResult(false);
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Downloads the current mission but discards both the result and any error. Only the
     * no-product guard tells listeners anything, passing null to
     * ShortVideoUi.downloadMissionResult.
     */
    public void downloadMissionForMotionDelay() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            downloadMissionResult(null);
            return;
        }
        new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                return mProduct.getMissionManager().toRx().downloadMission();
            }

            @Override
            public void onNext(IxtetoMission aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Downloads the current mission and passes it to ShortVideoUi listeners. No product and errors
     * both come through as a null mission.
     */
    public void downloadMission() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            downloadMissionResult(null);
            return;
        }
        new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                return mProduct.getMissionManager().toRx().downloadMission();
            }

            @Override
            public void onNext(IxtetoMission aBoolean) {
                super.onNext(aBoolean);
                downloadMissionResult(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                downloadMissionResult(null);
                IxtetoLog.e("failure in sendDownloadlMission");
            }
        }.execute();
    }

    /**
     * The mission is cast to OneShotVideoMission for the ShortVideoUi callback. A null mission
     * passes the cast, but a downloaded mission of another class would throw ClassCastException
     * here.
     */
    private void downloadMissionResult(IxtetoMission mission) {
        for (CodecPresenter.CodecUi ui : mUis) {
            if (ui instanceof CodecPresenter.ShortVideoUi) {
                ((CodecPresenter.ShortVideoUi) ui).downloadMissionResult((OneShotVideoMission) mission);
            }
        }
    }

    /**
     * Returns the visual settings cached in the shared application state. No aircraft query is
     * made.
     */
    public VisualSettingInfoData getVisualSetting() {
        return applicationState.getVisualSettingInfo();
    }

    /**
     * Turns the obstacle-avoidance system on or off through the fly controller and reports through
     * TripodUi.setSystemObstacleAvoidanceResult. It checks the product type stored in
     * applicationState, not mProduct.
     */
    public void setSystemObstacleAvoidance(final boolean enable) {
        if ((applicationState.getProductType() != null) && (applicationState.getProductType() != IxtetoProductType.UNKNOWN)) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    // Any product that is not an EvoAircraft is cast to Evo2Aircraft. Other
                    // product classes would throw ClassCastException, and that error would be sent
                    // to onError.
                    if (mProduct instanceof EvoAircraft) {
                        return ((EvoAircraft) mProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                    } else {
                        return ((Evo2Aircraft) mProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                    }
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // The cached setting changes only when the aircraft reports success. A false
                    // result leaves the cache as it was, so the cache keeps the last state that
                    // was confirmed.
                    if (aBoolean) {
                        applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                    }
                    for (BaseUiController.Ui ui : mUis) {
                        if (ui instanceof CodecPresenter.TripodUi) {
                            ((CodecPresenter.TripodUi) ui).setSystemObstacleAvoidanceResult(aBoolean);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Every error reaches the UI as a false result. RxException errors also pass
                    // on their IxtetoError.
                    for (BaseUiController.Ui ui : mUis) {
                        if (ui instanceof CodecPresenter.TripodUi) {
                            ((CodecPresenter.TripodUi) ui).setSystemObstacleAvoidanceResult(false);
                            if (e instanceof RxException) {
                                ui.onFailed(((RxException) e).getError());
                            }
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Stores the cruise switch state for the next startTimelapse, then pushes FREE-mode speed
     * parameters through the non-Rx fly controller. The outcome is not reported.
     */
    public void setTimelapseParams(float horizontalSpeed, boolean cruiseEnable) {
        IxtetoLog.d("TimelapsePhotoFragment", "flyController  " + flyController);
        // This is stored before the controller check, so the switch state reaches the next mission
        // even when mFlyController is null.
        curSwitchState = cruiseEnable? IxtetoSwitchState.ON : IxtetoSwitchState.OFF;
        if (mFlyController != null) {
            MotionDelayParams params = new MotionDelayParams();
            params.horizontalSpeed = horizontalSpeed;
            params.missionId = 1;
            // The vertical speed takes the horizontal speed value, matching how startTimelapse
            // fills its mission.
            params.verticalSpeed = horizontalSpeed;
            params.motionDelayType = MotionDelayType.FREE;
            params.cruiserMode = curSwitchState;
            // A null callback is passed, so success or failure of the update is not observed here.
            mFlyController.setMotionDelayParams(params, null);
        }
    }

    /**
     * Prepares a visual orbit mission and keeps it in orbitMission for the lock, parameter and yaw
     * helpers. False results and errors re-enter up to three more times, and the final failure
     * does not notify any listener.
     */
    public void enterModelcOrbit() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        IxtetoLog.d(TAG, "enterModelcOrbit");
        // A new mission replaces the previous one on every attempt, so helpers called while a
        // retry is in progress act on the newest object.
        orbitMission = Evo2VisualOrbitMission.create();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().prepareMission(orbitMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                IxtetoLog.debug_i("ModelcOrbit", " enter success " + aBoolean);
                // Trace: three false results in a row raise retryCount to 3, with a re-entry after
                // each. A fourth false result makes it 4, which is above 3, so the count is reset
                // and entry stops.
                if (aBoolean) {
                    retryCount = 0;
                } else {
                    retryCount++;
                    if (retryCount > 3) {
                        retryCount = 0;
                        return;
                    }
                    enterModelcOrbit();
                }
            }

            // Errors share the same counter as false results, so a mix of the two still stops
            // after four attempts in total.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                retryCount++;
                if (retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                enterModelcOrbit();

                IxtetoLog.debug_i("ModelcOrbit", " enter failure " + e.getMessage());
            }
        }.execute();
    }

    /**
     * Pauses the orbit mission. The result is ignored and errors are only logged; no listener is
     * told.
     */
    public void pauseModelcOrbit() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().pauseMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Resumes the orbit mission with a null argument. As with the pause, only errors are logged.
     */
    public void resumeModelcOrbit() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().resumeMission(null);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Cancels the orbit mission and reports through TimelapsePhotoUi.stopTimelapseResult, the one
     * orbit action that reports to a listener.
     */
    public void cancelModelcOrbit() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        IxtetoLog.d(TAG, "cancelModelcOrbit");
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().cancelMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).stopTimelapseResult(aBoolean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).stopTimelapseResult(false);
                    }
                }
                IxtetoLog.e("failure in sendPauseMission");
            }
        }.execute();
    }

    /**
     * Downloads the current mission but ignores both the result and any error.
     */
    public void downloadModelcOrbit() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                return mProduct.getMissionManager().toRx().downloadMission();
            }

            @Override
            public void onNext(IxtetoMission aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Locks the orbit target to the given screen area on the mission created by enterModelcOrbit.
     * Without that mission the call is silently dropped, and a failure is only logged.
     */
    public void setTrackingGoalArea(TargetArea region) {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        if (orbitMission == null) {
            return;
        }
        orbitMission.lockTarget(region, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.e("onSuccess");
            }
        });
    }

    /**
     * Sends height, radius, speed and direction to the current orbit mission. The outcome is only
     * logged and no listener is notified.
     */
    public void setModelcParams(int height, int radius, RotateDirect direction, int speed) {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        if (orbitMission == null) {
            return;
        }

        // The lambda reads orbitMission when it runs, so a later enterModelcOrbit that has
        // replaced the field by then redirects the call to the new mission.
        ThreadUtils.runOnNonUIThread(() -> {
            orbitMission.setOrbitHeight(height, radius, speed, direction, new CallbackWithNoParam() {
                @Override
                public void onSuccess() {
                    IxtetoLog.debug_i(TAG, "setModelcParams onSuccess"
                            + " -> height=" + height + " radius=" + radius + " speed=" + speed + " direction=" + direction);
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    IxtetoLog.e("setModelcParams" + ixtetoError.getDescription());
                }
            });
        });
    }

    /**
     * Stops whichever camera activity is running, based on the media mode and work state cached in
     * applicationState. The stop helpers do nothing until initCameraProduct has been called, and
     * no listener hears the result.
     */
    public void makeCameraStatusIdle() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        // timelapse capture in progress: stop taking photos; recording: stop the recording
        if (applicationState.getMediaMode() == MediaMode.TIMELAPSE
                && applicationState.getWorkState() == WorkState.CAPTURE) {
            stopCameraTimelapse();
        } else if (applicationState.getWorkState() == WorkState.RECORD ||
                applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
            stopCameraVideoRecord();
        }
    }

    /**
     * Sends stopRecordVideo to the Rx camera. The emitted value is dropped, because onNext does
     * not call super.
     */
    private void stopCameraVideoRecord() {
        if (rxIxtetoBaseCamera == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxIxtetoBaseCamera.stopRecordVideo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        }.execute();
    }

    /**
     * Sends stopTakePhoto to the Rx camera to end timelapse capture. Nothing is reported to
     * listeners.
     */
    private void stopCameraTimelapse() {
        if (rxIxtetoBaseCamera == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxIxtetoBaseCamera.stopTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }
        }.execute();
    }

    /**
     * Returns whether the yaw reset request could be queued, not whether the aircraft accepted it.
     * The result of the callback is only logged.
     */
    public boolean resetOrbitYaw() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN) || orbitMission == null) {
            IxtetoLog.e("resetOrbitYaw == null ");
            return false;
        }
        ThreadUtils.runOnNonUIThread(() -> {
            orbitMission.resetOrbitYaw(new CallbackWithNoParam() {
                @Override
                public void onSuccess() {
                    IxtetoLog.d("resetOrbitYaw onSuccess");
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    IxtetoLog.e("setModelcParams" + ixtetoError.getDescription());
                }
            });
        });
        // Reached right after the task is handed to ThreadUtils.runOnNonUIThread, before
        // resetOrbitYaw has completed.
        return true;
    }

    /**
     * Shows the maximum flight height on the first ModelCOrbitUi listener. A cached positive value
     * in applicationState is used as is; otherwise the value is fetched from the Rx fly controller
     * and cached.
     */
    public void fetchMaxHeight() {
        if (mProduct == null) return;
        // Zero or a negative value counts as not yet known, so it triggers a fetch from the
        // aircraft.
        if (applicationState.getMaxFlyHeight() > 0) {
            for (BaseUiController.Ui ui : mUis) {
                if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                    ((CodecPresenter.ModelCOrbitUi) ui).showMaxHeight(applicationState.getMaxFlyHeight());
                    // Only the first ModelCOrbitUi in the set's iteration order gets the value.
                    break;
                }
            }
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                // flyController is assigned only for Evo2 products in setBaseProduct, so the fetch
                // depends on that having happened.
                return flyController.getMaxHeight();
            }

            @Override
            public void onNext(Float aFloat) {
                super.onNext(aFloat);
                // The value is cached before it is shown, so later calls return it from
                // applicationState without asking the aircraft.
                applicationState.setMaxFlyHeight(aFloat);
                for (BaseUiController.Ui ui : mUis) {
                    if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                        ((CodecPresenter.ModelCOrbitUi) ui).showMaxHeight(aFloat);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Prepares an OrbitTimelapseMission and keeps it in orbitTimelapseMission. False results and
     * errors re-enter with a new mission until the limit, then TimelapsePhotoUi.enterFailed is
     * sent.
     */
    public void enterOrbitTimelapse() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }

        orbitTimelapseMission = OrbitTimelapseMission.create();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().prepareMission(orbitTimelapseMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                IxtetoLog.debug_i("OrbitTimelapse", " enter success " + aBoolean);
                if (aBoolean) {
                    orbitTimelapseRetryCount = 0;
                } else {
                    orbitTimelapseRetryCount++;
                    // Trace: the counter reaches 6 on the sixth failure in a row, which is above
                    // 5. That is six attempts in all before enterFailed is sent.
                    if (orbitTimelapseRetryCount > 5) {
                        orbitTimelapseRetryCount = 0;
                        // Only the first TimelapsePhotoUi found gets enterFailed, because of the
                        // break.
                        for (BaseUiController.Ui ui : mUis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).enterFailed();
                                break;
                            }
                        }
                        return;
                    }
                    enterOrbitTimelapse();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                orbitTimelapseRetryCount++;
                if (orbitTimelapseRetryCount > 5) {
                    orbitTimelapseRetryCount = 0;
                    for (BaseUiController.Ui ui : mUis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).enterFailed();
                            break;
                        }
                    }
                    return;
                }
                enterOrbitTimelapse();
                IxtetoLog.debug_i("OrbitTimelapse", " enter failure " + e.getMessage());
            }
        }.execute();
    }

    /**
     * Stores the direction for the next startTimelapse, then sends the orbit parameters to the
     * orbit-timelapse mission. The outcome is only logged.
     */
    public void setOrbitTimelapseParams(int height, int radius, RotateDirect orbitDirection, int speed) {
        // Stored before the guards, so the direction is kept even when there is no product or
        // mission yet.
        direction = orbitDirection;
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        if (orbitTimelapseMission == null) {
            return;
        }
        // Only the log line runs on the background thread. setOrbitParams below runs on the
        // caller's thread, unlike setModelcParams.
        ThreadUtils.runOnNonUIThread(() -> {
            IxtetoLog.debug_i("OrbitTimelapse", "setModelcParams height:" + height + " radius:" + radius + " speed:" + speed + ", direction: " + orbitDirection);
        });

        orbitTimelapseMission.setOrbitParams(height, radius, speed, orbitDirection, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                IxtetoLog.debug_i("OrbitTimelapse", "setModelcParams onSuccess");
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i("OrbitTimelapse", "setModelcParams onFailure, " + ixtetoError.getDescription());
                IxtetoLog.e("setModelcParams" + ixtetoError.getDescription());
            }
        });
    }

    /**
     * Unlocks the target of the orbit-timelapse mission on a background thread. Failures are only
     * logged.
     */
    public void stopOrbitTimelapseParams() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        if (orbitTimelapseMission == null) {
            return;
        }
        ThreadUtils.runOnNonUIThread(() -> {
            orbitTimelapseMission.unlockTarget(new CallbackWithNoParam() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    IxtetoLog.e("setModelcParams" + ixtetoError.getDescription());
                }
            });
        });
    }

    /**
     * Asks an Evo2 fly controller to start orbit timelapse photo taking. Other product classes are
     * skipped, and the result is ignored.
     */
    public void startObitTimelapse() {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)
                || !(mProduct instanceof Evo2Aircraft)) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ((Evo2Aircraft) mProduct).getFlyController().toRx().startOrbitTimeTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }.execute();
    }

    /**
     * Locks the orbit-timelapse target to the given area. It needs the mission from
     * enterOrbitTimelapse, and failure is only logged.
     */
    public void setOrbitTrackingGoalArea(TargetArea region) {
        if ((mProduct == null) || (mProduct.getType() == IxtetoProductType.UNKNOWN)) {
            return;
        }
        if (orbitTimelapseMission == null) {
            return;
        }
        orbitTimelapseMission.lockTarget(region, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.e("onSuccess");
            }
        });
    }
}
