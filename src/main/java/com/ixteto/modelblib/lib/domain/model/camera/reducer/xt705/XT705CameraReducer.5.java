package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
import android.text.TextUtils;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reducer for the XT705 camera. It turns the camera state into selectable setting lists for the
 * UI.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    protected CameraStateManager mCameraStateManager;
    /**
     * Only the module types listed in filterFpsList limit 3840x2160, 2720x1528 and 1920x1080 to
     * p24, p25 and p30. Any other value, including this default, also allows p48, p50 and p60.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    //根据分辨率过滤出当前可选的帧率集合
    private List<CameraSettingData> filterFpsList(){
        //先获取到当前的分辨率
        VideoResolution resolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        // Entries are kept in the order of the source list and matched by exact, case-sensitive
        // parameter strings.
        List<CameraSettingData> videoFrameRate = XT705ResoureUtil.getVideoFrameRate();
        List<CameraSettingData> settingData = new ArrayList<>();
        //根据分辨率筛选帧率
        switch (resolution) {
            case Resolution_5472x3076:
                for (CameraSettingData data:videoFrameRate) {
                    if (data.getParameter().equals("p24")||data.getParameter().equals("p25")||data.getParameter().equals("p30")){
                        settingData.add(data);
                    }
                }
                break;
            case Resolution_4096x2160:
                for (CameraSettingData data:videoFrameRate) {
                    if (data.getParameter().equals("p24")||data.getParameter().equals("p25")||data.getParameter().equals("p30")
                    ||data.getParameter().equals("p48")||data.getParameter().equals("p50")||data.getParameter().equals("p60")){
                        settingData.add(data);
                    }
                }
                break;
            case Resolution_3840x2160:
                for (CameraSettingData data:videoFrameRate) {
                    //以下模式只支持"p24", "p25", "p30",其他模式还支持"p48", "p50", "p60"
                    if (moduleType==ModuleType.DYNAMICTRACK_MODEL_C||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_LOCKED||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL||
                            moduleType==ModuleType.GESTURE_RECOGNITION||
                            moduleType==ModuleType.VIEWPOINT_MODEL_C||
                            moduleType==ModuleType.VISUAL_ORBIT||
                            moduleType==ModuleType.ORBIT) {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")) {
                            settingData.add(data);
                        }
                    }else {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48") || data.getParameter().equals("p50") || data.getParameter().equals("p60")) {
                            settingData.add(data);
                        }
                    }
                }
                break;
            case Resolution_2720x1528:
                for (CameraSettingData data:videoFrameRate) {
                    //以下模式只支持"p24", "p25", "p30",其他模式还支持"p48", "p50", "p60"
                    if (moduleType==ModuleType.DYNAMICTRACK_MODEL_C||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_LOCKED||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL||
                            moduleType==ModuleType.GESTURE_RECOGNITION||
                            moduleType==ModuleType.VIEWPOINT_MODEL_C||
                            moduleType==ModuleType.VISUAL_ORBIT||
                            moduleType==ModuleType.ORBIT) {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")) {
                            settingData.add(data);
                        }
                    }else {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48") || data.getParameter().equals("p50") || data.getParameter().equals("p60")) {
                            settingData.add(data);
                        }
                    }
                }
                break;
            // This is the only resolution that can offer p120, and only outside the restricted
            // module types.
            case Resolution_1920x1080:
                for (CameraSettingData data:videoFrameRate) {
                    //以下模式只支持"p24", "p25", "p30",其他模式还支持"p48", "p50", "p60", "p120"
                    if (moduleType==ModuleType.DYNAMICTRACK_MODEL_C||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_LOCKED||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL||
                            moduleType==ModuleType.GESTURE_RECOGNITION||
                            moduleType==ModuleType.VIEWPOINT_MODEL_C||
                            moduleType==ModuleType.VISUAL_ORBIT||
                            moduleType==ModuleType.ORBIT) {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")) {
                            settingData.add(data);
                        }
                    }else {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48") || data.getParameter().equals("p50") || data.getParameter().equals("p60")
                                || data.getParameter().equals("p120")) {
                            settingData.add(data);
                        }
                    }
                }
                break;
            case Resolution_4800x2700:
                for (CameraSettingData data:videoFrameRate) {
                    if (data.getParameter().equals("p24")||data.getParameter().equals("p25")||data.getParameter().equals("p30")
                            ||data.getParameter().equals("p48")||data.getParameter().equals("p50")||data.getParameter().equals("p60")){
                        settingData.add(data);
                    }
                }
                break;
            // This resolution offers p9 only.
            case Resolution_640x512:
                for (CameraSettingData data:videoFrameRate) {
                    if (data.getParameter().equals("p9")) {
                        settingData.add(data);
                    }
                }
                break;
        }
        return settingData;
    }

    /**
     * Builds the parameter list for one camera setting, marks the current value and, for most
     * modes, stores it and pushes it to the UI. A mode without a case here returns null.
     */
    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum ccme) {
        IxtetoLog.d("zfy", "item mode : "+ccme);
        List<CameraSettingData> item = null;
        switch (ccme) {
            case PHOTO_MODE:
                List<CameraSettingData> settingData = getPhotoMode();
                if (settingData != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();

                    for (CameraSettingData data : XT705ResoureUtil.getPhotoBurst()) {
                        if (TextUtils.equals(data.getParameter(),burstCount)){
                            // Burst, timelapse and AEB icons are written to fixed slots 1, 2 and
                            // 3, so the photo mode list needs at least three entries. Only the AEB
                            // slot is guarded by a size check.
                            settingData.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    for (CameraSettingData data : getPhotoTimelapse()) {
                        if (TextUtils.equals(data.getParameter(),timeCount)){
                            settingData.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    for (CameraSettingData data : XT705ResoureUtil.getPhotoAEB()) {
                        if (TextUtils.equals(data.getParameter(),aebCount) && settingData.size() > 3) {
                            settingData.get(3).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    //标记当前选中的参数
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // An index of -1 means there is no stored photo mode. Selection is marked and
                    // stored only when the index is within the modes data, but the UI is still
                    // notified with the unmarked list.
                    if (index != -1){
                        if(index < mCameraStateManager.getCameraModesData().size()){
                            CameraSettingData selected = (CameraSettingData) mCameraStateManager.getCameraModesData().get(index);
                            for (CameraSettingData data : settingData) {
                                String temp = data.getParameter();
                                if (TextUtils.equals(selected.getParameter(), temp)) {
                                    data.setSelected(true);
                                }
                            }
                            mCameraStateManager.setCameraModeParaData(settingData);
                        }
                    }
                    notifyModeParaUI(settingData, true);
                }
                // This runs even when the photo mode list is null; item is then null too.
                notifyPreModeEnum(null);
                item = settingData;
                break;
            case CAMERA_STYLE:
                item = XT705ResoureUtil.getCameraStyle();
                //标记当前选中的参数
                int styleIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                // Unlike photo mode, an invalid style index skips both the stored state and the UI
                // notifications, so the list is returned unmarked.
                if (styleIndex != -1){
                    if(styleIndex < mCameraStateManager.getCameraModesData().size()){
                        CameraSettingData selected = (CameraSettingData) mCameraStateManager.getCameraModesData().get(styleIndex);
                        for (CameraSettingData data : item) {
                            String temp = data.getParameter();
                            if (TextUtils.equals(selected.getParameter(), temp)) {
                                data.setSelected(true);
                            }
                            if (PhotoStyleType.find( data.getParameter()) == PhotoStyleType.Custom) {
                                // Sign prefix rule: a positive value gets "+", zero gets "±" and a
                                // negative value keeps its own minus, so sharpness 1, contrast 0
                                // and saturation -2 read "+1 ±0 -2", always in sharpness,
                                // contrast, saturation order.
                                String contrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : ""+ mCameraStateManager.getContrast();
                                String saturation = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                String sharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                data.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                            }
                        }
                        mCameraStateManager.setCameraModeParaData(item);
                        notifyModeParaUI(item, true);
                        notifyPreModeEnum(null);
                    }
                }
                break;
            case CAMERA_STYLE_CUSTOM:
                item = XT705ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                // The order sharpness, contrast, saturation must match the item order of the
                // custom style list, since item i is labelled from sourceNum[i]. A list with more
                // than three items would index past this array and throw.
                int[] sourceNum = {sharpness, contrast, saturation};
                for (int i = 0; i < item.size(); i++) {

                    if(sourceNum[i] > 0) {
                        item.get(i).setParameterUiStr("+" + sourceNum[i]);
                    }else if(sourceNum[i] == 0) {
                        item.get(i).setParameterUiStr("±" + sourceNum[i]);
                    }else {
                        item.get(i).setParameterUiStr("" + sourceNum[i]);
                    }
                    CameraCmdModeEnum type = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData data : item) {
                        if(CameraCmdModeEnum.find(data.getParameter()) == type) {
                            data.setSelected(true);
                        } else {
                            data.setSelected(false);
                        }
                    }
                }
                mCameraStateManager.setCameraModeParaData(item);
                notifyModeParaUI(item,true);
                // Custom style is the only case that reports a previous mode; the other cases pass
                // null.
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                break;
            case CAMERA_WB:
                List<CameraSettingData> cameraWB = XT705ResoureUtil.getCameraWB();
                if (cameraWB != null) {
                    for (CameraSettingData data : cameraWB) {
                        // The custom entry is found by comparing its localized label, so this
                        // match depends on the string resource text. The matching entry shows the
                        // colour temperature, for example 5500 as "5500K", and is marked selected.
                        // The other entries keep their selection state.
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            data.setItemUiStr(colorTemperature+"K");
                            data.setParameterUiStr(colorTemperature+"K");
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraWB);
                    notifyModeParaUI(cameraWB,true);
                }
                notifyPreModeEnum(null);
                item = cameraWB;
                break;
            // The panoramic format list is returned as is, with no selection marked, nothing
            // stored and no notification.
            case PANORAMIC_PHOTO_FORMAT:
                item = XT705ResoureUtil.getPanoramicPhotoFormat();
                break;
            case GIMBAL_ANGLE:
                item = XT705ResoureUtil.getGimbal();
                for (CameraSettingData data : item) {
                    String temp = data.getParameter();
                    // The gimbal angle is compared by its string form. An entry is selected only
                    // on an exact text match; all others are cleared.
                    if (TextUtils.equals(temp, mCameraStateManager.getGimbalAngle() + "")) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }
                }
                mCameraStateManager.setCameraModeParaData(item);
                notifyModeParaUI(item,true);
                notifyPreModeEnum(null);
                break;
        }
        return item;
    }

}
