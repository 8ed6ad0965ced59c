package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;
import android.text.TextUtils;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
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
 * This reducer builds the XT706 camera setting lists, marks the current values and pushes the rows
 * and lists to the camera UIs through mCameraStateManager.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    private IxtetoXT706 ixtetoCamera;
    private ModuleType moduleType = ModuleType.CAMERA;
    /**
     * These hold the last exposure values shown, so that notifyExposureInfo rebuilds only the rows
     * that changed.
     */
    private String preShutter, preIsoValue, preEv;
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;

    /**
     * Only the first UI implementing Xt706CameraUi is notified, in the iteration order of uis.
     */
    private void notifyIrTemperatureUi(XT706CameraInfo info) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyIrTemperatureUi(info);
                break;
            }
        }
    }

    /**
     * Only the first CameraPhotoVideoUi in uis receives the camera info.
     */
    private void notifyCameraRightView(XT706CameraInfo info) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi) ui).notifyCameraInfo(info);
                break;
            }
        }
    }

    @Override
    public void notifyGimbalAngle(int angle) {
        List<CameraSettingData> gimbalMaxAngleData = XT706ResoureUtil.getGimbal();
        for (CameraSettingData cameraSettingData : gimbalMaxAngleData) {
            // The angle is compared as its decimal string, so 90 selects the entry with parameter
            // "90". Every other entry is cleared, so at most the matching entries stay selected.
            if (TextUtils.equals(cameraSettingData.getParameter(), angle + ""))
                cameraSettingData.setSelected(true);
            else
                cameraSettingData.setSelected(false);
        }

        // The gimbal list is built on the calling thread, and only the UI notification is posted
        // to the UI thread.
        ThreadUtils.runOnUiThread(() -> notifyGimbalParaUI(gimbalMaxAngleData, true));
    }

    /**
     * The zoom scale is stored in the application state before getDigitalZoom runs with the same
     * value.
     */
    private void updateZoomScale(XT706CameraInfo info) {
        int zoomScale = info.getZoomScale();
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

    @Override
    protected void notifyExposureInfo(String preIsoValue, String preShutter, String preEv) {
        // Without any modes data there is no row to update, and the cache fields are left as they
        // are.
        if (mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }

        // The cache is refreshed when it is empty, when the value changed, or when the last value
        // was "N/A", so an "N/A" row is rebuilt on every call. The cache is set before the row
        // lookup, so it changes even when no ISO row exists.
        if (TextUtils.isEmpty(this.preIsoValue) || !TextUtils.equals(this.preIsoValue, preIsoValue)
                || TextUtils.equals(this.preIsoValue, "N/A")) {
            this.preIsoValue = preIsoValue;
            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            if (modesIndex != -1) {
                CameraSettingData data = (CameraSettingData) mCameraStateManager.getCameraModesData().get(modesIndex);
                // A value the enum does not recognise is shown as "N/A" in both the parameter and
                // the label.
                if (CameraISO.find(preIsoValue) == CameraISO.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(preIsoValue);
                    data.setParameterUiStr(preIsoValue);
                }
                // Outside VISIBLE mode the row text is set to WHITE_40. This method never sets it
                // back when the mode is VISIBLE.
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(modesIndex);
            }
        }

        if (TextUtils.isEmpty(this.preShutter) || !TextUtils.equals(this.preShutter, preShutter)
                || TextUtils.equals(this.preShutter, "N/A")) {
            this.preShutter = preShutter;
            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (modesIndex != -1) {
                CameraSettingData data = (CameraSettingData) mCameraStateManager.getCameraModesData().get(modesIndex);
                if (ShutterSpeed.find(preShutter) == ShutterSpeed.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(preShutter);
                    // values in seconds end with "s" and are shown as e.g. 2", others as fractions 1/x
                    data.setParameterUiStr(preShutter.contains("s")
                            ? preShutter.substring(0, preShutter.length() - 1) + "\"" : "1/" + preShutter);
                }
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(modesIndex);
            }
        }

        if (TextUtils.isEmpty(this.preEv) || !TextUtils.equals(this.preEv, preEv)
                || TextUtils.equals(this.preEv, "N/A")) {
            this.preEv = preEv;
            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (modesIndex != -1) {
                CameraSettingData data = (CameraSettingData) mCameraStateManager.getCameraModesData().get(modesIndex);
                if (ExposureCompensation.find(preEv) == ExposureCompensation.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(preEv);
                    data.setParameterUiStr(preEv);
                }
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(modesIndex);
            }
        }
    }

    /**
     * Tracking and gesture modules refresh at once. CAMERA refreshes after 1000 ms on the UI
     * thread, and other module types do not refresh. The field moduleType is not changed here.
     */
    public void refreshByModuleType(ModuleType moduleType) {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION) {
            getStateInfo();
        } else if (moduleType == ModuleType.CAMERA) {
            ThreadUtils.postDelayedOnUiThread(() -> getStateInfo(), 1000);
        }

    }


    /**
     * This builds the option list for a setting item and marks the entries that match the item's
     * current value. It stores the list in the state manager and pushes it to the UI. Cases that
     * return early do this work themselves; the others share the common block at the end.
     */
    public List<CameraSettingData> getCameraParamData(CameraSettingData item) {
        String itemStr = item.getItem();
        String parameter = item.getParameter();
        CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(itemStr);
        // camera stays null for modes that have no list, and the method then returns null.
        // preCmdModeEnum names the parent menu sent to notifyPreModeEnum. Sub-lists use their
        // parent: PHOTO_MODE for burst, timelapse and AEB; CAMERA_WB for custom WB; CAMERA_STYLE
        // for custom style; CAMERA_STYLE_CUSTOM for the three custom style ranges.
        List<CameraSettingData> camera = null;
        CameraCmdModeEnum preCmdModeEnum = null;
        switch (modeEnum) {
            case CAMERA_PIV:
                camera = XT706ResoureUtil.getCameraPiv();
                break;
            case VIDEO_STANDARD:
                camera = XT706ResoureUtil.getVideoStandard();
                break;
            case VIDEO_FORMAT:
                camera = XT706ResoureUtil.getVideoFormat();
                break;
            case VIDEO_RESOLUTION:
                camera = getVideoResolution();
                break;
            case VIDEO_FRAME_RATE:
                camera = filterFpsList();
                break;
            case CAMERA_EXPOSURE_MODE:
                camera = XT706ResoureUtil.getCameraExposureMode();
                break;
            case CAMERA_COLOR:
                camera = XT706ResoureUtil.getCameraColor();
                break;
            case PHOTO_SIZE:
                camera = getPhotoSize();
                break;
            case PHOTO_FORMAT:
                camera = getPhotoFormat();
                break;
            case PHOTO_MODE:
                // The photo mode list is read by fixed position: entry 1 takes the icon for the
                // current burst count, 2 the timelapse count and 3 the AEB count. Reordering that
                // list in XT706ResoureUtil would put the wrong icons on these entries.
                List<CameraSettingData> photoModeData = getPhotoMode();
                if (photoModeData != null) {
                    String curBurstCount = mCameraStateManager.getBurstCount();
                    String curAebCount = mCameraStateManager.getAebCount();
                    String curTimeCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> burstCountData = XT706ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : burstCountData) {
                        if (TextUtils.equals(data.getParameter(), curBurstCount)) {
                            photoModeData.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    List<CameraSettingData> timeCountData = getPhotoTimelapse();
                    for (CameraSettingData data : timeCountData) {
                        if (TextUtils.equals(data.getParameter(), curTimeCount)) {
                            photoModeData.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    // The AEB icon is only updated in VISIBLE display mode, and only when the list
                    // has a fourth entry.
                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                        List<CameraSettingData> curAEBData = XT706ResoureUtil.getPhotoAEB();
                        for (CameraSettingData data : curAEBData) {
                            if (TextUtils.equals(data.getParameter(), curAebCount) && photoModeData.size() > 3) {
                                photoModeData.get(3).setParameterUiIcon(data.getParameterUiIcon());
                                break;
                            }
                        }
                    }

                    for (CameraSettingData data : photoModeData) {
                        if (TextUtils.equals(parameter, data.getParameter()))
                            data.setSelected(true);
                    }

                    mCameraStateManager.setCameraModeParaData(photoModeData);
                    notifyModeParaUI(photoModeData, true);
                }

                // This is called even when the photo mode list is null, and null is then returned.
                notifyPreModeEnum(null);
                return photoModeData;
            case CAMERA_SHUTTER:
                // This reads the field moduleType, not the parameter of refreshByModuleType. In
                // the timelapse modules the shutter list is also limited by the maximum photo
                // interval.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    camera = XT706ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(),
                            applicationState.getPhotoIntervalMax());
                } else {
                    camera = XT706ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            case PHOTO_BURST:
                List<CameraSettingData> cameraPhotoBurst = XT706ResoureUtil.getPhotoBurst();
                String curBurstCount = mCameraStateManager.getBurstCount();
                for (CameraSettingData data : cameraPhotoBurst) {
                    if (TextUtils.equals(curBurstCount, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraPhotoBurst);
                notifyModeParaUI(cameraPhotoBurst, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraPhotoBurst;
            case PHOTO_TIMELAPSE:
                List<CameraSettingData> cameraPhotoTimelapse = getPhotoTimelapse();
                String curTimeCount = mCameraStateManager.getTimeCount();
                for (CameraSettingData data : cameraPhotoTimelapse) {
                    if (TextUtils.equals(curTimeCount, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraPhotoTimelapse);
                notifyModeParaUI(cameraPhotoTimelapse, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraPhotoTimelapse;
            case PHOTO_AEB:
                List<CameraSettingData> cameraPhotoAEB = XT706ResoureUtil.getPhotoAEB();
                String curAebCount = mCameraStateManager.getAebCount();
                for (CameraSettingData data : cameraPhotoAEB) {
                    if (TextUtils.equals(curAebCount, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraPhotoAEB);
                notifyModeParaUI(cameraPhotoAEB, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraPhotoAEB;
            case IR_COLOR:
                camera = XT706ResoureUtil.getCameraIrColor();
                break;
            case CAMERA_AF:
                camera = XT706ResoureUtil.getCameraAF();
                // When applicationState is null the list is not marked here, but it still goes
                // through the common block below. Otherwise it is stored and notified here and
                // again in the common block, where the entry matching the item's parameter is also
                // marked selected.
                if (applicationState != null) {
                    LensFocusMode lensFocusMode = applicationState.getLensFocusMode();
                    for (CameraSettingData data : camera) {
                        if (data.getParameter().equalsIgnoreCase(lensFocusMode.value())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(camera);
                    notifyModeParaUI(camera, true);
                    preCmdModeEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(preCmdModeEnum);
                }

                break;
            case CAMERA_ISO:
                camera = XT706ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(false));
                break;
            case CAMERA_EV:
                camera = XT706ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB:
                List<CameraSettingData> whiteBalance = XT706ResoureUtil.getCameraWB();
                if (whiteBalance != null) {
                    for (CameraSettingData data : whiteBalance) {
                        if (TextUtils.equals(parameter, data.getParameter())) {
                            data.setSelected(true);
                        }

                        // The custom white balance entry is recognised by its localised label. A
                        // colour temperature of 0 keeps the default label; for example, 5500 sets
                        // both the item label and the parameter label to "5500K".
                        if (TextUtils.equals(data.getParameterUiStr(),
                                IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            if (colorTemperature != 0) {
                                data.setItemUiStr(colorTemperature + "K");
                                data.setParameterUiStr(colorTemperature + "K");
                            }
                        }
                    }

                    mCameraStateManager.setCameraModeParaData(whiteBalance);
                    notifyModeParaUI(whiteBalance, true);
                }

                notifyPreModeEnum(null);
                return whiteBalance;
            case CAMERA_WB_CUSTOM:
                List<CameraSettingData> whiteBalanceCustom = XT706ResoureUtil.getCameraWBCustom();
                for (CameraSettingData data : whiteBalanceCustom) {
                    // Here the match uses the item's UI label against each entry's parameter
                    // label, not the parameter values.
                    if (TextUtils.equals(item.getItemUiStr(), data.getParameterUiStr())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(whiteBalanceCustom);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(whiteBalanceCustom, true);
                notifyPreModeEnum(preCmdModeEnum);
                return whiteBalanceCustom;
            case CAMERA_STYLE:
                List<CameraSettingData> cameraStyle = XT706ResoureUtil.getCameraStyle();
                for (CameraSettingData data : cameraStyle) {
                    if (TextUtils.equals(parameter, data.getParameter())) {
                        data.setSelected(true);
                    }

                    if (PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom) {
                        // Each value is shown with a sign: 2 becomes "+2", 0 becomes "±0" and -1
                        // stays "-1". The label is joined as sharpness, contrast, saturation, for
                        // example "+1 ±0 -2".
                        String contrast = mCameraStateManager.getContrast() > 0 ? ("+" + mCameraStateManager.getContrast()) :
                                (mCameraStateManager.getContrast() == 0 ? ("±" + mCameraStateManager.getContrast()) : ("" + mCameraStateManager.getContrast()));
                        String saturation = mCameraStateManager.getSaturation() > 0 ? ("+" + mCameraStateManager.getSaturation()) :
                                (mCameraStateManager.getSaturation() == 0 ? ("±" + mCameraStateManager.getSaturation()) : ("" + mCameraStateManager.getSaturation()));
                        String sharpness = mCameraStateManager.getSharpness() > 0 ? ("+" + mCameraStateManager.getSharpness()) :
                                (mCameraStateManager.getSharpness() == 0 ? ("±" + mCameraStateManager.getSharpness()) : ("" + mCameraStateManager.getSharpness()));
                        data.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                    }
                }

                mCameraStateManager.setCameraModeParaData(cameraStyle);
                notifyPreModeEnum(null);
                notifyModeParaUI(cameraStyle, true);
                return cameraStyle;
            case CAMERA_STYLE_CUSTOM:
                List<CameraSettingData> customData = XT706ResoureUtil.getCameraCustomStyle();
                int contrastInt = mCameraStateManager.getContrast();
                int saturationInt = mCameraStateManager.getSaturation();
                int highlightInt = mCameraStateManager.getSharpness();
                // The order sharpness, contrast, saturation must match the entry order of
                // getCameraCustomStyle(), because index i pairs each value with its entry. The
                // loop runs to customData.size(), so that list may hold at most three entries, or
                // the array index goes out of range.
                int[] customRangeArray = {highlightInt, contrastInt, saturationInt};
                for (int i = 0; i < customData.size(); i++) {
                    if (customRangeArray[i] > 0) {
                        customData.get(i).setParameterUiStr("+" + String.valueOf(customRangeArray[i]));
                    } else if (customRangeArray[i] == 0) {
                        customData.get(i).setParameterUiStr("±" + String.valueOf(customRangeArray[i]));
                    } else {
                        customData.get(i).setParameterUiStr(customRangeArray[i] + "");
                    }

                    CameraCmdModeEnum curCustomCmd = mCameraStateManager.getCurCustomStyleType();
                    // Only the entry whose parameter maps to the current custom style type stays
                    // selected; every other entry is cleared.
                    for (CameraSettingData data : customData) {
                        if (CameraCmdModeEnum.find(data.getParameter()) == curCustomCmd)
                            data.setSelected(true);
                        else
                            data.setSelected(false);
                    }
                }

                mCameraStateManager.setCameraModeParaData(customData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE;
                notifyModeParaUI(customData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return customData;

            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                List<CameraSettingData> saturationData = XT706ResoureUtil.getCameraStyleSaturationRange();
                for (CameraSettingData data : saturationData) {
                    // The value is compared as a string, so a saturation of -1 matches the
                    // parameter "-1".
                    if (TextUtils.equals(mCameraStateManager.getSaturation() + "", data.getParameter()))
                        data.setSelected(true);
                }
                mCameraStateManager.setCameraModeParaData(saturationData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(saturationData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return saturationData;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                List<CameraSettingData> SharpnessData = XT706ResoureUtil.getCameraStyleSharpnessRange();
                for (CameraSettingData data : SharpnessData) {
                    if (TextUtils.equals(mCameraStateManager.getSharpness() + "", data.getParameter()))
                        data.setSelected(true);
                }
                mCameraStateManager.setCameraModeParaData(SharpnessData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(SharpnessData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return SharpnessData;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                List<CameraSettingData> contrastData = XT706ResoureUtil.getCameraStyleContrastRange();
                for (CameraSettingData data : contrastData) {
                    if (TextUtils.equals(mCameraStateManager.getContrast() + "", data.getParameter()))
                        data.setSelected(true);
                }
                mCameraStateManager.setCameraModeParaData(contrastData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(contrastData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return contrastData;
            case DIGITAL_ZOOM:
                camera = XT706ResoureUtil.getDigitalZoom();
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                camera = XT706ResoureUtil.getTimelapsePhotoFormat();
                break;
            default:
                break;
        }

        // Matching entries are only set to selected, never cleared, so the selection depends on
        // the state of the list returned by XT706ResoureUtil.
        if (camera != null) {
            for (CameraSettingData data : camera) {
                if (TextUtils.equals(parameter, data.getParameter())) {
                    data.setSelected(true);
                }
            }

            mCameraStateManager.setCameraModeParaData(camera);
            notifyModeParaUI(camera, true);
        }
        // This is also reached when camera is null. Every list in the common block uses null here,
        // except CAMERA_AF.
        notifyPreModeEnum(preCmdModeEnum);

        return camera;
    }
}
