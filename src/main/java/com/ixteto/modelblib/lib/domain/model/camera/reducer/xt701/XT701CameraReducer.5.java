package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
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
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for the XT701 camera. It turns a chosen setting item into a typed command and sends it
 * through the Rx camera. After success it writes the applied value back into the state manager's
 * mode data and refreshes the UI.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {
    private RxIxtetoXT701 rxXt701Camera;
    private IxtetoGimbal ixtetoGimbal;
    protected CameraStateManager mCameraStateManager;

    /**
     * Dispatches on the CameraCmdModeEnum found from the item name. Each case parses the string
     * parameter with the find method of its value type. Types without a case do nothing.
     */
    public void setCameraParam(CameraSettingData cameraSettingData) {
        String parameter = cameraSettingData.getParameter();
        CameraCmdModeEnum type = CameraCmdModeEnum.find(cameraSettingData.getItem());
        switch (type) {
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandardData = new CameraCmdData<>();
                videoStandardData.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandardData.setValue(VideoStandard.find(parameter));
                sendVideoStandCmd(videoStandardData);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatData = new CameraCmdData<>();
                videoFormatData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatData.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmd(videoFormatData);
                break;
            case VIDEO_RESOLUTION:
                IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " VIDEO_RESOLUTION");
                CameraCmdData<CameraCmdModeEnum, VideoResolution> vidResCmdData = new CameraCmdData<>();
                vidResCmdData.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                vidResCmdData.setValue(VideoResolution.find(parameter));
                sendVideoResolutionCmd(vidResCmdData);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFpsData = new CameraCmdData<>();
                videoFpsData.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFpsData.setValue(VideoFps.find(parameter));
                sendVideoFrameRateCmd(videoFpsData);
                break;
            case CAMERA_EXPOSURE_MODE:
                CameraCmdData<CameraCmdModeEnum, ExposureMode> exposureModeData = new CameraCmdData<>();
                exposureModeData.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                exposureModeData.setValue(ExposureMode.find(parameter));
                sendCameraExposureModeCmd(exposureModeData);
                break;
            case CAMERA_COLOR:
                CameraCmdData<CameraCmdModeEnum, ColorStyle> colorModeData = new CameraCmdData<>();
                colorModeData.setType(CameraCmdModeEnum.CAMERA_COLOR);
                colorModeData.setValue(ColorStyle.find(parameter));
                sendCameraColorCmd(colorModeData);
                break;
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeData = new CameraCmdData<>();
                photoSizeData.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // The product is passed so the string is matched against XT701 aspect ratios.
                photoSizeData.setValue(PhotoAspectRatio.find(parameter, CameraProduct.XT701));
                sendPhotoSizeCmd(photoSizeData);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatData = new CameraCmdData<>();
                photoFormatData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormatData.setValue(PhotoFormat.find(parameter));
                sendPhotoFormatCmd(photoFormatData, true);
                break;
            case PHOTO_MODE:
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeData = new CameraCmdData<>();
                photoModeData.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeData.setValue(MediaMode.find(parameter));
                sendPhotoModeCmd(photoModeData);
                break;
            case CAMERA_SHUTTER:
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> shutterSpeedData = new CameraCmdData<>();
                shutterSpeedData.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                shutterSpeedData.setValue(ShutterSpeed.find(parameter));
                sendCameraShutterCmd(shutterSpeedData);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> photoBurstData = new CameraCmdData<>();
                photoBurstData.setType(CameraCmdModeEnum.PHOTO_BURST);
                PhotoBurstCount photoBurst = PhotoBurstCount.find(parameter);
                // An unrecognized burst count falls back to the count held in the state manager.
                // This way the mode switch below always goes with a concrete count.
                if (photoBurst == PhotoBurstCount.UNKNOWN) {
                    photoBurst = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                photoBurstData.setValue(photoBurst);
                sendPhotoBurstCmd(photoBurstData);
                // The photo mode is set to BURST as its own command, sent after the count command.
                CameraCmdData<CameraCmdModeEnum, MediaMode> ppb = new CameraCmdData<>();
                ppb.setType(CameraCmdModeEnum.PHOTO_MODE);
                ppb.setValue(MediaMode.BURST);
                sendPhotoModeCmd(ppb);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> photoTimelapseData = new CameraCmdData<>();
                photoTimelapseData.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval pti = PhotoTimelapseInterval.find(parameter);
                // An unrecognized interval falls back to the state manager's time count before the
                // mode is switched to TIMELAPSE.
                if (pti == PhotoTimelapseInterval.UNKNOWN) {
                    pti = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                photoTimelapseData.setValue(pti);
                sendPhotoTimelapseCmd(photoTimelapseData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> ptl = new CameraCmdData<>();
                ptl.setType(CameraCmdModeEnum.PHOTO_MODE);
                ptl.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(ptl);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> photoAebData = new CameraCmdData<>();
                photoAebData.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount pac = PhotoAEBCount.find(parameter);
                // An unrecognized AEB count falls back to the state manager's value before the
                // mode is switched to AEB.
                if (pac == PhotoAEBCount.UNKNOWN) {
                    pac = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                photoAebData.setValue(pac);
                sendPhotoAEBCmd(photoAebData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> mode_ppaeb = new CameraCmdData<>();
                mode_ppaeb.setType(CameraCmdModeEnum.PHOTO_MODE);
                mode_ppaeb.setValue(MediaMode.AEB);
                sendPhotoModeCmd(mode_ppaeb);
                break;
            case CAMERA_AF:
                CameraCmdData<CameraCmdModeEnum, LensFocusMode> lensFocusModeData = new CameraCmdData<>();
                lensFocusModeData.setType(CameraCmdModeEnum.CAMERA_AF);
                lensFocusModeData.setValue(LensFocusMode.find(parameter));
                sendCameraAfCmd(lensFocusModeData);
                break;
            case CAMERA_ISO:
                CameraCmdData<CameraCmdModeEnum, CameraISO> cameraIsoData = new CameraCmdData<>();
                cameraIsoData.setType(CameraCmdModeEnum.CAMERA_ISO);
                cameraIsoData.setValue(CameraISO.find(parameter));
                sendCameraISOCmd(cameraIsoData);
                break;
            case CAMERA_EV:
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> exposureCompensationData = new CameraCmdData<>();
                exposureCompensationData.setType(CameraCmdModeEnum.CAMERA_EV);
                exposureCompensationData.setValue(ExposureCompensation.find(parameter));
                sendCameraEvCmd(exposureCompensationData);
                break;
            case CAMERA_WB:
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> whiteBalanceTypeData = new CameraCmdData<>();
                whiteBalanceTypeData.setType(CameraCmdModeEnum.CAMERA_WB);
                whiteBalanceTypeData.setValue(WhiteBalanceType.find(parameter));
                sendCameraWbCmd(whiteBalanceTypeData);
                break;
            case CAMERA_WB_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, String> customData = new CameraCmdData<>();
                customData.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String uiStr = cameraSettingData.getItemUiStr();
                // When "Custom" arrives with no UI string, no command is sent. The "Custom" entry
                // is marked selected, every other entry is cleared, and the list is redrawn.
                if (parameter.equals("Custom") && TextUtils.isEmpty(uiStr)) {
                    // no custom value yet: only mark "Custom" as selected in the list
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    // Selection is exclusive: exactly the "Custom" entry ends up selected.
                    for (CameraSettingData item : arList) {
                        if (item.getParameter().equals("Custom")) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    return;
                }
                // When a UI string is present, the temperature comes from it with "K" and "k"
                // removed, so "5500K" is sent as "5500". Any other parameter is sent unchanged.
                if (parameter.equals("Custom") && !TextUtils.isEmpty(uiStr)) {
                    parameter = uiStr.replace("K", "").replace("k", "");
                }
                customData.setValue(parameter);
                sendCameraWbCustomCmd(customData);

                break;
            case CAMERA_STYLE:
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> cameraStyleData = new CameraCmdData<>();
                cameraStyleData.setType(CameraCmdModeEnum.CAMERA_STYLE);
                cameraStyleData.setValue(PhotoStyleType.find(parameter));
                sendCameraStyleCmd(cameraStyleData);
                break;
            case CAMERA_STYLE_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomStyleData = new CameraCmdData<>();
                cameraCustomStyleData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                cameraCustomStyleData.setValue(PhotoStyleType.find(parameter));
                sendCameraStyleCustomCmd(cameraCustomStyleData);

                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomStyleSaturationData = new CameraCmdData<>();
                cameraCustomStyleSaturationData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                // A parameter equal to this key means the entry was tapped rather than given a
                // value. This entry alone is selected, by identity, and saturation is recorded as
                // the current custom style attribute. Nothing is sent.
                if (parameter.equals("camera_style_custom_cmd_saturation")) {//选中提示点击刷新列表
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData item : arList) {
                        if (item == cameraSettingData) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                    return;
                }
                cameraCustomStyleSaturationData.setValue(parameter);
                sendCameraStyleCustomCmd(cameraCustomStyleSaturationData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomSharpness = new CameraCmdData<>();
                cameraCustomSharpness.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                // Same select-only path as saturation, for sharpness. Only a real value reaches
                // the camera.
                if (parameter.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData item : arList) {
                        if (item == cameraSettingData) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                    return;
                }
                cameraCustomSharpness.setValue(parameter);
                sendCameraStyleCustomCmd(cameraCustomSharpness);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomContrast = new CameraCmdData<>();
                cameraCustomContrast.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                // Same select-only path as saturation, for contrast.
                if (parameter.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData item : arList) {
                        if (item == cameraSettingData) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                    return;
                }
                cameraCustomContrast.setValue(parameter);
                sendCameraStyleCustomCmd(cameraCustomContrast);
                break;
            case CAMERA_PIV:
                //auto manual 或者定时
                if (TextUtils.equals(parameter, "Manual")) {
                    CameraCmdData<CameraCmdModeEnum, Object> pivModeData = new CameraCmdData<>();
                    pivModeData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivModeData.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivModeData);
                } else {
                    // Any parameter other than "Manual" means timed Auto. Auto is sent first, and
                    // only if the state manager does not already report Auto. The interval is sent
                    // after it.
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivModeData = new CameraCmdData<>();
                        pivModeData.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivModeData.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivModeData);
                    }
                    CameraCmdData<CameraCmdModeEnum, Object> timePivModeData = new CameraCmdData<>();
                    timePivModeData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    // An empty parameter still sends the PIV command, but with no value set. A
                    // non-empty one must parse as an int, or NumberFormatException leaves this
                    // method.
                    if (!TextUtils.isEmpty(parameter)) {
                        timePivModeData.setValue(VideoSnapshotTimelapseInterval.find(Integer.parseInt(parameter)));
                    }
                    sendCameraPivCmd(timePivModeData);
                }

                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> zoomData = new CameraCmdData<>();
                zoomData.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                // The parameter must be an integer string. Otherwise NumberFormatException
                // propagates out of setCameraParam.
                int zdata = Integer.parseInt(parameter);
                zoomData.setValue(zdata);
                sendCameraDigitalZoomCmd(zoomData);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> timelapsePhotoFormat = new CameraCmdData<>();
                timelapsePhotoFormat.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                RawFormat rawFormat = RawFormat.find(parameter);
                timelapsePhotoFormat.setValue(rawFormat);
                sendTimelapsePhotoFormatCmd(timelapsePhotoFormat);
                break;
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> cmdData = new CameraCmdData<>();
                cmdData.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                cmdData.setValue(parameter);
                sendGimbalCmd(cmdData);
                break;
            case CAMERA_MF:
                CameraCmdData<CameraCmdModeEnum, Integer> cameraMf = new CameraCmdData<>();
                cameraMf.setType(CameraCmdModeEnum.CAMERA_AF);
                cameraMf.setValue(Integer.parseInt(parameter));
                sendCameraMfCmd(cameraMf);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the photo format kept during timelapse. The UI is updated from the result in onNext.
     */
    private void sendTimelapsePhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, RawFormat> data) {
        CameraCmdModeEnum type = data.getType();
        RawFormat value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setMotionDelayShotKeepPhoto(value);
            }

            @Override
            public void onNext(Boolean o) {
                // Only on success is the applied value copied into the TIMELAPSE_PHOTO_FORMAT
                // mode. The matching entry's parent UI string and parameter are used, and only the
                // first match is taken.
                if (o) {
                    List<CameraSettingData> timelapsePhotoFormatArList = XT706ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData item : timelapsePhotoFormatArList) {
                        if (value == RawFormat.find(item.getParameter())) {
                            int timelapsePhotoFormatIndex = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            // An index that is negative or past the end of the modes list returns
                            // at once. This also skips the parameter list refresh at the end of
                            // onNext.
                            if(timelapsePhotoFormatIndex < 0 || timelapsePhotoFormatIndex >= mCameraStateManager.getCameraModesData().size()){
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(timelapsePhotoFormatIndex).setParameterUiStr(item.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(timelapsePhotoFormatIndex).setParameter(item.getParameter());
                            notifyModesUI(timelapsePhotoFormatIndex);
                            break;
                        }
                    }
                }
                // This runs after a failed change as well, so the parameter list is redrawn from
                // state either way.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.execute();
    }

    /**
     * Mission variant. Only PHOTO_SIZE and VIDEO_FORMAT types are handled, and any other type is
     * ignored. The video format goes through the mission sender.
     */
    public void setCameraParamForMission(CameraSettingData cameraSettingData) {
        String parameter = cameraSettingData.getParameter();
        CameraCmdModeEnum type = CameraCmdModeEnum.find(cameraSettingData.getItem());
        switch (type) {
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeData = new CameraCmdData<>();
                photoSizeData.setType(CameraCmdModeEnum.PHOTO_SIZE);
                photoSizeData.setValue(PhotoAspectRatio.find(parameter, CameraProduct.XT701));
                sendPhotoSizeCmd(photoSizeData);
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatData = new CameraCmdData<>();
                videoFormatData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatData.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmdForMission(videoFormatData);
                break;
        }
    }

    /**
     * Only an EvoGimbal receives the angle, and other gimbal types are ignored. The value must be
     * an integer string.
     */
    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        String value = cmdData.getValue();
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(value), 2.1474836E9f, 2.1474836E9f);
        }
    }

    /**
     * Sends the video standard. On success it updates the VIDEO_STANDARD mode entry from the XT701
     * resource list.
     */
    private void sendVideoStandCmd(CameraCmdData<CameraCmdModeEnum, VideoStandard> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        VideoStandard value = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoStandard(value);
            }

            @Override
            public void onNext(Boolean o) {
                if (o) {
                    List<CameraSettingData> videoStandardArList = XT701ResoureUtil.getVideoStandard();
                    for (CameraSettingData item : videoStandardArList) {
                        // Entries whose parameter does not map to the sent standard are skipped.
                        // Only the first match updates the VIDEO_STANDARD mode.
                        if (value != VideoStandard.find(item.getParameter())) {
                            continue;
                        }
                        int videoStandardIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameterUiStr(item.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameter(item.getParameter());
                        notifyModesUI(videoStandardIndex);
                        break;
                    }

                    // The frame rate data is fetched again only after the standard was accepted.
                    getVideoFrame();
                }
                // This runs whether or not the camera accepted the change, so the list always
                // reflects the stored state.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.execute();
    }

}
