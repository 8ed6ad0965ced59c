/*
 * Builds the option lists that a camera settings screen shows. Each call returns a new list of
 * CameraSettingData rows, and each row holds an item key, a parameter string, display strings, an
 * optional icon and a view type. Some lists come from resource arrays, some from enum constants
 * and some from generated number ranges; two methods return CameraEditBean entries tagged with
 * their array position instead. The timelapse and shutter builders filter their options against a
 * shutter string, and getPhotoTiming uses the same time arithmetic to raise a chosen interval to
 * one that fits. The class holds no fields, and the camera model is read from CameraManager each
 * time isXL706 is called.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import android.content.Context;
import android.text.TextUtils;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;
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

/**
 * Static builders for the XT705 camera setting menus, with XL706 variants where isXL706 is
 * checked. Most methods read several parallel string arrays from resources and join them by index
 * into CameraSettingData rows. Every array in a group must be at least as long as the array that
 * bounds its loop, or ArrayIndexOutOfBoundsException is thrown. Reordering one array without the
 * others pairs the wrong values. All methods that read resources need the IxtetoConfigManager app
 * context to be set.
 */
public class XT705ResoureUtil {

    /**
     * Builds the top-level photo menu with one row per entry in the item array, labelled from the
     * ui array. No parameter is set, and the parameter text of every row is the placeholder "N/A".
     */
    public static List<CameraSettingData> getCameraPhotoSetting(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_item_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr("N/A");
            // Only the row whose item equals the PHOTO_MODE key also gets a placeholder parent
            // string; the other rows leave the parent text unset.
            if (TextUtils.equals(array[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                data.setParentParameterUiStr("N/A");
            }
            data.setItemUiStr(uiArray[i]);
            // The view type is stored as a resource string and turned into its typed form by
            // CameraSettingUtil.getViewType.
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * True when the camera's reported real type equals the XL706 product value. It is checked on
     * every call, so each list is built for whichever camera CameraManager reports at that moment.
     */
    private static boolean isXL706(){
        return CameraManager.instance().getCameraRealType().equals(CameraProduct.XL706.getValue());
    }

    /**
     * Same row layout as getCameraPhotoSetting, including the PHOTO_MODE parent placeholder, but
     * built from the panoramic photo arrays.
     */
    public static List<CameraSettingData> getPanoramicPhotoSetting(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_panoramic_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_panoramic_item_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_panoramic_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr("N/A");
            if (TextUtils.equals(array[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                data.setParentParameterUiStr("N/A");
            }
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Video menu rows built like the photo menu. PHOTO_MODE is not checked here, so no row gets a
     * parent placeholder string.
     */
    public static List<CameraSettingData> getCameraVideoSetting(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_video_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_video_item_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_video_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr("N/A");
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Mission camera menu, built like the photo menu from the mission camera arrays, with the same
     * parent placeholder on a PHOTO_MODE row.
     */
    public static List<CameraSettingData> getCameraMissionSetting(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_mission_camera_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_mission_camera_item_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_mission_camera_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr("N/A");
            if (TextUtils.equals(array[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                data.setParentParameterUiStr("N/A");
            }
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Builds its menu from the photo timelapse arrays, in the same way as the other top-level
     * menus.
     */
    public static List<CameraSettingData> getCameraMotionDelaySetting(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_timelapse_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_timelapse_item_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_timelapse_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr("N/A");
            if (TextUtils.equals(array[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                data.setParentParameterUiStr("N/A");
            }
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Photo size options. Each row carries item, display text, parent display text, parameter and
     * view type, all taken from the same index of five arrays.
     */
    public static List<CameraSettingData> getPhotoSize(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_size_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_size_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_size_item_ui_parent_parameter);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_size_item_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_size_item_type);
        // On an XL706 all five arrays are replaced together by the xl706 set, so that model can
        // offer different sizes and a different count. Swapping only some of them would join XL706
        // entries to XT705 entries by index.
        if(isXL706()){
            array = context.getResources().getStringArray(R.array.xl706_photo_size_item);
            uiArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_ui_parameter);
            uiParentArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_ui_parent_parameter);
            parArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_parameter);
            viewTypeArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_type);
        }
        // The loop length comes from the ui array, not the item array, so the item, parent,
        // parameter and view type arrays must each be at least as long as the ui array.
        for (int i = 0; i < uiArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setParameter(parArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * MFNR photo sizes taken from the xt705 mfdr arrays. There is no XL706 branch, so the same
     * list is returned whichever camera is connected.
     */
    public static List<CameraSettingData> getMfnrPhotoSize(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_size_mfdr_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_size_mfdr_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_size_mfdr_item_ui_parent_parameter);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_size_mfdr_item_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_size_mfdr_item_type);
        for (int i = 0; i < uiArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setParameter(parArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Photo sizes for tracking, built only from the xt705 track arrays with no model check.
     */
    public static List<CameraSettingData> getTrackPhotoSize(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_size_track_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_size_track_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_size_track_item_ui_parent_parameter);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_size_track_item_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_size_track_item_type);
        for (int i = 0; i < uiArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setParameter(parArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Mission photo sizes. On an XL706 this loads exactly the same xl706 arrays as getPhotoSize,
     * so the two methods return matching rows for that model and differ only on other cameras.
     */
    public static List<CameraSettingData> getMissionPhotoSize(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_size_mission_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_size_mission_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_size_mission_item_ui_parent_parameter);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_size_mission_item_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_size_mission_item_type);
        // All five arrays are swapped as one group, for the same index-pairing reason as in
        // getPhotoSize.
        if(isXL706()){
            array = context.getResources().getStringArray(R.array.xl706_photo_size_item);
            uiArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_ui_parameter);
            uiParentArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_ui_parent_parameter);
            parArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_parameter);
            viewTypeArray = context.getResources().getStringArray(R.array.xl706_photo_size_item_type);
        }
        for (int i = 0; i < uiArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setParameter(parArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Timelapse photo sizes from the xt705 timelapse arrays, with the loop bounded by the ui array
     * like the other size lists.
     */
    public static List<CameraSettingData> getTimelapsePhotoSize(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_size_timelapse_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_size_timelapse_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_size_timelapse_item_ui_parent_parameter);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_size_timelapse_item_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_size_timelapse_item_type);
        for (int i = 0; i < uiArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setParameter(parArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Panoramic photo sizes. On an XL706 the xl706 panoramic arrays replace all five xt705 ones
     * before the loop runs.
     */
    public static List<CameraSettingData> getPanoramicPhotoSize(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_size_panoramic_item);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_size_panoramic_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_size_panoramic_item_ui_parent_parameter);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_size_panoramic_item_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_size_panoramic_item_type);
        if(isXL706()){
            array = context.getResources().getStringArray(R.array.xl706_photo_size_panoramic_item);
            uiArray = context.getResources().getStringArray(R.array.xl706_photo_size_panoramic_item_ui_parameter);
            uiParentArray = context.getResources().getStringArray(R.array.xl706_photo_size_panoramic_item_ui_parent_parameter);
            parArray = context.getResources().getStringArray(R.array.xl706_photo_size_panoramic_item_parameter);
            viewTypeArray = context.getResources().getStringArray(R.array.xl706_photo_size_panoramic_item_type);
        }
        for (int i = 0; i < uiArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setParameter(parArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Photo format options. The loop runs over the item array, so the parameter, ui and view type
     * arrays must have at least that many entries.
     */
    public static List<CameraSettingData> getPhotoFormat(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_format_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_format_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_format_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_format_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_format_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Only the item array is panoramic here. The parameters, display strings and view types come
     * from the general photo format arrays, so panoramic item i is joined to entry i of those
     * shared arrays.
     */
    public static List<CameraSettingData> getPanoramicPhotoFormat(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_panoramic_photo_format_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_format_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_format_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_format_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_format_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Photo format options built from the mfnr format arrays, with the loop bounded by the item
     * array.
     */
    public static List<CameraSettingData> getMfdrPhotoFormat(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_format_mfnr_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_format_mfnr_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_format_mfnr_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_format_mfnr_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_format_mfnr_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Photo mode options. The loop runs over the parameter array, and each parameter is compared
     * with MediaMode value20 strings to choose an icon.
     */
    public static List<CameraSettingData> getPhotoMode(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_photo_mode_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_photo_mode_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_photo_mode_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_photo_mode_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_photo_mode_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            // A parameter that matches none of the six MediaMode values checked below gets no icon
            // set here.
            if (TextUtils.equals(parArray[i], MediaMode.SINGLE.getValue20())) {
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
            } else if (TextUtils.equals(parArray[i], MediaMode.AEB.getValue20())) {
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
            } else if (TextUtils.equals(parArray[i], MediaMode.BURST.getValue20())) {
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
            } else if (TextUtils.equals(parArray[i], MediaMode.TIMELAPSE.getValue20())) {
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
            } else if (TextUtils.equals(parArray[i], MediaMode.HDR.getValue20())) {
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
            } else if (TextUtils.equals(parArray[i], MediaMode.MFNR.getValue20())) {
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Burst count sub-options built from getPhotoBurstList rather than from resources, so this
     * method does not read the app context. The parameter and the display text are both the
     * count's value20 string, and each row is flagged as third rank.
     */
    public static List<CameraSettingData> getPhotoBurst(){
        List<CameraSettingData> list = new ArrayList<>();
        List<PhotoBurstCount> array = getPhotoBurstList();
        for(PhotoBurstCount count : array){
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.PHOTO_BURST.value());
            data.setParameter(count.value20());
            data.setParameterUiStr(count.value20());
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_IV_TV")));
            data.setThirdRank(true);
            // Chooses the icon from the burst constant; a constant without a case here gets no
            // icon.
            switch(count){
                case BURST_3:
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst3);
                    break;
                case BURST_5:
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst5);
                    break;
                case BURST_7:
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst7);
                    break;
                case BURST_10:
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst10);
                    break;
                case BURST_14:
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst14);
                    break;
            }
            list.add(data);
        }
        return list;
    }

    /**
     * Burst counts offered in display order, currently BURST_3 then BURST_5. A constant added to
     * this list also appears in getPhotoBurst.
     */
    public static List<PhotoBurstCount> getPhotoBurstList() {
        List<PhotoBurstCount> list = new ArrayList<>();
        list.add(PhotoBurstCount.BURST_3);
        list.add(PhotoBurstCount.BURST_5);
        return list;
    }

    /**
     * Returns an interval that leaves room for the exposure plus format overhead. It returns the
     * given PhotoTiming when that is already longer than the needed time. Otherwise it returns the
     * first candidate from getPhotoTimelapseList that is at least the needed time.
     */
    public static int getPhotoTiming(PhotoFormat mPhotoFormat,String  shutterSpeed,int  PhotoTiming){
        List<PhotoTimelapseInterval> list = getPhotoTimelapseList();
        List<Integer> timeList = new ArrayList<>();
        // Builds the candidate list of integer intervals in list order. Each value20 must parse as
        // an integer, or Integer.valueOf throws NumberFormatException.
        for(PhotoTimelapseInterval time:list){
            if (time == PhotoTimelapseInterval.UNKNOWN){
                continue;
            }
            timeList.add(Integer.valueOf(time.value20()));
        }
        // With a null or empty shutter string nothing can be computed, so the given interval comes
        // back unchanged.
        if (TextUtils.isEmpty(shutterSpeed))
            return PhotoTiming;
        float shutter;
        // A value containing "s" is read as whole seconds once its last character is dropped: "2s"
        // gives 2.0. Any other value is read as a denominator: "100" gives 1/100 = 0.01 s, and "0"
        // gives float Infinity, which no candidate can reach. A string that does not parse throws
        // NumberFormatException.
        if(shutterSpeed.contains("s")) {
            shutter = Float.parseFloat(shutterSpeed.substring(0, shutterSpeed.length() - 1));
        }else{
            shutter = 1/Float.parseFloat(shutterSpeed);
        }
        // Adds a per-format overhead in seconds: 1.5 for JPEG, 2 for RAW and 3 for RawAndJPEG. Any
        // other constant adds nothing, and a null format throws NullPointerException from the
        // switch. For example, "2s" with JPEG needs 3.5 s.
        switch(mPhotoFormat){
            case JPEG:
                shutter += 1.5f;
                break;
            case RAW:
                shutter += 2f;
                break;
            case RawAndJPEG:
                shutter += 3f;
                break;
        }
        IxtetoLog.d("dev","shtter : "+shutter +"   tme : " + PhotoTiming);
        // The test is strictly greater. With 3.5 s needed, a current interval of 5 is returned at
        // once, while a current interval of 2 goes on to the search.
        if (PhotoTiming > shutter) {
            return PhotoTiming;
        }
        // Scans in getPhotoTimelapseList order and accepts equality. If no candidate reaches the
        // needed time, the loop ends and the original value is returned unchanged.
        for (Integer timing : timeList) {
            if(timing >= shutter)
                return timing;
        }
        return PhotoTiming;
    }

    /**
     * Lists the timelapse intervals offered for a format and shutter speed. The needed time is
     * computed as in getPhotoTiming: the shutter in seconds plus the format overhead.
     */
    public static List<CameraSettingData> getPhotoTimelapse(PhotoFormat mPhotoFormat, String shutterSpeed){
        List<CameraSettingData> list = new ArrayList<>();
        // An empty or null shutter gives an empty list, and the method returns before it reads the
        // app context.
        if (TextUtils.isEmpty(shutterSpeed)){
            return list;
        }
        Context context = IxtetoConfigManager.instance().getAppContext();
        float shutter;
        // Same parsing as in getPhotoTiming: "2s" gives 2.0 and "100" gives 0.01.
        if(shutterSpeed.contains("s")) {
            shutter = Float.parseFloat(shutterSpeed.substring(0, shutterSpeed.length() - 1));
        }else{
            shutter = 1/Float.parseFloat(shutterSpeed);
        }
        // Same overhead table: 1.5, 2 or 3 seconds depending on the format. An unlisted format
        // adds nothing, and a null format throws NullPointerException.
        switch(mPhotoFormat){
            case JPEG:
                shutter += 1.5f;
                break;
            case RAW:
                shutter += 2f;
                break;
            case RawAndJPEG:
                shutter += 3f;
                break;
        }
        List<PhotoTimelapseInterval> timelapseIntervalList = getPhotoTimelapseList();
        for(PhotoTimelapseInterval time:timelapseIntervalList){
            if (time == PhotoTimelapseInterval.UNKNOWN){
                continue;
            }
            // Drops intervals shorter than the needed time. Here value20 is parsed as a float,
            // while getPhotoTiming parses it as an integer.
            if (Float.parseFloat(time.value20() )< shutter){
                continue;
            } else if(mPhotoFormat != PhotoFormat.JPEG && time == PhotoTimelapseInterval.SECOND_2){
                continue;
            } else {
                CameraSettingData data = new CameraSettingData();
                data.setItem(CameraCmdModeEnum.PHOTO_TIMELAPSE.value());
                data.setParameter(time.value20());
                // The display text is the value20 string followed by a localized seconds suffix
                // from the string resources.
                data.setParameterUiStr(time.value20()+context.getString(R.string.timeplase_setting_para_ui_second));
                data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_IV_TV")));
                data.setThirdRank(true);
                // Chooses the icon per interval constant; a constant without a case gets no icon.
                switch (time) {
                    case SECOND_2:
                        data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse2);
                        break;
                    case SECOND_5:
                        data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse5);
                        break;
                    case SECOND_7:
                        data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse7);
                        break;
                    case SECOND_10:
                        data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse10);
                        break;
                    case SECOND_20:
                        data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse20);
                        break;
                    case SECOND_30:
                        data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse30);
                        break;
                    case SECOND_60:
                        data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse60);
                        break;
                }
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Candidate intervals in the order both timelapse methods scan them. getPhotoTiming returns
     * the first one that fits, so this order decides which interval it picks.
     */
    private static List<PhotoTimelapseInterval> getPhotoTimelapseList(){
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
     * Two fixed AEB options, CAPTURE_3 and CAPTURE_5. For each, the parameter and display text are
     * its value20 string, the row is marked third rank and it gets its own icon.
     */
    public static List<CameraSettingData> getPhotoAEB(){
        List<CameraSettingData> list = new ArrayList<>();
        PhotoAEBCount[] array = new PhotoAEBCount[]{PhotoAEBCount.CAPTURE_3,PhotoAEBCount.CAPTURE_5};
        for(PhotoAEBCount count : array){
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.PHOTO_AEB.value());
            data.setParameter(count.value20());
            data.setParameterUiStr(count.value20());
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_IV_TV")));
            data.setThirdRank(true);
            if(count == PhotoAEBCount.CAPTURE_3){
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb3);
            } else if(count == PhotoAEBCount.CAPTURE_5){
                data.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb5);
            }
            list.add(data);
        }
        return list;
    }

    /**
     * Colour options. The loop runs over the parameter array, so the item, ui, parent and view
     * type arrays must be at least that long.
     */
    public static List<CameraSettingData> getCameraColor(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_color_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_color_item_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_color_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_color_item_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_color_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Colour options for missions, built from the mission colour arrays in the same way as
     * getCameraColor.
     */
    public static List<CameraSettingData> getMissionCameraColor(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_mission_color_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_mission_color_item_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_mission_color_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_mission_color_item_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_mission_color_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Autofocus options bounded by the parameter array. The label shown for the item comes from
     * the ui array through setItemUiStr, and both parameter text fields are filled from the parent
     * array.
     */
    public static List<CameraSettingData> getCameraAF(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_camera_af_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_af_item_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_camera_af_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_camera_af_item_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_af_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiParentArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Manual focus scale built without resources. It has one row per step from
     * getCameraMFParameter, all under the item key "camera_mf", and the step number is used as
     * parameter, display text, parent text and item label.
     */
    public static List<CameraSettingData> getCameraMF(){
        List<CameraSettingData> listData = new ArrayList<>();
        String[] mfArray = getCameraMFParameter();
        String[] uiArray = getCameraMFParameter();
        String[] uiParentArray = getCameraMFParameter();
        for (int i = 0; i < mfArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem("camera_mf");
            data.setParameter(mfArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setItemUiStr(uiArray[i]);
            // every fifth step gets a long scale mark
            if(i%5==0){
                data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_DIVIDING_LINE_LONG")));
            }else{
                data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_DIVIDING_LINE")));
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Returns a new array on each call holding the decimal strings "0" through "50". Its size of
     * 51 sets how many manual focus steps exist.
     */
    private static String[] getCameraMFParameter(){
        String[] string = new String[51];
        for(int i = 0;i<string.length;i++){
            string[i] = ""+i;
        }
        return string;
    }

    /**
     * Exposure mode options bounded by the parameter array. The ui string is used both as the
     * parameter text and as the item label.
     */
    public static List<CameraSettingData> getCameraExposureMode(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_camera_exposure_mode_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_exposure_mode_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_camera_exposure_mode_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_camera_exposure_mode_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_exposure_mode_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }



    /**
     * One row per given ISO constant, kept in the order passed in, with the parameter and the
     * display text both set to getValue. A null array throws NullPointerException from the
     * for-each loop, and an empty one gives an empty list.
     */
    public static List<CameraSettingData> getCameraIso(CameraISO[] isArray){
        List<CameraSettingData> list = new ArrayList<>();

        for(CameraISO count : isArray){
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_ISO.value());
            data.setParameter(count.getValue());
            data.setParameterUiStr(count.getValue());
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            list.add(data);
        }
        return list;
    }

    /**
     * Shutter options in the reverse of the given list's order. An empty input gives an empty
     * list.
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> array){
        List<CameraSettingData> list = new ArrayList<>();
        List<ShutterSpeed> shutterSpeedList = new ArrayList<>();
        // Copies the input from last to first, so the caller's list is not reordered.
        for(int i = array.size()-1;i >= 0;i--){
            shutterSpeedList.add(array.get(i));
        }
        for(ShutterSpeed count : shutterSpeedList){
            // A seconds value such as "2s" is shown as 2 followed by a double quote; any other
            // value is shown as a fraction, so "100" becomes 1/100. The raw value stays the
            // parameter.
            String uiStr = count.getValue().contains("s") ? count.getValue().substring(0, count.getValue().length() - 1)+"\"" : "1/"+count.getValue();
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            data.setParameter(count.getValue());
            data.setParameterUiStr(uiStr);
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            list.add(data);
        }
        return list;
    }

    /**
     * 获取不超过最大快门时间的快门列表
     * @param shutter 最大快门时间
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> array,int shutter){
        // Uses the same reversal and display rules as the one-argument overload, but leaves out
        // seconds values that exceed the limit.
        List<CameraSettingData> list = new ArrayList<>();
        List<ShutterSpeed> shutterSpeedList = new ArrayList<>();
        for(int i = array.size()-1;i >= 0;i--){
            shutterSpeedList.add(array.get(i));
        }
        for(ShutterSpeed count : shutterSpeedList){
            String uiStr;
            if(count.getValue().contains("s")) {
                uiStr = count.getValue().substring(0, count.getValue().length() - 1);
                // The test is strictly greater: with shutter 4, "8s" is dropped and "4s" is kept.
                // Fraction values are never compared, so all of them stay in the list.
                if (Float.parseFloat(uiStr) > shutter ) {
                    continue;
                }
                uiStr +=  "\"";
            }else {
                uiStr = "1/"+count.getValue();
            }
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            data.setParameter(count.getValue());
            data.setParameterUiStr(uiStr);
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            list.add(data);
        }
        return list;
    }

    /**
     * Exposure compensation options built without resources from the 19 ExposureCompensation
     * constants in the order listed, with the parameter and the display text both set to getValue.
     */
    public static List<CameraSettingData> getCameraEv(){

        ExposureCompensation[] evArray = new ExposureCompensation[] {
                ExposureCompensation.NEGATIVE_3p0,
                ExposureCompensation.NEGATIVE_2p7,
                ExposureCompensation.NEGATIVE_2p3,
                ExposureCompensation.NEGATIVE_2p0,
                ExposureCompensation.NEGATIVE_1p7,
                ExposureCompensation.NEGATIVE_1p3,
                ExposureCompensation.NEGATIVE_1p0,
                ExposureCompensation.NEGATIVE_0p7,
                ExposureCompensation.NEGATIVE_0p3,
                ExposureCompensation.POSITIVE_0,
                ExposureCompensation.POSITIVE_0p3,
                ExposureCompensation.POSITIVE_0p7,
                ExposureCompensation.POSITIVE_1p0,
                ExposureCompensation.POSITIVE_1p3,
                ExposureCompensation.POSITIVE_1p7,
                ExposureCompensation.POSITIVE_2p0,
                ExposureCompensation.POSITIVE_2p3,
                ExposureCompensation.POSITIVE_2p7,
                ExposureCompensation.POSITIVE_3p0};
        List<CameraSettingData> list = new ArrayList<>();
        for(ExposureCompensation count : evArray){
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_EV.value());
            data.setParameter(count.getValue());
            data.setParameterUiStr(count.getValue());
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            list.add(data);
        }
        return list;
    }

    /**
     * White balance options bounded by the parameter array. An icon is chosen by comparing each
     * parameter with WhiteBalanceType value20 strings.
     */
    public static List<CameraSettingData> getCameraWB(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_camera_wb_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_wb_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_camera_wb_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_camera_wb_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_wb_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            // A parameter that matches none of the six white balance values checked here gets no
            // icon.
            if (TextUtils.equals(parArray[i], WhiteBalanceType.AUTO.value20())) {
                data.setParameterUiIcon(R.mipmap.white_balance_auto_selected);
            } else if (TextUtils.equals(parArray[i], WhiteBalanceType.SUNNY.value20())) {
                data.setParameterUiIcon(R.mipmap.white_balance_sunshiny_selected);
            } else if (TextUtils.equals(parArray[i], WhiteBalanceType.CLOUDY.value20())) {
                data.setParameterUiIcon(R.mipmap.white_balance_cloud_selected);
            } else if (TextUtils.equals(parArray[i], WhiteBalanceType.FLUOROMETER.value20())) {
                data.setParameterUiIcon(R.mipmap.white_balance_fluorescent_lamp_selected);
            } else if (TextUtils.equals(parArray[i], WhiteBalanceType.INCANDESCENT.value20())) {
                data.setParameterUiIcon(R.mipmap.white_balance_incandescent_lamp_selected);
            } else if (TextUtils.equals(parArray[i], WhiteBalanceType.CUSTOM.value20())) {
                data.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Custom colour temperature values, 81 rows for i from 20 to 100. For example, i = 35 gives
     * parameter "3500" and display text "3500K". Every row is marked third rank.
     */
    public static List<CameraSettingData> getCameraWBCustom(){
        List<CameraSettingData> listData = new ArrayList<>();
        // color temperature from 2000K to 10000K in steps of 100K
        for (int i = 20; i < 101; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_WB_CUSTOM.value());
            data.setParameter(""+i*100);
            data.setParameterUiStr(i*100+"K");
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            data.setThirdRank(true);
            listData.add(data);
        }
        return listData;
    }

    /**
     * Picture style options whose display text, parent text and icon are set in code for each
     * PhotoStyleType rather than read from arrays. The display text shows three signed
     * adjustments; Landscape, for example, shows "+1 +1 ±0".
     */
    public static List<CameraSettingData> getCameraStyle(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_camera_style_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_style_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_style_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            // A parameter that matches none of the four style values keeps only its item,
            // parameter and view type, with no display text or icon.
            if (TextUtils.equals(parArray[i], PhotoStyleType.Standard.value())) {
                data.setParameterUiStr("±0 ±0 ±0");
                data.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_std));
                data.setParameterUiIcon(R.mipmap.camera_style_standard_first);
            } else if (TextUtils.equals(parArray[i], PhotoStyleType.Soft.value())) {
                data.setParameterUiStr("-1 ±0 ±0");
                data.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_soft));
                data.setParameterUiIcon(R.mipmap.camera_style_neutral_first);
            } else if (TextUtils.equals(parArray[i], PhotoStyleType.Landscape.value())) {
                data.setParameterUiStr("+1 +1 ±0");
                data.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_Land));
                data.setParameterUiIcon(R.mipmap.camera_style_landscape_first);
            } else if (TextUtils.equals(parArray[i], PhotoStyleType.Custom.value())) {
                data.setParameterUiStr("±0 ±0 ±0");
                data.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_custom));
                data.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Sub-items of the custom style, each marked both as third rank and as having a fourth rank.
     * The loop runs over the item array, so the parameter, ui and view type arrays must be at
     * least as long.
     */
    public static List<CameraSettingData> getCameraCustomStyle(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_camera_style_custom_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_style_custom_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_camera_style_custom_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_style_custom_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            data.setHasFourRank(true);
            data.setThirdRank(true);
            listData.add(data);
        }
        return listData;
    }

    /**
     * Seven fourth-rank sharpness values from -3 to +3. The parameter is the plain integer string,
     * and the display text carries an explicit sign.
     */
    public static List<CameraSettingData> getCameraStyleSharpnessRange(){
        List<CameraSettingData> listData = new ArrayList<>();
        int[] sharpnessRange = new int[]{-3,-2,-1,0,+1,+2,+3};
        for (int i = 0; i < sharpnessRange.length; i++) {
            int sharpness = sharpnessRange[i];
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS.value());
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            data.setFourRank(true);
            data.setParameter(sharpness+"");
            // Positive values get a "+" prefix, zero shows as "±0", and negative values keep their
            // own minus sign, so 2, 0 and -2 show as "+2", "±0" and "-2".
            if(sharpness > 0){
                data.setParameterUiStr("+"+sharpness);
            }else if(sharpness == 0){
                data.setParameterUiStr("±"+sharpness);
            }else{
                data.setParameterUiStr(""+sharpness);
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Seven fourth-rank contrast values from -3 to +3, using the same sign formatting as the
     * sharpness list.
     */
    public static List<CameraSettingData> getCameraStyleContrastRange(){
        List<CameraSettingData> listData = new ArrayList<>();
        int[] contrastRange = new int[]{-3,-2,-1,0,+1,+2,+3};
        for (int i = 0; i < contrastRange.length; i++) {
            int contrast = contrastRange[i];
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST.value());
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            data.setFourRank(true);
            data.setParameter(contrast+"");
            if(contrast > 0){
                data.setParameterUiStr("+"+contrast);
            }else if(contrast == 0){
                data.setParameterUiStr("±"+contrast);
            }else{
                data.setParameterUiStr(""+contrast);
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Seven fourth-rank saturation values from -3 to +3, using the same sign formatting as the
     * sharpness list.
     */
    public static List<CameraSettingData> getCameraStyleSaturationRange(){
        List<CameraSettingData> listData = new ArrayList<>();
        int[] saturationRange = new int[]{-3,-2,-1,0,+1,+2,+3};
        for (int i = 0; i < saturationRange.length; i++) {
            int saturation = saturationRange[i];
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION.value());
            data.setViewType(CameraSettingUtil.getViewType(("ITEM_TYPE_MIN_WIDTH_TV")));
            data.setFourRank(true);
            data.setParameter(saturation+"");
            if(saturation > 0){
                data.setParameterUiStr("+"+saturation);
            }else if(saturation == 0){
                data.setParameterUiStr("±"+saturation);
            }else{
                data.setParameterUiStr(""+saturation);
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * Digital zoom options. The parameters are read as an integer array and turned into decimal
     * strings, and that array's length bounds the loop.
     */
    public static List<CameraSettingData> getDigitalZoom(){
        List<CameraSettingData> list = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String [] item = context.getResources().getStringArray(R.array.xt705_digital_zoom_item);
        int[] parameter = context.getResources().getIntArray(R.array.xt705_digital_zoom_parameter);
        String[] uiParameter = context.getResources().getStringArray(R.array.xt705_digital_zoom_ui_parameter);
        String[] uiParentParameter = context.getResources().getStringArray(R.array.xt705_digital_zoom_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_digital_zoom_item_type);
        for (int i = 0; i < parameter.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(item[i]);
            data.setParameter(""+parameter[i]);
            data.setParameterUiStr(uiParameter[i]);
            data.setParentParameterUiStr(uiParentParameter[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            list.add(data);
        }
        return list;
    }

    /**
     * Video resolution options bounded by the parameter array. Item, display text, parent text and
     * view type come from the same index.
     */
    public static List<CameraSettingData> getVideoResolution(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_video_resolution_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_video_resolution_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_video_resolution_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_video_resolution_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_video_resolution_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Video resolutions for tracking, built from the xt705 track arrays in the same way as
     * getVideoResolution.
     */
    public static List<CameraSettingData> getTrackVideoResolution(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_video_resolution_track_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_video_resolution_track_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_video_resolution_track_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_video_resolution_track_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_video_resolution_track_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Frame rate options bounded by the parameter array, with each of the five arrays joined by
     * index.
     */
    public static List<CameraSettingData> getVideoFrameRate(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_video_frame_rate_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_video_frame_rate_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_video_frame_rate_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_video_frame_rate_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_video_frame_rate_item_type);

        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Video format options bounded by the parameter array, built like the other parameter-bounded
     * lists.
     */
    public static List<CameraSettingData> getVideoFormat(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_video_format_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_video_format_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_video_format_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_video_format_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_video_format_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Options for the item read from the piv arrays. Here the loop runs over the item array, so
     * the other four arrays must be at least that long.
     */
    public static List<CameraSettingData> getCameraPiv(){
        List<CameraSettingData> listData = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String [] array = context.getResources().getStringArray(R.array.xt705_camera_piv_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_piv_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_camera_piv_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_camera_piv_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_piv_item_type);
        for(int i = 0;i < array.length;i++){
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType(viewTypeArray[i]));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Video standard options bounded by the item array, with the parameter and both display
     * strings taken from the same index.
     */
    public static List<CameraSettingData> getVideoStandard(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_video_standard_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_video_standard_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_video_standard_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_video_standard_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_video_standard_item_type);
        for(int i = 0;i < array.length;i++){
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType(viewTypeArray[i]));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Six fixed gimbal angles, built without resources. For example, 45 gives parameter "45" and
     * both display strings "45°".
     */
    public static List<CameraSettingData> getGimbal(){
        List<CameraSettingData> list = new ArrayList<>();
        int[] gimbal = new int[]{
                0,
                30,
                45,
                50,
                60,
                90,
        };
        for (int i = 0; i < gimbal.length; i++) {
            int gimbalAngle = gimbal[i];
            CameraSettingData data = new CameraSettingData();
            data.setItem(CameraCmdModeEnum.GIMBAL_ANGLE.value());
            data.setParameter(""+gimbalAngle);
            data.setParameterUiStr(gimbalAngle + "°");
            data.setParentParameterUiStr(gimbalAngle + "°");
            // The view type is taken directly from the enum's value field rather than through
            // CameraSettingUtil.getViewType.
            data.setViewType((CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV.value));
            list.add(data);
        }
        return list;
    }


    /**
     * One CameraEditBean per entry of the xt705 photo size parameter array, each tagged with its
     * array index. There is no XL706 check, so this list does not follow the model switch in
     * getPhotoSize.
     */
    public static List<CameraEditBean> getPhotoSizeArrays(){
        String[] NameList = ResourcesUtils.getStringArray(R.array.xt705_photo_size_item_parameter);
        List<CameraEditBean> nameList =new ArrayList<>();
        for (int i = 0; i < NameList.length; i++) {
            CameraEditBean item = new CameraEditBean(CameraItemType.PHOTO_SIZE, NameList[i], i);
            nameList.add(item);
        }
        return nameList;
    }

    /**
     * One CameraEditBean per video format parameter, each tagged with its index in that array.
     */
    public static List<CameraEditBean> getVideoFormatArrays(){
        String[] NameList = ResourcesUtils.getStringArray(R.array.xt705_video_format_parameter);
        List<CameraEditBean> nameList =new ArrayList<>();
        for (int i = 0; i < NameList.length; i++) {
            CameraEditBean item = new CameraEditBean(CameraItemType.VIDEO_FORMAT, NameList[i], i);
            nameList.add(item);
        }
        return nameList;
    }

    /**
     * Aperture options bounded by the item array, with the parameter, display strings and view
     * type taken from the same index.
     */
    public static List<CameraSettingData> getCameraAperture(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();

        String [] array = context.getResources().getStringArray(R.array.xt705_camera_aperture_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_aperture_item_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_camera_aperture_item_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_camera_aperture_item_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_aperture_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType( viewTypeArray[i]));
            listData.add(data);
        }
        return listData;
    }

    /**
     * Timelapse video resolutions, from which one entry is removed when it does not fit the given
     * photo aspect ratio.
     */
    public static List<CameraSettingData> getTimelapseVideoResolution(PhotoAspectRatio ratio){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_video_resolution_timelapse_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_video_resolution_timelapse_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_video_resolution_timelapse_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_video_resolution_timelapse_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_video_resolution_timelapse_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            // When the ratio's XT705 value is "3840x2160", the row whose parameter is "5472*3076"
            // is built and then skipped. The ratio is read on every pass, so a null ratio throws
            // NullPointerException unless the parameter array is empty.
            if(ratio.value(CameraProduct.XT705).equals("3840x2160") && "5472*3076".equals(parArray[i]))
                continue;
            listData.add(data);
        }
        return listData;
    }

    /**
     * Resolutions for one-shot video, built from the xt705 one-shot arrays and bounded by the
     * parameter array.
     */
    public static List<CameraSettingData> getOneShotVideoResolution(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_one_shot_video_resolution_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_one_shot_video_resolution_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_one_shot_video_resolution_ui_parameter);
        String[] uiParentArray = context.getResources().getStringArray(R.array.xt705_one_shot_video_resolution_ui_parent_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_one_shot_video_resolution_item_type);
        for (int i = 0; i < parArray.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setParentParameterUiStr(uiParentArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }

    /**
     * ISO mode options bounded by the item array. The same ui string serves as the parameter text
     * and as the item label.
     */
    public static List<CameraSettingData> getCameraIsoMode(){
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> listData = new ArrayList<>();
        String [] array = context.getResources().getStringArray(R.array.xt705_camera_iso_mode_item);
        String[] parArray = context.getResources().getStringArray(R.array.xt705_camera_iso_mode_parameter);
        String[] uiArray = context.getResources().getStringArray(R.array.xt705_camera_iso_mode_ui_parameter);
        String[] viewTypeArray = context.getResources().getStringArray(R.array.xt705_camera_iso_mode_item_type);
        for (int i = 0; i < array.length; i++) {
            CameraSettingData data = new CameraSettingData();
            data.setItem(array[i]);
            data.setParameter(parArray[i]);
            data.setParameterUiStr(uiArray[i]);
            data.setItemUiStr(uiArray[i]);
            data.setViewType(CameraSettingUtil.getViewType((viewTypeArray[i])));
            listData.add(data);
        }
        return listData;
    }
}
