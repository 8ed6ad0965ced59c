/*
 * Drives the self-check screen for a connected aircraft. It reports SD card free space, formats
 * the card, reads and sets the remote controller's stick mode, and calibrates the compass with
 * retries. Each result goes to every registered UI that is a SelfCheckingUi, and card and
 * stick-mode results also go into the shared warn state manager and application state. init must
 * run with a supported product before the stick-mode and compass calls do anything, because they
 * return early while rxRemote or flyController is null. setCameraProduct must likewise supply a
 * camera before startFormatSdCard acts.
 */
package com.ixteto.modelblib.lib.domain.model.warn;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.lib.presenter.warn.WarnStateEvoManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.sdk.remotecontroller.rx.RxIxtetoRemoteController;

import io.reactivex.Observable;

import java.util.Set;

public class SelfCheckingReducer implements RecyclableReducer<BaseProduct> {

    private final WarnStateEvoManager warnStateManager;
    private RxIxtetoRemoteController rxRemote;
    private final Set<WarnPresenter.WarnUi> mUnmodifiableUis;
    private IxtetoBaseCamera ixtetoBaseCamera;
    private IxtetoFlyController flyController;
    /**
     * Counts compass calibration attempts in the current run; it is reset to 0 on success or once
     * the attempts are used up.
     */
    int reTryCount = 0;
    /**
     * Bound to the main looper, so UI updates posted from the compass callbacks and the disconnect
     * refresh run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final ApplicationState applicationState;

    public SelfCheckingReducer(WarnStateEvoManager warnStateEvoManager, Set<WarnPresenter.WarnUi> mUnmodifiableUis, ApplicationState applicationState) {
        this.warnStateManager = warnStateEvoManager;
        this.mUnmodifiableUis = mUnmodifiableUis;
        this.applicationState = applicationState;
    }

    public void setCameraProduct(IxtetoCameraProduct ixtetoCameraProduct) {
        // A null or UNKNOWN camera product returns early and leaves any previously stored camera
        // in place rather than clearing it.
        if (ixtetoCameraProduct == null || ixtetoCameraProduct.cameraProduct == CameraProduct.UNKNOWN) {
            return;
        }
        this.ixtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera;
    }

    public void getSelfCheckingCardInfo() {

        // The free space is passed as its decimal string, so 1024 becomes "1024"; the unit is
        // whatever ApplicationState reports.
        long sdCardFreeSpace = applicationState.getSDCardFreeSpace();
        warnStateManager.setSDCardInfo(String.valueOf(sdCardFreeSpace));
    }

    /**
     * 跳转至自检界面的SD卡格式化按钮是否可点击
     */
    public void goToStatFormatSDCard(){
        for (BaseUiController.Ui mUI : mUnmodifiableUis) {
            if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                // The format button is enabled only while the camera work state is IDLE; any other
                // state disables it.
                if (applicationState.getWorkState() != WorkState.IDLE){
                    ((WarnPresenter.SelfCheckingUi) mUI).showSDCardFormatUi(false);
                } else {
                    ((WarnPresenter.SelfCheckingUi) mUI).showSDCardFormatUi(true);
                }
            }
        }
    }

    /**
    * 请求更新SD卡格式化状态
    */
    public void startFormatSdCard() {
        // With no camera set this call does nothing and no UI is told.
        if (ixtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ixtetoBaseCamera.toRx().formatSDCard();
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // On success the stored image path is cleared, and the true or false result is
                    // then reported to each SelfCheckingUi.
                    if (aBoolean) {
                        applicationState.setImagePath(null);
                    }
                    for (BaseUiController.Ui mUI : mUnmodifiableUis) {
                        if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                            ((WarnPresenter.SelfCheckingUi) mUI).showSdCardFormatState(aBoolean);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // An error is shown to the UIs the same way as a false result, as a failed
                    // format.
                    for (BaseUiController.Ui mUI : mUnmodifiableUis) {
                        if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                            ((WarnPresenter.SelfCheckingUi) mUI).showSdCardFormatState(false);
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * get rc mode
     */
    public void getSelfCheckingRCMode() {
        if (rxRemote == null){
            return;
        }
        // A stick mode cached in the "setting_config" preferences is pushed to the state manager
        // at once, before the remote answers; an empty stored string means nothing is cached and
        // this step is skipped.
        if (!TextUtils.isEmpty(SharedPreferencesStore.getString("setting_config", "sp_last_rc_value", ""))) {
            RemoteControllerCommandStickMode controllerCommandStickMode = RemoteControllerCommandStickMode.find(Integer.parseInt(SharedPreferencesStore.getString("setting_config", "sp_last_rc_value", "")));
            warnStateManager.setRCMode(controllerCommandStickMode);
        }

        // The mode read from the remote then overrides the cached one in the state manager and the
        // aircraft setting state, and it is passed to each SelfCheckingUi.
        new IOUiRunnable<RemoteControllerCommandStickMode>() {
            @Override
            protected Observable<RemoteControllerCommandStickMode> generateObservable() {
                return rxRemote.getCommandStickMode();
            }

            @Override
            public void onNext(RemoteControllerCommandStickMode controllerCommandStickMode) {
                warnStateManager.setRCMode(controllerCommandStickMode);

                // The aircraft setting state is skipped when it is null; the manager and UIs are
                // still updated.
                if (applicationState.getAircraftSettingState() != null) {
                    applicationState.getAircraftSettingState().setRemoteControllerCommandStickMode(controllerCommandStickMode);
                }

                for (BaseUiController.Ui mUI : mUnmodifiableUis) {
                    if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                        ((WarnPresenter.SelfCheckingUi) mUI).onGetRCModeResult(controllerCommandStickMode);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors go only to the base handler, so the UIs keep whatever mode was shown from
                // the cache.
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * setCommandStickMode
     */
    public void setCommandStickMode(RemoteControllerCommandStickMode commandStickMode) {
        if (rxRemote == null){
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxRemote.setCommandStickMode(commandStickMode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // State and UIs change only when the remote confirms with true; a false result or
                // an error leaves everything as it was.
                if (aBoolean){
                    warnStateManager.setRCMode(commandStickMode);
                    applicationState.getAircraftSettingState().setRemoteControllerCommandStickMode(commandStickMode);
                    for (BaseUiController.Ui mUI : mUnmodifiableUis) {
                        if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                            ((WarnPresenter.SelfCheckingUi) mUI).onGetRCModeResult(commandStickMode);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * start Calibrate Compass
     */
    public void startCalibrateCompass() {
        if (flyController == null){
            return;
        }
        // The counter is bumped before every attempt, including retries started from onFailure.
        reTryCount += 1;
        flyController.startCalibrateCompass(new CallbackWithOneParam<CalibrateCompassStatus>() {
            @Override
            public void onSuccess(final CalibrateCompassStatus calibrateCompassStatus) {
                // Resetting on success gives the next calibration its full set of attempts.
                reTryCount = 0;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BaseUiController.Ui mUI : mUnmodifiableUis) {
                            if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                                ((WarnPresenter.SelfCheckingUi) mUI).showCompassCalibrateState(calibrateCompassStatus);
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailure(final IxtetoError ixtetoError) {
                // Trace: the first call sets the count to 1, and failures at counts 1, 2 and 3
                // retry; the fourth attempt sets it to 4, and its failure reports the error, so
                // there are at most four attempts.
                if (reTryCount < 4){
                    startCalibrateCompass();
                } else {
                    reTryCount = 0;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (BaseUiController.Ui mUI : mUnmodifiableUis) {
                                if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                                    ((WarnPresenter.SelfCheckingUi) mUI).showCompassCalibrateError(ixtetoError);
                                }
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public void init(BaseProduct component) {
        // Only these four product types set the remote and fly controller; each cast matches its
        // case. For any other type both fields keep their earlier values.
        switch (component.getType()) {
            case X_STAR://x-star
                rxRemote = component.getRemoteController().toRx();
                flyController = ((XStarAircraft) component).getFlyController();
                break;
            case PREMIUM://Premium
                rxRemote = component.getRemoteController().toRx();
                flyController = ((XStarPremiumAircraft) component).getFlyController();
                break;
            case EVO:
                rxRemote = component.getRemoteController().toRx();
                flyController = ((EvoAircraft) component).getFlyController();
                break;
            case EVO_2:
                rxRemote = component.getRemoteController().toRx();
                flyController = ((Evo2Aircraft) component).getFlyController();
                break;
        }

    }

    /**
     * Re-shows the self-check list currently held by warnStateManager on every SelfCheckingUi,
     * posted to the main thread.
     */
    public void setAircraftDisconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui mUI : mUnmodifiableUis) {
                    if (mUI instanceof WarnPresenter.SelfCheckingUi) {
                        ((WarnPresenter.SelfCheckingUi) mUI).showSelfCheckingState(warnStateManager.getSelfCheckingState().getSelfCheckingList());
                    }
                }
            }
        });
    }

    /**
     * Nothing is released here; the stored camera, remote and fly controller stay referenced.
     */
    @Override
    public void destroy() {

    }
}
