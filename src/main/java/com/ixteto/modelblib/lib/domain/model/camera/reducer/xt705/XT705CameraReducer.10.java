package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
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
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import io.reactivex.Observable;
import java.util.List;

/**
 * Camera reducer for the XT705. Each send method pushes one photo setting to the camera, then
 * mirrors the accepted value into the mode list held by mCameraStateManager and refreshes the
 * matching UI. Only a true result changes state.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    private RxIxtetoXT705 rxXt705Camera;
    private IxtetoXT705 ixtetoCamera;
    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    /**
     * Sets the media mode. On success it rewrites the photo-mode cell and then reads aspect ratio
     * and format back from the camera, since these can differ between modes.
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData) {

        CameraCmdModeEnum type = cmdData.getType();

        MediaMode value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setMediaMode(value);
            }

            @Override
            public void onNext(Boolean result) {
                // Stops unless the first entry of the mode list is "photo_size", so nothing, not
                // even the state refresh below, runs when another list is loaded. An empty list
                // makes get(0) throw.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }

                if (result) {
                    int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                    // getModesIndex can return an index outside the list. Returning here also
                    // skips setMediaMode and every notify call below.
                    if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    applicationState.setMediaMode(value);
                    mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(value.getValue20());
                    List<CameraSettingData> data = getPhotoMode();
                    for (CameraSettingData bean : data) {
                        if (TextUtils.equals(bean.getParameter(), value.getValue20())) {
                            // The cell's main label takes the bean's parent label, while its
                            // parent label is set below to the stored count for that mode.
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr(bean.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(bean.getParameterUiIcon());
                            // Burst and AEB show their own stored counts. Every other mode, not
                            // only timelapse, falls through to the time count.
                            if (MediaMode.find(bean.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(bean.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }

                    log("get photo size ");
                    // Both read-backs post their results to the UI thread before touching view
                    // state. A failed format read is dropped silently.
                    ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                        @Override
                        public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                            log("get photo size  ： " + photoAspectRatio);
                            ThreadUtils.runOnUiThread(() -> getPhotoSize(photoAspectRatio));
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            log("get photo size  error： " + ixtetoError);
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

                // Runs whether or not the camera accepted the mode, so the parameter panel and
                // capture state resync either way.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
                notifyHdrUI();

            }

            @Override
            public void onError(Throwable throwable) {
                // Refreshes capture state after a failure as well, so the UI does not keep a value
                // the camera never took.
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Sets the burst count. On success it also forces the photo-mode cell to show burst with the
     * new count.
     */
    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoBurstCount value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoBurstCount(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }

                if (result) {
                    List<CameraSettingData> burstData = XT705ResoureUtil.getPhotoBurst();
                    for (CameraSettingData bean : burstData) {
                        // Only a value found in the XT705 burst list is applied. An unlisted value
                        // leaves all state unchanged.
                        if (PhotoBurstCount.find(bean.getParameter()) == value) {
                            // value20() must be a decimal integer string, or parseInt throws
                            // NumberFormatException inside onNext.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(value.value20()));
                            mCameraStateManager.setBurstCount(value.value20());

                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                            // The amount and stored count are already updated at this point, so
                            // returning here leaves them set while the cell and the notifications
                            // below are skipped.
                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(MediaMode.BURST.getValue20());
                            // The main label is cleared. The burst icon and the count in the
                            // parent label identify the mode.
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(value.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }
                // Always refreshes the PHOTO_MODE panel, not the command type, because burst is
                // shown as part of photo mode.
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
     * Sets the timelapse interval. It follows the same steps as the burst command, but stores the
     * value as the time count and shows the timelapse icon.
     */
    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> cmdData) {

        CameraCmdModeEnum type = cmdData.getType();
        PhotoTimelapseInterval value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoTimelapseInterval(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (result) {
                    List<CameraSettingData> photoTimelapseData = getPhotoTimelapse();
                    for (CameraSettingData bean : photoTimelapseData) {
                        if (PhotoTimelapseInterval.find(bean.getParameter()) == value) {
                            // The interval's value20() becomes the photo amount, so it must parse
                            // as an integer.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(value.value20()));
                            mCameraStateManager.setTimeCount(value.value20());

                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(value.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                            notifyModesUI(modeIndexPhotoMode);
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
     * Sets the AEB count. It follows the same steps as the burst command, but stores the value as
     * the AEB count and shows the AEB icon.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> cmdData) {

        CameraCmdModeEnum type = cmdData.getType();
        PhotoAEBCount value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoAEBCount(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }

                if (result) {
                    List<CameraSettingData> photoAebData = XT705ResoureUtil.getPhotoAEB();
                    for (CameraSettingData bean : photoAebData) {
                        if (PhotoAEBCount.find(bean.getParameter()) == value) {
                            // The AEB value20() must parse as an integer.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(value.value20()));
                            mCameraStateManager.setAebCount(value.value20());

                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(value.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                            notifyModesUI(modeIndexPhotoMode);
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
     * Sets the still-photo format. withOther controls whether the parameter panel is refreshed
     * too. Unlike the mode commands, there is no "photo_size" guard here.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> cmdData, boolean withOther) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoFormat value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoFormat(value);
            }

            @Override
            public void onNext(Boolean result) {

                if (result) {
                    // The application state changes before the index check, so it still holds the
                    // new format even when the format cell is not in the list.
                    applicationState.setPhotoFormat(value);
                    List<CameraSettingData> data = getPhotoFormat();
                    for (CameraSettingData bean : data) {
                        if (TextUtils.equals(bean.getParameter(), value.value())) {
                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(bean.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr(bean.getParameterUiStr());
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }
                // Runs even when the camera rejected the format. The media mode is read only after
                // the time count has been stored, and a failed interval read also skips the mode
                // read.
                ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
                    @Override
                    public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                        mCameraStateManager.setTimeCount(photoTimelapseInterval.value20());
                        ixtetoCamera.getMediaMode(new CallbackWithOneParam<MediaMode>() {
                            @Override
                            public void onSuccess(MediaMode mediaMode) {
                                // The mode cell is rebuilt on the UI thread from the mode the
                                // camera reports.
                                ThreadUtils.runOnUiThread(() -> getPhotoMode(mediaMode));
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

                // With withOther false, only the format cell and the HDR UI are refreshed.
                if (withOther) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }

                notifyHdrUI();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sets the panoramic photo format. The match uses the XT705 format list and targets the
     * PANORAMIC_PHOTO_FORMAT cell. Nothing is read back from the camera afterwards.
     */
    private void sendPanoramicPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> cmdData, boolean withOther) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoFormat value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPanoramicPhotoFormat(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    // As with the still format, this is stored before the cell lookup, so it holds
                    // even when no cell matches.
                    applicationState.setPanoramicPicFormat(value);
                    List<CameraSettingData> data = XT705ResoureUtil.getPhotoFormat();
                    for (CameraSettingData bean : data) {
                        if (TextUtils.equals(bean.getParameter(), value.value())) {
                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(bean.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr(bean.getParameterUiStr());
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }

                if (withOther) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }

                notifyHdrUI();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }
}
