package com.ixteto.modelb.view.newMission.map.bean;

import com.amap.api.maps.model.Circle;
import com.ixteto.modelb.view.newMission.map.enums.Direction;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionActionType;

/**
 * What an AMap waypoint marker carries: its marker type, its waypoint action with the circle drawn
 * for a CIRCLE action, and the circling direction. New tags fly over and circle clockwise.
 */
public class AMapMarkerTag {

    private MarkerType markerType;

    private MissionActionType actionType = MissionActionType.FLY_OVER;

    private Circle circle;

    private Direction direction = Direction.CW;

    public MarkerType getMarkerType() {
        return markerType;
    }

    public void setMarkerType(MarkerType markerType) {
        this.markerType = markerType;
    }

    public MissionActionType getActionType() {
        return actionType;
    }

    public void setActionType(MissionActionType actionType) {
        this.actionType = actionType;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}
