package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Set;

public class XT709CameraReducer extends CameraReducer<IxtetoXT709>{
    private IxtetoXT709 ixtetoCamera;
    private boolean isHdrShow = false;
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;

    @Override
    protected boolean checkRecordVideoEnable() {
        return true;
    }

    /**
     * True only in video mode with SuperFeel open.
     */
    private boolean isSuperFeelOpen() {
        return applicationState.getMediaMode() == MediaMode.VIDEO && applicationState.getSuperFeel() == SuperFeel.OPEN;
    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    @Override
    public void fetchVideoFormatParams() {

    }

    /**
     * The ratio comes back on the SDK callback, so the size update is moved to the UI thread. A
     * failure is only logged.
     */
    public void fetchPhotoSize() {
        logD("fetch photo size ", " request ");
        ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
            @Override
            public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                logD("fetch photo size ", "ratio : " + photoAspectRatio);
                ThreadUtils.runOnUiThread(() -> getPhotoSize(applicationState.getDisplayMode(), photoAspectRatio));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.w("zfy", "fetch photo size error : " + ixtetoError.getDescription());
            }
        });
    }

    /**
     * Works out whether the HDR control is shown, stores it in isHdrShow and tells the UI. Any
     * display mode other than VISIBLE, or any exposure mode other than Auto, hides it in every
     * module.
     */
    private void notifyHdrUI() {
        if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
            notifyHdrUI(false);
            isHdrShow = false;
            return;
        }
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (moduleType == ModuleType.CAMERA) {
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                if (applicationState.getSuperFeel() == SuperFeel.OPEN) {
                    isHdrShow = false;
                    notifyHdrUI(false);
                    notifyHdrParamUi();
                    return;
                }

                VideoResolutionAndFps resolutionAndFps = applicationState.getVideoResolutionAndFps();
                // With no resolution and fps known yet, nothing is sent, and isHdrShow keeps its
                // previous value.
                if (resolutionAndFps == null) {
                    return;
                }

                // In camera mode, video HDR is offered only at 24, 25 or 30 fps and only at
                // 3840x2160, 2720x1528 or 1920x1080. For example, 1920x1080 at 60 fps hides it.
                boolean fpsOk = (resolutionAndFps.fps == VideoFps.FrameRate_30ps || resolutionAndFps.fps == VideoFps.FrameRate_25ps || resolutionAndFps.fps == VideoFps.FrameRate_24ps);
                boolean resolutionOk = (resolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 || resolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 || resolutionAndFps.resolution == VideoResolution.Resolution_1920x1080);
                boolean isShow = fpsOk && resolutionOk;
                // isHdrShow must be set before notifyHdrParamUi, because that method reads it to
                // decide the exposure item's colour.
                isHdrShow = isShow;
                notifyHdrUI(isShow);
                notifyHdrParamUi();
                return;
            } else if (applicationState.getMediaMode() == MediaMode.SINGLE) {
                // A single JPEG shot shows HDR. This branch does not call notifyHdrParamUi, so the
                // exposure item keeps its current colour.
                if (applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
                    notifyHdrUI(true);
                    isHdrShow = true;
                } else {
                    isHdrShow = false;
                    notifyHdrUI(false);
                    notifyHdrParamUi();
                }
            } else {
                isHdrShow = false;
                notifyHdrUI(false);
                notifyHdrParamUi();
            }
        } else if(moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE){
            isHdrShow = false;
            notifyHdrUI(false);
        }else {
            // In other modules, HDR is hidden while recording, whatever the media settings.
            if (applicationState.getWorkState() == WorkState.RECORD) {
                isHdrShow = false;
                notifyHdrUI(false);
                return;
            }

            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                VideoResolutionAndFps resolutionAndFps = applicationState.getVideoResolutionAndFps();
                if (resolutionAndFps == null) {
                    return;
                }

                boolean rusult = false;
                // Outside camera and timelapse modules, the video rule is narrower: only 3840x2160
                // at 30 fps, or 1920x1080 at 30 or 60 fps.
                if ((resolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && resolutionAndFps.fps == VideoFps.FrameRate_30ps)
                        || (resolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && (resolutionAndFps.fps == VideoFps.FrameRate_30ps || resolutionAndFps.fps == VideoFps.FrameRate_60ps))) {
                    rusult = true;
                }
                isHdrShow = rusult;
                notifyHdrUI(rusult);
                notifyHdrParamUi();
                return;
            }

            // The aspect ratio is read through its XT706 value. HDR needs that value to be exactly
            // "3840x2160", together with single shot and JPEG.
            boolean fourKPhoto = TextUtils.equals(applicationState.getPhotoAspectRatio().value(CameraProduct.XT706), "3840x2160");
            if (fourKPhoto && applicationState.getMediaMode() == MediaMode.SINGLE && applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
                isHdrShow = true;
                notifyHdrUI(true);
            } else {
                isHdrShow = false;
                notifyHdrUI(false);
            }
            notifyHdrParamUi();
        }
    }

    private void notifyHdrUI(boolean isVisible) {
        // Only the first Xt709CameraUi in uis is notified, because the loop breaks after it. The
        // other notify helpers follow the same rule.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyHdrVisible(isVisible);
                break;
            }
        }
    }

    /**
     * Greys out the exposure-mode item while HDR is both selected and shown. Otherwise it restores
     * white, unless the item is flagged as photo or video. AEB and MFNR modes are left as they
     * are.
     */
    private void notifyHdrParamUi() {
        if (applicationState.getMediaMode() == MediaMode.AEB || applicationState.getMediaMode() == MediaMode.MFNR) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        // The index can be -1 or past the end of the current mode list, so both are guarded before
        // get().
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        if (applicationState.getHdrIsSelect() && isHdrShow) {
            ((CameraSettingData) mCameraStateManager.getCameraModesData().get(index)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            ((CameraSettingData) mCameraStateManager.getCameraModesData().get(index)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        } else if (!((CameraSettingData) mCameraStateManager.getCameraModesData().get(index)).isPhotoOrVideo()) {
            ((CameraSettingData) mCameraStateManager.getCameraModesData().get(index)).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            ((CameraSettingData) mCameraStateManager.getCameraModesData().get(index)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }
        notifyModesUI(index);
    }

    private void notifyDisplayModeUI(boolean enabled) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyDisplayModeEnabled(enabled, applicationState.getDisplayMode());
                break;
            }
        }
    }

	/**
	 * Posts to the UI thread. The list is read again when the task runs, not when it is posted, so
	 * an empty or null list at that moment sends nothing.
	 */
	private void notifyModesUI(int index) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<CameraSettingData> data = mCameraStateManager.getCameraModesData();
                if (data == null || data.size() == 0) {
                    return;
                }
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        ((CameraPresenter.Xt709CameraUi)ui).notifyModeUi(data, index);
                        break;
                    }
                }
            }
        });
    }

    private void notifyModeParaUI(List<CameraSettingData> data, boolean needScroll) {
        IxtetoLog.d("CameraReducer", "notify mode para ui , data :  " + (data == null ? "null" : data.size()) + "  uis:" + uis.size() + "  scroll:" + needScroll);
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyModeParaUi(data, needScroll);
                break;
            }
        }
    }

    private void notifyModeChangeSuperFeel(boolean needScroll) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifySuperFeelChange(needScroll);
                break;
            }
        }
    }

    /**
     * Marks a parameter as selected when its parameter or UI string matches the current mode item.
     * The third check compares the item's parameter with the mode's parent parameter UI string.
     */
    private void notifyModeParaUI(CameraCmdModeEnum ccme, List<CameraSettingData> data, boolean needScroll) {
        List<CameraSettingData> paraList = mCameraStateManager.getCameraModeParaData();
        int index = getModesIndex(ccme);

        // A mode that is not in the list leaves the selection unchanged and sends nothing.
        if (index == -1) {
			return;
		}
        for (CameraSettingData casd : paraList) {
            if (!TextUtils.equals(casd.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParameter())
                    && !TextUtils.equals(casd.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(index).getParameterUiStr())
                    && !TextUtils.equals(casd.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParentParameterUiStr())) {
                casd.setSelected(false);
            } else {
                casd.setSelected(true);
            }
        }

        notifyModeParaUI(paraList, needScroll);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> data, boolean needScroll) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyGimbalParaUI(data, needScroll);
                break;
            }
        }
    }

    private void notifyCameraMfUI(boolean needScroll) {
        List<CameraSettingData> data = XT709ResoureUtil.getCameraMF();
        // Selection is matched against the focus distance written as a decimal string. For
        // example, a distance of 5 selects the item whose parameter is "5". Without scrolling, the
        // list is sent as XT709ResoureUtil returns it.
        if (needScroll) {
            int currentMf = applicationState.getFocusDistance();
            for (CameraSettingData item : data) {
                item.setSelected(TextUtils.equals(item.getParameter(), currentMf + ""));
            }
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyCameraMfUI(data, needScroll);
                break;
            }
        }
    }

    private void notifyPreModeEnum(CameraCmdModeEnum ccme) {
        IxtetoLog.d("CameraReducer", "notify pre mode enum : " + ccme + "  uis:" + uis.size());
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).setPreModeEnum(ccme);
                break;
            }
        }
    }

    /**
     * 通知UI层以当前拍摄模式刷新参数设置栏
     */
    private void updateCameraParameterSettingBar() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyCameraMediaMode(applicationState.getMediaMode());
                break;
            }
        }
    }

    /**
     * Returns the first photo/video UI in uis, or null when none is registered.
     */
    @Override
    public CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        return null;
    }

    /**
     * 根据当前曝光模式更新ISO、快门、EV项的UI
     */
    private void notifyExposureModeUi() {
        int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (isoIndex == -1 || isoIndex >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        CameraSettingData isoSettingData = mCameraStateManager.getCameraModesData().get(isoIndex);
        int shuIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (shuIndex == -1 || shuIndex >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        CameraSettingData shuSettingData = mCameraStateManager.getCameraModesData().get(shuIndex);
        int evIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (evIndex == -1 || evIndex >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        CameraSettingData evSettingData = mCameraStateManager.getCameraModesData().get(evIndex);
        ExposureMode currentExposureMode = applicationState.getExposureMode();
        // Active items are white and fixed ones WHITE_40. Auto leaves only EV active. Manual
        // leaves ISO and shutter active. Shutter priority leaves shutter and EV active. Any other
        // mode dims all three.
        switch (currentExposureMode) {
            case Auto: {
                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            }
            case Manual: {
                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            }
            case ShutterPriority: {
                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            }
            default:
                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }

        // Empty or null cached values keep what the item already shows.
        if (!TextUtils.isEmpty(preIsoValue)) {
            isoSettingData.setParameter(preIsoValue);
            isoSettingData.setParameterUiStr(preIsoValue);
        }

        if (!TextUtils.isEmpty(preShutter)) {
            shuSettingData.setParameter(preShutter);
            String shutterStr;
            // A value containing "s" loses its last character and gains a double quote, so "2s"
            // becomes 2". Any other value is shown as a fraction, so "500" becomes 1/500.
            if (preShutter.contains("s")) {
                String substring = preShutter.substring(0, preShutter.length() - 1);
                shutterStr = substring + "\"";
            } else {
                shutterStr = "1/" + preShutter;
            }
            shuSettingData.setParameterUiStr(shutterStr);
        }

        if (!TextUtils.isEmpty(preEv)) {
            evSettingData.setParameter(preEv);
            evSettingData.setParameterUiStr(preEv);
        }
        // Each item is refreshed by its own UI-thread post.
        notifyModesUI(isoIndex);
        notifyModesUI(shuIndex);
        notifyModesUI(evIndex);
    }

    private void logD(String tag, Object object) {
        // Produces "tag  :  object", with two spaces on each side of the colon.
        String cc = String.format("%s  :  %s", tag, object);
        log(cc);
    }

    private void log(String content) {
        IxtetoLog.debug_i("CameraReducer", "[XT709] " + content);
    }

    private RxIxtetoXT709 rxXt709Camera;

    /**
     * Last ISO, shutter and EV strings, written onto the mode items by notifyExposureModeUi when
     * they are not empty.
     */
    private String preIsoValue;
    private String preShutter;
    private String preEv;
    /**
     * The HDR rules treat the reducer as the plain camera module until moduleType is changed.
     */
    private ModuleType moduleType = ModuleType.CAMERA;


    /**
     * The callback hears back through onNext on success and through onFail on failure. The onError
     * override only adds a log line. The other picture-in-picture calls below use the same
     * pattern.
     */
    public void setPipBlenderRatio(final int blenderEnable, final int blenderRatio, CallbackWithNoParam iCompletionCallbackWith) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPipBlenderRatio(blenderEnable, blenderRatio);
            }

            @Override
            public void onNext(final Boolean data) {
                super.onNext(data);
                iCompletionCallbackWith.onSuccess();
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                IxtetoLog.d("setPipBlenderRatio error:" + ex);
            }

            @Override
            protected void onFail(final IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }

    public void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> cb) {
        new IOUiRunnable<PipBlenderRatio>() {
            @Override
            protected Observable<PipBlenderRatio> generateObservable() {
                return rxXt709Camera.getPipBlenderRatio();
            }

            @Override
            public void onNext(final PipBlenderRatio data) {
                super.onNext(data);
                cb.onSuccess(data);
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                IxtetoLog.d("getPipBlenderRatio error:" + ex);
            }

            @Override
            protected void onFail(final IxtetoError error) {
                super.onFail(error);
                cb.onFailure(error);
            }
        }.execute();
    }

    public void getPipBlenderBase(final CallbackWithOneParam<PipBlenderBase> pipBlenderBase) {
        new IOUiRunnable<PipBlenderBase>() {
            @Override
            protected Observable<PipBlenderBase> generateObservable() {
                return rxXt709Camera.getPipBlenderBase();
            }

            @Override
            public void onNext(PipBlenderBase t) {
                super.onNext(t);
                pipBlenderBase.onSuccess(t);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                IxtetoLog.d("getPipBlenderRatio error:" + ex);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                pipBlenderBase.onFailure(error);
            }
        }.execute();
    }

    /**
     * The base is passed to the camera as given, with no checks here.
     */
    public void setPipBlenderBase(final String base, final CallbackWithNoParam iCompletionCallbackWith) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPipBlenderBase(base);
            }

            @Override
            public void onNext(final Boolean data) {
                super.onNext(data);
                iCompletionCallbackWith.onSuccess();
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                IxtetoLog.e("setPipBlenderBase error:" + ex);
            }

            @Override
            protected void onFail(final IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }

    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum mode) {
        return null;
    }

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum cameraSettingData) {
    }
}
