/*
 * Integer IDs for warning messages. The constants use each value from 1 to 82 exactly once and
 * never 0, so an ID names exactly one message. Declaration order does not follow value order.
 */
package com.ixteto.modelblib.lib.domain.model.warn.data;

public class WarnBeanMsgID {

    public static final int WARN_DEVICE_DISCONNECTED = 2;
    public static final int WARN_SAFE_TO_FLY = 1;
    public static final int WARN_WARMING_UP = 5;

    public static final int WARN_BATTERY_UNKNOWN = 4;
    public static final int WARN_RC_LOST = 3;

    public static final int WARN_COMPASS_ABNORMAL = 6;
    public static final int WARN_COMPASS_CALIBRATING = 7;
    public static final int WARN_COMPASS_INTERFERENCE = 8;
    public static final int WARN_BATTERY_OVERHEATED = 9;

    public static final int WARN_BATTERY_LOW_TEMPERATURE = 10;
    public static final int WARN_BATTERY_CRITICAL = 11;
    public static final int WARN_BATTERY_LOW = 12;

    public static final int WARN_RC_BATTERY_LOW = 13;
    public static final int WARN_RC_DSP_SIGNAL_WEAK = 14;
    public static final int WARN_GIMBAL_ABNORMAL = 15;
    public static final int WARN_SELF_CHECKING = 16;
    public static final int WARN_FLY_STATE_ATTI = 17;
    public static final int WARN_GIMBAL_CALIBRATION_FAIL = 18;
    public static final int WARN_GIMBAL_VISUAL_WARN = 19;
    public static final int WARN_HOME_POINT_LOCATION_NOT_GOOD = 20;


    /**
     * Airport zone IDs are spread over 21 to 24, 40, 58, 59 and 61 to 63 rather than one range, so
     * group them by name, not by number.
     */
    public static final int WARN_AIRPORT_AROUND = 21;
    public static final int WARN_AIRPORT_HEIGHT_RESTRICT_AREA = 22;
    public static final int WARN_AIRPORT_HEIGHT_RESTRICT_MAXHEIGHT = 23;
    public static final int WARN_AIRPORT_NO_FLYING = 24;
    public static final int WARN_BATTERY_WIDE_VOLTAGE_DIFFERENCE = 25;
    public static final int WARN_BATTERY_TOO_LOW_TEMPERATURE = 26;//电池过低，电池保存过程中
    public static final int WARN_VISUAL_FONT_MODEL_EXCEPTION = 27;
    public static final int WARN_VISUAL_BELOW_MODEL_EXCEPTION = 28;
    public static final int WARN_VISUAL_FONT_AND_BELOW_MODEL_EXCEPTION = 29;
    public static final int WARN_HOME_POINT_LOCATION_NOT_GOOD_WHEN_TAKEOFF = 30;

    public static final int WARN_ATTITUDE_INITIALIZATION = 31;
    /**
     * The other compass calibration steps run 32 to 39: start horizontal, horizontal calculate,
     * start vertical, vertical calculate, success, failed, no GPS and timeout. This lateral step
     * sits apart at 53, so a check over 32 to 39 does not include it.
     */
    public static final int WARN_COMPASS_LATERAL_CALCULATE = 53;
    public static final int WARN_COMPASS_HORIZONTAL_CALCULATE = 33;
    public static final int WARN_COMPASS_START_HORIZONTAL = 32;
    public static final int WARN_COMPASS_VERTICAL_CALCULATE = 35;
    public static final int WARN_COMPASS_START_VERTICAL = 34;
    public static final int WARN_COMPASS_SUCCESS = 36;
    public static final int WARN_COMPASS_FAILED = 37;
    public static final int WARN_COMPASS_NO_GPS = 38;
    public static final int WARN_COMPASS_TIMEOUT = 39;
    public static final int WARN_AIRPORT_NO_FLY_ZONES_CAUTIOUS = 40;

    public static final int WARN_BATTERY_HIGH_TEMPERATURE = 41;
    public static final int WARN_PHONE_DISCONNECTED = 42;

    /**
     * These are distinct from WARN_VISUAL_FONT_MODEL_EXCEPTION at 27 and
     * WARN_VISUAL_BELOW_MODEL_EXCEPTION at 28. The two pairs carry different IDs even though their
     * names cover the same directions.
     */
    public static final int WARN_FONT_VISUAL_MODEL_EXCEPTION = 43;
    public static final int WARN_BELOW_VISUAL_MODEL_EXCEPTION = 44;

    /**
     * Together with 43 and 44 these fill 43 to 48, one ID per direction.
     */
    public static final int WARN_NEAR_VISUAL_MODEL_EXCEPTION = 45;
    public static final int WARN_RIGHT_VISUAL_MODEL_EXCEPTION = 46;
    public static final int WARN_LEFT_VISUAL_MODEL_EXCEPTION = 47;
    public static final int WARN_TOP_VISUAL_MODEL_EXCEPTION = 48;

    public static final int WARN_GIMBAL_HARDWARE_FAIL = 49;
    public static final int WARN_GIMBAL_PROTECT = 50;
    public static final int WARN_GIMBAL_MOTOR_SHUTDOWN = 51;//云台电机关闭（横滚角大于60，倾角大于110，且止转保护关闭时）
    public static final int WARN_RTK_NOT_READY = 52;

    public static final int WARN_GIMBAL_NEED_CALIBRATION = 55;//云台超过5度，无人机云台均向上仰拍时给出提示。
    public static final int WARN_PILOT_ID_NOT_SET = 56;//请重新登录以检查UAS ID

    public static final int WARN_REMOTE_ID_INVALID = 60;
    public static final int WARN_REMOTE_ID_MISSION_MSG = 57;
    public static final int WARN_AIRPORT_WARNING_AREA = 58;
    public static final int WARN_AIRPORT_STRENGTHEN_WARNING_AREA = 59;
    public static final int WARN_AIRPORT_CLOSE_TO_NO_FLY_ZONES = 63;
    public static final int WARN_GNSS_SIGNAL_WEAK = 64;

    public static final int WARN_OUT_OF_FLY_ZONE = 65;
    public static final int WARN_OUT_OF_FLY_ZONE_RETURN = 66;
    public static final int WARN_FLY_ZONE_NEARBY = 67;
    public static final int WARN_UOM_NOT_ENABLE = 68;

    /**
     * 61, 62 and 54 are declared here out of order, filling the gaps left in the blocks above.
     */
    public static final int WARN_AIRPORT_NEAR_NO_FLY_AREA = 62;
    public static final int WARN_AIRPORT_NEAR_WARNING_AREA = 61;
    public static final int AIRPLANE_TEMPERATURE_TOO_HIGH = 54;
    /**
     * Temperature warnings 69 to 72 pair a grounded ID with an in-flight ID, once for too low and
     * once for low.
     */
    public static final int WARN_TEMP_TOO_LOW = 69;
    public static final int WARN_TEMP_TOO_LOW_FLYING = 70;
    public static final int WARN_TEMP_LOW = 71;
    public static final int WARN_TEMP_LOW_FLYING = 72;
    public static final int WARN_BATTERY_LIMIT = 73;
    public static final int WARN_HOT_AREA_STATE_IN = 74;          // 飞机在禁飞区
    public static final int WARN_HOT_AREA_STATE_IN_FLYING = 75;   // 飞机在禁飞区飞行中
    public static final int WARN_HOT_AREA_STATE_NEAR = 76;        // 倒计时，飞机快接近禁飞区

    public static final int WARN_REMOTE_ID_US_PROHIBIT = 77;        // 美版RemoteID
    public static final int WARN_REMOTE_ID_US_RETURN = 78;         // 美版RemoteID  RTH

    public static final int WARN_REMOTE_ID_ABNORMAL = 79;             // Remote ID Start Broadcasting
    public static final int WARN_BATTERY_TEMP_TO_LOW_AND_HEATING = 80;

    /**
     * 82 is declared before 81, so the last line is not the highest ID; a new message would take
     * 83.
     */
    public static final int WARN_HEIGHT_EXCEEDS_LAW_HEIGHT = 82;

    public static final int WARN_BATTERY_UOM_NO_INTERNET = 81;

    /**
     * Private, so no instance can be made; every member is a static constant.
     */
    private WarnBeanMsgID() {}
}
