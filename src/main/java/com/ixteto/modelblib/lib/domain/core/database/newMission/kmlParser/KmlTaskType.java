package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParser;

/**
 * kml task type enum
 * <p>
 */
public enum KmlTaskType {
    /**
     * kml waypoint type
     */
    KML_TASK_TYPE_POINT(0),
    /**
     * kml line type
     */
    KML_TASK_TYPE_LINE(1),
    /**
     * kml polygon type
     */
    KML_TASK_TYPE_POLYGON(2),
    /**
     * kml polygon oblique type
     */
    KML_TASK_TYPE_oblique(3),
    /**
     * not kml task
     */
    UNKNOWN(-1);

    /**
     * Numeric code of the type. UNKNOWN uses -1.
     */
    private int value;

    KmlTaskType(int value) {
        this.value = value;
    }


    /**
     * get value
     */
    public int getValue() {
        return value;
    }

    /**
     * Maps 0, 1 and 2 back to their types. Every other value, including 3 for the oblique type,
     * gives UNKNOWN.
     */
    private KmlTaskType find(int value) {
        switch (value) {
            case 0:
                return KML_TASK_TYPE_POINT;
            case 1:
                return KML_TASK_TYPE_LINE;

            case 2:
                return KML_TASK_TYPE_POLYGON;

            default:
                break;
        }
        return UNKNOWN;
    }
}
