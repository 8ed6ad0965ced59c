/*
 * Defines the mission kinds and two ways to decode them. find decodes the type code itself, and
 * fromMissionStatus decodes a separate mapping-status code. UNKNOWN is declared between the codes
 * 5 and 6, so ordinal() does not equal getValue() for later constants, and getValue() is the
 * number to send or store.
 */
package com.ixteto.sdk.mission.wp.enums;

/**
 * @Description 任务类型
 */
public enum MissionType {
    /**
     *自定义航线
     */
    MISSION_TYPE_WAYPOINT(0x00),
    /**
     * 伞列航线
     */
    MISSION_TYPE_MAPPING_RECTANGLE(0x01),
    /**
     * 日拍
     */
    MISSION_TYPE_MAPPING_POLYGON(0x02),
    /**
     * 倾斜
     */
    MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY(0x03),
    /**
     * 飞拍录制
     */
    MISSION_TYPE_MAPPING_TASK_RECORD(0x04),
    /**
     * 远距离单向航线
     */
    MISSION_TYPE_WAYPOINT_KML(0x05),
    /**
     * 未知
     */
    UNKNOWN(-1),
    /**
     *  返航周转点
     */
    MISSTION_TYPE_HOME_POINT(0x06),
    /**
     *  任务导入周转点
     */
    MISSTION_TYPE_EDIT_HOME_POINT(0x07),
    /**
     * 航线模式
     */
    MISSION_TYPE_ANGLED_FLIGHT(0x08);

    private int value;

    MissionType(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each code from 0 to 8 maps to its own constant, and anything else, such as 9 or -1, returns
     * UNKNOWN.
     */
    public static MissionType find(int value) {
        switch (value) {
            case 0:
                return MISSION_TYPE_WAYPOINT;
            case 1:
                return MISSION_TYPE_MAPPING_RECTANGLE;
            case 2:
                return MISSION_TYPE_MAPPING_POLYGON;
            case 3:
                return MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
            case 4:
                return MISSION_TYPE_MAPPING_TASK_RECORD;
            case 5:
                return MISSION_TYPE_WAYPOINT_KML;
            case 6:
                return MISSTION_TYPE_HOME_POINT;
            case 7:
                return MISSTION_TYPE_EDIT_HOME_POINT;
            case 8:
                return MISSION_TYPE_ANGLED_FLIGHT;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Status codes come in pairs: 3 and 4 mean rectangle, 5 and 6 polygon, 7 and 8 oblique. Every
     * other value, including 0 and negatives, yields MISSION_TYPE_WAYPOINT, so this method never
     * returns UNKNOWN.
     */
    public static MissionType fromMissionStatus(int mappingStatus) {
        switch (mappingStatus) {
            case 3:
            case 4:
                return MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
            case 5:
            case 6:
                return MissionType.MISSION_TYPE_MAPPING_POLYGON;
            case 7:
            case 8:
                return MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
            default:
                return MissionType.MISSION_TYPE_WAYPOINT;
        }
    }
}
