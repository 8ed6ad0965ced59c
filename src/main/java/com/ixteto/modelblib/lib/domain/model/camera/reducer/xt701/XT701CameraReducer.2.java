package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;
import android.text.TextUtils;
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.XT701.XT701StateInfo;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Maps XT701 state and live camera info into ApplicationState, CameraStateManager and the camera
 * UIs. applicationState, mCameraStateManager, uis and rxXt701Camera are used without null checks,
 * so they must be set before any callback arrives.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {

    private String preEv;
    private String preIsoValue;
    private String preShutter;
    /**
     * Selects the settings list built in initCameraSettingData; it starts as CAMERA.
     */
    private ModuleType moduleType = ModuleType.CAMERA;
    /**
     * Shared by all timelapse photo format fetches, so overlapping fetches count against the same
     * limit.
     */
    private int retryCount = 0;
    protected CameraStateManager mCameraStateManager;

    protected ApplicationState applicationState;

    @Override
    public void getSettingData(BaseStateInfo di) {
        initCameraSettingData(di);
    }

    protected Set<CameraPresenter.CameraUi> uis;
    private XT701StateInfo xt701StateInfo;
    private RxIxtetoXT701 rxXt701Camera;

    private void initCameraSettingData(BaseStateInfo baseDeviceInfo) {
        // State from any other camera type is ignored and leaves all settings as they are.
        if (!(baseDeviceInfo instanceof XT701StateInfo)) {
            return;
        }
        xt701StateInfo = (XT701StateInfo) baseDeviceInfo;
        applicationState.setCameraPattern(xt701StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt701StateInfo.getMFAssistFocusEnable());
        applicationState.setImageRoiParam(xt701StateInfo.getImageRoiParam());
        applicationState.setImageRoiEnable(xt701StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt701StateInfo.getImageRoiParam().getStrength());
        applicationState.setAntiFlicker(xt701StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt701StateInfo.isSubtitleEnable());
        applicationState.setHdrIsSelect(xt701StateInfo.isHdrEnable());
        applicationState.setDeFogParamEnable(xt701StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt701StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt701StateInfo.getAutoExposureLockState());
        applicationState.setCameraVersion(xt701StateInfo.getVersion());
        applicationState.setCameraLensModel(xt701StateInfo.getLensModel());
        applicationState.setSaveLocation(xt701StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt701StateInfo.getPhotoFormat());
        applicationState.setVideoFormat(xt701StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt701StateInfo.getVideoEncodeFormat());
        applicationState.setPhotoAspectRatio(xt701StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt701StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt701StateInfo.getExposureMode());
        applicationState.setFocusDistance(xt701StateInfo.getFocusDistance());
        applicationState.setLensFocusMode(xt701StateInfo.getFocusMode());
        applicationState.setDigitalZoomScale(xt701StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt701StateInfo.getExposureMode());
        // Card state and free space change only when a flash card status is present; otherwise the
        // previous values stay.
        if(xt701StateInfo.getFlashCardStatus() != null) {
            applicationState.setFlashCardState(xt701StateInfo.getFlashCardStatus().getFlashCardStatus());
            // free space is reported in MB, stored in bytes
            applicationState.setFlashFreeSpace(xt701StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }
        mCameraStateManager.setVideoResolutionAndFrame(xt701StateInfo.getVideoResolutionAndFrameRate());
        mCameraStateManager.setTimeCount(xt701StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt701StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt701StateInfo.getBurstCount().value20());

        // The module type decides which settings list is built. Timelapse modes use the XT706
        // motion-delay list, panoramic uses a filtered photo list, and all other modules choose
        // the video or photo list by media mode.
        if (moduleType == ModuleType.TIMELAPSE ||
                moduleType == ModuleType.ORBIT_TIMELAPSE) {

            List<CameraSettingData> timelapseSettingDatas = XT706ResoureUtil.getCameraMotionDelaySetting();
            mCameraStateManager.setCameraModesData(timelapseSettingDatas);

            getPhotoSize(xt701StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt701StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt701StateInfo.getVideoFormat());

            // The timelapse photo format is not part of the state info; it is fetched from the
            // camera, and its item is filled in later.
            getTimelapsePhotoFormat();

            getCameraAF(xt701StateInfo.getFocusMode());
            getCameraExposureMode(xt701StateInfo.getExposureMode());
            getCameraWB(xt701StateInfo.getWhiteBalance());
            getCameraStyle(xt701StateInfo.getPhotoStyle());

            // Colours and clickability are applied only after the mode list is set, because they
            // look items up by index in that list.
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            IxtetoLog.d("setPhotoItemStatus, 2, " + applicationState.getMediaMode());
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
            List<CameraSettingData> photoSettingData = XT701ResoureUtil.getPanoramicPhotoSetting();
            photoSettingData = filterPhotoMode(photoSettingData);
            mCameraStateManager.setCameraModesData(photoSettingData);

            getPhotoSize(xt701StateInfo.getPhotoAspectRatio());
            getPhotoFormat(xt701StateInfo.getPhotoFormat());
            getCameraAF(xt701StateInfo.getFocusMode());
            getCameraExposureMode(xt701StateInfo.getExposureMode());
            getCameraWB(xt701StateInfo.getWhiteBalance());
            getCameraColor(xt701StateInfo.getColorStyle());
            getCameraStyle(xt701StateInfo.getPhotoStyle());
            getDigitalZoom(xt701StateInfo.getDigitalZoomScale());

            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            IxtetoLog.d("setPhotoItemStatus, 3, " + applicationState.getMediaMode());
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
        } else {
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {

                List<CameraSettingData> videoSettingData = XT701ResoureUtil.getCameraVideoSetting();
                mCameraStateManager.setCameraModesData(videoSettingData);
                getCameraPiv(xt701StateInfo.getPIVMode());

                getVideoFormat(xt701StateInfo.getVideoFormat());
                getVideoResolutionAndFps(xt701StateInfo.getVideoResolutionAndFrameRate());
                getCameraAF(xt701StateInfo.getFocusMode());
                getCameraExposureMode(xt701StateInfo.getExposureMode());
                getCameraWB(xt701StateInfo.getWhiteBalance());
                getCameraColor(xt701StateInfo.getColorStyle());
                getCameraStyle(xt701StateInfo.getPhotoStyle());
                getDigitalZoom(xt701StateInfo.getDigitalZoomScale());
            } else {
                List<CameraSettingData> photoSettingData = XT701ResoureUtil.getCameraPhotoSetting();
                photoSettingData = filterPhotoMode(photoSettingData);
                mCameraStateManager.setCameraModesData(photoSettingData);

                getPhotoSize(xt701StateInfo.getPhotoAspectRatio());
                getPhotoMode(xt701StateInfo.getMediaMode());
                getPhotoFormat(xt701StateInfo.getPhotoFormat());
                getCameraAF(xt701StateInfo.getFocusMode());
                getCameraExposureMode(xt701StateInfo.getExposureMode());
                getCameraWB(xt701StateInfo.getWhiteBalance());
                getCameraColor(xt701StateInfo.getColorStyle());
                getCameraStyle(xt701StateInfo.getPhotoStyle());
                getDigitalZoom(xt701StateInfo.getDigitalZoomScale());
            }
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            IxtetoLog.d("setPhotoItemStatus, 4, " + applicationState.getMediaMode());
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
        }
    }

    // Mission and panoramic modes have no photo mode choice, so its item is dropped
    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> settingDataList) {
        // For any other module type the list comes back unchanged.
        if (moduleType == ModuleType.MISSION_WAYPOINT ||
                moduleType == ModuleType.MISSION_TASK_RECORD ||
                moduleType == ModuleType.MISSION_POLYGON ||
                moduleType == ModuleType.MISSION_RECTANGLE ||
                moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY ||
                moduleType == ModuleType.PANORAMIC) {
            Iterator itor = settingDataList.iterator();
            while (itor.hasNext()) {
                CameraSettingData settingData = (CameraSettingData) itor.next();
                // The list is changed through remove() rather than the iterator, so the loop has
                // to stop right after the removal; continuing would make the next iterator call
                // throw ConcurrentModificationException. Only the first "photo_mode" entry is
                // dropped.
                if (TextUtils.equals(settingData.getItem(), "photo_mode")) {
                    settingDataList.remove(settingData);
                    break;
                }
            }
        }
        return settingDataList;
    }

    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {

            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt701Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo value) {
                // A successful reply clears the shared counter, so the next fetch gets a full set
                // of retries again.
                retryCount = 0;
                List<CameraSettingData> photoList = XT706ResoureUtil.getTimelapsePhotoFormat();
                for (CameraSettingData cameraSettingsData : photoList) {
                    // The camera's raw format value is matched against the parameter of each
                    // timelapse photo format entry, and only the first match is applied.
                    if (TextUtils.equals(value.getRawFormat().value(), cameraSettingsData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);

                        // This runs asynchronously after the list was set up, so the index is
                        // checked against the current list before it is used.
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingsData.getParameter());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingsData.getParentParameterUiStr());
                            setItemPhotoVideoStatus(index);
                            notifyModesUI(index);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed fetch is retried at most three times, so there are four attempts in
                // all; after that the counter resets and the item keeps its old value.
                retryCount++;
                if(retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                getTimelapsePhotoFormat();
            }
        }.execute();
    }

    private void notifyCameraExposureUi() {
        if (mCameraStateManager.getCameraModesData() == null || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        // In MFNR mode the exposure item is always dimmed. Otherwise it is set back to white only
        // when it is not flagged as photo-or-video, and the HDR parameters are refreshed with it.
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        } else if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
            notifyHdrParamUi();
        }
        // The UI is notified for this item even when neither branch changed its colours.
        notifyModesUI(index);
    }

    private void setItemClickableByDisplayMode() {
        if (mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }

        // Every item is reset to full white first, so dimming left over from the previous exposure
        // mode never stays behind.
        for (CameraSettingData cameraSettingData : mCameraStateManager.getCameraModesData()) {
            cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }

        // Values the camera controls in the current mode are dimmed. Auto dims ISO and shutter,
        // ShutterPriority dims ISO, Manual dims EV, and any other mode dims all three.
        switch (applicationState.getExposureMode()) {
            case Auto: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                // Items missing from the current list are skipped.
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            case ShutterPriority: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            case Manual: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            default: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
        }
    }

    @Override
    public <T> void notifyCameraInfo(T baseStateInfo) {
        if (!(baseStateInfo instanceof XT701CameraInfo)) {
            return;
        }

        XT701CameraInfo xt701CameraInfo = (XT701CameraInfo) baseStateInfo;
        // Media and work state are stored before any UI is notified, so the handlers below read
        // the current mode.
        applicationState.setMediaMode(xt701CameraInfo.getMediaMode());
        applicationState.setWorkState(xt701CameraInfo.getWorkState());
        CameraISO iso = xt701CameraInfo.getISO();
        ShutterSpeed shutterSpeed = xt701CameraInfo.getShutterSpeed();
        ExposureCompensation exposureCompensation = xt701CameraInfo.getExposureCompensation();
        notifyExposureInfo(iso.getValue(), shutterSpeed.getValue(), exposureCompensation.getValue());
        updateZoomScale(xt701CameraInfo);
        notifyCameraRightView(xt701CameraInfo);
        // Zoom is stored and its settings item refreshed first, then listeners get the new scale.
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_ZOOM,  xt701CameraInfo.getZoomScale());

        int t = xt701CameraInfo.getTemperature();
        String temperature;
        if (TransformUtils.isEnUnit()) {
            temperature = TransformUtils.centigrade2Fahrenheit(t) + " " + TransformUtils.getFahrenheitUnit();
        } else {
            temperature = TransformUtils.doubleFormat(t) + " " + TransformUtils.getCentigradeUnit();
        }
        // The raw reading is compared before unit conversion, so the limit is 80 on the centigrade
        // scale whatever unit is shown. The warning is raised on every update while the reading
        // stays above it.
        if (t > 80) {
            // The toast is posted to the UI thread because camera info can arrive on another
            // thread.
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(
                    IxtetoConfigManager.instance().getAppContext().getResources().getString(R.string.camera_temperature_warn) + " (" + temperature + ")",
                    ToastBeanIcon.ICON_WARN));
        }
    }

    private void notifyCameraRightView(XT701CameraInfo info) {
        // Only the first photo/video UI in the set receives the info.
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi) ui).notifyCameraInfo(info);
                break;
            }
        }
    }

    @Override
    public void notifyGimbalAngle(int angle) {
        List<CameraSettingData> gimbalData = XT701ResoureUtil.getGimbal();
        for (CameraSettingData settingData : gimbalData) {
            // The angle is matched as decimal text, e.g. -90 selects the entry whose parameter is
            // "-90". Every other entry is deselected, and if nothing matches, none stays selected.
            if (TextUtils.equals(settingData.getParameter(), String.valueOf(angle))) {
                settingData.setSelected(true);
            } else {
                settingData.setSelected(false);
            }
        }
        // The list update is posted to the UI thread.
        ThreadUtils.runOnUiThread(() -> notifyGimbalParaUI(gimbalData, true));

    }

    private void updateZoomScale(XT701CameraInfo cameraInfo) {
        int zoomScale = cameraInfo.getZoomScale();
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

}
