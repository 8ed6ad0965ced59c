/*
 * Keeps the latest drone, phone and home fixes, the orbit centre and several display switches, and
 * forwards map commands to the UI objects held in a shared set. Each call looks up the first map,
 * follow, orbit or waypoint UI in that set at the moment it runs, and does nothing, or returns a
 * default, when that UI is absent. The drone fix path updates markers, the route trail, the
 * coordinate label, the phone distance and the live orbit radius in one pass. Listeners it
 * registers look UIs up again when they fire. For a meaningful live radius, one of the
 * addOrbitFrom* methods must store an orbit centre before enableOrbitRadiusSetFromDrone(true).
 */
package com.ixteto.modelblib.lib.domain.model.map;

import android.location.Location;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.evo.EvoOrbitMission;
import com.ixteto.common.mission.evo.EvoWaypointMission;
import com.ixteto.internal.sdk.mission.IxtetoOrbit;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionOrbitdBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionWaypointBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.OrbitAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.impl.WaypointMarkerClickListener;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.map.GestureCallbacks;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import uk.me.jstott.jcoord.LatLng;
import uk.me.jstott.jcoord.NotDefinedOnUTMGridException;
import uk.me.jstott.jcoord.UTMRef;

/**
 * map 对外操作类
 *
 */
public class MapReduce {

    //避免频繁移动过大,过滤小角度
    private float oldDegree = 0;
    /**
     * Set by resetMapRotate so that the next rotateMap call applies even if it moved less than the
     * 2 degree filter. It starts false, so before any reset the first rotation is compared against
     * an oldDegree of 0.
     */
    private boolean isFirstOpenRotateMap;
    /**
     * Becomes true on any rotateMap call and false on resetMapRotate. It is passed with every yaw
     * update so the UI knows whether the map is rotated.
     */
    private boolean isCompassEnable;
    /**
     * Orbit centre used as the reference point for the live drone-to-centre radius in
     * setDroneMarker. Its coordinates are stored as floats.
     */
    IxtetoOrbit ixtetoOrbit = new IxtetoOrbit();
    /**
     * When true, every accepted drone fix recomputes and shows the distance from the orbit centre
     * to the drone.
     */
    private boolean enableOrbitRadiusSetFromDrone = false;
    /**
     * When true, every accepted drone fix moves the orbit circle to the drone position through the
     * orbit UI.
     */
    private boolean enableUpdateOrbitCircleCenter = false;
    /**
     * When true, the follow line is redrawn on each drone fix and on each non-null phone fix.
     */
    private boolean enableFollowLineUpdate;
    /**
     * Last accepted drone fix. It stays null until a fix passes the sentinel filter in
     * setDroneMarker, and it is never cleared afterwards.
     */
    private IxtetoGPSLatLng droneLocation;
    /**
     * Last non-null phone fix. A null location clears only the on-map marker, not this field, so
     * the distance display and addOrbitFromPhone keep using the previous fix.
     */
    private IxtetoGPSLatLng phoneLocation;
    private boolean isNeedLimitCircle;
    /**
     * Defaults to true, so each drone fix recentres the map on the drone until this is switched
     * off.
     */
    private boolean enableLittleMapDroneCenter = true;
    /**
     * Last accepted home fix, exposed through getHomeLocation. It is null until setHomeMarker
     * accepts one.
     */
    private IxtetoGPSLatLng homeLocation;
    private boolean enableAircraftCoordinate;
    private Object cameraPosition;

    /**
     * Shared set of UI objects. Every find* method scans it in the set's iteration order and takes
     * the first instance of the wanted type.
     */
    private final Set<MapPresenter.MapBaseUi> uis;
    private final ApplicationState applicationState;

    /**
     * Stores the given set reference directly, so UIs later added to or removed from that set are
     * seen by the next lookup.
     */
    public MapReduce(final Set<MapPresenter.MapBaseUi> uis,
                     ApplicationState applicationState) {
        this.uis = uis;
        this.applicationState = applicationState;
    }

    /**
     * 关闭指南针还原地图正向
     */
    public void resetMapRotate() {
        // Reset both flags even when no map UI exists, so the next rotateMap call is applied
        // unfiltered.
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.resetMapRotate();
        }
        isFirstOpenRotateMap = true;
        isCompassEnable = false;
    }

    /**
     * 旋转地图地图方向
     *
     * @param degrees
     */
    public void rotateMap(float degrees) {
        isCompassEnable = true;
        // Applies a rotation only when it differs from the last applied one by more than 2
        // degrees. For example, with oldDegree 10, a call with 11.5 is dropped and a call with
        // 12.5 is applied and becomes the new reference. Dropped calls do not move oldDegree, so
        // slow drift builds up until it crosses the threshold.
        if ((degrees - oldDegree > 2 || degrees - oldDegree < -2) || isFirstOpenRotateMap) {
            oldDegree = degrees;
            isFirstOpenRotateMap = false;
            MapPresenter.MapUi mapUi = findUi();
            if (mapUi != null) {
                mapUi.rotateMap(degrees);
                // The compass view is turned by the opposite angle, so it counter-rotates against
                // the map.
                mapUi.updateCompassView(-degrees);
            }
        }

    }

    /**
     * 设置地图显示类型
     *
     * @param typeID 地图渲染类型
     */
    public void setMapType(int typeID) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setMapType(typeID);
        }
    }

    /**
     * 获取地图所采用的map类型
     *
     * @return map类型
     */
    public int getMapType() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            return mapUi.getMapType();
        }
        // Returns 0 as the type when no map UI is registered.
        return 0;
    }

    /**
     * 设置飞控坐标
     *
     * @param lngCoordinate3D 飞控坐标
     */
    public void setDroneMarker(IxtetoCoordinate3D lngCoordinate3D) {
        // 处理特殊的经纬度点
        if (lngCoordinate3D.getLatitude() == -1000 && lngCoordinate3D.getLongitude() == -1000)
            return;
        // Fixes at exactly 0,0, like those at -1000,-1000, are discarded before anything is
        // stored, so droneLocation keeps the previous valid fix. The argument must be non-null
        // because it is dereferenced here.
        if (lngCoordinate3D.getLatitude() == 0 && lngCoordinate3D.getLongitude() == 0)
            return;
        // Every step below reads this freshly stored fix, so it must be assigned before the UI
        // calls.
        droneLocation = IxtetoGPSLatLng.createFromDrone(lngCoordinate3D);
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null && enableFollowLineUpdate) {
            //更新跟随线和水平轴线
            mapUi.updateFollowLine();
        }
        if (mapUi != null) {
            // The marker is set after the follow line update and before the map is recentred.
            mapUi.setDroneMarker(droneLocation);
        }
        if (mapUi != null && enableLittleMapDroneCenter) {
            mapUi.changeLocationToDrone();
        }
        MapPresenter.FollowMapUi followMapUi = findFollowUi();
        // The distance label appears only once both a drone fix and a phone fix have been
        // received.
        if (followMapUi != null && droneLocation != null && phoneLocation != null) {
            double distance = DistanceUtils.distanceBetweenPointsAsFloat(droneLocation.getLat4Drone(), droneLocation.getLng4Drone(), phoneLocation.getLat4Drone(), phoneLocation.getLng4Drone());
            followMapUi.showDistanceToAircraft(TransformUtils.getDistanceChangeUnit(distance) + " " + TransformUtils.getUnitChangedByDistance(distance));
        }
        //航迹
        if (MapSPUtil.getShowFlyRoute(IxtetoConfigManager.instance().getAppContext())) {
            if (mapUi != null) {
                mapUi.updateFlyRoute(droneLocation);
            }
        } else {
            if (mapUi != null) {
                mapUi.saveAlreadyUpdateFlyRoute();
            }
        }

        //显示飞机坐标
        if (enableAircraftCoordinate) {
            // The label is formatted with the coordinate style currently selected in preferences;
            // see getCoordinate.
            String aircraftCoordinateStr = getCoordinate(droneLocation);
            if (mapUi != null) {
                mapUi.showAircraftCoordinate(aircraftCoordinateStr);
            }
        }

        //设置环绕radius
        MapPresenter.OrbitMapUi orbitMapUi = findOrbitUi();
        if (enableOrbitRadiusSetFromDrone && orbitMapUi != null) {
            // The radius is measured from the centre stored in ixtetoOrbit, which only the
            // addOrbitFrom* methods set. A centre placed by addOrbitFromExecuteMission is not
            // stored there.
            int orbitAircraftDistance = DistanceUtils.distanceBetweenPoints(ixtetoOrbit.getLat(), ixtetoOrbit.getLng(), droneLocation.getLat4Drone(), droneLocation.getLng4Drone());
            MapPresenter.MapUi mapUi1 = findUi();
            if (mapUi1 != null) {
                mapUi1.updateOrbitDistance(orbitAircraftDistance);
            }
            // Upper bound for a valid orbit radius. It is 500 unless the aircraft's max range is
            // known and smaller, in which case that range, truncated to int, is used.
            int limit = 500;
            if (applicationState.getAircraftSettingState() != null &&
                    applicationState.getAircraftSettingState().getMaxRange() != null && applicationState.getAircraftSettingState().getMaxRange() < limit) {
                limit = applicationState.getAircraftSettingState().getMaxRange().intValue();
            }
            int state;
            // A radius below 10 or above the limit gets state 1, anything else state 2. For
            // example, with max range 300, a distance of 8 gives 1, 120 gives 2 and 400 gives 1.
            if (orbitAircraftDistance < 10 || orbitAircraftDistance > limit) {
                state = 1;
            } else {
                state = 2;
            }
            //环绕距离显示
            orbitMapUi.showOrbitRadius(TransformUtils.getDistanceIntValueChangeUnit(orbitAircraftDistance) + " ", state, TransformUtils.getUnitChangedByDistance(orbitAircraftDistance));
            //远程控制设置环绕半径
            orbitMapUi.remoteControllChangeRadius(droneLocation);

        }

        //根据飞机位置移动环绕中心
        if (enableUpdateOrbitCircleCenter && orbitMapUi != null) {
            // This runs independently of the radius block, so both can act on the same fix when
            // both switches are on.
            orbitMapUi.updateOrbitCircle(droneLocation);
        }
    }

    /**
     * 根据飞机航向角更新航向
     *
     * @param yaw 0-360 正北为0  顺时针递增
     */
    public void updateDroneYaw(double yaw) {
        //负角度转换到0-360
        if (yaw < 0) {
            // Adds 360 once, so inputs from -360 up to 0 land in 0 to 360. For example, -90
            // becomes 270.
            yaw = yaw + 360;
        }
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.updateDroneYaw(yaw, isCompassEnable);
        }
    }

    /**
     * 设置home点
     *
     * @param lngCoordinate3D home点坐标
     */
    public void setHomeMarker(IxtetoCoordinate3D lngCoordinate3D) {
        // 处理特殊的经纬度点
        if (lngCoordinate3D.getLatitude() == -1000 && lngCoordinate3D.getLongitude() == -1000)
            return;
        // Uses the same sentinel filtering as setDroneMarker, so a rejected home fix leaves
        // homeLocation and the limit circle unchanged.
        if (lngCoordinate3D.getLatitude() == 0 && lngCoordinate3D.getLongitude() == 0)
            return;
        homeLocation = IxtetoGPSLatLng.createFromDrone(lngCoordinate3D);
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // The limit circle is redrawn after every accepted home fix, even when no map UI
            // exists, because setMissionLimitCircle does its own UI lookup.
            mapUi.setHomeMarker(homeLocation);
        }
        //更新任务圈
        setMissionLimitCircle();
    }

    /**
     * 设置是否需要限制圈
     * @param isNeedLimitCircle 是否需要限制圈
     */
    public void setNeedLimitCircle(boolean isNeedLimitCircle) {
        // Only stored here; no method in this class reads it.
        this.isNeedLimitCircle = isNeedLimitCircle;
    }

    /**
     * 更新手机位置
     *
     * @param lngCoordinate3D 纬经度
     */
    public void setPhoneLocation(Location lngCoordinate3D) {
        if (lngCoordinate3D != null) {
            // The phone fix is wrapped into the same coordinate type as drone fixes, so both go
            // through createFromDrone before distances are compared.
            phoneLocation = IxtetoGPSLatLng.createFromDrone(
                    new IxtetoCoordinate3D(lngCoordinate3D.getLatitude(),
                            lngCoordinate3D.getLongitude()));
            MapPresenter.MapUi mapUi = findUi();
            if (mapUi != null && enableFollowLineUpdate) {
                mapUi.updateFollowLine();
            }
            if (mapUi != null) {
                mapUi.setPhoneLocation(phoneLocation);
            }
        } else {
            MapPresenter.MapUi mapUi = findUi();
            if (mapUi != null) {
                // Hides the phone marker while keeping the last known phoneLocation.
                mapUi.setPhoneLocation(null);
            }
        }
    }


    /**
     * 初始化地图位置到手机位置
     */
    public void initMapToPhoneLocation() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.initMapToPhoneLocation();
        }
    }

    /**
     * 定位到飞机位置
     */
    public void changeLocationToDrone() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.changeLocationToDrone();
        }
    }

    /**
     * 定位到home点位置
     */
    public void changeLocationToHome() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.changeLocationToHome();
        }
    }

    /**
     * 清除飞行航迹
     */
    public void clearFlyRoute() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.clearFlyRoute();
        }
    }

    /**
     * 是否显示飞机坐标
     *
     * @param enableAircraftCoordinate 是否显示
     */
    public void enableAircraftCoordinate(boolean enableAircraftCoordinate) {
        this.enableAircraftCoordinate = enableAircraftCoordinate;
    }

    /**
     * 是否更新跟随线
     *
     * @param enableFollowLineUpdate 是否更新
     */
    public void enableFollowLineUpdate(boolean enableFollowLineUpdate) {
        this.enableFollowLineUpdate = enableFollowLineUpdate;
    }

    /**
     * 获取不同制式的anying机位置
     *
     * @param droneLocationForCoordinate 指定位置
     * @return 坐标信息
     */
    public String getCoordinate(IxtetoGPSLatLng droneLocationForCoordinate) {
        // A null location yields an empty string, which setDroneMarker still passes to the label.
        if (droneLocationForCoordinate == null) {
            return "";
        }
        // The index comes from shared preferences: 2 gives decimal degrees, 3 gives UTM, 4 gives
        // degrees-minutes-seconds, and any other value gives an empty string.
        int showCoordinateIndex = MapSPUtil.getShowCoordinate(IxtetoConfigManager.instance().getAppContext());
        String showCoordinateDiffStr;
        switch (showCoordinateIndex) {
            case 2:
                // Latitude then longitude, each formatted to 6 decimal places.
                showCoordinateDiffStr = TransformUtils.doubleFormat(droneLocationForCoordinate.getLat4Drone(), 6) + ", "
                        + TransformUtils.doubleFormat(droneLocationForCoordinate.getLng4Drone(), 6);

                break;
            case 3:
                try {
                    LatLng ll = new LatLng(droneLocationForCoordinate.getLat4Drone(), droneLocationForCoordinate.getLng4Drone());
                    UTMRef utmRef = ll.toUTMRef();
                    // Easting, northing and zone text come from string resources used as format
                    // patterns. The zone is the longitude zone number followed by the latitude
                    // band letter.
                    showCoordinateDiffStr = String.format(ResourcesUtils.getString(R.string.labelUTMEasting), utmRef.getEasting()) + ", "
                            + String.format(ResourcesUtils.getString(R.string.labelUTMNorthing), utmRef.getNorthing()) + ", "
                            + String.format(ResourcesUtils.getString(R.string.labelUTMZone), utmRef.getLngZone() + Character.toString(utmRef.getLatZone()));
                    break;
                } catch (NotDefinedOnUTMGridException e) {
                    // On a point outside the UTM grid, the failure is logged with the location and
                    // no UTM text is built.
                    e.printStackTrace();
                    IxtetoLog.debug_i("MapReduce", "MAP_SHOW_COORDINATE_UTM  error : " + droneLocationForCoordinate.toString());
                }
                // UTM 转换失败时改用度分秒显示
            case 4:
                LatLng latLng = new LatLng(droneLocationForCoordinate.getLat4Drone(), droneLocationForCoordinate.getLng4Drone());
                String latMark = "N";
                // Hemisphere letters carry the sign, which is why the degree values below are
                // passed through Math.abs. For example, latitude -33.9 is shown with S and
                // longitude -70.6 with W.
                if (latLng.getLatitude() < 0.0) {
                    latMark = "S";
                }
                // String.format uses the default locale here, so the decimal separator in the
                // seconds follows the device settings.
                String latDMS = String.format("%d %d' %.6f\" %s", Math.abs(latLng.getLatitudeDegrees()), latLng.getLatitudeMinutes(), latLng.getLatitudeSeconds(), latMark);
                String lngMark = "E";
                if (latLng.getLongitude() < 0.0) {
                    lngMark = "W";
                }
                String lngDMS = String.format("%d %d' %.6f\" %s", Math.abs(latLng.getLongitudeDegrees()), latLng.getLongitudeMinutes(), latLng.getLongitudeSeconds(), lngMark);
                showCoordinateDiffStr = latDMS + ", " + lngDMS;
                break;
            default:
                showCoordinateDiffStr = "";
                break;
        }
        return showCoordinateDiffStr;
    }


    /**
     * Returns the first map UI in iteration order, or null if the set holds none. Nearly every
     * public method depends on this lookup.
     */
    private MapPresenter.MapUi findUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.MapUi) {
                return (MapPresenter.MapUi) ui;
            }
        }
        return null;
    }

    /**
     * Same scan as findUi, but for the follow UI. Only setDroneMarker uses it, for the distance
     * label.
     */
    private MapPresenter.FollowMapUi findFollowUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.FollowMapUi) {
                return (MapPresenter.FollowMapUi) ui;
            }
        }
        return null;
    }

    /**
     * Same scan, for the orbit UI. It is used by the drone fix path, the orbit add callback and
     * the mission button and limit forwarders.
     */
    private MapPresenter.OrbitMapUi findOrbitUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.OrbitMapUi) {
                return (MapPresenter.OrbitMapUi) ui;
            }
        }
        return null;
    }

    /**
     * Same scan, for the waypoint UI that shows waypoint parameter panels.
     */
    private MapPresenter.WaypointMapUi findWaypointUi() {
        for (MapPresenter.MapBaseUi ui : uis) {
            if (ui instanceof MapPresenter.WaypointMapUi) {
                return (MapPresenter.WaypointMapUi) ui;
            }
        }
        return null;
    }

    /**
     * 设置地图点击事件
     *
     * @param orbitAddFromType 添加环绕的方式
     */
    public void setMapClickListener(final int orbitAddFromType) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setOnMapClickListener(orbitAddFromType);
            // The callback looks up the orbit UI when the orbit is added, not when it is
            // registered, so an orbit UI added to the set later still receives it.
            mapUi.setOnOrbitAddListener(new OnOrbitAddListener() {
                @Override
                public void onOrbitAdd() {
                    MapPresenter.OrbitMapUi orbitMapUi = findOrbitUi();
                    if (orbitMapUi != null) {
                        orbitMapUi.onOrbitAdd();
                    }
                }
            });
        }

    }

    /**
     * 设置任务限制圈
     */
    public void setMissionLimitCircle() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            int defaultLimitDistance = 500;
            // The default radius is 500, or 3000 in waypoint mode. Module type must be non-null
            // because equals is called on it.
            if (applicationState.getModuleType().equals(ModuleType.WAYPOINT)) {
                defaultLimitDistance = 3000;
            }
            // In orbit mode, the method returns before drawing and does not clear a circle that is
            // already drawn.
            if (applicationState.getModuleType().equals(ModuleType.ORBIT)){
                //环绕模式不显示任务圈
                return;
            }
            double limitDistance = defaultLimitDistance;
            Float missionMaxValue = (float) defaultLimitDistance;
            // A known aircraft max range replaces the default, but null or a value whose int part
            // is 0 falls back to it. For example, in waypoint mode a max range of 0.4 truncates to
            // 0, so 3000 is drawn.
            if (applicationState.getAircraftSettingState() != null) {
                missionMaxValue = applicationState.getAircraftSettingState().getMaxRange();
            }
            if (missionMaxValue == null || missionMaxValue.intValue() == 0) {
                missionMaxValue = (float) limitDistance;
            }
            mapUi.setMissionLimitCircle(missionMaxValue);
        }

    }

    /**
     * 移除现有放的环绕marker
     */
    public void removeOrbitPoint() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.removeOrbitPoint();
        }
    }

    /**
     * 清除所有环绕marker
     */
    public void clearOrbitMode() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.clearOrbitMode();
        }
    }

    /**
     * 是否添加了环绕点
     *
     * @return 添加了环绕点
     */
    public boolean isOrbitAdd() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // Returns false when no map UI exists.
            return mapUi.isOrbitAdd();
        }
        return false;
    }

    /**
     * 使用手机位置添加环绕点
     */
    public boolean addOrbitFromPhone() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            if (phoneLocation != null) {
                // The centre is narrowed to float, which holds about 7 significant digits. A
                // longitude near 113 keeps only about 4 to 5 decimals in ixtetoOrbit, while the
                // marker gets the full double.
                ixtetoOrbit.setLat((float) phoneLocation.getLat4Drone());
                ixtetoOrbit.setLng((float) phoneLocation.getLng4Drone());
                // The UI result is returned unchanged to the caller.
                return mapUi.addOrbitFromDrone(phoneLocation, false);
            } else {
                // Without a phone fix the UI handles placement, and ixtetoOrbit keeps its previous
                // centre.
                return mapUi.addOrbitFromPhone(false);
            }
        }
        return false;
    }

    /**
     * 使用飞控位置添加环绕点
     */
    public boolean addOrbitFromDrone(boolean alreadyAddOrbit) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            if (droneLocation != null) {
                // The same float narrowing as in addOrbitFromPhone applies. alreadyAddOrbit is
                // passed through to the UI unchanged.
                ixtetoOrbit.setLat((float) droneLocation.getLat4Drone());
                ixtetoOrbit.setLng((float) droneLocation.getLng4Drone());
                // This returns false and leaves ixtetoOrbit unchanged until a valid drone fix has
                // been received.
                return mapUi.addOrbitFromDrone(droneLocation, alreadyAddOrbit);
            }
        }
        return false;
    }

    /**
     * 使用地图位置添加环绕点
     */
    public boolean addOrbitFromMap() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // Takes the centre from the marker already placed on the map. Nothing is drawn here;
            // only the stored orbit centre is updated.
            IxtetoGPSLatLng orbitPosition = mapUi.getOrbitMarkerPosition();
            if (orbitPosition != null) {
                ixtetoOrbit.setLat((float) orbitPosition.getLat4Drone());
                ixtetoOrbit.setLng((float) orbitPosition.getLng4Drone());
                // Returns true only when a marker existed and its position was copied into
                // ixtetoOrbit.
                return true;
            }
        }
        return false;

    }

    /**
     * 是否允许根据飞机相对于环绕位置实时设置环绕半径
     *
     * @param enableOrbitRadiusSetFromDrone 允许
     */
    public void enableOrbitRadiusSetFromDrone(boolean enableOrbitRadiusSetFromDrone) {
        // Takes effect from the next drone fix; see setDroneMarker.
        this.enableOrbitRadiusSetFromDrone = enableOrbitRadiusSetFromDrone;
    }

    public void setMapGestureCallback(GestureCallbacks gestureCallbacks) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setGestureCallbacks(gestureCallbacks);
        }
    }

    /**
     * 清除所有waypoint
     */
    public void clearWaypoints() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.clearWaypoints();
        }
    }

    /**
     * 绘制所有waypoint
     */
    public int projectMarker(List<IxtetoGPSLatLng> list) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // Returns the count the UI reports, or 0 when no map UI is registered.
            return mapUi.projectMarker(list);
        }
        return 0;
    }

    public void setWaypointsListener(MapPresenter.OnWaypointsChangeListener onWaypointsChangeListener) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setWaypointsListener(onWaypointsChangeListener);
        }
    }


    /**
     * 获取waypoint任务执行bena
     *
     * @return MissionWaypointBean
     */
    public MissionWaypointBean getMissionWaypointBean() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // Returns null when no map UI is registered, so callers must handle a missing bean.
            return mapUi.getMissionWaypointBean();
        }
        return null;
    }


    /**
     * 删除刚投影的waypoint
     */
    public void deleteJustProjectWaypoint() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.deleteJustProjectWaypoint();
        }
    }

    /**
     * 使用飞机位置添加waypoint
     *
     * @return
     */
    public boolean addWaypointUseDroneLocation() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // Returns false when no map UI exists, in addition to whatever failure the UI reports.
            return mapUi.addWaypointUseDroneLocation();
        }
        return false;
    }

    /**
     * 删除最新的waypoint
     */
    public void waypointDelete() {
        MapPresenter.MapUi mapUi = findUi();
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        // Needs both UIs; if either is missing, nothing is deleted.
        if (mapUi != null && waypointMapUi != null) {
            mapUi.waypointDelete();
            // After deleting, shows the panel for the last remaining waypoint. The count is read
            // again after the delete, so with 3 points left it shows index 2, and with none left
            // it passes index -1.
            waypointMapUi.showWaypointData(mapUi.getSelectWaypointAdvanceDataBean(getTotalWaypointNum() - 1), getTotalWaypointNum());
        }
    }

    /**
     * @param waypointAdvanceDataBean 更新点p0参数，并跟随更新其他点参数
     */
    public void setWaypointAdvanceData(WaypointAdvanceDataBean waypointAdvanceDataBean) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setWaypointAdvanceData(waypointAdvanceDataBean);
        }
    }

    /**
     * 设置兴趣点跟随航点 参数更改
     * @param waypointAdvanceDataBean
     * @param selectid
     */
    public void setCurWaypointDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean,int selectid){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setCurWaypointDataChange(waypointAdvanceDataBean,selectid);
        }
    }

    /**
     * 获取环绕任务bean
     */
    public MissionOrbitdBean getMissionOrbitBean() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            return mapUi.getMissionOrbitBean();
        }
        return null;
    }

    /**
     * 更新置环绕 跟随航点 参数更改
     * @param orbitDataBean
     * @param selectid
     */
    public void setOrbitBeanData(OrbitAdvanceDataBean orbitDataBean,int selectid){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setCurOrbitDataChange(orbitDataBean,selectid);
        }
    }

    /**
     * 设置参数面板位置跟随
     * @param waypointAdvanceDataBean
     */
    public void setWaypointProjectDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setWaypointProjectDataChange(waypointAdvanceDataBean);
        }
    }

    /**
     * 初始化位置到网络位置
     *
     * @param lngCoordinate3D
     */
    public void initMapToNetLocation(Location lngCoordinate3D) {
        // The location must be non-null, unlike in setPhoneLocation, because it is read before any
        // check.
        IxtetoGPSLatLng locationForNet = IxtetoGPSLatLng.createFromDrone(
                new IxtetoCoordinate3D(lngCoordinate3D.getLatitude(),
                        lngCoordinate3D.getLongitude()));
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.initMapToNetLocation(locationForNet);
        }
    }

    /**
     * 获取总航点数
     *
     * @return 航点数
     */
    public int getTotalWaypointNum() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            return mapUi.getTotalWaypointNum();
        }
        return 0;
    }

    /**
     * 显示高级参数最后一个点数据
     */
    public void showLastWaypointData() {
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        MapPresenter.MapUi mapUi = findUi();
        if (waypointMapUi != null && mapUi != null) {
            // Nothing is shown when the UI returns no data, for example when there are no
            // waypoints.
            WaypointAdvanceDataBean  advanceDataBean = mapUi.getLastWaypointData();
            if (advanceDataBean != null){
                waypointMapUi.showWaypointSingleSelectData(advanceDataBean, getTotalWaypointNum());
            }
        }
    }

    /**
     * 显示高级参数一下个点数据
     */
    public void showPrevWaypointData() {
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        MapPresenter.MapUi mapUi = findUi();
        if (waypointMapUi != null && mapUi != null) {
            // Reads getNextWaypointData from the map UI, and leaves the panel unchanged when that
            // returns null.
            WaypointAdvanceDataBean  advanceDataBean = mapUi.getNextWaypointData();
            if (advanceDataBean != null){
                waypointMapUi.showWaypointSingleSelectData(advanceDataBean, getTotalWaypointNum());
            }
        }
    }

    /**
     * 清除坐标系切换对应的数据,包括marker,和数据列
     */
    public void clearFollowMapData() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.clearFollowMapData();
        }
    }

    public void changeLocationToMe() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.changeLocationToMe();
        }
    }

    /**
     * 清除限制圈
     */
    public void clearLimitCircle() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.clearLimitCircle();
        }
    }

    /**
     * 添加监听点击航点事件
     *
     * @param isEnable  是否监听
     */
    public void enableWaypointMarkerClick(boolean isEnable) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            if (isEnable) {
                // The listener shadows the outer mapUi and looks both UIs up again on each click,
                // so it uses whatever UIs are in the set at that time.
                mapUi.setMarkerClickListener(new WaypointMarkerClickListener() {
                    @Override
                    public void onMarkerListener(int index) {
                        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
                        MapPresenter.MapUi mapUi = findUi();
                        if (waypointMapUi != null && mapUi != null) {
                            waypointMapUi.showWaypointSingleSelectView();
                            // Opens the single-point view first, then fills it with the clicked
                            // index and the current total.
                            waypointMapUi.showWaypointSingleSelectData(mapUi.getSelectWaypointAdvanceDataBean(index), getTotalWaypointNum());
                        }
                    }
                });
            } else {
                // Passing null detaches any listener set earlier.
                mapUi.setMarkerClickListener(null);
            }
        }
    }

    /**
     * 添加摄影航点添加监听
     *
     * @param isEnable 是否监听
     */
    public void enableWaypointAddListener(boolean isEnable) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            if (isEnable) {
                mapUi.setWaypointAddListener(new OnWaypointAddListener() {
                    @Override
                    public void onWaypointAdd() {
                        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
                        MapPresenter.MapUi mapUi = findUi();
                        if (waypointMapUi != null && mapUi != null) {
                            waypointMapUi.showWaypointSingleSelectView();
                            // A newly added point is assumed to be the last one, so the panel
                            // shows index total - 1. For example, after the fifth point is added
                            // it shows index 4.
                            waypointMapUi.showWaypointSingleSelectData(mapUi.getSelectWaypointAdvanceDataBean(getTotalWaypointNum() - 1), getTotalWaypointNum());
                        }
                    }

                    @Override
                    public void onWaypointInsert(int selectId) {
                        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
                        MapPresenter.MapUi mapUi = findUi();
                        if (waypointMapUi != null && mapUi != null) {
                            waypointMapUi.showWaypointSingleSelectView();
                            // Shows the panel for the inserted index, with the total read after
                            // the insert.
                            waypointMapUi.showWaypointSingleSelectData(mapUi.getSelectWaypointAdvanceDataBean(selectId), getTotalWaypointNum());
                        }
                    }

                    @Override
                    public void onWaypointDelect(int selectId) {
                        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
                        MapPresenter.MapUi mapUi = findUi();
                        if (waypointMapUi != null && mapUi != null) {
                            // If points remain, the panel moves to the point before the deleted
                            // one, or stays on index 0 when the first point was deleted. For
                            // example, deleting index 3 of 5 shows index 2 with a total of 4.
                            if (getTotalWaypointNum() != 0) {
                                if (selectId == 0) {
                                    waypointMapUi.showWaypointSingleSelectData(mapUi.getSelectWaypointAdvanceDataBean(0), getTotalWaypointNum());
                                } else {
                                    waypointMapUi.showWaypointSingleSelectData(mapUi.getSelectWaypointAdvanceDataBean(selectId - 1), getTotalWaypointNum());
                                }
                            } else {
                                // With no points left, the panel switches to the general settings
                                // view and asks for the data of the deleted index.
                                waypointMapUi.showWaypointSetView();
                                waypointMapUi.showWaypointData(mapUi.getSelectWaypointAdvanceDataBean(selectId), getTotalWaypointNum());
                            }
                        }
                    }
                });
            } else {
                // Detaches the add, insert and delete callbacks together.
                mapUi.setWaypointAddListener(null);
            }
        }
    }

    /**
     * 获取正在执行任务展示环绕锁定位置
     */
    public void addOrbitFromExecuteMission(EvoOrbitMission evoOrbitMission) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // The mission centre is drawn through addOrbitFromDrone without updating ixtetoOrbit.
            mapUi.addOrbitFromDrone(IxtetoGPSLatLng.createFromDrone(new IxtetoCoordinate3D(evoOrbitMission.latitude, evoOrbitMission.longitude)), false);
            int radius = evoOrbitMission.radius;
            // The mission radius is in metres. In English units it is converted to feet rounded to
            // 0 decimals, so 100 m becomes about 328, then cast to int. The two-argument
            // addOrbitRadius is used here; the public addOrbitRadiusCircle uses the four-argument
            // form.
            mapUi.addOrbitRadius((int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(radius, 0) : radius), 0xFF00FFDE);
        }
    }

    /**
     * 飞行模式
     * @param flyMode
     */
    public void setFlymode(FlyMode flyMode){
        // Forwards the mode to each of the orbit and waypoint UIs that is present; neither depends
        // on the other.
        MapPresenter.OrbitMapUi orbitMapUi = findOrbitUi();
        if (orbitMapUi != null){
            orbitMapUi.onFlyModeUpdate(flyMode);
        }
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        if (waypointMapUi != null){
            waypointMapUi.onFlyModeUpdate(flyMode);
        }
    }

    /**
     * 获取当前点高级参数
     */
    public void fetchCurSelectWaypointAdvanceData(){
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        MapPresenter.MapUi mapUi = findUi();
        if (waypointMapUi != null && mapUi != null) {
            // Requests the bean for index -1 and shows it in the general waypoint panel with the
            // current total.
            waypointMapUi.showWaypointData(mapUi.getSelectWaypointAdvanceDataBean(-1), getTotalWaypointNum());
        }
    }

    /**
     * 获取正在执行任务进行展示
     *
     * @param evoWaypointMission waypoint任务列表
     */
    public void addWaypointFromExecuteMission(EvoWaypointMission evoWaypointMission) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.addWaypointUseExecuteMission(evoWaypointMission);
        }
    }

    /**
     * 地图中心跟随飞机位置
     *
     * @param enable
     */
    public void enableLittleMapDroneCenter(boolean enable) {
        enableLittleMapDroneCenter = enable;
    }

    /**
     * @return 获取home点
     */
    public IxtetoGPSLatLng getHomeLocation() {
        // Null until setHomeMarker accepts a fix.
        return homeLocation;
    }

    /**
     * 添加环绕的模拟圈
     *
     * @return 是否添加
     */
    public boolean addOrbitRadiusCircle() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // Returns false when no map UI exists.
            return mapUi.addOrbitRadiusCircleFromDrone();
        }
        return false;
    }

    /**
     * 删除模拟圈
     */
    public void removeOrbitRadiusCircle() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.removeOrbitRadiusCircle();
        }
    }

    /**
     * 删除选中的点
     */
    public void deleteCurSelectWaypoint() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.deleteCurSelectWaypoint();
        }
    }

    /**
     * 固定半径添加circle
     *
     * @param radius
     * @param backgroundColor
     * @param isPermanent     是否一直存在
     */
    public void addOrbitRadiusCircle(int radius, int backgroundColor, boolean isPermanent) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // The third argument is always true here; only the colour, radius and permanence come
            // from the caller.
            mapUi.addOrbitRadius(radius, backgroundColor, true, isPermanent);
        }
    }

    /**
     * 清除选择点
     */
    public void clearJustProjectWaypointSelect() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.clearJustProjectWaypointSelect();
        }
    }

    /**
     * 改变选中的marker颜色
     */
    public void updateCurWaypointIcon(){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.updateCurWaypointIcon();
        }
    }

    /**
     * 执行任务点击执行
     */
    public void clickBtnA(){
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        MapPresenter.OrbitMapUi orbitMapUi = findOrbitUi();
        // Both mission UIs receive the click when both are present, waypoint first, then orbit.
        if (waypointMapUi != null){
            waypointMapUi.clickBtnA();
        }
        if (orbitMapUi != null){
            orbitMapUi.clickBtnA();
        }

    }

    /**
     * 执行任务点击取消
     */
    public void clickBtnB(){
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        MapPresenter.OrbitMapUi orbitMapUi = findOrbitUi();
        if (waypointMapUi != null){
            waypointMapUi.clickBtnB();
        }
        if (orbitMapUi != null){
            orbitMapUi.clickBtnB();
        }
    }

    /**
     * 更新飞控限制值
     * @param maxhHeight
     * @param maxDistance
     * @param maxSpeed
     */
    public void updateFlycontrolLimit(Float maxhHeight, Float maxDistance,Float maxSpeed){
        MapPresenter.WaypointMapUi waypointMapUi = findWaypointUi();
        MapPresenter.OrbitMapUi orbitMapUi = findOrbitUi();
        if (waypointMapUi != null){
            waypointMapUi.updateFlycontrolLimit(maxhHeight,maxDistance,maxSpeed);
        }
        if (orbitMapUi != null){
            // The orbit UI receives only height and distance; maxSpeed goes only to the waypoint
            // UI.
            orbitMapUi.updateFlycontrolLimit(maxhHeight,maxDistance);
        }
    }


    /**
     * 还原环绕的显示
     */
    public void restoreOrbitMarkerBaseUnitChange() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.restoreOrbitMarkerBaseUnitChange();
        }
    }
    /**
     * 还原兴趣点的显示
     */
    public void restoreWaypointMarkerBaseUnitChange(boolean animate) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.restoreWaypointMarkerBaseUnitChange(animate);
        }
    }

    /**
     * 执行任务前校验点是否超距
     * @return 是否校验成功
     */
    public boolean checkWaypintsLimit() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            // Passes the aircraft settings, which may be null, to the UI. Without a map UI the
            // check reports failure.
            return mapUi.checkWaypointsLimit(applicationState.getAircraftSettingState());
        }
        return false;
    }

    /**
     * 切换到执行任务航线显示
     */
    public void showExecuteWaypoints() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null){
            mapUi.changeToExecuteWaypoints();
        }
    }

    /**
     * 清除刚选择的点
     */
    public void clearJustSelectWaypoint() {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null){
            mapUi.clearJustSelectWaypoint();
        }
    }

    /**
     * 设置兴趣点最大限制距离，
     */
    public void setWaypointLimit(Float distance, Float height){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null){
            mapUi.setWaypointLimit(distance,height);
        }
    }

    public void setScaleChangeListener(MapPresenter.OnScaleChangeListener onWaypointsChangeListener) {
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null) {
            mapUi.setScaleChangeListener(onWaypointsChangeListener);
        }
    }

    /**
     * 设置兴趣点飞机跟随,添加,删减
     */
    public void showOnWaypointsChange(int selectId, int totalWaypointsCount) {
        MapPresenter.WaypointMapUi waypointUi = findWaypointUi();
        if (waypointUi!= null) {
            waypointUi.showOnWaypointsChange(selectId, totalWaypointsCount);
        }
    }

    /**
     * 添加兴趣点拖拽监听
     * @param listenerEvent
     */
    public void enableWaypointDragListener(boolean listenerEvent){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null){
            mapUi.enableWaypointDragListener(listenerEvent);
        }
    }

    /**
     * 获取相机定位位置
     */
    public IxtetoLatLng getCameraPosition(){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null){
           return mapUi.getCameraPosition();
        }
        // Returns a new 0,0 position when no map UI is registered, so callers never get null.
        return new IxtetoLatLng(0,0);
    }

    /**
     * 更新环绕圈位置
     */
    public void updateOrbitCircle(IxtetoGPSLatLng IxtetoGPSLatLng){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null){
            mapUi.updateOrbitCircle(IxtetoGPSLatLng);
        }
    }

    /**
     * 是否允许环绕圈中心跟随飞机位置更新
     * @param update
     */
    public void enableUpdateOrbitCircleCenter(boolean update){
        // Read on each drone fix in setDroneMarker, together with the presence of an orbit UI.
        enableUpdateOrbitCircleCenter = update;
    }

    /**
     * 获取高级参数bean
     * @param position 选中航点
     */
    public WaypointAdvanceDataBean getSelectWaypointAdvanceDataBean(int position){
        MapPresenter.MapUi mapUi = findUi();
        if (mapUi != null){
          return mapUi.getSelectWaypointAdvanceDataBean(position);
        }
        return null;
    }

    /**
     * 设置延时摄影间隔
     */
    public void setWaypointTimelapseInterval(PhotoTimelapseInterval value) {
        MapPresenter.MapUi mapUi = findUi();
        // UNKNOWN is skipped. Any other value's value20() string is parsed as a decimal integer,
        // and a non-numeric string makes parseInt throw NumberFormatException.
        if (mapUi != null && value != PhotoTimelapseInterval.UNKNOWN) {
            mapUi.setWaypointTimelapseInterval(Integer.parseInt(value.value20()));
        }
    }

    public void onADSBInfoUpdate(ArrayList<ADSBDataInfoBean> adsbDataInfoBean) {
        MapPresenter.MapUi mapUi = findUi();
        // Logs the UI reference, which is null when absent, on every ADS-B update before
        // forwarding the list.
        IxtetoLog.d("onADSBInfoUpdate, mapUi, " + mapUi);
        if (mapUi != null) {
            mapUi.onADSBInfoUpdate(adsbDataInfoBean);
        }
    }

    /**
     * Implemented inline by enableWaypointAddListener. Each callback refreshes the waypoint panel
     * after the map UI changes its point list.
     */
    public interface OnWaypointAddListener {
        void onWaypointAdd();

        void onWaypointInsert(int selectId);

        void onWaypointDelect(int selectId);
    }

    /**
     * Implemented inline by setMapClickListener, which forwards the event to the orbit UI.
     */
    public interface OnOrbitAddListener {
        void onOrbitAdd();
    }
}
