/*
 * Builds the option lists for the camera settings menus as lists of CameraSettingData rows, each
 * carrying an item key, a raw parameter, display strings, a view type and sometimes an icon or
 * rank flags. Most builders read several Android string-array resources through the application
 * context from IxtetoConfigManager and join them by index, so entry i of every array describes the
 * same row. Other builders produce their rows from enum constants or generated number ranges. A
 * few filter their options using values the caller passes in: a shutter list, an ISO array, a
 * photo format with a shutter string, an aspect ratio or a display mode. Three builders return
 * CameraEditBean lists instead of rows. Every public method creates and returns a new list, and
 * the class keeps no state between calls.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import android.content.Context;
import android.text.TextUtils;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingItemType;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.newMission.enums.CameraItemType;
import com.ixteto.modelblib.lib.presenter.newMission.model.CameraEditBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so calls can come in any order and repeated calls return
 * equal but separate lists. Every resource-driven builder depends on its group of arrays staying
 * aligned by index: the loop length comes from one array of the group, and every other array is
 * indexed with the same i.
 */
public class XT706ResoureUtil {

    /**
     * xt706 拍照设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPhotoSetting() {
        // Reads from the application context held by IxtetoConfigManager, which must be set before
        // any of these lists are built.
        Context context = IxtetoConfigManager.instance().getAppContext();

        // Builds one top-level photo menu row per entry of xt706_photo_item. The loop runs over
        // itemValues, so the ui_parameter and item_type arrays need at least that many entries or
        // an ArrayIndexOutOfBoundsException is thrown, and any extra entries in them are ignored.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_photo_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            // These rows get no parameter here, and each row's parameter UI string starts as the
            // literal text "N/A".
            cameraSettingData.setParameterUiStr("N/A");
            // Only the row whose item key equals the PHOTO_MODE command value also gets "N/A" as
            // its parent UI string. TextUtils.equals is null-safe, so a null resource entry is
            // just treated as no match.
            if (TextUtils.equals(itemValues[i], CameraCmdModeEnum.PHOTO_MODE.value()))
                cameraSettingData.setParentParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            // The view type comes from the resource's type string through
            // CameraSettingUtil.getViewType, so reordering or retyping rows needs only a resource
            // change and no code change.
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 全景拍照设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getPanoramicPhotoSetting() {
        // Same row shape as the plain photo menu but built from the panoramic arrays. itemValues
        // again sets the row count, and the other two arrays must be at least as long.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_panoramic_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_panoramic_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_photo_panoramic_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            // As in the other photo menus, the PHOTO_MODE row is the only one given a parent UI
            // string.
            if (TextUtils.equals(itemValues[i], CameraCmdModeEnum.PHOTO_MODE.value()))
                cameraSettingData.setParentParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 录像设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getCameraVideoSetting() {
        // Video menu rows from the xt706_video arrays. Unlike the photo builders, no row here gets
        // a parent UI string, so every parent string stays at whatever CameraSettingData defaults
        // to.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_video_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_video_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 红外拍照设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIrPhotoSetting() {
        // Infrared photo menu rows. The structure and the length rule match the plain photo menu,
        // with the item, ui_parameter and type arrays read from the ir variants.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_ir_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_ir_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_photo_ir_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            // Again, only the PHOTO_MODE row carries a parent UI string.
            if (TextUtils.equals(itemValues[i], CameraCmdModeEnum.PHOTO_MODE.value()))
                cameraSettingData.setParentParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 红外录像设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIrVideoSetting() {
        // Infrared video menu rows. Like the plain video menu, no parent UI string is set on any
        // row.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_video_ir_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_ir_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_video_ir_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 画中画拍照设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPicInPicPhotoSetting() {
        // Picture-in-picture photo menu rows, built from the pip arrays with the same three-array
        // join by index.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_pip_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_pip_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_photo_pip_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            // Only the PHOTO_MODE row gets "N/A" as its parent text, matching the other photo
            // menus.
            if (TextUtils.equals(itemValues[i], CameraCmdModeEnum.PHOTO_MODE.value()))
                cameraSettingData.setParentParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 画中画录像设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPicInPicVideoSetting() {
        // Picture-in-picture video menu rows. There is no PHOTO_MODE check, so no row gets a
        // parent UI string.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_video_pip_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_pip_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_video_pip_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 拍照照片大小 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoSize() {

        // Photo size choices come from five parallel arrays. Unlike the menu builders above, the
        // loop runs over itemUiStrValues, so the item, parent, parameter and type arrays must each
        // have at least that many entries.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_size_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_size_item_ui_parameter);
        String[] itemUiParentStrVlues = context.getResources().getStringArray(R.array.xt706_photo_size_item_ui_parent_parameter);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_size_item_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_size_item_type);

        for (int i = 0; i < itemUiStrValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            // The row is filled from entry i of all five arrays: the display text, the parent
            // display text, the raw parameter value and the view type. For example, row 0 takes
            // entry 0 of each array.
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrVlues[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 多帧降噪照片大小 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getMfnrPhotoSize() {

        // Multi-frame noise reduction photo sizes, read from the arrays named with mfdr. The
        // layout matches getPhotoSize, and the loop length comes from the ui_parameter array.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_size_mfdr_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_size_mfdr_item_ui_parameter);
        String[] itemUiParentStrVlues = context.getResources().getStringArray(R.array.xt706_photo_size_mfdr_item_ui_parent_parameter);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_size_mfdr_item_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_size_mfdr_item_type);

        for (int i = 0; i < itemUiStrValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrVlues[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 跟踪照片分辨率设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getTrackPhotoSize() {

        // Tracking photo sizes, built with the same five-array layout. Here the type array is
        // named typeValues, but it is used exactly as iconValues is in the sibling builders.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_size_track_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_size_track_item_ui_parameter);
        String[] itemUiParentStrValues = context.getResources().getStringArray(R.array.xt706_photo_size_track_item_ui_parent_parameter);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_size_track_item_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_photo_size_track_item_type);

        for (int i = 0; i < itemUiStrValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrValues[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 红外拍照照片大小 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getIrPhotoSize() {

        // Infrared photo sizes. The loop is bounded by itemUiStrValues, and each row combines
        // entry i of the five ir arrays.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_size_ir_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_size_ir_item_ui_parameter);
        String[] itemUiParentStrVlues = context.getResources().getStringArray(R.array.xt706_photo_size_ir_item_ui_parent_parameter);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_size_ir_item_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_size_ir_item_type);

        for (int i = 0; i < itemUiStrValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrVlues[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 画中画照片大小 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getPipPhotoSize() {

        // Picture-in-picture photo sizes, built with the same five-array join as the other size
        // builders.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_size_pip_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_size_pip_item_ui_parameter);
        String[] itemUiParentStrVlues = context.getResources().getStringArray(R.array.xt706_photo_size_pip_item_ui_parent_parameter);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_size_pip_item_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_size_pip_item_type);

        for (int i = 0; i < itemUiStrValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrVlues[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 全景照片分辨率设置界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getPanoramicPhotoSize() {

        // Panoramic photo sizes. The rows are built the same way as the plain photo sizes, from
        // the panoramic arrays.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_size_panoramic_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_size_panoramic_item_ui_parameter);
        String[] itemUiParentStrVlues = context.getResources().getStringArray(R.array.xt706_photo_size_panoramic_item_ui_parent_parameter);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_size_panoramic_item_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_size_panoramic_item_type);

        for (int i = 0; i < itemUiStrValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrVlues[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 拍照照片格式 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoFormat() {
        // Photo format rows. The loop is bounded by the item array, so the parameter, ui_parameter
        // and type arrays must be at least as long.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_photo_format_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_format_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_format_ui_parameter);
        // This reads the same ui_parameter array as the line above, so each row's parent UI string
        // equals its parameter UI string.
        String[] parentItemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_format_ui_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_format_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(parentItemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 红外拍照照片格式 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getIrPhotoFormat() {
        // Infrared photo format rows, built with the same layout as getPhotoFormat from the ir
        // format arrays.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_photo_ir_format_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_ir_format_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_ir_format_ui_parameter);
        // As in getPhotoFormat, the parent text is read from the ui_parameter array, so the parent
        // and item display strings match on every row.
        String[] parentItemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_ir_format_ui_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_ir_format_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(parentItemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 多帧降噪照片格式 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getMfdrPhotoFormat() {
        // Multi-frame noise reduction photo formats. The method name uses mfdr but the arrays are
        // the mfnr ones, and the loop length comes from the item array.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_photo_format_mfnr_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_photo_format_mfnr_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_format_mfnr_ui_parameter);
        // Parent and item display text come from the same mfnr ui_parameter array here as well.
        String[] parentItemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_format_mfnr_ui_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_format_mfnr_item_type);
        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(parentItemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * xt706 拍照模式 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoMode() {
        // Photo mode rows. The loop is bounded by the parameter array values, and modeArray
        // supplies each row's item key, so modeArray and the three UI arrays must be at least as
        // long as values.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] modeArray = context.getResources().getStringArray(R.array.xt706_photo_mode_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_photo_mode_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_mode_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_photo_mode_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_mode_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(modeArray[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));

            // The icon is picked by comparing the row's parameter with MediaMode.getValue20 for
            // six modes, in the order single, AEB, burst, timelapse, HDR, MFNR. The first match
            // wins, and a parameter that matches none leaves the icon unset.
            if (TextUtils.equals(values[i], MediaMode.SINGLE.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
            else if (TextUtils.equals(values[i], MediaMode.AEB.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
            else if (TextUtils.equals(values[i], MediaMode.BURST.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
            else if (TextUtils.equals(values[i], MediaMode.TIMELAPSE.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
            else if (TextUtils.equals(values[i], MediaMode.HDR.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
            else if (TextUtils.equals(values[i], MediaMode.MFNR.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);

            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 热成像拍照模式 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getIrPhotoMode() {
        // Thermal photo mode rows. They follow getPhotoMode exactly but read the ir mode arrays.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] modeArray = context.getResources().getStringArray(R.array.xt706_photo_mode_ir_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_photo_mode_ir_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_mode_ir_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_photo_mode_ir_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_photo_mode_ir_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(modeArray[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));

            // The icon mapping is identical to the visible-light photo modes, so an IR mode shares
            // an icon with the visible mode whose getValue20 it matches.
            if (TextUtils.equals(values[i], MediaMode.SINGLE.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
            else if (TextUtils.equals(values[i], MediaMode.AEB.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
            else if (TextUtils.equals(values[i], MediaMode.BURST.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
            else if (TextUtils.equals(values[i], MediaMode.TIMELAPSE.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
            else if (TextUtils.equals(values[i], MediaMode.HDR.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
            else if (TextUtils.equals(values[i], MediaMode.MFNR.getValue20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);

            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 连拍模式 二级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoBurst() {
        // Burst count rows are built from the enum list returned by getPhotoBurstList, not from
        // resources. Each row gets the fixed PHOTO_BURST item key, and the count's value20 string
        // serves as both its parameter and its display text.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        List<PhotoBurstCount> photoBurstCountList = getPhotoBurstList();

        for (PhotoBurstCount photoBurstCount : photoBurstCountList) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_BURST.value());
            cameraSettingData.setParameter(photoBurstCount.value20());
            cameraSettingData.setParameterUiStr(photoBurstCount.value20());
            // The view type is named by a literal string but still goes through getViewType, so it
            // resolves the same way as a type string read from resources.
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
            // Every burst row is flagged with setThirdRank(true), as are the AEB, timelapse,
            // custom white balance and custom style rows in this class.
            cameraSettingData.setThirdRank(true);

            // The icon is chosen per burst count. Any count without a case falls to the empty
            // default and keeps no icon.
            switch (photoBurstCount) {
                case BURST_3:
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst3);
                    break;
                case BURST_5:
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst5);
                    break;
                case BURST_7:
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst7);
                    break;
                case BURST_10:
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst10);
                    break;
                case BURST_14:
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst14);
                    break;
                default:
            }

            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * Returns a new list holding BURST_3 then BURST_5. This order becomes the row order in
     * getPhotoBurst, and callers can add to the returned list without affecting later calls.
     */
    public static List<PhotoBurstCount> getPhotoBurstList() {
        List<PhotoBurstCount> list = new ArrayList<>();
        list.add(PhotoBurstCount.BURST_3);
        list.add(PhotoBurstCount.BURST_5);

        return list;
    }

    /**
     * xt706 延时摄影 二级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoTimelapse(PhotoFormat photoFormat, String aperture) {
        // An empty or null aperture string skips all work and returns an empty list, so the menu
        // has no timelapse options until a shutter value is known.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        if (!TextUtils.isEmpty(aperture)) {
            final Context context = IxtetoConfigManager.instance().getAppContext();

            float exp = 0;    //曝光时长（秒），再加上各格式的处理时间
            // A value containing "s" is read as seconds with its last character dropped, so "2s"
            // becomes 2.0. Any other value is read as the denominator of a fraction, so "500"
            // becomes 1/500 = 0.002. Text that does not parse throws NumberFormatException, and
            // "0" yields Infinity, which no interval can reach, so the list ends up empty.
            if (aperture.contains("s")) {
                exp = Float.parseFloat(aperture.substring(0, aperture.length() - 1));
            } else {
                exp = 1 / Float.parseFloat(aperture);
            }

            // Adds the seconds set per format: 1.5 for JPEG, 2 for RAW and 3 for RawAndJPEG. Any
            // other format adds nothing. A null photoFormat throws NullPointerException at this
            // switch, because Java switches on an enum by calling ordinal().
            switch (photoFormat) {
                case JPEG:
                    exp += 1.5f;
                    break;
                case RAW:
                    exp += 2.f;
                    break;
                case RawAndJPEG:
                    exp += 3.f;
                    break;
            }


            // Candidate intervals come from getPhotoTimelapseList in their listed order. UNKNOWN
            // is skipped before its value20 is parsed as a float.
            List<PhotoTimelapseInterval> photoTimelapseIntervalList = getPhotoTimelapseList();
            for (PhotoTimelapseInterval photoTimelapseInterval : photoTimelapseIntervalList) {
                if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                    continue;
                }
                float interlval = Float.parseFloat(photoTimelapseInterval.value20());
                // An interval is kept only if its seconds are at least the exposure plus
                // processing time. With "2s" and JPEG, exp is 2 + 1.5 = 3.5, so an interval
                // parsing to 2 is dropped and one parsing to 5 is kept. With "500" and JPEG, exp
                // is 0.002 + 1.5 = 1.502, so an interval of 2 passes.
                if (interlval >= exp) {
                    // For every format other than JPEG, SECOND_2 is dropped even when it clears
                    // the time check. This also applies to formats that the switch above adds no
                    // time for.
                    if (photoFormat != PhotoFormat.JPEG) {
                        if (photoTimelapseInterval == PhotoTimelapseInterval.SECOND_2) {
                            continue;
                        }
                    }

                    CameraSettingData cameraSettingData = new CameraSettingData();
                    cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_TIMELAPSE.value());
                    cameraSettingData.setParameter(photoTimelapseInterval.value20());
                    // The display text is the interval's value20 string followed by the localized
                    // seconds suffix from timeplase_setting_para_ui_second. The raw value20 alone
                    // is kept as the parameter.
                    cameraSettingData.setParameterUiStr(photoTimelapseInterval.value20() + context.getString(R.string.timeplase_setting_para_ui_second));
                    cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
                    cameraSettingData.setThirdRank(true);
                    // The icon is picked per interval, and covers each of the seven intervals from
                    // getPhotoTimelapseList.
                    switch (photoTimelapseInterval) {
                        case SECOND_2:
                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse2);
                            break;
                        case SECOND_5:
                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse5);
                            break;
                        case SECOND_7:
                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse7);
                            break;
                        case SECOND_10:
                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse10);
                            break;
                        case SECOND_20:
                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse20);
                            break;
                        case SECOND_30:
                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse30);
                            break;
                        case SECOND_60:
                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse60);
                            break;
                        default:
                            break;
                    }

                    cameraSettingDataList.add(cameraSettingData);
                }
            }
        }
        return cameraSettingDataList;
    }

    /**
     * Returns a new list of seven intervals from SECOND_2 to SECOND_60. Because getPhotoTimelapse
     * keeps every passing interval in this order, the menu lists them in the same sequence.
     */
    private static List<PhotoTimelapseInterval> getPhotoTimelapseList() {
        List<PhotoTimelapseInterval> list = new ArrayList<>();
        list.add(PhotoTimelapseInterval.SECOND_2);
        list.add(PhotoTimelapseInterval.SECOND_5);
        list.add(PhotoTimelapseInterval.SECOND_7);
        list.add(PhotoTimelapseInterval.SECOND_10);
        list.add(PhotoTimelapseInterval.SECOND_20);
        list.add(PhotoTimelapseInterval.SECOND_30);
        list.add(PhotoTimelapseInterval.SECOND_60);
        return list;
    }

    /**
     * xt706 自动包围拍摄 二级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoAEB() {
        // AEB rows are built from a local list of exactly CAPTURE_3 and CAPTURE_5. The count's
        // value20 is both the parameter and the display text, and the item key is fixed to
        // PHOTO_AEB.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        List<PhotoAEBCount> photoAEBCountList = new ArrayList<>();
        photoAEBCountList.add(PhotoAEBCount.CAPTURE_3);
        photoAEBCountList.add(PhotoAEBCount.CAPTURE_5);

        for (PhotoAEBCount photoAEBCount : photoAEBCountList) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_AEB.value());
            cameraSettingData.setParameter(photoAEBCount.value20());
            cameraSettingData.setParameterUiStr(photoAEBCount.value20());
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
            cameraSettingData.setThirdRank(true);

            // Each of the two counts gets its own icon. An equality check suffices because enum
            // constants are singletons.
            if (photoAEBCount == PhotoAEBCount.CAPTURE_3)
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb3);
            else if (photoAEBCount == PhotoAEBCount.CAPTURE_5)
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb5);

            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * xt706 色彩模式
     *
     * @return
     */
    public static List<CameraSettingData> getCameraColor() {
        // Color mode rows from five parallel arrays. The loop is bounded by the parameter array
        // values, and items supplies the item key for each row.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_color_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_color_item_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_color_item_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_color_item_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_color_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 红外色彩模式
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIrColor() {
        // Infrared color mode rows, built from the ir color arrays with the same join as
        // getCameraColor.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_ir_color_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_ir_color_item_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_ir_color_item_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_ir_color_item_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_ir_color_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 AF
     *
     * @return
     */
    public static List<CameraSettingData> getCameraAF() {
        // Autofocus rows. The loop is bounded by the parameter array, and the other four arrays
        // must be at least as long.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_camera_af_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_camera_af_item_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_camera_af_item_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_camera_af_item_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_camera_af_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            // The parameter UI string is taken from the parent array, not from ui_parameter, so
            // the parameter and parent display text are equal. The ui_parameter entry becomes the
            // row's item UI string two lines below.
            cameraSettingData.setParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 MF
     *
     * @return
     */
    public static List<CameraSettingData> getCameraMF() {
        // Manual focus rows come from the generated strings "0" through "50". Every row has the
        // literal item key "camera_mf", and the same string is used for the parameter and for all
        // three display texts.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String items[] = getCameraMFParameter();
        for (int i = 0; i < items.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem("camera_mf");
            cameraSettingData.setParameter(items[i]);
            cameraSettingData.setParameterUiStr(items[i]);
            cameraSettingData.setParentParameterUiStr(items[i]);
            cameraSettingData.setItemUiStr(items[i]);
            // Every fifth position gets the long dividing line and the rest get the short one. Of
            // the 51 rows, positions 0, 5, 10 … 50 give 11 long lines and the other 40 are short.
            if (i % 5 == 0) {
                cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_DIVIDING_LINE_LONG"));
            } else {
                cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_DIVIDING_LINE"));
            }
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * Fills 51 slots with the decimal text of each index, from "0" to "50". Concatenating an int
     * onto the empty string turns it into its decimal form.
     */
    private static String[] getCameraMFParameter() {
        String result[] = new String[51];
        for (int i = 0; i < 51; i++) {
            result[i] = "" + i;
        }
        return result;
    }

    /**
     * xt706 曝光模式
     *
     * @return
     */
    public static List<CameraSettingData> getCameraExposureMode() {
        // Exposure mode rows. The ui_parameter entry is used both as the parameter UI string and
        // as the item UI string, while the parent text comes from its own array.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_camera_exposure_mode_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_camera_exposure_mode_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_camera_exposure_mode_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_camera_exposure_mode_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_camera_exposure_mode_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 ISO
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIso(CameraISO[] cameraISOs) {
        // ISO rows follow the order of the caller's array. An empty array gives an empty list, and
        // a null array throws NullPointerException at the for-each. Each ISO's getValue string
        // serves as both the parameter and the display text.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (CameraISO cameraISO : cameraISOs) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_ISO.value());
            cameraSettingData.setParameter(cameraISO.getValue());
            cameraSettingData.setParameterUiStr(cameraISO.getValue());
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 快门速度
     *
     * @param cameraShutter 快门值列表
     * @return
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> cameraShutter) {
        // The caller's list is copied in reverse order into a new list before the rows are built,
        // so its last element becomes the first row. The caller's list itself is only read.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        List<ShutterSpeed> values = new ArrayList<>();
        for (int i = cameraShutter.size() - 1; i >= 0; i--) {
            values.add(cameraShutter.get(i));
        }
        for (ShutterSpeed cameraISO : values) {
            String value = cameraISO.getValue();
            // A value containing "s" has its last character replaced by a double quote, so "2s"
            // shows as 2". Any other value gets a "1/" prefix, so "500" shows as "1/500". The
            // parameter keeps the untouched getValue string, and the initial assignment one line
            // up is overwritten in both branches.
            if (cameraISO.getValue().contains("s")) {
                value = cameraISO.getValue().substring(0, cameraISO.getValue().length() - 1) + "\"";
            } else {
                value = "1/" + cameraISO.getValue();
            }
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            cameraSettingData.setParameter(cameraISO.getValue());
            cameraSettingData.setParameterUiStr(value);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 快门速度，去掉超过 maxSecond 秒的值
     *
     * @param cameraShutter 快门值列表
     * @param maxSecond     最长快门秒数
     * @return
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> cameraShutter, int maxSecond) {
        // Same reversal and formatting as the single-argument overload, except that whole-second
        // values longer than maxSecond are left out.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        List<ShutterSpeed> values = new ArrayList<>();
        for (int i = cameraShutter.size() - 1; i >= 0; i--) {
            values.add(cameraShutter.get(i));
        }
        for (ShutterSpeed cameraISO : values) {
            String value;
            if (cameraISO.getValue().contains("s")) {
                // Only values containing "s" are checked against maxSecond, after their last
                // character is stripped and they are parsed as a float. With maxSecond 20, "30s"
                // is skipped because 30 > 20, while "20s" is kept because the test is strict.
                // Fraction values such as "500" are never filtered.
                value = cameraISO.getValue().substring(0, cameraISO.getValue().length() - 1) ;
                if (Float.parseFloat(value) > maxSecond)continue;
                value = value+ "\"";
            } else {
                value = "1/" + cameraISO.getValue();
            }
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            cameraSettingData.setParameter(cameraISO.getValue());
            cameraSettingData.setParameterUiStr(value);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * xt706 曝光补偿
     *
     * @return
     */
    public static List<CameraSettingData> getCameraEv() {
        // Nineteen fixed exposure compensation steps run in ascending order from NEGATIVE_3p0
        // through POSITIVE_0 to POSITIVE_3p0. The array order is the row order, and each step's
        // getValue is both its parameter and its display text.
        ExposureCompensation[] exposureCompensationList = new ExposureCompensation[]{ExposureCompensation.NEGATIVE_3p0,
                ExposureCompensation.NEGATIVE_2p7, ExposureCompensation.NEGATIVE_2p3, ExposureCompensation.NEGATIVE_2p0,
                ExposureCompensation.NEGATIVE_1p7, ExposureCompensation.NEGATIVE_1p3, ExposureCompensation.NEGATIVE_1p0,
                ExposureCompensation.NEGATIVE_0p7, ExposureCompensation.NEGATIVE_0p3, ExposureCompensation.POSITIVE_0,
                ExposureCompensation.POSITIVE_0p3, ExposureCompensation.POSITIVE_0p7, ExposureCompensation.POSITIVE_1p0,
                ExposureCompensation.POSITIVE_1p3, ExposureCompensation.POSITIVE_1p7, ExposureCompensation.POSITIVE_2p0,
                ExposureCompensation.POSITIVE_2p3, ExposureCompensation.POSITIVE_2p7, ExposureCompensation.POSITIVE_3p0};
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (ExposureCompensation exposureCompensation : exposureCompensationList) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_EV.value());
            cameraSettingData.setParameter(exposureCompensation.getValue());
            cameraSettingData.setParameterUiStr(exposureCompensation.getValue());
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }


    /**
     * xt706 白平衡
     *
     * @return
     */
    public static List<CameraSettingData> getCameraWB() {
        // White balance rows from five parallel arrays. The loop is bounded by the parameter array
        // values.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_camera_wb_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_camera_wb_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_camera_wb_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_camera_wb_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_camera_wb_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));

            // The icon is chosen by comparing the row's parameter with each WhiteBalanceType's
            // value20, for auto, sunny, cloudy, fluorescent, incandescent and custom. A parameter
            // matching none of these is added without an icon.
            if (TextUtils.equals(values[i], WhiteBalanceType.AUTO.value20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_auto_selected);
            else if (TextUtils.equals(values[i], WhiteBalanceType.SUNNY.value20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_sunshiny_selected);
            else if (TextUtils.equals(values[i], WhiteBalanceType.CLOUDY.value20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_cloud_selected);
            else if (TextUtils.equals(values[i], WhiteBalanceType.FLUOROMETER.value20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_fluorescent_lamp_selected);
            else if (TextUtils.equals(values[i], WhiteBalanceType.INCANDESCENT.value20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_incandescent_lamp_selected);
            else if (TextUtils.equals(values[i], WhiteBalanceType.CUSTOM.value20()))
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);

            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 白平衡 自定义 二级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getCameraWBCustom() {
        // Custom colour temperature rows run for i from 20 to 100 inclusive, which gives 81 rows.
        // The parameter is i * 100 and the display text adds "K", so i = 55 gives "5500" and
        // "5500K". The range runs from 2000 to 10000 in steps of 100.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        for (int i = 20; i < 101; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_WB_CUSTOM.value());
            cameraSettingData.setParameter("" + i * 100);
            cameraSettingData.setParameterUiStr(i * 100 + "K");
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingData.setThirdRank(true);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * xt706 风格 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyle() {
        // Style rows read only the item, parameter and type arrays. Their display strings, parent
        // text and icon are set by the branches below, according to each row's parameter.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_camera_style_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_camera_style_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_camera_style_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));

            if (TextUtils.equals(values[i], PhotoStyleType.Standard.value())) {
                cameraSettingData.setParameterUiStr("\u00b10 \u00b10 \u00b10");
                cameraSettingData.setParentParameterUiStr(context
                        .getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_std));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_style_standard_first);
            } else if (TextUtils.equals(values[i], PhotoStyleType.Soft.value())) {
                cameraSettingData.setParameterUiStr("-1 \u00b10 \u00b10");
                cameraSettingData.setParentParameterUiStr(context
                        .getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_soft));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_style_neutral_first);
            } else if (TextUtils.equals(values[i], PhotoStyleType.Landscape.value())) {
                cameraSettingData.setParameterUiStr("+1 +1 \u00b10");
                cameraSettingData.setParentParameterUiStr(context
                        .getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_Land));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_style_landscape_first);
            } else if (TextUtils.equals(values[i], PhotoStyleType.Custom.value())) {
                cameraSettingData.setParameterUiStr("\u00b10 \u00b10 \u00b10");
                cameraSettingData.setParentParameterUiStr(context
                        .getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_custom));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }

            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 风格 自定义 二级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getCameraCustomStyle() {
        // Custom style rows, bounded by the items array. The parameter, ui_parameter and type
        // arrays must each be at least that long.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_camera_style_custom_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_camera_style_custom_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_camera_style_custom_ui_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_camera_style_custom_item_type);

        for (int i = 0; i < items.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            // These rows carry both setHasFourRank and setThirdRank. The three range builders
            // below flag their rows only with setFourRank.
            cameraSettingData.setHasFourRank(true);
            cameraSettingData.setThirdRank(true);
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 风格 自定义 锐度 三级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyleSharpnessRange() {
        // Sharpness rows cover the seven integers from -3 to 3 in ascending order. The item key is
        // fixed to the sharpness command value.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        int[] values = {-3, -2, -1, 0, 1, 2, 3};
        for (int pos = 0; pos < values.length; pos++) {
            int value = values[pos];
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS.value());
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingData.setFourRank(true);
            cameraSettingData.setParameter("" + value);
            // A positive value gets a leading "+", zero gets "±", and a negative value keeps its
            // own minus sign. So 2 shows as "+2", 0 as "±0" and -3 as "-3", while the parameter
            // stays the plain "2", "0" or "-3".
            if (value > 0) {
                cameraSettingData.setParameterUiStr("+" + value);
            } else if (value == 0) {
                cameraSettingData.setParameterUiStr("\u00b1" + value);
            } else {
                cameraSettingData.setParameterUiStr("" + value);
            }
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 风格 自定义 对比度 三级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyleContrastRange() {
        // Contrast rows use the same seven values and the same sign formatting as sharpness, under
        // the contrast command key.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        int[] values = {-3, -2, -1, 0, 1, 2, 3};
        for (int pos = 0; pos < values.length; pos++) {
            int value = values[pos];
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST.value());
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingData.setFourRank(true);
            cameraSettingData.setParameter("" + value);
            // As with sharpness, 1 shows as "+1", 0 as "±0" and -1 as "-1", while the parameter
            // keeps the unsigned decimal text.
            if (value > 0) {
                cameraSettingData.setParameterUiStr("+" + value);
            } else if (value == 0) {
                cameraSettingData.setParameterUiStr("\u00b1" + value);
            } else {
                cameraSettingData.setParameterUiStr("" + value);
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * xt706 风格 自定义 色彩饱和度 三级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyleSaturationRange() {
        // Saturation rows, built with the same range and formatting as the other two custom style
        // ranges.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        int[] values = {-3, -2, -1, 0, 1, 2, 3};
        for (int pos = 0; pos < values.length; pos++) {
            int value = values[pos];
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION.value());
            cameraSettingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingData.setFourRank(true);
            cameraSettingData.setParameter("" + value);
            // A value above zero gets an explicit "+", zero gets "±0", and a negative value shows
            // its own minus sign.
            if (value > 0) {
                cameraSettingData.setParameterUiStr("+" + value);
            } else if (value == 0) {
                cameraSettingData.setParameterUiStr("\u00b1" + value);
            } else {
                cameraSettingData.setParameterUiStr("" + value);
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * xt706 数字变焦
     *
     * @return
     */
    public static List<CameraSettingData> getDigitalZoom() {
        // Digital zoom rows. The parameter array is read as integers with getIntArray and turned
        // into text, so an entry of 2 becomes "2". The loop is bounded by that integer array.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String[] items = context.getResources().getStringArray(R.array.xt706_digital_zoom_item);
        int[] parameterValues = context.getResources().getIntArray(R.array.xt706_digital_zoom_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_digital_zoom_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_digital_zoom_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_digital_zoom_item_type);

        for (int i = 0; i < parameterValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter("" + parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 录像分辨率 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getVideoResolution() {
        // Video resolution rows. The loop is bounded by the parameter array, and values supplies
        // the item key for each row.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_video_resolution_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_video_resolution_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_resolution_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_video_resolution_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_video_resolution_item_type);

        for (int i = 0; i < parameterValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 红外录像分辨率 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getIrVideoResolution() {
        // Infrared video resolutions, built with the same five-array layout as getVideoResolution.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_video_resolution_ir_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_video_resolution_ir_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_resolution_ir_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_video_resolution_ir_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_video_resolution_ir_item_type);

        for (int i = 0; i < parameterValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 跟踪录像分辨率 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getTrackVideoResolution() {
        // Tracking video resolutions, built from the track arrays and bounded by their parameter
        // array.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_video_resolution_track_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_video_resolution_track_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_resolution_track_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_video_resolution_track_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_video_resolution_track_item_type);

        for (int i = 0; i < parameterValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 录像帧率 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getVideoFrameRate() {
        // Video frame rate rows from five parallel arrays. The loop is bounded by parameterValues.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_video_frame_rate_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_video_frame_rate_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_frame_rate_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_video_frame_rate_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_video_frame_rate_item_type);

        for (int i = 0; i < parameterValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 录像格式 一级菜单
     *
     * @return
     */
    public static List<CameraSettingData> getVideoFormat() {
        // Video format rows. The loop is bounded by the parameter array, so the item, UI, parent
        // and type arrays must be at least as long.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_video_format_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_video_format_parameter);
        String[] itemUiStrItems = context.getResources().getStringArray(R.array.xt706_video_format_ui_parameter);
        String[] itemUiParentStrItems = context.getResources().getStringArray(R.array.xt706_video_format_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_video_format_item_type);

        for (int i = 0; i < values.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrItems[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrItems[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 PIV
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPiv() {
        // PIV rows, bounded by the items array. The parameter and UI arrays are indexed with the
        // same i.
        List<CameraSettingData> cameraDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String[] items = context.getResources().getStringArray(R.array.xt706_camera_piv_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_camera_piv_parameter);
        String[] itemUiStrItems = context.getResources().getStringArray(R.array.xt706_camera_piv_ui_parameter);
        String[] itemUiParentStrItems = context.getResources().getStringArray(R.array.xt706_camera_piv_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_camera_piv_item_type);

        for (int i = 0; i < items.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrItems[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentStrItems[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraDataList.add(cameraSettingData);
        }

        return cameraDataList;
    }

    /**
     * xt706 录像制式
     *
     * @return
     */
    public static List<CameraSettingData> getVideoStandard() {
        // Video standard rows from five arrays, with the loop length taken from the items array.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] items = context.getResources().getStringArray(R.array.xt706_video_standard_item);
        String[] values = context.getResources().getStringArray(R.array.xt706_video_standard_parameter);

        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_standard_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_video_standard_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_video_standard_item_type);

        for (int i = 0; i < items.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(items[i]);
            cameraSettingData.setParameter(values[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * xt706 云台角度
     *
     * @return
     */
    public static List<CameraSettingData> getGimbal() {

        // Six fixed gimbal angles in ascending order. Both display strings add a degree sign, so
        // 45 shows as "45°" while the parameter is "45". The view type is read from the enum's
        // value field directly instead of going through getViewType.
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        int values[] = new int[]{0, 30, 45, 50, 60, 90};
        for (int value : values) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.GIMBAL_ANGLE.value());
            cameraSettingData.setParameter("" + value);
            cameraSettingData.setParameterUiStr(value + "\u00b0");
            cameraSettingData.setParentParameterUiStr(value + "\u00b0");
            cameraSettingData.setViewType(CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV.value);
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }


    /**
     * xt706 定时照片大小列表
     *
     * @return
     */
    public static List<CameraEditBean> getPhotoSizeArrays() {
        // Reads the photo size parameters through ResourcesUtils rather than the application
        // context. Each value is wrapped with the PHOTO_SIZE type and its index i, which is its
        // position in the resource array.
        String[] strings = ResourcesUtils.getStringArray(com.ixteto.modelblib.R.array.xt706_photo_size_item_parameter);
        List<CameraEditBean> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            list.add(new CameraEditBean(CameraItemType.PHOTO_SIZE, strings[i], i));
        }
        return list;
    }

    /**
     * xt706 定时照片大小列表
     *
     * @return
     */
    public static List<CameraEditBean> getPhotoSizeMfdrArrays() {
        // Multi-frame noise reduction sizes, also wrapped with the PHOTO_SIZE type, so only the
        // values and the index range tell these beans apart from getPhotoSizeArrays.
        String[] strings = ResourcesUtils.getStringArray(com.ixteto.modelblib.R.array.xt706_photo_size_mfdr_item_parameter);
        List<CameraEditBean> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            list.add(new CameraEditBean(CameraItemType.PHOTO_SIZE, strings[i], i));
        }
        return list;
    }

    /**
     * xt706 定时录像格式
     *
     * @return
     */
    public static List<CameraEditBean> getVideoFormatArrays() {
        // Each video format parameter is wrapped as a VIDEO_FORMAT bean, together with its
        // position in the resource array.
        String[] strings = ResourcesUtils.getStringArray(com.ixteto.modelblib.R.array.xt706_video_format_parameter);
        List<CameraEditBean> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            list.add(new CameraEditBean(CameraItemType.VIDEO_FORMAT, strings[i], i));
        }
        return list;
    }

    /**
     * xt706 任务模式相机
     *
     * @return
     */
    public static List<CameraSettingData> getCameraMissionSetting(DisplayMode mode) {
        // DisplayMode.VISIBLE selects the visible-light mission arrays. Any other mode, null
        // included, selects the infrared arrays, because the == test is simply false for null.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] itemValues;
        String[] itemUiStrValues;
        String[] typeValues;
        if (mode == DisplayMode.VISIBLE) {
            itemValues = context.getResources().getStringArray(R.array.xt706_mission_camera_item);
            itemUiStrValues = context.getResources().getStringArray(R.array.xt706_mission_camera_item_ui_parameter);
            typeValues = context.getResources().getStringArray(R.array.xt706_mission_camera_item_type);
        } else {
            itemValues = context.getResources().getStringArray(R.array.xt706_ir_mission_camera_item);
            itemUiStrValues = context.getResources().getStringArray(R.array.xt706_ir_mission_camera_item_ui_parameter);
            typeValues = context.getResources().getStringArray(R.array.xt706_ir_mission_camera_item_type);
        }

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            // The mission rows follow the top-level menu pattern: the literal text "N/A" as
            // display text, with a parent string only on the PHOTO_MODE row.
            if (TextUtils.equals(itemValues[i], CameraCmdModeEnum.PHOTO_MODE.value()))
                cameraSettingData.setParentParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }


    /**
     * xt706 间隔拍摄界面显示
     *
     * @return
     */
    public static List<CameraSettingData> getCameraMotionDelaySetting() {
        // Interval shooting rows, built from the photo timelapse arrays in the same three-array
        // pattern as the top-level menus.
        Context context = IxtetoConfigManager.instance().getAppContext();

        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();

        String[] itemValues = context.getResources().getStringArray(R.array.xt706_photo_timelapse_item);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_photo_timelapse_item_ui_parameter);
        String[] typeValues = context.getResources().getStringArray(R.array.xt706_photo_timelapse_item_type);

        for (int i = 0; i < itemValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemValues[i]);
            cameraSettingData.setParameterUiStr("N/A");
            // Only the PHOTO_MODE row also gets "N/A" as its parent text.
            if (TextUtils.equals(itemValues[i], CameraCmdModeEnum.PHOTO_MODE.value()))
                cameraSettingData.setParentParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(itemUiStrValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(typeValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }


    /**
     * 延时摄影录像分辨率
     *
     * @return
     */
    public static List<CameraSettingData> getTimelapseVideoResolution(PhotoAspectRatio photoAspectRatio) {
        // Timelapse video resolution rows from five parallel arrays, bounded by the parameter
        // array. One row may be left out depending on the aspect ratio passed in.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_video_resolution_timelapse_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_video_resolution_timelapse_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_video_resolution_timelapse_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_video_resolution_timelapse_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_video_resolution_timelapse_item_type);

        for (int i = 0; i < parameterValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            // A row is left out only when the aspect ratio's XT706 value is exactly "3840x2160"
            // and the row's parameter is exactly "7680*4320". Both are literal string comparisons,
            // and the two use different separators. A null photoAspectRatio throws
            // NullPointerException here, while a null parameter entry is tolerated because the
            // literal is the receiver.
            if (!(photoAspectRatio.value(CameraProduct.XT706).equals("3840x2160") && "7680*4320".equals(parameterValues[i]))) {
                cameraSettingDataList.add(cameraSettingData);
            }
        }
        return cameraSettingDataList;
    }

    /**
     * 延时摄影照片格式
     *
     * @return
     */
    public static List<CameraSettingData> getTimelapsePhotoFormat() {
        // Timelapse photo format rows, bounded by the parameter array. All five arrays are joined
        // by index with no filtering.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] values = context.getResources().getStringArray(R.array.xt706_timelapse_photo_format_item);
        String[] parameterValues = context.getResources().getStringArray(R.array.xt706_timelapse_photo_format_parameter);
        String[] itemUiStrValues = context.getResources().getStringArray(R.array.xt706_timelapse_photo_format_ui_parameter);
        String[] itemUiParentValues = context.getResources().getStringArray(R.array.xt706_timelapse_photo_format_ui_parent_parameter);
        String[] iconValues = context.getResources().getStringArray(R.array.xt706_timelapse_photo_format_item_type);

        for (int i = 0; i < parameterValues.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(values[i]);
            cameraSettingData.setParameter(parameterValues[i]);
            cameraSettingData.setParameterUiStr(itemUiStrValues[i]);
            cameraSettingData.setParentParameterUiStr(itemUiParentValues[i]);
            cameraSettingData.setViewType(CameraSettingUtil.getViewType(iconValues[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

}
