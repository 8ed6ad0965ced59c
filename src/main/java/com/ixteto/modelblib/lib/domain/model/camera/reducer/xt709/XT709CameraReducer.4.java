package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.text.TextUtils;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.xt709.XT709CameraInfo;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.IxtetoXT709;
import java.util.List;
import java.util.Set;

/**
 * Turns XT709 camera info callbacks into application state updates and UI refreshes for exposure,
 * zoom, temperature and gimbal items.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    /**
     * Last raw exposure strings received from the camera; null until the first refresh, used to
     * skip unchanged updates.
     */
    private String                     preIsoValue                    = null;
    private String                     preShutter                     = null;
    private String                     preEv                          = null;

    protected Set<CameraPresenter.CameraUi> uis;

    protected ApplicationState         applicationState;

    protected CameraStateManager       mCameraStateManager;

    @Override
    public <T> void notifyCameraInfo(T data) {
        // Info from other camera models is ignored.
        if (!(data instanceof XT709CameraInfo)) {
            return;
        }

        final XT709CameraInfo cameraInfo = (XT709CameraInfo) data;

        applicationState.setWorkState(cameraInfo.getWorkState());
        applicationState.setMediaMode(cameraInfo.getMediaMode());
        CameraISO iso = cameraInfo.getISO();
        ShutterSpeed shutterSpeed = cameraInfo.getShutterSpeed();
        ExposureCompensation exposureCompensation = cameraInfo.getExposureCompensation();
        // Assumes the camera info always carries ISO, shutter and EV objects; a null one would
        // throw here.
        notifyExposureInfo(iso.getValue(), shutterSpeed.getValue(), exposureCompensation.getValue());

        int zoomScale = cameraInfo.getZoomScale();
        PresenterManager.instance()
                .notification(NotificationType.CAMERA_UPDATE_ZOOM, zoomScale);

        updateZoomScale(cameraInfo);
        notifyCameraRightView(cameraInfo);
        // The temperature overlay only applies when an infrared image is on screen, either alone
        // or as picture-in-picture.
        if ((applicationState.getDisplayMode() == DisplayMode.IR)
                || (applicationState.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE)) {
            notifyIrTemperatureUi(cameraInfo);
        }

        int temperature = cameraInfo.getTemperature();
        String temperatureStr ;
        if (TransformUtils.isEnUnit()){
            temperatureStr = TransformUtils.centigrade2Fahrenheit(temperature) + " " + TransformUtils.getFahrenheitUnit();
        }else {
            temperatureStr = TransformUtils.doubleFormat(temperature) + " " + TransformUtils.getCentigradeUnit();
        }
        // The threshold is checked on the raw reading, not the converted one. The toast repeats on
        // every info callback while the reading stays above 80, and is posted to the UI thread
        // because callbacks may arrive off it.
        if (temperature > 80) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PresenterManager.instance()
                            .showToast(IxtetoConfigManager.instance().getAppContext()
                                    .getResources()
                                    .getString(R.string.camera_temperature_warn) + " (" + temperatureStr + ")",
                                    ToastBeanIcon.ICON_WARN);
                }
            });
        }
    }

    private void notifyIrTemperatureUi(final XT709CameraInfo cameraInfo) {
        // Only the first matching UI is notified.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi) ui).notifyIrTemperatureUi(cameraInfo);
                break;
            }
        }
    }

    private void notifyCameraRightView(final XT709CameraInfo cameraInfo) {
        // Only the first matching UI is notified.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi) ui).notifyCameraInfo(cameraInfo);
                break;
            }
        }
    }

    @Override
    public void notifyGimbalAngle(final int angle) {
        int angleValue = angle;
        // Marks the entry whose parameter text equals the angle, for example 90 matches "90". If
        // no entry matches, all entries end up unselected.
        final List<CameraSettingData> modeData = XT709ResoureUtil.getGimbal();
        for (CameraSettingData data : modeData) {
            if (TextUtils.equals(data.getParameter(), String.valueOf(angleValue))) {
                data.setSelected(true);
            } else {
                data.setSelected(false);
            }
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyGimbalParaUI(modeData, true);
            }
        });
    }

    private void updateZoomScale(final XT709CameraInfo cameraInfo) {
        final int zoomScale = cameraInfo.getZoomScale();
        // Stores the zoom scale in application state before the digital zoom is derived from it.
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

    @Override
    protected void notifyExposureInfo(String iso, String ss, String ev) {
        // Returns before any cache is written, so the first call after the mode list fills still
        // refreshes all three items.
        if (mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        // Refreshes when nothing is cached yet, when the value changed, or when the cached value
        // is "N/A". So an unknown reading never blocks the next update, and a repeated known value
        // skips UI work.
        if ((TextUtils.isEmpty(preIsoValue)) || (!TextUtils.equals(preIsoValue, iso))
                || TextUtils.equals(preIsoValue, "N/A")) {
            preIsoValue = iso;
            int isoPosition = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            if (isoPosition != -1) {
                CameraSettingData isoItemData =
                        (CameraSettingData) mCameraStateManager.getCameraModesData().get(isoPosition);
                CameraISO isoCmd = CameraISO.find(iso);
                if (isoCmd == CameraISO.UNKNOWN) {
                    isoItemData.setParameter("N/A");
                    isoItemData.setParameterUiStr("N/A");
                } else {
                    isoItemData.setParameter(iso);
                    isoItemData.setParameterUiStr(iso);
                }

                // Outside VISIBLE mode these items are drawn in 40% white. Nothing in this method
                // restores the colour when returning to VISIBLE.
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    isoItemData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    isoItemData
                    .setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(isoPosition);
            }
        }

        if ((TextUtils.isEmpty(preShutter)) || (!TextUtils.equals(preShutter, ss))
                || TextUtils.equals(preShutter, "N/A")) {
            preShutter = ss;
            int shutterPosition = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (shutterPosition != -1) {
                CameraSettingData shutterItemData =
                        (CameraSettingData) mCameraStateManager.getCameraModesData().get(shutterPosition);
                ShutterSpeed shutter = ShutterSpeed.find(ss);
                if (shutter == ShutterSpeed.UNKNOWN) {
                    shutterItemData.setParameter("N/A");
                    shutterItemData.setParameterUiStr("N/A");
                } else {
                    shutterItemData.setParameter(ss);
                    // Values with an "s" suffix are whole seconds: "2s" shows as 2" (last
                    // character replaced by a double quote). Any other value is a denominator:
                    // "250" shows as "1/250". The raw value was already cached and stored as the
                    // parameter, so comparisons use the unformatted string.
                    if (ss.contains("s")) {
                        ss = ss.substring(0, ss.length() - 1) + "\"";
                        shutterItemData.setParameterUiStr(ss);
                    } else {
                        ss = "1/" + ss;
                        shutterItemData.setParameterUiStr(ss);
                    }

                }

                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    shutterItemData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    shutterItemData
                            .setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                notifyModesUI(shutterPosition);
            }
        }

        if ((TextUtils.isEmpty(preEv)) || (!TextUtils.equals(preEv, ev))
                || TextUtils.equals(preEv, "N/A")) {
            preEv = ev;
            int evPosition = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (evPosition != -1) {
                CameraSettingData evItemData =
                        (CameraSettingData) mCameraStateManager.getCameraModesData().get(evPosition);
                ExposureCompensation exposureCompensation = ExposureCompensation.find(ev);
                if (exposureCompensation == ExposureCompensation.UNKNOWN) {
                    evItemData.setParameter("N/A");
                    evItemData.setParameterUiStr("N/A");
                } else {
                    evItemData.setParameter(ev);
                    evItemData.setParameterUiStr(ev);
                }
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    evItemData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    evItemData
                            .setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(evPosition);
            }
        }
    }

    public void refreshByModuleType(ModuleType pager) {
        if (pager == ModuleType.DYNAMICTRACK_MODEL_C
                || pager == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || pager == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || pager == ModuleType.GESTURE_RECOGNITION) {
            getStateInfo();
        } else if (pager == ModuleType.CAMERA) {
            // The camera page waits 1000 ms on the UI thread before querying state; the tracking
            // and gesture pages query at once on the calling thread. Other module types trigger
            // nothing.
            ThreadUtils.postDelayedOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getStateInfo();
                }
            }, 1000);

        }
    }
}
