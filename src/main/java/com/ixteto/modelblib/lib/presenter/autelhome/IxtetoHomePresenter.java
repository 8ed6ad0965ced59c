/*
 * Drives the home screen: it watches the remote-controller type reported by the radio layer and
 * broadcasts attach or detach intents for the live-deck and nest devices. It gives each status UI
 * a data-request object whose calls go to HomeReducer, MissionControlReducer, ApplicationState,
 * the mission manager and the update server. It also runs one firmware-upgrade check on its own
 * handler thread. mRcType, timeOut, the detach flag, the upgrade fields and the singleton
 * need-check gate are shared by the timer, the band listener, the USB receiver and the connect
 * callback. checkFirmwareUpgrade must build the runnable before a connect or USB attach can post
 * it, and destroy undoes everything the constructor starts.
 */
package com.ixteto.modelblib.lib.presenter.autelhome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.IxtetoNet2.aircraft.mission.controller.MissionCommonManager2;
import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.libupdrage.upgrade.UpgradeManager;
import com.ixteto.libupdrage.upgrade.entity.AppRequestInfo;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.HardwareUpgradeResultBean;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.TaskEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.TaskEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.home.HomeReducer;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.firmwareupgrade.FirmwareUpgradeNeedCheckManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionControlReducer;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.HomeState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.Utils;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base controller is typed by the UI interface and the data-request interface;
 * createDataRequests builds one request object per attached UI.
 */
public class IxtetoHomePresenter extends BaseUiController<IxtetoHomePresenter.IxtetoHomeUi, IxtetoHomePresenter.IxtetoHomeDataRequest>{

    /**
     * Built over mHomeState, the UI list and applicationState, so its results can be pushed to
     * every attached UI; upgrade results and welcome-video calls end up here.
     */
    private final HomeReducer mHomeReducer;

    /**
     * Shared with HomeListenerExecutor; checkMissionCanRunning reads the fly-controller status
     * from it.
     */
    private final HomeState mHomeState;

    private final ApplicationState applicationState;

    private MissionRepository mMissionRepository;

    private boolean bShowAagin = false;

    /**
     * Set true only when the server returns a non-empty firmware download list; while true, no new
     * firmware check is queued. USB detach clears it.
     */
    private boolean isNeedUpgrade = false;

    /**
     * Counts re-requests after a failed mission download. With three failures the count reaches 3;
     * the fourth failure resets it to 0 and passes the error on, so there are four attempts in
     * all.
     */
    private int retryDownloadMissionCount = 0;

    private MissionControlReducer mMissionControlReducer;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Last type seen by the band listener. It starts as UNKNOWN and is set back to UNKNOWN when a
     * detach is broadcast; the timer reads it.
     */
    private RcType mRcType = RcType.UNKNOWN;

    /**
     * True when the server's upgrade type is 3; handed to the UI together with downloadBeanInfo.
     */
    private boolean isForceUpgrade = false;

    /**
     * First entry of the server's download list; null until an upgrade is found and again after
     * USB detach.
     */
    private DownloadBeanInfo downloadBeanInfo;

    /**
     * Posts to the "UpgradeThread" looper, so the sleeps inside the upgrade runnable never block
     * the UI thread.
     */
    private Handler firmwareUpgradeHandler;

    private HandlerThread handlerThread;

    /**
     * Registered with the application context in the constructor and unregistered in destroy.
     */
    private FuReceiver fuReceiver;

    /**
     * Null until checkFirmwareUpgrade runs. The connect and USB-attach paths post it only when it
     * is non-null.
     */
    private Runnable firmwareUpgradeRunnable;//固件升级

    /**
     * Singleton gate: while isNeedCheck is true, a check may be queued. Each path clears it before
     * posting, so only one request is queued at a time.
     */
    private FirmwareUpgradeNeedCheckManager firmwareUpgradeNeedCheckManager;

    /**
     * Polls for a lost live-deck or nest link; cancelled and set to null in destroy.
     */
    Timer mTimer;
    /**
     * Wall-clock time of the last band-listener callback. If none comes for more than 3000 ms, the
     * timer treats the device as gone.
     */
    long timeOut;
    /**
     * Time of the last attach, or of the last detach the listener handled. A detach less than 1000
     * ms after it is not broadcast by the listener.
     */
    long lastLiveDeckTime;

    /**
     * Starts four things that destroy must stop: the timer, the band listener, the upgrade thread
     * and the USB receiver.
     */
    public IxtetoHomePresenter(ApplicationState applicationState) {

        this.applicationState = applicationState;
        mHomeState = new HomeStateImpl();
        mMissionRepository = new MissionRepository();
        mHomeReducer = new HomeReducer(mHomeState, getUis(), applicationState);
        mMissionControlReducer = new MissionControlReducer(applicationState);

        // Its listeners are paused or resumed by startWelcomeVideo and setLongListenerAvailable,
        // depending on whether a product is connected.
        mAbsListenerExecutor = new HomeListenerExecutor(mHomeState, getUis());

        firmwareUpgradeNeedCheckManager = FirmwareUpgradeNeedCheckManager.getInstance();

        mTimer =new Timer();
        // True once a detach has been broadcast. This keeps the timer to one DETACHED broadcast
        // until an attach clears the flag.
        AtomicBoolean flag = new AtomicBoolean(false);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The check itself runs on the UI thread, not on the Timer thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // && binds tighter than ||, so this fires when the last callback is over
                        // 3000 ms old, or when the current type is neither LIVE_DECK nor EVO_NEST.
                        // timeOut starts at 0, so the first tick at about 1000 ms sends DETACHED
                        // once.
                        if(System.currentTimeMillis() - timeOut > 3000
                                || mRcType != RcType.LIVE_DECK && mRcType != RcType.EVO_NEST) {
                            IxtetoLog.d("RCType", " time -> " + flag.get());

                            // Only the tick that flips the flag from false to true sends the
                            // broadcast; later ticks only log.
                            if(flag.compareAndSet(false, true)) {
                                startLiveDeckPage("com.ixteto.LIVEDECK_DEVICE_DETACHED");
                            }
                        }
                    }
                });
            }
        };

        // First run after 1000 ms, then every 1500 ms on the Timer's own thread.
        mTimer.schedule(timerTask, 1000, 1500);

        // Every callback refreshes application state, DeviceTypeManager and timeOut, even for an
        // unchanged type; broadcasts happen only when the type changes.
        DspRFManager2.getInstance().setBandRCTypeListener(new CallbackWithOneParam<RcType>() {
            @Override
            public void onSuccess(RcType rcType) {
                applicationState.setRcType(rcType);
                DeviceTypeManager.getInstance().setRcType(rcType);
                timeOut = System.currentTimeMillis();
                // A repeated LIVE_DECK report only refreshes timeOut here, which keeps the timer
                // quiet.
                if (mRcType != rcType) {
                    mRcType = rcType;
                    // On attach, the time is recorded and the flag is cleared so the timer can
                    // report a later loss; then the ATTACHED intent for that device goes out.
                    if(rcType.equals(RcType.LIVE_DECK)) {
                        lastLiveDeckTime = System.currentTimeMillis();
                        flag.set(false);
                        startLiveDeckPage("com.ixteto.LIVEDECK_DEVICE_ATTACHED");
                    } else if(rcType.equals(RcType.EVO_NEST)) {
                        lastLiveDeckTime = System.currentTimeMillis();
                        flag.set(false);
                        startLiveDeckPage("com.ixteto.NEST_DEVICE_ATTACHED");
                    }
                    else {
                        // mRcType already holds the new type at this point. Example: LIVE_DECK at
                        // t=0, then WI_MAX at t=600 ms sends nothing here, but the next timer tick
                        // sees a non-deck type with the flag false and broadcasts DETACHED.
                        IxtetoLog.d("RCType", "disconnect start rctype-> " + rcType  + " mRcType->" + mRcType + " time:" + (System.currentTimeMillis() - lastLiveDeckTime));
                        // After more than 1000 ms, the listener broadcasts the detach itself and
                        // sets the flag, so the timer does not send it again.
                        if ( Math.abs(System.currentTimeMillis() - lastLiveDeckTime) > 1000) {
                            lastLiveDeckTime = System.currentTimeMillis();
                            IxtetoLog.d("RCType", "disconnect rctype-> " + rcType  + " mRcType->" + mRcType);
                            mRcType = RcType.UNKNOWN;
                            flag.set(true);
                            startLiveDeckPage("com.ixteto.LIVEDECK_DEVICE_DETACHED");
                        }
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Has to be started before its looper is taken for the handler.
        handlerThread = new HandlerThread("UpgradeThread");
        handlerThread.start();
        firmwareUpgradeHandler = new Handler(handlerThread.getLooper());

        fuReceiver = new FuReceiver();
        IntentFilter filter = new IntentFilter();
        // Any action other than this custom attach action is handled by the receiver as a detach;
        // the platform accessory-detached action is the only other one registered.
        filter.addAction("com.ixteto.sdk.action.USB_ACCESSORY_ATTACHED");
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        IxtetoConfigManager.instance().getAppContext().registerReceiver(fuReceiver, filter);
    }

    /**
     * Only IxtetoHomeStatusUI gets a request object; other UIs get null. The status UI first
     * receives the current connect state.
     */
    @Override
    protected IxtetoHomeDataRequest createDataRequests(IxtetoHomeUi ui) {
        if (ui instanceof IxtetoHomeStatusUI) {

            IxtetoProductType productType = applicationState.getProductType();
            IxtetoLog.debug_i("ConnectDebug", "modelb PRODUCT updateConnectStatus " + productType);
            // A product type of UNKNOWN is treated as disconnected, here and in isConnect.
            if (productType == IxtetoProductType.UNKNOWN) {
                ((IxtetoHomeStatusUI) ui).updateConnectStatus(false);
            } else {
                ((IxtetoHomeStatusUI) ui).updateConnectStatus(true);
            }
            // The anonymous request captures ui; the casts to IxtetoHomeStatusUI in its callbacks
            // hold because of the instanceof check above.
            return new IxtetoHomeDataRequest() {
                @Override
                public void getAircraftFirmwareActiveState() {
                    mHomeReducer.getAircraftFirmwareActiveState();
                }

                @Override
                public void startWelcomeVideo() {
                    // Listeners stay paused while no product is connected, but the welcome video
                    // starts either way.
                    if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        mAbsListenerExecutor.pauseListener();
                    } else {
                        mAbsListenerExecutor.resumeListener();
                    }
                    mHomeReducer.startWelcomeVideo();
                }

                @Override
                public void stopWelcomeVideo() {
                    mHomeReducer.stopWelcomeVideo();
                }

                @Override
                public void setLongListenerAvailable(boolean available) {
                    if (available) {
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        mAbsListenerExecutor.pauseListener();
                    }
                }

                @Override
                public boolean isConnect() {
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }

                @Override
                public DownloadBeanInfo getDownLoadInfo() {
                    // Null until the firmware check finds an upgrade, and again after a USB
                    // detach.
                    return downloadBeanInfo;
                }

                @Override
                public boolean isForceUpgrade() {
                    return isForceUpgrade;
                }

                @Override
                public boolean isNeedUpgrade() {
                    return isNeedUpgrade;
                }

                @Override
                public void fetchProductSn() {
                    IxtetoLog.debug_i("Upgrade", "fetch product sn -> ");
                    // On success, the serial is stored, the bind status is queried and the serial
                    // is given to the no-fly-zone manager; then the local album is cleared when a
                    // WiMax device shows a serial different from the saved one. Failure is only
                    // logged.
                    mHomeReducer.fetchProductSn(new CallbackWithOneParam<String>() {
                        @Override
                        public void onSuccess(String serialNumber) {
                            IxtetoLog.debug_i("Upgrade", "IxtetoHomePresenter fetchProductSn onSuccess: serialNumber:" + serialNumber);
                            applicationState.setProductSn(serialNumber);

                            // 若为WiMax设备且与原先的SN不同，则删除本地文件
                            String oldSN = SharedPreferencesStore.getString("setting_config", "sp_udp_album_sn", "");
                            // 查询绑定状态
                            mHomeReducer.queryBindStatus(serialNumber);
                            NoFlyZoneManager.getInstance().setAircraftSerialNumber(serialNumber);
                            // Example: saved "A", new "B" on a WiMax device, so the base directory
                            // is deleted. If nothing was saved yet or the serial matches, nothing
                            // is deleted.
                            if (!TextUtils.isEmpty(oldSN) && !oldSN.equals(serialNumber)) {

                                if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                                    FileUtil.deleteDirectory(FileUtil.BASE_FILE_PATH);
                                }
                            }
                            // Saved after the comparison, so the next fetch compares against this
                            // serial.
                            SharedPreferencesStore.saveString("setting_config", "sp_udp_album_sn", serialNumber);
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            IxtetoLog.debug_i("Upgrade", "IxtetoHomePresenter fetchProductSn onFailure:" + error.toString());
                        }
                    });
                }


                @Override
                public void setDroneType(String droneName) {
                    // An empty name leaves the previous drone type unchanged.
                    if (TextUtils.isEmpty(droneName)) {
                        return;
                    }
                    DroneType droneType;
                    // The name is compared with localized string resources; any name that matches
                    // neither maps to UNKNOWN.
                    if (droneName.equals(ResourcesUtils.getString(R.string.drone_name_evo))){
                        droneType = DroneType.EVO;
                    } else if (droneName.equals(ResourcesUtils.getString(R.string.drone_name_modelc))) {
                        droneType = DroneType.EVO_2;
                    } else {
                        droneType = DroneType.UNKNOWN;
                    }
                    applicationState.setDroneType(droneType);
                }

                @Override
                public DroneType getDroneType() {
                    return applicationState.getDroneType();
                }

                @Override
                public IxtetoProductType getProductType() {
                    // While no product is connected, the type comes from the drone type chosen by
                    // name. Example: disconnected with EVO_2 selected returns EVO_2.
                    IxtetoProductType productType = applicationState.getProductType();
                    if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        switch (applicationState.getDroneType()) {
                            case EVO:
                                productType = IxtetoProductType.EVO;
                                break;
                            case EVO_2:
                                productType = IxtetoProductType.EVO_2;
                                break;
                            default:
                                productType = IxtetoProductType.UNKNOWN;
                                break;
                        }
                    }
                    return productType;
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public boolean needShowBreakPointDialog(int missionID) {
                    // hasBreakPointShown and setRealTimeBreakPoint keep one "already shown" mark
                    // per mission id and one per GUID; the dialog is needed until it is marked.
                    return !applicationState.hasBreakPointShown(missionID);
                }

                @Override
                public void notShowBreakPointDialog(int missionID) {
                    applicationState.setRealTimeBreakPoint(missionID, true);
                }

                @Override
                public boolean needShowBreakPointDialog(String guid) {
                    return !applicationState.hasBreakPointShown(guid);
                }

                @Override
                public void notShowBreakPointDialog(String guid) {
                    applicationState.setRealTimeBreakPoint(guid, true);
                }

                @Override
                public void stopMission() {

                    // The UI gets null on success and the error on failure through
                    // onStopMissionResult.
                    mHomeReducer.stopMission(0, new CallbackWithNoParam(){

                        @Override
                        public void onSuccess() {
                            ((IxtetoHomeStatusUI) ui).onStopMissionResult(null);
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            ((IxtetoHomeStatusUI) ui).onStopMissionResult(error);

                        }
                    });
                }

                @Override
                public void setRemoteLanguage() {
                    mHomeReducer.setRemoteLanguage();
                }

                @Override
                public void checkAppUpgrade(String language, String useType, String deviceType) {
                    // The product type computed here does not go into the request below.
                    RcType rcType = DeviceTypeManager.getInstance().getRcType();
                    IxtetoProductType productType = IxtetoProductType.PAD_79;
                    if(rcType == RcType.WI_MAX_79) {
                        productType = IxtetoProductType.EVO_2_ARTOSYN_79PAD;
                    } else if(DeviceTypeManager.getInstance().isAdvance()) {
                        productType = IxtetoProductType.ADVANCE_64;
                    }

                    // Action, target device, OS and customized flag are fixed values; the caller's
                    // useType and deviceType go in as package version and package name.
                    AppRequestInfo appRequestInfo = new AppRequestInfo();
                    appRequestInfo.setAction("checkforAppUpdates");
                    appRequestInfo.setLanguage(language);
                    appRequestInfo.setApplytoDevice("EVO2_V3");
                    appRequestInfo.setOS("Android");
                    appRequestInfo.setCustomizedFlag("0");
                    appRequestInfo.setPackageVersion(useType);
                    appRequestInfo.setPackageName(deviceType); // 包名
                    UpgradeManager.getInstance().requestAppVerServer(appRequestInfo, new CallbackWithOneParam<List<AppVerBeanInfo>>() {
                        @Override
                        public void onSuccess(List<AppVerBeanInfo> appVerBeanInfos) {
                            // The server callback is moved to the UI thread before the UI is
                            // touched; a failure is only logged.
                            ThreadUtils.runOnUiThread(() -> {
                                ((IxtetoHomeStatusUI) ui).showAppUpgrade(appVerBeanInfos);
                            });
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            IxtetoLog.e("requestAppVerServer, onFailure: " + ixtetoError.getDescription());
                        }
                    });

                }

                @Override
                public void checkFirmwareUpgrade() {
                    // Goes to the presenter's private method, which rebuilds the runnable and
                    // queues it if the gate allows.
                    IxtetoHomePresenter.this.checkFirmwareUpgrade();
                }

                @Override
                public boolean checkMissionCanRunning() {
                    // False when no fly-controller status has arrived yet, or while the ARM
                    // warning is attitude initialization or gimbal not ready; any other warning
                    // allows running.
                    boolean result = false;
                    FlyControllerStatus status = mHomeState.getFlyControllerStatus();
                    if (status != null) {
                        ARMWarning armErrorCode = status.getArmErrorCode();
                        if (armErrorCode != ARMWarning.ATTITUDE_INITIALIZATION
                                && armErrorCode != ARMWarning.GIMBAL_IS_NOT_READY) {
                            result = true;
                        }
                    }
                    return result;
                }

                @Override
                public void checkBreakPointByGuid(String guid) {
                    // bp_valid 1 with a matching local task sends the breakpoint to the UI.
                    // bp_valid 0, null data, a missing local task or a failed call all send null.
                    // Any other bp_valid value queries the same GUID again.
                    MissionCommonManager2.getInstance().operateUpdateBkInfoByCmd(guid,
                            new CallbackWithOneParam<BreakPointGuidMissionInfo>() {
                                @Override
                                public void onSuccess(BreakPointGuidMissionInfo data) {
                                    if (data == null || data.bp_valid == 0 || data.bp_valid == 1) {
                                        if (data != null && data.bp_valid == 1) {
                                            IxtetoLog.debug_i("UpdateBreakPointInfo", "IxtetoHome get update breakpoint info =" + data.toString());
                                            BreakPointMissionInfo breakPointMissionInfo = new BreakPointMissionInfo() {
                                                @Override
                                                public int getExecuteIndex() {
                                                    return data.execute_index;
                                                }
                                                @Override
                                                public int getMissionType() {
                                                    return data.mission_type;
                                                }
                                                @Override
                                                public String getGUID() {
                                                    // Concatenating with "" turns the numeric GUID into
                                                    // the string used for matching.
                                                    return "" + data.mission_guid;
                                                }

                                                @Override
                                                public float getPosLat() {
                                                    // The raw integer is divided by 1e7, so 225000000
                                                    // becomes 22.5.
                                                    return (float) (data.pos_lat /1.0e7);
                                                }

                                                @Override
                                                public float getPosLon() {
                                                    return (float) (data.pos_lon /1.0e7);
                                                }

                                                @Override
                                                public float getPosAlt() {
                                                    // The raw height is divided by 100.
                                                    return data.pos_h / 100;
                                                }

                                                @Override
                                                public int getMissionId() {
                                                    // Always 0; the breakpoint is identified by GUID in
                                                    // this path.
                                                    return 0;
                                                }
                                            };

                                            //在此判断本地数据库中是否存在该任务
                                            TaskModel task = queryTaskByGuid(String.valueOf(data.mission_guid));
                                            IxtetoLog.debug_i("UpdateBreakPointInfo", "query task by guid : " + task);

                                            ThreadUtils.runOnUiThread(() -> {
                                                if (task != null) {
                                                    ((IxtetoHomeStatusUI) ui).UpdateBreakPointInfo(breakPointMissionInfo);
                                                } else {
                                                    ((IxtetoHomeStatusUI) ui).UpdateBreakPointInfo(null);
                                                }
                                            });

                                        } else {
                                            if (data != null) {
                                                IxtetoLog.debug_i("UpdateBreakPointInfo", "IxtetoHome  getupdatebreakpointinfo  failed" + data.toString());
                                            } else {
                                                IxtetoLog.debug_i("UpdateBreakPointInfo", "IxtetoHome  getupdatebreakpointinfo  data is null");
                                            }
                                            ThreadUtils.runOnUiThread(() -> {
                                                ((IxtetoHomeStatusUI) ui).UpdateBreakPointInfo(null);
                                            });
                                        }

                                    } else {
                                        // Re-sends the query for the same GUID until bp_valid
                                        // comes back 0 or 1, or the call fails.
                                        bShowAagin = true;
                                        checkBreakPointByGuid(guid);

                                    }
                                }


                                @Override
                                public void onFailure(IxtetoError ixtetoError) {

                                    IxtetoLog.debug_i("UpdateBreakPointInfo", "IxtetoHome getupdatebreakpoint info failed........");
                                    // Failure is shown to the UI the same way as "no breakpoint".
                                    ThreadUtils.runOnUiThread(() -> {
                                        ((IxtetoHomeStatusUI) ui).UpdateBreakPointInfo(null);
                                    });
                                }
                            });
                }

                @Override
                public void getDownMissionByGuid(String guid, CallbackWithOneParam<TaskModel> callback) {
                    // A downloaded mission whose GUID differs from the one asked for is only
                    // logged, and the callback is not called. Failures retry through
                    // retryDownloadMissionCount.
                    mMissionControlReducer.downloadMission(new CallbackWithOneParam<TaskModel>() {

                        @Override
                        public void onSuccess(TaskModel taskModel) {
                            //如果下载成功
                            if (taskModel != null && taskModel.getGuid().equals(guid)) {
                                IxtetoLog.debug_i("MissionControlReducer","downloadMission success, id = " + taskModel.getId());
                                callback.onSuccess(taskModel);
                            } else {
                                IxtetoLog.debug_i("MissionControlReducer", "downloadMission success,but invalid guid = "+ (taskModel != null ? taskModel.getGuid() : null));
                            }
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            IxtetoLog.debug_i("MissionControlReducer", "Download Mission failure: " + error.getDescription());
                            if (retryDownloadMissionCount < 3) {
                                // The retry is issued before the count goes up; the count is
                                // shared by all callers of this request object.
                                getDownMissionByGuid(guid, callback);
                                retryDownloadMissionCount++;
                            } else {
                                retryDownloadMissionCount = 0;
                                callback.onFailure(error);
                            }
                        }
                    });
                }

                @Override
                public void continueBreakPointMission(String guid, int missionId, int missionType) {
                    // The continue command carries the GUID, mission id and type; the result is
                    // only logged.
                    MissionCommonManager2.getInstance().operateBreakPointContinueMissionByCmd("MAV_CMD_MISSION_CONTINUE", guid, missionId, missionType, new CallbackWithOneParam<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            IxtetoLog.debug_i("BreakPointMission", "continue breakpoint mission success");
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            IxtetoLog.debug_i("BreakPointMission", "continue breakpoint mission false");
                        }
                    });
                }

                @Override
                public boolean showBreakPointDialog(String guid) {
                    // Always true, whatever the GUID.
                    return true;
                }
            };
        }

        // Non-status UIs get no data-request object.
        return null;
    }

    /**
     * Looks up tasks by GUID in the local database. If several match, the first one in the result
     * list is converted; returns null when there is no match.
     */
    private TaskModel queryTaskByGuid(String guid) {
        List<TaskEntity> taskList = DataBaseManager.getInstance().getDaoSession().getTaskEntityDao()
                .queryBuilder().where(TaskEntityDao.Properties.Guid.eq(guid)).list();
        if (taskList != null && taskList.size() != 0) {
            TaskEntity task = taskList.get(0);
            if (task != null) {
                return task.toModel();
            }
        }
        return null;
    }

    @Override
    protected void onProductConnect(boolean connected, IxtetoProductType productType) {
        // Schedules the firmware upgrade request 1000 ms after a connect, unless an upgrade is
        // already pending or a request is already queued. It posts the runnable last built by
        // checkFirmwareUpgrade. A disconnect drops a queued request and re-arms the check, so the
        // next connect checks again.
        if (connected && !isNeedUpgrade && firmwareUpgradeRunnable != null
                && firmwareUpgradeNeedCheckManager.isNeedCheck()) {
            firmwareUpgradeNeedCheckManager.setNeedCheck(false);
            IxtetoLog.e(TAG, "start 1000");
            firmwareUpgradeHandler.postDelayed(firmwareUpgradeRunnable, 1000);
        } else if (!connected) {
            firmwareUpgradeHandler.removeCallbacks(firmwareUpgradeRunnable);
            firmwareUpgradeNeedCheckManager.setNeedCheck(true);
        }
    }

    /**
     * Gives the product to both reducers; the home reducer and mission control work against it
     * afterwards.
     */
    @Override
    public void init(BaseProduct mProduct) {
        this.mHomeReducer.init(mProduct);
        this.mMissionControlReducer.setBaseProduct(mProduct);
    }

    /**
     * Undoes the constructor: unregisters the receiver, clears the band listener so callbacks stop
     * reaching this presenter, quits the upgrade looper, dropping any queued check, and cancels
     * the timer.
     */
    @Override
    public void destroy() {
        if (fuReceiver != null) {
            IxtetoConfigManager.instance().getAppContext().unregisterReceiver(fuReceiver);
        }
        mMissionControlReducer.destory();
        DspRFManager2.getInstance().setBandRCTypeListener(null);
        handlerThread.quit();
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Base UI plus product-connect and notification callbacks; only the status sub-interface gets
     * a data-request object.
     */
    public interface IxtetoHomeUi extends
            BaseUiController.Ui<IxtetoHomeDataRequest>,
            Ui4ProductConnect,
            Ui4Notify {

    }

    /**
     * Callbacks the presenter, its reducers and listeners push to the home status screen,
     * including upgrade, breakpoint, mission and connect updates.
     */
    public interface IxtetoHomeStatusUI extends IxtetoHomeUi, HomeBatteryInfoChange {
        void getUpgradeInfo(DownloadBeanInfo info, boolean isForceUpgrade);

        void getActiveStatus(boolean activeStatus);

        void toActiveUI();

        void onStopMissionResult(IxtetoError error);

        void onMissionBreakPointUpdate(BreakPointMissionInfo info);

        void UpdateBreakPointInfo(BreakPointMissionInfo info);

        void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info);

        void onFlyModeUpdate(FlyMode info);

        void checkFirmwareUpdate();

        void welcomeVideoStarted(String fmGuid, String name);

        void welcomeVideoStopped();

        void showNoNetwork();

        void showAppUpgrade(AppVerBeanInfo info);
        void showAppUpgrade(List<AppVerBeanInfo> info);

        void updateConnectStatus(boolean isConnect);
        void notifyProductNotActivate(int errorCode, String msg, String info);
    }

    /**
     * Calls a status UI can make; the implementation is the anonymous class built in
     * createDataRequests.
     */
    public interface IxtetoHomeDataRequest {

        void getAircraftFirmwareActiveState();

        void startWelcomeVideo();

        void stopWelcomeVideo();

        void setLongListenerAvailable(boolean available);

        boolean isConnect();

        DownloadBeanInfo getDownLoadInfo();

        boolean isForceUpgrade();

        boolean isNeedUpgrade();

        void fetchProductSn();

        void setDroneType(String droneType);

        DroneType getDroneType();

        IxtetoProductType getProductType();

        ApplicationState getApplicationState();

        boolean needShowBreakPointDialog(int missionID);

        void notShowBreakPointDialog(int missionID);

        boolean needShowBreakPointDialog(String GUID);

        void notShowBreakPointDialog(String fmGuid);

        void stopMission();

        void setRemoteLanguage();

        void checkAppUpgrade(String language, String packageVersion, String packageName);

        void checkFirmwareUpgrade();

        boolean checkMissionCanRunning();

        void checkBreakPointByGuid(String fmGuid);

        void getDownMissionByGuid(String guid,CallbackWithOneParam<TaskModel> callback);

        void continueBreakPointMission(String guid, int missionId, int missionType);

        boolean showBreakPointDialog(String guid);
    }

    /**
     * Battery capacity, temperature and GPS count updates for the status UI.
     */
    public interface HomeBatteryInfoChange {
        void batteryInfoChanged(int currentCapacity, int temperature);
        void gpsCountChanged(int gpsCount);
    }

    /**
     * Also used by the log calls in onProductConnect.
     */
    private static final String TAG = "Upgrade";

    /**
     * Each call replaces the runnable with a new lambda, so the connect and USB-attach paths post
     * the latest one.
     */
    private void checkFirmwareUpgrade() {

        firmwareUpgradeRunnable = () -> {
            // Runs on UpgradeThread. It waits 5 s if no product is known yet, then polls the
            // remote-controller type before asking the server.
            long startTime = System.currentTimeMillis();
            IxtetoLog.debug_i(TAG, "ProductType:" + applicationState.getProductType());
            if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                SystemClock.sleep(5000);
            }

            // 轮询遥控器类型，最多等待约50秒
            RcType rcType;
            // An UNKNOWN reading sleeps 5 s and polls again until 50 s have passed since
            // startTime, including the first wait. A known type sleeps 10 s once, then ends the
            // loop.
            do {
                rcType = DeviceTypeManager.getInstance().getRcType();
                IxtetoLog.e(TAG, "requestServer check rcType:" + rcType);

                if (rcType == RcType.UNKNOWN) {
                    SystemClock.sleep(5000);
                } else {
                    SystemClock.sleep(10000);
                }
            } while (rcType == RcType.UNKNOWN && System.currentTimeMillis() - startTime < 50000);

            // EVO_2 is the default for UNKNOWN and for any type not listed. Example: WI_MAX_79 or
            // PAD_64 map to ADVANCE_64, and WI_MAX maps to EVO_2_ARTOSYN.
            IxtetoProductType productType = IxtetoProductType.EVO_2;
            if(rcType == RcType.EVO) {
                productType = IxtetoProductType.EVO;
            } else if(rcType == RcType.LIVE_DECK) {
                productType = IxtetoProductType.LIVE_DECK;
            }else if(rcType == RcType.EVO_NEST){
                productType = IxtetoProductType.EVO_NEST;
            } else if(rcType == RcType.PAD_79) {
                productType =  IxtetoProductType.PAD_79;
            } else if(rcType == RcType.WI_MAX) {
                productType = IxtetoProductType.EVO_2_ARTOSYN;
            } else if(rcType == RcType.PAD_64 || rcType == RcType.WI_MAX_79) {
                productType = IxtetoProductType.ADVANCE_64;
            }
            IxtetoLog.debug_i(TAG, "start requestServer rcType:" + rcType +" productType:" + productType);
            // The language code comes from the current locale and is sent with the app version
            // name.
            String language =  IxtetoBaseApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();

            UpgradeManager.getInstance().requestServer(productType, language, Utils.getVersionName(IxtetoConfigManager.instance().getAppContext()), new CallbackWithOneParam<HardwareUpgradeResultBean>() {
                @Override
                public void onSuccess(HardwareUpgradeResultBean hardwareUpgradeResultBean) {
                    // Codes 1 and 2 mean a firmware download list and code 100 means an app
                    // update; any other code is only logged and leaves the gate closed until a
                    // disconnect or USB detach.
                    int userUpgradeFlag = hardwareUpgradeResultBean.getCode();
                    if (userUpgradeFlag == 1 || userUpgradeFlag == 2) {
                        List<DownloadBeanInfo> downloadBeanInfoList = hardwareUpgradeResultBean.getDownloadList();
                        IxtetoLog.e(TAG, "getUpgradeInfo:onSuccess:downloadBeanInfoList.size:" + downloadBeanInfoList.size());
                        if (!downloadBeanInfoList.isEmpty()) {
                            // Only the first list entry is kept; upgrade type 3 marks it forced,
                            // and isNeedUpgrade stops further checks.
                            isForceUpgrade = hardwareUpgradeResultBean.getUpgradeType() == 3;
                            downloadBeanInfo = downloadBeanInfoList.get(0);
                            isNeedUpgrade = true;
                            mHomeReducer.getUpgradeInfo(downloadBeanInfo, isForceUpgrade);
                        }
                    } else if(userUpgradeFlag == 100) { //服务器返回App更新
                        List<AppVerBeanInfo> appVerBeanInfos = hardwareUpgradeResultBean.getAppUpgradeList();
                        IxtetoLog.e(TAG, "getUpgradeInfo:onSuccess:downloadBeanInfoList.size:" + appVerBeanInfos.size());
                        if (!appVerBeanInfos.isEmpty()) {
                            // Only the first app version is passed to the reducer for display.
                            AppVerBeanInfo downloadBeanInfo = appVerBeanInfos.get(0);
                            mHomeReducer.showAppUpgrade(downloadBeanInfo);
                        }
                    }
                    else{
                        IxtetoLog.i(TAG,  "update is error :"+ hardwareUpgradeResultBean.toString());
                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    IxtetoLog.e(TAG, "getUpgradeInfo:error:" + ixtetoError.getDescription());
                    // Reopens the gate so the next connect or USB attach retries the request.
                    firmwareUpgradeNeedCheckManager.setNeedCheck(true);
                }
            });
        };

        // The need-check flag is cleared before posting, so repeated calls, connects or USB
        // attaches do not queue the request twice. It is set back to true only on request failure,
        // product disconnect or USB detach.
        if (firmwareUpgradeNeedCheckManager.isNeedCheck() && !isNeedUpgrade) {
            firmwareUpgradeNeedCheckManager.setNeedCheck(false);
            IxtetoLog.e(TAG, "start 5000");
            firmwareUpgradeHandler.postDelayed(firmwareUpgradeRunnable, 5000);
        }
    }

    /**
     * On attach, posts the runnable after 5 s if the gate is open and a runnable exists, then
     * notifies attached. On detach, cancels the queued check, clears the upgrade result, reopens
     * the gate and notifies detached.
     */
    public class FuReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            IxtetoLog.e("QRS.IxtetoHomePresenter", action);
            if(TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals("com.ixteto.sdk.action.USB_ACCESSORY_ATTACHED")) {
                if (firmwareUpgradeNeedCheckManager.isNeedCheck() && firmwareUpgradeRunnable != null) {
                    firmwareUpgradeNeedCheckManager.setNeedCheck(false);
                    firmwareUpgradeHandler.postDelayed(firmwareUpgradeRunnable, 5000);
                }

                PresenterManager.instance().notification(NotificationType.PHONE_USB_ATTACHED, true);
            } else {
                firmwareUpgradeHandler.removeCallbacks(firmwareUpgradeRunnable);
                isNeedUpgrade = false;
                downloadBeanInfo = null;

                firmwareUpgradeNeedCheckManager.setNeedCheck(true);
                PresenterManager.instance().notification(NotificationType.PHONE_USB_ATTACHED, false);
            }
        }
    }

    /**
     * setPackage limits the broadcast to receivers inside this application's own package.
     */
    private void startLiveDeckPage(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(IxtetoBaseApplication.getAppContext().getPackageName());
        IxtetoBaseApplication.getAppContext().sendBroadcast(intent);
    }

}
