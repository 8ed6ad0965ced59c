package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.util.log.IxtetoLog;
import java.util.List;

/**
 * Supplies the XT705 camera settings menu. For each setting it builds the option list, marks the
 * current selection and pushes the result to the state manager and the UI.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    private IxtetoXT705 ixtetoCamera;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Only the listed module types trigger a refresh. Video mode re-reads the resolution and frame
     * rate. Any other mode re-reads the aspect ratio and the media mode.
     */
    public void refreshByModuleType(ModuleType type) {
        if (type == ModuleType.DYNAMICTRACK_MODEL_C || type == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || type == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || type == ModuleType.VIEWPOINT_MODEL_C || type == ModuleType.GESTURE_RECOGNITION || type == ModuleType.CAMERA) {
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                log("mediaMode == MediaMode.VIDEO");
                ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                    @Override
                    public void onSuccess(final VideoResolutionAndFps videoResolutionAndFrameRate) {
                        // The handler runs on the UI thread, not on the thread that delivered the
                        // callback.
                        ThreadUtils.runOnUiThread(() -> getVideoResolutionAndFps(videoResolutionAndFrameRate));
                    }

                    // A failed read is ignored, and the previously shown values stay as they are.
                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
            } else {
                log("mediaMode != MediaMode.VIDEO");
                ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                    @Override
                    public void onSuccess(final PhotoAspectRatio photoAspectRatio) {
                        ThreadUtils.runOnUiThread(() -> getPhotoSize(photoAspectRatio));
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
                ixtetoCamera.getMediaMode(new CallbackWithOneParam<MediaMode>() {
                    @Override
                    public void onSuccess(MediaMode mediaMode) {
                        // Both calls run in one UI-thread task, so the state update always comes
                        // after the mode update.
                        ThreadUtils.runOnUiThread(() -> {
                            getPhotoMode(mediaMode);
                            updateCameraPhotoVideoState();
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
            }
        }
    }

    /**
     * Builds the option list for the setting named by parentNode's item and marks the current
     * value, taken from parentNode's parameter or from stored camera state. It hands the list to
     * the state manager and the UI and reports the preceding mode. The return value is null for
     * settings with no list.
     */
    public List<CameraSettingData> getCameraParamData(CameraSettingData parentNode) {
        List<CameraSettingData> result = null;
        String item = parentNode.getItem();
        String parameter = parentNode.getParameter();
        CameraCmdModeEnum mode = CameraCmdModeEnum.find(item);
        IxtetoLog.d("CameraReducer", "XT705 , get camera param data . param item : " + parameter + " mode : " + mode);
        CameraCmdModeEnum curParamEnum = null;

        switch (mode) {
            case CAMERA_PIV:
                result = XT705ResoureUtil.getCameraPiv();
                break;
            //视频制式
            case VIDEO_STANDARD:
                result = XT705ResoureUtil.getVideoStandard();
                break;
            //视频格式
            case VIDEO_FORMAT:
                result = XT705ResoureUtil.getVideoFormat();
                break;
            //视频分辨率
            case VIDEO_RESOLUTION:
                log("VIDEO_RESOLUTION");
                result = getVideoResolution();
                break;
            //视频帧率
            case VIDEO_FRAME_RATE:
                log("VIDEO_FRAME_RATE");
                result = filterFpsList();
                break;
            //曝光模式
            case CAMERA_EXPOSURE_MODE:
                result = XT705ResoureUtil.getCameraExposureMode();
                break;
            //照片风格类型
            case CAMERA_COLOR:
                // The full colour list is used only for the CAMERA and PANORAMIC module types.
                // Every other type gets the mission list.
                if (moduleType == ModuleType.CAMERA || moduleType == ModuleType.PANORAMIC) {
                    result = XT705ResoureUtil.getCameraColor();
                } else {
                    result = XT705ResoureUtil.getMissionCameraColor();
                }
                // With HDR selected the Log colour style is dropped from the list. The break after
                // remove() is required, because removing inside a for-each and then continuing the
                // loop throws ConcurrentModificationException.
                if (applicationState.getHdrIsSelect()) {
                    for (CameraSettingData parData : result) {
                        if (parData.getParameter().equalsIgnoreCase(ColorStyle.Log.value20())) {
                            result.remove(parData);
                            break;
                        }
                    }
                }
                break;
            //照片尺寸
            case PHOTO_SIZE:
                result = getPhotoSize();
                break;
            //照片格式
            case PHOTO_FORMAT:
                result = getPhotoFormat();
                break;
            //照片模式
            case PHOTO_MODE:
                log("PHOTO_MODE");
                result = getPhotoMode();
                if (result != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();
                    // show the icons of the current burst / timelapse / AEB sub-settings on their mode entries
                    for (CameraSettingData data : XT705ResoureUtil.getPhotoBurst()) {
                        if (TextUtils.equals(data.getParameter(), burstCount)) {
                            // The photo mode list is read by fixed position: entry 1 gets the
                            // current burst icon, entry 2 the timelapse icon and entry 3 the AEB
                            // icon. The AEB entry may be missing, so the size check below guards
                            // index 3.
                            result.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    for (CameraSettingData data : getPhotoTimelapse()) {
                        if (TextUtils.equals(data.getParameter(), timeCount)) {
                            result.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    for (CameraSettingData data : XT705ResoureUtil.getPhotoAEB()) {
                        if (TextUtils.equals(data.getParameter(), aebCount) && result.size() > 3) {
                            result.get(3).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    for (CameraSettingData data : result) {
                        if (TextUtils.equals(parameter, data.getParameter())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(result);
                    notifyModeParaUI(result, true);
                }
                // The photo mode list reports no preceding mode. The burst, timelapse and AEB
                // lists report PHOTO_MODE as theirs.
                notifyPreModeEnum(null);
                return result;
            //照片快门
            case CAMERA_SHUTTER:
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    // In timelapse modules the shutter list is also bounded by the maximum photo
                    // interval.
                    result = XT705ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(),applicationState.getPhotoIntervalMax());
                } else {
                    result = XT705ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            case SUPER_FEEL:
                result = getSuperFeel();
                break;
            case PANORAMIC_PHOTO_FORMAT:
                result = XT705ResoureUtil.getPanoramicPhotoFormat();
                break;
            // This case returns early, so it skips the common selection below. The selection comes
            // from the stored burst count rather than from parentNode's parameter.
            case PHOTO_BURST:
                result = XT705ResoureUtil.getPhotoBurst();
                String countBurst = mCameraStateManager.getBurstCount();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(countBurst, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return result;
            case PHOTO_TIMELAPSE:
                result = getPhotoTimelapse();
                String countTime = mCameraStateManager.getTimeCount();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(countTime, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return result;
            case PHOTO_AEB:
                result = XT705ResoureUtil.getPhotoAEB();
                String countAeb = mCameraStateManager.getAebCount();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(countAeb, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return result;
            // This case breaks instead of returning, so after its own selection and notification
            // the list also passes through the common selection and is notified again below.
            case CAMERA_AF:
                result = XT705ResoureUtil.getCameraAF();

                if (applicationState != null) {
                    LensFocusMode mode2 = applicationState.getLensFocusMode();
                    for (CameraSettingData data : result) {
                        if(data.getParameter().equalsIgnoreCase(mode2.value()) ){
                            data.setSelected(true);
                        }
                    }

                    mCameraStateManager.setCameraModeParaData(result);
                    notifyModeParaUI(result, true);
                    curParamEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(curParamEnum);
                }
                break;
            case CAMERA_APERTURE:
                result = XT705ResoureUtil.getCameraAperture();
                break;
            case CAMERA_ISO_MODE:
                result = XT705ResoureUtil.getCameraIsoMode();
                break;
            case CAMERA_ISO:
                if(applicationState != null)
                {
                    // The ISO range depends on whether SuperFeel is open.
                    result = XT705ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(applicationState.getSuperFeel() == SuperFeel.OPEN));
                }
                break;
            case CAMERA_EV:
                result = XT705ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB:
                result = XT705ResoureUtil.getCameraWB();
                if(result != null)
                {
                    for (CameraSettingData data : result) {
                        if (TextUtils.equals(parameter, data.getParameter())) {
                            data.setSelected(true);
                        }
                        // The custom white balance entry is found by its localized display label,
                        // not by parameter. Its labels are replaced with the stored colour
                        // temperature, e.g. 5600 becomes "5600K". A stored 0 keeps the default
                        // label.
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int cmdValue = mCameraStateManager.getColorTemperature();
                            if(cmdValue != 0)
                            {
                                data.setItemUiStr(cmdValue + "K");
                                data.setParameterUiStr(cmdValue + "K");
                            }
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(result);
                    notifyModeParaUI(result, true);
                }
                notifyPreModeEnum(null);
                return result;
            case CAMERA_WB_CUSTOM:
                result = XT705ResoureUtil.getCameraWBCustom();
                // An empty parent label defaults to "5500K". The entry to select is then matched
                // by display label, and the default is also written back into parentNode.
                if (TextUtils.isEmpty(parentNode.getItemUiStr())) {
                    parentNode.setItemUiStr("5500K");
                }
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(parentNode.getItemUiStr(), data.getParameterUiStr())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                curParamEnum = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE:
                result = XT705ResoureUtil.getCameraStyle();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(parameter, data.getParameter())) {
                        data.setSelected(true);
                    }

                    if(PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom)
                    {
                        // Each value is signed for display: 2 gives "+2", 0 gives "±0", -1 gives
                        // "-1". The label order is sharpness, contrast, saturation, e.g. "+1 ±0
                        // -2".
                        String strContrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                        String strSaturation =  mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();

                        String strSharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();

                        data.setParameterUiStr(strSharpness + " " + strContrast + " " + strSaturation);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyPreModeEnum(null);
                notifyModeParaUI(result, true);
                return result;
            case CAMERA_STYLE_CUSTOM:
                result = XT705ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();

                // The order sharpness, contrast, saturation must match the entry order of the
                // custom style list, since values are looked up by list position. The list must
                // not have more than three entries, or values[i] goes out of bounds.
                int[] values = {sharpness, contrast, saturation};
                for (int i = 0; i < result.size(); i++) {
                    if (values[i] > 0) {
                        result.get(i).setParameterUiStr("+" + values[i]);
                    } else if (values[i] == 0) {
                        result.get(i).setParameterUiStr("±" + values[i]);
                    } else {
                        result.get(i).setParameterUiStr("" + values[i]);
                    }
                }

                // Every entry is set explicitly to true or false, so that only the current custom
                // style type stays highlighted even if a flag was left set earlier.
                CameraCmdModeEnum cameraCmdModeEnum = mCameraStateManager.getCurCustomStyleType();
                for (CameraSettingData data : result) {
                    CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(data.getParameter());
                    if (modeEnum == cameraCmdModeEnum) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }
                }

                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE;
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                result = XT705ResoureUtil.getCameraStyleSaturationRange();
                for (CameraSettingData data : result) {
                    // The match is a string comparison. For example, saturation -1 becomes "-1",
                    // and that text must equal the entry's parameter exactly.
                    if (TextUtils.equals(mCameraStateManager.getSaturation() + "", data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                result = XT705ResoureUtil.getCameraStyleSharpnessRange();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(mCameraStateManager.getSharpness() + "", data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                result = XT705ResoureUtil.getCameraStyleContrastRange();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(mCameraStateManager.getContrast() + "", data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case DIGITAL_ZOOM:
                result = XT705ResoureUtil.getDigitalZoom();
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                result = XT706ResoureUtil.getTimelapsePhotoFormat();
                break;
            default:
                break;
        }
        // This is the common selection step for the lists that break out of the switch. Every
        // entry whose parameter equals the current one is marked. If none matches, the "JPG" entry
        // is marked instead, and a list without "JPG" ends with nothing selected.
        if (result != null) {

            //chooseDefaultParam
            boolean hasSelect = false;
            for (CameraSettingData child : result) {
                if (TextUtils.equals(parameter, child.getParameter())) {
                    child.setSelected(true);
                    hasSelect = true;
                }
            }
            if (!hasSelect) {
                for (CameraSettingData child : result) {
                    if (child.getParameter().equals("JPG")) {
                        child.setSelected(true);
                        break;
                    }
                }
            }
            mCameraStateManager.setCameraModeParaData(result);
            notifyModeParaUI(result, true);
        }

        // curParamEnum stays null for every list except camera AF.
        notifyPreModeEnum(curParamEnum);
        return result;
    }

}
