/*
 * Handles a chosen video resolution. A frame rate is picked to go with it, and the pair is sent to
 * the camera. The reply updates the resolution and frame-rate mode entries, the stored pair and
 * the selector lists. The fps depends on the camera product, the video standard and what the
 * camera supports at that resolution. Request state lives in instance fields that
 * generateObservable writes and that onNext, onError and getFpsValue read, so they describe the
 * latest request sent through this object. After a success the frame-rate list is rebuilt last,
 * and it is the list left in the shared mode-parameter data.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

/*
* 视频分辨率命令
 */
public class VideoResolutionCmdReducer extends CameraCmdReducer {
    /**
     * Resolution of the latest request; getFpsValue filters the supported pairs by it, so it must
     * be set before that call.
     */
    private VideoResolution resolution;
    /**
     * Frame rate paired with the resolution; 0 when no rule or supported pair supplied one.
     */
    private int fpsValue;
    private CameraCmdModeEnum type;

    public VideoResolutionCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> ui, ApplicationState applicationState) {
        super(cameraStateManager, ui, applicationState);
    }

    @Override
    public void sendCameraCmd(final IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cmdData) {
        Object object = cmdData.getValue();

        // Commands whose value is not a VideoResolution are dropped before the base class or the
        // camera is reached.
        if (!(object instanceof VideoResolution)) {
            return;
        }

        super.sendCameraCmd(ixtetoBaseCamera, cmdData);
        final Object value = object;

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cmdData.getType();
                resolution = (VideoResolution) value;
                VideoResolutionAndFps[] videoResolutionAndFpsArr = cameraAndRange.getVideoResolutionAndFps();
                // This is reset on each request so an earlier request's fps never carries over.
                // For products other than XB015 and XT701 it stays 0.
                fpsValue = 0;

                if (ixtetoBaseCamera.getProduct() == CameraProduct.XB015) {
                    VideoStandard standard = getVideoStandard();

                    // On XB015, 3840x2160 is pinned to FrameRate_25ps under PAL and FrameRate_30ps
                    // under NTSC whatever the camera lists. Every other XB015 case goes through
                    // getFpsValue.
                    if (resolution == VideoResolution.Resolution_3840x2160 && standard == VideoStandard.PAL) {
                        fpsValue = VideoFps.FrameRate_25ps.fps();
                    } else if (resolution == VideoResolution.Resolution_3840x2160 && standard == VideoStandard.NTSC) {
                        fpsValue = VideoFps.FrameRate_30ps.fps();
                    } else {
                        fpsValue = getFpsValue(videoResolutionAndFpsArr);
                    }
                } else if (ixtetoBaseCamera.getProduct() == CameraProduct.XT701) {
                    fpsValue = getFpsValue(videoResolutionAndFpsArr);

                }

                // Example: with fpsValue 30 the string is resolution.value() followed by "p30";
                // onNext rebuilds the same string from the fields.
                VideoResolutionAndFps videoResolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + fpsValue);
                return cameraAndRange.setVideoResolutionAndFrameRate(videoResolutionAndFps);
            }

            @Override
            public void onNext(Boolean response) {
                // Replies are applied only while the first mode entry is "camera_piv"; otherwise
                // nothing, including the failure refresh, runs.
                CameraSettingData data = mCameraStateManager.getCameraModesData().get(0);
                if (!data.getItem().equals("camera_piv")) {
                    return;
                }


                if (response) {
                    List<CameraSettingData> resolutionList = CameraSettingUtil.getVideoResolution();

                    // index stays -1 when no catalogue entry matches the resolution, and
                    // notifyModesUI is still called with that -1.
                    int index = -1;
                    for (CameraSettingData setting : resolutionList) {

                        if (resolution == VideoResolution.find(setting.getParameter())) {
                            index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                            mCameraStateManager.getCameraModesData().get(index).setParameter(resolution.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(setting.getParameterUiStr());
                            break;
                        }
                    }

                    notifyModesUI(index);
                    List<CameraSettingData> frameRate = CameraSettingUtil.getVideoFrameRate();
                    index = -1;
                    for (CameraSettingData setting : frameRate) {
                        // Frame-rate parameters are matched as "p" plus the fps, so fpsValue 25
                        // matches the entry whose parameter is "p25".
                        if (TextUtils.equals(setting.getParameter(), "p" + fpsValue)) {
                            index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                            mCameraStateManager.getCameraModesData().get(index).setParameter("p" + fpsValue);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(setting.getParameterUiStr());
                            break;
                        }
                    }

                    notifyModesUI(index);
                    VideoResolutionAndFps videoResolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + fpsValue);
                    applicationState.setVideoResolutionAndFps(videoResolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(videoResolutionAndFps);
                    // Other presenters are told of the new resolution only after both stores hold
                    // the new pair.
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                // This runs for both true and false replies: it rebuilds the resolution list and
                // reports the reply to the parameter UI.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), response);

                // The frame-rate list is built from the supported pairs for the current
                // resolution, so after a success it is rebuilt. Its list then replaces the
                // resolution list in the shared mode-parameter data.
                if (response) {
                    VideoFrameCmdReducer reducer = new VideoFrameCmdReducer(mCameraStateManager, uis, applicationState);
                    reducer.getCameraModeParaRange(ixtetoBaseCamera, CameraCmdModeEnum.VIDEO_FRAME_RATE);
                    reducer.notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), response);
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setResolution Failure:" + e.getMessage());
                // A failure is handled like a false reply, without the camera_piv check and
                // without the frame-rate refresh.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    /*
     * 从相机库获取视频分辨率选择器的参数列表
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum cmdModeEnum) {
        super.getCameraModeParaRange(ixtetoBaseCamera, cmdModeEnum);
        VideoResolutionAndFps[] videoResolutionAndFpsArr = cameraAndRange.getVideoResolutionAndFps();
        // The list holds the camera's supported resolutions. Entries equal to the current
        // resolution parameter are marked selected, and all others are explicitly unselected.
        List<CameraSettingData> data = CameraSettingUtil.getVideoResolutionRange(videoResolutionAndFpsArr);
        String paraStr = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION)).getParameter();
        for (CameraSettingData csd : data) {
            if (TextUtils.equals(csd.getParameter(), paraStr)) {
                csd.setSelected(true);
            } else {
                csd.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(data);
    }

    @Override
    public void notifyModeParaUI(final List<CameraSettingData> data, final boolean isSuccess) {

        // The data argument is not used. The stored list is sent once, to the first
        // CameraModeParaUi found, and is skipped when empty. That skip also gives
        // checkUpdateParaRange the first element it needs.
        for (final BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraModeParaUi) {
                List<CameraSettingData> data1 = mCameraStateManager.getCameraModeParaData();
                if (data1.size() != 0) {
                    checkUpdateParaRange(data1);
                    super.notifyModeParaUI(data1, isSuccess);
                }
                return;
            }
        }

    }

    /**
     * Keeps the current frame rate if the camera supports it at resolution, else returns the
     * highest supported fps there, else 0. Example: current 60 with supported 30 and 60 gives 60,
     * since the loop stops at the match; current 60 with supported 24 and 30 gives 30.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFpsArr) {
        int fps = this.applicationState.getVideoResolutionAndFps().fps.fps();
        int fpsArr = 0;

        for (VideoResolutionAndFps videoResolutionAndFps : videoResolutionAndFpsArr) {
            if (videoResolutionAndFps.resolution == resolution) {
                int fpsValue = videoResolutionAndFps.fps.fps();
                if (fpsValue == fps) {
                    fpsArr = fpsValue;
                    break;
                } else if (fpsValue > fpsArr) {
                    fpsArr = fpsValue;
                }
            }
        }
        return fpsArr;
    }

    private void checkUpdateParaRange(List<CameraSettingData> paraList) {
        String frameRate = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE)).getParameter();


        // The list must be non-empty since get(0) is unguarded. Each entry gets H265 as its parent
        // display string only for the resolution list, with H265 encoding and a current frame rate
        // of FrameRate_60ps, FrameRate_50ps or FrameRate_48ps.
        if (TextUtils.equals(paraList.get(0).getItem(), CameraCmdModeEnum.VIDEO_RESOLUTION.value())
                && TextUtils.equals(applicationState.getEncodingFormat().getValue(), VideoEncodeFormat.H265.getValue())
                && (VideoFps.find(frameRate) == VideoFps.FrameRate_60ps ||
                VideoFps.find(frameRate) == VideoFps.FrameRate_50ps ||
                VideoFps.find(frameRate) == VideoFps.FrameRate_48ps)) {

            for (CameraSettingData csd : paraList) {
                csd.setParentParameterUiStr(VideoEncodeFormat.H265.getValue());
            }
        }
    }

    private VideoStandard getVideoStandard() {
        // The standard is looked up by the VIDEO_STANDARD entry's display string, not by its
        // parameter.
        return VideoStandard.find(mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD)).getParameterUiStr());
    }
}
