package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

/**
 * Camera reducer for the XT709. Each send method issues one setting to the camera through the Rx
 * wrapper. On a true result it updates applicationState and the matching row of the state
 * manager's modes list, then refreshes the UI.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;
    private IxtetoXT709 ixtetoCamera;
    private RxIxtetoXT709 rxXt709Camera;

    /**
     * Switches the photo media mode. On success, the photo-mode row takes the mode's parameter,
     * its UI string and icon, and a secondary text that depends on the mode.
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> command) {
        CameraCmdModeEnum type = command.getType();
        MediaMode mode = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setMediaMode(mode);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // A negative or out-of-range index returns from the whole of onNext. The size,
                    // format and timelapse refreshes and the UI notifications below are then
                    // skipped as well.
                    if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }

                    applicationState.setMediaMode(mode);
                    mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(mode.getValue20());

                    for (CameraSettingData settingData : getPhotoMode()) {
                        if (TextUtils.equals(settingData.getParameter(), mode.getValue20())) {
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(settingData.getParameterUiIcon());
                            // The secondary text follows the chosen mode: BURST shows the stored
                            // burst count, AEB the stored AEB count, and every other photo mode
                            // falls back to the stored time count.
                            if (MediaMode.find(settingData.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(settingData.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }
                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                // Reached whether the camera accepted the mode or not, so size, format and UI
                // state are re-read from the camera even after a rejected change.
                getPhotoSizeFromCamera();
                log("get photo format");
                ixtetoCamera.getPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                    @Override
                    public void onSuccess(PhotoFormat model) {
                        log("get photo format : " + model);
                        // The SDK callback may arrive off the UI thread, so the format is applied
                        // on the UI thread.
                        ThreadUtils.runOnUiThread(() -> getPhotoFormat(model));

                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        log("get photo format   error : " + error.getDescription());
                    }
                });
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                // Photo/video state is refreshed on failure too, so the UI falls back to the
                // camera's actual state.
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Reads the aspect ratio 2000 ms later on a non-UI thread. The ratio is stored in
     * applicationState before the UI-thread size update, which also reads the display mode from
     * that state.
     */
    private void getPhotoSizeFromCamera() {
        ThreadUtils.postDelayedOnNonUiThread(() -> {
            logD("send photo mode ", " get aspect ratio ");
            ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                @Override
                public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                    applicationState.setPhotoAspectRatio(photoAspectRatio);
                    IxtetoLog.d("XT709Camera", "get ratio =======>>" + photoAspectRatio);
                    ThreadUtils.runOnUiThread(() -> getPhotoSize(applicationState.getDisplayMode(), photoAspectRatio));
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    IxtetoLog.d("XT709Camera", "get aspect ratio  error : " + ixtetoError.getDescription());
                }
            });
        }, 2000);
    }

    /**
     * Sets the burst count. Only a count listed by XT709ResoureUtil.getPhotoBurst() is stored; any
     * other value leaves the state unchanged, yet the UI is still refreshed.
     */
    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> command) {
        CameraCmdModeEnum type = command.getType();
        PhotoBurstCount photoBurstCount = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoBurstCount(photoBurstCount);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    for (CameraSettingData settingData : XT709ResoureUtil.getPhotoBurst()) {
                        if (PhotoBurstCount.find(settingData.getParameter()) == photoBurstCount) {
                            // value20() must be a decimal integer string. Integer.parseInt throws
                            // NumberFormatException otherwise, before any state is stored.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(photoBurstCount.value20()));
                            mCameraStateManager.setBurstCount(photoBurstCount.value20());
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                // This return leaves onNext, so notifyModeParaUI and
                                // updateCameraPhotoVideoState are skipped. The burst count set
                                // just above stays stored.
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(MediaMode.BURST.getValue20());
                            // The count goes into the parent text with the burst icon, and the
                            // parameter text is cleared, so the row shows only the number.
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(photoBurstCount.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);

                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Sets the timelapse interval. The same flow as burst, matched against getPhotoTimelapse();
     * the interval string is also parsed as the photo amount.
     */
    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> command) {
        CameraCmdModeEnum type = command.getType();
        PhotoTimelapseInterval photoTimelapseInterval = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoTimelapseInterval(photoTimelapseInterval);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {

                    for (CameraSettingData settingData : getPhotoTimelapse()) {
                        if (PhotoTimelapseInterval.find(settingData.getParameter()) == photoTimelapseInterval) {

                            // The interval string must be a decimal integer, since parseInt throws
                            // otherwise.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(photoTimelapseInterval.value20()));
                            mCameraStateManager.setTimeCount(photoTimelapseInterval.value20());
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(photoTimelapseInterval.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);

                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Sets the AEB count, matched against XT709ResoureUtil.getPhotoAEB(). The count is stored both
     * as the photo amount and as the AEB text.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> command) {
        CameraCmdModeEnum type = command.getType();
        PhotoAEBCount photoAEBCount = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoAEBCount(photoAEBCount);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    for (CameraSettingData settingData : XT709ResoureUtil.getPhotoAEB()) {
                        if (PhotoAEBCount.find(settingData.getParameter()) == photoAEBCount) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(photoAEBCount.value20()));
                            mCameraStateManager.setAebCount(photoAEBCount.value20());
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(photoAEBCount.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);

                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Sets the panoramic photo format. needSyncUiParams decides whether the mode-parameter list is
     * re-sent. Failures only go to super.onError, with no state refresh.
     */
    private void sendPanoramicPicFormat(CameraCmdData<CameraCmdModeEnum, PhotoFormat> command, boolean needSyncUiParams) {
        CameraCmdModeEnum type = command.getType();
        PhotoFormat photoFormat = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                logD("set panoramic photo format ", "format : " + photoFormat);
                return rxXt709Camera.setPanoramicPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                logD("set panoramic photo result ", value);
                if (value) {
                    applicationState.setPanoramicPicFormat(photoFormat);
                    for (CameraSettingData settingData : getPanoramicPhotoFormat()) {
                        // Rows are matched on PhotoFormat.value(), not on a value20 string as the
                        // media-mode rows are.
                        if (TextUtils.equals(settingData.getParameter(), photoFormat.value())) {
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);

                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParameterUiStr());
                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                if (needSyncUiParams) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the regular photo format. Same flow as the panoramic format, but the timelapse interval
     * is re-read afterwards.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> command, boolean needSyncUiParams) {
        CameraCmdModeEnum type = command.getType();
        PhotoFormat photoFormat = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                logD("set photo format ", "format : " + photoFormat);
                return rxXt709Camera.setPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                logD("set photo result ", value);
                if (value) {
                    applicationState.setPhotoFormat(photoFormat);
                    for (CameraSettingData settingData : getPhotoFormat()) {
                        if (TextUtils.equals(settingData.getParameter(), photoFormat.value())) {
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);

                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParameterUiStr());
                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                // Runs even when the camera rejects the format. It is skipped only when the row
                // index check returned early.
                getPhotoTimelapseInterval();
                if (needSyncUiParams) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Turns the super-night setting on or off. The parameter is the enum's integer value written
     * as a decimal string.
     */
    private void setSuperFeel(CameraCmdData<CameraCmdModeEnum, SuperFeel> command) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setSuperNightSetting(command.getValue().getValue());
            }

            @Override
            public void onNext(Boolean value) {
                // The requested setting is stored on any emitted result; the Boolean value is not
                // checked.
                applicationState.setSuperFeel(command.getValue());
                for (CameraSettingData settingData : getSuperFeel()) {
                    // The integer value is compared as text, so the parameter strings must be
                    // plain decimal with no padding.
                    if (TextUtils.equals(Integer.toString(command.getValue().getValue()), settingData.getParameter())) {
                        int modeIndex = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        // Unlike the photo handlers, a bad index here only skips the row update.
                        // The mode-para, super-feel and frame-rate refreshes below still run.
                        if (modeIndex >= 0 && modeIndex < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            notifyModesUI(modeIndex);
                        }
                        break;
                    }
                }
                notifyModeParaUI(command.getType(), mCameraStateManager.getCameraModeParaData(), false);
                // True only for SuperFeel.OPEN; any other value reports it as off.
                notifyModeChangeSuperFeel(command.getValue() == SuperFeel.OPEN);
                // The frame rate is re-read after every super-feel change that emits a result.
                getVideoFrame();
            }

            // super.onError is not called here, unlike the other handlers, so only the row
            // fallback below happens on failure.
            @Override
            public void onError(Throwable e) {
                // On failure the UI shows the first option other than the requested one
                for (CameraSettingData settingData : getSuperFeel()) {
                    if (!TextUtils.equals(Integer.toString(command.getValue().getValue()), settingData.getParameter())) {
                        int modeIndex = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        if (modeIndex >= 0 && modeIndex < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            notifyModesUI(modeIndex);
                        }
                        break;
                    }
                }
            }
        }.execute();

    }

}
