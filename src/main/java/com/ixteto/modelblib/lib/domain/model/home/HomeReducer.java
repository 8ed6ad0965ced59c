/*
 * Drives the home screen for a connected aircraft by reading values from the product and
 * forwarding results to the home status UI. init picks the model-specific flight controller and
 * battery, then starts six asynchronous reads whose onNext handlers store flight and battery
 * limits in ApplicationState. A heartbeat listener, throttled to one check per five seconds,
 * reports the firmware activation state and starts firmware update checks; stopWelcomeVideo
 * removes that listener. Serial numbers feed a cloud activation-status check and a bind-status
 * query. Each asynchronous step is an IOUiRunnable whose generateObservable supplies the source
 * and whose onNext and onError handle the outcome.
 */
package com.ixteto.modelblib.lib.domain.model.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.interfaces.IHeartBeatListener;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.HeartBeatInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerLanguage;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoHomePresenter.IxtetoHomeStatusUI;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoHomePresenter.IxtetoHomeUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.HomeState;
import com.ixteto.modelblib.util.LanguageUtils;
import com.ixteto.sdk.battery.rx.RxIxtetoBattery;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Home-screen reducer. init binds it to one product and copies flight and battery limits into
 * ApplicationState. Every UI event goes only to the first IxtetoHomeStatusUI found in the UI set,
 * which is kept as given, not copied.
 */
public class HomeReducer implements RecyclableReducer<BaseProduct> {
    /**
     * Held by reference, so UIs the caller adds or removes later are seen here; each forward loop
     * stops at the first IxtetoHomeStatusUI in iteration order.
     */
    private final Set<IxtetoHomeUi> mUnmodifiableUis;
    private final HomeState mHomeState;
    private final HomeDataSource mHomeDataSource;
    private static final String TAG = "HomeReducer_TAG";
    private BaseProduct baseProduct;
    private RxIxtetoFlyController rxFlyController;
    private RxIxtetoBattery rxBattery;
    private IxtetoRemoteController mIxtetoRemoteController;
    private ApplicationState applicationState;
    /**
     * Bound to the main looper so queryBindStatus can post its UI call onto the main thread from
     * the community callback.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays true until a heartbeat shows the firmware is not in the FIRMWARE_NOT_ACTIVATE state,
     * or until a cloud failure message contains ACTIVE_ERROR; it picks which heartbeat branch
     * runs.
     */
    private boolean firstGetActiveStatus = true;
    /**
     * Set only for EVO_2 products; for every other type it stays null, so getAirCraftSn and
     * setFirmwareActive return at once.
     */
    private RxEvo2FlyController rxActive = null;
    /**
     * Matched as a substring of the cloud failure message in checkActiveStatus.
     */
    private static final String ACTIVE_ERROR = "active error";
    /**
     * Time in milliseconds of the last heartbeat that was handled; starting at 0 lets the first
     * heartbeat through.
     */
    private long lastHeartBeatTime = 0;
    /**
     * Both retry counters are fields rather than locals, so they carry across the recursive
     * retries and are reset on success or after the third retry.
     */
    int getSnRetryCount = 0;
    int setFirmwareActiveRetryCount = 0;

    /**
     * Stores the UI set and state objects without copying and creates its own HomeDataSource; init
     * must run before the product-dependent methods.
     */
    public HomeReducer(HomeState homeState, Set<IxtetoHomeUi> uiSet, ApplicationState applicationState) {
        mUnmodifiableUis = uiSet;
        mHomeState = homeState;
        mHomeDataSource = new HomeDataSource();
        this.applicationState = applicationState;
    }

    @Override
    public void init(BaseProduct product) {
        this.baseProduct = product;
        switch (baseProduct.getType()) {
            case EVO_2:
                this.rxFlyController = ((Evo2Aircraft) baseProduct).getFlyController().toRx();
                this.rxBattery = ((Evo2Aircraft) baseProduct).getBattery().toRx();
                // Casts the product's flight-controller wrapper to the EVO 2 type that offers the
                // serial-number and activation calls.
                this.rxActive = (RxEvo2FlyController) product.getFlyController().toRx();
                break;
            case EVO:
                this.rxFlyController = ((EvoAircraft) baseProduct).getFlyController().toRx();
                this.rxBattery = ((EvoAircraft) baseProduct).getBattery().toRx();
                break;
            case X_STAR:
                this.rxFlyController = ((XStarAircraft) baseProduct).getFlyController().toRx();
                this.rxBattery = ((XStarAircraft) baseProduct).getBattery().toRx();
                break;
            case PREMIUM:
                this.rxFlyController = ((XStarPremiumAircraft) baseProduct).getFlyController().toRx();
                this.rxBattery = ((XStarPremiumAircraft) baseProduct).getBattery().toRx();
                break;
            case UNKNOWN:
                rxFlyController = null;
                break;
        }

        // May be null; setLanguage checks for that before using it.
        mIxtetoRemoteController = baseProduct.getRemoteController();

        // Each read is only started here and writes its value into applicationState from its own
        // onNext, so a failed read leaves the earlier value in place.
        getMaxFlyHeight();
        getBeginnerModeEnable();
        getLowBatteryPercent();
        getSeriousLowBatteryPercent();
        getMaxFlightRadius();
        getMaxFlightHorizontalSpeed();
    }


    /**
     * Allows up to three attempts: setLanguage(3) fails into 2, then 1, and the call with 0 sends
     * nothing.
     */
    public void setRemoteLanguage() {
        setLanguage(3);
    }

    /**
     * Picks CHINESE for any locale whose language is "zh", whatever its region, and ENGLISH for
     * every other language, for example "fr".
     */
    private void setLanguage(final int count) {
        if (count > 0 && null != mIxtetoRemoteController) {
            mIxtetoRemoteController.setLanguage(
                    TextUtils.equals(LanguageUtils.getCurrentLocale().getLanguage(), "zh") ? RemoteControllerLanguage.CHINESE : RemoteControllerLanguage.ENGLISH,
                    new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            setLanguage(count - 1);
                        }
                    }
            );
        }
    }

    /**
     * Passes true to the status UI when the heartbeat's ARM error code equals
     * FIRMWARE_NOT_ACTIVATE, and false for any other code.
     */
    private void setHomeUiActiveStatus(HeartBeatInfo beatInfo) {
        for (IxtetoHomeUi ui : mUnmodifiableUis) {
            if (ui instanceof IxtetoHomeStatusUI) {
                ((IxtetoHomeStatusUI) ui).getActiveStatus(beatInfo.getArmErrorCode() == ARMWarning.FIRMWARE_NOT_ACTIVATE);
                break;
            }
        }
    }

    public void getAircraftFirmwareActiveState() {
        // The listener is registered under TAG, which is the key stopWelcomeVideo uses to remove
        // it.
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(TAG, new IHeartBeatListener() {
            @Override
            public void onHeartBeatStatus(HeartBeatStatus heartBeatStatus, HeartBeatInfo heartBeatInfo) {
                // Heartbeats are ignored while the application state has no known product type, so
                // nothing is throttled or forwarded.
                if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                    IxtetoLog.i(TAG, "未知设备类型，无法激活！！！");
                    return;
                }
                // Throttle: with heartbeats once a second starting at t=0, the one at 0 s is
                // handled; the one at 5 s differs by exactly 5000 ms, which is not greater, so the
                // next handled is at 6 s.
                if (System.currentTimeMillis() - lastHeartBeatTime > 5000L) {
                    lastHeartBeatTime = System.currentTimeMillis();
                    setHomeUiActiveStatus(heartBeatInfo);
                    // Both branches start an update check when the firmware is activated. Before
                    // the first activated heartbeat, not-activated beats only refresh the UI;
                    // after it, they also log.
                    if (firstGetActiveStatus) {
                        if (heartBeatInfo.getArmErrorCode() != ARMWarning.FIRMWARE_NOT_ACTIVATE) {
                            homeCheckUpdate();
                            firstGetActiveStatus = false;
                        }
                    } else {
                        if (heartBeatInfo.getArmErrorCode() != ARMWarning.FIRMWARE_NOT_ACTIVATE) {
                            homeCheckUpdate();
                        } else {
                            IxtetoLog.i(TAG, "设备未激活，无法查询固件更新");
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes one attempt plus up to three retries: the counter goes 0 to 1, 2, 3 on failures, and
     * the fourth failure resets it to 0 and gives up.
     */
    public void getAirCraftSn() {
        IxtetoLog.d("Active_log", "getAirCraftSn==================");
        if (rxActive == null)
            return;
        IxtetoLog.d("Active_log", "getAirCraftSn==================rxAutelFlyController");
        new IOUiRunnable<String>() {
            @Override
            protected Observable<String> generateObservable() {
                return rxActive.getSerialNumber();
            }

            @Override
            public void onNext(String data) {
                super.onNext(data);
                IxtetoLog.d("Active_log", "sn:" + data);
                getSnRetryCount = 0;
                // A successful read resets the shared counter so later calls get a full set of
                // retries, then passes the serial number on for the cloud check.
                checkActiveStatus(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getSnRetryCount < 3) {
                    getSnRetryCount++;
                    getAirCraftSn();
                } else {
                    getSnRetryCount = 0;
                }
            }
        }.execute();
    }

    /**
     * Skips null or empty serial numbers. Cloud success opens the activation UI. A failure does
     * the same only when its message contains ACTIVE_ERROR; other failures change nothing.
     */
    private void checkActiveStatus(String sn) {
        if (!TextUtils.isEmpty(sn)) {
            IxtetoCommunityManager.instance().doGetActiveStatus(sn, new IxtetoCommunityRequest.IGetActiveStateListener() {

                @Override
                public void onSuccess() {
                    toActiveUI();
                }

                @Override
                public void onFailure(String msg) {
                    if (msg.contains(ACTIVE_ERROR)) {
                        // Clearing the flag here puts later not-activated heartbeats on the
                        // logging branch.
                        firstGetActiveStatus = false;
                        toActiveUI();
                    }
                }
            });
        }
    }

    /**
     * Writes activation state 1 to the aircraft, with the same four-attempt retry pattern and
     * shared counter as getAirCraftSn.
     */
    private void setFirmwareActive() {
        if (rxActive == null)
            return;
        IxtetoLog.d("Active_log", "setFirmwareActive==================");
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxActive.setActivateState(1);
            }

            @Override
            public void onNext(Boolean data) {
                // Resets the counter for whatever Boolean arrives, true or false.
                super.onNext(data);
                IxtetoLog.d("Active_log", "setFirmwareActive 静默激活成功");
                setFirmwareActiveRetryCount = 0;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (setFirmwareActiveRetryCount < 3) {
                    setFirmwareActiveRetryCount++;
                    setFirmwareActive();
                } else {
                    setFirmwareActiveRetryCount = 0;
                }
            }
        }.execute();
    }

    /**
     * Like the other forwarders, reaches only the first IxtetoHomeStatusUI and does nothing when
     * the set has none.
     */
    private void showNoNetwork() {
        for (IxtetoHomeUi ui : mUnmodifiableUis) {
            if (ui instanceof IxtetoHomeStatusUI) {
                ((IxtetoHomeStatusUI) ui).showNoNetwork();
                break;
            }
        }
    }

    private void homeCheckUpdate() {
        for (IxtetoHomeUi ui : mUnmodifiableUis) {
            if (ui instanceof IxtetoHomeStatusUI) {
                ((IxtetoHomeStatusUI) ui).checkFirmwareUpdate();
                break;
            }
        }
    }

    private void toActiveUI() {
        for (IxtetoHomeUi ui : mUnmodifiableUis) {
            if (ui instanceof IxtetoHomeStatusUI) {
                ((IxtetoHomeStatusUI) ui).toActiveUI();
                break;
            }
        }
    }

    /**
     * checkVideoValidate emits a pair of strings that are passed on unchanged as the first and
     * second arguments of welcomeVideoStarted.
     */
    public void startWelcomeVideo() {
        new IOUiRunnable<Pair<String, String>>() {
            @Override
            protected Observable<Pair<String, String>> generateObservable() {
                return mHomeDataSource.checkVideoValidate();
            }

            @Override
            public void onNext(Pair<String, String> videoPath) {
                // The flag is set before the UI call so stopWelcomeVideo knows there is a video to
                // stop; an error clears it.
                mHomeState.setVideoStarted(true);

                for (IxtetoHomeUi ui : mUnmodifiableUis) {
                    if (ui instanceof IxtetoHomeStatusUI) {
                        ((IxtetoHomeStatusUI) ui).welcomeVideoStarted(videoPath.first, videoPath.second);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mHomeState.setVideoStarted(false);
            }
        }.execute();
    }

    /**
     * Forwards the download info and the bind-check flag unchanged to the status UI.
     */
    public void getUpgradeInfo(DownloadBeanInfo response, boolean checkProuductBind) {
        for (IxtetoHomeUi ui : mUnmodifiableUis) {
            if (ui instanceof IxtetoHomeStatusUI) {
                ((IxtetoHomeStatusUI) ui).getUpgradeInfo(response, checkProuductBind);
                break;
            }
        }
    }

    public void stopWelcomeVideo() {
        // The heartbeat listener is removed whether or not a video was started.
        AircraftHeatBeatManager2.getInstance().removeIIxtetoHeartBeatListener(TAG);

        // The player profiling call and the UI stop run only when startWelcomeVideo reported
        // success; the started flag is not reset here.
        if (mHomeState.isVideoStarted()) {
            IjkMediaPlayer.native_profileEnd();

            for (IxtetoHomeUi ui : mUnmodifiableUis) {
                if (ui instanceof IxtetoHomeStatusUI) {
                    ((IxtetoHomeStatusUI) ui).welcomeVideoStopped();
                    break;
                }
            }
        }
    }

    public void fetchProductSn(CallbackWithOneParam<String> callback) {
        // Requires init to have set a flight controller and a known product type; otherwise it
        // returns without calling the callback at all.
        if (rxFlyController != null && applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
            new IOUiRunnable<String>() {
                @Override
                protected Observable<String> generateObservable() {
                    return rxFlyController.getSerialNumber();
                }

                @Override
                public void onNext(String data) {
                    super.onNext(data);
                    callback.onSuccess(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Any read error reaches the caller as COMMON_UNKNOWN, not as the original
                    // throwable.
                    callback.onFailure(IxtetoError.COMMON_UNKNOWN);
                }
            }.execute(3);
        }
    }

    public void queryBindStatus(final String serialNumber) {
        IxtetoLog.debug_i(TAG, "query bind status : " + serialNumber);
        IxtetoCommunityManager.instance().queryProductBindStatusByProductSn(serialNumber, new IxtetoCommunityRequest.IIxtetoCommunityQuerySNStatusListener() {
            @Override
            public void onSuccess(final int status, final String ixtetoId) {
                IxtetoLog.debug_i(TAG, "HomeReducer queryProductBindStatusByProductSn onSuccess: status : " + status + ", ixtetoId:" + ixtetoId);
                // The bind status is stored for every successful reply, but only status 0 notifies
                // the UI.
                applicationState.setBindStatus(status);
                if (status == 0) {
                    for (final IxtetoHomeUi ui : mUnmodifiableUis) {
                        if (ui instanceof IxtetoHomeStatusUI) {
                            // Posted through mHandler so notifyProductNotActivate runs on the main
                            // thread; the status, ID and queried serial number are captured as
                            // finals for the runnable.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((IxtetoHomeStatusUI) ui).notifyProductNotActivate(status, ixtetoId, serialNumber);
                                }
                            });
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(IxtetoErrorReson errorReason) {
                // Failures are only logged; bind status in applicationState keeps its earlier
                // value.
                IxtetoLog.debug_i(TAG, "HomeReducer queryProductBindStatusByProductSn onFailure: " + errorReason.toString());
            }
        });
    }

    //停止任务
    public void stopMission(final int type, final CallbackWithNoParam callbackWithNoParam) {
        // Fails at once with COMMON_DISCONNECTED when init has not run or the product type is
        // UNKNOWN, without sending a command.
        if (baseProduct == null || baseProduct.getType() == IxtetoProductType.UNKNOWN) {
            callbackWithNoParam.onFailure(IxtetoError.COMMON_DISCONNECTED);
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Only EVO and EVO 2 aircraft get a cancel-mission command, using the type passed
                // by the caller.
                if (baseProduct instanceof EvoAircraft) {
                    IxtetoLog.debug_i("HomeReducer", "stopMission sendCmd");
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().cancelMission(type);
                } else if(baseProduct instanceof Evo2Aircraft) {
                    IxtetoLog.debug_i("HomeReducer", "stopMission sendCmd");
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().cancelMission(type);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Any emitted Boolean counts as success for the caller; errors are reported as
                // COMMON_TIMEOUT.
                callbackWithNoParam.onSuccess();
                IxtetoLog.debug_i("HomeReducer", "stopMission onNext aBoolean: " + aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i("HomeReducer", "stopMission onError: " + e.getMessage());
            }
        }.execute();

    }
    /**
     * Reads the flight controller's maximum height into applicationState; returns early when init
     * set no flight controller.
     */
    private void getMaxFlyHeight() {
        if (rxFlyController == null)
            return;
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxFlyController.getMaxHeight();
            }

            @Override
            public void onNext(Float data) {
                super.onNext(data);
                applicationState.setMaxFlyHeight(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Stores whether beginner mode is enabled; skipped when there is no flight controller.
     */
    private void getBeginnerModeEnable() {
        if (rxFlyController == null)
            return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxFlyController.isBeginnerModeEnable();
            }

            @Override
            public void onNext(Boolean data) {
                super.onNext(data);
                applicationState.setBeginnerModeEnable(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Reads the low-battery warning threshold; errors are swallowed without calling super, so the
     * stored value stays as before.
     */
    private void getLowBatteryPercent() {
        if (rxBattery == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxBattery.getLowBatteryNotifyThreshold();
            }

            @Override
            public void onNext(Float data) {
                super.onNext(data);
                applicationState.setLowBatteryPercent(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }.execute();
    }

    /**
     * Reads the critical-battery threshold into the serious-low percentage, with errors swallowed
     * like the low-battery read.
     */
    private void getSeriousLowBatteryPercent() {
        if (rxBattery == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxBattery.getCriticalBatteryNotifyThreshold();
            }

            @Override
            public void onNext(Float data) {
                super.onNext(data);
                applicationState.setSeriousLowBatteryPercent(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        }.execute();
    }

    /**
     * The controller's maximum range is stored as the maximum fly distance in applicationState.
     */
    private void getMaxFlightRadius() {
        if (rxFlyController == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxFlyController.getMaxRange();
            }

            @Override
            public void onNext(Float data) {
                super.onNext(data);
                applicationState.setMaxFlyDistance(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Stores the maximum horizontal speed; like the other flight-controller reads, it is skipped
     * when rxFlyController is null.
     */
    private void getMaxFlightHorizontalSpeed() {
        if (rxFlyController == null) {
            return;
        }
        new IOUiRunnable<Float>() {
            @Override
            protected Observable<Float> generateObservable() {
                return rxFlyController.getMaxHorizontalSpeed();
            }

            @Override
            public void onNext(Float data) {
                super.onNext(data);
                applicationState.setMaxHorSpeed(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Releases nothing; the heartbeat listener is removed only by stopWelcomeVideo.
     */
    @Override
    public void destroy() {
    }

    /**
     * Forwards the app version info to the first status UI so it can offer the app upgrade.
     */
    public void showAppUpgrade(AppVerBeanInfo appVerBeanInfo) {
        for (IxtetoHomeUi ui : mUnmodifiableUis) {
            if (ui instanceof IxtetoHomeStatusUI) {
                ((IxtetoHomeStatusUI) ui).showAppUpgrade(appVerBeanInfo);
                break;
            }
        }
    }
}
