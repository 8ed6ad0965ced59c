/*
 * Handles a chosen video frame rate. The chosen VideoFps is paired with the resolution currently
 * in the mode data and sent to the camera. The reply is then applied. On success the frame-rate
 * mode entry, the shutter list and the stored resolution-and-fps pair in ApplicationState and
 * CameraStateManager are updated. On success or failure the frame-rate list is rebuilt and pushed
 * to the parameter UI. Several reducers write that list into CameraStateManager's shared
 * mode-parameter data, so the order of refresh calls decides which list the UI ends with.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class VideoFrameCmdReducer extends CameraCmdReducer {

    public VideoFrameCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> ui, ApplicationState applicationState) {
        super(cameraStateManager, ui, applicationState);
    }

    @Override
    public void sendCameraCmd(final IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cmdData) {
        Object object = cmdData.getValue();

        // Commands whose value is not a VideoFps are dropped before the base class or the camera
        // is reached.
        if (!(object instanceof VideoFps)) {
            return;
        }

        super.sendCameraCmd(ixtetoBaseCamera, cmdData);
        final Object value = object;

        new IOUiRunnable<Boolean>() {
            private VideoFps videoFps;
            private CameraCmdModeEnum type;
            private VideoResolutionAndFps resolutionAndFps;

            @Override
            protected Observable<Boolean> generateObservable() {
                // These values are kept on this request so onNext and onError can read what it
                // was built from.
                type = (CameraCmdModeEnum) cmdData.getType();
                videoFps = (VideoFps) value;
                // The resolution is read from the VIDEO_RESOLUTION mode entry, so a new frame rate
                // is always sent paired with the resolution already selected there.
                String resolution = mCameraStateManager.getCameraModesData().get(VideoFrameCmdReducer.this.getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION)).getParameter();
                resolutionAndFps = VideoResolutionAndFps.create(resolution + videoFps.value());
                return cameraAndRange.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean response) {
                // Replies are applied only while the first mode entry is "camera_piv"; otherwise
                // neither state nor UI is touched, not even the refresh at the end.
                CameraSettingData data = mCameraStateManager.getCameraModesData().get(0);
                if (!data.getItem().equals("camera_piv")) {
                    return;
                }
                if (response) {
                    // Looks up the catalogue entry for the sent fps to copy its display string
                    // into the VIDEO_FRAME_RATE entry; if none matches, that entry and its UI stay
                    // unchanged.
                    for (CameraSettingData setting : CameraSettingUtil.getVideoFrameRate()) {
                        if (videoFps != VideoFps.find(setting.getParameter())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        mCameraStateManager.getCameraModesData().get(index).setParameter(videoFps.value());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(setting.getParameterUiStr());
                        notifyModesUI(index);
                        break;
                    }

                    // The shutter refresh writes the shutter list into the shared mode-parameter
                    // data, which is why the frame-rate list is rebuilt after it at the end of
                    // onNext.
                    CameraShutterCmdReducer shutterCmdReducer = new CameraShutterCmdReducer(mCameraStateManager, uis, applicationState);
                    shutterCmdReducer.getCameraModeParaRange(ixtetoBaseCamera, CameraCmdModeEnum.CAMERA_SHUTTER);
                    shutterCmdReducer.notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), true);

                    // Both stores get the new pair, so later reads see the applied frame rate,
                    // such as the resolution reducer's getFpsValue.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                }
                // This runs for both true and false replies, so a rejected change still rebuilds
                // the list from the unchanged mode entries and reports the failure.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                IxtetoLog.debug_i("CameraParameterSetting:", "setFrameRate Failure:" + e.getMessage());
                // A failure is handled like a false reply, but unlike onNext there is no
                // camera_piv check here.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    /*
     * 从相机库获取频率选择器的参数列表
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum cmdModeEnum) {
        super.getCameraModeParaRange(ixtetoBaseCamera, cmdModeEnum);
        VideoResolutionAndFps[] videoResolutionAndFpsArr = cameraAndRange.getVideoResolutionAndFps();
        String resolution = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION)).getParameter();
        String frameRate = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE)).getParameter();

        // Only the camera's supported pairs for the current resolution are listed. Entries whose
        // parameter equals the current frame-rate entry are marked selected, and all others are
        // explicitly unselected.
        List<CameraSettingData> data = CameraSettingUtil.getVideoFrameRateRange(videoResolutionAndFpsArr, resolution);
        for (CameraSettingData csd : data) {
            if (TextUtils.equals(csd.getParameter(), frameRate)) {
                csd.setSelected(true);
            } else {
                csd.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(data);
    }

    @Override
    public void notifyModeParaUI(final List<CameraSettingData> data, final boolean isSuccess) {

        // The data argument is not used. The stored list is re-read and sent once through the base
        // class, for the first CameraModeParaUi found; with no such UI nothing is sent.
        for (final BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraModeParaUi) {
                List<CameraSettingData> data1 = mCameraStateManager.getCameraModeParaData();
                checkUpdateParaRange(data1);
                super.notifyModeParaUI(data1, isSuccess);

                return;
            }
        }
    }

    private void checkUpdateParaRange(List<CameraSettingData> paraList) {
        // Returning on an empty list also keeps the get(0) below in range.
        if (paraList.size() == 0) {
            return;
        }

        VideoResolution resolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        // Each entry gets H265 as its parent display string only for the frame-rate list, with
        // H265 encoding and a stored resolution of 3840x2160. Otherwise the entries keep whatever
        // parent string they had.
        if (TextUtils.equals(paraList.get(0).getItem(), CameraCmdModeEnum.VIDEO_FRAME_RATE.value())
                && TextUtils.equals(applicationState.getEncodingFormat().getValue(), VideoEncodeFormat.H265.getValue())
                && resolution == VideoResolution.Resolution_3840x2160) {
            for (CameraSettingData csd : paraList) {
                csd.setParentParameterUiStr(VideoEncodeFormat.H265.getValue());
            }
        }
    }
}
