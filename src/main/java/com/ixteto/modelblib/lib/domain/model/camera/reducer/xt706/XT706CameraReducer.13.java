package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Set;

public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {
    protected CameraStateManager mCameraStateManager;
    private IxtetoXT706 ixtetoCamera;
    private RxIxtetoXT706 rxXt706Camera;
    protected ApplicationState applicationState;
    protected Set<CameraPresenter.CameraUi> uis;
    /**
     * Together with the HDR selection in application state, this gates the greying in
     * notifyHdrParamUi.
     */
    private boolean isHdrShow = false;
    /**
     * These hold the last known ISO, shutter and EV. When set, notifyExposureModeUi writes them
     * into the modes list.
     */
    private String preIsoValue;
    private String preShutter;
    private String preEv;

    @Override
    protected boolean checkRecordVideoEnable() {
        // This reducer never blocks recording.
        return true;
    }

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum ccme) {
    }

    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum ccme) {
        return null;
    }

    @Override
    public void fetchVideoFormatParams() {
    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    private void notifyHdrParamUi() {
        // In AEB and MFNR the exposure mode row keeps its current colors and no update is sent.
        if (applicationState.getMediaMode() == MediaMode.AEB
                || applicationState.getMediaMode() == MediaMode.MFNR) {
            return;
        }

        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        // This guards the get calls below against an index outside the modes list.
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        // The row is greyed only when HDR is both selected and shown. Otherwise it goes back to
        // white, unless the row is flagged as photo or video, in which case it keeps its color.
        // The UI is notified in both cases.
        if (applicationState.getHdrIsSelect() && isHdrShow) {
            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        } else {
            if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
            }
        }
        notifyModesUI(index);
    }

    private void notifyDisplayModeUI(boolean isDisplayModeEnable) {
        // Only the first Xt706CameraUi found in the set is notified. The other notify methods here
        // follow the same pattern.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyDisplayModeEnabled(isDisplayModeEnable, applicationState.getDisplayMode());
                break;
            }
        }
    }

    private void notifyModesUI(int index) {
        List<CameraSettingData> data = mCameraStateManager.getCameraModesData();
        // A null or empty modes list sends nothing, so the UI keeps its previous rows.
        if (data == null || data.size() == 0) {
            return;
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyModeUi(data, index);
                break;
            }
        }
    }

    private void notifyModeParaUI(List<CameraSettingData> result, boolean isSelectCurrent) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyModeParaUi(result, isSelectCurrent);
                break;
            }
        }
    }

    private void notifyModeParaUI(CameraCmdModeEnum ccme, List<CameraSettingData> result, boolean isSelectCurrent) {
        List<CameraSettingData> data = mCameraStateManager.getCameraModeParaData();
        int mode = getModesIndex(ccme);
        // A mode that is not in the list leaves both the selection and the UI unchanged.
        if (mode == -1) return;
        // An entry is selected when its parameter or UI string equals the current mode's
        // parameter, its UI string or its parent UI string. Every other entry is deselected before
        // the list is sent.
        for (CameraSettingData s : data) {
            if (TextUtils.equals(s.getParameter(), mCameraStateManager.getCameraModesData().get(mode).getParameter())
                    || TextUtils.equals(s.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(mode).getParameterUiStr())
                    || TextUtils.equals(s.getParameter(), mCameraStateManager.getCameraModesData().get(mode).getParentParameterUiStr())
            ) {
                s.setSelected(true);
            } else {
                s.setSelected(false);
            }
        }
        notifyModeParaUI(data, isSelectCurrent);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> result, boolean isSelectCurrent) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyGimbalParaUI(result, isSelectCurrent);
                break;
            }
        }
    }


    private void notifyCameraMfUI(boolean isSelectCurrent) {
        List<CameraSettingData> result = XT706ResoureUtil.getCameraMF();
        // Focus distance is compared as decimal text, so 25 selects the entry whose parameter is
        // "25". Without isSelectCurrent, the entries keep the selection flags they arrive with.
        if (isSelectCurrent) {
            int focusDistance = applicationState.getFocusDistance();
            for (CameraSettingData s : result) {
                s.setSelected(TextUtils.equals(s.getParameter(), "" + focusDistance));
            }
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyCameraMfUI(result, isSelectCurrent);
                break;
            }
        }
    }

    private void notifyPreModeEnum(CameraCmdModeEnum ccme) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).setPreModeEnum(ccme);
                break;
            }
        }
    }

    private void updateCameraParameterSettingBar() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyCameraMediaMode(applicationState.getMediaMode());
                break;
            }
        }
    }

    @Override
    public CameraPresenter. CameraPhotoVideoUi findPhotoVideoUi() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        // Returns null when no photo/video UI is registered, so callers must check for it.
        return null;
    }

    /**
     * notify ui exposure items (iso, shutter, ev) according to the exposure mode
     */
    private void notifyExposureModeUi() {
        // ISO, shutter and EV must all be present in the modes list. If any one is missing,
        // nothing is recolored and nothing is sent to the UI.
        int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (isoIndex == -1) return;
        CameraSettingData isoData = mCameraStateManager.getCameraModesData().get(isoIndex);

        int shutterIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (shutterIndex == -1) return;
        CameraSettingData shutterData = mCameraStateManager.getCameraModesData().get(shutterIndex);

        int evIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (evIndex == -1) return;
        CameraSettingData evData = mCameraStateManager.getCameraModesData().get(evIndex);

        ExposureMode exposureMode = applicationState.getExposureMode();
        // Grey (WHITE_40) marks items the camera sets itself in this mode. Auto greys ISO and
        // shutter, Manual greys EV, and ShutterPriority greys ISO. Any other mode greys all three.
        switch (exposureMode) {
            case Auto:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case Manual:
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case ShutterPriority:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            default:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }
        // The remembered values override what the list shows, but only when they are non-empty. An
        // empty or null value leaves the current entry as it is.
        if (!TextUtils.isEmpty(preIsoValue)) {
            isoData.setParameter(preIsoValue);
            isoData.setParameterUiStr(preIsoValue);
        }
        if (!TextUtils.isEmpty(preShutter)) {
            shutterData.setParameter(preShutter);
            String UiStr = preShutter;
            // A shutter value containing "s" is shown in seconds: its last character is dropped
            // and a double quote is added, so "2s" becomes 2". Any other value is shown as a
            // fraction, so "100" becomes 1/100. The raw value is still stored unchanged as the
            // parameter.
            if (preShutter.contains("s")) {
                UiStr = preShutter.substring(0, preShutter.length() - 1);
                UiStr = UiStr + "\"";
            } else {
                UiStr = "1/" + UiStr;
            }
            shutterData.setParameterUiStr(UiStr);
        }
        if (!TextUtils.isEmpty(preEv)) {
            evData.setParameter(preEv);
            evData.setParameterUiStr(preEv);
        }
        // Each call sends the whole modes list, and the index tells the UI which row changed.
        notifyModesUI(isoIndex);
        notifyModesUI(shutterIndex);
        notifyModesUI(evIndex);

    }

    public void fetchPhotoSize() {
        ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
            @Override
            public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                // The aspect ratio is applied on the UI thread. A failure is ignored and leaves
                // the photo size unchanged.
                ThreadUtils.runOnUiThread(() -> {
                    getPhotoSize(applicationState.getDisplayMode(), photoAspectRatio);
                });
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }


    // PIP
    public void setPipBlenderRatio(int ir, int visible, CallbackWithNoParam iCompletionCallbackWith) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPipBlenderRatio(ir, visible);
            }

            // Success is reported for any emitted value, because the Boolean itself is not
            // checked.
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                iCompletionCallbackWith.onSuccess();
            }

            // This override only logs. The caller's callback is invoked from onFail.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }

    public void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> pipBlenderRatioCallbackWith) {
        new IOUiRunnable<PipBlenderRatio>() {
            @Override
            protected Observable<PipBlenderRatio> generateObservable() {
                return rxXt706Camera.getPipBlenderRatio();
            }

            @Override
            public void onNext(PipBlenderRatio pipBlenderRatio) {
                super.onNext(pipBlenderRatio);
                pipBlenderRatioCallbackWith.onSuccess(pipBlenderRatio);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("getPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                pipBlenderRatioCallbackWith.onFailure(error);
            }
        }.execute();
    }

    public void getPipBlenderBase(CallbackWithOneParam<PipBlenderBase> pipBlenderBaseCallBack) {
        new IOUiRunnable<PipBlenderBase>() {
            @Override
            protected Observable<PipBlenderBase> generateObservable() {
                return rxXt706Camera.getPipBlenderBase();
            }

            @Override
            public void onNext(PipBlenderBase pipBlenderBase) {
                super.onNext(pipBlenderBase);
                pipBlenderBaseCallBack.onSuccess(pipBlenderBase);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("getPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                pipBlenderBaseCallBack.onFailure(error);
            }
        }.execute();
    }

    public void setPipBlenderBase(String base, CallbackWithNoParam iCompletionCallbackWith) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPipBlenderBase(base);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                iCompletionCallbackWith.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("setPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }


    /**
     * log
     */
    private void log(String info) {
        // Every message is tagged "CameraReducer" and prefixed with "[XT706]".
        IxtetoLog.debug_i("CameraReducer", "[" + "XT706" + "]" + info);
    }

}
