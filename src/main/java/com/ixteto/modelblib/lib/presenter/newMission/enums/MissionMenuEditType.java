/*
 * Lists the map-editing menu modes, each tied to a fixed integer code from 0 to 14, plus UNKNOWN
 * at -1; find turns a code back into a constant.
 */
package com.ixteto.modelblib.lib.presenter.newMission.enums;

public enum MissionMenuEditType {
    NOT_EDITABLE(0),
    WAYPOINT(1),//move waypoint
    WAYPOINT_EDIT(2),
    ROUTE_EDIT(3),
    POI(4),//move poi
    POI_EXECUTING_TASK(5),
    POI_EDIT(6),
    FORCE_LANDING(7),
    FORCE_LANDING_EDIT(8),
    EXECUTING_TASK(9),

    WAYPOINT_TO_QUICK_TASK(10),
    QUICK_TASK_TO_WAYPOINT(11),
    MAPPING(12),//move polygon
    MAPPING_EDIT(13),
    ADD_HOME(14),

    UNKNOWN(-1);

    /**
     * The code each constant was built with; getValue returns it unchanged.
     */
    private int value;

    MissionMenuEditType(int value) {
        this.value = value;
    }

    /**
     * An instance method whose result ignores the receiver, so any constant can call it. The
     * switch repeats the constructor codes, so a new constant needs a case here as well. For
     * example, find(13) gives MAPPING_EDIT, while find(15) or find(-1) falls through to UNKNOWN.
     */
    public MissionMenuEditType find(int value) {
        switch (value) {
            case 0:
                return NOT_EDITABLE;
            case 1:
                return WAYPOINT;
            case 2:
                return WAYPOINT_EDIT;
            case 3:
                return ROUTE_EDIT;
            case 4:
                return POI;
            case 5:
                return POI_EXECUTING_TASK;
            case 6:
                return POI_EDIT;
            case 7:
                return FORCE_LANDING;
            case 8:
                return FORCE_LANDING_EDIT;
            case 9:
                return EXECUTING_TASK;
            case 10:
                return WAYPOINT_TO_QUICK_TASK;
            case 11:
                return QUICK_TASK_TO_WAYPOINT;
            case 12:
                return MAPPING;
            case 13:
                return MAPPING_EDIT;
            case 14:
                return ADD_HOME;
            default:
                break;
        }
        return UNKNOWN;
    }

    public int getValue() {
        return this.value;
    }
}
