package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
import android.text.TextUtils;
import com.ixteto.common.camera.XT705.XT705StateInfo;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import io.reactivex.Observable;
import java.util.List;

public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    private String preEv;
    private String preIris;
    private String preIsoValue;
    private String preShutter;

    protected CameraStateManager mCameraStateManager;
    private ModuleType moduleType = ModuleType.CAMERA;
    private RxIxtetoXT705 rxXt705Camera;

    protected ApplicationState applicationState;
    // Time of the last media mode switch request; 0 once the request has finished
    private volatile long mBlockTime = 0L;
    private XT705StateInfo xt705StateInfo;

    @Override
    public void switchMediaMode() {
        // Rejects a new switch while an earlier request started less than 5000 ms ago. Math.abs
        // also blocks if the clock moved back by under 5 s. Because of the time check, a request
        // that never reaches onNext or onError still stops blocking after 5 s.
        if (Math.abs((System.currentTimeMillis() - mBlockTime)) < 5000) {
            log("frequently to change media mode !!");
            return;
        }
        MediaMode mediaMode = applicationState.getMediaMode();
        // Stamped before the request starts, so a second tap during the request is rejected. Every
        // callback below sets it back to 0 so the next tap is accepted at once.
        mBlockTime = System.currentTimeMillis();
        log("current media mode : " + mediaMode);
        if (mediaMode != MediaMode.VIDEO) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    log("set media mode to MediaMode.VIDEO");
                    return rxXt705Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    log("set media mode to MediaMode.VIDEO result : " + aBoolean);
                    mBlockTime = 0L;
                    updateCameraParameterSettingBar();
                    // Local state is set to VIDEO whatever the returned Boolean is.
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                }

                @Override
                public void onError(Throwable e) {
                    log("set media mode to MediaMode.VIDEO  error : " + e.toString());
                    mBlockTime = 0L;
                    super.onError(e);
                }
            }.execute();
        } else {
            log("current module type : " + applicationState.getModuleType());
            // Leaving video in dynamic track always goes to SINGLE, not to the camera's previous
            // photo mode.
            if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxXt705Camera.setMediaMode(MediaMode.SINGLE);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,result : " + aBoolean);
                        updateCameraParameterSettingBar();
                        applicationState.setMediaMode(MediaMode.SINGLE);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0L;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,error : " + e.toString());
                        mBlockTime = 0L;
                    }
                }.execute();
            } else {
                // In other modules, leaving video restores whatever photo mode the camera reports
                // back. Local state takes that reported mode.
                new IOUiRunnable<MediaMode>() {
                    @Override
                    protected Observable<MediaMode> generateObservable() {
                        log("switch to previous media mode .");
                        return rxXt705Camera.switchToPreviousMediaMode();
                    }
                    @Override
                    public void onNext(MediaMode mediaMode) {
                        log("switch to previous media mode . result : " + mediaMode);
                        updateCameraParameterSettingBar();
                        applicationState.setMediaMode(mediaMode);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0L;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("switch to previous media mode .  error : " + e.toString());
                        mBlockTime = 0L;
                    }
                }.execute();
            }
        }
    }

    @Override
    public void getSettingData(BaseStateInfo stateInfo) {
        initCameraSettingData(stateInfo);
    }

    /**
     * Copies XT705 state into ApplicationState and the state manager, then rebuilds the settings
     * list for the current module or media mode. Any other state type is ignored and leaves
     * everything unchanged.
     */
    private void initCameraSettingData(BaseStateInfo infoObject) {
        if (!(infoObject instanceof XT705StateInfo)) {
            return;
        }
        xt705StateInfo = (XT705StateInfo) infoObject;

        applicationState.setCameraPattern(xt705StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt705StateInfo.getMFAssistFocusEnable());
        //ImageRoi
        applicationState.setImageRoiParam(xt705StateInfo.getImageRoiParam());
        applicationState.setImageRoiEnable(xt705StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt705StateInfo.getImageRoiParam().getStrength());
        applicationState.setAntiFlicker(xt705StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt705StateInfo.isSubtitleEnable());
        applicationState.setDeFogParamEnable(xt705StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt705StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt705StateInfo.getAutoExposureLockState());

        applicationState.setCameraVersion(xt705StateInfo.getVersion());
        applicationState.setHdrIsSelect(xt705StateInfo.isHdrEnable());
        applicationState.setCameraLensModel(xt705StateInfo.getLensModel());
        applicationState.setSaveLocation(xt705StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt705StateInfo.getPhotoFormat());
        applicationState.setVideoFormat(xt705StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt705StateInfo.getVideoEncodeFormat());

        applicationState.setPhotoAspectRatio(xt705StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt705StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt705StateInfo.getExposureMode());
        applicationState.setFocusDistance(xt705StateInfo.getFocusDistance());
        applicationState.setLensFocusMode(xt705StateInfo.getFocusMode());
        applicationState.setDigitalZoomScale(xt705StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt705StateInfo.getExposureMode());
        applicationState.setISOMode(xt705StateInfo.getISOMode());

        if (null != xt705StateInfo.getFlashCardStatus()) {
            applicationState.setFlashCardState(xt705StateInfo.getFlashCardStatus().getFlashCardStatus());
            // The L suffixes make the product a long. For example, 4096 becomes 4294967296 without
            // int overflow.
            applicationState.setFlashFreeSpace(xt705StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }
        if (null != xt705StateInfo.getSuperFeel()) {
            applicationState.setSuperFeel(xt705StateInfo.getSuperFeel());
        }

        mCameraStateManager.setVideoResolutionAndFrame(xt705StateInfo.getVideoResolutionAndFrameRate());
        mCameraStateManager.setTimeCount(xt705StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt705StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt705StateInfo.getBurstCount().value20());

        // Module type is checked before media mode. Timelapse, orbit timelapse and panoramic get
        // their own lists even when the camera is in video. Visual orbit always gets the video
        // list.
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            List<CameraSettingData> modesData = XT705ResoureUtil.getCameraMotionDelaySetting();
            log("initCameraSettingData moduleType is TIMELAPSE or ORBIT_TIMELAPSE");
            // The modes list must be installed before the get and notify calls below, because rows
            // are looked up by index in this list.
            mCameraStateManager.setCameraModesData(modesData);
            getPhotoSize(xt705StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt705StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt705StateInfo.getVideoFormat());
            // Asynchronous: its row is filled after this method returns.
            getTimelapsePhotoFormat();
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getISOMode(xt705StateInfo.getISOMode());
            getCameraColor(xt705StateInfo.getColorStyle());
            // The notify steps run after all rows are filled, so the UI sees finished values.
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";

            notifyHdrSetting();
        } else if (moduleType == ModuleType.PANORAMIC) {
            List<CameraSettingData> modesData = XT705ResoureUtil.getPanoramicPhotoSetting();
            log("initCameraSettingData moduleType is PANORAMIC");
            mCameraStateManager.setCameraModesData(modesData);
            getPhotoSize(xt705StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt705StateInfo.getMediaMode());
            getPanoramicPhotoFormat(xt705StateInfo.getPanoramicPhotoFormat());
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraColor(xt705StateInfo.getColorStyle());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getDigitalZoom(xt705StateInfo.getDigitalZoomScale());
            getISOMode(xt705StateInfo.getISOMode());
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            notifyHdrSetting();
        } else if (applicationState.getMediaMode() == MediaMode.VIDEO || moduleType == ModuleType.VISUAL_ORBIT) {
            List<CameraSettingData> modesData = XT705ResoureUtil.getCameraVideoSetting();
            log("initCameraSettingData mediaMode is VIDEO or moduleType is VISUAL_ORBIT");
            mCameraStateManager.setCameraModesData(modesData);
            getCameraPiv(xt705StateInfo.getPIVMode());
            getSuperFeel(xt705StateInfo.getSuperFeel());
            getVideoFormat(xt705StateInfo.getVideoFormat());
            getVideoResolutionAndFps(xt705StateInfo.getVideoResolutionAndFrameRate());
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraColor(xt705StateInfo.getColorStyle());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getDigitalZoom(xt705StateInfo.getDigitalZoomScale());
            getISOMode(xt705StateInfo.getISOMode());

            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            preIris = "";
            notifyHdrSetting();
        } else {
            List<CameraSettingData> modesData = XT705ResoureUtil.getCameraPhotoSetting();
            // Filtering changes the list returned by the resource util directly.
            modesData = filterPhotoMode(modesData);
            log("initCameraSettingData mediaMode is PHOTO");
            mCameraStateManager.setCameraModesData(modesData);
            getPhotoSize(xt705StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt705StateInfo.getMediaMode());
            getPhotoFormat(xt705StateInfo.getPhotoFormat());
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraColor(xt705StateInfo.getColorStyle());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getDigitalZoom(xt705StateInfo.getDigitalZoomScale());
            getISOMode(xt705StateInfo.getISOMode());
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            preIris = "";
            notifyHdrSetting();
        }
    }

    /**
     * Removes rows from the given list in place and returns that same list. "photo_mode" is
     * dropped in mission modules. Super feel is dropped outside the plain camera module. Photo
     * format and PIV are dropped for DYNAMICTRACK_MODEL_C.
     */
    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> cameraPhotoSetting) {
        if (isMissionModule()) {
            for (CameraSettingData data : cameraPhotoSetting) {
                if (TextUtils.equals(data.getItem(), "photo_mode")) {
                    // The break is required. Removing inside a for-each and then calling next()
                    // throws ConcurrentModificationException. Only the first matching row is
                    // removed.
                    cameraPhotoSetting.remove(data);
                    break;
                }
            }
        }

        if(moduleType != ModuleType.CAMERA){
            for (CameraSettingData data : cameraPhotoSetting) {
                if(data.getItem().equals(CameraCmdModeEnum.SUPER_FEEL.value())){
                    cameraPhotoSetting.remove(data);
                    break;
                }
            }
        }

        if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C) {
            removeCameraSettingItem(cameraPhotoSetting, CameraCmdModeEnum.PHOTO_FORMAT);
            removeCameraSettingItem(cameraPhotoSetting, CameraCmdModeEnum.CAMERA_PIV);
        }
        return cameraPhotoSetting;
    }

    /**
     * Removes only the first row whose item equals the enum value. A null or empty list is left
     * alone.
     */
    private void removeCameraSettingItem(List<CameraSettingData> data, CameraCmdModeEnum cmdModeEnum) {
        if(data == null || data.size() == 0)
            return;
        for (CameraSettingData temp : data) {
            if(temp.getItem().equals(cmdModeEnum.value())){
                // The break must follow the remove, or the iterator fails on its next step.
                data.remove(temp);
                break;
            }
        }
    }

    /**
     * Shared by every getTimelapsePhotoFormat attempt. It is set to 0 on success and after giving
     * up.
     */
    private int retryCount = 0;
    /**
     * Reads the camera's timelapse raw photo format and shows it on the timelapse photo format
     * row. Failed reads are retried.
     */
    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {
            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt705Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo motionPhotoInfo) {
                retryCount = 0;
                // The match uses the XT706 format list, comparing the raw format's value with each
                // entry's parameter. If nothing matches, no row changes.
                List<CameraSettingData> data = XT706ResoureUtil.getTimelapsePhotoFormat();
                for (CameraSettingData temp : data) {
                    if(TextUtils.equals(motionPhotoInfo.getRawFormat().value(), temp.getParameter())){
                        int modesIndex = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                        // The row may be absent from the current modes list, for example after the
                        // list was rebuilt for another mode while the request was running. In that
                        // case the index is out of range and nothing is updated.
                        if(modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(temp.getParameter());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(temp.getParentParameterUiStr());
                            setItemPhotoVideoStatus(modesIndex);
                            notifyModesUI(modesIndex);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // The counter is raised before the check, so retries run at counts 1, 2 and 3.
                // That makes at most four requests. The fourth failure only resets the counter.
                ++retryCount;
                // Retry up to 3 times, then reset the counter
                if(retryCount > 3){
                    retryCount = 0;
                }else{
                    getTimelapsePhotoFormat();
                }
            }
        }.execute();
    }

    /**
     * Colours the exposure mode row. It is greyed out in MFNR. Otherwise it is set back to white,
     * unless the row is marked photo/video-only. Does nothing when no modes list is loaded.
     */
    private void notifyCameraExposureUi() {
        if(mCameraStateManager.getCameraModesData() == null || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if(index >= 0 && index < mCameraStateManager.getCameraModesData().size()){
            // In MFNR the row is dimmed to WHITE_40 even if it is marked photo/video.
            if(applicationState.getMediaMode() == MediaMode.MFNR){
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            } else {
                if(!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    // HDR parameters are refreshed only when the row is re-enabled here.
                    notifyHdrParamUi();
                }
            }
            // Runs in both branches, so the row redraws whenever the index is valid.
            notifyModesUI(index);
        }
    }
}
