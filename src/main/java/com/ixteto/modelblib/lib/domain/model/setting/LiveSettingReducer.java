/*
 * Routes live-view settings between the settings screens and the aircraft. init picks the
 * product's DSP by type, initCamera supplies the camera, and each getter or setter runs one
 * request through IOUiRunnable. The outcome goes to the first LiveSettingUi in the shared UI set.
 * Screen-direction requests go to the camera and transfer-mode requests go to the DSP, so each
 * family does nothing until its source is set. Every request also returns early while the
 * application state reports an unknown product, and transfer-mode results are posted through a
 * main-looper Handler whose pending posts destroy clears.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.error.RxException;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter.AircraftSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.live.LiveSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.dsp.rx.RxIxtetoDsp;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Holds the product, its DSP and the camera between init and destroy. The UI set is the caller's
 * own reference, stored without copying, and is only read here to find a LiveSettingUi.
 */
public class LiveSettingReducer implements RecyclableReducer<BaseProduct> {

    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;
    protected IxtetoBaseCamera ixtetoBaseCamera;
    private RxIxtetoDsp rxDsp;
    private BaseProduct baseProduct;
    private final ApplicationState applicationState;
    private final Set<AircraftSettingUi> mUnmodifiableUis;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * delivers the transfer-mode results.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());


    public LiveSettingReducer(ApplicationState applicationState, Set<AircraftSettingUi> mUnmodifiableUis) {
        this.applicationState = applicationState;
        this.mUnmodifiableUis = mUnmodifiableUis;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // Each known type casts the product to its aircraft class to reach the DSP. UNKNOWN sets
        // rxDsp to null, which makes both transfer-mode calls return early. A type not listed here
        // keeps whatever rxDsp held before.
        switch (this.baseProduct.getType()) {
            case PREMIUM:
                this.rxDsp = ((XStarPremiumAircraft) this.baseProduct).getDsp().toRx();
                break;
            case X_STAR:
                this.rxDsp = ((XStarAircraft) this.baseProduct).getDsp().toRx();
                break;
            case EVO:
                this.rxDsp = ((EvoAircraft) this.baseProduct)
                        .getDsp().toRx();
                break;
            case EVO_2:
                this.rxDsp = ((Evo2Aircraft) this.baseProduct)
                        .getDsp().toRx();
                break;
            case UNKNOWN:
                this.rxDsp = null;
                break;
        }
    }

    /**
     * Camera requests stay no-ops until this is called, because their guards return while
     * mRxIxtetoBaseCamera is null.
     */
    public void initCamera(IxtetoCameraProduct ixtetoCameraProduct) {
        this.mRxIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera.toRx();
    }


    public void setLiveScreenDir(int dir) {
        // Any one of three conditions makes the request a no-op with no UI callback: an unknown
        // product in the application state, no camera from initCamera yet, or a product without a
        // type.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || mRxIxtetoBaseCamera == null || baseProduct.getType() == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.setLiveScreenDir(dir);

            }

            // Success is not reported, so the screen hears back from a set only when it fails.
            @Override
            public void onNext(Boolean bool) {

            }

            @Override
            public void onError(Throwable throwable) {
                // Only an RxException carries an error for the UI, and other throwables are
                // dropped. The specific callback and the generic onFailed both go to the first
                // LiveSettingUi found, and the loop then stops, so other LiveSettingUi instances
                // in the set get nothing.
                if (throwable instanceof RxException) {
                    for (AircraftSettingUi ui : mUnmodifiableUis) {
                        if (ui instanceof LiveSettingUi) {
                            ((LiveSettingUi) ui).setLiveDirFailed(((RxException) throwable).getError());
                            ui.onFailed(((RxException) throwable).getError());
                            break;
                        }
                    }
                }
            }
        }.execute();

    }


    public void getLiveScreenDir() {
        // Uses the same guards as setLiveScreenDir, so it is a no-op before initCamera.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || mRxIxtetoBaseCamera == null || baseProduct.getType() == null) {
            return;
        }
        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                return mRxIxtetoBaseCamera.getLiveScreenDir();
            }

            @Override
            public void onNext(Integer integer) {
                // Delivers the direction to the first LiveSettingUi only, called directly rather
                // than posted, unlike the transfer-mode results below.
                for (AircraftSettingUi ui : mUnmodifiableUis) {
                    if (ui instanceof LiveSettingUi) {
                        ((LiveSettingUi) ui).onGetLiveDir(integer);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof RxException) {
                    for (AircraftSettingUi ui : mUnmodifiableUis) {
                        if (ui instanceof LiveSettingUi) {
                            ((LiveSettingUi) ui).setLiveDirFailed(((RxException) throwable).getError());
                            ui.onFailed(((RxException) throwable).getError());
                            break;
                        }
                    }
                }
            }

        }.execute();

    }



    public void setTransferMode(TransferMode transferMode) {
        // Uses the same guards as the camera calls but checks rxDsp, so this works after init even
        // if initCamera was never called.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxDsp == null || baseProduct.getType() == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The DSP is used through the EVO interface here. The requested mode is captured
                // so that both result paths can report which value was asked for.
                return ((RxEvoDsp) rxDsp).setTransferMode(transferMode);

            }

            @Override
            public void onNext(Boolean bool) {
                // Posting moves the UI update onto the main thread, and destroy drops it if it is
                // still pending.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingUi ui : mUnmodifiableUis) {
                            if (ui instanceof LiveSettingUi) {
                                ((LiveSettingUi) ui).onSetTransferModeResult(transferMode, bool, null);
                                break;
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(Throwable throwable) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure is reported as a false result for the same mode together with
                        // the error, then again through onFailed. A non-RxException failure posts
                        // a runnable that does nothing.
                        if (throwable instanceof RxException) {
                            for (AircraftSettingUi ui : mUnmodifiableUis) {
                                if (ui instanceof LiveSettingUi) {
                                    ((LiveSettingUi) ui).onSetTransferModeResult(transferMode, false, ((RxException) throwable).getError());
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


    public void getTransferMode() {
        // Uses the same guards as setTransferMode.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxDsp == null || baseProduct.getType() == null) {
            return;
        }
        new IOUiRunnable<TransferMode>() {
            @Override
            protected Observable<TransferMode> generateObservable() {
                return ((RxEvoDsp) rxDsp).getTransferMode();
            }

            @Override
            public void onNext(TransferMode mode) {
                // Success passes the mode with a null error, and failure passes a null mode with
                // the error, so the UI tells the two apart by which argument is null.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingUi ui : mUnmodifiableUis) {
                            if (ui instanceof LiveSettingUi) {
                                ((LiveSettingUi) ui).onGetTransferMode(mode, null);
                                break;
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(Throwable throwable) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (throwable instanceof RxException) {
                            for (AircraftSettingUi ui : mUnmodifiableUis) {
                                if (ui instanceof LiveSettingUi) {
                                    ((LiveSettingUi) ui).onGetTransferMode(null, ((RxException) throwable).getError());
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

    @Override
    public void destroy() {
        // Clears every pending post on this handler, so queued results never reach the UI. Nothing
        // here stops requests that have already started.
        handler.removeCallbacksAndMessages(null);
    }
}
