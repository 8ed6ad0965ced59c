/*
 * Pairs an IxtetoErrorCode with a readable description and predefines one shared instance for each
 * failure the SDK reports, so every failure of a kind hands over the same object. RxException
 * takes its message from getDescription, and toString joins the code and the description.
 * Instances cannot change: both fields are final and set once by the constructor.
 */
package com.ixteto.common.error;

/**
 * Error handed to FailedCallback.onFailure: a code and a readable description.
 */
public class IxtetoError {

    /**
     * Each description spells out its constant's own name in words, for example
     * CAMERA_SDCARD_STATE_CARD_FULL becomes "camera sdcard state card full"; keep that pattern
     * when adding a constant.
     */
    public static final IxtetoError ALBUM_PARAMS_ARE_NULL = new IxtetoError(IxtetoErrorCode.ALBUM_PARAMS_ARE_NULL, "album params are null");
    public static final IxtetoError CAMERA_ANTI_FLICKER_ONLY_60H = new IxtetoError(IxtetoErrorCode.CAMERA_ANTI_FLICKER_ONLY_60H, "camera anti flicker only 60h");
    public static final IxtetoError CAMERA_ANTI_FLICKER_ONLY_60Hz_FOR_VIDEO_FPS_OVER_100 = new IxtetoError(IxtetoErrorCode.CAMERA_ANTI_FLICKER_ONLY_60Hz_FOR_VIDEO_FPS_OVER_100, "camera anti flicker only 60Hz for video fps over 100");
    public static final IxtetoError CAMERA_COLOR_TEMPERATURE_RANGE_OUT = new IxtetoError(IxtetoErrorCode.CAMERA_COLOR_TEMPERATURE_RANGE_OUT, "camera color temperature range out");
    public static final IxtetoError CAMERA_SDCARD_STATE_CARD_ERROR = new IxtetoError(IxtetoErrorCode.CAMERA_SDCARD_STATE_CARD_ERROR, "camera sdcard state card error");
    public static final IxtetoError CAMERA_SDCARD_STATE_CARD_FULL = new IxtetoError(IxtetoErrorCode.CAMERA_SDCARD_STATE_CARD_FULL, "camera sdcard state card full");
    public static final IxtetoError CAMERA_SDCARD_STATE_CARD_PROTECT = new IxtetoError(IxtetoErrorCode.CAMERA_SDCARD_STATE_CARD_PROTECT, "camera sdcard state card protect");
    public static final IxtetoError CAMERA_SET_AE_LOCK_STATE_WITH_BAD_PARAMS = new IxtetoError(IxtetoErrorCode.CAMERA_SET_AE_LOCK_STATE_WITH_BAD_PARAMS, "camera set ae lock state with bad params");
    public static final IxtetoError CAMERA_SET_CUSTOM_PHOTO_STYLE_NOT_MATCH_METHOD = new IxtetoError(IxtetoErrorCode.CAMERA_SET_CUSTOM_PHOTO_STYLE_NOT_MATCH_METHOD, "camera set custom photo style not match method");
    public static final IxtetoError CAMERA_SET_SHUTTER_NOT_ON_MANUAL_MODE = new IxtetoError(IxtetoErrorCode.CAMERA_SET_SHUTTER_NOT_ON_MANUAL_MODE, "camera set shutter not on manual mode");
    public static final IxtetoError CAMERA_START_RECORD_NOT_ON_IDLE_STATE = new IxtetoError(IxtetoErrorCode.CAMERA_START_RECORD_NOT_ON_IDLE_STATE, "camera start record not on idle state");
    public static final IxtetoError CAMERA_START_RECORD_NOT_ON_VIDEO_MODE = new IxtetoError(IxtetoErrorCode.CAMERA_START_RECORD_NOT_ON_VIDEO_MODE, "camera start record not on video mode");
    public static final IxtetoError CAMERA_TAKEN_PHOTO_NEED_NOT_ON_UNKNOWN_MODE = new IxtetoError(IxtetoErrorCode.CAMERA_TAKEN_PHOTO_NEED_NOT_ON_UNKNOWN_MODE, "camera taken photo need not on unknown mode");
    public static final IxtetoError CAMERA_TAKEN_PHOTO_NOT_ALLOWED_IN_4KP_60FPS_H265 = new IxtetoError(IxtetoErrorCode.CAMERA_TAKEN_PHOTO_NOT_ALLOWED_IN_4KP_60FPS_H265, "camera taken photo not allowed in 4kp 60fps h265");
    public static final IxtetoError CAMERA_TAKEN_PHOTO_NOT_ON_IDLE_STATE = new IxtetoError(IxtetoErrorCode.CAMERA_TAKEN_PHOTO_NOT_ON_IDLE_STATE, "camera taken photo not on idle state");
    public static final IxtetoError CAMERA_THE_RESOLUTION_OR_FRAME_IS_NOT_SUPPORT = new IxtetoError(IxtetoErrorCode.CAMERA_THE_RESOLUTION_OR_FRAME_IS_NOT_SUPPORT, "camera the resolution or frame is not support");
    /**
     * The COMMAND_ group covers a failed command and arguments that are null, invalid or out of
     * range.
     */
    public static final IxtetoError COMMAND_FAILED = new IxtetoError(IxtetoErrorCode.COMMAND_FAILED, "command failed");
    public static final IxtetoError COMMAND_PARAMS_ARE_INVALID = new IxtetoError(IxtetoErrorCode.COMMAND_PARAMS_ARE_INVALID, "command params are invalid");
    public static final IxtetoError COMMAND_PARAMS_ARE_NULL = new IxtetoError(IxtetoErrorCode.COMMAND_PARAMS_ARE_NULL, "command params are null");
    public static final IxtetoError COMMAND_PARAMS_ARE_OUT_OF_RANGE = new IxtetoError(IxtetoErrorCode.COMMAND_PARAMS_ARE_OUT_OF_RANGE, "command params are out of range");
    public static final IxtetoError COMMON_DISCONNECTED = new IxtetoError(IxtetoErrorCode.COMMON_DISCONNECTED, "common disconnected");
    public static final IxtetoError COMMON_PARSER_PARAMETER_FAILED = new IxtetoError(IxtetoErrorCode.COMMON_PARSER_PARAMETER_FAILED, "common parser parameter failed");
    /**
     * The constant name and the code differ here: COMMON_TIMEOUT carries IxtetoErrorCode.TIMEOUT,
     * so a switch on getErrCode() sees TIMEOUT.
     */
    public static final IxtetoError COMMON_TIMEOUT = new IxtetoError(IxtetoErrorCode.TIMEOUT, "common timeout");
    /**
     * Likewise, COMMON_UNKNOWN carries IxtetoErrorCode.UNKNOWN.
     */
    public static final IxtetoError COMMON_UNKNOWN = new IxtetoError(IxtetoErrorCode.UNKNOWN, "common unknown");
    public static final IxtetoError FLY_CALIBRATE_COMPASS_FAILED_AS_GPS_UNAVAILABLE = new IxtetoError(IxtetoErrorCode.FLY_CALIBRATE_COMPASS_FAILED_AS_GPS_UNAVAILABLE, "fly calibrate compass failed as gps unavailable");
    public static final IxtetoError FLY_CALIBRATE_COMPASS_FAILED_AS_NOT_IN_DISARM_MODE = new IxtetoError(IxtetoErrorCode.FLY_CALIBRATE_COMPASS_FAILED_AS_NOT_IN_DISARM_MODE, "fly calibrate compass failed as not in disarm mode");
    public static final IxtetoError FLY_UPLOAD_FILE_CREATE_FAILED = new IxtetoError(IxtetoErrorCode.FLY_UPLOAD_FILE_CREATE_FAILED, "fly upload file create failed");
    public static final IxtetoError MISSION_CURRENT_MISSION_IS_NULL = new IxtetoError(IxtetoErrorCode.MISSION_CURRENT_MISSION_IS_NULL, "mission current mission is null");
    public static final IxtetoError MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE = new IxtetoError(IxtetoErrorCode.MISSION_FOLLOW_NEED_NOT_DOWNLOAD_FILE, "mission follow need not download file");
    public static final IxtetoError RESOLUTION_OR_FPS_IS_NOT_MATCH = new IxtetoError(IxtetoErrorCode.RESOLUTION_OR_FPS_IS_NOT_MATCH, "resolution or fps is not match");
    public static final IxtetoError SDK_AUTHOR_NEED_MORE_THAN_DISABLE = new IxtetoError(IxtetoErrorCode.SDK_AUTHOR_NEED_MORE_THAN_DISABLE, "sdk author need more than disable");
    public static final IxtetoError SDK_HAS_NOT_CONNECT_TO_AIRCRAFT = new IxtetoError(IxtetoErrorCode.SDK_HAS_NOT_CONNECT_TO_AIRCRAFT, "sdk has not connect to aircraft");
    public static final IxtetoError SDK_HAS_NOT_CONNECT_TO_CAMERA = new IxtetoError(IxtetoErrorCode.SDK_HAS_NOT_CONNECT_TO_CAMERA, "sdk has not connect to camera");
    /**
     * The SDK_ group reports SDK state that blocks a call, such as no aircraft or camera
     * connection or a module service that has not been initialized.
     */
    public static final IxtetoError SDK_MODULE_SERVICE_HAS_NOT_BEEN_INITIALIZED = new IxtetoError(IxtetoErrorCode.SDK_MODULE_SERVICE_HAS_NOT_BEEN_INITIALIZED, "sdk module service has not been initialized");

    /**
     * Final, so no caller can change a shared constant under the others.
     */
    private final IxtetoErrorCode errCode;
    private final String description;

    /**
     * There is no null check: a null code or description is stored as given and prints as "null"
     * in toString.
     */
    public IxtetoError(IxtetoErrorCode errCode, String description) {
        this.errCode = errCode;
        this.description = description;
    }

    /**
     * Compare this rather than the description to tell errors apart, since descriptions are
     * display text.
     */
    public IxtetoErrorCode getErrCode() {
        return errCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Puts the code's own toString and the description inside braces after the class name.
     */
    @Override
    public String toString() {
        return "IxtetoError{" + errCode + ", " + description + "}";
    }
}
