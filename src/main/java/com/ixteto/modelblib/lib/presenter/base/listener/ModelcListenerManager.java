/*
 * Connects the aircraft SDK's push callbacks to the app. Each init method registers callbacks on
 * the battery, fly controller, remote controller, gimbal, DSP or mission manager, and the matching
 * destroy method unregisters them by passing null or by removing them under TAG. Most callbacks
 * take the same path: throttle and log the payload, write it into EvoFlightData and the shared
 * ApplicationState, then hand it to the executors in the inherited listenerDataExecutors that
 * implement the matching interface and report isListenable. The fly-controller info callback also
 * drives country lookup, RTK authorization, flight logging, find-my-drone and ADS-B position
 * updates.
 */
package com.ixteto.modelblib.lib.presenter.base.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.interfaces.IHeartBeatListener;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.HeartBeatInfo;
import com.ixteto.IxtetoNet2.aircraft.visual.VisualModelManager;
import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualHeartInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.camera.visual.ViewPointTargetArea;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.dsp.evo.BandMode;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.FmuParameterEvent;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.flycontroller.evo2.ADSBVehicleDataInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.RTKManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightLogGetDataManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.aircraft.ADSBHelper;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.map.FindMyDroneManager;
import com.ixteto.modelblib.lib.presenter.setting.rtk.CustomRTKManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.Area;
import com.ixteto.modelblib.util.IxtetoCommonUtil;
import com.ixteto.modelblib.util.LanguageUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Describe:所有数据监听接口
 */
public class ModelcListenerManager extends ProductListenerManager implements ADSBHelper.OnVehicleChangeListener {

    /**
     * Key under which the visual-heart and heartbeat listeners are registered.
     * destroyFlyControllerListener passes the same key to remove them, so both places must use one
     * value.
     */
    private final String TAG = "EvoListenerManager000";

    private final String WaypointInfoListener = "WaypointInfoListener";
    /**
     * Set to true as soon as the RTK authorization request is started, so that request is made at
     * most once per connection. It is reset in destroyFlyControllerListener, which lets the next
     * connection ask again. It is volatile because SDK callbacks and teardown may run on different
     * threads.
     */
    private volatile boolean isGetRtkSuc = false;
    private final Evo2Aircraft evo2Aircraft;

    private final ApplicationState applicationState;

    /**
     * Used only to turn callback payloads into JSON text for the throttled debug logs.
     */
    private final Gson mGson = new Gson();
    /**
     * log 日志的记录的时间
     * 不要重复过多地打印日志导致APP卡顿，目前打印日志的时间间隔时间为2秒一次,
     */
    private final long LOG_TIME = 2 * 1000;
    /**
     * Maps each log tag to the last time checkLogTime allowed a log for it, in milliseconds since
     * the epoch.
     */
    private final HashMap<String, Long> logTimeMap = new HashMap<>();

    /**
     * Set once initCountryCode starts a lookup. Both the scheduling check in the fly-controller
     * callback and initCountryCode itself test it, so a lookup in progress stops further ones.
     */
    private boolean isGeocoding = false;

    /**
     * Created at the end of initFlyControllerListener and set back to null in
     * destroyFlyControllerListener. Callbacks that use it check for null first, so data arriving
     * outside that window skips the ADS-B work.
     */
    private ADSBHelper mADSBHelper = null;

    /**
     * Keeps the aircraft as its Evo2Aircraft type for the SDK getters used below. The application
     * state is the shared store that most callbacks write into.
     */
    public ModelcListenerManager(Evo2Aircraft aircraft, ApplicationState applicationState) {
        super(aircraft);
        this.evo2Aircraft = aircraft;
        this.applicationState = applicationState;
    }

    /**
     * @return true 可以打印日志，false 日志打印间隔时间小于2秒
     */
    private boolean checkLogTime(String tag) {
        // Throttles logging per tag. A tag with no entry, or whose last allowed log is at least
        // LOG_TIME (2000 ms) old, passes and gets its time refreshed. Example: calls at t=0, 1500
        // and 2100 ms return true, false and true. The stored time changes only on a pass, so the
        // 1500 ms call does not push the next window back.
        if (null != logTimeMap.get(tag)) {
            long time = logTimeMap.get(tag);
            long interval = System.currentTimeMillis() - time;
            if (interval < LOG_TIME) return false;
        }
        // Records the time only when logging is allowed. This is what makes the interval count
        // from the last real log and not from the last call.
        logTimeMap.put(tag, System.currentTimeMillis());
        return true;
    }

    @Override
    protected void initBatteryListener() {
        // The battery state push updates the shared flight data and state first, then fans out to
        // battery executors. It is unregistered in destroyBatteryListener.
        evo2Aircraft.getBattery().setBatteryStateListener(new CallbackWithOneParam<EvoBatteryInfo>() {
            @Override
            public void onSuccess(EvoBatteryInfo batteryInfo) {
                if (checkLogTime("battery_state"))
                    IxtetoLog.debug_i("battery_state", batteryInfo.toString());

                // State is written before executors are notified, so an executor that reads
                // EvoFlightData or ApplicationState during onChange already sees this battery
                // report.
                EvoFlightData.getInstance().setEvoBatteryInfo(batteryInfo);
                applicationState.setBatteryWarning(batteryInfo.getBatteryWarning());
                applicationState.setBatteryState(batteryInfo);
                // Dispatch pattern used by every callback here: scan all executors and deliver
                // only to those that implement the specific listener interface and currently
                // report isListenable. Executors of other types are skipped.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.BatteryListener && executor.isListenable()) {
                        ((EvoDataExecutor.BatteryListener) executor).onChange(batteryInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

    }

    //获取RTK 认证信息
    private void getRtkAuthInfo() {
        // Asks the fly controller for RTK authorization info through the Rx wrapper. On success it
        // stores the info in RTKManager and notifies RTK account executors. On error it calls
        // itself again while a product type is known. It is started from the fly-controller info
        // callback once isGetRtkSuc is set.
        RxEvo2FlyController mRxEvoFlyController = evo2Aircraft.getFlyController().toRx();
        new IOUiRunnable<AuthInfo>() {

            @Override
            protected Observable<AuthInfo> generateObservable() {
                final String TAG = "RTK_AUTH";
                IxtetoLog.debug_i(TAG, "getRtkAuthInfo ---request ");
                return mRxEvoFlyController.getRtkAuthInfo();
            }

            @Override
            public void onNext(AuthInfo authInfo) {
                final String TAG = "RTK_AUTH";
                IxtetoLog.debug_i(TAG, "getRtkAuthInfo success: deviceId = " + authInfo.deviceId + ", deviceType: " + authInfo.deviceType);
                // The auth info is stored in the RTK manager before executors are told, so
                // listeners that read the manager see the new value.
                RTKManager.instance().setAuthInfo(authInfo);

                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.RTKAccountListener && executor.isListenable()) {
                        ((EvoDataExecutor.RTKAccountListener) executor).onChange(authInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                final String TAG = "RTK_AUTH";
                // Retries immediately, with no delay or count limit, for as long as the
                // application state reports a known product type. Once the product type becomes
                // UNKNOWN the chain stops after logging.
                if (applicationState.getProductType() != IxtetoProductType.UNKNOWN)
                    getRtkAuthInfo();
                IxtetoLog.debug_i(TAG, "getRtkAuthInfo failure: " + e.getMessage());
            }

        }.execute();
    }

    @Override
    protected void initFlyControllerListener() {
        // The parent setup runs first, then the country manager is told a connection exists, and
        // only then are the fly-controller callbacks below attached.
        super.initFlyControllerListener();
        CountryManager.onConnect();
        Evo2FlyController flyController = evo2Aircraft.getFlyController();
        flyController.setRtkGGAListener(new CallbackWithOneParam<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                IxtetoLog.d("RTK GGA", Arrays.toString(bytes));

                // The saved RTK connect mode chooses where raw GGA bytes go: 1 sends them to the
                // aircraft RTK manager, 2 to the custom RTK manager. Any other value, including
                // the default 0, drops them.
                int rtkConnectMode = SharedPreferencesStore.getInt("sp_rtk", "sp_rtk_connect_mode", 0);
                if (rtkConnectMode == 1) {//aircraft rtk
                    RTKManager.instance().setGPGGA(bytes);
                } else if (rtkConnectMode == 2) {//customer rtk
                    CustomRTKManager.instance().setGPGGA(bytes);
                }

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Passes RTK status reports to RTK info executors only. Nothing is stored in the shared
        // state here.
        flyController.setRtkInfoListener(new CallbackWithOneParam<RTKInternal>() {
            @Override
            public void onSuccess(RTKInternal rtkInternal) {
                if (checkLogTime("RTK Info"))
                    IxtetoLog.debug_i("RTK Info", rtkInternal.toString());
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.FlyControllerRTKInfoListener && executor.isListenable()) {
                        ((EvoDataExecutor.FlyControllerRTKInfoListener) executor).onChange(rtkInternal);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Main telemetry callback. It copies the report into EvoFlightData and ApplicationState,
        // updates the home point, may start the country lookup and RTK authorization, notifies
        // executors, and then drives find-my-drone, flight logging and the ADS-B own-position
        // update.
        flyController.setFlyControllerInfoListener(new CallbackWithOneParam<EvoFlyControllerInfo>() {
            @Override
            public void onSuccess(EvoFlyControllerInfo flyControllerInfo) {
                if (checkLogTime("TIME_LOG_FLY_INFO"))
                    IxtetoLog.debug_i("TIME_LOG_FLY_INFO", mGson.toJson(flyControllerInfo));

                EvoFlightData.getInstance().setEvoFlyControllerInfo(flyControllerInfo);

                if (flyControllerInfo.getLocalCoordinateInfo() != null) {
                    LocalCoordinateInfo coordinateInfo = flyControllerInfo.getLocalCoordinateInfo();
                    // The local-coordinate altitude is only written when coordinates are present.
                    // The setLocalCoordinateInfo call below passes the value even when it is null.
                    applicationState.setLocalCoordinateAltitude(coordinateInfo.getAltitude());
                }

                applicationState.setAttitudeInfo(flyControllerInfo.getAttitudeInfo());
                applicationState.setGpsInfo(flyControllerInfo.getGpsInfo());
                applicationState.setLocalCoordinateInfo(flyControllerInfo.getLocalCoordinateInfo());
                if (flyControllerInfo.getLocalCoordinateInfo() != null) {
                    // The home point takes the home latitude and longitude, but the current local
                    // altitude, from the same coordinate report.
                    IxtetoLatLng tempIxtetoLatLng = new IxtetoLatLng(flyControllerInfo.getLocalCoordinateInfo().getHomeLatitude(), flyControllerInfo.getLocalCoordinateInfo().getHomeLongitude(), flyControllerInfo.getLocalCoordinateInfo().getAltitude());
                    applicationState.setHomeLatlng(tempIxtetoLatLng);
                }

                if (!applicationState.isInitCountryCode() && !isGeocoding) {
                    // Schedules a country lookup 3 seconds later on a background thread, using the
                    // coordinates captured from this report. Until a lookup sets isGeocoding, each
                    // report can schedule another. initCountryCode checks the flag again, so
                    // queued tasks after the first return without doing anything.
                    ThreadUtils.postDelayedOnNonUiThread(() -> initCountryCode(flyControllerInfo.getLocalCoordinateInfo()), 3000L);
                }

                if (flyControllerInfo.getLocalCoordinateInfo() != null) {
                    // The country manager is sent the current position on every report that has
                    // coordinates, independent of the one-time lookup above.
                    CountryManager.requestCountry(flyControllerInfo.getLocalCoordinateInfo().getLatitude(), flyControllerInfo.getLocalCoordinateInfo().getLongitude());
                }

                if (flyControllerInfo.getFlyControllerStatus() != null) {
                    // The fly mode is also written by the heartbeat listener, so the last of the
                    // two sources to report sets the stored value.
                    applicationState.setFlyMode(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                    applicationState.setMainFlyState(flyControllerInfo.getFlyControllerStatus().getMainFlyState());
                    applicationState.setTakeOffAble(flyControllerInfo.getFlyControllerStatus().isTakeOffValid());
                    applicationState.setRTKSupported(flyControllerInfo.getFlyControllerStatus().isSupportRtk());

                    NoFlyZoneManager.getInstance().setFlyMode(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                    // The RTK block runs once per connection. It needs RTK support reported in the
                    // status, and isGetRtkSuc must still be false.
                    if (applicationState.isRTKSupported() && !isGetRtkSuc) {
                        IxtetoLog.debug_i("RTKSupported", "start getRtkAuthInfo");
                        // The flag is set before any work starts, so later reports skip this block
                        // even if the auto-connect below throws.
                        isGetRtkSuc = true;
                        // 自动连接自定义RTK帐号
                        autoConnectRtk:
                        if (SharedPreferencesStore.getBoolean("sp_rtk", "SP_AUTO_CONNECT_RTK", false)
                                && SharedPreferencesStore.getInt("sp_rtk", "sp_rtk_connect_mode", 0) == 2) {
                            String rtkAccount = SharedPreferencesStore.getString("sp_rtk", "SP_RTK_ACCOUNT");
                            // With no saved account there is nothing to connect, so the block is
                            // left.
                            if (TextUtils.isEmpty(rtkAccount)) {
                                break autoConnectRtk;
                            }
                            try {
                                // The stored account is Base64-encoded UTF-8 JSON. It is decoded
                                // and then parsed for the host, port, userName, password and mount
                                // fields.
                                rtkAccount = new String(Base64Utils.decode(rtkAccount), StandardCharsets.UTF_8);
                                IxtetoLog.d("RTK_AUTO", "auto connect rtk account");
                                JSONObject jsonObject = new JSONObject(rtkAccount);
                                String host = jsonObject.optString("host", "");
                                String port = jsonObject.optString("port", "");
                                String username = jsonObject.optString("userName", "");
                                String password = jsonObject.optString("password", "");
                                String mountPoint = jsonObject.optString("mount", "");
                                // All five fields must be non-empty. If any one is missing, no
                                // connection is tried and the code goes on to the authorization
                                // request.
                                if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(mountPoint)) {
                                    break autoConnectRtk;
                                }
                                // The custom RTK manager is set up in this order before
                                // connectMountPoint: endpoint, credentials, mount point. A
                                // non-numeric port makes parseInt throw, and the catch below
                                // handles it.
                                CustomRTKManager.instance().init(host, Integer.parseInt(port));
                                CustomRTKManager.instance().setUserNameAndPassword(username, password);
                                CustomRTKManager.instance().setMountPoint(mountPoint);
                                CustomRTKManager.instance().connectMountPoint();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached after a successful auto-connect, after one that threw, and when an
                        // empty or incomplete account skips it.
                        getRtkAuthInfo();
                    }
                }

                if (flyControllerInfo.getGpsInfo() != null) {
                    // The GPS fix type is stored separately from the full GPS info written above,
                    // and only when GPS info is present.
                    applicationState.setGpsFixType(flyControllerInfo.getGpsInfo().getFixType());
                }

                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.FlyControllerInfoListener && executor.isListenable()) {
                        ((EvoDataExecutor.FlyControllerInfoListener) executor).onChange(flyControllerInfo);
                    }
                }

                // Null when the report has no status. In that case neither branch of the
                // flight-log logic below runs.
                FlyMode flyMode = flyControllerInfo.getFlyControllerStatus() != null ? flyControllerInfo.getFlyControllerStatus().getFlyMode() : null;

                // Find-my-drone data is saved only from reports whose status marks GPS as valid.
                if (flyControllerInfo.getFlyControllerStatus() != null && flyControllerInfo.getFlyControllerStatus().isGpsValid())
                    FindMyDroneManager.getInstance_().saveFindMyDroneData(flyControllerInfo);

                // DISARM or UNKNOWN stops flight-log saving. Any other non-null mode starts it,
                // and this repeats on every report.
                if (flyMode == FlyMode.DISARM || flyMode == FlyMode.UNKNOWN) {
                    FlightLogGetDataManager.getInstance().stopSaveFlightLog(false, flyMode);
                } else if (flyMode != null) {
                    FlightLogGetDataManager.getInstance().startToSaveFlightLog(applicationState);
                }

                // The ADS-B helper gets the aircraft's own position only when the helper exists,
                // coordinates and status are present, and GPS is valid.
                if (mADSBHelper != null && flyControllerInfo.getLocalCoordinateInfo() != null && flyControllerInfo.getFlyControllerStatus() != null && flyControllerInfo.getFlyControllerStatus().isGpsValid()) {
                    mADSBHelper.setAircraftLocation(flyControllerInfo.getLocalCoordinateInfo());
                }


            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Registered under TAG, so teardown can clear this exact registration. Each visual
        // heartbeat is only logged and stored in EvoFlightData; no executor is notified.
        VisualModelManager.instance().setVisualHeartListener(TAG, new CallbackWithOneParam<VisualHeartInfo>() {
            @Override
            public void onSuccess(VisualHeartInfo heartInfo) {
                if (checkLogTime("visual heart"))
                    IxtetoLog.debug_i("visual heart", mGson.toJson(heartInfo));
                EvoFlightData.getInstance().setVisualHeartInfo(heartInfo);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Registered under TAG with the heartbeat manager and removed by the same key in
        // destroyFlyControllerListener. Each beat updates the fly mode, passes the firmware
        // version and mode to the no-fly-zone manager, and stores the alarm status as the warning
        // state.
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(TAG, new IHeartBeatListener() {
            @Override
            public void onHeartBeatStatus(HeartBeatStatus status, HeartBeatInfo heartBeatInfo) {
                if (checkLogTime("heart beat"))
                    IxtetoLog.debug_i("heart beat", "status : " + status + "  heart beat info : " + mGson.toJson(heartBeatInfo));

                // Shares the fly-mode field with the fly-controller info callback. Whichever
                // reports last wins.
                applicationState.setFlyMode(heartBeatInfo.getFlyMode());

                NoFlyZoneManager.getInstance().setFlyControlVersion(heartBeatInfo.getVersionId(), heartBeatInfo.getFlyMode());
                EvoFlightData.getInstance().setWarningState(heartBeatInfo.getAlarmStatus1());
            }
        });

        // Compass calibration status is only forwarded to calibration executors. Nothing is
        // stored.
        flyController.setCalibrateCompassListener(new CallbackWithOneParam<CalibrateCompassStatus>() {
            @Override
            public void onSuccess(CalibrateCompassStatus status) {
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.CalibrateCompassListener && executor.isListenable()) {
                        ((EvoDataExecutor.CalibrateCompassListener) executor).onChange(status);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Radar data is stored in EvoFlightData before executors are notified, so they can read
        // the current value.
        flyController.setAvoidanceRadarInfoListener(new CallbackWithOneParam<AvoidanceRadarInfo>() {
            @Override
            public void onSuccess(AvoidanceRadarInfo avoidanceRadarInfo) {
                if (checkLogTime("avoidance radar info"))
                    IxtetoLog.debug_i("avoidance radar info", mGson.toJson(avoidanceRadarInfo));
                EvoFlightData.getInstance().setAvoidanceRadarInfo(avoidanceRadarInfo);
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.AvoidanceRadarInfoListener && executor.isListenable()) {
                        ((EvoDataExecutor.AvoidanceRadarInfoListener) executor).onChange(avoidanceRadarInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Visual warnings are stored in EvoFlightData and then forwarded to visual-warning
        // executors.
        flyController.setVisualWarnListener(new CallbackWithOneParam<VisualWarningInfo>() {
            @Override
            public void onSuccess(VisualWarningInfo visualWarningInfo) {
                if (checkLogTime("visual warn"))
                    IxtetoLog.debug_i("visual warn", mGson.toJson(visualWarningInfo));

                EvoFlightData.getInstance().setVisualWarningInfo(visualWarningInfo);

                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.VisualWarningListener && executor.isListenable()) {
                        ((EvoDataExecutor.VisualWarningListener) executor).onChange(visualWarningInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Copies each visual setting into the shared visual settings. It then posts notifications
        // based on which setters signalled a change, and finally forwards the raw info to
        // executors.
        flyController.setVisualSettingInfoListener(new CallbackWithOneParam<VisualSettingInfo>() {
            @Override
            public void onSuccess(VisualSettingInfo visualSettingInfo) {
                if (checkLogTime("visual setting info"))
                    IxtetoLog.debug_i("visual setting info", mGson.toJson(visualSettingInfo));

                applicationState.getVisualSettingInfo().setVisualLimitWhenDark(visualSettingInfo.isVisualLimitWhenDark());
                // Each of these setters returns an int that is used below as a change signal. A
                // positive value from the avoidance setter, or a positive sum from the others,
                // triggers a UI notification.
                int bUpdateAvoid = applicationState.getVisualSettingInfo().setAvoidanceSystemEnable(visualSettingInfo.isAvoidanceSystemEnable());
                int bUpdateRadar = applicationState.getVisualSettingInfo().setRadarMapEnable(visualSettingInfo.isRadarMapEnable());
                int bUpdateLocation = applicationState.getVisualSettingInfo().setVisualLocationEnable(visualSettingInfo.isVisualLocationEnable());
                int bUpdateAccurLanding = applicationState.getVisualSettingInfo().setLandingAccuratelyEnable(visualSettingInfo.isLandingAccuratelyEnable());
                int bUpdateLandingProtect = applicationState.getVisualSettingInfo().setLandingProtectEnable(visualSettingInfo.isLandingProtectEnable());
                int bUpdateDetectObstacleWhenReturn = applicationState.getVisualSettingInfo().setDetectObstacleEnableWhenReturn(visualSettingInfo.isDetectObstacleEnableWhenReturn());
                int bUpdateAvoidanceWhenTracking = applicationState.getVisualSettingInfo().setAvoidanceEnableWhenTracking(visualSettingInfo.isAvoidanceEnableWhenTracking());
                int bUpdatePullBackWhenTracking = applicationState.getVisualSettingInfo().setPullBackEnableWhenTracking(visualSettingInfo.isPullBackEnableWhenTracking());
                int bUpdateAvoidInHorizontal = applicationState.getVisualSettingInfo().setAvoidInHorizontal(visualSettingInfo.isAvoidInHorizontal());
                // The auxiliary LED state is stored as its numeric value, not as the enum.
                int bUpdateLedStatus = applicationState.getVisualSettingInfo().setVisualBottomLedStatus(visualSettingInfo.getAuxiliaryLedState().getValue());

                // These three values are written without a change check, so updating them alone
                // never posts a notification.
                applicationState.getVisualSettingInfo().setVisualReady(visualSettingInfo.isVisualReady());
                applicationState.getVisualSettingInfo().setVisualTrackState(visualSettingInfo.getVisualTrackState());
                // The visual module is marked as failed if any one of the twelve sensor state
                // flags is set. Example: only the right-bottom flag true gives true.
                applicationState.getVisualSettingInfo().setVisualModelException(visualSettingInfo.isVisualLeftFontState() || visualSettingInfo.isVisualRightFontState() || visualSettingInfo.isVisualLeftNearState() ||
                        visualSettingInfo.isVisualRightNearState() || visualSettingInfo.isVisualLeftBottomState() || visualSettingInfo.isVisualRightBottomState() || visualSettingInfo.isVisualLeftRightState() || visualSettingInfo.isVisualRightRightState() ||
                        visualSettingInfo.isVisualLeftLeftState() || visualSettingInfo.isVisualRightLeftState() || visualSettingInfo.isVisualLeftTopState() || visualSettingInfo.isVisualRightTopState());

                // Avoidance changes get their own notification type, separate from the grouped
                // update below.
                if (bUpdateAvoid > 0) {
                    ThreadUtils.runOnUiThread(() -> PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_AVOIDANCE));
                }
                // The nine remaining change signals are summed. Example: if only the radar setter
                // returns 1 and the rest return 0, the total is 1 and VISUAL_SETTING_INFO_UPDATED
                // is posted once.
                if ((bUpdateRadar + bUpdateLocation + bUpdateAccurLanding + bUpdateLandingProtect
                        + bUpdateDetectObstacleWhenReturn + bUpdateAvoidanceWhenTracking + bUpdatePullBackWhenTracking + bUpdateAvoidInHorizontal + bUpdateLedStatus) > 0) {
                    // Posted to the main looper, like the runOnUiThread call above, so presenters
                    // receive the notification on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> PresenterManager.instance().notification(NotificationType.VISUAL_SETTING_INFO_UPDATED));
                }
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.VisualSettingInfoListener && executor.isListenable()) {
                        ((EvoDataExecutor.VisualSettingInfoListener) executor).onChange(visualSettingInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        flyController.setViewpointInfoListener(new CallbackWithOneParam<ViewPointTargetArea>() {
            @Override
            public void onSuccess(ViewPointTargetArea visualViewPointInfo) {
                if (checkLogTime("view point info"))
                    IxtetoLog.debug_i("view point info", String.valueOf(visualViewPointInfo));

                // A target where both ratios are 0 is dropped without notifying anyone. A null
                // target is not filtered and reaches executors as null.
                if (visualViewPointInfo != null && visualViewPointInfo.xRatio == 0 && visualViewPointInfo.yRatio == 0)
                    return;

                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.VisualViewPointTargetListener && executor.isListenable()) {
                        ((EvoDataExecutor.VisualViewPointTargetListener) executor).onChange(visualViewPointInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
        flyController.setFlyControllerParameterChangedListener(new CallbackWithTwoParams<FmuParameterEvent, Float>() {
            @Override
            public void onSuccess(FmuParameterEvent fmuParameterEvent, Float aFloat) {
                if (checkLogTime("fly controller parameter change"))
                    IxtetoLog.debug_i("fly controller parameter change", "fmu event : " + fmuParameterEvent + "  value : " + aFloat);
                try {
                    // Maps each reported parameter to its place in the shared state. The
                    // notification after the switch is sent for every event, including ones the
                    // default branch ignores.
                    switch (fmuParameterEvent) {
                        case MaxRange:
                            applicationState.setMaxFlyDistance(aFloat);
                            applicationState.getAircraftSettingState().setMaxRange(aFloat);
                            break;
                        case MaxHeight:
                            applicationState.setMaxFlyHeight(aFloat);
                            applicationState.getAircraftSettingState().setMaxHeight(aFloat);
                            break;
                        case FreshManMode:
                            // Flag parameters are sent as floats. Exactly 1.0 means enabled and
                            // any other value means disabled.
                            applicationState.getAircraftSettingState().setBeginnerMode(aFloat == 1f);
                            break;
                        case ReturnHeight:
                            applicationState.getAircraftSettingState().setReturnHeight(aFloat);
                            break;
                        case HorizontalSpeed:
                            applicationState.getAircraftSettingState().setHorizontalSpeed(aFloat);
                            break;
                        case LOW_BATTERY_WARNING:
                            // The two battery thresholds go into the battery info cache, not the
                            // aircraft setting state.
                            applicationState.getBatteryInfoCache().setLowBatteryNotifyThreshold(aFloat);
                            break;
                        case CRITICAL_BATTERY_WARNING:
                            applicationState.getBatteryInfoCache().setCriticalBatteryNotifyThreshold(aFloat);
                            break;
                        case AttiModeSwitch:
                            applicationState.getAircraftSettingState().setAttiMode(aFloat == 1f);
                            break;
                        default:
                            break;
                    }
                    // The notification carries the event and its value as one string, for example
                    // "MaxHeight  120.0".
                    PresenterManager.instance().notification(NotificationType.FLYCONTROL_PARAMS_CHANGED, fmuParameterEvent + "  " + aFloat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        flyController.setTrackingTargetListener(new CallbackWithTwoParams<List<TrackingGoalArea>, Boolean>() {
            @Override
            public void onSuccess(List<TrackingGoalArea> trackingGoalAreas, Boolean aBoolean) {
                if (checkLogTime("tracking targer"))
                    IxtetoLog.debug_i("tracking targer", mGson.toJson(trackingGoalAreas) + "    result : " + aBoolean);
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    // The target list and the result flag are wrapped into one Pair, because the
                    // executor onChange takes a single argument.
                    if (executor instanceof EvoDataExecutor.DynamicTrackReportListener && executor.isListenable()) {
                        ((EvoDataExecutor.DynamicTrackReportListener) executor).onChange(new Pair<>(trackingGoalAreas, aBoolean));
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        flyController.setOrbitTargetListener(new CallbackWithOneParam<TrackTargetArea>() {
            @Override
            public void onSuccess(TrackTargetArea trackTargetArea) {
                if (checkLogTime("orbit target"))
                    IxtetoLog.debug_i("orbit target", mGson.toJson(trackTargetArea));
                // Orbit target areas are only forwarded to orbit executors. Nothing is stored.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.VisualOrbitListener && executor.isListenable()) {
                        ((EvoDataExecutor.VisualOrbitListener) executor).onChange(trackTargetArea);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        flyController.setTimelapseStatusListener(new CallbackWithOneParam<TimelapseMissionInfo>() {
            @Override
            public void onSuccess(TimelapseMissionInfo timelapseMissionInfo) {
                if (checkLogTime("timelapse status"))
                    IxtetoLog.debug_i("timelapse status", mGson.toJson(timelapseMissionInfo));
                // Timelapse mission status is only forwarded to timelapse executors.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.TimelapseStatusListener && executor.isListenable()) {
                        ((EvoDataExecutor.TimelapseStatusListener) executor).onChange(timelapseMissionInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // The ADS-B listener is only attached on devices the type manager reports as advanced.
        // Teardown clears it either way.
        if (DeviceTypeManager.getInstance().isAdvance()) {

            flyController.setADSBVehicleInfoListener(new CallbackWithOneParam<ADSBVehicleDataInfo>() {
                @Override
                public void onSuccess(ADSBVehicleDataInfo adsbVehicleDataInfo) {
                    if (checkLogTime("adsb vehicle info"))
                        IxtetoLog.debug_i("adsb vehicle info", mGson.toJson(adsbVehicleDataInfo));

                    if (applicationState != null) {
                        // The first ADS-B report marks ADS-B as supported. Nothing here clears
                        // that flag.
                        applicationState.setSupportADSB(true);
                    }

                    if (mADSBHelper != null) {
                        // Raw vehicle data goes to the helper, which reports the processed list
                        // back through onVehicleChange.
                        mADSBHelper.updateADSB(adsbVehicleDataInfo);
                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                }
            });
        }

        flyController.setLteModelInfoListener(new CallbackWithOneParam<LteModelInfo>() {
            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // This is the only callback here whose failure is logged.
                IxtetoLog.debug_i("LteModeInfo", ixtetoError.toString());
            }

            @Override
            public void onSuccess(LteModelInfo lteModelInfo) {
                if (checkLogTime("lte model info"))
                    IxtetoLog.debug_i("lte model info", mGson.toJson(lteModelInfo));
                if (applicationState != null) {
                    // Receiving any LTE report marks 4G as supported before executors are
                    // notified.
                    applicationState.set4GSupported(true);
                }
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.LteModelInfoLister && executor.isListenable()) {
                        ((EvoDataExecutor.LteModelInfoLister) executor).onChange(lteModelInfo);
                    }
                }
            }
        });

        // The helper is created after all listeners are attached. This instance is the helper's
        // vehicle-change listener, which closes the ADS-B loop.
        mADSBHelper = new ADSBHelper();
        mADSBHelper.setOnVehicleChangeListener(this);

    }

    @Override
    public void onVehicleChange(ArrayList<ADSBDataInfoBean> adsbDataInfoList) {
        for (AbsListenerExecutor executor : listenerDataExecutors) {
            if (executor instanceof EvoDataExecutor.ADSBVehicleInfoListener && executor.isListenable()) {
                ((EvoDataExecutor.ADSBVehicleInfoListener) executor).onChange(adsbDataInfoList);
            }
        }
    }

    /**
     * 获取一次国家码
     */
    private void initCountryCode(LocalCoordinateInfo coordinateInfo) {
        // Without coordinates no lookup is tried, and isGeocoding stays false. A later report can
        // therefore schedule another attempt.
        if (coordinateInfo == null) {
            IxtetoLog.debug_i(TAG, "initCountryCode -> coordinateInfo is null");
            return;
        }

        // A lookup that has already started blocks all queued duplicates.
        if (isGeocoding) return;

        IxtetoLog.debug_i(TAG, "init country code !!");
        // The flag is set before the area lookup. Any other queued task that runs after this point
        // returns early.
        isGeocoding = true;

        IxtetoLog.d(TAG, "drone location : " + coordinateInfo.getLatitude() + "  " + coordinateInfo.getLongitude());
        Area area = IxtetoCommonUtil.getCurrentArea(IxtetoBaseApplication.getAppContext(), new IxtetoLatLng(coordinateInfo.getLatitude(), coordinateInfo.getLongitude()));
        // The country code is stored, and the one-time flag set, only when an area is found. The
        // initialized flag then stops the fly-controller callback from scheduling more lookups.
        if (area != null) {
            IxtetoLog.debug_i(TAG, "initCountryCode -> area=" + area);
            applicationState.setCurrentCountryCode(area.getCountryCode());
            applicationState.setInitCountryCode(true);
        }
    }

    @Override
    protected void initRemoteControllerListener() {
        super.initRemoteControllerListener();
        // Remote-controller info updates EvoFlightData and the remote battery percentage before
        // the executors that implement the base remote-controller listener are notified.
        evo2Aircraft.getRemoteController().setInfoDataListener(new CallbackWithOneParam<RemoteControllerInfo>() {
            @Override
            public void onSuccess(RemoteControllerInfo remoteControllerInfo) {
                if (checkLogTime("remote info"))
                    IxtetoLog.debug_i("remote info", mGson.toJson(remoteControllerInfo));
                EvoFlightData.getInstance().setRemoteControllerInfo(remoteControllerInfo);
                applicationState.setRemoteBatteryPercentage(remoteControllerInfo.getBatteryCapacityPercentage());

                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof BaseDataExecutor.RemoteControllerInfoListener && executor.isListenable()) {
                        ((BaseDataExecutor.RemoteControllerInfoListener) executor).onChange(remoteControllerInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

    }

    @Override
    protected void initGimbalListener() {
        // A single gimbal angle report serves two executor kinds: the full angle info goes to
        // angle executors, and only the gimbal state goes to state executors.
        evo2Aircraft.getGimbal().setAngleListener(new CallbackWithOneParam<EvoAngleInfo>() {
            @Override
            public void onSuccess(EvoAngleInfo evoAngleInfo) {
                if (checkLogTime("gimbalAngle"))
                    IxtetoLog.debug_i("gimbalAngle", mGson.toJson(evoAngleInfo));

                EvoFlightData.getInstance().setEvoAngleInfo(evoAngleInfo);

                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.EvoGimbalAngleInfoListener && executor.isListenable()) {
                        ((EvoDataExecutor.EvoGimbalAngleInfoListener) executor).onChange(evoAngleInfo);
                    }
                    // This check is separate from the one above, so an executor that implements
                    // both interfaces gets both calls.
                    if (executor instanceof BaseDataExecutor.GimbalStateListener && executor.isListenable()) {
                        ((BaseDataExecutor.GimbalStateListener) executor).onChange(evoAngleInfo.getGimbalState());
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

    }

    /**
     * 注册各种监听器
     */
    @Override
    protected void initDspListener() {
        // DSP listeners are attached through the Rx wrapper. destroyDspListener clears them
        // through the same wrapper.
        RxEvoDsp dsp = evo2Aircraft.getDsp().toRx();

        dsp.setDspInfoListener(new CallbackWithOneParam<EvoDspInfo>() {
            @Override
            public void onSuccess(EvoDspInfo dspInfo) {
                if (checkLogTime("dsp info"))
                    IxtetoLog.debug_i("dsp info", mGson.toJson(dspInfo));

                // The Japan band warning applies when the link reports the Japan district or the
                // app's current locale equals Locale.JAPAN. It is shown only while the band is
                // 5.7G or 5.8G.
                if (dspInfo.getBandwidthInfo() != null && (dspInfo.getBandwidthInfo().isJanpanDistrict() || LanguageUtils.getCurrentLocale() == Locale.JAPAN)) {
                    // 日本地区使用5.7G或5.8G频段时提示警告
                    BandMode bandMode = dspInfo.getBandwidthInfo().getBandMode();

                    if (bandMode == BandMode.MODE_5_7G || bandMode == BandMode.MODE_5_8G) {
                        applicationState.showDpsJapanWarn();
                    }

                }

                // The pairing state is rebuilt on every report that has signal strength, from the
                // aircraft role and role state.
                if (dspInfo != null && dspInfo.getSignalStrengthInfo() != null) {
                    RCMatchingState rcMatchingState = new RCMatchingState();

                    rcMatchingState.setAircraftRole(dspInfo.getSignalStrengthInfo().getAircraftRole());
                    rcMatchingState.setAircraftRoleState(dspInfo.getSignalStrengthInfo().getAircraftRoleState());
                    applicationState.setRCMatchingState(rcMatchingState);

                }

                // Region and band flags are copied into the shared state only when bandwidth info
                // is present. Otherwise the previous values stay.
                if (dspInfo != null && dspInfo.getBandwidthInfo() != null) {
                    applicationState.setJanpanDistrict(dspInfo.getBandwidthInfo().isJanpanDistrict());
                    applicationState.setNorthAmerica(dspInfo.getBandwidthInfo().isNorthAmerica());
                    applicationState.setEnableBandMode(dspInfo.getBandwidthInfo().isEnableBandMode());
                    applicationState.setRcType(dspInfo.getBandwidthInfo().getRcType());
                    applicationState.setModemMode(dspInfo.getBandwidthInfo().getModemMode());
                    applicationState.setFccMode(dspInfo.getBandwidthInfo().getFccMode());
                }
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.EvoDspInfoListener && executor.isListenable()) {
                        ((EvoDataExecutor.EvoDspInfoListener) executor).onChange(dspInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        dsp.setSynMsgBroadcastListener(new CallbackWithTwoParams<AppAction, AppActionParam>() {
            @Override
            public void onSuccess(AppAction appAction, AppActionParam appActionParam) {
                if (checkLogTime("syn msg broadcast"))
                    IxtetoLog.debug_i("syn msg broadcast", "action : " + appAction + " param ： " + appActionParam);

                // The latest app action is stored before executors receive the action together
                // with its parameter.
                applicationState.setAppAction(appAction);
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.EvoDspAppBroadCastListener && executor.isListenable()) {
                        ((EvoDataExecutor.EvoDspAppBroadCastListener) executor).onChange(appAction, appActionParam);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    @Override
    protected void initMissionManager() {

        // Real-time mission progress is only forwarded to mission executors.
        evo2Aircraft.getMissionManager().setRealTimeInfoListener(new CallbackWithOneParam<RealTimeInfo>() {
            @Override
            public void onSuccess(RealTimeInfo realTimeInfo) {
                if (checkLogTime("mission"))
                    IxtetoLog.debug_i("mission", mGson.toJson(realTimeInfo));
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.MissionInfoListener && executor.isListenable()) {
                        ((EvoDataExecutor.MissionInfoListener) executor).onChange(realTimeInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // The breakpoint-mission listener lives on the fly controller. It is cleared in
        // destroyFlyControllerListener, not in destroyMissionManager.
        evo2Aircraft.getFlyController().setBreakPointMissionListener(new CallbackWithOneParam<RealTimeInfo>() {
            @Override
            public void onSuccess(RealTimeInfo realTimeInfo) {
                if (checkLogTime("fly controller"))
                    IxtetoLog.debug_i("fly controller", mGson.toJson(realTimeInfo));
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof EvoDataExecutor.MissionBreakPointListener && executor.isListenable()) {
                        ((EvoDataExecutor.MissionBreakPointListener) executor).onChange(realTimeInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    @Override
    protected void destroyBatteryListener() {
        // Passing null detaches the battery callback registered in initBatteryListener.
        evo2Aircraft.getBattery().setBatteryStateListener(null);
    }

    @Override
    protected void destroyGimbalListener() {
        evo2Aircraft.getGimbal().setAngleListener(null);
    }

    /**
     * 注销监听
     */
    @Override
    protected void destroyFlyControllerListener() {
        Evo2FlyController flyController = evo2Aircraft.getFlyController();

        // Resetting the flag lets the next connection request RTK authorization and try the
        // auto-connect again.
        isGetRtkSuc = false;

        flyController.setFlyControllerInfoListener(null);
        flyController.setOrbitTargetListener(null);
        flyController.setVisualSettingInfoListener(null);
        flyController.setBreakPointMissionListener(null);
        flyController.setWarningListener(null);
        flyController.setVisualWarnListener(null);
        flyController.setAvoidanceRadarInfoListener(null);
        // Cleared on every device, even though it is only registered on advanced ones.
        flyController.setADSBVehicleInfoListener(null);
        flyController.setRtkGGAListener(null);
        flyController.setRtkInfoListener(null);
        flyController.setCalibrateCompassListener(null);
        flyController.setViewpointInfoListener(null);
        flyController.setFlyControllerParameterChangedListener(null);
        flyController.setTrackingTargetListener(null);
        flyController.setTimelapseStatusListener(null);
        flyController.setLteModelInfoListener(null);
        // The visual-heart and heartbeat registrations are removed by the same TAG they were added
        // with.
        VisualModelManager.instance().setVisualHeartListener(TAG, null);


        AircraftHeatBeatManager2.getInstance().removeIIxtetoHeartBeatListener(TAG);

        // Dropping the helper makes the null checks in the fly-controller and ADS-B callbacks skip
        // ADS-B work until the helper is created again.
        mADSBHelper = null;
    }

    @Override
    void destroyRemoteControllerListener() {
        // Also clears the remote-button listener, which this class does not set itself.
        evo2Aircraft.getRemoteController().setRemoteButtonControllerListener(null);
        evo2Aircraft.getRemoteController().setInfoDataListener(null);
    }

    @Override
    protected void destroyDspListener() {
        // The same Rx wrapper used to register the DSP listeners is used to clear them.
        RxEvoDsp dsp = evo2Aircraft.getDsp().toRx();
        dsp.setDspInfoListener(null);
        dsp.setSynMsgBroadcastListener(null);
    }

    @Override
    void destroyMissionManager() {
        // Only the real-time mission listener is cleared here. The breakpoint listener is removed
        // with the fly-controller listeners.
        evo2Aircraft.getMissionManager().setRealTimeInfoListener(null);
    }
}
