package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.text.TextUtils;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.xt709.XT709StateInfo;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * This mirrors XT709 camera state into ApplicationState and CameraStateManager. It picks the
 * settings list to show from module type, display mode and media mode.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    private XT709StateInfo xt709StateInfo;
    private RxIxtetoXT709 rxXt709Camera;
    private ModuleType moduleType = ModuleType.CAMERA;
    private volatile long mBlockTime = 0;
    private int retryCount = 0;
    private String preIsoValue;
    private String preShutter;
    private String preEv;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;
    /**
     * This hides the display-mode shape when the camera has not confirmed the requested mode in
     * time. It is removed in initCameraSettingData once the awaited mode is reported.
     */
    private Runnable mCheckDisplayModelTimeoutRunnable = () -> {
        IxtetoLog.d("DisplayMode timeout, and hide shape");
        showDisplayModeShape(false);
    };
    private DisplayMode mLatestSettingDisplayMode = null;


    @Override
    public void switchMediaMode() {
        // Media-mode switches are throttled: a second request within 5000 ms of the last one is
        // dropped. Every success and error callback sets mBlockTime back to 0, so the window only
        // lasts while a request is in flight or until it times out. Math.abs also blocks when the
        // clock has moved backwards by less than 5 s.
        if (Math.abs(System.currentTimeMillis() - mBlockTime) < 5000) {
            log("frequently to change media mode !!");
            return;
        }

        MediaMode mediaMode = applicationState.getMediaMode();
        log("current media mode : " + mediaMode);
        // The timestamp is taken before the request is issued, so taps made while it runs hit the
        // throttle above.
        mBlockTime = System.currentTimeMillis();

        // Transitions: any non-video mode goes to VIDEO. From VIDEO, dynamic track goes to SINGLE.
        // Every other module asks the camera to restore its previous mode.
        if (mediaMode != MediaMode.VIDEO) {

            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    log("set media mode to MediaMode.VIDEO");
                    return rxXt709Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean result) {
                    log("set media mode to MediaMode.VIDEO result : " + result);
                    mBlockTime = 0;
                    updateCameraParameterSettingBar();
                    applicationState.setMediaMode(MediaMode.VIDEO);

                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                }

                @Override
                public void onError(Throwable e) {
                    log("set media mode to MediaMode.VIDEO  error : " + e.toString());
                    mBlockTime = 0;
                    super.onError(e);
                }
            }.execute();

        } else {
            log("current module type : " + applicationState.getModuleType());

            if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {

                new IOUiRunnable<Boolean>() {

                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxXt709Camera.setMediaMode(MediaMode.SINGLE);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,result : " + result);
                        updateCameraParameterSettingBar();
                        applicationState.setMediaMode(MediaMode.SINGLE);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,error : " + e.toString());
                        mBlockTime = 0;
                    }
                }.execute();

            } else {
                new IOUiRunnable<MediaMode>() {

                    @Override
                    protected Observable<MediaMode> generateObservable() {
                        log("switch to previous media mode .");
                        return rxXt709Camera.switchToPreviousMediaMode();
                    }

                    @Override
                    public void onNext(MediaMode result) {
                        log("switch to previous media mode . result : " + result);
                        updateCameraParameterSettingBar();
                        // The stored mode is whatever the camera reports back, not a fixed value,
                        // because the previous mode is known only to the camera.
                        applicationState.setMediaMode(result);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("switch to previous media mode .  error : " + e.toString());
                        mBlockTime = 0;
                    }
                }.execute();
            }
        }
    }

    @Override
    public void getSettingData(BaseStateInfo baseStateInfo) {
        initCameraSettingData(baseStateInfo);
    }

    /**
     * Copies every reported camera field into the application state, then rebuilds the settings
     * list for the current module and media mode. State that is not from an XT709 is ignored.
     */
    private void initCameraSettingData(BaseStateInfo baseStateInfo) {
        IxtetoLog.d("CameraReducer", "moduleType  : " + moduleType);

        if (!(baseStateInfo instanceof XT709StateInfo)) {
            return;
        }

        xt709StateInfo = (XT709StateInfo) baseStateInfo;
        applicationState.setCameraPattern(xt709StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt709StateInfo.getMFAssistFocusEnable());
        applicationState.setImageRoiParam(xt709StateInfo.getImageRoiParam());
        applicationState.setImageRoiEnable(xt709StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt709StateInfo.getImageRoiParam().getStrength());
        applicationState.setIrColor(xt709StateInfo.getIrColor());
        applicationState.setIrPosition(xt709StateInfo.getIrPosition());
        applicationState.setIrImageModeParam(xt709StateInfo.getIrImageModeParam());
        applicationState.setIrEnhanceParam(xt709StateInfo.getIrEnhanceParam());
        applicationState.setIrNrEnable(xt709StateInfo.getIrNrEnable());
        applicationState.setIrGainMode(xt709StateInfo.getIrGainMode());
        applicationState.setIrTempetureParams(xt709StateInfo.getIrTempetureParams());
        applicationState.setIrTemperatureWarnParams(xt709StateInfo.getIrTemperatureWarnParams());
        applicationState.setIrThresholdParam(xt709StateInfo.getIrThresholdParam());
        applicationState.setIrTemperatureEmit(xt709StateInfo.getIrTemperatureEmit());
        applicationState.setImageRoiParam(xt709StateInfo.getImageRoiParam());
        applicationState.setAntiFlicker(xt709StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt709StateInfo.isSubtitleEnable());
        applicationState.setDeFogParamEnable(xt709StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt709StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt709StateInfo.getAutoExposureLockState());

        applicationState.setCameraVersion(xt709StateInfo.getVersion());
        applicationState.setHdrIsSelect(xt709StateInfo.isHdrEnable());
        applicationState.setCameraLensModel(xt709StateInfo.getLensModel());
        applicationState.setSaveLocation(xt709StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt709StateInfo.getPhotoFormat());
        applicationState.setDisplayMode(xt709StateInfo.getDisplayMode());
        applicationState.setVideoFormat(xt709StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt709StateInfo.getVideoEncodeFormat());
        applicationState.setPhotoAspectRatio(xt709StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt709StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt709StateInfo.getExposureMode());
        applicationState.setLensFocusMode(xt709StateInfo.getFocusMode());
        applicationState.setFocusDistance(xt709StateInfo.getFocusDistance());
        applicationState.setDigitalZoomScale(xt709StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt709StateInfo.getExposureMode());

        if (null != xt709StateInfo.getFlashCardStatus()) {
            applicationState.setFlashCardState(xt709StateInfo.getFlashCardStatus().getFlashCardStatus());
            // The L suffixes keep the multiplication in long. For example 2048 * 1024 * 1024 =
            // 2147483648, which would overflow int.
            applicationState.setFlashFreeSpace(xt709StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }

        // A missing SuperFeel value leaves the previously stored one in place.
        if (null != xt709StateInfo.getSuperFeel()) {
            applicationState.setSuperFeel(xt709StateInfo.getSuperFeel());
        }

        mCameraStateManager.setVideoResolutionAndFrame(xt709StateInfo.getVideoResolutionAndFrameRate());
        MediaMode mediaMode = applicationState.getMediaMode();
        // With an UNKNOWN display mode the mode-dependent lists cannot be chosen. The state is
        // requested again and nothing past this point runs. The plain fields above are already
        // applied.
        if (xt709StateInfo.getDisplayMode() == DisplayMode.UNKNOWN) {
            getStateInfo();
            return;
        }
        mCameraStateManager.setTimeCount(xt709StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt709StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt709StateInfo.getBurstCount().value20());

        List<CameraSettingData> list;

        // Timelapse modules build their own list and return early. That skips the shared tail
        // below, including the display-mode confirmation.
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            list = XT709ResoureUtil.getCameraMotionDelaySetting();
            log("init CameraSettingData, moduleType is TIMELAPSE or ORBIT_TIMELAPSE");
            mCameraStateManager.setCameraModesData(list);
            getPhotoSize(xt709StateInfo.getDisplayMode(), xt709StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt709StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt709StateInfo.getVideoFormat());
            getTimelapsePhotoFormat();
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getCameraColor(xt709StateInfo.getColorStyle());
            setItemClickableByDisplayMode(xt709StateInfo.getDisplayMode());
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            notifyDisplayUI();
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            // The cached ISO, shutter and EV strings are cleared after every full rebuild of the
            // list.
            preIsoValue = "";
            preShutter = "";
            preEv = "";

            notifyHdrSetting();
            // Temperature mode only applies when the infrared image is visible, either alone or as
            // picture-in-picture.
            if (xt709StateInfo.getDisplayMode() == DisplayMode.IR || xt709StateInfo.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
                getTemperatureMode();
            }
            getPhotoTimelapseInterval();
            return;
        }

        // Unlike timelapse, panoramic does not return. The shared block below runs too, so the
        // list is set again and the UI notifications fire a second time.
        if (moduleType == ModuleType.PANORAMIC) {
            list = XT709ResoureUtil.getPanoramicPhotoSetting();
            log("init CameraSettingData, moduleType is PANORAMIC");
            mCameraStateManager.setCameraModesData(list);
            getPhotoSize(xt709StateInfo.getDisplayMode(), xt709StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt709StateInfo.getMediaMode());
            getPanoramicPhotoFormat(xt709StateInfo.getPanoramicPhotoFormat());
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraColor(xt709StateInfo.getColorStyle());
            getCameraIrColor(xt709StateInfo.getIrColor());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getDigitalZoom(xt709StateInfo.getDigitalZoomScale());
            setItemClickableByDisplayMode(xt709StateInfo.getDisplayMode());
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyDisplayUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";

            notifyHdrSetting();
        } else {
            // The list for all other modules depends on the display mode and on the media mode
            // held in the application state, not on the one in the state info.
            list = getModesByDisplayMode(xt709StateInfo.getDisplayMode(), mediaMode);
            log("init CameraSettingData, moduleType is " + moduleType);
        }

        // Visual orbit always takes the video branch, even when the media mode is a photo mode.
        if (mediaMode == MediaMode.VIDEO || moduleType == ModuleType.VISUAL_ORBIT) {
            mCameraStateManager.setCameraModesData(list);
            getCameraPiv(xt709StateInfo.getPIVMode());
            getVideoFormat(xt709StateInfo.getVideoFormat());
            getSuperFeel(xt709StateInfo.getSuperFeel());
            getVideoResolutionAndFps(xt709StateInfo.getVideoResolutionAndFrameRate());
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraColor(xt709StateInfo.getColorStyle());
            getCameraIrColor(xt709StateInfo.getIrColor());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getDigitalZoom(xt709StateInfo.getDigitalZoomScale());
            updateCameraPhotoVideoState();
        } else {
            mCameraStateManager.setCameraModesData(list);
            getPhotoSize(xt709StateInfo.getDisplayMode(), xt709StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt709StateInfo.getMediaMode());
            getPhotoFormat(xt709StateInfo.getPhotoFormat());
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraColor(xt709StateInfo.getColorStyle());
            getCameraIrColor(xt709StateInfo.getIrColor());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getDigitalZoom(xt709StateInfo.getDigitalZoomScale());
        }

        setItemClickableByDisplayMode(xt709StateInfo.getDisplayMode());
        updateCameraPhotoVideoState();
        updatePhotoOrVideoNotAdjustItem();
        notifyHdrUI();
        notifyDisplayUI();
        notifyExposureModeUi();
        notifyCameraExposureUi();
        notifyModesUI(-1);
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
        preIsoValue = "";
        preShutter = "";
        preEv = "";

        notifyHdrSetting();
        if (xt709StateInfo.getDisplayMode() == DisplayMode.IR || xt709StateInfo.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
            getTemperatureMode();
        }

        IxtetoLog.d("DisplayMode, current: " + xt709StateInfo.getDisplayMode() + ", mLatestSettingDisplayMode: " + mLatestSettingDisplayMode);
        //Remove check timeout message
        if (xt709StateInfo.getDisplayMode() == mLatestSettingDisplayMode) {
            IxtetoLog.d("DisplayMode, remove callback " + Thread.currentThread().getName());
            showDisplayModeShape(false);
            mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            mLatestSettingDisplayMode = null;
        }
    }

    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {
            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt709Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo motionPhotoInfo) {
                // A success ends the retry chain, so the next failure starts counting from zero
                // again.
                retryCount = 0;
                List<CameraSettingData> list = XT709ResoureUtil.getTimelapsePhotoFormat();
                for (CameraSettingData data : list) {
                    //PhotoFormat
                    if (!TextUtils.equals(motionPhotoInfo.getRawFormat().value(), data.getParameter())) {
                        continue;
                    }
                    int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                    // The index is bounds-checked so that a mode list without this item is skipped
                    // instead of throwing.
                    if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());

                        setItemPhotoVideoStatus(index);
                        notifyModesUI(index);
                    }
                    break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                retryCount++;
                // retryCount counts consecutive failures and is shared across calls. Errors 1 to 3
                // trigger a retry and the fourth gives up, so there are at most four attempts. The
                // counter is reset either way.
                if (retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                getTimelapsePhotoFormat();
            }
        }.execute();
    }

    private void notifyCameraExposureUi() {
        // An empty or missing mode list means there is nothing to colour.
        if (mCameraStateManager.getCameraModesData() != null
                && mCameraStateManager.getCameraModesData().size() != 0 ) {
            int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            if(index >= 0 && index < mCameraStateManager.getCameraModesData().size()){

                // In MFNR the exposure-mode item is always dimmed. It is set back to white only in
                // VISIBLE display mode and when the item is not a photo/video-only item. Otherwise
                // its colour is left as it was, but the row is still refreshed.
                if (applicationState.getMediaMode() == MediaMode.MFNR) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                } else {
                    if(applicationState.getDisplayMode() == DisplayMode.VISIBLE){
                        if(!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()){
                            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                            notifyHdrParamUi();
                        }
                    }
                }
                notifyModesUI(index);
            }
        }
    }

}
