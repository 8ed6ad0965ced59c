/*
 * Builds the help entries for the photo and video camera settings screens from paired string-array
 * resources. It also finds an entry's position by its description text, and dims the settings rows
 * that the current media mode, module type and display mode do not support. The help builders read
 * the app context from IxtetoConfigManager on each call and return a new list each time.
 * cameraSettingFilter finds each setting by its command enum through getModesIndex and dims it
 * through setItemDataUnEnable. It only changes text colors: it never removes rows or restores
 * colors, so rows it does not touch keep whatever colors they already had.
 */
package com.ixteto.modelb.view.camera.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机设置帮助辅助类
 */
public class CameraSettingHelpUtil {

    /**
     * Pairs photo help titles with descriptions by position, and index records that position, so
     * titles[2] and dess[2] become the entry with index 2. The loop runs over titles, so the
     * description array must have at least as many items or indexing throws
     * ArrayIndexOutOfBoundsException. Extra descriptions are ignored.
     */
    public static List<CameraSettingHelpData> getCameraSettingPhotoHelpDatas() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingHelpData> datas = new ArrayList<>();
        String[] titles = context.getResources().getStringArray(R.array.camera_setting_photo_help_titles);
        String[] dess = context.getResources().getStringArray(R.array.camera_setting_photo_help_des);
        for (int i = 0; i < titles.length; i++) {
            CameraSettingHelpData settingData = new CameraSettingHelpData();
            settingData.title = titles[i];
            settingData.info = dess[i];
            settingData.index = i;
            datas.add(settingData);
        }
        return datas;
    }

    /**
     * Same pairing as the photo builder, but from the video help arrays, and with the same length
     * rule.
     */
    public static List<CameraSettingHelpData> getCameraSettingVideoHelpDatas() {
        Context context = IxtetoConfigManager.instance().getAppContext();
        List<CameraSettingHelpData> datas = new ArrayList<>();
        String[] titles = context.getResources().getStringArray(R.array.camera_setting_video_help_titles);
        String[] dess = context.getResources().getStringArray(R.array.camera_setting_video_help_des);
        for (int i = 0; i < titles.length; i++) {
            CameraSettingHelpData settingData = new CameraSettingHelpData();
            settingData.title = titles[i];
            settingData.info = dess[i];
            settingData.index = i;
            datas.add(settingData);
        }
        return datas;
    }


    /**
     * Finds the first entry whose info equals dessStr, compared with TextUtils.equals so that two
     * nulls match, and returns its position as given by indexOf. When nothing matches it returns
     * 0, so an unknown description selects the first entry rather than signalling that it was not
     * found.
     */
    public static int getHelpDes(List<CameraSettingHelpData> datas, String dessStr) {
        for (CameraSettingHelpData data : datas) {
            if (TextUtils.equals(dessStr, data.info)) {
                return datas.indexOf(data);
            }
        }
        return 0;
    }

    /**
     * 过滤不支持的相机设置项
     */
    public static void cameraSettingFilter(List<CameraSettingData> settingDatas, MediaMode mediaMode, ModuleType moduleType, DisplayMode currentDisplayMode) {
        //照片大小
        int index_SIZE = getModesIndex(settingDatas, CameraCmdModeEnum.PHOTO_SIZE);
        // getModesIndex returns -1 when the list has no row for this command, so settings absent
        // from the list are skipped; every block below uses the same guard.
        if (index_SIZE != -1 && index_SIZE < settingDatas.size()) {
            // Photo size is dimmed in video mode, in IR or picture-in-picture display, and for the
            // panoramic module. For DYNAMICTRACK_MODEL_C it is dimmed only in SINGLE mode on its
            // own account; DYNAMICTRACK_MODEL_C in VIDEO is already dimmed by the first test.
            if (mediaMode == MediaMode.VIDEO
                    || currentDisplayMode == DisplayMode.IR
                    || currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE
                    || moduleType == ModuleType.PANORAMIC
                    || (moduleType == ModuleType.DYNAMICTRACK_MODEL_C && mediaMode == MediaMode.SINGLE)
            ) {
                setItemDataUnEnable(settingDatas.get(index_SIZE));
            }
        }

        //视频分辨率
        int index_VideoResolution = getModesIndex(settingDatas, CameraCmdModeEnum.VIDEO_RESOLUTION);
        // Video resolution depends only on the display mode: it is dimmed in IR and
        // picture-in-picture, whatever the module.
        if (index_VideoResolution != -1 && index_VideoResolution < settingDatas.size()
                && (currentDisplayMode == DisplayMode.IR || currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE)) {
            setItemDataUnEnable(settingDatas.get(index_VideoResolution));
        }
        //视频帧率
        int index_VideoFrameRate = getModesIndex(settingDatas, CameraCmdModeEnum.VIDEO_FRAME_RATE);
        // Frame rate is also dimmed for the TIMELAPSE and ORBIT_TIMELAPSE modules, in any display
        // mode.
        if (index_VideoFrameRate != -1 && index_VideoFrameRate < settingDatas.size()
                && (currentDisplayMode == DisplayMode.IR
                || currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE
                || moduleType == ModuleType.TIMELAPSE
                || moduleType == ModuleType.ORBIT_TIMELAPSE
        )) {
            setItemDataUnEnable(settingDatas.get(index_VideoFrameRate));
        }
        //拍照模式
        int index_TimeIntervalCapture = getModesIndex(settingDatas, CameraCmdModeEnum.PHOTO_MODE);
        // Photo mode is left unchanged only for the CAMERA module; any other module dims it.
        if (index_TimeIntervalCapture != -1 && index_TimeIntervalCapture < settingDatas.size()
                && (moduleType != ModuleType.CAMERA)
        ) {
            setItemDataUnEnable(settingDatas.get(index_TimeIntervalCapture));
        }

        //超感飞
        int index_super_feel = getModesIndex(settingDatas, CameraCmdModeEnum.SUPER_FEEL);
        // The row is kept only when the module is CAMERA and the display is VISIBLE or
        // picture-in-picture. For example, CAMERA in IR fails the second test and is dimmed, and
        // any other module is dimmed whatever the display.
        if (index_super_feel != -1 && index_super_feel < settingDatas.size()
                && (moduleType != ModuleType.CAMERA || (currentDisplayMode != DisplayMode.VISIBLE && currentDisplayMode != DisplayMode.PICTURE_IN_PICTURE))
        ) {
            setItemDataUnEnable(settingDatas.get(index_super_feel));
        }

        //曝光模式
        int index_exposure_mode = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        // Exposure mode, shutter, ISO mode, EV and white balance below all share one rule: they
        // are dimmed in picture-in-picture or IR, whatever the module and media mode.
        if (index_exposure_mode != -1 && index_exposure_mode < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE || currentDisplayMode == DisplayMode.IR)
        ) {
            setItemDataUnEnable(settingDatas.get(index_exposure_mode));
        }
        //快门速度
        int index_CAMERA_SHUTTER = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_SHUTTER);
        if (index_CAMERA_SHUTTER != -1 && index_CAMERA_SHUTTER < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE || currentDisplayMode == DisplayMode.IR)
        ) {
            setItemDataUnEnable(settingDatas.get(index_CAMERA_SHUTTER));
        }
        //ISO
        int index_CAMERA_ISO_MODE = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_ISO_MODE);
        if (index_CAMERA_ISO_MODE != -1 && index_CAMERA_ISO_MODE < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE || currentDisplayMode == DisplayMode.IR)
        ) {
            setItemDataUnEnable(settingDatas.get(index_CAMERA_ISO_MODE));
        }
        //曝光补偿
        int index_CAMERA_EV = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_EV);
        if (index_CAMERA_EV != -1 && index_CAMERA_EV < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE || currentDisplayMode == DisplayMode.IR)
        ) {
            setItemDataUnEnable(settingDatas.get(index_CAMERA_EV));
        }
        //白平衡
        int index_CAMERA_WB = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_WB);
        if (index_CAMERA_WB != -1 && index_CAMERA_WB < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE || currentDisplayMode == DisplayMode.IR)
        ) {
            setItemDataUnEnable(settingDatas.get(index_CAMERA_WB));
        }

        //数码变焦
        int index_DIGITAL_ZOOM = getModesIndex(settingDatas, CameraCmdModeEnum.DIGITAL_ZOOM);
        // Digital zoom is dimmed in picture-in-picture but not in IR. It is also dimmed for each
        // of the panoramic, time-lapse, orbit and tracking modules listed.
        if (index_DIGITAL_ZOOM != -1 && index_DIGITAL_ZOOM < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE
                || moduleType == ModuleType.PANORAMIC
                || moduleType == ModuleType.TIMELAPSE
                || moduleType == ModuleType.ORBIT_TIMELAPSE
                || moduleType == ModuleType.VISUAL_ORBIT
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.ORBIT
        )
        ) {
            setItemDataUnEnable(settingDatas.get(index_DIGITAL_ZOOM));
        }
        //自动调焦
        int index_CAMERA_AF = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_AF);
        // Auto focus and manual focus share one rule: they are dimmed in picture-in-picture or IR,
        // or for DYNAMICTRACK_MODEL_C and VISUAL_ORBIT.
        if (index_CAMERA_AF != -1 && index_CAMERA_AF < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE
                || currentDisplayMode == DisplayMode.IR
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.VISUAL_ORBIT
        )
        ) {
            setItemDataUnEnable(settingDatas.get(index_CAMERA_AF));
        }
        //手动调焦
        int index_CAMERA_MF = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_MF);
        if (index_CAMERA_MF != -1 && index_CAMERA_MF < settingDatas.size()
                && (currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE
                || currentDisplayMode == DisplayMode.IR
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.VISUAL_ORBIT
        )
        ) {
            setItemDataUnEnable(settingDatas.get(index_CAMERA_MF));
        }

        //图像色彩
        int index_CAMERA_COLOR = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_COLOR);
        // Color uses a rule per module. CAMERA and MISSION_TASK_RECORD dim it outside VISIBLE
        // display, PANORAMIC always dims it, and every other module leaves it unchanged whatever
        // the display mode.
        if (index_CAMERA_COLOR != -1 && index_CAMERA_COLOR < settingDatas.size()) {
            if (moduleType == ModuleType.CAMERA || moduleType == ModuleType.MISSION_TASK_RECORD) {
                if (currentDisplayMode != DisplayMode.VISIBLE) {
                    setItemDataUnEnable(settingDatas.get(index_CAMERA_COLOR));
                }
            } else if (moduleType == ModuleType.PANORAMIC
            ) {
                setItemDataUnEnable(settingDatas.get(index_CAMERA_COLOR));
            }
        }

        //图像风格
        int index_CAMERA_STYLE = getModesIndex(settingDatas, CameraCmdModeEnum.CAMERA_STYLE);
        // Style is dimmed in IR or picture-in-picture, and always for the panoramic module.
        if (index_CAMERA_STYLE != -1 && index_CAMERA_STYLE < settingDatas.size()
                && (currentDisplayMode == DisplayMode.IR
                || currentDisplayMode == DisplayMode.PICTURE_IN_PICTURE
                || moduleType == ModuleType.PANORAMIC
        )
        ) {
            setItemDataUnEnable(settingDatas.get(index_CAMERA_STYLE));
        }
    }


    /**
     * Scans the list in order and maps each row's item string through CameraCmdModeEnum.find. It
     * returns the index of the first row whose command equals modeEnum, or -1 if no row matches,
     * so when rows are duplicated only the first is ever dimmed.
     */
    private static int getModesIndex(List<CameraSettingData> settingDatas, CameraCmdModeEnum modeEnum) {
        for (CameraSettingData commonSettingData : settingDatas) {
            if (CameraCmdModeEnum.find(commonSettingData.getItem()) == modeEnum) {
                return settingDatas.indexOf(commonSettingData);
            }
        }
        return -1;
    }

    /**
     * Dims a row by setting both its label text and its value text to the WHITE_40 color; a null
     * row is ignored.
     */
    private static void setItemDataUnEnable(CameraSettingData commonSettingData) {
        if (commonSettingData != null) {
            commonSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            commonSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        }
    }
}
