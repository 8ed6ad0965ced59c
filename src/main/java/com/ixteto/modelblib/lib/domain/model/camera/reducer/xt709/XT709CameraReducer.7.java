package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Set;

/**
 * Camera reducer for the XT709. It turns setting choices into RxIxtetoXT709 calls and writes the
 * results back into the camera state and the camera UIs.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    protected ApplicationState applicationState;

    protected Set<CameraPresenter.CameraUi> uis;

    protected CameraStateManager mCameraStateManager;

    private RxIxtetoXT709 rxXt709Camera;

    /**
     * 设置HDR开关
     *
     * @param isOpen
     */
    public void setHdrEnable(final boolean isOpen) {
        IxtetoLog.d("CameraReducer", "set hdr enable : " + isOpen);
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setHDREnable(isOpen);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.d("CameraReducer", "set hdr enable result : " + aBoolean);
                // The stored flag takes the requested value, not the Boolean the camera returned.
                // The result is only logged.
                applicationState.setHdrIsSelect(isOpen);
                getStateInfo();
                // Only the first Xt709CameraUi found is notified. Since uis is a Set, which one
                // comes first depends on its iteration order.
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        ((CameraPresenter.Xt709CameraUi) ui).notifyHdrSelect(isOpen);
                        break;
                    }
                }
            }

            @Override
            protected void onFail(IxtetoError error) {
                // The error is logged after the base class has handled it.
                super.onFail(error);
                IxtetoLog.d("CameraReducer", "set hdr enable error : " + error.getDescription());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Turns one setting selection into a camera command. The item chooses which command is sent,
     * and the parameter string supplies its value.
     */
    public void setCameraParam(CameraSettingData cameraSetData) {
        String paramValue = cameraSetData.getParameter();
        CameraCmdModeEnum type = CameraCmdModeEnum.find(cameraSetData.getItem());
        log("set camera param : " + type + "  parameter : " + paramValue);
        // A null type from find would make this switch throw NullPointerException. Item kinds
        // without a case are ignored.
        switch (type) {
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandard = new CameraCmdData<>();
                videoStandard.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandard.setValue(VideoStandard.find(paramValue));
                sendVideoStandCmd(videoStandard);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFps = new CameraCmdData<>();
                videoFps.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFps.setValue(VideoFps.find(paramValue));
                sendVideoFrameRateCmd(videoFps);
                break;
            case VIDEO_RESOLUTION:
                CameraCmdData<CameraCmdModeEnum, VideoResolution> videoResolution = new CameraCmdData<>();
                videoResolution.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                videoResolution.setValue(VideoResolution.find(paramValue));
                sendVideoResolutionCmd(videoResolution);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormat = new CameraCmdData<>();
                videoFormat.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormat.setValue(VideoFormat.find(paramValue));
                sendVideoFormatCmd(videoFormat);
                break;
            case CAMERA_COLOR:
                CameraCmdData<CameraCmdModeEnum, ColorStyle> colorStyle = new CameraCmdData<>();
                colorStyle.setType(CameraCmdModeEnum.CAMERA_COLOR);
                colorStyle.setValue(ColorStyle.find(paramValue));
                sendCameraColorCmd(colorStyle);
                break;
            case CAMERA_EXPOSURE_MODE:
                CameraCmdData<CameraCmdModeEnum, ExposureMode> exposureMode = new CameraCmdData<>();
                exposureMode.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                exposureMode.setValue(ExposureMode.find(paramValue));
                sendCameraExposureModeCmd(exposureMode);
                break;
            case CAMERA_MF:
                CameraCmdData<CameraCmdModeEnum, Integer> camMf = new CameraCmdData<>();
                camMf.setType(CameraCmdModeEnum.CAMERA_AF);
                // parseInt throws NumberFormatException on an empty or non-numeric parameter. That
                // exception leaves setCameraParam before any command is sent.
                camMf.setValue(Integer.parseInt(paramValue));
                sendCameraMfCmd(camMf);
                break;
            case CAMERA_AF:

                CameraCmdData<CameraCmdModeEnum, LensFocusMode> camAf = new CameraCmdData<>();
                camAf.setType(CameraCmdModeEnum.CAMERA_AF);
                camAf.setValue(LensFocusMode.find(paramValue));
                sendCameraAfCmd(camAf);
                break;
            case CAMERA_EV:
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> camEv = new CameraCmdData<>();
                camEv.setType(CameraCmdModeEnum.CAMERA_EV);
                camEv.setValue(ExposureCompensation.find(paramValue));
                sendCameraEvCmd(camEv);
                break;
            case CAMERA_ISO:
                CameraCmdData<CameraCmdModeEnum, CameraISO> cameraIso = new CameraCmdData<>();
                cameraIso.setType(CameraCmdModeEnum.CAMERA_ISO);
                cameraIso.setValue(CameraISO.find(paramValue));
                sendCameraISOCmd(cameraIso);
                break;
            case CAMERA_SHUTTER:
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> camShutter = new CameraCmdData<>();
                camShutter.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                camShutter.setValue(ShutterSpeed.find(paramValue));
                sendCameraShutterCmd(camShutter);
                break;
            case CAMERA_WB:
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> camWb = new CameraCmdData<>();
                camWb.setType(CameraCmdModeEnum.CAMERA_WB);
                camWb.setValue(WhiteBalanceType.find(paramValue));
                sendCameraWbCmd(camWb);
                break;
            case CAMERA_WB_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, String> camWbCustom = new CameraCmdData<>();
                camWbCustom.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String paramValueUi = cameraSetData.getItemUiStr();
                // An empty UI string falls back to "5500K", so paramValueUi is never empty after
                // this point.
                if(TextUtils.isEmpty(paramValueUi)) {
                    paramValueUi = "5500K";
                }
                if (paramValue.equals("Custom") && TextUtils.isEmpty(paramValueUi)) {
                    List<CameraSettingData> checkCustomWbList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : checkCustomWbList) {
                        if (cameraSetData2.getParameter().equals("Custom")) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(checkCustomWbList, false);
                    return;
                }
                // For "Custom", the Kelvin suffix is stripped from the UI string, upper or lower
                // case. For example, "5600K" becomes "5600" and the fallback gives "5500". Any
                // other parameter is sent unchanged.
                if (paramValue.equals("Custom") && !TextUtils.isEmpty(paramValueUi)) {
                    paramValue = paramValueUi.replace("K", "").replace("k", "");
                }
                // A white balance value other than "Custom" reaches the camera exactly as given.
                camWbCustom.setValue(paramValue);
                sendCameraWbCustomCmd(camWbCustom);
                break;
            case CAMERA_STYLE:
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> camStyle = new CameraCmdData<>();
                camStyle.setType(CameraCmdModeEnum.CAMERA_STYLE);
                camStyle.setValue(PhotoStyleType.find(paramValue));
                sendCameraStyleCmd(camStyle);
                break;
            case CAMERA_STYLE_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustom = new CameraCmdData<>();
                camStyleCustom.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                camStyleCustom.setValue(PhotoStyleType.find(paramValue));
                sendCameraStyleCustomCmd(camStyleCustom);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustomSharpness = new CameraCmdData<>();
                camStyleCustomSharpness.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                // When the parameter equals the item key itself, nothing is sent to the camera.
                // The row is marked selected, the parameter list is refreshed, sharpness is
                // recorded as the current custom style type, and the method returns.
                if (paramValue.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> sharpnessParamList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : sharpnessParamList) {
                        // Compares by identity, so only the exact object passed in is marked
                        // selected. If it is not in the state manager's list, every row there ends
                        // up deselected.
                        if (cameraSetData2 == cameraSetData) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(sharpnessParamList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);

                    return;
                }
                camStyleCustomSharpness.setValue(paramValue);
                sendCameraStyleCustomCmd(camStyleCustomSharpness);

                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustomSaturation = new CameraCmdData<>();
                camStyleCustomSaturation.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                // Same handling as sharpness. The item key alone selects the saturation row and
                // sends no value.
                if (paramValue.equals("camera_style_custom_cmd_saturation")) {
                    List<CameraSettingData> saturationList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : saturationList) {
                        if (cameraSetData2 == cameraSetData) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(saturationList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);

                    return;
                }
                camStyleCustomSaturation.setValue(paramValue);
                sendCameraStyleCustomCmd(camStyleCustomSaturation);

                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustomContrast = new CameraCmdData<>();
                camStyleCustomContrast.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                // Same handling as sharpness. The item key alone selects the contrast row and
                // sends no value.
                if (paramValue.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> contrastList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : contrastList) {
                        if (cameraSetData2 == cameraSetData) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(contrastList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);

                    return;
                }
                camStyleCustomContrast.setValue(paramValue);
                sendCameraStyleCustomCmd(camStyleCustomContrast);

                break;
            case PANORAMIC_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> panoramicPicFormat = new CameraCmdData<>();
                panoramicPicFormat.setType(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                panoramicPicFormat.setValue(PhotoFormat.find(paramValue));
                // The second argument is passed as true here, as it is for the plain photo format
                // command.
                sendPanoramicPicFormat(panoramicPicFormat, true);
                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> digitalZoom = new CameraCmdData<>();
                digitalZoom.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                // parseInt throws NumberFormatException on an empty or non-numeric zoom value, so
                // nothing is sent.
                digitalZoom.setValue(Integer.parseInt(paramValue));
                sendCameraDigitalZoomCmd(digitalZoom);
                break;
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> gimbalAngle = new CameraCmdData<>();
                gimbalAngle.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                // The gimbal angle is passed on as the raw string, without parsing.
                gimbalAngle.setValue(paramValue);
                sendGimbalCmd(gimbalAngle);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormat = new CameraCmdData<>();
                photoFormat.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormat.setValue(PhotoFormat.find(paramValue));
                sendPhotoFormatCmd(photoFormat, true);
                break;
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSize = new CameraCmdData<>();
                photoSize.setType(CameraCmdModeEnum.PHOTO_SIZE);
                photoSize.setValue(PhotoAspectRatio.find(paramValue, CameraProduct.XT706));
                sendPhotoSizeCmd(photoSize);
                break;
            case PHOTO_MODE:
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoMode = new CameraCmdData<>();
                photoMode.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoMode.setValue(MediaMode.find(paramValue));
                sendPhotoModeCmd(photoMode);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> photoBurstCount = new CameraCmdData<>();
                photoBurstCount.setType(CameraCmdModeEnum.PHOTO_BURST);
                PhotoBurstCount burstCount = PhotoBurstCount.find(paramValue);
                // A parameter that does not match a burst count falls back to the count held by
                // the state manager.
                if (burstCount == PhotoBurstCount.UNKNOWN) {
                    burstCount = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                photoBurstCount.setValue(burstCount);
                sendPhotoBurstCmd(photoBurstCount);
                // Choosing a burst count also switches the photo mode to BURST. The count command
                // is issued before the mode command.
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeBurst = new CameraCmdData<>();
                photoModeBurst.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeBurst.setValue(MediaMode.BURST);
                sendPhotoModeCmd(photoModeBurst);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> photoAEBCount = new CameraCmdData<>();
                photoAEBCount.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount aebCount = PhotoAEBCount.find(paramValue);
                // A parameter that does not match an AEB count falls back to the count held by the
                // state manager.
                if (aebCount == PhotoAEBCount.UNKNOWN) {
                    aebCount = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                photoAEBCount.setValue(aebCount);
                sendPhotoAEBCmd(photoAEBCount);

                // Choosing an AEB count also switches the photo mode to AEB, after the count
                // command is issued.
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeAEB = new CameraCmdData<>();
                photoModeAEB.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeAEB.setValue(MediaMode.AEB);
                sendPhotoModeCmd(photoModeAEB);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> photoTimelapseInterval = new CameraCmdData<>();
                photoTimelapseInterval.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval timeCount = PhotoTimelapseInterval.find(paramValue);
                // A parameter that does not match an interval falls back to the interval held by
                // the state manager.
                if (timeCount == PhotoTimelapseInterval.UNKNOWN) {
                    timeCount = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                photoTimelapseInterval.setValue(timeCount);
                sendPhotoTimelapseCmd(photoTimelapseInterval);

                // Choosing an interval also switches the photo mode to TIMELAPSE, after the
                // interval command is issued.
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeTimelapse = new CameraCmdData<>();
                photoModeTimelapse.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeTimelapse.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(photoModeTimelapse);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> timelapsePhotoFormat = new CameraCmdData<>();
                timelapsePhotoFormat.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                timelapsePhotoFormat.setValue(RawFormat.find(paramValue));
                sendTimelapsePhotoFormatCmd(timelapsePhotoFormat);
                break;
            case IR_COLOR:
                CameraCmdData<CameraCmdModeEnum, IrColor> irColor = new CameraCmdData<>();
                irColor.setType(CameraCmdModeEnum.IR_COLOR);
                irColor.setValue(IrColor.find(paramValue));
                sendIrColorCmd(irColor);
                break;
            case CAMERA_PIV:
                // Only the exact string "Manual" selects manual mode. Anything else, including
                // null or empty, takes the auto and interval branch.
                if (TextUtils.equals(paramValue, "Manual")) {
                    CameraCmdData<CameraCmdModeEnum, Object> pivData = new CameraCmdData<>();
                    pivData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivData.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivData);
                } else {
                    // Auto is sent only when the stored mode is not already Auto. The interval
                    // command is sent in every case after it.
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivAuto = new CameraCmdData<>();
                        pivAuto.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivAuto.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivAuto);
                    }
                    CameraCmdData<CameraCmdModeEnum, Object> pivTimeLap = new CameraCmdData<>();
                    pivTimeLap.setType(CameraCmdModeEnum.CAMERA_PIV);
                    // An empty parameter leaves the value unset, and the command is still sent. A
                    // non-numeric parameter makes parseInt throw NumberFormatException before
                    // anything in this branch is sent.
                    if (!TextUtils.isEmpty(paramValue)) {
                        pivTimeLap.setValue(VideoSnapshotTimelapseInterval.find(Integer.parseInt(paramValue)));
                    }
                    sendCameraPivCmd(pivTimeLap);
                }
                break;
            case SUPER_FEEL:
                CameraCmdData<CameraCmdModeEnum, SuperFeel> superFeel = new CameraCmdData<>();
                superFeel.setType(CameraCmdModeEnum.SUPER_FEEL);
                // Only the exact string form of CLOSE's value turns the feature off. Every other
                // parameter, including null or empty, turns it on.
                if (TextUtils.equals(String.valueOf(SuperFeel.CLOSE.getValue()), paramValue)) {
                    superFeel.setValue(SuperFeel.CLOSE);
                } else {
                    superFeel.setValue(SuperFeel.OPEN);
                }
                setSuperFeel(superFeel);
        }
    }

    /**
     * timelapse delay shoot raw data
     * @param photoFormat
     */
    private void sendTimelapsePhotoFormatCmd(final CameraCmdData<CameraCmdModeEnum, RawFormat> photoFormat) {
        final CameraCmdModeEnum type = photoFormat.getType();
        final RawFormat rawFormat = photoFormat.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setMotionDelayShotKeepPhoto(rawFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A false result skips the modes update, but the parameter list below is still
                // refreshed.
                if(aBoolean) {
                    List<CameraSettingData> motionDelayShootKeepRawList = XT709ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData data : motionDelayShootKeepRawList) {
                        // The first resource entry whose parameter maps to the same RawFormat
                        // supplies both the label and the parameter.
                        if (rawFormat == RawFormat.find(data.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            // An index outside the modes list returns from onNext. That also skips
                            // the parameter list refresh at the end.
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }

                            // Label and parameter come from the same resource entry, so the modes
                            // row shows what was actually set.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());

                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // type is TIMELAPSE_PHOTO_FORMAT, fixed when the command was built.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }


}
