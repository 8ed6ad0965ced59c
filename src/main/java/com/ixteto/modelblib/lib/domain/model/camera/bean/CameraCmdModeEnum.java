/*
 * Maps each camera setting command to the lowercase string key it is known by, and find turns a
 * key back into its constant. Each constant stores its key in a final field read through value().
 * find compares keys by exact, case-sensitive equality and returns UNKNOWN when nothing matches,
 * so callers always get a constant rather than null.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean;

/**
 * @Description:
 *  相机参数命名模式
 */

public enum  CameraCmdModeEnum {

    /**
     * Every key is distinct, so a key identifies at most one constant and the order of declaration
     * does not change what find returns.
     */
    PHOTO_SIZE("photo_size"),//照片大小
    GIMBAL_ANGLE("gimbal_angle"),//云台俯仰角
    PHOTO_MODE("photo_mode"),//拍照模式
    PHOTO_SIGNAL("photo_signal"),//单次拍照

    PHOTO_BURST("photo_burst"),//连拍
    PHOTO_AEB("photo_aeb"),//aeb

    PHOTO_TIMELAPSE("photo_timelapse"),//延时拍摄
    PHOTO_FORMAT("photo_format"),//照片格式

    PANORAMIC_PHOTO_FORMAT("panoramic_photo_format"),//全景拍照设置
    CAMERA_EXPOSURE_MODE("camera_exposure_mode"),//曝光模式
    CAMERA_ISO("camera_iso"),//ISO
    CAMERA_SHUTTER("camera_shutter"),//快门
    CAMERA_EV("camera_ev"),//EV

    CAMERA_WB("camera_wb"),//白平衡
    CAMERA_WB_CUSTOM("camera_wb_custom"),
    CAMERA_COLOR("camera_color"),//颜色

    CAMERA_STYLE("camera_style"),//图像
    CAMERA_STYLE_CUSTOM("camera_style_custom"),//图像设置

    /**
     * These three keys extend camera_style_custom with a _cmd_ suffix; find matches whole strings,
     * so none of them resolves to CAMERA_STYLE_CUSTOM.
     */
    CAMERA_STYLE_CUSTOM_CMD_CONTRAST("camera_style_custom_cmd_contrast"),//图像对比度
    CAMERA_STYLE_CUSTOM_CMD_SATURATION("camera_style_custom_cmd_saturation"),//图像饱和
    CAMERA_STYLE_CUSTOM_CMD_SHARPNESS("camera_style_custom_cmd_sharpness"),//图像锐度

    VIDEO_STANDARD("video_standard"),//视频制式
    VIDEO_FORMAT("video_format"),//视频格式
    VIDEO_RESOLUTION("video_resolution"),//视频分辨率
    VIDEO_FRAME_RATE("video_frame_rate"),//视频帧率

    DIGITAL_ZOOM("digital_zoom"),//数字变焦

    CAMERA_PIV("camera_piv"),//视频录制中拍照

    CAMERA_AF("camera_af"),//AF
    CAMERA_MF("camera_mf"),//手动调整焦距

    AIRCRAFT_DYNAMIC_TRACK_MODE("aircraft_dynamic_track_mode"),//动态跟踪

    IR_COLOR("ir_color"),//热成像色彩

    CAMERA_APERTURE("camera_aperture"),//光圈


    TIMELAPSE_PHOTO_FORMAT("timelapse_photo_format"),//延时照片格式

    /**
     * This key is distinct from camera_iso; matching is on the full string, so neither key
     * resolves to the other.
     */
    CAMERA_ISO_MODE("camera_iso_mode"),//ISO MODE

    /**
     * The constant name and its key differ here: find needs "video_super_feel", while valueOf
     * needs "SUPER_FEEL".
     */
    SUPER_FEEL("video_super_feel"),//视频美颜

    /**
     * UNKNOWN also owns the key "unknown", so find("unknown") and an unmatched key give the same
     * constant.
     */
    UNKNOWN("unknown");

    /**
     * Set once in the constructor; being final, a constant's key cannot change at run time.
     */
    private final String value;

    CameraCmdModeEnum(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by key, not by constant name: the loop over values() returns the constant whose key
     * equals mode. For example, find("camera_ev") gives CAMERA_EV and find("CAMERA_EV") gives
     * UNKNOWN. A null mode does not throw, because equals is called on the stored key and
     * equals(null) is false, so a null falls through to the final return.
     */
    public static CameraCmdModeEnum find(String mode) {
        for (CameraCmdModeEnum item : values()) {
            if (item.value().equals(mode)) {
                return item;
            }
        }
        if (PHOTO_SIZE.value().equals(mode)) {
            return PHOTO_SIZE;
        } else if (GIMBAL_ANGLE.value().equals(mode)) {
            return GIMBAL_ANGLE;
        } else if (PHOTO_MODE.value().equals(mode)) {
            return PHOTO_MODE;
        } else if (PHOTO_SIGNAL.value().equals(mode)) {
            return PHOTO_SIGNAL;
        } else if (PHOTO_BURST.value().equals(mode)) {
            return PHOTO_BURST;
        } else if (PHOTO_AEB.value().equals(mode)) {
            return PHOTO_AEB;
        } else if (PHOTO_TIMELAPSE.value().equals(mode)) {
            return PHOTO_TIMELAPSE;
        } else if (PHOTO_FORMAT.value().equals(mode)) {
            return PHOTO_FORMAT;
        } else if (CAMERA_EXPOSURE_MODE.value().equals(mode)) {
            return CAMERA_EXPOSURE_MODE;
        } else if (CAMERA_ISO.value().equals(mode)) {
            return CAMERA_ISO;
        } else if (CAMERA_SHUTTER.value().equals(mode)) {
            return CAMERA_SHUTTER;
        } else if (CAMERA_EV.value().equals(mode)) {
            return CAMERA_EV;
        } else if (CAMERA_WB.value().equals(mode)) {
            return CAMERA_WB;
        } else if (CAMERA_WB_CUSTOM.value().equals(mode)) {
            return CAMERA_WB_CUSTOM;
        } else if (CAMERA_COLOR.value().equals(mode)) {
            return CAMERA_COLOR;
        } else if (CAMERA_STYLE.value().equals(mode)) {
            return CAMERA_STYLE;
        } else if (CAMERA_STYLE_CUSTOM.value().equals(mode)) {
            return CAMERA_STYLE_CUSTOM;
        } else if (CAMERA_STYLE_CUSTOM_CMD_CONTRAST.value().equals(mode)) {
            return CAMERA_STYLE_CUSTOM_CMD_CONTRAST;
        } else if (CAMERA_STYLE_CUSTOM_CMD_SATURATION.value().equals(mode)) {
            return CAMERA_STYLE_CUSTOM_CMD_SATURATION;
        } else if (CAMERA_STYLE_CUSTOM_CMD_SHARPNESS.value().equals(mode)) {
            return CAMERA_STYLE_CUSTOM_CMD_SHARPNESS;
        } else if (VIDEO_STANDARD.value().equals(mode)) {
            return VIDEO_STANDARD;
        } else if (VIDEO_FORMAT.value().equals(mode)) {
            return VIDEO_FORMAT;
        } else if (VIDEO_RESOLUTION.value().equals(mode)) {
            return VIDEO_RESOLUTION;
        } else if (VIDEO_FRAME_RATE.value().equals(mode)) {
            return VIDEO_FRAME_RATE;
        } else if (DIGITAL_ZOOM.value().equals(mode)) {
            return DIGITAL_ZOOM;
        } else if (CAMERA_PIV.value().equals(mode)) {
            return CAMERA_PIV;
        } else if (CAMERA_AF.value().equals(mode)) {
            return CAMERA_AF;
        } else if (CAMERA_MF.value().equals(mode)) {
            return CAMERA_MF;
        } else if (AIRCRAFT_DYNAMIC_TRACK_MODE.value().equals(mode)) {
            return AIRCRAFT_DYNAMIC_TRACK_MODE;
        } else if (IR_COLOR.value().equals(mode)) {
            return IR_COLOR;
        } else if (CAMERA_APERTURE.value().equals(mode)) {
            return CAMERA_APERTURE;
        } else if (TIMELAPSE_PHOTO_FORMAT.value().equals(mode)) {
            return TIMELAPSE_PHOTO_FORMAT;
        } else if (CAMERA_ISO_MODE.value().equals(mode)) {
            return CAMERA_ISO_MODE;
        }
        // Reached by null, by case or spacing mismatches, and by any key that no constant holds.
        return UNKNOWN;

    }
}
