package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.util.log.IxtetoLog;
import java.util.List;

/**
 * Reducer for the XT701 camera: maps values reported by the camera onto the settings rows kept in
 * mCameraStateManager and refreshes the matching UI rows.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {


    /**
     * Selects which resource lists apply for photo size, photo mode and video resolution; CAMERA
     * falls through to the default lists.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Only the first table entry whose parameter equals colorStyle.value10() is applied; with no
     * match the row is left as it was. The modes UI is not notified here.
     */
    private void getCameraColor(ColorStyle colorStyle) {
        for (CameraSettingData data : XT701ResoureUtil.getCameraColor()) {
            if (TextUtils.equals(colorStyle.value10(), data.getParameter())) {
                int colorIndex = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (colorIndex >= 0 && colorIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(colorIndex).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(colorIndex).setParameter(colorStyle.value10());
                }
                break;
            }
        }
    }

    /**
     * The three values are written to mCameraStateManager first and the labels are built from its
     * getters, so the labels show what the manager holds.
     */
    private void getCameraStyle(PhotoStyle photoStyle) {

        String sharpnessStr;
        String contrastStr;
        String saturationStr;
        int sharpness = photoStyle.sharpness;
        int contrast = photoStyle.contrast;
        int saturation = photoStyle.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        // Each value gets an explicit sign: 2 becomes "+2", 0 becomes "±0", -1 stays "-1".
        if (mCameraStateManager.getContrast() > 0) {
            contrastStr = "+" + mCameraStateManager.getContrast();
        } else if (mCameraStateManager.getContrast() == 0) {
            contrastStr = "±" + mCameraStateManager.getContrast();
        } else {
            contrastStr = mCameraStateManager.getContrast() + "";
        }
        if (mCameraStateManager.getSaturation() > 0) {
            saturationStr = "+" + mCameraStateManager.getSaturation();
        } else if (mCameraStateManager.getSaturation() == 0) {
            saturationStr = "±" + mCameraStateManager.getSaturation();
        } else {
            saturationStr = mCameraStateManager.getSaturation() + "";
        }

        if (mCameraStateManager.getSharpness() > 0) {
            sharpnessStr = "+" + mCameraStateManager.getSharpness();
        } else if (mCameraStateManager.getSharpness() == 0) {
            sharpnessStr = "±" + mCameraStateManager.getSharpness();
        } else {
            sharpnessStr = mCameraStateManager.getSharpness() + "";
        }
        for (CameraSettingData data : XT701ResoureUtil.getCameraStyle()) {
            if (TextUtils.equals(photoStyle.type.value(), data.getParameter())) {
                int styleIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (styleIndex >= 0 && styleIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(styleIndex).setParameter(photoStyle.type.value());
                    mCameraStateManager.getCameraModesData().get(styleIndex).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(styleIndex).setParameterUiIcon(data.getParameterUiIcon());
                    // Only the Custom style shows the numbers, as sharpness, contrast, saturation,
                    // e.g. "+1 ±0 -2". Other styles take the table label.
                    if (photoStyle.type == PhotoStyleType.Custom) {
                        mCameraStateManager.getCameraModesData().get(styleIndex).setParameterUiStr(sharpnessStr + " " + contrastStr + " " + saturationStr);
                    } else {
                        mCameraStateManager.getCameraModesData().get(styleIndex).setParameterUiStr(data.getParameterUiStr());
                    }
                }
                break;
            }
        }
    }

    /**
     * The value is the zoom factor times 100, e.g. 250 means 2.5x.
     */
    private void getDigitalZoom(int value) {
        // A value that is not a whole multiple of 100 has no table entry, so its label is
        // formatted directly: 250 becomes "2.5X". Whole multiples such as 200 are matched as the
        // string "200" against the table.
        if (value % 100 != 0) {
            float zoom = value / 100.0f;
            int zoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
            if (zoomIndex >= 0 && zoomIndex < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(zoomIndex).setParameterUiStr(String.format("%.1f", zoom) + "X");
                mCameraStateManager.getCameraModesData().get(zoomIndex).setParameter(value + "");
                notifyModesUI(zoomIndex);
            }
        } else {
            for (CameraSettingData data : XT701ResoureUtil.getDigitalZoom()) {
                if (TextUtils.equals(data.getParameter(), value + "")) {
                    int zoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                    if (zoomIndex >= 0 && zoomIndex < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(zoomIndex).setParameterUiStr(data.getParentParameterUiStr().toUpperCase());
                        mCameraStateManager.getCameraModesData().get(zoomIndex).setParameter(value + "");
                        notifyModesUI(zoomIndex);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The aspect ratio is stored before the lookup because the timelapse photo list and the
     * timelapse video resolution list read it from applicationState.
     */
    private void getPhotoSize(PhotoAspectRatio photoAspectRatio) {
        applicationState.setPhotoAspectRatio(photoAspectRatio);
        for (CameraSettingData data : getPhotoSize()) {
            // Table parameters are converted with the XT701 product so the comparison is by enum
            // identity, not by string.
            if (photoAspectRatio == PhotoAspectRatio.find(data.getParameter(), CameraProduct.XT701)) {
                int photoSizeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (photoSizeIndex >= 0 && photoSizeIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(photoSizeIndex).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(photoSizeIndex).setParameter(data.getParameter());
                    setItemPhotoVideoStatus(photoSizeIndex);
                    notifyModesUI(photoSizeIndex);
                }
                break;
            }
        }
    }

    /**
     * MFNR mode takes precedence over the module type. Otherwise the tracking, mission, timelapse
     * and panoramic modules each have their own list, and any other module uses the default list.
     */
    private List<CameraSettingData> getPhotoSize() {
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
           return XT701ResoureUtil.getMfnrPhotoSize();
        } else {
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                    moduleType == ModuleType.GESTURE_RECOGNITION ||
                    moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                return XT701ResoureUtil.getTrackPhotoSize();
            } else if (moduleType == ModuleType.MISSION_WAYPOINT ||
                    moduleType == ModuleType.MISSION_TASK_RECORD ||
                    moduleType == ModuleType.MISSION_POLYGON ||
                    moduleType == ModuleType.MISSION_RECTANGLE ||
                    moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY) {
                return XT701ResoureUtil.getMissionPhotoSize();
            } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                return XT701ResoureUtil.getTimelapsePhotoSize();
            } else if (moduleType == ModuleType.PANORAMIC) {
                return XT701ResoureUtil.getPanoramicPhotoSize();
            }
            return XT701ResoureUtil.getPhotoSize();
        }
    }

    private List<CameraSettingData> getPhotoFormat() {
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
            return XT701ResoureUtil.getMfdrPhotoFormat();
        } else {
            return XT701ResoureUtil.getPhotoFormat();
        }
    }

    /**
     * VISUAL_ORBIT uses the XT706 IR photo mode list; every other module uses the XT701 list.
     */
    private List<CameraSettingData> getPhotoMode() {
        if (moduleType == ModuleType.VISUAL_ORBIT)
            return XT706ResoureUtil.getIrPhotoMode();
        else
           return XT701ResoureUtil.getPhotoMode();
    }

    private List<CameraSettingData> getPhotoTimelapse() {
        return XT701ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter, applicationState.getPhotoAspectRatio());
    }

    private List<CameraSettingData> getVideoResolution() {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                moduleType == ModuleType.GESTURE_RECOGNITION ||
                moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            return XT701ResoureUtil.getTrackVideoResolution();
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            // The timelapse resolutions depend on the photo aspect ratio stored by
            // getPhotoSize(PhotoAspectRatio).
            return XT706ResoureUtil.getTimelapseVideoResolution(applicationState.getPhotoAspectRatio());
        } else {
            return XT701ResoureUtil.getVideoResolution();

        }
    }

    /**
     * The media mode is stored first so the photo size and format lists chosen afterwards see the
     * current mode, and updateCameraState() reads it back.
     */
    private void getPhotoMode(MediaMode mediaMode) {
        applicationState.setMediaMode(mediaMode);
        String pvMode = mediaMode.getValue20();
        int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
        if (modeIndex >= 0 && modeIndex < mCameraStateManager.getCameraModesData().size()) {

            CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(modeIndex);
            cameraSettingData.setParameter(pvMode);
            // The row's parameter is set before its status so a capture or recording in progress
            // greys the row out.
            setItemPhotoVideoStatus(modeIndex);

            List<CameraSettingData> photoModeList = getPhotoMode();
            for (CameraSettingData data : photoModeList) {
                if (TextUtils.equals(data.getParameter(), pvMode)) {
                    cameraSettingData.setParameterUiStr(data.getParentParameterUiStr());
                    break;
                }
            }
            String timeCount = mCameraStateManager.getTimeCount();
            String aebCount = mCameraStateManager.getAebCount();
            String burstCount = mCameraStateManager.getBurstCount();

            switch (mediaMode) {
                case TIMELAPSE:
                    cameraSettingData.setParentParameterUiStr(timeCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);

                    // The literal "unknown" is compared case-sensitively here. Any other count
                    // must be a decimal integer, or Integer.valueOf throws.
                    if (!TextUtils.equals("unknown", timeCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timeCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modeIndex);
                    }

                    break;
                case AEB:
                    cameraSettingData.setParentParameterUiStr(aebCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);

                    if (!TextUtils.equals("unknown", aebCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modeIndex);
                    }

                    break;
                case BURST:
                    cameraSettingData.setParentParameterUiStr(burstCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);

                    if (!TextUtils.equals("unknown", burstCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modeIndex);
                    }
                    break;
                // HDR, MFNR and single shots carry no amount, so the amount is reset to 0. MFNR
                // refreshes the photo/video state without notifying the modes row.
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modeIndex);
                    break;
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    updateCameraPhotoVideoState();
                    break;
                case SINGLE:
                default:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modeIndex);
                    break;
            }
        }
    }

    private void getPhotoFormat(PhotoFormat photoFormat) {
        for (CameraSettingData data : getPhotoFormat()) {
            if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                int workIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (workIndex >= 0 && workIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(workIndex).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(workIndex).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(workIndex);
                    notifyModesUI(workIndex);
                }
                break;
            }
        }
    }

    /**
     * The index must be valid; every caller checks its bounds first.
     */
    private void setItemPhotoVideoStatus(int photoVideoIndex) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setPhotoOrVideo(true);
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            // Outside capture and recording only the flag is cleared; the WHITE_40 colours set
            // above are not reset here.
            default:
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setPhotoOrVideo(false);
                break;
        }
    }

    /**
     * The heartbeat is marked normal before the UI refresh.
     */
    private void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();
    }


    /**
     * Does nothing when no photo/video UI is found.
     */
    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi photoVideoUi = findPhotoVideoUi();
        if (photoVideoUi != null) {
            photoVideoUi.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            photoVideoUi.showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
        }
    }


    /**
     * Maps the stored media mode, work state and counts to a single UI state; anything unmatched
     * yields UNKNOWN.
     */
    private com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType updateCameraState() {
        IxtetoLog.i("XT701CameraReducer", "updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() +
                "-" + applicationState.getMediaStatus());

        switch (applicationState.getMediaMode()) {
            case SINGLE:
                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.SINGLE;
            case HDR:
                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.HDR;
            case MFNR:
                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.MFNR;
            case BURST:
                // "unknown" is matched in any case. Other counts go to Integer.parseInt and must
                // be decimal integers, or it throws. Counts outside the listed values map to
                // UNKNOWN.
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                } else {
                    switch (Integer.parseInt(mCameraStateManager.getBurstCount())) {
                        case 3:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_3;
                        case 5:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_5;
                        case 7:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_7;
                        case 10:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_10;
                        case 14:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_14;
                        default:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    }
                }
            case AEB:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                } else {
                    switch (Integer.parseInt(mCameraStateManager.getAebCount())) {
                        case 3:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.AEB_3;
                        case 5:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.AEB_5;
                        default:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    }
                }

            // During a timelapse capture the running state wins over the interval, and the manager
            // is flagged as timelapsing.
            case TIMELAPSE:
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE
                        && (applicationState.getWorkState() == WorkState.CAPTURE)) {
                    mCameraStateManager.setIsTimelapse(true);
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_ING;
                } else {
                    if (mCameraStateManager.getTimeCount().equalsIgnoreCase("unknown")) {
                        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    } else if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {
                        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    } else {
                        switch (Integer.parseInt(mCameraStateManager.getTimeCount())) {
                            case 2:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_2;
                            case 5:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_5;
                            case 7:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_7;
                            case 10:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_10;
                            case 20:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_20;
                            case 30:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_30;
                            case 60:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_60;
                            default:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                        }
                    }
                }
            // Outside RECORD and RECORD_PHOTO_TAKING the video mode reports RECORD.
            case VIDEO:
                if (applicationState.getWorkState() == WorkState.RECORD
                        || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {

                    // H.265 at 3840x2160 and 60 fps reports recording without photo-in-video,
                    // whatever the PIV mode is.
                    if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265
                            && mCameraStateManager.getVideoResolutionAndFrame().resolution == VideoResolution.Resolution_3840x2160
                            && mCameraStateManager.getVideoResolutionAndFrame().fps == VideoFps.FrameRate_60ps) {
                        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_NO_PIV;
                    } else {
                        // Manual PIV reports plain recording. Auto PIV reports the snapshot
                        // interval, and intervals other than 5, 10, 30 or 60 seconds map to
                        // UNKNOWN.
                        if (mCameraStateManager.getPivMode() == PIVMode.Manual) {
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING;
                        } else if (mCameraStateManager.getPivMode() == PIVMode.Auto) {
                            switch (mCameraStateManager.getVideoSnapshotTimelapseInterval()) {
                                case SECOND_5:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_5;
                                case SECOND_10:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_10;
                                case SECOND_30:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_30;
                                case SECOND_60:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_60;
                                default:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                            }
                        }
                    }

                } else {
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORD;
                }
                // Reached only when the PIV mode is neither Manual nor Auto, which ends in
                // UNKNOWN.
                break;
            default:
                break;
        }
        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
    }

    protected ApplicationState applicationState;

    /**
     * Returns the position of the first settings row whose item maps to the given mode, or -1 if
     * there is none. Callers check this range before indexing.
     */
    @Override
    protected int getModesIndex(CameraCmdModeEnum mode) {
        List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
        for (CameraSettingData data : cameraModesData) {
            if (CameraCmdModeEnum.find(data.getItem()) == mode) {
                return cameraModesData.indexOf(data);
            }
        }
        return -1;
    }

    protected CameraStateManager mCameraStateManager;

    /**
     * Passed to the timelapse photo list together with the stored photo format and aspect ratio.
     */
    private String preShutter;
}
