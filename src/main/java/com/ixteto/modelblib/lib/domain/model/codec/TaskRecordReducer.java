/*
 * Sends flight-mission, fly-controller and camera commands to a connected aircraft and reports
 * each outcome to registered UI listeners. The caller supplies the aircraft through setBaseProduct
 * and the camera through initCameraProduct. Each command method checks that a known product is
 * present, then wraps one call on the mission manager, fly controller or camera in an
 * IOUiRunnable. Its onNext/onError send the Boolean result to the listeners in the shared set that
 * implement the matching CodecPresenter sub-interface. Short-video, tripod and image-stability
 * flows run in two steps, prepareMission then startMission from the prepare callback, while the
 * orbit flow keeps its prepared mission in a field for later target, parameter and yaw calls.
 * ApplicationState supplies cached settings and is updated with values the device accepts.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

import android.util.Log;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.camera.visual.VisualAction;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.evo2.MotionDelayParams;
import com.ixteto.common.flycontroller.evo2.TripodParams;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionType;
import com.ixteto.common.mission.evo.ImageStabilityMission;
import com.ixteto.common.mission.evo.OneShotVideoMission;
import com.ixteto.common.mission.evo.TripodMission;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitMission;
import com.ixteto.common.mission.evo2.RotateDirect;
import com.ixteto.common.mission.xstar.WaypointFinishedAction;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.flycontroller.evo2.RxEvo2FlyControllerImpl;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;
import com.ixteto.internal.sdk.camera.base.IxtetoCameraDevice;
import com.ixteto.internal.sdk.mission.VideoType;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoR12DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXB015DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT701DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT705DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT706DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.IxtetoXT709DataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.codec.data.BaseCameraDataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * *  A logic Processing Unit for TaskRecord
 */
public class TaskRecordReducer {
    /**
     * Listener set whose reference is kept as passed in. Every result loop walks it and filters by
     * instanceof, so one set can hold short-video, tripod, timelapse, orbit and task-record
     * listeners at once; a listener gets only the callbacks of the interfaces it implements.
     */
    private final Set<CodecPresenter.CodecUi> mUis;
    /**
     * Source of cached product type, media mode, work state, save location, zoom scale and max fly
     * height. It is read to pick branches and written when the device accepts a change.
     */
    private final ApplicationState applicationState;
    /**
     * Incremented each time a short-video mission is built, so the first mission gets id 1, the
     * next 2, and so on. The count also goes up when the later prepare fails.
     */
    private int missionId = 0;
    /**
     * Holds the mission from the latest enterModelcOrbit call. While it is null,
     * setTrackingGoalArea, setModelcParams and resetOrbitYaw do nothing.
     */
    private Evo2VisualOrbitMission orbitMission;
    /**
     * Null until setBaseProduct runs. Almost every command first checks for null or an UNKNOWN
     * type and returns early, sometimes after a failure callback.
     */
    private BaseProduct mProduct;
    private IxtetoCameraProduct ixtetoCameraProduct;
    /**
     * Chosen by camera model in initCameraProduct. It is null before that call or for an UNKNOWN
     * camera, and then setDigitalZoomScale returns at once and getDigitalZoomScaleRange gives {0,
     * 0}.
     */
    private BaseCameraDataSourceImpl cameraDataSourceImpl;
    /**
     * Assigned only when the product is an Evo2 aircraft. setTripodParams and setTimelapseParams
     * return silently while it is null, and fetchMaxHeight can then serve only a cached height.
     */
    private RxEvo2FlyControllerImpl flyController;
    /**
     * Rx view of the camera, set in initCameraProduct. The private camera-stop helpers return
     * early while it is null.
     */
    private RxIxtetoBaseCamera rxIxtetoBaseCamera;

    /**
     * Counts consecutive failed attempts to enter the orbit mission, whether a false result or an
     * error. It goes back to 0 on success or once it passes 3.
     */
    private int retryCount;
    /**
     * Shared by all instances and used by getImageUrlPath to get the thumbnail base URLs.
     */
    private static IxtetoCameraDevice camProCamera;

    static {
        camProCamera = new IxtetoCamProCamera();
    }

    /**
     * The retry counter starts at 0. The product and camera are attached later through
     * setBaseProduct and initCameraProduct.
     */
    public TaskRecordReducer(ApplicationState applicationState
            , Set<CodecPresenter.CodecUi> uis) {
        this.retryCount = 0;
        this.applicationState = applicationState;
        this.mUis = uis;
    }

    /**
     * baseProduct must not be null, because getType is called on it whatever its class. An
     * Evo2Aircraft instance and an EVO_2 type both lead to the same fly-controller assignment, so
     * either check alone is enough.
     */
    public void setBaseProduct(BaseProduct baseProduct) {
        this.mProduct = baseProduct;
        if (mProduct instanceof Evo2Aircraft) {
            this.flyController = (RxEvo2FlyControllerImpl) this.mProduct.getFlyController().toRx();
        }

        // Types other than EVO_2 leave flyController unchanged, so a controller set by the
        // instanceof check above, or by an earlier call, stays in place.
        IxtetoProductType type = this.mProduct.getType();
        switch (type) {
            case EVO_2:
                this.flyController = (RxEvo2FlyControllerImpl) this.mProduct.getFlyController().toRx();
                break;
        }
    }

    /**
     * The argument and its ixtetoBaseCamera must be non-null because both are dereferenced first.
     * A camera model not named in the switch leaves the previous data source in place.
     */
    public void initCameraProduct(IxtetoCameraProduct ixtetoCameraProduct) {
        // The Rx camera is taken before the model switch, so it is set even when the data source
        // ends up null for an UNKNOWN camera.
        this.rxIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera.toRx();

        this.ixtetoCameraProduct = ixtetoCameraProduct;
        CameraProduct cameraProduct = this.ixtetoCameraProduct.cameraProduct;
        switch (cameraProduct) {
            // XT701 and XT712 share the same data source type. Every other named model gets its
            // own class.
            case XB015:
                this.cameraDataSourceImpl = new IxtetoXB015DataSourceImpl(ixtetoCameraProduct);
                break;
            case R12:
                this.cameraDataSourceImpl = new IxtetoR12DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT701:
            case XT712:
                this.cameraDataSourceImpl = new IxtetoXT701DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT705:
                this.cameraDataSourceImpl = new IxtetoXT705DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT706:
                this.cameraDataSourceImpl = new IxtetoXT706DataSourceImpl(ixtetoCameraProduct);
                break;
            case XT709:
                this.cameraDataSourceImpl = new IxtetoXT709DataSourceImpl(ixtetoCameraProduct);
                break;
            case UNKNOWN:
                this.cameraDataSourceImpl = null;
                break;
        }
    }

    /**
     * Step one of two. It prepares a one-shot video mission and, from onNext, calls
     * sendStartCommand to start it. Any onNext value, true or false, moves on to the start step. A
     * prepare error reports startShortVideoResult(false).
     */
    public void startShortVideo(ModuleType moduleType) {
        // With no usable product, ShortVideoUi listeners get startShortVideoResult(false) at once
        // and no mission is built.
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(true, false);
            return;
        }
        // The mission is built here, outside the runnable, so missionId goes up once per call even
        // when preparation later fails.
        final OneShotVideoMission shotVideoMission = getShortVideoMission(moduleType);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().prepareMission(shotVideoMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                sendStartCommand();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.e("SendCmdTimeout", "failure in sendPrepareMission " + e.getMessage());
                notifyResult(true, false);
            }
        }.execute();
    }

    /**
     * Step two of the short-video start. It runs from the prepare callback and checks the product
     * again, since mProduct may have been replaced in between. The start result reaches
     * ShortVideoUi listeners through notifyResult with isSend true.
     */
    private void sendStartCommand() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(true, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().startMission(null);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                notifyResult(true, aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                notifyResult(true, false);
            }
        }.execute();
    }

    /**
     * Cancels whatever mission the mission manager currently holds and reports through
     * stopShortVideoResult. The same cancel call is used by the tripod, timelapse and orbit stop
     * methods.
     */
    public void stopShortVideo() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().cancelMission();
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
                IxtetoLog.e("SendCmdTimeout", "failure in sendCancelMission");
            }
        }.execute();
    }

    /**
     * isSend picks the callback: true calls startShortVideoResult, false calls
     * stopShortVideoResult. For example, notifyResult(false, true) calls
     * stopShortVideoResult(true) on each ShortVideoUi. Listeners of other types are skipped.
     */
    private void notifyResult(boolean isSend, boolean isSuccess) {
        for (CodecPresenter.CodecUi ui : mUis) {
            if (ui instanceof CodecPresenter.ShortVideoUi) {
                if (isSend) {
                    ((CodecPresenter.ShortVideoUi) ui).startShortVideoResult(isSuccess);
                } else {
                    ((CodecPresenter.ShortVideoUi) ui).stopShortVideoResult(isSuccess);
                }
            }
        }
    }

    /**
     * Only videoType depends on the module. The other fields are fixed: hover when finished,
     * rotate speed 30 in direction 0, one cycle, move speed 0 and move distance 30.
     */
    private OneShotVideoMission getShortVideoMission(ModuleType moduleType) {
        missionId++;
        OneShotVideoMission shotVideoMission = OneShotVideoMission.createMission();
        shotVideoMission.missionId = missionId;
        shotVideoMission.missionType = MissionType.ONE_SHORT_VIDEO;
        shotVideoMission.finishedAction = WaypointFinishedAction.HOVER;
        shotVideoMission.videoType = getVideoType(moduleType);
        shotVideoMission.rotateSpeed = 30;
        shotVideoMission.rotateDirection = 0;
        shotVideoMission.cycles = 1;
        shotVideoMission.moveSpeed = 0;
        shotVideoMission.moveDistance = 30;
        return shotVideoMission;
    }

    /**
     * Maps the chosen shooting module to the mission's video type, for example MANEUVER_DART to
     * BOOMERANG and SURROUND_FOLLOW to CIRCLE_ROUND. Modules without a case get VideoType.UNKNOWN.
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
            default:
                return VideoType.UNKNOWN;
        }
    }

    public void pauseTaskRecord() {
    }

    public void startTaskRecord() {
    }

    public void stopTaskRecord() {
    }

    //====================Mission Tripod========================================

    public void startTripod(float horizontalSpeed, float verticalSpeed, float rotateSpeed) {
        // Without a usable product, each TripodUi gets startMissionResult(false) and no mission is
        // built. This path reports to TripodUi directly instead of through notifyResult.
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            for (CodecPresenter.CodecUi ui : mUis) {
                if (ui instanceof CodecPresenter.TripodUi) {
                    ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                }
            }
            return;
        }
        // The three speeds go into the mission before preparation. The start step then runs in
        // sendStartTripodOrImageStabilityCommand, which reports for both tripod and image
        // stability.
        final TripodMission tripodMission = TripodMission.createMission();
        tripodMission.missionType = MissionType.TRIPOD;
        tripodMission.horizontalSpeed = horizontalSpeed;
        tripodMission.verticalSpeed = verticalSpeed;
        tripodMission.rotateSpeed = rotateSpeed;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().prepareMission(tripodMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The start step follows any onNext value. The onError override only passes the
                // error to the base runnable, so a failed prepare produces no TripodUi callback.
                super.onNext(aBoolean);
                sendStartTripodOrImageStabilityCommand();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Same two-step flow as startTripod, but with an image-stability mission that sets only its
     * type. It shares the start helper, so its result also arrives as TripodUi.startMissionResult.
     */
    public void startImageStability() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            for (CodecPresenter.CodecUi ui : mUis) {
                if (ui instanceof CodecPresenter.TripodUi) {
                    ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                }
            }
            return;
        }
        final ImageStabilityMission imageStabilityMission = ImageStabilityMission.createMission();
        imageStabilityMission.missionType = MissionType.IMAGE_STABILITY;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().prepareMission(imageStabilityMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                sendStartTripodOrImageStabilityCommand();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Starts whichever tripod or image-stability mission was just prepared. Without a product it
     * returns with no callback at all, unlike the public entry points, which report false.
     */
    private void sendStartTripodOrImageStabilityCommand() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().startMission(null);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // The start result goes unchanged to every TripodUi. An error is reported as
                // false.
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).startMissionResult(aBoolean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).startMissionResult(false);
                    }
                }
            }
        }.execute();
    }

    /**
     * Pauses the active mission through the mission manager and reports to
     * TripodUi.pauseMissionResult. Without a product it goes through notifyResult(false, false),
     * so ShortVideoUi listeners get stopShortVideoResult(false) and TripodUi listeners get
     * nothing.
     */
    public void pauseTripodOrImageStabilityMission() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().pauseMission();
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
            }
        }.execute();

    }

    /**
     * Resumes the paused mission with a null argument and reports to TripodUi.resumeMissionResult.
     * The no-product path calls notifyResult, the same as pause.
     */
    public void resumeTripodOrImageStabilityMission() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().resumeMission(null);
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
            }
        }.execute();
    }

    /**
     * Cancels the active mission and reports to TripodUi.stopMissionResult. It uses the same
     * manager call as stopShortVideo, so which mission ends depends on what the manager holds, not
     * on this method's name.
     */
    public void stopTripodOrImageStabilityMission() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().cancelMission();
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
            }
        }.execute();
    }

    /**
     * Changes tripod speeds on the fly controller directly instead of through the mission manager.
     * It does nothing unless flyController was set, which only Evo2 products do.
     */
    public void setTripodParams(float horizontalSpeed, float verticalSpeed, float rotateSpeed) {
        if (this.flyController == null) {
            return;
        }
        // A fresh params object is filled per call and captured by the runnable, so overlapping
        // calls each send their own values.
        final TripodParams params = new TripodParams();
        params.horizontalSpeed = horizontalSpeed;
        params.verticalSpeed = verticalSpeed;
        params.rotateSpeed = rotateSpeed;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.flyController.setTripodParams(params);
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

    //==========Mission TimeLapse==============================================

    public void pauseTimelapse() {
        // Pauses the active mission and reports to TimelapsePhotoUi.pauseResult. Without a product
        // it calls notifyResult, which reaches ShortVideoUi listeners instead.
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("TimeLapse", " pauseTimelapse ");
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().pauseMission();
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
            }
        }.execute();
    }

    /**
     * Resumes the mission with a null argument and reports to TimelapsePhotoUi.resumeResult, false
     * on error.
     */
    public void resumeTimelapse() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("TimeLapse", " resumeTimelapse ");
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().resumeMission(null);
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
            }
        }.execute();
    }

    /**
     * Ends the timelapse by cancelling the manager's mission and reports to
     * TimelapsePhotoUi.stopResult.
     */
    public void stopTimelapse() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            notifyResult(false, false);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("TimeLapse", " stopTimelapse ");
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().cancelMission();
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
            }
        }.execute();
    }

    /**
     * Downloads the current mission; the downloaded value is passed to no listener. Only the
     * no-product path reports, giving ShortVideoUi listeners downloadMissionResult(null).
     */
    public void downloadMissionForMotionDelay() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            downloadMissionResult(null);
            return;
        }
        new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().downloadMission();
            }

            @Override
            public void onNext(IxtetoMission ixtetoMission) {
                super.onNext(ixtetoMission);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Every path ends in downloadMissionResult: the downloaded mission on success, and null when
     * there is no product or the download fails.
     */
    public void downloadMission() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            downloadMissionResult(null);
            return;
        }
        new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().downloadMission();
            }

            @Override
            public void onNext(IxtetoMission ixtetoMission) {
                super.onNext(ixtetoMission);
                downloadMissionResult(ixtetoMission);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                downloadMissionResult(null);
            }
        }.execute();
    }

    /**
     * Expects a OneShotVideoMission. The cast lets null through, but a downloaded mission of
     * another type throws ClassCastException once a ShortVideoUi is in the set.
     */
    private void downloadMissionResult(IxtetoMission ixtetoMission) {
        for (CodecPresenter.CodecUi ui : mUis) {
            if (ui instanceof CodecPresenter.ShortVideoUi) {
                ((CodecPresenter.ShortVideoUi) ui).downloadMissionResult((OneShotVideoMission) ixtetoMission);
            }
        }
    }

    /**
     * Returns the object held in ApplicationState, so the AVOIDANCE_SYSTEM updates made by
     * setSystemObstacleAvoidance show up in it.
     */
    public VisualSettingInfoData getVisualSetting() {
        return applicationState.getVisualSettingInfo();
    }

    /**
     * The guard reads the product type from applicationState, not mProduct. An EvoAircraft uses
     * its own fly controller, and any other product is cast to Evo2Aircraft, so the product must
     * be one of these two classes.
     */
    public void setSystemObstacleAvoidance(final boolean enable) {
        if (this.applicationState.getProductType() == null
                || this.applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (mProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) mProduct).getFlyController()
                            .toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                }

                return ((Evo2Aircraft) mProduct).getFlyController().toRx()
                        .setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The cached switch changes only when the device returns true, and before
                // listeners are called, so a TripodUi that reads getVisualSetting in its callback
                // already sees the new value.
                if (aBoolean) {
                    applicationState.getVisualSettingInfo().
                            setSetting(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                }

                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TripodUi) {
                        ((CodecPresenter.TripodUi) ui).setSystemObstacleAvoidanceResult(aBoolean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only RxException errors reach the UI. TripodUi listeners get false plus the
                // IxtetoError through onFailed.
                if (e instanceof RxException) {
                    for (CodecPresenter.CodecUi ui : mUis) {
                        if (ui instanceof CodecPresenter.TripodUi) {
                            ((CodecPresenter.TripodUi) ui).setSystemObstacleAvoidanceResult(false);
                            ui.onFailed(((RxException) e).getError());
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Sends speed as the motion-delay horizontal speed through the Evo2 fly controller and reports
     * to TimelapsePhotoUi.setSpeedResult. It returns silently when no fly controller is set.
     */
    public void setTimelapseParams(int rotateDirection, int rotateAngle, float speed) {
        if (this.flyController == null) {
            return;
        }
        final MotionDelayParams params = new MotionDelayParams();
        params.horizontalSpeed = speed;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.flyController.setMotionDelayParams(params);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).setSpeedResult(aBoolean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                for (CodecPresenter.CodecUi ui : mUis) {
                    if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                        ((CodecPresenter.TimelapsePhotoUi) ui).setSpeedResult(false);
                    }
                }
            }
        }.execute();
    }

    //===================Mission -- Modelc Orbit==================================

    public void enterModelcOrbit() {
        // Prepares a visual orbit mission and retries on failure. Without a product it returns
        // with no callback and leaves retryCount unchanged.
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        // Each call, including each retry, makes a new mission and replaces the field, so later
        // target, parameter and yaw calls go to the newest one.
        orbitMission = Evo2VisualOrbitMission.create();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager()
                        .toRx().prepareMission(orbitMission);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                IxtetoLog.debug_i("ModelcOrbit", " enter success " + aBoolean);
                // Retry trace for repeated false results: the counter goes 1, 2, 3 with a new
                // attempt each time, then 4 passes 3, so it is reset to 0 and no attempt follows.
                // That gives four attempts in all. Success at any point resets the counter to 0.
                if (aBoolean) {
                    retryCount = 0;
                } else {
                    retryCount++;
                    if (retryCount > 3) {
                        retryCount = 0;
                    } else {
                        enterModelcOrbit();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Errors share the counter with false results, so a mix such as error, false,
                // error, false also stops after the fourth attempt.
                retryCount++;
                if (retryCount > 3) {
                    retryCount = 0;
                } else {
                    enterModelcOrbit();
                }
                IxtetoLog.debug_i("ModelcOrbit", " enter failure " + e.getMessage());
            }
        }.execute();
    }

    /**
     * Starts the prepared orbit mission with a null argument. The result stays in the base
     * runnable handlers and no listener is called.
     */
    public void startModelcOrbit() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().startMission(null);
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
     * Pauses the orbit mission through the mission manager; no listener receives the result.
     */
    public void pauseModelcOrbit() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().pauseMission();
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
     * Resumes the orbit mission with a null argument; no listener receives the result.
     */
    public void resumeModelcOrbit() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().resumeMission(null);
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
     * Cancels the orbit mission. After any onNext value it calls makeCameraStatusIdle, so
     * recording or timelapse capture started during the orbit is stopped. An error leaves the
     * camera as it is.
     */
    public void cancelModelcOrbit() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager().toRx().cancelMission();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                makeCameraStatusIdle();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Ends the orbit by sending the STOP visual action to the orbit model through the fly
     * controller instead of cancelling via the mission manager. It runs only for Evo2Aircraft and
     * then stops the camera the same way as cancelModelcOrbit.
     */
    public void stopModelcOrbit() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (this.mProduct instanceof Evo2Aircraft) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((Evo2Aircraft) TaskRecordReducer.this.mProduct).getFlyController().toRx()
                            .setVisualSettingParams(VisualSettingSwitchblade.VISUAL_ORBIT_MODEL, VisualAction.STOP.getValue());
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    makeCameraStatusIdle();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * Downloads the current mission; the result reaches no listener and no field.
     */
    public void downloadModelcOrbit() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<IxtetoMission>() {
            @Override
            protected Observable<IxtetoMission> generateObservable() {
                return TaskRecordReducer.this.mProduct.getMissionManager()
                        .toRx().downloadMission();
            }

            @Override
            public void onNext(IxtetoMission ixtetoMission) {
                super.onNext(ixtetoMission);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Locks the orbit target on the mission from enterModelcOrbit. It runs on the calling thread,
     * unlike setModelcParams and resetOrbitYaw, and the callback drops both success and failure.
     */
    public void setTrackingGoalArea(TargetArea targetArea) {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (this.orbitMission != null) {
            this.orbitMission.lockTarget(targetArea, new CallbackWithNoParam() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                }
            });
        }
    }

    /**
     * setOrbitHeight receives speed, distance, modelVersion, direction, an order that differs from
     * this method's own parameter order. Keep that mapping if either signature changes. The call
     * runs through ThreadUtils.runOnNonUIThread.
     */
    public void setModelcParams(final int speed, final int distance, final RotateDirect direction, final int modelVersion) {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (this.orbitMission != null) {
            ThreadUtils.runOnNonUIThread(() -> TaskRecordReducer.this.orbitMission.setOrbitHeight(speed, distance, modelVersion, direction,
                    new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {

                        }
                    }));
        }
    }

    /**
     * Picks the camera stop from cached state. Timelapse mode with work state CAPTURE stops photo
     * taking, and RECORD or RECORD_PHOTO_TAKING stops video. For example, TIMELAPSE with RECORD
     * fails the first test and matches the second, so video recording is stopped. Any other state
     * does nothing.
     */
    public void makeCameraStatusIdle() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (applicationState.getMediaMode() == MediaMode.TIMELAPSE
                && applicationState.getWorkState() == WorkState.CAPTURE) {
            this.stopCameraTimelapse();
        } else if (applicationState.getWorkState() == WorkState.RECORD
                || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
            this.stopCameraVideoRecord();
        }
    }

    /**
     * Stops video recording on the Rx camera. The onNext override does not call super and drops
     * the result.
     */
    private void stopCameraVideoRecord() {

        if (this.rxIxtetoBaseCamera == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.rxIxtetoBaseCamera.stopRecordVideo();
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Ends a timelapse capture through stopTakePhoto. Only onNext is overridden, so errors go to
     * the base runnable's default handling.
     */
    private void stopCameraTimelapse() {

        if (this.rxIxtetoBaseCamera == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.rxIxtetoBaseCamera.stopTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }
        }.execute();
    }

    /**
     * Resets the orbit yaw on the held mission off the UI thread. Both callback outcomes are
     * dropped.
     */
    public void resetOrbitYaw() {
        if (this.mProduct == null || this.mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (this.orbitMission != null) {
            ThreadUtils.runOnNonUIThread(() -> TaskRecordReducer.this.orbitMission.resetOrbitYaw(new CallbackWithNoParam() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                }
            }));
        }
    }

    /**
     * Only a null product stops this method; an UNKNOWN type still goes on. A cached height above
     * 0 counts as already fetched, so 0 or a negative value triggers a device read.
     */
    public void fetchMaxHeight() {
        if (this.mProduct == null) {
            return;
        }

        if (this.applicationState.getMaxFlyHeight() > 0.0f) {
            // 读取缓存
            for (BaseUiController.Ui ui : mUis) {
                // Only the first ModelCOrbitUi in the set is shown the height, because of the
                // break.
                if (ui instanceof CodecPresenter.ModelCOrbitUi) {
                    ((CodecPresenter.ModelCOrbitUi) ui).showMaxHeight(applicationState.getMaxFlyHeight());
                    break;
                }
            }
            return;
        }

        // The cache check comes before this one, so a product without an Evo2 fly controller can
        // still show a height cached earlier.
        if (this.flyController == null) {
            return;
        }

        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return flyController.getMaxHeight();
            }

            @Override
            public void onNext(Float aFloat) {
                super.onNext(aFloat);
                // The fetched height is cached before listeners run. A returned 0 is stored but
                // fails the above-0 test, so the next call reads from the device again.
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
     * SD_CARD uses the camera's thumbnail URL and any other save location uses the FMC thumbnail
     * URL. The query is joined as plain text, with no encoding. For example, path "a/b.jpg" and
     * type 1 give the base URL followed by "?path=a/b.jpg&type=1".
     */
    public String getImageUrlPath(String path, int type) {
        SaveLocation saveLocation = this.applicationState.getSaveLocation();
        return (saveLocation == SaveLocation.SD_CARD ?
                camProCamera.getUrlThumb() : camProCamera.getFMCUrlThumb()) + "?path=" + path + "&type=" + type;
    }

    public PhotoFormat getPhotoFormat() {
        // Falls back to UNKNOWN only when the constructor was given a null applicationState.
        return this.applicationState == null ? PhotoFormat.UNKNOWN : this.applicationState.getPhotoFormat();
    }

    public int getDigitalZoomScale() {
        return this.applicationState.getDigitalZoomScale();
    }

    /**
     * Needs both a data source from initCameraProduct and a known camera product type in
     * applicationState, since the two are set separately. Either one missing returns with no
     * callback.
     */
    public void setDigitalZoomScale(final int value) {
        if (this.cameraDataSourceImpl == null) {
            return;
        }

        CameraProduct product = this.applicationState.getCameraProductType();
        if (product == CameraProduct.UNKNOWN) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return TaskRecordReducer.this.cameraDataSourceImpl.setDigitalZoomScale(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only the first TaskRecordUi is notified. The accepted zoom scale is cached in
                // applicationState inside that same branch, so with no TaskRecordUi in the set the
                // cache keeps its old value.
                for (BaseUiController.Ui ui : mUis) {
                    if (ui instanceof CodecPresenter.TaskRecordUi) {
                        ((CodecPresenter.TaskRecordUi) ui).onSetDigitalZoomScaleResult(value, aBoolean, null);
                        if (Boolean.TRUE.equals(aBoolean)) {
                            applicationState.
                                    setDigitalZoomScale(value);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only an RxException carries an IxtetoError to report. Any other throwable
                // produces no UI callback.
                if (e instanceof RxException) {
                    for (BaseUiController.Ui ui : mUis) {
                        if (ui instanceof CodecPresenter.TaskRecordUi) {
                            ((CodecPresenter.TaskRecordUi) ui).onSetDigitalZoomScaleResult(value, false, ((RxException) e).getError());
                            ui.onFailed(((RxException) e).getError());
                            break;
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Reads the cached resolution and frame rate from applicationState without asking the camera.
     */
    public VideoResolutionAndFps getVideoResolutionAndFps() {
        return this.applicationState.getVideoResolutionAndFps();
    }

    /**
     * {0, 0} stands for no zoom range when no camera data source is set. Otherwise the data source
     * supplies the range.
     */
    public int[] getDigitalZoomScaleRange() {
        return cameraDataSourceImpl == null ? new int[]{0, 0} : cameraDataSourceImpl.getDigitalZoomScaleRange();
    }
}
