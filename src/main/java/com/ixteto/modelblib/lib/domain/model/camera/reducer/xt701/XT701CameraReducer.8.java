package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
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
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for the XT701 camera. Each send method calls one RxIxtetoXT701 setter through
 * IOUiRunnable. When the camera answers true, it updates the cached mode row and notifies the UI.
 * When the answer is false, most of them only refresh the parameter panel.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {

    private RxIxtetoXT701 rxXt701Camera;
    private IxtetoXT701 ixtetoCamera;
    protected CameraStateManager mCameraStateManager;

    protected ApplicationState applicationState;

    /**
     * 当前相机/相机模式/当前参数 切换
     */
    private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> cameraCmdData) {
        // The command type is handed back to notifyModeParaUI so the panel that sent it is
        // refreshed.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        ExposureCompensation cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setExposure(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    // The EV value is used both as the stored parameter and as its display text.
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cmd.getValue());
                    notifyModesUI(index);
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        ExposureMode cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setExposureMode(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    List<CameraSettingData> datas = XT701ResoureUtil.getCameraExposureMode();
                    for (CameraSettingData data : datas) {
                        // Only the exposure mode is matched against the resource list, which
                        // supplies the localized display text.
                        if (TextUtils.equals(data.getParameter(), cmd.value20())) {
                            final int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                            // This return leaves the whole onNext. The notification, the
                            // applicationState update and the panel refresh below are skipped when
                            // the exposure row is missing.
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    // Runs after the search whether or not a list entry matched cmd.value20(). A
                    // mode with no resource entry still reaches applicationState.
                    PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);

                    applicationState.setExposureMode(cmd);
                    notifyExposureModeUi();
                    notifyHdrUI();
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        LensFocusMode cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setFocusMode(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.value());
                    // Continuous AF shows the same label as AUTO_FOCUS. The row parameter still
                    // keeps the exact mode value.
                    if (cmd == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cmd.value());
                    }

                    notifyModesUI(index);
                    applicationState.setLensFocusMode(cmd);
                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, cmd);
                    // Manual focus shows the MF control. getFocusDistance currently only shows it
                    // again.
                    if (cmd == LensFocusMode.MANUAL_FOCUS) {
                        notifyCameraMfUI(true);
                        getFocusDistance();
                    } else {
                        notifyCameraMfUI(false);
                    }
                }
                // The panel refresh and the codec hideAeLock call below run even when the camera
                // rejects the focus mode.
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                ((CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC))
                        .getCodecReducer().hideAeLock();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void getFocusDistance() {
        notifyCameraMfUI(true);
    }

    /**
     * Sets the manual focus distance. On success the AF row holds the distance as its parameter,
     * for example "120", with the manual-focus label. Focus mode is also forced to MANUAL_FOCUS in
     * applicationState. This method never refreshes the parameter panel.
     */
    private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        Integer cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setFocusDistance(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    // Out-of-range index: nothing is updated, including applicationState.
                    if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.toString());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());

                        notifyModesUI(index);
                        applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
                        applicationState.setFocusDistance(cmd);
                        PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, LensFocusMode.MANUAL_FOCUS);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        ColorStyle cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setColorStyle(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    List<CameraSettingData> datas = XT701ResoureUtil.getCameraColor();
                    for (CameraSettingData data : datas) {
                        // The color style is matched by value10(). If no resource entry matches,
                        // the row is left unchanged.
                        if (TextUtils.equals(data.getParameter(), cmd.value10())) {
                            final int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.value10());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    /**
     * 发送拍照模式 (PHOTO_MODE)
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> cameraCmdData) {
        // Switches media mode. On success it rebuilds the photo mode row, then reads aspect ratio
        // and photo format back from the camera so size and format rows follow the new mode.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        MediaMode cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setMediaMode(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                // Requires a non-empty modes list. A reply is dropped unless the first row is
                // "photo_size", meaning the photo mode list is shown. The early return also skips
                // the panel refresh and updateCameraPhotoVideoState.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    // The mode is recorded only once a PHOTO_MODE row exists.
                    applicationState.setMediaMode(cmd);

                    mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.getValue20());
                    List<CameraSettingData> datas = getPhotoMode();
                    for (CameraSettingData data : datas) {
                        if (TextUtils.equals(data.getParameter(), cmd.getValue20())) {
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                            // The secondary text comes from the last stored count for the mode.
                            // BURST uses the burst count and AEB uses the AEB count. Every other
                            // mode uses the timelapse value.
                            if (MediaMode.find(data.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(data.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }

                            notifyModesUI(index);
                            break;
                        }
                    }

                    // Both replies are moved onto the UI thread through ThreadUtils before
                    // updating size and format. Failures leave the current rows unchanged.
                    ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                        @Override
                        public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                            ThreadUtils.runOnUiThread(() -> getPhotoSize(photoAspectRatio));
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                        }
                    });

                    ixtetoCamera.getPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                        @Override
                        public void onSuccess(PhotoFormat photoFormat) {
                            ThreadUtils.runOnUiThread(() -> getPhotoFormat(photoFormat));
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                        }
                    });
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                // Runs on success and failure alike, so the photo/video state follows the camera
                // even when the switch was rejected.
                updateCameraPhotoVideoState();
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }


    /**
     * 2.	发送拍摄连拍次数 (PHOTO_BURST_COUNT)
     */

    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> cameraCmdData) {
        // Sets the burst count. A burst count implies BURST mode, so the PHOTO_MODE row is
        // rewritten rather than a separate row.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        PhotoBurstCount cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoBurstCount(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                // Same photo-list guard as in sendPhotoModeCmd. A reply arriving after the list
                // has changed is ignored.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (baseBody) {
                    List<CameraSettingData> datas = XT701ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : datas) {
                        if (PhotoBurstCount.find(data.getParameter()) == cmd) {

                            // value20() must be a decimal string or parseInt throws. For example
                            // "5" gives a photo amount of 5.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(cmd.value20()));
                            // Stored so a later PHOTO_MODE change back to BURST can show this
                            // count.
                            mCameraStateManager.setBurstCount(cmd.value20());

                            final int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(MediaMode.BURST.getValue20());
                            // The main label is cleared. The count is shown through the secondary
                            // text and the burst icon.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cmd.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // Refreshes the PHOTO_MODE panel rather than ccme, because the burst row lives
                // under photo mode.
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The state is also refreshed on error, so the UI does not stay in an in-progress
                // state.
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * 2.	发送拍摄定时抓拍间隔时间 (PHOTO_TIMELAPSE_INTERVAL)
     */

    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> cameraCmdData) {
        // Sets the timelapse interval. Like burst, it rewrites the PHOTO_MODE row as TIMELAPSE.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        PhotoTimelapseInterval cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoTimelapseInterval(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                // Same photo-list guard as in sendPhotoModeCmd.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (baseBody) {
                    List<CameraSettingData> datas = getPhotoTimelapse();
                    for (CameraSettingData data : datas) {
                        if (PhotoTimelapseInterval.find(data.getParameter()) == cmd) {
                            // The interval string is parsed as an integer, for example "2" gives
                            // 2. A non-numeric value20() throws.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(cmd.value20()));
                            // Kept for the non-BURST, non-AEB branch in sendPhotoModeCmd.
                            mCameraStateManager.setTimeCount(cmd.value20());

                            final int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cmd.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // Same PHOTO_MODE panel refresh as for burst.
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
}
