package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.CameraAperture;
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
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import io.reactivex.Observable;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a camera setting picked in the UI into XT705 camera commands, and updates the shared
 * setting state held by mCameraStateManager.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {
    private RxIxtetoXT705 rxXt705Camera;
    protected CameraStateManager mCameraStateManager;

    /**
     * Dispatches on the item's command mode. Each branch wraps the parsed parameter in a
     * CameraCmdData tagged with its mode. Modes with no case fall to default and send nothing. The
     * parameter string must be non-null for the branches that call value.equals, and numeric for
     * those that call Integer.parseInt. Otherwise the NullPointerException or
     * NumberFormatException leaves this method.
     */
    public void setCameraParam(CameraSettingData data) {
        String value = data.getParameter();
        CameraCmdModeEnum cmdMode = CameraCmdModeEnum.find(data.getItem());
        switch (cmdMode) {
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandardCameraCmdData=new CameraCmdData<>();
                videoStandardCameraCmdData.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandardCameraCmdData.setValue(VideoStandard.find(value));
                sendVideoStandCmd(videoStandardCameraCmdData);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCameraCmdData=new CameraCmdData<>();
                videoFormatCameraCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatCameraCmdData.setValue(VideoFormat.find(value));
                sendVideoFormatCmd(videoFormatCameraCmdData);
                break;
            case VIDEO_RESOLUTION:
                CameraCmdData<CameraCmdModeEnum, VideoResolution> videoResolutionCameraCmdData=new CameraCmdData<>();
                videoResolutionCameraCmdData.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                videoResolutionCameraCmdData.setValue(VideoResolution.find(value));
                sendVideoResolutionCmd(videoResolutionCameraCmdData);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFpsCameraCmdData=new CameraCmdData<>();
                videoFpsCameraCmdData.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFpsCameraCmdData.setValue(VideoFps.find(value));
                sendVideoFrameRateCmd(videoFpsCameraCmdData);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatCameraCmdData=new CameraCmdData<>();
                photoFormatCameraCmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormatCameraCmdData.setValue(PhotoFormat.find(value));
                sendPhotoFormatCmd(photoFormatCameraCmdData, true);
                break;
            case PHOTO_MODE://连拍 定时拍 aeb
                CameraCmdData<CameraCmdModeEnum, MediaMode> mediaModeCameraCmdData=new CameraCmdData<>();
                mediaModeCameraCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mediaModeCameraCmdData.setValue(MediaMode.find(value));
                sendPhotoModeCmd(mediaModeCameraCmdData);
                break;
            case CAMERA_COLOR://原色 自然
                CameraCmdData<CameraCmdModeEnum, ColorStyle> cameraCmdData=new CameraCmdData<>();
                cameraCmdData.setType(CameraCmdModeEnum.CAMERA_COLOR);
                cameraCmdData.setValue(ColorStyle.find(value));
                sendCameraColorCmd(cameraCmdData);
                break;
            case CAMERA_MF://镜头控制
                CameraCmdData<CameraCmdModeEnum, Integer> cameraMfCmdData=new CameraCmdData<>();
                // This case is tagged CAMERA_AF, not CAMERA_MF. Its value is the integer parsed
                // from the parameter.
                cameraMfCmdData.setType(CameraCmdModeEnum.CAMERA_AF);
                cameraMfCmdData.setValue(Integer.parseInt(value));
                sendCameraMfCmd(cameraMfCmdData);
                break;
            case CAMERA_AF://镜头控制
                CameraCmdData<CameraCmdModeEnum, LensFocusMode> lensFocusModeCmdData=new CameraCmdData<>();
                lensFocusModeCmdData.setType(CameraCmdModeEnum.CAMERA_AF);
                lensFocusModeCmdData.setValue(LensFocusMode.find(value));
                sendCameraAfCmd(lensFocusModeCmdData);
                break;
            case CAMERA_APERTURE://光圈
                CameraCmdData<CameraCmdModeEnum, CameraAperture> cameraApertureCmdData=new CameraCmdData<>();
                cameraApertureCmdData.setType(CameraCmdModeEnum.CAMERA_APERTURE);
                cameraApertureCmdData.setValue(CameraAperture.find(value));
                sendCameraApertureCmd(cameraApertureCmdData);
                break;
            case CAMERA_SHUTTER://快门
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> shutterSpeedCmdData=new CameraCmdData<>();
                shutterSpeedCmdData.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                shutterSpeedCmdData.setValue(ShutterSpeed.find(value));
                sendCameraShutterCmd(shutterSpeedCmdData);
                break;
            case CAMERA_ISO_MODE://ISO模式
                CameraCmdData<CameraCmdModeEnum, ISOMode> isoModeCmdData=new CameraCmdData<>();
                isoModeCmdData.setType(CameraCmdModeEnum.CAMERA_ISO_MODE);
                isoModeCmdData.setValue(ISOMode.find(value));
                sendCameraISOModeCmd(isoModeCmdData);
                break;
            case CAMERA_ISO://ISO值
                CameraCmdData<CameraCmdModeEnum, CameraISO> cameraISOModeCmdData=new CameraCmdData<>();
                cameraISOModeCmdData.setType(CameraCmdModeEnum.CAMERA_ISO);
                cameraISOModeCmdData.setValue(CameraISO.find(value));
                sendCameraISOCmd(cameraISOModeCmdData);
                break;
            case CAMERA_EV://ev
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> exposureCompensationCmdData=new CameraCmdData<>();
                exposureCompensationCmdData.setType(CameraCmdModeEnum.CAMERA_EV);
                exposureCompensationCmdData.setValue(ExposureCompensation.find(value));
                sendCameraEvCmd(exposureCompensationCmdData);
                break;
            case CAMERA_EXPOSURE_MODE://曝光模式
                CameraCmdData<CameraCmdModeEnum, ExposureMode> cameraExposureModeCmdData=new CameraCmdData<>();
                cameraExposureModeCmdData.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                cameraExposureModeCmdData.setValue(ExposureMode.find(value));
                sendCameraExposureModeCmd(cameraExposureModeCmdData);
                break;
            case PHOTO_SIZE://画幅比例
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cameraPhotoSizeCmdData=new CameraCmdData<>();
                cameraPhotoSizeCmdData.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // The aspect ratio lookup is keyed by product, so the same string can map
                // differently on other cameras.
                cameraPhotoSizeCmdData.setValue(PhotoAspectRatio.find(value, CameraProduct.XT705));
                sendPhotoSizeCmd(cameraPhotoSizeCmdData);
                break;
            case CAMERA_WB://白平衡
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> whiteBalanceTypeCmdData=new CameraCmdData<>();
                whiteBalanceTypeCmdData.setType(CameraCmdModeEnum.CAMERA_WB);
                whiteBalanceTypeCmdData.setValue(WhiteBalanceType.find(value));
                sendCameraWbCmd(whiteBalanceTypeCmdData);
                break;
            case CAMERA_WB_CUSTOM://自定义白平衡
                CameraCmdData<CameraCmdModeEnum, String> whiteBalanceCusCmdData=new CameraCmdData<>();
                whiteBalanceCusCmdData.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String uiStr = data.getItemUiStr();
                // An empty UI string falls back to "5500K", so picking "Custom" with no UI text
                // sends "5500".
                if (TextUtils.isEmpty(uiStr)) {
                    uiStr = "5500K";
                }
                // This branch marks the "Custom" entry selected without sending a command, and
                // returns before the white balance is sent.
                if (value.equals("Custom") && TextUtils.isEmpty(uiStr)) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting.getParameter().equals("Custom")) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    return;
                }
                // Only "K" and "k" are removed, so "5500K" is sent as "5500". Any other text in
                // the UI string is passed through unchanged. Non-custom values are sent as given.
                value = value.equals("Custom") ? uiStr.replace("K", "").replace("k", "") : value;
                whiteBalanceCusCmdData.setValue(value);
                sendCameraWbCustomCmd(whiteBalanceCusCmdData);
                break;
            case CAMERA_STYLE://风格
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> photoStyleTypeCmdData=new CameraCmdData<>();
                photoStyleTypeCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE);
                photoStyleTypeCmdData.setValue(PhotoStyleType.find(value));
                sendCameraStyleCmd(photoStyleTypeCmdData);
                break;
            case CAMERA_STYLE_CUSTOM://自定义
                CameraCmdData<CameraCmdModeEnum, Object> cameraStyleCustomCmdData=new CameraCmdData<>();
                cameraStyleCustomCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);

                cameraStyleCustomCmdData.setValue(PhotoStyleType.find(value));
                sendCameraStyleCustomCmd(cameraStyleCustomCmdData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION://色彩饱和度
                CameraCmdData<CameraCmdModeEnum, Object> customCmdSaturationCmdData=new CameraCmdData<>();
                customCmdSaturationCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);

                // When the value equals this item's own key, the user picked the saturation entry
                // rather than a level. The entry is marked selected and made the current custom
                // style field, and no command is sent. Selection compares by identity, so only
                // this exact data object is marked, and an equal copy is not.
                if (value.equals("camera_style_custom_cmd_saturation")) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting == data) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                    return;
                }

                customCmdSaturationCmdData.setValue(value);
                sendCameraStyleCustomCmd(customCmdSaturationCmdData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST://色彩比较度
                CameraCmdData<CameraCmdModeEnum, Object> customCmdContrastCmdData=new CameraCmdData<>();
                customCmdContrastCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);

                // Same as saturation: the key string selects the contrast entry and sends nothing,
                // and any other value is sent as the contrast level.
                if (value.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting == data) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                    return;
                }
                customCmdContrastCmdData.setValue(value);
                sendCameraStyleCustomCmd(customCmdContrastCmdData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS://色彩锐度
                CameraCmdData<CameraCmdModeEnum, Object> customCmdSharpnessCmdData=new CameraCmdData<>();
                customCmdSharpnessCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                // Same as saturation: the key string selects the sharpness entry and sends
                // nothing, and any other value is sent as the sharpness level.
                if (value.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting == data) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                    return;
                }
                customCmdSharpnessCmdData.setValue(value);
                sendCameraStyleCustomCmd(customCmdSharpnessCmdData);
                break;
            case PANORAMIC_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatP4pCmdData=new CameraCmdData<>();
                photoFormatP4pCmdData.setType(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                photoFormatP4pCmdData.setValue(PhotoFormat.find(value));
                sendPanoramicPhotoFormatCmd(photoFormatP4pCmdData, true);
                break;
            case SUPER_FEEL:
                CameraCmdData<CameraCmdModeEnum, SuperFeel> superFeelCmdData=new CameraCmdData<>();
                superFeelCmdData.setType(CameraCmdModeEnum.SUPER_FEEL);
                // Only the exact string form of CLOSE's value turns the feature off. Any other
                // value, including an empty or null one, sends OPEN.
                if (TextUtils.equals(String.valueOf(SuperFeel.CLOSE.getValue()), value)) {
                    superFeelCmdData.setValue(SuperFeel.CLOSE);
                } else {
                    superFeelCmdData.setValue(SuperFeel.OPEN);
                }
                setSuperFeel(superFeelCmdData);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> photoBurstCountCmdData=new CameraCmdData<>();
                photoBurstCountCmdData.setType(CameraCmdModeEnum.PHOTO_BURST);
                PhotoBurstCount pcount = PhotoBurstCount.find(value);
                // A value that does not parse falls back to the burst count already stored in the
                // state manager. The count command is issued before the mode is switched to BURST.
                if (pcount == PhotoBurstCount.UNKNOWN) {
                    pcount = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                photoBurstCountCmdData.setValue(pcount);
                sendPhotoBurstCmd(photoBurstCountCmdData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> mmCameraCmdData=new CameraCmdData<>();
                mmCameraCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mmCameraCmdData.setValue(MediaMode.BURST);
                sendPhotoModeCmd(mmCameraCmdData);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> photoTimelapseIntervalCmdData=new CameraCmdData<>();
                photoTimelapseIntervalCmdData.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval interval = PhotoTimelapseInterval.find(value);
                // An unparsable interval falls back to the stored time count. The interval command
                // is issued before the mode is switched to TIMELAPSE.
                if (interval == PhotoTimelapseInterval.UNKNOWN) {
                    interval = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                photoTimelapseIntervalCmdData.setValue(interval);
                sendPhotoTimelapseCmd(photoTimelapseIntervalCmdData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> mmCameraCmdMediaModeData=new CameraCmdData<>();
                mmCameraCmdMediaModeData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mmCameraCmdMediaModeData.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(mmCameraCmdMediaModeData);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> photoAEBCountCmdData=new CameraCmdData<>();
                photoAEBCountCmdData.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount aebCount = PhotoAEBCount.find(value);
                // An unparsable AEB count falls back to the stored count. The count command is
                // issued before the mode is switched to AEB.
                if (aebCount == PhotoAEBCount.UNKNOWN) {
                    aebCount = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                photoAEBCountCmdData.setValue(aebCount);
                sendPhotoAEBCmd(photoAEBCountCmdData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> mediaModeCameraCmdDataPTS=new CameraCmdData<>();
                mediaModeCameraCmdDataPTS.setType(CameraCmdModeEnum.PHOTO_MODE);
                mediaModeCameraCmdDataPTS.setValue(MediaMode.AEB);
                sendPhotoModeCmd(mediaModeCameraCmdDataPTS);
                break;
            case CAMERA_PIV:
                // Manual is matched by enum name. Every other value is read as a snapshot interval
                // in Auto mode.
                if (TextUtils.equals(value, PIVMode.Manual.name())) {
                    CameraCmdData<CameraCmdModeEnum, Object> pivCmdData=new CameraCmdData<>();
                    pivCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivCmdData.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivCmdData);
               } else {
                    // The switch to Auto is sent only when the stored PIV mode is not already
                    // Auto. The interval command below is sent in either case.
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivCmdData=new CameraCmdData<>();
                        pivCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivCmdData.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivCmdData);
                    }

                    CameraCmdData<CameraCmdModeEnum, Object> pivModeCameraCmdData=new CameraCmdData<>();
                    pivModeCameraCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    // An empty value still sends a CAMERA_PIV command, but with no value set. A
                    // non-empty value must be an integer.
                    if (!TextUtils.isEmpty(value)) {
                        VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = VideoSnapshotTimelapseInterval.find(Integer.parseInt(value));
                        pivModeCameraCmdData.setValue(videoSnapshotTimelapseInterval);
                    }

                    sendCameraPivCmd(pivModeCameraCmdData);
                }
                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> zoomCameraCmdData=new CameraCmdData<>();
                zoomCameraCmdData.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                // The zoom value is parsed as a plain integer, and non-numeric text throws here.
                zoomCameraCmdData.setValue(Integer.parseInt(value));
                sendCameraDigitalZoomCmd(zoomCameraCmdData);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> photoFormatTimelapseCmdData=new CameraCmdData<>();
                photoFormatTimelapseCmdData.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                photoFormatTimelapseCmdData.setValue(RawFormat.find(value));
                sendTimelapsePhotoFormatCmd(photoFormatTimelapseCmdData);
                break;
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> gimbalCmdData=new CameraCmdData<>();
                gimbalCmdData.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                gimbalCmdData.setValue(value);
                sendGimbalCmd(gimbalCmdData);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the timelapse keep-photo format. On success it copies the matching format entry into
     * the timelapse row of the modes list and refreshes that row.
     */
    private void sendTimelapsePhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, RawFormat> data) {
        CameraCmdModeEnum type = data.getType();
        RawFormat value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setMotionDelayShotKeepPhoto(value);
            }

            @Override
            public void onNext(Boolean data) {
                if (data) {
                    // The matching entry comes from the XT706 resource list, so a format value
                    // must appear there for the mode row to update.
                    List<CameraSettingData> photoList = XT706ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData cameraSettingData : photoList) {
                        RawFormat format = RawFormat.find(cameraSettingData.getParameter());
                        // Formats are compared by identity after parsing each entry's parameter.
                        // The first match wins, and the loop stops.
                        if (value == format) {
                            int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                // This return leaves onNext entirely, so the notifyModeParaUI call
                                // at the end is skipped when the modes index is out of range.
                                return;
                            }
                            // The row label takes the entry's parent UI string, while the stored
                            // parameter takes the entry's own parameter.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // This runs whether the camera reported success or not, and whether or not a
                // matching format entry was found. The parameter list is refreshed in every case
                // except the early return above.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }
}
