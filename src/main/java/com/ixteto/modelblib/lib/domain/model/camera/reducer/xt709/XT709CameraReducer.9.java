package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.text.TextUtils;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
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
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;

import io.reactivex.Observable;
import java.util.List;

/**
 * Handles XT709 camera commands. Each command sends one request through the rx camera. On a result
 * it updates the matching entry in the state manager's modes list and notifies the UI. Entries are
 * located with getModesIndex and are bounds-checked before use.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {
    private IxtetoXT709 ixtetoCamera;
    private RxIxtetoXT709 rxXt709Camera;
    private VideoResolutionAndFps resolutionAndFps;
    private ModuleType moduleType = ModuleType.CAMERA;
    private WhiteBalance whiteBalance = null;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    /**
     * 设置相机视频分辨率命令处理
     */
    private void sendVideoResolutionCmd(CameraCmdData<CameraCmdModeEnum, VideoResolution> data) {
        final CameraCmdModeEnum type = data.getType();
        final VideoResolution resolution = data.getValue();
        // The frame rate is taken from the camera's range table for this resolution. The command
        // string is the resolution value plus "p" plus the rate, so a value V at 30 fps becomes
        // "Vp30".
        int fpsValue = getFpsValue(ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps(), resolution);

        // time-lapse modes always record at 25 fps
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p25");
        } else {
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + fpsValue);
        }

        log("sendVideoResolutionCmd : " + resolutionAndFps.toString());

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean data) {
                if (data) {
                    int resolutionIndex = -1;
                    for (CameraSettingData p : getVideoResolution()) {
                        if (resolution == VideoResolution.find(p.getParameter())) {
                            resolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                            // An out-of-range index returns from onNext entirely. The frame-rate,
                            // application state, parameter UI and encoder refresh below are then
                            // all skipped.
                            if (resolutionIndex >= 0 && resolutionIndex < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameter(resolution.value());
                                mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameterUiStr(p.getParentParameterUiStr());
                            } else
                                return;
                            break;
                        }
                    }
                    // Stays -1 when no listed resolution matches, and is passed on unchanged.
                    notifyModesUI(resolutionIndex);
                    int fpsIndex = -1;
                    for (CameraSettingData p : XT701ResoureUtil.getVideoFrameRate()) {
                        // The frame-rate entry is matched on the computed fpsValue, not on the 25
                        // used for time-lapse.
                        if (TextUtils.equals(p.getParameter(), "p" + fpsValue)) {
                            fpsIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                            if (fpsIndex != -1) {
                                mCameraStateManager.getCameraModesData().get(fpsIndex).setParameter("p" + fpsValue);
                                mCameraStateManager.getCameraModesData().get(fpsIndex).setParameterUiStr(p.getParameterUiStr());
                            }
                            break;
                        }
                    }
                    notifyModesUI(fpsIndex);
                    // The application state, the state manager and the resolution notification are
                    // only updated when the camera reports success.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                // These three calls run on both success and false, so the parameter UI and the
                // encoding format are refreshed either way.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
                // The encoding format is re-read after every resolution attempt, so the
                // application state follows what the camera reports.
                getVideoEncoderConfiguration();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setResolution Failure:" + e.getMessage());
            }
        }.execute();
    }

    private void getVideoEncoderConfiguration() {
        // When there is no camera proxy, this returns silently and the encoding format is left as
        // it was.
        if (rxXt709Camera == null) {
            return;
        }
        new IOUiRunnable<VideoEncoderConfiguration>() {
            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt709Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration data) {
                applicationState.setEncodingFormat(data.getEncoding());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 设置相机数字变焦命令处理
     */
    private void sendCameraDigitalZoomCmd(CameraCmdData<CameraCmdModeEnum, Integer> data) {
        final CameraCmdModeEnum type = data.getType();
        final Integer value = data.getValue();
        log("set start, type: " + type + ", value: " + value);

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setDigitalZoomScale(value);
            }

            @Override
            public void onNext(Boolean data) {
                if (data) {
                    // The zoom scale is stored as soon as the camera accepts it, even if no UI
                    // entry matches the value.
                    applicationState.setDigitalZoomScale(value);
                    for (CameraSettingData p : XT709ResoureUtil.getDigitalZoom()) {
                        // The zoom value is matched as a string, so the entry parameters must be
                        // the plain decimal form of the scale.
                        if (TextUtils.equals(p.getParameter(), "" + value)) {
                            int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(index).setParameter("" + value);
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(p.getParameterUiStr());
                                notifyModesUI(index);
                            } else
                                return;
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
        }.execute();
    }

    private void sendCameraStyleCustomCmd(CameraCmdData<CameraCmdModeEnum, Object> data) {
        final CameraCmdModeEnum type = data.getType();
        final Object value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // These three values are read before the state manager is updated, so the two
                // settings that are not being changed go to the camera with their stored values.
                // The changed one is written to the state manager here, before the camera has
                // answered, and stays there even if the call fails or returns false.
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                switch (type) {
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        // The value is parsed with Integer.parseInt on its string form, so a
                        // non-integer value throws NumberFormatException before any camera call is
                        // made.
                        return rxXt709Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    }
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        return rxXt709Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    }
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS: {
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt709Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                    }
                    default: {
                        return rxXt709Camera.setPhotoStyle(contrast, saturation, sharpness);//只更新硬件
                    }
                }
            }

            @Override
            public void onNext(Boolean data) {
                if (data) {
                    List<CameraSettingData> list = XT709ResoureUtil.getCameraStyle();
                    for (CameraSettingData p : list) {
                        if (TextUtils.equals(PhotoStyleType.Custom.value(), p.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(index).setParameter(PhotoStyleType.Custom.value());
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(p.getParentParameterUiStr());
                                // Signed display form: positive gets "+", zero gets "±", negative
                                // keeps its own minus. For example, 2 gives "+2", 0 gives "±0" and
                                // -1 gives "-1".
                                String contrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                                String saturation = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                String sharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                // The order is sharpness, contrast, saturation, not the order of
                                // setPhotoStyle's arguments. For example, sharpness 1, contrast 0
                                // and saturation -2 show as "+1 ±0 -2".
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(p.getParameterUiIcon());
                                notifyModesUI(index);//更新主界面UI
                            } else
                                return;
                            break;
                        }
                    }
                    // The parameter list is rebuilt for the slider being edited, with the entry
                    // equal to the stored value marked selected.
                    switch (type) {
                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                            List<CameraSettingData> list1 = XT709ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData c : list1) {
                                if (TextUtils.equals("" + mCameraStateManager.getContrast(), c.getParameter())) {
                                    c.setSelected(true);
                                }
                            }
                            // Records which custom setting is open, so the parameter UI knows
                            // which range is shown.
                            mCameraStateManager.setCurCustomStyleType(type);
                            mCameraStateManager.setCameraModeParaData(list1);
                            notifyModeParaUI(list1, false);//更新参数UI

                            break;
                        }
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                            List<CameraSettingData> list1 = XT709ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData c : list1) {
                                if (TextUtils.equals("" + mCameraStateManager.getSaturation(), c.getParameter())) {
                                    c.setSelected(true);
                                }
                            }
                            mCameraStateManager.setCurCustomStyleType(type);
                            mCameraStateManager.setCameraModeParaData(list1);
                            notifyModeParaUI(list1, false);//更新参数UI

                            break;
                        }
                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS: {
                            List<CameraSettingData> list1 = XT709ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData c : list1) {
                                if (TextUtils.equals("" + mCameraStateManager.getSharpness(), c.getParameter())) {
                                    c.setSelected(true);
                                }
                            }
                            mCameraStateManager.setCurCustomStyleType(type);
                            mCameraStateManager.setCameraModeParaData(list1);
                            notifyModeParaUI(list1, false);//更新参数UI

                            break;
                        }
                        default: {
                            // Any other type redisplays the full style list. The entry matching
                            // the current style is selected, and only the Custom entry carries the
                            // three values.
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                String uniId = mCameraStateManager.getCameraModesData().get(index).getParameter();
                                List<CameraSettingData> list2 = XT709ResoureUtil.getCameraStyle();
                                for (CameraSettingData c : list2) {
                                    c.setItemUiStr(c.getParentParameterUiStr());
                                    if (TextUtils.equals(c.getParameter(), uniId)) {
                                        c.setSelected(true);
                                    } else {
                                        c.setSelected(false);
                                    }
                                    String contrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                                    String saturation = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                    String sharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                    if (TextUtils.equals(c.getParameter(), PhotoStyleType.Custom.value())) {
                                        c.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                                    }
                                }
                                mCameraStateManager.setCurCustomStyleType(type);
                                mCameraStateManager.setCameraModeParaData(list2);
                                notifyModeParaUI(list2, false);//更新参数UI
                            } else {
                                return;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 设置相机风格命令处理
     */
    private void sendCameraStyleCmd(CameraCmdData<CameraCmdModeEnum, PhotoStyleType> data) {
        final CameraCmdModeEnum type = data.getType();
        final PhotoStyleType styleType = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoStyle(styleType);
            }

            @Override
            public void onNext(Boolean data) {
                // Runs whether or not the camera reported success, because the Boolean result is
                // not checked here.
                List<CameraSettingData> list = XT709ResoureUtil.getCameraStyle();
                for (CameraSettingData p : list) {
                    if (TextUtils.equals(p.getParameter(), styleType.value())) {
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(styleType.value());
                            // A preset style has no per-setting values, so the secondary text is
                            // cleared.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(p.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(p.getParameterUiIcon());
                            notifyModesUI(index);
                        } else
                            return;
                        break;
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 设置相机自定义白平衡颜色温度命令处理
     */
    private void sendCameraWbCustomCmd(CameraCmdData<CameraCmdModeEnum, String> data) {
        final CameraCmdModeEnum type = data.getType();
        final String value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The white balance is built into a field rather than a local, because onNext
                // reads the colour temperature back from this same object.
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                // The value must be an integer string; otherwise Integer.parseInt throws before
                // the camera is called.
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt709Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean data) {
                // Runs whether or not the camera reported success, because the Boolean result is
                // not checked here.
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);
                List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    list.get(index).setParameter(WhiteBalanceType.CUSTOM.value20());
                    // The colour temperature is shown with a "K" suffix. For example, 5500 is
                    // shown as "5500K".
                    list.get(index).setParameterUiStr(whiteBalance.colorTemperature + "K");
                    notifyModesUI(index);//更新主界面UI

                    // switch the white balance mode to Custom as well
                    CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> dr = new CameraCmdData<>();
                    dr.setType(CameraCmdModeEnum.CAMERA_WB);
                    // The mode is looked up by the name "Custom", so that name must match a
                    // WhiteBalanceType.
                    dr.setValue(WhiteBalanceType.find("Custom"));
                    // The follow-up command is only issued when the white balance entry exists in
                    // the modes list.
                    sendCameraWbCmd(dr);
                    notifyModeParaUI(CameraCmdModeEnum.CAMERA_WB, mCameraStateManager.getCameraModeParaData(), false);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

}
