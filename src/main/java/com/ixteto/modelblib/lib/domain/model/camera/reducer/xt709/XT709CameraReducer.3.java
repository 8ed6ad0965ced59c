package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.text.TextUtils;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import java.util.Iterator;
import java.util.List;

/**
 * Reducer for the IxtetoXT709 camera. It picks the settings list for each display mode and media
 * mode, and greys out the items that do not apply to the current mode.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {
    /**
     * Holds the list that setItemClickableByDisplayMode recolors. It must be set before that
     * method runs.
     */
    protected CameraStateManager mCameraStateManager;
    /**
     * Supplies the exposure mode read in the VISIBLE case, so it must be non-null whenever the
     * display mode is VISIBLE.
     */
    protected ApplicationState applicationState;

    /**
     * With the default CAMERA value, SUPER_FEEL stays in the list and the DYNAMICTRACK_MODEL_C
     * removals are skipped.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Builds the settings list for a display mode and media mode. A null displayMode throws at the
     * switch. Any media mode other than VIDEO is treated as photo.
     */
    private List<CameraSettingData> getModesByDisplayMode(DisplayMode displayMode, MediaMode mediaMode) {
        List<CameraSettingData> settingList;
        switch (displayMode) {
            case IR:
                // The IR branch never drops SUPER_FEEL, unlike the other two branches.
                if (mediaMode == MediaMode.VIDEO) {
                    settingList = XT709ResoureUtil.getCameraIrVideoSetting();
                } else {
                    settingList = XT709ResoureUtil.getCameraIrPhotoSetting();
                    // Photo lists always go through filterPhotoMode. Video lists never do.
                    settingList = filterPhotoMode(settingList);
                }
                break;
            // PICTURE_IN_PICTURE and OVERLAP share the same picture-in-picture lists.
            case PICTURE_IN_PICTURE:
            case OVERLAP:
                if (mediaMode == MediaMode.VIDEO) {
                    settingList = XT709ResoureUtil.getCameraPicInPicVideoSetting();
                } else {
                    settingList = XT709ResoureUtil.getCameraPicInPicPhotoSetting();
                    settingList = filterPhotoMode(settingList);
                }
                // SUPER_FEEL is kept only for the CAMERA module type. Only its first matching
                // entry is removed.
                if(moduleType != ModuleType.CAMERA) {
                    for (CameraSettingData cameraSettingData : settingList) {
                        if (cameraSettingData.getItem().equals(CameraCmdModeEnum.SUPER_FEEL.value())) {
                            settingList.remove(cameraSettingData);
                            // Leaving the for-each right after remove is required, because
                            // continuing to iterate after a structural change would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
                break;
            // VISIBLE and any other display mode fall here and use the plain camera lists.
            default:
                if (mediaMode == MediaMode.VIDEO) {
                    settingList = XT709ResoureUtil.getCameraVideoSetting();
                } else {
                    settingList = XT709ResoureUtil.getCameraPhotoSetting();
                    settingList = filterPhotoMode(settingList);
                }
                if(moduleType != ModuleType.CAMERA) {
                    for (CameraSettingData cameraSettingData : settingList) {
                        if (cameraSettingData.getItem().equals(CameraCmdModeEnum.SUPER_FEEL.value())) {
                            settingList.remove(cameraSettingData);
                            break;
                        }
                    }
                }
                break;
        }

        // This runs after every branch, so both IR and non-IR lists lose these items for
        // DYNAMICTRACK_MODEL_C. Removing an item that is absent changes nothing.
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C) {
            removeCameraSettingItem(settingList,CameraCmdModeEnum.PHOTO_FORMAT);
            removeCameraSettingItem(settingList,CameraCmdModeEnum.CAMERA_PIV);
        }

        return settingList;
    }

    /**
     * Removes the first entry whose item equals the enum's value, editing the given list in place.
     * A null or empty list is left as is.
     */
    private void removeCameraSettingItem(List<CameraSettingData> settingList, CameraCmdModeEnum cameraCmdModeEnum) {

        if (settingList == null || settingList.size() == 0) {
            return;
        }
        for (CameraSettingData cameraSettingData : settingList) {
            if (cameraSettingData.getItem().equals(cameraCmdModeEnum.value())) {
                settingList.remove(cameraSettingData);
                // This stops at the first match so the for-each never steps past the removal. A
                // duplicate entry would therefore survive.
                break;
            }
        }
    }

    /**
     * Drops the first "photo_mode" entry only when isMissionModule() is true. It returns the same
     * list instance it was given, edited in place, and does not return a copy.
     */
    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> settingDataList) {
        if (isMissionModule()) {
            for (CameraSettingData settingData : settingDataList) {
                if (TextUtils.equals(settingData.getItem(), "photo_mode")) {
                    settingDataList.remove(settingData);
                    // The break keeps the for-each from iterating after the removal.
                    break;
                }
            }
        }
        return settingDataList;
    }

    // Greys out (WHITE_40) the setting items that do not apply to the given display mode
    private void setItemClickableByDisplayMode(DisplayMode displayMode) {

        // An empty list returns before the color reset, so nothing is touched.
        if(mCameraStateManager.getCameraModesData().size()==0) {
            return ;
        }

        // Every item is reset to WHITE first, so greying left over from an earlier display mode
        // does not carry into this one. Each call therefore starts from an all-white list.
        for(CameraSettingData temp: mCameraStateManager.getCameraModesData()) {
            temp.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            temp.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }


        // A null displayMode throws here, after the reset has already run.
        switch (displayMode) {
            case IR:

                int index;

                // getModesIndex returns -1 when the item is not in the current list, and that item
                // is skipped. Both the item text and the parameter text are greyed together.
                index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                // the other items are clickable all the time
                break;
            // This case greys the same set as IR, plus DIGITAL_ZOOM.
            case PICTURE_IN_PICTURE:
            case OVERLAP: {

                int index1;

                index1 = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index1 = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            // In VISIBLE mode only IR_COLOR is always greyed. Which exposure items are greyed
            // depends on the current exposure mode.
            case VISIBLE: {
                int index2;
                index2 = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                if(index2 != -1) {
                    mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                // A null exposure mode would throw at the switch below.
                ExposureMode exposureMode = applicationState.getExposureMode();
                switch(exposureMode) {
                    // In Auto, ISO and shutter are greyed while EV stays white.
                    case Auto:

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if(index2 != -1){
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        break;

                    // In ShutterPriority only ISO is greyed, so shutter and EV stay white.
                    case ShutterPriority:
                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;

                    // In Manual only EV is greyed, so ISO and shutter stay white.
                    case Manual:
                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;

                    // Any other exposure mode greys ISO, shutter and EV together.
                    default:

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        break;
                }
            } break;
            // For any other display mode, every item keeps the WHITE set by the reset above.
            default:
                break;
        }
    }

}
