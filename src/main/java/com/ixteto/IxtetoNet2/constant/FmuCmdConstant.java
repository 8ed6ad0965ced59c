/*
 * Collects the string keys that name flight-controller parameters and commands. As interface
 * fields, they are implicitly public, static and final. Each is a compile-time constant, so Java
 * copies its value into every class that uses it. Changing a value therefore means rebuilding
 * those classes as well.
 */
package com.ixteto.IxtetoNet2.constant;

public interface FmuCmdConstant {

    String METHOD_FMU_PARAM_REQUEST_READ = "FMU_PARAM_REQUEST_READ";
    String METHOD_FMU_PARAM_SET = "FMU_PARAM_SET";

    /**
     * Both constants hold the same string, so a comparison against one also matches the other. The
     * two can't be told apart by value.
     */
    String FMU_METHOD = "COMMON_COMMAND";
    String BATTERY_METHOD = "COMMON_COMMAND";

    String AREA_ALLOW_FLY = "AREA_ALLOW_FLY";
    String TMP_DISARM_AIR = "TMP_DISARM_AIR";
    String IMU_MODULE_ID  = "IMU_MODULE_ID";
    String SENS_REGION_FLY = "SENS_REGION_FLY";
    String NFZ_NOFLY = "NFZ_NOFLY";


    /**
     * Here the constant name differs from the key it carries: the low warning maps to SM_THR_TWO
     * and the critical one to SM_THR_ONE. When matching keys received as strings, search the
     * values, not the names.
     */
    String LOW_BATTERY_WARNING = "SM_THR_TWO";
    String CRITICAL_BATTERY_WARNING = "SM_THR_ONE";
    String RISE_TO_RTHH = "RISE_TO_RTHH";

    /**
     * The mixed-case names from here on carry key strings unlike their names. For example,
     * MaxHeight carries SM_Max_Height and MaxRange carries SM_Max_Range.
     */
    String MaxHeight = "SM_Max_Height";
    String MaxRange = "SM_Max_Range";
    /**
     * The value adds a _NEW suffix that the constant name lacks.
     */
    String RC_YAW_SEN = "SM_YAW_SEN_NEW";
    String ANTIWIND = "ANTIWIND";
    String UOM_REGISTERED = "UOM_REGISTERED";
    String NEST_FLAG = "NEST_FLAG";

    //左右护杆
    String SM_PIT_ROLL_SEN = "SM_PIT_ROLL_SEN";

    //上下护杆
    String SM_THRUST_SEN = "SM_THRUST_SEN";

    String SM_PITCH_SEN = "SM_PITCH_SEN";

    String SM_ROLL_SEN = "SM_ROLL_SEN";

    String SM_BRAKE_SEN ="SM_BRAKE_SEN";

    String SM_Max_rp ="SM_Max_rp";

    String SM_YAW_SCH_SEN ="SM_YAW_SCH_SEN";

    String SM_ATT_SEN = "SM_ATT_SEN";

    String SIM_LON = "SIM_LON";
    String SIM_LAT = "SIM_LAT";

    //紧急回收经度，纬度
    String MAV_CMD_SET_MSN_EMERGENCY = "MAV_CMD_SET_MSN_EMERGENCY";

    /**
     * Each key in this block differs from its constant name. For instance, AscendSpeed carries
     * MAX_VZ_UP and DescendSpeed carries MAX_VZ_DOWN.
     */
    String HorizontalSpeed = "SM_Max_v_xy";
    String AscendSpeed = "MAX_VZ_UP";
    String DescendSpeed = "MAX_VZ_DOWN";
    String ReturnHeight = "SM_RTH_Height";
    String FreshManMode =  "SM_Beginner_Mode";
    String SDLogFrequency = "SM_SDLOG_SEN";
    String RECV_RTK_TYPE = "RECV_RTK_TYPE";
    String SM_RTK_USED = "SM_RTK_USED";
    String SM_RTK_CO_SYS = "SM_RTK_CO_SYS";

    String AttiModeSwitch = "TMP_EN_ATT_MODE";

    String GIMBAL_CMD = "GIMBAL_CMD";
    /**
     * The two setter values put SET before ANGLE (GIMBAL_SET_ANGLE), while the constant names put
     * it after.
     */
    String GIMBAL_ANGLE_SET = "GIMBAL_SET_ANGLE";
    String GIMBAL_ANGLE_SPEED_SET = "GIMBAL_SET_ANGLE_SPEED";

    String NAV_CMD_AIRCRAFT_RTK_ENABLE = "NAV_CMD_AIRCRAFT_RTK_ENABLE";

    String MAV_CMD_CHECK_NFZ_DIGEST = "MAV_CMD_CHECK_NFZ_DIGEST";
    String MAV_CMD_SET_NFZ_ENABLE = "MAV_CMD_SET_NFZ_ENABLE";
    String MAV_CMD_NLIGHT_CTRL = "MAV_CMD_NLIGHT_CTRL";
    String MAV_CMD_SLIGHT_CTRL = "MAV_CMD_SLIGHT_CTRL";
    String MAV_CMD_LANDING_GEAR = "MAV_CMD_LANDING_GEAR";
    String MAV_CMD_SET_RTK_AUTH_INFO = "MAV_CMD_SET_RTK_AUTH_INFO";
    String MAV_CMD_SLING_CTRL = "MAV_CMD_SLING_CTRL";
    String MAV_CMD_NAV_TAKEOFF = "MAV_CMD_NAV_TAKEOFF";

    String MAV_CMD_MISSION_START = "MAV_CMD_MISSION_START";
    String MAV_CMD_MISSION_STOP = "MAV_CMD_MISSION_STOP";
    String MAV_CMD_MISSION_CONTINUE = "MAV_CMD_MISSION_CONTINUE";
    String MAV_CMD_MISSION_PAUSE = "MAV_CMD_MISSION_PAUSE";
    String MAV_CMD_GET_RTK_AUTH_INFO = "MAV_CMD_GET_RTK_AUTH_INFO";
    String MAV_CMD_GET_BATTERY_HISTORY = "MAV_CMD_GET_BATTERY_HISTORY";
    String MAV_CMD_SET_BATTERY_DISCHARGE = "MAV_CMD_SET_BATTERY_DISCHARGE";

    String MAV_CMD_GET_MISSION_BPINFO = "MAV_CMD_GET_MISSION_BPINFO";
    String MAV_CMD_MISSION_DATA_CLEAN = "MAV_CMD_MISSION_DATA_CLEAN";
    String MAV_CMD_MISSION_DATA_COMPLETE = "MAV_CMD_MISSION_DATA_COMPLETE";
    String MAV_CMD_MISSION_DATA_REQUIRE = "MAV_CMD_MISSION_DATA_REQUIRE";
    String MAV_CMD_GET_CUR_MISSION_GUID = "MAV_CMD_GET_CUR_MISSION_GUID";

    String MAV_CMD_CONTROL_LED = "MAV_CMD_CONTROL_LED";

    String MAV_CMD_GET_LED = "MAV_CMD_GET_LED";
    String MAV_CMD_GET_BATTERY_ALL_INFO = "MAV_CMD_GET_BATTERY_ALL_INFO";

    String MAV_CMD_LOCK_MODE_ENABLE = "MAV_CMD_LOCK_MODE_ENABLE";
    String MAV_CMD_DO_SET_HOME = "MAV_CMD_DO_SET_HOME";

    String MAV_CMD_COMPONENT_ARM_DISARM = "MAV_CMD_COMPONENT_ARM_DISARM";
    String MAV_CMD_NAV_LAND = "MAV_CMD_NAV_LAND";
    String MAV_CMD_NAV_FORCE_TAKEOFF = "MAV_CMD_NAV_FORCE_TAKEOFF";
    String MAV_CMD_NAV_RETURN_TO_LAUNCH = "MAV_CMD_NAV_RETURN_TO_LAUNCH";
    String MAV_CMD_NAV_GET_TAKEOFF = "MAV_CMD_NAV_GET_TAKEOFF";

    String MAV_CMD_IMU_USER_CALIBRATION = "MAV_CMD_IMU_USER_CALIBRATION";
    String MAV_CMD_COMPASS_CALIBRATION = "MAV_CMD_COMPASS_CALIBRATION";

    /**
     * This is the only int among these constants. At -1000 it lies outside the -180 to 180 range
     * of a coordinate in degrees, so it cannot equal a real longitude or latitude given in
     * degrees.
     */
    int DEFAULT_LONG_LAT_VALUE  = -1000;

    String NAV_CMD_SET_MQTT_AUTH_INFO = "NAV_CMD_SET_MQTT_AUTH_INFO";
    String NAV_CMD_GET_MQTT_AUTH_INFO = "NAV_CMD_GET_MQTT_AUTH_INFO";

    String MAV_CMD_SPEAKER_CTRL = "MAV_CMD_SPEAKER_CTRL";
    String MAV_CMD_OPEN_USB = "MAV_CMD_OPEN_USB";

    String NAV_CMD_GET_NTRIP_AUTH_INFO = "NAV_CMD_GET_NTRIP_AUTH_INFO";
    String NAV_CMD_SET_NTRIP_AUTH_INFO = "NAV_CMD_SET_NTRIP_AUTH_INFO";

    String NAV_CMD_LET_NET_ENABLE = "NAV_CMD_LET_NET_ENABLE";
    /**
     * Unlike the command keys around it, this key has no MAV_ or NAV_ prefix.
     */
    String ACTIVATE_STA = "ACTIVATE_STA";

}
