/*
 * Builds the text and images of the mission guidance popup from string and drawable resources,
 * chosen by mission type and stick mode. Each stick's labels are four strings in up, left, right,
 * down order. throttleYaw and pitchRoll give the two basic sets, and pitchYaw and throttleRoll
 * splice them by taking up/down from one set and left/right from the other. getLeftStickList and
 * getRightStickList pick a set for each stick so that, in every mode, the two sticks cover
 * throttle, yaw, pitch and roll exactly once between them. Each call reads its resources again
 * through ResourcesUtils, since the class keeps no fields.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.graphics.drawable.Drawable;

import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述:任务引导弹窗的内容:学习中心的图和说明,遥控器 A/B 键说明,以及各摇杆模式下两个杆的作用。
 * 杆的作用按摇杆模式排列:美国手(模式2)左杆油门/偏航、右杆俯仰/横滚;日本手(模式1)左杆俯仰/偏航、
 * 右杆油门/横滚;中国手(模式3)左杆俯仰/横滚、右杆油门/偏航。环绕时俯仰改半径、横滚改环绕方向和速度。
 * 每个杆的文字顺序为 上、左、右、下。
 */
public class MissionGuidanceContentUtils {

    private static String s(int id) {
        return ResourcesUtils.getString(id);
    }

    /**
     * Throttle sits on the vertical entries (up/down) and yaw on the horizontal ones (turn
     * left/right).
     */
    private static List<String> throttleYaw() {
        return Arrays.asList(s(R.string.guidance_stick_up), s(R.string.guidance_stick_turn_left),
                s(R.string.guidance_stick_turn_right), s(R.string.guidance_stick_down));
    }

    /**
     * Only ORBIT gets the orbit labels: pitch changes the radius (in on up, out on down) and roll
     * sets the direction. Every other type, ORBIT_TIMELAPSE included, gets plain forward, left,
     * right and backward.
     */
    private static List<String> pitchRoll(ModuleType moduleType) {
        if (moduleType == ModuleType.ORBIT) {
            return Arrays.asList(s(R.string.guidance_stick_radius_in), s(R.string.guidance_stick_orbit_anticlockwise),
                    s(R.string.guidance_stick_orbit_clockwise), s(R.string.guidance_stick_radius_out));
        }
        return Arrays.asList(s(R.string.guidance_stick_forward), s(R.string.guidance_stick_left),
                s(R.string.guidance_stick_right), s(R.string.guidance_stick_backward));
    }

    /**
     * Takes indices 0 and 3 from pitchRoll and indices 1 and 2 from throttleYaw; in ORBIT this
     * gives radius in, turn left, turn right, radius out.
     */
    private static List<String> pitchYaw(ModuleType moduleType) {
        List<String> pitch = pitchRoll(moduleType);
        List<String> yaw = throttleYaw();
        return Arrays.asList(pitch.get(0), yaw.get(1), yaw.get(2), pitch.get(3));
    }

    /**
     * Throttle's up/down paired with roll's left/right; in ORBIT the two middle entries become the
     * orbit direction labels.
     */
    private static List<String> throttleRoll(ModuleType moduleType) {
        List<String> throttle = throttleYaw();
        List<String> roll = pitchRoll(moduleType);
        return Arrays.asList(throttle.get(0), roll.get(1), roll.get(2), throttle.get(3));
    }

    /**
     * The headings are in the same order as the two stick lists, left first and then right.
     */
    public static List<String> getTopList(ModuleType moduleType) {
        return Arrays.asList(s(R.string.guidance_left_stick), s(R.string.guidance_right_stick));
    }

    /**
     * A null rcMode makes the enum switch throw NullPointerException; any mode other than JAPAN or
     * CHINA gets the USA layout.
     */
    public static List<String> getLeftStickList(RemoteControllerCommandStickMode rcMode, ModuleType moduleType) {
        switch (rcMode) {
            case JAPAN:
                return pitchYaw(moduleType);
            case CHINA:
                return pitchRoll(moduleType);
            case USA:
            default:
                return throttleYaw();
        }
    }

    /**
     * For each mode this returns the two axes that getLeftStickList leaves out, so the pair never
     * repeats an axis.
     */
    public static List<String> getRightStickList(RemoteControllerCommandStickMode rcMode, ModuleType moduleType) {
        switch (rcMode) {
            case JAPAN:
                return throttleRoll(moduleType);
            case CHINA:
                return throttleYaw();
            case USA:
            default:
                return pitchRoll(moduleType);
        }
    }

    public static List<Drawable> getRcStickImage(RemoteControllerCommandStickMode rcMode, ModuleType moduleType) {
        List<Drawable> images = new ArrayList<>();
        images.add(ResourcesUtils.getDrawable(R.mipmap.img_stick_1));
        images.add(ResourcesUtils.getDrawable(R.mipmap.img_stick_2));
        return images;
    }

    /**
     * 环绕、航点等任务三行:遥控器暂停键暂停任务、再按继续、打杆可调整;其余一行。
     */
    public static List<String> getBottomList(ModuleType moduleType, RemoteControllerCommandStickMode rcMode) {
        // CAMERA gets a single line; every other type gets the three pause, resume and stick
        // lines.
        if (moduleType == ModuleType.CAMERA) {
            return Arrays.asList(s(R.string.guidance_bottom_camera));
        }
        return Arrays.asList(s(R.string.guidance_bottom_pause), s(R.string.guidance_bottom_resume),
                s(R.string.guidance_bottom_stick));
    }

    /**
     * Types not listed here, such as CAMERA or GESTURE_RECOGNITION, get the tracking image.
     * ORBIT_TIMELAPSE and VIEWPOINT_MODEL_C share the image of their base type.
     */
    public static Drawable getLearningCenterImage(ModuleType moduleType) {
        int id;
        switch (moduleType) {
            case ORBIT:
            case ORBIT_TIMELAPSE:
                id = R.mipmap.icon_model_choice_orbit;
                break;
            case WAYPOINT:
                id = R.mipmap.icon_model_choice_waypoint;
                break;
            case VIEWPOINT:
            case VIEWPOINT_MODEL_C:
                id = R.mipmap.icon_model_choice_view_point;
                break;
            case TRIPOD:
                id = R.mipmap.icon_model_choice_tripod;
                break;
            case STABILITY:
                id = R.mipmap.icon_model_choice_stability;
                break;
            default:
                id = R.mipmap.icon_model_choice_tricking;
                break;
        }
        return ResourcesUtils.getDrawable(id);
    }

    /**
     * The cases here differ from getLearningCenterImage: TRIPOD and STABILITY fall to the tracking
     * text, while GESTURE_RECOGNITION has its own text but gets the tracking image.
     */
    public static String getLearningCenterText(ModuleType moduleType) {
        switch (moduleType) {
            case ORBIT:
            case ORBIT_TIMELAPSE:
                return s(R.string.guidance_learning_orbit);
            case WAYPOINT:
                return s(R.string.guidance_learning_waypoint);
            case VIEWPOINT:
            case VIEWPOINT_MODEL_C:
                return s(R.string.guidance_learning_viewpoint);
            case GESTURE_RECOGNITION:
                return s(R.string.guidance_learning_gesture);
            default:
                return s(R.string.guidance_learning_tracking);
        }
    }

    /**
     * A 键开始/确认,B 键退出任务
     */
    public static List<String> getRcInstruction1(ModuleType moduleType) {
        return Arrays.asList(s(R.string.guidance_rc_a), s(R.string.guidance_rc_b));
    }

    /**
     * EVO 遥控器只有一个任务键:暂停/继续
     */
    public static List<String> getRcInstructionEvo(ModuleType moduleType) {
        return Arrays.asList(s(R.string.guidance_bottom_pause));
    }
}
