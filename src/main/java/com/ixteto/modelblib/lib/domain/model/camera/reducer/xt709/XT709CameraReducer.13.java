package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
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
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.common.util.CollectionUtils;
import java.util.List;
import java.util.Set;

/**
 * Copies camera values reported by the XT709 into the shared modes list held by the state manager.
 * Each item stores the raw parameter and the text shown for it.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    protected Set<CameraPresenter.CameraUi> uis;

    protected ApplicationState applicationState;

    protected CameraStateManager mCameraStateManager;



    /**
     * The first table entry whose parameter equals the reported value wins. No match, or a missing
     * CAMERA_COLOR item, leaves the modes list untouched.
     */
    private void getCameraColor(ColorStyle colorStyle){
        String color = colorStyle.value10();
        for (CameraSettingData data : XT709ResoureUtil.getCameraColor()) {
            if (TextUtils.equals(color,data.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                }
                break;
            }
        }
    }


    private void getCameraIrColor(IrColor ir) {
        String irColorStr= ir.value();
        List<CameraSettingData> cameraModesDataList = null;
        // The Boson640R lens, compared ignoring case, has its own IR colour table. A null
        // applicationState falls back to the default table.
        if (applicationState != null && "Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel())) {
           cameraModesDataList=XT709ResoureUtil.getCameraIrColor4Boson640R();
        } else {
           cameraModesDataList=XT709ResoureUtil.getCameraIrColor();
        }

        // The rule is the same as for the camera colour: the first match wins, and a missing
        // IR_COLOR item changes nothing.
        for (CameraSettingData data : cameraModesDataList) {
            if (TextUtils.equals(irColorStr,data.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                if (index != -1 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(ir.value());
                }
                break;
            }
        }
    }


    /**
     * The three style values are stored even when the style type matches no table entry.
     */
    private void getCameraStyle(PhotoStyle style) {
        int sharpness = style.sharpness;
        int contrast = style.contrast;
        int saturation = style.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        // Each value gets a sign prefix. Positive values get "+" and zero gets "±". Negative
        // values keep their own "-". The setters run first because these strings are read back
        // from the state manager.
        String contrastPara = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() + "";
        String saturationPara = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() + "";
        String sharpnessPara = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() + "";

        for (CameraSettingData data : XT709ResoureUtil.getCameraStyle()) {
            if (TextUtils.equals(style.type.value(),data.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(style.type.value());
                    mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                    // Only the Custom style replaces the label with the values, in the order
                    // sharpness, contrast, saturation. For example, sharpness -1, contrast 2 and
                    // saturation 0 give "-1 +2 ±0".
                    if (style.type == PhotoStyleType.Custom) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpnessPara + " " + contrastPara + " " + saturationPara);
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                    }
                }
                break;
            }
        }

    }


    private void getDigitalZoom(int value) {
        // The value is the zoom factor times 100. Whole factors are matched against the zoom table
        // and use its label, upper-cased. A whole factor missing from the table leaves the item
        // unchanged and sends no notification.
        if (value % 100 == 0) {
            for (CameraSettingData data : XT709ResoureUtil.getDigitalZoom()) {
                if (TextUtils.equals(data.getParameter(),""+value)) {
                    int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                    if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr().toUpperCase());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(value+"");
                        notifyModesUI(index);
                    }
                    break;
                }
            }
        } else {
                // Fractional factors bypass the table. For example, 250 becomes "2.5X" and 125
                // becomes "1.3X" because of the one-decimal rounding. The separator follows the
                // default locale.
                int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(String.format("%.1f", ((float) value / 100)) + "X");
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value+"");
                    notifyModesUI(index);
                }

        }

    }

    private void getPhotoSize(DisplayMode displayMode,PhotoAspectRatio photoAspectRatio) {
        for (CameraSettingData data : getPhotoSize()) {
            // The table parameters are resolved as XT706 aspect ratios. The first entry that
            // resolves to the reported ratio wins.
            if (photoAspectRatio == PhotoAspectRatio.find(data.getParameter(), CameraProduct.XT706)) {
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (index != -1 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
        // This runs whether or not a size matched.
        getPhotoTimelapseInterval();
    }


    private void getPhotoMode(MediaMode mediaMode) {
        String mode=mediaMode.getValue20();
        int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

        if ((index >= 0 && index < mCameraStateManager.getCameraModesData().size())) {
            CameraSettingData data = (CameraSettingData) mCameraStateManager.getCameraModesData().get(index);
            // The raw mode is stored even when no label matches. In that case the previous label
            // stays in place.
            data.setParameter(mode);
            setItemPhotoVideoStatus(index);
            for (CameraSettingData settingData : getPhotoMode()) {
                if (TextUtils.equals(settingData.getParameter(), mode)) {
                    data.setParameterUiStr(settingData.getParentParameterUiStr());
                    break;
                }
            }

            String timelapsePara = mCameraStateManager.getTimeCount();
            String aebPara = mCameraStateManager.getAebCount();
            String burstPara = mCameraStateManager.getBurstCount();
            // TIMELAPSE, AEB and BURST show their count as the parent text. HDR, MFNR and every
            // other mode reset the photo amount to 0.
            switch (mediaMode) {
                case TIMELAPSE:
                    data.setParentParameterUiStr(timelapsePara);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                    // Only the exact lowercase "unknown" is skipped here. Any other count must be
                    // a decimal integer, or Integer.valueOf throws. The amount and the UI refresh
                    // happen only for a known count, but the label and icon are set either way.
                    if (!TextUtils.equals("unknown", timelapsePara)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timelapsePara));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }

                    break;
                case AEB:
                    data.setParentParameterUiStr(aebPara);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                    if (!TextUtils.equals("unknown", aebPara)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebPara));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }

                    break;
                case BURST:
                    data.setParentParameterUiStr(burstPara);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                    if (!TextUtils.equals("unknown", burstPara)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstPara));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }

                    break;
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    updateCameraPhotoVideoState();
                    break;
                default:
                    mCameraStateManager.setPhotoAmountPara( 0);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
            }
        }
    }


    private void getPanoramicPhotoFormat(PhotoFormat photoFormat) {
        List<CameraSettingData> photoFormats = getPanoramicPhotoFormat();
        IxtetoLog.d("CameraReducer", "getPhotoFormat: " + photoFormat + " photoFormats:" + photoFormats);
        for (CameraSettingData data : photoFormats) {
            if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                IxtetoLog.d("CameraReducer", "getPhotoFormat data:" + data);
                // Unlike the photo size, formats show the entry's own text rather than its parent
                // text.
                int index = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    /**
     * isFind records that a table entry matched, even when the PHOTO_FORMAT item itself is absent.
     * In that case the fallback below is skipped.
     */
    private void getPhotoFormat(PhotoFormat photoFormat) {
        List<CameraSettingData> photoFormats = getPhotoFormat();
        IxtetoLog.d("CameraReducer", "getPhotoFormat: " + photoFormat + " photoFormats:" + photoFormats);
        boolean isFind = false;
        for (CameraSettingData data : photoFormats) {
            if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                IxtetoLog.d("CameraReducer", "getPhotoFormat data:" + data);
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                isFind = true;
                break;
            }
        }
        // With the 4:3 HHDR aspect ratio an unmatched format falls back to the first available one
        if (!isFind && !CollectionUtils.isEmpty(photoFormats) && applicationState.getPhotoAspectRatio()==PhotoAspectRatio.Aspect_4_3_HHDR) {
            int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(photoFormats.get(0).getParameter());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(photoFormats.get(0).getParameterUiStr());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
            }
        }
    }


    /**
     * 图片或拍摄状态更新状态
     */
    private void setItemPhotoVideoStatus(int index) {
        // Callers must pass an index already checked against the modes list. During capture or
        // recording the item is flagged and both texts are dimmed to WHITE_40. Any other state
        // only clears the flag and leaves the colours as they are.
        switch (applicationState.getWorkState()){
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


    private void updateCameraPhotoVideoState() {
        // Every photo mode update marks the camera heartbeat as normal before the state is pushed
        // to the UI.
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();
    }

    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi ui = findPhotoVideoUi();
        // Without a photo/video UI nothing is shown, but the state manager has already been
        // updated.
        if (ui != null) {
            ui.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            ui.showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
        }
    }


    /**
     * Maps the current media mode and work state to one UI state. Modes without a case stay
     * UNKNOWN.
     */
    private CameraMediaModeType updateCameraState () {
        IxtetoLog.i("CameraReducer", "updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus());
        CameraMediaModeType state = CameraMediaModeType.UNKNOWN;

        switch (applicationState.getMediaMode()) {
            case SINGLE:
                state = CameraMediaModeType.SINGLE;
                break;
            case HDR:
                state = CameraMediaModeType.HDR;
                break;
            case MFNR:
                state = CameraMediaModeType.MFNR;
                break;
            case VIDEO:
                // Only RECORD and RECORD_PHOTO_TAKING count as recording. Every other work state
                // shows the plain RECORD state.
                if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {//recording
                    // Recording in H265 at 3840x2160 and 60 fps returns RECORDING_NO_PIV at once,
                    // before the PIV mode is read, so no PIV state is ever shown for that
                    // combination.
                    if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265 && mCameraStateManager.getVideoResolutionAndFrame().resolution == VideoResolution.Resolution_3840x2160 && mCameraStateManager.getVideoResolutionAndFrame().fps == VideoFps.FrameRate_60ps)
                        return CameraMediaModeType.RECORDING_NO_PIV;
                    if (mCameraStateManager.getPivMode() == PIVMode.Manual) {
                        state = CameraMediaModeType.RECORDING;
                    } else {
                        if (mCameraStateManager.getPivMode() == PIVMode.Auto) {
                            // With Auto PIV only the 5, 10, 30 and 60 second intervals have a
                            // state. Any other interval, or a PIV mode that is neither Manual nor
                            // Auto, leaves the result UNKNOWN.
                            switch (mCameraStateManager.getVideoSnapshotTimelapseInterval()) {

                                case SECOND_5:
                                    state = CameraMediaModeType.RECORDING_PIV_5;
                                    break;
                                case SECOND_10:
                                    state = CameraMediaModeType.RECORDING_PIV_10;
                                    break;
                                case SECOND_30:
                                    state = CameraMediaModeType.RECORDING_PIV_30;
                                    break;
                                case SECOND_60:
                                    state = CameraMediaModeType.RECORDING_PIV_60;
                                    break;
                            }
                        }
                    }
                } else {//normal
                    state = CameraMediaModeType.RECORD;
                }
                break;
            case TIMELAPSE:
                // This is the only place in this class that touches the timelapse flag, and it
                // only ever sets it to true while a timelapse capture is running.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {//timelapsing
                    mCameraStateManager.setIsTimelapse(true);
                    state = CameraMediaModeType.TIMELAPSE_ING;
                } else {//normal
                    // The count must be "unknown" in any letter case or a decimal integer.
                    // Anything else makes Integer.parseInt throw. A number outside the listed
                    // cases maps to UNKNOWN.
                    if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {
                        state = CameraMediaModeType.UNKNOWN;
                    } else {
                        int para = Integer.parseInt(mCameraStateManager.getTimeCount());
                        switch (para) {
                            case 2:
                                state = CameraMediaModeType.TIMELAPSE_2;
                                break;
                            case 5:
                                state = CameraMediaModeType.TIMELAPSE_5;
                                break;
                            case 7:
                                state = CameraMediaModeType.TIMELAPSE_7;
                                break;
                            case 10:
                                state = CameraMediaModeType.TIMELAPSE_10;
                                break;
                            case 20:
                                state = CameraMediaModeType.TIMELAPSE_20;
                                break;
                            case 30:
                                state = CameraMediaModeType.TIMELAPSE_30;
                                break;
                            case 60:
                                state = CameraMediaModeType.TIMELAPSE_60;
                                break;
                            default:
                                state = CameraMediaModeType.UNKNOWN;
                                break;
                        }
                    }
                }
                break;
            case AEB:
                // Only 3 and 5 shots have an AEB state.
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {
                    state = CameraMediaModeType.UNKNOWN;
                } else {
                    int para = Integer.parseInt(mCameraStateManager.getAebCount());
                    switch (para) {
                        case 3:
                            state = CameraMediaModeType.AEB_3;
                            break;
                        case 5:
                            state = CameraMediaModeType.AEB_5;
                            break;
                        default:
                            state = CameraMediaModeType.UNKNOWN;
                            break;
                    }
                }
                break;
            case BURST:
                // Only 3, 5, 7, 10 and 14 shots have a burst state.
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    state = CameraMediaModeType.UNKNOWN;
                } else {
                    int para = Integer.parseInt(mCameraStateManager.getBurstCount());
                    switch (para) {
                        case 3:
                            state = CameraMediaModeType.Burst_3;
                            break;
                        case 5:
                            state = CameraMediaModeType.Burst_5;
                            break;
                        case 7:
                            state = CameraMediaModeType.Burst_7;
                            break;
                        case 10:
                            state = CameraMediaModeType.Burst_10;
                            break;
                        case 14:
                            state = CameraMediaModeType.Burst_14;
                            break;
                        default:
                            state = CameraMediaModeType.UNKNOWN;
                            break;
                    }
                }

                break;
            default:
                break;

        }
        return state;
    }

    @Override
    protected int getModesIndex(CameraCmdModeEnum cameraCmdModeEnum) {
        List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
        int index = -1;
        for (CameraSettingData data : list) {
            if (CameraCmdModeEnum.find(data.getItem()) == cameraCmdModeEnum) {
                index = list.indexOf(data);
                break;
            }
        }
        return index;
    }

    private void notifyDisplayUI() {
        // Only the first Xt709CameraUi found is told about the display mode.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi) ui).showDisplayMode(applicationState.getDisplayMode());
                break;
            }
        }
    }


}
