/*
 * Connects the aircraft's data-link (DSP) settings and camera state to the settings screen. init
 * picks the product's DSP by casting to its concrete aircraft class, and initCamera supplies the
 * camera that the stop helpers use. Each DSP call first returns silently when the application
 * state has no known product, when no DSP was picked or when the product type is null. Requests
 * run through IOUiRunnable, and each outcome is posted to a main-thread handler and delivered to
 * the first DspSettingUi found in the shared UI set. destroy drops callbacks still waiting on that
 * handler.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.dsp.evo.BandMode;
import com.ixteto.common.dsp.evo.Bandwidth;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.dsp.DspSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.dsp.rx.RxIxtetoDsp;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Bound to one product at a time: init attaches it, and destroy clears pending main-thread work so
 * the reducer can be reused.
 */
public class DspSettingReducer implements RecyclableReducer<BaseProduct> {

    private final String TAG = "DspSettingReducer";
    private RxIxtetoDsp rxDsp;
    /**
     * Kept by reference from the caller. Every result loop stops at the first DspSettingUi it
     * meets, so at most one UI receives each result, in the set's iteration order.
     */
    private final Set<AircraftSettingPresenter.AircraftSettingUi> mUnmodifiableUis;
    private BaseProduct baseProduct;
    private RxIxtetoBaseCamera mRxIxtetoBaseCamera;

    /**
     * Tied to the main looper, so UI callbacks run on the main thread whichever thread delivers
     * DSP or Rx results.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ApplicationState applicationState;

    public DspSettingReducer(ApplicationState applicationState ,
                             Set<AircraftSettingPresenter.AircraftSettingUi> unmodifiableUis) {
        this.applicationState = applicationState ;
        this.mUnmodifiableUis = unmodifiableUis;
    }

    @Override
    public void init(BaseProduct modifiableProduct) {
        // The cast in each case must match getType(), because each aircraft class exposes its own
        // DSP. UNKNOWN sets rxDsp to null, which turns every guarded DSP method into a no-op. A
        // type without a case keeps whatever rxDsp held before.
        baseProduct = modifiableProduct;
        switch (baseProduct.getType()) {
            case PREMIUM:
                rxDsp = ((XStarPremiumAircraft) baseProduct).getDsp().toRx();
                break;
            case X_STAR:
                rxDsp = ((XStarAircraft) baseProduct).getDsp().toRx();
                break;
            case EVO:
                rxDsp = ((EvoAircraft) baseProduct).getDsp().toRx();
                break;
            case EVO_2:
                rxDsp = ((Evo2Aircraft) baseProduct).getDsp().toRx();
                break;
            case UNKNOWN:
                rxDsp = null;
                break;
        }
    }

    public void initCamera(IxtetoCameraProduct cameraProduct) {
        // Must run before makeCameraStatusIdle can stop anything; until then the stop helpers
        // return at once.
        mRxIxtetoBaseCamera = cameraProduct.ixtetoBaseCamera.toRx();
    }

    public void startDspInfoUpload() {
        // Order matters here: rxDsp is null before init, and it is tested before baseProduct is
        // read, so an early call returns instead of dereferencing a null product.
        if(this.applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxDsp == null || baseProduct.getType() == null ) {
            return;
        }
        ((RxEvoDsp) rxDsp).setDspInfoListener(new CallbackWithOneParam<EvoDspInfo>() {
            @Override
            public void onSuccess(final EvoDspInfo info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only complete pushes reach the UI, meaning signal-strength info with
                        // both current RF data and the RF list; partial updates are dropped
                        // without notice.
                        if (info == null || info.getSignalStrengthInfo() == null
                                || info.getSignalStrengthInfo().getCurrentRFData() == null
                                || info.getSignalStrengthInfo().getRFDataList() == null) {
                            return;
                        }
                        // The null second argument tells the UI that no error occurred.
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if(ui instanceof  DspSettingUi) {
                                ((DspSettingUi) ui).onEvoSignalStrengthInfo(info, null);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    public void stopDspInfoUpload() {
        if(this.applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxDsp == null || baseProduct.getType() == null ) {
            return;
        }
        ((RxEvoDsp) rxDsp).setDspInfoListener(null);
    }

    public void setTransferMode(final TransferMode transferMode) {
        if(this.applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxDsp == null || baseProduct.getType() == null ) {
            return;
        }
        IxtetoLog.debug_i(TAG, "setTransferMode: " + transferMode);
        // The request is built in generateObservable and started by execute. Both outcomes are
        // still posted to the handler before any UI is touched.
        new IOUiRunnable<Boolean>(){
            @Override
            protected Observable<Boolean> generateObservable() {
                return ((RxEvoDsp) rxDsp).setTransferMode(transferMode);
            }

            @Override
            public void onNext(final Boolean result) {
                IxtetoLog.debug_i(TAG, "setTransferMode result: " + result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if(ui instanceof  DspSettingUi) {
                                ((DspSettingUi) ui).onSetTransferModeResult(transferMode, result, null);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                IxtetoLog.debug_i(TAG, "setTransferMode onError: " + Log.getStackTraceString(throwable));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only RxException carries an IxtetoError for the UI. Any other throwable
                        // is just logged and the UI is not told.
                        if (throwable instanceof RxException) {
                            for (BaseUiController.Ui ui : mUnmodifiableUis) {
                                if(ui instanceof  DspSettingUi) {
                                    ((DspSettingUi) ui).onSetTransferModeResult(transferMode, false, ((RxException) throwable).getError());
                                    // On failure the UI gets the specific result callback with the
                                    // error, then the general onFailed, in that order.
                                    ui.onFailed(((RxException) throwable).getError());
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }.execute();
    }

    public void getTransferMode(){
        if(this.applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxDsp == null || baseProduct.getType() == null ) {
            return;
        }
        IxtetoLog.debug_i(TAG, "getTransferMode: ");
        new IOUiRunnable<TransferMode>(){
            @Override
            protected Observable<TransferMode> generateObservable() {
                // Same pattern as setTransferMode, but the success value is the mode read from the
                // device.
                return ((RxEvoDsp) rxDsp).getTransferMode();
            }

            @Override
            public void onNext(final TransferMode transferMode) {
                IxtetoLog.debug_i(TAG, "getTransferMode result: " + transferMode);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if(ui instanceof  DspSettingUi) {
                                ((DspSettingUi) ui).onGetTransferMode(transferMode, null);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                IxtetoLog.debug_i(TAG, "getTransferMode onError: " + Log.getStackTraceString(throwable));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As with setting the mode, only RxException is reported. The UI receives
                        // a null mode plus the error, then onFailed.
                        if (throwable instanceof RxException) {
                            for (BaseUiController.Ui ui : mUnmodifiableUis) {
                                if(ui instanceof  DspSettingUi) {
                                    ((DspSettingUi) ui).onGetTransferMode(null, ((RxException) throwable).getError());
                                    ui.onFailed(((RxException) throwable).getError());
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }.execute();
    }

    public void setBandwidthInfo(BandMode bandMode, Bandwidth bandwidth){
        if(this.applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxDsp == null || baseProduct.getType() == null ) {
            return;
        }
        ((RxEvoDsp) rxDsp).setBandwidthInfo(bandMode, bandwidth);
    }


    @Override
    public void destroy() {
        // Only runnables already queued are removed. A request that finishes after this still
        // posts to the handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void setNFZEnable(boolean status){
            // Unlike the DSP methods, this one has no product guard. The boolean maps to ON or
            // OFF, and both outcomes are ignored.
            FlyControllerManager2.getInstance().setNFZEnable(status ? IxtetoSwitchState.ON : IxtetoSwitchState.OFF,
                    new CallbackWithOneParam<CommandInfoInternal>() {
                @Override
                public void onSuccess(CommandInfoInternal commandInfoInternal) {

                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                }
            });
    }

    public void setLogEnable(boolean consoleStatus, boolean fileStatus){
        // The console and file flags are sent as 1 for enabled and 0 for disabled, in that
        // argument order. The outcome is ignored.
        DspRFManager2.getInstance().openNormalLog(consoleStatus ? 1 : 0, fileStatus ? 1 : 0, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean commandInfo) {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * Stops a running timelapse or video recording so the camera returns to idle.
     */
    public void makeCameraStatusIdle(){
        // For the product type tested first, a running timelapse is stopped as it is for other
        // products. A recording is stopped only at 48, 50 or 60 fps with H265 at 3840x2160. For
        // example, H265 4K at 60 fps stops the recording, while the same setting at 30 fps leaves
        // it running.
        if(applicationState.getProductType() == IxtetoProductType.EVO) {
            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                stopTimelapse();
            }else {
                // The null check protects both reads of fps and resolution below. When no
                // resolution is known, nothing is stopped for this product type.
                if (applicationState.getVideoResolutionAndFps() != null && (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING)) {
                    // Frame rates without a case fall through without stopping the recording.
                    switch (applicationState.getVideoResolutionAndFps().fps) {
                        case FrameRate_48ps:
                        case FrameRate_50ps:
                        case FrameRate_60ps:
                            if(applicationState.getEncodingFormat() == VideoEncodeFormat.H265 && applicationState.getVideoResolutionAndFps().resolution == VideoResolution.Resolution_3840x2160) {
                                stopVideoRecord();
                            }
                            break;
                    }

                }
            }
        }else {
            // For every other product type, any recording, including one taking a photo, is
            // stopped regardless of format.
            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                stopTimelapse();
            } else if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
                stopVideoRecord();
            }
        }

    }

    private void stopVideoRecord() {
        // Without a camera from initCamera there is nothing to stop, and the call returns quietly.
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        // The stop result is ignored and errors go to the base runnable's handling, so no UI is
        // told whether the camera reached idle.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.stopRecordVideo();
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void stopTimelapse() {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // A timelapse capture is ended through the camera's stop-photo call rather than a
                // separate timelapse method.
                return mRxIxtetoBaseCamera.stopTakePhoto();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
            }
        }.execute();
    }
}
