package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;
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
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

import io.reactivex.Observable;
import java.util.List;

/**
 * Turns camera setting items into commands for the XT706 camera and pushes the
 * resulting state updates to the UI.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {
    /**
     * Reactive handle through which every command in this class reaches the camera.
     */
    private RxIxtetoXT706 rxXt706Camera;
    /**
     * Holds the mode and parameter lists shown in the UI, plus the stored burst, timelapse, AEB
     * and PIV state used as fallbacks.
     */
    protected CameraStateManager mCameraStateManager;

    /**
     * Maps one setting row to a camera command, chosen by the row's item; the parameter string is
     * converted to the type that item needs. Items with no case here are ignored. Several cases
     * call equals on the parameter, so it must not be null for them.
     */
    public void setCameraParam(CameraSettingData cmdData) {
        log("setCameraParam: " + cmdData);
        String str = cmdData.getParameter();
        CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cmdData.getItem());
        switch (cameraCmdModeEnum) {
            case CAMERA_WB_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, String> cameraWbCustomCmdData = new CameraCmdData<>();
                cameraWbCustomCmdData.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String uiStr = cmdData.getItemUiStr();
                // A bare "Custom" with no UI string only marks the "Custom" row as selected and
                // refreshes the list, so the user can pick a temperature; no command goes to the
                // camera.
                if (str.equals("Custom") && TextUtils.isEmpty(uiStr)) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        if (value.getParameter().equals("Custom")) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                } else {
                    // A custom pick carries its temperature in the UI string, so both cases of "K"
                    // are stripped before sending; "5500K" is sent as "5500". Any other parameter
                    // is sent unchanged.
                    str = str.equals("Custom") && !TextUtils.isEmpty(uiStr) ?
                            uiStr.replace("K", "").replace("k", "") : str;
                    cameraWbCustomCmdData.setValue(str);
                    sendCameraWbCustomCmd(cameraWbCustomCmdData);
                }
                break;
            case CAMERA_STYLE:
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> styleCmd = new CameraCmdData<>();
                styleCmd.setType(CameraCmdModeEnum.CAMERA_STYLE);
                styleCmd.setValue(PhotoStyleType.find(str));
                sendCameraStyleCmd(styleCmd);
                break;
            case CAMERA_STYLE_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataStyleCustom = new CameraCmdData<>();
                cmdDataStyleCustom.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                cmdDataStyleCustom.setValue(PhotoStyleType.find(str));
                sendCameraStyleCustomCmd(cmdDataStyleCustom);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataSaturation = new CameraCmdData<>();
                cmdDataSaturation.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                // When the parameter equals the item's own key, the row acts as a selector: it is
                // highlighted, recorded as the current custom style type, and no command is sent.
                // Any other parameter is sent as the value.
                if (str.equals("camera_style_custom_cmd_saturation")) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        // The match is by identity, so only the exact object held in the state
                        // manager's list is highlighted; an equal copy leaves every row
                        // unselected.
                        if (value == cmdData) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                } else {
                    cmdDataSaturation.setValue(str);
                    sendCameraStyleCustomCmd(cmdDataSaturation);
                }
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataSharpness = new CameraCmdData<>();
                cmdDataSharpness.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                // Same selector rule as saturation, for sharpness.
                if (str.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        if (value == cmdData) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                } else {
                    cmdDataSharpness.setValue(str);
                    sendCameraStyleCustomCmd(cmdDataSharpness);
                }
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataContrast = new CameraCmdData<>();
                cmdDataContrast.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                // Same selector rule as saturation, for contrast.
                if (str.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        if (value == cmdData) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                } else {
                    cmdDataContrast.setValue(str);
                    sendCameraStyleCustomCmd(cmdDataContrast);
                }
                break;
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> mCameraCmdData = new CameraCmdData<>();
                mCameraCmdData.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                mCameraCmdData.setValue(str);
                sendGimbalCmd(mCameraCmdData);
                break;
            case IR_COLOR:
                CameraCmdData<CameraCmdModeEnum, IrColor> irColorCameraCmdData = new CameraCmdData<>();
                irColorCameraCmdData.setType(CameraCmdModeEnum.IR_COLOR);
                irColorCameraCmdData.setValue(IrColor.find(str));
                sendIrColorCmd(irColorCameraCmdData);
                break;
            case CAMERA_MF:
                CameraCmdData<CameraCmdModeEnum, Integer> mfCameraCmdData = new CameraCmdData<>();
                mfCameraCmdData.setType(CameraCmdModeEnum.CAMERA_AF);
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric
                // parameter, and nothing here catches it.
                int mfValue = Integer.parseInt(str);
                mfCameraCmdData.setValue(mfValue);
                sendCameraMfCmd(mfCameraCmdData);
                break;
            case CAMERA_AF:
                CameraCmdData<CameraCmdModeEnum, LensFocusMode> afCmd = new CameraCmdData<>();
                afCmd.setType(CameraCmdModeEnum.CAMERA_AF);
                afCmd.setValue(LensFocusMode.find(str));
                sendCameraAfCmd(afCmd);
                break;
            case CAMERA_EXPOSURE_MODE:
                CameraCmdData<CameraCmdModeEnum, ExposureMode> exposureModeCmd = new CameraCmdData<>();
                exposureModeCmd.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                exposureModeCmd.setValue(ExposureMode.find(str));
                sendCameraExposureModeCmd(exposureModeCmd);
                break;
            case CAMERA_EV:
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> evCmdData = new CameraCmdData<>();
                evCmdData.setType(CameraCmdModeEnum.CAMERA_EV);
                evCmdData.setValue(ExposureCompensation.find(str));
                sendCameraEvCmd(evCmdData);
                break;
            case CAMERA_ISO:
                CameraCmdData<CameraCmdModeEnum, CameraISO> isoCmd = new CameraCmdData<>();
                isoCmd.setType(CameraCmdModeEnum.CAMERA_ISO);
                isoCmd.setValue(CameraISO.find(str));
                sendCameraISOCmd(isoCmd);
                break;
            case CAMERA_SHUTTER:
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> camera = new CameraCmdData<>();
                camera.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                camera.setValue(ShutterSpeed.find(str));
                sendCameraShutterCmd(camera);
                break;
            case CAMERA_WB:
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> cmdData0WB = new CameraCmdData<>();
                cmdData0WB.setType(CameraCmdModeEnum.CAMERA_WB);
                cmdData0WB.setValue(WhiteBalanceType.find(str));
                sendCameraWbCmd(cmdData0WB);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> timelapsePhotoFormat = new CameraCmdData<>();
                timelapsePhotoFormat.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                RawFormat rawFormat = RawFormat.find(str);
                timelapsePhotoFormat.setValue(rawFormat);
                sendTimelapsePhotoFormatCmd(timelapsePhotoFormat);
                break;
            case CAMERA_COLOR:
                CameraCmdData<CameraCmdModeEnum, ColorStyle> cmdDataCamera = new CameraCmdData<>();
                cmdDataCamera.setType(CameraCmdModeEnum.CAMERA_COLOR);
                cmdDataCamera.setValue(ColorStyle.find(str));
                sendCameraColorCmd(cmdDataCamera);
                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> digitalZoomCmd = new CameraCmdData<>();
                digitalZoomCmd.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                // Same parse rule as manual focus: the zoom parameter must be a decimal integer.
                int zoom = Integer.parseInt(str);
                digitalZoomCmd.setValue(zoom);
                sendCameraDigitalZoomCmd(digitalZoomCmd);
                break;
            case PHOTO_MODE:
                CameraCmdData<CameraCmdModeEnum, MediaMode> mediaModeCmdData = new CameraCmdData<>();
                mediaModeCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mediaModeCmdData.setValue(MediaMode.find(str));
                sendPhotoModeCmd(mediaModeCmdData);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatCmdData = new CameraCmdData<>();
                photoFormatCmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormatCmdData.setValue(PhotoFormat.find(str));
                sendPhotoFormatCmd(photoFormatCmdData, true);
                break;
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeCmd = new CameraCmdData<>();
                photoSizeCmd.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // The aspect ratio lookup is keyed by product as well as string, so the XT706
                // table is used.
                PhotoAspectRatio value = PhotoAspectRatio.find(str, CameraProduct.XT706);
                photoSizeCmd.setValue(value);
                sendPhotoSizeCmd(photoSizeCmd);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> burstCmd = new CameraCmdData<>();
                burstCmd.setType(CameraCmdModeEnum.PHOTO_BURST);
                PhotoBurstCount photoBurstCount = PhotoBurstCount.find(str);
                // An unrecognised count falls back to the count held by the state manager, so the
                // mode switch below always carries some count.
                if (photoBurstCount == PhotoBurstCount.UNKNOWN) {
                    photoBurstCount = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                burstCmd.setValue(photoBurstCount);
                sendPhotoBurstCmd(burstCmd);
                // Choosing a burst count also switches the media mode to BURST. The count command
                // is sent before the mode command.
                CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData1 = new CameraCmdData<>();
                cmdData1.setType(CameraCmdModeEnum.PHOTO_MODE);
                cmdData1.setValue(MediaMode.BURST);
                sendPhotoModeCmd(cmdData1);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> timelapseCmd = new CameraCmdData<>();
                timelapseCmd.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval photoTimelapseInterval = PhotoTimelapseInterval.find(str);
                // Same fallback as burst, using the stored timelapse count.
                if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                    photoTimelapseInterval = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                timelapseCmd.setValue(photoTimelapseInterval);
                sendPhotoTimelapseCmd(timelapseCmd);
                // Choosing an interval also switches the media mode to TIMELAPSE, after the
                // interval command is sent.
                CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData2 = new CameraCmdData<>();
                cmdData2.setType(CameraCmdModeEnum.PHOTO_MODE);
                cmdData2.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(cmdData2);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> aebCmd = new CameraCmdData<>();
                aebCmd.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount photoAEBCount = PhotoAEBCount.find(str);
                // Same fallback as burst, using the stored AEB count.
                if (photoAEBCount == PhotoAEBCount.UNKNOWN) {
                    photoAEBCount = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                aebCmd.setValue(photoAEBCount);
                sendPhotoAEBCmd(aebCmd);
                // Choosing an AEB count also switches the media mode to AEB, after the count
                // command is sent.
                CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData3 = new CameraCmdData<>();
                cmdData3.setType(CameraCmdModeEnum.PHOTO_MODE);
                cmdData3.setValue(MediaMode.AEB);
                sendPhotoModeCmd(cmdData3);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCmdData = new CameraCmdData<>();
                videoFormatCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatCmdData.setValue(VideoFormat.find(str));
                sendVideoFormatCmd(videoFormatCmdData);
                break;
            case VIDEO_RESOLUTION:
                CameraCmdData<CameraCmdModeEnum, VideoResolution> videoResolutionCmdData = new CameraCmdData<>();
                videoResolutionCmdData.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                videoResolutionCmdData.setValue(VideoResolution.find(str));
                sendVideoResolutionCmd(videoResolutionCmdData);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFrameCmdData = new CameraCmdData<>();
                videoFrameCmdData.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFrameCmdData.setValue(VideoFps.find(str));
                sendVideoFrameRateCmd(videoFrameCmdData);
                break;
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandardCmd = new CameraCmdData<>();
                videoStandardCmd.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandardCmd.setValue(VideoStandard.find(str));
                sendVideoStandCmd(videoStandardCmd);
                break;
            case CAMERA_PIV:
                // TextUtils.equals accepts a null parameter, so a null value falls through to the
                // auto/timelapse branch.
                if (TextUtils.equals(str, "Manual")) { //要设置为manual的时候不用区分auto与timelapser发送一个命令即可
                    CameraCmdData<CameraCmdModeEnum, Object> pivCmd = new CameraCmdData<>();
                    pivCmd.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivCmd.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivCmd);
                } else { //要转成auto或timelapser模式
                    // Auto is sent first only when the stored mode is not already Auto. The
                    // interval command follows in both cases.
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivCmd1 = new CameraCmdData<>();
                        pivCmd1.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivCmd1.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivCmd1);
                    }
                    CameraCmdData<CameraCmdModeEnum, Object> pivCmd2 = new CameraCmdData<>();
                    pivCmd2.setType(CameraCmdModeEnum.CAMERA_PIV);
                    // A null or empty parameter leaves the second command without a value, and it
                    // is still sent. A non-empty parameter must parse as an integer, or parseInt
                    // throws.
                    if (!TextUtils.isEmpty(str)) {
                        int piv = Integer.parseInt(str);
                        VideoSnapshotTimelapseInterval pivInt = VideoSnapshotTimelapseInterval.find(piv);
                        pivCmd2.setValue(pivInt);
                    }
                    sendCameraPivCmd(pivCmd2);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Sends the raw format kept during timelapse shooting. On success, the matching resource row
     * supplies both the UI text and the parameter of the mode row, and only that row is redrawn.
     */
    private void sendTimelapsePhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, RawFormat> pTimelapsePhotoFormat) {
        CameraCmdModeEnum type = pTimelapsePhotoFormat.getType();
        final RawFormat rawFormat = pTimelapsePhotoFormat.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setMotionDelayShotKeepPhoto(rawFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The format table comes from the XT706 resource lists, not from the current
                    // parameter list.
                    List<CameraSettingData> list = XT706ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData cameraSettingData : list) {
                        // The first resource row whose parameter resolves to the sent format wins;
                        // later rows are not checked.
                        if (rawFormat == RawFormat.find(cameraSettingData.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            // an unknown mode index ends here without refreshing the parameter list
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            // The mode row shows the parent UI string, not the row's own UI
                            // string.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    // The parameter list is refreshed after success, and also when no resource row
                    // matched the sent format.
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                } else {
                    // On a false result the mode row is left as it was, and only the parameter
                    // list is refreshed.
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only passed to the base runnable; no list is refreshed on failure.
                super.onError(e);
            }
        }.execute();
    }

    /**
     * The mission path handles only photo size and video format; every other item is ignored.
     * Photo size uses the same sender as the interactive path, while video format uses a
     * mission-specific sender.
     */
    public void setCameraParamForMission(CameraSettingData cmdData) {
        {
            String str = cmdData.getParameter();
            CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cmdData.getItem());
            switch (cameraCmdModeEnum) {
                case PHOTO_SIZE:
                    CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeCmd = new CameraCmdData<>();
                    photoSizeCmd.setType(CameraCmdModeEnum.PHOTO_SIZE);
                    PhotoAspectRatio value = PhotoAspectRatio.find(str, CameraProduct.XT706);
                    photoSizeCmd.setValue(value);
                    sendPhotoSizeCmd(photoSizeCmd);
                    break;
                case VIDEO_FORMAT:
                    CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCmdData = new CameraCmdData<>();
                    videoFormatCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                    videoFormatCmdData.setValue(VideoFormat.find(str));
                    sendVideoFormatCmdForMission(videoFormatCmdData);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Unlike the interactive senders, the camera's answer is read and dropped here, and no setting
     * list or UI row is updated. Errors go only to the base runnable.
     */
    private void sendVideoFormatCmdForMission(CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCmdData) {
        final CameraCmdModeEnum type = videoFormatCmdData.getType();
        final VideoFormat videoFormat = videoFormatCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                value.booleanValue();
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }
}
