package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;
import android.text.TextUtils;
import android.util.Log;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.media.PhotoAspectRatio;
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
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;

import io.reactivex.Observable;
import java.util.List;

/**
 * 处理人机交互的指令 在过程中包含数据转换
 *   @hide
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    /**
     * Each send method follows the same pattern. It issues one command through rxXt709Camera on an
     * IOUiRunnable. Only when the camera answers true does it look up the matching entry in the
     * resource list and write it into mCameraStateManager's modes data. It then notifies the UI
     * for that index.
     */
    private RxIxtetoXT709 rxXt709Camera;

    private IxtetoGimbal ixtetoGimbal;
    private VideoResolutionAndFps resolutionAndFps;
    protected ApplicationState applicationState;

    protected CameraStateManager mCameraStateManager;


    /*************************************以下增加任务相机参数设置方法********************************************************/

    public void setCameraParamForMission(CameraSettingData ui) {
        // Only PHOTO_SIZE and VIDEO_FORMAT are handled here. Any other item is ignored without
        // effect.
        final String param = ui.getParameter();
        CameraCmdModeEnum ccme = CameraCmdModeEnum.find(ui.getItem());
        switch (ccme) {
            case PHOTO_SIZE:
                // 照片比例
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> commond = new CameraCmdData<>();
                commond.setType(CameraCmdModeEnum.PHOTO_SIZE);
                commond.setValue(PhotoAspectRatio.find(param, CameraProduct.XT706));
                sendPhotoSizeCmd(commond);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> commond1 = new CameraCmdData<>();
                commond1.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                commond1.setValue(VideoFormat.find(param));
                // The mission path does not touch the modes data or notify the UI, whatever the
                // camera answers.
                sendVideoFormatCmdForMission(commond1);
                break;
            default:
                break;
        }
    }


    private void sendVideoFormatCmdForMission(final CameraCmdData<CameraCmdModeEnum, VideoFormat> cameraCommond) {
        final CameraCmdModeEnum type = cameraCommond.getType();
        final VideoFormat videoFormat = cameraCommond.getValue();
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUiRunnable.execute();
    }

    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> gimbalAngle) {
        CameraCmdModeEnum type = gimbalAngle.getType();
        String value = gimbalAngle.getValue();

        // Only an EvoGimbal receives the angle; any other gimbal type ignores the command. The
        // value must be a decimal integer string, or parseInt throws NumberFormatException.
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(value), Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    /**
     * 设置制视频式
     */
    private void sendVideoStandCmd(CameraCmdData<CameraCmdModeEnum, VideoStandard> cameraCommond) {
        final CameraCmdModeEnum type = cameraCommond.getType();
        final VideoStandard videoStandard = cameraCommond.getValue();
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoStandard(videoStandard);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoStandardData = XT709ResoureUtil.getVideoStandard();
                    for (CameraSettingData videoStandData : videoStandardData) {
                        VideoStandard videoFormatUi = VideoStandard.find(videoStandData.getParameter());
                        if (videoStandard != videoFormatUi) {
                            continue;
                        }
                        //视频制式
                        int videoStandardIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                        // This is a return, not a break. An out-of-range index also skips
                        // getVideoFrame and notifyModeParaUI below.
                        if (videoStandardIndex < 0 || videoStandardIndex >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameterUiStr(videoStandData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameter(videoStandData.getParameter());
                        // 通知UI界面更新组合模式
                        notifyModesUI(videoStandardIndex);
                        break;
                    }
                    // After a successful standard change, resolution and frame rate are read back
                    // from the camera rather than kept as they were.
                    getVideoFrame();
                }
                // This runs on a false result too, so the parameter panel is redrawn after a
                // refused command.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUiRunnable.execute();
    }

    private void getVideoFrame() {
        logD("get", " video frame");
        IOUiRunnable ioUiRunnable = new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt709Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                logD("get video frame ", " result : " + videoResolutionAndFps);
                // The camera's answer is stored before any matching. It stays stored even if no
                // resource entry matches or an index check returns early.
                applicationState.setVideoResolutionAndFps(videoResolutionAndFps);
                String videoFpsStr = videoResolutionAndFps.fps.value();
                List<CameraSettingData> resourceIds = CameraSettingUtil.getVideoFrameRate();
                for (CameraSettingData resId : resourceIds) {
                    if (TextUtils.equals(videoFpsStr, resId.getParameter())) {
                        // 更新帧率
                        int rateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (rateIndex < 0 || rateIndex >= mCameraStateManager.getCameraModesData().size()) {
                            // This return also skips the resolution update and notifyHdrUI below.
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameter(videoFpsStr);
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameterUiStr(resId.getParameterUiStr());
                        notifyModesUI(rateIndex);
                        break;
                    }
                }
                String videoResolution = videoResolutionAndFps.resolution.value();
                List<CameraSettingData> videoResolutionss = getVideoResolution();
                for (CameraSettingData resId : videoResolutionss) {
                    if (TextUtils.equals(videoResolution, resId.getParameter())) {
                        // 更新分辨率
                        int resolIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (resolIndex < 0 || resolIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(resolIndex).setParameter(videoResolution);
                        // The resolution shows its parent UI string, while the frame rate above
                        // shows the entry's own UI string.
                        mCameraStateManager.getCameraModesData().get(resolIndex).setParameterUiStr(resId.getParentParameterUiStr());
                        notifyModesUI(resolIndex);
                        break;
                    }
                }
                notifyHdrUI();
            }

            // Errors are dropped. Application state and modes data keep their previous values.
            @Override
            public void onError(Throwable throwable) {

            }
        };
        ioUiRunnable.execute();
    }


    /**
     * 发送照红外颜色命令
     */
    private void sendIrColorCmd(final CameraCmdData<CameraCmdModeEnum, IrColor> irColorCameraCommond) {
        final CameraCmdModeEnum type = irColorCameraCommond.getType();
        final IrColor irColor = irColorCameraCommond.getValue();

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setIrColor(irColor);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // A lens reported as "Boson640R" (case-insensitive) uses its own IR color
                    // list. A null applicationState or any other model uses the default list.
                    // Calling equalsIgnoreCase on the literal means a null model falls back to the
                    // default list.
                    List<CameraSettingData> irColorsRes = applicationState!=null&&"Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel())?
                            XT709ResoureUtil.getCameraIrColor4Boson640R():XT709ResoureUtil.getCameraIrColor();
                    for (CameraSettingData irColorData : irColorsRes) {
                        IrColor irColorvalue = IrColor.find(irColorData.getParameter());
                        if (irColor != irColorvalue) {
                            continue;
                        }
                        //红外颜色
                        int irColorModeIndex = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                        if (irColorModeIndex < 0 || irColorModeIndex >= mCameraStateManager.getCameraModesData().size())
                            return;

                        mCameraStateManager.getCameraModesData().get(irColorModeIndex).setParameter(irColor.value());
                        mCameraStateManager.getCameraModesData().get(irColorModeIndex).setParameterUiStr(irColorData.getParameterUiStr());

                        notifyModesUI(irColorModeIndex);
                        break;
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUiRunnable.execute();
    }


    /**
     * PIV 模式设置
     */
    private void sendCameraPivCmd(final CameraCmdData<CameraCmdModeEnum, Object> recorderCameraCommond) {
        final CameraCmdModeEnum type = recorderCameraCommond.getType();
        final Object value = recorderCameraCommond.getValue();

        // A PIVMode value is written to the state before the command is sent. The previous mode is
        // kept so it can be put back if the camera refuses or errors. An interval value changes
        // nothing until success.
        PIVMode oldPivMode = null;
        if (value instanceof PIVMode) {
            oldPivMode = mCameraStateManager.getPivMode();
            mCameraStateManager.setPivMode((PIVMode) value);

        }
        // 失败时用于恢复之前的 PIV 模式
        final PIVMode finalOldPivMode = oldPivMode;

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (value instanceof PIVMode) {
                    return rxXt709Camera.setPIVMode((PIVMode) value);
                } else {
                    return rxXt709Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (value instanceof VideoSnapshotTimelapseInterval) {
                        mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                        // A successful interval change also puts the state into Auto PIV mode.
                        mCameraStateManager.setPivMode(PIVMode.Auto);

                        List<CameraSettingData> pivModesRes = XT709ResoureUtil.getCameraPiv();
                        for (CameraSettingData pivData : pivModesRes) {
                            // Every entry other than "Manual" is expected to hold an integer
                            // interval. A non-numeric parameter would make parseInt throw.
                            if (TextUtils.equals(pivData.getParameter(), "Manual"))
                                continue;
                            VideoSnapshotTimelapseInterval interval = VideoSnapshotTimelapseInterval.find(Integer.parseInt(pivData.getParameter()));
                            if (interval != value)
                                continue;
                            //PIV模式
                            int cameraPivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            if (cameraPivIndex < 0 || cameraPivIndex >= mCameraStateManager.getCameraModesData().size())
                                return;
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameter(pivData.getParameter());
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameterUiStr(pivData.getParameterUiStr());
                            notifyModesUI(cameraPivIndex);
                            break;
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) value);
                        List<CameraSettingData> pivModesRes = XT709ResoureUtil.getCameraPiv();

                        // The first entry's parameter is replaced with the requested mode's name
                        // before the search below. The loop only matches an entry whose parameter
                        // equals "Manual", so entry 0 matches when the requested mode is Manual.
                        pivModesRes.get(0).setParameter(((PIVMode) value).name());
                        for (CameraSettingData pivData : pivModesRes) {
                            if (!TextUtils.equals(pivData.getParameter(), PIVMode.Manual.name()))
                                continue;
                            //PIV模式
                            int cameraPivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            if (cameraPivIndex < 0 || cameraPivIndex >= mCameraStateManager.getCameraModesData().size())
                                return;
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameter(pivData.getParameter());
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameterUiStr(pivData.getParameterUiStr());
                            notifyModesUI(cameraPivIndex);
                            break;
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    }

                } else {
                    // Restores the previous mode only for PIVMode requests. If there was no
                    // previous mode (null), the new mode stays in the state.
                    if (value instanceof PIVMode && finalOldPivMode != null) {
                        mCameraStateManager.setPivMode(finalOldPivMode);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (value instanceof PIVMode && finalOldPivMode != null) {
                    mCameraStateManager.setPivMode(finalOldPivMode);
                }
            }
        };
        ioUiRunnable.execute();

    }

    /**
     * Returns the current frame rate if the given resolution offers it. Otherwise it returns the
     * highest rate offered for that resolution, or 0 if none is listed. For example, with a
     * current rate of 30: offered 24 and 60 gives 60, and offered 60 and 30 gives 30.
     * applicationState and its stored VideoResolutionAndFps must be non-null.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFpsArr, VideoResolution resolution) {
        int MaxFpsValue = 0;
        int currentFpsValue = applicationState.getVideoResolutionAndFps().fps.fps();
        for (VideoResolutionAndFps ref : videoResolutionAndFpsArr) {
            if (ref.resolution == resolution) {
                int fpsValue = ref.fps.fps();
                if (fpsValue == currentFpsValue) {
                    MaxFpsValue = fpsValue;
                    break;
                } else {
                    if (fpsValue > MaxFpsValue) {
                        MaxFpsValue = fpsValue;
                    }
                }
            }
        }
        return MaxFpsValue;
    }

    /**
     * 视频帧率
     */
    private void sendVideoFrameRateCmd(final CameraCmdData<CameraCmdModeEnum, VideoFps> recorderCameraCommond) {
        final CameraCmdModeEnum type = recorderCameraCommond.getType();
        final VideoFps videoFps = recorderCameraCommond.getValue();
        int videoResolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        // Only a missing resolution entry is checked here. The index is assumed to be within the
        // modes list.
        if (videoResolutionIndex < 0) {
            log("sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
            return;
        }
        // The resolution parameter and the fps value are concatenated and parsed back by
        // VideoResolutionAndFps.create. Both strings must together form a combination that create
        // accepts.
        String fpsStr = mCameraStateManager.getCameraModesData().get(videoResolutionIndex).getParameter() + videoFps.value();
        // This is a field, not a local. generateObservable and onNext read it when they run, so a
        // later call made before this one completes replaces the value both of them see.
        resolutionAndFps = VideoResolutionAndFps.create(fpsStr);
        log("sendVideoFrameRateCmd : " + resolutionAndFps.toString());
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                log("sendVideoFrameRateCmd onNext : " + aBoolean);
                if (aBoolean) {
                    List<CameraSettingData> videoFrameRastRes = XT709ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData videoFrameRateData : videoFrameRastRes) {
                        VideoFps videoFpsUi = VideoFps.find(videoFrameRateData.getParameter());
                        if (videoFps != videoFpsUi) {
                            continue;
                        }
                        //视频帧率
                        int rateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (rateIndex < 0 || rateIndex >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameter(videoFps.value());
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameterUiStr(videoFrameRateData.getParameterUiStr());
                        // 通知UI界面更新组合模式
                        notifyModesUI(rateIndex);
                        break;
                    }
                    // Application state and the state manager get the new combination only after
                    // the camera confirms it. A false result or an error leaves both unchanged.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    //存下帧率和解析度
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    // The HDR UI is refreshed because the resolution/frame-rate combination has
                    // changed.
                    notifyHdrUI();


                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                log("sendVideoFrameRateCmd onError : " + Log.getStackTraceString(throwable));
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * 设置视频格式
     */
    private void sendVideoFormatCmd(CameraCmdData<CameraCmdModeEnum, VideoFormat> cameraCommond) {
        final CameraCmdModeEnum type = cameraCommond.getType();
        final VideoFormat videoFormat = cameraCommond.getValue();
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoFormatData = XT709ResoureUtil.getVideoFormat();
                    for (CameraSettingData videoFormData : videoFormatData) {
                        VideoFormat videoFormatUi = VideoFormat.find(videoFormData.getParameter());
                        if (videoFormat != videoFormatUi) {
                            continue;
                        }
                        //视频格式
                        int videoFormatIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                        if (videoFormatIndex < 0 || videoFormatIndex >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameter(videoFormat.value());
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameterUiStr(videoFormData.getParentParameterUiStr());
                        // 通知UI界面更新组合模式
                        notifyModesUI(videoFormatIndex);
                        break;
                    }

                }
                // Unlike the other senders, this passes the camera's result instead of false.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), aBoolean);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                log("setVideoFormat Failure:" + throwable.getMessage());
            }
        };
        ioUiRunnable.execute();
    }
}
