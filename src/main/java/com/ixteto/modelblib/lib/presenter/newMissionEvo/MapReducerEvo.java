/*
 * Passes map commands from the mission presenter to the first MapUi found in a shared set of UIs;
 * each method looks that UI up again and does nothing when none is present. Position updates are
 * filtered first: drone and home coordinates of (0, 0) or (-1000, -1000) are dropped,
 * remote-controller locations are converted when the map type is AMAP, and negative yaw is moved
 * into the positive range. The last accepted drone and home locations are kept in fields, and
 * MapStateEvo only receives the map type.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import android.location.Location;

import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MapStateEvo;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.MapTypeUtils;

import java.util.Set;

public class MapReducerEvo {

    private ApplicationState applicationState;
    private final MapStateEvo mapState;
    /**
     * The constructor keeps the caller's set itself, so UIs added or removed later are seen by the
     * next lookup.
     */
    private Set<MissionPresenterEvo.BaseUi> uis;
    /**
     * When true, every accepted drone location also recenters the map on the drone after the
     * marker moves.
     */
    private boolean enableLittleMapDroneCenter;
    /**
     * Passed to the UI with every yaw update.
     */
    private boolean isCompassEnable;
    // 飞机位置
    private IxtetoGPSLatLng droneLocation;
    /**
     * Last accepted home point; set before the UI is updated, so it holds even when no MapUi is
     * registered.
     */
    private IxtetoGPSLatLng homeLocation;
    private IxtetoGPSLatLng phoneLocation;

    public MapReducerEvo(MapStateEvo mapState, Set<MissionPresenterEvo.BaseUi> uis, ApplicationState applicationState) {
        this.mapState = mapState;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    public void showInFullScreen() {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.showInFullScreen();
        }
    }

    public void searchInMap(String keyWords, boolean absolute) {
        findMapUi();
    }

    public void changeMapMode(int mapMode) {
        MissionPresenterEvo.MapUi missionMap = findMapUi();
        if (missionMap != null) {
            missionMap.changeMapMode(mapMode);
        }
    }

    public void enableRectifyLocation(boolean enabled) {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.enableRectifyLocation(enabled);
        }
    }

    public void showWaypointLines(boolean load) {
        findMapUi();
    }

    public void clearWaypointLines() {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.clearWaypointLines();
        }
    }

    public void initMapToPhoneLocation() {
        MissionPresenterEvo.MapUi mapUi2d = findMapUi();
        if (mapUi2d != null) {
            mapUi2d.initMapToPhoneLocation();
        }
    }

    /**
     * Returns the first MapUi in the set's iteration order, or null if there is none; if several
     * are present, which one wins depends on the set implementation.
     */
    private MissionPresenterEvo.MapUi findMapUi() {
        for (MissionPresenterEvo.BaseUi ui : uis) {
            if (ui instanceof MissionPresenterEvo.MapUi) {
                return (MissionPresenterEvo.MapUi) ui;
            }
        }
        return null;
    }

    /**
     * A null location is ignored. Otherwise only latitude and longitude are copied into a new
     * IxtetoLatLng.
     */
    public void initMapToNetLocation(IxtetoLatLng netLocation) {
        if (netLocation != null) {
            IxtetoLatLng location = new IxtetoLatLng(netLocation.getLatitude(), netLocation.getLongitude());
            MissionPresenterEvo.MapUi mapUi2d = findMapUi();
            if (mapUi2d != null) {
                mapUi2d.initMapToNetLocation(location);
            }
        }
    }

    /**
     * A null location is passed on as null to the UI; otherwise only latitude and longitude are
     * used.
     */
    public void setRemoteLocation(Location remoteLocation) {
        if (remoteLocation != null) {
            IxtetoLatLng latLng = new IxtetoLatLng(remoteLocation.getLatitude(), remoteLocation.getLongitude());
            // For the AMAP map type the point goes through MapRectifyUtil.wgs2gcj before display;
            // every other map type gets the coordinates as read from Location.
            if (MapTypeUtils.getMapType() == MapType.AMAP) {
                latLng = MapRectifyUtil.wgs2gcj(latLng);
            }
            MissionPresenterEvo.MapUi mapUi2d = findMapUi();
            if (mapUi2d != null) {
                mapUi2d.setRemoteLocation(latLng);
            }
        } else {
            MissionPresenterEvo.MapUi mapUi2d = findMapUi();
            if (mapUi2d != null) {
                mapUi2d.setRemoteLocation(null);
            }
        }
    }

    public void updateAirPoint(ItemType type, int index) {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.updateAirPoint(type, index);
        }
    }

    public void updateSelectedMaker(MarkerType markerType, int index) {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.markerSelected(markerType, index);
        }
    }

    public void onDeleteButtonClick() {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.onDeleteButtonClick();
        }
    }

    public void mapScreenshot(String path, boolean isTrans) {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.mapScreenshot(path, isTrans);
        }
    }

    public void loadTaskSuccess(TaskModel taskModel) {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.loadTaskSuccess(taskModel);
        }
    }

    public void pointLatLngChanged(double lat, double lng, int index, MarkerType markerType) {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.pointLatLngChanged(lat, lng, index, markerType);
        }
    }

    /**
     * Only the map state changes here; no UI method is called.
     */
    public void setMapType(MapType mapType) {
        mapState.setMapType(mapType);
    }

    public void executeMissionSuccess() {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.executeMissionSuccess();
        }
    }

    /**
     * The parameter named droneLocation is the home position here. A point is dropped only when
     * both coordinates equal -1000, or both equal 0, so (0, 5) still passes and updates the home
     * marker.
     */
    public void updateHomeLocation(IxtetoCoordinate3D droneLocation) {
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (droneLocation.getLatitude() == -1000 && droneLocation.getLongitude() == -1000) {
            return;
        }
        if (droneLocation.getLatitude() == 0 && droneLocation.getLongitude() == 0) {
            return;
        }
        this.homeLocation = IxtetoGPSLatLng.createFromDrone(droneLocation);
        if (ui != null) {
            ui.updateHomeMarker(homeLocation);
        }
    }

    /**
     * Uses the same two filters as updateHomeLocation; an accepted point is stored, the drone
     * marker is moved, and then the map is recentered when enableLittleMapDroneCenter is set.
     */
    public void updateDroneLocation(IxtetoCoordinate3D droneLocation) {
        if (droneLocation.getLatitude() == -1000 && droneLocation.getLongitude() == -1000) {
            return;
        }
        if (droneLocation.getLatitude() == 0 && droneLocation.getLongitude() == 0) {
            return;
        }
        this.droneLocation = IxtetoGPSLatLng.createFromDrone(droneLocation);
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.updateDroneMarker(this.droneLocation);
        }
        if (ui != null && enableLittleMapDroneCenter) {
            ui.changeLocationToDrone();
        }
    }

    /**
     * A negative yaw has 360 added, so -90 becomes 270 and 10 stays 10; values below -360 stay
     * negative, for example -400 becomes -40.
     */
    public void updateDroneYaw(double yaw) {
        if (yaw < 0) {
            yaw = 360 + yaw;
        }
        MissionPresenterEvo.MapUi ui = findMapUi();
        if (ui != null) {
            ui.updateDroneYaw(yaw, isCompassEnable);
        }
    }
}
