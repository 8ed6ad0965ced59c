/*
 * Runs a drone activation sequence through a chain of callbacks: getAirCraftSn reads the serial
 * number, checkActiveStatus asks the community server about it, and either goes straight to
 * setFirmwareActive or first reads the IMU board id and registers the aircraft with
 * setAircraftActive. Every step that talks to the flight controller does nothing until initProduct
 * has stored an EVO_2 controller. Each step keeps its own retry counter in a shared instance
 * field, allows three extra attempts, and resets the counter on success or after giving up.
 * Results reach the UI as toasts or activeSuccess calls on the first registered ActiveUI.
 */
package com.ixteto.modelblib.lib.domain.model.active;

import android.text.TextUtils;
import android.util.Log;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.active.ActivePresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

public class ActiveReducer {

    /**
     * Marker searched for inside the server's failure text; only a failure containing it starts
     * the registration path.
     */
    public static final String ACTIVE_ERROR = "active error";
    private ApplicationState applicationState;
    /**
     * Shared set of UI listeners; only its first element, in the set's iteration order, is ever
     * notified.
     */
    private Set<ActivePresenter.ActiveUI> mUis;

    public ActiveReducer(ApplicationState applicationState, Set<ActivePresenter.ActiveUI> activeUIS) {
        this.mUis = activeUIS;
        this.applicationState = applicationState;
    }

    /**
     * Stays null for any product type other than EVO_2, which makes the public entry points
     * silently skip their work.
     */
    private RxEvo2FlyController rxIxtetoFlyController;

    public void initProduct(BaseProduct product) {
        switch (product.getType()) {
            case EVO_2:
                rxIxtetoFlyController = (RxEvo2FlyController) product.getFlyController().toRx();
                break;
        }
    }

    /**
     * Resolves the first UI inside the UI-thread runnable, so a UI added or removed before the
     * post runs is taken into account.
     */
    private void showToast(final String content) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(() -> {
                    ActivePresenter.ActiveUI ui = getUis();
                    if (ui != null) {
                        ui.showToast(content);
                    }
                });
            }
        });
    }

    /**
     * Returns the first listener in iteration order, or null when the set is empty; callers
     * null-check before use.
     */
    private ActivePresenter.ActiveUI getUis() {
        for (ActivePresenter.ActiveUI mUi : mUis) {
            return mUi;
        }
        return null;
    }

    /**
     * Counts extra server registration attempts; with the limit of 3 the server is tried at most
     * four times per round.
     */
    int setAircraftActiveRetryCount = 0;

    private void setAircraftActive(final String sn, final String fImuid, final String country) {
        // Converts the decimal IMU id to lowercase hex before sending it, for example "255"
        // becomes "ff"; a non-numeric id throws NumberFormatException here.
        final String setImuid = Long.toHexString(Long.parseLong(fImuid));
        IxtetoLog.d("Active_log", "setAircraftActive ImuId ===: " + setImuid);

        IxtetoCommunityManager.instance().doActiveAircraft(sn, setImuid, country, new IxtetoCommunityRequest.IGetActiveStateListener() {
            @Override
            public void onFailure(String result) {
                if (setAircraftActiveRetryCount < 3) {
                    setAircraftActiveRetryCount++;
                    setAircraftActive(sn, fImuid, country);
                } else {
                    // Resets before reporting so that a later activation round starts again from
                    // zero retries.
                    setAircraftActiveRetryCount = 0;
                    showToast(ResourcesUtils.getString(R.string.active_server_update_error));
                    ThreadUtils.runOnUiThread(() -> {
                        ActivePresenter.ActiveUI ui = getUis();
                        if (ui != null) {
                            ui.activeSuccess(false);
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                // Registration on the server is followed by writing the activation flag to the
                // aircraft firmware.
                setFirmwareActive();
            }
        });
    }

    int setFirmwareActiveRetryCount = 0;

    private void setFirmwareActive() {
        if (rxIxtetoFlyController != null) {
            IxtetoLog.d("Active_log", "setFirmwareActive==================");
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    // Value 1 is the activation state written to the flight controller.
                    int a = 1;
                    return rxIxtetoFlyController.setActivateState(a);
                }

                @Override
                public void onNext(Boolean imuID) {
                    super.onNext(imuID);
                    IxtetoLog.d("Active_log", "imuID " + imuID);
                    // Reports success whenever a value arrives, without looking at the Boolean it
                    // carries.
                    ThreadUtils.runOnUiThread(() -> {
                        ActivePresenter.ActiveUI ui = getUis();
                        if (ui != null) {
                            ui.activeSuccess(true);
                        }
                    });
                    setFirmwareActiveRetryCount = 0;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (setFirmwareActiveRetryCount < 3) {
                        setFirmwareActiveRetryCount++;
                        setFirmwareActive();
                    } else {
                        // After the last retry only a toast is shown; activeSuccess is not called
                        // on this path.
                        setFirmwareActiveRetryCount = 0;
                        showToast(ResourcesUtils.getString(R.string.active_firmware_failed));
                    }
                }

            }.execute();
        }
    }

    int getSnRetryCount = 0;

    /**
     * Entry point of the sequence; a successful serial read continues into checkActiveStatus with
     * the same country.
     */
    public void getAirCraftSn(final String country) {
        if (rxIxtetoFlyController != null) {
            new IOUiRunnable<String>() {

                @Override
                protected Observable<String> generateObservable() {
                    return rxIxtetoFlyController.getSerialNumber();
                }

                @Override
                public void onNext(String aircraftModelID) {
                    super.onNext(aircraftModelID);
                    checkActiveStatus(aircraftModelID, country);
                    getSnRetryCount = 0;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    IxtetoLog.e("Active_log", "getAirCraftSn onError " + e.toString());
                    if (getSnRetryCount < 3) {
                        getSnRetryCount++;
                        getAirCraftSn(country);
                    } else {
                        getSnRetryCount = 0;
                        showToast(ResourcesUtils.getString(R.string.active_get_sn_failed));
                    }
                }

            }.execute();
        }
    }

    /**
     * An empty or null serial ends the sequence silently, with no toast and no UI callback.
     */
    private void checkActiveStatus(final String sn, String country) {
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        IxtetoCommunityManager.instance().doGetActiveStatus(sn, new IxtetoCommunityRequest.IGetActiveStateListener() {
            @Override
            public void onFailure(String result) {
                // Any other failure text is only logged, so the sequence stops there without
                // notifying the UI.
                if (result.contains(ACTIVE_ERROR)) {
                    getAirCraftImuBoardId(sn, country);
                }
                IxtetoLog.d("Active_log", "doGetActiveStatus onFailure " + result);
            }

            @Override
            public void onSuccess() {
                // An aircraft the server already knows skips IMU lookup and registration and only
                // has its firmware flag set.
                setFirmwareActive();
            }
        });
    }

    int getGetImuIDRetryCount = 0;

    public void getAirCraftImuBoardId(String sn, final String country) {
        if (rxIxtetoFlyController != null) {
            IxtetoLog.d("Active_log", "getImuModelID==================");
            new IOUiRunnable<String>() {
                @Override
                public void onNext(String imuId) {
                    super.onNext(imuId);
                    IxtetoLog.d("Active_log", "getImuModelID onnext:" + imuId);
                    // The serial from the status check and the freshly read IMU id together feed
                    // the server registration.
                    setAircraftActive(sn, imuId, country);
                    getGetImuIDRetryCount = 0;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e("Active_log", "getImuModelID onError " + e.toString());
                    if (getGetImuIDRetryCount < 3) {
                        getGetImuIDRetryCount++;
                        getAirCraftImuBoardId(sn, country);
                    } else {
                        getGetImuIDRetryCount = 0;
                        showToast(ResourcesUtils.getString(R.string.active_get_module_id_failed));
                    }
                }

                @Override
                protected Observable<String> generateObservable() {
                    return rxIxtetoFlyController.getImuModelID();
                }
            }.execute();
        }
    }
}
