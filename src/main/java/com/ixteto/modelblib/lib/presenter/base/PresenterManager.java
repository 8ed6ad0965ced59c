/*
 * Acts as a single process-wide hub that owns one presenter per PresenterType, all sharing one
 * ApplicationState, and registers itself as the SDK's product connect listener. When a product
 * connects, it records the product type in the shared state and builds a listener manager that
 * matches the product family. It then initialises every presenter with the product, hands their
 * listener executors to that manager, and posts a message to a main-thread handler. The handler
 * fans the connect state out to the presenters and then to the drone-connect listeners. Camera
 * changes arrive through a callback set on connect and take the same handler path. Disconnect
 * resets the shared state, tears down the listener manager and posts the matching disconnect
 * message.
 */
package com.ixteto.modelblib.lib.presenter.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerLanguage;
import com.ixteto.flyzone.FlyZoneManager;
import com.ixteto.internal.sdk.product.datapost.MsgPostManager;
import com.ixteto.internal.sdk.product.datapost.PostRunnable;
import com.ixteto.internal.util.TimeSyncInstance;
import com.ixteto.internal.videorecord.VideoCacheManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.util.RTKManager;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightLogGetDataManager;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.flyzone.DroneController;
import com.ixteto.modelblib.lib.flyzone.DroneStateMachine;
import com.ixteto.modelblib.lib.presenter.active.ActivePresenter;
import com.ixteto.modelblib.lib.presenter.aircraft.AircraftActivityPresenter;
import com.ixteto.modelblib.lib.presenter.aircraft.AircraftStatePresenter;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoGuidePresenter;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoHomePresenter;
import com.ixteto.modelblib.lib.presenter.base.listener.EvoListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.ModelcListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.OnDroneConnectChangeListener;
import com.ixteto.modelblib.lib.presenter.base.listener.ProductListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.XStarListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.firmwareupgrade.FirmwareUpgradePresent;
import com.ixteto.modelblib.lib.presenter.flightlog.FlightLogPresent;
import com.ixteto.modelblib.lib.presenter.flightlog.FlightRecordSyncPresenter;
import com.ixteto.modelblib.lib.presenter.map.FindMyDroneManager;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.lib.presenter.modelchoice.ModelChoicePresenter;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.MissionListPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionEditActivityPresenterEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.lib.presenter.pad.personal.PersonalPresenter;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.rtk.CustomRTKManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationStateImpl;
import com.ixteto.modelblib.lib.presenter.vr.VRPresenter;
import com.ixteto.modelblib.lib.presenter.warn.WarnHistoryPresenter;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.manager.UomReportManager;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.ProductConnectListener;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 管理MVP系统的 Presenter，作为无人机的唯一数据源。
 */
public class PresenterManager implements ProductConnectListener {
    /**
     * Also serves as the key for the one-shot heartbeat listener in checkDroneActiveStatus, so
     * adding and removing it refer to the same registration.
     */
    private final static String TAG = "PresenterManager";
    /**
     * Created lazily by instance(); the constructor runs once for the whole process.
     */
    private static PresenterManager presenterManager;
    /**
     * Filled once in the constructor. Every broadcast method iterates its values, and HashMap
     * gives no fixed iteration order, so presenters are reached in no defined order.
     */
    private final Map<PresenterType, BaseUiController> presenterMap = new HashMap<>();
    /**
     * Told of connect changes on the main thread, after all presenters. An ArrayList with no
     * duplicate check, so adding a listener twice means it is called twice.
     */
    private final List<OnDroneConnectChangeListener> mOnDroneConnectChangeListeners = new ArrayList<>();
    /**
     * Values for Message.what, read by mHandler to choose between product and camera connect or
     * disconnect handling.
     */
    private final int PRODUCT_CONNECT = 0x01;
    private final int PRODUCT_DISCONNECT = 0x02;
    private final int CAMERA_CONNECT = 0x03;
    private final int CAMERA_DISCONNECT = 0x04;
    /**
     * Current product, set in productConnected and cleared in productDisconnected;
     * LanguageBroadcast and getProduct read it.
     */
    private BaseProduct baseProduct;
    /**
     * Family-specific listener manager; null before any connect, after disconnect or destroy, and
     * when the connected type matches no case in productConnected's switch.
     */
    private ProductListenerManager mBaseListenerManager;
    private OnShowJapan5GWarn mOnShowJapan5GWarn;
    private OnDeviceConnectListener mOnDeviceConnectListener;
    private final ApplicationState applicationState;
    /**
     * Limits the Japan 5G warning to one showing per connection; the PRODUCT_CONNECT message
     * clears it.
     */
    private boolean isShowJapan5GWarn = false;
    /**
     * Only ever set to true here, by recallProductInit.
     */
    public boolean justRecall;

    /**
     * Double-checked locking, so the synchronized block is entered only while no instance exists
     * yet.
     */
    public static PresenterManager instance() {
        if (presenterManager == null) {
            synchronized (PresenterManager.class) {
                if (presenterManager == null) {
                    presenterManager = new PresenterManager();
                }
            }
        }
        return presenterManager;
    }


    /**
     * Bound to the main looper, so connect notifications reach presenters and listeners on the UI
     * thread whatever thread the SDK callbacks run on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PRODUCT_CONNECT:
                    // Takes the product type from the shared state when the message is handled,
                    // not from msg.obj.
                    notifyProductConnectState(true, applicationState.getProductType());
                    FindMyDroneManager.getInstance_().startWorkToSave();
                    // Cleared on each new connection so the 5G warning can show once again for
                    // this drone.
                    isShowJapan5GWarn = false;
                    break;
                case PRODUCT_DISCONNECT:
                    notifyProductConnectState(false, applicationState.getProductType());
                    FindMyDroneManager.getInstance_().stopWorkToSave();
                    break;
                case CAMERA_CONNECT:
                    notifyCameraProductConnectState(true, applicationState.getCameraProductType());
                    break;
                case CAMERA_DISCONNECT:
                    notifyCameraProductConnectState(false, applicationState.getCameraProductType());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The state is created first because every presenter except WarnHistoryPresenter is built
     * around the same instance.
     */
    private PresenterManager() {
        ApplicationState state = new ApplicationStateImpl();
        this.applicationState = state;

        pushPresenter(PresenterType.IXTETO_GUIDE, new IxtetoGuidePresenter(state));
        pushPresenter(PresenterType.IXTETO_HOME, new IxtetoHomePresenter(state));
        pushPresenter(PresenterType.SettingSTATE, new AircraftSettingPresenter(state));
        pushPresenter(PresenterType.AircraftSTATE, new AircraftStatePresenter(state));
        pushPresenter(PresenterType.CAMERA, new CameraPresenter(state));
        pushPresenter(PresenterType.AIRCRAFT, new AircraftActivityPresenter(state));
        pushPresenter(PresenterType.WarnSTATE, new WarnPresenter(state));
        // The only presenter built without the shared state.
        pushPresenter(PresenterType.WARN_HISTORY, new WarnHistoryPresenter());
        pushPresenter(PresenterType.MapSTATE, new MapPresenter(state));
        pushPresenter(PresenterType.CODEC, new CodecPresenter(state));
        pushPresenter(PresenterType.MODEL_CHOICE, new ModelChoicePresenter(state));
        pushPresenter(PresenterType.VisualReality, new VRPresenter(state));
        pushPresenter(PresenterType.FIRMWARE_UPGRADE, new FirmwareUpgradePresent(state));
        pushPresenter(PresenterType.FLIGHT_LOG, new FlightLogPresent(state));
        pushPresenter(PresenterType.PERSONAL_CENTER, new PersonalCenterPresenter(state));
        pushPresenter(PresenterType.MISSION_EDIT, new MissionEditActivityPresenter(state));
        pushPresenter(PresenterType.MISSION_LIST, new MissionListPresenter(state));
        pushPresenter(PresenterType.MISSION_SETTING, new MissionPresenter(state));
        pushPresenter(PresenterType.MISSION_EDIT_EVO, new MissionEditActivityPresenterEvo(state));
        pushPresenter(PresenterType.MISSION_SETTING_EVO, new MissionPresenterEvo(state));
        pushPresenter(PresenterType.ACTIVE, new ActivePresenter(state));
        pushPresenter(PresenterType.PERSONAL, new PersonalPresenter(state));
        pushPresenter(PresenterType.FLIGHT_SYNC, new FlightRecordSyncPresenter(state));

        // Registered only after the map is filled, so a connect callback that fires right away
        // still initialises every presenter.
        listenerProduct();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // Registered on the application context, so locale changes reach LanguageBroadcast for as
        // long as the process runs.
        IxtetoConfigManager.instance().getAppContext().registerReceiver(new LanguageBroadcast(), intentFilter);
    }

    /**
     * Null is ignored. There is no duplicate check.
     */
    public void addOnDroneConnectChangeListener(OnDroneConnectChangeListener listener) {
        if (listener != null) {
            mOnDroneConnectChangeListeners.add(listener);
        }
    }

    /**
     * Null is ignored. remove drops only the first matching entry.
     */
    public void removeOnDroneConnectChangeListener(OnDroneConnectChangeListener listener) {
        if (listener != null) {
            mOnDroneConnectChangeListeners.remove(listener);
        }
    }


    /**
     * Returns the live map itself, so any change a caller makes also changes who receives
     * broadcasts.
     */
    public Map<PresenterType, BaseUiController> getPresenterMap() {
        return presenterMap;
    }

    /**
     * A null controller is skipped. Pushing a type that is already present replaces the earlier
     * presenter.
     */
    private void pushPresenter(PresenterType type, BaseUiController controller) {
        if (controller != null) {
            presenterMap.put(type, controller);
        }
    }

    /**
     * Connection is inferred from the shared product type, which productDisconnected resets to
     * UNKNOWN.
     */
    public boolean isConnected() {
        return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    /**
     * The Japan 5G warning never reaches presenters. It goes only to the registered callback, at
     * most once per connection. The flag is set even when no callback is registered, so later
     * requests on that connection are dropped. Every other type is broadcast with null data.
     */
    public void notification(NotificationType type) {
        if (type == NotificationType.NOTIFY_JAPAN_DPS_5G_WARN) {
            if (isShowJapan5GWarn) {
                return;
            } else {
                isShowJapan5GWarn = true;
                if (mOnShowJapan5GWarn != null) {
                    mOnShowJapan5GWarn.onShow();
                }
            }
        } else {
            notification(type, null);
        }
    }

    /**
     * Runs on the caller's thread and forwards type and data unchanged to every presenter's
     * notifyUis.
     */
    public void notification(NotificationType type, Object data) {
        Collection<BaseUiController> collection = presenterMap.values();
        for (BaseUiController controller : collection) {
            controller.notifyUis(type, data);
        }
    }

    /**
     * show  Toast
     *
     * @param message
     * @param toastBeanIcon
     */
    public void showToast(String message, ToastBeanIcon toastBeanIcon) {
        // A single ToastBean instance is passed to every presenter.
        ToastBean bean = new ToastBean(message, toastBeanIcon);
        Collection<BaseUiController> collection = presenterMap.values();
        for (BaseUiController controller : collection) {
            controller.showToast(bean);
        }
    }

    /**
     * show Center Toast
     *
     * @param message
     * @param toastBeanIcon
     */
    public void showCenterToast(String message, ToastBeanIcon toastBeanIcon) {
        // Same fan-out as showToast, but calls each presenter's showCenterToast.
        ToastBean bean = new ToastBean(message, toastBeanIcon);
        Collection<BaseUiController> collection = presenterMap.values();
        for (BaseUiController controller : collection) {
            controller.showCenterToast(bean);
        }
    }

    /**
     * Asks every presenter to refresh its UIs through populateUis.
     */
    public void populate() {
        Collection<BaseUiController> collection = presenterMap.values();
        for (BaseUiController controller : collection) {
            controller.populateUis();
        }
    }

    /**
     * Returns null for types never pushed, for example SAMPLE and SCHOOL.
     */
    public BaseUiController getPresenter(PresenterType type) {
        return presenterMap.get(type);
    }

    /**
     * Detaches the camera callback, the listener manager and the SDK connect listener. It then
     * drops queued handler messages, so a pending connect or disconnect message is never delivered
     * to presenters or listeners.
     */
    public void destroy() {
        if (baseProduct != null) {
            baseProduct.getCameraManager().setCameraChangeListener(null);
        }
        if (mBaseListenerManager != null) {
            mBaseListenerManager.destroy();
            mBaseListenerManager = null;
        }
        Ixteto.setProductConnectListener(null);
        mHandler.removeCallbacksAndMessages(null);
    }


    private void listenerProduct() {
        Ixteto.setProductConnectListener(this);
    }


    /**
     * Presenters are told first. On disconnect the breakpoint indexes are reset before the
     * drone-connect listeners run, so those listeners see the reset state.
     */
    private void notifyProductConnectState(boolean connected, IxtetoProductType productType) {
        Collection<BaseUiController> collection = presenterMap.values();
        for (BaseUiController controller : collection) {
            controller.notifyConnectState(connected, productType);
        }

        if (!connected) {
            applicationState.resetBreakPointIndex();
            applicationState.resetgBreakPointIndex();
        }
        for (OnDroneConnectChangeListener listener : mOnDroneConnectChangeListeners) {
            listener.onDroneConnectChange(connected);
        }
    }

    private void notifyCameraProductConnectState(boolean connected, CameraProduct cameraProduct) {
        Collection<BaseUiController> collection = presenterMap.values();
        for (BaseUiController controller : collection) {
            controller.notifyCameraConnectState(connected, cameraProduct);
        }
    }


    /**
     * Precondition: baseProduct must be non-null, because getType is called on it without a check;
     * the null branch in the log line does not cover that later call. Steps run in a fixed order.
     * State is updated first, then the listener manager is built, presenters are initialised and
     * their executors wired, the manager is started, the connect message is posted, and last come
     * the camera callback, activation check, video cache and fly-zone setup.
     */
    @Override
    public void productConnected(final BaseProduct baseProduct) {
        TimeSyncInstance.instance().setSyncTime(false);
        IxtetoLog.debug_i("ConnectDebug", "modelb PRODUCT connect to  " + baseProduct + " type " + (baseProduct == null ? "null" : (baseProduct.getType())));

        // Must be set before the handler runs, because PRODUCT_CONNECT reads the type back from
        // this state.
        applicationState.setProductType(baseProduct.getType());
        applicationState.setDroneType(DroneType.getDroneType(baseProduct.getType()));

        DspRFManager2.getInstance().setSystemDateAndTime();
        // No-fly-zone setup is deferred by 3000 through MsgPostManager. It uses the captured
        // product even if a disconnect happens in the meantime.
        MsgPostManager.instance().postDelayed(new PostRunnable() {
            @Override
            protected void task() {
                NoFlyZoneManager.getInstance().setBaseProduct(baseProduct);
                NoFlyZoneManager.getInstance().handleFlyConnected(baseProduct);
            }
        }, 3000);
        FactoryFeatureUtils.isCalc = false;
        this.baseProduct = baseProduct;
        // Product types with no case leave mBaseListenerManager as it was, which is null after a
        // disconnect. In that case no executors are wired and no manager is started.
        switch (baseProduct.getType()) {
            case X_STAR:
            case PREMIUM:
                mBaseListenerManager = new XStarListenerManager((XStarAircraft) baseProduct, applicationState);
                break;
            case EVO:
                mBaseListenerManager = new EvoListenerManager((EvoAircraft) baseProduct, applicationState);
                break;
            case EVO_2:
            case PAD_79:
            case EVO_2_ARTOSYN:
            case EVO_2_ARTOSYN_79PAD:
            case PAD_64:
                mBaseListenerManager = new ModelcListenerManager((Evo2Aircraft) baseProduct, applicationState);
                break;
        }
        IxtetoLog.debug_i("ConnectDebug", "productConnected " + baseProduct);
        // Every presenter gets init, and each non-camera executor is added. The camera executor is
        // added only once the camera callback reports a known camera.
        for (BaseUiController uiController : presenterMap.values()) {
            uiController.init(baseProduct);
            // 相机的 executor 在相机连接回调中单独注册
            if (mBaseListenerManager != null && uiController.getListenerExecutor() != null && !(uiController instanceof CameraPresenter)) {
                mBaseListenerManager.addExecutor(uiController.getListenerExecutor());
            }
        }
        // init and enabling happen after all executors are added, so the manager starts with the
        // full set.
        if (mBaseListenerManager != null) {
            mBaseListenerManager.init();
            mBaseListenerManager.setListenerEnable(true);
        }

        Message message = mHandler.obtainMessage();
        message.what = PRODUCT_CONNECT;
        // obj carries the type, but handleMessage ignores it and rereads the shared state.
        message.obj = baseProduct.getType();
        mHandler.sendMessage(message);

        // A report of CameraProduct.UNKNOWN means the camera went away; any other value means a
        // camera connected. Every presenter receives initCamera in both cases.
        this.baseProduct.getCameraManager().setCameraChangeListener(new CallbackWithTwoParams<CameraProduct, IxtetoBaseCamera>() {
            @Override
            public void onSuccess(CameraProduct cameraProduct, IxtetoBaseCamera ixtetoBaseCamera) {
                IxtetoCameraProduct ixtetoCameraProduct = new IxtetoCameraProduct(cameraProduct, ixtetoBaseCamera);
                applicationState.setCameraProductType(cameraProduct);
                Collection<BaseUiController> collection = presenterMap.values();
                for (BaseUiController controller : collection) {
                    controller.initCamera(ixtetoCameraProduct);
                }
                IxtetoLog.debug_i("ConnectDebug", "setCameraChangeListener explore CAMERA connect to  "
                        + cameraProduct + " ixtetoBaseCamera " + ixtetoBaseCamera);
                if (mBaseListenerManager != null) {

                    BaseUiController uiController = presenterMap.get(PresenterType.CAMERA);
                    AbsListenerExecutor cameraExecutor = null;
                    if (uiController != null) {
                        cameraExecutor = uiController.getListenerExecutor();
                    }
                    // Returning here also skips the CAMERA_CONNECT or CAMERA_DISCONNECT message,
                    // so presenters get no camera connect notification when the camera presenter
                    // has no executor.
                    if (cameraExecutor == null) {
                        return;
                    }

                    // On loss, the executor stops listening before it is removed. On connect, it
                    // is added before it starts and before the manager's camera listener starts.
                    if (cameraProduct == CameraProduct.UNKNOWN) {
                        cameraExecutor.stopDataListener();
                        mBaseListenerManager.removeExecutor(cameraExecutor);
                    } else {
                        mBaseListenerManager.addExecutor(cameraExecutor);
                        cameraExecutor.startDataListener();
                        mBaseListenerManager.startCameraListener(cameraProduct, ixtetoBaseCamera, applicationState);
                    }
                }
                // Posted even when mBaseListenerManager is null, so presenters still hear camera
                // changes in that case.
                Message message = mHandler.obtainMessage();
                message.what = cameraProduct == CameraProduct.UNKNOWN ? CAMERA_DISCONNECT : CAMERA_CONNECT;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i("ConnectDebug", "setCameraChangeListener explore camera connect onFail  "
                        + error.getDescription());
            }
        });

        // Runs once per connect; its listener removes itself after the first usable heartbeat.
        checkDroneActiveStatus();
        initCacheVideo();
        FlyZoneManager.getInstance().setDroneStateMachine(new DroneStateMachine());
        FlyZoneManager.getInstance().setDroneController(new DroneController());
        FlyZoneManager.getInstance().onConnect();

        UomReportManager.INSTANCE.cleanSnOrderId();
    }

    /**
     * Paths are set on every connect. The cache opens with the value 30000 only if the stored
     * "SP_KEY_VIDEO_CACHE_STATE" preference is true, and it defaults to false when nothing is
     * stored.
     */
    private void initCacheVideo() {
        VideoCacheManager.instance().setCachePath(FileUtils.getVideoCacheTmpFile().getAbsolutePath());
        VideoCacheManager.instance().setPreRecordVideoPath(FileUtils.getAlbumFile().getAbsolutePath());
        boolean isOpen = SharedPreferencesStore.getBoolean("setting_config", "SP_KEY_VIDEO_CACHE_STATE", false);
        if (isOpen){
            VideoCacheManager.instance().openVideoCache(30000L);
        }
    }


    /**
     * Heartbeats with null info are logged and keep the listener registered. The first non-null
     * one removes it, so the activation check runs at most once per connect.
     * NOTIFY_DRONE_UN_ACTIVATE is broadcast only for FIRMWARE_NOT_ACTIVATE.
     */
    private void checkDroneActiveStatus() {
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(TAG, (status, heartBeatInfo) -> {
            if (heartBeatInfo == null) {
                IxtetoLog.e("===>>>checkDroneActiveStatus, heartBeatInfo is null");
                return;
            }
            AircraftHeatBeatManager2.getInstance().removeIIxtetoHeartBeatListener(TAG);
            if (heartBeatInfo.getArmErrorCode() == ARMWarning.FIRMWARE_NOT_ACTIVATE) {
                notification(NotificationType.NOTIFY_DRONE_UN_ACTIVATE);
            }
        });
    }

    /**
     * The shared state is reset to unknown or default values before the message is posted. As a
     * result, the disconnect notification carries IxtetoProductType.UNKNOWN rather than the type
     * that just disconnected.
     */
    @Override
    public void productDisconnected() {
        CountryManager.disconnect();
        TimeSyncInstance.instance().setSyncTime(false);
        applicationState.setInitCountryCode(false);
        applicationState.setFccMode(0);
        Gson gson = new Gson();
        IxtetoLog.debug_i("ConnectDebug", "product disconnect , last drone location  :  gps info : " + gson.toJson(applicationState.getGpsInfo()) + "  last location : " +
                gson.toJson(applicationState.getLocalCoordinateInfo()));
        IxtetoLog.debug_i("ConnectDebug", "modelb PRODUCT DIS connect from  " + baseProduct + " type " + (baseProduct == null ? "null" : (baseProduct.getType())));
        applicationState.setProductType(IxtetoProductType.UNKNOWN);
        applicationState.setRcType(RcType.UNKNOWN);
        applicationState.setSupportADSB(false);

        NoFlyZoneManager.getInstance().handleFlyDisconnect();
        applicationState.setFlyMode(FlyMode.UNKNOWN);
        applicationState.setRsrp(null);
        applicationState.set4GSupported(false);
        applicationState.setCameraPattern(CameraPattern.UNKNOWN);
        // Gimbal range falls back to the pair {0, 90}.
        applicationState.setGimbalAngleRange(new int[]{0, 90});

        NoFlyZoneManager.getInstance().setBaseProduct(null);
        // Listening is disabled before destroy, and the field is nulled so a later camera callback
        // skips executor handling.
        if (mBaseListenerManager != null) {
            mBaseListenerManager.setListenerEnable(false);
            mBaseListenerManager.destroy();
            mBaseListenerManager = null;
        }
        IxtetoLog.debug_i("ConnectDebug", "modelb PRODUCT DIS get local product type  " + applicationState.getProductType());

        // Cleared before the message is posted, so LanguageBroadcast and getProduct already see no
        // product by the time presenters are told.
        baseProduct = null;


        Message message = mHandler.obtainMessage();
        message.what = PRODUCT_DISCONNECT;
        mHandler.sendMessage(message);
        RTKManager.instance().destory();
        CustomRTKManager.instance().disConnect();
        FlightLogGetDataManager.getInstance().stopSaveFlightLog(true, FlyMode.UNKNOWN);

        FlyZoneManager.getInstance().onDisconnect();

        VideoCacheManager.instance().stopPreRecordVideo();
        VideoCacheManager.instance().closeVideoCache();

        UomReportManager.INSTANCE.cleanSnOrderId();

    }


    /**
     * Re-runs init on every presenter with the current product, which is null after a disconnect.
     * Executors are not rewired and the handler is not notified.
     */
    public void recallProductInit() {
        this.justRecall = true;
        for (BaseUiController uiController : presenterMap.values()) {
            uiController.init(baseProduct);
        }
    }


    /**
     * 产品类型仍为 Unknown 时，按 droneType 推断产品类型
     *
     * @return
     */
    public IxtetoProductType getProductType() {
        IxtetoProductType productType = applicationState.getProductType();
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            switch (applicationState.getDroneType()) {
                case EVO:
                    productType = IxtetoProductType.EVO;
                    break;
                case EVO_2:
                    productType = IxtetoProductType.EVO_2;
                    break;
            }
        }
        return productType;
    }

    public ApplicationState getApplicationState() {
        return this.applicationState;
    }


    /**
     * Callback for notification(NOTIFY_JAPAN_DPS_5G_WARN); it runs on the caller's thread.
     */
    public interface OnShowJapan5GWarn {
        void onShow();
    }

    /**
     * Replaces any earlier callback; null disables the warning, but the once-per-connection flag
     * is still set.
     */
    public void setOnShowJapan5GWarn(OnShowJapan5GWarn onShowJapan5GWarn) {
        this.mOnShowJapan5GWarn = onShowJapan5GWarn;
    }

    public void setOnDeviceConnectListener(OnDeviceConnectListener onDeviceConnectListener) {
        this.mOnDeviceConnectListener = onDeviceConnectListener;
    }

    /**
     * Invoked only by notifyCountryChange, despite its method name.
     */
    public interface OnDeviceConnectListener {
        void onConnect();
    }

    /**
     * Does nothing when no listener is registered.
     */
    public void notifyCountryChange() {
        if (mOnDeviceConnectListener != null) {
            mOnDeviceConnectListener.onConnect();
        }
    }


    /**
     * SAMPLE and SCHOOL are declared but never pushed in the constructor, so no presenter exists
     * for them.
     */
    public enum PresenterType {
        AIRCRAFT(true),
        IXTETO_GUIDE(true),
        IXTETO_HOME(true),
        SAMPLE(false),
        SCHOOL(false),
        AircraftSTATE(true),
        CAMERA(true),
        WarnSTATE(true),
        MapSTATE(true),
        SettingSTATE(true),
        CODEC(true),
        MODEL_CHOICE(true),
        VisualReality(true),
        FIRMWARE_UPGRADE(true),
        PERSONAL_CENTER(false),// not need life range,
        FLIGHT_LOG(true),
        WARN_HISTORY(true),
        MISSION_EDIT(false),
        MISSION_SETTING(false),
        MISSION_EDIT_EVO(false),
        MISSION_SETTING_EVO(false),
        MISSION_LIST(false),
        ACTIVE(false),
        PERSONAL(false),
        FLIGHT_SYNC(false)
        ;

        /**
         * Fixed per constant. The flag is only stored and exposed here; nothing in this class
         * reads it.
         */
        private final boolean moreLifeRange;

        PresenterType(boolean moreLifeRange) {
            this.moreLifeRange = moreLifeRange;
        }

        public boolean isMoreLifeRange() {
            return moreLifeRange;
        }
    }

    /**
     * 语言切换后同步设置到遥控器
     */
    class LanguageBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A default language of "zh" maps to CHINESE and every other language to ENGLISH. The
            // result is sent with a null callback, and nothing is sent while no product is
            // connected.
            if (intent != null && Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                final boolean isChinese = TextUtils.equals(Locale.getDefault().getLanguage(), "zh");
                if (baseProduct != null) {
                    baseProduct.getRemoteController().setLanguage(isChinese ? RemoteControllerLanguage.CHINESE : RemoteControllerLanguage.ENGLISH, null);
                }
            }
        }
    }

    /**
     * Null before the first connect and after any disconnect.
     */
    public BaseProduct getProduct() {
        return baseProduct;
    }

    /**
     * Casts the WarnSTATE entry to WarnPresenter and does nothing when that entry is absent.
     */
    public void clearWarnData() {
        WarnPresenter presenter = (WarnPresenter) getPresenter(PresenterType.WarnSTATE);
        if (presenter != null) {
            presenter.clearWarnData();
        }
    }
}
