package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import android.text.TextUtils;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for the XT705 camera. Each send method issues one RxIxtetoXT705 call from an
 * IOUiRunnable. Its onNext writes the result into the mode rows held by mCameraStateManager and
 * then notifies the mode and parameter UIs.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    private RxIxtetoXT705 rxXt705Camera;
    /**
     * Holds the last white balance sent. It is written in generateObservable and read back in
     * onNext.
     */
    private WhiteBalance whiteBalance = null;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    private void sendCameraDigitalZoomCmd(final CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final Integer value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setDigitalZoomScale(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The zoom scale reaches applicationState only on success. The parameter list
                    // is refreshed either way.
                    applicationState.setDigitalZoomScale(value);
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getDigitalZoom();
                    for (CameraSettingData data : cameraParaData) {
                        // The list entry is matched by the integer's decimal text, so a value of 2
                        // matches the parameter "2".
                        if (TextUtils.equals(data.getParameter(), value + "")) {
                            int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                            // getModesIndex can return a negative index or one past the list. Such
                            // entries are skipped rather than indexed.
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                continue;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(value + "");
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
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
        }.execute();
    }

    private void sendCameraStyleCustomCmd(final CameraCmdData<CameraCmdModeEnum, Object> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final Object value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // All three current values are read before the edited one is written, and the
                // camera always gets the full triple. The edited value comes from the command and
                // the other two come from stored state.
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                switch (type) {
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                        // The new value is stored before the camera answers. value.toString() must
                        // parse as an int, or parseInt throws inside generateObservable.
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        return rxXt705Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        return rxXt705Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt705Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                    default:
                        break;
                }
                // Unknown types resend the stored triple unchanged.
                return rxXt705Camera.setPhotoStyle(contrast, saturation, sharpness);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraStyle();
                    for (CameraSettingData data : cameraParaData) {
                        if (TextUtils.equals(PhotoStyleType.Custom.value(), data.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                // A bad mode index skips this entry instead of returning, so the
                                // parameter-list refresh below still runs.
                                continue;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(PhotoStyleType.Custom.value());
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(data.getParentParameterUiStr());
                            // Signed labels: 2 gives "+2", 0 gives "±0", -1 gives "-1". The
                            // summary order is sharpness, contrast, saturation, so sharpness 1,
                            // contrast 0 and saturation -2 show as "+1 ±0 -2".
                            String contrast = (mCameraStateManager.getContrast() > 0) ? "+" + mCameraStateManager.getContrast() : (mCameraStateManager.getContrast() == 0) ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                            String saturation = (mCameraStateManager.getSaturation() > 0) ? "+" + mCameraStateManager.getSaturation() : (mCameraStateManager.getSaturation() == 0) ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                            String sharpness = (mCameraStateManager.getSharpness() > 0) ? "+" + mCameraStateManager.getSharpness() : (mCameraStateManager.getSharpness() == 0) ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    List<CameraSettingData> cameraModeParas = null;
                    // For the three sub-parameters, the range list of the edited one is shown with
                    // the stored value marked selected. Entries are only set to true, never
                    // cleared.
                    switch (type) {
                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                            cameraModeParas = XT705ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData data : cameraModeParas) {
                                if (TextUtils.equals(mCameraStateManager.getContrast() + "", data.getParameter())) {
                                    data.setSelected(true);
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                            cameraModeParas = XT705ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData data : cameraModeParas) {
                                if (TextUtils.equals(mCameraStateManager.getSaturation() + "", data.getParameter())) {
                                    data.setSelected(true);
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                            cameraModeParas = XT705ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData data : cameraModeParas) {
                                if (TextUtils.equals(mCameraStateManager.getSharpness() + "", data.getParameter())) {
                                    data.setSelected(true);
                                }
                            }
                            break;
                        default:
                            // The default case rebuilds the style list with the current mode
                            // parameter selected. Only the Custom entry gets the signed summary.
                            // If the mode index is out of range, the method returns before the
                            // list is stored or shown.
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            String parameter = mCameraStateManager.getCameraModesData().get(index).getParameter();
                            cameraModeParas = XT705ResoureUtil.getCameraStyle();
                            for (CameraSettingData data : cameraModeParas) {
                                data.setItemUiStr(data.getParentParameterUiStr());
                                if (TextUtils.equals(data.getParameter(), parameter)) {
                                    data.setSelected(true);
                                } else {
                                    data.setSelected(false);
                                }
                                String contrast = (mCameraStateManager.getContrast() > 0) ? "+" + mCameraStateManager.getContrast() : (mCameraStateManager.getContrast() == 0) ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                                String saturation = (mCameraStateManager.getSaturation() > 0) ? "+" + mCameraStateManager.getSaturation() : (mCameraStateManager.getSaturation() == 0) ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                String sharpness = (mCameraStateManager.getSharpness() > 0) ? "+" + mCameraStateManager.getSharpness() : (mCameraStateManager.getSharpness() == 0) ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                if (TextUtils.equals(data.getParameter(), PhotoStyleType.Custom.value())) {
                                    data.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                                }
                            }
                            break;
                    }
                    // This records which custom sub-parameter is being edited, together with the
                    // list now shown for it.
                    mCameraStateManager.setCurCustomStyleType(type);
                    mCameraStateManager.setCameraModeParaData(cameraModeParas);
                    notifyModeParaUI(cameraModeParas, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraStyleCmd(final CameraCmdData<CameraCmdModeEnum, PhotoStyleType> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final PhotoStyleType styleType = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoStyle(styleType);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // This runs whether or not the camera reported success, so the mode row always
                // follows the requested style.
                List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraStyle();
                for (CameraSettingData data : cameraParaData) {
                    if (TextUtils.equals(data.getParameter(), styleType.value())) {
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            // An out-of-range mode index returns before notifyModeParaUI, so the
                            // parameter list is not refreshed in that case.
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(styleType.value());
                        // Preset styles carry no custom summary, so any earlier "+1 ±0 -2" text is
                        // cleared.
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                        mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(data.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                        notifyModesUI(index);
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

    private void sendCameraWbCustomCmd(final CameraCmdData<CameraCmdModeEnum, String> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final String value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The new WhiteBalance goes into the shared field, not a local, because onNext
                // reads whiteBalance.colorTemperature back from it. If another white-balance
                // command starts in between, onNext sees that command's object.
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt705Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // This runs whether or not the camera reported success, so the stored temperature
                // and the "K" label follow the requested value.
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);
                List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                cameraModesData.get(index).setParameter(WhiteBalanceType.CUSTOM.value20());
                cameraModesData.get(index).setParameterUiStr(whiteBalance.colorTemperature + "K");
                notifyModesUI(index);
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> data = new CameraCmdData<>();
                data.setType(CameraCmdModeEnum.CAMERA_WB);
                data.setValue(WhiteBalanceType.find("Custom"));
                // The custom type is sent again through sendCameraWbCmd, which reads the
                // temperature back from mCameraStateManager. So setColorTemperature above must run
                // first, or the stale temperature would be sent.
                sendCameraWbCmd(data);
                notifyModeParaUI(CameraCmdModeEnum.CAMERA_WB, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraWbCmd(final CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final WhiteBalanceType value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = value;
                // Only CUSTOM carries a colour temperature, taken from the stored state. Other
                // types send the type alone.
                if (value == WhiteBalanceType.CUSTOM) {
                    whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
                }
                return rxXt705Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraWB();
                    for (CameraSettingData data : cameraParaData) {
                        // The list entry and the mode row are matched by value20() of the type
                        // that was actually sent.
                        if (TextUtils.equals(data.getParameter(), whiteBalance.type.value20())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                            // Only the entry whose label matches the custom white-balance label
                            // shows the stored temperature, for example 5500 shown as "5500K".
                            if (TextUtils.equals(data.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                            }
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // The CUSTOM path skips the parameter-list refresh here because
                // sendCameraWbCustomCmd refreshes it itself after calling this method.
                if (value != WhiteBalanceType.CUSTOM) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraISOModeCmd(final CameraCmdData<CameraCmdModeEnum, ISOMode> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final ISOMode isoMode = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setISOMode(isoMode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The requested ISO mode is recorded in applicationState even when the camera
                // reports failure. The mode row below changes only on success.
                applicationState.setISOMode(isoMode);
                if (aBoolean) {
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraIsoMode();
                    for (CameraSettingData data : cameraParaData) {
                        if (TextUtils.equals(data.getParameter(), isoMode.value())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(isoMode.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                // The exposure-mode UI is refreshed after every ISO mode answer, not just
                // successful ones.
                notifyExposureModeUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

}
