/*
 * Presenter-side request object for gimbal settings. It calls GimbalSettingReducer to read or
 * write the gimbal work mode, pitch speed and pitch-up limit, and to start calibration. Confirmed
 * values are stored in the shared AircraftSettingState and pushed to the first GimbalSettingUi
 * found in the shared UI set. Fetches show any cached value at once, then refresh it from the
 * reducer's callback. ApplicationState supplies drone type, fly mode and connection status, and
 * receives the pitch angle range; work modes reach the UI as the integer codes 0, 1 and 2.
 */
package com.ixteto.modelblib.lib.presenter.setting.gimbal;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.FailedCallback;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.setting.GimbalSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

import java.util.Set;

public class GimbalSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {

    private final GimbalSettingReducer gimbalSettingReducer;
    private final AircraftSettingState aircraftSettingState;
    private final Set<AircraftSettingPresenter.AircraftSettingUi> uis;
    private ApplicationState applicationState;

    /**
     * Bound to the main looper, so delayed work-mode retries run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Retry count shared by both retry paths of the work-mode callback. The post-increment check
     * lets counts 0 through 14 retry, so together the paths retry at most 15 times while this
     * field is not reset.
     */
    int gimbalModeRetryTime = 0;

    /**
     * Shared callback for every work-mode fetch. A known mode is cached and shown, UNKNOWN
     * schedules another fetch after 2000 ms, and a failure fetches again at once.
     */
    CallbackWithOneParam<GimbalWorkMode> gimbalWorkModeCallbackWithOneParam = new CallbackWithOneParam<GimbalWorkMode>() {
        @Override
        public void onSuccess(GimbalWorkMode gimbalWorkMode) {
            if (gimbalWorkMode != GimbalWorkMode.UNKNOWN) {
                aircraftSettingState.setGimbalWorkMode(gimbalWorkMode);
                GimbalSettingUi ui = findUi();
                if (ui != null) {
                    showGimbalWorkMode(ui, gimbalWorkMode);
                }
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gimbalModeRetryTime++ < 15) {
                            fetchGimbalWorkMode();
                        }
                    }
                }, 2000);
            }
        }

        @Override
        public void onFailure(IxtetoError ixtetoError) {
            // A failed read retries with no delay, unlike the UNKNOWN path.
            if (gimbalModeRetryTime++ < 15) {
                fetchGimbalWorkMode();
            }
        }
    };

    /**
     * Keeps the caller's set by reference, so UIs the caller adds or removes later are seen by
     * findUi.
     */
    public GimbalSettingRequest(AircraftSettingState aircraftSettingState, ApplicationState applicationState, Set<AircraftSettingPresenter.AircraftSettingUi> uis, GimbalSettingReducer gimbalSettingReducer) {
        this.aircraftSettingState = aircraftSettingState;
        this.applicationState = applicationState;
        this.uis = uis;
        this.gimbalSettingReducer = gimbalSettingReducer;
    }

    /**
     * Shows the cached mode first, where null displays as 0, then requests the live mode through
     * the shared callback. With no GimbalSettingUi registered it returns before fetching, which
     * also ends any retry chain.
     */
    public void fetchGimbalWorkMode() {
        GimbalSettingUi ui = findUi();
        if (ui == null) {
            return;
        }
        GimbalWorkMode state = aircraftSettingState.getGimbalWorkMode();
        if (state != null) {
            showGimbalWorkMode(ui, state);
            gimbalSettingReducer.fetchGimbalWorkModel(gimbalWorkModeCallbackWithOneParam);
        } else {
            showGimbalWorkMode(ui, state);
            gimbalSettingReducer.fetchGimbalWorkModel(gimbalWorkModeCallbackWithOneParam);
        }
    }

    /**
     * Takes the UI codes: 1 selects STABILIZED and 2 selects FPV, and any other value sends
     * nothing. State and UI change only after the reducer reports success; on failure both stay as
     * they were.
     */
    public void setGimbalWorkMode(int value) {
        switch (value) {
            case 1:
                gimbalSettingReducer.setGimbalWorkMode(GimbalWorkMode.STABILIZED, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        aircraftSettingState.setGimbalWorkMode(GimbalWorkMode.STABILIZED);
                        GimbalSettingUi ui = findUi();
                        if (ui != null) {
                            showGimbalWorkMode(ui, aircraftSettingState.getGimbalWorkMode());
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });
                break;
            case 2:
                gimbalSettingReducer.setGimbalWorkMode(GimbalWorkMode.FPV, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        aircraftSettingState.setGimbalWorkMode(GimbalWorkMode.FPV);
                        GimbalSettingUi ui = findUi();
                        if (ui != null) {
                            showGimbalWorkMode(ui, aircraftSettingState.getGimbalWorkMode());
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });
                break;
        }
    }

    /**
     * Maps a mode to its UI code: null and UNKNOWN give 0, STABILIZED gives 1 and FPV gives 2. Any
     * other enum value leaves the UI untouched.
     */
    private void showGimbalWorkMode(GimbalSettingUi ui, GimbalWorkMode state) {
        if (state == null) {
            ui.showGimbalWorkModeUi(0);
            return;
        }
        switch (state) {
            case UNKNOWN:
                ui.showGimbalWorkModeUi(0);
                break;
            case STABILIZED:
                ui.showGimbalWorkModeUi(1);
                break;
            case FPV:
                ui.showGimbalWorkModeUi(2);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first GimbalSettingUi in the set's iteration order, or null when none is
     * registered, so every caller checks for null.
     */
    private synchronized GimbalSettingUi findUi() {
        for (AircraftSettingPresenter.AircraftSettingUi ui : uis) {
            if (ui instanceof GimbalSettingUi) {
                return (GimbalSettingUi) ui;
            }
        }
        return null;
    }

    /**
     * Only a successful write updates the cached speed and persists it to the setting_config store
     * as a string, for example 50 stored as "50". The UI is not refreshed here, and a failure
     * changes nothing.
     */
    public void setGimbalPitchSpeed(final int gimbalPitchSpeed) {
        gimbalSettingReducer.setGimbalPitchSpeed(gimbalPitchSpeed, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                aircraftSettingState.setGimbalPitchSpeed(gimbalPitchSpeed);
                SharedPreferencesStore.saveString("setting_config", "sp_last_exp_value", gimbalPitchSpeed + "");
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    /**
     * Displays any cached speed at once, then fetches the live value. The fetched value is cached
     * and persisted, and it is shown only if the reducer returned a non-null value and a UI is
     * registered.
     */
    public void fetchGimbalPitchSpeed() {
        if (aircraftSettingState.getGimbalPitchSpeed() != null) {
            GimbalSettingUi ui = findUi();
            if (ui != null) {
                ui.showGimbalPitchSpeed(aircraftSettingState.getGimbalPitchSpeed());
            }
        }
        gimbalSettingReducer.fetchGimbalPitchSpeed(new CallbackWithOneParam<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                aircraftSettingState.setGimbalPitchSpeed(integer);
                SharedPreferencesStore.saveString("setting_config", "sp_last_exp_value", integer + "");
                if (aircraftSettingState.getGimbalPitchSpeed() != null) {
                    GimbalSettingUi ui = findUi();
                    if (ui != null) {
                        ui.showGimbalPitchSpeed(aircraftSettingState.getGimbalPitchSpeed());
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * The calibration outcome reaches only the caller's FailedCallback; no state held here
     * changes.
     */
    public void gimbalCalibrate(FailedCallback failedCallback) {
        gimbalSettingReducer.gimbalCalibrate(failedCallback);
    }

    public DroneType getDroneType() {
        return applicationState.getDroneType();
    }

    public FlyMode getFlyMode() {
        return applicationState.getFlyMode();
    }

    /**
     * Sends the switch without a callback, so neither the UI nor the angle range changes here;
     * fetchGimbalPitchUpLimit does that.
     */
    public void setGimbalPitchUpLimit(boolean isOpen) {
        gimbalSettingReducer.setGimbalPitchUpLimit(isOpen);
    }

    /**
     * On success, and only for EVO_2 products, sets the application's pitch range: enabled gives
     * -30 to 90 and disabled gives 0 to 90, while other products keep their range. The UI switch
     * is then updated; a failure is only logged.
     */
    public void fetchGimbalPitchUpLimit() {
        gimbalSettingReducer.fetchGimbalPitchUpLimit(new CallbackWithOneParam<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                IxtetoLog.debug_i("GimbalPitchLimit", "fetchGimbalPitchUpLimit onSuccess， aBoolean = " + aBoolean);
                //修改云台俯仰角范围
                if (applicationState.getProductType() == IxtetoProductType.EVO_2) {
                    if (aBoolean) {
                        applicationState.setGimbalAngleRange(new int[]{-30, 90});
                    } else {
                        applicationState.setGimbalAngleRange(new int[]{0, 90});
                    }
                }
                GimbalSettingUi ui = findUi();
                if (ui != null) {
                    ui.setGimbalPitchUpLimit(aBoolean);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i("GimbalPitchLimit", "fetchGimbalPitchUpLimit error: " + ixtetoError.getDescription());
            }
        });
    }

    /**
     * Connected means the product type is known, so both null and UNKNOWN return false.
     */
    public boolean isDroneConnect() {
        return applicationState.getProductType() != null && applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

}
