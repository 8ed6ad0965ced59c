/*
 * Connects the aircraft settings screens to the connected aircraft. Most public methods read or
 * write one flight-control, remote-controller or visual setting by wrapping an Rx observable in an
 * IOUiRunnable, then turning its result into a success or failure callback. init must run first:
 * it stores the product and derives the Rx views that the other methods check or use, and it
 * immediately starts clamping the maximum height and return height to limits picked by a stored
 * preference. Calibration progress is pushed to the registered UI set on the UI thread.
 * fetchReturnHeight copies each value it reads into the application state when one has been
 * supplied.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import android.util.Pair;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStep;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingConstant;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.flycontrol.FlyControlSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoVisual;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2Visual;
import com.ixteto.sdk.flycontroller.rx.RxEvoFlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Implements the recyclable reducer contract for a BaseProduct. The same instance can be bound to
 * a new product by calling init again, because init overwrites every field derived from the
 * product and resets the visual and Evo2 views to null before choosing them again.
 */
public class FlyControlSettingReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Product passed to the latest init. It is null until then, and the setting methods return
     * without calling their callback while it is null.
     */
    private BaseProduct baseProduct;
    /**
     * Generic Rx view of the product's fly controller, assigned for every product type in init.
     * The boat-mode and avoidance methods cast it to one of two concrete controller types.
     */
    private RxIxtetoFlyController rxEvoFlyController;

    /**
     * Evo2-specific fly-controller view, non-null only after init with an EVO_2 product. The Evo2
     * setting methods reach it through their EVO_2 type check, and startImuCalibrate checks it
     * directly.
     */
    private RxEvo2FlyController rxEvo2FlyController;

    /**
     * Visual-settings view taken from the same fly controller for EVO and EVO_2 products, and null
     * for every other type. openAvoidanceSystemRadarMap acts only when it is the Evo2 variant.
     */
    private RxIxtetoVisual mRxIxtetoVisual;
    /**
     * UI set given to setUis. The field holds the caller's set itself, so additions or removals
     * the caller makes later are seen by the calibration callbacks.
     */
    private Set<AircraftSettingPresenter.AircraftSettingUi> mUis;

    /**
     * Attempt counter for compass calibration. It is shared across the recursive retries in
     * startCalibrateCompass and reset to zero on success or after the last failed attempt.
     */
    private int reTryCount;
    /**
     * Optional application state. When set, fetchReturnHeight copies each value it reads into the
     * aircraft setting state, and openAvoidanceSystemRadarMap reads the product type from it.
     */
    private ApplicationState applicationState;

    /**
     * Releases nothing; the fields keep their values until the next init replaces them.
     */
    @Override
    public void destroy() {

    }

    /**
     * Binds to a product: stores it, takes the generic fly-controller view, clears the two
     * optional views, fills them according to the product type, and finally starts the height
     * clamp. Products other than EVO and EVO_2 keep both optional views null, so the visual and
     * Evo2-only methods do nothing for them.
     */
    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // Assigned before the switch so every product type gets a fly-controller view, which the
        // guards in the general setting methods require.
        rxEvoFlyController = this.baseProduct.getFlyController().toRx();
        mRxIxtetoVisual = null;
        rxEvo2FlyController = null;
        switch (this.baseProduct.getType()) {
            case EVO:
                // The same toRx() object is cast to the visual interface, so the fly controller's
                // Rx view must also implement RxIxtetoVisual.
                mRxIxtetoVisual = (RxIxtetoVisual) this.baseProduct.getFlyController().toRx();
                break;
            // EVO_2 needs two views. One is the visual view from the generic fly controller. The
            // other is a typed controller, obtained by casting the product to Evo2Aircraft, which
            // the sensitivity, vertical speed, rise and IMU methods use.
            case EVO_2:
                mRxIxtetoVisual = (RxEvo2Visual) this.baseProduct.getFlyController().toRx();
                rxEvo2FlyController = ((Evo2Aircraft) this.baseProduct).getFlyController().toRx();
                break;
            default:
        }
        // Runs last so the fields that fetchMaxHeight and setMaxHeight check are already assigned.
        // The clamp is asynchronous, and init returns before it finishes.
        checkMaxHeight();
    }

    // 将超出地区上限的最大飞行高度和返航高度限制到上限
    private void checkMaxHeight() {
        // Reads the maximum height and then writes back the cap only when the stored value is
        // above it. A failed read skips this half, and the write result is ignored. Example: with
        // a cap of 120 and a stored 150.0, setMaxHeight(120) is sent; a stored 120.0 is left as
        // is, because the comparison is strict.
        fetchMaxHeight(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float aFloat) {
                int maxFlyHeight;
                // The cap depends on a boolean preference read from setting_config under
                // sp_is_inside_hk, defaulting to false, so an unset preference selects
                // MAX_FLY_HEIGHT.
                if (SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false)) {
                    maxFlyHeight = AircraftSettingConstant.MAX_FLY_HEIGHT_HK;
                } else {
                    maxFlyHeight = AircraftSettingConstant.MAX_FLY_HEIGHT;
                }
                // The Float is unboxed and compared with the int cap widened to float, so an
                // excess of only a fraction, such as cap plus 0.5, also triggers the write.
                if (aFloat > maxFlyHeight) {
                    setMaxHeight(maxFlyHeight, new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(IxtetoError error) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        // Issued right after the height read without waiting for it, so the two reads and any
        // resulting writes may complete in either order.
        fetchReturnHeight(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float aFloat) {
                int maxRTH;
                // Uses the same preference flag as the height branch to choose between the two
                // go-home height caps.
                if (SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false)) {
                    maxRTH = AircraftSettingConstant.MAX_GO_HOME_HEIGHT_HK;
                } else {
                    maxRTH = AircraftSettingConstant.MAX_GO_HOME_HEIGHT;
                }
                // The return height is rewritten only when it is strictly above the chosen cap.
                // setReturnHeight does not touch the application state, so only the earlier fetch
                // updated it.
                if (aFloat > maxRTH) {
                    setReturnHeight(maxRTH, new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(IxtetoError error) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    /**
     * 获取新手模式是否开启
     *
     * @param callbackWithOneParam
     */
    public void fetchBeginnerMode(final CallbackWithOneParam<Boolean> callbackWithOneParam) {
        // Returns silently when init has not run, and the callback is then never invoked, so
        // callers get no reply in that case. The same guard recurs in the fly-controller setters
        // and getters below.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }

        // IOUiRunnable turns the observable from generateObservable into onNext and onError calls.
        // Here each override calls super first, so the base handling runs before the callback.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.isBeginnerModeEnable();
            }

            @Override
            public void onNext(Boolean isEnable) {
                super.onNext(isEnable);
                callbackWithOneParam.onSuccess(isEnable);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every error, whatever its cause, reaches the caller as COMMON_TIMEOUT; only the
                // base onError sees the Throwable itself.
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();

    }

    /**
     * 设置新手模式
     *
     * @param isEnable
     * @param callbackWithNoParam
     */

    public void setBeginnerMode(final Boolean isEnable, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setBeginnerModeEnable(isEnable);
            }

            // The Boolean the controller emits is ignored. Any emission counts as success, so a
            // false reply still calls onSuccess; the other plain setters follow the same rule.
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * 获取姿态模式是否开启
     *
     * @param callbackWithOneParam
     */
    public void fetchAttiMode(final CallbackWithOneParam<Boolean> callbackWithOneParam) {
        // Reads attitude mode with the same single-value pattern and passes the emitted Boolean to
        // the callback unchanged.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.isAttitudeModeEnable();
            }

            @Override
            public void onNext(Boolean isEnable) {
                super.onNext(isEnable);
                callbackWithOneParam.onSuccess(isEnable);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * 设置姿态模式是否开启
     *
     * @param isEnable
     * @param callbackWithNoParam
     */
    public void setAttiMode(final boolean isEnable, final CallbackWithNoParam callbackWithNoParam) {
        // Takes a primitive boolean, unlike setBeginnerMode's Boolean parameter, so a null cannot
        // reach the controller through this method.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setAttitudeModeEnable(isEnable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Sends the lamp setting to the fly controller. As with the other setters, success means an
     * emission arrived, not that its value was true.
     */
    public void setLedPilotLamp(final LedPilotLamp ledPilotLamp, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setLedPilotLamp(ledPilotLamp);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Delivers the controller's current LedPilotLamp as emitted; the onNext parameter named
     * lampManager is just that value.
     */
    public void fetchLedPilotLamp(final CallbackWithOneParam<LedPilotLamp> callbackWithOneParam) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<LedPilotLamp>() {
            @Override
            protected Observable<LedPilotLamp> generateObservable() {
                return rxEvoFlyController.getLedPilotLamp();
            }

            @Override
            public void onNext(LedPilotLamp lampManager) {
                super.onNext(lampManager);
                callbackWithOneParam.onSuccess(lampManager);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * 获取最大飞行高度
     *
     * @param callbackWithOneParam
     */
    public void fetchMaxHeight(final CallbackWithOneParam<Float> callbackWithOneParam) {
        // checkMaxHeight also calls this during init, which works because init has already
        // assigned the fields this guard checks.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxEvoFlyController.getMaxHeight();
            }

            @Override
            public void onNext(Float height) {
                super.onNext(height);
                callbackWithOneParam.onSuccess(height);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * 设置最大飞行高度
     *
     * @param value
     */
    public void setMaxHeight(final double value, final CallbackWithNoParam callbackWithNoParam) {
        // Accepts a double. checkMaxHeight passes the int cap, which Java widens to double.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setMaxHeight(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**********设置半径************/
    public void setMaxRange(final double value, final CallbackWithNoParam callbackWithNoParam) {
        // Writes the maximum flight radius through the fly controller; fetchMaxRange reads it back
        // as a Float.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setMaxRange(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * 获取半径
     *
     * @param callbackWithOneParam
     */
    public void fetchMaxRange(final CallbackWithOneParam<Float> callbackWithOneParam) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxEvoFlyController.getMaxRange();
            }

            // The parameter named height carries the range value emitted by getMaxRange.
            @Override
            public void onNext(Float height) {
                super.onNext(height);
                callbackWithOneParam.onSuccess(height);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /***********自动返航高度**************/
    public void fetchReturnHeight(final CallbackWithOneParam<Float> callbackWithOneParam) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxEvoFlyController.getReturnHeight();
            }

            // The value is copied into the aircraft setting state before the caller is notified,
            // so a callback that reads that state already sees it. The copy is skipped when
            // setApplicationState has not been called.
            @Override
            public void onNext(Float height) {
                super.onNext(height);
                if (applicationState != null) {
                    applicationState.getAircraftSettingState().setReturnHeight(height);
                }
                callbackWithOneParam.onSuccess(height);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Called by checkMaxHeight for clamping as well as by other callers. The application-state
     * copy is updated only by fetchReturnHeight, never here.
     */
    public void setReturnHeight(final double value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setReturnHeight(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Logs the error message, because the caller receives only the generic timeout
                // error and never the original Throwable.
                IxtetoLog.debug_i("setReturnHeight", "setReturnHeight " + e.getMessage());
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();

    }

    /**
     * 设置最大水平速度
     *
     * @param value
     */
    public void setHorizontalSpeed(final double value, final CallbackWithNoParam callbackWithNoParam) {
        // Writes the maximum horizontal speed. Failures are logged under the setHorizontalSpeed
        // tag before the caller is told.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setMaxHorizontalSpeed(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * 空中开<关>锁
     *
     * @param callbackWithOneParam
     */
    public void getDisarmAir(final CallbackWithOneParam<Boolean> callbackWithOneParam) {
        // Only onNext is overridden here, so the callback hears only about a delivered value.
        // Errors are left to the base IOUiRunnable handling.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.getDisarmAir();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithOneParam.onSuccess(aBoolean);
            }
        }.execute();
    }

    /**
     * 空中开<关>锁
     *
     * @param value
     * @param callback
     */
    public void setDisarmAir(final float value, final CallbackWithNoParam callback) {
        // Passes a float to the controller and calls onSuccess on any emission. Like getDisarmAir,
        // it has no onError override that forwards to the callback.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvoFlyController.setDisarmAir(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callback.onSuccess();
            }
        }.execute();
    }


    /**
     * 获取最大水平速度
     *
     * @param callbackWithOneParam
     */
    public void fetchHorizontalSpeed(final CallbackWithOneParam<Float> callbackWithOneParam) {
        // Reads the maximum horizontal speed. Its failures are logged under their own tag, then
        // reported as COMMON_TIMEOUT.
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxEvoFlyController.getMaxHorizontalSpeed();
            }

            @Override
            public void onNext(Float speed) {
                super.onNext(speed);
                callbackWithOneParam.onSuccess(speed);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("fetchHorizontalSpeed", "fetchHorizontalSpeed failed " + e.getMessage());
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * 获取航向系数
     *
     * @param callbackWithOneParam
     */
    public void fetchExpNum(final CallbackWithOneParam<Float> callbackWithOneParam) {
        // Guards only on the product, because the yaw coefficient is read from the remote
        // controller, not from the fly controller.
        if (baseProduct == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                Observable<Float> yawCoefficient = null;
                // Only EVO, EVO_2, X_STAR and PREMIUM take the remote-controller path. Any other
                // type makes generateObservable return null, and IOUiRunnable's own code decides
                // what happens then.
                switch (baseProduct.getType()) {
                    case EVO:
                    case EVO_2:
                    case X_STAR:
                    case PREMIUM:
                        yawCoefficient = baseProduct.getRemoteController().toRx().getYawCoefficient();
                        break;
                    default:
                        yawCoefficient = null;
                        break;

                }
                return yawCoefficient;
            }

            @Override
            public void onNext(Float num) {
                super.onNext(num);
                callbackWithOneParam.onSuccess(num);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Writes the yaw coefficient to the remote controller for the same four product types. Any
     * other type again yields a null observable.
     */
    public void setExpNum(final float value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                Observable<Boolean> yawCoefficient;
                switch (baseProduct.getType()) {
                    case EVO:
                    case EVO_2:
                    case X_STAR:
                    case PREMIUM:
                        yawCoefficient = baseProduct.getRemoteController().toRx().setYawCoefficient(value);
                        break;
                    default:
                        yawCoefficient = null;
                        break;
                }
                return yawCoefficient;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }


    /**
     * Registers the callback directly on the remote controller's Rx view rather than through
     * IOUiRunnable, so the method returns at once. This class does not move those calls to the UI
     * thread. Other product types register nothing.
     */
    public void setExpListener(final CallbackWithOneParam<int[]> callbackWithNoParam) {
        if (baseProduct == null) {
            return;
        }
        switch (baseProduct.getType()) {
            case EVO:
            case EVO_2:
            case X_STAR:
            case PREMIUM:
                baseProduct.getRemoteController().toRx().setControlMenuListener(callbackWithNoParam);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the command stick mode from the remote controller, using the same product-type filter
     * as the yaw coefficient methods.
     */
    public void fetchRemoteControlMode(final CallbackWithOneParam<RemoteControllerCommandStickMode> callbackWithOneParam) {
        if (baseProduct == null) {
            return;
        }
        new IOUiRunnable<RemoteControllerCommandStickMode>() {
            @Override
            protected Observable<RemoteControllerCommandStickMode> generateObservable() {
                Observable<RemoteControllerCommandStickMode> commandStickMode;
                switch (baseProduct.getType()) {
                    case EVO:
                    case EVO_2:
                    case X_STAR:
                    case PREMIUM:
                        commandStickMode = baseProduct.getRemoteController().toRx().getCommandStickMode();
                        break;
                    default:
                        commandStickMode = null;
                        break;
                }
                return commandStickMode;
            }

            @Override
            public void onNext(RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
                super.onNext(remoteControllerCommandStickMode);
                callbackWithOneParam.onSuccess(remoteControllerCommandStickMode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Turns the avoidance system on or off and retries on failure. retryCount is the number of
     * attempts already made; each failed or false result starts a new runnable with retryCount + 1
     * until the count reaches 3. Starting at 0, attempts run with counts 0, 1, 2 and 3, so at most
     * four requests are made before onFailure.
     */
    public void setVisualSettingEnable(final CallbackWithNoParam callback, final boolean openAvoidance, final int retryCount) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Only the two concrete fly-controller views are told apart here. Any view that is
                // not RxEvoFlyController is cast to RxEvo2FlyController.
                if (rxEvoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxEvoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, openAvoidance);
                } else {
                    return ((RxEvo2FlyController) rxEvoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, openAvoidance);
                }
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                if (retryCount < 3) {
                    setVisualSettingEnable(callback, openAvoidance, retryCount + 1);
                } else {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A null or false emission counts as failure and goes to the retry path; only an
                // explicit true reports success. super.onNext is not called in this override.
                if (aBoolean != null && aBoolean) {
                    callback.onSuccess();
                } else {
                    if (retryCount < 3) {
                        setVisualSettingEnable(callback, openAvoidance, retryCount + 1);
                    } else {
                        callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                    }
                }
            }
        }.execute();
    }

    /**
     * Maps the switch to a mode, with checked meaning TAKEOFF and unchecked NORMAL. It retries
     * like setVisualSettingEnable, making up to four attempts when started with retryCount 0.
     */
    public void setBoatMode(boolean checked, CallbackWithNoParam callback, int retryCount) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        // Computed once per call outside the runnable. As an effectively final local, it can be
        // captured by the anonymous class, and each retry computes it again from checked.
        BoatMode boatMode = checked ? BoatMode.TAKEOFF : BoatMode.NORMAL;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (rxEvoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxEvoFlyController).setBoatMode(boatMode);
                } else {
                    return ((RxEvo2FlyController) rxEvoFlyController).setBoatMode(boatMode);
                }
            }

            @Override
            public void onNext(Boolean isSuccess) {
                // Null and false replies are both treated as failure here, so a retry is spent on
                // them just as on an onFail error.
                if (isSuccess == null || !isSuccess) {
                    if (retryCount < 3) {
                        setBoatMode(checked, callback, retryCount + 1);
                    } else {
                        callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                    }
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                if (retryCount < 3) {
                    setBoatMode(checked, callback, retryCount + 1);
                } else {
                    callback.onFailure(error);
                }
            }
        }.execute();
    }

    /**
     * Reads the current mode once, choosing the concrete controller the same way setBoatMode does.
     * Errors are reported as COMMON_TIMEOUT without retrying.
     */
    public void fetchBoatMode(final CallbackWithOneParam<BoatMode> callbackWithOneParam) {
        if (baseProduct == null || rxEvoFlyController == null) {
            return;
        }
        new IOUiRunnable<BoatMode>() {
            @Override
            protected Observable<BoatMode> generateObservable() {
                if (rxEvoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxEvoFlyController).getBoatMode();
                } else {
                    return ((RxEvo2FlyController) rxEvoFlyController).getBoatMode();
                }
            }

            @Override
            public void onNext(BoatMode boatMode) {
                super.onNext(boatMode);
                callbackWithOneParam.onSuccess(boatMode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Synchronous, unlike the other reads. It returns false before init, and otherwise whatever
     * the concrete controller reports about boat-mode support.
     */
    public boolean fetchBoatModeEnable() {
        if (baseProduct == null || rxEvoFlyController == null) {
            return false;
        }

        if (rxEvoFlyController instanceof RxEvoFlyController) {
            return ((RxEvoFlyController) rxEvoFlyController).isSupportBoatMode();
        } else {
            return ((RxEvo2FlyController) rxEvoFlyController).isSupportBoatMode();
        }
    }

    /**
     * Starts compass calibration and retries on failure, counting attempts in the reTryCount field
     * instead of a parameter. The counter rises before each attempt and is checked after a
     * failure. From 0, attempts see 1, 2, 3 and 4; the failure at 4 resets it and shows the error,
     * giving four attempts. A success resets the counter, so a later failure starts a new round.
     */
    public void startCalibrateCompass() {
        if (rxEvoFlyController == null || rxEvoFlyController == null) {
            return;
        }
        reTryCount++;
        rxEvoFlyController.startCalibrateCompass(new CallbackWithOneParam<CalibrateCompassStatus>() {
            @Override
            public void onSuccess(final CalibrateCompassStatus status) {
                reTryCount = 0;
                // Status updates are posted to the UI thread before the UI set is walked, since
                // Android views must be updated on the main thread.
                ThreadUtils.runOnUiThread(() -> {
                    if (CollectionUtil.isNotEmpty(mUis)) {
                        for (BaseUiController.Ui ui : mUis) {
                            // Only members that also implement FlyControlSettingUi receive
                            // calibration updates; other members of the set are skipped.
                            if (ui instanceof FlyControlSettingUi) {
                                ((FlyControlSettingUi) ui).showCompassCalibrateState(status);
                            }

                        }
                    }
                });
            }

            @Override
            public void onFailure(final IxtetoError error) {
                // A failure below the limit calls this method again, which increments the counter
                // and makes a new start request.
                if (reTryCount < 4) {
                    startCalibrateCompass();
                } else {
                    reTryCount = 0;
                    ThreadUtils.runOnUiThread(() -> {
                        if (CollectionUtil.isNotEmpty(mUis)) {
                            for (BaseUiController.Ui ui : mUis) {
                                if (ui instanceof FlyControlSettingUi) {
                                    ((FlyControlSettingUi) ui).showCompassCalibrateError(error);
                                }

                            }
                        }
                    });
                }

            }
        });
    }

    //启动IMU校准
    public void startImuCalibrate() {
        // Works only when init saw an EVO_2 product, because the field is null otherwise. Unlike
        // the compass flow, there is no retry.
        if (rxEvo2FlyController == null) {
            return;
        }

        rxEvo2FlyController.startCalibrationIMU(new CallbackWithTwoParams<CalibrateIMUStep, CalibrateIMUStatus>() {
            @Override
            public void onSuccess(CalibrateIMUStep calibrationStep, CalibrateIMUStatus calibrateIMUStatus) {
                IxtetoLog.debug_i("IMU", "CalibrateIMUStatus: " + calibrateIMUStatus + "");
                // The step and status are delivered together as an Android Pair, so the UI can
                // tell which calibration step a status belongs to.
                ThreadUtils.runOnUiThread(() -> {
                    if (CollectionUtil.isNotEmpty(mUis)) {
                        for (BaseUiController.Ui ui : mUis) {
                            if (ui instanceof FlyControlSettingUi) {
                                ((FlyControlSettingUi) ui).showImuCalibrateState(new Pair<>(calibrationStep, calibrateIMUStatus));
                            }

                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Failures go to showCompassCalibrateError, the same UI method the compass flow
                // uses for its errors.
                ThreadUtils.runOnUiThread(() -> {
                    if (CollectionUtil.isNotEmpty(mUis)) {
                        for (BaseUiController.Ui ui : mUis) {
                            if (ui instanceof FlyControlSettingUi) {
                                ((FlyControlSettingUi) ui).showCompassCalibrateError(error);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Must be called before calibration for updates to reach any screen; while the set is null or
     * empty, updates are dropped.
     */
    public void setUis(Set<AircraftSettingPresenter.AircraftSettingUi> uis) {
        mUis = uis;
    }

    /**
     * Entry point for a compass status supplied from outside this class. It fans the status out on
     * the UI thread like the success path of startCalibrateCompass, but leaves reTryCount
     * untouched.
     */
    public void onCalibrateCompassStatusChanged(final CalibrateCompassStatus calibrateCompassStatus) {
        ThreadUtils.runOnUiThread(() -> {
            if (CollectionUtil.isNotEmpty(mUis)) {
                for (BaseUiController.Ui ui : mUis) {
                    if (ui instanceof FlyControlSettingUi) {
                        ((FlyControlSettingUi) ui).showCompassCalibrateState(calibrateCompassStatus);
                    }
                }
            }
        });
    }

    /**
     * 开启避障雷达图
     *
     * @param isOpen
     */
    public void openAvoidanceSystemRadarMap(final int isOpen) {
        // isOpen is an int forwarded as is to setVisualSettingParams. Nothing happens without a
        // product, without a visual view, when the application state reports an UNKNOWN product
        // type, or when the visual view is not the Evo2 variant.
        if (baseProduct == null) {
            return;
        }

        // applicationState is read here without a null check, so setApplicationState must be
        // called before this method.
        if (mRxIxtetoVisual == null || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (mRxIxtetoVisual instanceof RxEvo2Visual) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxEvo2Visual) mRxIxtetoVisual).setVisualSettingParams(VisualSettingSwitchblade.RADAR_MAP, isOpen);
                }

                // Both result hooks do nothing beyond the base onFail call, so the caller gets no
                // feedback on whether the radar map changed.
                @Override
                protected void onFail(IxtetoError error) {
                    super.onFail(error);
                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            }.execute();
        }
    }

    /**
     * Enables the return-height mirroring in fetchReturnHeight and supplies the product type that
     * openAvoidanceSystemRadarMap needs.
     */
    public void setApplicationState(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }

    // ================给Evo2添加对应的接口==================
    public void fetchGasNum(final CallbackWithOneParam<Float> callbackWithOneParam) {
        // The Evo2-only methods from here on check the product type, not the rxEvo2FlyController
        // field. They rely on init having run with the same product so that field is set, and for
        // any other type or a null product they return without calling back.
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    // Reads the gas pedal sensitivity from the Evo2 controller and passes it to
                    // the callback unchanged.
                    return rxEvo2FlyController.getGasPedalSensitivity();
                }

                @Override
                public void onNext(Float num) {
                    super.onNext(num);
                    callbackWithOneParam.onSuccess(num);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Reads the pitch sensitivity from the Evo2 controller. Errors are reported as COMMON_TIMEOUT
     * like the other reads.
     */
    public void getPitchSensitivity(final CallbackWithOneParam<Float> callbackWithOneParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxEvo2FlyController.getPitchSensitivity();
                }

                @Override
                public void onNext(Float num) {
                    super.onNext(num);
                    callbackWithOneParam.onSuccess(num);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Reads the roll sensitivity, following the same EVO_2 guard and callback pattern as the pitch
     * read.
     */
    public void getRollSensitivity(final CallbackWithOneParam<Float> callbackWithOneParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxEvo2FlyController.getRollSensitivity();
                }

                @Override
                public void onNext(Float num) {
                    super.onNext(num);
                    callbackWithOneParam.onSuccess(num);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Writes the gas pedal sensitivity. Any emission, whatever its Boolean value, calls onSuccess.
     */
    public void setGasNum(final float value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setGasPedalSensitivity(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callbackWithNoParam.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Writes the pitch sensitivity as a float. The reply Boolean is ignored, as in the other Evo2
     * setters.
     */
    public void setPitchSensitivity(final float value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setPitchSensitivity(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callbackWithNoParam.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Writes the roll sensitivity. It pairs with getRollSensitivity, which reads the same value
     * back.
     */
    public void setRollSensitivity(final float value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setRollSensitivity(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callbackWithNoParam.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Reads the attitude-mode sensitivity through the controller's getATTISensitivity.
     */
    public void fetchAttitudeSensitivity(final CallbackWithOneParam<Float> callbackWithOneParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxEvo2FlyController.getATTISensitivity();
                }

                @Override
                public void onNext(Float num) {
                    super.onNext(num);
                    callbackWithOneParam.onSuccess(num);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Reads the brake sensitivity from the Evo2 controller and forwards the Float unchanged.
     */
    public void fetchBrakeSensitivity(final CallbackWithOneParam<Float> callbackWithOneParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxEvo2FlyController.getBrakeSensitivity();
                }

                @Override
                public void onNext(Float num) {
                    super.onNext(num);
                    callbackWithOneParam.onSuccess(num);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Despite the method name, the value comes from getYawStrokeSensitivity, which is paired with
     * setYawStrokeSensitivity in setYawFormatSensitivity.
     */
    public void fetchYawFormatSensitivity(final CallbackWithOneParam<Float> callbackWithOneParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxEvo2FlyController.getYawStrokeSensitivity();
                }

                @Override
                public void onNext(Float num) {
                    super.onNext(num);
                    callbackWithOneParam.onSuccess(num);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Writes the attitude-mode sensitivity through setATTISensitivity, the counterpart of
     * fetchAttitudeSensitivity.
     */
    public void setAttitudeSensitivity(final float value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setATTISensitivity(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callbackWithNoParam.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Writes the brake sensitivity; success means only that the controller emitted a reply.
     */
    public void setBrakeSensitivity(final float value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setBrakeSensitivity(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callbackWithNoParam.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Writes the value read back by fetchYawFormatSensitivity, through setYawStrokeSensitivity.
     */
    public void setYawFormatSensitivity(final float value, final CallbackWithNoParam callbackWithNoParam) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setYawStrokeSensitivity(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callbackWithNoParam.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Forwards the float as the controller's MaxVZUp value; the reply Boolean is ignored, and any
     * emission counts as success.
     */
    public void setAscendSpeed(final float value, final CallbackWithNoParam callback) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setMaxVZUp(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callback.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    public void queryAscendSpeed(final CallbackWithOneParam<Float> callback) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxEvo2FlyController.getMaxVZUp();
                }

                // The parameter named aBoolean holds the Float MaxVZUp value and is passed to the
                // callback as is.
                @Override
                public void onNext(Float aBoolean) {
                    super.onNext(aBoolean);
                    callback.onSuccess(aBoolean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Forwards the float as the controller's MaxVZDown value, the counterpart of setAscendSpeed.
     */
    public void setDescendSpeed(final float value, final CallbackWithNoParam callback) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setMaxVZDown(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callback.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    public void queryDescendSpeed(final CallbackWithOneParam<Float> callback) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxEvo2FlyController.getMaxVZDown();
                }

                // As in queryAscendSpeed, the parameter named aBoolean carries the Float speed
                // value.
                @Override
                public void onNext(Float aBoolean) {
                    super.onNext(aBoolean);
                    callback.onSuccess(aBoolean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Forwards an int to the controller's setRiseToPthh. Unlike most setters here, it takes an
     * integer and not a float.
     */
    public void setRiseTopath(final int value, final CallbackWithNoParam callback) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxEvo2FlyController.setRiseToPthh(value);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    callback.onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }

    /**
     * Reads back the int written by setRiseTopath and delivers it as an Integer; the parameter
     * named aBoolean holds that number.
     */
    public void getRiseToPath(final CallbackWithOneParam<Integer> callback) {
        if (baseProduct != null && baseProduct.getType() == IxtetoProductType.EVO_2) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return rxEvo2FlyController.getRiseToPthh();
                }

                @Override
                public void onNext(Integer aBoolean) {
                    super.onNext(aBoolean);
                    callback.onSuccess(aBoolean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_TIMEOUT);
                }
            }.execute();
        }
    }
}
