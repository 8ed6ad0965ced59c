package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.ISOMode;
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
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709.XT709ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.util.log.IxtetoLog;
import java.util.List;

/**
 * Turns XT705 camera reports into the rows of mCameraStateManager's mode list, filling each row's
 * parameter, label, icon and colour. Each row is found through getModesIndex, and unchanged rows
 * are left alone.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    protected ApplicationState applicationState;

    /**
     * Chooses which option lists are used for photo size, photo mode and video resolution. It
     * starts as CAMERA, which gives the default lists.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    protected CameraStateManager mCameraStateManager;

    /**
     * Passed with the current photo format to build the timelapse interval list, so that list
     * depends on both values.
     */
    private String preShutter;

    /**
     * Only the first entry whose parameter matches value10() is applied. If nothing matches, the
     * row is not changed.
     */
    private void getCameraColor(ColorStyle value) {
        List<CameraSettingData> cameraColorList = XT705ResoureUtil.getCameraColor();
        for (CameraSettingData cameraSettingData : cameraColorList) {
            if (TextUtils.equals(value.value10(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                // getModesIndex can return an index outside the list, so every row write is
                // guarded by this range check.
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.value10());
                }
                break;
            }
        }
    }

    /**
     * Stores the three values before formatting them, because the labels are built from the stored
     * values. Positive numbers get "+", zero gets "±" and negative numbers keep their own minus.
     * For example, sharpness 1, contrast 0 and saturation -2 give "+1 ±0 -2".
     */
    private void getCameraStyle(PhotoStyle value) {
        int sharpness = value.sharpness;
        int contrast = value.contrast;
        int saturation = value.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        String contrastStr;
        String saturationStr;
        String sharpnessStr;
        if (mCameraStateManager.getContrast() > 0) {
            contrastStr = "+" + mCameraStateManager.getContrast();
        } else if (mCameraStateManager.getContrast() == 0) {
            contrastStr = "±" + mCameraStateManager.getContrast();
        } else {
            contrastStr = "" + mCameraStateManager.getContrast();
        }
        if (mCameraStateManager.getSaturation() > 0) {
            saturationStr = "+" + mCameraStateManager.getSaturation();
        } else if (mCameraStateManager.getSaturation() == 0) {
            saturationStr = "±" + mCameraStateManager.getSaturation();
        } else {
            saturationStr = "" + mCameraStateManager.getSaturation();
        }
        if (mCameraStateManager.getSharpness() > 0) {
            sharpnessStr = "+" + mCameraStateManager.getSharpness();
        } else if (mCameraStateManager.getSharpness() == 0) {
            sharpnessStr = "±" + mCameraStateManager.getSharpness();
        } else {
            sharpnessStr = "" + mCameraStateManager.getSharpness();
        }

        List<CameraSettingData> cameraStyleList = XT705ResoureUtil.getCameraStyle();
        for (CameraSettingData cameraSettingData : cameraStyleList) {
            if (TextUtils.equals(value.type.value(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.type.value());
                    mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());//首参数：相机样式
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());//相机样式icon
                    // For Custom, the label shows the numbers in sharpness, contrast, saturation
                    // order instead of the preset's label.
                    if (value.type == PhotoStyleType.Custom) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpnessStr + " " + contrastStr + " " + saturationStr);//相机样式字符串
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());//相机样式字符串
                    }
                }
                break;
            }
        }
    }

    /**
     * The zoom value is in hundredths. Values that are not a multiple of 100 are not looked up and
     * are shown with one decimal, for example 150 becomes "1.5X". String.format uses the default
     * locale, so the decimal mark follows the device.
     */
    private void getDigitalZoom(int value) {
        if (value % 100 != 0) {
            int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(String.format("%.1f", value / 100f) + "X");
                mCameraStateManager.getCameraModesData().get(index).setParameter(value + "");
                notifyModesUI(index);
            }
            return;
        }

        // Whole multiples such as 200 must appear in the zoom table. If one does not, the row is
        // left unchanged.
        List<CameraSettingData> digitalZoomList = XT705ResoureUtil.getDigitalZoom();
        for (CameraSettingData cameraSettingData : digitalZoomList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value + "")) {
                int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr().toUpperCase());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value + "");
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    private void getISOMode(ISOMode value) {
        List<CameraSettingData> isoModeList = XT705ResoureUtil.getCameraIsoMode();
        for (CameraSettingData cameraSettingData : isoModeList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getItemUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.value());
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    /**
     * Stores the ratio before anything else, because the timelapse video resolution list is built
     * from applicationState's ratio.
     */
    private void getPhotoSize(PhotoAspectRatio value) {
        applicationState.setPhotoAspectRatio(value);
        List<CameraSettingData> photoSizeList = getPhotoSize();
        IxtetoLog.d("CameraReducer", "photoAspectRatio  : " + value);
        for (CameraSettingData cameraSettingData : photoSizeList) {
            // The list entries are text, so each is turned back into a ratio for XT705 and
            // compared by identity.
            if (value == PhotoAspectRatio.find(cameraSettingData.getParameter(), CameraProduct.XT705)) {
                notifyPhotSize(cameraSettingData.getParentParameterUiStr(), cameraSettingData.getParameter());
                return;
            }
        }
        // If the current module's list has no matching entry, the ratio's own XT705 text is used
        // as both label and parameter.
        notifyPhotSize(value.xt705, value.xt705);
    }

    /**
     * The first matching group wins. Tracking, gesture and viewpoint modules are checked before
     * mission, timelapse and panoramic.
     */
    private List<CameraSettingData> getPhotoSize() {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.GESTURE_RECOGNITION || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            return XT705ResoureUtil.getTrackPhotoSize();
        } else if (isMissionModule() || moduleType == ModuleType.MISSION_TASK_RECORD) {
            return XT705ResoureUtil.getMissionPhotoSize();
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            return XT705ResoureUtil.getTimelapsePhotoSize();
        } else if (moduleType == ModuleType.PANORAMIC) {
            return XT705ResoureUtil.getPanoramicPhotoSize();
        } else {
            return XT705ResoureUtil.getPhotoSize();
        }
    }

    /**
     * Used for both the matched label and the fallback. It also refreshes the row's busy status
     * before redrawing it.
     */
    private void notifyPhotSize(String parentUiStr, String parameter) {
        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(parentUiStr);
            mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
            setItemPhotoVideoStatus(index);
            notifyModesUI(index);
        }
    }

    /**
     * MFNR has its own format list; every other mode uses the XT709 list.
     */
    private List<CameraSettingData> getPhotoFormat() {
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
            return XT705ResoureUtil.getMfdrPhotoFormat();
        } else {
            return XT709ResoureUtil.getPhotoFormat();
        }
    }

    /**
     * VISUAL_ORBIT uses the XT706 IR photo mode list.
     */
    private List<CameraSettingData> getPhotoMode() {
        if (moduleType == ModuleType.VISUAL_ORBIT) {
            return XT706ResoureUtil.getIrPhotoMode();
        }
        return XT705ResoureUtil.getPhotoMode();
    }

    private List<CameraSettingData> getPhotoTimelapse() {
        return XT705ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter);
    }

    private List<CameraSettingData> getVideoResolution() {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.GESTURE_RECOGNITION || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            return XT705ResoureUtil.getTrackVideoResolution();
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            return XT705ResoureUtil.getTimelapseVideoResolution(applicationState.getPhotoAspectRatio());
        } else if (moduleType == ModuleType.VISUAL_ORBIT) {
            return XT705ResoureUtil.getOneShotVideoResolution();
        }
        return XT705ResoureUtil.getVideoResolution();
    }

    /**
     * Stores the mode in applicationState first, because setItemPhotoVideoStatus and
     * updateCameraState read it back from there.
     */
    private void getPhotoMode(MediaMode mode) {
        applicationState.setMediaMode(mode);
        String photoModeValue = mode.getValue20();
        int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
            CameraSettingData settingData = mCameraStateManager.getCameraModesData().get(index);
            settingData.setParameter(photoModeValue);
            setItemPhotoVideoStatus(index);
            List<CameraSettingData> photoModelList = getPhotoMode();
            for (CameraSettingData model : photoModelList) {
                if (TextUtils.equals(model.getParameter(), photoModeValue)) {
                    settingData.setParameterUiStr(model.getParentParameterUiStr());
                    break;
                }
            }

            String timelapseValue = mCameraStateManager.getTimeCount();
            String aebValue = mCameraStateManager.getAebCount();
            String burstValue = mCameraStateManager.getBurstCount();
            // default is listed first but still only catches modes without their own case, for
            // example SINGLE.
            switch (mode) {
                default:
                    // A single shot has no amount, so the amount is reset to 0.
                    mCameraStateManager.setPhotoAmountPara(0);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
                case TIMELAPSE:
                    settingData.setParentParameterUiStr(timelapseValue);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                    // For timelapse, AEB and burst the count is kept as text. If it is exactly
                    // "unknown", the amount, the state UI and the row refresh are all skipped. Any
                    // other text must parse as an integer or Integer.valueOf throws.
                    if (!TextUtils.equals("unknown", timelapseValue)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timelapseValue));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }
                    break;
                case AEB:
                    settingData.setParentParameterUiStr(aebValue);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                    if (!TextUtils.equals("unknown", aebValue)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebValue));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }
                    break;
                case BURST:
                    settingData.setParentParameterUiStr(burstValue);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                    if (!TextUtils.equals("unknown", burstValue)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstValue));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }
                    break;
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    updateCameraPhotoVideoState();
                    break;
            }
        }
    }

    private void getPanoramicPhotoFormat(PhotoFormat value) {
        List<CameraSettingData> panoramicPhotoFormatList = XT705ResoureUtil.getPanoramicPhotoFormat();
        for (CameraSettingData cameraSettingData : panoramicPhotoFormatList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                int index = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    private void getPhotoFormat(PhotoFormat value) {
        List<CameraSettingData> photoFormatList = getPhotoFormat();
        for (CameraSettingData cameraSettingData : photoFormatList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    /**
     * Takes an index the caller has already range-checked; this method does no check of its own.
     * During capture or recording the row is flagged and its texts are dimmed to white 40. Other
     * states only clear the flag and do not change the colours.
     */
    private void setItemPhotoVideoStatus(int index) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                mCameraStateManager.getCameraModesData().get(index).setPhotoOrVideo(true);
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            default:
                mCameraStateManager.getCameraModesData().get(index).setPhotoOrVideo(false);
                break;
        }
    }

    /**
     * Marks the camera heartbeat as normal before redrawing, so the UI built next treats the
     * camera as connected.
     */
    private void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();
    }

    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi ui = findPhotoVideoUi();
        // With no photo/video UI available, nothing is redrawn. The heartbeat flag set by the
        // caller still stays set.
        if (ui != null) {
            ui.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            ui.showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
        }
    }

    /**
     * Builds the state type for the photo and video UI from the stored media mode, work state and
     * counts. Counts outside the listed cases give UNKNOWN. Apart from "unknown" (matched ignoring
     * case), each count must be numeric or Integer.parseInt throws.
     */
    private CameraMediaModeType updateCameraState() {
        log("updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus());
        switch (applicationState.getMediaMode()) {
            case SINGLE:
                return CameraMediaModeType.SINGLE;
            case HDR:
                return CameraMediaModeType.HDR;
            case MFNR:
                return CameraMediaModeType.MFNR;
            case BURST:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    return CameraMediaModeType.UNKNOWN;
                }
                switch (Integer.parseInt(mCameraStateManager.getBurstCount())) {
                    case 3:
                        return CameraMediaModeType.Burst_3;
                    case 5:
                        return CameraMediaModeType.Burst_5;
                    case 7:
                        return CameraMediaModeType.Burst_7;
                    case 10:
                        return CameraMediaModeType.Burst_10;
                    case 14:
                        return CameraMediaModeType.Burst_14;
                    default:
                        return CameraMediaModeType.UNKNOWN;
                }
            case AEB:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {
                    return CameraMediaModeType.UNKNOWN;
                }
                switch (Integer.parseInt(mCameraStateManager.getAebCount())) {
                    case 3:
                        return CameraMediaModeType.AEB_3;
                    case 5:
                        return CameraMediaModeType.AEB_5;
                    default:
                        return CameraMediaModeType.UNKNOWN;
                }
            case TIMELAPSE:
                // While a timelapse capture is running, this returns the in-progress type whatever
                // the interval, and it also sets the timelapse flag as a side effect.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && (applicationState.getWorkState() == WorkState.CAPTURE)) {
                    mCameraStateManager.setIsTimelapse(true);
                    return CameraMediaModeType.TIMELAPSE_ING;
                }
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {
                    return CameraMediaModeType.UNKNOWN;
                }
                switch (Integer.parseInt(mCameraStateManager.getTimeCount())) {
                    case 2:
                        return CameraMediaModeType.TIMELAPSE_2;
                    case 5:
                        return CameraMediaModeType.TIMELAPSE_5;
                    case 7:
                        return CameraMediaModeType.TIMELAPSE_7;
                    case 10:
                        return CameraMediaModeType.TIMELAPSE_10;
                    case 20:
                        return CameraMediaModeType.TIMELAPSE_20;
                    case 30:
                        return CameraMediaModeType.TIMELAPSE_30;
                    case 60:
                        return CameraMediaModeType.TIMELAPSE_60;
                    default:
                        return CameraMediaModeType.UNKNOWN;
                }
            case VIDEO:
                if ((applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) ) {
                    // H.265 at 3840x2160 and 60 fps reports a recording type without PIV. This
                    // check comes before the PIV mode, so it wins over Manual and Auto.
                    if(applicationState.getEncodingFormat()== VideoEncodeFormat.H265&&mCameraStateManager.getVideoResolutionAndFrame().resolution==VideoResolution.Resolution_3840x2160&&mCameraStateManager.getVideoResolutionAndFrame().fps==VideoFps.FrameRate_60ps){
                        return CameraMediaModeType.RECORDING_NO_PIV ;
                    }
                    if (mCameraStateManager.getPivMode() == PIVMode.Manual) {
                        return CameraMediaModeType.RECORDING;
                    } else if (mCameraStateManager.getPivMode() == PIVMode.Auto) {
                        // In Auto PIV, only 5, 10, 30 and 60 second intervals have a type; any
                        // other interval gives UNKNOWN.
                        switch (mCameraStateManager.getVideoSnapshotTimelapseInterval()) {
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
                    } else {
                        return CameraMediaModeType.UNKNOWN;
                    }
                }
                // Video mode that is not recording reports the idle record type.
                return CameraMediaModeType.RECORD;
            default:
                return CameraMediaModeType.UNKNOWN;
        }
    }

}
