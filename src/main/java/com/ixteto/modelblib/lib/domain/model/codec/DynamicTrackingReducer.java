/*
 * Drives visual tracking on EVO and EVO_2 aircraft and reports each outcome to the registered
 * codec UIs. init binds the product and its mission manager, and for EVO_2 also its fly
 * controller; initCameraProduct binds the camera used by the EVO tracking-mode switch. Most
 * requests run as an IOUiRunnable whose generateObservable issues the SDK call and whose onNext or
 * onError finds a matching UI in the shared set, often posting the result through a main-looper
 * Handler. setTrackingGoalArea and setVisualFollowMode act only on the mission that
 * prepareTracking creates, so prepareTracking must run first. Start, cancel and tracking-mode
 * requests retry by calling themselves again, and they all share one attempt counter.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.visual.TrackingAction;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo.EvoTrackingMission;
import com.ixteto.common.mission.evo.EvoTrackingRealTimeInfo;
import com.ixteto.common.mission.evo2.Evo2TrackingMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.mission.evo.EvoTrackingMissionWithUpdate;
import com.ixteto.internal.sdk.mission.evo2.Evo2TrackingMissionWithUpdate;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoXB015;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.mission.rx.RxMissionManager;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * init must run before any mission call, because isEVOProductInited returns false while
 * baseProduct is null and each guarded method then returns without sending anything.
 */
public class DynamicTrackingReducer implements RecyclableReducer<BaseProduct> {
    private static final String TAG = "DynamicTrackingReducer";
    /**
     * Supplies the product type, fly mode, digital zoom scale and visual setting cache. The visual
     * setting methods write confirmed values back into that cache.
     */
    protected final ApplicationState applicationState;
    /**
     * Bound to the main looper, so posted UI callbacks run on the main thread whatever thread
     * delivered the result.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The UI set comes from the caller and is only read here. Most lookups stop at the first UI of
     * the wanted type, but the backwards-flight and obstacle-avoidance results go to every
     * DynamicTrackingUi in the set.
     */
    protected final Set<CodecPresenter.CodecUi> mUnmodifiableUis;
    protected BaseProduct baseProduct;
    protected IxtetoCameraProduct ixtetoCameraProduct;
    private IxtetoGimbal ixtetoGimbal;
    /**
     * Assigned only in the EVO_2 branch of init.
     */
    private Evo2FlyController modelcFlyController;
    private IxtetoBaseCamera baseCamera;
    /**
     * Rx view of the EVO_2 fly controller, and null for any other product. Every EVO_2
     * tracking-mode and adjust method logs and returns early while it is null.
     */
    protected RxEvo2FlyController rxModelcFlyController;

    /**
     * No product is bound here; init, and for EVO camera tracking also initCameraProduct, must be
     * called before the tracking methods can send anything.
     */
    public DynamicTrackingReducer(ApplicationState applicationState, Set<CodecPresenter.CodecUi> mUnmodifiableUis) {
        this.applicationState = applicationState;
        this.mUnmodifiableUis = mUnmodifiableUis;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        // The switch handles only EVO and EVO_2. Any other type leaves rxMissionManager and the
        // fly controller fields at their previous values, which are null the first time.
        this.baseProduct = baseProduct;
        ixtetoGimbal = baseProduct.getGimbal();
        IxtetoLog.d("DynamicTrack", "product:" + baseProduct + " type:" + this.baseProduct.getType());
        switch (this.baseProduct.getType()) {
            case EVO:
                rxMissionManager = this.baseProduct.getMissionManager().toRx();
                break;
            case EVO_2:
                rxMissionManager = this.baseProduct.getMissionManager().toRx();
                // Both the Rx and the plain form are kept. The casts assume an EVO_2 product
                // always supplies an Evo2FlyController.
                rxModelcFlyController =  (RxEvo2FlyController)this.baseProduct.getFlyController().toRx();
                modelcFlyController = (Evo2FlyController) this.baseProduct.getFlyController();
                break;
        }
    }

    /**
     * The camera comes from the product's ixtetoBaseCamera field. setTrackingModeForEvo returns
     * without sending while baseCamera is still null.
     */
    public void initCameraProduct(IxtetoCameraProduct ixtetoCameraProduct) {
        this.ixtetoCameraProduct = ixtetoCameraProduct;
        baseCamera = ixtetoCameraProduct.ixtetoBaseCamera;
    }


    //--------------- MISSION BEGIN ----------------
    protected IxtetoMission trackingMission;
    /**
     * Set by init for EVO and EVO_2 only. prepareTracking, startTracking and cancelTracking call
     * it directly, so they rely on init having bound one of those two products.
     */
    protected RxMissionManager rxMissionManager;

    /**
     * Creates the tracking mission that later calls depend on, then asks the mission manager to
     * prepare it and reports the Boolean result to the DynamicTrackingUi.
     */
    public void prepareTracking() {
        if (!isEVOProductInited())
            return;
        // The mission type follows the product type held in applicationState, not
        // baseProduct.getType(). For any other type, trackingMission keeps whatever it held
        // before, possibly null.
        if (applicationState.getProductType() == IxtetoProductType.EVO) {
            trackingMission = EvoTrackingMissionWithUpdate.create();
        } else if (applicationState.getProductType() == IxtetoProductType.EVO_2) {
            trackingMission = Evo2TrackingMissionWithUpdate.create();
        }

        // The prepareMission result goes straight to the UI. Any error is reported as false, so
        // the UI never sees the cause.
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxMissionManager.prepareMission(trackingMission);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                if (codeUi != null) {
                    codeUi.onPrepareTrackingResult(isSuccess);
                }
            }

            @Override
            public void onError(Throwable e) {
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                if (codeUi != null) {
                    codeUi.onPrepareTrackingResult(false);
                }
            }
        }.execute();
    }

    /**
     * Retry counter shared by startTracking, cancelTracking and every tracking-mode setter. Each
     * attempt adds one before its request is sent. A successful result, or a run that uses up its
     * attempts, sets it back to 0. Overlapping operations therefore use up each other's attempts.
     */
    int reTryCount = 0;

    /**
     * Sends startMission with a null argument. Each retry re-enters startTracking, which runs the
     * init guard again and builds a new runnable, so every attempt is a separate request.
     */
    public void startTracking() {
        if (!isEVOProductInited())
            return;
        IxtetoLog.debug_i("Tracking", "startTracking =1111 ");
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // The counter goes up when the request is built, before any result arrives. onNext
                // and onFail therefore see the number of the attempt that just finished.
                reTryCount++;
                IxtetoLog.debug_i("Tracking", "startTracking = ");
                return rxMissionManager.startMission(null);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                if (isSuccess) {
                    if (codeUi != null) {
                        codeUi.onStartTrackingResult(true, null);
                    }
                    reTryCount = 0;
                } else {
                    // Retry while fewer than 3 attempts have run. Starting from 0 this allows
                    // attempts 1, 2 and 3. A false result on the third attempt is reported to
                    // the UI.
                    if (reTryCount < 3) {
                        startTracking();
                    } else {
                        reTryCount = 0;
                        if (codeUi != null) {
                            codeUi.onStartTrackingResult(false, null);
                        }
                    }
                }
            }

            // Uses the same limit of three as a false result. Errors from attempts 1 and 2 are
            // dropped silently. After the third attempt the counter resets and the UI receives
            // false together with that last error.
            @Override
            public void onFail(IxtetoError error) {
                if (reTryCount < 3) {
                    startTracking();
                } else {
                    reTryCount = 0;
                    CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                    if (codeUi != null) {
                        codeUi.onStartTrackingResult(false, error);
                    }
                }
            }
        }.execute();
    }

    /**
     * Locks the target on the mission that prepareTracking created, and does nothing if there is
     * none. The branch follows the mission's class. A failed EVO lock calls
     * setTrackingModeEnable(true), which starts that request's own retry loop. A successful lock,
     * and either EVO_2 outcome, triggers no further action.
     */
    public void setTrackingGoalArea(TrackingTarget target) {
        if (!isEVOProductInited())
            return;

        if (trackingMission != null) {
            if (trackingMission instanceof EvoTrackingMission) {
                IxtetoLog.d(TAG, "EvoTrackingMission onPrepareTrackingResult ------" + target.targetType);
                ((EvoTrackingMission) trackingMission).lockTarget(target, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        setTrackingModeEnable(true);
                    }
                });
            } else if (trackingMission instanceof Evo2TrackingMission) {
                IxtetoLog.d(TAG, "Evo2TrackingMission onPrepareTrackingResult ------" + target.targetType);
                ((Evo2TrackingMission) trackingMission).lockTarget(target, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });
            }
        }
    }

    /**
     * Returns true when the current fly mode is one of the listed return-home, hover or landing
     * modes, and false for a null or any other mode.
     */
    public boolean isGoingHome() {
        FlyMode flyMode = applicationState.getFlyMode();
        if (flyMode == null) {
            return false;
        }
        flyMode = applicationState.getFlyMode();
        return flyMode.equals(FlyMode.NORMAL_GO_HOME)
                || flyMode.equals(FlyMode.GO_HOME_HOVER)
                || flyMode.equals(FlyMode.LOW_BATTERY_GO_HOME)
                || flyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME)
                || flyMode.equals(FlyMode.MISSION_GO_HOME)
                || flyMode.equals(FlyMode.RC_LOST_GO_HOME)
                || flyMode.equals(FlyMode.LANDING);
    }

    /**
     * The route is chosen by baseProduct.getType(). EVO_2 goes through the fly controller, and
     * every other type goes through the camera. Retries on the camera route come back through this
     * method, so they pass the init guard again.
     */
    public void setTrackingModeEnable(boolean enable) {
        if (!isEVOProductInited())
            return;
        if (baseProduct.getType() == IxtetoProductType.EVO_2) {
            setTrackingModeForModelc(enable);
        } else {
            setTrackingModeForEvo(enable);
        }
    }

    /**
     * Picks the camera model by the class of its Rx wrapper. Only the three listed camera types
     * have a tracking-mode request here.
     */
    private void setTrackingModeForEvo(final boolean enable) {
        if (baseCamera == null)
            return;

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable " + enable);

                // Shared counter with a limit of five. Starting from 0, attempts 1 to 5 can run. A
                // false result on attempt 3 gives 3 < 5 and another attempt. A false result on
                // attempt 5 fails the check, resets the counter to 0 and reports false.
                reTryCount++;
                if (baseCamera.toRx() instanceof RxIxtetoXB015) {
                    return ((RxIxtetoXB015) baseCamera.toRx()).setTrackingModeEnable(enable);
                } else if (baseCamera.toRx() instanceof RxIxtetoXT706) {
                    return ((RxIxtetoXT706) baseCamera.toRx()).setTrackingModeEnable(enable);
                } else if (baseCamera.toRx() instanceof RxIxtetoXT701) {
                    return ((RxIxtetoXT701) baseCamera.toRx()).setTrackingModeEnable(enable);
                }
                return null;
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onNext " + isSuccess + " reTryCount:" + reTryCount);
                // The UI is looked up when the result arrives and then called through uiHandler. A
                // success also broadcasts AIRCRAFT_DYNAMIC_TRACK_MODE with true before the UI post
                // is queued.
                final CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();

                if (isSuccess) {
                    reTryCount = 0;
                    PresenterManager.instance().notification(NotificationType.AIRCRAFT_DYNAMIC_TRACK_MODE, isSuccess);
                } else {
                    if (reTryCount < 5) {
                        // Returning here means the UI hears only the final outcome, never the
                        // failed attempts in between.
                        setTrackingModeEnable(enable);
                        return;
                    }
                    reTryCount = 0;
                }
                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.setTrackingModeEnableResult(isSuccess);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // Errors before the limit trigger a silent retry. Only when the limit is reached
                // is false posted to the UI, and that report carries no error detail.
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onError" + " reTryCount" + reTryCount);
                // retry while the retry count is below 5
                if (reTryCount < 5) {
                    setTrackingModeEnable(enable);
                } else {
                    reTryCount = 0;
                    uiHandler.post(() -> {
                        CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                        if (codeUi != null) {
                            codeUi.setTrackingModeEnableResult(false);
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Maps true to ENTER and false to EXIT. Retries call this method directly, so unlike the EVO
     * route they skip the init guard and the product-type dispatch in setTrackingModeEnable.
     */
    private void setTrackingModeForModelc(final boolean enable) {
        if (rxModelcFlyController == null)
            return;

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable " + enable);

                reTryCount++;
                // The same fly controller call is used by both TrackingAction overloads below.
                // This one only ever sends ENTER or EXIT.
                return rxModelcFlyController.setTrackingMode(enable ? TrackingAction.ENTER : TrackingAction.EXIT);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onNext " + isSuccess + " reTryCount:" + reTryCount);
                final CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();

                if (isSuccess) {
                    reTryCount = 0;
                    PresenterManager.instance().notification(NotificationType.AIRCRAFT_DYNAMIC_TRACK_MODE, isSuccess);
                } else {
                    if (reTryCount < 5) {
                        setTrackingModeForModelc(enable);
                        return;
                    }
                    reTryCount = 0;
                }

                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.setTrackingModeEnableResult(isSuccess);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onError reTryCount:" + reTryCount);
                // retry while the retry count is below 5
                if (reTryCount < 5) {
                    setTrackingModeForModelc(enable);
                } else {
                    reTryCount = 0;
                    // The UI is looked up before posting here, whereas the EVO variant looks it up
                    // inside the posted task.
                    final CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                    uiHandler.post(() -> {
                        if (codeUi != null) {
                            codeUi.setTrackingModeEnableResult(false);
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Cancels the running mission with up to five attempts on the shared counter. Only a success
     * reaches the UI, through cancelTrackingSuccess. Running out of attempts, on either a false
     * result or an error, resets the counter with no UI call.
     */
    public void cancelTracking() {
        if (!isEVOProductInited())
            return;

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                reTryCount++;
                return rxMissionManager.cancelMission();
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if (isSuccess) {
                    CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                    if (codeUi != null) {
                        codeUi.cancelTrackingSuccess();
                    }
                    reTryCount = 0;
                } else {
                    if (reTryCount < 5) {
                        cancelTracking();
                    } else {
                        reTryCount = 0;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (reTryCount < 5) {
                    cancelTracking();
                } else {
                    reTryCount = 0;
                }
            }
        }.execute();
    }

    /**
     * Switches the follow mode on the mission that prepareTracking created, and does nothing
     * without one. Results go to the first DynamicTrackingUi; on failure that UI receives both the
     * false result and onFailed with the error. These callbacks are called directly from the SDK
     * callback, not posted through uiHandler.
     */
    public void setVisualFollowMode(final DynamicTrackMode mode) {
        if (!isEVOProductInited())
            return;
        if (trackingMission != null) {
            if (trackingMission instanceof EvoTrackingMission) {
                ((EvoTrackingMission) trackingMission).switchFollowMode(mode, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        // The break limits delivery to the first matching UI in the set's
                        // iteration order.
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                                ((CodecPresenter.DynamicTrackingUi) ui).setVisualFollowModeResult(mode, true, null);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                                ((CodecPresenter.DynamicTrackingUi) ui).setVisualFollowModeResult(mode, false, ixtetoError);
                                ui.onFailed(ixtetoError);
                                break;
                            }
                        }
                    }
                });
            } else if (trackingMission instanceof Evo2TrackingMission) {
                ((Evo2TrackingMission) trackingMission).switchFollowMode(mode, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                                ((CodecPresenter.DynamicTrackingUi) ui).setVisualFollowModeResult(mode, true, null);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                                ((CodecPresenter.DynamicTrackingUi) ui).setVisualFollowModeResult(mode, false, ixtetoError);
                                ui.onFailed(ixtetoError);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the TRACKING_PULL_BACK switch. The guard checks only the product type recorded in
     * applicationState. The fly controller comes from EvoAircraft when the product is one, and
     * every other product is cast to Evo2Aircraft.
     */
    public void setVisualBackwardsFlight(final boolean value) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || applicationState.getProductType() == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.TRACKING_PULL_BACK, value);
                } else {
                    return ((Evo2Aircraft)baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.TRACKING_PULL_BACK, value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The local cache changes only when the aircraft confirms. UIs receive the
                // reported flag, not the requested value. For example, a request for true answered
                // with false leaves the cache unchanged and every DynamicTrackingUi receives
                // false.
                if (aBoolean) {
                    applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.TRACKING_PULL_BACK, value);
                }

                // There is no break, so every DynamicTrackingUi in the set is told.
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                        ((CodecPresenter.DynamicTrackingUi) ui).setVisualBackwardsFlight(aBoolean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only RxException carries an IxtetoError to pass to onFailed. Other errors reach
                // no UI.
                if (e instanceof RxException) {
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                            ((CodecPresenter.DynamicTrackingUi) ui).setVisualBackwardsFlight(false);
                            ui.onFailed(((RxException) e).getError());
                        }
                    }
                }
            }
        }.execute();

    }

    /**
     * Sends the TRACKING_AVOIDANCE switch in the same pattern as setVisualBackwardsFlight. The
     * cache is updated only on a confirmed true, and the result goes through
     * setObstacleAvoidanceResult to every DynamicTrackingUi.
     */
    public void setDynamicTrackObstacleAvoidance(final boolean value) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || applicationState.getProductType() == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.TRACKING_AVOIDANCE, value);
                } else {
                    return ((Evo2Aircraft)baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.TRACKING_AVOIDANCE, value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.TRACKING_AVOIDANCE, value);
                }

                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                        ((CodecPresenter.DynamicTrackingUi) ui).setObstacleAvoidanceResult(aBoolean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in setVisualBackwardsFlight, only an RxException reaches the UIs, as a false
                // result followed by onFailed with the carried error.
                if (e instanceof RxException) {
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                            ((CodecPresenter.DynamicTrackingUi) ui).setObstacleAvoidanceResult(false);
                            ui.onFailed(((RxException) e).getError());
                        }
                    }
                }
            }
        }.execute();

    }

    /**
     * Sends the AVOIDANCE_SYSTEM switch in the same pattern. A confirmed result updates the cache,
     * and setSystemObstacleAvoidanceResult is called on every DynamicTrackingUi.
     */
    public void setSystemObstacleAvoidance(final boolean value) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN || applicationState.getProductType() == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, value);
                } else {
                    return ((Evo2Aircraft)baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, value);
                }

                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                        ((CodecPresenter.DynamicTrackingUi) ui).setSystemObstacleAvoidanceResult(aBoolean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RxException) {
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                            ((CodecPresenter.DynamicTrackingUi) ui).setSystemObstacleAvoidanceResult(false);
                            ui.onFailed(((RxException) e).getError());
                        }
                    }
                }
            }
        }.execute();

    }

    /**
     * Sends VISUAL_PAUSE_TASK. The guard here rejects only UNKNOWN. The result is not written to
     * the settings cache. Only the first DynamicTrackingUi receives it, paired with the requested
     * value so the UI can tell a pause request from a resume request.
     */
    public void pauseVisualTask(final boolean value) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.VISUAL_PAUSE_TASK, value);
                } else {
                    return ((Evo2Aircraft)baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.VISUAL_PAUSE_TASK, value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                        ((CodecPresenter.DynamicTrackingUi) ui).setPauseDynamicTrackResult(aBoolean, value);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RxException) {
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                            ((CodecPresenter.DynamicTrackingUi) ui).setPauseDynamicTrackResult(false, value);
                            ui.onFailed(((RxException) e).getError());
                            break;
                        }
                    }
                }
            }
        }.execute();

    }

    //--------------- MISSION END ----------------


    protected boolean isEVOProductInited() {
        // Needs both a bound product from init and a known product type in applicationState.
        // Either one missing makes the guarded mission methods do nothing.
        return baseProduct != null && (applicationState.getProductType() != IxtetoProductType.UNKNOWN);
    }

    public IxtetoProductType getProductType() {
        return applicationState.getProductType();
    }

    public VisualSettingInfoData getVisualSetting() {
        return applicationState.getVisualSettingInfo();
    }

    /**
     * Returns the first DynamicTrackingUi in the set's iteration order, or null when there is
     * none. Every caller checks for null before using the result.
     */
    protected CodecPresenter.DynamicTrackingUi findCodeUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof CodecPresenter.DynamicTrackingUi) {
                return (CodecPresenter.DynamicTrackingUi) ui;
            }
        }
        return null;
    }

    /**
     * Same first-match lookup for CameraNewUi. Only setTrackingModeForModelcMission uses it.
     */
    protected CodecPresenter.CameraNewUi findCameraNewUiCodeUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof CodecPresenter.CameraNewUi) {
                return (CodecPresenter.CameraNewUi) ui;
            }
        }
        return null;
    }

    /**
     * Registers a real-time listener on the product's mission manager. Each update is moved to the
     * main thread before any UI is touched, and listener failures are ignored.
     */
    public void setRealTimeExecuteListener() {
        if (!isEVOProductInited())
            return;
        baseProduct.getMissionManager().toRx().setRealTimeInfoListener(new CallbackWithOneParam<RealTimeInfo>() {
            @Override
            public void onSuccess(final RealTimeInfo info) {
                uiHandler.post(() -> {
                    // Only EvoTrackingRealTimeInfo updates the goal area. Any other info type is
                    // still posted to the main thread but then ignored.
                    if (info instanceof EvoTrackingRealTimeInfo) {
                        CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                        if (codeUi != null) {
                            codeUi.updateTrackingGoalArea(((EvoTrackingRealTimeInfo) info).getTrackingArea());
                        }
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * Clears the listener by passing null, with the same init guard as registration.
     */
    public void removeRealTimeExecuteListener() {
        if (!isEVOProductInited())
            return;
        baseProduct.getMissionManager().toRx().setRealTimeInfoListener(null);
    }


    /**
     * Nothing is released here. A listener set by setRealTimeExecuteListener stays in place until
     * removeRealTimeExecuteListener runs.
     */
    @Override
    public void destroy() {

    }

    /**
     * Acts only on EVO_2; for other products it does nothing. This route reports the outcome to
     * CameraNewUi through setTrackingActionResult.
     */
    public void setTrackingAction(TrackingAction action) {
        if (!isEVOProductInited())
            return;
        if (baseProduct.getType() == IxtetoProductType.EVO_2) {
            setTrackingModeForModelcMission(action);
        }
    }

    /**
     * Acts only on EVO_2. It uses the TrackingAction overload below, whose only outward signal is
     * the AIRCRAFT_DYNAMIC_TRACK_MODE notification on success.
     */
    public void setTrackingActionModelc(TrackingAction action) {
        if (!isEVOProductInited())
            return;
        if (baseProduct.getType() == IxtetoProductType.EVO_2) {
            setTrackingModeForModelc(action);
        }
    }

    /**
     * Sends the given action with the shared five-attempt retry and calls itself on each retry. A
     * success broadcasts AIRCRAFT_DYNAMIC_TRACK_MODE. Neither the success nor the failure path
     * calls any UI method.
     */
    private void setTrackingModeForModelc(TrackingAction action) {
        if (rxModelcFlyController == null){
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null " + action);
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable " + action);

                reTryCount++;
                return rxModelcFlyController.setTrackingMode(action);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onNext " + isSuccess + " reTryCount:" + reTryCount);
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();

                if (isSuccess) {
                    reTryCount = 0;
                    PresenterManager.instance().notification(NotificationType.AIRCRAFT_DYNAMIC_TRACK_MODE, isSuccess);
                } else {
                    if (reTryCount < 5) {
                        setTrackingModeForModelc(action);
                        return;
                    }
                    reTryCount = 0;
                }

                uiHandler.post(() -> {
                });

            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onError reTryCount" + reTryCount);
                // retry while the retry count is below 5
                if (reTryCount < 5) {
                    setTrackingModeForModelc(action);
                } else {
                    reTryCount = 0;
                    CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                    uiHandler.post(() -> {
                    });
                }
            }
        }.execute();
    }

    /**
     * Same request and retry limit as the overload above. The final result, including the action
     * it concerns, goes to CameraNewUi, and a run that uses up its attempts reports false.
     */
    private void setTrackingModeForModelcMission(TrackingAction action) {
        if (rxModelcFlyController == null){
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null " + action);
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable " + action);

                reTryCount++;
                return rxModelcFlyController.setTrackingMode(action);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onNext " + isSuccess + " reTryCount:" + reTryCount);
                // The UI is looked up before a retry decision is made, but it is used only once no
                // retry follows.
                CodecPresenter.CameraNewUi codeUi = findCameraNewUiCodeUi();

                if (isSuccess) {
                    reTryCount = 0;
                    PresenterManager.instance().notification(NotificationType.AIRCRAFT_DYNAMIC_TRACK_MODE, isSuccess);
                } else {
                    if (reTryCount < 5) {
                        setTrackingModeForModelcMission(action);
                        return;
                    }
                    reTryCount = 0;
                }

                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.setTrackingActionResult(action, isSuccess);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onError reTryCount" + reTryCount);
                // retry while the retry count is below 5
                if (reTryCount < 5) {
                    setTrackingModeForModelcMission(action);
                } else {
                    reTryCount = 0;
                    CodecPresenter.CameraNewUi codeUi = findCameraNewUiCodeUi();
                    uiHandler.post(() -> {
                        if (codeUi != null) {
                            codeUi.setTrackingActionResult(action, false);
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Sends VISUAL_ADJUST_HEIGHT with type as its parameter, once and without retry. The counter
     * only appears in the logs here. The outcome is posted through adjustSpeedResult with the same
     * type, and false on any error.
     */
    public void adjustHeight(int type) {
        if (rxModelcFlyController == null){
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null " + type);
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " adjustHeight " + type);
                return rxModelcFlyController.setVisualSettingParams(VisualSettingSwitchblade.VISUAL_ADJUST_HEIGHT, type);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " adjustHeight onNext " + isSuccess + " reTryCount:" + reTryCount);
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();

                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.adjustSpeedResult(type, isSuccess);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onError reTryCount" + reTryCount);
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.adjustSpeedResult(type, false);
                    }
                });
            }
        }.execute();
    }

    /**
     * Sends VISUAL_ADJUST_SPEED with type as its parameter, once and without retry. The outcome is
     * posted through adjustSpeedResult, and false on any error.
     */
    public void adjustSpeed(int type) {
        if (rxModelcFlyController == null){
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null " + type);
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " adjustSpeed " + type);
                return rxModelcFlyController.setVisualSettingParams(VisualSettingSwitchblade.VISUAL_ADJUST_SPEED, type);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " adjustSpeed onNext " + isSuccess + " reTryCount:" + reTryCount);
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();

                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.adjustSpeedResult(type, isSuccess);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " adjustSpeed onError reTryCount" + reTryCount);
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();

                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.adjustSpeedResult(type, false);
                    }
                });
            }
        }.execute();
    }

    /**
     * An argument of 0 raises the current digital zoom scale by 10, and any other value lowers it
     * by 10; the result is then clamped to the range 100 to 800. For example, 795 with 0 gives
     * 805, which is capped at 800, and 105 with 1 gives 95, which is raised to 100. This method
     * does not store the new scale.
     */
    public void adjustZoom(int i) {
        if (rxModelcFlyController == null){
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null " + i);
            return;
        }
        // The starting point is the scale held in applicationState, so each step builds on
        // whatever value that state currently reports.
        int zoomScale = applicationState.getDigitalZoomScale();
        if (i == 0) {
            zoomScale = zoomScale + 10;
        } else {
            zoomScale = zoomScale - 10;
        }

        if (zoomScale > 800) {
            zoomScale = 800;
        }

        // The lower bound is applied after the upper cap. The result is copied into a final local
        // so the anonymous runnable can capture it.
        final int finalZoomScale = zoomScale >= 100 ? zoomScale : 100;

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " adjustHeight " + finalZoomScale);
                return rxModelcFlyController.setVisualDigitalZoom(finalZoomScale);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " adjustHeight onNext " + isSuccess + " reTryCount:" + reTryCount);
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();

                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.adjustZoomResult(finalZoomScale, isSuccess);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " setTrackingModeEnable onError reTryCount" + reTryCount);
                CodecPresenter.DynamicTrackingUi codeUi = findCodeUi();
                uiHandler.post(() -> {
                    if (codeUi != null) {
                        codeUi.adjustZoomResult(finalZoomScale, false);
                    }
                });
            }
        }.execute();
    }

    /**
     * Sends VISUAL_CONTROLLER_ROTATE with parameter 0, once. Both outcomes are only logged; no UI
     * is told and nothing is retried.
     */
    public void adjustRotateLeft() {
        if (rxModelcFlyController == null){
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null ");
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " adjustRotateLeft ");
                return rxModelcFlyController.setVisualSettingParams(VisualSettingSwitchblade.VISUAL_CONTROLLER_ROTATE, 0);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " adjustRotateLeft onNext " + isSuccess + " reTryCount:" + reTryCount);
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " adjustRotateLeft onError reTryCount" + reTryCount);
            }
        }.execute();
    }

    /**
     * Sends VISUAL_CONTROLLER_ROTATE with parameter 1, once. As with adjustRotateLeft, both
     * outcomes are only logged.
     */
    public void adjustRotateRight() {
        if (rxModelcFlyController == null){
            IxtetoLog.debug_i("Tracking", " rxModelcFlyController is null ");
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tracking", " adjustRotateRight ");
                return rxModelcFlyController.setVisualSettingParams(VisualSettingSwitchblade.VISUAL_CONTROLLER_ROTATE, 1);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                IxtetoLog.debug_i("Tracking", " adjustRotateRight onNext " + isSuccess + " reTryCount:" + reTryCount);
            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tracking", " adjustRotateRight onError reTryCount" + reTryCount);
            }
        }.execute();
    }
}
