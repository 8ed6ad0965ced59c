/*
 * Holds a waypoint route: the route-wide height (default 60), speed (default 5), heading mode,
 * camera action, camera interval and gimbal pitch, plus an ordered list of WaypointModel items.
 * toEntity carries only the route-wide settings, because the waypoints are stored as rows of their
 * own. clone copies the waypoint list element by element, so edits to a copy leave the original
 * alone. equals and hashCode cover the settings and the waypoints but not the id.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.WaypointMissionEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A waypoint route: its waypoints and the route-wide height, speed, heading and camera settings.
 */
public class WaypointMissionModel implements Model<WaypointMissionEntity>, Cloneable {

    /**
     * Left out of equals and hashCode, so a saved route and an unsaved copy with the same settings
     * and waypoints compare equal.
     */
    private Long id;

    private float waylineHeight = 60;

    private float waylineSpeed = 5;

    private DroneHeadingControl droneHeadingControl = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;

    private CameraActionType cameraActionType = CameraActionType.NONE;

    private int cameraInterval;

    private float gimbalPitch;

    /**
     * Starts empty, but the setter stores whatever reference it is given, including null.
     * getWaypointSize and clone both treat a null list as empty.
     */
    private List<WaypointModel> waypointList = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getWaylineHeight() {
        return waylineHeight;
    }

    public void setWaylineHeight(float waylineHeight) {
        this.waylineHeight = waylineHeight;
    }

    public float getWaylineSpeed() {
        return waylineSpeed;
    }

    public void setWaylineSpeed(float waylineSpeed) {
        this.waylineSpeed = waylineSpeed;
    }

    public DroneHeadingControl getDroneHeadingControl() {
        return droneHeadingControl;
    }

    public void setDroneHeadingControl(DroneHeadingControl droneHeadingControl) {
        this.droneHeadingControl = droneHeadingControl;
    }

    public CameraActionType getCameraActionType() {
        return cameraActionType;
    }

    public void setCameraActionType(CameraActionType cameraActionType) {
        this.cameraActionType = cameraActionType;
    }

    public int getCameraInterval() {
        return cameraInterval;
    }

    public void setCameraInterval(int cameraInterval) {
        this.cameraInterval = cameraInterval;
    }

    public float getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(float gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public List<WaypointModel> getWaypointList() {
        return waypointList;
    }

    public void setWaypointList(List<WaypointModel> waypointList) {
        this.waypointList = waypointList;
    }

    public int getWaypointSize() {
        // Returns 0 both for a null list and for an empty one.
        return waypointList == null ? 0 : waypointList.size();
    }

    /** The waypoints are stored as rows of their own. */
    @Override
    public WaypointMissionEntity toEntity() {
        // The argument order must match the WaypointMissionEntity constructor's parameters; the
        // waypoint list is not passed.
        return new WaypointMissionEntity(id, waylineHeight, waylineSpeed, droneHeadingControl, cameraActionType,
                cameraInterval, gimbalPitch);
    }

    @Override
    public WaypointMissionModel clone() throws CloneNotSupportedException {
        WaypointMissionModel model = (WaypointMissionModel) super.clone();
        // Each waypoint is cloned into a new list, so the copy's list is independent of the
        // original. A null list becomes an empty one in the copy.
        List<WaypointModel> list = new ArrayList<>();
        if (waypointList != null) {
            for (WaypointModel waypoint : waypointList) {
                list.add(waypoint.clone());
            }
        }
        model.waypointList = list;
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WaypointMissionModel)) {
            return false;
        }
        WaypointMissionModel that = (WaypointMissionModel) o;
        // Waypoints are compared in order through List.equals, so reordering the waypoints makes
        // two routes unequal.
        return Float.compare(that.waylineHeight, waylineHeight) == 0
                && Float.compare(that.waylineSpeed, waylineSpeed) == 0
                && cameraInterval == that.cameraInterval
                && Float.compare(that.gimbalPitch, gimbalPitch) == 0
                && droneHeadingControl == that.droneHeadingControl
                && cameraActionType == that.cameraActionType
                && Objects.equals(waypointList, that.waypointList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(waylineHeight, waylineSpeed, droneHeadingControl, cameraActionType, cameraInterval,
                gimbalPitch, waypointList);
    }
}
