/*
 * Handles remote-controller settings for the settings screens. init takes the product's remote
 * controller for known types, and each request runs through IOUiRunnable or a manager singleton
 * and reports to the first RCSettingUi in the shared UI set. Stick mode is served from the cached
 * aircraft setting state when known, and a successful set writes it back there and to shared
 * preferences. Custom-key reads retry on error and store the decoded buttons in
 * RemoteControlManager and the application state. Stick calibration goes through
 * RemoteControllerManager2 on advance devices and through the Rx remote otherwise.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.IxtetoNet2.remotecontroller.RemoteControllerManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.CustomInfo;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter.AircraftSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.remote.RCSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.remotecontroller.rx.RxIxtetoRemoteController;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Shares one handler, one retry counter and the caller's UI set across all requests between init
 * and destroy.
 */
public class RCSettingReducer implements RecyclableReducer<BaseProduct> {

    private final static String TAG = "RCSettingReducer";
    private RxIxtetoRemoteController rxRemote;

    private BaseProduct baseProduct;
    private final ApplicationState applicationState;
    private final Set<AircraftSettingUi> mUnmodifiableUis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts consecutive getCustomKey failures and is reset to zero on success or after giving up.
     * Because it is one field, overlapping getCustomKey calls add to the same count.
     */
    private int retryCount = 0;


    public RCSettingReducer(ApplicationState applicationState, Set<AircraftSettingUi> mUnmodifiableUis) {
        this.applicationState = applicationState;
        this.mUnmodifiableUis = mUnmodifiableUis;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // All five listed types reach the remote controller through the same accessor. UNKNOWN
        // clears rxRemote, and a type not listed here keeps the previous value.
        switch (baseProduct.getType()) {
            case PAD_79:
            case PREMIUM:
            case EVO_2:
            case EVO:
            case X_STAR:
                this.rxRemote = this.baseProduct.getRemoteController().toRx();
                break;
            case UNKNOWN:
                this.rxRemote = null;
                break;
        }

    }

    /**
     * Connection is judged only from the application state, not from baseProduct or rxRemote.
     */
    public boolean isAircraftConnect() {
        return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }


    /**
     * 配对失败返回
     */
    public void onPairFail(boolean b) {
        // Runs on the caller's thread without the handler and informs only the first RCSettingUi
        // in the set.
        for (AircraftSettingUi ui : mUnmodifiableUis) {
            if (ui instanceof RCSettingUi) {
                ((RCSettingUi) ui).onPairFail(b);
                break;
            }
        }

    }

    public void getCommandStickMode() {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxRemote == null) {
            return;
        }
        // A cached mode other than UNKNOWN is delivered without asking the controller.
        // setCommandStickMode keeps this cache current after each successful write.
        final RemoteControllerCommandStickMode remoteControllerCommandStickMode = applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
        if (remoteControllerCommandStickMode != RemoteControllerCommandStickMode.UNKNOWN) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AircraftSettingUi ui : mUnmodifiableUis) {
                        if (ui instanceof RCSettingUi) {
                            ((RCSettingUi) ui).onGetCommandStickModeResult(remoteControllerCommandStickMode, null);
                            break;
                        }
                    }
                }
            });
        } else {
            // On a cache miss the mode is read from the controller. This path does not store the
            // result in the cache, so later calls query again until a set succeeds.
            new IOUiRunnable<RemoteControllerCommandStickMode>() {
                @Override
                protected Observable<RemoteControllerCommandStickMode> generateObservable() {
                    return rxRemote.getCommandStickMode();
                }

                @Override
                public void onNext(RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (AircraftSettingUi ui : mUnmodifiableUis) {
                                if (ui instanceof RCSettingUi) {
                                    ((RCSettingUi) ui).onGetCommandStickModeResult(remoteControllerCommandStickMode, null);
                                    break;
                                }
                            }
                        }
                    });

                }

                @Override
                public void onError(final Throwable throwable) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (throwable instanceof RxException) {
                                for (AircraftSettingUi ui : mUnmodifiableUis) {
                                    if (ui instanceof RCSettingUi) {
                                        ((RCSettingUi) ui).onGetCommandStickModeResult(null, ((RxException) throwable).getError());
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
    }


    /**
     * 获取自定义按键
     */
    public void getCustomKey() {
        // Unlike the other requests, this checks only rxRemote and not the product type.
        if (rxRemote == null) {
            return;
        }
        new IOUiRunnable<CustomInfo>() {
            @Override
            protected Observable<CustomInfo> generateObservable() {
                return rxRemote.getRcCustomKeyInfo();
            }

            @Override
            public void onNext(CustomInfo customInfo) {
                // A success ends the current retry series.
                retryCount = 0;
                IxtetoLog.d("RCTest", "RCSettingFragment : customA: " + customInfo.customA + ", customB: " + customInfo.customB + ", customC: " + customInfo.customC);
                // Each raw custom value is converted and stored both in the RemoteControlManager
                // singleton and in the application state, keeping both copies of buttons A, B and
                // C in step.
                RemoteControlManager.getInstance().setCurButtonA(RemoteControlManager.getInstance().convert(customInfo.customA));
                RemoteControlManager.getInstance().setCurButtonB(RemoteControlManager.getInstance().convert(customInfo.customB));
                RemoteControlManager.getInstance().setCurButtonC(RemoteControlManager.getInstance().convert(customInfo.customC));
                applicationState.setCurButtonA(RemoteControlManager.getInstance().convert(customInfo.customA));
                applicationState.setCurButtonB(RemoteControlManager.getInstance().convert(customInfo.customB));
                applicationState.setCurButtonC(RemoteControlManager.getInstance().convert(customInfo.customC));
            }

            @Override
            public void onError(Throwable throwable) {
                // Worked example: failures one to three each retry, and the fourth raises
                // retryCount to 4, which resets it and stops, so one series makes at most four
                // attempts. Failures are not reported to any UI.
                retryCount++;
                if (retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                getCustomKey();

            }
        }.execute();
    }


    public void startStickInfoUpload() {

    }


    /**
     * 关闭遥控信息上传监听
     */
    public void stopStickInfoUpload() {
        // The menu listener is cleared only when connected and rxRemote is set; otherwise any
        // listener is left in place.
        if (isAircraftConnect() && rxRemote != null) {
            rxRemote.setControlMenuListener(null);
        }

    }


    public void setCommandStickMode(final RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
        // An unknown product or a missing remote makes this a no-op with no UI callback.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxRemote == null) {
            return;
        }
        IxtetoLog.debug_i(TAG, "setCommandStickMode -> start mode=" + remoteControllerCommandStickMode);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxRemote.setCommandStickMode(remoteControllerCommandStickMode);
            }

            @Override
            public void onNext(java.lang.Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "setCommandStickMode -> onNext result=" + aBoolean);

                // Only a true result updates the cached mode and saves its numeric value as a
                // string under setting_config. A false result is still reported to the UI.
                if (aBoolean) {
                    applicationState.getAircraftSettingState().setRemoteControllerCommandStickMode(remoteControllerCommandStickMode);
                    SharedPreferencesStore.saveString("setting_config", "sp_last_rc_value", "" + remoteControllerCommandStickMode.getValue());
                }
                // The mode that was sent is returned with the result, so the screen can show which
                // mode the outcome refers to.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingUi ui : mUnmodifiableUis) {
                            if (ui instanceof RCSettingUi) {
                                ((RCSettingUi) ui).onSetCommandStickModeResult(remoteControllerCommandStickMode, aBoolean, null);
                                break;
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(final Throwable throwable) {
                IxtetoLog.debug_i(TAG, "setCommandStickMode -> onError throwable=" + throwable.toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only an RxException reaches the UI, as a false result plus the error and
                        // then onFailed. Other failures are only logged above.
                        if (throwable instanceof RxException) {
                            for (AircraftSettingUi ui : mUnmodifiableUis) {
                                if (ui instanceof RCSettingUi) {
                                    ((RCSettingUi) ui).onSetCommandStickModeResult(remoteControllerCommandStickMode, false, ((RxException) throwable).getError());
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


    public void setStickCalibration(final RemoteControllerStickCalibration calibrationStage) {
        // Advance devices skip the connection guard and go straight to the manager-based path.
        // Others need a known product and a non-null rxRemote.
        if (DeviceTypeManager.getInstance().isAdvance()) {
            setStickCalibration79(calibrationStage);
        } else {
            if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxRemote == null) {
                return;
            }
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<java.lang.Boolean> generateObservable() {
                    return rxRemote.setStickCalibration(calibrationStage);
                }

                // Results and errors of the Rx calibration path are ignored, so no UI hears back
                // from this call.
                @Override
                public void onNext(java.lang.Boolean aBoolean) {
                }

                @Override
                public void onError(Throwable throwable) {
                }

            }.execute();
        }
    }


    /**
     * 进入对频
     */
    public void enterBinding() {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || rxRemote == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxRemote.enterBinding();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The result goes directly to the first RCSettingUi without the handler. An
                // RxException error reports false with its code but, unlike the other requests,
                // skips onFailed.
                for (AircraftSettingUi ui : mUnmodifiableUis) {
                    if (ui instanceof RCSettingUi) {
                        ((RCSettingUi) ui).onBindingResult(aBoolean, null);
                        break;
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof RxException) {
                    for (AircraftSettingUi ui : mUnmodifiableUis) {
                        if (ui instanceof RCSettingUi) {
                            ((RCSettingUi) ui).onBindingResult(false, ((RxException) throwable).getError());
                            break;
                        }
                    }
                }

            }
        }.execute();
    }


    public void exitBinding() {

    }


    public void setStickCalibration79(RemoteControllerStickCalibration calibrationStage) {
        // Sends the stage without checking the connection. The int array returned on success and
        // any failure are only logged.
        RemoteControllerManager2.getInstance().setRCCalibrationStep(calibrationStage, new CallbackWithOneParam<int[]>() {
            @Override
            public void onSuccess(int[] value) {
                IxtetoLog.d("setStickCalibration79 ======onSuccess ");
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.d("setStickCalibration79 ======onFailure " + error.getDescription());
            }
        });
    }


    @Override
    public void destroy() {
        // Clears pending handler posts only. The ThreadUtils posts made by
        // queryRCStickCalibrationStatus79 are not affected.
        handler.removeCallbacksAndMessages(null);
    }


    public FlyMode getFlyMode() {
        // Substitutes UNKNOWN when the application state holds no fly mode, so callers get UNKNOWN
        // instead of null.
        return applicationState.getFlyMode() != null ? applicationState.getFlyMode() : FlyMode.UNKNOWN;
    }

    public void queryRCStickCalibrationStatus79() {
        // Manager callbacks are moved to the UI thread through ThreadUtils rather than the
        // handler. Success shows the calibration state, and failure only calls onFailed on the
        // first RCSettingUi.
        RemoteControllerManager2.getInstance().queryRCStickCalibrateStatus(new CallbackWithOneParam<RemoteControllerStickCalibration>() {
            @Override
            public void onSuccess(RemoteControllerStickCalibration remoteControllerStickCalibration) {
                ThreadUtils.runOnUiThread(() -> {
                    for (AircraftSettingUi ui : mUnmodifiableUis) {
                        if (ui instanceof RCSettingUi) {
                            ((RCSettingUi) ui).showStickCalibrationData79(remoteControllerStickCalibration);
                            break;
                        }
                    }
                });

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                ThreadUtils.runOnUiThread(() -> {
                    for (AircraftSettingUi ui : mUnmodifiableUis) {
                        if (ui instanceof RCSettingUi) {
                            ui.onFailed(ixtetoError);
                            break;
                        }
                    }
                });
            }
        });
    }

    public void setRCMatchAircraft(AircraftRole currentAircraftRole) {
        // Passes the chosen role to DspRFManager2 with no connection check, and no result is
        // reported back to any UI.
        DspRFManager2.getInstance().bingAircraftToRemote(currentAircraftRole);
    }
}
