package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAEBCount;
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
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

import io.reactivex.Observable;
import java.util.List;

/**
 * Reducer for XT706 photo settings. Each send method writes one setting to the camera and, only
 * when the camera reports success, mirrors it into the mode list held by mCameraStateManager and
 * refreshes the affected views.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    protected CameraStateManager mCameraStateManager;

    protected ApplicationState applicationState;

    private RxIxtetoXT706 rxXt706Camera;

    private IxtetoXT706 ixtetoCamera;

    /**
     * Sets the media mode, then re-reads aspect ratio and photo format, because those depend on
     * the mode.
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        MediaMode mode = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setMediaMode(mode);
            }

            @Override
            public void onNext(Boolean bool) {
                // A false result skips the mode-list update, but the re-reads and notifications
                // below still run, so the UI shows what the camera actually holds.
                if (bool) {
                    int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // This return leaves onNext entirely. The aspect-ratio and format re-reads,
                    // notifyModeParaUI, updateCameraPhotoVideoState and notifyHdrUI are all
                    // skipped when the photo-mode entry is missing.
                    if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    applicationState.setMediaMode(mode);
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode.getValue20());

                    List<CameraSettingData> csdList = getPhotoMode();
                    for (CameraSettingData data : csdList) {
                        // Entries are matched on the getValue20 string. If no entry matches, the
                        // mode is still stored in applicationState but the list labels keep their
                        // old values.
                        if (TextUtils.equals(data.getParameter(), mode.getValue20())) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(data.getParameterUiIcon());

                            // The secondary label shows the stored burst count for burst, the
                            // stored AEB count for AEB, and the stored time count for every other
                            // mode.
                            if (MediaMode.find(data.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(data.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }

                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }

                // The callbacks are not assumed to arrive on the UI thread, so UI-touching work is
                // posted with runOnUiThread. An empty onFailure leaves the shown value as it was.
                ixtetoCamera.getAspectRatio( new CallbackWithOneParam<PhotoAspectRatio>() {
                    @Override
                    public void onSuccess(PhotoAspectRatio value) {
                        ThreadUtils.runOnUiThread(() -> {
                            getPhotoSize(applicationState.getDisplayMode(), value);
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });

           ixtetoCamera.getPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                @Override
                public void onSuccess(PhotoFormat value) {
                    ThreadUtils.runOnUiThread(() -> {
                        getPhotoFormat(value);
                    });
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                }
            });

                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);


                updateCameraPhotoVideoState();
                notifyHdrUI();
            }

            // On failure the photo/video state is still re-derived, so controls left waiting on
            // the command are refreshed.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }
    /**
     * Sets the burst count and switches the photo-mode entry to burst, showing the count as its
     * secondary label.
     */
    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoBurstCount burstCount = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoBurstCount(burstCount);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    List<CameraSettingData> pbList =  XT706ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : pbList) {
                        // The count is accepted only if it appears in the XT706ResoureUtil burst
                        // list. Otherwise no state changes, but the notifications below still
                        // fire.
                        if (PhotoBurstCount.find(data.getParameter()) == burstCount) {
                            // value20 must be a decimal integer string, or parseInt throws. For
                            // example, "5" gives a photo amount of 5.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(burstCount.value20()));
                            mCameraStateManager.setBurstCount(burstCount.value20());
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            // The amount and burst count are already stored before this check.
                            // Returning here skips notifyModeParaUI and
                            // updateCameraPhotoVideoState.
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(MediaMode.BURST.getValue20());
                            // The primary text is cleared, so the entry is labelled only by the
                            // icon and the count string.
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(burstCount.value20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Timelapse counterpart of sendPhotoBurstCmd. The interval's value20 is stored both as the
     * photo amount and as the time count.
     */
    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoTimelapseInterval timelapseInterval = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoTimelapseInterval(timelapseInterval);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    List<CameraSettingData> ptList =  getPhotoTimelapse();
                    for (CameraSettingData data : ptList) {
                        if (PhotoTimelapseInterval.find(data.getParameter()) == timelapseInterval) {
                            // value20 must parse as an integer, or parseInt throws here.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(timelapseInterval.value20()));
                            mCameraStateManager.setTimeCount(timelapseInterval.value20());
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(timelapseInterval.value20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);

                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * AEB counterpart of sendPhotoBurstCmd, matched against XT706ResoureUtil.getPhotoAEB.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoAEBCount aebCount = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoAEBCount(aebCount);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    List<CameraSettingData> pbList =  XT706ResoureUtil.getPhotoAEB();
                    for (CameraSettingData data : pbList) {
                        if (PhotoAEBCount.find(data.getParameter()) == aebCount) {
                            // value20 must parse as an integer, or parseInt throws here.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(aebCount.value20()));
                            mCameraStateManager.setAebCount(aebCount.value20());
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(aebCount.value20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);

                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * parametersRefresh controls only whether the mode-parameter panel is redrawn. HDR is always
     * refreshed.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> ccde, boolean parametersRefresh) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoFormat photoFormat = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    applicationState.setPhotoFormat(photoFormat);
                    List<CameraSettingData> csdList = getPhotoFormat();
                    for (CameraSettingData data : csdList) {
                        // Formats are matched on value(), not value20, unlike the media-mode path.
                        if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(data.getParameter());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }

                // The media mode is queried only after the timelapse interval has been stored.
                // Because of this order, the photo-mode refresh runs with the current time count
                // in place.
                ixtetoCamera.getPhotoTimelapseInterval( new CallbackWithOneParam<PhotoTimelapseInterval>() {
                    @Override
                    public void onSuccess(PhotoTimelapseInterval value) {
                        // This runs on the callback's thread, not on the UI thread.
                        mCameraStateManager.setTimeCount(value.value20());

                        ixtetoCamera.getMediaMode( new CallbackWithOneParam<MediaMode>() {
                            @Override
                            public void onSuccess(MediaMode value) {
                                ThreadUtils.runOnUiThread(() -> {
                                    getPhotoMode(value);
                                });
                            }

                            @Override
                            public void onFailure(IxtetoError ixtetoError) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });

                if (parametersRefresh) {
                    notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                }
                notifyHdrUI();
            }

            // Unlike the other send methods, a failure here does not call
            // updateCameraPhotoVideoState.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }
}
