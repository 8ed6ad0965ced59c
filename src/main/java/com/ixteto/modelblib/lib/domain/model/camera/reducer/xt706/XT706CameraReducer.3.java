package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.IxtetoXT706;

/**
 * This reducer is for the XT706 camera. It turns camera reports into application state and
 * notifications, and it dims settings items according to the display and exposure modes.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {
    /**
     * This field is not assigned in this class, but both methods here dereference it.
     */
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    ////////////////////////////////////////////////////////////////////
    ///////////////////////private methods // prepare data /////////////
    ////////////////////////////////////////////////////////////////////

    private void setItemClickableByDisplayMode(DisplayMode mode){
        // Only text colors are changed here: WHITE for normal and WHITE_40 for dimmed. An empty
        // settings list means there is nothing to color, so the method returns before the reset
        // loop. mCameraStateManager and applicationState are used without a null check, so both
        // must be set before this runs.
        if (mCameraStateManager.getCameraModesData().size() == 0){
            return;
        }

        //preset
        for (CameraSettingData data : mCameraStateManager.getCameraModesData()){
            // Every item is reset to WHITE before the mode-specific graying below. This reset must
            // stay first: without it, items dimmed for an earlier display mode would stay dimmed
            // after switching to a mode that does not dim them.
            data.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }
        
        int modesIndex;
        // Display modes not listed below leave every item WHITE after the reset. A null mode
        // throws NullPointerException.
        switch (mode){
            // IR mode dims the photo, color, focus, exposure, white balance, style and video
            // settings. DIGITAL_ZOOM and IR_COLOR stay WHITE.
            case IR:
                // 进行下述属性item名字变灰
                modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                // getModesIndex returns -1 when the item is not in the current list. Every lookup
                // is guarded so that a list without some items does not cause an out-of-range get.
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                break;
            
            // Visible mode dims only IR_COLOR unconditionally. Everything else depends on the
            // exposure mode below.
            case VISIBLE:
                modesIndex = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                // 考虑ISO、快门等曝光配置
                ExposureMode exposureMode = applicationState.getExposureMode();
                // In visible mode the exposure items are dimmed according to the exposure mode.
                // Auto dims ISO and shutter. Manual dims EV. ShutterPriority dims ISO. Any other
                // value dims all three. A null exposure mode throws NullPointerException, because
                // Java enum switches reject null.
                switch (exposureMode){
                    case Auto:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                         }
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    case Manual:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    case ShutterPriority:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    default:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                }
                
                break;
            // OVERLAP falls through into PICTURE_IN_PICTURE, so both modes dim the same set. That
            // set is the IR set plus DIGITAL_ZOOM.
            case OVERLAP:
            case PICTURE_IN_PICTURE:
                modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////
    ///////////////////////@override: camera notifications////////////
    ////////////////////////////////////////////////////////////////////

    @Override
    public <T > void notifyCameraInfo(T cameraInfo) {
        // 此处处理相机上报数据。。。
        if ( ! (cameraInfo instanceof XT706CameraInfo)) return;
        // Reports that are not XT706CameraInfo are ignored by the instanceof check above, so this
        // cast cannot fail. After the cast, the report is applied to the shared application state
        // and then forwarded as UI notifications.
        XT706CameraInfo xt706CameraInfo = (XT706CameraInfo) cameraInfo;

        // update current camera state
        applicationState.setWorkState(xt706CameraInfo.getWorkState());
        // Work state and media mode are written to applicationState before any notification below
        // is sent.
        applicationState.setMediaMode(xt706CameraInfo.getMediaMode());
        

        // prepare data

        //iso shutter ev
        CameraISO iso = xt706CameraInfo.getISO();
        ShutterSpeed shutter = xt706CameraInfo.getShutterSpeed();
        ExposureCompensation ev = xt706CameraInfo.getExposureCompensation();
        // Only the raw values of ISO, shutter speed and exposure compensation are passed on, not
        // the objects themselves.
        notifyExposureInfo(iso.getValue(), shutter.getValue(), ev.getValue());
        
        // zoom
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_ZOOM, xt706CameraInfo.getZoomScale());
        updateZoomScale(xt706CameraInfo);

        //right
        notifyCameraRightView(xt706CameraInfo);
        
        // ir ui
        if (applicationState.getDisplayMode() == DisplayMode.IR) {
            notifyIrTemperatureUi(xt706CameraInfo);
        }
        
        // temperature
        int temperature = xt706CameraInfo.getTemperature();
        // The string is built on every report even when no toast follows. English units convert to
        // Fahrenheit and append the Fahrenheit unit; otherwise the value is formatted and given
        // the centigrade unit.
        String temperatureStr = TransformUtils.isEnUnit() ? (TransformUtils.centigrade2Fahrenheit(temperature) + " " + TransformUtils.getFahrenheitUnit()) :
                (TransformUtils.doubleFormat(temperature) + " " + TransformUtils.getCentigradeUnit());
        // The threshold is compared against the raw reading, which the line above treats as
        // centigrade (it is the value passed to centigrade2Fahrenheit). So the warning triggers
        // above 80 degrees Celsius even when Fahrenheit is displayed. It is strictly greater than:
        // 80 gives no toast and 81 does. Every report above the threshold posts another toast,
        // because nothing here limits repeats.
        if (temperature > 80) {
            // The toast goes through ThreadUtils.runOnUiThread, so it is shown from the UI thread
            // whichever thread delivers the report.
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance()
                    .showToast(IxtetoConfigManager.instance()
                                    .getAppContext().getResources().getString(R.string.camera_temperature_warn) + " (" + temperatureStr + ")",
                            ToastBeanIcon.ICON_WARN));
        }
    }

}
