/*
 * Holds camera state for the presenter layer and turns raw camera signals into display types.
 * Setters store values here: video resolution and frame rate, PIV mode and interval, photo amount,
 * heartbeat, image tuning values and mode lists. The update methods combine these with the shared
 * ApplicationState's media mode, work state, encoding format, product type, save location and card
 * states. updateCameraState maps the current mode to a CameraMediaModeType, and updateMediaStatus
 * maps a MediaStatus event to a CameraMediaStatusType while starting or stopping pre-record video
 * caching. The card overloads map card states to CardShowState, and
 * updateRemoterControllerButtonInfo picks a toast or action for a remote controller button.
 * setVideoResolutionAndFrame must run before any path that reads resolution or frame rate.
 */
package com.ixteto.modelblib.lib.presenter.camera;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.videorecord.VideoCacheManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaStatusType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CardShowState;
import com.ixteto.modelblib.lib.domain.model.camera.bean.RemoterControllerButtonInfo;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Built around one ApplicationState that the shown methods only read through getters; all other
 * state lives in the fields below and changes only through the setters or the timelapse side
 * effects.
 */
public class CameraStateManager implements CameraState {
    private static final String TAG = "CameraStateManager";
    /**
     * Stays null until setVideoResolutionAndFrame runs. getIsRecordWithLowCard, the VIDEO branch
     * of updateCameraState and the RECORD_START branch of updateMediaStatus read its fields
     * directly, so it must be set first.
     */
    private VideoResolutionAndFps resolutionAndFps;// 视频分辨率、帧率
    /**
     * Compared only against Manual and Auto; any other value, including null, takes the fallback
     * branch in both update methods.
     */
    private PIVMode pivMode;//PIV模式
    /**
     * In updateCameraState it is switched on without a null check once pivMode is Auto, so it must
     * be set before that branch is reached; updateMediaStatus checks it for null first.
     */
    private VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval;//PIV自动模式下录像时画面抓拍时间间隔
    /**
     * Starts false, so updateMediaStatus returns UNKNOWN for every event until
     * setCameraHeartBeatIsNormal(true) is called.
     */
    private boolean isCameraHeartBeatNormal;//相机心跳是否正常
    private SaveLocation saveLocation = SaveLocation.SD_CARD;
    private boolean isFromWaypointNotify = false;
    private AntiFlicker antiFlicker = AntiFlicker.UNKNOWN;
    private CameraCmdModeEnum curCustomStyleType = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST;
    private final ApplicationState applicationState;
    /**
     * Shared count for burst, AEB and timelapse mappings, read according to the active mode. For
     * example, 5 gives Burst_5 in BURST, AEB_5 in AEB and TIMELAPSE_5 in TIMELAPSE; a value
     * outside a mode's list gives UNKNOWN.
     */
    private int photoAmountPara;
    private String burstCount, aebCount, timeCount;
    /**
     * Final and owned here: the setter replaces its contents in place, so the reference that
     * getCameraModesData hands out stays current across updates.
     */
    private final List<CameraSettingData> cameraModesData;
    private int colorTemperature;
    private int gimbalAngle;
    private int contrast;
    private int saturation;
    private int sharpness;
    private long currentRecordTime;//当前录制时间
    private long totalTimeCanRecord;//能录制的最大时间
    /**
     * Same ownership rule as cameraModesData: one list for the object's lifetime, refilled by
     * setCameraModeParaData.
     */
    private final List<CameraSettingData> cameraModeParaData;
    /**
     * Set true by a TIMELAPSE_START event or by updateCameraState during timelapse capture.
     * Cleared by TIME_LAPSE_STOP, by heartbeat loss or by the setter.
     */
    private boolean isTimelapse;

    /**
     * Both lists are created once here and never reassigned, which is what lets the getters return
     * live references.
     */
    public CameraStateManager(ApplicationState applicationState) {
        this.applicationState = applicationState;
        cameraModesData = new ArrayList<>();
        this.cameraModeParaData = new ArrayList<>();
    }

    public void setVideoResolutionAndFrame(VideoResolutionAndFps videoResolutionAndFrame) {
        this.resolutionAndFps = videoResolutionAndFrame;
    }

    public PIVMode getPivMode() {
        return pivMode;
    }

    public void setPivMode(PIVMode pivMode) {
        this.pivMode = pivMode;
    }

    public VideoSnapshotTimelapseInterval getVideoSnapshotTimelapseInterval() {
        return videoSnapshotTimelapseInterval;
    }

    public void setVideoSnapshotTimelapseInterval(VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval) {
        this.videoSnapshotTimelapseInterval = videoSnapshotTimelapseInterval;
    }

    public VideoResolutionAndFps getVideoResolutionAndFrame() {
        return resolutionAndFps;
    }

    /**
     * Only a false value touches isTimelapse: losing the heartbeat clears the timelapse flag,
     * while a true value leaves it as it was.
     */
    public void setCameraHeartBeatIsNormal(boolean isNormal) {
        this.isCameraHeartBeatNormal = isNormal;
        IxtetoLog.d("CameraTest", "setCameraHeartBeatIsNormal " + isNormal);
        if (!isNormal) {//心跳异常
            this.isTimelapse = false;
        }
    }

    /**
     * Starts at true, and only four resolutions can clear it. 4096x2160 and 3840x2160 always give
     * false, 1920x1080 gives false only at 120 fps, and 1280x720 only at 240 fps. For example,
     * 1920x1080 at 60 fps gives true, and any unlisted resolution keeps true.
     */
    public boolean getIsRecordWithLowCard() {
        boolean isLowRecord = true;
        switch (resolutionAndFps.resolution) {
            case Resolution_4096x2160:
            case Resolution_3840x2160:
                isLowRecord = false;
                break;
            case Resolution_1920x1080:
                isLowRecord = resolutionAndFps.fps != VideoFps.FrameRate_120ps;
                break;
            case Resolution_1280x720:
                isLowRecord = resolutionAndFps.fps != VideoFps.FrameRate_240ps;
                break;
        }
        return isLowRecord;
    }

    @Override
    public boolean isCameraHeartBeatNormal() {
        return isCameraHeartBeatNormal;
    }

    @Override
    public void setAntiFlicker(AntiFlicker antiFlicker) {
        this.antiFlicker = antiFlicker;
    }

    @Override
    public AntiFlicker getAntiFlicker() {
        return antiFlicker;
    }

    public ApplicationState getApplicationState() {
        return applicationState;
    }

    public int getPhotoAmountPara() {
        return photoAmountPara;
    }

    public void setPhotoAmountPara(int photoAmountPara) {
        this.photoAmountPara = photoAmountPara;
    }

    public String getBurstCount() {
        return burstCount;
    }

    public void setBurstCount(String burstCount) {
        this.burstCount = burstCount;
    }

    public String getAebCount() {
        return aebCount;
    }

    public void setAebCount(String aebCount) {
        this.aebCount = aebCount;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    /**
     * Clears and then copies, keeping the same internal list. The argument must not be the list
     * that getCameraModesData returns, because clear would empty it before addAll reads it.
     */
    public void setCameraModesData(List<CameraSettingData> cameraModesData) {
        this.cameraModesData.clear();
        this.cameraModesData.addAll(cameraModesData);
        IxtetoLog.debug_i("CameraFragment", "update cameraModesData " + cameraModesData.toString());
    }

    /**
     * Returns the internal list itself, not a copy, so callers see later setter updates and any
     * change they make alters this state.
     */
    @Override
    public List<CameraSettingData> getCameraModesData() {
        return cameraModesData;
    }

    public int getColorTemperature() {
        return colorTemperature;
    }

    public void setColorTemperature(int value) {
        this.colorTemperature = value;
    }

    @Override
    public int getGimbalAngle() {
        return gimbalAngle;
    }

    @Override
    public void setGimbalAngle(int gimbalAngle) {
        this.gimbalAngle = gimbalAngle;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int value) {
        this.contrast = value;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int value) {
        this.saturation = value;
    }

    public int getSharpness() {
        return sharpness;
    }

    public void setSharpness(int value) {
        this.sharpness = value;
    }

    @Override
    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    @Override
    public long getTotalTimeCanRecord() {
        return totalTimeCanRecord;
    }

    @Override
    public void setCurrentRecordTime(long currentRecordTime) {
        this.currentRecordTime = currentRecordTime;
    }

    @Override
    public void setTotalTimeCanRecord(long totalTimeCanRecord) {
        this.totalTimeCanRecord = totalTimeCanRecord;
    }

    /**
     * Live internal list, same as getCameraModesData.
     */
    public List<CameraSettingData> getCameraModeParaData() {
        return cameraModeParaData;
    }

    /**
     * Clear-then-copy like setCameraModesData; passing the list from getCameraModeParaData would
     * leave it empty.
     */
    public void setCameraModeParaData(List<CameraSettingData> datas) {
        this.cameraModeParaData.clear();
        this.cameraModeParaData.addAll(datas);
    }

    public boolean getIsTimelapse() {
        // Returns the stored flag, as set by setIsTimelapse, timelapse events and heartbeat loss.
        return isTimelapse;
    }

    public void setIsTimelapse(boolean isTimelapse) {
        this.isTimelapse = isTimelapse;
    }

    public boolean isFromWaypointNotify() {
        return isFromWaypointNotify;
    }

    public void setFromWaypointNotify(boolean fromWaypointNotify) {
        isFromWaypointNotify = fromWaypointNotify;
    }

    /**
     * Maps ApplicationState's media mode, plus photoAmountPara, work state and PIV settings where
     * relevant, to one CameraMediaModeType; modes without a case here fall to UNKNOWN after the
     * switch.
     */
    @Override
    public CameraMediaModeType updateCameraState() {
        IxtetoLog.i("CameraStateManager", "updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus());
        switch (applicationState.getMediaMode()) {
            case SINGLE:
                return CameraMediaModeType.SINGLE;
            // Accepted burst counts are 3, 5, 7, 10 and 14; for example 7 gives Burst_7, while 8
            // gives UNKNOWN.
            case BURST:
                //连拍数 burstCount
                if (photoAmountPara == 3) {
                    return CameraMediaModeType.Burst_3;
                } else if (photoAmountPara == 5) {
                    return CameraMediaModeType.Burst_5;
                } else if (photoAmountPara == 7) {
                    return CameraMediaModeType.Burst_7;
                } else if (photoAmountPara == 10) {
                    return CameraMediaModeType.Burst_10;
                } else if (photoAmountPara == 14) {
                    return CameraMediaModeType.Burst_14;
                } else {
                    return CameraMediaModeType.UNKNOWN;
                }
            // Only 3 and 5 are valid AEB counts; anything else, such as 7, gives UNKNOWN.
            case AEB:
                if (photoAmountPara == 3) {
                    return CameraMediaModeType.AEB_3;
                } else if (photoAmountPara == 5) {
                    return CameraMediaModeType.AEB_5;
                } else {
                    return CameraMediaModeType.UNKNOWN;
                }
            // An active capture takes priority over the interval: with work state CAPTURE it sets
            // isTimelapse as a side effect and returns TIMELAPSE_ING before photoAmountPara is
            // read.
            case TIMELAPSE:
                //定时拍照进行中
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                    isTimelapse = true;
                    return CameraMediaModeType.TIMELAPSE_ING;
                }
                //是否有定时拍照时间配置，隔2，5，7，10，20，30，60秒拍一张图
                if (photoAmountPara == 2) {
                    return CameraMediaModeType.TIMELAPSE_2;
                } else if (photoAmountPara == 5) {
                    return CameraMediaModeType.TIMELAPSE_5;
                } else if (photoAmountPara == 7) {
                    return CameraMediaModeType.TIMELAPSE_7;
                } else if (photoAmountPara == 10) {
                    return CameraMediaModeType.TIMELAPSE_10;
                } else if (photoAmountPara == 20) {
                    return CameraMediaModeType.TIMELAPSE_20;
                } else if (photoAmountPara == 30) {
                    return CameraMediaModeType.TIMELAPSE_30;
                } else if (photoAmountPara == 60) {
                    return CameraMediaModeType.TIMELAPSE_60;
                } else {
                    return CameraMediaModeType.UNKNOWN;
                }

            // Outside RECORD and RECORD_PHOTO_TAKING the result is plain RECORD, and the PIV
            // settings are not read.
            case VIDEO:
                if (applicationState.getWorkState() != WorkState.RECORD && applicationState.getWorkState() != WorkState.RECORD_PHOTO_TAKING) {
                    return CameraMediaModeType.RECORD;
                }
                //h265 3840*2160 60帧录像时没有PIV
                if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265
                        && resolutionAndFps.resolution == VideoResolution.Resolution_3840x2160
                        && resolutionAndFps.fps == VideoFps.FrameRate_60ps) {
                    return CameraMediaModeType.RECORDING_NO_PIV;
                }

                // With manual PIV only the RECORD work state gives RECORDING; RECORD_PHOTO_TAKING
                // falls to the RECORD result.
                if (pivMode == PIVMode.Manual) {
                    if(applicationState.getWorkState() == WorkState.RECORD) {
                        return CameraMediaModeType.RECORDING;
                    }
                    return CameraMediaModeType.RECORD;
                } else if (pivMode == PIVMode.Auto) {
                    // Auto PIV maps 5, 10, 30 and 60 second intervals; any other interval gives
                    // UNKNOWN here, unlike updateMediaStatus, which falls back to the 5 second
                    // type.
                    switch (videoSnapshotTimelapseInterval) {
                        case SECOND_5:
                            return CameraMediaModeType.RECORDING_PIV_5;
                        case SECOND_10:
                            return CameraMediaModeType.RECORDING_PIV_10;
                        case SECOND_30:
                            return CameraMediaModeType.RECORDING_PIV_30;
                        case SECOND_60:
                            return CameraMediaModeType.RECORDING_PIV_60;
                        default:
                            return CameraMediaModeType.UNKNOWN;
                    }
                }
                // Reached when recording with a PIV mode that is neither Manual nor Auto.
                return CameraMediaModeType.UNKNOWN;
            case HDR:
                return CameraMediaModeType.HDR;
            case MFNR:
                return CameraMediaModeType.MFNR;
        }
        return CameraMediaModeType.UNKNOWN;
    }

    /**
     * Maps one MediaStatus event to a CameraMediaStatusType, with the current media mode,
     * photoAmountPara, PIV settings, product type and card states as context. It also starts or
     * stops pre-record caching and updates isTimelapse on timelapse events.
     */
    @Override
    public CameraMediaStatusType updateMediaStatus(MediaStatus mediaStatus) {
        IxtetoLog.i("CameraStateManager", "  updateMediaStatus    " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus() + "--" + photoAmountPara + ", " + mediaStatus);
        // This guard returns before the caching steps below, so a lost heartbeat or unknown mode
        // means a RECORD_START or RECORD_STOP event neither starts nor stops pre-record caching.
        if (!isCameraHeartBeatNormal() || applicationState.getMediaMode() == MediaMode.UNKNOWN) {
            return CameraMediaStatusType.UNKNOWN;
        }
        // The SD card is used unless the product is XT701, XT706 or XT705, which take the active
        // location from ApplicationState in the card branches below.
        SaveLocation saveLocationTemp = SaveLocation.SD_CARD;
        CameraProduct cameraProduct = applicationState.getCameraProductType();

        // 录像状态保存录像临时文件
        boolean ispreRecord = SharedPreferencesStore.getBoolean("setting_config", "SP_KEY_VIDEO_CACHE_STATE", false);
        IxtetoLog.debug_i(TAG, "is  enable pre record video ： " + ispreRecord);
        // Caching starts only when the stored "SP_KEY_VIDEO_CACHE_STATE" flag is true and the
        // event is RECORD_START; the error callback only logs its code and detail.
        if (ispreRecord) {
            if (mediaStatus == MediaStatus.RECORD_START) {
                IxtetoLog.debug_i(TAG, "start pre record video !!!");
                VideoCacheManager.instance().startPreRecordVideo((i, bytes) -> IxtetoLog.debug_i(TAG, "start pre record video error : " + i + "  detail : " + bytes));
            }
        }

        // 停止保存临时文件
        if (mediaStatus == MediaStatus.RECORD_STOP) {
            // Stopping does not check the preference, so every RECORD_STOP that passes the guard
            // calls stopPreRecordVideo.
            IxtetoLog.debug_i(TAG, "stop pre record video !!!");
            VideoCacheManager.instance().stopPreRecordVideo();
        }
        // At most one of these is filled in a card branch, and that choice decides which card
        // switch runs; both start null.
        SDCardState sdCardState = null;
        MMCState flashCardState = null;

        switch (mediaStatus) {
            // Each photo start event in VIDEO mode becomes PHOTO_START_RECORDING before its own
            // mapping is tried; the same check repeats for burst, AEB, HDR and MFNR starts.
            case SINGLE_START:
                if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                    return CameraMediaStatusType.PHOTO_START_RECORDING;
                }
                return CameraMediaStatusType.SINGLE_START;
            case BURST_START:
                if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                    return CameraMediaStatusType.PHOTO_START_RECORDING;
                }
                //连拍数 burstCount
                if (photoAmountPara == 3) {
                    return CameraMediaStatusType.BURST_START_3;
                } else if (photoAmountPara == 5) {
                    return CameraMediaStatusType.BURST_START_5;
                } else if (photoAmountPara == 7) {
                    return CameraMediaStatusType.BURST_START_7;
                } else if (photoAmountPara == 10) {
                    return CameraMediaStatusType.BURST_START_10;
                } else if (photoAmountPara == 14) {
                    return CameraMediaStatusType.BURST_START_14;
                } else {
                    return CameraMediaStatusType.UNKNOWN;
                }
            case AUTO_EXPOSURE_BURST_START:
                if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                    return CameraMediaStatusType.PHOTO_START_RECORDING;
                }
                if (photoAmountPara == 3) {
                    return CameraMediaStatusType.AEB_START_3;
                } else if (photoAmountPara == 5) {
                    return CameraMediaStatusType.AEB_START_5;
                } else {
                    return CameraMediaStatusType.UNKNOWN;
                }
            case HDR_START:
                if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                    return CameraMediaStatusType.PHOTO_START_RECORDING;
                }
                return CameraMediaStatusType.HDR_START;
            case MFNR_START:
                if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                    return CameraMediaStatusType.PHOTO_START_RECORDING;
                }
                return CameraMediaStatusType.MFNR_START;
            case BURST_STOP:
                return CameraMediaStatusType.BURST_STOP;
            // Both events share one mapping keyed on media mode; an unlisted mode such as AEB
            // returns BURST_STOP.
            case PHOTO_TAKEN_DONE:
            case PHOTO_SAVE:
                switch(applicationState.getMediaMode()) {
                    case BURST:
                        return CameraMediaStatusType.PHOTO_SAVE_ONG;
                    case TIMELAPSE:
                        return CameraMediaStatusType.TIME_LAPSE_PHOTO_OK;
                    case VIDEO:
                        return CameraMediaStatusType.PHOTO_STOP_RECORDING;
                    case SINGLE:
                        return CameraMediaStatusType.SINGLE_STOP;
                    case HDR:
                        return CameraMediaStatusType.HDR_STOP;
                    case MFNR:
                        return CameraMediaStatusType.MFNR_STOP;
                    default:
                        return CameraMediaStatusType.BURST_STOP;
                }
            case AUTO_EXPOSURE_BURST_STOP:
                return CameraMediaStatusType.AEB_STOP;
            // Sets the flag that getIsTimelapse reports until a stop event or heartbeat loss
            // clears it.
            case TIME_LAPSE_START:
                isTimelapse = true;
                return CameraMediaStatusType.TIME_LAPSE_START;
            // The flag is cleared before the interval is mapped, so it is false even when the
            // result is UNKNOWN; for example 30 gives TIME_LAPSE_STOP_30.
            case TIME_LAPSE_STOP:
                isTimelapse = false;
                if (photoAmountPara == 2) {
                    return CameraMediaStatusType.TIME_LAPSE_STOP_2;
                } else if (photoAmountPara == 5) {
                    return CameraMediaStatusType.TIME_LAPSE_STOP_5;
                } else if (photoAmountPara == 7) {
                    return CameraMediaStatusType.TIME_LAPSE_STOP_7;
                } else if (photoAmountPara == 10) {
                    return CameraMediaStatusType.TIME_LAPSE_STOP_10;
                } else if (photoAmountPara == 20) {
                    return CameraMediaStatusType.TIME_LAPSE_STOP_20;
                } else if (photoAmountPara == 30) {
                    return CameraMediaStatusType.TIME_LAPSE_STOP_30;
                } else if (photoAmountPara == 60) {
                    return CameraMediaStatusType.TIME_LAPSE_STOP_60;
                } else {
                    return CameraMediaStatusType.UNKNOWN;
                }
            // Checks run in order: module type, then the XB015 high-load video check, then PIV
            // mode. Unlike updateCameraState, the H265 3840x2160 60 fps rule applies here only to
            // XB015.
            case RECORD_START:
                if (getApplicationState().getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C) {
                    return CameraMediaStatusType.RECORD_START_PIV_NO;
                }
                if (cameraProduct == CameraProduct.XB015
                        && applicationState.getEncodingFormat() == VideoEncodeFormat.H265
                        && resolutionAndFps.resolution == VideoResolution.Resolution_3840x2160
                        && resolutionAndFps.fps == VideoFps.FrameRate_60ps) {
                    return CameraMediaStatusType.RECORD_START_PIV_NO;
                } else {
                    if (pivMode == PIVMode.Manual) {
                        return CameraMediaStatusType.RECORD_START;
                    } else if (pivMode == PIVMode.Auto) {
                        if (videoSnapshotTimelapseInterval != null) {
                            switch (videoSnapshotTimelapseInterval) {
                                case SECOND_5:
                                    return CameraMediaStatusType.RECORD_START_PIV_5;
                                case SECOND_10:
                                    return CameraMediaStatusType.RECORD_START_PIV_10;
                                case SECOND_30:
                                    return CameraMediaStatusType.RECORD_START_PIV_30;
                                case SECOND_60:
                                    return CameraMediaStatusType.RECORD_START_PIV_60;
                                default:
                                    // An interval outside 5, 10, 30 and 60 seconds falls back to
                                    // the 5 second PIV start type rather than UNKNOWN.
                                    return CameraMediaStatusType.RECORD_START_PIV_5;
                            }
                        }
                    } else {
                        return CameraMediaStatusType.RECORD_START;
                    }
                }
                // 自动PIV未设置抓拍间隔时，继续按下面录像停止的存储卡状态处理
            case RECORD_STOP:
            // Also entered from RECORD_START under auto PIV with no interval. SD states READY,
            // FULL, LOW_SPEED_CARD and UNKNOWN count as normal; the flash card list has no
            // low-speed entry. If the chosen card state is null, neither switch runs and control
            // falls into RECORD_BUFFER_FULL.
            case RECORD_FAILED_SDCARD_REMOVED:
                if (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706
                        || cameraProduct == CameraProduct.XT705) {
                    saveLocationTemp = applicationState.getSaveLocation();
                }
                if (saveLocationTemp == SaveLocation.SD_CARD) {
                    sdCardState = applicationState.getSDCardState();
                } else {
                    flashCardState = applicationState.getFlashCardState();
                }
                if (sdCardState != null) {
                    switch (sdCardState) {
                        case CARD_READY:
                        case CARD_FULL:
                        case LOW_SPEED_CARD:
                        case UNKNOWN:
                            return CameraMediaStatusType.RECORD_STOP_CARD_NORMAL;
                        default:
                            return CameraMediaStatusType.RECORD_STOP_CARD_ABNORMAL;
                    }
                } else if (flashCardState != null) {
                    switch (flashCardState) {
                        case CARD_READY:
                        case CARD_FULL:
                        case UNKNOWN:
                            return CameraMediaStatusType.RECORD_STOP_CARD_NORMAL;
                        default:
                            return CameraMediaStatusType.RECORD_STOP_CARD_ABNORMAL;
                    }
                }
            // Same card selection and normal set as the stop case, but it returns the buffer
            // variants. A null card state falls into RECORD_FAILED_WRITE_ERROR.
            case RECORD_BUFFER_FULL:
                if (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706
                        || cameraProduct == CameraProduct.XT705) {
                    saveLocationTemp = applicationState.getSaveLocation();
                }
                if (saveLocationTemp == SaveLocation.SD_CARD) {
                    sdCardState = applicationState.getSDCardState();
                } else {
                    flashCardState = applicationState.getFlashCardState();
                }
                if (sdCardState != null) {
                    switch (sdCardState) {
                        case CARD_READY:
                        case CARD_FULL:
                        case LOW_SPEED_CARD:
                        case UNKNOWN:
                            return CameraMediaStatusType.RECORD_STOP_BUFFER_CARD_NORMAL;
                        default:
                            return CameraMediaStatusType.RECORD_STOP_BUFFER_CARD_ABNORMAL;
                    }
                } else if (flashCardState != null) {
                    switch (flashCardState) {
                        case CARD_READY:
                        case CARD_FULL:
                        case UNKNOWN:
                            return CameraMediaStatusType.RECORD_STOP_BUFFER_CARD_NORMAL;
                        default:
                            return CameraMediaStatusType.RECORD_STOP_BUFFER_CARD_ABNORMAL;
                    }
                }
            // Same card logic with the error variants. A null card state here falls into
            // RECOVER_START and returns CAMERA_RECOVER_START.
            case RECORD_FAILED_WRITE_ERROR:
                // XT701等录像存储卡不一致，录像时存储卡工作状态按照录像存储卡状态状态为准
                if (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706
                        || cameraProduct == CameraProduct.XT705) {
                    saveLocationTemp = applicationState.getSaveLocation();
                }
                if (saveLocationTemp == SaveLocation.SD_CARD) {
                    sdCardState = applicationState.getSDCardState();
                } else {
                    flashCardState = applicationState.getFlashCardState();
                }
                if (sdCardState != null) {
                    switch (sdCardState) {
                        case CARD_READY:
                        case CARD_FULL:
                        case LOW_SPEED_CARD:
                        case UNKNOWN:
                            return CameraMediaStatusType.RECORD_STOP_ERROR_CARD_NORMAL;
                        default:
                            return CameraMediaStatusType.RECORD_STOP_ERROR_CARD_ABNORMAL;
                    }
                } else if (flashCardState != null) {
                    switch (flashCardState) {
                        case CARD_READY:
                        case CARD_FULL:
                        case UNKNOWN:
                            return CameraMediaStatusType.RECORD_STOP_ERROR_CARD_NORMAL;
                        default:
                            return CameraMediaStatusType.RECORD_STOP_ERROR_CARD_ABNORMAL;
                    }
                }
            case RECOVER_START:
                return CameraMediaStatusType.CAMERA_RECOVER_START;
            // Failed and completed recovery report the same finished type.
            case RECOVER_FAILED://恢复 失败/完成
            case RECOVER_COMPLETE:
                return CameraMediaStatusType.CAMERA_RECOVER_FINISH;
            case RESET_SUCCESS:
                return CameraMediaStatusType.CAMERA_RESET_SUCCESS;
            case RESET_FAILED:
                return CameraMediaStatusType.CAMERA_RESET_FAILED;
            default:
                return CameraMediaStatusType.UNKNOWN;
        }
    }

    /**
     * Flash card overload: only READY, FULL, UNKNOWN_FILE_SYSTEM_FAT and CARD_ERROR have display
     * states; every other value falls out of the switch to UNKNOWN.
     */
    @Override
    public CardShowState updateCardState(MMCState flashCardState) {
        switch (flashCardState) {
            case CARD_READY:
                return CardShowState.CARD_OK_SHOW;
            case CARD_FULL:
                return CardShowState.CARD_FULL_OK_SHOW;
            case UNKNOWN_FILE_SYSTEM_FAT:
                return CardShowState.CARD_UNKNOWN_FILE_SYSTEM_FAT_SHOW;
            case CARD_ERROR:
                return CardShowState.CARD_ERROR_SHOW;
        }
        return CardShowState.UNKNOWN;
    }

    /**
     * For CARD_READY the display also reflects the work state. CAPTURE shows the timelapse variant
     * in TIMELAPSE mode and the capture variant otherwise, both recording states show recording,
     * and any other work state shows plain CARD_OK_SHOW.
     */
    @Override
    public CardShowState updateCardState(SDCardState sdCardState) {
        switch (sdCardState) {
            case CARD_READY:
                switch (applicationState.getWorkState()) {
                    case CAPTURE:
                        if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
                            return CardShowState.CARD_OK_SHOW_TIMELAPSE;
                        }
                        return CardShowState.CARD_OK_SHOW_CAPTURE;
                    case RECORD:
                        return CardShowState.CARD_OK_SHOW_RECORDING;
                    case RECORD_PHOTO_TAKING:
                        return CardShowState.CARD_OK_SHOW_RECORDING;
                }
                return CardShowState.CARD_OK_SHOW;
            case CARD_FULL:
                return CardShowState.CARD_FULL_OK_SHOW;
            case LOW_SPEED_CARD:
                return CardShowState.LOW_SPEED_CARD;
            case NO_CARD:
                return CardShowState.CARD_NO_SHOW;
            case CARD_ERROR:
                return CardShowState.CARD_ERROR_SHOW;
            case CARD_NOT_SUPPORT:
                return CardShowState.CARD_NOT_SUPPORT_SHOW;
            case UNKNOWN_FILE_SYSTEM_FAT:
                return CardShowState.CARD_UNKNOWN_FILE_SYSTEM_FAT_SHOW;
            case CARD_PROTECT:
                return CardShowState.CARD_PROTECT_SHOW;
            case FORMATTING:
                return CardShowState.CARD_FORMATTING;
            case FORMAT_FAIL:
                return CardShowState.CARD_FORMAT_FAILED;
            case FORMAT_SUCCESS:
                return CardShowState.CARD_FORMAT_SUCCEED;
            default:
                return CardShowState.UNKNOWN;
        }
    }

    /**
     * On XB015 the time is hidden only for a low-speed SD card, whatever the save location. Other
     * products check the SD card only when saving to it, so saving elsewhere always shows the time
     * even if the SD card is low speed.
     */
    @Override
    public boolean isRecordLeftTimeShow() {
        if (applicationState.getCameraProductType() == CameraProduct.XB015) {
            return applicationState.getSDCardState() != SDCardState.LOW_SPEED_CARD;
        } else {
            if (applicationState.getSaveLocation() == SaveLocation.SD_CARD) {
                return applicationState.getSDCardState() != SDCardState.LOW_SPEED_CARD;
            }
            return true;
        }
    }

    /**
     * Chooses the feedback for a remote controller button from the card that would receive the
     * recording, using the same card selection as updateMediaStatus.
     */
    @Override
    public RemoterControllerButtonInfo updateRemoterControllerButtonInfo(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent) {
        SDCardState sdCardState = null;
        SaveLocation saveLocationTemp = SaveLocation.SD_CARD;
        CameraProduct cameraProduct = applicationState.getCameraProductType();
        MMCState flashCardState = null;
        switch (remoteControllerNavigateButtonEvent) {
            case START_VIDEO:
            case START_VIDEO_WITH_FOCUS:
            case TAKEN_PHOTO:
            // Only blocking card states return a toast. CARD_READY, LOW_SPEED_CARD and other
            // unlisted states break out to the final UNKNOWN. A full flash card gets
            // FLASH_CARD_FULL_TOAST, separate from the SD card's CARD_FULL_TOAST.
            case TAKEN_PHOTO_WITH_FOCUS:
                // XT701等录像存储卡不一致，录像时存储卡 工作状态按照录像存储卡状态状态为准
                if (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706
                        || cameraProduct == CameraProduct.XT705) {
                    saveLocationTemp = applicationState.getSaveLocation();
                }
                if (saveLocationTemp == SaveLocation.SD_CARD) {
                    sdCardState = applicationState.getSDCardState();
                } else {
                    flashCardState = applicationState.getFlashCardState();
                }
                if (sdCardState != null) {
                    switch (sdCardState) {
                        case NO_CARD:
                            return RemoterControllerButtonInfo.CARD_NO_TOAST;
                        case CARD_FULL:
                            return RemoterControllerButtonInfo.CARD_FULL_TOAST;
                        case CARD_ERROR:
                            return RemoterControllerButtonInfo.CARD_ERROR_TOAST;
                        case CARD_NOT_SUPPORT:
                            return RemoterControllerButtonInfo.CARD_NOT_SUPPORT_TOAST;
                        case UNKNOWN_FILE_SYSTEM_FAT:
                            return RemoterControllerButtonInfo.CARD_UNKNOWN_SYSTEM_TOAST;
                        case CARD_PROTECT:
                            return RemoterControllerButtonInfo.CARD_PROTECTED_TOAST;
                    }
                } else if (flashCardState != null) {
                    switch (flashCardState) {
                        case CARD_ERROR:
                            return RemoterControllerButtonInfo.CARD_ERROR_TOAST;
                        case UNKNOWN_FILE_SYSTEM_FAT:
                            return RemoterControllerButtonInfo.CARD_UNKNOWN_SYSTEM_TOAST;
                        case CARD_FULL:
                            return RemoterControllerButtonInfo.FLASH_CARD_FULL_TOAST;
                    }
                }
                break;
            // When the chosen card state is non-null, the result is ALBUM_PLAY_BACK whatever the
            // heartbeat, work state or card state. A null card state falls into the wheel cases
            // below and returns UNKNOWN.
            case CUSTOM_BUTTON_CLICK:
                if (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706
                        || cameraProduct == CameraProduct.XT705) {
                    saveLocationTemp = applicationState.getSaveLocation();
                }
                if (saveLocationTemp == SaveLocation.SD_CARD) {
                    sdCardState = applicationState.getSDCardState();
                } else {
                    flashCardState = applicationState.getFlashCardState();
                }
                if (sdCardState != null) {
                    if (!isCameraHeartBeatNormal || applicationState.getWorkState() != WorkState.IDLE
                            || (sdCardState != SDCardState.CARD_READY && sdCardState != SDCardState.CARD_FULL && sdCardState != SDCardState.LOW_SPEED_CARD)) {
                        return RemoterControllerButtonInfo.ALBUM_PLAY_BACK;
                    } else {
                        return RemoterControllerButtonInfo.ALBUM_PLAY_BACK;
                    }
                } else if (flashCardState != null) {
                    if (!isCameraHeartBeatNormal || applicationState.getWorkState() != WorkState.IDLE
                            || (flashCardState != MMCState.CARD_READY && flashCardState != MMCState.CARD_FULL)) {
                        return RemoterControllerButtonInfo.ALBUM_PLAY_BACK;
                    } else {
                        return RemoterControllerButtonInfo.ALBUM_PLAY_BACK;
                    }
                }
            case CUSTOM_WHEEL_CLICK:
            case CUSTOM_WHEEL_LEFT_SLIDE:
            case CUSTOM_WHEEL_RIGHT_SLIDE:
            case UNKNOWN:
                return RemoterControllerButtonInfo.UNKNOWN;
            default:
                return RemoterControllerButtonInfo.UNKNOWN;
        }
        // Reached only through the break above, when a photo or video button meets no blocking
        // card state.
        return RemoterControllerButtonInfo.UNKNOWN;
    }

    /**
     * Stores the location locally; the card selection in the update methods reads
     * ApplicationState's save location, not this field.
     */
    public void setSaveLocation(SaveLocation saveLocation) {
        this.saveLocation = saveLocation;
    }

    public SaveLocation getSaveLocation() {
        return saveLocation;
    }

    public CameraCmdModeEnum getCurCustomStyleType() {
        return curCustomStyleType;
    }

    /**
     * Starts as the contrast style and changes only through this setter.
     */
    public void setCurCustomStyleType(CameraCmdModeEnum curCustomStyleType) {
        this.curCustomStyleType = curCustomStyleType;
    }
}
