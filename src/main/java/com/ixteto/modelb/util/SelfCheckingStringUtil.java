/*
 * Turns numeric self-check warning codes into user-facing text in two steps: getWarnString maps a
 * code to a string resource id, and getSelfContent resolves that id against a Context. The two are
 * meant to be chained, so a code outside 1 to 82 becomes id 0 and then an empty string instead of
 * a resource lookup. Only one resource, the above-height-limit warning, needs a format argument,
 * which getSelfContent fills with the low height limit for the current country.
 */
package com.ixteto.modelb.util;

import android.content.Context;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.modelblib.util.TransformUtils;

/**
 * 自检字符串工具类
 */
public class SelfCheckingStringUtil {


    /**
     *  获取自检提示内容，超过限高提示时带上最低限高
     */
    public static String getSelfContent(Context context,int stringResId) {
        // Zero is the id getWarnString returns for an unknown code, and returning early keeps
        // getString from being called with an id that names no resource.
        if (stringResId == 0) {
            return "";
        }
        // The height-limit warning is the only message here with a placeholder, so it must be
        // formatted with an argument; passing it to the plain getString below would leave that
        // placeholder unfilled.
        if (stringResId == R.string.common_text_more_than_height_limit_warn) {
            //低限高用户弹窗
            double value = LawHeightDelegateManager.INSTANCE.getLowHeight(CountryManager.getCurrentCountry());
            // The limit is read on every call, so a change of country shows up on the next
            // message. The double is truncated, not rounded, before unit formatting: a limit of
            // 120.9 becomes 120.
            return context.getString(stringResId, TransformUtils.getHeightWithUnit((int) value));
        }
        // Every other id is shown as its resource text with no arguments.
        return context.getString(stringResId);
    }

    /**
     *  根据警告码获取提示字符串资源，未知警告码返回0
     *
     */
    public static int getWarnString(int warningCode) {
        // Starts at 0 so any code without a case leaves the switch unchanged and returns 0, the
        // value getSelfContent treats as no message.
        int stringId = 0;
        // The cases cover each code from 1 to 82 with no gaps, so that is exactly the valid range.
        // Every case ends in break except the first of each pair that shares a resource. Adding a
        // code means a new case here and, if its text takes a format argument, a matching branch
        // in getSelfContent.
        switch (warningCode) {
            case 1:
                //电机自检完成 提示安全飞行
                stringId = R.string.warn_safe_to_fly;
                break;
            // Codes 2 and 3 both concern the remote controller link but map to different
            // resources, one for a dropped control connection and one for a lost controller.
            case 2:
                //遥控器已丢失控制连接
                stringId = R.string.warn_rc_disconnected;
                break;
            case 3:
                //遥控器已失联
                stringId = R.string.warn_rc_lost;
                break;
            case 4:
                stringId = R.string.warn_battery_unknown;
                break;
            case 5:
                //没有接收到IMU状态，不能起飞
                stringId = R.string.take_off_warn_imu_loss;
                break;
            case 6:
                //罗盘状态异常，不能起飞
                stringId = R.string.warn_compass_abnormal;
                break;
            case 7:
                //罗盘正在校准中
                stringId = R.string.warn_compass_calibrating;
                break;
            case 8:
                //罗盘受到磁场干扰
                stringId = R.string.warn_compass_interference;
                break;
            case 9:
                //过热
                stringId = R.string.aircraft_self_check_fly_state_tem_hot;
                break;
            case 10:
                //过冷
                stringId = R.string.aircraft_self_check_fly_state_low_tem;
                break;
            case 11:
                //飞机电池低电量限高
                stringId = R.string.aircraft_self_check_fly_state_air_bat_serious;
                break;
            case 12:
                //飞机电池非常低，立即降落
                stringId = R.string.aircraft_self_check_fly_state_low_bat;
                break;
            case 13:
                //遥控器电量低
                stringId = R.string.aircraft_self_check_fly_state_rc_bat_serious;
                break;
            case 14:
                //遥控信号弱
                stringId = R.string.warn_rc_dsp_signal_weak;
                break;
            case 15:
                //云台异常
                stringId = R.string.warn_gimbal_abnormal;
                break;
            case 16:
                //自检进行中，请稍候
                stringId = R.string.warn_self_checking;
                break;
            case 17:
                //姿态模式启动中
                stringId = R.string.aircraft_self_check_fly_state_atti;
                break;
            case 18:
                //校准失败
                stringId = R.string.warn_gimbal_calibration_fail;
                break;
            case 19:
                //自检失败，请重启飞机并对视觉传感器充分热机
                stringId = R.string.aircraft_self_checking_gimbal_visual_warn;
                break;
            case 20:
                //开始返航前检测返航点位置是否合理--不合理
                stringId = R.string.warn_home_point_location_not_good_when_gohome;
                break;
            case 21:
                //您正在机场附近，禁止飞行
                stringId = R.string.airport_around;
                break;
            case 22:
                //禁飞区限高
                stringId = R.string.fly_warn_airport_height_restrict;
                break;
            case 23:
                //禁飞区限高缩效
                stringId = R.string.fly_warn_airport_height_restrict_maxheight;
                break;
            case 24:
                //禁飞区禁飞
                stringId = R.string.fly_warn_airport_no_flying;
                break;
            case 25:
                //请使用相同的电池
                stringId = R.string.aircraft_self_check_wide_voltage_difference;
                break;
            case 26:
                //工作温度过低，请加温至-15℃以上再飞行
                stringId = R.string.aircraft_self_check_too_low_tem;
                break;
            case 27:
                //摇杆异常
                stringId = R.string.visual_warning_self_check_62;
                break;
            case 28:
                //定位模式下，因摇杆错误，无法移动
                stringId = R.string.visual_warning_self_check_63;
                break;
            case 29:
                //限时降落中，禁止移动
                stringId = R.string.visual_warning_self_check_64;
                break;
            case 30:
                //开始起飞前检测返航点位置是否合理--不合理
                stringId = R.string.warn_home_point_location_not_good_when_takeoff;
                break;
            case 31:
                //初始化受限
                stringId = R.string.aircraft_warn_atti_init;
                break;
            // Codes 32 and 33 share one resource by falling through: 32 has no break, so it runs
            // into the assignment under 33. Example: getWarnString(32) and getWarnString(33) both
            // return the horizontal rotation prompt.
            case 32:
                //计算罗盘参数，请水平旋转360度
            case 33:
                //请水平旋转
                stringId = R.string.warn_compass_horizontal_calculate;
                break;
            // Same fall-through pattern as 32 and 33: both 34 and 35 return the vertical rotation
            // prompt.
            case 34:
                //计算罗盘参数请垂直旋转180度
            case 35:
                //请垂直旋转
                stringId = R.string.warn_compass_vertical_calculate;
                break;
            case 36:
                //罗盘校准成功
                stringId = R.string.compass_calibrate_success;
                break;
            case 37:
                //罗盘校准失败
                stringId = R.string.compass_calibrate_fail;
                break;
            case 38:
                //搜索定位中
                stringId = R.string.aircraft_compass_calibration_no_gps;
                break;
            case 39:
                //校准超时
                stringId = R.string.aircraft_compass_calibration_failed_time_out;
                break;
            case 40:
                //当前无人机GPS信号很差,且位于禁飞区、限飞时可能无法正常飞行
                stringId = R.string.fly_warn_airport_no_fly_zones_cautious;
                break;
            case 41:
                //充电中过热,电池当前充电温度超高,停止充电！
                stringId = R.string.aircraft_self_checking_battery_over_tempture;
                break;
            case 42:
                //飞行中手机异常断开，应用退出时飞机导航模式将退出定位
                stringId = R.string.warn_phone_disconnected;
                break;
            case 43:
                //视觉传感器功能受限
                stringId = R.string.visual_font_exception;
                break;
            case 44:
                //下视视觉传感器功能受限
                stringId = R.string.visual_bottom_exception;
                break;
            case 45:
                //后视视觉传感器功能受限
                stringId = R.string.visual_near_exception;
                break;
            case 46:
                //右视视觉传感器功能受限
                stringId = R.string.visual_right_exception;
                break;
            case 47:
                //左视视觉传感器功能受限
                stringId = R.string.visual_left_exception;
                break;
            case 48:
                //上视视觉传感器功能受限
                stringId = R.string.visual_top_exception;
                break;
            case 49:
                // Codes 49 to 51 add further gimbal messages next to codes 15 and 18, each with
                // its own resource.
                stringId = R.string.warn_gimbal_hardware_fail;
                break;
            case 50:
                stringId = R.string.gimbal_protect_error;
                break;
            case 51:
                stringId = R.string.gimbal_motor_shutdown;
                break;

            case 52:
                //RTK未准备就绪
                stringId = R.string.warn_rtk_not_ready;
                break;
            // Code 53 is a third compass calibration prompt, separate from the horizontal and
            // vertical pairs above, with a resource of its own.
            case 53:
                //计算罗盘参数，请来回摆动
                stringId = R.string.warn_compass_lateral_calculate;
                break;
            case 54:
                //飞机温度过高
                stringId = R.string.airplane_temperature_too_high;
                break;
            case 55:
                //云台需要校准
                stringId = R.string.warn_gimbal_need_calibration;
                break;
            case 56:
                //RID需要发送完成后才能进行下一步
                stringId = R.string.common_text_input_rid_msg;
                break;
            case 57:
                //RID需要配置任务成功才能飞行
                stringId = R.string.remote_id_mission_msg;
                break;
            // 58 has no break and falls through to 59, so both codes give the same warning-area
            // message.
            case 58:
            case 59:
                stringId = R.string.fly_warn_airport_warning_area;
                break;
            case 60:
                stringId = R.string.common_text_input_remote_id_tips_title;
                break;
            case 61://附近有警告区
                stringId = R.string.common_near_warning_area;
                break;
            case 62://附近有禁飞区
                stringId = R.string.common_near_nofly_zone;
                break;
            case 63://禁飞区
                stringId = R.string.common_text_gohome_nofly_zone;
                break;
            case 64:
                stringId = R.string.common_text_gps_signal_weak_1;
                break;
            case 65://已经在围栏外飞机
                stringId = R.string.common_text_flyable_area_outside;
                break;
            case 66://围栏外-飞机解锁
                stringId = R.string.common_text_flyable_area_outside_return_home;
                break;
            case 67://靠近围栏
                stringId = R.string.common_text_flyable_area_edge;
                break;
            case 68:
                stringId = R.string.common_text_drone_real_name_registration_tip;
                break;
            case 69:
                stringId = R.string.common_text_temp_too_low;
                break;
            // Codes 69 to 72 form two pairs in which the second resource name ends in _flying,
            // giving each temperature message a separate in-flight variant.
            case 70:
                stringId = R.string.common_text_temp_too_low_flying;
                break;
            case 71:
                stringId = R.string.common_text_temp_low;
                break;
            case 72:
                stringId = R.string.common_text_temp_low_flying;
                break;
            case 73:
                stringId = R.string.common_text_battery_limit;
                break;
            case 74:
                // Codes 74 to 76 form a hot-area group: two variants for being inside the area,
                // the second ending in _flying, and one for being near it.
                stringId = R.string.warn_hot_area_state_in;
                break;
            case 75:
                stringId = R.string.warn_hot_area_state_in_flying;
                break;
            case 76:
                stringId = R.string.warn_hot_area_state_near;
                break;
            case 77:
                stringId = R.string.common_text_rid_check_error_us;
                break;
            case 78:
                stringId = R.string.common_text_rid_check_error_us_flying;
                break;
            case 79:
                stringId = R.string.common_text_rid_check_error;
                break;
            case 80:
                stringId = R.string.common_text_battery_heating;
                break;
            case 81:
                stringId = R.string.common_text_uom_report_no_network_tips;
                break;
            // Code 82 is the one code whose resource takes a height argument; passing the result
            // to getSelfContent formats it with the country's low height limit, as in
            // getSelfContent(context, getWarnString(82)).
            case 82:
                stringId = R.string.common_text_more_than_height_limit_warn;
                break;
        }
        // Returns 0 for any code outside 1 to 82, negatives included.
        return stringId;
    }
}
