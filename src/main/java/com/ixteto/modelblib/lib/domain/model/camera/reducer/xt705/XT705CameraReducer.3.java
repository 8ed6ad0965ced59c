package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import android.text.TextUtils;
import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import io.reactivex.Observable;
import java.util.List;
import java.util.Set;

/**
 * Camera reducer for the XT705. It mirrors camera state into the shared settings list and notifies
 * the registered UIs.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {
    private RxIxtetoXT705 rxXt705Camera;
    protected ApplicationState applicationState;
    /**
     * The pre* fields cache the last exposure strings received, so that unchanged values do not
     * trigger a redraw.
     */
    private String preIsoValue;
    private String preShutter;
    private String preEv;
    private String preIris;
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;

    // Greys out the parameters that cannot be adjusted in the current exposure / ISO mode.
    private void setItemClickableByDisplayMode() {
        try {
            // With no mode rows loaded there is nothing to colour, so the method leaves early.
            if (this.mCameraStateManager.getCameraModesData().size() == 0) {
                return;
            }

            // Every row is reset to white first. Without this, rows greyed in a previous exposure
            // mode would stay greyed after the mode changes.
            for (CameraSettingData modeData : this.mCameraStateManager.getCameraModesData()){
                modeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                modeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
            }
            int index;
            // Each exposure mode greys out the settings the camera controls itself. For example,
            // Auto greys shutter and aperture, and Manual greys EV and ISO mode.
            switch (this.applicationState.getExposureMode()) {
                case Auto:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                    if (index != -1)  {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                case ShutterPriority:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                    if (index != -1)  {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    break;
                case AperturePriority:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                case Manual:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                // Any other exposure mode greys ISO mode, ISO, shutter and EV together.
                default:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index != -1)  {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
            }

            // This runs after the switch, so ISO colour always follows the ISO mode. Manual ISO
            // makes it white again even where the switch greyed it.
            if(this.applicationState.getISOMode() == ISOMode.MANUAL){
                index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1)  {
                    this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                }
            }else{
                index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1)  {
                    this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

        } catch (IndexOutOfBoundsException e) {
            // Any index error from the lookups above is only logged. Rows coloured before the
            // error keep their new colour.
            e.printStackTrace();
        }
    }

    @Override
    public <T> void notifyCameraInfo(T cameraInfo) {
        // Info from any other camera type is ignored.
        if (!(cameraInfo instanceof XT705CameraInfo)) {
            return;
        }
        XT705CameraInfo info = (XT705CameraInfo) cameraInfo;

        this.applicationState.setWorkState(info.getWorkState());
        this.applicationState.setMediaMode(info.getMediaMode());

        CameraISO iso = info.getISO();
        ShutterSpeed shutter = info.getShutterSpeed();
        ExposureCompensation ev = info.getExposureCompensation();
        CameraAperture aperture = info.getCameraAperture();
        // ISO, shutter, EV and aperture are read without a null check. All four must be present in
        // the info.
        notifyExposureInfo(iso.getValue(), shutter.getValue(), ev.getValue(), aperture.getValue());

        // The zoom notification goes out before the new scale is stored in the application state.
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_ZOOM, info.getZoomScale());

        updateZoomScale(info);

        notifyCameraRightView(info);

        int temperature = info.getTemperature();
        String temperatureStr;
        if (TransformUtils.isEnUnit()) {
            temperatureStr = TransformUtils.centigrade2Fahrenheit(temperature) + " " + TransformUtils.getFahrenheitUnit();
        } else {
            temperatureStr = TransformUtils.doubleFormat(temperature) + " " + TransformUtils.getCentigradeUnit();
        }
        // The lambda needs an effectively final copy of the string it shows.
        String finalTemperatureStr = temperatureStr;
        // The threshold is compared with the raw temperature, before any unit conversion. The
        // warning toast is shown again on every update while the value stays above 80.
        if (temperature > 80) {
            // The toast has to be shown on the UI thread.
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(IxtetoConfigManager.instance().getAppContext().getResources().getString(R.string.camera_temperature_warn) + " (" + finalTemperatureStr + ")", ToastBeanIcon.ICON_WARN));
        }
    }

    private void notifyCameraRightView(XT705CameraInfo info) {
        // Only the first photo/video UI found is notified.
        for (BaseUiController.Ui ui : this.uis) {
            if (ui instanceof  CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi)ui).notifyCameraInfo(info);
                break;
            }
        }
    }

    @Override
    public void notifyGimbalAngle(int angle) {
        // The shared gimbal list is changed in place. Only entries whose parameter equals the
        // angle as text are selected. If nothing matches, no entry stays selected.
        List<CameraSettingData> data = XT705ResoureUtil.getGimbal();
        for (CameraSettingData settingData : data) {
            if (TextUtils.equals(settingData.getParameter(), String.valueOf(angle))) {
                settingData.setSelected(true);
            } else {
                settingData.setSelected(false);
            }
        }
        // The list is handed to the UI on the UI thread.
        ThreadUtils.runOnUiThread(() -> notifyGimbalParaUI(data, true));
    }

    private void updateZoomScale(XT705CameraInfo info){
        int zoomScale = info.getZoomScale();
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

    /**
     * The aperture row takes the display string of the matching entry's parent. If no entry
     * matches the value, the row is left unchanged.
     */
    private void updateAperture(CameraAperture status) {
        for (CameraSettingData data : XT705ResoureUtil.getCameraAperture()) {
            if (TextUtils.equals(status.getValue(), data.getParameter())) {
                int index =  getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                if (index >= 0 && index < this.mCameraStateManager.getCameraModesData().size()) {
                    this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    this.mCameraStateManager.getCameraModesData().get(index).setParameter(status.getValue());
                    // Only the first matching entry is applied.
                    notifyModesUI(index);
                }
                break;
            }
        }

    }

    protected void notifyExposureInfo(String iso, String shutter, String ev, String iris) {

        if (this.mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }

        int index;


        // A row is redrawn when there is no previous value, when the value changed, or when the
        // last value was "N/A". The last case means an unknown reading keeps being refreshed. For
        // example, a previous value of "100" and a new value of "100" are skipped.
        if (TextUtils.isEmpty(preIsoValue) || !TextUtils.equals(preIsoValue, iso) || TextUtils.equals(preIsoValue,"N/A")) {
            // The raw value is cached even when it is shown as "N/A" below.
            this.preIsoValue = iso;

            index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            // The index is checked against the list size as well as -1, so a stale index cannot
            // throw.
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                // Values the enum does not recognise are stored and shown as "N/A".
                if (CameraISO.find(iso) == CameraISO.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                }else{
                    data.setParameter(iso);
                    data.setParameterUiStr(iso);
                }
                notifyModesUI(index);

            }

        }

        // This uses the same redraw rule as ISO, applied to shutter speed.
        if (TextUtils.isEmpty(preShutter) || !TextUtils.equals(preShutter, shutter) || TextUtils.equals(preShutter,"N/A")) {
            this.preShutter = shutter;
            index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                if (ShutterSpeed.find(shutter) == ShutterSpeed.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                }else {
                    // Worked example: "2s" shows as 2" and "500" shows as 1/500.
                    data.setParameter(shutter);
                    // Values in seconds ("2s") are shown as 2", others as fractions (1/x)
                    data.setParameterUiStr(shutter.contains("s") ? (shutter.substring(0, shutter.length() - 1) + "\"") : ("1/" + shutter));
                }
                notifyModesUI(index);
            }

        }


        // This uses the same redraw rule as ISO, applied to exposure compensation.
        if (TextUtils.isEmpty(preEv) || !TextUtils.equals(preEv, ev) || TextUtils.equals(preEv,"N/A")) {
            preEv = ev;
            index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                if (ExposureCompensation.find(ev) == ExposureCompensation.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(ev);
                    data.setParameterUiStr(ev);
                }
                notifyModesUI(index);

            }

        }


        if (TextUtils.isEmpty(iris) || !TextUtils.equals(preIris, iris) || TextUtils.equals(preIris,"N/A")) {
           preIris = iris;
            index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                if (CameraAperture.find(iris) == CameraAperture.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                }else {
                    data.setParameter(iris);
                    // Aperture is shown with an F prefix, so "2.8" shows as F2.8.
                    data.setParameterUiStr("F"+iris);
                }
                notifyModesUI(index);
            }

        }
    }

    /**
     * Pushes the stored HDR flag to the first XT705 UI, then refreshes the HDR parameter view.
     */
    public void notifyHdrSetting() {
        for (BaseUiController.Ui ui: this.uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }

    /**
     * Reads HDR from the camera off the UI thread and delivers the result on it. The stored flag
     * and the UI are updated only when a value arrives.
     */
    public void getHdrSetting() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.getHDREnable();
            }

            @Override
            public void onNext(Boolean enable) {
                // Stored first so that notifyHdrParamUi reads the new value.
                applicationState.setHdrIsSelect(enable);
                for (BaseUiController.Ui ui: uis) {
                    if (ui instanceof CameraPresenter.Xt705CameraUi) {
                        ((CameraPresenter.Xt705CameraUi) ui).notifyHdrSelect(enable);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Reads aperture from the camera. It applies the same matching as updateAperture, but on the
     * asynchronous result.
     */
    public void getCameraAperture() {
        new IOUiRunnable<CameraAperture>() {
            @Override
            protected Observable<CameraAperture> generateObservable() {
                return rxXt705Camera.getCameraAperture();
            }

            @Override
            public void onNext(CameraAperture status) {
                for (CameraSettingData data : XT705ResoureUtil.getCameraAperture()) {
                    if (TextUtils.equals(status.getValue(), data.getParameter())) {
                        int index =  getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                        // The size check guards against the mode list changing while the request
                        // was in flight.
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(status.getValue());
                            notifyModesUI(index);
                        }
                        break;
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
     * Sends the HDR setting to the camera asynchronously. State and UI change only after the call
     * emits.
     */
    public void setHdrEnable(boolean enable) {
        log("setHdrEnable enable : " + enable);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                log("setHDREnable enable : " + enable);
                return rxXt705Camera.setHDREnable(enable);
            }

            @Override
            public void onNext(Boolean b) {
                // Stores the requested value once the call emits. The emitted flag is only logged.
                applicationState.setHdrIsSelect(enable);
                log("setHDREnable success : " + b);
                // Refreshes the camera state after HDR has been applied.
                getStateInfo();
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt705CameraUi) {
                        ((CameraPresenter.Xt705CameraUi)ui).notifyHdrSelect(enable);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the stored flag and the UI keep their previous value.
                super.onError(e);
                log("setHDREnable error : " + e.getMessage());
            }
        }.execute();
    }

}
