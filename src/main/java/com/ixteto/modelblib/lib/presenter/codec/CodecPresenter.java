/*
 * Connects the drone app's camera-feed screens to a set of reducers that talk to the aircraft and
 * the camera. Each registered Ui is matched by its interface to a request object in
 * createDataRequests. The Ui then calls that request to read shared ApplicationState or to pass a
 * command to a reducer. The constructor builds every reducer with the same ApplicationState and Ui
 * list, init hands them the connected product, and initCamera hands them the camera and picks the
 * model-specific timelapse reducer. All requests share the presenter's current video view size,
 * which only CodecDecoderRequest.updateCodecViewSize changes.
 */
package com.ixteto.modelblib.lib.presenter.codec;

import android.util.Pair;

import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingAction;
import com.ixteto.common.camera.visual.TrackingArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.mission.evo.OneShotVideoMission;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitRealTimeInfo;
import com.ixteto.common.mission.evo2.MotionDelayType;
import com.ixteto.common.mission.evo2.RotateDirect;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraTimelapseReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CodecMissionTrackingReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701CameraTimelapseReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705.XT705CameraTimelapseReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706CameraTimelapseReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709.XT709CameraTimelapseReducer;
import com.ixteto.modelblib.lib.domain.model.codec.CodecReducer;
import com.ixteto.modelblib.lib.domain.model.codec.DynamicTrackingReducer;
import com.ixteto.modelblib.lib.domain.model.codec.GestureRecognitionReducer;
import com.ixteto.modelblib.lib.domain.model.codec.PanoramicReducer;
import com.ixteto.modelblib.lib.domain.model.codec.ShortVideoReducer;
import com.ixteto.modelblib.lib.domain.model.codec.TaskRecordReducer;
import com.ixteto.modelblib.lib.domain.model.codec.ViewPointReducer;
import com.ixteto.modelblib.lib.domain.model.codec.VisualWarningNotificationObject;
import com.ixteto.modelblib.lib.domain.model.device.camera.BaseCameraAndGimbalHardware;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.newMission.model.CameraEditBean;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraEditType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.dsp.rx.RxIxtetoDsp;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

/**
 * The generic parameters tie each registered Ui to CodecUi and each request to CodecRequest. The
 * base class supplies the Ui list returned by getUis and the mAbsListenerExecutor field that the
 * constructor fills in. The inner request classes are non-static, so each request reads the
 * presenter's reducers and view size live rather than keeping copies.
 */
public class CodecPresenter extends BaseUiController<CodecPresenter.CodecUi, CodecPresenter.CodecRequest> {
    private final String TAG = "CodecPresenter";
    /**
     * The same instance is given to every reducer and read directly by most request getters, so a
     * request always reports the latest aircraft and camera state rather than a snapshot.
     */
    private final ApplicationState applicationState;
    /**
     * Serves CodecGestureRequest, CodecDecoderRequest and AvoidanceDataRequest, and is exposed to
     * other callers through getCodecReducer.
     */
    private CodecReducer codecReducer;

    /**
     * Drives DynamicTrackingRequest and also supplies the visual settings that ViewpointRequest
     * returns.
     */
    private DynamicTrackingReducer trackingReducer;
    /**
     * Serves the anonymous requests built for CameraNewUi and MissionCameraUi, which keeps their
     * tracking and camera editing apart from trackingReducer.
     */
    private CodecMissionTrackingReducer missionTrackingReducer;

    private ViewPointReducer viewPointReducer;

    /**
     * Shared by ShortVideoRequest, TimelapseRequest, ModelCOrbitRequest and TripodRequest, so
     * short video, orbit, timelapse and tripod commands all go through this one object.
     */
    private ShortVideoReducer mShortVideoReducer;

    private GestureRecognitionReducer mGestureRecognitionReducer;

    /**
     * Set by initCamera to the camera last passed in; rxIxtetoBaseCamera just below is the
     * reactive view of the same camera.
     */
    private IxtetoCameraProduct mCameraProduct;

    private RxIxtetoBaseCamera rxIxtetoBaseCamera;

    /**
     * Assigned only by init, and only for EVO and EVO_2 products; it stays null until such a
     * product connects, which is why setAppBroadCast checks its type before use.
     */
    private RxIxtetoDsp rxDsp;

    private PanoramicReducer mPanoramicReducer;

    private TaskRecordReducer mTaskRecordReducer;

    /**
     * Starts as the XT701 variant from the constructor and is swapped by initCamera for the model
     * that matches the connected camera. TimelapseRequest's interval, duration, speed and fetch
     * calls all land here.
     */
    private CameraTimelapseReducer timelapseReducer;

    /**
     * Width and height default to 1280x720 until CodecDecoderRequest.updateCodecViewSize reports
     * the real view size. Every request returns these from getCodecViewWidth and
     * getCodecViewHeight, and the gesture request passes them along with touch points to
     * codecReducer.
     */
    private int mCodecViewWidth = 1280;
    private int mCodecViewHeight = 720;
    /**
     * Created once and given to each timelapse reducer that initCamera builds, so a new reducer
     * after a camera change still works on the same state manager.
     */
    private CameraStateManager mCameraStateManager;

    /**
     * Every reducer receives the same ApplicationState and the base class's Ui list, so the
     * reducers can reach the Uis registered later through that list. mAbsListenerExecutor is set
     * to a CodecListenerEvoExecutor here; destroy and AvoidanceDataRequest cast it back to that
     * type, and those casts hold because nothing else in this class assigns the field.
     */
    public CodecPresenter(ApplicationState applicationState) {
        this.applicationState = applicationState;
        this.trackingReducer = new DynamicTrackingReducer(applicationState, getUis());
        this.missionTrackingReducer = new CodecMissionTrackingReducer(applicationState, getUis());
        this.codecReducer = new CodecReducer(applicationState, getUis());
        this.viewPointReducer = new ViewPointReducer(applicationState, getUis());
        this.mAbsListenerExecutor = new CodecListenerEvoExecutor(getUis(), applicationState);
        this.mShortVideoReducer = new ShortVideoReducer(applicationState, getUis());
        this.mGestureRecognitionReducer = new GestureRecognitionReducer(applicationState, getUis());
        mCameraStateManager = new CameraStateManager(applicationState);
        // Gives TimelapseRequest a working reducer even before any camera has connected;
        // initCamera may replace it.
        this.timelapseReducer = new XT701CameraTimelapseReducer(mCameraStateManager,getUis(), applicationState);
        this.mTaskRecordReducer=new TaskRecordReducer(applicationState,getUis());
        this.mPanoramicReducer=new PanoramicReducer(applicationState,getUis());
    }

    /**
     * Picks a request by testing the Ui against each interface in turn and returning on the first
     * match. The order of the tests therefore matters for a Ui that implements several interfaces.
     * For example, a Ui that is both a CodecDecoderUi and a CodecGestureUi gets only a
     * CodecDecoderRequest. A CodecUi that matches none of the listed interfaces gets null.
     */
    @Override
    protected CodecRequest createDataRequests(CodecUi data) {

        if (data instanceof CodecDecoderUi) {
            return new CodecDecoderRequest();
        } else if (data instanceof CodecGestureUi) {
            return new CodecGestureRequest();
        } else if (data instanceof DynamicTrackingUi) {
            return new DynamicTrackingRequest();
        } else if (data instanceof ViewpointUi) {
            return new ViewpointRequest();

        } else if (data instanceof AvoidanceUi) {
            return new AvoidanceDataRequest();

        } else if (data instanceof ShortVideoUi) {
            return new ShortVideoRequest();

        } else if (data instanceof TripodUi) {
            return new TripodRequest();

        } else if (data instanceof GestureRecognitionUi) {
            return new GestureRecognitionRequest();
        } else if (data instanceof CameraNewUi) {
            // The tracking calls in this request go to missionTrackingReducer, while
            // DynamicTrackingRequest sends the same kinds of calls to trackingReducer.
            return new CameraNewDataRequest() {
                @Override
                public boolean isConnect() {
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }

                @Override
                public boolean isCameraInitialized() {
                    // True only when a known camera type and a camera object are both present;
                    // either one missing gives false.
                    return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
                }

                @Override
                public int getCodecViewWidth() {
                    return mCodecViewWidth;
                }

                @Override
                public int getCodecViewHeight() {
                    return mCodecViewHeight;
                }

                @Override
                public void setRealTimeInfoListener(boolean isListen) {
                    // Passing true registers the real-time execution listener on the mission
                    // reducer, and false removes it. Only this method guards against a null
                    // reducer; the other overrides call it directly.
                    if (missionTrackingReducer != null) {
                        if (isListen) {
                            missionTrackingReducer.setRealTimeExecuteListener();
                        } else {
                            missionTrackingReducer.removeRealTimeExecuteListener();
                        }
                    }
                }

                @Override
                public void setVisualFollowMode(DynamicTrackMode visualFollowMode) {
                    missionTrackingReducer.setVisualFollowMode(visualFollowMode);
                }

                @Override
                public void startTracking() {
                    missionTrackingReducer.startTracking();
                }

                @Override
                public void prepareTracking() {
                    missionTrackingReducer.prepareTracking();
                }

                @Override
                public void setTrackingAction(TrackingAction action) {
                    missionTrackingReducer.setTrackingAction(action);
                }

                @Override
                public void setTrackingGoalArea(TrackingTarget trackTarget) {
                    missionTrackingReducer.setTrackingGoalArea(trackTarget);
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public CameraProduct getCameraType() {
                    return applicationState.getCameraProductType();
                }

                @Override
                public void cancelTracking() {
                    missionTrackingReducer.cancelTracking();
                }
            };
        } else if (data instanceof MissionCameraUi) {
            // Built for MissionCameraUi screens. It reads and writes mission camera and gimbal
            // settings through missionTrackingReducer.
            return new Xt701NewCameraDataRequest() {
                @Override
                public boolean isConnect() {
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }


                @Override
                public int getCodecViewWidth() {
                    return mCodecViewWidth;
                }

                @Override
                public int getCodecViewHeight() {
                    return mCodecViewHeight;
                }

                @Override
                public void showCameraEditType(CameraEditType cameraEditType) {
                    missionTrackingReducer.showCameraEditType(cameraEditType);
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public void fetchGimbal() {
                    // The current gimbal angle held in ApplicationState is what goes to
                    // missionTrackingReducer.fetchGimbal.
                    int delayDuration = applicationState.getGimbalAngle();
                    missionTrackingReducer.fetchGimbal(delayDuration);
                }

                @Override
                public void fetchCameraParams() {
                    missionTrackingReducer.fetchCameraParams();
                }

                @Override
                public void fetchPhotoSizeParams() {
                    missionTrackingReducer.fetchPhotoSizeParams();
                }

                @Override
                public void fetchVideoFormatParams() {
                    missionTrackingReducer.fetchVideoFormatParams();
                }

                @Override
                public void setCameraGimbalAngle(int angle) {
                    if(missionTrackingReducer!=null){
                        missionTrackingReducer.setCameraGimbalAngle(angle);
                    }

                }

                @Override
                public void setCameraParam(CameraCmdModeEnum item, String param) {
                   if(missionTrackingReducer!=null){
                       // Each call builds a new CameraSettingData from the enum's value() and the
                       // raw string parameter, then sends it to the mission reducer. When the
                       // reducer is null, the call does nothing.
                       CameraSettingData cameraSettingData=new CameraSettingData();
                       cameraSettingData.setParameter(param);
                       cameraSettingData.setItem(item.value());
                       missionTrackingReducer.setCameraParamForMission(cameraSettingData);
                   }

                }

                @Override
                public boolean isCameraInitialized() {
                    return false;
                }
            };
        } else if (data instanceof TimelapsePhotoUi) {
            return new TimelapseRequest();

        } else if (data instanceof ModelCOrbitUi) {
            return new ModelCOrbitRequest();

        }
        else if (data instanceof TaskRecordUi) {
            return new TaskRecordRequest();
        }
        else if (data instanceof PanoramicPhotoUi){
            return new PanoramicRequest();
        }
        // Reached when no interface above matches; the caller receives null instead of a request.
        return null;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        // Only EVO and EVO_2 products set rxDsp, each through a cast that matches the type just
        // switched on. Any other product type leaves rxDsp as it was, which may be null or the DSP
        // of an earlier aircraft.
        switch (baseProduct.getType()) {
            case EVO:
                EvoAircraft evoAircraft = (EvoAircraft) baseProduct;
                rxDsp = evoAircraft.getDsp().toRx();
                break;
            case EVO_2:
                Evo2Aircraft evo2Aircraft = (Evo2Aircraft) baseProduct;
                rxDsp = evo2Aircraft.getDsp().toRx();
                break;
        }
        // Four reducers get the product through init, while short video and panoramic get it
        // through setBaseProduct. The task record and timelapse reducers are not given the product
        // here; they receive only the camera in initCamera.
        this.trackingReducer.init(baseProduct);
        this.missionTrackingReducer.init(baseProduct);
        this.codecReducer.init(baseProduct);
        this.viewPointReducer.init(baseProduct);

        this.mGestureRecognitionReducer.init(baseProduct);
        mShortVideoReducer.setBaseProduct(baseProduct);
        mPanoramicReducer.setBaseProduct(baseProduct);
        // Runs after codecReducer.init, so the gimbal angle range is refreshed against the product
        // that was just passed in.
        codecReducer.refreshGimbalAngleRange();


    }

    /**
     * Called when a camera connects or changes. super.initCamera runs first, so the base class
     * knows the camera before any reducer or Ui reacts. cameraProduct.ixtetoBaseCamera must be
     * non-null here, because toRx() is called on it directly.
     */
    @Override
    public void initCamera(IxtetoCameraProduct cameraProduct) {
        super.initCamera(cameraProduct);
        mCameraProduct = cameraProduct;
        rxIxtetoBaseCamera = cameraProduct.ixtetoBaseCamera.toRx();
        // Every reducer that needs the camera gets it before the Uis are told about the change
        // below, so a Ui that reacts by querying a request sees reducers already bound to the new
        // camera.
        this.codecReducer.initCameraProduct(cameraProduct);
        this.missionTrackingReducer.initCameraProduct(cameraProduct);
        this.trackingReducer.initCameraProduct(cameraProduct);
        this.viewPointReducer.initCameraProduct(cameraProduct);
        this.mGestureRecognitionReducer.initCameraProduct(cameraProduct);
        this.mShortVideoReducer.initCameraProduct(cameraProduct);
        this.mTaskRecordReducer.initCameraProduct(cameraProduct);
        this.mPanoramicReducer.initCameraProduct(cameraProduct);
        //reset cameraTypeChange
        for (Ui ui : getUis()) {
            // Only gesture and decoder Uis are notified. Because of the else-if, a Ui that
            // implements both interfaces gets only the gesture callback.
            if (ui instanceof CodecGestureUi) {
                ((CodecGestureUi) ui).onCameraProductChanged();
            } else if (ui instanceof CodecDecoderUi) {
                ((CodecDecoderUi) ui).onCameraProductChanged();
            }
        }

        //init CameraTimelapseReducer
        switch (cameraProduct.cameraProduct) {
            // XT701 and XT712 share one reducer class. Each listed camera type creates a fresh
            // reducer and drops the previous one. Camera types not listed keep whichever reducer
            // was chosen last, which is the XT701 one from the constructor if no listed camera has
            // connected yet.
            case XT701:
            case XT712:
                timelapseReducer = new XT701CameraTimelapseReducer(mCameraStateManager, getUis(), applicationState);
                break;

            case XT705:
                timelapseReducer = new XT705CameraTimelapseReducer(mCameraStateManager,getUis(), applicationState);
                break;

            case XT709:
                timelapseReducer = new XT709CameraTimelapseReducer(mCameraStateManager,getUis(), applicationState);
                break;
            case XT706:
                timelapseReducer = new XT706CameraTimelapseReducer(mCameraStateManager,getUis(), applicationState);
                break;
        }
        // initReducer runs on the current reducer, so a reducer kept from an earlier camera is
        // also re-initialised with the new camera.
        if(timelapseReducer!=null){
            timelapseReducer.initReducer(cameraProduct);
        }
    }

    /**
     * Shuts down only the listener executor; the reducers and Uis are left as they are.
     */
    @Override
    public void destroy() {
        ((CodecListenerEvoExecutor)mAbsListenerExecutor).destroy();
    }

    /**
     * Serves viewpoint flight screens. Control calls are forwarded to viewPointReducer, visual
     * settings come from trackingReducer, and flight status values are read from ApplicationState
     * at the time of each call.
     */
    public class ViewpointRequest implements CodecRequest {

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        /**
         * startPrepare, enter and exit each forward to viewPointReducer with no state kept in the
         * request. Any required order between them is enforced by the reducer.
         */
        public void startPrepare() {
            viewPointReducer.startPrepare();
        }

        public void enter() {
            viewPointReducer.enterViewpoint();
        }

        public void exit() {
            viewPointReducer.exit();
        }

        public void setObstacleAvoidance(boolean isEnable) {

            viewPointReducer.setViewpointObstacleAvoidance(isEnable);
        }

        /**
         * The screen coordinates go to the reducer exactly as given. They are not combined with
         * the view size here, unlike the gesture request's metering calls.
         */
        public void getSkylinePositionData(int x, int y) {
            viewPointReducer.getSkylinePositionData(x,y);
        }

        public void setSystemObstacleAvoidance(boolean enable) {
            viewPointReducer.setSystemObstacleAvoidance(enable);
        }

        /**
         * Passing true asks viewPointReducer to pause the running visual task, and false asks it
         * to resume.
         */
        public void pauseVisualTask(boolean pause) {
            viewPointReducer.pauseVisualTask(pause);

        }

        public Float getHorizontalSpeed() {
            return viewPointReducer.getHorizontalSpeed();
        }

        public VideoResolution getCameraVideoResolution() {

            return viewPointReducer.getCameraVideoResolution();
        }

        public boolean isGoingHome() {
            return viewPointReducer.isGoingHome();
        }

        public MediaMode getCameraMediaMode() {
            return viewPointReducer.getCameraMediaMode();
        }

        public PhotoAspectRatio getPhotoAspectRatio() {
            return viewPointReducer.getPhotoAspectRatio();
        }

        public void cancelViewPoint() {
            viewPointReducer.cancelViewPoint();
        }

        /**
         * Two overloads: one sends a full rectangle (x, y, width, height), the other only a point;
         * both pass the values through unchanged.
         */
        public void startViewPointCoord(float x, float y, float width, float height) {
            viewPointReducer.startViewPointCoord(x, y, width, height);
        }

        public void startViewPointCoord(float x, float y) {
            viewPointReducer.startViewPointCoord(x, y);
        }

        public void setResolutionAngle() {
            viewPointReducer.setResolutionAngle();
        }

        public void setViewPointModeEnable(boolean isEnable) {
            viewPointReducer.setViewpointMode(isEnable);
        }

        /**
         * Comes from trackingReducer rather than viewPointReducer, so both the viewpoint and
         * dynamic-tracking screens read the same visual settings object.
         */
        public VisualSettingInfoData getVisualSetting() {

            return trackingReducer.getVisualSetting();
        }

        public void setViewPointSpeed(float speed) {
            viewPointReducer.setViewPointSpeed(speed);
        }

        /**
         * Sends the warning as a VISUAL_WARNING_UPDATE notification. The hide method below sends
         * the same notification type with null, which listeners treat as the way to clear it.
         */
        public void showVisualWarningInfoText(VisualWarningNotificationObject notificationObject) {
            PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, notificationObject);
        }

        public void hideVisualWarningInfoText() {
            PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, null);
        }

        public BaseCameraAndGimbalHardware getCameraAndGimbalHardware(){
            return applicationState.getCameraAndGimbalHardware();
        }

        public IxtetoProductType getIxtetoProductType(){
            return applicationState.getProductType();
        }

        public RCMatchingState getRCMatchingState(){
            return applicationState.getRCMatchingState();
        }
        /**
         * True only when a fly mode is known and its numeric value is at least TAKEOFF's value. So
         * the result depends on the enum values being ordered by flight stage. A null fly mode
         * gives false.
         */
        public boolean isTakeOff(){
            FlyMode flyModeEvent = applicationState.getFlyMode();
            return !(flyModeEvent == null || flyModeEvent.getValue() < FlyMode.TAKEOFF.getValue());
        }
        public BatteryWarning getBatteryWarning(){
            return applicationState.getBatteryWarning();
        }
        /**
         * Maps a missing fly mode to FlyMode.UNKNOWN so callers never receive null from this
         * request.
         */
        public FlyMode getFlyMode(){
            return applicationState.getFlyMode() != null ? applicationState.getFlyMode() : FlyMode.UNKNOWN;
        }
        public RemoteControllerCommandStickMode getRemoteStickMode(){
            // Reports UNKNOWN when no aircraft setting state has arrived yet; otherwise it returns
            // the stick mode stored in that state.
            return applicationState.getAircraftSettingState() == null ? RemoteControllerCommandStickMode.UNKNOWN : applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
        }

        public void setVisualResolution() {
            viewPointReducer.setVisualResolution();
        }
    }

    /**
     * Serves dynamic-tracking screens. Tracking control goes to trackingReducer, flight status is
     * read from ApplicationState, and DSP broadcasts go through rxDsp.
     */
    public class DynamicTrackingRequest implements CodecRequest {
        private static final String TAG = "DynamicTrackingRequest";

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        /**
         * Taken from trackingReducer, whereas getCameraProductType below reads ApplicationState.
         */
        public IxtetoProductType getProductType() {
            return trackingReducer.getProductType();
        }

        public CameraProduct getCameraProductType(){
            return applicationState.getCameraProductType();
        }

        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        /**
         * prepareTracking, startTracking and setRealTimeInfoListener skip the call when
         * trackingReducer is null. The later methods call it without a check.
         */
        public void prepareTracking() {
            if (trackingReducer != null) {
                trackingReducer.prepareTracking();
            }

        }

        public void startTracking() {
            if (trackingReducer != null) {
                trackingReducer.startTracking();
            }
        }

        public void setRealTimeInfoListener(boolean isListen) {
            if (trackingReducer != null) {
                // true registers the reducer's real-time execution listener; false removes it.
                if (isListen) {
                    trackingReducer.setRealTimeExecuteListener();
                } else {
                    trackingReducer.removeRealTimeExecuteListener();
                }
            }
        }

        public VisualSettingInfoData getVisualSetting() {
            return trackingReducer.getVisualSetting();
        }

        public void setTrackingGoalArea(TrackingTarget trackTarget) {
            trackingReducer.setTrackingGoalArea(trackTarget);
        }

        public void cancelTracking() {
            trackingReducer.cancelTracking();
        }

        public void setVisualFollowMode(DynamicTrackMode visualFollowMode) {
            trackingReducer.setVisualFollowMode(visualFollowMode);
        }

        public void setVisualBackwardsFlight(boolean reverse) {
            trackingReducer.setVisualBackwardsFlight(reverse);
        }

        public void setObstacleAvoidance(boolean isEnable) {
            trackingReducer.setDynamicTrackObstacleAvoidance(isEnable);

        }

        public void setSystemObstacleAvoidance(boolean enable) {
            trackingReducer.setSystemObstacleAvoidance(enable);
        }

        /**
         * Forwards to the reducer's general pauseVisualTask, passing true to pause and false to
         * resume.
         */
        public void pauseDynamicTrack(boolean pause) {
            trackingReducer.pauseVisualTask(pause);

        }

        public void setTrackingModeEnable(boolean enabled) {
            trackingReducer.setTrackingModeEnable(enabled);
        }

        public void setTrackingAction(TrackingAction action) {
            trackingReducer.setTrackingAction(action);
        }

        /**
         * Height, speed and zoom values pass through unchanged; no range check happens in this
         * request.
         */
        public void adjustHeight(int height) {
            trackingReducer.adjustHeight(height);
        }

        public void adjustSpeed(int speed) {
            trackingReducer.adjustSpeed(speed);
        }

        public void adjustZoom(int zoom) {
            trackingReducer.adjustZoom(zoom);

        }

        public void adjustRotateLeft() {
            trackingReducer.adjustRotateLeft();
        }

        public void adjustRotateRight() {
            trackingReducer.adjustRotateRight();
        }

        public void showVisualWarningInfoText(VisualWarningNotificationObject notificationObject) {
            PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, notificationObject);
        }

        public void hideVisualWarningInfoText() {
            PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, null);
        }

        public boolean isTakeOff() {
            FlyMode flyModeEvent = applicationState.getFlyMode();
            // Uses the same threshold as ViewpointRequest.isTakeOff: null or any mode below
            // TAKEOFF gives false. Here the fly mode and the result are also logged on every call.
            boolean isTakeOff=!(flyModeEvent == null || flyModeEvent.getValue() < FlyMode.TAKEOFF.getValue());
            IxtetoLog.d(TAG,"isTakeOff "+flyModeEvent+" "+isTakeOff);
            return isTakeOff;

        }

        public FlyMode getFlyMode() {
            return applicationState.getFlyMode() != null ? applicationState.getFlyMode() : FlyMode.UNKNOWN;
        }

        public BatteryWarning getBatteryWarning(){
            return applicationState.getBatteryWarning();
        }

        /**
         * Answered by trackingReducer. CodecGestureRequest.isGoingHome instead works it out from
         * the fly mode in ApplicationState.
         */
        public boolean isGoingHome() {
            return trackingReducer.isGoingHome();
        }

        /**
         * Exact match against FlyMode.LANDING; a missing fly mode gives false.
         */
        public boolean isLanding() {
            if (applicationState.getFlyMode() == null) {
                return false;
            }
            return applicationState.getFlyMode().equals(FlyMode.LANDING);
        }

        public RCMatchingState getRCMatchingState() {
            return applicationState.getRCMatchingState();
        }

        public AppAction getAppAction() {
            return applicationState.getAppAction();
        }

        public RemoteControllerCommandStickMode getRemoteStickMode(){
            return applicationState.getAircraftSettingState() == null ? RemoteControllerCommandStickMode.UNKNOWN : applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
        }

        /**
         * Sends only when rxDsp is an RxEvoDsp, which the instanceof test also rules out for null.
         * Otherwise the action is dropped without an error or a callback.
         */
        public void setAppBroadCast(AppAction action, AppActionParam param) {
            if(rxDsp!=null&&rxDsp instanceof RxEvoDsp){
            ((RxEvoDsp) rxDsp).setSynMsgBroadcast(action, param);}
        }
    }

    /**
     * The common contract every request meets: connection state, camera readiness and the shared
     * codec view size. Each implementation answers from the outer presenter's fields.
     */
    public interface CodecRequest {

        boolean isConnect();

        boolean isCameraInitialized();

        int getCodecViewWidth();

        int getCodecViewHeight();
    }

    /**
     * Serves obstacle-avoidance screens. It toggles radar through the listener executor and sends
     * landing and avoidance-shutdown commands through codecReducer.
     */
    public class AvoidanceDataRequest implements CodecRequest {

        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        public ApplicationState getApplicationState() {
            return applicationState;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        public void testAvoidanceRadarEnable(boolean enable) {
            // Acts only while the product type is UNKNOWN; once a product is connected the call
            // does nothing.
            if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                ((CodecListenerEvoExecutor) mAbsListenerExecutor).testAvoidanceRadar(enable);
            }
        }

        public void setAvoidanceRadarEnable(boolean enable) {
            // Acts only while a product is connected; otherwise the request is ignored and no
            // result is reported.
            if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                ((CodecListenerEvoExecutor) mAbsListenerExecutor).setAvoidanceRadarEnable(enable);
            }
        }

        public boolean isRadarMapEnable() {
            return applicationState.getVisualSettingInfo().isRadarMapEnable();
        }

        public void setVisualLanding(boolean isCanLand) {
            IxtetoLog.debug_i(TAG, "set visual land  : " + isCanLand);
            // The visual-landing flag is sent first and landing(false) second; cancelLand below
            // calls landing(true). What the boolean means is decided inside codecReducer.
            codecReducer.setVisualLanding(isCanLand);
            codecReducer.landing(false);

        }

        public void cancelLand() {
            codecReducer.landing(true);
        }


        public void closeAvoidanceVisual() {
            // Turns off the avoidance system first and then the visual radar, in two separate
            // reducer calls.
            codecReducer.closeAvoidanceSystem();
            codecReducer.closeAvoidVisualRadar();

        }

        public void showVisualWarningInfoText(VisualWarningNotificationObject notificationObject) {
            PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, notificationObject);
        }

        public void hideVisualWarningInfoText() {
            PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, null);
        }

        /**
         * Returns the raw value, which may be null, unlike the requests that map a missing fly
         * mode to UNKNOWN.
         */
        public FlyMode getFlyMode(){
            return applicationState.getFlyMode();
        }
    }

    /**
     * Callbacks for viewpoint screens. onCodecViewSizeChanged is invoked from
     * CodecDecoderRequest.updateCodecViewSize; the other callbacks are reached through the Ui list
     * the reducers hold.
     */
    public interface ViewpointUi extends CodecUi {
        void onVisualMainFlyMode(VisualMainFlyMode mode);

        void updateSkylinePosition(SkylinePositionData data);

        void onUpdateGps(int gpsNum);

        void onSetViewpointCoordResult(boolean isEnterSuccess, float visualSpeed, IxtetoError error);

        void onVisualWarningUpdate(VisualWarningInfo warningInfo);

        void setObstacleAvoidanceResult(boolean result);

        void setSystemObstacleAvoidanceResult(boolean result);

        void setPauseViewpointResult(boolean pauseAreaAvoidance, boolean currentPauseStatus);

        void viewPointEnterResult(Boolean result, Object error);

        void viewPointExitResult(Boolean result, Object error);


        void setViewPointStartResult(boolean success, IxtetoError error);

        void notifyGimbalAngle(float gimbalAngle);

        void onBatteryWarning(EvoBatteryInfo evoBatteryInfo);

        void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent event);

        void setViewPointModeEnableResult(boolean isEnable,float resultSpeed,IxtetoError error);

        void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo);

        void updateViewPointArea(ViewPointTargetArea targetArea);

        void onCodecViewSizeChanged();

    }

    /**
     * Callbacks for obstacle-avoidance screens. onVisualWarningUpdate is overloaded for a single
     * warning and for the full visual settings.
     */
    public interface AvoidanceUi extends CodecUi {
        void onAvoidanceFrontRadarInfoUpdate(IxtetoProductType productType, AvoidanceRadarInfo evoFlyControllerInfo);

        void onBatteryWarning(BatteryWarning batteryWarning);

        void onVisualWarningUpdate(VisualWarningInfo warningInfo);

        void onVisualWarningUpdate(VisualSettingInfo visualSettingInfo);
    }

    /**
     * onCameraProductChanged is called from initCamera after every reducer has the new camera.
     */
    public interface CodecDecoderUi extends CodecUi {
        void onHistogramDataUpload(int[] histogramData);

        void onCameraProductChanged();
    }

    /**
     * Callbacks for the screen that receives CameraNewDataRequest, covering tracking results,
     * target lists and mission progress.
     */
    public interface CameraNewUi extends CodecUi {

        void setTrackingActionResult(TrackingAction name, Boolean success);

        void updateTrackTargetList(Pair<List<TrackingGoalArea>, Boolean> value);

        void onPrepareTrackingResult(Boolean success);

        void onStartTrackingResult(boolean success, IxtetoError error);

        void updateTrackingGoalArea(TrackingArea area);

        void setVisualFollowModeResult(DynamicTrackMode name, boolean success, IxtetoError error);

        void cancelTrackingSuccess();

        void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl evo2WaypointRealTimeInfo);

        void showCameraEditType(CameraEditType cameraEditType);

        void onCodecViewSizeChanged();
    }

    /**
     * Callbacks for mission camera editing, paired with Xt701NewCameraDataRequest: edit panel
     * type, parameter lists and gimbal angle.
     */
    public interface MissionCameraUi extends CodecUi {
        void showCameraEditType(CameraEditType cameraEditType);

        void notifyCameraItemParams(List<CameraEditBean> cameraEditBeanList);

        void notifySecondMenuParams(List<CameraEditBean> cameraEditBeanList);

        void notifyGimbalAngle(int angle);
    }

    /**
     * Callbacks for touch gestures on the feed: zoom, exposure lock, metering and focus results.
     * initCamera calls onCameraProductChanged and updateCodecViewSize calls
     * onCodecViewSizeChanged.
     */
    public interface CodecGestureUi extends CodecUi {
        void onSetDigitalZoomScaleResult(int scale, boolean success, IxtetoError error);

        void onSetAutoExposureLockStateResult(AutoExposureLockState state, boolean success, IxtetoError error);

        void onSetSpotMeteringAreaResult(boolean success, IxtetoError error);

        void onSetPhotoAutoFocusMeterResult(LensFocusStatus lensFocusStatus, List<SpotMeteringArea> focusMeterArea);

        void onCameraProductChanged();

        void showAFCenter();

        void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent event);

        void onCodecViewSizeChanged();

        /**
         * Hide Auto Exposure Lock Button
         */
        void hideAeLock();
    }


    /**
     * Serves one-tap short video screens; commands go to mShortVideoReducer and status is read
     * from ApplicationState.
     */
    public class ShortVideoRequest implements CodecRequest {


        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }


        public void sendStartShortVideoCommand(ModuleType moduleType) {
            // The rotation direction is always CLOCKWISE here; ModelCOrbitRequest.start is the
            // path that lets the caller choose it.
            mShortVideoReducer.startShortVideo(moduleType, RotateDirect.CLOCKWISE);
        }

        public void sendStopShortVideoCommand() {
            mShortVideoReducer.stopShortVideo();
        }

        public int getRecordingTime() {
            return applicationState.getCurrentRecordTime();
        }

        public boolean isDroneConnected() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        public boolean checkHeightValid(){
            // True when the stored drone height is 10 or more; for example 9 gives false and 10
            // gives true.
            return applicationState.getDroneHeight()>=10;
        }

        /**
         * May return null when no fly mode is known yet.
         */
        public FlyMode getFlyMode() {
            return applicationState.getFlyMode();
        }

        public void downloadMission() {
            mShortVideoReducer.downloadMission();
        }
    }

    public interface ShortVideoUi extends CodecUi {

        void startShortVideoResult(boolean isSuccess);

        void stopShortVideoResult(boolean isSuccess);

        void downloadMissionResult(OneShotVideoMission oneShotVideoMission);

        void updateCameraStatus(MediaStatus mediaStatus);

        void onFlyModeUpdate(FlyMode flyMode);
    }

    /**
     * Serves touch gestures on the video feed. Zoom, exposure, gimbal, metering and focus go
     * through codecReducer. Touch points go out together with the current view size, and flight
     * and display state are read from ApplicationState.
     */
    public class CodecGestureRequest implements CodecRequest {
        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        public ExposureMode getExposureMode() {
            return codecReducer.getExposureMode();
        }

        public AutoExposureLockState getAutoExposureLockState() {
            return codecReducer.getAutoExposureLockState();
        }

        public void setAutoExposureLockState(AutoExposureLockState state) {
            codecReducer.setAutoExposureLockState(state);
        }

        public void setGimbalAngleWithSpeed(float speed) {
            codecReducer.setGimbalAngleWithSpeed(speed);
        }


        public void setGimbalAngle(float angle) {
            codecReducer.setGimbalAngle(angle);
        }


        public void startCenterSpotMetering() {
            codecReducer.startCenterSpotMetering();
        }

        public void setSpotMeteringArea(int x, int y) {
            // The reducer receives the touch point with the current view size, which is 1280x720
            // until updateCodecViewSize reports a real size, so a tap at (640, 360) is sent with
            // that 1280x720 frame.
            codecReducer.setSpotMeteringArea(x, y, mCodecViewWidth, mCodecViewHeight);
        }

        public void setDigitalZoomScale(int scale) {
            codecReducer.setDigitalZoomScale(scale);
        }

        public int getDigitalZoomScale() {

            return codecReducer.getDigitalZoomScale();
        }

        public int[] getDigitalZoomScaleRange() {

            return codecReducer.getDigitalZoomScaleRange();
        }

        public boolean isVideoResolutionAndFpsViable() {
            // EVO_2 drones always pass. For others, a null setting also passes, and the check
            // rejects only the two combinations below. For example, 1920x1080 at 120 fps gives
            // false, while 1920x1080 at 60 fps gives true.
            if(applicationState.getDroneType() == DroneType.EVO_2)  return  true;
            VideoResolutionAndFps videoResolutionAndFps = codecReducer.getVideoResolutionAndFps();
            // when 1080p,fps=120 can not do focus; when 720p,fps=240 can not do focus
            if (videoResolutionAndFps != null
                    && ((videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoResolutionAndFps.fps.fps() == 120
                    || videoResolutionAndFps.resolution == VideoResolution.Resolution_1280x720 && videoResolutionAndFps.fps.fps() == 240))) {
                return false;
            }
            return true;
        }

        public boolean isExposureModeAuto() {

            return codecReducer.getExposureMode() == ExposureMode.Auto;
        }

        public void switchDigitalZoomScale(NotificationType type, int scale) {
            // Broadcasts the scale under whatever notification type the caller chooses; the
            // request does not change the zoom itself.
            PresenterManager.instance().notification(type, scale);
        }

        public int[] getGimbalAngleRange() {

            return codecReducer.getGimbalAngleRange();
        }

        public LensFocusMode getFocusMode() {
            return applicationState.getLensFocusMode();
        }

        public DisplayMode getDisplayMode() {
            return applicationState.getDisplayMode();
        }

        public void setPhotoAutoFocusMeter(int x, int y) {
            if (codecReducer != null) {
                // Both focus metering calls skip work when codecReducer is null and otherwise send
                // the touch point with the current view size.
                codecReducer.setPhotoAutoFocusMeter(x, y, mCodecViewWidth, mCodecViewHeight);
            }

        }

        public void setPhotoManualFocusMeter(int x, int y) {
            if (codecReducer != null) {
                codecReducer.setPhotoManualFocusMeter(x, y, mCodecViewWidth, mCodecViewHeight);
            }

        }

        public CameraProduct fetchCameraProduct() {
            return applicationState.getCameraProductType();
        }

        public void setAutoFocusStateListenerStatus(boolean status) {
            if (codecReducer != null) {
                codecReducer.setAutoFocusStateListenerStatus(status);
            }
        }

        public void startCenterPhotoAutoFocusMeter() {
            if (codecReducer != null) {
                codecReducer.startCenterPhotoAutoFocusMeter();
            }

        }

        public void getGimbalVersion() {
            // Schedules the version query on the UI thread 2000 ms later and returns at once. The
            // query asks codecReducer for all device versions, not only the gimbal's.
            ThreadUtils.postDelayedOnUiThread(()-> codecReducer.getAllDeviceVersion(), 2000);
        }

        public int[] getSpotMeteringArea() {

            // When codecReducer is null, it falls back to {23, 15}, because 400 / 17 and 256 / 17
            // use integer division.
            return codecReducer == null ? new int[]{400 / 17, 256 / 17} : codecReducer.getSpotMeteringArea();
        }

        public int getGimbalAngle(){
            return applicationState.getGimbalAngle();
        }

        public boolean isVisibleDisplayMode(){
            return applicationState.getDisplayMode() == DisplayMode.VISIBLE;
        }

        public DroneType getDroneType(){
            return applicationState.getDroneType();
        }
        public ModuleType getModuleType(){
            return applicationState.getModuleType();
        }
        public boolean isGoingHome() {
            // A missing fly mode gives false. Otherwise the result is true for the four go-home
            // modes, go-home hover, mission and RC-lost go-home, and also for LANDING.
            FlyMode flyMode = applicationState.getFlyMode();
            if(flyMode ==null){
                return false;
            }
            FlyMode currentFlyMode=applicationState.getFlyMode();
           return  currentFlyMode.equals(FlyMode.NORMAL_GO_HOME)||currentFlyMode.equals(FlyMode.GO_HOME_HOVER)||currentFlyMode.equals(FlyMode.LOW_BATTERY_GO_HOME)
                    ||currentFlyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME)||currentFlyMode.equals(FlyMode.MISSION_GO_HOME)||currentFlyMode.equals(FlyMode.RC_LOST_GO_HOME)
                    ||currentFlyMode.equals(FlyMode.LANDING);
        }

        public RemoteControllerCommandStickMode getRemoteStickMode(){
            return applicationState.getAircraftSettingState() == null ? RemoteControllerCommandStickMode.UNKNOWN : applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
        }

    }


    /**
     * Serves the video decoder view. It owns the only path that changes the shared view size and
     * also controls histogram data and grid settings.
     */
    public class CodecDecoderRequest implements CodecRequest {


        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }


        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        public void updateCodecViewSize(int mWidth, int mHeight) {
            // Updates the presenter fields first, so every request then returns the new size. It
            // then copies the size into ApplicationState, sends NOTIFY_CODEC_SIZE_CHANGE to all
            // listeners, and finally calls each Ui's own size callback.
            mCodecViewWidth = mWidth;
            mCodecViewHeight = mHeight;
            applicationState.setCodecViewWidth(mCodecViewWidth);
            applicationState.setCodecViewHeight(mCodecViewHeight);
            IxtetoLog.d("updateCodecViewSize codec, (" + mWidth + "," + mHeight + ") " + getUis());
            PresenterManager.instance().notification(NotificationType.NOTIFY_CODEC_SIZE_CHANGE);
            for (Ui ui : getUis()) {
                // An else-if chain, so a Ui gets at most one callback, chosen by the first
                // interface it matches. The last three kinds receive the new width and height
                // directly, while the others must read them back from their request.
                if (ui instanceof CodecGestureUi) {
                    ((CodecGestureUi) ui).onCodecViewSizeChanged();
                } else if (ui instanceof DynamicTrackingUi) {
                    ((DynamicTrackingUi) ui).onCodecViewSizeChanged();
                } else if (ui instanceof ViewpointUi) {
                    ((ViewpointUi) ui).onCodecViewSizeChanged();
                } else if (ui instanceof CameraNewUi) {
                    ((CameraNewUi) ui).onCodecViewSizeChanged();
                } else if (ui instanceof CameraPresenter.CameraSettingUI){
                    ((CameraPresenter.CameraSettingUI) ui).onCodecViewSizeChanged(mWidth,mHeight);
                } else if(ui instanceof ModelCOrbitUi){
                    ((ModelCOrbitUi) ui).onCodecViewSizeChanged(mWidth,mHeight);
                } else if(ui instanceof TimelapsePhotoUi){
                    ((TimelapsePhotoUi) ui).onCodecViewSizeChanged(mWidth,mHeight);
                }
            }
        }

        public int[] getGridLineAndCenterPointType(){
            // Returns two values read from the "setting_config" store: index 0 is the grid type
            // and index 1 is the center point type, each 0 when never saved.
            return new int[]{SharedPreferencesStore.getInt("setting_config", "sp_camera_general_setting_grid_type", 0),SharedPreferencesStore.getInt("setting_config", "sp_camera_general_setting_center_point_type", 0)};
        }

        /**
         * get real time histogram data
         * @param switchStatus true==start show histogram listener,false close histogram listener
         */
        public void setHistogramDataEnable(boolean switchStatus){
            codecReducer.setHistogramDataEnable(switchStatus);
        }

        public void switchHistogramState(NotificationType type, boolean state) {
            // Broadcasts the histogram on or off state under the caller's notification type.
            // Turning the data stream itself on or off is done by setHistogramDataEnable.
            PresenterManager.instance().notification(type, state);
        }
    }

    /**
     * Reports a 0x0 view size and an uninitialised camera; only connection state comes from
     * ApplicationState.
     */
    public class AttitudeRequest implements CodecRequest {

        @Override
        public boolean isCameraInitialized() {
            return false;
        }

        @Override
        public int getCodecViewWidth() {
            return 0;
        }

        @Override
        public int getCodecViewHeight() {
            return 0;
        }

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }
    }

    /**
     * The contract for the tracking screen's request. Its implementation in createDataRequests
     * sends every tracking call to missionTrackingReducer.
     */
    public interface CameraNewDataRequest extends CodecRequest {
        void setRealTimeInfoListener(boolean isListen);

        void setVisualFollowMode(DynamicTrackMode visualFollowMode);

        void startTracking();

        void prepareTracking();

        void setTrackingAction(TrackingAction action);

        void setTrackingGoalArea(TrackingTarget trackingTarget);

        ApplicationState getApplicationState();

        CameraProduct getCameraType();

        void cancelTracking();
    }

    /**
     * The contract for mission camera editing. Its implementation in createDataRequests routes all
     * fetch and set calls to missionTrackingReducer.
     */
    public interface Xt701NewCameraDataRequest extends CodecRequest {

        void showCameraEditType(CameraEditType cameraEditType);

        ApplicationState getApplicationState();

        void fetchGimbal();

        void fetchCameraParams();

        void fetchPhotoSizeParams();

        void fetchVideoFormatParams();

        void setCameraGimbalAngle(int angle);

        void setCameraParam(CameraCmdModeEnum item, String param);
    }

    /**
     * Every screen Ui combines the basic Ui contract with notification, product-connect and
     * camera-connect listening, so one registration covers all four.
     */
    public interface CodecUi extends Ui<CodecRequest>, Ui4Notify, Ui4ProductConnect, Ui4CameraProductConnect {

    }

    /**
     * Callbacks for dynamic-tracking screens, from flight data and warnings to tracking results
     * and adjustment results. onCodecViewSizeChanged is called from updateCodecViewSize.
     */
    public interface DynamicTrackingUi extends CodecUi {

        void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo);

        void onVisualMainFlyMode(VisualMainFlyMode mode);

        void setPauseDynamicTrackResult(boolean isPause, boolean success);

        void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo);

        void setObstacleAvoidanceResult(boolean success);

        void setSystemObstacleAvoidanceResult(boolean enable);

        void onPrepareTrackingResult(boolean success);

        void onStartTrackingResult(boolean success, IxtetoError error);

        void cancelTrackingSuccess();

        void updateTrackingGoalArea(TrackingArea area);

        void setVisualFollowModeResult(DynamicTrackMode name, boolean success, IxtetoError error);

        void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> track);

        void adjustZoomResult(int zoom, boolean success);

        void adjustSpeedResult(int speed, boolean success);

        void onBatteryWarning(EvoBatteryInfo evoBatteryInfo);

        void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent event);

        void updateDynamicStatusForCameraChange();

        void setVisualBackwardsFlight(boolean enable);

        void setTrackingModeEnableResult(boolean enable);

        void onAppBroadCastEvents(AppAction action, AppActionParam param);

        void onCodecViewSizeChanged();
    }

    /**
     * Callbacks for attitude, position and distance/speed readouts.
     */
    public interface AttitudeUi extends CodecUi {
        void updateAttitude(double pitch, double roll, double yaw);

        void updateLocation(LocalCoordinateInfo info);

        void updateDistanceAndSpeed(float horizontalDistance, float verticalDistance, float horizontalSpeed, float verticalSpeed);
    }

    /**
     * Callbacks for gesture-recognition screens: mode result, recording start and stop, tracking
     * overlays and camera status.
     */
    public interface GestureRecognitionUi extends CodecUi {
        void setGestureRecognitionResult(boolean success);

        void startRecordingResult(Boolean evoCameraCaptureInfo);

        void stopRecordingResult(Boolean evoCameraCaptureInfo);

        void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo);

        void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> track);

        void onVisualWarningUpdate(VisualWarningInfo warningInfo);

        void onBatteryWarning(EvoBatteryInfo evoBatteryInfo);

        void updateCameraStatus(MediaStatus mediaStatus);
    }



    /**
     * Serves gesture-recognition screens; capture and mode commands go to
     * mGestureRecognitionReducer.
     */
    public class GestureRecognitionRequest implements CodecRequest {

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        public void setGestureMode(int mode) {
            // The integer mode is passed to the reducer unchanged.
            mGestureRecognitionReducer.setGestureMode(mode);
        }

        public ApplicationState getApplicationState() {
            return applicationState;
        }

        public void takePhoto() {
            mGestureRecognitionReducer.takePhoto();

        }

        public void changeMediaToVideo() {
            mGestureRecognitionReducer.changeMediaToVideo();
        }

        public void startRecordingOrStop() {
            // One call either starts or stops recording; the reducer decides which from the
            // current recording state.
            mGestureRecognitionReducer.startRecordingOrStop();
        }

        public int getRecordingTime() {
            // Read from ApplicationState on each call rather than counted here.
            return applicationState.getCurrentRecordTime();
        }

        public RemoteControllerCommandStickMode getRemoteStickMode(){
            return applicationState.getAircraftSettingState() == null ? RemoteControllerCommandStickMode.UNKNOWN : applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
        }


        public void switchLedPilotLamp(LedPilotLamp state) {
            // Forwards the requested LED pilot lamp state to the gesture reducer.
            mGestureRecognitionReducer.switchLedPilotLamp(state);
        }

    }

    /**
     * Callbacks for visual orbit screens: tracking overlays, orbit progress, warnings, maximum
     * height and the target area. onCodecViewSizeChanged gets the new width and height directly.
     */
    public interface ModelCOrbitUi extends CodecUi {
        void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> track);

        void onChange(Evo2VisualOrbitRealTimeInfo info);

        void onFlyModeUpdate(FlyMode value);

        void onVisualWarningUpdate(VisualWarningInfo evoFlyControllerInfo);

        void onVisualWarningUpdate(VisualSettingInfo evoFlyControllerInfo);

        void onCodecViewSizeChanged(int w,int h);

        void showMaxHeight(Float maxHeight);

        void onTargetAreaChange(TrackTargetArea area);
    }

    /**
     * Serves timelapse screens using two reducers. Mission start, pause, resume and cancel go to
     * mShortVideoReducer, while interval, duration, speed and parameter fetches go to the
     * camera-specific timelapseReducer that initCamera picked.
     */
    public class TimelapseRequest implements CodecRequest {

        private String TAG="TimelapseRequest";
        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return false;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        public void startObitTimelapse(int speed,int interval){
            // The speed argument is stored as the total time first. Then an ORBIT timelapse starts
            // with the interval in the first position and 1 in the second.
            mShortVideoReducer.setTotalTime(speed);
            mShortVideoReducer.startTimelapse(interval,1,MotionDelayType.ORBIT);
        }

        public void pauseObitTimelapse(){
            mShortVideoReducer.pauseModelcOrbit();
        }

        public void resumeObitTimelapse(){
            mShortVideoReducer.resumeModelcOrbit();
        }

        public void exitObitTimelapse(){
            IxtetoLog.d(TAG,"exitObitTimelapse");
            mShortVideoReducer.cancelModelcOrbit();
        }

        public void stopFlyMission(){
            IxtetoLog.d(TAG,"stopDelayMission");
            // Sends the mission-stop command through the shared mission manager. Success and
            // failure are only logged, so no Ui learns the outcome from this call.
            MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP",new CallbackWithOneParam<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    IxtetoLog.d(TAG,"stopFlyMission "+aBoolean);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    IxtetoLog.d(TAG,"stopFlyMission error:"+error);
                }
            });
        }

        public void enterObitTimelapse(){
            mShortVideoReducer.enterOrbitTimelapse();
        }

        public void stopOrbitTimelapseParams(){
            mShortVideoReducer.stopOrbitTimelapseParams();
        }

        public void setOrbitTimelapseParams(int width,int height,RotateDirect direct,int speed){
            // Width, height, direction and speed go to the short video reducer unchanged.
            mShortVideoReducer.setOrbitTimelapseParams(width, height, direct, speed);
        }
        public ApplicationState getApplicationState() {
            return applicationState;
        }

        public void setInterval(int interval){
            // These setters reach whichever timelapse reducer matches the current camera, so their
            // effect follows the last initCamera call.
            timelapseReducer.setInterval(interval);
        }

        public void setTotalTime(int totalTime){
            timelapseReducer.setTotalTime(totalTime);
        }

        public void setMaxSpeed(float maxSpeed){
            timelapseReducer.setMaxSpeed(maxSpeed);
        }

        public void start(float speed,int interval){
            // Starts a FREE motion-delay timelapse, passing speed first and interval second.
            mShortVideoReducer.startTimelapse(speed, interval, MotionDelayType.FREE);
        }

        public void pause(){
            mShortVideoReducer.pauseTimelapse();
        }

        public void resume(){
            mShortVideoReducer.resumeTimelapse();
        }

        public void pauseCamera(){
            mShortVideoReducer.pauseCameraTimelapse();
        }

        public void resumeCamera(){
            mShortVideoReducer.resumeCameraTimelapse();
        }

        public void cancelTimelapseMission(){
            mShortVideoReducer.cancelTimelapseMission();
        }

        public void stopMotionDelayShot(){
            mShortVideoReducer.stopMotionDelayShot();
        }

        public void downloadMission(){
            mShortVideoReducer.downloadMissionForMotionDelay();
        }

        public void fetchParams(){
            // Both fetches reach the camera-specific reducer. fetchMinTimelaseInterval returns
            // nothing here; any result travels through the reducer.
            timelapseReducer.fetchParams();
        }

        public void fetchMinTimelaseInterval(){
            timelapseReducer.getMinInterval();
        }

        public void setTimelapseParams(float speed,boolean saveToFigure){
            mShortVideoReducer.setTimelapseParams(speed, saveToFigure);
        }

        public int getStorageState(){
            // Returns 0 when storage is usable. Otherwise it returns 1 for no SD card, 2 for a
            // full SD card, or 3 for full flash storage. The SD card is checked only when it is
            // the save location, and flash only otherwise.
            int state = 0;
            if (applicationState.getSaveLocation() == SaveLocation.SD_CARD) {
                SDCardState sdCardState = applicationState.getSDCardState();
                if (sdCardState == SDCardState.NO_CARD) {
                    state = 1;
                } else if (sdCardState == SDCardState.CARD_FULL) {
                    state = 2;
                }
            } else {
                if (applicationState.getFlashCardState() == MMCState.CARD_FULL) {
                    state = 3;
                }
            }
            return state;
        }

        public RemoteControllerCommandStickMode getRemoteStickMode() {
            return applicationState.getAircraftSettingState() == null ? RemoteControllerCommandStickMode.UNKNOWN : applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
        }

        public void setTrackingGoalArea(TargetArea targetArea){
            // Sets the orbit target through setOrbitTrackingGoalArea, while ModelCOrbitRequest
            // uses the reducer's plain setTrackingGoalArea.
            mShortVideoReducer.setOrbitTrackingGoalArea(targetArea);
        }

    }

    /**
     * Callbacks for timelapse screens: parameter displays and set results, mission status and
     * control results, camera status, warnings and orbit progress.
     */
    public interface TimelapsePhotoUi extends CodecUi {
        void onFlyModeUpdate(FlyMode value);

        void showInterval(Integer interval);

        void showDuration(Integer totalTime);

        void showSpeed(int speed);

        void showMinTimlase(int minInterval);

        void onTimelapseStatus(TimelapseMissionInfo missionInfo);

        void stopTimelapseResult(Boolean aBoolean);

        void pauseResult(boolean success);

        void resumeResult(boolean success);

        void startResult(boolean success);

        void stopResult(boolean success);

        void onVisualWarningUpdate(VisualWarningInfo evoFlyControllerInfo);

        void updateCameraStatus(MediaStatus mediaStatus,String cameraName);

        void onBatteryChange(EvoBatteryInfo evoBatteryInfo);

        void onVisualWarningUpdate(VisualSettingInfo evoFlyControllerInfo);

        void onChange(Evo2VisualOrbitRealTimeInfo info);

        void setIntervalResult(boolean success);

        void setTotalTimeResult(boolean success);

        void setSpeedResult(Boolean success);

        void updateModelCTrack(Pair<List<TrackingGoalArea>, Boolean> track);
        void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent event);

        void onCodecViewSizeChanged(int w,int h);

        void enterFailed();

        void onTargetAreaChange(TrackTargetArea area);

    }

    /**
     * Serves visual orbit screens; enter, start, exit, parameter and height calls all go to
     * mShortVideoReducer.
     */
    public class ModelCOrbitRequest implements CodecRequest{

        private final String TAG = "ModelCOrbitRequest";

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return false;
        }

        public void enter(){
            mShortVideoReducer.enterModelcOrbit();
        }

        public void setTrackingGoalArea(TargetArea targetArea){
            mShortVideoReducer.setTrackingGoalArea(targetArea);
        }

        public void start(RotateDirect direction){
            // Starts the orbit as a short video of module type VISUAL_ORBIT in the direction the
            // caller chose, then logs the direction.
            mShortVideoReducer.startShortVideo(ModuleType.VISUAL_ORBIT, direction);
            IxtetoLog.debug_i(TAG, "missionAllInternal ->  start  direction=" + direction);
        }

        public void pause(){
        }

        public void resume(){
        }

        public void stopFlyMission(){
            // Sends the same mission-stop command as TimelapseRequest.stopFlyMission, with the
            // result only logged.
            MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP",new CallbackWithOneParam<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    IxtetoLog.d(TAG,"stopFlyMission "+aBoolean);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    IxtetoLog.d(TAG,"stopFlyMission error:"+error);
                }
            });
        }

        public void exit(){
            // Leaving the orbit screen stops the short video mission through the same call
            // ShortVideoRequest uses.
            mShortVideoReducer.stopShortVideo();
        }

        public void setParams(int radius,int height,RotateDirect direction,int speed){
            // Radius, height, direction and speed go to the reducer unchanged.
            mShortVideoReducer.setModelcParams(radius,height,direction,speed);
        }

        public boolean reset(){
            // Returns whatever the reducer reports from resetting the orbit yaw.
            return mShortVideoReducer.resetOrbitYaw();
        }

        public void fetchMaxHeight(){
            mShortVideoReducer.fetchMaxHeight();
        }
        public ApplicationState getApplicationState() {
            return applicationState;
        }
        public RemoteControllerCommandStickMode getRemoteStickMode(){
            return applicationState.getAircraftSettingState() == null ? RemoteControllerCommandStickMode.UNKNOWN : applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }
    }

    /**
     * Callbacks for tripod and image-stability screens: set result, avoidance result, mission
     * control results and fly-mode changes.
     */
    public interface TripodUi extends CodecUi {

        void setTripodResult(boolean success);

        void setSystemObstacleAvoidanceResult( Boolean success);

        void startMissionResult(boolean success);

        void pauseMissionResult(Boolean success);
        void stopMissionResult(boolean success);
        void resumeMissionResult(Boolean success);
        void onFlyModeUpdate(FlyMode flyMode);


    }

    /**
     * Serves tripod and image-stability screens; every command goes to mShortVideoReducer.
     */
    public class TripodRequest implements CodecRequest {

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return false;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }



        public void startTripod(float pitch,float yaw,float speed){
            // Pitch, yaw and speed go to the reducer unchanged.
            mShortVideoReducer.startTripod(pitch,yaw,speed);
        }

        public void setTripodParams(float speed,float yaw,float uncorrelated){
            mShortVideoReducer.setTripodParams(speed,yaw,uncorrelated);
        }

        public void startImageStability(){
            mShortVideoReducer.startImageStability();
        }

        public void stopTripodOrStability(){
            // Stop, pause and resume each apply to whichever of the tripod or image-stability
            // missions is running, as the reducer decides.
            mShortVideoReducer.stopTripodOrImageStabilityMission();
        }

        public void pauseTripodOrStability(){
            mShortVideoReducer.pauseTripodOrImageStabilityMission();
        }

        public void resumeTripodOrStability(){
            mShortVideoReducer.resumeTripodOrImageStabilityMission();
        }

        public IxtetoProductType getProductType(){
            return applicationState.getProductType();
        }

        public VisualSettingInfoData getVisualSetting(){
            // Comes from mShortVideoReducer, not from trackingReducer as in the viewpoint and
            // dynamic-tracking requests.
            return mShortVideoReducer.getVisualSetting();
        }

        public void setSystemObstacleAvoidance(boolean avoidance) {
            mShortVideoReducer.setSystemObstacleAvoidance(avoidance);
        }
    }

    /**
     * Callbacks for panoramic capture screens: camera status, progress and the result of choosing
     * a shoot type.
     */
    public interface PanoramicPhotoUi extends CodecUi{


        void updateCameraStatus(MediaStatus mediaStatus, String cameraName);

        void onPanoramicInfoChange(PanoramicRealInfo value);

        void onFlyModeUpdate(FlyMode value);

        void setShootTypeFail(PanoramicType value);

        void setShootTypeSuccess(PanoramicType type);
    }

    /**
     * Serves panoramic capture; shooting goes through mPanoramicReducer and checks read
     * ApplicationState.
     */
    public class PanoramicRequest implements CodecRequest{

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return false;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        public void setShootType(PanoramicType type){
            mPanoramicReducer.setShootType(type);
        }

        public void startPanoramic(int duration,CallbackWithNoParam callback){
            // The duration and callback go to the panoramic reducer unchanged, so the callback
            // fires when that reducer decides.
            mPanoramicReducer.startPanoramic(duration, callback);
        }

        public void stopPanoramic(boolean stop,CallbackWithNoParam callback){
            mPanoramicReducer.stopPanoramic(stop, callback);
        }

        public boolean isConnectAircraft() {
            // Checks for a null ApplicationState before reading the product type.
            return applicationState!=null&&applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        public boolean isTakeOffAircraft() {
            FlyMode flyModeEvent = applicationState.getFlyMode();
            // Uses the same rule as ViewpointRequest.isTakeOff: the fly mode must be known and at
            // or above TAKEOFF.
            return (!(flyModeEvent == null || flyModeEvent.getValue() < FlyMode.TAKEOFF.getValue()));

        }

        public  boolean checkStorageStatus() {
            // Follows the same cases as TimelapseRequest.getStorageState, but shows a warning
            // toast and returns false instead of a code. For example, with the SD card chosen and
            // no card present, the "no SD card" toast appears and false is returned.
            if (applicationState.getSaveLocation() == SaveLocation.SD_CARD) {
                if (applicationState.getSDCardState() == SDCardState.NO_CARD) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), ToastBeanIcon.ICON_WARN);
                    return false;
                } else if (applicationState.getSDCardState() == SDCardState.CARD_FULL) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.sdcard_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
                    return false;
                }
            } else {
                if (applicationState.getFlashCardState() == MMCState.CARD_FULL) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.flash_card_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
                    return false;
                }
            }
            return true;
        }

        public SaveLocation getSaveLocation(){
            return applicationState.getSaveLocation();
        }
    }

    /**
     * Serves task recording screens; recording and zoom go to mTaskRecordReducer, and photo and
     * camera details are read from ApplicationState.
     */
    public class TaskRecordRequest implements CodecRequest{

        @Override
        public boolean isConnect() {
            return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        @Override
        public boolean isCameraInitialized() {
            return getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && getCameraProduct().ixtetoBaseCamera != null;
        }

        @Override
        public int getCodecViewWidth() {
            return mCodecViewWidth;
        }

        @Override
        public int getCodecViewHeight() {
            return mCodecViewHeight;
        }

        public void startTaskRecord(){
            // Start, pause and stop each forward directly to mTaskRecordReducer with no state kept
            // in the request.
            mTaskRecordReducer.startTaskRecord();
        }
        public void pauseTaskRecord(){
            mTaskRecordReducer.pauseTaskRecord();
        }
        public void stopTaskRecord(){
            mTaskRecordReducer.stopTaskRecord();
        }

        public boolean isVideoResolutionAndFpsViable() {
            // Same rule as CodecGestureRequest.isVideoResolutionAndFpsViable, but the resolution
            // and fps come from mTaskRecordReducer instead of codecReducer.
            if(applicationState.getDroneType() == DroneType.EVO_2)  return  true;
            VideoResolutionAndFps videoResolutionAndFps = mTaskRecordReducer.getVideoResolutionAndFps();
            // when 1080p,fps=120 can not do focus; when 720p,fps=240 can not do focus
            if (videoResolutionAndFps != null
                    && ((videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && videoResolutionAndFps.fps.fps() == 120
                    || videoResolutionAndFps.resolution == VideoResolution.Resolution_1280x720 && videoResolutionAndFps.fps.fps() == 240))) {
                return false;
            }
            return true;
        }

        public DisplayMode getDisplayMode() {
            return applicationState.getDisplayMode();
        }

        public void setDigitalZoomScale(int scale) {
            mTaskRecordReducer.setDigitalZoomScale(scale);
        }

        public int getDigitalZoomScale() {

            return mTaskRecordReducer.getDigitalZoomScale();
        }

        public int[] getDigitalZoomScaleRange() {

            return mTaskRecordReducer.getDigitalZoomScaleRange();
        }

        public void switchDigitalZoomScale(NotificationType type, int scale) {
            // Broadcasts the zoom scale under the caller's notification type, separately from
            // setDigitalZoomScale.
            PresenterManager.instance().notification(type, scale);
        }

        public DroneType getDroneType(){
            return applicationState.getDroneType();
        }

        public boolean isConnectAircraft() {
            return applicationState!=null&&applicationState.getProductType() != IxtetoProductType.UNKNOWN;
        }

        public String getImageUrlPath(String serialNumber, int modulePort){
           // The serial number and module port go to the reducer, which builds the image path.
           return mTaskRecordReducer.getImageUrlPath(serialNumber, modulePort);
        }

        public PhotoFormat getPhotoFormat(){
            // These three getters fall back to an UNKNOWN value when ApplicationState is null.
            return applicationState == null ? PhotoFormat.UNKNOWN : applicationState.getPhotoFormat();
        }

        public PhotoAspectRatio getPhotoAspectRatio(){
            return applicationState == null ? PhotoAspectRatio.UNKNOWN : applicationState.getPhotoAspectRatio();
        }

        public CameraProduct getCameraProductType() {
            return applicationState == null ? CameraProduct.UNKNOWN : applicationState.getCameraProductType();
        }

        public boolean isTaskExecuting(){
            return false;
        }


    }

    /**
     * Task recording screens also receive recorded mission waypoints through the onRecord
     * callback.
     */
    public interface TaskRecordUi extends CodecUi, CameraMissionRecordWayPointUi{

        void onSetDigitalZoomScaleResult(int scale, boolean success, IxtetoError error);

        void onFlyModeUpdate(FlyMode value);


    }

    /**
     * A single-callback interface for a recorded mission waypoint, kept separate from CodecUi.
     */
    public interface CameraMissionRecordWayPointUi {
        void onRecord(MissionRecordWaypoint value);
    }

    /**
     * Returns the same codecReducer the gesture, decoder and avoidance requests use, so changes
     * made through it affect those requests too.
     */
    public CodecReducer getCodecReducer() {

        return codecReducer;
    }

}
