package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Set;

public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {

    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;
    private IxtetoXT701 ixtetoCamera;
    private RxIxtetoXT701 rxXt701Camera;
    /**
     * Last readings seen by notifyExposureInfo, kept so unchanged values do not refresh the UI.
     */
    private String preIsoValue;
    private String preShutter;
    private String preEv;
    protected CameraStateManager mCameraStateManager;
    /**
     * Read by the shutter branch of getCameraParamData to choose the timelapse range.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    // xt701 exposure, iso shutter ev
    @Override
    protected void notifyExposureInfo(String isoValue, String shutter, String ev) {
        // With no mode rows there is nothing to update. The cached readings stay as they were, so
        // the first call after the list fills still compares against them.
        if (mCameraStateManager.getCameraModesData().size() == 0)
            return;

        // A reading is applied when there is no earlier value, when it changed, or when the
        // earlier one was "N/A". So an unknown value keeps being rewritten on every call until a
        // known one arrives, and the first call always refreshes.
        if (TextUtils.isEmpty(preIsoValue) || !TextUtils.equals(preIsoValue, isoValue) || (TextUtils.equals(preIsoValue, "N/A"))) {
            // The value is recorded before the row lookup. If the ISO row is absent now, an
            // unchanged reading will not refresh it after the row appears.
            preIsoValue = isoValue;
            int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            if (isoIndex != -1) {
                CameraSettingData isoData = mCameraStateManager.getCameraModesData().get(isoIndex);
                // Values the enum does not recognise show as "N/A" in both the parameter and the
                // UI string.
                if (CameraISO.find(isoValue) == CameraISO.UNKNOWN) {
                    isoData.setParameter("N/A");
                    isoData.setParameterUiStr("N/A");
                } else {
                    isoData.setParameter(isoValue);
                    isoData.setParameterUiStr(isoValue);
                }
                notifyModesUI(isoIndex);
            }
        }

        if (TextUtils.isEmpty(preShutter) || !TextUtils.equals(preShutter, shutter) || (TextUtils.equals(preShutter, "N/A"))) {
            preShutter = shutter;
            int shutterIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (shutterIndex != -1) {
                CameraSettingData shutterData = mCameraStateManager.getCameraModesData().get(shutterIndex);
                if (ShutterSpeed.find(shutter) == ShutterSpeed.UNKNOWN) {
                    shutterData.setParameter("N/A");
                    shutterData.setParameterUiStr("N/A");
                } else {
                    shutterData.setParameter(shutter);
                    // Values containing "s" are whole seconds, and others are denominators. For
                    // example "2s" shows as 2" and "100" shows as "1/100".
                    shutterData.setParameterUiStr(shutter.contains("s")
                            ? shutter.substring(0, shutter.length() - 1) + "\"" : "1/" + shutter);
                }
                notifyModesUI(shutterIndex);
            }
        }

        if (TextUtils.isEmpty(preEv) || !TextUtils.equals(preEv, ev) || (TextUtils.equals(preEv, "N/A"))) {
            preEv = ev;
            int evIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (evIndex != -1) {
                CameraSettingData evData = mCameraStateManager.getCameraModesData().get(evIndex);
                if (ExposureCompensation.find(ev) == ExposureCompensation.UNKNOWN) {
                    evData.setParameter("N/A");
                    evData.setParameterUiStr("N/A");
                } else {
                    evData.setParameter(ev);
                    evData.setParameterUiStr(ev);
                }
                notifyModesUI(evIndex);
            }
        }
    }

    public void notifyHdrSetting() {
        // Only the first Xt701CameraUi the set yields gets the HDR state.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }

    /**
     * Reads HDR from the camera, stores it in application state, then notifies the first XT701 UI
     * and the HDR parameter UI.
     */
    public void getHdrSetting() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.getHDREnable();
            }

            @Override
            public void onNext(Boolean isHdr) {
                applicationState.setHdrIsSelect(isHdr);

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt701CameraUi) {
                        ((CameraPresenter.Xt701CameraUi) ui).notifyHdrSelect(isHdr);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.execute();
    }

    public void setHdrEnable(final boolean isHdr) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.d("CameraTest", "setHdrEnable ");
                return rxXt701Camera.setHDREnable(isHdr);
            }

            @Override
            public void onNext(Boolean isHdr2) {
                // Stores the requested flag. The camera's reply isHdr2 is only logged.
                applicationState.setHdrIsSelect(isHdr);
                IxtetoLog.d("CameraTest", "setHdrEnable onNext " + isHdr2);
                // Refreshes state after a successful change, before the HDR UI is notified.
                getStateInfo();

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt701CameraUi) {
                        ((CameraPresenter.Xt701CameraUi) ui).notifyHdrSelect(isHdr);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // On failure only a log line is written, and the stored HDR flag and the UI keep
                // their previous value.
                super.onError(t);
                IxtetoLog.d("CameraTest", "setHdrEnable onError " + t.getMessage());
            }
        }.execute();
    }

    public void refreshByModuleType(ModuleType moduleType) {
        // Only these module types trigger a refresh; any other type does nothing. The parameter
        // shadows the field of the same name, and this method leaves the field unchanged.
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.VIEWPOINT_MODEL_C || moduleType == ModuleType.GESTURE_RECOGNITION || moduleType == ModuleType.CAMERA) {
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                    @Override
                    public void onSuccess(VideoResolutionAndFps fps) {
                        // SDK callback results are handed to the UI thread before any UI work. A
                        // failure is ignored, and the shown value stays as it was.
                        ThreadUtils.runOnUiThread(() -> {
                            getVideoResolutionAndFps(fps);
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
            } else {
                //获取照片比例
                ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                    @Override
                    public void onSuccess(PhotoAspectRatio ratio) {
                        ThreadUtils.runOnUiThread(() -> {
                            getPhotoSize(ratio);
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
                //获取拍摄模式
                ThreadUtils.postDelayedOnUiThread(() -> {
                    // Runs 300 ms after the request on the UI thread, reading the media mode at
                    // that moment. Nothing orders it against the aspect ratio callback above.
                    getPhotoMode(applicationState.getMediaMode());
                    updateCameraPhotoVideoState();
                }, 300);
            }
        }
    }


    /*************** get xt701  every command param data *******************/

    public List<CameraSettingData> getCameraParamData(final CameraSettingData curModeData) {
        // Builds the option list for the tapped setting row, marks the current value as selected,
        // stores it in the state manager and pushes it to the UI. notifyPreModeEnum names the menu
        // to go back to, with null meaning top level. An unhandled item yields null.
        List<CameraSettingData> cameraParamDataList = null;
        CameraCmdModeEnum preModeEnum = null;
        String item = curModeData.getItem();
        String curPara = curModeData.getParameter();
        CameraCmdModeEnum curEnum = CameraCmdModeEnum.find(item);

        switch (curEnum) {
            case CAMERA_PIV:
                cameraParamDataList = XT701ResoureUtil.getCameraPiv();
                break;
            case VIDEO_STANDARD:
                cameraParamDataList = XT701ResoureUtil.getVideoStandard();
                break;
            case VIDEO_FORMAT:
                cameraParamDataList = XT701ResoureUtil.getVideoFormat();
                break;
            case VIDEO_RESOLUTION:
                cameraParamDataList = getVideoResolution();
                break;
            case VIDEO_FRAME_RATE:
                cameraParamDataList = filterFpsList();
                break;
            case CAMERA_EXPOSURE_MODE:
                cameraParamDataList = XT701ResoureUtil.getCameraExposureMode();
                break;
            case CAMERA_COLOR:
                cameraParamDataList = XT701ResoureUtil.getCameraColor();
                break;
            case PHOTO_SIZE:
                cameraParamDataList = getPhotoSize();
                break;
            case PHOTO_FORMAT:
                cameraParamDataList = getPhotoFormat();
                break;
            case CAMERA_SHUTTER:
                // In timelapse modules the shutter list also receives the maximum photo interval
                // from application state.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    cameraParamDataList = XT701ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(), applicationState.getPhotoIntervalMax());
                } else {
                    cameraParamDataList = XT701ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            case PHOTO_MODE:
                cameraParamDataList = getPhotoMode();
                if (cameraParamDataList != null) {
                    String burstStr = mCameraStateManager.getBurstCount();
                    String aebStr = mCameraStateManager.getAebCount();
                    String timeStr = mCameraStateManager.getTimeCount();

                    List<CameraSettingData> burstDataList = XT701ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : burstDataList) {
                        if (TextUtils.equals(data.getParameter(), burstStr)) {
                            // Fixed positions: row 1 is burst, row 2 timelapse and row 3 AEB. Each
                            // shows the icon of its stored count. Rows 1 and 2 are read without a
                            // size check, so the list needs at least three entries, while AEB is
                            // optional.
                            cameraParamDataList.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> timeDataList = getPhotoTimelapse();
                    for (CameraSettingData data : timeDataList) {
                        if (TextUtils.equals(data.getParameter(), timeStr)) {
                            cameraParamDataList.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> aebDataList = XT701ResoureUtil.getPhotoAEB();
                    for (CameraSettingData data : aebDataList) {
                        if (TextUtils.equals(data.getParameter(), aebStr)) {
                            if (cameraParamDataList.size() > 3) {
                                cameraParamDataList.get(3).setParameterUiIcon(data.getParameterUiIcon());
                            }
                            break;
                        }
                    }

                    // Selection here uses the tapped row's parameter. This case returns early, so
                    // the shared tail below does not run again.
                    for (CameraSettingData data : cameraParamDataList) {
                        if (TextUtils.equals(curPara, data.getParameter())) {
                            data.setSelected(true);
                        }
                    }

                    mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                    notifyModeParaUI(cameraParamDataList, true);
                }
                // Reported even when the list is null, so the menu always resets to top level.
                notifyPreModeEnum(null);
                return cameraParamDataList;
            case PHOTO_BURST:
                cameraParamDataList = XT701ResoureUtil.getPhotoBurst();
                // item is reused to hold the stored burst count, which is what selection matches.
                // Burst, timelapse and AEB lists all return to PHOTO_MODE.
                item = mCameraStateManager.getBurstCount();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraParamDataList;
            case PHOTO_TIMELAPSE:
                cameraParamDataList = getPhotoTimelapse();
                item = mCameraStateManager.getTimeCount();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraParamDataList;
            case PHOTO_AEB:
                cameraParamDataList = XT701ResoureUtil.getPhotoAEB();
                item = mCameraStateManager.getAebCount();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraParamDataList;
            case CAMERA_ISO:
                cameraParamDataList = XT701ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(false));
                break;
            case CAMERA_EV:
                cameraParamDataList = XT701ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB:
                cameraParamDataList = XT701ResoureUtil.getCameraWB();
                if (cameraParamDataList != null) {
                    for (CameraSettingData data : cameraParamDataList) {
                        if (TextUtils.equals(curPara, data.getParameter())) {
                            data.setSelected(true);
                        }
                        // The custom white balance row is found by its localized label. A stored
                        // temperature of 0 keeps that label. Otherwise 5600 becomes "5600K" in
                        // both the item and parameter strings.
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int wbStr = mCameraStateManager.getColorTemperature();
                            if (wbStr != 0) {
                                data.setItemUiStr(wbStr + "K");
                                data.setParameterUiStr(wbStr + "K");
                            }
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                    notifyModeParaUI(cameraParamDataList, true);
                }
                notifyPreModeEnum(null);
                return cameraParamDataList;
            case CAMERA_WB_CUSTOM:
                cameraParamDataList = XT701ResoureUtil.getCameraWBCustom();
                for (CameraSettingData data : cameraParamDataList) {
                    // Custom white balance options are matched on the tapped row's item UI string,
                    // not on its parameter.
                    if (TextUtils.equals(curModeData.getItemUiStr(), data.getParameterUiStr())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum enCppCameraWB = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(enCppCameraWB);
                return cameraParamDataList;
            case CAMERA_STYLE:
                cameraParamDataList = XT701ResoureUtil.getCameraStyle();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(curPara, data.getParameter())) {
                        data.setSelected(true);
                    }
                    // The custom style row summarises sharpness, contrast and saturation in that
                    // order. Positives get "+", zero gets "±" and negatives keep their own minus.
                    // For example 1, 0, -2 shows as "+1 ±0 -2".
                    if (PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom) {
                        String saturationValue;
                        String contrastValue;
                        String sharpnessValue;
                        if (mCameraStateManager.getContrast() > 0) {
                            contrastValue = "+" + mCameraStateManager.getContrast();
                        } else if (mCameraStateManager.getContrast() == 0) {
                            contrastValue = "±" + mCameraStateManager.getContrast();
                        } else {
                            contrastValue = "" + mCameraStateManager.getContrast();
                        }
                        if (mCameraStateManager.getSaturation() > 0) {
                            saturationValue = "+" + mCameraStateManager.getSaturation();
                        } else if (mCameraStateManager.getSaturation() == 0) {
                            saturationValue = "±" + mCameraStateManager.getSaturation();
                        } else {
                            saturationValue = "" + mCameraStateManager.getSaturation();
                        }
                        if (mCameraStateManager.getSharpness() > 0) {
                            sharpnessValue = "+" + mCameraStateManager.getSharpness();
                        } else if (mCameraStateManager.getSharpness() == 0) {
                            sharpnessValue = "±" + mCameraStateManager.getSharpness();
                        } else {
                            sharpnessValue = "" + mCameraStateManager.getSharpness();
                        }
                        data.setParameterUiStr(sharpnessValue + " " + contrastValue + " " + saturationValue);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyPreModeEnum(null);
                notifyModeParaUI(cameraParamDataList, true);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM:
                cameraParamDataList = XT701ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                // The order must match the rows of getCameraCustomStyle: index 0 sharpness, 1
                // contrast, 2 saturation. That list must have at most three rows, or color[i] goes
                // out of bounds.
                int[] color = {sharpness, contrast, saturation};
                for (int i = 0; i < cameraParamDataList.size(); i++) {
                    if (color[i] > 0) {
                        cameraParamDataList.get(i).setParameterUiStr("+" + color[i]);
                    } else if (color[i] == 0) {
                        cameraParamDataList.get(i).setParameterUiStr("±" + color[i]);
                    } else {
                        cameraParamDataList.get(i).setParameterUiStr("" + color[i]);
                    }

                    // Rows whose parameter maps to the current custom style type are selected, and
                    // all others are cleared.
                    CameraCmdModeEnum curStyleCustomType = mCameraStateManager.getCurCustomStyleType();

                    for (CameraSettingData data : cameraParamDataList) {
                        if (CameraCmdModeEnum.find(data.getParameter()) == curStyleCustomType) {
                            data.setSelected(true);
                        } else {
                            data.setSelected(false);
                        }
                    }
                }

                CameraCmdModeEnum cppCameraStyle = CameraCmdModeEnum.CAMERA_STYLE;
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(cppCameraStyle);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                cameraParamDataList = XT701ResoureUtil.getCameraStyleSaturationRange();
                // The stored int is compared as its decimal string. For example -1 becomes "-1",
                // so the range list must use the same form.
                item = "" + mCameraStateManager.getSaturation();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum styleType = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(styleType);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                cameraParamDataList = XT701ResoureUtil.getCameraStyleSharpnessRange();
                item = "" + mCameraStateManager.getSharpness();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum cameraModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(cameraModeEnum);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                cameraParamDataList = XT701ResoureUtil.getCameraStyleContrastRange();
                item = "" + mCameraStateManager.getContrast();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum cameraModeEnum1 = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(cameraModeEnum1);
                return cameraParamDataList;
            case CAMERA_AF:
                cameraParamDataList = XT701ResoureUtil.getCameraAF();
                // After break this case also runs the shared tail. So the list is stored and
                // pushed a second time, and CAMERA_AF is reported again as the parent. With no
                // application state, only the tail runs, and the parent is null.
                if (applicationState != null) {
                    LensFocusMode af = applicationState.getLensFocusMode();
                    for (CameraSettingData data : cameraParamDataList) {
                        // Matching ignores case against the lens focus mode's value.
                        if (data.getParameter().equalsIgnoreCase(af.value())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                    notifyModeParaUI(cameraParamDataList, true);
                    preModeEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(preModeEnum);
                }
                break;
            case DIGITAL_ZOOM:
                cameraParamDataList = XT701ResoureUtil.getDigitalZoom();
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                // The timelapse photo format list comes from the XT706 helper.
                cameraParamDataList = XT706ResoureUtil.getTimelapsePhotoFormat();
                break;
            default:
                break;
        }

        // Shared tail for cases that break. Rows equal to the current parameter are selected. A
        // null list skips storing and UI, but the parent is still reported.
        if (cameraParamDataList != null) {
            for (CameraSettingData data : cameraParamDataList) {
                if (TextUtils.equals(curPara, data.getParameter())) {
                    data.setSelected(true);
                }
            }

            mCameraStateManager.setCameraModeParaData(cameraParamDataList);
            notifyModeParaUI(cameraParamDataList, true);
        }
        // preModeEnum is null for every case but CAMERA_AF.
        notifyPreModeEnum(preModeEnum);
        return cameraParamDataList;
    }
}
