/*
 * Holds the localized labels of the camera's general settings and, for nine of them, the ordered
 * list of options shown for that setting. Labels are read from string resources into mutable
 * static fields, and the same label text serves as the map key, so callers look up options with
 * getData(GRID) and similar. The static initializer builds the map once; resetResource reloads
 * every label and rebuilds the map, and updateDatas then adjusts the anti-flicker list for a given
 * product. The index and text helpers convert between list positions, display text and the
 * camera's mode enums, and depend on the option lists keeping their order.
 */
package com.ixteto.modelb.view.camera.utils;

import android.text.TextUtils;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.engine.CameraGeneralSettingValueModule;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraGeneralManager {
    /**
     * Each label is resolved once at class load, in the locale active then; these fields are not
     * final so that resetResource can reload them.
     */
    public static String GRID = ResourcesUtils.getString(R.string.camera_general_setting_value_grid);

    public static String CENTER_POINT = ResourcesUtils.getString(R.string.camera_general_setting_value_center_point);

    public static String AF_ASSIST_FOCUS = ResourcesUtils.getString(R.string.camera_general_setting_value_af_assist_focus);

    public static String MF_ASSIST_FOCUS = ResourcesUtils.getString(R.string.camera_general_setting_value_mf_assist_focus);

    public static String ANTI_FLICKER = ResourcesUtils.getString(R.string.camera_general_setting_value_anti_flicker);

    public static String HISTOGRAM = ResourcesUtils.getString(R.string.camera_general_setting_value_histogram);

    public static String OVER_EXPOSURE_WARNING = ResourcesUtils.getString(R.string.camera_general_setting_value_over_exposure_Warning);

    public static String SUBTITLE_ASS_FILE = ResourcesUtils.getString(R.string.camera_general_setting_value_subtitle_ass_file);

    public static String SAVE_LOCATION = ResourcesUtils.getString(R.string.camera_general_setting_value_save_location);

    public static String RESET_CAMERA = ResourcesUtils.getString(R.string.camera_general_setting_value_reset_camera);

    public static String FORMAT_SD_CARD = ResourcesUtils.getString(R.string.camera_general_setting_value_format_sd_card);

    public static String FORMAT_FLASH_CARD = ResourcesUtils.getString(R.string.camera_general_setting_value_format_flash_card);

    public static String DE_FOG = ResourcesUtils.getString(R.string.camera_general_setting_de_fog);
    public static String IMAGE_ROI = ResourcesUtils.getString(R.string.camera_general_setting_roi);

    public static String LOCK_GIMBAL = ResourcesUtils.getString(R.string.camera_general_setting_lock_gimbal);

    public static String MODEL = ResourcesUtils.getString(R.string.camera_general_setting_value_model);

    public static String CAMERA_VERSION = ResourcesUtils.getString(R.string.camera_general_setting_value_camera_version);

    //视频编码格式
    public static String VIDEO_ENCODE_FORMAT = ResourcesUtils.getString(R.string.camera_general_setting_value_video_encoding_format);

    public static String TIMELAPSE = ResourcesUtils.getString(R.string.camera_general_setting_timelapse);

    public static String TEMPERATURE_WARNING = ResourcesUtils.getString(R.string.ir_temperature_warn);

    public static String TEMPERATURE_EMIT = ResourcesUtils.getString(R.string.ir_termperature_emit);

    public static String COMMON = ResourcesUtils.getString(R.string.camera_general_setting_value_common_setting);
    public static String IMAGE_MODE = ResourcesUtils.getString(R.string.camera_general_setting_value_image_mode);
    public static String IMAGE_GAIN = ResourcesUtils.getString(R.string.camera_general_setting_value_image_gain);
    public static String IMAGE_ENHANCE = ResourcesUtils.getString(R.string.camera_general_setting_value_image_enhance);
    public static String IMAGE_DeNoise = ResourcesUtils.getString(R.string.camera_general_setting_value_image_de_noise);

    public static String ISOTHERM = ResourcesUtils.getString(R.string.camera_general_setting_value_isotherm);

    public static String BRIGHTNESS_CONTRAST_RESET = ResourcesUtils.getString(R.string.reset_ir_image_settings);
    public static String VIDEO_CACHE = ResourcesUtils.getString(R.string.video_cache);
    public static String IR_LUM = ResourcesUtils.getString(R.string.brightness);
    public static String IR_Contrast = ResourcesUtils.getString(R.string.contrast);

    /**
     * 温度单位
     */
    public static String TEMPERATURE_UNIT = ResourcesUtils.getString(R.string.camera_general_setting_value_temperature_unit);

    /**
     * Keyed by the resolved label text, not by resource id, so a lookup only hits while the key
     * string equals the text that was current when the map was built; labels without options, such
     * as HISTOGRAM or COMMON, have no entry.
     */
    private static final Map<String, List<CameraGeneralSettingValueModule>> cameraGeneralDataManager = new HashMap<>();

    /**
     * Reloads every label, then clears and rebuilds the option map. Labels must be reassigned
     * first because initCameraGeneralDataManager reads them as keys; clearing drops entries stored
     * under the old label text, which would otherwise stay next to the new keys. Any anti-flicker
     * change made by updateDatas is lost here, so it has to be applied again afterwards.
     */
    public static void resetResource() {
        GRID = ResourcesUtils.getString(R.string.camera_general_setting_value_grid);

        CENTER_POINT = ResourcesUtils.getString(R.string.camera_general_setting_value_center_point);

        AF_ASSIST_FOCUS = ResourcesUtils.getString(R.string.camera_general_setting_value_af_assist_focus);

        MF_ASSIST_FOCUS = ResourcesUtils.getString(R.string.camera_general_setting_value_mf_assist_focus);

        ANTI_FLICKER = ResourcesUtils.getString(R.string.camera_general_setting_value_anti_flicker);

        HISTOGRAM = ResourcesUtils.getString(R.string.camera_general_setting_value_histogram);

        OVER_EXPOSURE_WARNING = ResourcesUtils.getString(R.string.camera_general_setting_value_over_exposure_Warning);

        SUBTITLE_ASS_FILE = ResourcesUtils.getString(R.string.camera_general_setting_value_subtitle_ass_file);

        SAVE_LOCATION = ResourcesUtils.getString(R.string.camera_general_setting_value_save_location);

        RESET_CAMERA = ResourcesUtils.getString(R.string.camera_general_setting_value_reset_camera);

        FORMAT_SD_CARD = ResourcesUtils.getString(R.string.camera_general_setting_value_format_sd_card);

        FORMAT_FLASH_CARD = ResourcesUtils.getString(R.string.camera_general_setting_value_format_flash_card);

        DE_FOG = ResourcesUtils.getString(R.string.camera_general_setting_de_fog);

        IMAGE_ROI = ResourcesUtils.getString(R.string.camera_general_setting_roi);

        LOCK_GIMBAL =  ResourcesUtils.getString(R.string.camera_general_setting_lock_gimbal);

        MODEL = ResourcesUtils.getString(R.string.camera_general_setting_value_model);

        CAMERA_VERSION = ResourcesUtils.getString(R.string.camera_general_setting_value_camera_version);

        VIDEO_ENCODE_FORMAT = ResourcesUtils.getString(R.string.camera_general_setting_value_video_encoding_format);

        TIMELAPSE = ResourcesUtils.getString(R.string.camera_general_setting_timelapse);

        TEMPERATURE_WARNING = ResourcesUtils.getString(R.string.ir_temperature_warn);

        TEMPERATURE_EMIT = ResourcesUtils.getString(R.string.ir_termperature_emit);

        COMMON = ResourcesUtils.getString(R.string.camera_general_setting_value_common_setting);
        IMAGE_MODE = ResourcesUtils.getString(R.string.camera_general_setting_value_image_mode);
        IMAGE_GAIN = ResourcesUtils.getString(R.string.camera_general_setting_value_image_gain);
        IMAGE_ENHANCE = ResourcesUtils.getString(R.string.camera_general_setting_value_image_enhance);
        IMAGE_DeNoise = ResourcesUtils.getString(R.string.camera_general_setting_value_image_de_noise);
        ISOTHERM = ResourcesUtils.getString(R.string.camera_general_setting_value_isotherm);

        TEMPERATURE_UNIT = ResourcesUtils.getString(R.string.camera_general_setting_value_temperature_unit);
        IR_LUM = ResourcesUtils.getString(R.string.brightness);
        IR_Contrast = ResourcesUtils.getString(R.string.contrast);
        BRIGHTNESS_CONTRAST_RESET = ResourcesUtils.getString(R.string.reset_ir_image_settings);
        VIDEO_CACHE = ResourcesUtils.getString(R.string.video_cache);

        cameraGeneralDataManager.clear();
        initCameraGeneralDataManager();
    }

    static {
        // Runs after the static field initializers above, in textual order, so the labels and the
        // map already exist when the lists are built.
        initCameraGeneralDataManager();
    }

    /**
     * Builds a new ArrayList for each setting; the position of each option is its index, which the
     * ByIndex helpers and updateDatas rely on. Entries given a drawable show an icon, the others
     * text only.
     */
    private static void initCameraGeneralDataManager() {
        List<CameraGeneralSettingValueModule> grid = new ArrayList<>();
        grid.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_grid_none, R.string.camera_general_setting_grid_none));
        grid.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_grid_grids, R.string.camera_general_setting_grid_grid));
        grid.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_grid_line, R.string.camera_general_setting_grid_grid_line));
        cameraGeneralDataManager.put(GRID, grid);

        List<CameraGeneralSettingValueModule> centerPoint = new ArrayList<>();
        centerPoint.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_grid_none, R.string.camera_general_setting_center_point_none));
        centerPoint.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_center_point_type_one, R.string.camera_general_setting_center_point_square));
        centerPoint.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_center_point_type_two, R.string.camera_general_setting_center_point_square_center));
        centerPoint.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_center_point_type_three, R.string.camera_general_setting_center_point_cross));
        centerPoint.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_center_point_type_four, R.string.camera_general_setting_center_point_circle_center));
        centerPoint.add(new CameraGeneralSettingValueModule(R.drawable.selector_cg_center_point_type_five, R.string.camera_general_setting_center_point_circle));
        cameraGeneralDataManager.put(CENTER_POINT, centerPoint);

        // Celsius sits at index 0 and Fahrenheit at index 1.
        List<CameraGeneralSettingValueModule> temperatureUnit = new ArrayList<>();
        temperatureUnit.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_temperature_unit_celcius));
        temperatureUnit.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_temperature_unit_fahrenheit));
        cameraGeneralDataManager.put(TEMPERATURE_UNIT, temperatureUnit);

        // The first slot starts as off; updateDatas may replace it with auto for one product.
        List<CameraGeneralSettingValueModule> flicker = new ArrayList<>();
        flicker.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_anti_flicker_off));
        flicker.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_anti_flicker_50hz));
        flicker.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_anti_flicker_60hz));
        cameraGeneralDataManager.put(ANTI_FLICKER, flicker);

        //视频编码格式
        List<CameraGeneralSettingValueModule> videoCoding = new ArrayList<>();
        // H.264 sits at index 0 and H.265 at index 1.
        videoCoding.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_video_coding_h264));
        videoCoding.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_video_coding_h265));
        cameraGeneralDataManager.put(VIDEO_ENCODE_FORMAT, videoCoding);


        //存储介质
        List<CameraGeneralSettingValueModule> storageStatus = new ArrayList<>();
        // SD card first, then flash card.
        storageStatus.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_sd_card));
        storageStatus.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_flash_card));
        cameraGeneralDataManager.put(SAVE_LOCATION, storageStatus);


        //图像模式
        List<CameraGeneralSettingValueModule> imageModes = new ArrayList<>();
        // Index 0 is the automatic mode, matching getImageModeByIndex(0) returning AUTO1; its
        // label comes from the image gain auto string.
        imageModes.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_image_gain_auto));
        imageModes.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_image_mode_manual));

        cameraGeneralDataManager.put(IMAGE_MODE, imageModes);

        //增益
        List<CameraGeneralSettingValueModule> imageGains = new ArrayList<>();
        // Order high, low, auto matches getImageGainModeByIndex: 0 gives HIGH, 1 gives LOW, 2
        // gives AUTO.
        imageGains.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_image_gain_high));
        imageGains.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_image_gain_low));
        imageGains.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_image_gain_auto));
        cameraGeneralDataManager.put(IMAGE_GAIN, imageGains);

        //等温
        List<CameraGeneralSettingValueModule> isotherms = new ArrayList<>();
        // Order close, person, fire, custom matches getIsothermModeByIndex for indexes 0 to 3.
        isotherms.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_isotherm_close));
        isotherms.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_isotherm_person));
        isotherms.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_isotherm_fire));
        isotherms.add(new CameraGeneralSettingValueModule(R.string.camera_general_setting_value_isotherm_custom));
        cameraGeneralDataManager.put(ISOTHERM, isotherms);
    }


    /**
     * Returns the stored list itself, so a caller that changes it changes what every later caller
     * sees, and updateDatas changes show up in lists already handed out; returns null for a label
     * that has no option list.
     */
    public static List<CameraGeneralSettingValueModule> getData(String key) {
        return cameraGeneralDataManager.get(key);
    }

    /**
     * Only AUTO1 maps to the auto text, taken from the anti-flicker auto string; every other
     * value, and null, yields the manual text.
     */
    public static String getImageModeText(ImageMode imageMode) {
        if (imageMode == ImageMode.AUTO1) {
            return ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_auto);
        } else {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_image_mode_manual);
        }
    }

    /**
     * Each comparison is by identity, so null and any mode other than OFF, PERSON or FIRE fall
     * through to the custom text.
     */
    public static String getIsothermText(IrIsoThermMode isoThermMode) {
        if (isoThermMode == IrIsoThermMode.OFF) {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_isotherm_close);
        } else if (isoThermMode == IrIsoThermMode.PERSON) {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_isotherm_person);
        } else if (isoThermMode == IrIsoThermMode.FIRE) {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_isotherm_fire);
        } else {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_isotherm_custom);
        }
    }

    /**
     * HIGH and LOW get their own text; AUTO, null and any other value get the auto text.
     */
    public static String getImageGainText(IrGainMode irGain) {
        if (irGain == IrGainMode.HIGH) {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_image_gain_high);
        } else if (irGain == IrGainMode.LOW) {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_image_gain_low);
        } else {
            return ResourcesUtils.getString(R.string.camera_general_setting_value_image_gain_auto);
        }
    }

    /**
     * Inverse of the isotherm list order: 0 gives OFF, 1 PERSON, 2 FIRE; any other index,
     * including 3, a negative one or one past the end, gives CUSTOM.
     */
    public static IrIsoThermMode getIsothermModeByIndex(int index) {
        if (index == 0) {
            return IrIsoThermMode.OFF;
        } else if (index == 1) {
            return IrIsoThermMode.PERSON;
        } else if (index == 2) {
            return IrIsoThermMode.FIRE;
        }
        return IrIsoThermMode.CUSTOM;
    }

    /**
     * Index 0 gives AUTO1; any other index, for example 1 or -1, gives MANUAL.
     */
    public static ImageMode getImageModeByIndex(int index) {
        if (index == 0) {
            return ImageMode.AUTO1;
        }
        return ImageMode.MANUAL;
    }

    /**
     * 0 gives HIGH and 1 gives LOW; every other index, such as 2, gives AUTO.
     */
    public static IrGainMode getImageGainModeByIndex(int index) {
        if (index == 0) {
            return IrGainMode.HIGH;
        } else if (index == 1) {
            return IrGainMode.LOW;
        }
        return IrGainMode.AUTO;
    }

    /**
     * Changes the first anti-flicker option in place for two products: XB015 gets auto and XT701
     * gets off, while other products leave the list as it is. Example: starting from [off, 50Hz,
     * 60Hz], XB015 yields [auto, 50Hz, 60Hz], and a later XT701 call turns it back to off.
     * Repeating a call with the same product changes nothing.
     */
    public static void updateDatas(CameraProduct cp) {
        if (cameraGeneralDataManager.containsKey(ANTI_FLICKER)) {
            // Compares resolved text rather than ids, so the check works on whatever entry
            // currently sits at index 0; initCameraGeneralDataManager always stores three entries
            // here, so get(0) has an element.
            String res = ResourcesUtils.getString(cameraGeneralDataManager.get(ANTI_FLICKER).get(0).getKeyResId());
            if (cp == CameraProduct.XB015 && !TextUtils.equals(res, ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_auto))) {
                cameraGeneralDataManager.get(ANTI_FLICKER).set(0, new CameraGeneralSettingValueModule(R.string.camera_general_setting_anti_flicker_auto));
            } else if (cp == CameraProduct.XT701 && !TextUtils.equals(res, ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_off))) {
                cameraGeneralDataManager.get(ANTI_FLICKER).set(0, new CameraGeneralSettingValueModule(R.string.camera_general_setting_anti_flicker_off));
            }
        }
    }
}
