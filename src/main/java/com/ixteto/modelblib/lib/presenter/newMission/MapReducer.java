/*
 * Relays map commands and telemetry from the mission presenter to the UI objects in the shared uis
 * set. Each call scans the set for the first MapUi and does nothing when none is registered. Drone
 * and home coordinates are first checked for sentinel values, and the home and base-map drone
 * positions are kept in objects that are changed in place. Accepted drone positions also go to a
 * MapBaseUI when one is present. The set is kept by reference, not copied, so UIs that the owner
 * adds or removes later are seen by later calls.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import android.location.Location;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MapStateEvo;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.MapTypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MapReducer {
    /**
     * Last accepted drone fix. A new object is built for each update, and the field stays null
     * until the first valid drone position arrives.
     */
    private IxtetoGPSLatLng droneLocation;
    /**
     * Created once in the constructor and then changed in place. updateHomeMarker therefore
     * receives the same instance every time, with new values.
     */
    private IxtetoLatLng homeLocation;
    /**
     * Drone position sent to the MapBaseUI. It is changed in place and written only while such a
     * UI exists, so otherwise it keeps the last values it was given.
     */
    private IxtetoLatLng droneLoc;
    private IxtetoGPSLatLng phoneLocation;
    /**
     * The same set the caller passed in. Its iteration order decides which UI a lookup returns
     * when several match.
     */
    private Set<MissionPresenter.BaseUi> uis;
    private final MapStateEvo mapState;
    /**
     * Sent along with every yaw update.
     */
    private boolean isCompassEnable;
    /**
     * While true, every accepted drone position also recentres the map through
     * changeLocationToDrone.
     */
    private boolean enableLittleMapDroneCenter;
    private ApplicationState applicationState;

    /**
     * homeLocation and droneLoc are allocated here because the update methods only set their
     * fields. droneLocation starts as null.
     */
    public MapReducer(MapStateEvo mapState, Set<MissionPresenter.BaseUi> uis, ApplicationState applicationState) {
        homeLocation = new IxtetoLatLng();
        droneLoc = new IxtetoLatLng();
        this.mapState = mapState;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    /**
     * Like most methods below, this looks up the MapUi on every call instead of caching it, so
     * changes to the set take effect at once. With no MapUi the call does nothing.
     */
    public void showInFullScreen() {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.showInFullScreen();
        }
    }

    public void searchInMap(String address, boolean clearAll) {
        findMapUi();
    }

    public void changeMapMode(int value) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.changeMapMode(value);
        }
    }

    public void enableRectifyLocation(boolean value) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.enableRectifyLocation(value);
        }
    }

    public void showWaypointLines(boolean value) {
        findMapUi();
    }


    public void clearWaypointLines() {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.clearWaypointLines();
        }
    }

    public void initMapToPhoneLocation() {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.initMapToPhoneLocation();
        }

    }


    /**
     * Returns the first MapUi in the set's iteration order, or null if the set holds none. Most
     * public methods depend on this lookup.
     */
    private MissionPresenter.MapUi findMapUi() {
        for (MissionPresenter.BaseUi ui : uis) {
            if (ui instanceof MissionPresenter.MapUi) {
                return (MissionPresenter.MapUi) ui;
            }
        }
        return null;
    }

    /**
     * Does the same scan for MapBaseUI. A UI that implements both interfaces is returned by both
     * lookups, so it receives each drone position through both update paths.
     */
    private MissionPresenter.MapBaseUI findBaseMapUi() {
        for (MissionPresenter.BaseUi ui : uis) {
            if (ui instanceof MissionPresenter.MapBaseUI) {
                return (MissionPresenter.MapBaseUI) ui;
            }
        }
        return null;
    }

    /**
     * Copies only latitude and longitude into a new object, so the UI never holds the caller's
     * instance. A null argument is ignored; setRemoteLocation instead forwards null.
     */
    public void initMapToNetLocation(IxtetoLatLng agps2GcjLatLng) {
        if (agps2GcjLatLng != null) {
            IxtetoLatLng latLng = new IxtetoLatLng(agps2GcjLatLng.getLatitude(), agps2GcjLatLng.getLongitude());
            MissionPresenter.MapUi mapUi = findMapUi();
            if (mapUi != null) {
                mapUi.initMapToNetLocation(latLng);
            }
        }
    }

    /**
     * Builds a lat/lng from the Android Location. Under the AMAP map type it is converted with
     * MapRectifyUtil.wgs2gcj; other map types pass it on unchanged.
     */
    public void setRemoteLocation(Location remoteLocation) {
        if (remoteLocation != null) {
            IxtetoLatLng latLng = new IxtetoLatLng(remoteLocation.getLatitude(), remoteLocation.getLongitude());
            // The map type is read from MapTypeUtils on each call; the value stored in mapState by
            // setMapType is not used here.
            if (MapTypeUtils.getMapType() == MapType.AMAP) {
                latLng = MapRectifyUtil.wgs2gcj(latLng);
            }
            MissionPresenter.MapUi mapUi = findMapUi();
            if (mapUi != null) {
                mapUi.setRemoteLocation(latLng);
            }
        } else {
            MissionPresenter.MapUi mapUi = findMapUi();
            if (mapUi != null) {
                mapUi.setRemoteLocation(null);
            }
        }
    }

    public void updateMarker(IxtetoLatLng latLng) {
    }

    public void updateAirPoint(ItemType airType, int missionId) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.updateAirPoint(airType, missionId);
        }
    }

    public void updateSelectedMaker(MarkerType markerType, int missionId) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.markerSelected(markerType, missionId);
        }
    }

    public void unselectMarker(MarkerType markerType, int missionId) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.unselectMarker(markerType, missionId);
        }
    }

    public void onDeleteButtonClick(){
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.onDeleteButtonClick();
        }
    }

    public void mapScreenshot(String path, boolean showAll){
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.mapScreenshot(path, showAll);
        }
    }

    /**
     * Passes the loaded task straight to the map UI without changing it.
     */
    public void loadTaskSuccess(TaskModel task){
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.loadTaskSuccess(task);
        }
    }

    /**
     * The coordinates go to the UI as given, with no sentinel check and no conversion.
     */
    public void pointLatLngChanged(double latitude, double longitude, int missionId, MarkerType droneType) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.pointLatLngChanged(latitude, longitude, missionId, droneType);
        }
    }

    /**
     * This only records the type in MapStateEvo; no UI is notified.
     */
    public void setMapType(MapType mapType){
        mapState.setMapType(mapType);
    }

    public void executeMissionSuccess() {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.executeMissionSuccess();
        }
    }

    /**
     * The argument must not be null, because its latitude is read without a check.
     */
    public void updateHomeLocation(IxtetoCoordinate3D ixtetoCoordinate3D) {
        MissionPresenter.MapUi mapUi = findMapUi();
        // skip invalid (-1000) and unset (0) coordinates
        if(ixtetoCoordinate3D.getLatitude() == -1000 && ixtetoCoordinate3D.getLongitude() == -1000){
            return;
        }
        // A coordinate is dropped only when both values match the same sentinel. The comparisons
        // are exact, so (0, 8.4) or (-1000, 5) is still accepted.
        if(ixtetoCoordinate3D.getLatitude() == 0 && ixtetoCoordinate3D.getLongitude() == 0){
            return;
        }
        // Only latitude and longitude are copied; homeLocation's altitude is never set here. The
        // stored values change even when no MapUi exists.
        homeLocation.setLatitude(ixtetoCoordinate3D.getLatitude());
        homeLocation.setLongitude(ixtetoCoordinate3D.getLongitude());
        if (mapUi != null) {
            mapUi.updateHomeMarker(homeLocation);
        }
    }

    /**
     * Requires a non-null argument and applies the same sentinel filter as updateHomeLocation. An
     * accepted fix then goes to the MapUi marker, an optional recentre and the MapBaseUI.
     */
    public void updateDroneLocation(IxtetoCoordinate3D ixtetoCoordinate3D) {
        // skip invalid (-1000) and unset (0) coordinates
        if(ixtetoCoordinate3D.getLatitude() == -1000 && ixtetoCoordinate3D.getLongitude() == -1000){
            return;
        }
        if(ixtetoCoordinate3D.getLatitude() == 0 && ixtetoCoordinate3D.getLongitude() == 0){
            return;
        }
        // Replacing the object rather than changing it leaves any instance already handed to the
        // UI as it was.
        droneLocation = IxtetoGPSLatLng.createFromDrone(ixtetoCoordinate3D);
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.updateDroneMarker(droneLocation);
        }
        // Runs after the marker update, on every accepted fix, for as long as the flag is true.
        if(mapUi != null && enableLittleMapDroneCenter){
            mapUi.changeLocationToDrone();
        }
        MissionPresenter.MapBaseUI mapBaseUI = findBaseMapUi();
        if(mapBaseUI != null){
            droneLoc.setLatitude(ixtetoCoordinate3D.getLatitude());
            droneLoc.setLongitude(ixtetoCoordinate3D.getLongitude());
            // The altitude is narrowed from double to float, so the MapBaseUI receives reduced
            // precision.
            droneLoc.setAltitude((float) ixtetoCoordinate3D.getAltitude());
            mapBaseUI.updateDroneMarker(droneLoc);
        }
    }

    public void updateDroneYaw(double yaw) {
        // map negative yaw into 0..360
        if(yaw < 0){
            // Adding 360 once maps inputs from -360 up to 0 into the range 0 to 360. For example,
            // -90 becomes 270 and -360 becomes 0. Values that are already positive pass through
            // unchanged.
            yaw += 360;
        }
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.updateDroneYaw(yaw, isCompassEnable);
        }

    }

    public void updateWaypointHeight(int index, float height) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.updateWaypointHeight(index, height);
        }
    }

    public void updateWaypointHeading(int index, float height) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.updateWaypointHeading(index, height);
        }
    }

    public void updatePrevWaypointHeading(int index) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.updatePrevWaypointHeading(index);
        }
    }

    public void swapHeadTailPoint() {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.swapHeadTailPoint();
        }
    }

    /**
     * Only forwards the request; this class holds no mission state of its own to reset.
     */
    public void resetMission() {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.resetMission();
        }
    }

    public void setMissionEditType(MissionMenuEditType missionMenuEditType) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.setMissionEditType(missionMenuEditType);
        }
    }

    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.onMissionInfoUpdate(info);
        }
    }

    /**
     * The coordinates go to the UI as given, with no sentinel filtering and no map-type
     * conversion, unlike the location methods above.
     */
    public void addManualWaypoint(double latitude, double longitude, double altitude, boolean isFirstWaypoint) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.addManualWaypoint(latitude, longitude, altitude, isFirstWaypoint);
        }
    }

    /**
     * The list is passed by reference, so later changes the caller makes to it are visible to the
     * UI.
     */
    public void onADSBInfoUpdate(ArrayList<ADSBDataInfoBean> adsbDataInfoBeans) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.onADSBInfoUpdate(adsbDataInfoBeans);
        }
    }

    public void updateAngledFlightPoint(int index, IxtetoLatLng ixtetoLatLng) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.updateAngledFlightMarker(index, ixtetoLatLng);
        }
    }

    public void selectAngledFlightMarker(int index) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.selectAngledFlightMarker(index);
        }
    }

    /**
     * The rectangle's corner list is passed on as given; its size and order are not checked here.
     */
    public void addAngledFlightRect(List<IxtetoLatLng> latLngList) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.addAngledFlightRect(latLngList);
        }
    }

    /**
     * Markers here are named by mission id, while the angled-flight update and select methods
     * above name them by index.
     */
    public void deleteAngledFlightMarker(int missionId) {
        MissionPresenter.MapUi mapUi = findMapUi();
        if (mapUi != null) {
            mapUi.deleteAngledFlightMarker(missionId);
        }
    }
}
