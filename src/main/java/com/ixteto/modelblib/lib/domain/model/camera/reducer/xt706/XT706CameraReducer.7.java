package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import android.text.TextUtils;

import com.ixteto.common.camera.XT706.IrColor;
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
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for the XT706 camera. Each send method issues one setting through rxXt706Camera via an
 * IOUiRunnable. On a true result it updates the matching row in mCameraStateManager's modes list
 * and notifies the UI.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    private IxtetoGimbal ixtetoGimbal;
    private RxIxtetoXT706 rxXt706Camera;

    /**
     * Acts only when the gimbal is an EvoGimbal; otherwise the command is dropped silently. The
     * value must parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        String value = fiveCmdData.getValue();
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(value), 2.1474836E09F, 2.1474836E09F);
        }
    }

    private void sendVideoStandCmd(CameraCmdData<CameraCmdModeEnum, VideoStandard> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final VideoStandard videoStandard = (VideoStandard) fiveCmdData.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoStandard(videoStandard);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    List<CameraSettingData> settings = XT706ResoureUtil.getVideoStandard();
                    for (CameraSettingData cameraSettingData : settings) {
                        // The first settings entry whose parameter maps to the requested standard
                        // wins; later duplicates are ignored.
                        if (videoStandard != VideoStandard.find(cameraSettingData.getParameter())) {
                            continue;
                        }

                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            // This return leaves onNext entirely, so getVideoFrame and
                            // notifyModeParaUI are skipped when the standard row index is out of
                            // range.
                            return;
                        }

                        // The label comes from the parent UI string here, as in the video format
                        // handler, while the other handlers use the entry's own UI string.
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());

                        notifyModesUI(index);
                        break;
                    }
                    // Runs only on success and reads resolution and frame rate back from the
                    // camera to refresh their rows.
                    getVideoFrame();
                }
                // Called on both true and false results, always with false as the last argument.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        ioUIUpdateRunnable.execute();
    }

    private void getVideoFrame() {
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt706Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                {// set Frame
                    String frameStr = videoResolutionAndFps.fps.value();
                    List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getVideoFrameRate();
                    for (CameraSettingData cameraSettingData : cameraSettingDataList) {
                        if (!TextUtils.equals(frameStr, cameraSettingData.getParameter())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            // A missing frame rate row returns from the whole onNext, so the
                            // resolution block below never runs in that case.
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(frameStr);
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                        notifyModesUI(index);

                        break;
                    }
                }

                {//set Resolution
                    String resolutionStr = videoResolutionAndFps.resolution.value();
                    // Resolutions are matched against getVideoResolution(), while frame rates
                    // above use CameraSettingUtil rather than XT706ResoureUtil.
                    List<CameraSettingData> resolutions = getVideoResolution();
                    for (CameraSettingData cameraSettingData : resolutions) {
                        if (!TextUtils.equals(resolutionStr, cameraSettingData.getParameter())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(resolutionStr);
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());

                        notifyModesUI(index);
                        break;
                    }
                }
            }

            // Read failures are ignored; the frame rate and resolution rows keep their previous
            // values.
            @Override
            public void onError(Throwable e) {

            }
        };
        ioUIUpdateRunnable.execute();
    }

    private void sendIrColorCmd(CameraCmdData<CameraCmdModeEnum, IrColor> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final IrColor colorType = (IrColor) fiveCmdData.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrColor(colorType);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    List<CameraSettingData> datas = XT706ResoureUtil.getCameraIrColor();
                    for (CameraSettingData cameraSettingData : datas) {
                        if (colorType == IrColor.find(cameraSettingData.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                // An out-of-range index returns before notifyModeParaUI, so the
                                // parameter list is not refreshed in that case.
                                return;
                            }
                            // The row's parameter is set from the colour's own value, not the
                            // matched entry's parameter.
                            mCameraStateManager.getCameraModesData().get(index).setParameter(colorType.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        ioUIUpdateRunnable.execute();
    }

    private void sendCameraPivCmd(CameraCmdData<CameraCmdModeEnum, Object> parameterCmd) {
        final CameraCmdModeEnum cameraCmdModeEnum = parameterCmd.getType();
        final Object parameter = parameterCmd.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Any value that is not a PIVMode is cast to VideoSnapshotTimelapseInterval, so
                // another type throws ClassCastException here.
                if (parameter instanceof PIVMode) {
                    return rxXt706Camera.setPIVMode((PIVMode) parameter);
                }
                return rxXt706Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) parameter);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    if (parameter instanceof VideoSnapshotTimelapseInterval) {
                        mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) parameter);
                        List<CameraSettingData> pivList = XT706ResoureUtil.getCameraPiv();
                        for (CameraSettingData cameraSettingData : pivList) {
                            // Manual entries are skipped because every remaining parameter goes
                            // through Integer.parseInt, so each must be a numeric string.
                            if (TextUtils.equals(cameraSettingData.getParameter(), "Manual")) {
                                continue;
                            }
                            if (VideoSnapshotTimelapseInterval.find(Integer.parseInt(cameraSettingData.getParameter())) == parameter) {
                                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                    // Returning here skips the notifyModeParaUI call that follows
                                    // the loop.
                                    return;
                                }
                                mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                                notifyModesUI(index);
                                break;
                            }
                        }
                        notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) parameter);
                        List<CameraSettingData> pivList = XT706ResoureUtil.getCameraPiv();
                        // The first PIV entry's parameter is overwritten with the chosen mode's
                        // name before the search below. For Manual, that entry becomes the match.
                        // For any other mode, a row is updated only if some other entry is already
                        // named Manual.
                        pivList.get(0).setParameter(((PIVMode) parameter).name());
                        for (CameraSettingData cameraSettingData : pivList) {
                            if (!TextUtils.equals(cameraSettingData.getParameter(), PIVMode.Manual.name())) {
                                continue;
                            }
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                        notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        ioUIUpdateRunnable.execute();
    }

    private VideoResolutionAndFps resolutionAndFps;

    private void sendVideoFrameRateCmd(CameraCmdData<CameraCmdModeEnum, VideoFps> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final VideoFps frameRate = (VideoFps) fiveCmdData.getValue();
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        // Without a resolution row there is nothing to combine the frame rate with, so the modes
        // list is logged and no command is sent. Only the lower bound is checked before
        // get(index).
        if (index < 0) {
            log("sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
            return;
        }

        String resolution = mCameraStateManager.getCameraModesData().get(index).getParameter();
        // The combined key is the current resolution row's parameter string with the frame rate
        // value appended. It is stored in a field rather than a local, so an overlapping call
        // replaces the value that this call's onNext later saves.
        resolutionAndFps = VideoResolutionAndFps.create(resolution + frameRate.value());
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    List<CameraSettingData> frames = XT706ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData cameraSettingData : frames) {
                        if (frameRate != VideoFps.find(cameraSettingData.getParameter())) {
                            continue;
                        }

                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            // Returning here also skips saving resolutionAndFps to
                            // applicationState and mCameraStateManager and the HDR refresh.
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(frameRate.value());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                        notifyModesUI(index);
                        break;
                    }
                    // The combined resolution and frame rate is stored only after the camera
                    // reports success, whether or not a matching frame rate row was found.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    notifyHdrUI();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setFrameRate Failure:" + e.getMessage());
            }
        };
        ioUIUpdateRunnable.execute();
    }

    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    private void getVideoEncoderConfiguration() {
        // This is the only sender that tolerates a null rxXt706Camera; the others dereference it
        // unchecked.
        if (rxXt706Camera == null) {
            return;
        }
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<VideoEncoderConfiguration>() {
            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt706Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration videoEncoderConfiguration) {
                // The encoding is written only to applicationState; no mode row or UI notification
                // is updated.
                applicationState.setEncodingFormat(videoEncoderConfiguration.getEncoding());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUIUpdateRunnable.execute();
    }

    private void sendVideoFormatCmd(CameraCmdData<CameraCmdModeEnum, VideoFormat> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final VideoFormat videoFormat = (VideoFormat) fiveCmdData.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    List<CameraSettingData> settings = XT706ResoureUtil.getVideoFormat();
                    for (CameraSettingData cameraSettingData : settings) {
                        if (videoFormat == VideoFormat.find(cameraSettingData.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                // An out-of-range index returns before notifyModeParaUI, so the
                                // failure-or-success notification below is lost.
                                return;
                            }

                            mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());

                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // Unlike the other setters, this passes the camera's result through rather than a
                // fixed false.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), success);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setVideoFormat Failure:" + e.getMessage());
            }
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * Prefers the currently applied fps if the array offers it for this resolution; otherwise
     * takes the highest fps listed for it, or 0 if the resolution is absent. For example, with
     * current fps 30 and entries 24 and 60, this returns 60. Requires applicationState to already
     * hold a resolution and fps value.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFpsArray, VideoResolution videoResolution) {
        int maxValue = 0;
        int fps = applicationState.getVideoResolutionAndFps().fps.fps();
        for (VideoResolutionAndFps videoResolutionAndFps : videoResolutionAndFpsArray) {
            if (videoResolutionAndFps.resolution == videoResolution) {
                int temp = videoResolutionAndFps.fps.fps();
                if (temp == fps) {
                    return temp;
                } else if (temp > maxValue) {
                    maxValue = temp;
                }
            }
        }
        return maxValue;
    }
}
