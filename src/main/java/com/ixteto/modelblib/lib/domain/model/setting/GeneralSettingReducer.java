/*
 * Runs the general-settings actions for a connected aircraft and reports each result to the
 * registered setting UIs. init picks the fly controller, remote controller and DSP from the
 * product by its type. Unless a one-shot recall flag is set, it then pushes the saved parameter
 * unit and the locale's language to the remote controller, retrying on failure. Other methods set
 * the home point, fetch firmware versions, read the remote's serial file, format camera storage
 * and drive the speaker. Deactivation is a chain: reset the activate state, read the serial, read
 * the IMU id, then ask the community service to deactivate; each step retries through its own
 * shared counter field.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerLanguage;
import com.ixteto.common.remotecontroller.RemoteControllerParameterUnit;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.dsp.evo.RxEvoDspImpl;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.general.FirmwareVersionStateManager;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.LanguageUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GeneralSettingReducer implements RecyclableReducer<BaseProduct> {

    private static final String TAG = "GeneralSettingReducer";
    /**
     * Bound to the main looper, so the home-point results posted through it reach the UI on the
     * main thread.
     */
    private final Handler mHandler;
    private final ApplicationState applicationState;
    /**
     * Every notification loop scans this whole set and acts only on members that are
     * GeneralSettingUi; the constructor stores the caller's set itself, so UIs the caller adds to
     * it later are also notified.
     */
    private final Set<AircraftSettingPresenter.AircraftSettingUi> mSettingUis;
    private final FirmwareVersionStateManager stateManager;
    private IxtetoFlyController mFlyController;
    /**
     * Set only for EVO_2 in init, and cleared first on every init, so speaker control works only
     * while an EVO_2 product is the current one.
     */
    private Evo2FlyController modelcFlyController;
    private IxtetoRemoteController mIxtetoRemoteController;
    private RxEvoDspImpl mEvoDsp;
    private BaseProduct baseProduct;
    /**
     * Retry counters for the deactivation chain, one per step. Each starts at 0 and is reset to 0
     * on success or once it reaches 3, so one step runs at most four times: the first try plus
     * three retries.
     */
    int setFirmwareActiveRetryCount = 0;
    int getSnRetryCount = 0;
    int getGetImuIDRetryCount = 0;
    
    /**
     * Set through initCamera; while it is null, startFormatSdcardAndMmc does nothing.
     */
    private IxtetoBaseCamera ixtetoBaseCamera;
    
    public GeneralSettingReducer(ApplicationState applicationState, Set<AircraftSettingPresenter.AircraftSettingUi> settingUis) {

        mHandler = new Handler(Looper.getMainLooper());
        this.applicationState = applicationState;

        mSettingUis = settingUis;

        stateManager = new FirmwareVersionStateManager();
    }

    @Override
    public void init(BaseProduct product) {
        // Kept so that resetFirmwareActiveState can later read this product's fly controller.
        baseProduct = product;
        // Types not listed here keep whatever other controllers an earlier init stored. Only
        // EVO_2 sets modelcFlyController, which is cleared first.
        modelcFlyController = null;
        // Each cast assumes that the reported type matches the concrete product class.
        switch (product.getType()) {
            case X_STAR:
                XStarAircraft xStarAircraft = (XStarAircraft) product;
                mFlyController = xStarAircraft.getFlyController();
                mIxtetoRemoteController = xStarAircraft.getRemoteController();
                break;
            case PREMIUM:
                XStarPremiumAircraft xStarPremiumAircraft = (XStarPremiumAircraft) product;
                mFlyController = xStarPremiumAircraft.getFlyController();
                break;
            case EVO:
                EvoAircraft evoAircraft = (EvoAircraft) product;
                mFlyController = evoAircraft.getFlyController();
                mEvoDsp = (RxEvoDspImpl) evoAircraft.getDsp().toRx();
                break;
            case EVO_2:
                Evo2Aircraft evo2Aircraft = (Evo2Aircraft) product;
                mFlyController = evo2Aircraft.getFlyController();
                mEvoDsp = (RxEvoDspImpl) evo2Aircraft.getDsp().toRx();
                // For EVO_2 the same fly controller is also kept under its Evo2FlyController type,
                // which doSpeakerCtrl needs.
                modelcFlyController = (Evo2FlyController) mFlyController;
                break;
            default:
                break;
        }

        // Runs for every type after the switch, so it replaces the X_STAR assignment above. The
        // remote controller always comes from the base product.
        mIxtetoRemoteController = product.getRemoteController();

        // The flag is consumed here: one init with it set skips the unit and language pushes, and
        // the next init runs them again.
        if (PresenterManager.instance().justRecall) {
            PresenterManager.instance().justRecall = false;
            return;
        }
        // Stored value 2 selects IMPERIAL and 1 selects METRIC. Any other value, including the
        // default 0 when nothing is saved, selects METRIC_KM_H.
        int parameterUnitKi = SharedPreferencesStore.getInt("setting_config", "sp_setting_param_unit_en", 0);
        if (parameterUnitKi == 2) {
            setRCParameterUnit(RemoteControllerParameterUnit.IMPERIAL);
        } else if (parameterUnitKi == 1) {
            setRCParameterUnit(RemoteControllerParameterUnit.METRIC);
        } else {
            setRCParameterUnit(RemoteControllerParameterUnit.METRIC_KM_H);
        }
        // Three attempts; the language is picked from the current locale inside setLanguage.
        setLanguage(3);
    }

    @Override
    public void destroy() {
    }

    /**
     * Allows three attempts in total: the first call plus up to two retries after failures.
     */
    public void setRCParameterUnit(RemoteControllerParameterUnit unit) {
        setRCParameterUnitRetry(unit, 3);
    }
    /**
     * Counts down through the failure callback. Example with count 3: fail, 2, fail, 1, fail, 0,
     * stop. A success does nothing further. The controller field is read again on each attempt, so
     * a retry uses whatever controller is current at that moment. A null controller ends the
     * attempts quietly.
     */
    private void setRCParameterUnitRetry(RemoteControllerParameterUnit unit, int count){
        if(count > 0 && mIxtetoRemoteController != null){
            mIxtetoRemoteController.setParameterUnit(unit, new CallbackWithNoParam() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    setRCParameterUnitRetry(unit,count - 1);
                }
            });
        }
    }

    /**
     * Sends CHINESE when the locale's language code is "zh" and ENGLISH for anything else, with
     * the same countdown retry as the parameter unit.
     */
    private void setLanguage(int count){
        if(count > 0 && mIxtetoRemoteController != null){
            mIxtetoRemoteController.setLanguage(TextUtils.equals(LanguageUtils.getCurrentLocale().getLanguage(), "zh") ?
                            RemoteControllerLanguage.CHINESE : RemoteControllerLanguage.ENGLISH,
                    new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {

                        }
                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            setLanguage(count - 1);
                        }
                    });
        }
    }

    /**
     * Returns on the first GeneralSettingUi found: false in ORBIT or WAYPOINT mode, true in any
     * other mode. When no GeneralSettingUi is registered the answer is true whatever the mode.
     */
    public boolean isShowSetHomePointDialog() {
        for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
            if (settingUi instanceof GeneralSettingUi) {
                return applicationState.getModuleType() == ModuleType.ORBIT || applicationState.getModuleType() == ModuleType.WAYPOINT
                        ? false : true;
            }
        }
        return true;
    }

    /**
     * Silent no-op before init has set a fly controller. Success and failure are both posted to
     * the main thread before the UIs are told.
     */
    public void setAircraftLocationAsHomePoint() {
        if (mFlyController == null) {
            return;
        }
        mFlyController.setAircraftLocationAsHomePoint(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                            if (settingUi instanceof GeneralSettingUi) {
                                ((GeneralSettingUi) settingUi).showSetHomePointSuccess();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                            if (settingUi instanceof GeneralSettingUi) {
                                ((GeneralSettingUi) settingUi).showSetHomePointFail(ixtetoError);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks the phone fix before sending it. With no location the UI is told there is no phone
     * GPS. An accuracy value above 20 (for example 25) is rejected as not accurate, while 20 or
     * less passes. Otherwise the phone's latitude and longitude become the home point.
     */
    public void setMeLocationAsHomePoint() {
        if (mFlyController == null) {
            return;
        }
        if (PhoneGPS.getLocation() == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                        if (settingUi instanceof GeneralSettingUi) {
                            ((GeneralSettingUi) settingUi).showSetHomePointNoPhoneGps();
                        }
                    }
                }
            });
            return;
        }

        if (PhoneGPS.getLocation() != null && PhoneGPS.getLocation().getAccuracy() > 20) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                        if (settingUi instanceof GeneralSettingUi) {
                            ((GeneralSettingUi) settingUi).showSetHomePointPhoneGPSNotAccurate();
                        }
                    }
                }
            });
            return;
        }
        mFlyController.setLocationAsHomePoint(PhoneGPS.getLocation().getLatitude(), PhoneGPS.getLocation().getLongitude(),
                new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                                    if (settingUi instanceof GeneralSettingUi) {
                                        ((GeneralSettingUi) settingUi).showSetHomePointSuccess();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                                    if (settingUi instanceof GeneralSettingUi) {
                                        ((GeneralSettingUi) settingUi).showSetHomePointFail(ixtetoError);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shows disconnected only when all three hold: no known product, a remote that is not
     * LIVE_DECK, and a device that is not advance. A LIVE_DECK or advance device therefore fetches
     * firmware versions even with no aircraft connected.
     */
    public void updateFirmwareVersionInfo() {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN && DeviceTypeManager.getInstance().getRcType() != RcType.LIVE_DECK && !DeviceTypeManager.getInstance().isAdvance()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                        if (settingUi instanceof GeneralSettingUi) {
                            ((GeneralSettingUi) settingUi).showDeviceDisconnect();
                        }
                    }
                }
            });
        } else {
            fetchFirmwareVersionInfo();
        }
    }

    /**
     * Unlike the home-point methods, the results here go to the UIs on the callback's own thread,
     * not through mHandler. Each GeneralSettingUi receives its own new ArrayList built from the
     * returned list.
     */
    private void fetchFirmwareVersionInfo() {
        FirmwareManager.instance().getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {

            @Override
            public void onSuccess(List<FirmwareDeviceInfo.VersionBean> ota) {
                for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                    if (settingUi instanceof GeneralSettingUi) {
                        ((GeneralSettingUi) settingUi).showFirmwareVersionInfo(new ArrayList<>(ota));
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                    if (settingUi instanceof GeneralSettingUi) {
                        ((GeneralSettingUi) settingUi).showFetchVersionFail();
                    }
                }
            }
        });
    }

    /**
     * True for exactly the eleven listed module types and false for every other, including when
     * the module type is null.
     */
    public boolean isIntelligentFlyMode() {
        return applicationState.getModuleType() == ModuleType.ORBIT
                || applicationState.getModuleType() == ModuleType.WAYPOINT
                || applicationState.getModuleType() == ModuleType.DYNAMICTRACK
                || applicationState.getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C
                || applicationState.getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || applicationState.getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || applicationState.getModuleType() == ModuleType.VIEWPOINT
                || applicationState.getModuleType() == ModuleType.VIEWPOINT_MODEL_C
                || applicationState.getModuleType() == ModuleType.GESTURE_RECOGNITION
                || applicationState.getModuleType() == ModuleType.TRIPOD
                || applicationState.getModuleType() == ModuleType.STABILITY;
    }

    public boolean isWaypointMode() {
        return applicationState.getModuleType() == ModuleType.WAYPOINT;
    }

    public boolean isOrbitMode() {
        return applicationState.getModuleType() == ModuleType.ORBIT;
    }

    /**
     * Connected means the product type is anything other than UNKNOWN.
     */
    public boolean isConnected() {
        return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    public FlyMode getFlyMode() {
        return applicationState.getFlyMode();
    }

    public ModuleType getModuleType() {
        return applicationState.getModuleType();
    }

    public ApplicationState getApplicationState() {
        return applicationState;
    }

    /**
     * First step of the deactivation chain: write activate state 0, then read the serial, then the
     * IMU id, then deactivate through the community service. It needs init to have run first, and
     * it assumes the product's fly controller has the EVO 2 rx form.
     */
    public void resetFirmwareActiveState() {
        RxEvo2FlyController rxActive = (RxEvo2FlyController) baseProduct.getFlyController().toRx();
        if (null != rxActive) {
            IxtetoLog.d("Active_log", "setFirmwareActive==================");
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxActive.setActivateState(0);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    IxtetoLog.d("Active_log", "resetFirmwareActiveState====onNext==========");
                    // Starts the next step, then clears this step's counter so the next reset
                    // starts again with three retries.
                    getAirCraftSn(rxActive);
                    setFirmwareActiveRetryCount = 0;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    IxtetoLog.e("Active_log", "resetFirmwareActiveState====onError==========");

                    // Counter at 0, 1 or 2: count up and run the whole step again. At 3: reset the
                    // counter and stop.
                    if (setFirmwareActiveRetryCount < 3) {
                        setFirmwareActiveRetryCount++;
                        resetFirmwareActiveState();
                    } else {
                        setFirmwareActiveRetryCount = 0;
                    }
                }
            }.execute();
        }

    }

    /**
     * Formats the flash memory card on a background thread for the XT701, XT705, XT706 and XT709
     * cameras. Every camera, those included, then gets an SD card format through its rx form. All
     * outcomes are only logged.
     */
    public void startFormatSdcardAndMmc(){
    
        if(ixtetoBaseCamera != null){
            IxtetoLog.i(TAG, "startFormatSdcardAndMmc -> ixtetoBaseCamera= " + ixtetoBaseCamera);
             CallbackWithNoParam callbackWithNoParam = new CallbackWithNoParam() {
                 @Override
                 public void onSuccess() {
                     IxtetoLog.i(TAG, "formatFlashMemoryCard -> onSuccess: ");
                 }
    
                 @Override
                 public void onFailure(IxtetoError error) {
                     IxtetoLog.i(TAG, "formatFlashMemoryCard -> onFailure: ");
                 }
             };
            if(ixtetoBaseCamera instanceof IxtetoXT701){
                IxtetoXT701 xt701 = (IxtetoXT701) ixtetoBaseCamera;
                ThreadUtils.runOnNonUIThread(() -> xt701.formatFlashMemoryCard(callbackWithNoParam));
            }
            if(ixtetoBaseCamera instanceof IxtetoXT705){
                IxtetoXT705 xt705 = (IxtetoXT705) ixtetoBaseCamera;
                ThreadUtils.runOnNonUIThread(() -> xt705.formatFlashMemoryCard(callbackWithNoParam));
            }
            if(ixtetoBaseCamera instanceof IxtetoXT706){
                IxtetoXT706 xt706 = (IxtetoXT706) ixtetoBaseCamera;
                ThreadUtils.runOnNonUIThread(() -> xt706.formatFlashMemoryCard(callbackWithNoParam));
    
            }
            if(ixtetoBaseCamera instanceof IxtetoXT709){
                IxtetoXT709 xt709 = (IxtetoXT709) ixtetoBaseCamera;
                ThreadUtils.runOnNonUIThread(() -> xt709.formatFlashMemoryCard(callbackWithNoParam));
            }
            // Runs right after the flash-format tasks are handed to background threads, not after
            // they finish.
            new IOUiRunnable<Boolean>(){
    
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ixtetoBaseCamera.toRx().formatSDCard();
                }
    
                @Override
                public void onNext(Boolean aBoolean) {
                    IxtetoLog.i(TAG, "formatSDCard -> onSuccess: ");
    
                }
    
                @Override
                public void onError(Throwable e) {
                    IxtetoLog.i(TAG, "formatSDCard -> onFailure: ");
                }
            }.execute();
        }
    }
   
    /**
     * Second step of the chain: reads the aircraft serial and passes it on to the IMU-id step.
     * Failures are retried through getSnRetryCount, up to three retries.
     */
    public void getAirCraftSn(RxEvo2FlyController rxActive) {
        if (null != rxActive) {
            new IOUiRunnable<String>() {
                @Override
                protected Observable<String> generateObservable() {
                    return rxActive.getSerialNumber();
                }

                @Override
                public void onNext(String result) {
                    super.onNext(result);
                    // The serial is carried along because deactivation needs it together with the
                    // IMU id.
                    getAirCraftImuBoardId(result, rxActive);
                    getSnRetryCount = 0;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    IxtetoLog.e("Active_log", "getAirCraftSn onError " + e.toString());
                    if (getSnRetryCount < 3) {
                        getSnRetryCount++;
                        getAirCraftSn(rxActive);
                    } else {
                        getSnRetryCount = 0;
                    }
                }
            }.execute();
        }
    }

    /**
     * Last step before deactivation: reads the IMU model id and retries failures through
     * getGetImuIDRetryCount, up to three retries. Each retry keeps the same serial.
     */
    public void getAirCraftImuBoardId(final String sn, RxEvo2FlyController rxActive) {
        if (null != rxActive) {
            IxtetoLog.d("Active_log", "getImuModelID==================");
            new IOUiRunnable<String>() {
                @Override
                protected Observable<String> generateObservable() {
                    return rxActive.getImuModelID();
                }

                @Override
                public void onNext(String s) {
                    super.onNext(s);

                    IxtetoLog.d("Active_log", "getImuModelID onnext:" + s);

                    // the IMU id arrives as a decimal string; deactivation expects it in hex
                    long tmp = Long.parseLong(s);
                    // Worked example: "4096" parses to 4096, which becomes "1000"; "255" becomes
                    // "ff".
                    String imuModelId = Long.toHexString(tmp);
                    getGetImuIDRetryCount = 0;

                    // Deactivation failure and success each show their own toast on every
                    // GeneralSettingUi. These toasts are delivered on the listener's thread.
                    IxtetoCommunityManager.instance().doDeactiveAircraft(sn, imuModelId, new IxtetoCommunityRequest.IGetActiveStateListener() {
                        @Override
                        public void onFailure(String s) {
                            IxtetoLog.d("Active_log", "doDeactiveAircraft onFailure...");
                            for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                                if (settingUi instanceof GeneralSettingUi) {
                                    ((GeneralSettingUi) settingUi).showSettingToast("反激活失败");
                                }
                            }
                        }

                        @Override
                        public void onSuccess() {
                            IxtetoLog.d("Active_log", "doDeactiveAircraft onSuccess");
                            for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                                if (settingUi instanceof GeneralSettingUi) {
                                    ((GeneralSettingUi) settingUi).showSettingToast("反激活成功");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e("Active_log", "getImuModelID onError " + e.toString());
                    if (getGetImuIDRetryCount < 3) {
                        getGetImuIDRetryCount++;
                        getAirCraftImuBoardId(sn, rxActive);
                    } else {
                        getGetImuIDRetryCount = 0;
                    }
                }
            }.execute();

        }
    }

    /**
     * Reads the remote's serial from a fixed file on a background thread, then hands it to the UIs
     * on the UI thread. The file read stays off the main thread.
     */
    public void getRemoteControlSequence(){
        ThreadUtils.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                String Sn = FileUtils.readFileToString("/mnt/vendor/persist/data/.SnFile");
                IxtetoLog.debug_i("SnFile","===>>>deviceSequence: "+ Sn);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (AircraftSettingPresenter.AircraftSettingUi settingUi : mSettingUis) {
                            if (settingUi instanceof GeneralSettingUi) {
                                ((GeneralSettingUi) settingUi).showDeviceSequence(Sn);
                            }
                        }
                    }
                });
            }
        });
    
    }

    /**
     * Returns without doing anything unless the current product is EVO_2. The volume is passed on
     * unchanged, and the outcome is only logged.
     */
    public void doSpeakerCtrl(final int volume) {
            if (modelcFlyController == null) {
                return;
            }
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    Log.d("CMD","doSpeakerCtrl "+volume);
                    return modelcFlyController.toRx().doSpeakerCtrl(volume);
                }

                @Override
                public void onNext(Boolean result) {
                    Log.d("CMD","doSpeakerCtrl next "+result);
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("CMD","doSpeakerCtrl onError "+e.getMessage());
                }
            }.execute();
    }

    /**
     * Returns false when no application state was given to the constructor.
     */
    public boolean isSupportADSB(){
        if(applicationState != null){
            return applicationState.isSupportADSB();
        }
        return false;
    }
    /**
     * cameraProduct must be non-null. The stored camera replaces any earlier one and is used by
     * startFormatSdcardAndMmc.
     */
    public void initCamera(IxtetoCameraProduct cameraProduct) {
        this.ixtetoBaseCamera = cameraProduct.ixtetoBaseCamera;
    }
    
}
