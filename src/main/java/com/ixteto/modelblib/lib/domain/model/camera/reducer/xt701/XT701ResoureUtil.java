/*
 * Builds the lists of rows that the XT701 camera settings screens show, each row a
 * CameraSettingData carrying an item key, the parameter value, display strings, an optional icon
 * and a view type. Most builders read several parallel string arrays from app resources and join
 * them index by index. The others generate rows from enum constants or numeric ranges such as
 * manual focus steps, white-balance temperatures, style adjustments and gimbal angles. The
 * timelapse builder parses a shutter string into seconds, adds a margin that depends on the photo
 * format, and keeps only intervals long enough for that time. No state is shared between calls,
 * and every public builder returns a newly created list.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import android.content.Context;
import android.text.TextUtils;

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
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingItemType;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.newMission.enums.CameraItemType;
import com.ixteto.modelblib.lib.presenter.newMission.model.CameraEditBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static and the class keeps no fields. Each call builds and returns a new list,
 * so a caller can change one result without affecting later calls.
 */
public class XT701ResoureUtil {
    /**
     * 常规拍照设置项
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPhotoSetting() {
        // Reads its resources through the application context held by IxtetoConfigManager. Every
        // resource-based builder below gets its context the same way, so that context must be
        // available whenever one of them runs.
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // The three arrays are parallel: index i in each describes the same row. The loop length
        // comes from strItem, so the UI-text and view-type arrays need at least as many entries,
        // or the indexing throws ArrayIndexOutOfBoundsException.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_item_ui_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            // Every row starts with the placeholder "N/A" as its value text, and this builder sets
            // no parameter value. The list carries only setting names, their labels and their view
            // types.
            settingData.setParameterUiStr("N/A");
            // Only the row whose item key equals the photo-mode command value also gets "N/A" as
            // its parent text. Every other row keeps whatever parent text a new CameraSettingData
            // holds.
            if (TextUtils.equals(strItem[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(strItemUiPara[i]);
            // The resource holds the view type as a name string. CameraSettingUtil.getViewType
            // converts that name into the value stored on the row.
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 全景拍照设置项
     * @return
     */
    public static List<CameraSettingData> getPanoramicPhotoSetting() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Built the same way as the regular photo list but from the panoramic resource arrays, so
        // the rows and their order can differ from that list.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_panoramic_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_panoramic_item_ui_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_panoramic_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr("N/A");
            if (TextUtils.equals(strItem[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }
            settingData.setItemUiStr(strItemUiPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 摄像设置项
     *
     * @return
     */
    public static List<CameraSettingData> getCameraVideoSetting() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Unlike the photo and mission lists, no row here gets a parent placeholder, even when an
        // item key matches the photo-mode value.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_video_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_video_item_ui_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_video_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr("N/A");
            settingData.setItemUiStr(strItemUiPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 任务的相机设置项
     * @return
     */
    public static List<CameraSettingData> getCameraMissionSetting() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Mission camera items use the same three-array layout and the same photo-mode special
        // case as the regular photo list.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_mission_camera_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_mission_camera_item_ui_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_mission_camera_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr("N/A");
            if (TextUtils.equals(strItem[i], CameraCmdModeEnum.PHOTO_MODE.value())) {
                settingData.setParentParameterUiStr("N/A");
            }

            settingData.setItemUiStr(strItemUiPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 常规拍照照片分辨率格式
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoSize() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Five parallel arrays supply the item key, the displayed value, the parent text, the
        // parameter string and the view-type name for each row.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_size_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_size_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_size_item_ui_parent_parameter);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_size_item_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_size_item_type);
        // The loop bound is the UI-text array's length, not strItem's. Every other array must have
        // at least that many entries, or the indexing throws.
        for (int i = 0; i < strItemUiPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            // The parameter string comes from the separate _parameter array, so the value kept for
            // a row can differ from the text shown for it.
            settingData.setParameter(strItemPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * mfdr拍照照片分辨率格式
     *
     * @return
     */
    public static List<CameraSettingData> getMfnrPhotoSize() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Same row layout and loop bound as getPhotoSize, read from the mfdr size arrays.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_size_mfdr_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_size_mfdr_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_size_mfdr_item_ui_parent_parameter);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_size_mfdr_item_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_size_mfdr_item_type);
        for (int i = 0; i < strItemUiPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * Track拍照照片分辨率格式
     *
     * @return
     */
    public static List<CameraSettingData> getTrackPhotoSize() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();

        // Same row layout and loop bound as getPhotoSize, read from the track size arrays.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_size_track_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_size_track_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_size_track_item_ui_parent_parameter);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_size_track_item_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_size_track_item_type);
        for (int i = 0; i < strItemUiPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 任务的拍照照片分辨率格式
     *
     * @return
     */
    public static List<CameraSettingData> getMissionPhotoSize() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Same row layout and loop bound as getPhotoSize, read from the mission size arrays.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_size_mission_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_size_mission_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_size_mission_item_ui_parent_parameter);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_size_mission_item_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_size_mission_item_type);
        for (int i = 0; i < strItemUiPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 延时拍照照片分辨率格式
     *
     * @return
     */
    public static List<CameraSettingData> getTimelapsePhotoSize() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Same row layout and loop bound as getPhotoSize, read from the timelapse size arrays.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_size_timelapse_item);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_size_timelapse_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_size_timelapse_item_ui_parent_parameter);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_size_timelapse_item_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_size_timelapse_item_type);
        for (int i = 0; i < strItemUiPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 全景拍照照片分辨率格式
     * @return
     */
    public static List<CameraSettingData> getPanoramicPhotoSize() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_size_panoramic_item);
        // Same layout as the other size lists, read from the panoramic arrays, with one addition
        // inside the loop.
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_size_panoramic_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_size_panoramic_item_ui_parent_parameter);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_size_panoramic_item_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_size_panoramic_item_type);
        for (int i = 0; i < strItemUiPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setParameter(strItemPara[i]);
            // The panoramic size list is the only size list here that sets an item text colour,
            // using CameraParaSettingTextColor.WHITE_40 on every row.
            settingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 拍照照片格式
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoFormat() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_format_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_format_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_format_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_format_ui_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_format_item_type);
        // This loop runs over strItem, while the size builders run over their UI-text arrays.
        // Whichever array drives the loop sets the row count, and all the others must be at least
        // that long.
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * mfdr拍照照片格式
     *
     * @return
     */
    public static List<CameraSettingData> getMfdrPhotoFormat() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Format rows for the mfnr path, with the same fields and the same strItem-driven loop as
        // getPhotoFormat.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_format_mfnr_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_format_mfnr_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_format_mfnr_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_format_mfnr_ui_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_format_mfnr_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 照片拍摄模式
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoMode() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        String[] strItem = context.getResources().getStringArray(R.array.xt701_photo_mode_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_photo_mode_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_photo_mode_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_photo_mode_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_photo_mode_item_type);
        // The loop is driven by the parameter array because the icon choice below compares each
        // parameter string against the media-mode values.
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            // Picks an icon by testing the parameter against each MediaMode's getValue20() string
            // in turn, and the first match wins. For example, a parameter equal to
            // MediaMode.BURST.getValue20() fails the SINGLE and AEB tests and gets the burst icon.
            // A parameter that matches none of the six modes leaves the row without an icon.
            if (TextUtils.equals(strItemPara[i], MediaMode.SINGLE.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
            } else if (TextUtils.equals(strItemPara[i], MediaMode.AEB.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
            } else if (TextUtils.equals(strItemPara[i], MediaMode.BURST.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
            } else if (TextUtils.equals(strItemPara[i], MediaMode.TIMELAPSE.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
            } else if (TextUtils.equals(strItemPara[i], MediaMode.HDR.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
            } else if (TextUtils.equals(strItemPara[i], MediaMode.MFNR.getValue20())) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
            }
            list.add(settingData);
        }
        return list;
    }

    /**
     * 连拍拍照设置
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoBurst() {
        // Rows come from the PhotoBurstCount list rather than from resources, so no context is
        // read. Each count's value20() string serves as both the parameter and the displayed text.
        List<CameraSettingData> dataList = new ArrayList<>();
        for (PhotoBurstCount item : getPhotoBurstList()) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.PHOTO_BURST.value());
            settingData.setParameter(item.value20());
            settingData.setParameterUiStr(item.value20());
            // The view type is looked up by a fixed name here rather than from a resource array.
            // The AEB, timelapse and custom white-balance builders work the same way.
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
            settingData.setThirdRank(true);
            // Matches each burst count to its icon. A count with no case falls to default and
            // keeps no icon.
            switch (item) {
                case BURST_3:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst3);
                    break;
                case BURST_5:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst5);
                    break;
                case BURST_7:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst7);
                    break;
                case BURST_10:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst10);
                    break;
                case BURST_14:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_burst14);
                    break;
                default:
                    break;
            }
            dataList.add(settingData);
        }
        return dataList;
    }

    /**
     * 连拍项
     *
     * @return
     */
    public static List<PhotoBurstCount> getPhotoBurstList() {
        // The order added here is the row order in getPhotoBurst. A count added to this list gains
        // a row there, and its icon comes from the switch in that method.
        List<PhotoBurstCount> items = new ArrayList<>();
        items.add(PhotoBurstCount.BURST_3);
        items.add(PhotoBurstCount.BURST_5);
        return items;
    }

    /**
     * 延时拍照间隔设置数据
     *
     * @return
     */
    public static List<CameraSettingData> getPhotoTimelapse(PhotoFormat photoFormat, String shutter, PhotoAspectRatio photoAspectRatio) {
        List<CameraSettingData> dataList = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so either one returns an empty list
        // before any parsing or any resource access.
        if (TextUtils.isEmpty(shutter)) {
            return dataList;
        }
        Context context = IxtetoConfigManager.instance().getAppContext();
        float shutterTime;
        // A shutter string containing "s" has its last character removed and the rest parsed as
        // seconds, so "2s" becomes 2.0. Any other string is taken as a denominator, so "500"
        // becomes 1/500 = 0.002 seconds. If the remaining text is not numeric, Float.parseFloat
        // throws NumberFormatException.
        if (shutter.contains("s")) {
            shutterTime = Float.parseFloat(shutter.substring(0, shutter.length() - 1));
        } else {
            // A denominator of "0" parses to 0.0, and 1 divided by 0.0f gives positive Infinity.
            // Every interval then fails the comparison below, and the method returns an empty
            // list.
            shutterTime = 1 / Float.parseFloat(shutter);
        }
        // Adds a margin in seconds to the exposure time: 1.5 for JPEG, 2.0 for RAW and 3.0 for
        // RawAndJPEG. Any other format adds nothing. A null photoFormat makes this enum switch
        // throw NullPointerException.
        switch (photoFormat) {
            case JPEG:
                shutterTime = shutterTime + 1.5f;
                break;
            case RAW:
                shutterTime = shutterTime + 2.0f;
                break;
            case RawAndJPEG:
                shutterTime = shutterTime + 3.0f;
                break;
            default:
                break;
        }
        List<PhotoTimelapseInterval> timelapseIntervals = getPhotoTimelapseList(photoFormat, photoAspectRatio);
        // Walks the candidate intervals in list order, so surviving rows stay in that order. Each
        // candidate must pass all three checks below before a row is built.
        for (PhotoTimelapseInterval item : timelapseIntervals) {
            if (item == PhotoTimelapseInterval.UNKNOWN) {
                continue;
            }

            // Drops any interval shorter than the exposure time plus margin. With JPEG and shutter
            // "2s", the threshold is 2.0 + 1.5 = 3.5, so an interval whose value20() parses below
            // 3.5 is skipped. With shutter "500" the threshold is 0.002 + 1.5 = 1.502. Each
            // interval's value20() must parse as a float.
            if (Float.parseFloat(item.value20()) < shutterTime) {
                continue;
            }

            // The two-second interval is offered only for JPEG. For any other format it is
            // skipped, even if it passes the time check.
            if (photoFormat != PhotoFormat.JPEG && item == PhotoTimelapseInterval.SECOND_2) {
                continue;
            }

            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.PHOTO_TIMELAPSE.value());
            settingData.setParameter(item.value20());
            // Display text is the raw value20() followed by the localised seconds suffix from
            // string resources. The parameter keeps the bare value20() string.
            settingData.setParameterUiStr(item.value20() + context.getString(R.string.timeplase_setting_para_ui_second));
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
            settingData.setThirdRank(true);
            // Chooses the icon that matches each interval. An interval not listed here falls to
            // default and keeps no icon.
            switch (item) {
                case SECOND_2:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse2);
                    break;
                case SECOND_5:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse5);
                    break;
                case SECOND_7:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse7);
                    break;
                case SECOND_10:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse10);
                    break;
                case SECOND_20:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse20);
                    break;
                case SECOND_30:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse30);
                    break;
                case SECOND_60:
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_timelapse60);
                    break;
                default:
                    break;
            }
            dataList.add(settingData);
        }
        return dataList;
    }

    private static List<PhotoTimelapseInterval> getPhotoTimelapseList(PhotoFormat photoFormat, PhotoAspectRatio photoAspectRatio) {
        // Returns the seven fixed intervals in the order added, and that order becomes the row
        // order of getPhotoTimelapse.
        List<PhotoTimelapseInterval> items = new ArrayList<>();
        items.add(PhotoTimelapseInterval.SECOND_2);
        items.add(PhotoTimelapseInterval.SECOND_5);
        items.add(PhotoTimelapseInterval.SECOND_7);
        items.add(PhotoTimelapseInterval.SECOND_10);
        items.add(PhotoTimelapseInterval.SECOND_20);
        items.add(PhotoTimelapseInterval.SECOND_30);
        items.add(PhotoTimelapseInterval.SECOND_60);
        return items;
    }

    //RAW  XT701：&&（4:3 || 16:9）：7s ， 4:3_XT：3s ， 16:9_HDR：2s ，XT706：&&（4:3 || 16:9）：7s，4:3_XT：3s,XT709: &&（4:3 || 16:9）：7s，4:3_XT：3s ;XT705: 16:9||3:2:5s;
    public static int getMinimumTimingClearance(CameraProduct cameraProduct, PhotoFormat photoFormat, PhotoAspectRatio photoAspectRatio) {
        // Checks run top to bottom and the first match returns. RAW with Aspect_4_3_xt on XT706
        // fails the first test on ratio, matches the second and returns 3. RAW with Aspect_3_2 on
        // XT701 matches nothing and falls through to 2.
        if (photoFormat == PhotoFormat.JPEG) {
            return 2;
        } else if (photoFormat == PhotoFormat.RawAndJPEG || photoFormat == PhotoFormat.RAW) {
            // Both conditions must hold: the ratio is 4:3 or 16:9, and the product is XT701, XT706
            // or XT709. Under those conditions RAW and RawAndJPEG both return 7.
            if ((photoAspectRatio == PhotoAspectRatio.Aspect_4_3 || photoAspectRatio == PhotoAspectRatio.Aspect_16_9)
                    && (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706 || cameraProduct == CameraProduct.XT709)) {
                return 7;
            }
            if (photoAspectRatio == PhotoAspectRatio.Aspect_4_3_xt
                    && (cameraProduct == CameraProduct.XT701 || cameraProduct == CameraProduct.XT706 || cameraProduct == CameraProduct.XT709)) {
                return 3;
            }
            // Returns 2 for the 16:9 HDR ratio whatever the product, because this test does not
            // check cameraProduct.
            if (photoAspectRatio == PhotoAspectRatio.Aspect_16_9_HDR) {
                return 2;
            }
            // Reached only when none of the earlier ratio and product pairs matched, so XT705 with
            // 16:9 or 3:2 returns 5.
            if ((photoAspectRatio == PhotoAspectRatio.Aspect_16_9 || photoAspectRatio == PhotoAspectRatio.Aspect_3_2) && cameraProduct == CameraProduct.XT705) {
                return 5;
            }
        }
        // Fallback for every unmatched combination, for formats other than JPEG, RAW and
        // RawAndJPEG, and for a null product or ratio.
        return 2;
    }

    /**
     * Builds the AEB rows from a fixed two-element array, CAPTURE_3 then CAPTURE_5. Each count's
     * value20() is both the parameter and the label, and each row gets its matching icon.
     */
    public static List<CameraSettingData> getPhotoAEB() {
        List<CameraSettingData> dataList = new ArrayList<>();
        PhotoAEBCount[] photoAEBCounts = {PhotoAEBCount.CAPTURE_3, PhotoAEBCount.CAPTURE_5};
        for (PhotoAEBCount item : photoAEBCounts) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.PHOTO_AEB.value());
            settingData.setParameter(item.value20());
            settingData.setParameterUiStr(item.value20());
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_IV_TV"));
            settingData.setThirdRank(true);
            if (item == PhotoAEBCount.CAPTURE_3) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb3);
            } else if (item == PhotoAEBCount.CAPTURE_5) {
                settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_second_para_aeb5);
            }
            dataList.add(settingData);
        }
        return dataList;
    }

    /**
     * 相机颜色设置项
     *
     * @return
     */
    public static List<CameraSettingData> getCameraColor() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Color rows use the usual five parallel arrays, with the parameter array as the loop
        // bound.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_color_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_color_item_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_color_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_color_item_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_color_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 相机聚焦设置项
     *
     * @return
     */
    public static List<CameraSettingData> getCameraAF() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // AF rows fill item text from the ui_parameter array as well, in addition to the value and
        // parent strings.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_camera_af_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_camera_af_item_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_camera_af_item_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_camera_af_item_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_camera_af_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiParentPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setItemUiStr(strItemUiPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 相机手动对焦距离设置项
     *
     * @return
     */
    public static List<CameraSettingData> getCameraMF() {
        // Generated without resources. Every row uses the literal item key "camera_mf", and the
        // same number string fills the parameter, value text, parent text and item text.
        List<CameraSettingData> list = new ArrayList<>();
        String[] strItemPara = getCameraMFParameter();
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem("camera_mf");
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemPara[i]);
            settingData.setParentParameterUiStr(strItemPara[i]);
            settingData.setItemUiStr(strItemPara[i]);
            // Every fifth row gets the long dividing-line view type. With 51 rows, indexes 0, 5
            // and so on up to 50 are long (11 rows) and the other 40 are short, so the scale
            // starts and ends on a long mark.
            if (i % 5 == 0) {
                settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_DIVIDING_LINE_LONG"));
            } else {
                settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_DIVIDING_LINE"));
            }
            list.add(settingData);
        }
        return list;
    }

    private static String[] getCameraMFParameter() {
        // Fills "0" through "50", so the array length of 51 sets the top of the manual focus
        // range.
        String[] mfStr = new String[51];
        for (int i = 0; i < mfStr.length; i++) {
            mfStr[i] = "" + i;
        }
        return mfStr;
    }

    /**
     * 曝光模式级别数据
     *
     * @return
     */
    public static List<CameraSettingData> getCameraExposureMode() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Exposure mode rows use the parameter array as the loop bound, and the ui_parameter array
        // supplies both the value text and the item text.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_camera_exposure_mode_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_camera_exposure_mode_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_camera_exposure_mode_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_camera_exposure_mode_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_camera_exposure_mode_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setItemUiStr(strItemUiPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * iso级别数据
     *
     * @return
     */
    public static List<CameraSettingData> getCameraIso(CameraISO[] cameraISOS) {
        // Rows follow the order of the given array. An empty array gives an empty list, and a null
        // array makes the for-each throw NullPointerException. Each ISO's getValue() is used as
        // both the parameter and the label.
        List<CameraSettingData> list = new ArrayList<>();
        for (CameraISO item : cameraISOS) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_ISO.value());
            settingData.setParameter(item.getValue());
            settingData.setParameterUiStr(item.getValue());
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 快门级别数据
     *
     * @return
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> shutterSpeedList) {
        List<CameraSettingData> list = new ArrayList<>();
        // Copies the input in reverse, so rows come out in the opposite order to shutterSpeedList
        // while the caller's list stays unchanged. An input of [a, b, c] yields rows c, b, a.
        List<ShutterSpeed> shutterSpeeds = new ArrayList();
        for (int i = shutterSpeedList.size() - 1; i >= 0; i--) {
            shutterSpeeds.add(shutterSpeedList.get(i));
        }
        for (ShutterSpeed item : shutterSpeeds) {
            String desValue;
            // A value containing "s" loses its last character and gains a double-quote mark, so
            // "2s" shows as 2". Any other value is shown as a fraction, so "500" shows as 1/500.
            // The parameter always keeps the raw value.
            if (item.getValue().contains("s")) {
                desValue = item.getValue().substring(0, item.getValue().length() - 1) + "\"";
            } else {
                desValue = "1/" + item.getValue();
            }
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            settingData.setParameter(item.getValue());
            settingData.setParameterUiStr(desValue);
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            list.add(settingData);
        }
        return list;
    }


    /**
     * Builds the same rows as the one-argument overload, but leaves out whole-second speeds longer
     * than maxShutterTime.
     */
    public static List<CameraSettingData> getCameraShutter(List<ShutterSpeed> shutterSpeedList, int maxShutterTime) {
        List<CameraSettingData> list = new ArrayList<>();
        List<ShutterSpeed> shutterSpeeds = new ArrayList();
        for (int i = shutterSpeedList.size() - 1; i >= 0; i--) {
            shutterSpeeds.add(shutterSpeedList.get(i));
        }
        for (ShutterSpeed item : shutterSpeeds) {
            String desValue;
            if (item.getValue().contains("s")) {
                String list1 = item.getValue().substring(0, item.getValue().length() - 1);
                float shutterTime = Float.parseFloat(list1);
                desValue = list1 + "\"";
                // Only second-based values are filtered, and fractional speeds always pass. With
                // maxShutterTime 8, "10s" parses to 10.0 > 8 and is skipped, while "8s" parses to
                // 8.0 and is kept because the test is strictly greater. The parse runs before the
                // check, so a malformed seconds value throws.
                if (shutterTime > maxShutterTime) {
                    continue;
                }
            } else {
                desValue = "1/" + item.getValue();
            }
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_SHUTTER.value());
            settingData.setParameter(item.getValue());
            settingData.setParameterUiStr(desValue);
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            list.add(settingData);
        }
        return list;
    }


    /**
     * ev级别数据
     *
     * @return
     */
    public static List<CameraSettingData> getCameraEv() {
        List<CameraSettingData> list = new ArrayList<>();
        // Nineteen fixed steps running from NEGATIVE_3p0 through POSITIVE_0 to POSITIVE_3p0. The
        // array order is the row order, and each step's getValue() is both the parameter and the
        // label.
        ExposureCompensation[] exposureCompensations = {ExposureCompensation.NEGATIVE_3p0,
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
                ExposureCompensation.POSITIVE_3p0,
        };
        for (ExposureCompensation item : exposureCompensations) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_EV.value());
            settingData.setParameter(item.getValue());
            settingData.setParameterUiStr(item.getValue());
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            list.add(settingData);
        }
        return list;
    }

    /**
     * wb级别数据
     *
     * @return
     */
    public static List<CameraSettingData> getCameraWB() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // White-balance rows come from the five parallel arrays, with the parameter array as the
        // loop bound.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_camera_wb_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_camera_wb_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_camera_wb_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_camera_wb_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_camera_wb_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));

            // Picks an icon by comparing the parameter with each WhiteBalanceType's value20() in
            // order. A parameter that matches none of the six types leaves the row without an
            // icon.
            if (TextUtils.equals(strItemPara[i], WhiteBalanceType.AUTO.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_auto_selected);
            } else if (TextUtils.equals(strItemPara[i], WhiteBalanceType.SUNNY.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_sunshiny_selected);
            } else if (TextUtils.equals(strItemPara[i], WhiteBalanceType.CLOUDY.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_cloud_selected);
            } else if (TextUtils.equals(strItemPara[i], WhiteBalanceType.FLUOROMETER.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_fluorescent_lamp_selected);
            } else if (TextUtils.equals(strItemPara[i], WhiteBalanceType.INCANDESCENT.value20())) {
                settingData.setParameterUiIcon(R.mipmap.white_balance_incandescent_lamp_selected);
            } else if (TextUtils.equals(strItemPara[i], WhiteBalanceType.CUSTOM.value20())) {
                settingData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }
            list.add(settingData);
        }
        return list;
    }

    /**
     * camera wb custom级别数据
     * 色温 2000K ~ 10000K，步长 100K
     *
     * @return
     */
    public static List<CameraSettingData> getCameraWBCustom() {
        List<CameraSettingData> list = new ArrayList<>();
        // i runs from 20 to 100 inclusive, giving 81 rows. i = 20 gives parameter "2000" and label
        // "2000K", and i = 100 gives "10000" and "10000K".
        for (int i = 20; i < 101; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_WB_CUSTOM.value());
            settingData.setParameter("" + 100 * i);  //2000 K是最低档
            settingData.setParameterUiStr((100 * i) + "K");
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingData.setThirdRank(true);
            list.add(settingData);
        }
        return list;
    }

    /**
     * 照片风格
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyle() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Only three arrays are read. Value text, parent text and icon come from the style
        // branches below, not from resources.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_camera_style_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_camera_style_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_camera_style_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));

            // Each known style gets a fixed three-part adjustment string, a localised parent name
            // and an icon. Standard and Custom both show "±0 ±0 ±0". A parameter matching none of
            // Standard, Soft, Landscape or Custom leaves all three fields unset.
            if (TextUtils.equals(strItemPara[i], PhotoStyleType.Standard.value())) {
                settingData.setParameterUiStr("±0 ±0 ±0");
                settingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_std));
                settingData.setParameterUiIcon(R.mipmap.camera_style_standard_first);
            } else if (TextUtils.equals(strItemPara[i], PhotoStyleType.Soft.value())) {
                settingData.setParameterUiStr("-1 ±0 ±0");
                settingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_soft));
                settingData.setParameterUiIcon(R.mipmap.camera_style_neutral_first);
            } else if (TextUtils.equals(strItemPara[i], PhotoStyleType.Landscape.value())) {
                settingData.setParameterUiStr("+1 +1 ±0");
                settingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_Land));
                settingData.setParameterUiIcon(R.mipmap.camera_style_landscape_first);
            } else if (TextUtils.equals(strItemPara[i], PhotoStyleType.Custom.value())) {
                settingData.setParameterUiStr("±0 ±0 ±0");
                settingData.setParentParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_style_ui_para_parent_custom));
                settingData.setParameterUiIcon(R.mipmap.camera_custom_icon_first);
            }
            list.add(settingData);
        }
        return list;
    }

    /**
     * 照片风格自定义
     *
     * @return
     */
    public static List<CameraSettingData> getCameraCustomStyle() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Custom-style rows set item text instead of value text, and each row is flagged with both
        // setHasFourRank(true) and setThirdRank(true).
        String[] strItem = context.getResources().getStringArray(R.array.xt701_camera_style_custom_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_camera_style_custom_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_camera_style_custom_ui_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_camera_style_custom_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setItemUiStr(strItemUiPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            settingData.setHasFourRank(true);
            settingData.setThirdRank(true);
            list.add(settingData);
        }
        return list;
    }

    /**
     * Sharpness range (-3, 3)
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyleSharpnessRange() {
        List<CameraSettingData> list = new ArrayList<>();
        // Seven steps from -3 to 3. The parameter is the plain number string, such as "-2" or "3".
        int[] intervalRange = {-3, -2, -1, 0, 1, 2, 3};
        for (int item : intervalRange) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS.value());
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingData.setFourRank(true);
            settingData.setParameter("" + item);
            // Positive values get a plus sign ("+2"), zero shows as "±0", and negative values keep
            // their own minus sign ("-3").
            if (item > 0) {
                settingData.setParameterUiStr("+" + item);
            } else if (item == 0) {
                settingData.setParameterUiStr("±" + item);
            } else {
                settingData.setParameterUiStr("" + item);
            }
            list.add(settingData);
        }
        return list;
    }

    /**
     * Contrast range (-3, 3)
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyleContrastRange() {
        List<CameraSettingData> list = new ArrayList<>();
        // Same seven steps and the same labelling as sharpness, under the contrast command key.
        int[] intervalRange = {-3, -2, -1, 0, 1, 2, 3};
        for (int item : intervalRange) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST.value());
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingData.setFourRank(true);
            settingData.setParameter("" + item);
            if (item > 0) {
                settingData.setParameterUiStr("+" + item);
            } else if (item == 0) {
                settingData.setParameterUiStr("±" + item);
            } else {
                settingData.setParameterUiStr("" + item);
            }
            list.add(settingData);
        }
        return list;
    }

    /**
     * Saturation range (-3, 3)
     *
     * @return
     */
    public static List<CameraSettingData> getCameraStyleSaturationRange() {
        List<CameraSettingData> list = new ArrayList<>();
        // Same seven steps and the same labelling as sharpness, under the saturation command key.
        int[] intervalRange = {-3, -2, -1, 0, 1, 2, 3};
        for (int item : intervalRange) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION.value());
            settingData.setViewType(CameraSettingUtil.getViewType("ITEM_TYPE_MIN_WIDTH_TV"));
            settingData.setFourRank(true);
            settingData.setParameter("" + item);
            if (item > 0) {
                settingData.setParameterUiStr("+" + item);
            } else if (item == 0) {
                settingData.setParameterUiStr("±" + item);
            } else {
                settingData.setParameterUiStr("" + item);
            }
            list.add(settingData);
        }
        return list;
    }

    /**
     * Digital zoom 数值
     *
     * @return
     */
    public static List<CameraSettingData> getDigitalZoom() {
        List<CameraSettingData> list = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();

        String[] strItem = context.getResources().getStringArray(R.array.xt701_digital_zoom_item);
        // Zoom parameters come from an integer array and are turned into strings with + "", so a
        // resource value 2 becomes "2". This int array's length is the loop bound.
        int[] strItemPara = context.getResources().getIntArray(R.array.xt701_digital_zoom_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_digital_zoom_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_digital_zoom_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_digital_zoom_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i] + "");
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 摄像分辨率格式
     *
     * @return
     */
    public static List<CameraSettingData> getVideoResolution() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Video resolution rows use the five parallel arrays with the parameter array as the loop
        // bound.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_video_resolution_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_video_resolution_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_video_resolution_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_video_resolution_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_video_resolution_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * Track录像分辨率格式
     *
     * @return
     */
    public static List<CameraSettingData> getTrackVideoResolution() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Same layout as getVideoResolution, read from the track resolution arrays.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_video_resolution_track_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_video_resolution_track_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_video_resolution_track_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_video_resolution_track_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_video_resolution_track_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 摄像帧率
     *
     * @return
     */
    public static List<CameraSettingData> getVideoFrameRate() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Frame-rate rows use the same five-array layout, bounded by the parameter array.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_video_frame_rate_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_video_frame_rate_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_video_frame_rate_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_video_frame_rate_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_video_frame_rate_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 摄像格式
     *
     * @return
     */
    public static List<CameraSettingData> getVideoFormat() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Video format rows use the same five-array layout. getVideoFormatArrays reads the same
        // parameter array, so the two stay index-aligned.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_video_format_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_video_format_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_video_format_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_video_format_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_video_format_item_type);
        for (int i = 0; i < strItemPara.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 画中画模式
     *
     * @return
     */
    public static List<CameraSettingData> getCameraPiv() {
        List<CameraSettingData> list = new ArrayList<>();
        Context context = IxtetoConfigManager.instance().getAppContext();
        // These rows are bounded by strItem rather than by the parameter array, so every other
        // array needs at least as many entries as strItem.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_camera_piv_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_camera_piv_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_camera_piv_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_camera_piv_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_camera_piv_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    /**
     * 视频模式
     *
     * @return
     */
    public static List<CameraSettingData> getVideoStandard() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingData> list = new ArrayList<>();
        // Video standard rows are bounded by strItem, like getCameraPiv.
        String[] strItem = context.getResources().getStringArray(R.array.xt701_video_standard_item);
        String[] strItemPara = context.getResources().getStringArray(R.array.xt701_video_standard_parameter);
        String[] strItemUiPara = context.getResources().getStringArray(R.array.xt701_video_standard_ui_parameter);
        String[] strItemUiParentPara = context.getResources().getStringArray(R.array.xt701_video_standard_ui_parent_parameter);
        String[] strItemViewType = context.getResources().getStringArray(R.array.xt701_video_standard_item_type);
        for (int i = 0; i < strItem.length; i++) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(strItem[i]);
            settingData.setParameter(strItemPara[i]);
            settingData.setParameterUiStr(strItemUiPara[i]);
            settingData.setParentParameterUiStr(strItemUiParentPara[i]);
            settingData.setViewType(CameraSettingUtil.getViewType(strItemViewType[i]));
            list.add(settingData);
        }
        return list;
    }

    //gimbal 范围
    public static List<CameraSettingData> getGimbal() {
        List<CameraSettingData> list = new ArrayList<>();
        // Six fixed angles. Each is stored as the bare number and shown with a degree sign, so 45
        // becomes parameter "45" with value and parent text "45°".
        int[] intervalRange = {0, 30, 45, 50, 60, 90};
        for (int item : intervalRange) {
            CameraSettingData settingData = new CameraSettingData();
            settingData.setItem(CameraCmdModeEnum.GIMBAL_ANGLE.value());
            settingData.setParameter(item + "");
            settingData.setParameterUiStr(item + "°");
            settingData.setParentParameterUiStr(item + "°");
            // The view type is read directly from
            // CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV.value instead of through getViewType.
            settingData.setViewType(CameraSettingItemType.ITEM_TYPE_MIN_WIDTH_TV.value);
            list.add(settingData);
        }
        return list;
    }

    /**
     * Wraps each photo-size parameter string in a CameraEditBean tagged PHOTO_SIZE, passing its
     * array position as the third argument. It reads through ResourcesUtils rather than through
     * the IxtetoConfigManager context.
     */
    public static List<CameraEditBean> getPhotoSizeArrays() {
        String[] resArray = ResourcesUtils.getStringArray(R.array.xt701_photo_size_item_parameter);
        List<CameraEditBean> arrayList = new ArrayList<>();
        for (int i = 0; i < resArray.length; i++) {
            // Index i ties each bean to its position in xt701_photo_size_item_parameter, the array
            // getPhotoSize reads for parameters. Reordering that array changes which value each
            // index refers to.
            arrayList.add(new CameraEditBean(CameraItemType.PHOTO_SIZE, resArray[i], i));
        }
        return arrayList;
    }

    /**
     * Same as getPhotoSizeArrays, but for the video format parameter array and tagged
     * VIDEO_FORMAT.
     */
    public static List<CameraEditBean> getVideoFormatArrays() {
        String[] resArray = ResourcesUtils.getStringArray(R.array.xt701_video_format_parameter);
        List<CameraEditBean> arrayList = new ArrayList<>();
        for (int i = 0; i < resArray.length; i++) {
            // The stored index matches the row position in getVideoFormat, because both read
            // xt701_video_format_parameter in order.
            arrayList.add(new CameraEditBean(CameraItemType.VIDEO_FORMAT, resArray[i], i));
        }
        return arrayList;
    }
}
