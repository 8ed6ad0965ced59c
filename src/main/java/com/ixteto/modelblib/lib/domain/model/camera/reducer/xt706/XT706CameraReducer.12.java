package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;
import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT706;
import java.util.List;
import java.util.Set;

/**
 * Reducer for the XT706 camera. It copies camera parameters into the setting rows held by
 * mCameraStateManager and pushes the changes to the attached UIs. Rows are found by their
 * CameraCmdModeEnum through getModesIndex, which returns -1 when the row is absent, so every write
 * is guarded by an index check.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {
    protected ApplicationState applicationState;
    protected CameraStateManager mCameraStateManager;
    private ModuleType moduleType = ModuleType.CAMERA;


    protected Set<CameraPresenter.CameraUi> uis;
    /**
     * Mirrors the HDR visibility most recently sent to the UI by notifyHdrUI(). When the video
     * resolution is null it is left unchanged.
     */
    private boolean isHdrShow = false;

    /**
     * Stores sharpness, contrast and saturation in the state manager first, because the label
     * strings below read them back from it. Only the first table entry whose parameter matches the
     * style type is applied.
     */
    private void getCameraStyle(PhotoStyle mode) {
        int sharpness = mode.sharpness;
        int contrast = mode.contrast;
        int saturation = mode.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        // Signs are shown explicitly: 2 gives "+2", 0 gives "±0", and -1 gives "-1", since a
        // negative number already carries its minus.
        String contrastStr = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() :
                (mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast());
        String saturationStr = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() :
                (mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation());
        String sharpnessStr = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() :
                (mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness());
        for (CameraSettingData data : XT706ResoureUtil.getCameraStyle()) {

            if (TextUtils.equals(mode.type.value(), data.getParameter())) {
                int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode.type.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(data.getParameterUiIcon());
                    if (mode.type == PhotoStyleType.Custom){
                        // A custom style shows its three values in place of a fixed label, in the
                        // order sharpness, contrast, saturation, for example "+1 ±0 -2".
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(sharpnessStr + " "  + contrastStr + " " + saturationStr);
                    }else{
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParameterUiStr());
                    }
                }
                break;
            }
        }
    }

    /**
     * The zoom value is in hundredths of a magnification step.
     */
    private void getDigitalZoom(int mode) {
        // A value that is not a whole multiple, such as 250, is formatted directly as "2.5X".
        // Whole multiples such as 200 use the label from the zoom table, and nothing is updated if
        // the table has no entry for them.
        if (mode % 100 != 0) {
            int modesIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
            if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(String.format("%.1f", mode / 100f) + "X");
                mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode + "");
                notifyModesUI(modesIndex);
            }
            return;
        } else {

            for (CameraSettingData data : XT706ResoureUtil.getDigitalZoom()) {

                if (TextUtils.equals(data.getParameter(), mode + "")) {
                    int modesIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                    if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParentParameterUiStr().toUpperCase());
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode + "");
                        notifyModesUI(modesIndex);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Uses the first photo-size entry whose parameter resolves, for the XT706, to the given aspect
     * ratio. displayMode is not read.
     */
    private void getPhotoSize(DisplayMode displayMode, PhotoAspectRatio mode) {
        for (CameraSettingData data : getPhotoSize()) {
            if (mode == PhotoAspectRatio.find(data.getParameter(), CameraProduct.XT706)) {
                int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (modesIndex != -1) {

                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(data.getParameter());
                    setItemPhotoVideoStatus(modesIndex);
                    notifyModesUI(modesIndex);
                }
                break;
            }
        }
    }
    private void getPhotoFormat(PhotoFormat mode) {
        for (CameraSettingData data : getPhotoFormat()) {
            if (TextUtils.equals(data.getParameter(), mode.value())) {
                int modesIndex = getModesIndex( CameraCmdModeEnum.PHOTO_FORMAT);
                if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(modesIndex);
                    notifyModesUI(modesIndex);
                }
                break;
            }
        }
    }

    /**
     * The row parameter and its photo/video status are set before the mode-specific branch. That
     * branch may override the parent label and sets the icon and photo amount.
     */
    private void getPhotoMode(MediaMode mode) {
        String para = mode.getValue20();
        int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
        if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
            CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(modesIndex);
            cameraSettingData.setParameter(para);
            setItemPhotoVideoStatus(modesIndex);
            for (CameraSettingData data : getPhotoMode()) {
                if (TextUtils.equals(data.getParameter(), para)) {
                    cameraSettingData.setParameterUiStr(data.getParentParameterUiStr());
                    break;
                }
            }
            String timeShareCount = mCameraStateManager.getTimeCount();
            String aebCount = mCameraStateManager.getAebCount();
            String burstCount = mCameraStateManager.getBurstCount();
            // Modes not listed here, including SINGLE, are treated as single shots: photo amount 0
            // and the single icon.
            switch (mode) {
                default:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modesIndex);
                    break;
                case BURST:
                    cameraSettingData.setParentParameterUiStr(burstCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                    // The stored count is shown even when it is "unknown". Only a numeric count
                    // sets the photo amount and refreshes the UI, and any other string makes
                    // Integer.valueOf throw. The comparison is case-sensitive.
                    if (!TextUtils.equals("unknown", burstCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    }
                    break;

                case AEB:
                    cameraSettingData.setParentParameterUiStr(aebCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                    if (!TextUtils.equals("unknown", aebCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    }
                    break;

                case TIMELAPSE:
                    cameraSettingData.setParentParameterUiStr(timeShareCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                    if (!TextUtils.equals("unknown", timeShareCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timeShareCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    }
                    break;
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modesIndex);
                    break;
                // MFNR refreshes the photo/video state but does not notify the modes row.
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    updateCameraPhotoVideoState();
                    break;
            }
        }
    }

    /**
     * While capturing or recording, the row is flagged and greyed to WHITE_40. In every other work
     * state only the flag is cleared and the colours are left as they were.
     */
    private void setItemPhotoVideoStatus(int modesIndex) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                mCameraStateManager.getCameraModesData().get(modesIndex).setPhotoOrVideo(true);
                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            default:
                mCameraStateManager.getCameraModesData().get(modesIndex).setPhotoOrVideo(false);
                break;
        }
    }

    /**
     * Marks the camera heartbeat as normal before refreshing, so the UI reflects a live camera.
     */
    private void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();

    }

    /**
     * Does nothing when no photo/video UI is attached.
     */
    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi ui = findPhotoVideoUi();
        if (ui != null) {
            ui.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            boolean insert = mCameraStateManager.updateCardState(applicationState.getSDCardState());
            ui.showSDCardStateUi(insert, applicationState.getImagePath(), false);
        }
    }

    /**
     * Maps media mode, work state and the stored counts to the state shown on the photo/video UI.
     * Every branch returns, so no case falls through. A count string equal to "UNKNOWN" in any
     * letter case maps to UNKNOWN, and any other non-numeric count makes Integer.parseInt throw.
     */
    private CameraMediaModeType updateCameraState() {

        log("updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus());

        switch (applicationState.getMediaMode()) {
            case VIDEO:
                if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {

                    // H.265 at 3840x2160 and 60 fps is tested before the PIV mode, so this
                    // combination reports RECORDING_NO_PIV whatever the PIV setting is. The
                    // resolution and fps here come from mCameraStateManager, not applicationState.
                    if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265
                            && mCameraStateManager.getVideoResolutionAndFrame().resolution == VideoResolution.Resolution_3840x2160
                            && mCameraStateManager.getVideoResolutionAndFrame().fps == VideoFps.FrameRate_60ps) {
                        return CameraMediaModeType.RECORDING_NO_PIV;
                    }
                    if (mCameraStateManager.getPivMode() == PIVMode.Manual) {
                        return CameraMediaModeType.RECORDING;
                    } else if (mCameraStateManager.getPivMode() == PIVMode.Auto) {
                        // Automatic PIV is reported by its snapshot interval. Intervals other than
                        // 5, 10, 30 and 60 seconds give UNKNOWN.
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
                } else {
                    return CameraMediaModeType.RECORD;
                }

            case SINGLE:
                return CameraMediaModeType.SINGLE;

            case TIMELAPSE:
                // While a timelapse capture is running, the timelapse flag is set and the count is
                // not consulted.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                    mCameraStateManager.setIsTimelapse(true);

                    return CameraMediaModeType.TIMELAPSE_ING;
                } else {

                    if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {

                        return CameraMediaModeType.UNKNOWN;
                    } else {
                        int timeshareCount = Integer.parseInt(mCameraStateManager.getTimeCount());

                        // Only interval counts of 2, 5, 7, 10, 20, 30 and 60 have a display state.
                        // Any other count gives UNKNOWN.
                        switch (timeshareCount) {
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
                    }
                }

            case AEB:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {

                    return CameraMediaModeType.UNKNOWN;
                } else {
                    int aebCount = Integer.parseInt(mCameraStateManager.getAebCount());

                    // Only AEB counts of 3 and 5 have a display state.
                    switch (aebCount) {
                        case 3:
                            return CameraMediaModeType.AEB_3;

                        case 5:
                            return CameraMediaModeType.AEB_5;

                        default:
                            return CameraMediaModeType.UNKNOWN;

                    }
                }

            case BURST:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    return CameraMediaModeType.UNKNOWN;
                } else {
                    int burstCount = Integer.parseInt(mCameraStateManager.getBurstCount());
                    // Only burst counts of 3, 5, 7, 10 and 14 have a display state.
                    switch (burstCount) {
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
                }

            case HDR:

                return CameraMediaModeType.HDR;

            case MFNR:

                return CameraMediaModeType.MFNR;


            default:

                return CameraMediaModeType.UNKNOWN;
        }
    }

    /**
     * Returns the position of the first row whose item string resolves to modeEnum, or -1 when
     * there is none. Callers must check the result before calling get().
     */
    @Override
    protected int getModesIndex(CameraCmdModeEnum modeEnum) {
        List<CameraSettingData> cameraData = mCameraStateManager.getCameraModesData();
        for (CameraSettingData t : cameraData) {
            CameraCmdModeEnum itemMode = CameraCmdModeEnum.find(t.getItem());
            if (itemMode == modeEnum) {
                return cameraData.indexOf(t);
            }
        }
        return -1;
    }




    private void notifyDisplayUI() {
        // Only the first Xt706CameraUi in uis is notified.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showDisplayMode( applicationState.getDisplayMode());
                break;
            }
        }
    }

    /**
     * The checks run in order and the first failing one hides HDR. HDR is hidden when the display
     * mode is not VISIBLE, in timelapse or orbit-timelapse modules, under non-auto exposure, and
     * while recording.
     */
    private void notifyHdrUI() {
        if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
            notifyHdrUI(false);
            isHdrShow = false;
            return;
        }

        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }

        // HDR is only offered with auto exposure
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }

        if (applicationState.getWorkState() == WorkState.RECORD) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        // In video mode HDR is offered only for the listed resolution and frame-rate pairs. For
        // example, 3840x2160 qualifies at 24, 25 or 30 fps but not at 60 fps.
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            VideoResolutionAndFps videoResolutionAndFps = applicationState.getVideoResolutionAndFps();
            // A null resolution returns without touching isHdrShow or the UI, so the previous
            // visibility stays on screen.
            if (videoResolutionAndFps == null) return;
            if (
                    (videoResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && (videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps))
                            || (videoResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps))
                            || (videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps))
                            || (videoResolutionAndFps.resolution == VideoResolution.Resolution_1280x720 && videoResolutionAndFps.fps == VideoFps.FrameRate_120ps)
            ) {
                isHdrShow = true;
                notifyHdrUI(true);
                notifyHdrParamUi();
                return;
            }
        }

        // A video combination that is not listed falls through to here and is hidden, because this
        // test requires SINGLE mode. For photos, HDR needs the 3840x2160 aspect-ratio value,
        // SINGLE mode and JPEG format.
        if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(CameraProduct.XT706), "3840x2160") && applicationState.getMediaMode() == MediaMode.SINGLE && applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
            isHdrShow = true;
            notifyHdrUI(true);
            notifyHdrParamUi();
        } else {
            isHdrShow = false;
            notifyHdrUI(false);
            // The parameter UI is refreshed on this path even when HDR is hidden, unlike the early
            // returns above.
            notifyHdrParamUi();
        }

    }

    /**
     * Sends visibility only to the first Xt706CameraUi found, and does not update isHdrShow.
     */
    private void notifyHdrUI(boolean showHdr) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyHdrVisible(showHdr);
                break;
            }
        }
    }


}
