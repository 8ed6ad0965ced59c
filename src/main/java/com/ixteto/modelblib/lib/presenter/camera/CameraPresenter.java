/*
 * Connects camera, gimbal and album screens to reducers that drive whichever camera model is
 * connected. createDataRequests gives each attached UI an anonymous request object, chosen by the
 * UI interface it implements. Those objects mostly forward to mCameraReducer,
 * mCameraGeneralReducer, cmdReducer, gimbalReducer or mAlbumReducer behind null or instanceof
 * checks, and they read the shared ApplicationState. init(BaseProduct) captures the gimbal, DSP
 * and remote controller and starts opening the video link. initCamera builds a reducer pair and
 * listener executor for the reported camera model, or resets camera state when the model is
 * unknown. Every reducer and executor receives the same getUis() collection and
 * CameraStateManager, so results reach the UIs through them rather than through return values.
 */
package com.ixteto.modelblib.lib.presenter.camera;

import android.text.TextUtils;
import android.util.Log;

import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureMode;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.xt709.XT709CameraInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.sdk.camera.flir.TemperatureUnit;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.reducer.AlbumMediaPlayerReducer;
import com.ixteto.modelblib.lib.domain.model.album.reducer.AlbumReducer;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaStatusType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CardShowState;
import com.ixteto.modelblib.lib.domain.model.camera.bean.RemoterControllerButtonInfo;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraGeneralReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xb015.CameraXB015Reducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xb015.XB015CameraGeneralReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701CameraGeneralReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705.XT705CameraGeneralReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705.XT705CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706CameraGeneralReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709.XT709CameraGeneralReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709.XT709CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.domain.model.gimbal.GimbalReducer;
import com.ixteto.modelblib.lib.domain.model.gimbal.evo.EvoGimbalCmdReducer;
import com.ixteto.modelblib.lib.domain.model.gimbal.evo.EvoGimbalReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.album.AlbumStateImpl;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.dsp.EvoDsp;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.util.log.IxtetoLog;

import java.util.Iterator;
import java.util.List;

/**
 * A single presenter serves many screen types at once: its UI type is the CameraUi root, and its
 * request type is the empty CameraDataRequest marker. Each concrete screen therefore casts the
 * request it receives to the sub-interface that matches its own UI interface.
 */
public class CameraPresenter extends BaseUiController<CameraPresenter.CameraUi,
        CameraPresenter.CameraDataRequest> {

    /**
     * Set from product.getGimbal() on every init call, whatever the product type. GIMBAL_ANGLE
     * commands, the GimbalAdjust requests and the per-model reducers built in initCamera all use
     * it, but a reducer only receives it if init ran before initCamera, or through the EVO_2
     * hand-off in init.
     */
    private IxtetoGimbal gimbal;

    /**
     * Assigned only for EVO and EVO_2 products. While it is null, openVideoLink returns at once,
     * so other products never try to open the link.
     */
    private EvoDsp mEvoDsp;

    /**
     * Counts link-opening attempts since the last success or since the reset in init.
     * openVideoLink compares it with 4 to decide whether a failure is retried.
     */
    private int retryOpenVideoLinkCount;

    private static final String TAG = "CameraPresenter";

    /**
     * Rebuilt for each supported camera model in initCamera and left null until then. Almost every
     * general-settings request checks it for null and silently does nothing when it is absent.
     */
    private CameraGeneralReducer mCameraGeneralReducer;
    /**
     * Holds the model-specific shooting and parameter reducer that initCamera creates.
     * Model-specific requests use instanceof on it, so a request meant for one model is ignored
     * while another model's reducer is installed.
     */
    private CameraReducer mCameraReducer;
    /**
     * Holds the command target returned by the most recent switchCameraSettingMode or
     * switchCameraGimbalMode call. sendCameraCmd sends gimbal-angle commands only when this is an
     * EvoGimbalCmdReducer, and all other commands only when it is not.
     */
    private ICmdReducer cmdReducer;
    /**
     * Created in init for EVO and EVO_2 products only. For other products it stays null, and
     * switchCameraGimbalMode then leaves cmdReducer unchanged.
     */
    private GimbalReducer gimbalReducer;



    /**
     * 相册
     * **/
    private final AlbumStateImpl mAlbumStateImpl;
    /**
     * Built once and shared by reference with every reducer and listener executor made here.
     * Heartbeat, timelapse flag, modes data, gimbal angle and anti-flicker are read back from it
     * by the request objects.
     */
    private final CameraStateManager mCameraStateManager;
    /**
     * Created once in the constructor and kept for the presenter's lifetime. Camera reconnects do
     * not replace it; resetCameraState only destroys the album state it wraps.
     */
    private final AlbumReducer mAlbumReducer;
    private final AlbumMediaPlayerReducer albumMediaPlayerReducer;
    /**
     * Shared application state passed in by the caller. Most request methods decide their branch
     * from its product type, camera product type, work state and card state.
     */
    private final ApplicationState applicationState;




    /**
     * Captured in init for EVO and EVO_2 products. initCamera hands it to the camera reducer, so
     * if initCamera runs first, the reducer receives whatever value this field holds at that
     * moment.
     */
    private IxtetoRemoteController remoteController;

    /**
     * The product most recently passed to initCamera, including an unknown one. The general
     * request returns it from getCameraProduct, and the album request passes it when changing the
     * save location.
     */
    private IxtetoCameraProduct ixtetoCameraProduct;

    private String language;

    /**
     * Passed as-is to initCameraSettingData when the connected camera is XB015.
     */
    private boolean languageChange;

    /**
     * Only the album-side objects and the state manager are created here. Camera reducers wait for
     * initCamera because they depend on the connected model. The same getUis() collection is
     * handed over, so UIs attached later are still reached.
     */
    public CameraPresenter(ApplicationState appState) {
        applicationState = appState;
        mAlbumStateImpl = new AlbumStateImpl();
        mCameraStateManager = new CameraStateManager(appState);
        mAlbumReducer = new AlbumReducer(mAlbumStateImpl, getUis(), appState);
        albumMediaPlayerReducer = new AlbumMediaPlayerReducer(getUis(), appState);
    }

    /**
     * Checks the instanceof branches in order, and the first match wins. A UI implementing several
     * handled interfaces gets only the earliest request type. For example, a UI that is both a
     * CameraGeneralUi and a CameraBaseUi receives the general request. A UI matching no branch
     * receives null.
     */
    @Override
    protected CameraDataRequest createDataRequests(CameraUi ui) {
        if (ui instanceof CameraPhotoVideoUi) {
            return new CameraPhotoVideoDataRequest() {

                // Decides between a disconnected and a connected path, then, if connected, pushes
                // the current camera state to every photo/video UI. Each call made while connected
                // also starts another openVideoLink sequence.
                @Override
                public void fetchCameraState() {
                    // Either an unknown aircraft type or an unknown camera type counts as
                    // disconnected. In that case listening is paused and every photo/video UI, not
                    // just the caller, is told the camera is gone.
                    if (applicationState.getProductType() == IxtetoProductType.UNKNOWN
                            || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        pauseListener();
                        for (CameraUi next : getUis()) {
                            if (next instanceof CameraPhotoVideoUi) {
                                ((CameraPhotoVideoUi) next).cameraDisconnect();
                            }
                        }
                    } else {
                        ((CameraPhotoVideoUi) ui).flightConnect();
                        // Only the calling UI receives flightConnect, while the listener resumes
                        // for all. The retry counter is not reset here, so after four earlier
                        // failures this makes a single attempt with no retries.
                        resumeListener();
                        openVideoLink();
                    }
                    IxtetoLog.debug_i("CameraData", "fetchCameraState11111");

                    // Repeats the connection test and also requires a normal heartbeat. Right
                    // after resetCameraState, which clears the heartbeat, no state is pushed even
                    // though the aircraft and camera types may already be known.
                    if ((applicationState.getProductType() != IxtetoProductType.UNKNOWN && applicationState.getCameraProductType() != CameraProduct.UNKNOWN) && mCameraStateManager.isCameraHeartBeatNormal()) {
                        for (CameraUi next : getUis()) {
                            if (next instanceof CameraPhotoVideoUi) {
                                ((CameraPhotoVideoUi) next).updateCameraStateOnChanged(mCameraStateManager.updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
                                IxtetoLog.debug_i("CameraData", "fetchCameraState22222 = " + applicationState.getFlashCardState());
                                ((CameraPhotoVideoUi) next).showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);

                                // The media status is mapped through the state manager first. A
                                // CAMERA_RECOVER_FINISH result is not forwarded, so UIs are
                                // notified only of the other statuses.
                                CameraMediaStatusType cameraMediaStatusType = mCameraStateManager.updateMediaStatus(applicationState.getMediaStatus());
                                if (cameraMediaStatusType != CameraMediaStatusType.CAMERA_RECOVER_FINISH) {
                                    ((CameraPhotoVideoUi) next).notifyMediaStatus(cameraMediaStatusType, applicationState.getImagePath(), false, mCameraStateManager.isRecordLeftTimeShow());
                                }
                                ((CameraPhotoVideoUi) next).updateTrackingModeStatus(applicationState.isTrackingMode());
                            }
                        }
                    }
                }

                @Override
                public void switchMediaMode() {
                    mCameraReducer.switchMediaMode();
                }

                @Override
                public void performTakePhotoAction() {
                    // Returns quietly when no camera model has been initialised yet, unlike the
                    // neighbouring record and mode actions, which call the reducer directly.
                    if (mCameraReducer == null) return;
                    // Clears the camera date on the shared request singleton before either branch
                    // runs, so both starting a photo and stopping a timelapse go out with it set
                    // to null.
                    BaseCameraRequest.instance().setCameraCurrentDate(null);
                    // One shutter action does two things. While the state manager reports a
                    // running timelapse, pressing it stops the timelapse; otherwise it takes a
                    // single photo.
                    if (mCameraStateManager.getIsTimelapse() == false) {
                        Log.d(TAG, "startTakePhoto");
                        mCameraReducer.startTakePhoto();
                    } else {
                        Log.d(TAG, "stopTimelapse");
                        mCameraReducer.stopTimelapse();
                    }
                }

                @Override
                public void performRecordVideoAction() {
                    mCameraReducer.performRecordVideo();
                }

                @Override
                public void setLongListenerAvailable(boolean visible) {
                    // Only a false argument has an effect here. Passing true does not resume the
                    // listener; that happens in fetchCameraState or initCamera.
                    if (false == visible) {
                        pauseListener();
                    }
                }

                @Override
                public void startFormatSDCard() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.formatSdCard();
                    }
                }

                @Override
                public void makeCameraStatusIdle() {
                    // Brings the camera back to idle. A running timelapse is stopped; otherwise,
                    // in RECORD or RECORD_PHOTO_TAKING, performRecordVideo is called again to end
                    // the recording. In IDLE or CAPTURE nothing is sent.
                    if (mCameraStateManager.getIsTimelapse()) {
                        mCameraReducer.stopTimelapse();
                    } else {
                        if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
                            mCameraReducer.performRecordVideo();
                        }
                    }
                }

                @Override
                public void setTrackingModeEnable(boolean enable) {
                    mCameraReducer.setTrackingModeEnable(enable);
                }

                @Override
                public boolean canEnterAlbum() {
                    // Album entry is allowed only when the current module type equals CAMERA.
                    // Mission or other modules return false, whatever the camera state.
                    return applicationState.getModuleType().equals(ModuleType.CAMERA);
                }

                @Override
                public com.ixteto.common.camera.base.WorkState getWorkState() {
                    return applicationState.getWorkState();
                }

                @Override
                public void stopVideo(PhotoTimelapseInterval interval) {
                    mCameraReducer.stopVideoWithSwitchToTimelapse(interval);
                }

                @Override
                public void stopTakePhoto(PhotoTimelapseInterval interval) {
                    // A stop request is forwarded only while a timelapse is running. Outside a
                    // timelapse the interval is ignored.
                    if (mCameraStateManager.getIsTimelapse()) {
                        mCameraReducer.stopTimelapseWithSwitchToTimelapse(interval);
                    }
                }

                @Override
                public void setSaveLocation(SaveLocation location) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setSaveLocation(location);
                    }
                }

                @Override
                public SaveLocation getSaveLocation() {
                    return applicationState.getSaveLocation();
                }

                @Override
                public CameraProduct getCameraProduct() {
                    return applicationState.getCameraProductType();
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public void updateSDCardState() {
                    // Rebuilds the card display from the current SD card state and image path and
                    // sends it to every photo/video UI, with the red flag set to false.
                    for (CameraUi next : getUis()) {
                        if (next instanceof CameraPhotoVideoUi) {
                            ((CameraPhotoVideoUi) next).showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
                        }
                    }
                }

                @Override
                public DroneType getDroneType() {
                    return applicationState.getDroneType();
                }

                @Override
                public void startFormatFlashCard() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.formatFlashCard();
                    }
                }
            };
        } else if (ui instanceof CameraModesUi) {
            return new CameraModesDataRequest() {

                @Override
                public void getCameraSettingInitData() {
                    // Resets the retry counter each time a settings list is requested, before any
                    // branch runs.
                    applicationState.setReTryTimes(0);
                    // When either the camera or the aircraft is unknown, a default photo-settings
                    // list for the camera type is stored in the state manager and shown with
                    // position -1. Only the first registered modes UI receives it.
                    if (getCameraProduct().cameraProduct == CameraProduct.UNKNOWN
                            || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        List<CameraSettingData> initList = CameraSettingUtil.getCameraPhotoSetting(getCameraProduct().cameraProduct);
                        mCameraStateManager.setCameraModesData(initList);
                        for (CameraUi next : getUis()) {
                            if (next instanceof CameraModesUi) {
                                ((CameraModesUi) next).notifyModesUi(mCameraStateManager.getCameraModesData(), -1);
                                break;
                            }
                        }
                        return;
                    } else if (getCameraProduct().cameraProduct == CameraProduct.XB015) {
                        if (mCameraReducer != null) {
                            mCameraReducer.initCameraSettingData(getCameraProduct().cameraProduct, languageChange);
                        }
                    }
                }

                @Override
                public void switchCameraSettingMode(CameraCmdModeEnum cameraCmdModeEnum) {
                    if (mCameraReducer != null) {
                        // Replaces cmdReducer with whatever the camera reducer returns for this
                        // mode. The next sendCameraCmd is then routed according to the type of
                        // that returned reducer.
                        cmdReducer = mCameraReducer.switchCameraSettingMode(cameraCmdModeEnum);
                    }
                }

                @Override
                public void notifyItemDataChange(CameraCmdModeEnum type, Object data) {
                    if (mCameraReducer != null) {
                        // A Boolean tracking-mode change is not forwarded. Instead the tracking
                        // camera parameters are fetched again. Any other type, or a non-Boolean
                        // value, goes to notifyItemDataChange.
                        if (type == CameraCmdModeEnum.AIRCRAFT_DYNAMIC_TRACK_MODE && data instanceof Boolean) {
                            mCameraReducer.getTrackingCameraPara();
                        } else {
                            mCameraReducer.notifyItemDataChange(type, data);
                        }
                    }
                }

                @Override
                public void switchFlyMode() {
                    if (mCameraReducer != null) {
                        // A fly-mode switch only asks the reducer for fresh state info; the new
                        // mode itself is not sent.
                        mCameraReducer.getStateInfo();
                    }
                }

                @Override
                public void sendTimelapseCmd(PhotoTimelapseInterval photoTimelapseInterval) {
                    if (mCameraReducer != null) {
                        // sendTimelapseCmd and switchToTimelapseMode below both call the same
                        // switchMediaModeToTimelapse with the interval.
                        mCameraReducer.switchMediaModeToTimelapse(photoTimelapseInterval);
                    }
                }

                @Override
                public void switchToTimelapseMode(PhotoTimelapseInterval photoTimelapseInterval) {
                    if (mCameraReducer != null) {
                        mCameraReducer.switchMediaModeToTimelapse(photoTimelapseInterval);
                    }
                }
            };
        } else if (ui instanceof CameraModeParaUi) {
            return new CameraModeParaDataRequest() {
                @Override
                public void sendCameraCmd(CameraCmdData cameraCmdData) {
                    // The command's type must be a CameraCmdModeEnum, otherwise this cast throws
                    // ClassCastException before any routing happens.
                    CameraCmdModeEnum type = (CameraCmdModeEnum) cameraCmdData.getType();

                    if (type == CameraCmdModeEnum.GIMBAL_ANGLE) {
                        if (cmdReducer != null && gimbal != null && cmdReducer instanceof EvoGimbalCmdReducer) {
                            cmdReducer.sendCameraCmd(gimbal, cameraCmdData);
                        }
                    } else {
                        // Camera commands are sent to the camera object held by the inherited
                        // getCameraProduct(), and only while its model is known and cmdReducer is
                        // not the gimbal one.
                        if (cmdReducer != null && getCameraProduct().cameraProduct != CameraProduct.UNKNOWN && !(cmdReducer instanceof EvoGimbalCmdReducer)) {
                            cmdReducer.sendCameraCmd(getCameraProduct().ixtetoBaseCamera, cameraCmdData);
                        }
                    }
                }
            };
        } else if (ui instanceof CameraGimbalUi) {
            return new CameraGimbalDataRequest() {
                @Override
                public void getGimbalAngle() {
                    // Reads the cached angle from the state manager and notifies only the UI that
                    // owns this request, not the other gimbal UIs.
                    int angle = mCameraStateManager.getGimbalAngle();
                    ((CameraGimbalUi) ui).notifyGimbalAngle(angle);
                }

                @Override
                public void switchCameraGimbalMode(CameraCmdModeEnum cameraGimbalModeEnum) {
                    if (gimbalReducer != null) {
                        // Without a gimbal reducer (non-EVO products) cmdReducer keeps its
                        // previous value.
                        cmdReducer = gimbalReducer.switchCameraCmdMode(cameraGimbalModeEnum);
                    }
                }

                @Override
                public boolean notifyCameraConnect() {
                    // Connection here is judged by the aircraft product type alone; the camera
                    // type is not checked.
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }

                @Override
                public MissionType getMissionType() {
                    return applicationState.getMissionType();
                }

                @Override
                public FlyMode getFlyMode() {
                    return applicationState.getFlyMode();
                }
            };
        } else if (ui instanceof AlbumUi) {
            return new AlbumRequest() {
                @Override
                public void fetchMediaList(int page) {
                    // In every path the image path ends up as an empty string. Unknown camera: the
                    // first AlbumUi is told to disconnect. No card, card error or a non-IDLE work
                    // state: the first AlbumUi shows its destroy screen. Otherwise page loading is
                    // delegated to the album reducer.
                    if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        for (CameraUi next : getUis()) {
                            if (next instanceof AlbumUi) {
                                next.cameraDisconnect();
                                applicationState.setImagePath("");
                                // The return sits inside the loop, so only the first AlbumUi is
                                // notified. If no AlbumUi is registered, execution falls through
                                // to the final setImagePath("") instead.
                                return;
                            }
                        }
                    } else {
                        // Listing is refused while the camera is capturing or recording, because
                        // any work state other than IDLE takes this branch, just as a missing or
                        // faulty card does.
                        if (applicationState.getSDCardState() == SDCardState.NO_CARD
                                || applicationState.getSDCardState() == SDCardState.CARD_ERROR
                                || applicationState.getWorkState() != WorkState.IDLE) {
                            for (CameraUi next : getUis()) {
                                if (next instanceof AlbumUi) {
                                    ((AlbumUi) next).showAlbumDestroyUi();
                                    applicationState.setImagePath("");
                                    return;
                                }
                            }
                        } else {
                            mAlbumReducer.fetchMediaList(page);
                        }
                    }
                    // Reached after a fetch is delegated, or when the disconnected or refused
                    // branches found no AlbumUi to notify.
                    applicationState.setImagePath("");
                }

                @Override
                public void fetchFMCMediaList(int page) {
                    // Unlike fetchMediaList, this variant checks only whether the camera type is
                    // known. Card state and work state do not block it.
                    if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        for (CameraUi next : getUis()) {
                            if (next instanceof AlbumUi) {
                                next.cameraDisconnect();
                                applicationState.setImagePath("");
                                return;
                            }
                        }
                    } else {
                        mAlbumReducer.fetchFMCMediaList(page);
                    }
                    applicationState.setImagePath("");
                }

                @Override
                public void appendMediaList(int page) {
                    // Append calls without a type are silently skipped while the camera is
                    // unknown, with no disconnect notice.
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.appendMediaList(page);
                    }
                }

                @Override
                public void appendFMCMediaList(int page) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.appendFMCMediaList(page);
                    }
                }

                @Override
                public void fetchMediaList(int page, AlbumType type) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.fetchMediaList(page, type);
                    }
                }

                @Override
                public void fetchFMCMediaList(int page, AlbumType type) {
                    // The typed fetch and append variants differ in what happens when the camera
                    // is unknown. This one and appendMediaList(page, type) notify the first
                    // AlbumUi of a disconnect. fetchMediaList(page, type) and
                    // appendFMCMediaList(page, type) just return. None of the typed ones clear the
                    // image path.
                    if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        for (CameraUi next : getUis()) {
                            if (next instanceof AlbumUi) {
                                next.cameraDisconnect();
                                return;
                            }
                        }
                    } else {
                        mAlbumReducer.fetchFMCMediaList(page, type);
                    }
                }

                @Override
                public void appendMediaList(int page, AlbumType type) {
                    if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        for (CameraUi next : getUis()) {
                            if (next instanceof AlbumUi) {
                                next.cameraDisconnect();
                                return;
                            }
                        }
                    } else {
                        mAlbumReducer.appendMediaList(page, type);
                    }
                }

                @Override
                public void appendFMCMediaList(int page, AlbumType type) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.appendFMCMediaList(page, type);
                    }
                }

                @Override
                public List<AlbumMediaWithDownload> fetchList() {
                    // Callers must handle a null return, which happens whenever the camera type is
                    // unknown, as distinct from an empty list.
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        return mAlbumReducer.fetchList();
                    }
                    return null;
                }

                @Override
                public void deleteMedia(AlbumMediaWithDownload media) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.deleteMedia(media);
                    }
                }

                @Override
                public void deleteFMCMedia(AlbumMediaWithDownload media) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.deleteFMCMedia(media);
                    }
                }

                @Override
                public void deleteMediaList(List<AlbumMediaWithDownload> medias) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        // The list form calls the album reducer's deleteMedia overload that takes
                        // a list; the single-item form above uses the one-item overload.
                        mAlbumReducer.deleteMedia(medias);
                    }
                }

                @Override
                public void deleteFMCMediaList(List<AlbumMediaWithDownload> medias) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.deleteFMCMedia(medias);
                    }
                }

                @Override
                public void startDownloadMedia(AlbumMediaWithDownload media) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.startDownload(media);
                    }
                }

                @Override
                public void cancelDownloadMedia(AlbumMediaWithDownload media) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.cancelDownload(media);
                    }
                }

                @Override
                public void fetchVideoResolutionType(AlbumMediaWithDownload media) {
                    if (applicationState.getCameraProductType() != CameraProduct.UNKNOWN) {
                        mAlbumReducer.fetchVideoResolutionType(media);
                    }
                }

                @Override
                public SDCardState fetchSaveStatus() {
                    return applicationState.getSDCardState();
                }

                @Override
                public SaveLocation getSaveLocation() {
                    return applicationState.getSaveLocation();
                }

                @Override
                public void setSaveLocation(SaveLocation saveLocation) {
                    // Passes ixtetoCameraProduct, which stays null until initCamera has run at
                    // least once, and no camera-type check is made here.
                    mAlbumReducer.setSaveLocation(ixtetoCameraProduct, saveLocation);
                }

                @Override
                public DroneType getDroneType() {
                    return applicationState.getDroneType();
                }

                @Override
                public boolean isCameraWorking() {
                    IxtetoLog.debug_i(TAG, "isCameraWorking workState=" + applicationState.getWorkState());
                    // CAPTURE, RECORD and RECORD_PHOTO_TAKING count as working. IDLE and every
                    // other work state return false.
                    return applicationState.getWorkState() == WorkState.CAPTURE
                            || applicationState.getWorkState() == com.ixteto.common.camera.base.WorkState.RECORD
                            || applicationState.getWorkState() == com.ixteto.common.camera.base.WorkState.RECORD_PHOTO_TAKING;
                }

            };
        } else if (ui instanceof CameraGeneralUi) {
            return new CameraGeneralDataRequest() {
                @Override
                public void fetchModel() {
                    // Builds the model label shown to the user. For example, an XT706 with lens
                    // model "L2" gives "XT706(L2)", while any other product gives just its enum
                    // name. The literal check below then replaces either result.
                    if (mCameraGeneralReducer != null) {
                        String model;
                        if(applicationState.getCameraProductType() == CameraProduct.XT706) {
                            CameraProduct cameraProduct = applicationState.getCameraProductType();
                            model = cameraProduct.name() + "(" + applicationState.getCameraLensModel() + ")";
                        }
                        else {
                            model = applicationState.getCameraProductType().name();
                        }
                        // This exact, case-sensitive match replaces the label with a fixed string
                        // no matter which product branch ran above. The isBoson640R check further
                        // down compares ignoring case instead.
                        if("Boson640R".equals(applicationState.getCameraLensModel())) {
                            model = "XT706(Boson640R)";
                        }

                        // The label is handed to the reducer rather than returned; the UI receives
                        // it through the reducer.
                        mCameraGeneralReducer.getModel(model);
                    }
                }

                @Override
                public void fetchCameraVersion() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getCameraVersion();
                    }
                }

                @Override
                public void fetchAssState() {
                    // Each of these assist, anti-flicker and encode-format calls logs its action
                    // and argument first, then forwards only if a general reducer exists.
                    IxtetoLog.e("CYK", "fetchAssState");
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getAssState();
                    }
                }

                @Override
                public void setAssState(boolean assState) {
                    IxtetoLog.e("CYK", "setAssState:" + assState);
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setAssState(assState);
                    }
                }

                @Override
                public void fetchAntiFlicker() {
                    IxtetoLog.e("CYK", "fetchAntiFlicker");
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getAntiFlicker();
                    }
                }

                @Override
                public void setAntiFlicker(AntiFlicker flicker) {
                    IxtetoLog.e("CYK", "setAntiFlicker:" + flicker.value20());
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setAntiFlicker(flicker);
                    }
                }

                @Override
                public void fetchVideoEncodeFormat() {
                    IxtetoLog.e("CYK", "fetchVideoEncodeFormat");
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getVideoEncodeFormat();
                    }
                }

                @Override
                public void setVideoEncodeFormat(VideoEncodeFormat format) {
                    IxtetoLog.e("CYK", "setVideoEncodeFormat:" + format.getValue());
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setVideoEncodeFormat(format);
                    }
                }

                @Override
                public void switchGridCenterPointState(NotificationType notificationType) {
                    // These grid, exposure and histogram switches send no camera command. They
                    // only broadcast the notification type through the PresenterManager singleton
                    // to whatever listens for it.
                    PresenterManager.instance().notification(notificationType);
                }

                @Override
                public void switchExposureState(NotificationType notificationType) {
                    PresenterManager.instance().notification(notificationType);
                }

                @Override
                public void switchHistogramState(NotificationType notificationType) {
                    PresenterManager.instance().notification(notificationType);
                }

                @Override
                public void videoEncodeChange(NotificationType notificationType, boolean b) {
                    // Same broadcast path as the switches above, but it carries the extra boolean
                    // along with the notification type.
                    PresenterManager.instance().notification(notificationType, b);
                }

                @Override
                public void resetCamera() {
                    if (mCameraGeneralReducer != null) {
                        // After a successful reset, fresh state info is requested so the UIs
                        // reflect the reset values. A failure is swallowed, and nothing is
                        // refreshed or reported from here.
                        mCameraGeneralReducer.resetSetting(new CallbackWithNoParam() {
                            @Override
                            public void onSuccess() {
                                if (mCameraReducer != null) {
                                    mCameraReducer.getStateInfo();
                                }
                            }

                            @Override
                            public void onFailure(IxtetoError ixtetoError) {

                            }
                        });
                    }
                }

                @Override
                public void formatSDCard() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.formatSdCard();
                    }
                }

                @Override
                public void cameraStateChange() {
                    if (mCameraReducer != null) {
                        mCameraReducer.getStateInfo();
                    }
                }

                @Override
                public ApplicationState getState() {
                    return applicationState;
                }

                @Override
                public IxtetoCameraProduct getCameraProduct() {
                    return ixtetoCameraProduct;
                }

                @Override
                public void fetchSaveLocation() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getSaveLocation();
                    }
                }

                @Override
                public void setSaveLocation(SaveLocation saveLocation) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setSaveLocation(saveLocation);
                    }
                }

                @Override
                public void setAFAssistFocus(boolean assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setAFAssistFocusEnable(assState);
                    }
                }

                @Override
                public void setMFAssistFocus(boolean assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setMFAssistFocusEnable(assState);
                    }
                }

                @Override
                public void setShutterMode(boolean assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setShutterMode(assState);
                    }
                }

                @Override
                public void fetchAFAssistFocusEnable() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getAFAssistFocusEnable();
                    }
                }

                @Override
                public void fetchMFAssistFocusEnable() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getMFAssistFocusEnable();
                    }
                }

                @Override
                public void fetchShutterMode() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getShutterMode();
                    }
                }

                @Override
                public CameraProduct fetchCameraProductType() {
                    return applicationState.getCameraProductType();
                }

                @Override
                public void fetchCameraParameter() {
                }

                @Override
                public void formatFlashCard() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.formatFlashCard();
                    }
                }

                @Override
                public SaveLocation getSaveLocation() {
                    return applicationState.getSaveLocation();
                }

                @Override
                public String getAntiFlicker() {
                    // The anti-flicker text comes from the state manager cache, while
                    // getVideoEncode below reads the application state; the two values are kept in
                    // different places.
                    return mCameraStateManager.getAntiFlicker().value20();
                }

                @Override
                public String getVideoEncode() {
                    return applicationState.getEncodingFormat().getValue20();
                }

                @Override
                public void setDeFogEnable(boolean assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setDeFogEnable(assState);
                    }
                }

                @Override
                public void setDeFogStrength(int assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setDeFogStrength(assState);
                    }
                }

                @Override
                public void setImageRoiEnable(boolean assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setImageRoiEnable(assState);
                    }
                }

                @Override
                public void setLockGimbalEnable(boolean assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setLockGimbalEnable(assState);
                    }
                }

                @Override
                public void setImageRoiStrength(int assState) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setImageRoiStrength(assState);
                    }
                }

                @Override
                public void fetchDeFogParams() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.fetchDeFogParams();
                    }
                }

                @Override
                public void fetchImageRoiParams() {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.getImageRoiParams();
                    }
                }

                @Override
                public DroneType getDroneType() {
                    return applicationState.getDroneType();
                }

                @Override
                public void fetchTemperatureWarn() {
                    // Temperature warning and emit requests reach only the XT706 or XT709 general
                    // reducers. For other models, or when none is installed, these calls do
                    // nothing, because instanceof is false for null.
                    if (mCameraGeneralReducer instanceof XT706CameraGeneralReducer) {
                        ((XT706CameraGeneralReducer) mCameraGeneralReducer).fetchTemperatureWarn();
                    } else if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchTemperatureWarn();
                    }
                }

                @Override
                public void setTemperatureParam(IrTemperatureWarnParams paras) {
                    if (mCameraGeneralReducer instanceof XT706CameraGeneralReducer) {
                        ((XT706CameraGeneralReducer) mCameraGeneralReducer).setTemperatureParam(paras);
                    } else if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setTemperatureParam(paras);
                    }
                }

                @Override
                public void fetchTemperatureEmit() {
                    if (mCameraGeneralReducer instanceof XT706CameraGeneralReducer) {
                        ((XT706CameraGeneralReducer) mCameraGeneralReducer).fetchTemperatureEmit();
                    } else if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchTemperatureEmit();
                    }
                }

                @Override
                public void setTemperatureEmit(int emit) {
                    if (mCameraGeneralReducer instanceof XT706CameraGeneralReducer) {
                        ((XT706CameraGeneralReducer) mCameraGeneralReducer).setTemperatureEmit(emit);
                    } else if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setTemperatureEmit(emit);
                    }
                }

                @Override
                public void setImageMode(ImageMode imageMode, int colorType, int colorValue) {
                    // Image mode, isotherm, gain, enhance, luminance, contrast, denoise and IR
                    // reset below apply to the XT709 general reducer only. Every other model
                    // ignores them.
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setImageMode(imageMode, colorType, colorValue);
                    }
                }

                @Override
                public void fetchImageMode() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchImageMode();
                    }
                }

                @Override
                public void fetchIsotherm() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchIsotherm();
                    }
                }

                @Override
                public void setIsothermParam(IrIsoThermMode thermOpenState, int low, int high) {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setIsothermParam(thermOpenState, low, high);
                    }
                }

                @Override
                public void fetchImageGain() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchImageGain();
                    }
                }

                @Override
                public void setImageGain(IrGainMode irGainMode) {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setImageGain(irGainMode);
                    }
                }

                @Override
                public void setImageEnhance(boolean enable, int value) {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setImageEnhance(enable, value);
                    }
                }

                @Override
                public void setIrLum(int lum) {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setIrLum(lum);
                    }
                }

                @Override
                public void setIrContrast(int contrast) {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setIrContrast(contrast);
                    }
                }

                @Override
                public void resetIrImageSettings() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).resetIrImageSettings();
                    }
                }

                @Override
                public void fetchImageEnhance() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchImageEnhance();
                    }
                }

                @Override
                public void fetchImageDeNoise() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchImageDeNoise();
                    }
                }

                @Override
                public void fetchIrLum() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchIrLum();
                    }
                }

                @Override
                public void fetchIrContrast() {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).fetchIrContrast();
                    }
                }

                @Override
                public void setImageDeNoise(boolean enable) {
                    if (mCameraGeneralReducer instanceof XT709CameraGeneralReducer) {
                        ((XT709CameraGeneralReducer) mCameraGeneralReducer).setImageDeNoise(enable);
                    }
                }

                @Override
                public DisplayMode getDisplayMode() {
                    return applicationState.getDisplayMode();
                }

                @Override
                public boolean isBoson640R(){
                    // Compares the lens model with the literal ignoring case, so a lower-case
                    // model name gives true here even though fetchModel's exact match would not
                    // replace the label.
                    return applicationState != null && "Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel());
                }

                @Override
                public TemperatureUnit getTemperatureUnit() {
                    // The unit is read from the "setting_config" shared preferences under
                    // "sp_temperature_unit", defaulting to the Celsius value, and mapped back
                    // through TemperatureUnit.find. setTemperatureUnit below goes to the reducer
                    // and does not write this preference itself.
                    String tempUnit = SharedPreferencesStore.getString("setting_config", "sp_temperature_unit", TemperatureUnit.CELCIUS.getValue());
                    return TemperatureUnit.find(tempUnit);
                }

                @Override
                public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
                    if (mCameraGeneralReducer != null) {
                        mCameraGeneralReducer.setTemperatureUnit(temperatureUnit);
                    }
                }
            };
        } else if (ui instanceof CameraBaseUi) {
            return new CameraBaseDataRequest() {
                @Override
                public CameraProduct getCameraType() {
                    return applicationState.getCameraProductType();
                }

                @Override
                public DroneType getDroneType() {
                    return applicationState.getDroneType();
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public void setDigitalZoom(int value) {
                    if (mCameraReducer != null) {
                        // Zoom requests are ignored until initCamera has created a camera reducer.
                        mCameraReducer.setDigitalZoom(value);
                    }
                }

                @Override
                public void setZoomSlide(int value) {
                    if (mCameraReducer != null) {
                        mCameraReducer.setZoomSlide(value);
                    }
                }
            };
        } else if (ui instanceof Xt706CameraUi) {
            // Every XT706 operation checks that the installed camera reducer is an
            // XT706CameraReducer, so while another model is connected these calls do nothing. The
            // null check beside instanceof adds nothing, because instanceof is already false for
            // null.
            return new Xt706CameraDataRequest() {
                @Override
                public void onResume() {
                    if (mCameraReducer != null) {
                        mCameraReducer.onResume();
                    }
                }

                @Override
                public void getCameraParamData(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).getCameraParamData(cameraSettingData);
                    }
                }

                @Override
                public void getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).getCameraParamData(cameraCmdModeEnum);
                    }
                }

                @Override
                public void getCameraSettingInitData() {

                }

                @Override
                public void setCameraParam(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setCameraParam(cameraSettingData);
                    }
                }

                @Override
                public void setDisplayMode(DisplayMode displayMode) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setDisplayMode(displayMode);
                    }
                }

                @Override
                public void getIrPosition() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).getIrPosition();
                    }
                }

                @Override
                public void setIrPosition(IrPosition irPosition) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setIrPosition(irPosition);
                    }
                }

                @Override
                public void getHdrSetting() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).getHdrSetting();
                    }
                }

                @Override
                public boolean isOpenSuperFeel() {
                    // Returns true only when super feel is reported and equals OPEN; an unreported
                    // value counts as closed.
                    return applicationState.getSuperFeel() != null && applicationState.getSuperFeel() == SuperFeel.OPEN;
                }

                @Override
                public void setHdrEnable(boolean enable) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setHdrEnable(enable);
                    }
                }

                @Override
                public void refreshByModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).refreshByModuleType(moduleType);
                    }
                }

                @Override
                public void doFFC() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).doFFC();
                    }
                }

                @Override
                public void setModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setModuleType(moduleType);
                    }
                }

                @Override
                public FlyMode getFlyMode() {
                    return applicationState.getFlyMode();
                }

                @Override
                public void getPhotoSize() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).fetchPhotoSize();
                    }
                }

                @Override
                public void setTemperatureMode(IrTemperatureMode irtempMode) {
                    // The temperature, PiP blender and display calls from here on use the bare
                    // instanceof form, which is false when no reducer exists.
                    if (mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setTemperatureMode(irtempMode);
                    }
                }

                @Override
                public int getCodecViewWidth() {
                    return applicationState.getCodecViewWidth();
                }

                @Override
                public int getCodecViewHeight() {
                    return applicationState.getCodecViewHeight();
                }

                @Override
                public void setIrTemperatureParams(IrTempetureParams irTempetureParams) {
                    if (mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setIrTemperatureParams(irTempetureParams);
                    }
                }

                @Override
                public void getTemperatureRegionLimit() {

                }

                @Override
                public void setPipBlenderRatio(int mode, int ratio, CallbackWithNoParam callback) {
                    // The callback is handed to the reducer. When the reducer is not an XT706 one,
                    // the callback is never invoked at all, neither success nor failure.
                    if (mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setPipBlenderRatio(mode, ratio, callback);
                    }
                }

                @Override
                public void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> pipBlenderRatio) {
                    if (mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).getPipBlenderRatio(pipBlenderRatio);
                    }
                }

                @Override
                public void getPipBlenderBase(CallbackWithOneParam<PipBlenderBase> callback) {
                    if (mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).getPipBlenderBase(callback);
                    }
                }

                @Override
                public void setPipBlenderBase(String value, CallbackWithNoParam callback) {
                    if (mCameraReducer instanceof XT706CameraReducer) {
                        ((XT706CameraReducer) mCameraReducer).setPipBlenderBase(value, callback);
                    }
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }


            };
        } else if (ui instanceof Xt701CameraUi) {
            return new Xt701CameraDataRequest() {
                @Override
                public boolean isConnect() {
                    // Connected means the camera product type is non-null and not UNKNOWN; the
                    // aircraft type is not consulted.
                    return applicationState.getCameraProductType() != null && applicationState.getCameraProductType() != CameraProduct.UNKNOWN;
                }

                @Override
                public void getCameraParamData(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT701CameraReducer) {
                        ((XT701CameraReducer) mCameraReducer).getCameraParamData(cameraSettingData);
                    }
                }

                @Override
                public void getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT701CameraReducer) {
                        ((XT701CameraReducer) mCameraReducer).getCameraParamData(cameraCmdModeEnum);
                    }
                }

                @Override
                public void getCameraSettingInitData() {
                    // Builds a default settings list only while the camera is unknown or null;
                    // once connected this method does nothing. In the four mission module types
                    // the "photo_mode" item is removed first. Every remaining item is then
                    // coloured WHITE_40, and the list goes to the first Xt701 UI with position -1.
                    if (applicationState.getCameraProductType() == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        List<CameraSettingData> initList = XT701ResoureUtil.getCameraPhotoSetting();
                        ModuleType moduleType = applicationState.getModuleType();
                        // These four mission modules (waypoint, task record, polygon, rectangle)
                        // are the ones that drop the "photo_mode" entry.
                        if (moduleType == ModuleType.MISSION_WAYPOINT || moduleType == ModuleType.MISSION_TASK_RECORD || moduleType == ModuleType.MISSION_POLYGON || moduleType == ModuleType.MISSION_RECTANGLE) {
                            for (CameraSettingData data : initList) {
                                if (TextUtils.equals(data.getItem(), "photo_mode")) {
                                    // The break right after remove is what keeps the for-each loop
                                    // from failing on its next step; removing further items would
                                    // need an iterator.
                                    initList.remove(data);
                                    break;
                                }
                            }
                        }
                        for (CameraSettingData it : initList) {
                            it.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            it.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        // Only the first registered Xt701 UI receives the default list, even if
                        // several are attached.
                        for (CameraUi next : getUis()) {
                            if (next instanceof Xt701CameraUi) {
                                ((Xt701CameraUi) next).notifyModeUi(initList, -1);
                                break;
                            }
                        }

                    }
                }

                @Override
                public void setCameraParam(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT701CameraReducer) {
                        ((XT701CameraReducer) mCameraReducer).setCameraParam(cameraSettingData);
                    }
                }

                @Override
                public void getHdrSetting() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT701CameraReducer) {
                        ((XT701CameraReducer) mCameraReducer).getHdrSetting();
                    }
                }

                // The method name is used as declared in Xt701CameraDataRequest. The reducer call
                // it makes is setHdrEnable.
                @Override
                public void serHdrEnable(boolean enable) {
                    IxtetoLog.debug_i(TAG, " serHdrEnable: " + enable + "  mCameraReducer:" + mCameraReducer);

                    if (mCameraReducer != null && mCameraReducer instanceof XT701CameraReducer) {
                        ((XT701CameraReducer) mCameraReducer).setHdrEnable(enable);
                    }
                }

                @Override
                public void refreshByModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT701CameraReducer) {
                        ((XT701CameraReducer) mCameraReducer).refreshByModuleType(moduleType);
                    }
                }

                @Override
                public void setModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT701CameraReducer) {
                        ((XT701CameraReducer) mCameraReducer).setModuleType(moduleType);
                    }
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }
            };
        } else if (ui instanceof Xt709CameraUi) {
            // Mirrors the XT706 request but checks for an XT709CameraReducer, so it acts only
            // while an XT709 camera is installed.
            return new Xt709CameraDataRequest() {

                @Override
                public void getCameraParamData(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).getCameraParamData(cameraSettingData);
                    }
                }

                @Override
                public void getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).getCameraParamData(cameraCmdModeEnum);
                    }
                }

                @Override
                public void getCameraSettingInitData() {
                }

                @Override
                public void setCameraParam(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setCameraParam(cameraSettingData);
                    }
                }

                @Override
                public void setDisplayMode(DisplayMode displayMode) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setDisplayMode(displayMode);
                    }
                }

                @Override
                public void getIrPosition() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).getIrPosition();
                    }
                }

                @Override
                public void setIrPosition(IrPosition irPosition) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setIrPosition(irPosition);
                    }
                }

                @Override
                public void getHdrSetting() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).getHdrSetting();
                    }
                }

                @Override
                public void setHdrEnable(boolean enable) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setHdrEnable(enable);
                    }
                }

                @Override
                public void refreshByModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).refreshByModuleType(moduleType);
                    }
                }

                @Override
                public void doFFC() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).doFFC();
                    }
                }

                @Override
                public void setModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setModuleType(moduleType);
                    }
                }

                @Override
                public void onResume() {
                    if (mCameraReducer != null) {
                        mCameraReducer.onResume();
                    }
                }

                @Override
                public FlyMode getFlyMode() {
                    return applicationState.getFlyMode();
                }

                @Override
                public void getPhotoSize() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).fetchPhotoSize();
                    }
                }

                @Override
                public void setTemperatureMode(IrTemperatureMode irtempMode) {
                    if (mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setTemperatureMode(irtempMode);
                    }
                }

                // Here the region-limit request is forwarded to the XT709 reducer, whereas the
                // XT706 request's version of this method is empty.
                @Override
                public void getTemperatureRegionLimit() {
                    if (mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).getTemperatureRegionLimit();
                    }
                }

                @Override
                public int getCodecViewWidth() {
                    return applicationState.getCodecViewWidth();
                }

                @Override
                public int getCodecViewHeight() {
                    return applicationState.getCodecViewHeight();
                }

                @Override
                public void setIrTemperatureParams(IrTempetureParams irTempetureParams) {
                    if (mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setIrTemperatureParams(irTempetureParams);
                    }
                }

                @Override
                public void setPipBlenderRatio(int mode, int ratio, CallbackWithNoParam callback) {
                    if (mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setPipBlenderRatio(mode, ratio, callback);
                    }
                }

                @Override
                public void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> pipBlenderRatio) {
                    if (mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).getPipBlenderRatio(pipBlenderRatio);
                    }
                }

                @Override
                public void getPipBlenderBase(CallbackWithOneParam<PipBlenderBase> callback) {
                    if (mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).getPipBlenderBase(callback);
                    }
                }

                @Override
                public void setPipBlenderBase(String value, CallbackWithNoParam callback) {
                    if (mCameraReducer instanceof XT709CameraReducer) {
                        ((XT709CameraReducer) mCameraReducer).setPipBlenderBase(value, callback);
                    }
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public boolean isOpenSuperFeel() {
                    // Guards against a null application state as well as a null super feel value
                    // before comparing with OPEN.
                    return applicationState != null && applicationState.getSuperFeel() != null && applicationState.getSuperFeel() == SuperFeel.OPEN;
                }
            };
        } else if (ui instanceof Xt705CameraUi) {
            // The XT705 request follows the XT701 shape and only forwards while an
            // XT705CameraReducer is installed. Its getCameraSettingInitData does nothing, unlike
            // the XT701 version.
            return new Xt705CameraDataRequest() {
                @Override
                public boolean isConnect() {
                    return applicationState.getCameraProductType() != null && applicationState.getCameraProductType() != CameraProduct.UNKNOWN;
                }

                @Override
                public void getCameraParamData(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT705CameraReducer) {
                        ((XT705CameraReducer) mCameraReducer).getCameraParamData(cameraSettingData);
                    }
                }

                @Override
                public void getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT705CameraReducer) {
                        ((XT705CameraReducer) mCameraReducer).getCameraParamData(cameraCmdModeEnum);
                    }
                }

                @Override
                public void getCameraSettingInitData() {

                }

                @Override
                public void setCameraParam(CameraSettingData cameraSettingData) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT705CameraReducer) {
                        ((XT705CameraReducer) mCameraReducer).setCameraParam(cameraSettingData);
                    }
                }

                @Override
                public void getHdrSetting() {
                    if (mCameraReducer != null && mCameraReducer instanceof XT705CameraReducer) {
                        ((XT705CameraReducer) mCameraReducer).getHdrSetting();
                    }
                }

                @Override
                public void serHdrEnable(boolean enable) {
                    IxtetoLog.debug_i(TAG, " serHdrEnable: " + enable + "  mCameraReducer:" + mCameraReducer);
                    if (mCameraReducer != null && mCameraReducer instanceof XT705CameraReducer) {
                        IxtetoLog.debug_i(TAG, " serHdrEnable: " + enable + "  mCameraReducer:" + mCameraReducer);
                        ((XT705CameraReducer) mCameraReducer).setHdrEnable(enable);
                    }
                }

                @Override
                public void refreshByModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT705CameraReducer) {
                        ((XT705CameraReducer) mCameraReducer).refreshByModuleType(moduleType);
                    }
                }

                @Override
                public void setModuleType(ModuleType moduleType) {
                    if (mCameraReducer != null && mCameraReducer instanceof XT705CameraReducer) {
                        ((XT705CameraReducer) mCameraReducer).setModuleType(moduleType);
                    }
                }

                @Override
                public void onResume() {
                    if (mCameraReducer != null) {
                        mCameraReducer.onResume();
                    }
                }

                @Override
                public boolean isOpenSuperFeel() {
                    // Comparing with == needs no null check on the super feel value; a null value
                    // simply yields false.
                    return applicationState != null && applicationState.getSuperFeel() == SuperFeel.OPEN;
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }
            };
        } else if (ui instanceof AlbumMediaPlayerUi) {
            return new AlbumMediaPlayerRequest() {
                @Override
                public SaveLocation getSaveLocation() {
                    return applicationState.getSaveLocation();
                }

                @Override
                public ApplicationState getApplicationstate() {
                    return applicationState;
                }

                @Override
                public void deleteVideo(String path, int id) {
                    // Deletes by path and id through the same album reducer the album list uses,
                    // without checking whether the camera is known.
                    mAlbumReducer.deleteMedia(path, id);
                }
            };
        } else if (ui instanceof GimbalAdjustUi) {
            return new GimbalAdjustDataRequest() {
                @Override
                public float getGimbalAngle() {
                    return applicationState.getGimbalAngle();
                }

                @Override
                public void setGimbalAngle(float value) {
                    // Angle changes are dropped while the camera type is unknown. Otherwise the
                    // gimbal is cast to EvoGimbal and driven through its Rx wrapper, with
                    // Integer.MAX_VALUE passed for the two trailing arguments.
                    if (applicationState.getCameraProductType() == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        return;
                    }
                    ((EvoGimbal) gimbal).toRx().setGimbalAngle(value, Integer.MAX_VALUE, Integer.MAX_VALUE);
                }

                @Override
                public void setGimbalAngleWithSpeed(float value) {
                    if (applicationState.getCameraProductType() == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
                        return;
                    }
                    ((EvoGimbal) gimbal).toRx().setGimbalAngleWithSpeed(value);
                }

                @Override
                public FlyMode getFlyMode() {
                    return applicationState.getFlyMode();
                }
            };
        }
        // Reached when the UI implements none of the handled interfaces, for example a UI that is
        // only a CameraRemoteUi.
        return null;

    }

    /**
     * Stores the product, then either resets state for an unknown model or builds the model's
     * reducers and listener executor. The shared step after the switch then wires them together
     * between a listener pause and resume.
     */
    @Override
    protected void initCamera(IxtetoCameraProduct ixtetoCameraProduct) {
        super.initCamera(ixtetoCameraProduct);
        this.ixtetoCameraProduct = ixtetoCameraProduct;
        // For a null or UNKNOWN model the previous reducers and executor are left in their fields.
        // Only the state reset runs, which makes fetchCameraState treat the camera as down.
        if (ixtetoCameraProduct.cameraProduct == null || ixtetoCameraProduct.cameraProduct == CameraProduct.UNKNOWN) {
            resetCameraState();
            return;
        }
        switch (ixtetoCameraProduct.cameraProduct) {
            case XT701:
            // XT712 uses exactly the same XT701 reducers and executor.
            case XT712:
                mCameraGeneralReducer = new XT701CameraGeneralReducer(mCameraStateManager, getUis(), applicationState);
                mCameraReducer = new XT701CameraReducer(mCameraStateManager, getUis(), applicationState);
                // The gimbal is passed only if init has already stored one. Otherwise the reducer
                // starts without it; for XT706, init later supplies it through the EVO_2 branch.
                if (gimbal != null) {
					((XT701CameraReducer)mCameraReducer).setGimbal(gimbal);
                }
                mAbsListenerExecutor = new CameraXT701ListenerEvoExecutor(mCameraStateManager, applicationState, getUis());
                break;
            case XT705:
                mCameraGeneralReducer = new XT705CameraGeneralReducer(mCameraStateManager, getUis(), applicationState);
                mCameraReducer = new XT705CameraReducer(mCameraStateManager, getUis(), applicationState);
                if (gimbal != null) {
                    ((XT705CameraReducer)mCameraReducer).setGimbal(gimbal);
                }
                mAbsListenerExecutor = new CameraXT705ListenerEvoExecutor(mCameraStateManager, applicationState, getUis());
                break;
            case XT706:
                mCameraGeneralReducer = new XT706CameraGeneralReducer(mCameraStateManager, getUis(), applicationState);
                mCameraReducer = new XT706CameraReducer(mCameraStateManager, getUis(), applicationState);
                if (gimbal != null) {
                    ((XT706CameraReducer) mCameraReducer).setGimbal(gimbal);
                }
                mAbsListenerExecutor = new CameraXT706ListenerEvoExecutor(mCameraStateManager, applicationState, getUis());
                break;
            case XT709:
                mCameraGeneralReducer = new XT709CameraGeneralReducer(mCameraStateManager, getUis(), applicationState);
                mCameraReducer = new XT709CameraReducer(mCameraStateManager, getUis(), applicationState);
                if (gimbal != null) {
                    ((XT709CameraReducer) mCameraReducer).setGimbal(gimbal);
                }
                mAbsListenerExecutor = new CameraXT709ListenerEvoExecutor(mCameraStateManager, applicationState, getUis());
                break;
            case XB015:
                mCameraGeneralReducer = new XB015CameraGeneralReducer(mCameraStateManager, getUis(), applicationState);
                mCameraReducer = new CameraXB015Reducer(mCameraStateManager, getUis(), applicationState);
                // XB015 keeps an existing XB015 executor instance across reconnects, while every
                // other model always replaces the executor with a new one.
                if (!(mAbsListenerExecutor instanceof CameraXB015ListenerEvoExecutor)) {
                    mAbsListenerExecutor = new CameraXB015ListenerEvoExecutor(mCameraStateManager, applicationState, getUis());
                }
                break;
            // A model with no case here keeps the reducers and executor from the previous camera,
            // and the shared steps below then act on those.
            default:
                break;
        }
        // The general reducer is initialised before the camera reducer, and unlike the camera
        // reducer it is not null-checked first.
        mCameraGeneralReducer.initReducer(ixtetoCameraProduct);
        if (mCameraReducer != null) {
            // The camera state is initialised, the remote controller handed over and the executor
            // pointed at the new reducer while the listener is paused. The retry counter is also
            // zeroed, as the settings requests do.
            pauseListener();
            applicationState.setReTryTimes(0);
            mCameraReducer.initCameraState(ixtetoCameraProduct);
            // The executor is cast to CameraBaseListener so it can receive the new camera reducer,
            // and the listener is resumed only after that.
            mCameraReducer.initRemoteController(remoteController);
            ((CameraBaseListener) mAbsListenerExecutor).setCameraReducer(mCameraReducer);
            resumeListener();
        }
    }

    /**
     * Marks the heartbeat as abnormal, destroys the album state and sets media mode, media status,
     * SD card and flash card state to UNKNOWN. The image path becomes null here, not the empty
     * string the album requests use.
     */
    private void resetCameraState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(false);
        this.mAlbumStateImpl.destroy();
        applicationState.setMediaMode(MediaMode.UNKNOWN);
        applicationState.setMediaStatus(MediaStatus.UNKNOWN);
        applicationState.setSDCardState(SDCardState.UNKNOWN);
        applicationState.setFlashCardState(MMCState.UNKNOWN);
        applicationState.setImagePath(null);
    }

    /**
     * 打开图传链路，失败时重试，重试次数达到上限后不再重试
     */
    private void openVideoLink() {
        // Trace after init zeroes the counter: attempt 1 makes it 1, and a failure retries.
        // Attempts 2, 3 and 4 raise it to 2, 3 and 4. When attempt 4 fails, 4 < 4 is false, so
        // there are at most four tries in a row. Any success sets the counter back to 0.
        if (mEvoDsp == null) {
            return;
        }
        // The counter is raised before the asynchronous call, so the failure callback compares the
        // count that already includes the attempt that just failed.
        retryOpenVideoLinkCount++;
        mEvoDsp.setVideoLinkState(true, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                retryOpenVideoLinkCount = 0;
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // The retry is made from inside the failure callback, so each attempt starts only
                // after the previous one has failed.
                if (retryOpenVideoLinkCount < 4) {
                    openVideoLink();
                }
            }
        });
    }

    /**
     * Album and player UIs resume their own reducers. A photo/video UI instead destroys the album
     * state and resumes the camera reducer if one exists.
     */
    @Override
    protected void onUiAttached(CameraUi ui) {
        if (ui instanceof AlbumUi) {
            mAlbumReducer.onResume();
        } else if (ui instanceof CameraPhotoVideoUi) {
            this.mAlbumStateImpl.destroy();
            if (mCameraReducer != null) {
                mCameraReducer.onResume();
            }
        } else if (ui instanceof AlbumMediaPlayerUi) {
            albumMediaPlayerReducer.onResume();
        }
    }

    /**
     * Pauses the reducer paired with the UI type, mirroring onUiAttached. Detaching a photo/video
     * UI does not touch the album state.
     */
    @Override
    protected void onUiDetached(CameraUi ui) {
        if (ui instanceof AlbumUi) {
            mAlbumReducer.onPause();
        } else if (ui instanceof CameraPhotoVideoUi) {
            if (mCameraReducer != null)
                mCameraReducer.onPause();
        } else if (ui instanceof AlbumMediaPlayerUi) {
            albumMediaPlayerReducer.onPause();
        }
    }

    /**
     * Stores the gimbal for any product type. EVO and EVO_2 additionally get a gimbal reducer,
     * DSP, remote controller and a fresh link-opening sequence. The album reducer is initialised
     * for every product.
     */
    @Override
    public void init(BaseProduct product) {
        IxtetoProductType type = product.getType();
        gimbal = product.getGimbal();
        switch (type) {
            case EVO:
                gimbalReducer = new EvoGimbalReducer(mCameraStateManager, getUis(), gimbal, applicationState);
                mEvoDsp = ((EvoAircraft) product).getDsp();
                remoteController = product.getRemoteController();
                retryOpenVideoLinkCount = 0;
                openVideoLink();
                break;
            case EVO_2:
                gimbalReducer = new EvoGimbalReducer(mCameraStateManager, getUis(), gimbal, applicationState);
                // Covers the case where initCamera ran first: an already-built XT706 reducer still
                // receives the gimbal. Other model reducers get no such hand-off here.
                if (mCameraReducer instanceof XT706CameraReducer) {
                    ((XT706CameraReducer) mCameraReducer).setGimbal(gimbal);
                }
                mEvoDsp = ((Evo2Aircraft) product).getDsp();
                remoteController = product.getRemoteController();
                retryOpenVideoLinkCount = 0;
                openVideoLink();
                break;
            default:
                break;
        }
        // Runs for every product type, including the ones the switch skips.
        mAlbumReducer.init(product);
    }

    /**
     * Returns null until initCamera has handled a supported model; afterwards it returns the
     * current model's reducer.
     */
    public CameraReducer getCameraReducer() {
        return mCameraReducer;
    }

    public CameraGeneralReducer getCameraGeneralReducer() {
        return mCameraGeneralReducer;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void destroyUi(CameraUi ui) {
    }

    /**
     * 相册请求接口
     **/
    public interface AlbumRequest extends CameraDataRequest {

        /**
         * In the implementation this clears the image path and may show a disconnect or destroy
         * screen instead of loading.
         */
        void fetchMediaList(int page);

        void fetchFMCMediaList(int page);

        void appendMediaList(int page);

        void appendFMCMediaList(int page);

        void fetchMediaList(int page, AlbumType type);

        void fetchFMCMediaList(int page, AlbumType type);

        void appendMediaList(int page, AlbumType type);

        void appendFMCMediaList(int page, AlbumType type);

        /**
         * Returns null, not an empty list, while the camera type is unknown.
         */
        List<AlbumMediaWithDownload> fetchList();

        void deleteMedia(AlbumMediaWithDownload media);

        void deleteFMCMedia(AlbumMediaWithDownload media);

        void deleteMediaList(List<AlbumMediaWithDownload> medias);

        void deleteFMCMediaList(List<AlbumMediaWithDownload> medias);

        void startDownloadMedia(AlbumMediaWithDownload media);

        void cancelDownloadMedia(AlbumMediaWithDownload media);

        void fetchVideoResolutionType(AlbumMediaWithDownload media);

        SDCardState fetchSaveStatus();

        SaveLocation getSaveLocation();

        void setSaveLocation(SaveLocation saveLocation);

        DroneType getDroneType();

        /**
         * True for CAPTURE, RECORD and RECORD_PHOTO_TAKING work states.
         */
        boolean isCameraWorking();
    }

    /**
     * 相册回调接口
     **/
    public interface AlbumUi extends CameraUi {
        void mediaFMCListFetched(List<AlbumMediaWithDownload> medias, AlbumMediaWithDownload playingMedia);

        void mediaListFetched(List<AlbumMediaWithDownload> medias, AlbumMediaWithDownload playingMedia);

        void mediaListFetchFailed();

        void mediaFMCListFetchFailed();

        void mediaListAppended(List<AlbumMediaWithDownload> medias);

        void mediaFMCListAppended(List<AlbumMediaWithDownload> medias);

        void mediaListAppendFailed();

        void mediaFMCListAppendFailed();

        /**
         * This overload takes a count rather than the appended items.
         */
        void mediaListAppended(int count);

        void mediaDownloadStarted(AlbumMediaWithDownload media);

        void mediaDownloading(int progress, float speed);

        void mediaDownloadCompleted(String path);

        void mediaDownloadCanceled();

        void mediaDownloadFailed();

        void mediaDeleted();

        void mediaDeleteFailed(boolean single, int index);

        void closeAlbum();

        void videoHdDetected(AlbumMediaWithDownload media);

        void showRcNavigateButtonEvent(RemoteControllerNavigateButtonEvent eventType);

        void showAlbumDestroyUi();

    }

    /**
     * A marker with no members. createDataRequests gives it the zoom request, but only when the UI
     * matched none of the earlier branches.
     */
    public interface CameraBaseUi extends CameraUi {

    }

    /**
     * Zoom and context getters. The zoom setters are ignored until a camera reducer exists.
     */
    public interface CameraBaseDataRequest extends CameraDataRequest {

        CameraProduct getCameraType();

        DroneType getDroneType();

        ApplicationState getApplicationState();

        void setDigitalZoom(int value);

        void setZoomSlide(int value);
    }


    /******************
     * 飞行页面、增加拍照和录像功能
     **********************/
    public interface CameraPhotoVideoUi extends CameraUi {

        void stopCameraWorkingInTrackView();

        void updateSaveLocation(SaveLocation type, boolean clickable);

        void showFlashCardStateUi(CardShowState cameraStatusType, String cameraTimeRemain, boolean isShowRedRed);

        void showLowSpeedRecordToast();

        /**
         * Called by fetchCameraState on the requesting UI only, and only when both the aircraft
         * and camera types are known.
         */
        void flightConnect();

        void updateRecordingTime(long progress, long total);

        void showFormattedFlashCardState();

        void showSDCardStateUi(CardShowState cardShowState, String cameraTimeRemain, boolean isShowRedRed);

        /**
         * The boolean comes from the state manager's record-left-time flag.
         */
        void updateCameraStateOnChanged(CameraMediaModeType cameraMediaModeType, boolean isShow);

        void notifyMediaStatus(CameraMediaStatusType cameraStatusType, String cameraTimeRemain, boolean isShowRedRed, boolean recordLeftTimeShow);

        void showSDCardState(SDCardState state);

        void showMMCardState(MMCState state);

        void updateTrackingModeStatus(boolean trackingState);

        void showRemoterControllerButtonToast(RemoterControllerButtonInfo info);

        void showRecordStopSavingUi();

        <T> void notifyCameraInfo(T cameraInfo);

        void notifyMediaStatus(MediaStatus status);

        void notifySwitchSaveLocation(SaveLocation saveLocation);
    }

    /**
     * 飞行页面、增加拍照和录像功能
     */
    public interface CameraPhotoVideoDataRequest extends CameraDataRequest {
        void switchMediaMode();

        void performTakePhotoAction();

        void performRecordVideoAction();

        /**
         * Only false has an effect: it pauses the presenter's listener.
         */
        void setLongListenerAvailable(boolean visible);

        void startFormatSDCard();

        void makeCameraStatusIdle();

        void setTrackingModeEnable(boolean isEnable);

        boolean canEnterAlbum();

        WorkState getWorkState();

        void stopVideo(PhotoTimelapseInterval interval);

        void stopTakePhoto(PhotoTimelapseInterval interval);

        void setSaveLocation(SaveLocation saveLocation);

        SaveLocation getSaveLocation();

        CameraProduct getCameraProduct();

        ApplicationState getApplicationState();

        /**
         * Also resumes the listener and retries the video link when connected, or pauses it and
         * notifies every photo/video UI when disconnected.
         */
        void fetchCameraState();

        void updateSDCardState();

        DroneType getDroneType();

        void startFormatFlashCard();
    }

    /***
     * 云台角度控制相关页面
     * ***/
    public interface GimbalAdjustDataRequest extends CameraDataRequest {
        /**
         * The request side uses a float angle, while GimbalAdjustUi is notified with an int.
         */
        float getGimbalAngle();

        void setGimbalAngle(float angle);

        void setGimbalAngleWithSpeed(float angleWithSpeed);

        FlyMode getFlyMode();
    }

    /**
     * Gets a GimbalAdjustDataRequest only if it implements none of the interfaces checked earlier
     * in createDataRequests.
     */
    public interface GimbalAdjustUi extends CameraUi {
        void notifyGimbalAngle(int gimbalAngle);
    }


    /**
     * 相册页面的播放页
     */
    public interface AlbumMediaPlayerUi extends CameraUi {

        void notifySwitchSaveLocation(SaveLocation saveLocation);

        /**
         * 遥控器Navigate事件
         * **/
        void showMediaPlayRcButtonEvent(RemoteControllerNavigateButtonEvent eventType);
    }

    /**
     * 相册播放页相关请求
     */
    public interface AlbumMediaPlayerRequest extends CameraDataRequest {

        SaveLocation getSaveLocation();

        /**
         * Returns the shared application state; the name is used as declared.
         */
        ApplicationState getApplicationstate();

        void deleteVideo(String path, int id);
    }

    /**
     * 相机通用设置相关请求，如存储位置、格式化存储卡、重置相机、红外图像参数等
     */
    public interface CameraGeneralDataRequest extends CameraDataRequest {

        CameraProduct fetchCameraProductType();

        void fetchCameraParameter();

        ApplicationState getState();

        IxtetoCameraProduct getCameraProduct();

        void fetchSaveLocation();

        void setSaveLocation(SaveLocation saveLocation);

        void cameraStateChange();

        void resetCamera();

        void formatSDCard();

        void formatFlashCard();

        SaveLocation getSaveLocation();

        String getAntiFlicker();

        String getVideoEncode();

        void fetchModel();

        void fetchCameraVersion();

        void fetchAssState();

        void setAssState(boolean assState);

        void fetchAntiFlicker();

        void setAntiFlicker(AntiFlicker flicker);

        void fetchVideoEncodeFormat();

        void setVideoEncodeFormat(VideoEncodeFormat format);

        void switchGridCenterPointState(NotificationType notificationType);

        void switchExposureState(NotificationType notificationType);

        void switchHistogramState(NotificationType notificationType);

        void videoEncodeChange(NotificationType notificationType, boolean sta);

        void setAFAssistFocus(boolean assState);

        void setMFAssistFocus(boolean assState);

        void setShutterMode(boolean assState);

        void fetchAFAssistFocusEnable();

        void fetchMFAssistFocusEnable();

        void fetchShutterMode();

        void setDeFogEnable(boolean assState);

        void setDeFogStrength(int assState);

        void setImageRoiEnable(boolean assState);

        void setLockGimbalEnable(boolean assState);

        void setImageRoiStrength(int assState);

        void fetchDeFogParams();

        void fetchImageRoiParams();

        DroneType getDroneType();

        void fetchTemperatureWarn();

        void setTemperatureParam(IrTemperatureWarnParams params);

        void fetchTemperatureEmit();

        void setTemperatureEmit(int emit);

        void setImageMode(ImageMode imageModeMode, int thermColorType, int thermMaxType);

        void fetchImageMode();

        void fetchIsotherm();

        void setIsothermParam(IrIsoThermMode thermOpenState, int low, int high);

        void fetchImageGain();

        void setImageGain(IrGainMode irGainMode);

        void setImageEnhance(boolean enable, int irEnhance);

        void setIrLum(int lum);

        void setIrContrast(int contrast);

        void resetIrImageSettings();

        void fetchImageEnhance();

        void fetchImageDeNoise();

        void fetchIrLum();

        void fetchIrContrast();

        void setImageDeNoise(boolean enable);

        DisplayMode getDisplayMode();

        /**
         * True when the lens model equals the literal ignoring case, and false when the
         * application state is null.
         */
        boolean isBoson640R();

        /**
         * Read from shared preferences, falling back to the Celsius value when nothing is stored.
         */
        TemperatureUnit getTemperatureUnit();

        void setTemperatureUnit(TemperatureUnit mTemperunit);

    }

    public interface CameraGeneralUi extends CameraUi {

        void updateSaveLocation(SaveLocation saveLocation);

        void cameraStateChange();

        void notifyResetCamera(boolean isSuccess);

        void onParamsChanged();

        void updateModel(String model);

        void updateCameraVersion(String Version);

        void updateAssState(boolean success);

        void updateAntiFlicker(String mode);

        void updateVideoEncodeFormat(String format);

        void showToast(String sure_reset);

        void updateMFAssistFocus(boolean enable);

        void updateAFAssistFocus(boolean enable);

        void updateShutterMode(ShutterMode shutterMode);

        void updateLockGimbalState(boolean lockGimbalState);

        void updateDeFog(boolean enable);

        void updateImageRoi(boolean enable);

        void updateDeFogStrength(boolean enable);

        void updateImageRoiStrength(boolean enable);

        void updateTemperatureParams(IrTemperatureWarnParams params);

        void updateTemperatureEmit(Integer emit);

        void updateImageMode(IrImageModeParam paras);

        void updateImageGain(IrGainMode irGainMode);

        void updateIrLum(int lum);

        void updateIrContrast(int contrast);

        void updateImageEnhance(IrEnhanceParam enhance);

        void updateDeFogParams(DeFogParam defog);

        void updateImageRoiParams(ImageRoiParam roi);

        void updateIsotherm(IrThresholdParam isotherm);

        void updateImageDeNoise(Boolean irDenoise);

        void updateTemperatureUnit(TemperatureUnit temperatureUnit);
    }

    /**
     * 云台角度UI接口
     */
    public interface CameraGimbalUi extends CameraUi {
        /**
         * Receives the cached angle from the state manager when its request's getGimbalAngle is
         * called.
         */
        void notifyGimbalAngle(int angle);
    }

    /**
     * 云台控制相关请求
     */
    public interface CameraGimbalDataRequest extends CameraDataRequest {

        void getGimbalAngle();

        void switchCameraGimbalMode(CameraCmdModeEnum mode);

        /**
         * Reports whether the aircraft type is known; the camera type is not considered.
         */
        boolean notifyCameraConnect();

        MissionType getMissionType();

        FlyMode getFlyMode();
    }

    /**
     * 相机模式与遥控器按键相关UI
     */
    public interface CameraRemoteUi extends CameraUi {

        /**
         * createDataRequests has no branch for this interface, so a UI implementing only it gets a
         * null request.
         */
        void notifyCameraMediaMode(MediaMode mediaMode);

        void notifyCameraSettingBar(MediaStatus mediaStatus, WorkState workState);

        void notifyRCWheelLeftSlide();

        void notifyRCWheelRightSlide();

        void notifyRCWheelClick();

        void notifyRCCustomButtonClick();

    }

    /**
     * Not handled directly by createDataRequests either; only its Xt701, Xt705, Xt706 and Xt709
     * sub-interfaces get requests.
     */
    public interface CameraSettingUI extends CameraUi {
        void notifyCameraSettingBar(MediaStatus mediaStatus, WorkState workState);

        void onCodecViewSizeChanged(int codecViewWidth, int codecViewHeight);
    }

    /**
     * Root of every camera screen interface and the UI type the presenter is parameterised on.
     */
    public interface CameraUi extends Ui<CameraDataRequest>, Ui4Notify, Ui4CameraProductConnect {
    }

    /**
     * 相机数据请求基础接口
     **/
    public interface CameraDataRequest {
    }

    /**
     * 相机相关设置
     **/
    public interface CameraModesDataRequest extends CameraDataRequest {
        /**
         * Builds defaults for an unknown camera, asks the reducer only for XB015, and does nothing
         * for other models.
         */
        void getCameraSettingInitData();

        void switchCameraSettingMode(CameraCmdModeEnum type);

        void notifyItemDataChange(CameraCmdModeEnum type, Object data);

        void switchFlyMode();

        void sendTimelapseCmd(PhotoTimelapseInterval photoTimelapseInterval);

        void switchToTimelapseMode(PhotoTimelapseInterval interval);
    }

    /**
     * 相机相关设置
     **/
    public interface CameraModesUi extends CameraUi {
        /**
         * Default lists are sent with position -1.
         */
        void notifyModesUi(List<CameraSettingData> cameraModes, int currentPosition);
    }

    /**
     * 相机相关设置
     **/
    public interface CameraModeParaDataRequest extends CameraDataRequest {
        /**
         * Routed to either the gimbal or the camera depending on the command type and the current
         * cmdReducer.
         */
        void sendCameraCmd(CameraCmdData cameraCmdData);
    }

    /**
     * 相机相关设置
     **/
    public interface CameraModeParaUi extends CameraUi {

        void notifyModeParaUi(List<CameraSettingData> cameraSettingList, boolean isTelemetering);

        void notifyItemDataChange(CameraCmdModeEnum type, Object data);
    }

    /**
     * Each method acts only while an XT701CameraReducer is installed, apart from isConnect,
     * getApplicationState and the default-list branch of getCameraSettingInitData.
     */
    public interface Xt701CameraDataRequest extends CameraDataRequest {

        void getCameraParamData(CameraSettingData cameraSettingData);

        void getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum);

        void getCameraSettingInitData();

        void setCameraParam(CameraSettingData cameraSettingData);

        /**
         * 拿hdr状态
         **/
        void getHdrSetting();

        /**
         * The method name is used as declared; the implementation calls the reducer's
         * setHdrEnable.
         */
        void serHdrEnable(boolean enable);

        void refreshByModuleType(ModuleType moduleType);

        void setModuleType(ModuleType moduleType);

        /**
         * True when the camera product type is non-null and not UNKNOWN.
         */
        boolean isConnect();

        ApplicationState getApplicationState();
    }

    /**
     * The default settings list built while disconnected is delivered through notifyModeUi.
     */
    public interface Xt701CameraUi extends CameraSettingUI {

        void notifyModeUi(List<CameraSettingData> cameraSettingData, int position);

        void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isTelemetrying);

        void setPreModeEnum(CameraCmdModeEnum preModeEnum);

        /**
         * HDR开关同步
         **/
        void notifyHdrSelect(boolean isOpen);

        /**
         * HDR图标可见性
         **/
        void notifyHdrVisible(boolean isVisible);

        void notifyCameraMediaMode(MediaMode mediaMode);

        void notifyCameraMfUI(List<CameraSettingData> parameters, boolean b);

        void notifyGimbalParaUI(List<CameraSettingData> datas, boolean isGimbing);

        void notifyRCWheelLeftSlide();

        void notifyRCWheelRightSlide();

        void notifyRCWheelClick();
    }


    /**
     * Same shape as the XT701 request, plus onResume and isOpenSuperFeel.
     */
    public interface Xt705CameraDataRequest extends CameraDataRequest {

        void getCameraParamData(CameraSettingData cameraSettingData);

        void getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum);

        void getCameraSettingInitData();

        void setCameraParam(CameraSettingData cameraSettingData);

        void getHdrSetting();

        void serHdrEnable(boolean enable);


        void refreshByModuleType(ModuleType moduleType);

        void setModuleType(ModuleType moduleType);

        void onResume();

        /**
         * True only when the application state is present and super feel equals OPEN.
         */
        boolean isOpenSuperFeel();

        boolean isConnect();

        ApplicationState getApplicationState();
    }

    public interface Xt705CameraUi extends CameraSettingUI {

        void notifyModeUi(List<CameraSettingData> cameraSettingData, int position);

        void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isTelemetrying);

        void setPreModeEnum(CameraCmdModeEnum preModeEnum);

        /**
         * HDR开关同步
         **/
        void notifyHdrSelect(boolean isOpen);

        /**
         * HDR图标可见性
         **/
        void notifyHdrVisible(boolean isVisible);

        void notifyCameraMediaMode(MediaMode mediaMode);

        void notifyCameraMfUI(List<CameraSettingData> parameters, boolean b);

        void notifyGimbalParaUI(List<CameraSettingData> datas, boolean isGimbing);

        void notifyRCWheelLeftSlide();

        void notifyRCWheelRightSlide();

        void notifyRCWheelClick();

        void notifySuperFeelChange(boolean isSuperFeelOpen);
    }

    /**
     * Extended by Xt709CameraDataRequest, so both models share this method set, each implemented
     * against its own reducer type.
     */
    public interface Xt706CameraDataRequest extends CameraDataRequest {

        void getCameraParamData(CameraSettingData cameraSettingData);

        void getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum);

        void getCameraSettingInitData();

        void setCameraParam(CameraSettingData cameraSettingData);

        void setDisplayMode(DisplayMode displayMode);

        void getIrPosition();

        void setIrPosition(IrPosition irPosition);

        void getHdrSetting();

        boolean isOpenSuperFeel();

        void setHdrEnable(boolean enable);

        void refreshByModuleType(ModuleType moduleType);

        void doFFC();

        void setModuleType(ModuleType moduleType);

        void onResume();

        FlyMode getFlyMode();

        void getPhotoSize();

        void setTemperatureMode(IrTemperatureMode irtempMode);

        /**
         * Empty in the XT706 implementation and forwarded to the reducer in the XT709 one.
         */
        void getTemperatureRegionLimit();

        /**
         * The codec view size is read from the application state, not from the reducer.
         */
        int getCodecViewWidth();

        int getCodecViewHeight();

        void setIrTemperatureParams(IrTempetureParams irTempetureParams);

        /**
         * 结合模式设置
         */
        void setPipBlenderRatio(int mode, int ratio, CallbackWithNoParam callback);

        /**
         * 结合模式获取
         */
        void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> pipBlenderRatio);

        /**
         * 结合基准参数获取
         */
        void getPipBlenderBase(CallbackWithOneParam<PipBlenderBase> callback);

        /**
         * 结合基准参数设置
         */
        void setPipBlenderBase(String value, CallbackWithNoParam callback);

        /**
         * Returns the presenter's shared application state.
         */
        ApplicationState getApplicationState();
    }

    /**
     * Matched in createDataRequests before the XT701, XT709 and XT705 UI checks.
     */
    public interface Xt706CameraUi extends CameraSettingUI {

        void notifyModeUi(List<CameraSettingData> cameraSettingData, int position);

        void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isTelemetrying);

        void setPreModeEnum(CameraCmdModeEnum preModeEnum);

        /**
         * HDR开关同步
         **/
        void notifyHdrSelect(boolean isOpen);

        /**
         * HDR图标可见性
         **/
        void notifyHdrVisible(boolean isVisible);

        void notifyCameraMediaMode(MediaMode mediaMode);

        void notifyCameraMfUI(List<CameraSettingData> parameters, boolean b);

        void notifyGimbalParaUI(List<CameraSettingData> datas, boolean isGimbing);

        void notifyRCWheelLeftSlide();

        void notifyRCWheelRightSlide();

        void notifyRCWheelClick();

        void notifyDisplayModeEnabled(boolean isEnable, DisplayMode param);

        void showTemperatureParams(IrTempetureParams irTempetureParams);

        void showTemperatureMode(IrTemperatureMode irtempMode);

        void notifyIrTemperatureUi(XT706CameraInfo xt706CameraInfo);

        void showDisplayModeShape(boolean isEnable);

        void showDisplayMode(DisplayMode param);

        void showIrPosition(IrPosition irPosition);
    }

    /**
     * 709
     */
    public interface Xt709CameraDataRequest extends Xt706CameraDataRequest {

    }

    /**
     * Unlike the XT701, XT705 and XT706 UIs, it declares no remote-controller wheel callbacks, and
     * it adds a super feel change callback.
     */
    public interface Xt709CameraUi extends CameraSettingUI {

        void notifyModeUi(List<CameraSettingData> cameraSettingData, int position);

        void notifyModeParaUi(List<CameraSettingData> cameraSettingData, boolean isTelemetrying);

        void setPreModeEnum(CameraCmdModeEnum preModeEnum);

        /**
         * HDR开关同步
         **/
        void notifyHdrSelect(boolean isOpen);

        /**
         * HDR图标可见性
         **/
        void notifyHdrVisible(boolean isVisible);

        void notifyCameraMediaMode(MediaMode mediaMode);

        void notifyCameraMfUI(List<CameraSettingData> parameters, boolean b);

        void notifyGimbalParaUI(List<CameraSettingData> datas, boolean isGimbing);

        void notifyDisplayModeEnabled(boolean isEnable, DisplayMode param);

        void showTemperatureParams(IrTempetureParams irTempetureParams);

        void showTemperatureMode(IrTemperatureMode irtempMode);

        void notifyIrTemperatureUi(XT709CameraInfo xt709CameraInfo);

        void showDisplayModeShape(boolean isEnable);

        void showDisplayMode(DisplayMode param);

        void showIrPosition(IrPosition irPosition);

        /**
         * Declared here and on the XT705 UI but not on the XT706 UI.
         */
        void notifySuperFeelChange(boolean isSuperFeelOpen);
    }
}
