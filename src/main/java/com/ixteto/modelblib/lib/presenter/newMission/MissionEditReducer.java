/*
 * Sends flight, camera and gimbal commands for the mission-edit screen. It keeps handles taken
 * from the connected product and camera, sends commands through them, and then writes the results
 * into the shared ApplicationState or passes them to the registered edit UIs. init must run before
 * any fly-controller command and initCamera before any camera command, because most methods return
 * quietly while their handle is null. Callback-style SDK calls retry themselves using
 * per-operation counter fields. Rx calls run through IOUiRunnable, whose onNext and onError
 * receive the outcome and send it on, either through PresenterManager notifications or by looping
 * over the UI set.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.battery.rx.RxIxtetoBattery;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoVisual;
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

import java.util.Set;

/**
 * Works as a RecyclableReducer over BaseProduct: the constructor stores the shared state and UI
 * set, and init supplies the product that the command methods use.
 */
public class MissionEditReducer implements RecyclableReducer<BaseProduct> {
    private final String TAG = "MissionEditReducer";

    private ApplicationState applicationState;

    /**
     * Holds the set passed in by the constructor as a reference, so UIs that the caller adds or
     * removes later are seen here. showMsgToast and switchSpeedTo10mpers skip null entries while
     * looping.
     */
    private Set<MissionEditActivityPresenter.MissionEditActivityUi> mEditUis;
    private RxIxtetoBattery mRxEvoBattery;
    private int preWaypointSeq = 0;
    /**
     * Counts failed cancelReturn attempts and is reset to 0 only on success. Starting from 0, one
     * call plus five retries makes at most six requests. After that the count stays at 5, so a
     * later failing cancelReturn gets no retry until some attempt succeeds.
     */
    private int cancelReturnCount = 0;
    /**
     * fetchMaxFlyHeight and a successful read both reset this to 0, so each fetch allows three
     * retries after the first failure: four requests at most.
     */
    private int retryGetMaxHeightCount = 0;
    /**
     * Only a successful getMaxRange resets this. fetchMaxFlyDistance does not clear it on entry,
     * so retries used up by earlier calls stay used up.
     */
    private int retryGetMaxDistanceCount = 0;
    /**
     * Retry counter for getMaxHorizontalSpeed. It follows the same reset rules and limit of three
     * as the max-height counter.
     */
    private int retryMaxHorizontalSpeed = 0;
    /**
     * Bound to the main looper, so the home-point results in setAircraftLocationAsHomePoint reach
     * the UIs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;
    /**
     * Only init sets this, and only for EVO and EVO_2 products, so any code that uses it must
     * allow for null on other aircraft.
     */
    private RxIxtetoFlyController rxIxtetoFlyController;

    /**
     * Package-private and does no work beyond storing references. The product arrives later
     * through init.
     */
    MissionEditReducer(ApplicationState applicationState, Set<MissionEditActivityPresenter.MissionEditActivityUi> editUis) {
        this.applicationState = applicationState;
        this.mEditUis = editUis;

    }

    /**
     * Must run before setImageMode, getImageMode or setUserTaskName, which do nothing while
     * mRxIxtetoBaseCamera is null.
     */
    public void initCamera(IxtetoCameraProduct cameraProduct) {
        this.mRxIxtetoBaseCamera = cameraProduct.ixtetoBaseCamera.toRx();
    }

    /**
     * Asks the camera presenter's reducer to refresh its state info. Nothing happens if no camera
     * presenter is registered or it has no reducer yet.
     */
    public void updateCamera() {

        CameraPresenter cameraPresenter = (CameraPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA);
        if (cameraPresenter != null) {
            if (cameraPresenter.getCameraReducer() != null) {
                IxtetoLog.debug_i("CameraFragment", "get getStateInfo ");
                cameraPresenter.getCameraReducer().getStateInfo();
            }

        }
    }

    /**
     * Null until init runs. goMyLocation checks it, but setGimbalAngle and openOrCloseOA use it
     * without checking.
     */
    private BaseProduct product;

    @Override
    public void init(BaseProduct product) {
        this.product = product;
        // A product without a battery leaves mRxEvoBattery null, so requestLowBatteryPercent then
        // does nothing.
        if (this.product.getBattery() != null) {
            mRxEvoBattery = this.product.getBattery().toRx();
        }

        switch (this.product.getType()) {
            case X_STAR:
                flyController = ((XStarAircraft) this.product).getFlyController();
                break;
            case PREMIUM:
                flyController = ((XStarPremiumAircraft) this.product).getFlyController();
                break;
            case EVO:
                EvoAircraft evoAircraft = (EvoAircraft) product;
                flyController = evoAircraft.getFlyController();
                rxIxtetoFlyController = evoAircraft.getFlyController().toRx();
                break;
            case EVO_2:
                Evo2Aircraft evo2Aircraft = (Evo2Aircraft) product;
                flyController = evo2Aircraft.getFlyController();
                rxIxtetoFlyController = evo2Aircraft.getFlyController().toRx();
                break;
            default:
                break;
        }
    }
    /**
     * Callback-based controller used by the retrying fetches, cancelReturn and
     * setAircraftLocationAsHomePoint. goHome and land use its Rx form.
     */
    private IxtetoFlyController flyController;

    /**
     * 停止返航，失败时最多重试5次
     */
    void cancelReturn() {
        if(this.flyController == null){
            return;
        }
        IxtetoLog.debug_i("Mission", "cancelReturn---");
        this.flyController.cancelReturn(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                cancelReturnCount = 0;      // 重置执行次数
                ThreadUtils.runOnUiThread(() -> SpeechToneManager.instance().speak(R.string.go_home_cancel));
            }

            @Override
            public void onFailure(IxtetoError error) {
                // The retry calls cancelReturn again, which builds a fresh callback, so each
                // failure checks the shared counter once.
                if (cancelReturnCount < 5) {
                    ++cancelReturnCount;
                    cancelReturn();
                }
            }
        });
    }

    /**
     * 测绘任务为延时摄影时，通知相机停止拍摄、切换到延时摄影模式或设置延时间隔
     */
    void switchToTimelapse() {
        // Only a mapping mission whose camera action is TIMELAPSE leads to a notification. Other
        // mission types, or no mapping mission, leave the camera alone.
        MappingMissionModel mappingMissionModel = applicationState.getMissionState().getTaskModel().getMappingMission();
        if (mappingMissionModel != null && mappingMissionModel.getCameraActionType() == CameraActionType.TIMELAPSE) {
            // String concatenation turns the interval into text so PhotoTimelapseInterval.find can
            // look it up, and all three branches pass that same result.
            String timeInterval = mappingMissionModel.getCameraInterval() + "";
            WorkState workState = applicationState.getWorkState();
            MediaMode mediaMode = applicationState.getMediaMode();
            // If the camera is busy it is told to stop first. If it is idle in another mode it
            // switches to timelapse. If it is idle and already in timelapse, only the interval is
            // set.
            if (workState != WorkState.IDLE) {
                PresenterManager.instance().notification(NotificationType.STOP_PHOTO_OR_VIDEO, PhotoTimelapseInterval.find(timeInterval));
            } else {
                if (mediaMode != MediaMode.TIMELAPSE) {
                    PresenterManager.instance().notification(NotificationType.SWITCH_TO_TIMELAPSE_MODE, PhotoTimelapseInterval.find(timeInterval));
                } else {
                    PresenterManager.instance().notification(NotificationType.SET_TIMELAPSE_INTERVAL_FROM_WAYPOINT, PhotoTimelapseInterval.find(timeInterval));
                }
            }
        }
    }

    /**
     * Works only where init() set rxIxtetoFlyController (EVO, EVO_2), and is a no-op otherwise.
     */
    void switchSpeedTo10mpers() {
        if (product == null || rxIxtetoFlyController == null) {
            return;
        }
        // The speed is held in a local variable so that the anonymous runnable can use it. The
        // same value is also written into the settings state on success.
        double maxHorizontalSpeed = 10;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxIxtetoFlyController.setMaxHorizontalSpeed(maxHorizontalSpeed);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // Only a true result updates the stored horizontal speed and reports success. A
                // false result notifies neither state nor UIs.
                if (aBoolean) {
                    applicationState.getAircraftSettingState().setHorizontalSpeed((float) maxHorizontalSpeed);
                    mEditUis.forEach(missionEditActivityUi -> {
                        if (missionEditActivityUi != null) {
                            missionEditActivityUi.notifySwitchSpeedSuccess(true);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // An error tells every non-null UI that the switch failed.
                mEditUis.forEach(missionEditActivityUi -> {
                    if (missionEditActivityUi != null) {
                        missionEditActivityUi.notifySwitchSpeedSuccess(false);
                    }
                });
            }
        }.execute();
    }

    /**
     * Reads the battery's low-battery notify threshold into ApplicationState. If there is no
     * battery handle nothing is requested, and errors leave the stored value unchanged.
     */
    void requestLowBatteryPercent() {
        if (mRxEvoBattery != null) {
            new IOUiRunnable<Float>() {
                @Override
                protected Observable<Float> generateObservable() {
                    return mRxEvoBattery.getLowBatteryNotifyThreshold();
                }

                @Override
                public void onNext(Float aFloat) {
                    super.onNext(aFloat);
                    applicationState.setLowBatteryPercent(aFloat);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);

                }
            }.execute();
        }
    }

    /**
     * Shared retry counter used only by setVisualSettingEnable. Any onNext result resets it,
     * including false.
     */
    private int retryCount = 0;

    void fetchMaxFlyHeight() {
        if (flyController == null) {
            return;
        }

        // Both counters are cleared before starting, so every fetch gets its own three retries per
        // value.
        retryGetMaxHeightCount = 0;
        retryMaxHorizontalSpeed = 0;
        // The two requests are started back to back without waiting on each other, so they finish
        // and retry independently.
        getMaxHeight();
        getMaxHorizontalSpeed();
    }

    private void getMaxHeight() {
        IxtetoLog.debug_i(TAG, "get max fly height .");
        // On success the height goes into ApplicationState. On failure it retries while the
        // counter is below 3, and the log shows the count after the increment.
        this.flyController.getMaxHeight(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float aFloat) {
                applicationState.setMaxFlyHeight(aFloat);
                retryGetMaxHeightCount = 0;
                IxtetoLog.debug_i(TAG, "get max fly height result : " + aFloat);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryGetMaxHeightCount < 3) {
                    retryGetMaxHeightCount++;
                    getMaxHeight();
                }
                IxtetoLog.debug_i(TAG, "get max fly height error : " + ixtetoError.toString() + "  time : "+ retryGetMaxHeightCount);
            }
        });
    }

    private void getMaxHorizontalSpeed() {
        IxtetoLog.debug_i(TAG, "get max horizontal speed . ");
        this.flyController.getMaxHorizontalSpeed(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float speed) {
                retryMaxHorizontalSpeed = 0;
                applicationState.setMaxHorSpeed(speed);
                // Unlike the height read, a successful speed read also broadcasts
                // DRONE_MAX_SPEED_CHANGE so that listeners can re-read the stored speed.
                PresenterManager.instance().notification(NotificationType.DRONE_MAX_SPEED_CHANGE);
                IxtetoLog.debug_i(TAG, "get max horizontal speed : " + speed);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryMaxHorizontalSpeed < 3) {
                    retryMaxHorizontalSpeed++;
                    getMaxHorizontalSpeed();
                }
                IxtetoLog.debug_i(TAG, "get max horizontal speed error : " + ixtetoError.toString() + "   time : " + retryMaxHorizontalSpeed);
            }
        });
    }

    void fetchMaxFlyDistance() {
        if(flyController == null){
            return;
        }
        // Stores the maximum range in ApplicationState. Failures retry by calling
        // fetchMaxFlyDistance again, which checks flyController again each time.
        this.flyController.getMaxRange(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float aFloat) {
                applicationState.setMaxFlyDistance(aFloat);
                retryGetMaxDistanceCount = 0;
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryGetMaxDistanceCount < 3) {
                    retryGetMaxDistanceCount++;
                    fetchMaxFlyDistance();
                }
            }
        });
    }


    /**
     * 执行返航
     */

    public void goHome() {
        if (flyController == null) {
            IxtetoLog.debug_i("CMD", "goHome flyController = null");
            return;
        }
        Log.d("CMD", "goHome start");

        // A false result and an error both end with the same send_msg_failed toast sent to every
        // edit UI.
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return flyController.toRx().goHome();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.debug_i("CMD", "goHome " + aBoolean);
                if (!aBoolean) {
                    showMsgToast(ResourcesUtils.getString(R.string.send_msg_failed));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                IxtetoLog.debug_i("CMD", "goHome onError = null" + throwable.getMessage());
                showMsgToast(ResourcesUtils.getString(R.string.send_msg_failed));
            }
        }.execute();
    }

    /**
     * 我的位置执行返航，将无人机返航点更新到飞机，并发送返航指令
     */
    public void goMyLocation() {
        if (product == null) {
            IxtetoLog.debug_i("CMD", "goMyLocation mProduct = null");
            return;
        }
        Log.d("CMD", "goMyLocation ");
        // A missing or UNKNOWN product type ends the call with no toast and no log.
        if (applicationState.getProductType() == null || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        // A phone location fix is required. Without one, a warning toast is shown on the UI thread
        // and no command is sent.
        if (PhoneGPS.getLocation() == null) {
            ThreadUtils.runOnUiThread(() -> {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_accurate_phone_gps), ToastBeanIcon.ICON_WARN);
            });
            return;
        }

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {

                // The location is read again when the observable is built, so the home point sent
                // is the latest phone fix rather than the one checked above.
                return product.getFlyController().toRx().setLocationAsHomePoint(PhoneGPS.getLocation().getLatitude(), PhoneGPS.getLocation().getLongitude());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                Log.d("CMD", "goMyLocation " + aBoolean);
                if (aBoolean) {
                    // goHome is posted 50 ms later on the UI thread, only after the aircraft has
                    // accepted the new home point, and it makes its own flyController check.
                    ThreadUtils.postDelayedOnUiThread(() -> goHome(), 50);
                } else {
                    showMsgToast(ResourcesUtils.getString(R.string.send_msg_failed));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showMsgToast(ResourcesUtils.getString(R.string.send_msg_failed));
                IxtetoLog.debug_i("goMyLocation", "failure in goMyLocation " + throwable.getMessage());
            }
        }.execute();
    }

    /**
     * Works like goHome: it needs flyController, and a false result or an error shows
     * send_msg_failed.
     */
    public void land() {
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
            public void onNext(Boolean aBoolean) {
                IxtetoLog.debug_i("CMD", "land " + aBoolean);
                if (!aBoolean) {
                    showMsgToast(ResourcesUtils.getString(R.string.send_msg_failed));
                }
            }

            @Override
            public void onError(Throwable throwable) {

                showMsgToast(ResourcesUtils.getString(R.string.send_msg_failed));
            }
        }.execute();
    }

    /**
     * Sends a message to every non-null UI in the set. All callers pass the send_msg_failed
     * string.
     */
    private void showMsgToast(String msg) {

        mEditUis.forEach(missionEditActivityUi -> {
            if (missionEditActivityUi != null) {
                missionEditActivityUi.showMsgToast(msg);
            }
        });
    }

    public void setGimbalAngle(int temppitchvalue) {

        // Does nothing when the camera product type is null or UNKNOWN. Only an EvoGimbal is given
        // the pitch value, and other gimbal types are ignored.
        if (applicationState.getCameraProductType() == null || applicationState.getCameraProductType() == CameraProduct.UNKNOWN) {
            return;
        }

        IxtetoGimbal gimbal = product.getGimbal();
        if (gimbal instanceof EvoGimbal) {
            EvoGimbal withDraw = (EvoGimbal) gimbal;

            withDraw.toRx().setGimbalAngle(temppitchvalue, 2.1474836E9F, 2.1474836E9F);
        }
    }

    public void openOrCloseOA() {
        // Only EVO_2 aircraft toggle obstacle avoidance.
        if (applicationState.getProductType() != IxtetoProductType.EVO_2) {
            return;
        }


        // The Rx controller is cast to RxIxtetoVisual first, and the command is sent only if it is
        // also an RxEvo2Visual.
        RxIxtetoVisual mRxIxtetoVisual = (RxIxtetoVisual) product.getFlyController().toRx();

        if (mRxIxtetoVisual instanceof RxEvo2Visual) {
            RxEvo2Visual rxEvo2Visual = (RxEvo2Visual) mRxIxtetoVisual;
            VisualSettingInfoData visualSettingInfoData = applicationState.getVisualSettingInfo();
            if (visualSettingInfoData == null) {
                return;
            }
            // Toggles from the cached state: if the cache says avoidance is enabled, false is
            // sent, and the reverse. Without cached info nothing is sent.
            boolean isEnable = !visualSettingInfoData.isAvoidanceSystemEnable();
            setVisualSettingEnable(isEnable, rxEvo2Visual);
        }
    }

    private void setVisualSettingEnable(boolean enable, RxEvo2Visual mRxIxtetoVisual) {
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoVisual.setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Any reply resets the retry counter. A false reply returns before the cache is
                // touched, so the cached flag keeps its old value.
                retryCount = 0;
                if (!aBoolean) {
                    return;
                }
                VisualSettingInfoData visualSettingInfoData = applicationState.getVisualSettingInfo();
                // On a true result the cache is updated to the requested state, and listeners are
                // notified after that.
                visualSettingInfoData.setAvoidanceSystemEnable(enable);
                PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_INFO_UPDATED);
            }

            @Override
            protected void onFail(IxtetoError fail) {
                super.onFail(fail);
                // The counter is incremented before the check, so a first failure is followed by
                // up to three retries (four requests). On giving up the counter stays above 3, and
                // until some request gets a reply the next call's first failure is not retried.
                retryCount++;
                if (retryCount > 3)
                    return;
                setVisualSettingEnable(enable, mRxIxtetoVisual);
            }
        }.execute();

    }

    /**
     * Sends explicit coordinates as the home point and reports the outcome to every UI on the main
     * looper via mHandler. This loop has no null check, unlike showMsgToast.
     */
    public void setAircraftLocationAsHomePoint(double homeLat, double homeLong) {
        if(this.flyController == null){
            return;
        }
        this.flyController.setLocationAsHomePoint(homeLat, homeLong, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MissionEditActivityPresenter.MissionEditActivityUi ui : mEditUis) {
                            ui.showSetHomePointSuccess();
                        }
                    }

                });

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MissionEditActivityPresenter.MissionEditActivityUi ui : mEditUis) {
                            ui.showSetHomePointFail(ixtetoError);
                        }
                    }

                });

            }
        });
    }

    /**
     * Needs a known product type and a camera handle from initCamera, and otherwise returns with
     * no feedback. Errors are ignored.
     */
    public void setImageMode(int imageMode) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        if (mRxIxtetoBaseCamera == null) return;


        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {

                return mRxIxtetoBaseCamera.setImageMode(imageMode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.debug_i("setImageMode", aBoolean + "");
                // The requested mode is cached only for a true result. False and errors leave
                // the cache untouched.
                if (aBoolean) {
                    applicationState.setImageMode(imageMode);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }.execute();
    }

    /**
     * If the product type is UNKNOWN or there is no camera handle, this returns without ever
     * calling the callback, so callers must not wait on it in that case.
     */
    public void setUserTaskName(final String name, CallbackWithNoParam callback) {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (mRxIxtetoBaseCamera == null) return;
        IxtetoLog.debug_i(TAG, "set task name : " + name);
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // TextUtils.isEmpty treats both null and "" as empty, so a null name is sent as an
                // empty string rather than passed through.
                if(TextUtils.isEmpty(name)) {
                    return mRxIxtetoBaseCamera.setUserTaskName("");
                } else {
                    return mRxIxtetoBaseCamera.setUserTaskName(name);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "set task name result : " + aBoolean);
                // A true result is reported to the caller as success. A false result or an
                // error reports COMMAND_FAILED.
                if (aBoolean) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(IxtetoError.COMMAND_FAILED);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                IxtetoLog.debug_i(TAG, "set task name error : " + throwable.getMessage());
                callback.onFailure(IxtetoError.COMMAND_FAILED);
            }
        }.execute();
    }

    /**
     * Reads the camera's image mode and always writes the reply into ApplicationState. Errors are
     * ignored, and the same early returns as setImageMode apply.
     */
    public void getImageMode() {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (mRxIxtetoBaseCamera == null) return;


        new IOUiRunnable<Integer>() {

            @Override
            protected Observable<Integer> generateObservable() {

                return mRxIxtetoBaseCamera.getImageMode();
            }

            @Override
            public void onNext(Integer aInteger) {
                IxtetoLog.debug_i("getImageMode", aInteger + "");
                applicationState.setImageMode(aInteger);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }.execute();
    }

    /**
     * Does nothing: handles, counters and pending callbacks are left as they are when the reducer
     * is destroyed.
     */
    @Override
    public void destroy() {
    }


}
