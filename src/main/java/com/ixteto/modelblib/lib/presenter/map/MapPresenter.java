/*
 * Presenter that turns map-screen requests into calls on two shared helpers. The map reducer draws
 * markers, routes, circles and camera moves. The mission reducer sends orbit, waypoint and follow
 * commands and handles mission files. createDataRequests gives each registered UI a request object
 * chosen by its interface, so a plain map, follow, orbit or waypoint screen sees only the
 * operations built for it. Both reducers and the listener executor get the same UI collection, so
 * they can push updates to screens directly. Start and add checks read shared application state
 * and the flight-data singleton, and every refusal shows a toast before the method reports
 * failure.
 */
package com.ixteto.modelblib.lib.presenter.map;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.bean.dsp.RecordGpsInfo;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.mission.evo.EvoOrbitMission;
import com.ixteto.common.mission.evo.EvoWaypointMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.camera.data.CameraModelDataManager;
import com.ixteto.internal.sdk.camera.data.base.BaseCameraData;
import com.ixteto.internal.sdk.camera.data.model.CameraFlirData;
import com.ixteto.internal.sdk.camera.data.model.CameraXB008Data;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.codec.VisualWarningNotificationObject;
import com.ixteto.modelblib.lib.domain.model.map.MapReduce;
import com.ixteto.modelblib.lib.domain.model.map.compass.CompassManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;
import com.ixteto.modelblib.lib.domain.model.map.data.MapConstant;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.map.util.FindMyDroneUtils;
import com.ixteto.modelblib.lib.domain.model.mission.MissionReduce;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionOrbitdBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionWaypointBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.OrbitAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBeanV2;
import com.ixteto.modelblib.lib.domain.model.mission.impl.WaypointMarkerClickListener;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic parameters bind this presenter to MapBaseUi screens and MapBaseRequest handles. getUis()
 * and findUi(...) come from BaseUiController and are how this class reaches its registered
 * screens.
 */
public class MapPresenter extends BaseUiController<MapPresenter.MapBaseUi, MapPresenter.MapBaseRequest> {

    /**
     * Static, so it is shared by every presenter instance. MapRequest.enableMapTest sets it to
     * true, and nothing in this class sets it back to false.
     */
    public static boolean enableMapTest = false;

    /**
     * Read by almost every request method for fly mode, module type, product type, media mode,
     * battery warning and aircraft settings. This class writes only the map model type and, in the
     * orbit stick-mode fallback, the stick mode.
     */
    private final ApplicationState applicationState;
    /**
     * Holds the drawn map state, such as the orbit bean, waypoint bean, home location and limits.
     * Mission commands take their payload from it at call time, for example startOrbitMission
     * sends mapReduce.getMissionOrbitBean().
     */
    private final MapReduce mapReduce;
    /**
     * Sends mission and follow commands, reads the mission running on the aircraft, and creates,
     * renames and deletes waypoint files.
     */
    private final MissionReduce missionReduce;

    /**
     * Hash of the last MapUi that asked for a request object. It stays at its default of 0 until a
     * MapUi calls createDataRequests, and each findUi(mapUIHashCode) call uses it to find that
     * screen again.
     */
    private int mapUIHashCode;

    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both reducers are built over the same getUis() collection. The listener executor takes both
     * reducers as arguments, so it must be created after them.
     */
    public MapPresenter(ApplicationState applicationState) {
        this.applicationState = applicationState;

        mapReduce = new MapReduce(getUis(),applicationState);
        missionReduce = new MissionReduce(getUis(),applicationState);

        // Assigns the inherited executor that enableLongListener and fetchConnectState later pause
        // and resume.
        mAbsListenerExecutor = new MapListenerEvoExecutor(mapReduce,getUis(),missionReduce);
    }

    @Override
    public void init(BaseProduct product) {
        // The mission reducer is initialised with every product passed in, including one whose
        // type is UNKNOWN.
        missionReduce.init(product);

        // A known product type means a product is present, so any open find-my-drone view is
        // closed. The view change is posted to the main-looper handler so it runs on the UI thread
        // whatever thread init is called on.
        if(product.getType() != IxtetoProductType.UNKNOWN){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The map UI is looked up again when the post runs. If the lookup no longer
                    // yields a MapUi, the instanceof test fails and nothing happens.
                    MapBaseUi ui = findUi(mapUIHashCode);
                    if(ui instanceof MapUi){
                        ((MapUi)ui).deactivateFindMyDrone();
                    }
                }
            });
        }
    }

    /**
     * Tests the UI against MapUi, FollowMapUi, OrbitMapUi and WaypointMapUi in that order and
     * returns the request for the first match. A screen that implements more than one of these
     * interfaces gets only the first. A UI that matches none gets null.
     */
    @Override
    protected MapBaseRequest createDataRequests(MapBaseUi ui) {
        if(ui instanceof MapUi){
            // When several MapUi screens request data, the last one to do so is the one that later
            // findUi lookups reach.
            mapUIHashCode = ui.hashCode();
            return new MapRequest() {

                // Kept so that turning compass rotation off removes the same listener instance
                // that the last turn-on registered.
                private CompassManager.OnMapSensorListener onMapSensorListener;

                @Override
                public FlyMode getFlymode() {
                    return applicationState.getFlyMode();
                }

                @Override
                public ModuleType getModuleType() {
                    return applicationState.getModuleType();
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                // Turning on registers a fresh azimuth listener and starts the sensor. Turning off
                // unregisters it, stops the sensor and undoes the map rotation.
                @Override
                public void enableCompassRotate(boolean isOpen) {
                    if(isOpen){
                        onMapSensorListener = new CompassManager.OnMapSensorListener() {
                            @Override
                            public void onSensorChange(float azimuth) {
                                if (mapReduce != null) {
                                    // On devices the type manager reports as isAdvance, 90 degrees
                                    // is subtracted before rotating. For example, a sensor azimuth
                                    // of 120 rotates the map to 30.
                                    if (DeviceTypeManager.getInstance().isAdvance()) {
                                        azimuth = azimuth - 90;
                                    }
                                    mapReduce.rotateMap(azimuth);
                                }
                            }
                        };
                        CompassManager.getInstance().setCompassListener(onMapSensorListener);

                        CompassManager.getInstance().startCompass();
                    } else {
                        CompassManager.getInstance().removeCompassListener(onMapSensorListener);
                        CompassManager.getInstance().stopCompass();

                        // After the sensor stops, the map rotation is reset and the compass view
                        // is set back to 0, so the needle matches the unrotated map.
                        mapReduce.resetMapRotate();

                        MapBaseUi ui = findUi(mapUIHashCode);
                        if(ui instanceof MapUi){
                            ((MapUi)ui).updateCompassView(0);
                        }

                    }
                }

                @Override
                public void setCurOrientation(int orientation) {
                    CompassManager.getInstance().setCurOrientation(orientation);
                }

                // Saved under setting_config so getMapType returns it in later sessions, and
                // copied into application state for code that reads it there.
                @Override
                public void setMapType(int type) {
                    SharedPreferencesStore.saveInt("setting_config","sp_map_model_type",type);
                    applicationState.setMapModel(type);
                }

                @Override
                public int getMapType() {
                    // Returns 0 when no map type has been saved yet.
                    return SharedPreferencesStore.getInt("setting_config","sp_map_model_type",0);
                }

                @Override
                public void setPhoneLocation(Location currentPostion) {
                    if (mapReduce != null) {
                        mapReduce.setPhoneLocation(currentPostion);
                    }
                }

                @Override
                public void initMapToPhoneLocation() {
                    if (mapReduce != null) {
                        mapReduce.initMapToPhoneLocation();
                    }
                }

                @Override
                public void changeLocationToDrone() {
                    if (mapReduce != null) {
                        mapReduce.changeLocationToDrone();
                    }
                }

                @Override
                public void changeLocationToHome() {
                    if (mapReduce != null) {
                        mapReduce.changeLocationToHome();
                    }
                }

                @Override
                public void clearFlyRoute() {
                    if (mapReduce != null) {
                        mapReduce.clearFlyRoute();
                    }
                }

                @Override
                public void enableAircraftCoordinate(boolean enable) {
                    if (mapReduce != null) {
                        mapReduce.enableAircraftCoordinate(enable);
                    }
                }

                @Override
                public void enableMapTest() {
                    enableMapTest = true;
                }

                // Pauses or resumes the listener executor built in the constructor over both
                // reducers.
                @Override
                public void enableLongListener(boolean enable) {
                    if (enable) {
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        mAbsListenerExecutor.pauseListener();
                    }
                }

                // An UNKNOWN product type pauses the listeners. Any known type resumes them and
                // closes find-my-drone, the same step init performs on connect.
                @Override
                public void fetchConnectState() {
                    if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        mAbsListenerExecutor.pauseListener();
                    } else {
                        mAbsListenerExecutor.resumeListener();
                        MapBaseUi ui = findUi(mapUIHashCode);
                        if (ui instanceof MapUi) {
                            ((MapUi) ui).deactivateFindMyDrone();
                        }
                    }

                }

                // A null network location is ignored, so the map stays where it is.
                @Override
                public void initMapToNetLocation(Location lastNetLocation) {
                    if(lastNetLocation != null && mapReduce != null){
                        mapReduce.initMapToNetLocation(lastNetLocation);
                    }
                }

                @Override
                public void changeLocationToMe() {
                    if (mapReduce != null) {
                        mapReduce.changeLocationToMe();
                    }
                }

                // Works as a toggle and returns the new active state. With a saved list and a
                // MapUi present, isActivate true closes find-my-drone and returns false, and
                // isActivate false opens it with the list and returns true. With no saved points
                // it returns false, and it shows the no-flights toast only when isNeedToShowNote
                // is set.
                @Override
                public boolean enableFindMyDroneActivate(boolean isActivate, boolean isNeedToShowNote) {
                    if (mapReduce == null) {
                        return false;
                    } else {
                        // Reads the list that getLastDronePoints saved, so points stored in an
                        // earlier session are still used when the aircraft cannot be queried.
                        String json = SharedPreferencesStore.getString(MapConstant.FIND_MY_DRONE_INFO_SAVE,
                                MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE);
                        List<FindMyDroneBean> list = FindMyDroneUtils.jsonToList(json);
                        if (list == null || list.size() == 0) {
                            if (isNeedToShowNote) {
                                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.ixteto_find_my_drone_no_flights_recorded),
                                        ToastBeanIcon.ICON_WARN);
                            }
                            return false;
                        } else {
                            MapBaseUi ui = findUi(mapUIHashCode);
                            if (ui instanceof MapUi) {
                                if (isActivate) {
                                    ((MapUi) ui).deactivateFindMyDrone();
                                    return false;
                                } else {
                                    ((MapUi) ui).activateFindMyDrone(list);
                                    return true;
                                }
                            } else {
                                return false;
                            }
                        }
                    }
                }

                @Override
                public void setScaleChangeListener() {
                    if (mapReduce != null) {
                        // The map reducer reports scale changes here. A change shows the scale
                        // view with its text and count, and idle hides it again, each on whichever
                        // MapUi findUi returns.
                        mapReduce.setScaleChangeListener(new OnScaleChangeListener() {
                            @Override
                            public void onScaleChange(String scaleString, int scaleDif) {
                                MapBaseUi ui = findUi(mapUIHashCode);
                                if (ui instanceof MapUi) {
                                    ((MapUi) ui).showScaleViewChange(scaleString, scaleDif);
                                }
                            }

                            @Override
                            public void onScaleIdle() {
                                MapBaseUi ui = findUi(mapUIHashCode);
                                if (ui instanceof MapUi) {
                                    ((MapUi) ui).hideScaleView();
                                }
                            }
                        });
                    }
                }

                // Starts both fetches of the missions on the aircraft. The callbacks are empty, so
                // this method only triggers the requests and ignores their results and errors.
                @Override
                public void downLoadData() {
                    if (missionReduce != null) {
                        missionReduce.fetchExecuteWaypointData(new CallbackWithOneParam<EvoWaypointMission>() {
                            @Override
                            public void onSuccess(EvoWaypointMission executeMission) {
                            }

                            @Override
                            public void onFailure(IxtetoError error) {
                            }
                        });
                        missionReduce.fetchExecuteOrbitData(new CallbackWithOneParam<EvoOrbitMission>() {
                            @Override
                            public void onSuccess(EvoOrbitMission executeMission) {

                            }

                            @Override
                            public void onFailure(IxtetoError error) {
                            }
                        });
                    }
                }

                // True for either mission module. isWaypointMode and isOrbitMode below each test
                // one module alone.
                @Override
                public boolean isOrbitWaypointMode() {
                    return applicationState.getModuleType() == ModuleType.ORBIT || applicationState.getModuleType() == ModuleType.WAYPOINT;
                }

                @Override
                public boolean isWaypointMode() {
                    return applicationState.getModuleType() == ModuleType.WAYPOINT;
                }

                @Override
                public boolean isOrbitMode() {
                    return applicationState.getModuleType() == ModuleType.ORBIT;
                }

                @Override
                public IxtetoLatLng getCameraPosition() {
                    return mapReduce.getCameraPosition();
                }

                @Override
                public IxtetoProductType getProductType() {
                    return applicationState.getProductType();
                }

                @Override
                public FlyMode getFLyMode() {
                    return applicationState.getFlyMode();
                }

                // Asks the RF manager for the recorded GPS track, saves it when it is not empty,
                // and then reruns the find-my-drone toggle on the UI thread with the caller's
                // flags. The map UI is told the toggle's result. Failure takes the same UI path,
                // so the toggle falls back to whatever list was saved before.
                @Override
                public void getLastDronePoints(final boolean isActivate,final boolean isNeedToShowNote) {
                    DspRFManager2.getInstance().getRecordGpsInfo(new CallbackWithOneParam<RecordGpsInfo>() {
                        @Override
                        public void onSuccess(RecordGpsInfo recordGpsInfo) {
                            List<RecordGpsInfo.GpsInfoBean> infos = recordGpsInfo.getGpsInfo();
                            List<FindMyDroneBean> myDroneBeans = convertRecordInfoList(infos);

                            // A null or empty conversion keeps the previously saved list rather
                            // than overwriting it.
                            if (CollectionUtil.isNotEmpty(myDroneBeans)) {
                                String json = FindMyDroneUtils.listToJson(myDroneBeans);
                                SharedPreferencesStore.saveString(MapConstant.FIND_MY_DRONE_INFO_SAVE, MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE, json);
                            }

                            // Runs on the UI thread because the toggle opens or closes views and
                            // shows toasts.
                            ThreadUtils.runOnUiThread(() -> {
                                boolean isFindMyDroneActivate = enableFindMyDroneActivate(isActivate, isNeedToShowNote);
                                MapBaseUi ui = findUi(mapUIHashCode);
                                if (ui instanceof MapUi) {
                                    ((MapUi) ui).setIsFindMyDroneActivate(isFindMyDroneActivate);
                                }
                            });

                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            ThreadUtils.runOnUiThread(() -> {
                                boolean isFindMyDroneActivate = enableFindMyDroneActivate(isActivate, isNeedToShowNote);
                                MapBaseUi ui = findUi(mapUIHashCode);
                                if (ui instanceof MapUi) {
                                    ((MapUi) ui).setIsFindMyDroneActivate(isFindMyDroneActivate);
                                }
                            });

                        }
                    });
                }

                @Override
                public void updateFollowLocation(Location location) {
                    if(missionReduce !=null){
                        missionReduce.sendFollowLocation(location);
                    }
                }

                @Override
                public void refreshFindMyDroneMeLocation() {
                    MapBaseUi ui = findUi(mapUIHashCode);
                    if (ui instanceof MapUi) {
                        ((MapUi) ui).refreshFindMyDroneMeLocation();
                    }
                }

                // Returns null, not an empty list, when the input is null or empty, and
                // getLastDronePoints then skips saving. Each record's altitude is negated.
                // Horizontal speed is the length of the (vx, vy) vector, so vx 3 and vy 4 give 5.
                // Vertical speed is vz. The extended latitude adds getFictitiousLocation(vx,
                // hSpeed) to the latitude, and the extended longitude adds
                // getFictitiousLocation(vy, hSpeed) to the longitude.
                private List<FindMyDroneBean> convertRecordInfoList(List<RecordGpsInfo.GpsInfoBean> list) {
                    List<FindMyDroneBean> result = null;
                    if (CollectionUtil.isNotEmpty(list)) {
                        result = new ArrayList<>();
                        for (RecordGpsInfo.GpsInfoBean info : list) {
                            FindMyDroneBean bean = new FindMyDroneBean();
                            bean.setDroneLatitude(info.getLatitude());
                            bean.setDroneLongitude(info.getLongitude());
                            bean.setAltitude(-info.getAltitude());
                            double hSpeed = Math.sqrt(info.getVx() * info.getVx() + info.getVy() * info.getVy());
                            bean.setHSpeed(hSpeed);
                            bean.setVSpeed(info.getVz());
                            bean.setDroneYaw(info.getYaw());
                            bean.setExtendedLatitude(info.getLatitude() + FindMyDroneManager.getInstance_().getFictitiousLocation(info.getVx(), hSpeed));
                            bean.setExtendedLongitude(info.getLongitude() + FindMyDroneManager.getInstance_().getFictitiousLocation(info.getVy(), hSpeed));
                            result.add(bean);
                        }
                    }
                    return result;
                }

                @Override
                public void enableLittleMapDroneCenter(boolean enable) {
                    if (mapReduce != null) {
                        mapReduce.enableLittleMapDroneCenter(enable);
                    }
                }

                @Override
                public void enableGPSInfo(boolean enable) {

                }


                @Override
                public void fetchFlycontrolLimit() {

                }
            };

        }
        // Follow requests send their commands straight to the mission reducer with no connection
        // or fly-mode checks. Only the follow line and the follow map data go through the map
        // reducer.
        if(ui instanceof FollowMapUi){
            return new FollowMapRequest() {
                @Override
                public void enableFollowLineUpdate(boolean isEnable) {
                    mapReduce.enableFollowLineUpdate(isEnable);
                }

                @Override
                public void fetchFlycontrolLimit() {
                }

                @Override
                public void sendFaceMeCmd() {
                    missionReduce.sendFollowFaceMeCmd();
                }

                @Override
                public void sendPauseCmd() {
                    missionReduce.sendFollowPauseCmd();
                }

                @Override
                public void sendExitCmd() {
                    missionReduce.sendFollowExitCmd();
                }

                @Override
                public void clearFollowMapData() {
                    mapReduce.clearFollowMapData();
                }

                @Override
                public void sendResumeCmd() {
                    missionReduce.sendResumeFollowCmd();
                }

                @Override
                public void sendStartCmd() {
                    missionReduce.sendStartFollowCmd();
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public FlyMode getFlymode() {
                    return applicationState.getFlyMode();
                }

                @Override
                public ModuleType getModuleType() {
                    return applicationState.getModuleType();
                }
            };
        }
        if(ui instanceof OrbitMapUi){
            return new OrbitMapRequest() {

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public FlyMode getFlymode() {
                    return applicationState.getFlyMode();
                }

                // Limits reach the map only when max height, max range and horizontal speed are
                // all known. Otherwise the map keeps the limits it already had.
                @Override
                public void fetchFlycontrolLimit() {
                    if(applicationState.getAircraftSettingState()!=null){
                        Float maxHeight = applicationState.getAircraftSettingState().getMaxHeight();
                        Float maxRange = applicationState.getAircraftSettingState().getMaxRange();
                        Float hSpeed = applicationState.getAircraftSettingState().getHorizontalSpeed();
                        if(maxHeight !=null && maxRange !=null && hSpeed !=null){
                            mapReduce.updateFlycontrolLimit(maxHeight,maxRange,hSpeed);
                        }
                    }
                }

                @Override
                public ModuleType getModuleType() {
                    return applicationState.getModuleType();
                }

                @Override
                public void setPhoneLocation(Location currentPostion) {
                    // A null phone location is dropped here, unlike MapRequest.setPhoneLocation,
                    // which passes it on.
                    if(currentPostion != null) {
                        mapReduce.setPhoneLocation(currentPostion);
                    }
                }

                @Override
                public void enableGetPointFromMap(int type) {
                    // The type is passed through unchanged as the map-click mode of the map
                    // reducer.
                    mapReduce.setMapClickListener(type);
                }

                @Override
                public void setMissionLimitCircle(boolean isNeedLimit) {
                    mapReduce.setNeedLimitCircle(isNeedLimit);
                }

                @Override
                public void removeOrbitPoint() {
                    mapReduce.removeOrbitPoint();
                }

                @Override
                public void clearOrbitMode() {
                    mapReduce.clearOrbitMode();
                }

                @Override
                public boolean isOrbitAdd() {
                    return mapReduce.isOrbitAdd();
                }

                @Override
                public boolean addOrbitFromPhone() {
                    return mapReduce.addOrbitFromPhone();
                }

                @Override
                public boolean addOrbitFromDrone(boolean isNeedZoomMap) {
                    // checkOrbitUseDrone returns true when the add is refused. In that case the
                    // map is left untouched and false is returned.
                    if (checkOrbitUseDrone()) {
                        return false;
                    }
                    return mapReduce.addOrbitFromDrone(isNeedZoomMap);
                }

                @Override
                public boolean addOrbitFromMap() {
                    return mapReduce.addOrbitFromMap();
                }

                @Override
                public void enableRadiusSetFromDrone(boolean isEnable) {
                    mapReduce.enableOrbitRadiusSetFromDrone(isEnable);
                }

                @Override
                public void saveOrbitFiles() {
                    // Saves the orbit currently drawn on the map, read from the map reducer at the
                    // moment of the call.
                    missionReduce.saveOrbitFiles(mapReduce.getMissionOrbitBean());
                }

                @Override
                public void setOrbitBeanData(OrbitAdvanceDataBean orbitBean, int type) {
                    mapReduce.setOrbitBeanData(orbitBean,type);
                }

                @Override
                public void startOrbitMission(int direction) {
                    // Sends the drawn orbit with the chosen direction. No start checks run here,
                    // because checkCanStartOrbit is a separate call.
                    missionReduce.sendStartOrbitCmd(mapReduce.getMissionOrbitBean(),direction);
                }

                @Override
                public void pauseOrbitMission() {
                    missionReduce.sendPauseOrbitCmd();
                }

                @Override
                public void resumeOrbitMission() {
                    missionReduce.sendResumeOrbitCmd();
                }

                @Override
                public void exitOrbitMission() {
                    missionReduce.sendExitOrbitCmd();
                }

                // Without aircraft settings, every orbit UI is handed UNKNOWN. With settings, a
                // known stick mode is both shown and handed to every orbit UI. An UNKNOWN mode is
                // replaced by USA in the shared settings and the method runs again, this time
                // through the known-mode branch. The fallback therefore also changes what every
                // other reader of those settings sees.
                @Override
                public void fetchRemoteControlMode() {
                    if(applicationState.getAircraftSettingState() == null){
                        for (MapBaseUi mapBaseUi : getUis()) {
                            if (mapBaseUi instanceof OrbitMapUi) {
                                ((OrbitMapUi) mapBaseUi).getRemoteStickMode(RemoteControllerCommandStickMode.UNKNOWN);
                            }
                        }
                    }else {
                        RemoteControllerCommandStickMode mode = applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
                        if(mode!= RemoteControllerCommandStickMode.UNKNOWN){
                            for (MapBaseUi mapBaseUi : getUis()) {
                                if (mapBaseUi instanceof OrbitMapUi) {
                                    OrbitMapUi ui = (OrbitMapUi) mapBaseUi;
                                    ui.showRemoteControlView(mode);
                                    ui.getRemoteStickMode(mode);
                                }
                            }
                        }else {
                            applicationState.getAircraftSettingState().setRemoteControllerCommandStickMode(RemoteControllerCommandStickMode.USA);
                            fetchRemoteControlMode();
                        }
                    }
                }

                @Override
                public void fetchExecuteOrbitData() {
                    // A successful fetch redraws the running orbit on the map. A failure is
                    // ignored, so the map keeps what it showed.
                    missionReduce.fetchExecuteOrbitData(new CallbackWithOneParam<EvoOrbitMission>() {
                        @Override
                        public void onSuccess(EvoOrbitMission executeMission) {
                            mapReduce.addOrbitFromExecuteMission(executeMission);
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                        }
                    });
                }

                // Runs its checks in a fixed order and stops at the first failure, which shows
                // exactly one toast. The order is: connection, go-home mode, disarm, landing or
                // motor-spinning fly mode, ATTI flight, critical battery, aircraft altitude, orbit
                // radius, orbit center altitude, and finally reach from home. It returns true only
                // if every check passes.
                @Override
                public boolean checkCanStartOrbit() {

                    if (!PresenterManager.instance().isConnected()) {

                        PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.waypoint_can_not_set_until_connect), ToastBeanIcon.ICON_WARN);
                        return false;
                    }
                    // The go-home check is skipped, not failed, while the controller info or its
                    // status is not yet available.
                    if(EvoFlightData.getInstance().getEvoFlyControllerInfo() !=null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus()!=null){
                        if (MissionConstant.isGoHomeMode(EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().getFlyMode())) {
                            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.go_home_can_not_operate), ToastBeanIcon.ICON_WARN);
                            return false;
                        }
                    }
                    if (applicationState.getFlyMode() == FlyMode.DISARM || applicationState.getFlyMode() == FlyMode.LANDING || applicationState.getFlyMode() == FlyMode.MOTOR_SPINNING) {
                        IxtetoLog.debug_i("MapPresenter", "checkStartWaypoint FlyMode:" + applicationState.getFlyMode());

                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.gs_start_notify_no_fly), ToastBeanIcon.ICON_FAIL);
                        return false;
                    }

                    if (applicationState.getFlyMode() == FlyMode.ATTI_FLIGHT) {
                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.gs_start_only_in_gps_mode), ToastBeanIcon.ICON_FAIL);
                        return false;
                    }

                    if (applicationState.getBatteryWarning() == BatteryWarning.CRITICAL) {
                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.toast_battery_low), ToastBeanIcon.ICON_FAIL);
                        return false;

                    }

                    // The negated local altitude must be at least 10. A reported -12 becomes 12
                    // and passes, while -8 becomes 8 and fails. Without local coordinate info the
                    // check is skipped.
                    EvoFlyControllerInfo evoFlyControllerInfo = EvoFlightData.getInstance().getEvoFlyControllerInfo();
                    if (evoFlyControllerInfo != null && evoFlyControllerInfo.getLocalCoordinateInfo() != null) {
                        if (-evoFlyControllerInfo.getLocalCoordinateInfo().getAltitude() < 10) {

                            PresenterManager.instance().showCenterToast(String.format(ResourcesUtils.getString(R.string.orbit_altitude_must_higher_than_10m), MissionConstant.getOrbitAltitudeLimitMin() + TransformUtils.getUnitMeterStrEn()), ToastBeanIcon.ICON_WARN);
                            return false;
                        }
                    }

                    // The radius must be at least the orbit minimum and no more than
                    // getMaxOrbitRadiusLimit() after TransformUtils.getHeight. For example, with a
                    // limit of 321, a radius beyond the converted 321 is refused with the
                    // radius-limit toast.
                    MissionOrbitdBean params = mapReduce.getMissionOrbitBean();
                    if (params.getParams().getRadius() > TransformUtils.getHeight(getMaxOrbitRadiusLimit())
                            || params.getParams().getRadius() < MissionConstant.getOrbitRadiusLimitMin()) {
                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.oribt_can_not_start_beacause_radius_limit), ToastBeanIcon.ICON_FAIL);
                        return false;
                    }
                    // Checked only when a max height is configured. The configured height is cut
                    // to an int before conversion, so 120.7 becomes 120. The center altitude must
                    // also stay within the orbit minimum and maximum from MissionConstant.
                    if (applicationState.getAircraftSettingState() != null
                            && applicationState.getAircraftSettingState().getMaxHeight() != null) {
                        float maxHeight = applicationState.getAircraftSettingState().getMaxHeight();
                        if (params.getParams().getCenterAltitude() > MissionConstant.getOrbitAltitudeLimitMax()
                                || (params.getParams().getCenterAltitude() > TransformUtils.getHeight((int) maxHeight))
                                || params.getParams().getCenterAltitude() < MissionConstant.getOrbitAltitudeLimitMin()) {
                            PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.oribt_can_not_start_beacause_height_limit), ToastBeanIcon.ICON_FAIL);
                            return false;
                        }
                    }

                    // Needs both a home point and a configured max range. The center coordinates
                    // are multiplied by 0.0000001 before the distance to home is computed. The
                    // radius is then added, converted from feet to meters in English units, which
                    // gives the orbit's farthest reach from home.
                    IxtetoGPSLatLng ixtetoGPSLatLng = mapReduce.getHomeLocation();
                    if (ixtetoGPSLatLng != null) {
                        if (applicationState.getAircraftSettingState() != null
                                && applicationState.getAircraftSettingState().getMaxRange() != null) {
                            double distance = DistanceUtils.distanceBetweenPoints(params.getParams().getCenterLattidue() * 0.0000001
                                    , params.getParams().getCenterLongitude() * 0.0000001
                                    , ixtetoGPSLatLng.getLat4Drone(), ixtetoGPSLatLng.getLng4Drone());
                            distance += TransformUtils.isEnUnit() ? TransformUtils.feet2meter(params.getParams().getRadius(), 1) : params.getParams().getRadius();
                            // Refuses only when the reach exceeds the ceiling of max range and
                            // that ceiling is 500 or less. For example, range 300, center 250 m
                            // from home and radius 60 give 310, which fails. Any range above 500
                            // disables this check.
                            if (distance > Math.ceil(applicationState.getAircraftSettingState().getMaxRange()) && Math.ceil(applicationState.getAircraftSettingState().getMaxRange()) <= 500) {
                                PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.oribt_can_not_start_beacause_radius_limit), ToastBeanIcon.ICON_FAIL);
                                return false;
                            }
                        }
                    }

                    return true;
                }

                @Override
                public boolean addOrbitRadiusCircleFromDrone() {
                    // Uses the lighter radius check, which covers only connection and go-home
                    // mode, not the GPS and altitude checks that the drone-center add requires.
                    if (checkOrbitRadiusDrone()) {
                        return false;
                    }
                    return mapReduce.addOrbitRadiusCircle();
                }

                @Override
                public void removeOrbitRadiusCircle() {
                    mapReduce.removeOrbitRadiusCircle();
                }

                @Override
                public void addOrbitRadiusCircle(int center,int radius,boolean isFromDrone) {
                    mapReduce.addOrbitRadiusCircle(center,radius,isFromDrone);
                }

                // Here, connected means only that the product type is known. The start checks use
                // PresenterManager.isConnected instead.
                @Override
                public boolean fetchConnectState() {
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }

                @Override
                public void restoreOrbitMarkerBaseUnitChange() {
                    mapReduce.restoreOrbitMarkerBaseUnitChange();
                }

                @Override
                public void updateOrbitCircle(IxtetoGPSLatLng ixtetoGPSLatLng) {
                    mapReduce.updateOrbitCircle(ixtetoGPSLatLng);
                }

                @Override
                public void enableUpdateOrbitCircleCenter(boolean enable) {
                    mapReduce.enableUpdateOrbitCircleCenter(enable);
                }

                @Override
                public void showOrHideWarnInfoText(boolean visibility, String text) {
                    // Showing sends the text in a visual-warning notification whose second field
                    // is -1. Hiding clears the warning by sending null for the same notification
                    // type.
                    if (visibility) {
                        PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, new VisualWarningNotificationObject(text,-1));
                    } else {
                        PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, null);
                    }
                }

                // The ceiling of the max fly distance, capped at 500, with 0 also mapped to 500.
                // For example, 320.2 gives 321, 800 gives 500 and 0 gives 500.
                @Override
                public int getMaxOrbitRadiusLimit(){
                    int max = (int) Math.ceil(applicationState.getMaxFlyDistance());
                    if(max>500 || max ==0){
                        max = 500;
                    }
                    return max;
                }

                @Override
                public void changeCameraModeToPhoto() {
                    changeCameraModel(MediaMode.SINGLE);
                }

                // Asks the camera to switch mode. Only on success does it store the mode's
                // getValue20() on whichever of the three camera-data singletons matches the active
                // camera data. A failed switch, or camera data of another type, leaves the cached
                // mode unchanged.
                private void changeCameraModel(MediaMode mode) {
                    BaseCameraRequest.instance().setCameraMode(mode, new CallbackWithNoParam() {
                        @Override
                        public void onSuccess() {
                            BaseCameraData baseCameraData = CameraModelDataManager.instance().getBaseCameraData();
                            if (baseCameraData instanceof CameraXB015Data) {
                                CameraXB015Data.instance().setCurrentMode(mode.getValue20());
                            } else if (baseCameraData instanceof CameraXB008Data) {
                                CameraXB008Data.instance().setCurrentMode(mode.getValue20());
                            } else if (baseCameraData instanceof CameraFlirData) {
                                CameraFlirData.instance().setCurrentMode(mode.getValue20());
                            }
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                        }
                    });
                }

                @Override
                public void changeCameraModeToVideo() {
                    changeCameraModel(MediaMode.VIDEO);
                }

                @Override
                public MediaMode getCurrentMediaMode() {
                    return applicationState.getMediaMode();
                }
            };
        }
        if(ui instanceof WaypointMapUi){
            return new WaypointMapRequest() {

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public FlyMode getFlymode() {
                    return applicationState.getFlyMode();
                }

                @Override
                public void fetchFlycontrolLimit() {
                    // Unlike the orbit version, this one needs only max height and max range. The
                    // horizontal speed may be null when it is passed to the map.
                    if(applicationState.getAircraftSettingState()!=null){
                        Float maxHeight = applicationState.getAircraftSettingState().getMaxHeight();
                        Float maxRange = applicationState.getAircraftSettingState().getMaxRange();
                        Float hSpeed = applicationState.getAircraftSettingState().getHorizontalSpeed();
                        if(maxHeight !=null && maxRange !=null ){
                            mapReduce.updateFlycontrolLimit(maxHeight,maxRange,hSpeed);
                        }
                    }
                }

                @Override
                public ModuleType getModuleType() {
                    return applicationState.getModuleType();
                }

                // Turning on gives the map a gesture callback that projects the outlined points
                // into waypoints. Turning off clears the callback with null.
                @Override
                public void enableWaypointGestureView(boolean enable) {
                    if (enable) {
                        mapReduce.setMapGestureCallback(new GestureCallbacks() {
                            @Override
                            public void projectMarker(List<IxtetoGPSLatLng> latLng) {
                                //先删除上次单选的框
                                clearJustProjectWaypointSelect();
                                // The previous single-waypoint selection is cleared first, and
                                // then the map reducer projects the gesture points and returns a
                                // count, rSize.
                                int rSize = mapReduce.projectMarker(latLng);
                                for (MapBaseUi mapBaseUi : getUis()) {
                                    if (mapBaseUi instanceof WaypointMapUi) {

                                        // Only a positive count updates the screens. Each waypoint
                                        // UI shows the multi-select view for that count and
                                        // switches to create-by-click, and the map click mode
                                        // becomes 2, the same mode enableWaypointPointOnMap uses
                                        // for on.
                                        if(rSize > 0){
                                            ((WaypointMapUi) mapBaseUi).showWaypointAllSelectView(rSize);
                                            //添加创建方式
                                            mapReduce.setMapClickListener(2);
                                            ((WaypointMapUi) mapBaseUi).setCreateWaypointByClick();
                                        }

                                    }
                                }

                            }

                            @Override
                            public int getRemainMax() {
                                return 99;
                            }
                        });
                    } else {
                        mapReduce.setMapGestureCallback(null);
                    }
                }

                // Sets map click mode 2 to place waypoints by tapping, or 0 to turn that off.
                @Override
                public void enableWaypointPointOnMap(boolean isEnable) {
                    if (isEnable) {
                        mapReduce.setMapClickListener(2);
                    } else {
                        mapReduce.setMapClickListener(0);
                    }
                }

                @Override
                public void clearWaypoints() {
                    mapReduce.clearWaypoints();
                }

                @Override
                public void setWaypointsListener() {
                    // Change events are routed back into mapReduce.showOnWaypointsChange with both
                    // values in the order they arrive.
                    mapReduce.setWaypointsListener(new OnWaypointsChangeListener() {
                        @Override
                        public void onWaypointsChange(int waypointIndex, int count) {
                            mapReduce.showOnWaypointsChange(waypointIndex,count);
                        }
                    });
                }

                @Override
                public void saveWaypointFile(String name) {
                    // Writes the waypoint mission currently on the map, read at call time, to a
                    // file under the given name.
                    missionReduce.createWaypointFileWithStream(mapReduce.getMissionWaypointBean(),name);
                }

                @Override
                public void deleteJustProjectWaypoint() {
                    mapReduce.deleteJustProjectWaypoint();
                }

                @Override
                public boolean addWaypointUseDroneLocation() {
                    // checkWaypointUseDrone returns true when the add is refused. In that case no
                    // waypoint is added and false is returned.
                    if(checkWaypointUseDrone()){
                        return false;
                    }
                    return mapReduce.addWaypointUseDroneLocation();
                }

                @Override
                public void waypointDelete() {
                    mapReduce.waypointDelete();
                }

                @Override
                public void enableWaypointMarkerClick(boolean isEnable) {
                    mapReduce.enableWaypointMarkerClick(isEnable);
                }

                @Override
                public void setWaypointAdvanceData(WaypointAdvanceDataBean curWaypointAdvanceData) {
                    mapReduce.setWaypointAdvanceData(curWaypointAdvanceData);
                }

                @Override
                public void setCurWaypointDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean, int curWaypointIndex) {
                    mapReduce.setCurWaypointDataChange(waypointAdvanceDataBean,curWaypointIndex);
                }

                @Override
                public void fetchWaypointFileLists() {
                    missionReduce.fetchWaypointFileLists();
                }

                @Override
                public void showWaypointFileOnMap(String localPath) {
                    missionReduce.fetchWaypointFileData(localPath);
                }

                //是否需要显示限制圈
                @Override
                public void setWaypointLimiteCircle(boolean isNeedLimit) {
                    mapReduce.setNeedLimitCircle(isNeedLimit);
                }

                @Override
                public boolean saveWaypointFileName(String localPath,String newName) {
                    return missionReduce.changeFileName(localPath,newName);
                }

                @Override
                public void deleteWaypointFile(String name) {
                    missionReduce.deleteWaypointFile(name);
                }

                @Override
                public void setWaypointProjectDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean) {
                    mapReduce.setWaypointProjectDataChange(waypointAdvanceDataBean);
                }
                @Override
                public int getTotalWaypointNum() {
                    return mapReduce.getTotalWaypointNum();
                }

                @Override
                public void showNextWaypointData() {
                    mapReduce.showLastWaypointData();
                }

                @Override
                public void showPrevWaypointData() {
                     mapReduce.showPrevWaypointData();
                }

                @Override
                public void sendStartWaypointMissionCmd() {
                    // Sends the drawn waypoint mission with no checks of its own.
                    // checkStartWaypoint is a separate call.
                    missionReduce.sendStartWaypointCmd(mapReduce.getMissionWaypointBean());
                }

                @Override
                public void sendPauseWaypointCmd() {
                    missionReduce.sendPauseWaypointCmd();
                }

                @Override
                public void sendResumeWaypointMission() {
                    missionReduce.sendResumeWaypointCmd();
                }

                @Override
                public void sendExitWaypointCmd() {
                    missionReduce.sendExitWaypointCmd();
                }

                @Override
                public void clearLimitCircle() {
                    mapReduce.clearLimitCircle();
                }

                @Override
                public void enableWaypointAddListener(boolean enable) {
                    mapReduce.enableWaypointAddListener(enable);
                }

                @Override
                public void fetchCurSelectWaypointAdvanceData() {
                    mapReduce.fetchCurSelectWaypointAdvanceData();
                }

                // Shows loading dialog 0 on the first waypoint UI, then fetches the running
                // mission. Success draws it and hides the dialog. Failure hides the dialog and
                // shows a send-timeout toast.
                @Override
                public void fetchExecuteWaypointData() {
                    final WaypointMapUi ui = findWaypointMapUi();
                    if (ui != null) {
                        ui.showWaypointStartLoadingDialog(0);
                    }
                    missionReduce.fetchExecuteWaypointData(new CallbackWithOneParam<EvoWaypointMission>() {
                        @Override
                        public void onSuccess(EvoWaypointMission waypointMission) {
                            // The UI is looked up again inside each callback. If no waypoint UI
                            // remains, the fetched mission is not drawn and no toast is shown.
                            final WaypointMapUi ui = findWaypointMapUi();
                            if (ui != null) {
                                mapReduce.addWaypointFromExecuteMission(waypointMission);
                                ui.hideWaypointStartLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailure(IxtetoError error) {
                            final WaypointMapUi ui = findWaypointMapUi();
                            if (ui != null) {
                                ui.hideWaypointStartLoadingDialog();
                                IxtetoLog.debug_i("SendCmdTimeout", "failure in fetchExecuteWaypointData");
                                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.send_cmd_timeout), ToastBeanIcon.ICON_FAIL);
                            }
                        }
                    });
                }

                // Checks run in a different order from the orbit start. They are: fly mode,
                // waypoint limits, connection, go-home mode, ATTI flight, critical battery, and at
                // least one waypoint. Any fly mode other than DISARM, LANDING or MOTOR_SPINNING is
                // refused here before connection is even checked. The first failure shows its
                // toast and returns false.
                @Override
                public boolean checkStartWaypoint() {
                    if (applicationState.getFlyMode() == FlyMode.DISARM || applicationState.getFlyMode() == FlyMode.LANDING || applicationState.getFlyMode() == FlyMode.MOTOR_SPINNING) {
                        IxtetoLog.debug_i("MapPresenter", "checkStartWaypoint FlyMode:" + applicationState.getFlyMode());

                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.gs_start_notify_no_fly), ToastBeanIcon.ICON_FAIL);
                        return false;
                    }

                    // Delegates to the map reducer's limit check on the drawn waypoints. A false
                    // result blocks the start.
                    if (!mapReduce.checkWaypintsLimit()) {
                        PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.waypoint_can_not_start_because_limit), ToastBeanIcon.ICON_FAIL);
                        return false;
                    }

                    if (!PresenterManager.instance().isConnected()) {

                        PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.waypoint_can_not_set_until_connect), ToastBeanIcon.ICON_WARN);
                        return false;
                    }
                    if(EvoFlightData.getInstance().getEvoFlyControllerInfo() !=null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus()!=null){
                        if (MissionConstant.isGoHomeMode(EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().getFlyMode())) {
                            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.go_home_can_not_operate), ToastBeanIcon.ICON_WARN);
                            return false;
                        }
                    }


                    if (applicationState.getFlyMode() == FlyMode.ATTI_FLIGHT) {
                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.gs_start_only_in_gps_mode), ToastBeanIcon.ICON_FAIL);
                        return false;
                    }

                    if (applicationState.getBatteryWarning() == BatteryWarning.CRITICAL) {
                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.toast_battery_low), ToastBeanIcon.ICON_FAIL);
                        return false;

                    }

                    // An empty waypoint list blocks the start even after all the flight checks
                    // pass.
                    if (mapReduce.getMissionWaypointBean().getParams().getWaypoints().size() <= 0) {
                        PresenterManager.instance().showCenterToast(IxtetoConfigManager.instance().getAppContext().getString(R.string.toast_no_waypoint), ToastBeanIcon.ICON_FAIL);
                        return false;
                    }
                    return true;
                }

                @Override
                public void deleteCurSelectWaypoint() {
                    mapReduce.deleteCurSelectWaypoint();
                }

                @Override
                public void clearJustProjectWaypointSelect() {
                    mapReduce.clearJustProjectWaypointSelect();
                }

                @Override
                public void updateCurWaypointIcon() {
                    mapReduce.updateCurWaypointIcon();
                }

                // Passes the stored stick mode to every waypoint UI even when it is UNKNOWN. The
                // orbit version instead replaces UNKNOWN with USA.
                @Override
                public void fetchRemoteControlMode() {
                    for (MapBaseUi mapBaseUi : getUis()) {
                        if (mapBaseUi instanceof WaypointMapUi) {
                            if(applicationState.getAircraftSettingState() == null){
                                ((WaypointMapUi) mapBaseUi).getRemoteStickMode(RemoteControllerCommandStickMode.UNKNOWN);
                            }else {
                                RemoteControllerCommandStickMode mode = applicationState.getAircraftSettingState().getRemoteControllerCommandStickMode();
                                ((WaypointMapUi) mapBaseUi).getRemoteStickMode(mode);
                            }
                        }
                    }
                }

                @Override
                public boolean checkWaypointFileSameName(String name) {
                    return missionReduce.checkWaypointFileSameName(name);
                }



                @Override
                public boolean fetchConnectState() {
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }

                @Override
                public void restoreWaypointMarkerBaseUnitChange(boolean isOnlyCurChange) {
                    mapReduce.restoreWaypointMarkerBaseUnitChange(isOnlyCurChange);
                }

                @Override
                public void showExecuteWaypoints() {
                    mapReduce.showExecuteWaypoints();
                }

                @Override
                public void clearJustSelectWaypoint() {
                    mapReduce.clearJustSelectWaypoint();
                }

                @Override
                public void setWaypointLimit(Float maxRange, Float maxHeight) {
                    mapReduce.setWaypointLimit(maxRange,maxHeight);
                }

                @Override
                public void enableWaypointDragListener(boolean enable) {
                    mapReduce.enableWaypointDragListener(enable);
                }

                @Override
                public void showOrHideWarnInfoText(boolean visibility, String text) {
                    if (visibility) {
                        PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, new VisualWarningNotificationObject(text,-1));
                    } else {
                        PresenterManager.instance().notification(NotificationType.VISUAL_WARNING_UPDATE, null);
                    }
                }

                @Override
                public WaypointAdvanceDataBean getSelectWaypointAdvanceDataBean(int index) {
                    return mapReduce.getSelectWaypointAdvanceDataBean(index);
                }

                // Stores the interval on the drawn mission and also sends the timelapse command.
                // switchMediaModeToTimlapse below only sends the command.
                @Override
                public void setWaypointTimelapseInterval(PhotoTimelapseInterval interval) {
                    mapReduce.setWaypointTimelapseInterval(interval);
                    missionReduce.sendTimelapseCmd(interval);
                }

                @Override
                public void switchMediaModeToTimlapse(PhotoTimelapseInterval interval) {
                    missionReduce.sendTimelapseCmd(interval);

                }

                // Posts FINISH_WAYPOINT_MISSION only when all three conditions hold: the drawn
                // mission's camera action is 1, the media mode is TIMELAPSE, and the work state is
                // CAPTURE. Otherwise it does nothing.
                @Override
                public void stopTimelapsePhoto() {
                    MediaMode currentMediaMode = applicationState.getMediaMode();
                    WorkState currentWorkState = applicationState.getWorkState();
                    MissionWaypointBean bean = mapReduce.getMissionWaypointBean();
                    if(bean!=null){
                        int cameraAction = bean.getParams().getCameraAction();
                        if(cameraAction == 1 && currentMediaMode == MediaMode.TIMELAPSE && currentWorkState == WorkState.CAPTURE){
                            PresenterManager.instance().notification(NotificationType.FINISH_WAYPOINT_MISSION);
                        }
                    }

                }
            };
        }
        return null;
    }

    /**
     * Returns true when adding an orbit center from the drone is refused. That is the opposite of
     * checkCanStartOrbit, which returns true on success. The checks are, in order: connection,
     * go-home mode, GPS validity and altitude. The GPS and altitude checks are skipped while the
     * matching flight data is not available.
     */
    private boolean checkOrbitUseDrone() {
        if (!PresenterManager.instance().isConnected()) {

            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.orbit_center_can_not_set_until_connect), ToastBeanIcon.ICON_WARN);
            return true;
        }
        if(EvoFlightData.getInstance().getEvoFlyControllerInfo() !=null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus()!=null){
            if (MissionConstant.isGoHomeMode(EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().getFlyMode())) {
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.go_home_can_not_operate), ToastBeanIcon.ICON_WARN);
                return true;
            }
        }
        if(EvoFlightData.getInstance().getEvoFlyControllerInfo() !=null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus()!=null &&
                !EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().isGpsValid()
                )
        {
            // The 10 m threshold is shown in the user's unit. In English units it is converted to
            // feet and cut to an int. Otherwise it is shown as 10. The unit suffix follows.
            PresenterManager.instance().showCenterToast(String.format(ResourcesUtils.getString(R.string.orbit_center_can_not_set_because_weak_gps), (TransformUtils.isEnUnit() ? (int)TransformUtils.meter2feet(10, 0) : 10)+ TransformUtils.getUnitMeterStrEn()), ToastBeanIcon.ICON_FAIL);
            return true;
        }


        // The negated local altitude must be at least 10. A reported -9.5 gives 9.5 and is
        // refused.
        if(EvoFlightData.getInstance().getEvoFlyControllerInfo() != null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo() != null &&
                -EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo().getAltitude() < 10){
            PresenterManager.instance().showCenterToast(String.format(ResourcesUtils.getString(R.string.orbit_altitude_must_higher_than_10m), (TransformUtils.isEnUnit() ? (int)TransformUtils.meter2feet(10, 0) : 10)+ TransformUtils.getUnitMeterStrEn()), ToastBeanIcon.ICON_FAIL);
            return true;
        }



        return false;
    }
    /**
     * Returns true when the radius circle may not be taken from the drone. It checks only
     * connection and go-home mode.
     */
    private boolean checkOrbitRadiusDrone() {
        if (!PresenterManager.instance().isConnected()) {

            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.orbit_center_can_not_set_until_connect), ToastBeanIcon.ICON_WARN);
            return true;
        }
        if(EvoFlightData.getInstance().getEvoFlyControllerInfo() !=null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus()!=null){
            if (MissionConstant.isGoHomeMode(EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().getFlyMode())) {
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.go_home_can_not_operate), ToastBeanIcon.ICON_WARN);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when adding a waypoint at the drone position is refused. The checks are
     * connection, go-home mode and altitude, and the toasts use the waypoint-add text for
     * connection.
     */
    private boolean checkWaypointUseDrone() {
        if (!PresenterManager.instance().isConnected()) {

            PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.waypoint_novice_can_not_add_until_connect), ToastBeanIcon.ICON_WARN);
            return true;
        }
        if(EvoFlightData.getInstance().getEvoFlyControllerInfo() !=null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus()!=null){
            if (MissionConstant.isGoHomeMode(EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().getFlyMode())) {
                PresenterManager.instance().showCenterToast(ResourcesUtils.getString(R.string.go_home_can_not_operate), ToastBeanIcon.ICON_WARN);
                return true;
            }
        }

        if(EvoFlightData.getInstance().getEvoFlyControllerInfo() != null
                && EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo() != null){
            // The negated altitude is cut to an int before the comparison, so 10.8 becomes 10 and
            // passes, while 9.9 becomes 9 and fails.
            int altitude = (int) (-EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo().getAltitude());
            if(altitude < 10){
                PresenterManager.instance().showCenterToast(String.format(ResourcesUtils.getString(R.string.orbit_altitude_must_higher_than_10m), (TransformUtils.isEnUnit() ? (int)TransformUtils.meter2feet(10, 0) : 10)+ TransformUtils.getUnitMeterStrEn()), ToastBeanIcon.ICON_WARN);
                return true;
            }
        }

        return false;
    }

    /**
     * The base class handles the camera first, and then the mission reducer gets the same camera
     * product.
     */
    @Override
    protected void initCamera(IxtetoCameraProduct cameraProduct) {
        super.initCamera(cameraProduct);
        missionReduce.initCameraProduct(cameraProduct);
    }

    @Override
    public void destroy() {
    }
    /**
     * Returns the first waypoint UI in registration order, or null if none is registered.
     */
    private WaypointMapUi findWaypointMapUi() {
        for (MapBaseUi ui : getUis()) {
            if (ui instanceof WaypointMapUi) {
                return (WaypointMapUi)ui;
            }
        }
        return null;
    }
    /**
     * 表示地图UI的请求内容的接口。
     */
    public interface MapBaseRequest {
        /**
         * Every request type built in createDataRequests implements this group.
         * fetchFlycontrolLimit is empty for map and follow requests and pushes limits only for
         * orbit and waypoint ones.
         */
        FlyMode getFlymode();
        ModuleType getModuleType();
        ApplicationState getApplicationState();
        void fetchFlycontrolLimit();
    }

    /**
     * 表示地图页面UI内容。
     */
    public interface MapBaseUi extends BaseUiController.Ui<MapBaseRequest>, BaseUiController.Ui4Notify{

        void onFlyModeUpdate(FlyMode mode);


    }
    /**
     * ADSB飞机信息更新
     */
    public interface MapAircraftUI extends MapBaseUi {
        void onADSBInfoUpdate(ArrayList<ADSBDataInfoBean> adsbInfoBeanArrayList);
    }

    /**
     * Main map screen operations. Its implementation forwards camera moves and route or marker
     * toggles to the map reducer, and handles compass rotation and find-my-drone itself.
     */
    public interface MapRequest extends MapBaseRequest{

        void setCurOrientation(int orientation);

        void setPhoneLocation(Location currentPostion);

        void enableMapTest();

        void enableLongListener(boolean enable);

        void enableAircraftCoordinate(boolean isChecked);

        void clearFlyRoute();

        void changeLocationToHome();

        void changeLocationToDrone();

        void initMapToPhoneLocation();

        /**
         * Unlike the boolean versions in the orbit and waypoint requests, this one returns
         * nothing. It pauses or resumes listeners depending on the product type.
         */
        void fetchConnectState();

        void initMapToNetLocation(Location lastNetLocation);

        void changeLocationToMe();

        /**
         * Uses only the saved point list. getLastDronePoints first refreshes that list from the
         * aircraft and then calls this method.
         */
        boolean enableFindMyDroneActivate(boolean isActivate,boolean isNeedToShowNote);

        IxtetoProductType getProductType();

        FlyMode getFLyMode();

        /**
         * Finishes asynchronously. The result reaches the screen through
         * MapUi.setIsFindMyDroneActivate, not through a return value.
         */
        void getLastDronePoints(boolean isActivate,boolean isNeedToShowNote);

        void updateFollowLocation(Location location);

        boolean isOrbitWaypointMode();

        boolean isWaypointMode();

        boolean isOrbitMode();

        void refreshFindMyDroneMeLocation();

        void enableLittleMapDroneCenter(boolean enable);

        int getMapType();

        void setMapType(int type);

        void setScaleChangeListener();

        /**
         * True starts the compass and rotates the map with it. False stops it and resets the
         * rotation to 0.
         */
        void enableCompassRotate(boolean isOpen);

        void enableGPSInfo(boolean isEnable);

        IxtetoLatLng getCameraPosition();

        void downLoadData();
    }

    /**
     * 地图组件界面定义
     */
    public interface MapUi extends MapAircraftUI, BaseUiController.Ui4ProductConnect {

        MissionOrbitdBean getMissionOrbitBean();

        /**
         * 设置轨迹飞行限制圈
         */
        boolean setMissionLimitCircle(double radius);

        void setOnMapClickListener(int type);

        void setDroneMarker(IxtetoGPSLatLng latLng);

        void setHomeMarker(IxtetoGPSLatLng latLng);

        void setPhoneLocation(IxtetoGPSLatLng latLng);

        /**
         * Receives the toggle result that getLastDronePoints computes on the UI thread.
         */
        void setIsFindMyDroneActivate(boolean isActivate);

        void activateFindMyDrone(List<FindMyDroneBean> list);

        void setOnOrbitAddListener(MapReduce.OnOrbitAddListener listener);

        void updateFlyRoute(IxtetoGPSLatLng ixtetoGPSLatLng);

        void saveAlreadyUpdateFlyRoute();

        void clearFlyRoute();

        boolean addOrbitFromPhone(boolean isNeedClear);

        void addOrbitRadius(int orbitRadius, int type);

        void addOrbitRadius(int orbitRadius, int from, boolean isSaveRoute, boolean isFinish);

        void clearOrbitMode();

        void updateDroneYaw(double yaw, boolean markerRotateFlag);

        boolean addOrbitFromDrone(IxtetoGPSLatLng aircraftLocationCoordinate, boolean isNeedZoomMap);

        /**
         * Called on connect from init and from fetchConnectState, and when the find-my-drone
         * toggle closes the view.
         */
        void deactivateFindMyDrone();

        boolean isOrbitAdd();

        void setCurOrbitDataChange(OrbitAdvanceDataBean orbitAdvanceDataBean, int curOrbitIndex);

        void removeOrbitRadiusCircle();

        boolean addOrbitRadiusCircleFromDrone();

        void restoreOrbitMarkerBaseUnitChange();

        void updateOrbitCircle(IxtetoGPSLatLng ixtetoGPSLatLng);

        IxtetoGPSLatLng getOrbitMarkerPosition();

        void setGestureCallbacks(GestureCallbacks gestureCallbacks);

        void updateOrbitDistance(int distance);

        void removeOrbitPoint();

        void rotateMap(float azimuth);

        void resetMapRotate();

        void showAircraftCoordinate(String location);

        void initMapToNetLocation(IxtetoGPSLatLng ixtetoGPSLatLng);

        IxtetoLatLng getCameraPosition();

        void hideScaleView();

        void setScaleChangeListener(OnScaleChangeListener listener);

        /**
         * Fed from the scale listener that setScaleChangeListener installs on the map reducer.
         * hideScaleView is the idle half.
         */
        void showScaleViewChange(String scaleDistance, int scaleCount);

        void setMarkerClickListener(WaypointMarkerClickListener markerClickListener);

        //设置一个航点的高级属性和状态
        void setWaypointAdvanceData(WaypointAdvanceDataBean curWaypointAdvanceData);

        //在地图上显示航点文件
        void showWaypointFileOnMap(WaypointFileBean path);

        //在地图上显示航点文件
        void showWaypointFileOnMap(WaypointFileBeanV2 path);

        void waypointDelete();

        void addWaypointUseExecuteMission(EvoWaypointMission executeMission);

        void setWaypointProjectDataChange(WaypointAdvanceDataBean curWaypointAdvanceData);

        boolean checkWaypointsLimit(AircraftSettingState state);

        MissionWaypointBean getMissionWaypointBean();

        int getTotalWaypointNum();

        void setCurWaypointDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean, int curWaypointIndex);

        //清空所有的航点数据
        void clearWaypoints();

        void clearJustProjectWaypointSelect();



        void setWaypointAddListener(MapReduce.OnWaypointAddListener listener);

        void setWaypointsListener(OnWaypointsChangeListener listener);

        WaypointAdvanceDataBean getNextWaypointData();
        WaypointAdvanceDataBean getLastWaypointData();


        void clearLimitCircle();


        void setWaypointLimit(Float height, Float radius);

        void clearJustSelectWaypoint();

        void setWaypointTimelapseInterval(int type);

        void setMapType(int type);

        int getMapType();

        void initMapToPhoneLocation();

        void changeLocationToDrone();

        void changeLocationToHome();

        int projectMarker(List<IxtetoGPSLatLng> latLng);

        void restoreWaypointMarkerBaseUnitChange(boolean isOnlyCurChange);

        void changeToExecuteWaypoints();

        void deleteJustProjectWaypoint();

        void updateCurWaypointIcon();

        void updateFollowLine();

        void clearFollowMapData();

        WaypointAdvanceDataBean getSelectWaypointAdvanceDataBean(int index);

        void enableWaypointDragListener(boolean enable);

        void refreshFindMyDroneMeLocation();

        void deleteCurSelectWaypoint();

        void changeLocationToMe();
        boolean addWaypointUseDroneLocation();

        /**
         * Receives 0 when compass rotation is turned off, so the needle matches the unrotated map.
         */
        void updateCompassView(float azimuth);
    }

    /**
     * 表示轨迹飞行的地图ui
     */

    public interface  OrbitMapUi extends MapBaseUi, BaseUiController.Ui4ProductConnect{

        void updateOrbitRealTimeRadius(float radius);

        void onOrbitAdd();

        void updateOrbitCircle(IxtetoGPSLatLng ixtetoGPSLatLng);

        /**
         * 轨迹飞行FC限制改变
         */
        void updateFlycontrolLimit(Float maxHeight, Float maxRange);

        /**
         * Called only when the stick mode is known. The UNKNOWN case reaches getRemoteStickMode
         * alone.
         */
        void showRemoteControlView(RemoteControllerCommandStickMode mode);

        /**
         * May receive UNKNOWN when no aircraft settings exist. Once settings exist, it receives
         * the stored mode or the USA fallback.
         */
        void getRemoteStickMode(RemoteControllerCommandStickMode mode);

        void showOrbitRadius(String radius, int rangeState, String unit);

        void clickBtnB();

        void clickBtnA();

        void startOrbitExitListener();

        void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo);

        void remoteControllChangeRadius(IxtetoGPSLatLng latLng);

        void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo);
    }

    /**
     * Orbit-screen operations. The add-from-drone methods run precondition checks and return false
     * when refused, while the start, pause, resume and exit senders run none.
     */
    public interface OrbitMapRequest extends MapBaseRequest{

        void setPhoneLocation(Location currentPostion);
        void enableGetPointFromMap(int type);
        /**
         * 是否为轨迹飞行设置限制圈
         */
        void setMissionLimitCircle(boolean isNeedLimit);
        void removeOrbitPoint();

        void clearOrbitMode();

        boolean isOrbitAdd();

        boolean addOrbitFromPhone();

        boolean addOrbitFromMap();

        /**
         * 从无人机添加，并缩放地图
         */
        boolean addOrbitFromDrone(boolean isNeedZoommap);

        void enableRadiusSetFromDrone(boolean isEnable);

        void saveOrbitFiles();

        void setOrbitBeanData(OrbitAdvanceDataBean orbitAdvanceDataBean, int curOrbitIndex);

        void startOrbitMission(int type);

        void pauseOrbitMission();

        void resumeOrbitMission();

        void exitOrbitMission();

        void fetchRemoteControlMode();

        void addOrbitRadiusCircle(int outRadius,int inRadius,boolean isFromDrone);

        boolean addOrbitRadiusCircleFromDrone();

        void removeOrbitRadiusCircle();

        void fetchExecuteOrbitData();

        /**
         * Returns true only when every start condition holds. Each refusal shows its own toast.
         */
        boolean checkCanStartOrbit();

        /**
         * True whenever the product type is known.
         */
        boolean fetchConnectState();

        void restoreOrbitMarkerBaseUnitChange();

        void updateOrbitCircle(IxtetoGPSLatLng ixtetoGPSLatLng);

        void enableUpdateOrbitCircleCenter(boolean enable);

        void showOrHideWarnInfoText(boolean visibility, String text);

        /**
         * The result is the ceiling of the max fly distance, capped at 500, with 0 also giving
         * 500.
         */
        int getMaxOrbitRadiusLimit();

        void changeCameraModeToPhoto();

        void changeCameraModeToVideo();

        MediaMode getCurrentMediaMode();
    }

    /**
     * Follow-mode commands, each sent as is through the mission reducer.
     */
    public interface FollowMapRequest extends MapBaseRequest{
        void enableFollowLineUpdate(boolean isEnable);
        void sendFaceMeCmd();
        void sendPauseCmd();
        void sendExitCmd();
        void clearFollowMapData();
        void sendResumeCmd();
        void sendStartCmd();
    }
    /**
     * 表示跟随地图ui
     */

    public interface FollowMapUi extends MapBaseUi{

        void enterExecuteView();

        void startFollowExitListener();

        void exitFollowModeView();

        void showDistanceToAircraft(String distance);

    }
    /**
     * Waypoint-screen operations. Only checkStartWaypoint and addWaypointUseDroneLocation run
     * flight checks, and the file methods go through the mission reducer.
     */
    public interface WaypointMapRequest extends MapBaseRequest{
        void enableWaypointGestureView(boolean isEnable);

        void enableWaypointPointOnMap(boolean isEnable);

        void clearWaypoints();

        void setWaypointsListener();

        void saveWaypointFile(String name);

        void deleteJustProjectWaypoint();

        boolean addWaypointUseDroneLocation();

        void waypointDelete();

        void enableWaypointMarkerClick(boolean isEnable);

        void setWaypointAdvanceData(WaypointAdvanceDataBean curWaypointAdvanceData);

        void setCurWaypointDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean, int curWaypointIndex);

        void fetchWaypointFileLists();

        void showWaypointFileOnMap(String localPath);

        void setWaypointLimiteCircle(boolean isNeedLimit);

        boolean saveWaypointFileName(String localPath,String newName);

        void deleteWaypointFile(String name);
        void setWaypointProjectDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean);
        int getTotalWaypointNum();
        void showNextWaypointData();
        void showPrevWaypointData();
        void sendStartWaypointMissionCmd();
        void sendPauseWaypointCmd();
        void sendResumeWaypointMission();
        void sendExitWaypointCmd();
        void clearLimitCircle();
        void enableWaypointAddListener(boolean isEnable);
        void fetchCurSelectWaypointAdvanceData();
        void fetchExecuteWaypointData();
        /**
         * Returns true only when the mission may start. A false result has already shown its
         * toast.
         */
        boolean checkStartWaypoint();
        void deleteCurSelectWaypoint();

        void clearJustProjectWaypointSelect();
        void updateCurWaypointIcon();

        void fetchRemoteControlMode();

        boolean checkWaypointFileSameName(String name);

        boolean fetchConnectState();

        void restoreWaypointMarkerBaseUnitChange(boolean isOnlyCurChange);

        void showExecuteWaypoints();

        void clearJustSelectWaypoint();

        /**
         * Forwarded unchanged to the map reducer in the order given, range first and then height.
         */
        void setWaypointLimit(Float maxRange, Float maxHeight);

        void enableWaypointDragListener(boolean enable);

        void showOrHideWarnInfoText(boolean visibility,String text);

        WaypointAdvanceDataBean getSelectWaypointAdvanceDataBean(int index);

        /**
         * Also sends the timelapse command, unlike switchMediaModeToTimlapse, which only sends it.
         */
        void setWaypointTimelapseInterval(PhotoTimelapseInterval interval);

        void switchMediaModeToTimlapse(PhotoTimelapseInterval interval);

        /**
         * Sends the finish-mission notification only while a timelapse capture runs for a mission
         * whose camera action is 1.
         */
        void stopTimelapsePhoto();
    }
    /**
     * 表示航点飞行的地图ui
     */
    public interface WaypointMapUi extends MapBaseUi, BaseUiController.Ui4ProductConnect{
        //显示所有航点文件
        void showWaypointFileLists(List<MissionFileBean> fileList);

        //显示航点文件数据
        void showWaypointFileData(WaypointFileBean fileData);

        //显示航点文件数据
        void showWaypointFileData(WaypointFileBeanV2 fileData);


        //显示当前航点数据
        void showWaypointData(WaypointAdvanceDataBean curWaypointAdvanceData,int curWaypointIndex);

        //加载航点框选几个点
        void showWaypointAllSelectView(int showNum);

        //加载航点单选view
        void showWaypointSingleSelectView();

        //加载航点单选数据
        void showWaypointSingleSelectData(WaypointAdvanceDataBean curWaypointAdvanceDataBean, int waypointAdvanceAdapterPosition);


        void showOnWaypointsChange(int index, int count);

        //显示设置中的航点
        void showWaypointSetView();

        //显示查看执行中的航点
        void showExecuteWaypointData(int totalWaypointNum, int curWaypointIndex);

        /**
         * fetchExecuteWaypointData passes 0 while it loads the running mission.
         */
        void showWaypointStartLoadingDialog(int type);

        void hideWaypointStartLoadingDialog();
        void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo);

        /**
         * 航点飞行FC限制改变
         */
        void updateFlycontrolLimit(Float maxHeight, Float maxRange, Float hSpeed);

        /**
         * Called after a box selection projects at least one waypoint, together with switching the
         * map click mode to 2.
         */
        void setCreateWaypointByClick();

        void getRemoteStickMode(RemoteControllerCommandStickMode mode);

        void startWaypointExitListener();

        void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo);

        void waypointFileSaved(boolean isSaved);

        void clickBtnA();

        void clickBtnB();
    }

    /**
     * Implemented inside MapRequest.setScaleChangeListener, where both events go to the map UI.
     */
    public interface OnScaleChangeListener {
        void onScaleChange(String scaleDistance, int scaleCount);
        void onScaleIdle();
    }


    /**
     * Implemented inside WaypointMapRequest.setWaypointsListener, which hands both values to the
     * map reducer in the order they arrive.
     */
    public interface OnWaypointsChangeListener {
        void onWaypointsChange(int size, int waypointIndex);
    }

    public interface onInfoWindowClickListener {
        void showFindFullPop(File file);
    }

    public interface OnMapRotateListener {
        void onRotateChange(float orientation);
        void onCameraPositionChange(double lat, double lng);
    }

}
