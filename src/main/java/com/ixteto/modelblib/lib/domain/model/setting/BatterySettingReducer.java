/*
 * Reads and writes the connected aircraft's battery settings through its reactive battery handle,
 * caching fetched values and pushing results to the first battery settings screen among the
 * registered UIs. init must run first: it resets every cached value to -1, meaning "not fetched
 * yet", and picks the battery handle from the product type. Getters answer from the cache when the
 * value is non-negative; otherwise they query the battery through an IOUiRunnable and store the
 * result, and three of them retry on timeout with their own counters. Setters write to the
 * battery, then update the cache and the UI on success or restore the old value in the UI on
 * failure. When there is no battery handle or the application state reports an unknown product,
 * each method returns at once; only setBatteryDischargeDay tells the UI.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.battery.BatteryParameterRangeManager;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoErrorCode;
import com.ixteto.common.error.RxException;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter.AircraftSettingUi;
import com.ixteto.modelblib.lib.presenter.setting.battery.BatterySettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.battery.rx.RxIxtetoBattery;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Reducer bound to one product at a time: init rebinds it and clears the caches, while destroy
 * does nothing, so cached values and the battery handle stay until the next init.
 */
public class BatterySettingReducer implements RecyclableReducer<BaseProduct> {
    /**
     * Null before init and for UNKNOWN products; every public method checks it before touching the
     * battery.
     */
    private RxIxtetoBattery rxBattery;
    private BaseProduct baseProduct;
    /**
     * Cached discharge count, filled by getDischargeTime; -1 means not fetched.
     */
    private int time;
    /**
     * Cached full charge capacity, filled by fetchFullChargeCapacity; -1 means not fetched.
     */
    private int totalCapacity;
    /**
     * Cached discharge day, filled by fetchDischargeDay or by a successful setBatteryDischargeDay.
     */
    private int dischargeDay;
    /**
     * Cached critical and low thresholds as fractions, e.g. 0.25, not percentages; -1 means not
     * fetched.
     */
    private float criticalBattery;
    private float lowBattery;
    /**
     * Registered screens; every update loop stops at the first BatterySettingUi it finds, so at
     * most one battery screen is updated per event.
     */
    private final Set<AircraftSettingUi> uis;
    private final ApplicationState state;
    /**
     * Timeout retry counters for fetchDischargeDay, getCriticalBatteryNotifyThreshold and
     * getLowBatteryNotifyThreshold. They are fields, so overlapping calls to the same getter share
     * one counter.
     */
    private int tryTime;
    private int cbTryTime;
    private int lbTryTime;

    public BatterySettingReducer(final Set<AircraftSettingUi> uis,
                                 final ApplicationState state) {
        this.uis = uis;
        this.state = state;
        initData();
    }

    /**
     * Uses -1 as the "unknown" sentinel because the getters test for < 0; a real reading of 0 is
     * therefore cached and not fetched again.
     */
    public void initData() {
        time = -1;
        totalCapacity = -1;
        criticalBattery = -1;
        lowBattery = -1;
        dischargeDay = -1;
    }

    @Override
    public void init(BaseProduct t) {
        // Clears values cached for any previously bound product before switching the battery
        // handle.
        initData();
        baseProduct = t;

        // Each case casts to the concrete aircraft class to reach its battery, so the reported
        // type must match the product's real class or the cast throws ClassCastException.
        switch (t.getType()) {
            case PREMIUM:
                rxBattery = ((XStarPremiumAircraft) baseProduct).getBattery().toRx();
                break;
            case X_STAR:
                rxBattery = ((XStarAircraft) baseProduct).getBattery().toRx();
                break;
            case EVO:
                rxBattery = ((EvoAircraft) baseProduct).getBattery().toRx();
                break;
            case EVO_2:
                rxBattery = ((Evo2Aircraft) baseProduct).getBattery().toRx();
                break;
            case UNKNOWN:
                rxBattery = null;
                break;
        }
    }

    /**
     * Asks the battery to change the discharge day. On success, state, cache and UI take newDay.
     * On a false result or an RxException, the UI is handed oldDay + 1, e.g. oldDay 4 restores 5,
     * and a toast is shown.
     */
    public void setBatteryDischargeDay(final int newDay, final int oldDay) {
        // With no usable battery, resets the UI to the discharge count held in application state
        // and shows the generic failure toast.
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            BatterySettingUi ui;
            for (AircraftSettingUi settingUi : uis) {
                if (settingUi instanceof BatterySettingUi) {
                    ui = (BatterySettingUi) settingUi;
                    ui.setDischargeDay(state.getDischargeCount());
                    ui.showSettingToast(ResourcesUtils.getString(R.string.setting_params_set_failed));
                    break;
                }
            }
            return;
        }
        // The battery call is built in generateObservable, its result arrives in onNext or
        // onError, and execute starts it.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxBattery.setDischargeDay(newDay);
            }

            @Override
            public void onNext(Boolean o) {
                if (o) {
                    // Updating both application state and the local cache lets fetchDischargeDay
                    // answer newDay later without querying the battery.
                    state.setDischargeCount(newDay);
                    dischargeDay = newDay;
                    for (AircraftSettingUi settingUi : uis) {
                        if (settingUi instanceof BatterySettingUi) {
                            BatterySettingUi batterySettingUi = (BatterySettingUi) settingUi;
                            batterySettingUi.setDischargeDay(dischargeDay);
                            break;
                        }
                    }
                } else {
                    for (AircraftSettingUi settingUi : uis) {
                        if (settingUi instanceof BatterySettingUi) {
                            BatterySettingUi ui = (BatterySettingUi) settingUi;
                            ui.setDischargeDay(oldDay + 1);
                            ui.showSettingToast(ResourcesUtils.getString(R.string.setting_params_set_failed));
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only RxException failures reach the UI; any other throwable leaves the screen
                // showing the value the user picked.
                if (e instanceof RxException) {
                    for (AircraftSettingUi settingUi : uis) {
                        if (settingUi instanceof BatterySettingUi) {
                            BatterySettingUi ui = (BatterySettingUi) settingUi;
                            ui.setDischargeDay(oldDay + 1);
                            ui.showSettingToast(e.getMessage());
                            break;
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * value is a fraction, while the UI takes a whole percentage. oldValue is already in percent
     * and is shown again whenever the write is rejected or fails with an RxException.
     */
    public void setLowBatteryThreshold(final float value, final int oldValue) {
        // Unlike the discharge-day setter, this returns without telling the UI.
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxBattery.setLowBatteryNotifyThreshold(value);
            }

            @Override
            public void onNext(Boolean o) {
                // A false result keeps the previous cached threshold, so a later
                // getLowBatteryNotifyThreshold still returns the old value.
                lowBattery = o ? value : lowBattery;
                for (final AircraftSettingUi ui : uis) {
                    if (ui instanceof BatterySettingUi) {
                        ((BatterySettingUi) ui).setLowBatteryValue(o ? (int) (value * 100) : oldValue);
                        break;
                    }
                }
                IxtetoLog.e("Battery", "low battery success");
                super.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RxException) {
                    for (AircraftSettingUi settingUi : uis) {
                        if (settingUi instanceof BatterySettingUi) {
                            ((BatterySettingUi) settingUi).setLowBatteryValue(oldValue);
                            break;
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Same flow as setLowBatteryThreshold for the critical threshold. On an RxException it also
     * logs the message and passes the error object to the UI's onFailure, on top of restoring
     * oldValue.
     */
    public void setCriticalBatteryThreshold(final float value, final int oldValue) {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxBattery.setCriticalBatteryNotifyThreshold(value);
            }

            @Override
            public void onNext(Boolean o) {
                // A rejected write leaves the cached critical threshold unchanged.
                criticalBattery = o ? value : criticalBattery;
                for (final AircraftSettingUi ui : uis) {
                    if (ui instanceof BatterySettingUi) {
                        ((BatterySettingUi) ui).setCriticalBatteryValue(o ? (int) (value * 100) : oldValue);
                        break;
                    }
                }
                IxtetoLog.e("Battery", "critical low battery success");
                super.onNext(o);

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RxException) {
                    IxtetoLog.e("Battery",e.getMessage());
                    for (AircraftSettingUi settingUi : uis) {
                        if (settingUi instanceof BatterySettingUi) {
                            ((BatterySettingUi) settingUi).setCriticalBatteryValue(oldValue);
                            ((BatterySettingUi) settingUi).onFailed(((RxException) e).getError());
                            break;
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Returns the discharge count, querying the battery only while the cache holds -1. Any error
     * is reported as COMMON_UNKNOWN with no retry, and the cache stays -1, so the next call
     * queries again.
     */
    public void getDischargeTime(final CallbackWithOneParam<Integer> callback) {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (time < 0) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return rxBattery.getDischargeCount();
                }

                @Override
                public void onNext(Integer dischargeTime) {
                    super.onNext(dischargeTime);
                    time = dischargeTime;
                    callback.onSuccess(dischargeTime);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_UNKNOWN);
                }
            }.execute();
        } else {
            callback.onSuccess(time);
        }
    }

    /**
     * Returns the discharge day from the cache or the battery. A TIMEOUT triggers a retry through
     * this same method, up to two extra attempts. Other RxExceptions fail at once, and non-Rx
     * errors never call the callback.
     */
    public void fetchDischargeDay(final CallbackWithOneParam<Integer> callback) {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (dischargeDay < 0) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return rxBattery.getDischargeDay();
                }

                @Override
                public void onNext(Integer day) {
                    super.onNext(day);
                    dischargeDay = day;
                    tryTime = 0;
                    callback.onSuccess(day);
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof RxException) {
                        RxException mException = (RxException) e;
                        // retry up to twice on timeout
                        if (mException.getError().getErrCode() == IxtetoErrorCode.TIMEOUT && tryTime < 2) {
                            tryTime++;
                            // Re-enters through the public method, so the availability check and
                            // cache check run again; a value cached in between is returned without
                            // another query.
                            fetchDischargeDay(callback);
                        } else {
                            tryTime = 0;
                            callback.onFailure(mException.getError());
                        }
                    }
                }
            }.execute();
        } else {
            callback.onSuccess(dischargeDay);
        }
    }

    /**
     * The serial number is never cached, so each call queries the battery, and any error is
     * reported as COMMON_UNKNOWN.
     */
    public void fetchSerialNumber(final CallbackWithOneParam<String> callback) {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<String>() {
            @Override
            protected Observable<String> generateObservable() {
                return rxBattery.getSerialNumber();
            }

            @Override
            public void onNext(String serialNumber) {
                super.onNext(serialNumber);
                callback.onSuccess(serialNumber);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure(IxtetoError.COMMON_UNKNOWN);
            }
        }.execute();
    }

    /**
     * callback may be null here, and every use checks it, which allows a call that only warms the
     * caches. Timeout retries follow the same three-attempt rule as fetchDischargeDay, counted in
     * cbTryTime.
     */
    public void getCriticalBatteryNotifyThreshold(final CallbackWithOneParam<Float> callback) {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (criticalBattery < 0) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxBattery.getCriticalBatteryNotifyThreshold();
                }

                @Override
                public void onNext(Float criticalValue) {
                    // Only non-null readings go into the shared battery info cache in application
                    // state; the reducer's own field is assigned on the next line either way.
                    if (criticalValue != null) {
                        state.getBatteryInfoCache().setCriticalBatteryNotifyThreshold(criticalValue);
                    }
                    criticalBattery = criticalValue;
                    // Resetting on success means the next timeout sequence again gets its full two
                    // retries.
                    cbTryTime = 0;
                    if (callback != null) {
                        callback.onSuccess(criticalValue);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof RxException) {
                        RxException mException = (RxException) e;
                        if (mException.getError().getErrCode() == IxtetoErrorCode.TIMEOUT && cbTryTime < 2) {
                            cbTryTime++;
                            getCriticalBatteryNotifyThreshold(callback);
                        } else {
                            cbTryTime = 0;
                            if (callback != null) {
                                callback.onFailure(mException.getError());
                            }
                        }
                    }
                }
            }.execute();
        } else {
            if (callback != null) {
                callback.onSuccess(criticalBattery);
            }
        }
    }

    /**
     * Same cache-then-query pattern as getDischargeTime: any failure becomes COMMON_UNKNOWN, and
     * the cache stays -1 so the next call tries again.
     */
    public void fetchFullChargeCapacity(final CallbackWithOneParam<Integer> callback) {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (totalCapacity < 0) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return rxBattery.getFullChargeCapacity();
                }

                @Override
                public void onNext(Integer capacity) {
                    super.onNext(capacity);
                    totalCapacity = capacity;
                    callback.onSuccess(capacity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onFailure(IxtetoError.COMMON_UNKNOWN);
                }
            }.execute();
        } else {
            callback.onSuccess(totalCapacity);
        }
    }


    /**
     * Low-threshold twin of getCriticalBatteryNotifyThreshold, with its own retry counter
     * lbTryTime and the same null-callback tolerance. It also calls super.onNext before caching,
     * which the critical getter does not.
     */
    public void getLowBatteryNotifyThreshold(final CallbackWithOneParam<Float> callback) {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (lowBattery < 0) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return rxBattery.getLowBatteryNotifyThreshold();
                }

                @Override
                public void onNext(Float aFloat) {
                    super.onNext(aFloat);
                    if (aFloat != null) {
                        // Mirrors the value into the application-wide battery info cache, skipping
                        // null readings.
                        state.getBatteryInfoCache().setLowBatteryNotifyThreshold(aFloat);
                    }
                    lowBattery = aFloat;
                    lbTryTime = 0;
                    if (callback != null) {
                        callback.onSuccess(aFloat);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof RxException) {
                        RxException mException = (RxException) e;
                        if (mException.getError().getErrCode() == IxtetoErrorCode.TIMEOUT && lbTryTime < 2) {
                            lbTryTime++;
                            getLowBatteryNotifyThreshold(callback);
                        } else {
                            lbTryTime = 0;
                            if (callback != null) {
                                callback.onFailure(mException.getError());
                            }
                        }
                    }
                }
            }.execute();
        } else {
            if (callback != null) {
                callback.onSuccess(lowBattery);
            }
        }
    }

    /**
     * Fetches the battery's parameter range manager, then runs the voltage, critical and low range
     * queries against it in that order. A failure to get the manager is only passed to the base
     * onError, so the UI gets no range update.
     */
    public void fetchBatteryRange() {
        if (rxBattery == null || state.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<BatteryParameterRangeManager>() {
            @Override
            protected Observable<BatteryParameterRangeManager> generateObservable() {
                return rxBattery.getParameterSupportManager();
            }

            @Override
            public void onNext(BatteryParameterRangeManager manager) {
                IxtetoLog.e("BatteryRange", "Fetch All Battery Range");
                getVoltageRange(manager);
                getCriticalBatteryRange(manager);
                getLowBatteryRange(manager);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Posts the UI update to the main looper, so setVoltageRange runs on the main thread whatever
     * thread the manager calls back on. Only the first battery screen gets the range.
     */
    private void getVoltageRange(BatteryParameterRangeManager manager) {
        manager.getBatteryCellVoltageRange(new CallbackWithOneParam<RangePair<Integer>>() {
            @Override
            public void onSuccess(final RangePair<Integer> integerRangePair) {
                for (final AircraftSettingUi ui : uis) {
                    if (ui instanceof BatterySettingUi) {
                        new Handler(Looper.getMainLooper()).post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ((BatterySettingUi) ui).setVoltageRange(integerRangePair);
                                        IxtetoLog.e("BatteryRange", "From: " + integerRangePair.getValueFrom() + " To: " + integerRangePair.getValueTo());
                                    }
                                }
                        );
                        break;
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }


    private void getCriticalBatteryRange(BatteryParameterRangeManager manager) {
        manager.getCriticalBattery();
    }

    private void getLowBatteryRange(BatteryParameterRangeManager manager) {
        manager.getLowBattery();
    }

    /**
     * Nothing is released here; the battery handle and cached values are replaced only by the next
     * init call.
     */
    @Override
    public void destroy() {

    }
}
