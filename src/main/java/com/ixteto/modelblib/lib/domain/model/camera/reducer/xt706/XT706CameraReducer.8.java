package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;
import android.text.TextUtils;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for the XT706 camera. Each send method issues one command through the Rx camera wrapper.
 * On success, it updates the matching entry in the state manager's modes list and notifies the UI.
 * The entry is located with getModesIndex, and its range is checked before use.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    private ModuleType moduleType = ModuleType.CAMERA;
    private VideoResolutionAndFps resolutionAndFps;
    private RxIxtetoXT706 rxXt706Camera;
    private IxtetoXT706 ixtetoCamera;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    private void sendVideoResolutionCmd(CameraCmdData<CameraCmdModeEnum, VideoResolution> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final VideoResolution resolution = cameraCmdData.getValue();

        VideoResolutionAndFps[] videoFrameRate = ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps();
        final int fps = getFpsValue(videoFrameRate, resolution);

        // Timelapse and orbit-timelapse always request 25 fps, whatever the range lists. Other
        // modes use the fps found for this resolution; for example, fps 30 gives the resolution
        // value followed by "p30".
        if(moduleType != ModuleType.TIMELAPSE && moduleType != ModuleType.ORBIT_TIMELAPSE)
        {
            // Kept in a field so that generateObservable and onNext, which run later, read the
            // same value. Both the application state and the state manager are set from it.
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + fps);
        }
        else{
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p25");
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    int pos = -1;
                    // Only the first resource entry whose parameter matches the requested
                    // resolution is used.
                    for (CameraSettingData data : getVideoResolution()) {
                        if (resolution != VideoResolution.find(data.getParameter())) {
                            continue;
                        }
                        pos = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        // This return leaves onNext entirely. It skips the fps update, the state
                        // and notification updates, and the trailing notifyModeParaUI and
                        // notifyHdrUI calls.
                        if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(pos).setParameter(resolution.value());
                        mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr(data.getParentParameterUiStr());
                        break;
                    }

                    // pos is still -1 here if no resolution entry matched.
                    notifyModesUI(pos);
                    // Reset so a failed fps lookup reports -1 rather than reusing the resolution's
                    // index.
                    pos = -1;
                    // set fps
                    for(CameraSettingData data : XT701ResoureUtil.getVideoFrameRate()) {
                        // The frame-rate entries are keyed as "p" plus the number, for example
                        // "p30". This list comes from XT701ResoureUtil.
                        if (!TextUtils.equals(data.getParameter(), "p" + fps)) {
                            continue;
                        }
                        pos = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (pos != -1) {
                            mCameraStateManager.getCameraModesData().get(pos).setParameter("p" + fps);
                            mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr(data.getParameterUiStr());
                        }
                        break;
                    }
                    notifyModesUI(pos);

                    // Shared state changes and the resolution broadcast happen only when the
                    // camera accepted the setting.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                // This runs whether or not the camera accepted the setting, so the parameter panel
                // is always refreshed.
                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
                getVideoEncoderConfiguration();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setResolution Failure:" + e.getMessage());
            }
        }.execute();
    }

    private void sendCameraDigitalZoomCmd(CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final Integer digitalZoomValue = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setDigitalZoomScale(digitalZoomValue);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setDigitalZoomScale(digitalZoomValue);
                    int curZoom = 0;
                    for (CameraSettingData data : XT706ResoureUtil.getDigitalZoom()) {
                        // The zoom value is matched as text; for example, 2 matches the entry
                        // whose parameter is "2". When nothing matches, only the parameter panel
                        // is refreshed.
                        if (!TextUtils.equals(data.getParameter(), "" + digitalZoomValue)) {
                            continue;
                        }
                        curZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                        if (curZoom < 0 || curZoom >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(curZoom).setParameter("" + digitalZoomValue);
                        mCameraStateManager.getCameraModesData().get(curZoom).setParameterUiStr(data.getParameterUiStr());
                        notifyModesUI(curZoom);
                        break;
                    }
                }

                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraStyleCustomCmd(CameraCmdData<CameraCmdModeEnum, Object> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final Object value = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The three current values are read before the state manager is changed, so only
                // the edited one differs in the triple sent. The state manager is written here,
                // before the camera replies, and onNext does not undo it.
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();

                switch (cameraCmdModeEnum) {
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                        // The value must be an integer string; otherwise, parseInt throws before
                        // any command is sent.
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        return rxXt706Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        return rxXt706Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt706Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                }

                // Any other command type resends the current contrast, saturation and sharpness
                // unchanged.
                return rxXt706Camera.setPhotoStyle(contrast, saturation, sharpness);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    for (CameraSettingData data : XT706ResoureUtil.getCameraStyle()) {
                        if (!TextUtils.equals(PhotoStyleType.Custom.value(), data.getParameter())) {
                            continue;
                        }
                        // An out-of-range index ends onNext here, so the parameter list below is
                        // not rebuilt or published.
                        int pos = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                        if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(pos).setParameter(PhotoStyleType.Custom.value());
                        mCameraStateManager.getCameraModesData().get(pos).setParentParameterUiStr(data.getParentParameterUiStr());
                        // A signed label: 2 becomes "+2", 0 becomes "±0" and -1 stays "-1". The
                        // summary below is ordered sharpness, contrast, saturation, for example
                        // "+1 ±0 -2".
                        String contraceValue = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() :
                                (mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast());
                        String saturationValue = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() :
                                (mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation());
                        String sharpnessValue = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() :
                                (mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness());

                        mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr(sharpnessValue + " " + contraceValue + " " + saturationValue);
                        mCameraStateManager.getCameraModesData().get(pos).setParameterUiIcon(data.getParameterUiIcon());
                        notifyModesUI(pos);
                        break;
                    }
                    List<CameraSettingData> settingDataList = null;

                    // Chooses which list the parameter panel shows. Each sub-setting shows its own
                    // range with the current value marked, and any other type shows the full style
                    // list.
                    switch (cameraCmdModeEnum){
                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                            settingDataList = XT706ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData data : settingDataList) {
                                if (TextUtils.equals("" + mCameraStateManager.getSharpness(), data.getParameter())) {
                                    data.setSelected(true);
                                    continue;
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                            settingDataList = XT706ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData data : settingDataList) {
                                if (TextUtils.equals("" + mCameraStateManager.getSaturation(), data.getParameter())) {
                                    data.setSelected(true);
                                    continue;
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                            settingDataList = XT706ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData data : settingDataList) {
                                if (TextUtils.equals("" + mCameraStateManager.getContrast(), data.getParameter())) {
                                    data.setSelected(true);
                                    continue;
                                }
                            }
                            break;
                        default:
                            // The style list's selection follows the parameter stored in the modes
                            // entry, not the style just sent.
                            int pos = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }

                            String curStyle = mCameraStateManager.getCameraModesData().get(pos).getParameter();

                            settingDataList = XT706ResoureUtil.getCameraStyle();
                            for (CameraSettingData data : settingDataList) {
                                data.setItemUiStr(data.getParentParameterUiStr());

                                if(TextUtils.equals(data.getParameter(),curStyle))
                                    data.setSelected(true);
                                else
                                    data.setSelected(false);

                                String contraceValue = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() :
                                        (mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast());
                                String saturationValue = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() :
                                        (mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation());
                                String sharpnessValue = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() :
                                        (mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness());

                                // Only the Custom entry carries the sharpness, contrast and
                                // saturation summary as its subtitle.
                                if(TextUtils.equals(data.getParameter(), PhotoStyleType.Custom.value())) {
                                    data.setParameterUiStr(sharpnessValue + " " + contraceValue + " " + saturationValue);
                                }
                            }
                            break;
                    }
                    // Records which custom sub-setting is being edited, alongside the list now
                    // shown.
                    mCameraStateManager.setCurCustomStyleType(cameraCmdModeEnum);
                    mCameraStateManager.setCameraModeParaData(settingDataList);
                    notifyModeParaUI(settingDataList, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }
    private void sendCameraStyleCmd(CameraCmdData<CameraCmdModeEnum, PhotoStyleType> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final PhotoStyleType styleType = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoStyle(styleType);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                for (CameraSettingData data : XT706ResoureUtil.getCameraStyle()) {
                    if (!TextUtils.equals(data.getParameter(), styleType.value())) {
                        continue;
                    }
                    int pos = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                    if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(pos).setParameter(styleType.value());
                    // Clears the subtitle so a preset style does not keep the custom values
                    // summary.
                    mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr("");
                    mCameraStateManager.getCameraModesData().get(pos).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(pos).setParameterUiIcon(data.getParameterUiIcon());
                    notifyModesUI(pos);
                    break;
                }
                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    /**
     * Built in generateObservable and read back in onNext, so both see the temperature that was
     * sent.
     */
    private WhiteBalance whiteBalance = null;

    private void sendCameraWbCustomCmd(CameraCmdData<CameraCmdModeEnum, String> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final String value = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                // The value must be an integer string; otherwise, parseInt throws before the
                // command is sent. It is shown with a "K" suffix, so "5500" displays as "5500K".
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt706Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);
                List<CameraSettingData> cameraSettingDatas = mCameraStateManager.getCameraModesData();
                int pos = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                // An out-of-range index ends onNext before that follow-up command and before the
                // parameter panel refresh.
                if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                cameraSettingDatas.get(pos).setParameter(WhiteBalanceType.CUSTOM.value20());
                cameraSettingDatas.get(pos).setParameterUiStr(whiteBalance.colorTemperature + "K");
                notifyModesUI(pos);
                // After the custom temperature, a CAMERA_WB command with the Custom type is issued
                // through sendCameraWbCmd, so the white-balance mode entry follows as well.
                CameraCmdData cmdData = new CameraCmdData();
                cmdData.setType(CameraCmdModeEnum.CAMERA_WB);
                cmdData.setValue(WhiteBalanceType.find("Custom"));
                sendCameraWbCmd(cmdData);
                notifyModeParaUI(CameraCmdModeEnum.CAMERA_WB, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }
}
