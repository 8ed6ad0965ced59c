package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import android.content.Context;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705StateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SuperFeel;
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
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709.XT709ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the camera mode list held by mCameraStateManager in step with values read from or sent to
 * the XT705, and pushes the changed entries to the UI.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    private IxtetoXT705 ixtetoCamera;

    private RxIxtetoXT705 rxXt705Camera;

    protected ApplicationState applicationState;

    protected CameraStateManager mCameraStateManager;

    private XT705StateInfo xt705StateInfo;

    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Sends the super-night setting; the mode entry and applicationState change only after the
     * camera confirms.
     */
    private void setSuperFeel(final CameraCmdData<CameraCmdModeEnum, SuperFeel> cmdData) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The camera takes the SuperFeel's integer value, and the option list stores that
                // same integer as a string parameter.
                return rxXt705Camera.setSuperNightSetting(cmdData.getValue().getValue());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                applicationState.setSuperFeel(cmdData.getValue());
                List<CameraSettingData> data = getSuperFeel();

                for (CameraSettingData cameraSettingData : data) {
                    if (TextUtils.equals(Integer.toString(cmdData.getValue().getValue()), cameraSettingData.getParameter())) {

                        int index = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        // getModesIndex can return a value outside the list when the entry is
                        // absent; the loop stops rather than throwing.
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            break;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }

                // Runs even if no option matched, so the parameter panel is refreshed either way.
                notifyModeParaUI(cmdData.getType(), mCameraStateManager.getCameraModeParaData(), false);

                notifyModeChangeSuperFeel(cmdData.getValue() == SuperFeel.OPEN);

                // Runs only on success, after the mode entry and listeners are updated.
                getVideoFrame();
            }

            @Override
            public void onError(Throwable e) {
                List<CameraSettingData> data = getSuperFeel();

                // show the first option other than the one that failed to apply
                for (CameraSettingData cameraSettingData : data) {
                    if (!TextUtils
                            .equals(Integer.toString(cmdData.getValue().getValue()), cameraSettingData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            break;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }
            }
        }.execute();
    }

    private void sendPhotoSizeCmd(final CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoAspectRatio ratio = cmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // get(0) requires a non-empty mode list. The entry is pre-selected only when the
                // first mode entry is "photo_size"; otherwise the command is sent with no UI
                // change.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {

                    return rxXt705Camera.setAspectRatio(ratio);
                }

                // The entry changes before the camera answers; onError sets it back from
                // applicationState, which still holds the previous ratio.
                List<CameraSettingData> data = getPhotoSize();

                for (CameraSettingData cameraSettingData : data) {
                    if (TextUtils.equals(ratio.value(applicationState.getCameraProductType()), cameraSettingData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                        // With no PHOTO_SIZE entry the command is still sent, just without the UI
                        // change.
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                            return rxXt705Camera.setAspectRatio(ratio);
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }

                return rxXt705Camera.setAspectRatio(ratio);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Stored only on success, so the rollback in onError reads the ratio that was last
                // confirmed.
                applicationState.setPhotoAspectRatio(ratio);

                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);

                // In timelapse modules a ratio change is followed by re-reading resolution and
                // frame rate; a failed read is ignored.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                        @Override
                        public void onSuccess(VideoResolutionAndFps value) {
                            // The callback result goes to the UI thread because
                            // getVideoResolutionAndFps changes mode entries and notifies the UI.
                            ThreadUtils.runOnUiThread(() -> getVideoResolutionAndFps(value));

                        }

                        @Override
                        public void onFailure(IxtetoError error) {

                        }
                    });
                }

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                notifyHdrUI();

                getStateInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same guard as in generateObservable: no pre-selection happened, so there is
                // nothing to roll back.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {

                    return;
                }

                List<CameraSettingData> data = getPhotoSize();

                for (CameraSettingData cameraSettingData : data) {
                    if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(applicationState.getCameraProductType()), cameraSettingData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }

                // These notifications are sent even if no matching option was found, so listeners
                // redraw from current state.
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                notifyHdrUI();


            }
        }.execute();
    }

    private List<CameraSettingData> getSuperFeel() {

        return XT709ResoureUtil.getSuperFeel();
    }

    /**
     * Marks the SUPER_FEEL entry for the given value. A null value counts as CLOSE and takes the
     * UI string of the first option in the list. A value with no matching option leaves the entry
     * unchanged.
     */
    private void getSuperFeel(SuperFeel superFeel) {
        List<CameraSettingData> data = XT709ResoureUtil.getSuperFeel();
        for (CameraSettingData cameraSettingData : data) {
            int index = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                break;
            }
            if (superFeel == null) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(Integer.toString(SuperFeel.CLOSE.getValue()));
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());

                setItemPhotoVideoStatus(index);

                break;
            } else if (TextUtils.equals(cameraSettingData.getParameter(), String.valueOf(superFeel.getValue()))) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(Integer.toString(superFeel.getValue()));
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Stores pivMode and marks the CAMERA_PIV entry: Manual gets the manual label, and otherwise
     * the entry whose interval equals the camera's auto-PIV interval is chosen.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        mCameraStateManager.setPivMode(pivMode);

        List<CameraSettingData> data = XT705ResoureUtil.getCameraPiv();
        // The first option's parameter is overwritten with the mode name, so a Manual mode is
        // matched on the first pass before any interval entry is reached.
        data.get(0).setParameter(pivMode.name());

        for (CameraSettingData cameraSettingData : data) {
            String parameter = cameraSettingData.getParameter();

            if (TextUtils.equals(parameter, PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                // The parent UI string carries the current encoding format value, not a PIV label.
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            }

            // Auto and Unknown entries are not intervals; skipping them keeps parseInt below off
            // non-numeric names.
            if (TextUtils.equals(parameter, PIVMode.Auto.name()) || TextUtils.equals(parameter, PIVMode.Unknown.name())) {
                continue;
            }

            // xt705StateInfo must be non-null once the loop reaches an interval entry. The
            // interval is stored again on each pass until a match.
            VideoSnapshotTimelapseInterval interval = xt705StateInfo.getAutoPIVTimelapseInterval();
            mCameraStateManager.setVideoSnapshotTimelapseInterval(interval);

            // The remaining parameters must be integer strings; any other text makes parseInt
            // throw NumberFormatException.
            if (parameter != null && interval.value() == Integer.parseInt(parameter)) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            }


        }
    }

    private void getVideoFormat(VideoFormat format) {
        List<CameraSettingData> data = XT705ResoureUtil.getVideoFormat();

        // The index is checked before the loop; a format with no matching option leaves the entry
        // unchanged.
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData cameraSettingData : data) {
            if (TextUtils.equals(format.value(), cameraSettingData.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(format.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getVideoStand(VideoStandard standard) {
        List<CameraSettingData> data = XT705ResoureUtil.getVideoStandard();

        // The index is checked before the loop; a standard with no matching option leaves the
        // entry unchanged.
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData cameraSettingData : data) {
            if (TextUtils.equals(standard.value(), cameraSettingData.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(standard.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Updates the resolution entry first, then the frame-rate entry, notifying the UI after each
     * one.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps videoResolutionAndFps) {
        IxtetoLog.d("CameraReducer", "getVideoResolutionAndFps videoResolutionAndFps:" + videoResolutionAndFps);
        VideoResolution resolution = videoResolutionAndFps.resolution;
        VideoFps videoFps = videoResolutionAndFps.fps;
        List<CameraSettingData> data = getVideoResolution();
        List<CameraSettingData> modesDataList = mCameraStateManager.getCameraModesData();
        for (CameraSettingData cameraSettingData : data) {

            if (TextUtils.equals(resolution.value(), cameraSettingData.getParameter())) {

                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    // This return also skips the frame-rate update, so both entries stay unchanged
                    // when the resolution entry is absent.
                    return;
                }
                modesDataList.get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                modesDataList.get(index).setParameter(resolution.value());
                setItemPhotoVideoStatus(index);

                notifyModesUI(index);

                break;
            }
        }

        List<CameraSettingData> fpsData = XT705ResoureUtil.getVideoFrameRate();

        IxtetoLog.d("CameraReducer", "getVideoResolutionAndFps fps:" + videoFps);
        for (CameraSettingData cameraSettingData : fpsData) {
            // The fps value is turned into a string only for this comparison; the entry's
            // parameter is set from the raw value below.
            if (TextUtils.equals("" + videoFps.value(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                // Frame-rate options take their own UI string, while resolution uses the parent
                // string.
                modesDataList.get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                modesDataList.get(index).setParameter(videoFps.value());
                setItemPhotoVideoStatus(index);

                notifyModesUI(index);

                break;
            }
        }
    }

    private void getCameraAF(LensFocusMode focusMode) {

        // UNKNOWN is ignored, so the entry and the manual-focus UI keep their last state.
        if (focusMode == LensFocusMode.UNKNOWN) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        // Continuous AF is shown with the plain AF label, but the parameter keeps the continuous
        // value so the two can still be told apart.
        if (focusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());

        } else {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(focusMode.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.value());
        }

        // The photo/video status is updated only outside video mode.
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            setItemPhotoVideoStatus(index);
        }

        // Sent in every case except UNKNOWN, so the manual-focus controls show only for
        // MANUAL_FOCUS.
        notifyCameraMfUI(focusMode == LensFocusMode.MANUAL_FOCUS);
    }

    private void getCameraExposureMode(ExposureMode mode) {
        List<CameraSettingData> data = XT705ResoureUtil.getCameraExposureMode();

        for (CameraSettingData cameraSettingData : data) {
            // Exposure options are matched on value20(), and the parameter is stored in that same
            // form.
            if (TextUtils.equals(mode.value20(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(mode.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Stores the color temperature, then marks the CAMERA_WB entry. The label is set only for the
     * custom option: a temperature of 5500 shows as "5500K". Every other type gets an empty label
     * and relies on the icon.
     */
    private void getCameraWB(WhiteBalance value) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        int colorTemperature = value.colorTemperature;

        // Stored before the lookup, so it is kept even when no option matches the type.
        mCameraStateManager.setColorTemperature(colorTemperature);

        List<CameraSettingData> data = XT705ResoureUtil.getCameraWB();
        for (CameraSettingData cameraSettingData : data) {
            if (TextUtils.equals(value.type.value20(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(value.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                // Custom is recognised by comparing the option's UI string with the localized
                // resource string, not by the type value.
                if (TextUtils.equals(cameraSettingData.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorTemperature + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }
                break;
            }
        }
    }

}
