/*
 * Turns numeric warning codes into user-visible text. The int overload maps a code to a string
 * resource id through one switch and returns 0 for any code it does not list. The Context overload
 * resolves that id to text: it turns 0 into an empty string and fills the height-limit message
 * with the current country's limit.
 */
package com.ixteto.modelb.util;

import android.content.Context;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.modelblib.util.TransformUtils;

/**
 * Holds no state, so each result depends only on the code, the Context and, for code 82, the
 * country's height limit at call time.
 */
public class WarnStringUtil {

    /**
     * Example: code 12 yields the localized warn_battery_low text, while code 70 has no case, so
     * the id is 0 and the result is an empty string.
     */
    public static String getWarnString(Context context, int warnCode) {
        int warnString = getWarnString(warnCode);
        // Android never assigns resource id 0, so it marks an unmapped code; returning early keeps
        // getString from throwing Resources.NotFoundException.
        if (warnString == 0) {
            return "";
        }
        // Only code 82 maps to this resource, and this branch passes it a format argument; calling
        // plain getString instead would return the text with its placeholder left unformatted.
        if (warnString == R.string.common_text_more_than_height_limit_warn) {
            // The limit comes from LawHeightDelegateManager for CountryManager's current country,
            // is narrowed to int, then formatted with its unit by TransformUtils, so changing
            // country changes the message.
            return context.getString(R.string.common_text_more_than_height_limit_warn, TransformUtils.getHeightWithUnit((int) LawHeightDelegateManager.INSTANCE.getLowHeight(CountryManager.getCurrentCountry())));
        }
        // Every other mapped code uses its resource text as is, without arguments.
        return context.getString(warnString);
    }

    /**
     * Pure lookup that needs no Context; the Context overload relies on its 0 result to detect
     * unknown codes.
     */
    public static int getWarnString(int warnCode) {

        // Stays 0 for negative codes, 0, 65 through 75, 80 and anything above 82, because the
        // default branch leaves it unchanged.
        int stringid = 0;

        switch (warnCode) {
            case 1:
                stringid = R.string.warn_safe_to_fly;
                break;
            case 2:
                stringid = R.string.warn_rc_disconnected;
                break;
            case 3:
                stringid = R.string.warn_rc_lost;
                break;
            case 4:
                stringid = R.string.fly_warn_unknown_battery;
                break;
            case 5:
                stringid = R.string.take_off_warn_imu_loss;
                break;
            case 6:
                stringid = R.string.fly_warn_compass_warn;
                break;
            case 7:
                stringid = R.string.warn_compass_calibrating;
                break;
            case 8:
                stringid = R.string.compass_warn_second_part_one_event;
                break;
            case 9:
                stringid = R.string.warn_battery_overheated;
                break;
            case 10:
                stringid = R.string.warn_battery_low_temperature;
                break;
            case 11:
                stringid = R.string.warn_battery_critical;
                break;
            case 12:
                stringid = R.string.warn_battery_low;
                break;
            case 13:
                stringid = R.string.warn_rc_battery_low;
                break;
            case 14:
                stringid = R.string.aircraft_fly_state_signal_no;
                break;
            case 15:
                stringid = R.string.aircraft_fly_state_pzt_abnormal;
                break;
            case 16:
                stringid = R.string.warn_self_checking;
                break;
            case 17:
                stringid = R.string.aircraft_warn_state_atti;
                break;
            case 18:
                stringid = R.string.warn_gimbal_calibration_fail;
                break;
            case 19:
                stringid = R.string.warn_gimbal_visual_warn;
                break;
            case 20:
                stringid = R.string.warn_home_point_location_not_good_when_gohome;
                break;
            case 21:
                stringid = R.string.airport_around;
                break;
            case 22:
                stringid = R.string.fly_warn_airport_height_restrict;
                break;
            case 23:
                stringid = R.string.fly_warn_airport_height_restrict_maxheight;
                break;
            case 24:
                stringid = R.string.fly_warn_airport_no_flying;
                break;
            case 25:
                stringid = R.string.aircraft_self_check_wide_voltage_difference;
                break;
            case 26:
                stringid = R.string.aircraft_warn_too_low_tem;
                break;
            case 27:
                stringid = R.string.visual_warning_62;
                break;
            case 28:
                stringid = R.string.visual_warning_63;
                break;
            case 29:
                stringid = R.string.visual_warning_64;
                break;
            case 30:
                stringid = R.string.warn_home_point_location_not_good_when_takeoff;
                break;
            case 31:
                stringid = R.string.aircraft_warn_atti_init;
                break;
            // Codes 32 and 33 share one message, as do 34 and 35, and 58 and 59, so the returned
            // id alone cannot tell which code produced it.
            case 32:
            case 33:
                stringid = R.string.warn_compass_horizontal_calculate;
                break;
            case 34:
            case 35:
                stringid = R.string.warn_compass_vertical_calculate;
                break;
            case 36:
                stringid = R.string.compass_calibrate_success;
                break;
            case 37:
                stringid = R.string.compass_calibrate_fail;
                break;
            case 38:
                stringid = R.string.aircraft_compass_calibration_no_gps;
                break;
            case 39:
                stringid = R.string.aircraft_compass_calibration_failed_time_out;
                break;
            case 40:
                stringid = R.string.fly_warn_airport_no_fly_zones_cautious;
                break;
            case 41:
                stringid = R.string.aircraft_self_checking_battery_over_tempture;
                break;
            case 42:
                stringid = R.string.warn_phone_disconnected;
                break;
            case 43:
                stringid = R.string.visual_font_exception;
                break;
            case 44:
                stringid = R.string.visual_bottom_exception;
                break;
            case 45:
                stringid = R.string.visual_near_exception;
                break;
            case 46:
                stringid = R.string.visual_right_exception;
                break;
            case 47:
                stringid = R.string.visual_left_exception;
                break;
            case 48:
                stringid = R.string.visual_top_exception;
                break;
            case 49:
                stringid = R.string.warn_gimbal_hardware_fail;
                break;
            case 50:
                stringid = R.string.gimbal_protect_error;
                break;
            case 51:
                stringid = R.string.gimbal_motor_shutdown;
                break;
            case 52:
                stringid = R.string.warn_rtk_not_ready;
                break;
            case 53:
                stringid = R.string.warn_compass_lateral_calculate;
                break;
            case 54:
                stringid = R.string.airplane_temperature_too_high;
                break;
            case 55:
                stringid = R.string.warn_gimbal_need_calibration;
                break;
            case 56:
                stringid = R.string.remote_id_not_set;
                break;
            case 57:
                stringid = R.string.remote_id_mission_msg;
                break;
            case 58:
            case 59:
                stringid = R.string.fly_warn_airport_warning_area;
                break;
            case 60:
                stringid = R.string.common_text_input_remote_id_tips_title;
                break;
            case 61:
                stringid = R.string.common_near_warning_area;
                break;
            case 62:
                stringid = R.string.common_near_nofly_zone;
                break;
            case 63:
                stringid = R.string.common_text_gohome_nofly_zone;
                break;
            case 64:
                stringid = R.string.common_text_gps_signal_weak_1;
                break;
            // Numbering resumes at 76 after the gap from 65 to 75.
            case 76:
                stringid = R.string.warn_hot_area_state_near;
                break;
            case 77:
                stringid = R.string.common_text_rid_check_error_us;
                break;
            case 78:
                stringid = R.string.common_text_rid_check_error_us_flying;
                break;
            case 79:
                stringid = R.string.common_text_rid_check_error;
                break;
            case 81:
                stringid = R.string.common_text_uom_report_no_network_tips;
                break;
            // The Context overload formats this resource with an argument; if code 82 is given
            // another resource here, the id check in that overload must change with it.
            case 82:
                stringid = R.string.common_text_more_than_height_limit_warn;
                break;
            default:
                break;

        }

        return stringid;
    }
}
