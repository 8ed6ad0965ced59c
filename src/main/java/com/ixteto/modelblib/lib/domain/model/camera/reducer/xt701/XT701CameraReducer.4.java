package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;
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
import com.ixteto.sdk.camera.IxtetoXT701;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：     xt701设置参数类
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {

    // 相机状态管理
    protected CameraStateManager mCameraStateManager;

    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Builds the frame rate options allowed for the current video resolution, keeping the order of
     * the full list. A resolution not named here yields an empty list.
     */
    private List<CameraSettingData> filterFpsList() {
        VideoResolution mCurVideoResolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        List<CameraSettingData> fullDataLists = XT701ResoureUtil.getVideoFrameRate();
        List<CameraSettingData> fpsLists = new ArrayList<>();
        // Switching on an enum throws NullPointerException when the current resolution is null.
        switch (mCurVideoResolution) {
            case Resolution_7680x4320:
                for (CameraSettingData fpsList : fullDataLists) {
                    if (fpsList.getParameter().equals("p24")
                            || fpsList.getParameter().equals("p25")) {
                        fpsLists.add(fpsList);
                    }
                }
                break;
            case Resolution_5760x3240:
                for (CameraSettingData fpsList : fullDataLists) {
                    if (fpsList.getParameter().equals("p24")
                            || fpsList.getParameter().equals("p25")
                            || fpsList.getParameter().equals("p30")) {
                        fpsLists.add(fpsList);
                    }
                }
                break;
            case Resolution_3840x2160:
                for (CameraSettingData fpsList : fullDataLists) {
                    // moduleType is private and only set where declared, so in this class it stays
                    // CAMERA and the wider else branch applies.
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    } else {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                                || fpsList.getParameter().equals("p48")
                                || fpsList.getParameter().equals("p50")
                                || fpsList.getParameter().equals("p60")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    }
                }
                break;
            case Resolution_2720x1528:
                for (CameraSettingData fpsList : fullDataLists) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                        ) {
                            fpsLists.add(fpsList);
                        }
                    } else {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                                || fpsList.getParameter().equals("p48")
                                || fpsList.getParameter().equals("p50")
                                || fpsList.getParameter().equals("p60")
                                || fpsList.getParameter().equals("p120")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    }
                }
                break;
            case Resolution_1920x1080:
                for (CameraSettingData fpsList : fullDataLists) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                        ) {
                            fpsLists.add(fpsList);
                        }
                    }else {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                                || fpsList.getParameter().equals("p48")
                                || fpsList.getParameter().equals("p50")
                                || fpsList.getParameter().equals("p60")
                                || fpsList.getParameter().equals("p120")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    }
                }
                break;
            // The 640x512 resolution offers only the single "p9" rate.
            case Resolution_640x512:
                for (CameraSettingData fpsList : fullDataLists) {
                    if (fpsList.getParameter().equals("p9")) {
                        fpsLists.add(fpsList);
                    }
                }
                break;
        }
        return fpsLists;
    }

    /**
     * 获取当前模式下相机参数信息列表
     * 获取当前模式下的参数支持列表和当前参数
     *
     * @param cameraCmdModeEnum 模式
     */
    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum) {
        // A null mode throws NullPointerException here, and modes not handled below return null
        // without notifying anything.
        switch (cameraCmdModeEnum) {
            case PHOTO_MODE:
                List<CameraSettingData> mPhotoModesList = getPhotoMode();
                if (mPhotoModesList != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> mBurstCountList = XT701ResoureUtil.getPhotoBurst();
                    for (CameraSettingData para : mBurstCountList) {
                        if (TextUtils.equals(para.getParameter(), burstCount)) {
                            // Fixed positions 1, 2 and 3 are taken to be the burst, timelapse and
                            // AEB entries, so the photo mode list needs at least four entries.
                            // Only the icon of the first matching option is copied, because of the
                            // break.
                            mPhotoModesList.get(1).setParameterUiIcon(para.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> mTimeCountList = getPhotoTimelapse();
                    for (CameraSettingData para : mTimeCountList) {
                        if (TextUtils.equals(para.getParameter(), timeCount)) {
                            mPhotoModesList.get(2).setParameterUiIcon(para.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> mAebCountList = XT701ResoureUtil.getPhotoAEB();
                    for (CameraSettingData para : mAebCountList) {
                        if (TextUtils.equals(para.getParameter(), aebCount)) {
                            mPhotoModesList.get(3).setParameterUiIcon(para.getParameterUiIcon());
                            break;
                        }
                    }
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // With -1 the mode is absent from the modes data. Nothing is marked selected
                    // and the state manager is not updated, but the UI is still notified with the
                    // list.
                    if (index != -1) {
                        CameraSettingData photoMode = mCameraStateManager.getCameraModesData().get(
                                index);
                        for (CameraSettingData para : mPhotoModesList) {
                            if (TextUtils.equals(photoMode.getParameter(), para.getParameter())) {
                                para.setSelected(true);
                            }
                        }
                        mCameraStateManager.setCameraModeParaData(mPhotoModesList);
                    }
                    notifyModeParaUI(mPhotoModesList, true);
                }
                // This runs even when the photo mode list is null, and the method then returns
                // null.
                notifyPreModeEnum(null);
                return mPhotoModesList;
            case GIMBAL_ANGLE:
                List<CameraSettingData> mGimbalList = XT701ResoureUtil.getGimbal();
                for (CameraSettingData para : mGimbalList) {
                    // The gimbal angle is turned into a string for comparison, so it must match
                    // the stored parameter text exactly. Every entry's selection is set here, so
                    // earlier selections are cleared.
                    if (TextUtils.equals(para.getParameter(), mCameraStateManager.getGimbalAngle() + "")) {
                        para.setSelected(true);
                    } else {
                        para.setSelected(false);
                    }
                }
                mCameraStateManager.setCameraModeParaData(mGimbalList);
                notifyModeParaUI(mGimbalList, true);
                notifyPreModeEnum(null);
                return mGimbalList;
            case CAMERA_STYLE:
                List<CameraSettingData> mStyleList = XT701ResoureUtil.getCameraStyle();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                // When the style mode is absent, the list is returned without selection, state
                // update or UI notification.
                if (index != -1) {
                    CameraSettingData cameraStyle = mCameraStateManager.getCameraModesData().get(index);
                    for (CameraSettingData para : mStyleList) {
                        // Non-matching entries are never cleared here. They keep whatever selected
                        // state the list arrived with.
                        if (TextUtils.equals(cameraStyle.getParameter(), para.getParameter())) {
                            para.setSelected(true);
                        }
                        // Only the Custom style entry gets the combined sharpness, contrast and
                        // saturation text.
                        PhotoStyleType photoStyleType = PhotoStyleType.find(para.getParameter());
                        if (photoStyleType == PhotoStyleType.Custom) {
                            String mUiContrast;
                            String mUiSaturation;
                            // Positive values get a leading "+", zero gets "±0", and negative
                            // values keep their own minus sign. For sharpness 2, contrast 0 and
                            // saturation -1, the entry reads "+2 ±0 -1", always in sharpness,
                            // contrast, saturation order.
                            if (mCameraStateManager.getContrast() > 0) {
                                mUiContrast = "+" + mCameraStateManager.getContrast();
                            } else {
                                if (mCameraStateManager.getContrast() == 0) {
                                    mUiContrast = "±" + mCameraStateManager.getContrast();
                                } else {
                                    mUiContrast = mCameraStateManager.getContrast() + "";
                                }
                            }
                            if (mCameraStateManager.getSaturation() > 0) {
                                mUiSaturation = "+" + mCameraStateManager.getSaturation();
                            } else {
                                if (mCameraStateManager.getSaturation() == 0) {
                                    mUiSaturation = "±" + mCameraStateManager.getSaturation();
                                } else {
                                    mUiSaturation = mCameraStateManager.getSaturation() + "";
                                }
                            }
                            String mUiSharpStr;
                            if (mCameraStateManager.getSharpness() > 0) {
                                mUiSharpStr = "+" + mCameraStateManager.getSharpness();
                            } else {
                                if (mCameraStateManager.getSharpness() == 0) {
                                    mUiSharpStr = "±" + mCameraStateManager.getSharpness();
                                } else {
                                    mUiSharpStr = mCameraStateManager.getSharpness() + "";
                                }
                            }
                            para.setParameterUiStr(mUiSharpStr + " " + mUiContrast + " " + mUiSaturation);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(mStyleList);
                    notifyModeParaUI(mStyleList, true);
                    notifyPreModeEnum(null);
                }
                return mStyleList;
            case CAMERA_STYLE_CUSTOM:
                List<CameraSettingData> mStyleCustomList = XT701ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharp = mCameraStateManager.getSharpness();
                // The order sharpness, contrast, saturation must match the entry order of the
                // custom style list. A list with more than three entries would index past this
                // array and throw.
                int[] paras = {sharp, contrast, saturation};
                for (int i = 0; i < mStyleCustomList.size(); i++) {
                    if (paras[i] > 0) {
                        mStyleCustomList.get(i).setParameterUiStr("+" + paras[i]);
                    } else if (paras[i] == 0) {
                        mStyleCustomList.get(i).setParameterUiStr("±" + paras[i]);
                    } else {
                        mStyleCustomList.get(i).setParameterUiStr(paras[i] + "");
                    }
                    // The selection pass sits inside the per-value loop, so it repeats for each
                    // index. Every pass gives the same result: only entries whose parameter maps
                    // to the current custom style type stay selected.
                    CameraCmdModeEnum curCustomStyleType = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData l : mStyleCustomList) {
                        if (CameraCmdModeEnum.find(l.getParameter()) == curCustomStyleType) {
                            l.setSelected(true);
                        } else {
                            l.setSelected(false);
                        }
                    }
                }
                mCameraStateManager.setCameraModeParaData(mStyleCustomList);
                notifyModeParaUI(mStyleCustomList, true);
                // Unlike the other cases, this one reports CAMERA_STYLE as the preceding mode
                // rather than null.
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                return mStyleCustomList;
            case CAMERA_WB:
                List<CameraSettingData> mWbList = XT701ResoureUtil.getCameraWB();
                if (mWbList != null) {
                    int mColorTemperature;
                    for (CameraSettingData para : mWbList) {
                        // The custom entry is found by its localized display string, so this only
                        // matches while the list and this resource resolve to the same text. A
                        // color temperature of 5500 shows as "5500K" in both fields.
                        if (TextUtils.equals(para.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            mColorTemperature = mCameraStateManager.getColorTemperature();
                            para.setItemUiStr(mColorTemperature + "K");
                            para.setParameterUiStr(mColorTemperature + "K");
                            // The custom entry is always marked selected. Other white balance
                            // entries are left as they came.
                            para.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(mWbList);
                    notifyModeParaUI(mWbList, true);
                }
                // This is called even when the white balance list is null.
                notifyPreModeEnum(null);
                return mWbList;
        }
        return null;
    }
}
