package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for the XT709 camera. Each send method issues one setting through RxIxtetoXT709. On
 * success it updates the matching entry in the camera mode list and refreshes its UI. All setters
 * except the manual-focus one also refresh the mode-parameter panel afterwards.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    private static final String UNKNOWN = "UNKNOWN";

    private String preShutter;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;
    private RxIxtetoXT709 rxXt709Camera;
    private IxtetoXT709 ixtetoCamera;


    /**
     * Last white balance requested by sendCameraWbCmd. It is read back in that call's onNext.
     */
    private WhiteBalance whiteBalance = null;


    /**
     * 发送白平衡
     *
     */
    private void sendCameraWbCmd(CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> camCmdData) {
        CameraCmdModeEnum cammode = camCmdData.getType();
        WhiteBalanceType type = camCmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // The request object is kept in a field because onNext matches the list entry
                // against whiteBalance.type.
                whiteBalance = new WhiteBalance();
                whiteBalance.type = type;
                // A colour temperature is sent only with CUSTOM. Preset types send the type alone.
                if (type == WhiteBalanceType.CUSTOM)
                    whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
                return rxXt709Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    List<CameraSettingData> settingDataList = XT709ResoureUtil.getCameraWB();
                    for (CameraSettingData settingData : settingDataList) {
                        // White balance entries are keyed by value20(). If no entry matches, the
                        // mode list is left unchanged.
                        if (TextUtils.equals(settingData.getParameter(), whiteBalance.type.value20())) {

                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            // Returning here leaves onNext entirely, so the mode-parameter
                            // notification below is also skipped when the white balance entry is
                            // not in the mode list.
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }

                            //修改模式
                            mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(settingData.getParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(settingData.getParameterUiIcon());
                            mCameraStateManager.getCameraModesData().get(index).setItemUiStr(settingData.getParentParameterUiStr());
                            // For the custom entry, the generic label is replaced by the current
                            // colour temperature, e.g. 5600 shows as "5600K".
                            if (TextUtils.equals(settingData.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                            }
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                // For CUSTOM the parameter panel is not refreshed. Otherwise it is refreshed
                // whether or not the camera accepted the change.
                if (type != WhiteBalanceType.CUSTOM) {
                    notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        }.execute();
    }


    /**
     * 发送ISO
     *
     */
    private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> camCmdData) {
        CameraCmdModeEnum cammode = camCmdData.getType();
        CameraISO cameraIso = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
           @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setISO(cameraIso);
            }


            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                    // Returning here also skips the mode-parameter notification at the end of
                    // onNext.
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cameraIso.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraIso.getValue());
                    notifyModesUI(index);
                }
                // The parameter panel is refreshed even when the ISO was rejected, so it can show
                // the previous value again.
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    /**
     * 发送快门
     *
     */
    private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> camCmdData) {
        CameraCmdModeEnum cammode = camCmdData.getType();
        ShutterSpeed speed = camCmdData.getValue();

        new IOUiRunnable<Boolean>() {
           @Override
            protected Observable<Boolean> generateObservable() {


                return rxXt709Camera.setShutter(speed);

            }


            @Override
            public void onNext(Boolean result) {
                if (result) {
                    // The camera's shutter value is turned into a display label. Values containing
                    // "s" lose their last character and get a trailing quote mark, so "2s" becomes
                    // 2" (seconds). All others are read as a denominator, so "500" becomes
                    // "1/500".
                    String value = speed.getValue().contains("s") ? speed.getValue().substring(0, speed.getValue().length() - 1) + "\"" : "1/" + speed.getValue();
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(speed.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(value);
                    notifyModesUI(index);

                    // A new shutter speed changes the real timelapse timing, so the interval is
                    // fetched again. This only has an effect in TIMELAPSE mode.
                    getPhotoTimelapseInterval();
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void getPhotoTimelapseInterval() {
        // Outside timelapse, no request is made to the camera.
        if (applicationState.getMediaMode() != MediaMode.TIMELAPSE) {
            return;
        }

        log("get photo timelapse interval .");
        ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
            @Override
            public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval : " + photoTimelapseInterval.toString());

                if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                    return;
                }

                String interval = photoTimelapseInterval.value20();
                // Integer.parseInt throws NumberFormatException if value20() is not numeric.
                // UNKNOWN is filtered out above for that reason. The shutter input here is the
                // preShutter field, not the value just sent.
                String timing = String.valueOf(XT709ResoureUtil.getPhotoTiming(applicationState.getPhotoFormat(), preShutter, Integer.parseInt(interval), applicationState.getPhotoAspectRatio()));

                IxtetoLog.d("CameraReducer", "real photo Timelapse Interval: " + timing + " current mode : " + applicationState.getMediaMode());
                mCameraStateManager.setTimeCount(timing);
                // The media mode is checked again because the interval arrives asynchronously, and
                // the mode may have left TIMELAPSE since the check at the start.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
                    mCameraStateManager.setPhotoAmountPara(Integer.parseInt(timing));

                    // This callback does not go through IOUiRunnable, so the mode-list edit and
                    // the UI notification are posted to the UI thread explicitly.
                    ThreadUtils.runOnUiThread(() -> {
                        int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                        if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size())
                            return;

                        CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(modesIndex);
                        cameraSettingData.setParentParameterUiStr(timing);
                        // The timelapse icon is set together with the timing so the photo-mode
                        // entry shows both.
                        cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    });
                }

            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval error : " + error.getDescription());
            }
        });
    }

    /**
     * 发送EV值设置命令
     *
     */
    private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> camCmdData) {
        CameraCmdModeEnum cammode = camCmdData.getType();
        ExposureCompensation exposure = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setExposure(exposure);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);

                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(exposure.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(exposure.getValue());
                    notifyModesUI(index);
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();

    }

    /**
     * 发送曝光模式命令
     */
    private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> camCmdData) {

        CameraCmdModeEnum cammode = camCmdData.getType();
        ExposureMode exposMode = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setExposureMode(exposMode);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    List<CameraSettingData> cameraSettingDataList = XT709ResoureUtil.getCameraExposureMode();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(item.getParameter(), exposMode.value20())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                            // Returning here leaves onNext. The exposure mode is then never stored
                            // in applicationState, and none of the notifications that follow are
                            // sent.
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(exposMode.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }

                    // This notification is sent after any successful exposure mode change,
                    // whatever the new mode is.
                    PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);

                    applicationState.setExposureMode(exposMode);
                    notifyExposureModeUi();
                    notifyHdrUI();
                }

                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 发送自动对焦
     *
     */
    private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> camCmdData) {

        CameraCmdModeEnum cammode = camCmdData.getType();
        LensFocusMode focusMode = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setFocusMode(focusMode);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    // Returning here skips the focus-mode state update, the mode-parameter
                    // notification and the AE lock hiding below.
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.value());
                    // Continuous autofocus is labelled as plain AUTO_FOCUS. The stored parameter
                    // keeps the continuous value.
                    if (focusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(focusMode.value());
                    }
                    notifyModesUI(index);

                    applicationState.setLensFocusMode(focusMode);
                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, focusMode);

                    // The manual-focus UI is shown only for MANUAL_FOCUS and hidden for every
                    // autofocus mode.
                    notifyCameraMfUI(focusMode == LensFocusMode.MANUAL_FOCUS);
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
                // AE lock is hidden after every focus-mode reply, including a rejected one.
                CodecPresenter codecPresenter = (CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC);
                codecPresenter.getCodecReducer().hideAeLock();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 获取焦点距离
     *
     */
    private void getFocusDistance() {
        new IOUiRunnable<Integer>() {

            @Override
            protected Observable<Integer> generateObservable() {
                return rxXt709Camera.getFocusDistance();
            }

            @Override
            public void onNext(Integer result) {
                // The distance read from the camera is stored before the manual-focus UI is
                // refreshed with it.
                applicationState.setFocusDistance(result);
                notifyCameraMfUI(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 发送手动对焦命令
     *
     */
    private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> camCmdData) {
        CameraCmdModeEnum cammode = camCmdData.getType();
        Integer focusDistance = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setFocusDistance(focusDistance);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    // In manual focus the list entry stores the distance as its parameter, while
                    // its label shows the manual-focus mode name.
                    mCameraStateManager.getCameraModesData().get(index).setParameter(focusDistance.toString());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());
                    notifyModesUI(index);

                    applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
                    applicationState.setFocusDistance(focusDistance);
                    // Manual focus is broadcast with the same notification type used for autofocus
                    // changes, carrying MANUAL_FOCUS.
                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, LensFocusMode.MANUAL_FOCUS);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();


    }

    /**
     * 发送颜色命令
     *
     */
    private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> camCmdData) {
        CameraCmdModeEnum cammode = camCmdData.getType();
        ColorStyle colorStyle = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setColorStyle(colorStyle);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    List<CameraSettingData> cameraSettingDataList = XT709ResoureUtil.getCameraColor();
                    for (CameraSettingData item : cameraSettingDataList) {
                        // Colour entries are keyed by value10(), not value20() as for white
                        // balance and exposure mode.
                        if (TextUtils.equals(item.getParameter(), colorStyle.value10())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }

                }

                // The Log colour style forces the HDR UI off. Other styles let it be re-evaluated.
                // This runs even when the camera rejected the change.
                if (colorStyle == ColorStyle.Log) {
                    notifyHdrUI(false);
                } else {
                    notifyHdrUI();
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

}
