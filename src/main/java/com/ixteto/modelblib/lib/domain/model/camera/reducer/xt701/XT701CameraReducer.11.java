package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.util.log.IxtetoLog;
import java.util.List;
import java.util.Set;

/**
 * Camera reducer for the XT701. It pushes camera state to the first Xt701CameraUi found in uis.
 * Only that one UI is notified, even if several are registered.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {

    protected
    ApplicationState applicationState;
    protected
    CameraStateManager mCameraStateManager;

    protected Set<CameraPresenter.CameraUi> uis;

    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * The last computed HDR visibility, read later by notifyHdrParamUi.
     */
    private boolean isHdrShow = false;
    /**
     * The last known ISO, shutter and EV values, re-applied to the mode items whenever the
     * exposure mode is redrawn.
     */
    private String preIsoValue;
    private String preShutter;
    private String preEv;

    /**
     * Recomputes whether the HDR control is visible. It is hidden in timelapse modules, when
     * exposure is not Auto, and while recording. Only the final hide path and the two show paths
     * go on to recolour the exposure item.
     */
    private void notifyHdrUI() {
        IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + "notifyHdrUI ");
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (applicationState.getWorkState() == WorkState.RECORD) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " applicationState.getMediaMode()=" + applicationState.getMediaMode());
            VideoResolutionAndFps videoResolutionAndFps = applicationState.getVideoResolutionAndFps();
            // With no resolution and frame rate known yet, this leaves isHdrShow and the UI
            // exactly as they were, instead of hiding HDR.
            if (videoResolutionAndFps == null) return;
            // HDR is offered in video only for these pairs: 3840x2160 at 30/25/24, 2720x1528 and
            // 1920x1080 at 60/50/48/30/25/24, and 1280x720 at 120. Any other pair falls through to
            // the photo check below, which then fails because the media mode is not SINGLE.
            if (videoResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && (videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps)
                    || videoResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps
                    || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps) || videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps
                    || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps) || videoResolutionAndFps.resolution == VideoResolution.Resolution_1280x720 && (videoResolutionAndFps.fps == VideoFps.FrameRate_120ps)) {
                isHdrShow = true;
                notifyHdrUI(true);
                notifyHdrParamUi();
                return;
            }
        }
        IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " getMediaMode=" + applicationState.getMediaMode() + " getPhotoAspectRatio=" + applicationState.getPhotoAspectRatio().value(CameraProduct.XT701) + " getPhotoFormat()=" + applicationState.getPhotoFormat());
        // For photos, HDR needs the aspect value "3840x2160" together with SINGLE mode and the
        // JPEG format. All three must hold.
        if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(CameraProduct.XT701), "3840x2160") && applicationState.getMediaMode() == MediaMode.SINGLE && applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
            isHdrShow = true;
            notifyHdrUI(true);
            notifyHdrParamUi();
            return;
        }
        isHdrShow = false;
        notifyHdrUI(false);
        notifyHdrParamUi();

    }

    private void notifyHdrUI(boolean b) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyHdrVisible(b);
                break;
            }
        }
    }

    /**
     * Reads isHdrShow, so callers must update that flag before calling this. A non-Auto exposure
     * hides HDR and leaves the exposure item's colours unchanged.
     */
    private void notifyHdrParamUi() {
        IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " notifyHdrParamUi getExposureMode=" + applicationState.getExposureMode());
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        // In AEB and MFNR modes the exposure item keeps whatever colours it already has.
        if (applicationState.getMediaMode() == MediaMode.AEB || applicationState.getMediaMode() == MediaMode.MFNR) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        // The bounds check covers both a missing mode, where the index is -1, and a list that has
        // shrunk since the index was looked up.
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
            // While HDR is both selected and visible, the exposure item is dimmed. Otherwise it is
            // restored to white, unless it is a photo/video item, which keeps its current colours.
            if (applicationState.getHdrIsSelect() && isHdrShow) {
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            } else {
                if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                }
            }
            notifyModesUI(index);
        }

    }

    private void notifyModesUI(int index) {
        List<CameraSettingData> cameraParaSettingDataList = mCameraStateManager.getCameraModesData();
        // A null or empty mode list sends no notification at all.
        if (cameraParaSettingDataList == null || cameraParaSettingDataList.size() == 0) {
            return;
        }
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyModeUi(cameraParaSettingDataList, index);
                break;
            }
        }
    }

    private void notifyModeParaUI(List<CameraSettingData> cameraParaSettingDataList, boolean isActive) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyModeParaUi(cameraParaSettingDataList, isActive);
                break;
            }
        }

    }

    /**
     * Marks a parameter entry as selected when its value equals the mode item's parameter or
     * parent UI string, or when its UI string equals the mode item's UI string. The shared list is
     * changed in place. If the mode is absent, nothing is sent.
     */
    private void notifyModeParaUI(CameraCmdModeEnum cameraCmdModeEnum, List<CameraSettingData> cameraParaSettingDataList, boolean isActive) {
        List<CameraSettingData> modeParas = mCameraStateManager.getCameraModeParaData();

        int index = getModesIndex(cameraCmdModeEnum);

        if (index == -1) return;

        for (CameraSettingData data : modeParas) {
            if (!TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParameter()) && !TextUtils.equals(data.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(index).getParameterUiStr()) && !TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParentParameterUiStr())) {
                data.setSelected(false);
            } else data.setSelected(true);
        }
        notifyModeParaUI(modeParas, isActive);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> data, boolean isActive) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyGimbalParaUI(data, isActive);
                break;
            }
        }
    }

    private void notifyCameraMfUI(boolean isActive) {
        List<CameraSettingData> data = XT701ResoureUtil.getCameraMF();
        int focusDistance;
        if (isActive) {
            focusDistance = applicationState.getFocusDistance();
            for (CameraSettingData cameraSettingData : data)
                cameraSettingData.setSelected(TextUtils.equals(cameraSettingData.getParameter(), "" + focusDistance));

        }
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyCameraMfUI(data, isActive);
                break;
            }
        }
    }

    private void notifyPreModeEnum(CameraCmdModeEnum preModeEnum) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).setPreModeEnum(preModeEnum);
                break;
            }
        }
    }

    private void updateCameraParameterSettingBar() {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyCameraMediaMode(applicationState.getMediaMode());
                return;
            }
        }
    }

    /**
     * Returns the first registered photo/video UI, or null if there is none.
     */
    @Override
    public CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        return null;
    }


    /**
     * Needs ISO, shutter and EV all present in the mode list. If any of them is missing, nothing
     * is recoloured or notified.
     */
    private void notifyExposureModeUi() {
        int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (isoIndex == -1) {
            return;
        }
        CameraSettingData isoData = mCameraStateManager.getCameraModesData().get(isoIndex);
        int shutterIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (shutterIndex == -1) {
            return;
        }
        CameraSettingData shutterData = mCameraStateManager.getCameraModesData().get(shutterIndex);
        int eVIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (eVIndex == -1) {
            return;
        }
        CameraSettingData eVData = mCameraStateManager.getCameraModesData().get(eVIndex);

        ExposureMode mExposureMode = applicationState.getExposureMode();
        // The bright items are the ones the user can set: EV in Auto, ISO and shutter in Manual,
        // shutter and EV in ShutterPriority. Every other mode dims all three.
        switch (mExposureMode) {
            case Auto:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case Manual:
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case ShutterPriority:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            default:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }

        // Cached values are put back only when they are non-null and non-empty. Otherwise the item
        // keeps its current value.
        if (!TextUtils.isEmpty(preIsoValue)) {
            isoData.setParameter(preIsoValue);
            isoData.setParameterUiStr(preIsoValue);
        }
        if (!TextUtils.isEmpty(preShutter)) {
            shutterData.setParameter(preShutter);
            String s;
            // Seconds values ("2s") are shown as 2", others as a fraction 1/x
            if (preShutter.contains("s")) {
                s = preShutter.substring(0, preShutter.length() - 1) + "\"";
            } else {
                s = "1/" + preShutter;
            }

            shutterData.setParameterUiStr(s);
        }

        if (!TextUtils.isEmpty(preEv)) {
            eVData.setParameter(preEv);
            eVData.setParameterUiStr(preEv);
        }
        notifyModesUI(isoIndex);
        notifyModesUI(shutterIndex);
        notifyModesUI(eVIndex);
    }

    @Override
    protected boolean checkRecordVideoEnable() {
        return true;
    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    @Override
    public void fetchVideoFormatParams() {

    }

    public void setGimbalAngle(float tiltAngle) {


    }

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum mode) {

    }

    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum cmd) {
        return null;
    }
}
