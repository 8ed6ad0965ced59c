package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;
import android.text.TextUtils;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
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
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * Sends XT701 camera commands and, after the camera confirms, updates the matching rows in
 * mCameraStateManager's mode list and notifies the UI.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {
    private RxIxtetoXT701 rxXt701Camera;
    private IxtetoXT701 ixtetoCamera;
    private VideoResolutionAndFps resolutionAndFps;

    protected ApplicationState applicationState;
    protected CameraStateManager mCameraStateManager;
    /**
     * Only TIMELAPSE and ORBIT_TIMELAPSE change how sendVideoResolutionCmd picks the frame rate.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Reads resolution and frame rate back from the camera and copies each into its mode row when
     * a matching listed entry exists. On error the rows are left as they were.
     */
    private void getVideoFrame() {
        new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt701Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                String fps = videoResolutionAndFps.fps.value();
                // Frame rates are matched against CameraSettingUtil's list, while resolutions are
                // matched against getVideoResolution.
                List<CameraSettingData> videoFrameRate = CameraSettingUtil.getVideoFrameRate();
                for (CameraSettingData videoFrameRateValues : videoFrameRate) {
                    if (TextUtils.equals(fps, videoFrameRateValues.getParameter())) {
                        int videoFrameRateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        mCameraStateManager.getCameraModesData().get(videoFrameRateIndex).setParameter(fps);
                        mCameraStateManager.getCameraModesData().get(videoFrameRateIndex).setParameterUiStr(videoFrameRateValues.getParameterUiStr());
                        notifyModesUI(videoFrameRateIndex);
                        break;
                    }
                }
                /**
                 * 更新分辨率
                 */
                String resolution = videoResolutionAndFps.resolution.value();
                List<CameraSettingData> videoResolution = getVideoResolution();
                for (CameraSettingData value : videoResolution) {
                    if (TextUtils.equals(resolution, value.getParameter())) {
                        int resIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameter(resolution);
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameterUiStr(value.getParameterUiStr());
                        notifyModesUI(resIndex);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }.execute();
    }

    /**
     * The value must be a PIVMode or a VideoSnapshotTimelapseInterval; any other type fails the
     * cast in generateObservable. The PIV row and stored state change only after the camera
     * reports success.
     */
    private void sendCameraPivCmd(CameraCmdData<CameraCmdModeEnum, Object> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final Object value = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (value instanceof PIVMode) {
                    return rxXt701Camera.setPIVMode((PIVMode) value);
                } else {
                    return rxXt701Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // An interval is saved to the state manager first. The row then shows the
                    // listed entry whose numeric parameter maps back to the same interval.
                    if (value instanceof VideoSnapshotTimelapseInterval) {
                        mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                        List<CameraSettingData> pivValues = XT701ResoureUtil.getCameraPiv();
                        for (CameraSettingData data : pivValues) {
                            // The "Manual" entry has no numeric parameter, so it is skipped before
                            // Integer.parseInt, which would throw on it.
                            if (TextUtils.equals(data.getParameter(), "Manual"))
                                continue;
                            if (VideoSnapshotTimelapseInterval.find(Integer.parseInt(data.getParameter())) == value) {
                                int pivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameter(data.getParameter());
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameterUiStr(data.getParameterUiStr());
                                notifyModesUI(pivIndex);
                                break;
                            }
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) value);
                        List<CameraSettingData> pivValues = XT701ResoureUtil.getCameraPiv();
                        // The first entry's parameter is overwritten with the mode's name before
                        // the search, and the PIV row is updated only from the entry whose
                        // parameter equals Manual's name.
                        pivValues.get(0).setParameter(((PIVMode) value).name());
                        for (CameraSettingData data : pivValues) {
                            if (TextUtils.equals(data.getParameter(), PIVMode.Manual.name())) {
                                int pivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameter(data.getParameter());
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameterUiStr(data.getParameterUiStr());
                                notifyModesUI(pivIndex);
                                break;
                            }
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    private void sendVideoFrameRateCmd(CameraCmdData<CameraCmdModeEnum, VideoFps> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoFps videoFps = cmdData.getValue();

        int resIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        // Without a resolution row the combined key cannot be built, so nothing is sent.
        if (resIndex < 0) {
            IxtetoLog.debug_i("XT701CameraReducer", "sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
            return;
        }

        CameraSettingData resDate = mCameraStateManager.getCameraModesData().get(resIndex);
        // The key joins the resolution row's parameter with the new fps value, so the camera
        // receives the current resolution together with the new rate.
        resolutionAndFps = VideoResolutionAndFps.create(resDate.getParameter() + videoFps.value());
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoFrameRate = XT701ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData data : videoFrameRate) {
                        if (videoFps != VideoFps.find(data.getParameter())) {
                            continue;
                        }
                        int frameRateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        // Returning here also skips storing resolutionAndFps in applicationState
                        // and the state manager, and skips the later UI notifications.
                        if (frameRateIndex < 0 || frameRateIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameter(videoFps.value());
                        mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameterUiStr(data.getParameterUiStr());
                        notifyModesUI(frameRateIndex);
                        break;
                    }
                    // Both copies of resolutionAndFps are updated together so applicationState and
                    // the state manager hold the same value.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    notifyHdrUI();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    private void getVideoEncoderConfiguration() {
        // Returns when no camera is bound. A null configuration is ignored, so the stored encoding
        // format keeps its previous value.
        if(rxXt701Camera == null){
            return;
        }
        new IOUiRunnable<VideoEncoderConfiguration>() {
            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt701Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration videoEncoderConfiguration) {
                if(videoEncoderConfiguration!=null){
                    applicationState.setEncodingFormat(videoEncoderConfiguration.getEncoding());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    private void sendVideoFormatCmd(CameraCmdData<CameraCmdModeEnum, VideoFormat> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoFormat videoFormat = cmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if (isSuccess) {
                    List<CameraSettingData> videoFormatList = XT701ResoureUtil.getVideoFormat();
                    if (null == mCameraStateManager || null == mCameraStateManager.getCameraModesData()) {
                        return;
                    }
                    for (CameraSettingData data : videoFormatList) {
                        if (videoFormat != VideoFormat.find(data.getParameter())) {
                            continue;
                        }
                        int videoFormatIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                        if (videoFormatIndex < 0 || videoFormatIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameter(videoFormat.value());
                        // The UI text comes from the parent parameter string, not the entry's own
                        // parameter string.
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameterUiStr(data.getParentParameterUiStr());
                        notifyModesUI(videoFormatIndex);
                        break;
                    }
                }
                // Runs on failure too, so the parameter panel is redrawn from unchanged data.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        }.execute();
    }

    /**
     * Sends the format for missions only; the result changes no mode row, stored state or UI.
     */
    private void sendVideoFormatCmdForMission(CameraCmdData<CameraCmdModeEnum, VideoFormat> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoFormat videoFormat = cmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                isSuccess.booleanValue();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        }.execute();
    }

    /**
     * Keeps the current frame rate when the requested resolution supports it, otherwise falls back
     * to that resolution's highest rate. With current 60 fps and the resolution listing 24 and 30,
     * the result is 30; with 30 and 60 listed it is 60. It returns 0 when the resolution has no
     * entry in the array.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFpsArray, VideoResolution videoResolution){
        int fps = applicationState.getVideoResolutionAndFps().fps.fps();
        int maxFps = 0;
        for (VideoResolutionAndFps resAndFps : videoResolutionAndFpsArray){
            if(resAndFps.resolution==videoResolution){
                int curFps = resAndFps.fps.fps();
                if(curFps==fps){
                    maxFps = curFps;
                    break;
                }else if(curFps > maxFps){
                    maxFps = curFps;
                }
            }
        }
        return maxFps;
    }

    private void sendVideoResolutionCmd(CameraCmdData<CameraCmdModeEnum, VideoResolution> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoResolution videoResolution = cmdData.getValue();
        int fps = getFpsValue(ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps(),videoResolution);
        // Timelapse and orbit timelapse always request 25 fps, whatever getFpsValue returned.
        // Other modules build the key as resolution value, "p", then the rate, so a rate of 30
        // appends "p30".
        if (moduleType == ModuleType.TIMELAPSE
                || moduleType == ModuleType.ORBIT_TIMELAPSE){
            resolutionAndFps = VideoResolutionAndFps.create(videoResolution.value()+"p25");
        } else {
            resolutionAndFps = VideoResolutionAndFps.create(videoResolution.value()+"p"+fps);
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    int resIndex = -1;
                    List<CameraSettingData> resolutionList = getVideoResolution();
                    for (CameraSettingData resData : resolutionList) {
                        if (videoResolution != VideoResolution.find(resData.getParameter())) {
                            continue;
                        }
                        resIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (resIndex < 0 || resIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameter(videoResolution.value());
                        // The UI text comes from the parent parameter string, as in the video
                        // format row.
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameterUiStr(resData.getParentParameterUiStr());
                        break;
                    }
                    notifyModesUI(resIndex);
                    int frameIndex = -1;
                    // The frame-rate row is matched on "p" plus the rate from getFpsValue, so a
                    // rate of 30 looks for the parameter "p30".
                    String valFps = "p"+fps;
                    List<CameraSettingData> videoFrameRate = XT701ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData frameData : videoFrameRate) {
                        if (!TextUtils.equals(frameData.getParameter(), valFps)) {
                            continue;
                        }
                        frameIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if(frameIndex!=-1){
                            mCameraStateManager.getCameraModesData().get(frameIndex).setParameter(valFps);
                            mCameraStateManager.getCameraModesData().get(frameIndex).setParameterUiStr(frameData.getParameterUiStr());
                        }
                        break;
                    }
                    notifyModesUI(frameIndex);
                    // Both copies are updated before the notification so listeners read the new
                    // resolution.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                // These run whether or not the camera accepted the change, so the screen and the
                // cached encoding format are refreshed either way.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
                getVideoEncoderConfiguration();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                IxtetoLog.debug_i("CameraParameterSetting:", "setResolution Failure:" + throwable.getMessage());
            }
        }.execute();
    }

    private void sendCameraDigitalZoomCmd(CameraCmdData<CameraCmdModeEnum, Integer> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final Integer value = cmdData.getValue();
        IxtetoLog.debug_i("sendCameraDigitalZoomCmd", "set start, type: " + type + ", value: " + value);

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setDigitalZoomScale(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The scale is stored before the list search, so it is kept even when no
                    // listed entry matches.
                    applicationState.setDigitalZoomScale(value);
                    List<CameraSettingData> digitalZoom = XT701ResoureUtil.getDigitalZoom();
                    for (CameraSettingData resData : digitalZoom) {
                        if (!TextUtils.equals(resData.getParameter(), "" + String.valueOf(value))) { // 注意这里是数字的值
                            continue;
                        }
                        int digitalZoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                        mCameraStateManager.getCameraModesData().get(digitalZoomIndex).setParameter("" + String.valueOf(value));
                        mCameraStateManager.getCameraModesData().get(digitalZoomIndex).setParameterUiStr(resData.getParameterUiStr());
                        notifyModesUI(digitalZoomIndex);
                        break;
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

}
