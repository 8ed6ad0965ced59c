/*
 * Turns high-level aircraft commands into asynchronous calls on the product's flight controller,
 * camera, gimbal, mission manager and visual manager, and reports each outcome to one registered
 * UI. init must run first: it stores the product and picks a flight controller by product type.
 * initCameraProduct must run before any camera command. Most commands first check ApplicationState
 * (flight mode, battery, storage, media mode, work state) and refuse early with a UI message.
 * Otherwise they build an observable inside an IOUiRunnable and handle onNext and onError. Some
 * chain a delayed follow-up step, and retryCount is a retry budget shared between two of them.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft;

import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.IxtetoNet2.aircraft.visual.VisualModelManager;
import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualSettingAckInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.visual.TrackingAction;
import com.ixteto.common.camera.visual.VisualAction;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.SlingCtrlType;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.aircraft.AircraftActivityPresenter;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SpeechUtils;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoVisual;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2Visual;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Optional;
import java.util.Set;

/**
 * Reducer bound to one BaseProduct through the RecyclableReducer lifecycle. Until init runs, every
 * product-dependent field is null, and the commands that check those fields return without doing
 * anything.
 */
public class AircraftActivityReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name rather than this
     * one.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * UIs that receive command results and messages. getUis only ever hands back the first element
     * this set yields, so with several UIs registered only one of them is notified.
     */
    private   Set<AircraftActivityPresenter.AircraftActivityUi> mUis;
    /**
     * Set by init and read by the mission, home-point, gimbal and visual methods, which go through
     * it instead of the cached controllers.
     */
    private   BaseProduct mProduct;
    /**
     * Filled by init for the X_STAR, PREMIUM, EVO and EVO_2 types. For any other type it keeps its
     * previous value, which is null on a first init. Every flight command that checks it returns
     * early when it is null.
     */
    private IxtetoFlyController flyController;
    /**
     * Callback-style camera, set by initCameraProduct. setDigitalZoom picks its Rx subtype by
     * testing the runtime class of this field.
     */
    protected IxtetoBaseCamera mIxtetoBaseCamera;
    /**
     * Rx view of the same camera, used by the photo and recording commands. takePhotos is the only
     * entry point that checks it for null before use.
     */
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;
    /**
     * Shared by cancelReturn and setVisualSettingEnable. Each one advances or clears the same
     * counter, so a run of one changes how many retries the other gets. cancelReturn clears it
     * on a true result or once its attempts run out.
     */
    int retryCount;
    /**
     * Set only in the EVO_2 branch of init, where it holds the same object as flyController. On
     * other types it stays null, so arming, sling, night, speaker, ATTI and speed commands either
     * return early or depend on it being set.
     */
    private Evo2FlyController modelcFlyController;
    /**
     * Read-mostly snapshot of aircraft and camera state that the guards consult before sending
     * anything. Only the visual-setting cache and the max horizontal speed are written back from
     * here.
     */
    private ApplicationState applicationState;

    /**
     * Stores the shared state and the UI set. No product is known yet, so no command can reach the
     * aircraft until init is called.
     */
    public AircraftActivityReducer(ApplicationState applicationState, Set<AircraftActivityPresenter.AircraftActivityUi> mUis) {
        this.mUis = mUis;
        this.applicationState = applicationState;
    }

    @Override
    public void init(BaseProduct product) {
        // Stored before the switch, so mProduct is set even for a type that matches no case and
        // leaves the controllers unset.
        mProduct = product;
        // There is no default branch. An unlisted type such as UNKNOWN leaves flyController and
        // modelcFlyController exactly as they were.
        switch (product.getType()) {
            case X_STAR:
                flyController = ((XStarAircraft) product).getFlyController();
                break;
            case PREMIUM:
                flyController = ((XStarPremiumAircraft) product).getFlyController();
                break;
            case EVO:
                flyController = ((EvoAircraft) product).getFlyController();
                break;
            case EVO_2:
                // Held in a local so that both fields point to one controller instance. The
                // general flight commands and the EVO_2-only commands therefore drive the same
                // object.
                Evo2FlyController controller = ((Evo2Aircraft) product).getFlyController();
                flyController = controller;
                modelcFlyController =controller;
                break;
        }
    }

    /**
     * Sends land type 0 through modelcFlyController when that controller exists. It does nothing
     * on other product types, and the outcome is only logged, never shown on the UI.
     */
    private void initCommonAircraft() {
        if(modelcFlyController ==null){
            return;
        }

        modelcFlyController.setLandType(0 , new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                IxtetoLog.debug_i(TAG, "initCommonAircraft -> onSuccess");
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i(TAG, "initCommonAircraft -> onFailure " + error.getErrCode());
            }
        });


    }

    /**
     * Both camera fields come from the same ixtetoBaseCamera. The Rx view is created once here and
     * reused by the recording and photo methods.
     */
    public void initCameraProduct(IxtetoCameraProduct ixtetoCameraProduct) {
        mIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera;
        mRxIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera.toRx();

    }



    /**
     * Each attempt bumps retryCount inside generateObservable, and a false result or an error
     * retries while the count is below 5. Starting from 0, attempts leave the count at 1, 2, 3, 4
     * and then 5. After the fifth failure 5 < 5 is false, so the counter resets and the calls
     * stop, which makes five attempts in total.
     */
    public void cancelReturn() {
        if (flyController == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("CMD", "cancelReturn start ");
                // The increment happens when the observable is built, so the count reflects
                // attempts actually sent and not results received.
                retryCount++;
                return flyController.toRx().cancelReturn();
            }

            @Override
            public void onNext(Boolean result) {
                Log.d("CMD", "cancelReturn " + result);
                // A true result clears the counter and announces the cancellation. A false
                // result is retried silently, and the last failed attempt clears the counter and
                // reports nothing to the UI.
                if (result) {
                    retryCount = 0;
                    SpeechToneManager.instance().speak(R.string.go_home_cancel);
                } else {
                    if (retryCount < 5) {
                        cancelReturn();
                    } else {
                        retryCount = 0;
                    }
                }
            }

            // An error draws on the same budget as a false result, so a mix of false answers and
            // errors still stops after five attempts in total.
            @Override
            public void onError(Throwable e) {
                Log.d("CMD", "cancelReturn onError " + e.getMessage());
                if (retryCount < 5) {
                    cancelReturn();
                } else {
                    retryCount = 0;
                }
            }
        }.execute();

    }

    /**
     * Arms the motors and, on a true answer, schedules takeOff. The guards run in a fixed order:
     * any flight mode other than DISARM gets the already-took-off message first. Only a disarmed
     * aircraft is then checked for a CRITICAL battery, and after that for isTakeOffAble. A false
     * arming result reports nothing to the UI; only an error reports a TAKE_OFF failure.
     */
    public void droneArmed() {
        if (modelcFlyController == null) {
            IxtetoLog.debug_i("CMD", "droneArmed modelcFlyController = null");
            return;
        }

        if (applicationState.getFlyMode() != FlyMode.DISARM) {
            // These guards run on the caller's thread, so the UI callbacks are posted to the UI
            // thread.
            ThreadUtils.runOnUiThread(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_has_takeoff)));
            });
            return;
        } else if(applicationState.getBatteryWarning() == BatteryWarning.CRITICAL) {
            ThreadUtils.runOnUiThread(() -> {
                      Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi ->aircraftActivityUi.batteryCritical());
            });
            return;
        }else if (!applicationState.isTakeOffAble()) {
            ThreadUtils.runOnUiThread(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_OFF, false));
            });
            return;
        }

        Log.d("CMD", "droneArmed start ------ ");
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("CMD", "droneArmed start ");
                return modelcFlyController.toRx().droneArmed();
            }

            @Override
            public void onNext(Boolean result) {
                Log.d("CMD", "droneArmed " + result);
                if (result) {
                    // takeOff is private and is reached only from here, 500 ms after a successful
                    // arm. Its own result is what the UI finally receives for the TAKE_OFF
                    // command.
                    ThreadUtils.postDelayedOnUiThread(() -> takeOff(), 500);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("CMD", "droneArmed onError " + e.getMessage());
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_OFF, false));
            }
        }.execute();
    }

    /**
     * Second half of the arm-then-take-off sequence. A true or false result is passed to the UI as
     * the TAKE_OFF outcome, and an error is reported as false.
     */
    private void takeOff() {
        if (flyController == null) {
            return;
        }
        Log.d("CMD", "take off start ------ ");
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("CMD", "take off start ");
                return flyController.toRx().takeOff();
            }

            @Override
            public void onNext(Boolean result) {
                Log.d("CMD", "take off " + result);
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_OFF, result));
            }

            @Override
            public void onError(Throwable e) {
                Log.d("CMD", "take off onError " + e.getMessage());
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_OFF, false));
            }
        }.execute();
    }

    /**
     * Guarded landing for user commands. It refuses when the aircraft is not airborne or is
     * already landing. Otherwise it sends land(false) and reports the LANDING result, with an
     * error reported as false.
     */
    public void land() {
        if (flyController == null) {
            IxtetoLog.debug_i("CMD", "land flyController = null");
            return;
        }
        //飞机状态禁止语音指令
        if (applicationState.getFlyMode().getValue() < FlyMode.LANDING.getValue()) {
            ThreadUtils.runOnUiThread(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_not_take_off)));
            });
            return;
        } else if (applicationState.getFlyMode() == FlyMode.LANDING) {
            ThreadUtils.runOnUiThread(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_has_landing)));
            });
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // The same call with the same argument is used by doLand, so both paths issue an
                // identical command.
                return flyController.toRx().land(false);
            }

            @Override
            public void onNext(Boolean result) {
                Log.d("CMD", "take off " + result);
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.LANDING, result));
            }

            @Override
            public void onError(Throwable e) {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.LANDING, false));
            }
        }.execute();
    }

    //执行发出指令
    public void doLand() {
        // Unlike land, this path skips the flight-mode checks and never notifies the UI. A result
        // is only logged and an error is ignored.
        if (flyController == null) {
            IxtetoLog.debug_i("CMD", "land flyController = null");
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return flyController.toRx().land(false);
            }

            @Override
            public void onNext(Boolean result) {
                IxtetoLog.debug_i("CMD","doLand " + result);
            }

            @Override
            public void onError(Throwable e) {
            }
        }.execute();
    }

    /**
     * Guarded return-to-home for user commands. If the current flight mode is any of the six
     * go-home or go-home-hover modes, the UI gets the already-returning message and nothing is
     * sent. Otherwise it sends goHome and reports the GO_HOME result.
     */
    public void goHome() {

        if (flyController == null) {
            IxtetoLog.debug_i("CMD", "goHome flyController = null");
            return;
        }

        //回航模式下不再下发语音指令
        if (applicationState.getFlyMode() == FlyMode.EXCEED_RANGE_GO_HOME || applicationState.getFlyMode() == FlyMode.LOW_BATTERY_GO_HOME
                || applicationState.getFlyMode() == FlyMode.MISSION_GO_HOME || applicationState.getFlyMode() == FlyMode.NORMAL_GO_HOME
                || applicationState.getFlyMode() == FlyMode.GO_HOME_HOVER || applicationState.getFlyMode() == FlyMode.RC_LOST_GO_HOME){
            ThreadUtils.runOnUiThread(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_has_gohome)));
            });
            return;
        }

        Log.d("CMD", "goHome start");
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return flyController.toRx().goHome();
            }

            @Override
            public void onNext(Boolean result) {
                Log.d("CMD", "goHome " + result);
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.GO_HOME, result));
            }

            @Override
            public void onError(Throwable e) {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.GO_HOME, false));

            }
        }.execute();
    }

    /**
     * Unguarded goHome with no UI report. goMyLocation calls it after moving the home point, so it
     * works even while a go-home mode is active.
     */
    public void doGoHome() {
        if (flyController == null) {
            IxtetoLog.debug_i("CMD", "doGoHome flyController = null");
            return;
        }

        Log.d("CMD", "doGoHome start");
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return flyController.toRx().goHome();
            }

            @Override
            public void onNext(Boolean result) {
                IxtetoLog.debug_i("CMD","goHome " + result);
            }

            @Override
            public void onError(Throwable e) {
            }
        }.execute();
    }

    /**
     * Moves the home point to the phone's position and then flies home. The steps are: check the
     * product and product type, require a phone fix (otherwise warn by toast), set the home point,
     * and 50 ms after a true result call doGoHome. It goes through mProduct.getFlyController(),
     * not the cached flyController field.
     */
    public void goMyLocation() {

        if (mProduct == null) {
            IxtetoLog.debug_i("CMD", "goMyLocation mProduct = null");
            return;
        }

        Log.d("CMD", "goMyLocation ");

        if (applicationState.getProductType() == null || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (PhoneGPS.getLocation() == null) {
            ThreadUtils.runOnUiThread(() -> {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_accurate_phone_gps), ToastBeanIcon.ICON_WARN);
            });
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Latitude and longitude are read when the observable is built, not when the null
                // check above ran.
                return mProduct.getFlyController().toRx().setLocationAsHomePoint(PhoneGPS.getLocation().getLatitude(), PhoneGPS.getLocation().getLongitude());
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                Log.d("CMD", "goMyLocation " + result);
                if (result) {
                    // doGoHome is chosen over goHome, so the go-home-mode refusal and the GO_HOME
                    // UI report are both skipped. A false result ends the sequence without any UI
                    // message.
                    ThreadUtils.postDelayedOnUiThread(() -> doGoHome(), 50);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("goMyLocation", "failure in goMyLocation " + e.getMessage());
            }
        }.execute();
    }


    /**
     * Pauses the running mission through the product's mission manager. It reports the PAUSE
     * result, and an error is reported as false after the failure is logged.
     */
    public void pauseMission() {
        if (mProduct == null) {
            IxtetoLog.debug_i("CMD", "pauseMission mProduct = null");
            return;
        }

        Log.d("CMD", "pauseMission ");

        if (applicationState.getProductType() == null || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return mProduct.getMissionManager().toRx().pauseMission();
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                Log.d("CMD", "pauseMission " + result);
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.PAUSE, result));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.PAUSE, false));
                IxtetoLog.debug_i("SendCmdTimeout", "failure in sendPauseMission " + e.getMessage());
            }
        }.execute();
    }



    /**
     * mProduct only gates the call. The stop command is sent by name through the shared mission
     * manager singleton, and both outcomes are dropped, so the UI never hears whether it worked.
     */
    public void cancelMission() {
        if (mProduct == null) {
            IxtetoLog.debug_i("CMD", "cancelMission mProduct = null");
            return;
        }

        IxtetoLog.debug_i("CMD", "cancelMission ---- 1111");

        // The manager picks the operation from this command-name string, so the exact spelling
        // must match what operateMissionByCmd expects.
        MissionCommonManager2.getInstance().operateMissionByCmd("MAV_CMD_MISSION_STOP", new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * Sends the STOP tracking action through the visual manager singleton. No product or state
     * check is done, and the reply or error is only logged.
     */
    public void exitVisualDynamic() {

        VisualModelManager.instance().setVisualTrackingAction(TrackingAction.STOP.getValue(), new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingData) {
                IxtetoLog.debug_i("CMD", "exitVisualDynamic data = " + visualSettingData);
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i("CMD", "exitVisualDynamic error = " + error.getDescription());
            }
        });
    }

    /**
     * Sends the EXIT orbit action through the visual manager. It has the same no-guard, log-only
     * handling as exitVisualDynamic.
     */
    public void exitVisualOrbit() {

        VisualModelManager.instance().setVisualOrbitAction(VisualAction.EXIT, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                IxtetoLog.debug_i("CMD", "exitVisualOrbit data = " + visualSettingAckInfo);
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i("CMD", "exitVisualOrbit error = " + error.getDescription());
            }
        });
    }

    /**
     * Stops orbit timelapse photos by writing the STOP value to the VISUAL_ORBIT_TIMELAPSE_PHOTO
     * setting through the flight controller. It acts only when mProduct is an Evo2Aircraft, so any
     * other product type leaves this a no-op.
     */
    public void exitOrbitTimelapse() {
        if (mProduct == null || mProduct.getType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (mProduct instanceof Evo2Aircraft) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    // This is a second path to a similar end. exitVisualTimelapseOrbit goes
                    // through the visual manager with EXIT, while this one goes through the flight
                    // controller with STOP.
                    return ((Evo2Aircraft) mProduct).getFlyController().toRx().setVisualSettingParams(VisualSettingSwitchblade.VISUAL_ORBIT_TIMELAPSE_PHOTO, VisualAction.STOP.getValue());
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * Sends EXIT through the visual manager's orbit-timelapse channel. Its logs reuse the
     * exitVisualOrbit tag text, so the two cannot be told apart in logs.
     */
    public void exitVisualTimelapseOrbit() {
        VisualModelManager.instance().setVisualOrbitTimelapseAction(VisualAction.EXIT, new CallbackWithOneParam<VisualSettingAckInfo>() {
            @Override
            public void onSuccess(VisualSettingAckInfo visualSettingAckInfo) {
                IxtetoLog.debug_i("CMD", "exitVisualOrbit data = " + visualSettingAckInfo);
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i("CMD", "exitVisualOrbit error = " + error.getDescription());
            }
        });

    }

    /**
     * Takes one photo after storage, busy-state and media-mode checks. The media mode decides the
     * path. SINGLE shoots at once, and VIDEO while RECORD shoots during recording. Any other
     * combination, for example VIDEO while IDLE, first switches to SINGLE and shoots 300 ms after
     * the switch returns.
     */
    public void takePhotos() {
        if (mRxIxtetoBaseCamera == null) {
            IxtetoLog.debug_i("CMD", "takePhotos mRxIxtetoBaseCamera = null");
            return;
        }

        Log.d("CMD", "takePhotos ");

        if ((applicationState.getSDCardState() == SDCardState.CARD_FULL) && (applicationState.getSaveLocation() == SaveLocation.SD_CARD)) {
            // Both the failed TAKE_PHOTO result and the toast go through the main handler, because
            // this method may run off the UI thread.
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_PHOTO, false));
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.sdcard_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
            });
            return;
        } else if ((applicationState.getSDCardState() == SDCardState.NO_CARD) && (applicationState.getSaveLocation() == SaveLocation.SD_CARD)) {
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_PHOTO, false));
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), ToastBeanIcon.ICON_WARN);
            });
            return;
        }
        // The flash-card case is keyed on the same CARD_FULL state paired with the FLASH_CARD
        // location. NO_CARD is checked only when saving to the SD card.
        if ((applicationState.getSDCardState() == SDCardState.CARD_FULL) && (applicationState.getSaveLocation() == SaveLocation.FLASH_CARD)) {
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_PHOTO, false));
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            });
            return;
        }

        // RECORD_PHOTO_TAKING or CAPTURE means a shot is already in progress, so a second one is
        // refused with a message rather than a failed result.
        if (applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING ||applicationState.getWorkState() == WorkState.CAPTURE) {
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_has_take_photos)));
            });
            return;
        }

        //支持录像中拍照
        if (applicationState.getMediaMode() != MediaMode.SINGLE) {
            // Shooting during recording is allowed only in VIDEO mode with work state RECORD.
            // RECORD_PHOTO_TAKING was already refused above.
            if (applicationState.getMediaMode() == MediaMode.VIDEO && applicationState.getWorkState() == WorkState.RECORD){
                startTakePhotos();
            }else {
                switchMediaMode(MediaMode.SINGLE);
            }
        } else {
            startTakePhotos();
        }
    }

    /**
     * Sets the camera's media mode and then schedules startTakePhotos 300 ms later. The shot is
     * scheduled on any onNext value, true or false. Only an error reports a failed TAKE_PHOTO.
     */
    private void switchMediaMode(MediaMode mediaMode) {
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.setMediaMode(mediaMode);
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                Log.d("CMD", "takePhotos " + result);
                //切换完成延时300ms发送拍照
                ThreadUtils.postDelayedOnUiThread(()->startTakePhotos(),300);
            }

            @Override
            public void onError(Throwable e) {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_PHOTO, false));
            }
        }.execute();
    }


    /**
     * Starts video recording after the same three storage checks as takePhotos. If the media mode
     * is not VIDEO, it first sets VIDEO and starts recording 200 ms after that call returns. In
     * VIDEO mode, a recording work state gets the already-recording message and IDLE starts at
     * once.
     */
    public void dealStartRecord() {
        if ((applicationState.getSDCardState() == SDCardState.CARD_FULL) && (applicationState.getSaveLocation() == SaveLocation.SD_CARD)) {
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.START_RECORD, false));
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.sdcard_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
            });
            return;
        } else if ((applicationState.getSDCardState() == SDCardState.NO_CARD) && (applicationState.getSaveLocation() == SaveLocation.SD_CARD)) {
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.START_RECORD, false));
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), ToastBeanIcon.ICON_WARN);
            });
            return;
        }
        if ((applicationState.getSDCardState() == SDCardState.CARD_FULL) && (applicationState.getSaveLocation() == SaveLocation.FLASH_CARD)) {
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.START_RECORD, false));
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            });
            return;
        }

        //切换至录像模式，切换成功后开始录像
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean result) {
                    // As in switchMediaMode, the delayed start follows any onNext value. Only an
                    // error reports START_RECORD as failed.
                    ThreadUtils.postDelayedOnUiThread(()-> startRecording(),200);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.START_RECORD, false));
                }
            }.execute();

        } else {
            // Work states other than the three listed, CAPTURE for example, match no case. They
            // send nothing and show nothing.
            switch (applicationState.getWorkState()) {
                case RECORD:
                case RECORD_PHOTO_TAKING:
                    ThreadUtils.getMainHander().post(() -> {
                        Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_recording)));
                    });
                    break;
                case IDLE:
                    startRecording();
                    break;
            }
        }
    }

    /**
     * Stops video recording. The work-state check comes first, so the media-mode message can only
     * appear while a recording state is active.
     */
    public void dealStopRecord() {

        //先判断当前状态是否为视频录制，除此之外无效指令
        if (applicationState.getWorkState() != WorkState.RECORD && applicationState.getWorkState() != WorkState.RECORD_PHOTO_TAKING) {
            // Only RECORD and RECORD_PHOTO_TAKING pass this check. Every other state is answered
            // with a not-recording message.
            ThreadUtils.getMainHander().post(() -> {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_not_recording)));
            });
            return;
        }

        //非录像模式下停止录像指令无效
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            // A recording work state paired with a non-VIDEO media mode ends here with the
            // invalid-command message and no stop command.
            Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMessage(ResourcesUtils.getString(R.string.speech_invalid)));
            return;
        }

        // Both recording states reach stopRecording here, and its result is what the UI receives
        // as STOP_RECORD.
        switch (applicationState.getWorkState()) {
            case RECORD:
            case RECORD_PHOTO_TAKING:
                stopRecording();
                break;
            case IDLE:
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.STOP_RECORD, false));
                break;
        }
    }


    /**
     * Last step of every photo path, called directly or after a media-mode switch. It reports the
     * TAKE_PHOTO result, and an error is reported as false.
     */
    private void startTakePhotos() {

            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.startTakePhoto();
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    Log.d("CMD", "takePhotos " + result);
                    Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_PHOTO, result));
                }

                @Override
                public void onError(Throwable e) {
                    Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.TAKE_PHOTO, false));
                }
            }.execute();

    }

    /**
     * Sends stopRecordVideo and reports the STOP_RECORD result, with an error reported as false.
     */
    private void stopRecording() {

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.stopRecordVideo();
            }

            @Override
            public void onNext(Boolean result) {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.STOP_RECORD, result));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.STOP_RECORD, false));
            }
        }.execute();

    }

    /**
     * Sends startRecordVideo and reports the START_RECORD result. It is called directly when IDLE
     * in VIDEO mode, or 200 ms after a mode switch.
     */
    private void startRecording() {

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.startRecordVideo();
            }

            @Override
            public void onNext(Boolean result) {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.START_RECORD, result));
            }

            @Override
            public void onError(Throwable e) {
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult(SpeechUtils.START_RECORD, false));
            }
        }.execute();

    }

    //调用产品开闭视觉避障接口
    public void setSystemObstacleAvoidance(final boolean isOpen) {
        // Turns the avoidance system on or off and reports it as OPEN_VISUAL or CLOSE_VISUAL
        // depending on isOpen. The product type must be known. The controller comes from casting
        // mProduct to Evo2Aircraft when the observable is built.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || applicationState.getProductType() == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return ((Evo2Aircraft) mProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM,isOpen);

            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    // The cached visual setting is updated only on a true answer, so a refused
                    // request leaves the cache showing the old state.
                    applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, isOpen);
                }
                Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult((isOpen ? SpeechUtils.OPEN_VISUAL :SpeechUtils.CLOSE_VISUAL), result));
            }
            @Override
            public void onError(Throwable e) {
                // Only an RxException reaches the UI as a failed command. Any other throwable is
                // dropped without a report.
                if(e instanceof RxException){
                    Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.dealCmdResult((isOpen ? SpeechUtils.OPEN_VISUAL :SpeechUtils.CLOSE_VISUAL), false));
                }
            }
        }.execute();
    }

    /**
     * Shows a toast on the first registered UI and does nothing when the set is empty. The
     * speed-setting methods use it for their results.
     */
    private void showToast(String message) {
        Optional.ofNullable(getUis()).ifPresent(aircraftActivityUi -> aircraftActivityUi.showMsgToast(message));
    }

    /**
     * Returns whichever element the set's iterator yields first, or null for an empty set. Every
     * caller wraps the result in Optional.ofNullable, so an empty UI set turns each report into a
     * no-op.
     */
    private AircraftActivityPresenter.AircraftActivityUi getUis() {
        for (AircraftActivityPresenter.AircraftActivityUi mUi : mUis) {
            return mUi;
        }
        return null;
    }


    /**
     * Acts only when the camera product type is known and the product's gimbal is an EvoGimbal. It
     * passes priority as the first argument and the same fixed float constant for the other two.
     */
    public void setGimbalAngle(final int priority) {
        if  (applicationState.getCameraProductType() == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }

        IxtetoGimbal ixtetoGimbal = mProduct.getGimbal();
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).toRx().setGimbalAngle(priority, 2.1474836E09F, 2.1474836E09F);
        }
    }

    /**
     * Toggles obstacle avoidance on EVO_2 products. It reads the cached avoidance flag and
     * requests the opposite value, so a cached true requests false. A missing cache or a
     * non-matching Rx controller makes this a no-op.
     */
    public void openOrCloseOA() {
        if (applicationState.getProductType() != IxtetoProductType.EVO_2) return;
        // The cast to RxIxtetoVisual comes before the instanceof test, so only the RxEvo2Visual
        // check filters which controllers continue.
        RxIxtetoVisual mRxIxtetoVisual = (RxIxtetoVisual) mProduct.getFlyController().toRx();
        if (mRxIxtetoVisual instanceof RxEvo2Visual) {
            RxEvo2Visual mRxIxtetoVisual2 = (RxEvo2Visual) mRxIxtetoVisual;

            VisualSettingInfoData visualSettingInfoData = applicationState.getVisualSettingInfo();
            if (visualSettingInfoData == null) {
                return;
            }

            boolean enable = !visualSettingInfoData.isAvoidanceSystemEnable();
            setVisualSettingEnable(enable, mRxIxtetoVisual2);
        }
    }

    /**
     * Sends the avoidance enable request and retries it after onFail. Starting from 0, failures
     * push retryCount to 1, 2, 3 and 4. The fourth failure finds 4 > 3, so it resets and stops,
     * which makes four attempts in total. Any onNext result ends the retries.
     */
    private void setVisualSettingEnable(boolean enable, RxEvo2Visual mRxIxtetoVisual) {

        IxtetoLog.debug_i("cpgss", "setVisualSettingEnable -> enable=" + enable);
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoVisual.setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
            }

            @Override
            public void onNext(Boolean result) {

                IxtetoLog.debug_i("cpgss", "setVisualSettingEnable -> onNext result=" + result);

                // Reset on every onNext value, true or false. A false answer therefore is not
                // retried, and cancelReturn also starts from zero afterwards.
                retryCount = 0;
                // On a true result the cached flag is written with the requested value. The
                // avoidance notification is sent only when the setter returns 1.
                if (result && applicationState.getVisualSettingInfo().setAvoidanceSystemEnable(enable) == 1) {
                    PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_AVOIDANCE);
                }
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);

                IxtetoLog.debug_i("cpgss", "setVisualSettingEnable -> onFail error=" + error.toString());

                retryCount++;
                // The increment comes before the test, so the check uses the count that includes
                // the attempt that just failed.
                if (retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                setVisualSettingEnable(enable, mRxIxtetoVisual);

            }
        }.execute();
    }


    /**
     * Sends a sling control request of the given type through modelcFlyController. Both the result
     * and any error only go to the log, with nothing shown on the UI.
     */
    public void doSlingCtrl(SlingCtrlType type) {
        if(modelcFlyController ==null){
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("CMD", "doSlingCtrl " +String.valueOf(type));
                return modelcFlyController.toRx().doSlingCtrl(type);
            }

            @Override
            public void onNext(Boolean result) {
                Log.d("CMD", "doSlingCtrl next " + result);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("CMD", "doSlingCtrl onError " + e.getMessage());
            }
        }.execute();
    }


    /**
     * Sends the night-control value through modelcFlyController. The outcome is only logged and
     * the UI is not told.
     */
    public void doNightCtrl(int value) {
        if(modelcFlyController ==null){
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                Log.d("CMD", "doNightCtrl " + value);
                return modelcFlyController.toRx().doNightCtrl(value);
            }

            @Override
            public void onNext(Boolean result) {
                Log.d("CMD", "doNightCtrl next " + result);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("CMD", "doNightCtrl onError " + e.getMessage());
            }
        }.execute();
    }



    /**
     * This int overload calls doSlightCtrl on the controller, which is a different controller
     * method from the SlingCtrlType overload above, even though the logs use the same doSlingCtrl
     * text.
     */
    public void doSlingCtrl(int type) {
        if(modelcFlyController ==null){
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.d("CMD", "doSlingCtrl " +type);
                return modelcFlyController.toRx().doSlightCtrl(type);
            }

            @Override
            public void onNext(Boolean result) {
                IxtetoLog.d("CMD", "doSlingCtrl next " + result);
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.d("CMD", "doSlingCtrl onError " + e.getMessage());
            }
        }.execute();
    }




    /**
     * Passes index to doSpeakerCtrl on modelcFlyController. The log labels it as the volume, and
     * the result is only logged.
     */
    public void doSpeakerCtrl(int index) {
        if(modelcFlyController ==null){
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.d("CMD", "doSpeakerCtrl volume  : " + index);
                return modelcFlyController.toRx().doSpeakerCtrl(index);
            }

            @Override
            public void onNext(Boolean result) {
                IxtetoLog.d("CMD", "doSpeakerCtrl result :  " + result);
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.d("CMD", "doSpeakerCtrl onError " + e.getMessage());
            }
        }.execute();
    }


    /**
     * Flips ATTI mode: it queries the current state and sets the opposite, so a true answer leads
     * to setATTIMode(false). If the query fails nothing is sent. The set call gets a null
     * callback, so its result only reaches the log.
     */
    public void changeATTIModel() {
        queryATTIModel(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {
                setATTIMode(!status, null);
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * 查询ATTI模式开关
     */
    private void queryATTIModel(CallbackWithOneParam<Boolean> callbackWithOneParam) {
        // Reads whether ATTI mode is enabled and forwards the answer to the callback. Any error is
        // mapped to COMMAND_FAILED, and a null callback is allowed. It uses modelcFlyController
        // with no null check of its own.
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i(TAG, "查询ATTI模式是否开启");
                return modelcFlyController.toRx().isAttitudeModeEnable();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "查询ATTI模式返回 : " + aBoolean);
                if (null != callbackWithOneParam) {
                    callbackWithOneParam.onSuccess(aBoolean);
                }
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i(TAG, "查询ATTI模式失败 : " + Log.getStackTraceString(e));
                if (null != callbackWithOneParam) {
                    callbackWithOneParam.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }
        }.execute();
    }

    /**
     * 设置ATTI模式开关
     */
    private void setATTIMode(boolean isEnable,CallbackWithOneParam<Boolean> callbackWithOneParam) {
        // Writes the ATTI enable flag and passes the result to an optional callback. Errors reach
        // the callback as COMMAND_FAILED.
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i(TAG, "设置ATTI模式是否开启");
                return modelcFlyController.toRx().setAttitudeModeEnable(isEnable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "设置ATTI模式返回 : " + aBoolean);
                if (null != callbackWithOneParam) {
                    callbackWithOneParam.onSuccess(aBoolean);
                }
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i(TAG, "设置ATTI模式失败 : " + Log.getStackTraceString(e));
                if (null != callbackWithOneParam) {
                    callbackWithOneParam.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }
        }.execute();
    }


    /**
     * Sets a numeric max horizontal speed and, on a true answer, stores it in ApplicationState.
     * The 3 passed to execute is handled by IOUiRunnable. A true result shows the standard-mode
     * success string, and false or an error shows the frenzy-mode failure string.
     */
    public void setMaxHorizontalSpeed(int maxSpeed) {
        if (mProduct == null || modelcFlyController == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return modelcFlyController.toRx().setMaxHorizontalSpeed(maxSpeed);
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                if (result) {
                    applicationState.setMaxHorSpeed(maxSpeed);
                }
                showToast(ResourcesUtils.getString(result ? R.string.str_change_standard_mode_success : R.string.str_change_frenzy_mode_failure));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
                showToast(ResourcesUtils.getString(R.string.str_change_frenzy_mode_failure));
            }
        }.execute(3);
    }

    /**
     * Applies a digital zoom factor to the four camera classes that have setDigitalZoomScale,
     * picking the matching Rx subtype for each. Any other camera class, or a camera that was never
     * set, makes this a no-op. Results go only to the base handler, and errors are logged.
     */
    public void setDigitalZoom(int factor) {
        if (mIxtetoBaseCamera != null) {
            if (mIxtetoBaseCamera instanceof IxtetoXT701) {
                RxIxtetoXT701 rxCamera = (RxIxtetoXT701) mIxtetoBaseCamera.toRx();
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxCamera.setDigitalZoomScale(factor);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
                    }
                }.execute();
            } else if (mIxtetoBaseCamera instanceof IxtetoXT705) {
                RxIxtetoXT705 rxCamera = (RxIxtetoXT705) mIxtetoBaseCamera.toRx();
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxCamera.setDigitalZoomScale(factor);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
                    }
                }.execute();
            } else if (mIxtetoBaseCamera instanceof IxtetoXT706) {
                RxIxtetoXT706 rxCamera = (RxIxtetoXT706) mIxtetoBaseCamera.toRx();
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxCamera.setDigitalZoomScale(factor);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
                    }
                }.execute();
            } else if (mIxtetoBaseCamera instanceof IxtetoXT709) {
                RxIxtetoXT709 rxCamera = (RxIxtetoXT709) mIxtetoBaseCamera.toRx();
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxCamera.setDigitalZoomScale(factor);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
                    }
                }.execute();
            }
        }
    }

    /**
     * Picks the speed preset: standard sends 10.0 and otherwise 20.0. Both success and failure
     * toasts depend on the chosen mode, so standard=false with a false answer shows the
     * frenzy-mode failure string. Unlike setMaxHorizontalSpeed, nothing is stored in
     * ApplicationState.
     */
    public void setHorizontalSpeedType(boolean standard) {
        if (mProduct == null || modelcFlyController == null) {
            return;
        }

        RxEvo2FlyController rxEvo2FlyController = modelcFlyController.toRx();
        // The Rx controller is taken once here and captured for the observable, so it is checked
        // for null before any request is built.
        if (rxEvo2FlyController == null) {
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxEvo2FlyController.setMaxHorizontalSpeed(standard? 10.0 : 20.0);
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                if (result) {
                    showToast(ResourcesUtils.getString(standard ? R.string.str_change_standard_mode_success : R.string.str_change_frenzy_mode_success));
                } else {
                    showToast(ResourcesUtils.getString(standard ? R.string.str_change_standard_mode_failure : R.string.str_change_frenzy_mode_failure));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("setHorizontalSpeed", "setHorizontalSpeed failed " + e.getMessage());
               showToast(ResourcesUtils.getString(standard ? R.string.str_change_standard_mode_failure : R.string.str_change_frenzy_mode_failure));
            }
        }.execute(3);
    }

    /**
     * Empty lifecycle hook: nothing is cleared on destroy, so the product, controllers and camera
     * keep their last values.
     */
    @Override
    public void destroy() {
    }
}
