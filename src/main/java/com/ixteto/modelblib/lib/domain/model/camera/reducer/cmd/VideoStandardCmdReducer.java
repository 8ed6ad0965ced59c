/*
 * Applies a video standard chosen in the camera settings and refreshes the settings state that
 * depends on it. sendCameraCmd sends the standard to the camera. On success in the camera_piv
 * layout it rewrites the video-standard row and then, through getVideoFrame, re-reads resolution
 * and frame rate from the camera to rewrite those rows and build a frame-rate range.
 * getCameraModeParaRange rebuilds the video-standard range list with the current row's parameter
 * selected, and checkUpdateParaRange relabels a frame-rate range for H.265 at 3840x2160. All
 * results are written into mCameraStateManager and pushed to the UI through notifyModesUI and
 * notifyModeParaUI.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class VideoStandardCmdReducer extends CameraCmdReducer{



    public VideoStandardCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> mCameraUiSet, ApplicationState applicationState) {
        super(cameraStateManager,mCameraUiSet, applicationState);
    }

    @Override
    public void sendCameraCmd(final IxtetoBaseCamera cameraAndRange, final  CameraCmdData cmdData) {
        // Commands whose value is not a VideoStandard are dropped here, before the base class sees
        // them and before any camera request is made.
        Object value = cmdData.getValue();
        if (! (value instanceof VideoStandard)){
            return;
        }
        super.sendCameraCmd(cameraAndRange, cmdData);
        new IOUiRunnable<Boolean>() {
            private CameraCmdModeEnum type;
            private VideoStandard videoStandard;

            @Override
            protected Observable<Boolean> generateObservable() {
                // The command's type and standard are kept in fields so that onNext and onError,
                // which run later, can reuse them.
                type = (CameraCmdModeEnum) cmdData.getType();
                videoStandard = (VideoStandard)cmdData.getValue();
                // The qualified name reaches the reducer's own cameraAndRange field, which the
                // method parameter of the same name would otherwise shadow; the parameter is not
                // used for this request.
                return VideoStandardCmdReducer.this.cameraAndRange.setVideoStandard(videoStandard);
            }

            @Override
            public void onNext(Boolean aBoolean) {

                // Only proceed when the first mode entry is PIV
                if (! mCameraStateManager.getCameraModesData().get(0).getItem().equals("camera_piv")){
                    return;
                }
                // A false result skips the row and frame updates but still falls through to the
                // range reload, and notifyModeParaUI then receives false.
                if(aBoolean){
                    List<CameraSettingData> videoFrameRate = CameraSettingUtil.getVideoStandard();
                    for(CameraSettingData cameraSettingData:videoFrameRate) {
                        // Each setting's parameter string is mapped to a VideoStandard and
                        // compared with ==, so the first entry that maps to the sent standard
                        // wins; the loop stops after it whether or not the row was written.
                        if(videoStandard == VideoStandard.find(cameraSettingData.getParameter())) {
                            int idx = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                            // -1 means no video-standard row exists in the current modes list, so
                            // nothing is written; an index past the end is also skipped by the
                            // next check.
                            if (idx == -1) {
                                break;
                            }
                            if(idx < mCameraStateManager.getCameraModesData().size()){
                                // The label comes from the parent UI string, as the state
                                // refresh sets it for this row.
                                mCameraStateManager.getCameraModesData().get(idx).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(idx).setParameter(cameraSettingData.getParameter());
                                notifyModesUI(idx);
                            }
                            break;
                        }
                    }
                    // Called whenever the camera accepted the standard, even when no settings
                    // entry matched it, so the resolution and frame-rate rows are re-read from the
                    // camera.
                    getVideoFrame();
                }
                // Runs on both success and failure. On failure the row was not rewritten, so the
                // range selection stays on the old standard.
                getCameraModeParaRange(cameraAndRange,type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(),aBoolean);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setVideoStandard Failure:" + e.getMessage());
                // After an error the range is rebuilt from the unchanged row, so the selection
                // stays on the previous standard, and the UI is told the set failed.
                getCameraModeParaRange(cameraAndRange,type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(),false);
            }
        }.execute();
    }


    /**
     * Marks as selected exactly the range entries whose parameter equals the video-standard row's
     * parameter, then stores the list. Example: if the row holds P and the range has entries P and
     * Q, P is selected and Q is cleared; with no match every entry ends up unselected.
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, CameraCmdModeEnum type) {
        try {
            List<CameraSettingData> hdrList = CameraSettingUtil.getVideoStandardRange();
            // An index of -1 or past the end makes get throw. The catch then stores the standard
            // range with nothing selected.
            String parameter = mCameraStateManager.getCameraModesData()
                    .get(getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD))
                    .getParameter();
            for(CameraSettingData cameraSettingData:hdrList) {
                if(TextUtils.equals(cameraSettingData.getParameter(),parameter)) {
                    cameraSettingData.setSelected(true);
                } else {
                    cameraSettingData.setSelected(false);
                }
            }
            mCameraStateManager.setCameraModeParaData(hdrList);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            mCameraStateManager.setCameraModeParaData(CameraSettingUtil.getVideoStandardRange());
        }
    }

    /**
     * Reads the camera's current resolution and frame rate and copies each into its mode row when
     * a matching settings entry exists. It then stores a frame-rate range for that resolution with
     * the current rate selected and notifies the UI with true. Errors are ignored, so the rows and
     * the range keep their previous values.
     */
    private void getVideoFrame() {
        new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return cameraAndRange.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps video) {
                String frameRate = video.fps.value();

                List<CameraSettingData> videoFrameRate = CameraSettingUtil.getVideoFrameRate();
                for (CameraSettingData cameraSettingData : videoFrameRate) {
                    // A row is rewritten only when the camera's value appears among the known
                    // settings entries; an unknown value leaves the row as it was.
                    if (!TextUtils.equals(frameRate, cameraSettingData.getParameter())) {
                        continue;
                    }
                    int idx = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                    if (idx == -1) {
                        break;
                    }
                    if (idx < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(idx).setParameter(frameRate);
                        mCameraStateManager.getCameraModesData().get(idx).setParameterUiStr(cameraSettingData.getParameterUiStr());
                        notifyModesUI(idx);
                    }
                    break;
                }

                String resolution = video.resolution.value();

                List<CameraSettingData> videoResolution = CameraSettingUtil.getVideoResolution();
                for (CameraSettingData cameraSettingData : videoResolution) {
                    if (!TextUtils.equals(resolution, cameraSettingData.getParameter())) {
                        continue;
                    }
                    int idx = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                    if (idx == -1) {
                        break;
                    }
                    if (idx < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(idx).setParameter(resolution);
                        mCameraStateManager.getCameraModesData().get(idx).setParameterUiStr(cameraSettingData.getParameterUiStr());
                        notifyModesUI(idx);
                    }
                    break;
                }


                // The range depends on the resolution just read from the camera. If the camera's
                // frame rate is not among its entries, no entry is selected.
                List<CameraSettingData> ranges = CameraSettingUtil.getVideoFrameRateRange(cameraAndRange.getVideoResolutionAndFps(),resolution);
                for(CameraSettingData cameraSettingData:ranges) {
                    if(TextUtils.equals(cameraSettingData.getParameter(),frameRate)) {
                        cameraSettingData.setSelected(true);
                    } else {
                        cameraSettingData.setSelected(false);
                    }
                }
                mCameraStateManager.setCameraModeParaData(ranges);
                checkUpdateParaRange(mCameraStateManager.getCameraModeParaData());
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(),true);
            }

            @Override public void onError(Throwable e) {
            }
        }.execute();
    }

    /**
     * Only a frame-rate range, recognised by the first entry's item, is relabelled, and only when
     * the encoding format is H.265 and the state manager's resolution is 3840x2160. In that case
     * every entry's parent label is set to H.265's value. The resolution is taken from
     * mCameraStateManager, not from the value getVideoFrame just read.
     */
    private void checkUpdateParaRange(List<CameraSettingData> cameraModeParaData) {
        // Guards the get(0) below against an empty range.
        if (cameraModeParaData.size() == 0) {
            return;
        }
        final VideoResolution videoResolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        String key = cameraModeParaData.get(0).getItem();
        if (TextUtils.equals(key, CameraCmdModeEnum.VIDEO_FRAME_RATE.value()) &&
                TextUtils.equals(applicationState.getEncodingFormat().getValue(), VideoEncodeFormat.H265.getValue()) &&
                (videoResolution == VideoResolution.Resolution_3840x2160)
                ) {
            for (CameraSettingData data : cameraModeParaData) {
                data.setParentParameterUiStr(VideoEncodeFormat.H265.getValue());
            }
        }
    }
}
