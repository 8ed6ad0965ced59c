package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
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
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for the XT705 camera. Each send method issues one setting through the Rx SDK; on a true
 * reply it mirrors the value into the matching entry of the camera mode list and refreshes that
 * row. A false reply leaves the list untouched.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {
    private static final String UNKNOWN = "UNKNOWN";
    private IxtetoXT705 ixtetoCamera;
    /**
     * Last shutter value the camera accepted, kept for the timelapse timing calculation. It is
     * null until a shutter set succeeds in this instance.
     */
    private String preShutter;
    private RxIxtetoXT705 rxXt705Camera;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    /**
     * Sets ISO. On success, both the stored parameter and the displayed label become the raw ISO
     * value.
     */
    private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        CameraISO isoValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setISO(isoValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                    // If the ISO row is not in the mode list, this return also skips the parameter
                    // panel refresh below.
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(isoValue.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(isoValue.getValue());

                    notifyModesUI(index);
                }

                // Runs on a false reply too, so the parameter panel redraws from the state manager
                // after every answer.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ShutterSpeed shutterValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setShutter(shutterValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    // Stored before the row lookup, so the timing calculation sees the new shutter
                    // even when the shutter row is missing.
                    preShutter = shutterValue.getValue();
                    String showShutterValue;
                    // Values containing "s" are shown with the last character swapped for a double
                    // quote, e.g. "2s" becomes 2". Other values are shown as a fraction, e.g.
                    // "100" becomes "1/100".
                    if (shutterValue.getValue().contains("s")) {
                        showShutterValue = shutterValue.getValue().substring(0, shutterValue.getValue().length() - 1) + "\"";
                    } else {
                        showShutterValue = "1/" + shutterValue.getValue();
                    }
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        // This return skips the timelapse re-read and the parameter panel refresh.
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(shutterValue.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(showShutterValue);

                    notifyModesUI(index);

                    IxtetoLog.d("CameraReducer", "get photo timelapse interval after set camera shutter , current shutter : " + preShutter);
                    // The photo timing depends on the shutter, so the interval is read again after
                    // every accepted shutter change.
                    getPhotoTimelapseInterval();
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
     * Reads the timelapse interval and recomputes the photo timing from the photo format,
     * preShutter and that interval. The mode list is only updated while in TIMELAPSE media mode.
     */
    private void getPhotoTimelapseInterval() {
        ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
            @Override
            public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval : " + photoTimelapseInterval.toString());
                // UNKNOWN is dropped here, before the interval string reaches Integer.parseInt. A
                // non-numeric value20() would throw NumberFormatException there.
                if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                    return;
                }

                String curInterval = photoTimelapseInterval.value20();
                String photoTime = String.valueOf(XT705ResoureUtil.getPhotoTiming(applicationState.getPhotoFormat(), preShutter, Integer.parseInt(curInterval)));

                IxtetoLog.d("CameraReducer", "real photo Timelapse Interval: " + photoTime);

                // The time count is updated in every media mode; the photo amount and mode row
                // only in TIMELAPSE.
                mCameraStateManager.setTimeCount(photoTime);
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
                    mCameraStateManager.setPhotoAmountPara(Integer.valueOf(photoTime));

                    // The SDK callback thread is not assumed to be the UI thread, so the mode list
                    // and views are touched only inside this block.
                    ThreadUtils.runOnUiThread(() -> {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                        // Same bounds rule as the other guards: index + 1 > size is index >= size.
                        if (index + 1 > mCameraStateManager.getCameraModesData().size() || index < 0) {
                            return;
                        }
                        CameraSettingData photoMode = mCameraStateManager.getCameraModesData().get(index);
                        photoMode.setParentParameterUiStr(photoTime);
                        photoMode.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    });
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval error : " + ixtetoError.getDescription());
            }
        });
    }

    private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ExposureCompensation ev = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setExposure(ev);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(ev.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(ev.getValue());

                    notifyModesUI(index);
                }

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ExposureMode em = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setExposureMode(em);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    List<CameraSettingData> exposureModes = XT705ResoureUtil.getCameraExposureMode();
                    for (CameraSettingData data : exposureModes) {
                        // A mode row is updated only when em.value20() matches an entry in the
                        // XT705 exposure mode table. With no match, the loop ends without touching
                        // the row, and the state updates below still run.
                        if (!TextUtils.equals(data.getParameter(), em.value20())) {
                            continue;
                        }

                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            // This return skips everything after the loop: the application state,
                            // the notifications and the ISO mode re-read.
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(em.value20());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                        notifyModesUI(index);
                        break;
                    }
                    // Sent for every accepted exposure mode, whichever mode it is.
                    PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);
                    applicationState.setExposureMode(em);
                    notifyExposureModeUi();
                    notifyHdrUI();
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                // ISO mode is re-read after every reply, true or false, so applicationState
                // follows the camera.
                fetchISOMode();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 获取相机ISO模式
     */
    private void fetchISOMode() {
        new IOUiRunnable<ISOMode>() {
            @Override
            protected Observable<ISOMode> generateObservable() {
                return rxXt705Camera.getISOMode();
            }

            @Override
            public void onNext(ISOMode isoMode) {
                applicationState.setISOMode(isoMode);
                getISOMode(isoMode);
                notifyExposureModeUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets aperture. The label comes from the XT705 aperture table; with no table match the row is
     * left as it was.
     */
    private void sendCameraApertureCmd(CameraCmdData<CameraCmdModeEnum, CameraAperture> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        CameraAperture apertureValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setCameraAperture(apertureValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    List<CameraSettingData> apertureSettingData = XT705ResoureUtil.getCameraAperture();
                    for (CameraSettingData cs : apertureSettingData) {
                        if (!TextUtils.equals(cs.getParameter(), apertureValue.getValue())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(apertureValue.getValue());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cs.getParameterUiStr());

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

    /**
     * Sets focus mode and updates lens focus state, the MF controls and the AE lock.
     */
    private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        LensFocusMode modeValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setFocusMode(modeValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }

                    mCameraStateManager.getCameraModesData().get(index).setParameter(modeValue.value());
                    // Continuous AF keeps its own value as the parameter but shares the AUTO_FOCUS
                    // label.
                    if (modeValue == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(modeValue.value());
                    }
                    notifyModesUI(index);
                    applicationState.setLensFocusMode(modeValue);

                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, modeValue);

                    // Entering manual focus reads the current focus distance so the MF control
                    // opens at the camera's position.
                    if (modeValue == LensFocusMode.MANUAL_FOCUS) {
                        notifyCameraMfUI(true);
                        getFocusDistance();
                    } else {
                        notifyCameraMfUI(false);
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                //对焦模式设置返回后隐藏 AE 锁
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
     * 获取手动对焦位置
     */
    private void getFocusDistance() {

        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                return rxXt705Camera.getFocusDistance();
            }

            @Override
            public void onNext(Integer integer) {
                applicationState.setFocusDistance(integer);
                notifyCameraMfUI(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();

    }

    /**
     * Sets the manual focus distance. It writes into the CAMERA_AF row: the parameter becomes the
     * distance number and the label becomes the manual focus label. Unlike the other send methods,
     * it never refreshes the parameter panel.
     */
    private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        Integer modeValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setFocusDistance(modeValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(modeValue.toString());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());

                    notifyModesUI(index);
                    // A successful distance set also switches the stored focus mode to manual.
                    applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
                    applicationState.setFocusDistance(modeValue);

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
     * Sets colour style, matching the XT705 colour table through value10().
     */
    private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ColorStyle colorValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setColorStyle(colorValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    List<CameraSettingData> modeSettingData = XT705ResoureUtil.getCameraColor();
                    for (CameraSettingData cs : modeSettingData) {
                        if (!TextUtils.equals(cs.getParameter(), colorValue.value10())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(colorValue.value10());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cs.getParameterUiStr());

                        notifyModesUI(index);
                        break;
                    }
                }

                // Uses the requested style even when the camera rejected it. Log forces the HDR UI
                // off; other styles let notifyHdrUI decide.
                if (colorValue == ColorStyle.Log) {
                    notifyHdrUI(false);
                } else {
                    notifyHdrUI();
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

}
