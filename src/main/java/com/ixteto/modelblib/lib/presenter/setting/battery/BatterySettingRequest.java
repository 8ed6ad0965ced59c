/*
 * Connects battery setting screens to BatterySettingReducer. Setters pass values straight through
 * to the reducer. Each fetch gives the reducer a callback; on success the callback finds the first
 * BatterySettingUi in the shared uis set and pushes the result to it, and it does nothing when no
 * such UI is registered. Threshold reads arrive as fractions and are shown as whole percents.
 * Serial-number reads run a guarded retry loop on a Handler, and fetchSerialNumber and the
 * callback share the startCount and isFetchingSerialNumber state.
 */
package com.ixteto.modelblib.lib.presenter.setting.battery;

import android.os.Handler;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.domain.model.setting.BatterySettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.util.log.IxtetoLog;

import java.util.Set;

public class BatterySettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {

    private final BatterySettingReducer batterySettingReducer;

    /**
     * Set of registered setting UIs, scanned by findUi each time a result arrives, so a UI added
     * or removed later is seen by the next callback.
     */
    private final Set<AircraftSettingPresenter.AircraftSettingUi> uis;

    /**
     * Receives the discharge day from fetchDischargeDay and is exposed through
     * getApplicationState.
     */
    private ApplicationState applicationState;

    public BatterySettingRequest(Set<AircraftSettingPresenter.AircraftSettingUi> uis, BatterySettingReducer batterySettingReducer, ApplicationState applicationState) {
        this.batterySettingReducer = batterySettingReducer;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    public void setBatteryDischargeDay(int dischargeDay, int batteryId) {
        batterySettingReducer.setBatteryDischargeDay(dischargeDay, batteryId);
    }

    public void setLowBatteryThreshold(float percent, int batteryId) {
        batterySettingReducer.setLowBatteryThreshold(percent, batteryId);

    }

    public void setCriticalLowBatteryThreshold(float percent,int batteryId) {
        batterySettingReducer.setCriticalBatteryThreshold(percent,batteryId);
    }

    public void fetchBatteryDischargeTime() {
        // Only a successful read reaches showDischargeTime; on failure the UI keeps its current
        // value.
        batterySettingReducer.getDischargeTime(new CallbackWithOneParam<Integer>() {
            @Override
            public void onSuccess(Integer time) {
                showDischargeTime(time);
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    public ApplicationState getApplicationState() {
        return applicationState;
    }

    public void fetchDischargeDay() {
        batterySettingReducer.fetchDischargeDay(new CallbackWithOneParam<Integer>() {
            @Override
            public void onSuccess(Integer dischargeDay) {
                // Stored in applicationState before the UI lookup, so the value is kept even when
                // no battery UI is registered.
                applicationState.setDischargeCount(dischargeDay);
                BatterySettingUi batterySettingUi = findUi();
                if (batterySettingUi != null) {
                    batterySettingUi.setDischargeDay(dischargeDay);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                return;
            }
        });
    }

    private void showDischargeTime(int time) {
        BatterySettingUi batterySettingUi = findUi();
        if (batterySettingUi != null) {
            batterySettingUi.setDischargeTime(time);
        }
    }

    /**
     * Synchronized on this request so concurrent lookups run one at a time. Returns the first
     * BatterySettingUi in the set's iteration order, or null when none is present; every caller
     * checks for null before use.
     */
    private synchronized BatterySettingUi findUi() {

        for (AircraftSettingPresenter.AircraftSettingUi ui : uis) {
            if (ui instanceof BatterySettingUi) {
                return (BatterySettingUi) ui;
            }
        }
        return null;
    }

    public void getCriticalBatteryNotifyThreshold() {
        batterySettingReducer.getCriticalBatteryNotifyThreshold(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float threshold) {
                BatterySettingUi batterySettingUi = findUi();
                if (batterySettingUi != null) {
                    // The threshold is a fraction; multiplying by 100 and casting truncates toward
                    // zero, so 0.157 becomes 15.7 and then 15.
                    int value = (int) (threshold * 100);
                    batterySettingUi.setCriticalBatteryValue(value);
                    IxtetoLog.e("Battery", "Get critical Battery @ " + value);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                return;
            }
        });
    }

    public void getLowBatteryNotifyThreshold() {
        batterySettingReducer.getLowBatteryNotifyThreshold(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float threshold) {
                BatterySettingUi batterySettingUi = findUi();
                if (batterySettingUi != null) {
                    // Same fraction-to-percent conversion as the critical threshold, so 0.25 is
                    // shown as 25.
                    int value = (int) (threshold * 100);
                    batterySettingUi.setLowBatteryValue(value);
                    IxtetoLog.e("Battery", "Get low Battery @ " + value);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                return;
            }
        });
    }

    public void fetchFullChargeCapacity() {
        batterySettingReducer.fetchFullChargeCapacity(new CallbackWithOneParam<Integer>() {
            @Override
            public void onSuccess(Integer full) {
                BatterySettingUi batterySettingUi = findUi();
                if (batterySettingUi != null) {
                    batterySettingUi.setFullChargeCapacity(full);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                return;
            }
        });
    }

    /**
     * Count of failed or empty serial reads in the current fetch; it is reset to 0 when a fetch
     * starts and when it ends.
     */
    private int startCount = 0;
    /**
     * With a limit of 5, the first read runs plus up to four delayed retries: failures one to four
     * each schedule a retry, and the fifth makes startCount equal 5 and ends the fetch.
     */
    private int maxRetryCount = 5;
    /**
     * True while a serial fetch loop is active; fetchSerialNumber ignores calls while it is set,
     * and only cancelFetchSerialNumber clears it.
     */
    private boolean isFetchingSerialNumber;
    /**
     * One callback instance serves the first read and every retry, so all of them share its
     * Handler and the counters above.
     */
    private CallbackWithOneParam callback = new CallbackWithOneParam<String>() {

        // Created while the request is constructed, so delayed retries run on the Looper of the
        // thread that built this request.
        private Handler handler = new Handler();

        @Override
        public void onSuccess(final String serialNumber) {
            BatterySettingUi batterySettingUi = findUi();
            if (batterySettingUi != null) {
                if (TextUtils.isEmpty(serialNumber) || serialNumber.equalsIgnoreCase("V0.0.0.0")) {
                    retry();
                } else {
                    batterySettingUi.setSerialNumber(serialNumber);
                    cancelFetchSerialNumber(0);
                }
            } else {
                // With no battery UI registered there is nowhere to show the serial, so the loop
                // stops.
                cancelFetchSerialNumber(11111);
            }
        }

        @Override
        public void onFailure(IxtetoError error) {
            BatterySettingUi batterySettingUi = findUi();
            if (batterySettingUi != null) {
                retry();
            } else {
                cancelFetchSerialNumber(22222);

            }
        }

        // Each retry checks again that a battery UI exists before it calls the reducer, so the
        // loop ends once the screen is gone.
        private void retry() {
            startCount++;
            if (startCount < maxRetryCount) {
                // Retries are 5000 ms apart, so a fetch that keeps failing ends after four waits,
                // about 20 seconds in all.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BatterySettingUi batterySettingUi = findUi();
                        if (batterySettingUi != null) {
                            batterySettingReducer.fetchSerialNumber(callback);
                        } else {
                            cancelFetchSerialNumber(33333);
                        }
                    }
                }, 5000);
            } else {
                cancelFetchSerialNumber(44444);
            }
        }

        private void cancelFetchSerialNumber(int reserve) {
            // Removing all callbacks drops any pending retry, so no stale read fires after the
            // loop ends. Clearing the counter and flag lets the next fetchSerialNumber start
            // fresh.
            handler.removeCallbacksAndMessages(null);
            startCount = 0;
            isFetchingSerialNumber = false;
        }
    };

    public void fetchSerialNumber() {
        if (!isFetchingSerialNumber) {
            // The counter is reset here as well as on cancel, so every new fetch gets the full
            // retry budget.
            startCount = 0;
            isFetchingSerialNumber = true;
            batterySettingReducer.fetchSerialNumber(callback);
        }
    }

    public void fetchBatteryRange() {
        batterySettingReducer.fetchBatteryRange();
    }

    public void disconnectDevice(){
        // Only asks the reducer to reinitialise its data; no UI and no local retry state is
        // touched.
        batterySettingReducer.initData();
    }

}
