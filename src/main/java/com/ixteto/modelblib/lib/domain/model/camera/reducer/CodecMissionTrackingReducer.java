/*
 * Runs the aircraft's visual tracking mission and the camera settings used while editing a
 * mission, and reports results to UI objects held in a shared set. init must run first with the
 * product: for EVO_2 it binds the Rx mission manager and fly controller that the tracking calls
 * use, and initCameraProduct supplies the camera that the photo size and video format commands go
 * to. Most device calls run through IOUiRunnable, where generateObservable builds the request and
 * onNext, onError or onFail choose the UI callback. Start, tracking mode and cancel retry a false
 * or failed result, counting attempts in the shared reTryCount. prepareTracking creates the
 * mission object that setTrackingGoalArea and setVisualFollowMode later act on.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.visual.TrackingAction;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.evo2.Evo2TrackingMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.mission.evo2.Evo2TrackingMissionWithUpdate;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.CameraItemType;
import com.ixteto.modelblib.lib.presenter.newMission.model.CameraEditBean;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraEditType;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.mission.rx.RxMissionManager;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CodecMissionTrackingReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Gives the product type, camera type, photo aspect ratio and video format read here.
     * sendPhotoSizeCmd writes the ratio back once the camera accepts it.
     */
    protected final ApplicationState applicationState;
    /**
     * The set object itself is stored, not a copy. Every UI lookup below scans it, so changes made
     * to it later are seen by those lookups.
     */
    protected final Set<CodecPresenter.CodecUi> mUnmodifiableUis;
    /**
     * Stays null until init runs, and isEVOProductInited returns false while it is null.
     */
    protected BaseProduct baseProduct;
    /**
     * Set by initCameraProduct. Both camera commands do nothing while this field or its
     * ixtetoBaseCamera is null.
     */
    protected IxtetoCameraProduct ixtetoCameraProduct;
    /**
     * Taken from the product in init. setCameraGimbalAngle acts only when it is an EvoGimbal.
     */
    private IxtetoGimbal ixtetoGimbal;

    /**
     * init sets this and rxModelcFlyController only for EVO_2, so for any other product type both
     * stay null.
     */
    protected RxMissionManager rxMissionManager;
    protected RxEvo2FlyController rxModelcFlyController;

    /**
     * Created by prepareTracking for EVO_2. setTrackingGoalArea and setVisualFollowMode act only
     * when it is an Evo2TrackingMission.
     */
    protected IxtetoMission trackingMission;
    /**
     * Bound to the main looper, so that setTrackingModeForModelc delivers its UI result on the
     * main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * One counter is shared by startTracking, setTrackingModeForModelc and cancelTracking. It is
     * reset to 0 when one of them gets a true result or runs out of attempts.
     */
    int reTryCount = 0;
    private IxtetoBaseCamera baseCamera;

    public CodecMissionTrackingReducer(ApplicationState applicationState, Set<CodecPresenter.CodecUi> mUnmodifiableUis) {
        this.applicationState = applicationState;
        this.mUnmodifiableUis = mUnmodifiableUis;
    }

    @Override
    public void init(BaseProduct product) {
        // The product must be non-null, because the next line calls getGimbal on it right away.
        this.baseProduct = product;
        this.ixtetoGimbal = baseProduct.getGimbal();
        IxtetoLog.d("DynamicTrack", "product:" + baseProduct + " type:" + this.baseProduct.getType());
        // Only EVO_2 has a case, so any other type leaves the Rx mission manager and fly
        // controller unset.
        switch (this.baseProduct.getType()) {
            case EVO_2:
                this.rxMissionManager = this.baseProduct.getMissionManager().toRx();
                this.rxModelcFlyController = (RxEvo2FlyController) this.baseProduct.getFlyController().toRx();
                break;

        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Must run before setCameraParamForMission, or the commands are skipped. baseCamera is read
     * from the product's ixtetoBaseCamera field.
     */
    public void initCameraProduct(IxtetoCameraProduct product) {
        this.ixtetoCameraProduct = product;
        this.baseCamera = ixtetoCameraProduct.ixtetoBaseCamera;
    }

    /**
     * Prepares the tracking mission on the device and reports the result through
     * onPrepareTrackingResult. onError reports false.
     */
    public void prepareTracking() {
        if (!isEVOProductInited()) {
            return;
        }

        if (applicationState.getProductType() == IxtetoProductType.EVO_2) {
            // For any other product type, trackingMission keeps whatever it held before, and that
            // value is what gets prepared.
            trackingMission = Evo2TrackingMissionWithUpdate.create();
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxMissionManager.prepareMission(trackingMission);
            }

            @Override
            public void onNext(Boolean b) {
                CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
                if (null != codecUi) {
                    codecUi.onPrepareTrackingResult(b);
                }
            }

            @Override
            public void onError(Throwable e) {
                CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
                if (null != codecUi) {
                    codecUi.onPrepareTrackingResult(false);
                }
            }
        }.execute();
    }

    /**
     * Starts the prepared mission, making at most three attempts when reTryCount starts at 0.
     */
    public void startTracking() {
        if (!isEVOProductInited()) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The count rises before each attempt, including the first. Three false results
                // give counts 1, 2 and 3, and 3 < 3 fails, so the third result is reported as a
                // failure.
                reTryCount++;
                return rxMissionManager.startMission(null);
            }

            @Override
            public void onNext(Boolean b) {
                CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
                // A false result retries, and once the attempts are used up the failure is
                // reported to the UI.
                if (b) {
                    if (null != codecUi) {
                        codecUi.onStartTrackingResult(true, null);
                    }
                    reTryCount = 0;
                } else {
                    if (reTryCount < 3) {
                        startTracking();
                    } else {
                        reTryCount = 0;
                        if (null != codecUi) {
                            codecUi.onStartTrackingResult(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFail(IxtetoError e) {
                if (reTryCount < 3) {
                    startTracking();
                } else {
                    reTryCount = 0;
                    CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
                    if (null != codecUi) {
                        codecUi.onStartTrackingResult(false, e);
                    }
                }
            }
        }.execute();
    }


    /**
     * Asks the prepared mission to lock onto target. This is skipped unless the product is
     * initialised and the mission is an Evo2TrackingMission.
     */
    public void setTrackingGoalArea(TrackingTarget target) {
        if (!isEVOProductInited()) {
            return;
        }
        if (null != trackingMission) {
            if (trackingMission instanceof Evo2TrackingMission) {
                ((Evo2TrackingMission) trackingMission).lockTarget(target, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(IxtetoError error) {

                    }
                });
            }
        }
    }

    /**
     * Sends the tracking action to the fly controller, making up to five attempts. Each one raises
     * reTryCount in generateObservable, so with a start count of 0, four false results lead to
     * retries and the fifth is final.
     */
    private void setTrackingModeForModelc(TrackingAction action) {
        if (rxModelcFlyController == null) {
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null " + action);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable " + action);
                reTryCount++;
                return rxModelcFlyController.setTrackingMode(action);
            }

            @Override
            public void onNext(Boolean b) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onNext " + b + " reTryCount:" + reTryCount);
                CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
                if (b) {
                    // On success, presenters are also told through PresenterManager that dynamic
                    // track mode is on, before the UI gets the action result.
                    PresenterManager.instance().notification(NotificationType.AIRCRAFT_DYNAMIC_TRACK_MODE,b);
                } else if (reTryCount < 5) {
                    setTrackingModeForModelc(action);
                    return;
                }
                // Reached on success and on the final false result. The count is reset before the
                // result is posted.
                reTryCount = 0;
                // codecUi was found before this post, so the UI present when the result arrived is
                // the one called on the main thread.
                uiHandler.post(() -> {
                    if (null != codecUi) {
                        codecUi.setTrackingActionResult(action, b);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onError reTryCount" + reTryCount);
                if (reTryCount < 5) {
                    setTrackingModeForModelc(action);
                    return;
                }
                reTryCount = 0;
                CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
                uiHandler.post(() -> {
                    if (null != codecUi) {
                        codecUi.setTrackingActionResult(action, false);
                    }
                });
            }
        }.execute();
    }


    /**
     * Only EVO_2 products go on to set the tracking mode. For any other type the call does
     * nothing.
     */
    public void setTrackingAction(TrackingAction action) {
        if (!isEVOProductInited()) {
            return;
        }
        if (baseProduct.getType() == IxtetoProductType.EVO_2) {
            setTrackingModeForModelc(action);
        }
    }

    /**
     * Cancels the running mission, making up to five attempts. Only a true result reaches the UI,
     * through cancelTrackingSuccess. When the attempts run out, the count is reset and no UI call
     * is made.
     */
    public void cancelTracking() {
        if (!isEVOProductInited()) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                reTryCount++;
                return rxMissionManager.cancelMission();
            }

            @Override
            public void onNext(Boolean b) {
                if (b) {
                    CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
                    if (null != codecUi) {
                        codecUi.cancelTrackingSuccess();
                    }
                    reTryCount = 0;
                } else if (reTryCount < 5) {
                    cancelTracking();
                } else {
                    reTryCount = 0;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (reTryCount < 5) {
                    cancelTracking();
                } else {
                    reTryCount = 0;
                }
            }
        }.execute();
    }


    /**
     * Switches the follow mode of the prepared Evo2TrackingMission. The result goes to the first
     * CameraNewUi in the set.
     */
    public void setVisualFollowMode(final DynamicTrackMode mode) {
        if (!isEVOProductInited()) {
            return;
        }
        if (null != trackingMission) {
            if (trackingMission instanceof Evo2TrackingMission) {
                ((Evo2TrackingMission) trackingMission).switchFollowMode(mode, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.CameraNewUi) {
                                ((CodecPresenter.CameraNewUi) ui).setVisualFollowModeResult(mode, true, null);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.CameraNewUi) {
                                ((CodecPresenter.CameraNewUi) ui).setVisualFollowModeResult(mode, false, error);
                                // On failure, that UI also gets the generic onFailed call with the
                                // same error.
                                ui.onFailed(error);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Checks that the product type is known and that baseProduct is an Evo2Aircraft, and does not
     * call isEVOProductInited. The result is not used.
     */
    public void pauseVisualTask(boolean enable) {
        if (applicationState.getProductType() != IxtetoProductType.UNKNOWN && baseProduct instanceof Evo2Aircraft) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    // The Rx fly controller is taken from the aircraft on each call, not from
                    // rxModelcFlyController.
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.VISUAL_PAUSE_TASK, enable);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            }.execute();
        }
    }

    /**
     * True when a product has been given to init and the product type is not UNKNOWN. It does not
     * check that the type is EVO_2 or that init set rxMissionManager, and the tracking calls rely
     * on that field.
     */
    protected boolean isEVOProductInited() {
        return baseProduct != null && applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    /**
     * Reads the type from applicationState, not from baseProduct.
     */
    public IxtetoProductType getProductType() {
        return applicationState.getProductType();
    }


    /**
     * Returns the first CodecUi in the set's iteration order, or null when there is none. The two
     * lookups below work the same way for their own UI types.
     */
    protected CodecPresenter.CodecUi findCodeUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof CodecPresenter.CodecUi) {
                return (CodecPresenter.CodecUi) ui;
            }
        }
        return null;
    }

    protected CodecPresenter.CameraNewUi findCameraCodeUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof CodecPresenter.CameraNewUi) {
                return (CodecPresenter.CameraNewUi) ui;
            }
        }
        return null;
    }


    public void setRealTimeExecuteListener() {
        isEVOProductInited();
    }

    /**
     * Clears the listener by passing null to a mission manager fetched from the product again, not
     * the stored rxMissionManager.
     */
    public void removeRealTimeExecuteListener() {
        if (!isEVOProductInited()) {
            return;
        }
        baseProduct.getMissionManager().toRx().setRealTimeInfoListener(null);
    }


    /**
     * Forwards the edit type to the first CameraNewUi. Does nothing if the set has none.
     */
    public void showCameraEditType(CameraEditType cameraEditType) {
        CodecPresenter.CameraNewUi codecUi = findCameraCodeUi();
        if (null != codecUi) {
            codecUi.showCameraEditType(cameraEditType);
        }
    }

    /**
     * Sends one gimbal item at position 0 whose text is the pitch plus a degree sign. For example,
     * 30 becomes "30°".
     */
    public void fetchGimbal(int cameraPitch) {
        CodecPresenter.MissionCameraUi cameraUi = findNewCameraUi();
        if (null != cameraUi) {
            List<CameraEditBean> list = new ArrayList<>();
            list.add(new CameraEditBean(CameraItemType.GIMBAL, cameraPitch + "°", 0));
            cameraUi.notifySecondMenuParams(list);
        }
    }


    public void fetchCameraParams() {
        CodecPresenter.MissionCameraUi cameraUi = findNewCameraUi();
        if (null != cameraUi) {
            List<CameraEditBean> list = new ArrayList<>();
            // The photo size text is looked up with the table matching the camera type. Video
            // format takes position 1.
            list.add(new CameraEditBean(CameraItemType.PHOTO_SIZE, applicationState.getPhotoAspectRatio().value(applicationState.getCameraProductType()), 0));
            list.add(new CameraEditBean(CameraItemType.VIDEO_FORMAT, applicationState.getVideoFormat().value(), 1));
            cameraUi.notifySecondMenuParams(list);
        }
    }

    protected CodecPresenter.MissionCameraUi findNewCameraUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof CodecPresenter.MissionCameraUi) {
                return (CodecPresenter.MissionCameraUi) ui;
            }
        }
        return null;
    }

    /**
     * Acts only on an EvoGimbal, passing pitch together with two fixed float values for the other
     * two arguments.
     */
    public void setCameraGimbalAngle(int pitch) {
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(pitch, 2.1474836E09F,
                    2.1474836E09F);
        }
    }


    /**
     * XT701 uses its own photo size table, and any other camera type uses the XT706 table.
     */
    public void fetchPhotoSizeParams() {
        if (applicationState.getCameraProductType() == CameraProduct.XT701) {
            CodecPresenter.MissionCameraUi cameraUi = findNewCameraUi();
            if (null != cameraUi) {
                cameraUi.notifyCameraItemParams(XT701ResoureUtil.getPhotoSizeArrays());
            }
        } else {
            CodecPresenter.MissionCameraUi cameraUi = findNewCameraUi();
            if (null != cameraUi) {
                cameraUi.notifyCameraItemParams(XT706ResoureUtil.getPhotoSizeArrays());
            }
        }
    }

    /**
     * Uses the same camera split as fetchPhotoSizeParams, this time for the video format table.
     */
    public void fetchVideoFormatParams() {
        if (applicationState.getCameraProductType() == CameraProduct.XT701) {
            CodecPresenter.MissionCameraUi cameraUi = findNewCameraUi();
            if (null != cameraUi) {
                cameraUi.notifyCameraItemParams(XT701ResoureUtil.getVideoFormatArrays());
            }
        } else {
            CodecPresenter.MissionCameraUi cameraUi = findNewCameraUi();
            if (null != cameraUi) {
                cameraUi.notifyCameraItemParams(XT706ResoureUtil.getVideoFormatArrays());
            }
        }
    }

    /**
     * The photo size text is parsed with the table matching the camera type. Items other than
     * PHOTO_SIZE and VIDEO_FORMAT are ignored.
     */
    public void setCameraParamForMission(CameraSettingData data) {
        String parameter = data.getParameter();
        switch (CameraCmdModeEnum.find(data.getItem())){
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoCmdData = new CameraCmdData<>();
                photoCmdData.setType(CameraCmdModeEnum.PHOTO_SIZE);
                photoCmdData.setValue(PhotoAspectRatio.find(parameter, applicationState.getCameraProductType()));
                sendPhotoSizeCmd(photoCmdData);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCmdData = new CameraCmdData<>();
                videoFormatCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatCmdData.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmdForMission(videoFormatCmdData);
                break;
        }
    }
    /**
     * Sends the aspect ratio to the camera. applicationState changes only when the camera reports
     * true, so a false result or an error leaves the old ratio in place.
     */
    private void sendPhotoSizeCmd(CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cmdData) {
        if (ixtetoCameraProduct != null
                && ixtetoCameraProduct.ixtetoBaseCamera != null) {
            final PhotoAspectRatio ratio = cmdData.getValue();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    if (ixtetoCameraProduct.ixtetoBaseCamera.toRx() == null){
                        return null;
                    }
                    // Any camera whose Rx form is not RxIxtetoXT701 is cast to RxIxtetoXT706.
                    if(ixtetoCameraProduct.ixtetoBaseCamera.toRx() instanceof RxIxtetoXT701){
                        return ((RxIxtetoXT701) (ixtetoCameraProduct.ixtetoBaseCamera.toRx())).setAspectRatio(ratio);
                    }else{
                        return ((RxIxtetoXT706)(ixtetoCameraProduct.ixtetoBaseCamera.toRx())).setAspectRatio(ratio);
                    }
                }

                @Override
                public void onNext(Boolean b) {
                    if (b){
                        // The ratio is stored before the CAMERA_UPDATE_RESOLUTION notification, so
                        // listeners that read applicationState see the new value.
                        applicationState.setPhotoAspectRatio(ratio);
                        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }
    /**
     * Sends the video format to the camera. Unlike the photo size, the accepted format is not
     * written back to applicationState.
     */
    private void sendVideoFormatCmdForMission(CameraCmdData<CameraCmdModeEnum, VideoFormat> cmdData) {
        if (ixtetoCameraProduct != null
                && ixtetoCameraProduct.ixtetoBaseCamera != null) {
            final VideoFormat videoFormat = cmdData.getValue();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    if(ixtetoCameraProduct.ixtetoBaseCamera.toRx() instanceof RxIxtetoXT701){
                        return ((RxIxtetoXT701) (ixtetoCameraProduct.ixtetoBaseCamera.toRx())).setVideoFormat(videoFormat);
                    }else{
                        return ((RxIxtetoXT706) (ixtetoCameraProduct.ixtetoBaseCamera.toRx())).setVideoFormat(videoFormat);
                    }
                }

                @Override
                public void onNext(Boolean b) {
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }
}
