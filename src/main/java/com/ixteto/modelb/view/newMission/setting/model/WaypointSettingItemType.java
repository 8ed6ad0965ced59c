package com.ixteto.modelb.view.newMission.setting.model;

/**
 * The kinds of item in the waypoint settings list; the value is the adapter's view type.
 */
public enum WaypointSettingItemType {
    WAYPOINT_ITEM_TYPE_POINT_ACTION(0),
    WAYPOINT_ITEM_TYPE_HEIGHT_SPEED(1),
    WAYPOINT_ITEM_TYPE_CAMERA_ACTION(2),
    WAYPOINT_ITEM_TYPE_ADD_CAMERA(3),
    WAYPOINT_ITEM_TYPE_COORDINATE(4);

    private final int value;

    WaypointSettingItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static WaypointSettingItemType find(int value) {
        for (WaypointSettingItemType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
