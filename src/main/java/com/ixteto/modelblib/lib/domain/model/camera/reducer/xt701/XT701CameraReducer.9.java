package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import android.content.Context;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT701.XT701StateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * XT701 reducer that mirrors camera settings into the modes list of mCameraStateManager. Each
 * entry is found with getModesIndex, and every write is guarded by a range check, since the index
 * may be negative or past the end.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {

    private ModuleType moduleType = ModuleType.CAMERA;

    private IxtetoXT701 ixtetoCamera;
    private RxIxtetoXT701 rxXt701Camera;


    private XT701StateInfo xt701StateInfo;

    protected ApplicationState applicationState;
    protected CameraStateManager mCameraStateManager;


    /**
     * Sets the AEB count. On success it marks the photo-mode entry as AEB, with the count as its
     * parent label.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> cmdData) {
        final CameraCmdModeEnum modeEnum = cmdData.getType();
        final PhotoAEBCount aebCount = cmdData.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoAEBCount(aebCount);
            }

            @Override
            public void onNext(Boolean value) {
                // Nothing is updated unless the first modes entry is "photo_size", not even the
                // final notifyModeParaUI and updateCameraPhotoVideoState calls. get(0) requires
                // the modes list to be non-empty.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (value) {
                    List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getPhotoAEB();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (PhotoAEBCount.find(item.getParameter()) == aebCount) {
                            // value20() must be a numeric string, or parseInt throws. For example,
                            // an AEB count of "3" sets the photo amount to 3.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(aebCount.value20()));
                            mCameraStateManager.setAebCount(aebCount.value20());
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            // Returning here exits onNext, so the mode-parameter notification and
                            // the state refresh below are skipped too.
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(aebCount.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Photo/video state is refreshed on failure as well as on success.
                updateCameraPhotoVideoState();
            }
        }.execute();
    }


    /**
     * Sets the photo format, then re-reads the timelapse interval and the media mode.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> cmdData, boolean isNotifyUi) {
        final CameraCmdModeEnum modeEnum = cmdData.getType();
        final PhotoFormat photoFormat = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    // applicationState changes only when the camera answers true.
                    applicationState.setPhotoFormat(photoFormat);
                    List<CameraSettingData> cameraSettingDataList = getPhotoFormat();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(item.getParameter(), photoFormat.value())) {
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);

                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                // These reads chain: timelapse interval first, then media mode. They run whatever
                // the Boolean result was, and a failure at either step is ignored, leaving the
                // earlier values in place. They can finish after the notifications below have
                // already fired.
                ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
                    @Override
                    public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                        mCameraStateManager.setTimeCount(photoTimelapseInterval.value20());
                        ixtetoCamera.getMediaMode(new CallbackWithOneParam<MediaMode>() {
                            @Override
                            public void onSuccess(MediaMode mediaMode) {
                                // getPhotoMode touches UI state, so it is posted to the UI thread
                                // from the SDK callback.
                                ThreadUtils.runOnUiThread(() -> getPhotoMode(mediaMode));
                            }

                            @Override
                            public void onFailure(IxtetoError error) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {

                    }
                });
                // isNotifyUi gates only the mode-parameter notification. The HDR UI is always
                // notified.
                if (isNotifyUi) {
                    notifyModeParaUI(modeEnum, mCameraStateManager.getCameraModeParaData(), false);
                }
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the photo aspect ratio and keeps the photo-size entry in step with it on success and on
     * failure.
     */
    private void sendPhotoSizeCmd(CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cmdData) {
        final CameraCmdModeEnum modeEnum = cmdData.getType();
        final PhotoAspectRatio photoAspectRatio = cmdData.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // The modes entry is updated here, before the command is sent, so the UI shows the
                // requested ratio at once. onError rolls it back from applicationState.
                IxtetoLog.d("photosizecmd_tag", "getPhotoAspectRatio " + applicationState.getPhotoAspectRatio().toFormat());
                IxtetoLog.d("photosizecmd_tag", "setAspectRatio " + photoAspectRatio.toFormat());
                if (mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    List<CameraSettingData> cameraSettingDataList = getPhotoSize();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(photoAspectRatio.value(applicationState.getCameraProductType()), item.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);

                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                // Unlike the other handlers, an out-of-range index here still
                                // sends the command. Only the local UI update is skipped.
                                return rxXt701Camera.setAspectRatio(photoAspectRatio);
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    return rxXt701Camera.setAspectRatio(photoAspectRatio);
                } else {
                    return rxXt701Camera.setAspectRatio(photoAspectRatio);
                }
            }

            @Override
            public void onNext(Boolean value) {
                applicationState.setPhotoAspectRatio(photoAspectRatio);
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                // Only the timelapse modules re-read video resolution and frame rate after the
                // aspect ratio changes.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                        @Override
                        public void onSuccess(VideoResolutionAndFps videoResolutionAndFps) {
                            ThreadUtils.runOnUiThread(() -> getVideoResolutionAndFps(videoResolutionAndFps));
                        }

                        @Override
                        public void onFailure(IxtetoError error) {

                        }
                    });
                }
                notifyModeParaUI(modeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    List<CameraSettingData> cameraSettingDataList = getPhotoSize();
                    for (CameraSettingData item : cameraSettingDataList) {
                        // applicationState still holds the previous ratio here, because onNext
                        // never stored the new one. The entry is restored from that value.
                        if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(applicationState.getCameraProductType()), item.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);

                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                notifyModeParaUI(modeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }
        }.execute();
    }


    /**
     * Shows Manual, or the matching automatic interval, in the PIV entry.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        mCameraStateManager.setPivMode(pivMode);
        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getCameraPiv();
        // The first entry's parameter is overwritten with the current PIV mode, so Manual matches
        // on the first pass. For Auto or Unknown that entry is skipped and only the interval
        // entries below can match.
        cameraSettingDataList.get(0).setParameter(pivMode.name());
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals(item.getParameter(), PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                // The parent UI string of the PIV entry holds the current encoding format.
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            } else {
                if (TextUtils.equals(item.getParameter(), PIVMode.Auto.name()) || TextUtils.equals(item.getParameter(), PIVMode.Unknown.name())) {
                    continue;
                }

                // Interval entries: match against the automatic PIV interval
                VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = xt701StateInfo.getAutoPIVTimelapseInterval();
                // The interval is stored on every non-Auto, non-Unknown entry, even when none of
                // them matches. It requires xt701StateInfo to be set.
                mCameraStateManager.setVideoSnapshotTimelapseInterval(videoSnapshotTimelapseInterval);
                // A null parameter is skipped before parseInt. A non-numeric one would throw
                // NumberFormatException.
                if (item.getParameter() == null || videoSnapshotTimelapseInterval.value() != Integer.parseInt(item.getParameter())) {
                    continue;
                }

                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);

                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }

                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getVideoFormat(VideoFormat videoFormat) {

        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getVideoFormat();
        // The index is checked once before the loop. If no resource entry matches, the modes entry
        // is left as it was.
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals(videoFormat.value(), item.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getVideoStand(VideoStandard videoStandard) {

        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getVideoStandard();
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals(videoStandard.value(), item.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoStandard.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Updates the resolution entry, then the frame-rate entry, from one camera reading.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps resolutionAndFps) {

        VideoResolution videoResolution = resolutionAndFps.resolution;
        VideoFps videoFps = resolutionAndFps.fps;
        /**
         * 视频参数 更新 分辨率
         */
        List<CameraSettingData> cameraSettingDataList = getVideoResolution();
        List<CameraSettingData> modesDataList = mCameraStateManager.getCameraModesData();
        for (CameraSettingData item : cameraSettingDataList) {
            // A bad resolution index returns from the whole method, so the frame-rate entry is not
            // updated either.
            if (TextUtils.equals(videoResolution.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);

                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                modesDataList.get(index).setParameterUiStr(item.getParentParameterUiStr());
                modesDataList.get(index).setParameter(videoResolution.value());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
        /**
         * 视频帧率
         */
        cameraSettingDataList = XT701ResoureUtil.getVideoFrameRate();
        for (CameraSettingData item : cameraSettingDataList) {
            // The frame rate is compared as text. For example, a value of 30 is matched against
            // the parameter "30".
            if (TextUtils.equals("" + videoFps.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                modesDataList.get(index).setParameterUiStr(item.getParameterUiStr());
                modesDataList.get(index).setParameter(videoFps.value());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
    }


    /**
     * Updates the focus mode entry and the manual focus UI.
     */
    private void getCameraAF(LensFocusMode lensFocusMode) {
        // UNKNOWN leaves both the focus entry and the manual-focus UI unchanged.
        if (lensFocusMode == LensFocusMode.UNKNOWN) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }

        // Continuous autofocus is stored with its own value but shown with the plain autofocus
        // label, so the UI text does not tell the two apart.
        if (lensFocusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());
        } else {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(lensFocusMode.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(lensFocusMode.value());
        }
        // In video media mode the photo/video status of the entry is not refreshed. The
        // manual-focus UI is updated in every mode.
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            setItemPhotoVideoStatus(index);
        }
        notifyCameraMfUI(lensFocusMode == LensFocusMode.MANUAL_FOCUS);
    }

    /**
     * 相机曝光模式
     */
    private void getCameraExposureMode(ExposureMode exposureMode) {

        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getCameraExposureMode();

        for (CameraSettingData item : cameraSettingDataList) {

            if (TextUtils.equals(exposureMode.value20(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(exposureMode.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * 相机白平衡
     */
    private void getCameraWB(WhiteBalance whiteBalance) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        int index;
        int colorTemperature = whiteBalance.colorTemperature;
        // The color temperature is stored before matching, so it is kept even when no
        // white-balance entry matches.
        mCameraStateManager.setColorTemperature(colorTemperature);
        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getCameraWB();
        for (CameraSettingData item : cameraSettingDataList) {

            if (TextUtils.equals(whiteBalance.type.value20(), item.getParameter())) {
                index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);

                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(item.getParameterUiIcon());

                // Custom white balance is recognised by its localized label. Its entry shows the
                // temperature, e.g. 5600 becomes "5600K". Every other type gets an empty string.
                if (TextUtils.equals(item.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorTemperature + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }

                break;
            }
        }
    }



}
