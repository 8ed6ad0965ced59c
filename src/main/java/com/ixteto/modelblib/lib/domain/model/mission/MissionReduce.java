/*
 * Connects the map screens to the aircraft's mission manager and to the mission folder on the
 * device. Public commands for follow, orbit and waypoint missions turn screen beans into mission
 * objects, converting imperial units and scaled coordinates as they go. Each is then sent through
 * a prepare step and a start step, both run with IOUiRunnable and both limited to four product
 * types. Results reach the first UI in the shared set that has the needed type. Other methods
 * write, list, read, rename and delete mission JSON files. Shared state comes from init,
 * initCameraProduct and a running mission id counter.
 */
package com.ixteto.modelblib.lib.domain.model.mission;

import android.location.Location;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.FollowFinishedAction;
import com.ixteto.common.mission.OrbitFinishedAction;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo.EvoOrbitMission;
import com.ixteto.common.mission.evo.EvoWaypoint;
import com.ixteto.common.mission.evo.EvoWaypointFinishedAction;
import com.ixteto.common.mission.evo.EvoWaypointMission;
import com.ixteto.common.mission.evo.ObstacleAvoidanceMode;
import com.ixteto.common.mission.evo.OrbitEntryDirection;
import com.ixteto.common.mission.evo.OrbitHeadingDirection;
import com.ixteto.common.mission.evo.OrbitRotateDirection;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.mission.evo.WaypointBezierMode;
import com.ixteto.common.mission.evo.WaypointHeadingMode;
import com.ixteto.common.mission.evo.WaypointType;
import com.ixteto.common.mission.xstar.FollowMission;
import com.ixteto.common.mission.xstar.OrbitMission;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionOrbitdBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionWaypointBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBeanV2;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.IxtetoXB015;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoXB015;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import io.reactivex.Observable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class MissionReduce {
    /**
     * Declared but not read anywhere in this class; the log calls use literal tags instead.
     */
    private final String TAG = "MissionReduce";
    /**
     * UI set passed in by the caller and kept as is; the find helpers scan it in iteration order
     * and return the first match of the wanted type.
     */
    private final Set<MapPresenter.MapBaseUi> uis;
    /**
     * Stays null until init is called; until then each private device helper returns at once and
     * never calls its callback.
     */
    private BaseProduct product;
    /**
     * Counter for mission ids, raised before every prepare, so the first mission prepared through
     * this instance gets id 1, the next gets 2, and so on across all mission kinds.
     */
    private int missionId;
    /**
     * Kept after sendStartFollowCmd so that later phone locations can be pushed into the same
     * mission object.
     */
    private FollowMission followMission;
    /**
     * Written by setDroneMarker and not read by any method here.
     */
    private IxtetoCoordinate3D droneLocation;
    /**
     * Set by initCameraProduct for cameras that are not IxtetoXB015; sendStartOrbitCmd uses it to
     * set the task name before an orbit starts.
     */
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;
    /**
     * Set by initCameraProduct only for IxtetoXB015 cameras; sendTimelapseCmd does nothing while
     * it is null.
     */
    private RxIxtetoXB015 rxIxtetoXB015;
    /**
     * Source of the camera work state and media mode that sendTimelapseCmd uses to choose which
     * notification to send.
     */
    public ApplicationState applicationState;
    //Orbit模式
    private EvoOrbitMission orbitMission;
    public int cameraAction = 0;//定点任务相机动作默认为不拍摄
    public int preWaypointSeq = 0;//定点已经执行的航点序列（主要用户判断定时拍照最后一个航点）

    /**
     * Only stores the collaborators; commands need init, and the orbit and timelapse paths also
     * need initCameraProduct.
     */
    public MissionReduce(Set<MapPresenter.MapBaseUi> uis, ApplicationState applicationState) {
        this.uis = uis;
        this.applicationState = applicationState;
    }

    /**
     * Must be called before any mission command, because all device calls read the product's type
     * and mission manager.
     */
    public void init(BaseProduct product) {
        this.product = product;
    }

    /**
     * Follow start runs as a chain: prepare the follow mission, then start it only when prepare
     * reports true, then switch the follow screen into execute mode.
     */
    public void sendStartFollowCmd() {
        followMission = FollowMission.create();
        // The follow mission ends by returning to the phone's location, not to the home point.
        followMission.finishedAction = FollowFinishedAction.RETURN_TO_MY_LOCATION;
        sendPrepareMission(followMission, new CallbackWithOneParamProgress<Boolean>() {
            @Override
            public void onSuccess(Boolean var) {
                // A false result or any failure simply ends the chain, with no toast and no UI
                // change.
                if (var) {
                    sendStartMission(new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {
                            // The follow UI may be absent from the set; in that case the mission
                            // still runs, but no screen is switched.
                            MapPresenter.FollowMapUi followMapUi = findFollowMapUi();
                            if (followMapUi != null) {
                                followMapUi.enterExecuteView();
                                followMapUi.startFollowExitListener();
                            }
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                        }
                    });
                }
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Linear scan of the UI set that returns the first FollowMapUi found, or null when none is
     * registered.
     */
    private MapPresenter.FollowMapUi findFollowMapUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.FollowMapUi) {
                return (MapPresenter.FollowMapUi) ui;
            }
        }
        return null;
    }

    /**
     * Location updates are dropped unless a follow mission was created here and the product's
     * current mission is still a FollowMission.
     */
    public void sendFollowLocation(Location location) {
        if (followMission != null && isFollowMission()) {
            followMission.update(location);
        }
    }

    /**
     * Sends the yaw restore command; both its result and its error are ignored.
     */
    public void sendFollowFaceMeCmd() {
        sendYawRestore(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Pause used by the follow screen; a timeout toast still appears from sendPauseMission on
     * error.
     */
    public void sendFollowPauseCmd() {
        sendPauseMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * After a successful cancel the follow UI, when present, leaves follow mode; on failure the
     * screen is left as it was.
     */
    public void sendFollowExitCmd() {
        sendExitMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                MapPresenter.FollowMapUi followMapUi = findFollowMapUi();
                if (followMapUi != null) {
                    followMapUi.exitFollowModeView();
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Same pattern as the other send helpers: pick the mission manager call for the four listed
     * product types and report success on onNext. Unlike pause, resume, exit and start, it shows
     * no toast on error.
     */
    private void sendYawRestore(final CallbackWithNoParam callbackWithNoParam) {
        if (null == product) return;
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Product types outside the four listed cases give a null observable; what
                // IOUiRunnable does with that is up to that class.
                switch (product.getType()) {
                    case EVO_2:
                    case EVO:
                    case PREMIUM:
                    case X_STAR:
                        return product.getMissionManager().toRx().yawRestore();
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean var) {
                super.onNext(var);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every error, whatever the throwable, is reported to the caller as
                // COMMON_TIMEOUT.
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Pauses the current mission; success is reported on the first onNext without looking at the
     * Boolean value.
     */
    private void sendPauseMission(final CallbackWithNoParam callbackWithNoParam) {
        if (null == product) return;
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                switch (product.getType()) {
                    case EVO_2:
                    case EVO:
                    case PREMIUM:
                    case X_STAR:
                        return product.getMissionManager().toRx().pauseMission();
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean var) {
                super.onNext(var);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i("SendCmdTimeout","failure in sendPauseMission");
                // The failure toast is shown here, so the pause wrappers that pass empty callbacks
                // still give the user feedback.
                PresenterManager.instance().showCenterToast(
                        ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
            }
        }.execute();
    }

    /**
     * Resumes a paused mission. It shares the error handling of pause: COMMON_TIMEOUT to the
     * callback, a debug log entry and a failure toast.
     */
    private void sendResumeMission(final CallbackWithNoParam callbackWithNoParam) {
        if (null == product) return;
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                switch (product.getType()) {
                    case EVO_2:
                    case EVO:
                    case PREMIUM:
                    case X_STAR:
                        // Resume is sent with a null argument, as startMission is.
                        return product.getMissionManager().toRx().resumeMission(null);
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean var) {
                super.onNext(var);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i("SendCmdTimeout","failure in sendResumeMission");
                PresenterManager.instance().showCenterToast(
                        ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
            }
        }.execute();
    }

    /**
     * Ends the current mission through cancelMission; the follow, orbit and waypoint exit commands
     * all go through here.
     */
    private void sendExitMission(final CallbackWithNoParam callbackWithNoParam) {
        if (null == product) return;
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                switch (product.getType()) {
                    case EVO_2:
                    case EVO:
                    case PREMIUM:
                    case X_STAR:
                        return product.getMissionManager().toRx().cancelMission();
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean var) {
                super.onNext(var);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i("SendCmdTimeout","failure in sendExitMission");
                PresenterManager.instance().showCenterToast(
                        ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
            }
        }.execute();
    }

    /**
     * First step of every mission start. It stamps a new id on the mission and hands it to the
     * mission manager, then passes the Boolean result to onSuccess and any error as
     * COMMON_TIMEOUT. onProgress is never called from here.
     */
    private void sendPrepareMission(final IxtetoMission ixtetoMission, final CallbackWithOneParamProgress<Boolean> callbackWithOneParamProgress) {
        if (null == product) return;
        // The pre-increment happens before the type switch, so a product type that is not
        // supported still uses up an id.
        ixtetoMission.missionId = (++missionId);
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                switch (product.getType()) {
                    case EVO_2:
                    case EVO:
                    case PREMIUM:
                    case X_STAR:
                        return product.getMissionManager().toRx().prepareMission(ixtetoMission);
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean var) {
                super.onNext(var);
                // The raw Boolean goes to the caller; follow checks it, while the orbit and
                // waypoint paths start the mission on any onNext value.
                callbackWithOneParamProgress.onSuccess(var);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // No toast here; the callers decide whether to show one.
                callbackWithOneParamProgress.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }

    /**
     * Second step of every mission start, valid only after a successful prepare. It calls
     * startMission with a null argument and shows a timeout toast on error.
     */
    private void sendStartMission(final CallbackWithNoParam callbackWithNoParam) {
        if (null == product) return;
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                switch (product.getType()) {
                    case EVO_2:
                    case EVO:
                    case PREMIUM:
                    case X_STAR:
                        return product.getMissionManager().toRx().startMission(null);
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(Boolean var) {
                super.onNext(var);
                callbackWithNoParam.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithNoParam.onFailure(IxtetoError.COMMON_TIMEOUT);
                IxtetoLog.debug_i("SendCmdTimeout","failure in sendStartMission");
                PresenterManager.instance().showCenterToast(
                        ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
            }
        }.execute();
    }

    /**
     * Registers a live mission info listener on the mission manager for the four supported types;
     * for other types, or with no product, nothing is registered.
     */
    private void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> callback) {
        if (null == product) return;
        switch (product.getType()) {
            case EVO_2:
            case EVO:
            case PREMIUM:
            case X_STAR:
                product.getMissionManager().toRx().setRealTimeInfoListener(callback);
                break;
            default:
                break;
        }
    }

    /**
     * 是否为智能跟随模式
     */
    public boolean isFollowMission() {
        // Returns true only when the product is one of the four supported types and its current
        // mission is a FollowMission; with no product it returns false.
        if (null == product) return false;
        switch (product.getType()) {
            case EVO_2:
            case EVO:
            case PREMIUM:
            case X_STAR:
                // Uses the mission the manager reports as current, so a follow mission made here
                // counts only once the manager holds it.
                IxtetoMission currentMission = product.getMissionManager().getCurrentMission();
                if (currentMission instanceof FollowMission) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否为环绕模式
     */
    public boolean isOrbitMission() {
        // Each of the four supported types runs the same OrbitMission check in its own case. Any
        // other type, or no product, gives false.
        if (null == product) return false;
        switch (product.getType()) {
            case EVO_2:
                IxtetoMission currentMission1 = product.getMissionManager().getCurrentMission();
                if (currentMission1 instanceof OrbitMission) {
                    return true;
                }
                break;
            case EVO:
                IxtetoMission currentMission = product.getMissionManager().getCurrentMission();
                if (currentMission instanceof OrbitMission) {
                    return true;
                }
                break;
            case PREMIUM:
                IxtetoMission currentMission2 = product.getMissionManager().getCurrentMission();
                if (currentMission2 instanceof OrbitMission) {
                    return true;
                }
                break;
            case X_STAR:
                IxtetoMission currentMission3 = product.getMissionManager().getCurrentMission();
                if (currentMission3 instanceof OrbitMission) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Writes a version 1 waypoint file synchronously. It returns true only after the JSON bytes
     * are written, and false for a null bean, a null mission path or an IOException.
     */
    public boolean createWaypointFile(MissionWaypointBean missionWaypointBean, String fileName) {
        if (missionWaypointBean == null)
            return false;

        WaypointFileBean waypointFileBean = new WaypointFileBean();
        // Version 1 is the value fetchWaypointFileData checks to read this file back as a
        // WaypointFileBean.
        waypointFileBean.setWaypointsVersion(1);
        WaypointFileBean.DataBean data = new WaypointFileBean.DataBean();
        data.setFinishAction(missionWaypointBean.getParams().getFinishAction());
        data.setNumberOfWaypoints(missionWaypointBean.getParams().getNumberOfWaypoints());
        data.setObstacleAvoidanceMode(missionWaypointBean.getParams().getObstacleAvoidanceMode());
        List<WaypointFileBean.Waypoint> waypoints = new ArrayList<WaypointFileBean.Waypoint>();
        // Waypoint indexes in the file start at 1 and follow list order, not any index held in the
        // bean.
        int index = 1;
        for (MissionWaypointBean.ParamsBean.WaypointsBean waypointsBean : missionWaypointBean.getParams().getWaypoints()) {
            WaypointFileBean.Waypoint waypoint = new WaypointFileBean.Waypoint();
            waypoint.setWaypointIndex(index++);
            // Bean coordinates are integers scaled by 10^7, so 225000000 is written as 22.5
            // degrees.
            waypoint.setLatitude(waypointsBean.getLatitude() * 1e-07);
            waypoint.setLongitude(waypointsBean.getLongitude() * 1e-07);
            int altitude = waypointsBean.getAltitude();
            // Altitudes entered in feet are converted to meters and cast to int, so any fraction
            // is dropped in this format.
            if (TransformUtils.isEnUnit()) {
                altitude = (int) TransformUtils.feet2meter(waypointsBean.getAltitude(), 0);
            }
            waypoint.setAltitude(altitude);
            waypoint.setHeadingMode(waypointsBean.getHeadingMode());
            // Speed goes through getSpeedmps and is cast to int, again dropping any fraction.
            waypoint.setSpeed((int) TransformUtils.getSpeedmps(waypointsBean.getSpeed()));
            waypoint.setUserdefinedHeading(waypointsBean.getUserdefinedHeading());
            waypoints.add(waypoint);
        }
        data.setWaypoints(waypoints);
        waypointFileBean.setData(data);

        String missionPath = FileUtils.getMissionPath();
        if (missionPath != null) {
            File file = new File(missionPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            // File name is the given name plus the .waypoint suffix, which is the suffix the
            // listing and the same-name check look for.
            File file2 = new File(missionPath + File.separator + fileName + ".waypoint");
            // An existing file with the same name is deleted first, so saving always overwrites.
            if (file2.exists()) {
                file2.delete();
            }
            if (!file2.exists()) {
                try {
                    file2.createNewFile();
                    MediaScannerConnection.scanFile(IxtetoConfigManager.instance().getAppContext(), new String[]{file2.getAbsolutePath()}, null, null);
                    // Mode rwd asks for each content write to reach the storage device
                    // synchronously before write returns.
                    RandomAccessFile randomFile = new RandomAccessFile(file2, "rwd");
                    randomFile.write(new Gson().toJson(waypointFileBean).getBytes());
                    randomFile.close();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;

    }

    /**
     * 以流方式创建定点文件
     */
    public void createWaypointFileWithStream(final MissionWaypointBean missionWaypointBean, final String fileName) {
        // Version 2 variant of the save. It streams JSON straight to the file on the IO side of
        // IOUiRunnable, then reports true or false to the first WaypointMapUi through
        // waypointFileSaved.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                JsonWriter jsonWriter;
                BufferedWriter out = null;
                // Same folder and naming rules as createWaypointFile: the folder is created when
                // missing and an existing file of that name is deleted.
                String missionPath = FileUtils.getMissionPath();
                File file = new File(missionPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(missionPath + File.separator + fileName + ".waypoint");
                if (file2.exists()) {
                    file2.delete();
                }
                if (!file2.exists()) {
                    try {
                        file2.createNewFile();
                        MediaScannerConnection.scanFile(IxtetoConfigManager.instance().getAppContext(), new String[]{file2.getAbsolutePath()}, null, null);
                        out = new BufferedWriter(new FileWriter(file2));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Null here means the file could not be created or opened; false is emitted so the
                // UI still gets a result.
                if (out == null) {
                    return Observable.just(false);
                }
                Gson gson = new Gson();
                try {
                    jsonWriter = gson.newJsonWriter(out);
                    jsonWriter.beginObject();
                    // Key names and casing here must match what WaypointFileBeanV2 expects, since
                    // fetchWaypointFileData parses version 2 files with Gson into that class.
                    jsonWriter.name("waypointsVersion").value(2);
                    jsonWriter.name("data");
                    jsonWriter.beginObject();
                    jsonWriter.name("NumberOfWaypoints").value(missionWaypointBean.getParams().getNumberOfWaypoints());
                    jsonWriter.name("ObstacleAvoidanceMode").value(missionWaypointBean.getParams().getObstacleAvoidanceMode());
                    jsonWriter.name("FinishAction").value(missionWaypointBean.getParams().getFinishAction());
                    // 定时拍照无效时相机动作写为不拍摄
                    if (missionWaypointBean.getParams().getTimelapse() == -1){
                        // For example, with Timelapse -1 and a camera action of 2 in the bean, the
                        // file stores CameraAction 0 and Timelapse -1.
                        jsonWriter.name("CameraAction").value(0L);
                    }else {
                        jsonWriter.name("CameraAction").value(missionWaypointBean.getParams().getCameraAction());
                    }
                    // Timelapse is written as is, even when it is -1.
                    jsonWriter.name("Timelapse").value(missionWaypointBean.getParams().getTimelapse());
                    jsonWriter.name("Waypoints");
                    jsonWriter.beginArray();
                    // As in version 1, indexes start at 1 in list order.
                    int index = 1;
                    for (MissionWaypointBean.ParamsBean.WaypointsBean waypointsBean : missionWaypointBean.getParams().getWaypoints()) {
                        jsonWriter.beginObject();
                        jsonWriter.name("waypointIndex").value(index++);
                        jsonWriter.name("Latitude").value(waypointsBean.getLatitude() * 1e-07);
                        jsonWriter.name("Longitude").value(waypointsBean.getLongitude() * 1e-07);

                        // Unlike version 1, altitude stays a double, with the feet conversion
                        // called using 1 as its second argument.
                        double altitude = waypointsBean.getAltitude();
                        if (TransformUtils.isEnUnit()) {
                            altitude = TransformUtils.feet2meter(waypointsBean.getAltitude(), 1);
                        }
                        jsonWriter.name("Altitude").value(altitude);
                        // Keeps the default speed from MissionConstant when the unit flag is not
                        // 0, 1 or 2.
                        double speed = MissionConstant.getWaypointSpeedDefault();
                        // Flag 0 converts from km/h and flag 2 from mph; flag 1 means the speed is
                        // already in meters per second and is written unchanged.
                        switch (TransformUtils.getUnitFlag()) {
                            case 0:
                                speed = TransformUtils.kmh2ms(waypointsBean.getSpeed(), 1);
                                break;
                            case 1:
                                speed = waypointsBean.getSpeed();
                                break;
                            case 2:
                                speed = TransformUtils.mph2mps(waypointsBean.getSpeed(), 1);
                                break;
                        }
                        jsonWriter.name("Speed").value(speed);
                        jsonWriter.name("HeadingMode").value(waypointsBean.getHeadingMode());
                        jsonWriter.name("UserdefinedHeading").value(waypointsBean.getUserdefinedHeading());
                        jsonWriter.endObject();
                    }
                    jsonWriter.endArray();
                    jsonWriter.endObject();
                    jsonWriter.endObject();
                    jsonWriter.flush();
                    jsonWriter.close();
                    return Observable.just(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    return Observable.just(false);
                }
            }

            @Override
            public void onNext(Boolean var) {
                // Only the first WaypointMapUi found is told; the loop stops after it.
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof MapPresenter.WaypointMapUi) {
                        ((MapPresenter.WaypointMapUi) ui).waypointFileSaved(var);
                        break;
                    }
                }
            }
        }.execute();
    }

    /**
     * 按最后修改时间从新到旧排序文件
     */
    private File[] sortFilesByLastModifyTime(File[] files) {
        // In-place bubble sort by last modified time, newest first; the same array object is
        // returned.
        boolean swiped;
        // Each pass moves the oldest remaining file to the end. For times 1, 3, 2, the first pass
        // gives 3, 1, 2 and then 3, 2, 1; the second pass makes no swap and the loop stops.
        for (int i = 0; i < files.length; i++) {
            swiped = false;
            // The last i slots already hold the oldest files, so each pass stops before them.
            for (int j = 0; j < (files.length - i - 1); j++) {
                long first = files[j].lastModified();
                long second = files[j + 1].lastModified();
                if (first < second) {
                    File tmp = files[j + 1];
                    files[j + 1] = files[j];
                    files[j] = tmp;
                    swiped = true;
                }
            }
            // A pass with no swap means the array is ordered, so sorting ends early; an already
            // sorted array takes one pass.
            if (!swiped)
                break;
        }
        return files;
    }

    /**
     * Builds the file list for the waypoint UI, newest first, with every entry unchecked. A
     * missing folder gives an empty list, and a null mission path gives no UI call at all.
     */
    public void fetchWaypointFileLists() {
        String missionPath = FileUtils.getMissionPath();
        if (missionPath != null) {
            File file = new File(missionPath);
            // A missing folder still sends an empty list, so the UI can clear any old entries.
            if (!file.exists()) {
                List<MissionFileBean> fileBeans = new ArrayList<MissionFileBean>();
                MapPresenter.WaypointMapUi mapUi = findWaypointMapUi();
                if (mapUi != null) {
                    mapUi.showWaypointFileLists(fileBeans);
                }
                return;
            }
            // listFiles can return null, for example on an I/O error, which is why both later uses
            // are guarded.
            File[] files = file.listFiles();
            if (files != null) {
                files = sortFilesByLastModifyTime(files);
            }
            List<MissionFileBean> fileBeans = new ArrayList<MissionFileBean>();
            if (files != null) {
                for (File f : files) {
                    // Matches names that contain .waypoint anywhere. Orbit files saved by
                    // saveOrbitFiles have no such suffix, so they never appear in this list.
                    if (f.getName().contains(".waypoint")) {
                        MissionFileBean fileBean = new MissionFileBean();
                        fileBean.setName(f.getName());
                        fileBean.setCheckState(false);
                        fileBeans.add(fileBean);
                    }
                }
            }
            MapPresenter.WaypointMapUi mapUi = findWaypointMapUi();
            if (mapUi != null) {
                mapUi.showWaypointFileLists(fileBeans);
            }
        }
    }

    /**
     * Loads the file whose name equals filename exactly, suffix included, as listed by
     * fetchWaypointFileLists. It then shows it on the map UI and in the waypoint UI.
     */
    public void fetchWaypointFileData(String filename) {
        String missionPath = FileUtils.getMissionPath();
        if (missionPath != null) {
            File file = new File(missionPath);
            if (file.exists()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    // Every file in the folder is compared; the loop does not stop after a match.
                    if (f.getName().equals(filename)) {
                        try {
                            FileInputStream inputStream = new FileInputStream(f);
                            FileReader fileReader = new FileReader(f);

                            String jsonText = null;

                            char[] buff = new char[1024];

                            StringBuilder builder = new StringBuilder();

                            int len = 0;
                            // Reads the whole file into the builder 1024 characters at a time.
                            while ((len = fileReader.read(buff)) != -1) {
                                builder.append(buff, 0, len);
                            }
                            fileReader.close();
                            inputStream.close();
                            jsonText = builder.toString();

                            // The version field chooses the bean class; files with any version
                            // other than 1 or 2 are read and then ignored.
                            JSONObject jsonObject = new JSONObject(jsonText);
                            int waypointsVersion = jsonObject.getInt("waypointsVersion");
                            // Version 1 files are the ones createWaypointFile writes; version 2
                            // files come from createWaypointFileWithStream.
                            if (waypointsVersion == 1) {

                                WaypointFileBean waypointFileBean = new Gson().fromJson(builder.toString(), WaypointFileBean.class);
                                MapPresenter.MapUi mapUi = findMapUi();
                                if (mapUi != null) {
                                    mapUi.showWaypointFileOnMap(waypointFileBean);
                                    // The waypoint UI is reached only after a MapUi is found; both
                                    // get the same parsed bean.
                                    findWaypointMapUi().showWaypointFileData(waypointFileBean);
                                }

                            } else if (waypointsVersion == 2) {
                                WaypointFileBeanV2 waypointFileBeanV2 = new Gson().fromJson(builder.toString(), WaypointFileBeanV2.class);
                                MapPresenter.MapUi mapUi = findMapUi();
                                if (mapUi != null) {
                                    mapUi.showWaypointFileOnMap(waypointFileBeanV2);
                                    findWaypointMapUi().showWaypointFileData(waypointFileBeanV2);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first WaypointMapUi in the set, or null; several methods call it again rather
     * than keeping the result.
     */
    private MapPresenter.WaypointMapUi findWaypointMapUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.WaypointMapUi) {
                return (MapPresenter.WaypointMapUi) ui;
            }
        }
        return null;
    }

    /**
     * Returns the first OrbitMapUi in the set, or null; used only after an orbit has started.
     */
    private MapPresenter.OrbitMapUi findOrbitMapUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.OrbitMapUi) {
                return (MapPresenter.OrbitMapUi) ui;
            }
        }
        return null;
    }

    /**
     * Returns the first MapUi in the set, or null; used to draw loaded waypoint files on the map.
     */
    private MapPresenter.MapUi findMapUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.MapUi) {
                return (MapPresenter.MapUi) ui;
            }
        }
        return null;
    }

    /**
     * Pause for the orbit screen; the result is ignored, apart from the toast that
     * sendPauseMission shows on error.
     */
    public void sendPauseOrbitCmd() {
        sendPauseMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Resume for the orbit screen; on error, sendResumeMission shows the timeout toast.
     */
    public void sendResumeOrbitCmd() {
        sendResumeMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * After a successful cancel, tells the user that the orbit was cancelled.
     */
    public void sendExitOrbitCmd() {
        sendExitMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.orbit_cancel_by_user), ToastBeanIcon.ICON_SUCCESS);
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Builds orbitMission from the bean, sends the mission name to the camera, then calls
     * startOrbitMission. The start runs whether naming succeeds or fails.
     */
    public void sendStartOrbitCmd(final MissionOrbitdBean missionOrbitdBean, int finishedActionType) {
        orbitMission = EvoOrbitMission.createMission();
        // Center coordinates are scaled by 10^7 in the bean, as with waypoints.
        orbitMission.latitude = missionOrbitdBean.getParams().getCenterLattidue() * 1e-07;
        orbitMission.longitude = missionOrbitdBean.getParams().getCenterLongitude() * 1e-07;
        // With imperial units, center altitude and radius are converted from feet to meters and
        // cast to int.
        orbitMission.altitude = TransformUtils.isEnUnit() ? (int) TransformUtils.feet2meter(missionOrbitdBean.getParams().getCenterAltitude(), 0) : missionOrbitdBean.getParams().getCenterAltitude();
        orbitMission.radius = TransformUtils.isEnUnit() ? (int) TransformUtils.feet2meter(missionOrbitdBean.getParams().getRadius(), 0) : missionOrbitdBean.getParams().getRadius();
        // oRadius holds the radius as a float, from the conversion called with 1 as its second
        // argument, next to the int radius above.
        orbitMission.oRadius = TransformUtils.isEnUnit() ? (float) TransformUtils.feet2meter(missionOrbitdBean.getParams().getRadius(), 1) : missionOrbitdBean.getParams().getRadius();
        // Cycles is narrowed to short, so values above 32767 would wrap.
        orbitMission.cycles = (short) missionOrbitdBean.getParams().getCycles();
        orbitMission.remainDegree = missionOrbitdBean.getParams().getRemainDegree();
        orbitMission.speed = missionOrbitdBean.getParams().getSpeed();
        // The same bean speed fills both speed and oSpeed.
        orbitMission.oSpeed = missionOrbitdBean.getParams().getSpeed();

        //航点最近圆心、往北、往南、往东、往西、未定义
        switch (missionOrbitdBean.getParams().getEntryDirection()) {
            // Codes 0 to 5 map in order to nearest, north, south, east, west and unknown; any
            // other code keeps the value set by createMission.
            case 0:
                orbitMission.mEntryDirection = OrbitEntryDirection.NEAREST;
                break;
            case 1:
                orbitMission.mEntryDirection = OrbitEntryDirection.NORTH;
                break;
            case 2:
                orbitMission.mEntryDirection = OrbitEntryDirection.SOUTH;

                break;
            case 3:
                orbitMission.mEntryDirection = OrbitEntryDirection.EAST;

                break;
            case 4:
                orbitMission.mEntryDirection = OrbitEntryDirection.WEST;

                break;
            case 5:
                orbitMission.mEntryDirection = OrbitEntryDirection.UNKNOWN;

                break;
        }

        //向前飞行方向、面向兴趣点、往外飞行方向、往后飞行方向、自定义、未定义
        switch (missionOrbitdBean.getParams().getHeadingDirection()) {
            // Codes 0 to 5 map to forward, face to POI, outward, backward, custom and unknown;
            // other codes keep the default.
            case 0:
                orbitMission.mHeadingDirection = OrbitHeadingDirection.FORWARD;
                break;
            case 1:
                orbitMission.mHeadingDirection = OrbitHeadingDirection.FACE_TO_POI;

                break;
            case 2:
                orbitMission.mHeadingDirection = OrbitHeadingDirection.OUTWARD;

                break;
            case 3:
                orbitMission.mHeadingDirection = OrbitHeadingDirection.BACKWARD;

                break;
            case 4:
                orbitMission.mHeadingDirection = OrbitHeadingDirection.CUSTOM;

                break;
            case 5:
                orbitMission.mHeadingDirection = OrbitHeadingDirection.UNKNOWN;

                break;
        }

        //设置顺时针与逆时针
        switch (missionOrbitdBean.getParams().getRotateDirection()) {
            // Code 0 is clockwise, 1 counterclockwise and 2 unknown; other codes keep the default.
            case 0:
                orbitMission.mRotateDirection = OrbitRotateDirection.Clockwise;
                break;
            case 1:
                orbitMission.mRotateDirection = OrbitRotateDirection.Counterclockwise;
                break;
            case 2:
                orbitMission.mRotateDirection = OrbitRotateDirection.UNKNOWN;
                break;
        }

        //OrbitFinishedAction返航、悬停,0代表原地悬停、1代表返航
        switch (finishedActionType) {
            // Only 0 (hover) and 1 (return home) are mapped; other values keep the finished action
            // from createMission.
            case 0:
                orbitMission.finishedAction = OrbitFinishedAction.HOVER;//原地悬停
                break;
            case 1:
                orbitMission.finishedAction = OrbitFinishedAction.RETURN_HOME;//返航
                break;
        }

        IxtetoLog.debug_i("Tag_Orbit", "orbit mission name : " + missionOrbitdBean.getParams().getMissionName());
        IxtetoLog.debug_i("Tag_Orbit", "orbit mission : " + orbitMission.toString());
          // Naming runs first so the camera has the task name before the mission is prepared.
          new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("Tag_Orbit", "set task name : " + missionOrbitdBean.getParams().getMissionName());
                // isEmpty is true for null as well as "", so a missing name is sent as an empty
                // string.
                if (TextUtils.isEmpty(missionOrbitdBean.getParams().getMissionName())) {
                    return mRxIxtetoBaseCamera.setUserTaskName("");
                }
                return mRxIxtetoBaseCamera.setUserTaskName(missionOrbitdBean.getParams().getMissionName());
            }

            @Override
            public void onNext(Boolean var) {
                IxtetoLog.debug_i("Tag_Orbit", "set task name result : " + var);
                // Naming is best effort: this path and onError both go on to start the orbit.
                startOrbitMission();

            }

            @Override
            public void onError(Throwable e) {
                IxtetoLog.debug_i("Tag_Orbit", "set task name error : " + e.getMessage());
                startOrbitMission();
            }
        }.execute();
    }

        /**
         * Runs prepare and then start on the orbitMission field. Unlike follow, it starts on any
         * prepare result without checking the Boolean. It shows a timeout toast if either step
         * fails.
         */
        private void startOrbitMission(){
            IxtetoLog.debug_i("Tag_Orbit", "startOrbitMission ---");
            sendPrepareMission(orbitMission, new CallbackWithOneParamProgress<Boolean>() {
                @Override
                public void onSuccess(Boolean var) {
                    sendStartMission(new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {
                            MapPresenter.OrbitMapUi orbitMapUi = findOrbitMapUi();
                            if (orbitMapUi != null) {
                                // On success only the exit listener is started; no execute view is
                                // entered here.
                                orbitMapUi.startOrbitExitListener();
                            }
                        }
    
                        @Override
                        public void onFailure(IxtetoError error) {
                            IxtetoLog.debug_i("Tag_Orbit", "failure in sendStartOrbitCmd--->sendPrepareMission");
                            PresenterManager.instance().showCenterToast(
                                    ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
                        }
                    });
                }
    
                @Override
                public void onProgress(float progress) {
    
                }
    
                @Override
                public void onFailure(IxtetoError error) {
                    PresenterManager.instance().showCenterToast(
                            ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
                }
            });
        }

    /**
     * 保存环绕飞行设置参数
     *
     * @param missionOrbitdBean
     */
    public void saveOrbitFiles(MissionOrbitdBean missionOrbitdBean) {
        // Saves the orbit bean as Gson JSON under the name Orbit followed by the current time from
        // getTimeData. A null bean or a null mission path writes nothing, and IO errors are
        // printed only.
        if (missionOrbitdBean == null)
            return;

        String missionPath = FileUtils.getMissionPath();
        if (missionPath != null) {
            File file = new File(missionPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Saves made at the same formatted time share one name, and the later one replaces the
            // earlier.
            File file2 = new File(missionPath + File.separator + "Orbit " + TransformUtils.getTimeData(System.currentTimeMillis()));
            if (file2.exists()) {
                file2.delete();
            }
            if (!file2.exists()) {
                try {
                    file2.createNewFile();
                    MediaScannerConnection.scanFile(IxtetoConfigManager.instance().getAppContext(), new String[]{file2.getAbsolutePath()}, null, null);
                    RandomAccessFile randomFile = new RandomAccessFile(file2, "rwd");
                    randomFile.write(new Gson().toJson(missionOrbitdBean).getBytes());
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes bare names and adds .waypoint to both. It returns false when the folder is missing,
     * when the rename fails, or when the old path ends with the new path; the last case includes
     * renaming a file to its own name.
     */
    public boolean changeFileName(String oldName, String newName) {
        String missionPath = FileUtils.getMissionPath();
        if (missionPath != null) {
            File file = new File(missionPath);
            if (file.exists()) {
                File oldFile = new File(missionPath + File.separator + oldName + ".waypoint");
                File newFile = new File(missionPath + File.separator + newName + ".waypoint");
                if (oldFile.getAbsolutePath().endsWith(newFile.getAbsolutePath())) {
                    return false;
                } else {
                    boolean success = oldFile.renameTo(newFile);
                    return success;
                }
            }
        }
        return false;
    }

    /**
     * Takes the full file name, suffix included, as shown in the list, then refreshes the list. A
     * missing folder or a null path does neither.
     */
    public void deleteWaypointFile(String name) {
        String missionPath = FileUtils.getMissionPath();
        if (missionPath != null) {
            File file = new File(missionPath);
            if (file.exists()) {
                // The return value of delete is not checked; the refreshed list shows what is
                // actually left.
                File file2 = new File(missionPath + File.separator + name);
                file2.delete();
                fetchWaypointFileLists();
            }
        }
    }

    /**
     * Only stores the coordinate; nothing in this class reads it.
     */
    public void setDroneMarker(IxtetoCoordinate3D droneLocation) {
        this.droneLocation = droneLocation;
    }


    /**
     * Waypoint start maps bean codes to mission enums and converts each waypoint's units. It then
     * prepares and starts the mission, showing a loading dialog that every outcome of those two
     * calls hides.
     */
    public void sendStartWaypointCmd(final MissionWaypointBean missionWaypointBean) {
        // Saved before the mission is sent, so cameraAction holds the new value even when prepare
        // or start later fails.
        this.cameraAction = missionWaypointBean.getParams().getCameraAction();//获取定点参数相机动作
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointMapUi();
        if (waypointMapUi != null) {
            // 1 is the argument passed to showWaypointStartLoadingDialog.
            waypointMapUi.showWaypointStartLoadingDialog(1);
        }
        EvoWaypointMission mission = new EvoWaypointMission();
        // Codes -1 to 3 map to unknown, invalid, hover, horizontal and climb first; any other code
        // leaves the mission's default.
        switch (missionWaypointBean.getParams().getObstacleAvoidanceMode()) {
            case -1:
                mission.avoidanceMode = ObstacleAvoidanceMode.UNKNOWN;
                break;
            case 0:
                mission.avoidanceMode = ObstacleAvoidanceMode.INVALID;
                break;
            case 1:
                mission.avoidanceMode = ObstacleAvoidanceMode.HOVER;
                break;
            case 2:
                mission.avoidanceMode = ObstacleAvoidanceMode.HORIZONTAL;
                break;
            case 3:
                mission.avoidanceMode = ObstacleAvoidanceMode.CLIMB_FIRST;
                break;
        }
        // Codes 0 to 5 map to unknown, stop on last point, return home, land on last point, return
        // to first point and keep on last point.
        switch (missionWaypointBean.getParams().getFinishAction()) {
            case 0:
                mission.finishedAction = EvoWaypointFinishedAction.UNKNOWN;
                break;
            case 1:
                mission.finishedAction = EvoWaypointFinishedAction.STOP_ON_LAST_POINT;
                break;
            case 2:
                mission.finishedAction = EvoWaypointFinishedAction.RETURN_HOME;
                break;
            case 3:
                mission.finishedAction = EvoWaypointFinishedAction.LAND_ON_LAST_POINT;
                break;
            case 4:
                mission.finishedAction = EvoWaypointFinishedAction.RETURN_TO_FIRST_POINT;
                break;
            case 5:
                mission.finishedAction = EvoWaypointFinishedAction.KEEP_ON_LAST_POINT;
                break;
        }
        // Lost signal codes 0 to 3 map to invalid, return home, continue and unknown; other codes
        // keep the default.
        switch (missionWaypointBean.getParams().getLostControlAction()) {
            case 0:
                mission.remoteControlLostSignalAction = RemoteControlLostSignalAction.INVALID;
                break;
            case 1:
                mission.remoteControlLostSignalAction = RemoteControlLostSignalAction.RETURN_HOME;
                break;
            case 2:
                mission.remoteControlLostSignalAction = RemoteControlLostSignalAction.CONTINUE;
                break;
            case 3:
                mission.remoteControlLostSignalAction = RemoteControlLostSignalAction.UNKNOWN;
                break;
        }
        List<EvoWaypoint> evoWaypointList = new ArrayList<EvoWaypoint>();
        for (MissionWaypointBean.ParamsBean.WaypointsBean waypointsBean : missionWaypointBean.getParams().getWaypoints()) {
            // Altitude is converted from feet with imperial units and cast to int, as in the
            // version 1 file.
            int altitude = waypointsBean.getAltitude();
            if (TransformUtils.isEnUnit()) {
                altitude = (int) TransformUtils.feet2meter(waypointsBean.getAltitude(), 0);
            }
            // Latitude and longitude are scaled by 10^7 in the bean; altitude is in meters here.
            IxtetoCoordinate3D ixtetoCoordinate3D = new IxtetoCoordinate3D(waypointsBean.getLatitude() * 1e-07, waypointsBean.getLongitude() * 1e-07, altitude);

            EvoWaypoint evoWayPoint = new EvoWaypoint(ixtetoCoordinate3D);

            evoWayPoint.waypointType = WaypointType.STANDARD;
            // speed is the int form, from conversion calls with 0 as the second argument; with an
            // unknown unit flag it keeps the EvoWaypoint default.
            switch (TransformUtils.getUnitFlag()) {
                case 0:
                    evoWayPoint.speed = (int)TransformUtils.kmh2ms(waypointsBean.getSpeed(),0);
                    break;
                case 1:
                    evoWayPoint.speed = waypointsBean.getSpeed();
                    break;
                case 2:
                    evoWayPoint.speed = (int)TransformUtils.mph2mps(waypointsBean.getSpeed(),0);
                    break;
            }
            // wSpeed holds the same speed as a float, from conversion calls with 1 as the second
            // argument, next to the int speed above.
            switch (TransformUtils.getUnitFlag()) {
                case 0:
                    evoWayPoint.wSpeed = (float) TransformUtils.kmh2ms(waypointsBean.getSpeed(), 1);
                    break;
                case 1:
                    evoWayPoint.wSpeed = waypointsBean.getSpeed();
                    break;
                case 2:
                    evoWayPoint.wSpeed = (float) TransformUtils.mph2mps(waypointsBean.getSpeed(), 1);
                    break;
            }
            // Focus coordinates use the same 10^7 scaling as the waypoint position.
            evoWayPoint.focusLatitude = waypointsBean.getFocusLatitude() * 1e-07;
            evoWayPoint.focusLongitude = waypointsBean.getFocusLongitude() * 1e-07;
            // focusAltitude is taken from the waypoint's own altitude, converted from feet with
            // imperial units.
            evoWayPoint.focusAltitude = TransformUtils.isEnUnit() ? TransformUtils.feet2meter(waypointsBean.getAltitude(), 1) : waypointsBean.getAltitude();

            // Every waypoint is sent as a standard point with Bezier turns off and altitude
            // priority on, whatever the bean holds.
            evoWayPoint.bezierMode = WaypointBezierMode.DISABLE;
            evoWayPoint.isAltitudePriority = true;

            // Bean heading codes are matched by value against the four listed modes; an unmatched
            // code keeps the EvoWaypoint default.
            if (waypointsBean.getHeadingMode() == WaypointHeadingMode.FORWARD_TO_NEXT_POINT.getValue()) {
                evoWayPoint.headingMode = WaypointHeadingMode.FORWARD_TO_NEXT_POINT;
            } else if (waypointsBean.getHeadingMode() == WaypointHeadingMode.KEEP_ORIGIN_DIRECTION.getValue()) {
                evoWayPoint.headingMode = WaypointHeadingMode.KEEP_ORIGIN_DIRECTION;
            } else if (waypointsBean.getHeadingMode() == WaypointHeadingMode.CUSTOM_DIRECTION.getValue()) {
                evoWayPoint.headingMode = WaypointHeadingMode.CUSTOM_DIRECTION;
            } else if (waypointsBean.getHeadingMode() == WaypointHeadingMode.CUSTOM_FREE.getValue()) {
                evoWayPoint.headingMode = WaypointHeadingMode.CUSTOM_FREE;
            }
            evoWayPoint.customHeadingDirection = waypointsBean.getUserdefinedHeading();
            evoWayPoint.cameraPitch = waypointsBean.getCameraPitch();
            evoWayPoint.cameraYaw = waypointsBean.getCameraYaw();
            evoWaypointList.add(evoWayPoint);
        }
        // The list keeps the bean's order, and that order is sent with the mission.
        mission.wpList = evoWaypointList;
        // Prepare result is not checked; any onNext goes on to start, and any failure hides the
        // dialog and shows a timeout toast.
        sendPrepareMission(mission, new CallbackWithOneParamProgress<Boolean>() {
            @Override
            public void onSuccess(Boolean var) {
                sendStartMission(new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        // Records 0 under sp_execute_mission_type in the setting_config store once
                        // the waypoint mission has started.
                        SharedPreferencesStore.saveInt("setting_config", "sp_execute_mission_type", 0);

                        MapPresenter.WaypointMapUi waypointMapUi = findWaypointMapUi();
                        if (waypointMapUi != null) {
                            waypointMapUi.startWaypointExitListener();
                        }

                        // Dialog is hidden after the exit listener starts, using the same UI found
                        // just before.
                        if (waypointMapUi != null) {
                            waypointMapUi.hideWaypointStartLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        // The toast is shown only when a WaypointMapUi exists, since it sits
                        // inside the null check.
                        MapPresenter.WaypointMapUi waypointMapUi = findWaypointMapUi();
                        if (waypointMapUi != null) {
                            waypointMapUi.hideWaypointStartLoadingDialog();
                            IxtetoLog.debug_i("SendCmdTimeout","failure in sendStartWaypointCmd--->sendStartMission");
                            PresenterManager.instance().showCenterToast(
                                    ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
                        }
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Prepare failure handling matches start failure: hide the dialog, log, and show
                // the toast, all only when the UI exists.
                MapPresenter.WaypointMapUi waypointMapUi = findWaypointMapUi();
                if (waypointMapUi != null) {
                    waypointMapUi.hideWaypointStartLoadingDialog();
                    IxtetoLog.debug_i("SendCmdTimeout","failure in sendStartWaypointCmd--->sendPrepareMission");
                    PresenterManager.instance().showCenterToast(
                            ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
                }
            }
        });
    }

    /**
     * Pause for the waypoint screen; the result is ignored, apart from the toast shown by
     * sendPauseMission on error.
     */
    public void sendPauseWaypointCmd() {
        sendPauseMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Resume for the waypoint screen; both outcomes are ignored here.
     */
    public void sendResumeWaypointCmd() {
        sendResumeMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Cancels the waypoint mission; nothing is done on success or failure.
     */
    public void sendExitWaypointCmd() {
        sendExitMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Downloads the running mission and passes it on only when it is an EvoOrbitMission; a mission
     * of any other type gets no callback at all.
     */
    public void fetchExecuteOrbitData(final CallbackWithOneParam<EvoOrbitMission> callbackWithOneParam) {
        downloadMission(new CallbackWithOneParam<IxtetoMission>() {
            @Override
            public void onSuccess(IxtetoMission var) {
                if (var instanceof EvoOrbitMission) {
                    callbackWithOneParam.onSuccess((EvoOrbitMission) var);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Every download failure is passed on as COMMON_TIMEOUT.
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        });
    }

    /**
     * Fetches the mission held by the aircraft through downloadMissionForEvo, which is used for
     * all four supported product types. The mission arrives through onSuccess and any error
     * arrives as COMMON_TIMEOUT.
     */
    private void downloadMission(final CallbackWithOneParam<IxtetoMission> callbackWithOneParam) {
        if (null == product) return;
        new IOUiRunnable<IxtetoMission>() {

            @Override
            protected Observable<IxtetoMission> generateObservable() {
                switch (product.getType()) {
                    case EVO_2:
                    case EVO:
                    case PREMIUM:
                    case X_STAR:
                        return product.getMissionManager().toRx().downloadMissionForEvo();
                    default:
                        return null;
                }
            }

            @Override
            public void onNext(IxtetoMission var) {
                super.onNext(var);
                callbackWithOneParam.onSuccess(var);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackWithOneParam.onFailure(IxtetoError.COMMON_TIMEOUT);
            }
        }.execute();
    }


    /**
     * Same as fetchExecuteOrbitData, but for an EvoWaypointMission. Here the error from
     * downloadMission is passed on unchanged, and it is always COMMON_TIMEOUT.
     */
    public void fetchExecuteWaypointData(final CallbackWithOneParam<EvoWaypointMission> callbackWithOneParam) {
        downloadMission(new CallbackWithOneParam<IxtetoMission>() {
            @Override
            public void onSuccess(IxtetoMission var) {
                if (var instanceof EvoWaypointMission) {
                    callbackWithOneParam.onSuccess((EvoWaypointMission) var);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                callbackWithOneParam.onFailure(error);
            }
        });
    }

    /**
     * Resume for the follow screen; both outcomes are ignored here.
     */
    public void sendResumeFollowCmd() {
        sendResumeMission(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }

    /**
     * Takes a bare name and adds .waypoint. It returns true on an exact name match in the folder,
     * and false when the path is null or the folder is missing.
     */
    public boolean checkWaypointFileSameName(String filename) {
        String missionPath = FileUtils.getMissionPath();
        if (missionPath != null) {
            File file = new File(missionPath);
            if (file.exists()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    if (f.getName().equals(filename + ".waypoint")) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * An XB015 camera is stored only in rxIxtetoXB015 and the other type only in
     * mRxIxtetoBaseCamera, so exactly one of them is set per call.
     */
    public void initCameraProduct(IxtetoCameraProduct baseProduct) {
        if (baseProduct.ixtetoBaseCamera instanceof IxtetoXB015) {
            //用于XB015定时定距拍照功能
            rxIxtetoXB015 = (RxIxtetoXB015) baseProduct.ixtetoBaseCamera.toRx();
        }else {
            mRxIxtetoBaseCamera = baseProduct.ixtetoBaseCamera.toRx();
        }
    }

    /**
     * Sends one notification per call to move the camera toward timelapse shooting with the given
     * interval. The first call ends any current photo or video. A later one switches to timelapse
     * mode, and one after that sets the interval.
     */
    public void sendTimelapseCmd(final PhotoTimelapseInterval interval) {
        // Only the IxtetoXB015 camera supports this path, so without it the call does nothing.
        if (rxIxtetoXB015 == null) return;
        WorkState workState = applicationState.getWorkState();
        MediaMode mediaMode = applicationState.getMediaMode();
        // Any work state other than IDLE counts as busy, so the stop request comes before the mode
        // check.
        if (workState != WorkState.IDLE) {
            PresenterManager.instance().notification(NotificationType.STOP_PHOTO_OR_VIDEO, interval);//先停止拍照或录像
        } else if (mediaMode != MediaMode.TIMELAPSE) {
            PresenterManager.instance().notification(NotificationType.SWITCH_TO_TIMELAPSE_MODE, interval);//设置为定时定距拍照模式
        } else {
            PresenterManager.instance().notification(NotificationType.SET_TIMELAPSE_INTERVAL_FROM_WAYPOINT, interval);//设置定时定距拍照参数
        }
    }
}
