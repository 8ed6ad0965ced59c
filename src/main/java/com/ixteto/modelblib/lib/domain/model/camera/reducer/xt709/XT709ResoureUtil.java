/*
 * Builds the CameraSettingData rows that camera setting menus show. Most rows come from parallel
 * string arrays in the app resources; others are generated in code: burst, AEB, shutter, EV, ISO,
 * white-balance temperature, style ranges, focus ticks and gimbal angles. Resource-backed methods
 * walk one setting's name, UI, parent UI, parameter and type arrays with a single index, so those
 * arrays must be at least as long as the one that bounds the loop. Some methods swap in other
 * arrays when CameraManager reports a matching camera. The timelapse helpers derive a minimum
 * interval from the shutter speed and photo format, and every call builds fresh objects.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.content.Context;
import android.text.TextUtils;

import com.ixteto.camera.protocol.protocol20.CameraManager;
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
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class XT709ResoureUtil {
    /**
     * 获取相机图片设置资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPhotoSetting() {
        // The context comes from IxtetoConfigManager, so the manager must already hold an
        // application context when this runs. The default xt709 arrays are loaded first, and each
        // model check below replaces all three arrays together so they stay aligned.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_item_type);

        // This check uses getCameraModel, while isXL729 below uses getCameraRealType. If both
        // match, the XL729-family arrays loaded second are the ones used, because they overwrite
        // the XK729 arrays.
        if (CameraManager.instance().getCameraModel().equals(CameraProduct.XK729.getValue())) {
            itemName = ctx.getResources().getStringArray(R.array.xk729_photo_item);
            itemUI = ctx.getResources().getStringArray(R.array.xk729_photo_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xk729_photo_item_type);
        }
        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_photo_item);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_photo_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_photo_item_type);
        }


        // Adds one row per entry of itemName. itemUI and itemType are read with the same index j,
        // so each must hold at least as many entries as itemName.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            // The parameter text starts as "N/A" for every row. Only a row whose item equals
            // CameraCmdModeEnum.PHOTO_MODE also gets a parent text of "N/A"; other rows leave the
            // parent text as CameraSettingData had it.
            settingData.setParameterUiStr("N/A");

            if (TextUtils.equals(itemName[j], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(itemUI[j]);

            // CameraSettingUtil.getViewType turns the type string read from the resource into the
            // view type the list uses to draw this row.
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * Returns true when getCameraRealType equals the value of CameraProduct.XL729, XL725 or XL726.
     * Each call queries CameraManager again, up to three times, so the answer follows whichever
     * camera is current at that moment.
     */
    private static boolean isXL729() {
        return CameraManager.instance().getCameraRealType().equals(CameraProduct.XL729.getValue())||
                CameraManager.instance().getCameraRealType().equals(CameraProduct.XL725.getValue())||
                CameraManager.instance().getCameraRealType().equals(CameraProduct.XL726.getValue());
    }

    /**
     * 获取相机全景图片设置资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getPanoramicPhotoSetting() {
        // Follows the same pattern as getCameraPhotoSetting, using the panoramic arrays. The
        // defaults are replaced for XK729 (keyed on getCameraModel) and then for the cameras
        // isCameraA810 accepts.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_panoramic_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_panoramic_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_panoramic_item_type);

        if (CameraManager.instance().getCameraModel().equals(CameraProduct.XK729.getValue())) {
            itemName = ctx.getResources().getStringArray(R.array.xk729_photo_panoramic_item);
            itemUI = ctx.getResources().getStringArray(R.array.xk729_photo_panoramic_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xk729_photo_panoramic_item_type);
        }

        // Because this check runs after the XK729 check, the xl719 arrays win when both match.
        // isCameraA810 accepts CameraProduct.XL719 and XL709 by real type.
        if (isCameraA810()){
            itemName = ctx.getResources().getStringArray(R.array.xl719_photo_panoramic_item);
            itemUI = ctx.getResources().getStringArray(R.array.xl719_photo_panoramic_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl719_photo_panoramic_item_type);
        }

        // The loop is bounded by itemName, so the UI and type arrays must be at least that long. A
        // row named PHOTO_MODE also gets a parent text of "N/A".
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");

            if (TextUtils.equals(itemName[j], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机录像设置资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraVideoSetting() {
        // Follows the same flow as getCameraPhotoSetting with the video arrays. The defaults load
        // first, an XK729 replacement is keyed on getCameraModel, and an XL729-family replacement
        // keyed on real type wins if both match.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_item_type);
        if (CameraManager.instance().getCameraModel().equals(CameraProduct.XK729.getValue())) {
            itemName = ctx.getResources().getStringArray(R.array.xk729_video_item);
            itemUI = ctx.getResources().getStringArray(R.array.xk729_video_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xk729_video_item_type);
        }
        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_video_item);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_video_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_video_item_type);
        }


        // Unlike the photo header lists, no video row gets a parent text. Every row's parameter
        // text starts as "N/A", and the item text comes from itemUI at the same index.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);

        }

        return settingDataList;
    }


    /**
     * 获取图片设置资源列表，IR热图
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIrPhotoSetting() {
        // Only the xt709 IR photo arrays are used here; no camera model check changes them. A row
        // named PHOTO_MODE gets a parent text of "N/A", like the other photo header lists.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();

        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_ir_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_ir_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_ir_item_type);

        // One row per itemName entry. itemUI and itemType are indexed in step with itemName and
        // must be at least as long.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");

            if (TextUtils.equals(itemName[j], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * 获取录像设置资源列表，IR热图
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIrVideoSetting() {
        // Uses only the IR video arrays, with no model check. As in the other video header lists,
        // no row gets a parent text.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();

        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_ir_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_ir_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_ir_item_type);

        // One row per itemName entry. The parameter text is "N/A", and the item text and view type
        // are taken from the matching positions of itemUI and itemType.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);

        }

        return settingDataList;
    }


    /**
     * 获取相机画中画图片设置资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPicInPicPhotoSetting() {
        // Picture-in-picture photo header rows come only from the xt709 arrays, with no model
        // check. A row named PHOTO_MODE gets a parent text of "N/A".
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_pip_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_pip_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_pip_item_type);

        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");

            if (TextUtils.equals(itemName[j], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机画中画录像设置资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPicInPicVideoSetting() {
        // Picture-in-picture video header rows use the xt709 arrays by default. They have only one
        // override: the XL729-family arrays when isXL729 is true.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_pip_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_pip_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_pip_item_type);
        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_video_pip_item);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_video_pip_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_video_pip_item_type);
        }

        // No row gets a parent text. Every parameter text starts as "N/A", and itemUI and itemType
        // must have at least as many entries as itemName.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);

        }

        return settingDataList;
    }

    /**
     * 获取图片原始尺寸资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoSize() {
        // Size rows carry four strings per entry: the item name, the shown text, a parent text and
        // the parameter value. Each comes from its own resource array, read at the same position.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_size_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_size_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_size_item_ui_parent_parameter);
        String[] itemUIPara = ctx.getResources().getStringArray(R.array.xt709_photo_size_item_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_size_item_type);

        // The isCameraA810 arrays are applied first and the XL729-family arrays second. Whichever
        // check matches last decides all five arrays together.
        if (isCameraA810()){
            itemName = ctx.getResources().getStringArray(R.array.xl719_photo_size_item);
            itemUI = ctx.getResources().getStringArray(R.array.xl719_photo_size_item_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl719_photo_size_item_ui_parent_parameter);
            itemUIPara = ctx.getResources().getStringArray(R.array.xl719_photo_size_item_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl719_photo_size_item_type);
        }
        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_photo_size_item);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_ui_parent_parameter);
            itemUIPara = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_type);
        }

        // The loop is bounded by itemUI rather than itemName. itemName, itemUIParent, itemUIPara
        // and itemType are read at the same index, so each must have at least itemUI.length
        // entries.
        for (int j = 0; j < itemUI.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            // The parameter is the value taken from the size parameter array, kept apart from the
            // text the user sees.
            settingData.setParameter(itemUIPara[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * Returns true when getCameraRealType equals the value of CameraProduct.XL719 or XL709. It
     * queries CameraManager on each call, so the answer is never cached.
     */
    private static boolean isCameraA810() {
        return CameraManager.instance().getCameraRealType().equals(CameraProduct.XL719.getValue())
                || CameraManager.instance().getCameraRealType().equals(CameraProduct.XL709.getValue());
    }

    /**
     * 获取多帧降噪尺寸资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getMfnrPhotoSize() {
        // Builds the multi-frame noise reduction size rows from the mfdr arrays, with no model
        // check. The loop is bounded by itemUI, so the other four arrays must be at least as long.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_size_mfdr_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_size_mfdr_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_size_mfdr_item_ui_parent_parameter);
        String[] itemUIPara = ctx.getResources().getStringArray(R.array.xt709_photo_size_mfdr_item_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_size_mfdr_item_type);

        for (int j = 0; j < itemUI.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setParameter(itemUIPara[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * Builds the track-mode photo size rows from the track arrays alone. Each row gets name, shown
     * text, parent text, parameter and view type from the same position, bounded by itemUI.
     */
    public static List<CameraSettingData> getTrackPhotoSize() {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_size_track_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_size_track_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_size_track_item_ui_parent_parameter);
        String[] itemUIPara = ctx.getResources().getStringArray(R.array.xt709_photo_size_track_item_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_size_track_item_type);

        for (int j = 0; j < itemUI.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setParameter(itemUIPara[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }



    /**
     * 获取任务图片原始尺寸资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getMissionPhotoSize() {
        // Builds mission photo size rows. For the XL729 family it loads exactly the same xl729
        // size arrays that getPhotoSize uses, so for those cameras both methods produce the same
        // rows.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_size_mission_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_size_mission_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_size_mission_item_ui_parent_parameter);
        String[] itemUIPara = ctx.getResources().getStringArray(R.array.xt709_photo_size_mission_item_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_size_mission_item_type);
        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_photo_size_item);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_ui_parent_parameter);
            itemUIPara = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_photo_size_item_type);
        }
        // The loop is bounded by itemUI. Whichever array set was chosen above must have name,
        // parent, parameter and type arrays at least that long.
        for (int j = 0; j < itemUI.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setParameter(itemUIPara[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取图片IR热图尺寸资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getIrPhotoSize() {
        // Builds IR photo size rows from the IR size arrays only, with no model check. The loop is
        // bounded by itemUI, and the other arrays are read at the same index.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_size_ir_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_size_ir_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_size_ir_item_ui_parent_parameter);
        String[] itemUIPara = ctx.getResources().getStringArray(R.array.xt709_photo_size_ir_item_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_size_ir_item_type);

        for (int j = 0; j < itemUI.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setParameter(itemUIPara[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 全景模式 相机照片尺寸
     * @return
     */
    public static List<CameraSettingData> getPanoramicPhotoSize() {
        // Builds panoramic photo size rows from the panoramic size arrays only. Each row's five
        // values come from the same position in the five arrays, bounded by itemUI.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_size_panoramic_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_size_panoramic_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_size_panoramic_item_ui_parent_parameter);
        String[] itemUIPara = ctx.getResources().getStringArray(R.array.xt709_photo_size_panoramic_item_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_size_panoramic_item_type);

        for (int j = 0; j < itemUI.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setParameter(itemUIPara[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获画中画图片原始尺寸
     *
     * @return
     */
    public static List<CameraSettingData> getPipPhotoSize() {
        // Builds picture-in-picture photo size rows from the PiP size arrays. Like the other size
        // lists, each row carries a parameter value as well as shown and parent texts.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_size_pip_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_size_pip_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_size_pip_item_ui_parent_parameter);
        String[] itemUIPara = ctx.getResources().getStringArray(R.array.xt709_photo_size_pip_item_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_size_pip_item_type);

        for (int j = 0; j < itemUI.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setParameter(itemUIPara[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取图片格式资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoFormat() {
        // itemUIParent is loaded from the same resource array as itemUI, so each row's parent text
        // equals its shown text. The loop is bounded by itemName.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_format_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_photo_format_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_format_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_format_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_format_item_type);

        // itemPara, itemUI and itemType are indexed by j in step with itemName and must hold at
        // least as many entries.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取全景下拍摄照片模式 图片格式资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getPanoramicPhotoFormat() {
        // Only the item names come from the panoramic array. The parameters, texts and types are
        // taken from the general photo format arrays, so row j pairs the j-th panoramic name with
        // the j-th general format values.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_panoramic_photo_format_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_photo_format_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_format_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_format_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_format_item_type);

        // Bounded by the panoramic name count. The general format arrays must be at least that
        // long, and any extra general entries are left out.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * 获取图片格式资源列表，IR热图模式
     *
     * @return
     */
    public static List<CameraSettingData> getIrPhotoFormat() {
        // IR photo formats follow the same shape as getPhotoFormat. The parent text is loaded from
        // the same IR UI array as the shown text, so the two match on every row.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_ir_format_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_photo_ir_format_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_ir_format_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_ir_format_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_ir_format_item_type);

        // One row per IR format name. The parameter array, UI array and type array are read at the
        // same index and must be at least as long as itemName.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获画中画图片格式资源
     *
     * @return
     */
    public static List<CameraSettingData> getPipPhotoFormat() {
        // Picture-in-picture formats come from the PiP format arrays. The shown text and parent
        // text both come from the PiP UI array.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_pip_format_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_photo_pip_format_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_pip_format_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_pip_format_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_pip_format_item_type);

        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取多帧降噪图片格式
     *
     * @return
     */
    public static List<CameraSettingData> getMfdrPhotoFormat() {
        // Multi-frame noise reduction formats are read from the mfnr format arrays. Parent text
        // again equals the shown text, because both are taken from the same UI array.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_format_mfnr_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_photo_format_mfnr_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_format_mfnr_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_format_mfnr_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_format_mfnr_item_type);

        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取拍照模式资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoMode() {
        // Photo mode rows add an icon to each entry. The default xt709 arrays are replaced as a
        // set of five when isXL729 is true.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_mode_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_photo_mode_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_mode_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_mode_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_mode_item_type);

        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_photo_mode_item);
            itemPara = ctx.getResources().getStringArray(R.array.xl729_photo_mode_parameter);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_photo_mode_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl729_photo_mode_ui_parent_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_photo_mode_item_type);
        }


        // The loop is bounded by itemPara. itemName, itemUI, itemUIParent and itemType must have
        // at least as many entries.
        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));

            // The icon is chosen by comparing this row's parameter with each MediaMode's
            // getValue20, in order; the first match wins. For example, a parameter equal to
            // MediaMode.AEB.getValue20() gets the AEB icon. A parameter matching none of the six
            // modes gets no icon set here.
            if (TextUtils.equals(itemPara[j], MediaMode.SINGLE.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
            } else if (TextUtils.equals(itemPara[j], MediaMode.AEB.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
            } else if (TextUtils.equals(itemPara[j], MediaMode.BURST.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
            } else if (TextUtils.equals(itemPara[j], MediaMode.TIMELAPSE.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
            } else if (TextUtils.equals(itemPara[j], MediaMode.HDR.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
            } else if (TextUtils.equals(itemPara[j], MediaMode.MFNR.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
            }
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * Builds IR photo mode rows from the IR mode arrays, with no model check. Icons are picked by
     * the same MediaMode comparison as getPhotoMode.
     */
    public static List<CameraSettingData> getIrPhotoMode() {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_mode_ir_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_photo_mode_ir_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_mode_ir_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_photo_mode_ir_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_mode_ir_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));

            // TextUtils.equals also handles a null parameter without throwing. Such a row simply
            // matches no mode and gets no icon.
            if (TextUtils.equals(itemPara[j], MediaMode.SINGLE.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
            } else if (TextUtils.equals(itemPara[j], MediaMode.AEB.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
            } else if (TextUtils.equals(itemPara[j], MediaMode.BURST.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
            } else if (TextUtils.equals(itemPara[j], MediaMode.TIMELAPSE.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
            } else if (TextUtils.equals(itemPara[j], MediaMode.HDR.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
            } else if (TextUtils.equals(itemPara[j], MediaMode.MFNR.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
            }
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取连拍次数资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoBurst() {
        // Builds one row for each count returned by getPhotoBurstList, in that order. Each row's
        // parameter and shown text are both the count's value20, and the item is PHOTO_BURST.
        List<CameraSettingData> datas = new ArrayList<>();
        List<PhotoBurstCount> counts = getPhotoBurstList();
        CameraSettingData tempData = null;
        for (PhotoBurstCount count : counts) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.PHOTO_BURST.value());
            tempData.setParameter(count.value20());
            tempData.setParameterUiStr(count.value20());

            // The view type is looked up from the fixed string "ITEM_TYPE_IV_TV" rather than a
            // resource array. setThirdRank marks these rows as the third level under the photo
            // mode.
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
            tempData.setThirdRank(true);

            // Sets the icon that matches this burst count. A count without a case keeps whatever
            // icon CameraSettingData starts with.
            switch (count) {
                case BURST_3:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst3);
                    break;
                case BURST_5:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst5);
                    break;
                case BURST_7:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst7);
                    break;
                case BURST_10:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst10);
                    break;
                case BURST_14:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst14);
                    break;
            }

            datas.add(tempData);
        }

        return datas;
    }

    /**
     * Returns BURST_3 then BURST_5, in that order, and getPhotoBurst keeps that order. A new list
     * is built on each call, so callers may change it freely.
     */
    public static List<PhotoBurstCount> getPhotoBurstList() {
        List<PhotoBurstCount> datas = new ArrayList<>();
        datas.add(PhotoBurstCount.BURST_3);
        datas.add(PhotoBurstCount.BURST_5);
        return datas;
    }

    /**
     * 获取/当前定时时间
     *
     * @param type
     * @param shutter
     * @param timing
     * @return
     */
    public static int getPhotoTiming(PhotoFormat type, String shutter, int timing, PhotoAspectRatio ratio) {
        // Logs the inputs, then gathers the allowed interval values by parsing each value20 from
        // getPhotoTimelapseList as an integer. UNKNOWN entries are skipped.
        IxtetoLog.d("zfy", "get photo timing , format : " + type + "  shutter : " + shutter +
                "  time : " + timing + "  ratio :" + ratio);
        List<PhotoTimelapseInterval> intervalList = getPhotoTimelapseList(type, ratio);
        ArrayList<Integer> intervalDatas = new ArrayList<Integer>();
        for (PhotoTimelapseInterval interval : intervalList) {
            if (interval == PhotoTimelapseInterval.UNKNOWN) {
                continue;
            }
            // Integer.parseInt throws NumberFormatException if a value20 is not a plain whole
            // number, and that exception would end the whole call.
            int value = Integer.parseInt(interval.value20());
            intervalDatas.add(value);
        }

        // A null or empty shutter skips the timing check and returns the larger of timing and the
        // first interval. get(0) always has an element, because getPhotoTimelapseList always adds
        // SECOND_20, SECOND_30 and SECOND_60.
        if (TextUtils.isEmpty(shutter)) {
            return Math.max(timing, intervalDatas.get(0));
        }
        float t = 0.0F;
        // A shutter containing "s" has its last character stripped and is read as a plain number,
        // so "2s" gives 2.0. Any other shutter is read as a denominator, so "500" gives 1/500 =
        // 0.002. "0" gives 1.0F/0, which is Infinity, and unparsable text throws
        // NumberFormatException.
        if (shutter.contains("s")) {
            String number = shutter.substring(0, shutter.length() - 1);
            t = Float.parseFloat(number);
        } else {
            float number = Float.parseFloat(shutter);
            t = 1.0F / number;
        }

        // Adds a per-format amount to t: 1.5 for JPEG, 2.0 for RAW and 3.0 for RawAndJPEG. Any
        // other format adds nothing, and a null type throws NullPointerException at the switch.
        // For example, "500" with RAW gives 0.002 + 2.0 = 2.002.
        switch (type) {
            case JPEG:
                t += 1.5f;
                break;
            case RAW:
                t += 2.0f;
                break;
            case RawAndJPEG:
                t += 3.0f;
                break;
        }

        IxtetoLog.d("zfy", "shtter : " + t + "   tme : " + timing);
        // When timing already exceeds t, it is kept but raised to at least the first interval.
        // With t = 2.002 and timing 4, the result is max(4, first interval). A timing exactly
        // equal to t does not take this branch.
        if (timing > t) {
            return Math.max(timing, intervalDatas.get(0));
        }

        // Otherwise this returns the first interval whose value is not below t, so it yields the
        // smallest fit only while the list ascends. If no interval reaches t (for example when t
        // is Infinity), the loop never assigns and timing is returned unchanged.
        for (Integer in : intervalDatas) {
            if (in < t) {
                continue;
            }
            timing = in;
            break;
        }
        return timing;
    }

    /**
     * 获取定时拍照时间间隔
     *
     * @param type
     * @param shutter
     * @return
     */
    public static List<CameraSettingData> getPhotoTimelapse(PhotoFormat type, String shutter, PhotoAspectRatio ratio) {
        // Unlike getPhotoTiming, a null or empty shutter here returns an empty list rather than a
        // fallback.
        List<CameraSettingData> datas = new ArrayList<>();
        if (TextUtils.isEmpty(shutter)) {
            return datas;
        }
        Context ctx = IxtetoConfigManager.instance().getAppContext();

        // Derives t the same way as getPhotoTiming. An "s" shutter is read directly and any other
        // shutter is inverted, so "2s" gives 2.0 and "250" gives 0.004.
        float t = 0.0F;
        if (shutter.contains("s")) {
            String number = shutter.substring(0, shutter.length() - 1);
            t = Float.parseFloat(number);
        } else {
            float number = Float.parseFloat(shutter);
            t = 1.0F / number;
        }

        // Adds the same per-format amounts as getPhotoTiming: 1.5 for JPEG, 2.0 for RAW, 3.0 for
        // RawAndJPEG. For example, "2s" with JPEG gives t = 3.5.
        switch (type) {
            case JPEG:
                t += 1.5f;
                break;
            case RAW:
                t += 2.0f;
                break;
            case RawAndJPEG:
                t += 3.0f;
                break;
        }

        List<PhotoTimelapseInterval> intervals;
        // For Aspect_4_3_HHDR this builds the list inline. JPEG gets SECOND_5, SECOND_7 and
        // SECOND_10, RAW gets SECOND_10, and every format gets SECOND_20, SECOND_30 and SECOND_60.
        // That is the same sequence getPhotoTimelapseList returns for this ratio.
        if(ratio == PhotoAspectRatio.Aspect_4_3_HHDR) {
            intervals = new ArrayList<>();
            if(type == PhotoFormat.JPEG) {
                intervals.add(PhotoTimelapseInterval.SECOND_5);
                intervals.add(PhotoTimelapseInterval.SECOND_7);
            }

            if(type == PhotoFormat.RAW || type == PhotoFormat.JPEG) {
                intervals.add(PhotoTimelapseInterval.SECOND_10);
            }

            intervals.add(PhotoTimelapseInterval.SECOND_20);
            intervals.add(PhotoTimelapseInterval.SECOND_30);
            intervals.add(PhotoTimelapseInterval.SECOND_60);
        } else {
            // For every other ratio, including null, the list comes from getPhotoTimelapseList.
            // That list includes SECOND_2 only for JPEG.
            intervals = getPhotoTimelapseList(type,ratio);
        }

        for (PhotoTimelapseInterval interval : intervals) {
            if (interval == PhotoTimelapseInterval.UNKNOWN) {
                continue;
            }

            // Float.parseFloat throws NumberFormatException if a value20 is not numeric.
            float value = Float.parseFloat(interval.value20());
            // Drops intervals shorter than the computed time. With "2s" and JPEG, t is 3.5, so any
            // interval whose value20 parses below 3.5 is left out, while one equal to 3.5 would be
            // kept.
            if (value < t) {
                continue;
            }

            // SECOND_2 is kept only for JPEG, even if it passes the time check.
            if(type != PhotoFormat.JPEG && interval == PhotoTimelapseInterval.SECOND_2) {
                continue;
            }

            CameraSettingData tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.PHOTO_TIMELAPSE.value());
            tempData.setParameter(interval.value20());
            // The shown text is the raw value20 followed by the localized seconds suffix from
            // timeplase_setting_para_ui_second. The parameter stays the bare value20.
            tempData.setParameterUiStr(interval.value20() + ctx.getString(R.string.timeplase_setting_para_ui_second));
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));

            // Marks the row as the third level, the same as the burst and AEB rows.
            tempData.setThirdRank(true);

            // Sets the icon for this interval. UNKNOWN was already filtered out above, so it never
            // reaches this switch.
            switch (interval) {
                case SECOND_2:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse2);
                    break;
                case SECOND_5:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse5);
                    break;
                case SECOND_7:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse7);
                    break;
                case SECOND_10:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse10);
                    break;
                case SECOND_20:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse20);
                    break;
                case SECOND_30:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse30);
                    break;
                case SECOND_60:
                    tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse60);
                    break;
            }

            datas.add(tempData);
        }

        return datas;
    }

    /**
     * Returns the intervals allowed for a format and ratio, in order. For HHDR: JPEG gets 5, 7 and
     * 10, RAW gets 10, and other formats get none of these. For other ratios: JPEG gets 2, 5, 7
     * and 10, RAW gets 5, 7 and 10, and others get only 10. All then get 20, 30 and 60. For
     * example, RawAndJPEG at a non-HHDR ratio yields SECOND_10, SECOND_20, SECOND_30 and
     * SECOND_60.
     */
    private static List<PhotoTimelapseInterval> getPhotoTimelapseList(PhotoFormat type,PhotoAspectRatio ratio) {
        List<PhotoTimelapseInterval> data = new ArrayList<>();

        if(ratio == PhotoAspectRatio.Aspect_4_3_HHDR) {
            if(type == PhotoFormat.JPEG) {
                data.add(PhotoTimelapseInterval.SECOND_5);
                data.add(PhotoTimelapseInterval.SECOND_7);
            }

            if(type == PhotoFormat.RAW || type == PhotoFormat.JPEG) {
                data.add(PhotoTimelapseInterval.SECOND_10);
            }
        } else {
            if(type == PhotoFormat.JPEG) {
                data.add(PhotoTimelapseInterval.SECOND_2);
            }

            if(type == PhotoFormat.RAW || type == PhotoFormat.JPEG) {
                data.add(PhotoTimelapseInterval.SECOND_5);
                data.add(PhotoTimelapseInterval.SECOND_7);
            }

            data.add(PhotoTimelapseInterval.SECOND_10);
        }

        // These three intervals are appended in every case, so the list is never empty.
        // getPhotoTiming relies on that when it reads element 0.
        data.add(PhotoTimelapseInterval.SECOND_20);
        data.add(PhotoTimelapseInterval.SECOND_30);
        data.add(PhotoTimelapseInterval.SECOND_60);
        return data;
    }

    /**
     * 获取包围曝光照片数量
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoAEB() {
        // Builds exactly two third-level rows, CAPTURE_3 then CAPTURE_5. Each uses its value20 as
        // both parameter and shown text, and gets the matching icon.
        List<CameraSettingData> datas = new ArrayList<>();
        PhotoAEBCount[] counts = {PhotoAEBCount.CAPTURE_3, PhotoAEBCount.CAPTURE_5};
        CameraSettingData tempData = null;
        for (PhotoAEBCount count : counts) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.PHOTO_AEB.value());
            tempData.setParameter(count.value20());
            tempData.setParameterUiStr(count.value20());

            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
            tempData.setThirdRank(true);

            if (count == PhotoAEBCount.CAPTURE_3) {
                tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb3);
            } else if (count == PhotoAEBCount.CAPTURE_5) {
                tempData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb5);
            }

            datas.add(tempData);
        }

        return datas;
    }


    /**
     * 获取相机彩色模式
     *
     * @return
     */
    public static List<CameraSettingData> getCameraColor() {
        // Builds colour mode rows from the xt709 colour arrays, with no model check. The loop is
        // bounded by itemPara, so the other four arrays must be at least that long.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();

        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_color_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_color_item_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_color_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_color_item_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_color_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * Builds the colour rows used for missions from their own mission colour arrays. The shape and
     * index rules are the same as getCameraColor.
     */
    public static List<CameraSettingData> getMissionCameraColor() {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();

        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_mission_color_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_mission_color_item_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_mission_color_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_mission_color_item_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_mission_color_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取IR热图模式
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIrColor() {
        // Builds IR palette rows from the IR colour arrays. Name, parameter, shown text, parent
        // text and view type all come from the same position.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();

        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_ir_color_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * Reuses the item name and type arrays of getCameraIrColor but takes parameters and texts from
     * the 640r arrays. The loop is bounded by the 640r parameter array, so the shared name and
     * type arrays must be at least that long.
     */
    public static List<CameraSettingData> getCameraIrColor4Boson640R() {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();

        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_ir_color_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_parameter_640r);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_ui_parameter_boson640r);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_ui_parent_parameter_boson640r);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_ir_color_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机对焦模式资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraAF() {
        // Builds autofocus mode rows. Both the parameter text and the parent text come from
        // itemUIParent, and itemUI fills the item text instead.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_camera_af_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_camera_af_item_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_camera_af_item_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_camera_af_item_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_camera_af_item_type);

        // Bounded by itemPara. itemName, itemUI, itemUIParent and itemType are indexed in step and
        // must be at least as long.
        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUIParent[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * 获取相机手动对焦模式资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraMF() {
        // Builds 51 manual focus rows whose strings are "0" through "50". Each string fills the
        // parameter, shown, parent and item texts, and the item is the literal "camera_mf".
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemPara = getCameraMFParameter();


        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem("camera_mf");
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemPara[j]);
            settingData.setParentParameterUiStr(itemPara[j]);
            settingData.setItemUiStr(itemPara[j]);
            // 每 5 格显示一条长刻度线
            if(j%5 == 0)
                settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_DIVIDING_LINE_LONG"));
            else
                settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_DIVIDING_LINE"));

            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * Returns a fresh array of 51 strings, "0" to "50", in order. With the j%5 rule in
     * getCameraMF, positions 0, 5, … 50 become the 11 long tick lines.
     */
    private static String[] getCameraMFParameter(){
        String[] strings = new String[51];
        for (int i = 0; i < 51; i++) {
            strings[i] = "" + i;
        }
        return strings;
    }


    /**
     * Builds exposure mode rows. itemUI fills both the parameter text and the item text, and the
     * parent text comes from its own array.
     */
    public static List<CameraSettingData> getCameraExposureMode() {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_camera_exposure_mode_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_camera_exposure_mode_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_camera_exposure_mode_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_camera_exposure_mode_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_camera_exposure_mode_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机ISO资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIso(CameraISO[] values) {
        // Builds one row per given CameraISO, in the order given. Each row uses getValue as both
        // parameter and shown text. An empty array yields an empty list, and a null array throws
        // NullPointerException in the for-each.
        List<CameraSettingData> settingDataList = new ArrayList<>();

        CameraSettingData tempData = null;
        for (CameraISO obj : values) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_ISO.value());
            tempData.setParameter(obj.getValue());
            tempData.setParameterUiStr(obj.getValue());
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingDataList.add(tempData);
        }

        return settingDataList;

    }

    /**
     * 获取相机快门资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> vs) {
        // Copies the speeds in reverse, so the last element of vs becomes the first row. The
        // caller's list is not changed.
        List<CameraSettingData> settingDataList = new ArrayList<>();
        CameraSettingData tempData = null;
        List<ShutterSpeed> vs2 = new ArrayList<>();
        for (int i = vs.size() - 1; i >= 0; i--) {
            vs2.add(vs.get(i));
        }
        for (ShutterSpeed obj : vs2) {
            String ua = obj.getValue();

            // Formats the shown text: a value with "s" drops its last character and gains a
            // trailing double quote, so "2s" shows as 2". Any other value gains a "1/" prefix, so
            // "500" shows as 1/500. The parameter keeps the raw value.
            if (obj.getValue().contains("s")) {
                ua = obj.getValue().substring(0, obj.getValue().length() - 1) + "\"";
            } else {
                ua = "1/" + obj.getValue();
            }
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            tempData.setParameter(obj.getValue());
            tempData.setParameterUiStr(ua);
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingDataList.add(tempData);
        }

        return settingDataList;
    }


    /**
     * Same reversal and formatting as the one-argument overload, plus a limit. A speed given in
     * seconds is dropped when its number exceeds interval, while fractional speeds are always
     * kept.
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> vs, int interval) {
        List<CameraSettingData> settingDataList = new ArrayList<>();
        CameraSettingData tempData = null;
        List<ShutterSpeed> vs2 = new ArrayList<>();
        for (int i = vs.size() - 1; i >= 0; i--) {
            vs2.add(vs.get(i));
        }
        for (ShutterSpeed obj : vs2) {
            String ua = obj.getValue();

            if (obj.getValue().contains("s")) {
                String number = obj.getValue().substring(0, obj.getValue().length() - 1);
                ua = number + "\"";
                // Only seconds-valued speeds are parsed, and unparsable text throws
                // NumberFormatException. With interval 2, "3s" is skipped and "2s" is kept,
                // because 2 is not greater than 2.
                float s = Float.parseFloat(number);
                if(s > interval) {
                    continue;
                }

            } else {
                ua = "1/" + obj.getValue();
            }
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            tempData.setParameter(obj.getValue());
            tempData.setParameterUiStr(ua);
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingDataList.add(tempData);
        }

        return settingDataList;
    }


    /**
     * 获取相机Ev资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraEv() {
        // Fixed set of 19 exposure compensation steps from NEGATIVE_3p0 through POSITIVE_0 to
        // POSITIVE_3p0, in ascending order. The rows follow this array order.
        ExposureCompensation[] vs = new ExposureCompensation[]{ExposureCompensation.NEGATIVE_3p0, ExposureCompensation.NEGATIVE_2p7, ExposureCompensation.NEGATIVE_2p3, ExposureCompensation.NEGATIVE_2p0, ExposureCompensation.NEGATIVE_1p7,
                ExposureCompensation.NEGATIVE_1p3, ExposureCompensation.NEGATIVE_1p0, ExposureCompensation.NEGATIVE_0p7, ExposureCompensation.NEGATIVE_0p3, ExposureCompensation.POSITIVE_0,
                ExposureCompensation.POSITIVE_0p3, ExposureCompensation.POSITIVE_0p7, ExposureCompensation.POSITIVE_1p0, ExposureCompensation.POSITIVE_1p3, ExposureCompensation.POSITIVE_1p7,
                ExposureCompensation.POSITIVE_2p0, ExposureCompensation.POSITIVE_2p3, ExposureCompensation.POSITIVE_2p7, ExposureCompensation.POSITIVE_3p0,};

        List<CameraSettingData> settingDataList = new ArrayList<>();
        CameraSettingData tempData = null;
        // Each step becomes one row with getValue as both parameter and shown text, using the
        // minimum-width text view type.
        for (ExposureCompensation obj : vs) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_EV.value());
            tempData.setParameter(obj.getValue());
            tempData.setParameterUiStr(obj.getValue());
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingDataList.add(tempData);
        }

        return settingDataList;

    }

    /**
     * 获取相机白平衡资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraWB() {
        // Builds white balance rows and gives each a matching icon.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_camera_wb_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_camera_wb_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_camera_wb_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_camera_wb_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_camera_wb_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));

            // The icon is picked by comparing the parameter with each WhiteBalanceType's value20.
            // The first match wins, and a parameter matching none gets no icon.
            if (TextUtils.equals(itemPara[j], WhiteBalanceType.AUTO.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_auto_selected);
            } else if (TextUtils.equals(itemPara[j], WhiteBalanceType.SUNNY.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_sunshiny_selected);
            } else if (TextUtils.equals(itemPara[j], WhiteBalanceType.CLOUDY.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_cloud_selected);
            } else if (TextUtils.equals(itemPara[j], WhiteBalanceType.FLUOROMETER.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_fluorescent_lamp_selected);
            } else if (TextUtils.equals(itemPara[j], WhiteBalanceType.INCANDESCENT.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_incandescent_lamp_selected);
            } else if (TextUtils.equals(itemPara[j], WhiteBalanceType.CUSTOM.value20())) {
                settingData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /***
     * 获取相机自定义白平衡温度值列表
     * @return
     */
    public static List<CameraSettingData> getCameraWBCustom() {
        // Builds 81 third-level rows for custom colour temperature. j runs from 20 to 100, so the
        // parameters run "2000", "2100" … "10000" and the texts "2000K" … "10000K".
        List<CameraSettingData> settingDataList = new ArrayList<>();

        CameraSettingData tempData = null;
        for (int j = 20; j < 101; j++) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_WB_CUSTOM.value());
            tempData.setParameter("" + j * 100);
            tempData.setParameterUiStr((j * 100) + "K");

            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            tempData.setThirdRank(true);
            settingDataList.add(tempData);
        }

        return settingDataList;
    }

    /**
     * 获取相机风格（标准、柔和等）资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyle() {
        // Builds style rows from name, parameter and type arrays only. The shown text, parent text
        // and icon come from the style matched below.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_camera_style_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_camera_style_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_camera_style_item_type);

        CameraSettingData tempData = null;
        for (int j = 0; j < itemPara.length; j++) {
            tempData = new CameraSettingData();
            tempData.setItem(itemName[j]);
            tempData.setParameter(itemPara[j]);
            tempData.setViewType(CameraSettingUtil.getViewType(itemType[j]));

            // Each known PhotoStyleType gets a fixed three-value summary, a localized parent label
            // and an icon. For example, Landscape shows "+1 +1 ±0". A parameter matching no style
            // keeps no shown or parent text and no icon.
            if (TextUtils.equals(itemPara[j], PhotoStyleType.Standard.value())) {
                tempData.setParameterUiStr("±0 ±0 ±0");
                tempData.setParentParameterUiStr(ctx.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_std));

                tempData.setParameterUiIcon(R.mipmap.camera_style_standard_first);
            } else if (TextUtils.equals(itemPara[j], PhotoStyleType.Soft.value())) {
                tempData.setParameterUiStr("-1 ±0 ±0");
                tempData.setParentParameterUiStr(ctx.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_soft));

                tempData.setParameterUiIcon(R.mipmap.camera_style_neutral_first);
            } else if (TextUtils.equals(itemPara[j], PhotoStyleType.Landscape.value())) {
                tempData.setParameterUiStr("+1 +1 ±0");
                tempData.setParentParameterUiStr(ctx.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_Land));

                tempData.setParameterUiIcon(R.mipmap.camera_style_landscape_first);
            } else if (TextUtils.equals(itemPara[j], PhotoStyleType.Custom.value())) {
                tempData.setParameterUiStr("±0 ±0 ±0");
                tempData.setParentParameterUiStr(ctx.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_custom));

                tempData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }

            settingDataList.add(tempData);
        }

        return settingDataList;
    }

    /**
     * 获取相机自定义风格资源列表(锐化、对比度等)
     *
     * @return
     */
    public static List<CameraSettingData> getCameraCustomStyle() {
        // Builds the custom style sub-items. Each row sets only the item, parameter, item text and
        // view type, with no shown parameter text.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_camera_style_custom_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_camera_style_custom_parameter);
        String[] itemPara_cn = ctx.getResources().getStringArray(R.array.xt709_camera_style_custom_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_camera_style_custom_item_type);

        CameraSettingData tempData = null;
        for (int j = 0; j < itemName.length; j++) {
            tempData = new CameraSettingData();
            tempData.setItem(itemName[j]);
            tempData.setParameter(itemPara[j]);
            tempData.setItemUiStr(itemPara_cn[j]);
            tempData.setViewType(CameraSettingUtil.getViewType(itemType[j]));

            // Flagged both as third level and as having a fourth level beneath it. The sharpness,
            // contrast and saturation range rows set the fourth-level flag.
            tempData.setHasFourRank(true);
            tempData.setThirdRank(true);
            settingDataList.add(tempData);
        }

        return settingDataList;
    }

    /**
     * Builds seven fourth-level sharpness rows for -3 to 3. The parameter is the plain number, and
     * the shown text is signed: "+2", "±0" or "-3".
     */
    public static List<CameraSettingData> getCameraStyleSharpnessRange() {
        List<CameraSettingData> settingDataList = new ArrayList<>();
        CameraSettingData tempData = null;

        int[] ranges = {-3, -2, -1, 0, 1, 2, 3};

        for (int item : ranges) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS.value());
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            tempData.setFourRank(true);

            tempData.setParameter("" + item);

            // Positive values get "+", zero gets "±" (so it shows "±0"), and negative values
            // already carry their minus sign from string conversion.
            if (item > 0) {
                tempData.setParameterUiStr("+" + item);
            } else if (item == 0) {
                tempData.setParameterUiStr("±" + item);
            } else {
                tempData.setParameterUiStr("" + item);
            }

            settingDataList.add(tempData);
        }

        return settingDataList;
    }

    /**
     * Builds the same seven-step signed range as sharpness, but under the
     * CAMERA_STYLE_CUSTOM_CMD_CONTRAST item.
     */
    public static List<CameraSettingData> getCameraStyleContrastRange() {
        List<CameraSettingData> settingDataList = new ArrayList<>();
        CameraSettingData tempData = null;

        int[] ranges = {-3, -2, -1, 0, 1, 2, 3};

        for (int item : ranges) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST.value());
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            tempData.setFourRank(true);

            tempData.setParameter("" + item);

            if (item > 0) {
                tempData.setParameterUiStr("+" + item);
            } else if (item == 0) {
                tempData.setParameterUiStr("±" + item);
            } else {
                tempData.setParameterUiStr("" + item);
            }

            settingDataList.add(tempData);
        }

        return settingDataList;
    }

    /**
     * Builds the same seven-step signed range again, this time under the
     * CAMERA_STYLE_CUSTOM_CMD_SATURATION item.
     */
    public static List<CameraSettingData> getCameraStyleSaturationRange() {
        List<CameraSettingData> settingDataList = new ArrayList<>();
        CameraSettingData tempData = null;

        int[] ranges = {-3, -2, -1, 0, 1, 2, 3};

        for (int item : ranges) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION.value());
            tempData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            tempData.setFourRank(true);

            tempData.setParameter("" + item);

            if (item > 0) {
                tempData.setParameterUiStr("+" + item);
            } else if (item == 0) {
                tempData.setParameterUiStr("±" + item);
            } else {
                tempData.setParameterUiStr("" + item);
            }

            settingDataList.add(tempData);
        }

        return settingDataList;
    }

    /**
     * Digital zoom parameters are read with getIntArray and turned into text with "" + value. The
     * loop is bounded by that int array, so the string arrays must be at least as long.
     */
    public static List<CameraSettingData> getDigitalZoom() {
        List<CameraSettingData> settingDataList = new ArrayList<>();

        Context ctx = IxtetoConfigManager.instance().getAppContext();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_digital_zoom_item);
        int[] itemPara = ctx.getResources().getIntArray(R.array.xt709_digital_zoom_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_digital_zoom_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_digital_zoom_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_digital_zoom_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter("" + itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * 获取相机录像分辨率资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getVideoResolution() {
        // Video resolution rows use the xt709 arrays, replaced for isCameraA810 and then for the
        // XL729 family. The last match decides all five arrays.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_resolution_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_video_resolution_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_resolution_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_video_resolution_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_resolution_item_type);

        if (isCameraA810()){
            itemName = ctx.getResources().getStringArray(R.array.xl719_video_resolution_item);
            itemPara = ctx.getResources().getStringArray(R.array.xl719_video_resolution_parameter);
            itemUI = ctx.getResources().getStringArray(R.array.xl719_video_resolution_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl719_video_resolution_ui_parent_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl719_video_resolution_item_type);
        }
        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_video_resolution_item);
            itemPara = ctx.getResources().getStringArray(R.array.xl729_video_resolution_parameter);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_video_resolution_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl729_video_resolution_ui_parent_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_video_resolution_item_type);
        }


        // Bounded by itemPara. The chosen set's name, UI, parent and type arrays must each hold at
        // least as many entries.
        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机IR热图分辨率
     *
     * @return
     */
    public static List<CameraSettingData> getIrVideoResolution() {
        // Builds IR video resolution rows from the IR arrays only, with no model check. The loop
        // is bounded by itemPara.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_resolution_ir_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_video_resolution_ir_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_resolution_ir_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_video_resolution_ir_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_resolution_ir_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * Builds track-mode video resolution rows from the track arrays. It has the same five-array
     * shape, bounded by itemPara.
     */
    public static List<CameraSettingData> getTrackVideoResolution() {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_resolution_track_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_video_resolution_track_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_resolution_track_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_video_resolution_track_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_resolution_track_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * 获取相机录像帧率资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getVideoFrameRate() {
        // Frame rate rows follow the same override order as getVideoResolution: isCameraA810
        // first, then the XL729 family.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_frame_rate_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_video_frame_rate_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_frame_rate_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_video_frame_rate_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_frame_rate_item_type);

        if (isCameraA810()){
            itemName = ctx.getResources().getStringArray(R.array.xl719_video_frame_rate_item);
            itemPara = ctx.getResources().getStringArray(R.array.xl719_video_frame_rate_parameter);
            itemUI = ctx.getResources().getStringArray(R.array.xl719_video_frame_rate_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl719_video_frame_rate_ui_parent_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl719_video_frame_rate_item_type);
        }
        if (isXL729()){
            itemName = ctx.getResources().getStringArray(R.array.xl729_video_frame_rate_item);
            itemPara = ctx.getResources().getStringArray(R.array.xl729_video_frame_rate_parameter);
            itemUI = ctx.getResources().getStringArray(R.array.xl729_video_frame_rate_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl729_video_frame_rate_ui_parent_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl729_video_frame_rate_item_type);
        }
        // All five arrays were swapped together above, so the index j lines up within whichever
        // set was chosen.
        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * 获取超清视频资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getSuperFeel() {
        // Parameters are read with getIntArray and turned into text with String.valueOf. The
        // string arrays are indexed in step with them.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.super_feel_item);
        int[] itemPara = ctx.getResources().getIntArray(R.array.super_feel_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.super_feel_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.super_feel_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.super_feel_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(String.valueOf(itemPara[j]));
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取录像格式资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getVideoFormat() {
        // Video format rows from the xt709 format arrays. getVideoFormatArrays reads the same
        // parameter array, so positions line up between the two methods.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_format_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_video_format_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_format_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_video_format_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_format_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取录像中拍照（PIV）资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPiv() {
        // Builds rows for taking photos during video. The loop is bounded by itemName, so the
        // parameter, UI, parent and type arrays must be at least that long.
        List<CameraSettingData> settingDataList = new ArrayList<>();
        Context ctx = IxtetoConfigManager.instance().getAppContext();

        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_camera_piv_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_camera_piv_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_camera_piv_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_camera_piv_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_camera_piv_item_type);

        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机视频制式资源列表（PAl,NTSC，）
     *
     * @return
     */
    public static List<CameraSettingData> getVideoStandard() {
        // Builds video standard rows from the standard arrays. It has the same shape as the other
        // resource lists, bounded by itemName.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_standard_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_video_standard_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_standard_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_video_standard_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_standard_item_type);

        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取云台视角资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getGimbal() {
        List<CameraSettingData> settingDataList = new ArrayList<>();

        // Fixed gimbal angles in ascending order. Each becomes one row with the bare number as
        // parameter and a degree sign in both texts, so 45 shows as "45°".
        int[] vs = {0, 30, 45, 50, 60, 90};
        CameraSettingData tempData = null;
        for (int obj : vs) {
            tempData = new CameraSettingData();
            tempData.setItem(CameraCmdModeEnum.GIMBAL_ANGLE.value());
            tempData.setParameter("" + obj);
            tempData.setParameterUiStr(obj + "°");
            tempData.setParentParameterUiStr(obj + "°");
            //此处为转换器的UI类型
            tempData.setViewType(CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV.value);
            settingDataList.add(tempData);
        }

        return settingDataList;
    }


    /**
     * Turns each photo size parameter into a CameraEditBean of type PHOTO_SIZE, keeping its array
     * position as the index. The strings are read through ResourcesUtils, and this list never
     * depends on the camera model.
     */
    public static List<CameraEditBean> getPhotoSizeArrays() {
        String[] params = ResourcesUtils.getStringArray(R.array.xt709_photo_size_item_parameter);
        List<CameraEditBean> arrayList = new ArrayList<>();
        for (int i = 0; i < params.length; i++) {
            CameraEditBean cameraEditBean = new CameraEditBean(CameraItemType.PHOTO_SIZE, params[i], i);
            arrayList.add(cameraEditBean);
        }
        return arrayList;
    }

    /**
     * Same as getPhotoSizeArrays but over the mfdr size parameters. The rows are still typed
     * PHOTO_SIZE, with indices counted from 0.
     */
    public static List<CameraEditBean> getPhotoSizeMfdrArrays() {
        String[] params = ResourcesUtils.getStringArray(R.array.xt709_photo_size_mfdr_item_parameter);
        List<CameraEditBean> arrayList = new ArrayList<>();
        for (int i = 0; i < params.length; i++) {
            CameraEditBean cameraEditBean = new CameraEditBean(CameraItemType.PHOTO_SIZE, params[i], i);
            arrayList.add(cameraEditBean);
        }
        return arrayList;
    }

    /**
     * One VIDEO_FORMAT CameraEditBean per video format parameter. Indices match the rows
     * getVideoFormat builds from the same array.
     */
    public static List<CameraEditBean> getVideoFormatArrays() {
        String[] params = ResourcesUtils.getStringArray(R.array.xt709_video_format_parameter);
        List<CameraEditBean> arrayList = new ArrayList<>();
        for (int i = 0; i < params.length; i++) {
            CameraEditBean cameraEditBean = new CameraEditBean(CameraItemType.VIDEO_FORMAT, params[i], i);
            arrayList.add(cameraEditBean);
        }
        return arrayList;
    }

    /**
     * 获取任务相机设置资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraMissionSetting(DisplayMode displayMode) {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName;
        String[] itemUI;
        String[] itemType;
        // DisplayMode.VISIBLE selects the visible-light mission arrays. Any other mode, including
        // null, selects the IR mission arrays.
        if (displayMode == DisplayMode.VISIBLE) {
            itemName = ctx.getResources().getStringArray(R.array.xt709_mission_camera_item);
            itemUI = ctx.getResources().getStringArray(R.array.xt709_mission_camera_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xt709_mission_camera_item_type);
        } else {
            itemName = ctx.getResources().getStringArray(R.array.xt709_ir_mission_camera_item);
            itemUI = ctx.getResources().getStringArray(R.array.xt709_ir_mission_camera_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xt709_ir_mission_camera_item_type);
        }
        
        // Header rows start with "N/A" as their parameter text. A row named PHOTO_MODE also gets
        // an "N/A" parent text, and itemUI and itemType must be at least as long as itemName.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");

            if (TextUtils.equals(itemName[j], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(itemUI[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机照片定时间隔设置资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getCameraMotionDelaySetting() {
        // Interval header rows use the xt709 timelapse arrays. The only override is XK729, keyed
        // on getCameraModel.
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_photo_timelapse_item);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_photo_timelapse_item_ui_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_photo_timelapse_item_type);

        if (CameraManager.instance().getCameraModel().equals(CameraProduct.XK729.getValue())) {
            itemName = ctx.getResources().getStringArray(R.array.xk729_photo_timelapse_item);
            itemUI = ctx.getResources().getStringArray(R.array.xk729_photo_timelapse_item_ui_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xk729_photo_timelapse_item_type);
        }


        // Same header-row rule as the other setting lists: "N/A" text, plus an "N/A" parent text
        // only on a PHOTO_MODE row.
        for (int j = 0; j < itemName.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameterUiStr("N/A");

            if (TextUtils.equals(itemName[j], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(itemUI[j]);

            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }

    /**
     * 获取相机延时摄影视频分辨率资源列表
     *
     * @return
     */
    public static List<CameraSettingData> getTimelapseVideoResolution(PhotoAspectRatio ratio) {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_video_resolution_timelapse_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_video_resolution_timelapse_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_video_resolution_timelapse_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_video_resolution_timelapse_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_video_resolution_timelapse_item_type);

        // Only isCameraA810 swaps these arrays; this list has no XL729 branch.
        if (isCameraA810()){
            itemName = ctx.getResources().getStringArray(R.array.xl719_video_resolution_timelapse_item);
            itemPara = ctx.getResources().getStringArray(R.array.xl719_video_resolution_timelapse_parameter);
            itemUI = ctx.getResources().getStringArray(R.array.xl719_video_resolution_timelapse_ui_parameter);
            itemUIParent = ctx.getResources().getStringArray(R.array.xl719_video_resolution_timelapse_ui_parent_parameter);
            itemType = ctx.getResources().getStringArray(R.array.xl719_video_resolution_timelapse_item_type);
        }

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            // Rows whose parameter is "7680*4320" are skipped when the ratio's XT709 value is
            // "3840x2160". The row is built first and then discarded. A null ratio throws
            // NullPointerException here.
            if(ratio.value(CameraProduct.XT709).equals("3840x2160") && "7680*4320".equals(itemPara[j])) {
                continue;
            }
            settingDataList.add(settingData);
        }

        return settingDataList;
    }


    /**
     * Builds timelapse photo format rows from their own arrays, with no model check. The loop is
     * bounded by itemPara.
     */
    public static List<CameraSettingData> getTimelapsePhotoFormat() {
        Context ctx = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> settingDataList = new ArrayList<>();
        String[] itemName = ctx.getResources().getStringArray(R.array.xt709_timelapse_photo_format_item);
        String[] itemPara = ctx.getResources().getStringArray(R.array.xt709_timelapse_photo_format_parameter);
        String[] itemUI = ctx.getResources().getStringArray(R.array.xt709_timelapse_photo_format_ui_parameter);
        String[] itemUIParent = ctx.getResources().getStringArray(R.array.xt709_timelapse_photo_format_ui_parent_parameter);
        String[] itemType = ctx.getResources().getStringArray(R.array.xt709_timelapse_photo_format_item_type);

        for (int j = 0; j < itemPara.length; j++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(itemName[j]);
            settingData.setParameter(itemPara[j]);
            settingData.setParameterUiStr(itemUI[j]);
            settingData.setParentParameterUiStr(itemUIParent[j]);
            settingData.setViewType(CameraSettingUtil.getViewType(itemType[j]));
            settingDataList.add(settingData);
        }

        return settingDataList;
    }
}
