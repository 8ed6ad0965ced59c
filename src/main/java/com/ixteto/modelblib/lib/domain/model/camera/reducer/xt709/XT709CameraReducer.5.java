package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;
import android.text.TextUtils;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.util.log.IxtetoLog;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the option list for one XT709 camera setting, marks the current value as selected, stores
 * it in mCameraStateManager and pushes it to the UI together with the level the list belongs
 * under.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    private IxtetoXT709 ixtetoCamera;
    private ModuleType moduleType = ModuleType.CAMERA;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    /**
     * The command's item picks the list and its parameter is the current value to select. Some
     * cases finish and return inside the switch. The rest break to the shared selection block at
     * the end. An item with no case returns null.
     */
    public List<CameraSettingData> getCameraParamData(CameraSettingData cameraCmd) {
        String itemStr    = cameraCmd.getItem();
        String curModeStr = cameraCmd.getParameter();
        CameraCmdModeEnum ccme = CameraCmdModeEnum.find(itemStr);
        IxtetoLog.d("CameraReducer", "get camera param data , item : " + curModeStr + "  mode : " + ccme + " current module type : " + moduleType);
        CameraCmdModeEnum preModeEnum = null;
        List<CameraSettingData> paramDataList = null;
        // itemStr must map to a CameraCmdModeEnum. If find yields null, switching on it throws
        // NullPointerException.
        switch (ccme) {
            case CAMERA_PIV:
                paramDataList = XT709ResoureUtil.getCameraPiv();
                break;
            case VIDEO_STANDARD:
                paramDataList = XT709ResoureUtil.getVideoStandard();
                break;
            case VIDEO_FORMAT:
                paramDataList = XT709ResoureUtil.getVideoFormat();
                break;
            case VIDEO_RESOLUTION: {
                paramDataList = getVideoResolution();
                break;
            }
            case VIDEO_FRAME_RATE: {
                paramDataList = filterFpsList();
                break;
            }
            case CAMERA_EXPOSURE_MODE:
                paramDataList = XT709ResoureUtil.getCameraExposureMode();
                break;
            case CAMERA_COLOR:
                // Only CAMERA and PANORAMIC use the plain colour list. Every other module type
                // gets the mission colour list.
                if (moduleType != ModuleType.CAMERA && moduleType != ModuleType.PANORAMIC) {
                    paramDataList = XT709ResoureUtil.getMissionCameraColor();
                } else {
                    paramDataList = XT709ResoureUtil.getCameraColor();
                }

                if (applicationState.getHdrIsSelect()) {
                    // 高动态范围开启时，将LOG模式从列表中移除
                    Iterator<CameraSettingData> iterator = paramDataList.iterator();
                    while (iterator.hasNext()) {
                        CameraSettingData next = iterator.next();
                        if (next.getParameter().equalsIgnoreCase(ColorStyle.Log.value20())) {
                            // The break is required. Calling the iterator again after removing
                            // through the list itself would throw ConcurrentModificationException.
                            // Only the first LOG entry is removed, and the list must be mutable.
                            paramDataList.remove(next);
                            break;
                        }
                    }
                }

                break;
            case PHOTO_SIZE:
                paramDataList = getPhotoSize();
                break;
            case PHOTO_FORMAT:
                paramDataList = getPhotoFormat();
                break;
            case PHOTO_MODE:
                paramDataList = getPhotoMode();
                // Entries 1 and 2 are taken to be burst and timelapse, and entry 3 AEB, so the
                // list needs at least three entries. Each of those entries gets the icon of its
                // currently chosen count.
                if (paramDataList != null) {
                    String photoBurstCount = mCameraStateManager.getBurstCount();
                    String photoAebCount = mCameraStateManager.getAebCount();
                    String photoTravelCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> photoBurstData = XT709ResoureUtil.getPhotoBurst();
                    for (CameraSettingData cameraSettingData : photoBurstData) {
                        if (TextUtils.equals(cameraSettingData.getParameter(), photoBurstCount)) {
                            paramDataList.get(1).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            break;
                        }
                    }

                    List<CameraSettingData> photoTimelapseData = getPhotoTimelapse();
                    for (CameraSettingData cameraSettingData : photoTimelapseData) {
                        if (TextUtils.equals(cameraSettingData.getParameter(), photoTravelCount)) {
                            paramDataList.get(2).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            break;
                        }
                    }

                    // The AEB icon is only updated in visible display mode and when a fourth entry
                    // exists.
                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                        List<CameraSettingData> cameraStylePhotoAEBRange = XT709ResoureUtil.getPhotoAEB();
                        for (CameraSettingData cameraSettingData : cameraStylePhotoAEBRange) {
                            if (TextUtils.equals(cameraSettingData.getParameter(), photoAebCount) && (paramDataList.size() > 3)) {
                                paramDataList.get(3).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                                break;
                            }
                        }
                    }

                    for (CameraSettingData cameraSettingData : paramDataList) {
                        if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                            cameraSettingData.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(paramDataList);
                    notifyModeParaUI(paramDataList, true);
                }
                // Returns before the shared block, so the JPG fallback never applies to the photo
                // mode list. A null list still reports a null previous level.
                notifyPreModeEnum(null);
                return paramDataList;
            case CAMERA_SHUTTER:
                // In timelapse modes the shutter list is also bounded by the maximum photo
                // interval.
                if ((moduleType == ModuleType.TIMELAPSE) || (moduleType == ModuleType.ORBIT_TIMELAPSE)) {
                    paramDataList = XT709ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(), applicationState.getPhotoIntervalMax());
                } else {
                    paramDataList = XT709ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            case SUPER_FEEL:
                paramDataList = getSuperFeel();
                break;
            case PANORAMIC_PHOTO_FORMAT:
                paramDataList = getPanoramicPhotoFormat();
                break;
            case PHOTO_BURST:
                paramDataList = XT709ResoureUtil.getPhotoBurst();
                String photoBurstCount = mCameraStateManager.getBurstCount();
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (TextUtils.equals(photoBurstCount, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                notifyModeParaUI(paramDataList, true);
                // Burst, timelapse and AEB lists are sub-lists of photo mode, so PHOTO_MODE is
                // reported as their previous level.
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return paramDataList;
            case PHOTO_TIMELAPSE:
                paramDataList = getPhotoTimelapse();

                String photoTimeCount = mCameraStateManager.getTimeCount();
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (TextUtils.equals(photoTimeCount, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                notifyModeParaUI(paramDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return paramDataList;
            case PHOTO_AEB:
                paramDataList = XT709ResoureUtil.getPhotoAEB();

                String photoAebCount = mCameraStateManager.getAebCount();
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (TextUtils.equals(photoAebCount, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                notifyModeParaUI(paramDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return paramDataList;
            case IR_COLOR:
                if (applicationState != null && "Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel())) {
                    paramDataList = XT709ResoureUtil.getCameraIrColor4Boson640R();
                } else {
                    paramDataList = XT709ResoureUtil.getCameraIrColor();
                }
                break;
            case CAMERA_AF:
                paramDataList = XT709ResoureUtil.getCameraAF();
                // With no applicationState nothing is selected here, but the list still reaches
                // the shared block below.
                if (applicationState != null) {
                    LensFocusMode lensFocusMode = applicationState.getLensFocusMode();

                    for (CameraSettingData data : paramDataList) {
                        if (data.getParameter().equalsIgnoreCase(lensFocusMode.value())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(paramDataList);
                    notifyModeParaUI(paramDataList, true);
                    // After this break the shared block selects by curModeStr, notifies the UI
                    // again and reports CAMERA_AF a second time.
                    preModeEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(preModeEnum);
                }
                break;
            case CAMERA_ISO:
                // The ISO range depends on whether SuperFeel is open.
                paramDataList = XT709ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(applicationState.getSuperFeel() == SuperFeel.OPEN));
                break;
            case CAMERA_EV:
                paramDataList = XT709ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB: {

                List<CameraSettingData> cameraWB = XT709ResoureUtil.getCameraWB();
                if (cameraWB != null) {
                    for (CameraSettingData cameraSettingData : cameraWB) {
                        if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                            cameraSettingData.setSelected(true);
                        }

                        // 自定义白平衡项显示当前色温
                        if (TextUtils.equals(cameraSettingData.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            if (colorTemperature != 0) {
                                cameraSettingData.setItemUiStr(colorTemperature + "K");
                                cameraSettingData.setParameterUiStr(colorTemperature + "K");
                            }
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraWB);
                    // 同步更新相机模式列表中白平衡项的显示
                    for (CameraSettingData cameraSettingData : cameraWB) {
                        if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                            // The bounds check covers a missing white balance item (a negative
                            // index) and an index past the end of the modes list.
                            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            if ((modesIndex >= 0) && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(curModeStr);
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(cameraSettingData.getParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                                // The modes entry uses the parent label of the chosen option as
                                // its item label.
                                mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStr(cameraSettingData.getParentParameterUiStr());

                                if (TextUtils.equals(cameraSettingData.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                                }
                            }
                            break;
                        }
                    }
                    notifyModeParaUI(cameraWB, true);
                }
                notifyPreModeEnum(null);
                // Returns before the shared block. When getCameraWB yields null, null is returned
                // and no list is pushed.
                return cameraWB;
            }
            case CAMERA_WB_CUSTOM: {
                paramDataList = XT709ResoureUtil.getCameraWBCustom();
                // With no item label the selection falls back to "5500K". This writes into the
                // caller's cameraCmd.
                if (TextUtils.isEmpty(cameraCmd.getItemUiStr())) {
                    cameraCmd.setItemUiStr("5500K");
                }

                for (CameraSettingData cameraSettingData : paramDataList) {
                    // The match is on the displayed label, not the parameter.
                    if (TextUtils.equals(cameraCmd.getItemUiStr(), cameraSettingData.getParameterUiStr())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                // Reported under CAMERA_WB, the level this sub-list belongs to.
                ccme = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(paramDataList, true);
                notifyPreModeEnum(ccme);
                return paramDataList;
            }
            case CAMERA_STYLE: {
                List<CameraSettingData> cameraStylePhotoRange = XT709ResoureUtil.getCameraStyle();
                for (CameraSettingData cameraSettingData : cameraStylePhotoRange) {
                    if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }

                    if (PhotoStyleType.find(cameraSettingData.getParameter()) == PhotoStyleType.Custom) {
                        String contrast = "";
                        if (mCameraStateManager.getContrast() > 0) {
                            contrast = "+" + mCameraStateManager.getContrast();
                        } else if (mCameraStateManager.getContrast() == 0) {
                            contrast = "±" + mCameraStateManager.getContrast();
                        } else {
                            contrast = mCameraStateManager.getContrast() + "";
                        }

                        String saturation = "";
                        if (mCameraStateManager.getSaturation() > 0) {
                            saturation = "+" + mCameraStateManager.getSaturation();
                        } else if (mCameraStateManager.getSaturation() == 0) {
                            saturation = "±" + mCameraStateManager.getSaturation();
                        } else {
                            saturation = mCameraStateManager.getSaturation() + "";
                        }

                        String stringBuilder = "";
                        if (mCameraStateManager.getSharpness() > 0) {
                            stringBuilder = "+" + mCameraStateManager.getSharpness();
                        } else if (mCameraStateManager.getSharpness() == 0) {
                            stringBuilder = "±" + mCameraStateManager.getSharpness();
                        } else {
                            stringBuilder = mCameraStateManager.getSharpness() + "";
                        }
                        // The custom style label lists sharpness, contrast and saturation in that
                        // order, each signed. Sharpness 1, contrast 0 and saturation -2 give "+1
                        // ±0 -2".
                        cameraSettingData.setParameterUiStr(stringBuilder + " " + contrast + " " + saturation);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStylePhotoRange);
                notifyPreModeEnum(null);
                notifyModeParaUI(cameraStylePhotoRange, true);
                return cameraStylePhotoRange;
            }
            case CAMERA_STYLE_CUSTOM: {
                List<CameraSettingData> cameraCustomStyle = XT709ResoureUtil.getCameraCustomStyle();

                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpessValue = mCameraStateManager.getSharpness();

                // The order sharpness, contrast, saturation must match the entry order of
                // getCameraCustomStyle. values is indexed by entry position, so a list longer than
                // three entries throws ArrayIndexOutOfBoundsException.
                int[] values = new int[]{sharpessValue, contrast, saturation};
                for (int j = 0; j < cameraCustomStyle.size(); j++) {
                    String value = "";
                    if (values[j] > 0) {
                        value = "+" + values[j];
                    } else if (values[j] == 0) {
                        value = "±" + values[j];
                    } else {
                        value = values[j] + "";
                    }
                    cameraCustomStyle.get(j).setParameterUiStr(value);
                    CameraCmdModeEnum styleTypeCustom = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData cameraSettingData : cameraCustomStyle) {

                        // Both branches set the flag, so only the entry matching the current
                        // custom style type stays selected, whatever the list held before.
                        if (CameraCmdModeEnum.find(cameraSettingData.getParameter()) == styleTypeCustom) {
                            cameraSettingData.setSelected(true);
                        } else {
                            cameraSettingData.setSelected(false);
                        }
                    }
                }
                ccme = CameraCmdModeEnum.CAMERA_STYLE;
                mCameraStateManager.setCameraModeParaData(cameraCustomStyle);
                notifyModeParaUI(cameraCustomStyle, true);
                notifyPreModeEnum(ccme);
                return cameraCustomStyle;
            }
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                List<CameraSettingData> cameraStyleSaturationRange = XT709ResoureUtil.getCameraStyleSaturationRange();
                for (CameraSettingData cameraSettingData : cameraStyleSaturationRange) {
                    // The stored integer is compared as text with each parameter, so -1 matches
                    // the parameter "-1".
                    if (TextUtils.equals(mCameraStateManager.getSaturation() + "", cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStyleSaturationRange);
                // Saturation, sharpness and contrast ranges are all reported under
                // CAMERA_STYLE_CUSTOM.
                ccme = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraStyleSaturationRange, true);
                notifyPreModeEnum(ccme);
                return cameraStyleSaturationRange;
            }

            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS: {
                List<CameraSettingData> cameraStyleCustomSharpnessRange = XT709ResoureUtil.getCameraStyleSharpnessRange();
                for (CameraSettingData cameraSettingData : cameraStyleCustomSharpnessRange) {
                    if (TextUtils.equals(mCameraStateManager.getSharpness() + "", cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStyleCustomSharpnessRange);
                ccme = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraStyleCustomSharpnessRange, true);
                notifyPreModeEnum(ccme);
                return cameraStyleCustomSharpnessRange;
            }

            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                List<CameraSettingData> cameraStylePhotoContrastRange = XT709ResoureUtil.getCameraStyleContrastRange();
                for (CameraSettingData cameraSettingData : cameraStylePhotoContrastRange) {
                    if (TextUtils.equals(mCameraStateManager.getContrast() + "", cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStylePhotoContrastRange);
                ccme = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraStylePhotoContrastRange, true);
                notifyPreModeEnum(ccme);
                return cameraStylePhotoContrastRange;
            }

            case DIGITAL_ZOOM: {
                paramDataList = XT709ResoureUtil.getDigitalZoom();
                break;
            }
            case TIMELAPSE_PHOTO_FORMAT:
                paramDataList = XT709ResoureUtil.getTimelapsePhotoFormat();

                break;
            default:
                // An unhandled item leaves paramDataList null. Only the null previous level is
                // then reported.
                preModeEnum = null;
                break;
        }

        // Every entry whose parameter equals curModeStr is selected, so duplicates would all be
        // marked.
        if (paramDataList != null) {
            boolean select = false;
            for (CameraSettingData cameraSettingData : paramDataList) {
                if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                    cameraSettingData.setSelected(true);
                    select = true;
                }
            }
            // 没有匹配项时默认选中JPG
            if (!select) {
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (cameraSettingData.getParameter().equals("JPG")) {
                        cameraSettingData.setSelected(true);
                        break;
                    }
                }
            }
            mCameraStateManager.setCameraModeParaData(paramDataList);
            notifyModeParaUI(paramDataList, true);
        }
        // preModeEnum is null here unless the item was CAMERA_AF.
        notifyPreModeEnum(preModeEnum);
        return paramDataList;

    }

}
