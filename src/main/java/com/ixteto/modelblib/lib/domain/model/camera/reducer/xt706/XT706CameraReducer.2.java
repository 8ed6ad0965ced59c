package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;
import android.text.TextUtils;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.XT706StateInfo;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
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
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.Iterator;
import java.util.List;

/**
 * Reducer for the XT706 camera. It copies state info into applicationState, builds the settings
 * list for the current module, display mode and media mode, and runs media mode switches.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    /**
     * 当前模式
     */
    private ModuleType moduleType = ModuleType.CAMERA;
    private RxIxtetoXT706 rxXt706Camera;
    private XT706StateInfo xt706StateInfo;
    private String preIsoValue;
    private String preShutter;
    private String preEv;

    /**
     * Time in ms of the pending media mode request, or 0 when none is pending. It is volatile so
     * writes made in the request callbacks are seen by later calls whatever thread runs them.
     */
    private volatile long mBlockTime = 0;

    //超时重试次数
    private int retryCount = 0;

    /**
     * Hides the display mode shape when a requested mode is not confirmed in time. It is removed
     * from mHandler once initCameraSettingData sees the requested mode.
     */
    private Runnable mCheckDisplayModelTimeoutRunnable = () -> {
        IxtetoLog.d("DisplayMode timeout, and hide shape");
        showDisplayModeShape(false);
    };
    /**
     * Display mode last requested, or null when no change is awaiting confirmation.
     */
    private DisplayMode mLatestSettingDisplayMode = null;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    @Override
    public void switchMediaMode() {
        // A media mode switch in flight blocks new ones for up to 5000 ms. Both callbacks reset
        // mBlockTime to 0, so the window only matters when neither arrives. E.g. a request at
        // t=10000 blocks a tap at t=12000 (2000 < 5000) but not one at t=15000.
        if (System.currentTimeMillis() - mBlockTime < 5000) {
            return;
        }
        // From any mode other than VIDEO, go straight to VIDEO. From VIDEO, dynamic track goes to
        // SINGLE and every other module asks the camera to restore its previous mode.
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            //单独先切换到视频模式
            mBlockTime = System.currentTimeMillis();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt706Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean result) {
                    updateCameraParameterSettingBar();
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                    mBlockTime = 0;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mBlockTime = 0;
                }
            }.execute();
        } else {
            if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {
                mBlockTime = System.currentTimeMillis();
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {

                        return rxXt706Camera.setMediaMode(MediaMode.SINGLE);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        updateCameraParameterSettingBar();
                        applicationState.setMediaMode(MediaMode.SINGLE);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBlockTime = 0;
                    }
                }.execute();
            } else {
                mBlockTime = System.currentTimeMillis();
                new IOUiRunnable<MediaMode>() {
                    @Override
                    protected Observable<MediaMode> generateObservable() {

                        return rxXt706Camera.switchToPreviousMediaMode();
                    }

                    @Override
                    public void onNext(MediaMode result) {
                        updateCameraParameterSettingBar();
                        // applicationState takes the mode the camera returns here, not a fixed
                        // value.
                        applicationState.setMediaMode(result);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBlockTime = 0;
                    }
                }.execute();
            }
        }
    }

    /**
     * 初始化参数设置栏数据
     *
     * @param baseStateInfo XT706 状态数据
     */
    @Override
    public void getSettingData(BaseStateInfo baseStateInfo) {
        initCameraSettingData(baseStateInfo);
    }


    /**
     * 更新状态数据
     *
     * @param stateInfo 状态数据
     */
    private void initCameraSettingData(BaseStateInfo stateInfo) {
        // State info of any other type is ignored, and the previous xt706StateInfo stays in place.
        if (!(stateInfo instanceof XT706StateInfo)) {
            return;
        }
        xt706StateInfo = (XT706StateInfo) stateInfo;
        applicationState.setCameraPattern(xt706StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt706StateInfo.getMFAssistFocusEnable());
        applicationState.setImageRoiParam(xt706StateInfo.getImageRoiParam());
        applicationState.setImageRoiEnable(xt706StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt706StateInfo.getImageRoiParam().getStrength());
        applicationState.setIrColor(xt706StateInfo.getIrColor());
        applicationState.setIrColor(xt706StateInfo.getIrColor());
        applicationState.setIrPosition(xt706StateInfo.getIrPosition());
        applicationState.setIrImageModeParam(xt706StateInfo.getIrImageModeParam());
        applicationState.setIrEnhanceParam(xt706StateInfo.getIrEnhanceParam());
        applicationState.setIrNrEnable(xt706StateInfo.getIrNrEnable());
        applicationState.setIrGainMode(xt706StateInfo.getIrGainMode());
        applicationState.setIrTempetureParams(xt706StateInfo.getIrTempetureParams());
        applicationState.setIrTemperatureWarnParams(xt706StateInfo.getIrTemperatureWarnParams());
        applicationState.setIrThresholdParam(xt706StateInfo.getIrThresholdParam());
        applicationState.setIrTemperatureEmit(xt706StateInfo.getIrTemperatureEmit());
        applicationState.setImageRoiParam(xt706StateInfo.getImageRoiParam());
        applicationState.setAntiFlicker(xt706StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt706StateInfo.isSubtitleEnable());
        applicationState.setDeFogParamEnable(xt706StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt706StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt706StateInfo.getAutoExposureLockState());
        applicationState.setCameraVersion(xt706StateInfo.getVersion());
        applicationState.setHdrIsSelect(xt706StateInfo.isHdrEnable());
        applicationState.setCameraLensModel(xt706StateInfo.getLensModel());
        applicationState.setSaveLocation(xt706StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt706StateInfo.getPhotoFormat());
        applicationState.setDisplayMode(xt706StateInfo.getDisplayMode());
        applicationState.setVideoFormat(xt706StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt706StateInfo.getVideoEncodeFormat());
        applicationState.setPhotoAspectRatio(xt706StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt706StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt706StateInfo.getExposureMode());
        applicationState.setLensFocusMode(xt706StateInfo.getFocusMode());
        applicationState.setFocusDistance(xt706StateInfo.getFocusDistance());
        applicationState.setDigitalZoomScale(xt706StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt706StateInfo.getExposureMode());

        // Flash card fields change only when a status is present; otherwise the earlier values
        // remain.
        if (xt706StateInfo.getFlashCardStatus() != null) {
            applicationState.setFlashCardState(xt706StateInfo.getFlashCardStatus().getFlashCardStatus());
            // Free space is scaled by 1024 * 1024 to store bytes, e.g. 512 becomes 536870912. The
            // L suffix keeps the product in long.
            applicationState.setFlashFreeSpace(xt706StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }

        mCameraStateManager.setVideoResolutionAndFrame(xt706StateInfo.getVideoResolutionAndFrameRate());
        // The media mode comes from applicationState, not from the new state info, so the chosen
        // list follows the app's current mode.
        MediaMode mediaMode = applicationState.getMediaMode();

        //当读取出来的状态机数据显示为UNKNOWN时候,重新读
        if (xt706StateInfo.getDisplayMode() == DisplayMode.UNKNOWN) {
            getStateInfo();
            return;
        }

        mCameraStateManager.setTimeCount(xt706StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt706StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt706StateInfo.getBurstCount().value20());

        // Timelapse modules use their own settings list and return early, so the display mode list
        // below never replaces it.
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            List<CameraSettingData> timeList = XT706ResoureUtil.getCameraMotionDelaySetting();
            mCameraStateManager.setCameraModesData(timeList);
            getPhotoSize(xt706StateInfo.getDisplayMode(), xt706StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt706StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt706StateInfo.getVideoFormat());
            getTimelapsePhotoFormat();
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            setItemClickableByDisplayMode(xt706StateInfo.getDisplayMode());
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            notifyDisplayUI();
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            notifyHdrSetting();
            if (xt706StateInfo.getDisplayMode() == DisplayMode.IR) {
                getTemperatureMode();
            }
            return;
        }

        // Unlike the timelapse branch, this does not return. The list set here is replaced by the
        // one built from display and media mode below.
        if (moduleType == ModuleType.PANORAMIC) {
            List<CameraSettingData> list = XT706ResoureUtil.getPanoramicPhotoSetting();
            mCameraStateManager.setCameraModesData(list);

            getPhotoSize(xt706StateInfo.getDisplayMode(), xt706StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt706StateInfo.getMediaMode());
            getPhotoFormat(xt706StateInfo.getPhotoFormat());
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraColor(xt706StateInfo.getColorStyle());
            getCameraIrColor(xt706StateInfo.getIrColor());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            getDigitalZoom(xt706StateInfo.getDigitalZoomScale());

            setItemClickableByDisplayMode(xt706StateInfo.getDisplayMode());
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
        }

        List<CameraSettingData> settingModeList = getModesByDisplayMode(xt706StateInfo.getDisplayMode(), mediaMode);
        if (mediaMode == MediaMode.VIDEO) {
            mCameraStateManager.setCameraModesData(settingModeList);
            getCameraPiv(xt706StateInfo.getPIVMode());
            getVideoFormat(xt706StateInfo.getVideoFormat());
            getVideoResolutionAndFps(xt706StateInfo.getVideoResolutionAndFrameRate());
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraColor(xt706StateInfo.getColorStyle());
            getCameraIrColor(xt706StateInfo.getIrColor());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            getDigitalZoom(xt706StateInfo.getDigitalZoomScale());
            updateCameraPhotoVideoState();
        } else {
            mCameraStateManager.setCameraModesData(settingModeList);
            getPhotoSize(xt706StateInfo.getDisplayMode(), xt706StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt706StateInfo.getMediaMode());
            getPhotoFormat(xt706StateInfo.getPhotoFormat());
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraColor(xt706StateInfo.getColorStyle());
            getCameraIrColor(xt706StateInfo.getIrColor());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            getDigitalZoom(xt706StateInfo.getDigitalZoomScale());
        }

        setItemClickableByDisplayMode(xt706StateInfo.getDisplayMode());
        updateCameraPhotoVideoState();
        updatePhotoOrVideoNotAdjustItem();
        notifyHdrUI();
        notifyDisplayUI();
        notifyExposureModeUi();
        notifyCameraExposureUi();
        notifyModesUI(-1);
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
        // Cleared so the previous ISO, shutter and EV strings do not carry over into the reloaded
        // state.
        preIsoValue = "";
        preShutter = "";
        preEv = "";
        notifyHdrSetting();
        if (xt706StateInfo.getDisplayMode() == DisplayMode.IR) {
            getTemperatureMode();
        }
        IxtetoLog.d("DisplayMode, current: "+xt706StateInfo.getDisplayMode()+", mLatestSettingDisplayMode: "+mLatestSettingDisplayMode);
        // The state now shows the display mode last requested, so the change is confirmed. Hide
        // the shape, cancel the timeout and clear the request. If the mode never shows up, the
        // timeout runnable hides the shape instead.
        if (xt706StateInfo.getDisplayMode() == mLatestSettingDisplayMode) {
            IxtetoLog.d("DisplayMode, remove callback "+Thread.currentThread().getName());
            showDisplayModeShape(false);
            mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            mLatestSettingDisplayMode = null;
        }
    }

    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {
            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt706Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo ril) {
                // A successful read resets the retry count shared with onError.
                retryCount = 0;
                List<CameraSettingData> settingDataList = XT706ResoureUtil.
                        getTimelapsePhotoFormat();
                for (CameraSettingData timeModeData : settingDataList) {
                    if (TextUtils.equals(ril.getRawFormat().value(), timeModeData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                        // The current list may have no timelapse photo format item. An index out
                        // of range ends the search with no change.
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            break;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(timeModeData.getParameter());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(timeModeData.getParentParameterUiStr());
                        setItemPhotoVideoStatus(index);
                        notifyModesUI(index);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Each failure retries at once, with no delay. The first call and three retries
                // fail with counts 1, 2, 3, 4, and the fourth failure (4 > 3) resets the count and
                // gives up, so at most 4 reads in a row. The count is a field, so a success
                // elsewhere also resets it.
                retryCount++;
                if (retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                getTimelapsePhotoFormat();
            }
        }.execute();
    }

    /**
     * 根据拍照模式和显示模式更新曝光模式设置项的颜色
     */
    private void notifyCameraExposureUi() {
        // Nothing to colour until a modes list has been loaded.
        if (mCameraStateManager.getCameraModesData() == null
                || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
            // MFNR greys the exposure item with WHITE_40. In visible display mode it turns white
            // again unless the item is flagged isPhotoOrVideo. Other display modes keep their
            // current colours, and the item is refreshed in every case.
            if (applicationState.getMediaMode() == MediaMode.MFNR) {
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

            } else if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    notifyHdrParamUi();
                }
            }
            notifyModesUI(index);
        }
    }

    private List<CameraSettingData> getModesByDisplayMode(DisplayMode displayMode, MediaMode mediaMode) {
        List<CameraSettingData> settingModeList;
        // IR has its own lists, and picture-in-picture and overlap share one pair. Every other
        // display mode uses the visible lists. Only photo lists pass through filterPhotoMode.
        switch (displayMode) {
            case IR:
                if (mediaMode == MediaMode.VIDEO) {
                    settingModeList = XT706ResoureUtil.getCameraIrVideoSetting();
                } else {
                    settingModeList = XT706ResoureUtil.getCameraIrPhotoSetting();
                    settingModeList = filterPhotoMode(settingModeList);
                }
                break;
            case PICTURE_IN_PICTURE:
            case OVERLAP:
                if (mediaMode == MediaMode.VIDEO) {
                    settingModeList = XT706ResoureUtil.getCameraPicInPicVideoSetting();
                } else {
                    settingModeList = XT706ResoureUtil.getCameraPicInPicPhotoSetting();
                    settingModeList = filterPhotoMode(settingModeList);
                }
                break;
            default:
                if (mediaMode == MediaMode.VIDEO) {
                    settingModeList = XT706ResoureUtil.getCameraVideoSetting();
                } else {
                    settingModeList = XT706ResoureUtil.getCameraPhotoSetting();
                    settingModeList = filterPhotoMode(settingModeList);
                }
                break;
        }
        return settingModeList;
    }

    /**
     * In mission modules only the first "photo_mode" item is removed. The list passed in is
     * changed in place and the same list is returned.
     */
    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> dataList) {
        //地图航点模式下，删除photo_mode
        boolean isNeedRemoveSettingData = moduleType == ModuleType.MISSION_WAYPOINT ||
                moduleType == ModuleType.MISSION_TASK_RECORD || moduleType == ModuleType.MISSION_POLYGON ||
                moduleType == ModuleType.MISSION_RECTANGLE;
        if (isNeedRemoveSettingData) {
            Iterator<CameraSettingData> it = dataList.iterator();
            while (it.hasNext()) {
                CameraSettingData data =  it.next();
                if (TextUtils.equals(data.getItem(), "photo_mode")) {
                    // Removing through the list while an iterator is open is only allowed because
                    // the loop breaks right after. Calling it.next() again after this remove would
                    // throw ConcurrentModificationException for ArrayList and similar java.util
                    // lists.
                    dataList.remove(data);
                    break;
                }
            }
        }
        return dataList;
    }

}
