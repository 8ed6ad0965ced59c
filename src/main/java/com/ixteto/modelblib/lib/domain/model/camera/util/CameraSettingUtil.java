/*
 * Builds the rows of a camera settings menu as lists of CameraSettingData, one list per setting or
 * per submenu level. Most methods read several string arrays from the app's resources through the
 * application context held by IxtetoConfigManager, and treat them as parallel by index: entry i of
 * each array describes row i. The methods whose names end in Range either keep only the resource
 * rows that match the values passed in by the caller, or build rows straight from enum constants
 * or fixed number ranges. Every layout-type string goes through getViewType, which turns it into
 * an integer view type. Several builders also set rank flags (third rank, four rank,
 * has-third-rank), so rows for deeper submenus can be told apart from their parents.
 */
package com.ixteto.modelblib.lib.domain.model.camera.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.common.RangePair;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机设置列表工具类
 */
public class CameraSettingUtil {

    /**
     * Builds the top-level photo settings list. It always reads the xb015 photo arrays, whichever
     * product is passed. One row is made per entry of the item array, so the item array's length
     * sets the row count.
     */
    public static List<CameraSettingData> getCameraPhotoSetting(CameraProduct cameraProduct) {
        // Every lookup here uses the application context from IxtetoConfigManager, so it must be
        // available before these methods run. The three arrays are parallel by index. ui_string
        // and ui_type need at least as many entries as the item array.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] cameraSettingItem = context.getResources().getStringArray(R.array.xb015_camera_setting_parameters_photo_item);
        String[] cameraSettingItemParameterUiStr = context.getResources().getStringArray(R.array.xb015_camera_setting_parameters_photo_item_ui_string);
        String[] cameraSettingItemUiType = context.getResources().getStringArray(R.array.xb015_camera_setting_parameters_photo_ui_type);

        for (int i = 0; i < cameraSettingItem.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(cameraSettingItem[i]);
            // Every row starts with the literal "N/A" as its value text. No camera state is read
            // here.
            cameraSettingData.setParameterUiStr("N/A");
            // The row whose item string equals the PHOTO_MODE command value also gets "N/A" as its
            // parent text. Other rows do not set the parent text in this method.
            if (TextUtils.equals(cameraSettingItem[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                //拍照模式左侧
                cameraSettingData.setParentParameterUiStr("N/A");
            }
            cameraSettingData.setItemUiStr(cameraSettingItemParameterUiStr[i]);
            // A ui_type string that getViewType does not know becomes -1, and the row stores that
            // value as is.
            int viewType = getViewType(cameraSettingItemUiType[i]);
            cameraSettingData.setViewType(viewType);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Builds the top-level video settings list from the xb015 video arrays, in the same way as the
     * photo version but without the photo-mode special case. The item array's length sets the row
     * count, so the ui_string and ui_type arrays need at least that many entries.
     */
    public static List<CameraSettingData> getCameraVideoSetting(CameraProduct cameraProduct) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] cameraSettingItem = context.getResources().getStringArray(R.array.xb015_camera_setting_parameters_video_item);
        String[] cameraSettingItemParameterUiStr = context.getResources().getStringArray(R.array.xb015_camera_setting_parameters_video_item_ui_string);
        String[] cameraSettingItemUiType = context.getResources().getStringArray(R.array.xb015_camera_setting_parameters_video_ui_type);

        for (int i = 0; i < cameraSettingItem.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(cameraSettingItem[i]);
            cameraSettingData.setParameterUiStr("N/A");
            cameraSettingData.setItemUiStr(cameraSettingItemParameterUiStr[i]);
            int viewType = getViewType(cameraSettingItemUiType[i]);
            cameraSettingData.setViewType(viewType);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Lists every photo size defined in resources, with no filtering by camera. Each row carries
     * the item, the display text, the parent display text and the raw parameter. No view type is
     * set.
     */
    public static List<CameraSettingData> getPhotoSize() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_photo_size_item);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_photo_size_ui_parameter);
        String[] uiParentParms = context.getResources().getStringArray(R.array.camera_setting_photo_size_ui_parent_parameter);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_photo_size_parameter);
        // The loop bound comes from the ui_parameter array. The item, parent and parameter arrays
        // must each have at least that many entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < uiParms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemArray[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingData.setParameter(parms[i]);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Keeps only the photo-size resource rows whose parameter maps, through PhotoAspectRatio.find
     * for the given product, to one of the supplied ratios. The output follows resource order, not
     * the order of the input array. For example, with resource rows a, b, c and supported ratios
     * matching b then a, the result is a, b.
     */
    public static List<CameraSettingData> getPhotoSizeRange(PhotoAspectRatio[] photoAspectRatios, CameraProduct currentProd) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_photo_size_item);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_photo_size_parameter);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_photo_size_ui_parameter);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_photo_size_ui_type);

        for (int i = 0; i < itemArray.length; i++) {
            // The inner loop only tests membership. The break after a match means each resource
            // row is added at most once, even if the input array repeats a ratio.
            for (PhotoAspectRatio photoAspectRatio : photoAspectRatios) {
                if (PhotoAspectRatio.find(parms[i], currentProd) != photoAspectRatio) {
                    continue;
                }
                CameraSettingData cameraSettingData = new CameraSettingData();
                cameraSettingData.setItem(itemArray[i]);
                cameraSettingData.setParameter(parms[i]);
                cameraSettingData.setParameterUiStr(uiParms[i]);
                cameraSettingData.setViewType(getViewType(uiTypes[i]));
                cameraSettingDataList.add(cameraSettingData);
                break;
            }
        }

        return cameraSettingDataList;
    }

    /**
     * Builds the photo-mode rows. XB015 gets the xb015 arrays. Every other product, including null
     * (which fails the == test), gets the xt701 arrays. All four arrays are indexed by the
     * parameter array's position, so they must line up entry for entry.
     */
    public static List<CameraSettingData> getPhotoMode(CameraProduct cameraProduct) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms;
        String[] uiParms;
        String[] uiParentParms;
        String[] uiTypes;
        if (cameraProduct == CameraProduct.XB015) {
            parms = context.getResources().getStringArray(R.array.xb015_camera_setting_photo_mode_parameter);
            uiParms = context.getResources().getStringArray(R.array.xb015_camera_setting_photo_mode_ui_parameter);
            uiParentParms = context.getResources().getStringArray(R.array.xb015_camera_setting_photo_mode_ui_parent_parameter);
            uiTypes = context.getResources().getStringArray(R.array.xb015_camera_setting_photo_mode_ui_type);
        } else {
            parms = context.getResources().getStringArray(R.array.xt701_camera_setting_photo_mode_parameter);
            uiParms = context.getResources().getStringArray(R.array.xt701_camera_setting_photo_mode_ui_parameter);
            uiParentParms = context.getResources().getStringArray(R.array.xt701_camera_setting_photo_mode_ui_parent_parameter);
            uiTypes = context.getResources().getStringArray(R.array.xt701_camera_setting_photo_mode_ui_type);
        }
        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            // Every row gets the PHOTO_MODE command value as its item, whatever its parameter is,
            // so a consumer can tell these rows apart by item.
            cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_MODE.value());
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            // The icon is chosen by comparing the resource parameter with each MediaMode's
            // getValue20 text. A parameter that matches none of the six modes gets no icon set
            // here.
            if (TextUtils.equals(parms[i], MediaMode.SINGLE.getValue20())) {
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
            } else if (TextUtils.equals(parms[i], MediaMode.AEB.getValue20())) {
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
            } else if (TextUtils.equals(parms[i], MediaMode.BURST.getValue20())) {
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
            } else if (TextUtils.equals(parms[i], MediaMode.TIMELAPSE.getValue20())) {
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
            } else if (TextUtils.equals(parms[i], MediaMode.HDR.getValue20())) {
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
            } else if (TextUtils.equals(parms[i], MediaMode.MFNR.getValue20())) {
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Builds the photo-mode choice list. The row count comes from the resource item array, but the
     * parameter of row i comes from the hard-coded photoModes array at index i. The resource
     * arrays must therefore list modes in the same order and have no more entries than photoModes:
     * 4 for XB015, 6 for any other product. An extra resource entry throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List<CameraSettingData> getPhotoModeRange(CameraProduct cameraProduct) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] itemArray;
        String[] uiParms;
        String[] uiTypes;
        MediaMode[] photoModes;
        if (cameraProduct == CameraProduct.XB015) {
            itemArray = context.getResources().getStringArray(R.array.xb015_camera_setting_photo_mode_item);
            uiParms = context.getResources().getStringArray(R.array.xb015_camera_setting_photo_mode_ui_parameter);
            uiTypes = context.getResources().getStringArray(R.array.xb015_camera_setting_photo_mode_ui_type);
            photoModes = new MediaMode[]{MediaMode.SINGLE, MediaMode.BURST, MediaMode.TIMELAPSE, MediaMode.AEB};
        } else {
            itemArray = context.getResources().getStringArray(R.array.xt701_camera_setting_photo_mode_item);
            uiParms = context.getResources().getStringArray(R.array.xt701_camera_setting_photo_mode_ui_parameter);
            uiTypes = context.getResources().getStringArray(R.array.xt701_camera_setting_photo_mode_ui_type);
            // Non-XB015 products add HDR and MFNR after the same four modes, so the first four
            // indices mean the same modes for both products.
            photoModes = new MediaMode[]{MediaMode.SINGLE, MediaMode.BURST, MediaMode.TIMELAPSE, MediaMode.AEB,MediaMode.HDR,MediaMode.MFNR};
        }
        for (int i = 0; i < itemArray.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemArray[i]);
            // The parameter is the enum's getValue20 text, not a resource string. A resource
            // change cannot alter what is sent for a row; it can only alter the label.
            cameraSettingData.setParameter(photoModes[i].getValue20());
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            // SINGLE, HDR and MFNR get an icon and no deeper level. Every other mode here (BURST,
            // TIMELAPSE, AEB) gets the has-third-rank flag instead. Those three have their own
            // builders below, which mark their rows with setThirdRank.
            if (photoModes[i] == MediaMode.SINGLE) {//for icon
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_single);
            } else if(photoModes[i] == MediaMode.HDR){
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_hdr);
            } else if(photoModes[i] == MediaMode.MFNR){
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_mfnr);
            }else {
                cameraSettingData.setHasThirdRank(true);
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Turns the caller's interval list into third-level rows, in list order. The context is used
     * only for the localized seconds suffix. An empty list gives an empty result.
     */
    public static List<CameraSettingData> getPhotoTimelapseInterval(List<PhotoTimelapseInterval> photoTimelapseIntervals) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (PhotoTimelapseInterval photoTimelapseInterval: photoTimelapseIntervals) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_TIMELAPSE.value());
            cameraSettingData.setParameter(photoTimelapseInterval.value20());
            // The label is the interval's value20 text followed directly by the
            // timeplase_setting_para_ui_second string, with no separator added in code.
            String uiStr = photoTimelapseInterval.value20() + context.getString(R.string.timeplase_setting_para_ui_second);
            cameraSettingData.setParameterUiStr(uiStr);
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_IV_TV"));
            cameraSettingData.setThirdRank(true);
            // Only the seven listed intervals get an icon. Any other constant falls through the
            // switch and keeps no icon. A null element would throw NullPointerException, because
            // switching on a null enum reference does.
            switch (photoTimelapseInterval){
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
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Turns the supplied burst counts into third-level rows, in array order. The parameter and the
     * label are both the raw value20 text. Reads no resource arrays.
     */
    public static List<CameraSettingData> getPhotoBurstRange(PhotoBurstCount[] photoBurstCounts) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (PhotoBurstCount photoBurstCount : photoBurstCounts) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_BURST.value());
            cameraSettingData.setParameter(photoBurstCount.value20());
            cameraSettingData.setParameterUiStr(photoBurstCount.value20());
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_IV_TV"));
            cameraSettingData.setThirdRank(true);
            // Counts outside the five listed cases get no icon.
            switch (photoBurstCount){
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
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Always offers exactly two AEB choices, CAPTURE_3 then CAPTURE_5, whatever camera is
     * connected. Both are third-level rows whose label is the raw value20 text.
     */
    public static List<CameraSettingData> getPhotoAEBRange() {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        PhotoAEBCount[] photoAEBCounts = new PhotoAEBCount[]{PhotoAEBCount.CAPTURE_3, PhotoAEBCount.CAPTURE_5};
        for (PhotoAEBCount photoAEBCount : photoAEBCounts) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_AEB.value());
            cameraSettingData.setParameter(photoAEBCount.value20());
            cameraSettingData.setParameterUiStr(photoAEBCount.value20());
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_IV_TV"));
            cameraSettingData.setThirdRank(true);
            if(photoAEBCount == PhotoAEBCount.CAPTURE_3){
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb3);
            } else if(photoAEBCount == PhotoAEBCount.CAPTURE_5){
                cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb5);
            }

            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Lists the default photo formats for every product, with item fixed to PHOTO_FORMAT. The
     * ui_parameter array's length bounds the loop, so the parameter and parent arrays must be at
     * least as long. No view type is set.
     */
    public static List<CameraSettingData> getPhotoFormat() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.default_camera_setting_photo_format_parameter);
        String[] uiParms = context.getResources().getStringArray(R.array.default_camera_setting_photo_format_ui_parameter);
        String[] uiParentParms = context.getResources().getStringArray(R.array.default_camera_setting_photo_format_ui_parent_parameter);

        for (int i = 0; i < uiParms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.PHOTO_FORMAT.value());
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Builds the photo-format choices. XT706 has its own arrays, and every other product uses the
     * default arrays. There is no filtering against camera capabilities: every resource row
     * becomes a row, in resource order.
     */
    public static List<CameraSettingData> getPhotoFormatRange(CameraProduct product) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();

        String[] itemArray;
        String[] parms;
        String[] uiParms;
        String[] uiTypes;

        if (product == CameraProduct.XT706) {
            itemArray = context.getResources().getStringArray(R.array.xt706_camera_setting_photo_format_item);
            parms = context.getResources().getStringArray(R.array.xt706_camera_setting_photo_format_parameter);
            uiParms = context.getResources().getStringArray(R.array.xt706_camera_setting_photo_format_ui_parameter);
            uiTypes = context.getResources().getStringArray(R.array.xt706_camera_setting_photo_format_ui_type);
        } else {
            itemArray = context.getResources().getStringArray(R.array.default_camera_setting_photo_format_item);
            parms = context.getResources().getStringArray(R.array.default_camera_setting_photo_format_parameter);
            uiParms = context.getResources().getStringArray(R.array.default_camera_setting_photo_format_ui_parameter);
            uiTypes = context.getResources().getStringArray(R.array.default_camera_setting_photo_format_ui_type);
        }


        for (int i = 0; i < itemArray.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemArray[i]);
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Lists video standards from resources, with parameter, label and parent label only. No item
     * and no view type are set. The parameter array bounds the loop.
     */
    public static List<CameraSettingData> getVideoStandard() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_video_standard_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_video_standard_ui_para);
        String[] uiparentParms = context.getResources().getStringArray(R.array.camera_setting_video_standard_ui_para_parent);

        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiparentParms[i]);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Always offers NTSC then PAL. The label is the enum value upper-cased with toUpperCase(),
     * which uses the device's default locale.
     */
    public static List<CameraSettingData> getVideoStandardRange() {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        VideoStandard[] videoStandards = new VideoStandard[]{VideoStandard.NTSC, VideoStandard.PAL};
        for (VideoStandard videoStandard : videoStandards) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.VIDEO_STANDARD.value());
            cameraSettingData.setParameter(videoStandard.value());
            cameraSettingData.setParameterUiStr(videoStandard.value().toUpperCase());
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Lists video formats from resources, with parameter, label and parent label only. Like
     * getVideoStandard, it sets no item and no view type.
     */
    public static List<CameraSettingData> getVideoFormat() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_video_format_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_video_format_ui_para);
        String[] uiparentParms = context.getResources().getStringArray(R.array.camera_setting_video_format_ui_para_parent);

        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiparentParms[i]);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Always offers MOV then MP4. The label is the enum value upper-cased, as in
     * getVideoStandardRange.
     */
    public static List<CameraSettingData> getVideoFormatRange() {
        VideoFormat[] videoFormat = new VideoFormat[]{VideoFormat.MOV, VideoFormat.MP4};
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (VideoFormat videoForma : videoFormat) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.VIDEO_FORMAT.value());
            cameraSettingData.setParameter(videoForma.value());
            cameraSettingData.setParameterUiStr(videoForma.value().toUpperCase());
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Lists every video resolution in resources. Both the label and the parent label come from the
     * ui_para_parent array. The name array supplies the item.
     */
    public static List<CameraSettingData> getVideoResolution() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_video_resolution_name);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_video_resolution_para);
        String[] uiparentParms = context.getResources().getStringArray(R.array.camera_setting_video_resolution_ui_para_parent);

        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemArray[i]);
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiparentParms[i]);
            cameraSettingData.setParentParameterUiStr(uiparentParms[i]);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Reduces the supplied (resolution, fps) pairs to one row per resolution that appears in both
     * the pairs and the resource list. The output follows resource order.
     */
    public static List<CameraSettingData> getVideoResolutionRange(VideoResolutionAndFps[] resolutionFpses) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_video_resolution_name);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_video_resolution_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_video_resolution_ui_para);

        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_video_resolution_ui_type);
        // Logs each supplied resolution under the tag getVideoResolutionRange before filtering. A
        // pair with a null resolution field would throw here first.
        for (VideoResolutionAndFps resolutionFps : resolutionFpses) {
            Log.d("getVideoResolutionRange", "resolution:" + resolutionFps.resolution.value());
        }
        // currentStr holds the resolution of the last row added and carries over across resource
        // rows. It suppresses the repeated pairs that share one resolution but differ in fps.
        String currentStr = "";
        for (int i = 0; i < itemArray.length; i++) {
            for (VideoResolutionAndFps resolutionFps : resolutionFpses) {
                VideoResolution videoResolution = resolutionFps.resolution;
                // Example: pairs (A,30), (A,60), (B,30) and resource parameters [A, B]. At i=0 the
                // first pair adds A and sets currentStr to A. The second pair is skipped because
                // its resolution equals currentStr, and the third because B is not parms[0]. At
                // i=1 the third pair adds B. The result is [A, B].
                if (!TextUtils.equals(currentStr, videoResolution.value()) && TextUtils.equals(videoResolution.value(), parms[i])) {
                    CameraSettingData cameraSettingData = new CameraSettingData();
                    cameraSettingData.setItem(itemArray[i]);
                    cameraSettingData.setParameter(parms[i]);
                    cameraSettingData.setParameterUiStr(uiParms[i]);
                    cameraSettingData.setViewType(getViewType(uiTypes[i]));
                    cameraSettingDataList.add(cameraSettingData);
                    currentStr = videoResolution.value();

                }
            }
        }
        return cameraSettingDataList;
    }

    /**
     * Lists frame rates from resources, with parameter, label and parent label only. No item and
     * no view type are set.
     */
    public static List<CameraSettingData> getVideoFrameRate() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_video_frame_rate_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_video_frame_rate_ui_para);

        String[] uiparentParms = context.getResources().getStringArray(R.array.camera_setting_video_frame_rate_ui_para_parent);

        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiparentParms[i]);

            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Builds the frame-rate choices for the resolution string res. A resource row is kept when
     * some supplied pair has resolution equal to res and fps equal to that row's parameter.
     * Example: pairs (A,30), (A,60), (B,24), res A, resource rates [24, 30, 60] gives rows 30 and
     * 60. The 24 row is dropped because only B offers it.
     */
    public static List<CameraSettingData> getVideoFrameRateRange(VideoResolutionAndFps[] videoResolutionAndFps, String res) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_video_frame_rate_name);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_video_frame_rate_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_video_frame_rate_ui_para);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_video_frame_rate_ui_type);
        for (int i = 0; i < itemArray.length; i++) {
            // The break after the first match keeps each resource rate to one row, even if the
            // same (resolution, fps) pair is supplied twice.
            for (VideoResolutionAndFps resolutionAndFps : videoResolutionAndFps) {
                VideoResolution videoResolution = resolutionAndFps.resolution;
                VideoFps videoFps = resolutionAndFps.fps;
                if (TextUtils.equals(videoResolution.value(), res) && TextUtils.equals(parms[i], videoFps.value())) {
                    CameraSettingData cameraSettingData = new CameraSettingData();
                    cameraSettingData.setItem(itemArray[i]);
                    cameraSettingData.setParameter(videoFps.value());
                    cameraSettingData.setParameterUiStr(uiParms[i]);
                    cameraSettingData.setViewType(getViewType(uiTypes[i]));
                    cameraSettingDataList.add(cameraSettingData);
                    break;
                }
            }
        }
        return cameraSettingDataList;
    }

    /**
     * Lists exposure modes. The label and the parent label both come from the ui_para_parent
     * array. Every row gets the same item label string, looked up through ResourcesUtils.
     */
    public static List<CameraSettingData> getCameraExposureMode() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_exposure_mode_para);
        String[] uiParentParms = context.getResources().getStringArray(R.array.camera_setting_camera_exposure_mode_ui_para_parent);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_exposure_mode_ui_type);

        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParentParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingData.setItemUiStr(ResourcesUtils.getString(R.string.camera_setting_camera_exposure_mode_ui_string));
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Keeps the exposure-mode resource rows whose parameter maps through ExposureMode.find to one
     * of the supplied modes, in resource order and at most once each because of the break.
     */
    public static List<CameraSettingData> getCameraExposureModeRange(ExposureMode[] exposureModes) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_camera_exposure_mode_item);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_exposure_mode_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_camera_exposure_mode_ui_para);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_exposure_mode_ui_type);

        for (int i = 0; i < itemArray.length; i++) {
            for (ExposureMode exposureMode : exposureModes) {
                if (ExposureMode.find(parms[i]) != exposureMode) {
                    continue;
                }
                CameraSettingData cameraSettingData = new CameraSettingData();
                cameraSettingData.setItem(itemArray[i]);
                // The stored parameter is the matched enum's value20 text, not the resource
                // string, so the value sent for the row comes from the enum.
                cameraSettingData.setParameter(exposureMode.value20());
                cameraSettingData.setParameterUiStr(uiParms[i]);
                cameraSettingData.setViewType(getViewType(uiTypes[i]));
                cameraSettingDataList.add(cameraSettingData);
                break;
            }

        }
        return cameraSettingDataList;
    }

    /**
     * Turns the supplied ISO values into rows, in array order. The parameter and the label are
     * both getValue, and no resources are read.
     */
    public static List<CameraSettingData> getCameraIsoRange(CameraISO[] cameraISOS) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (CameraISO cameraISO : cameraISOS) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_ISO.value());
            cameraSettingData.setParameter(cameraISO.getValue());
            cameraSettingData.setParameterUiStr(cameraISO.getValue());
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Builds shutter-speed rows from the caller's list. The copy is made into a new list, so the
     * caller's list is left in its own order.
     */
    public static List<CameraSettingData> getCameraShutterRange(List<ShutterSpeed> shutterSpeedArrays) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        List<ShutterSpeed> shutterSpeeds = new ArrayList<>();
        // list the shutter speeds in reverse order
        for (int i = shutterSpeedArrays.size() - 1; i >= 0; i--) {
            shutterSpeeds.add(shutterSpeedArrays.get(i));
        }

        for (ShutterSpeed shutterSpeed : shutterSpeeds) {
            String parameter = shutterSpeed.getValue();
            String paraUiStr = "";
            // A value containing "s" loses its final character and gains a double quote, so "2s"
            // shows as 2". Any other value is shown as a fraction, so "100" shows as 1/100. The
            // stored parameter stays the raw value in both cases.
            if (parameter.contains("s")) {
                paraUiStr = parameter.substring(0, parameter.length() - 1) + "\"";
            } else {
                paraUiStr = "1/" + parameter;
            }
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            cameraSettingData.setParameter(shutterSpeed.getValue());
            cameraSettingData.setParameterUiStr(paraUiStr);
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Always offers the same 19 exposure-compensation steps, from the constant named for -3.0 up
     * to the one for +3.0 in the enum's third-stop steps, with zero in the middle. The parameter
     * and the label are both getValue.
     */
    public static List<CameraSettingData> getExposureCompensationRange() {
        ExposureCompensation[] exposureCompensations = new ExposureCompensation[]{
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
                ExposureCompensation.POSITIVE_3p0
        };
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (ExposureCompensation exposureCompensation : exposureCompensations) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_EV.value());
            cameraSettingData.setParameter(exposureCompensation.getValue());
            cameraSettingData.setParameterUiStr(exposureCompensation.getValue());
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Lists white-balance settings from resources. The icon is picked by matching the parameter
     * against each WhiteBalanceType's value20 text, using mipmap images. A parameter matching none
     * of the six types gets no icon. No item is set.
     */
    public static List<CameraSettingData> getCameraWB() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_wb_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_camera_wb_ui_para);
        String[] uiParentParms = context.getResources().getStringArray(R.array.camera_setting_camera_wb_ui_para_parent);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_wb_ui_type);
        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            if(TextUtils.equals(parms[i], WhiteBalanceType.AUTO.value20())){
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_auto_selected);
            } else if(TextUtils.equals(parms[i], WhiteBalanceType.SUNNY.value20())){
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_sunshiny_selected);
            } else if(TextUtils.equals(parms[i], WhiteBalanceType.CLOUDY.value20())){
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_cloud_selected);
            } else if(TextUtils.equals(parms[i], WhiteBalanceType.FLUOROMETER.value20())){
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_fluorescent_lamp_selected);
            } else if(TextUtils.equals(parms[i], WhiteBalanceType.INCANDESCENT.value20())){
                cameraSettingData.setParameterUiIcon(R.mipmap.white_balance_incandescent_lamp_selected);
            } else if(TextUtils.equals(parms[i], WhiteBalanceType.CUSTOM.value20())){
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }

            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Keeps the white-balance resource rows whose parameter equals some supplied type's value20
     * text, in resource order and at most once each. Icons here are selector drawables rather than
     * the mipmaps used by getCameraWB.
     */
    public static List<CameraSettingData> getCameraWBRange(WhiteBalanceType[] whiteBalances) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_camera_wb_item);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_wb_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_camera_wb_ui_para);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_wb_ui_type);

        for (int i = 0; i < parms.length; i++) {
            for (WhiteBalanceType whiteBalanceType : whiteBalances) {
                if (!TextUtils.equals(parms[i], whiteBalanceType.value20())) {
                    continue;
                }
                // Logs each matched type under the tag CameraReducer.
                IxtetoLog.d("CameraReducer", "item:" + whiteBalanceType.value20());
                CameraSettingData cameraSettingData = new CameraSettingData();
                cameraSettingData.setItem(itemArray[i]);
                cameraSettingData.setParameter(whiteBalanceType.value20());
                cameraSettingData.setParameterUiStr(uiParms[i]);
                cameraSettingData.setViewType(getViewType(uiTypes[i]));
                switch (whiteBalanceType){
                    case FLUOROMETER:
                        cameraSettingData.setParameterUiIcon(R.drawable.selector_white_balance_fluorescence_lamp_selector);
                        break;
                    case INCANDESCENT:
                        cameraSettingData.setParameterUiIcon(R.drawable.selector_white_balance_incandescent_lamp_selector);
                        break;
                    case AUTO:
                        cameraSettingData.setParameterUiIcon(R.drawable.selector_white_balance_auto_selector);
                        break;
                    case SUNNY:
                        cameraSettingData.setParameterUiIcon(R.drawable.selector_white_balance_sunshiny_selector);
                        break;
                    case CLOUDY:
                        cameraSettingData.setParameterUiIcon(R.drawable.selector_white_balance_cloud_selector);
                        break;
                    // CUSTOM is the only white-balance choice flagged as having a third rank. Its
                    // sub-list is built by getCameraWBCustomRange, whose rows set setThirdRank.
                    case CUSTOM:
                        cameraSettingData.setParameterUiIcon(R.drawable.selector_white_balance_custom_selector);
                        cameraSettingData.setHasThirdRank(true);
                        break;
                }
                cameraSettingDataList.add(cameraSettingData);
                break;
            }

        }
        return cameraSettingDataList;
    }


    /**
     * Builds the custom colour-temperature choices. i runs from 20 to 100 inclusive, which gives
     * 81 rows from 2000 to 10000 in steps of 100. For example, i=56 gives parameter "5600" and
     * label "5600K".
     */
    public static List<CameraSettingData> getCameraWBCustomRange() {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        for (int i = 20; i < 101; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_WB_CUSTOM.value());
            cameraSettingData.setParameter(i * 100 + "");
            cameraSettingData.setParameterUiStr(i * 100 + "K");
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingData.setThirdRank(true);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Lists colour styles from resources, with parameter, label, parent label and view type, all
     * index-aligned with the parameter array.
     */
    public static List<CameraSettingData> getCameraColor() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_color_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_camera_color_ui_para);
        String[] uiParentParms = context.getResources().getStringArray(R.array.camera_setting_camera_color_ui_para_parent);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_color_ui_type);
        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Offers a fixed list of ten ColorStyle values, sending each one's value10 text. The labels
     * and view types are read by position, so the colour ui_para and ui_type resource arrays must
     * have at least ten entries, in the same order as colorStyleArray.
     */
    public static List<CameraSettingData> getCameraColorRange() {
        ColorStyle[] colorStyleArray = new ColorStyle[]{
                ColorStyle.None,
                ColorStyle.Log,
                ColorStyle.Vivid,
                ColorStyle.BlackAndWhite,
                ColorStyle.Art,
                ColorStyle.Film,
                ColorStyle.Beach,
                ColorStyle.Dream,
                ColorStyle.Classic,
                ColorStyle.Nostalgic
        };
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_color_ui_type);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_camera_color_ui_para);
        for (int i = 0; i < colorStyleArray.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_COLOR.value());
            cameraSettingData.setParameter(colorStyleArray[i].value10());
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Lists photo styles from resources. The three-number label, the parent label and the icon are
     * set in code for the four known styles. A parameter matching none of them gets only its
     * parameter and view type.
     */
    public static List<CameraSettingData> getCameraStyle() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_style_para);
        String[] uiStyles = context.getResources().getStringArray(R.array.camera_setting_camera_style_ui_style);
        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setViewType(getViewType(uiStyles[i]));
            if(TextUtils.equals(parms[i], PhotoStyleType.Standard.value())){
                cameraSettingData.setParameterUiStr("±0 ±0 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_std));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_style_standard_first);
            } else if(TextUtils.equals(parms[i], PhotoStyleType.Soft.value())){
                cameraSettingData.setParameterUiStr("-1 ±0 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_soft));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_style_neutral_first);
            } else if(TextUtils.equals(parms[i], PhotoStyleType.Landscape.value())){
                cameraSettingData.setParameterUiStr("+1 +1 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_Land));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_style_landscape_first);
            } else if(TextUtils.equals(parms[i], PhotoStyleType.Custom.value())){
                cameraSettingData.setParameterUiStr("±0 ±0 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_custom));
                cameraSettingData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }

            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Always offers Standard, Soft, Landscape and Custom. Custom is set apart: it uses the
     * CAMERA_STYLE_CUSTOM item, the IV_TV_IV layout and the has-third-rank flag, and opens the
     * list from getCameraStyleCustomRange. The other three use CAMERA_STYLE and the
     * HORIZONTAL_IV_TV2 layout.
     */
    public static List<CameraSettingData> getCameraStyleRange() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        PhotoStyleType[] photoStyleTypes = new PhotoStyleType[]{
                PhotoStyleType.Standard,
                PhotoStyleType.Soft,
                PhotoStyleType.Landscape,
                PhotoStyleType.Custom
        };
        for (int i = 0; i < photoStyleTypes.length; i++) {
            PhotoStyleType photoStyleType = photoStyleTypes[i];
            CameraSettingData cameraSettingData = new CameraSettingData();

            if(photoStyleType == PhotoStyleType.Custom){
                cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM.value());
            } else {
                cameraSettingData.setItem(CameraCmdModeEnum.CAMERA_STYLE.value());
            }

            cameraSettingData.setParameter(photoStyleType.value());
            // The three-number labels here match those set by getCameraStyle for the same style,
            // so both levels show the same text.
            if(TextUtils.equals(photoStyleType.value(), PhotoStyleType.Standard.value())){
                cameraSettingData.setParameterUiStr("±0 ±0 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_std));
                cameraSettingData.setViewType(getViewType("ITEM_TYPE_HORIZONTAL_IV_TV2"));
                cameraSettingData.setParameterUiIcon(R.drawable.selector_camera_style_standard_selector);
            } else if(TextUtils.equals(photoStyleType.value(), PhotoStyleType.Soft.value())){
                cameraSettingData.setParameterUiStr("-1 ±0 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_soft));
                cameraSettingData.setViewType(getViewType("ITEM_TYPE_HORIZONTAL_IV_TV2"));
                cameraSettingData.setParameterUiIcon(R.drawable.selector_camera_style_neutral_selector);
            } else if(TextUtils.equals(photoStyleType.value(), PhotoStyleType.Landscape.value())){
                cameraSettingData.setParameterUiStr("+1 +1 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_Land));
                cameraSettingData.setViewType(getViewType("ITEM_TYPE_HORIZONTAL_IV_TV2"));
                cameraSettingData.setParameterUiIcon(R.drawable.selector_camera_style_landscape_selector);
            } else if(TextUtils.equals(photoStyleType.value(), PhotoStyleType.Custom.value())){
                cameraSettingData.setParameterUiStr("±0 ±0 ±0");
                cameraSettingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_custom));
                cameraSettingData.setViewType(getViewType("ITEM_TYPE_IV_TV_IV"));
                cameraSettingData.setHasThirdRank(true);
                cameraSettingData.setParameterUiIcon(R.drawable.selector_camera_style_custom_selector);
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }


    /**
     * Builds the three custom-style rows: sharpness, contrast and saturation, in that order. The
     * command arrays and label arrays are paired by index. Each row uses its command value as both
     * item and parameter, is a third-rank row, and is flagged as having a fourth rank.
     */
    public static List<CameraSettingData> getCameraStyleCustomRange() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        CameraCmdModeEnum[] cameraSettingItems = new CameraCmdModeEnum[]{
                CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS,
                CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST,
                CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION
        };
        String[] uiStyleItems = new String[]{
                context.getResources().getString(R.string.camera_setting_camera_style_ui_para_custom_sharpness),
                context.getResources().getString(R.string.camera_setting_camera_style_ui_para_custom_contrast),
                context.getResources().getString(R.string.camera_setting_camera_style_ui_para_custom_saturation)
        };
        for (int i = 0; i < cameraSettingItems.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(cameraSettingItems[i].value());
            cameraSettingData.setParameter(cameraSettingItems[i].value());
            cameraSettingData.setItemUiStr(uiStyleItems[i]);
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_HORIZONTAL_TV2_IV"));
            cameraSettingData.setHasFourRank(true);
            cameraSettingData.setThirdRank(true);
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Builds the fourth-level value choices -3 to 3, seven rows in all. The parameter is the plain
     * number. The label adds "+" above zero and "±" at zero, so 2 shows as "+2", 0 as "±0", and -1
     * as "-1", because the minus sign comes from the number itself.
     */
    public static List<CameraSettingData> getCameraStyleCustomCmdRange() {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        int[] parmsRange = new int[]{-3, -2, -1, 0, 1, 2, 3};
        for (int i = 0; i < parmsRange.length; i++) {
            int compen = parmsRange[i];
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setViewType(getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            cameraSettingData.setFourRank(true);
            cameraSettingData.setParameter("" + compen);
            if (compen > 0) {
                cameraSettingData.setParameterUiStr("+" + compen);
            } else if (compen == 0) {
                cameraSettingData.setParameterUiStr("±" + compen);
            } else {
                cameraSettingData.setParameterUiStr(compen + "");
            }
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }



    /**
     * Lists digital zoom levels from an integer resource array. Each number becomes the parameter
     * text. The label, parent label and layout come from parallel string arrays.
     */
    public static List<CameraSettingData> getDigitalZoom() {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        int[] parms = context.getResources().getIntArray(R.array.camera_setting_digital_zoom_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_digital_zoom_para_ui);
        String[] uiParentParms = context.getResources().getStringArray(R.array.camera_setting_digital_zoom_para_ui_parent);
        String[] uiStyleArray = context.getResources().getStringArray(R.array.camera_setting_digital_zoom_ui_style);
        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i] + "");
            cameraSettingData.setParameterUiStr(uiParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingData.setViewType(getViewType(uiStyleArray[i]));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Adds zoom rows from the start of the integer array up to and including the entry equal to
     * the pair's upper bound. The lower bound is not consulted. Example: levels [1, 2, 3, 4] with
     * an upper bound of 2 gives rows 1 and 2.
     */
    public static List<CameraSettingData> getDigitalZoomRange(RangePair<Integer> digitalZoois) {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Integer range = digitalZoois.getValueTo();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String[] uiStyleArray = context.getResources().getStringArray(R.array.camera_setting_digital_zoom_ui_style);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_digital_zoom_para_ui);
        int[] parms = context.getResources().getIntArray(R.array.camera_setting_digital_zoom_para);
        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(CameraCmdModeEnum.DIGITAL_ZOOM.value());
            cameraSettingData.setParameter(parms[i] + "");
            cameraSettingData.setParameterUiStr(uiParms[i].toUpperCase());
            cameraSettingData.setViewType(getViewType(uiStyleArray[i]));
            cameraSettingDataList.add(cameraSettingData);
            // The comparison is done on strings after each number is added. If no level equals the
            // bound, every row is added. A null upper bound concatenates to "null" and never
            // matches, so every row is added in that case too.
            if (TextUtils.equals(parms[i] + "", range + "")) {
                break;
            }
        }
        return cameraSettingDataList;
    }

    /**
     * Lists picture-in-video settings. The label and the parent label both come from the
     * ui_para_parent array, and the item label comes from the ui_para array.
     */
    public static List<CameraSettingData> getCameraPiv() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_piv_para);
        String[] uiParms = context.getResources().getStringArray(R.array.camera_setting_camera_piv_ui_para);
        String[] uiParentParms = context.getResources().getStringArray(R.array.camera_setting_camera_piv_ui_para_parent);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_piv_ui_type);
        for (int i = 0; i < parms.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiParentParms[i]);
            cameraSettingData.setParentParameterUiStr(uiParentParms[i]);
            cameraSettingData.setItemUiStr(uiParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            cameraSettingDataList.add(cameraSettingData);
        }
        return cameraSettingDataList;
    }

    /**
     * Builds the picture-in-video choices from every resource row, with no filtering. The label
     * comes from the ui_para array, and the item array's length sets the row count.
     */
    public static List<CameraSettingData> getCameraPivRange() {
        List<CameraSettingData> cameraSettingDataList = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        String[] itemArray = context.getResources().getStringArray(R.array.camera_setting_camera_piv_item);
        String[] parms = context.getResources().getStringArray(R.array.camera_setting_camera_piv_para);
        String[] uiparentParms = context.getResources().getStringArray(R.array.camera_setting_camera_piv_ui_para);
        String[] uiTypes = context.getResources().getStringArray(R.array.camera_setting_camera_piv_ui_type);
        for (int i = 0; i < itemArray.length; i++) {
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem(itemArray[i]);
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameter(parms[i]);
            cameraSettingData.setParameterUiStr(uiparentParms[i]);
            cameraSettingData.setViewType(getViewType(uiTypes[i]));
            cameraSettingDataList.add(cameraSettingData);
        }

        return cameraSettingDataList;
    }

    /**
     * 根据字符串获取对应的layout类型标识
     *
     * @param viewType 指的是string的标识
     * @return 如果存在返回0以上，不存在返回-1
     */
    public static int getViewType(String viewType) {
        // Each string is checked in turn with TextUtils.equals, which accepts null, so a null or
        // unknown string falls through to -1. No string maps to 6. A new layout type needs both a
        // new branch here and the matching resource or literal string.
        if (TextUtils.equals(viewType, "ITEM_TYPE_VERTICAL_TV2")) {
            return 0;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_IV_TV2")) {
            return 1;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_ARCH_ANGLE_VIEW")) {
            return 2;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_MIN_WIDTH_TV")) {
            return 3;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_IV_TV")) {
            return 4;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_HORIZONTAL_TV2")) {
            return 5;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_MEDIUM_WIDTH_TV")) {
            return 7;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_MAX_WIDTH_TV")) {
            return 8;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_CAMERA_WB_IV_TV")) {
            return 9;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_HORIZONTAL_TV2_IV")) {
            return 10;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_HORIZONTAL_TV_IV")) {
            return 11;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_IV_TV_IV")) {
            return 12;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_HORIZONTAL_IV_TV2")) {
            return 13;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_DIVIDING_LINE")) {
            return 14;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_DIVIDING_LINE_LONG")) {
            return 15;
        } else if (TextUtils.equals(viewType, "ITEM_TYPE_MIN_HEIGHT_TV")) {
            return 16;
        }
        return -1;
    }

    /**
     * A static flag shared by every user of this class in the process; it starts as false.
     */
    public static boolean isResetSuc;

    /**
     * Returns the item argument itself when some array element equals it, and null otherwise. A
     * null item therefore yields null whether or not the array holds a null.
     */
    private static String findItem(String item, String[] cameraSettingItem) {
        for (String value : cameraSettingItem) {
            if (TextUtils.equals(item, value)) {
                return item;
            }
        }
        return null;
    }
}
