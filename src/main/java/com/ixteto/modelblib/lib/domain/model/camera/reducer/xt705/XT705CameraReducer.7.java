package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * Turns XT705 camera setting commands into RX camera calls. On success it updates the modes list
 * held by the camera state manager and notifies the views.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;
    private IxtetoXT705 ixtetoCamera;
    private RxIxtetoXT705 rxXt705Camera;

    private VideoResolutionAndFps resolutionAndFps;

    private IxtetoGimbal ixtetoGimbal;

    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Only photo size and video format are handled for missions; other items do nothing.
     */
    public void setCameraParamForMission(CameraSettingData cameraSettingData) {
        String parameter = cameraSettingData.getParameter();
        CameraCmdModeEnum ccme = CameraCmdModeEnum.find(cameraSettingData.getItem());
        switch (ccme) {
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cmd1 = new CameraCmdData<>();
                cmd1.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // The aspect ratio is resolved against the XT706 product.
                cmd1.setValue(PhotoAspectRatio.find(parameter, CameraProduct.XT706));
                sendPhotoSizeCmd(cmd1);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> cmd = new CameraCmdData<>();
                cmd.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                cmd.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmdForMission(cmd);
                break;
        }
    }

    /**
     * Reads the command value as a gimbal angle in whole units.
     */
    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> data) {
        CameraCmdModeEnum ccme = data.getType();
        String gimbleAngle = data.getValue();
        // The angle is applied only to an EvoGimbal; other gimbal types ignore the command. The
        // value must parse as an integer.
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(gimbleAngle), (float) Integer.MAX_VALUE, (float) Integer.MAX_VALUE);
        }
    }

    /**
     * Sets the video standard and, on success, marks the matching item in the modes list.
     */
    private void sendVideoStandCmd(final CameraCmdData<CameraCmdModeEnum, VideoStandard> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoStandard videoStandard = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoStandard(videoStandard);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoStandards = XT705ResoureUtil.getVideoStandard();
                    for (CameraSettingData itemData : videoStandards) {
                        VideoStandard vs = VideoStandard.find(itemData.getParameter());
                        if (videoStandard == vs) {
                            int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                            // When the modes list has no entry for this item, the loop keeps
                            // searching instead of stopping.
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(itemData.getParentParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(index).setParameter(itemData.getParameter());
                                notifyModesUI(index);
                                break;
                            }
                        }
                    }

                    // After the standard changes, the resolution and frame rate are read back from
                    // the camera so the modes list shows what it reports.
                    getVideoFrame();
                }
                // The parameter panel is refreshed whether the camera accepted the standard or
                // not.
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Reads the camera's current resolution and frame rate and copies them into the modes list.
     */
    private void getVideoFrame() {
        new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt705Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                String fps = videoResolutionAndFps.fps.value();
                List<CameraSettingData> videoFrameRates = CameraSettingUtil.getVideoFrameRate();
                for (CameraSettingData frameRate : videoFrameRates) {
                    if (TextUtils.equals(fps, frameRate.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(fps);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(frameRate.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                String resolution = videoResolutionAndFps.resolution.value();
                List<CameraSettingData> videoResolutions = getVideoResolution();
                for (CameraSettingData Resolution : videoResolutions) {
                    if (TextUtils.equals(resolution, Resolution.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(resolution);
                            // The resolution row shows the parent item's text, while the
                            // frame-rate row above shows the item's own text.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(Resolution.getParentParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
            }

            // Read failures are ignored, and the modes list keeps its previous values.
            @Override
            public void onError(Throwable throwable) {

            }
        }.execute();
    }

    /**
     * Sets either the PIV mode or the automatic PIV interval, depending on the command value's
     * type.
     */
    private void sendCameraPivCmd(final CameraCmdData<CameraCmdModeEnum, Object> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final Object value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The value must be either a PIVMode or a VideoSnapshotTimelapseInterval; any
                // other type fails the cast.
                return (value instanceof PIVMode) ? rxXt705Camera.setPIVMode((PIVMode) value) : rxXt705Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (value instanceof VideoSnapshotTimelapseInterval) {
                        VideoSnapshotTimelapseInterval itemValue = (VideoSnapshotTimelapseInterval) value;
                        mCameraStateManager.setVideoSnapshotTimelapseInterval(itemValue);
                        // Setting a snapshot interval implies automatic PIV, so the mode is stored
                        // as Auto as well.
                        mCameraStateManager.setPivMode(PIVMode.Auto);
                        List<CameraSettingData> pivs = XT705ResoureUtil.getCameraPiv();
                        for (CameraSettingData itemData : pivs) {
                            // The Manual item has a non-numeric parameter, and Integer.parseInt
                            // below would throw on it. Every other item must carry an integer
                            // interval.
                            if (TextUtils.equals(itemData.getParameter(), PIVMode.Manual.name())) {
                                continue;
                            }
                            VideoSnapshotTimelapseInterval value1 = VideoSnapshotTimelapseInterval.find(Integer.parseInt(itemData.getParameter()));
                            if (value1 == itemValue) {
                                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                    mCameraStateManager.getCameraModesData().get(index).setParameter(itemData.getParameter());
                                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(itemData.getParameterUiStr());
                                    notifyModesUI(index);
                                    break;
                                }
                            }
                        }
                        notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) value);

                        List<CameraSettingData> pivs = XT705ResoureUtil.getCameraPiv();
                        // The first list entry is the parent item and takes the mode name, so the
                        // list must not be empty.
                        CameraSettingData main = pivs.get(0);
                        main.setParameter(((PIVMode) value).name());
                        for (CameraSettingData itemData : pivs) {
                            if (TextUtils.equals(itemData.getParameter(), PIVMode.Manual.name())) {
                                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                    mCameraStateManager.getCameraModesData().get(index).setParameter(itemData.getParameter());
                                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(itemData.getParameterUiStr());
                                    notifyModesUI(index);
                                    break;
                                }
                            }
                        }

                        notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sends the chosen frame rate together with the resolution currently shown in the modes list.
     */
    private void sendVideoFrameRateCmd(final CameraCmdData<CameraCmdModeEnum, VideoFps> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoFps fps = data.getValue();
        int resolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        if (resolutionIndex >= 0 && resolutionIndex < mCameraStateManager.getCameraModesData().size()) {
            String resolution = mCameraStateManager.getCameraModesData().get(resolutionIndex).getParameter();
            // No separator is inserted here, so the pair string depends on fps.value() carrying
            // its own prefix.
            resolutionAndFps = VideoResolutionAndFps.create(resolution + fps.value());
            // The field resolutionAndFps, not a local, is read later in generateObservable and
            // onNext. Another resolution or frame-rate command before this one completes changes
            // what is sent and stored.
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt705Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        List<CameraSettingData> videoFrames = XT705ResoureUtil.getVideoFrameRate();

                        for (CameraSettingData data : videoFrames) {
                            VideoFps value = VideoFps.find(data.getParameter());
                            if (fps == value) {
                                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                                // Returning here leaves onNext entirely, so the application state,
                                // the state manager and the HDR view are not updated.
                                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                    return;
                                }
                                mCameraStateManager.getCameraModesData().get(index).setParameter(fps.value());
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                                notifyModesUI(index);
                                break;
                            }
                        }
                        // The resolution and rate pair is stored only after the camera accepts it.
                        applicationState.setVideoResolutionAndFps(resolutionAndFps);
                        mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                        notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                        notifyHdrUI();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }
            }.execute();
        } else {
            log("sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
        }
    }

    /**
     * Reads the encoder configuration into the application state.
     */
    private void getVideoEncoderConfiguration(){
        // Nothing is read while no rx camera is set.
        if (rxXt705Camera == null) {
            return;
        }
        new IOUiRunnable<VideoEncoderConfiguration>() {

            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt705Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration videoEncoderConfiguration) {
                applicationState.setEncodingFormat(videoEncoderConfiguration.getEncoding());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sets the video format and marks the matching item in the modes list.
     */
    private void sendVideoFormatCmd(final CameraCmdData<CameraCmdModeEnum, VideoFormat> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoFormat videoFormat = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (mCameraStateManager == null || mCameraStateManager.getCameraModesData() == null) {
                        return;
                    }
                    List<CameraSettingData> videoFormats = XT705ResoureUtil.getVideoFormat();
                    for (CameraSettingData data : videoFormats) {
                        VideoFormat format = VideoFormat.find(data.getParameter());
                        if (videoFormat == format) {
                            int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                            // Returning here skips the parameter panel refresh at the end of
                            // onNext.
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    private void sendVideoFormatCmdForMission(final CameraCmdData<CameraCmdModeEnum, VideoFormat> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoFormat value = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoFormat(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Chooses the frame rate to request with a new resolution. The rate already held in the
     * application state wins if this resolution supports it. Otherwise the highest rate listed for
     * the resolution is used. The result is 0 when no entry matches the resolution. For example,
     * with a current rate of 30 and entries of 24, 30 and 60, the result is 30; with entries of 24
     * and 60 it is 60.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFps, VideoResolution resolution) {
        int need = applicationState.getVideoResolutionAndFps().fps.fps();
        int result = 0;
        for (VideoResolutionAndFps item : videoResolutionAndFps) {
            if (item.resolution == resolution) {
                int value = item.fps.fps();
                // A match on the current rate overrides any larger rate seen before it and ends
                // the scan, so order in the array does not matter for that case.
                if (value == need) {
                    result = value;
                    break;
                }
                if (value > result) {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Sends the new resolution with a frame rate it supports, then updates the resolution and
     * frame-rate rows.
     */
    private void sendVideoResolutionCmd(final CameraCmdData<CameraCmdModeEnum, VideoResolution> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoResolution resolution = data.getValue();
        VideoResolutionAndFps[] videoResolutionAndFps = ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps();

        int maxFps = getFpsValue(videoResolutionAndFps, resolution);
        // Timelapse and orbit timelapse always request 25 fps whatever maxFps is; other modules
        // request the resolution value followed by "p" and maxFps, such as "p30" for a maxFps of
        // 30.
        if(moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE){
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p25");
        }else {
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + maxFps);
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoResolution = getVideoResolution();
                    int resolutionIndex = -1;
                    for (CameraSettingData data : videoResolution) {
                        VideoResolution value = VideoResolution.find(data.getParameter());
                        if (resolution == value) {
                            resolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                            // Returning here also skips the frame-rate update, the resolution
                            // notification and the encoder read below.
                            if (resolutionIndex < 0 || resolutionIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameter(resolution.value());
                            mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameterUiStr(data.getParentParameterUiStr());
                            break;
                        }
                    }
                    notifyModesUI(resolutionIndex);

                    List<CameraSettingData> videoFrames = XT705ResoureUtil.getVideoFrameRate();

                    int frameRateIndex = -1;
                    for (CameraSettingData data : videoFrames) {
                        // Frame-rate entries are keyed as "p" followed by the rate, so this
                        // matches maxFps, not the value that was requested.
                        if (TextUtils.equals(data.getParameter(), "p" + maxFps)) {
                            frameRateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                            if (frameRateIndex != -1 && frameRateIndex < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameter("p" + maxFps);
                                mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameterUiStr(data.getParameterUiStr());
                            }
                            break;
                        }
                    }
                    notifyModesUI(frameRateIndex);
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    // Other presenters are told the resolution changed only when the camera
                    // accepted it.
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }

                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();

                // The encoder format is read back on every reply, including a rejected one, so the
                // application state follows the camera.
                getVideoEncoderConfiguration();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                IxtetoLog.debug_i("CameraParameterSetting:", "setResolution Failure:" + throwable.getMessage());
            }
        }.execute();
    }


}
