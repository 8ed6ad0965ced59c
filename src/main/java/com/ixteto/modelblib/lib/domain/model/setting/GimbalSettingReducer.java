/*
 * Reads and writes gimbal settings for the connected aircraft: work mode, dial pitch speed, the
 * upward pitch limit and calibration. It mirrors the upward-limit result into ApplicationState and
 * the registered settings UI. init stores the product and picks an X-Star or Evo Rx gimbal handle,
 * plus the remote-controller handle, by product type. Every other method checks baseProduct first
 * and then builds an IOUiRunnable whose generateObservable picks the handle for that request.
 * Results return through the caller's callbacks or, for the pitch limit, by pushing to the first
 * GimbalSettingUi found in the uis set.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.FailedCallback;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoErrorCode;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.gimbal.GimbalSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;
import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.sdk.remotecontroller.rx.RxIxtetoRemoteController;

import io.reactivex.Observable;

import java.util.Set;

public class GimbalSettingReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Holds the set passed to the constructor, not a copy. It is iterated on each pitch-limit
     * result, so UIs added later still receive updates.
     */
    private final Set<AircraftSettingPresenter.AircraftSettingUi> uis;

    public GimbalSettingReducer(ApplicationState applicationState,
                                Set<AircraftSettingPresenter.AircraftSettingUi> uis) {
        this.uis = uis;
        this.applicationState = applicationState;
    }
    /**
     * Read for the product type, and written with the gimbal pitch range after a pitch-limit
     * change.
     */
    private ApplicationState applicationState;

    private BaseProduct baseProduct;

    private RxXStarGimbal rxXStarGimbal;

    private RxEvoGimbal rxEvoGimbal;

    /**
     * Feeds the pitch-speed methods. init assigns it in each of the four known product cases.
     */
    private RxIxtetoRemoteController rxIxtetoRemoteController;

    @Override public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        rxXStarGimbal = null;
        rxEvoGimbal = null;
        // X_STAR and PREMIUM set rxXStarGimbal, EVO and EVO_2 set rxEvoGimbal. Both are cleared
        // first, so at most one gimbal handle is non-null after init.
        switch (this.baseProduct.getType()) {
            case X_STAR:
                rxXStarGimbal = ((XStarAircraft) this.baseProduct).getGimbal().toRx();
                rxIxtetoRemoteController = this.baseProduct.getRemoteController().toRx();
                break;
            case PREMIUM:
                rxXStarGimbal = ((XStarPremiumAircraft) this.baseProduct).getGimbal().toRx();
                rxIxtetoRemoteController = this.baseProduct.getRemoteController().toRx();
                break;
            case EVO:
                rxEvoGimbal = ((EvoAircraft) this.baseProduct).getGimbal().toRx();
                rxIxtetoRemoteController = this.baseProduct.getRemoteController().toRx();
                break;
            case EVO_2:
                rxEvoGimbal = ((Evo2Aircraft) this.baseProduct).getGimbal().toRx();
                rxIxtetoRemoteController = this.baseProduct.getRemoteController().toRx();
                break;
            default:
                break;

        }
    }

    /**
     * Serves both product families. Any error is reported as COMMON_TIMEOUT, whatever its real
     * cause.
     */
    public void fetchGimbalWorkModel(final CallbackWithOneParam<GimbalWorkMode> callbackWithOneParam) {
        if (this.baseProduct == null) {
            return;
        }

        new IOUiRunnable<GimbalWorkMode>() {

            @Override protected Observable<GimbalWorkMode> generateObservable() {
                // Uses whichever gimbal handle init set. When neither is set, no observable is
                // supplied.
                if (rxXStarGimbal != null) {
                    return rxXStarGimbal.getGimbalWorkMode();
                } else if (rxEvoGimbal != null) {
                    return rxEvoGimbal.getGimbalWorkMode();
                }
                return null;
            }

            @Override public void onNext(GimbalWorkMode gimbalWorkMode) {
                super.onNext(gimbalWorkMode);
                callbackWithOneParam.onSuccess(gimbalWorkMode);
            }

            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    public void setGimbalWorkMode(final GimbalWorkMode gimbalWorkMode, final CallbackWithNoParam callbackWithNoParam) {
        if (this.baseProduct == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (rxXStarGimbal != null) {
                    return rxXStarGimbal.setGimbalWorkMode(gimbalWorkMode);
                } else if (rxEvoGimbal != null) {
                    return rxEvoGimbal.setGimbalWorkMode(gimbalWorkMode);
                }
                return null;
            }

            @Override
            public void onNext(Boolean isOk) {
                super.onNext(isOk);
                // Success fires only when the gimbal accepts the mode.
                if (Boolean.TRUE.equals(isOk)) {
                    callbackWithNoParam.onSuccess();
                }
            }

            // Errors reach only the base handler, so callbackWithNoParam is not called on failure.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * The speed goes to the remote controller's dial setting, not to the gimbal, so this works for
     * any product type where init set the controller.
     */
    public void setGimbalPitchSpeed(final int value, final CallbackWithNoParam callbackWithNoParam) {
        if (this.baseProduct == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override protected Observable<Boolean> generateObservable() {
                if(null != rxIxtetoRemoteController){
                    return rxIxtetoRemoteController.setGimbalDialAdjustSpeed(value);
                }
                return null;
            }

            @Override public void onNext(Boolean bool) {
                super.onNext(bool);
                // onSuccess is called for whatever Boolean arrives, false included.
                callbackWithNoParam.onSuccess();
            }

            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Reads the dial speed back from the remote controller. Errors are reported as COMMON_TIMEOUT.
     */
    public void fetchGimbalPitchSpeed(final CallbackWithOneParam<Integer> callbackWithOneParam) {
        if (this.baseProduct == null) {
            return;
        }

        new IOUiRunnable<Integer>() {

            @Override protected Observable<Integer> generateObservable() {
                if(null != rxIxtetoRemoteController){
                    return rxIxtetoRemoteController.getGimbalDialAdjustSpeed();
                }
                return null;
            }

            @Override public void onNext(Integer integer) {
                super.onNext(integer);
                callbackWithOneParam.onSuccess(integer);
            }

            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }

        }.execute();
    }

    /**
     * Only this method tells its caller about a missing product, using an UNKNOWN error with an
     * empty message. failedCallback may be null.
     */
    public void gimbalCalibrate(final FailedCallback failedCallback) {
        if (this.baseProduct == null) {
            if (failedCallback != null) {
                failedCallback.onFailure(new IxtetoError(IxtetoErrorCode.UNKNOWN, ""));
            }
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override protected Observable<Boolean> generateObservable() {
                // Calibration is requested only through the Evo handle; X-Star products get no
                // observable.
                if(null != rxEvoGimbal){
                    return rxEvoGimbal.setGimbalCalibration();
                }
                return null;
            }
            // A result, true or false, is not passed on, so failedCallback only ever hears of
            // failures.
            @Override public void onNext(Boolean isOk) {
                super.onNext(isOk);
            }


            // Failures arrive here as IxtetoError and are passed on only if a callback was given.
            @Override protected void onFail(IxtetoError throwable) {
                super.onFail(throwable);
                if (failedCallback != null) {
                    failedCallback.onFailure(throwable);
                }

            }


        }.execute();
    }

    /**
     * The upward-limit state is read only through the Evo handle. Errors are reported as
     * COMMON_TIMEOUT.
     */
    public void fetchGimbalPitchUpLimit(final CallbackWithOneParam<Boolean> callbackWithOneParam) {
        if (this.baseProduct == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override protected Observable<Boolean> generateObservable() {
                if(null != rxEvoGimbal){
                    return rxEvoGimbal.getGimbalLimitUpward();
                }
                return null;
            }

            @Override public void onNext(Boolean isOn) {
                super.onNext(isOn);
                callbackWithOneParam.onSuccess(isOn);
            }

            @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Takes no callback. The outcome shows up through ApplicationState and a settings UI, which
     * are updated directly.
     */
    public void setGimbalPitchUpLimit(final boolean isOpen) {
        if (this.baseProduct == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (rxEvoGimbal != null) {
                    return rxEvoGimbal.setGimbalLimitUpward(isOpen);
                }
                return null;
            }

            @Override
            public void onNext(Boolean isOK) {
                super.onNext(isOK);
                // The range is stored only for EVO_2 and regardless of isOK. Enabling the upward
                // limit stores {-30, 90}, disabling it stores {0, 90}.
                if (applicationState.getProductType() == IxtetoProductType.EVO_2) {
                    if (isOpen) {
                        applicationState.setGimbalAngleRange(new int[]{-30, 90});
                    } else {
                        applicationState.setGimbalAngleRange(new int[]{0, 90});
                    }
                }

                // Only the first GimbalSettingUi in the set's iteration order is told; the break
                // stops at it.
                for (AircraftSettingPresenter.AircraftSettingUi ui : uis){
                    if(ui instanceof GimbalSettingUi){
                        ((GimbalSettingUi)ui).setGimbalPitchUpLimit(isOpen);
                        break;
                    }
                }
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On failure, the first GimbalSettingUi is set to the opposite of the requested
                // state. For example, a request to enable leaves it showing disabled, and
                // ApplicationState is left unchanged.
                for (AircraftSettingPresenter.AircraftSettingUi ui : uis){
                    if(ui instanceof GimbalSettingUi){
                        ((GimbalSettingUi)ui).setGimbalPitchUpLimit(!isOpen);
                        break;
                    }
                }
            }
        }.execute();
    }

    @Override public void destroy() {

    }
}
