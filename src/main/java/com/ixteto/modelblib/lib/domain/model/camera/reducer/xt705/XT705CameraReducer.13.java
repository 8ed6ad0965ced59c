package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import android.text.TextUtils;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.util.log.IxtetoLog;
import java.util.List;
import java.util.Set;

public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    private ModuleType moduleType = ModuleType.CAMERA;
    //曝光相关
    private String preIsoValue;
    private String preShutter;
    private String preIris;
    private String preEv;
    /**
     * Holds the last HDR visibility computed by notifyHdrUI(). notifyHdrParamUi reads it when
     * deciding whether to grey the exposure-mode entry.
     */
    private boolean isHdrShow = false;

    protected Set<CameraPresenter.CameraUi> uis;
    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum mode) {
        return null;
    }



    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum mode) {

    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    @Override
    public void fetchVideoFormatParams() {

    }

    @Override
    protected boolean checkRecordVideoEnable() {
        return true;
    }


    @Override
    protected int getModesIndex(CameraCmdModeEnum mode) {
        List<CameraSettingData> data = mCameraStateManager.getCameraModesData();
        for (CameraSettingData setdata : data) {
            if (CameraCmdModeEnum.find(setdata.getItem()) == mode) {
                // Returns the position of the first entry whose item maps to the mode, or -1 if
                // none does.
                return data.indexOf(setdata);
            }
        }
        return -1;
    }

    private void notifyHdrUI() {
        // 延时拍摄 和 定时摄影模式下不显示HDR
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            return;
        }
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            return;
        }
        if (applicationState.getWorkState() == WorkState.RECORD) {
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            return;
        }
        if (moduleType == ModuleType.CAMERA) {
            MediaMode mode = applicationState.getMediaMode();
            if (mode == MediaMode.VIDEO) {
                if (applicationState.getSuperFeel() == SuperFeel.OPEN) {
                    isHdrShow = false;
                    notifyHdrUI(isHdrShow);
                    notifyHdrParamUi();
                    return;
                }
                VideoResolutionAndFps videoResolutionAndFps = applicationState.getVideoResolutionAndFps();
                // Returns without notifying anything, so isHdrShow keeps its previous value and
                // the UI is not updated.
                if (videoResolutionAndFps == null) {
                    return;
                }
                boolean fpsFlag = videoResolutionAndFps.fps == VideoFps.FrameRate_30ps
                        || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps
                        || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps;
                boolean resolutionFlag = videoResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160
                        || videoResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528
                        || videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080;
                // HDR is offered in video only when both the frame rate is 24, 25 or 30 fps and
                // the resolution is 3840x2160, 2720x1528 or 1920x1080. For example, 1920x1080 at
                // 30 fps shows it, while any other frame rate at that size hides it.
                isHdrShow = fpsFlag && resolutionFlag;
                notifyHdrUI(isHdrShow);
                notifyHdrParamUi();
            } else if (mode == MediaMode.SINGLE) {
                PhotoFormat photoFormat = applicationState.getPhotoFormat();
                if (photoFormat != PhotoFormat.JPEG) {
                    isHdrShow = false;
                    notifyHdrUI(isHdrShow);
                    notifyHdrParamUi();
                    return;
                }
                // JPEG single shots show HDR without calling notifyHdrParamUi, so the
                // exposure-mode entry is not greyed or restored here.
                isHdrShow = true;
                notifyHdrUI(isHdrShow);
            } else {
                isHdrShow = false;
                notifyHdrUI(isHdrShow);
                notifyHdrParamUi();
            }
        } else {
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            notifyHdrParamUi();
        }
    }

    private void notifyHdrUI(boolean isShow) {
        // Only the first Xt705CameraUi in uis is notified, because the loop breaks after it. The
        // other notify helpers follow the same rule.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyHdrVisible(isShow);
                break;
            }
        }
    }

    private void notifyHdrParamUi() {
        // In AEB and MFNR media modes the exposure-mode entry is left untouched and no modes
        // refresh is sent.
        if (applicationState.getMediaMode() != MediaMode.AEB
                && applicationState.getMediaMode() != MediaMode.MFNR) {
            int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            // Guards against a missing entry (-1) and against an index past the end of the modes
            // list.
            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                return;
            }
            // The exposure-mode entry is greyed only while HDR is both selected and visible.
            // isHdrShow must already be updated before this method runs.
            if (applicationState.getHdrIsSelect() && isHdrShow) {
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            } else {
                // Entries flagged isPhotoOrVideo are not turned back to white, so they keep
                // whatever colour they already have.
                if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                }
            }
            notifyModesUI(index);
        }
    }

    private void notifyModesUI(int index) {
        List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
        // A null or empty modes list skips the notification entirely.
        if (list == null || list.size() == 0) {
            return;
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyModeUi(list, index);
                break;
            }
        }
    }

    private void notifyModeParaUI(List<CameraSettingData> list, boolean isShow) {
        IxtetoLog.d("CameraReducer", "XT705 , notify mode para ui ," +
                "data is null ? " + (list == null ? "NULL" : list.size()) +
                " need scroll : " + isShow + "  uis : " + uis.size());
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyModeParaUi(list, isShow);
                break;
            }
        }
    }

    private void notifyModeChangeSuperFeel(boolean need) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifySuperFeelChange(need);
                break;
            }
        }
    }

    private void notifyModeParaUI(CameraCmdModeEnum mode, List<CameraSettingData> list, boolean needScroll) {
        List<CameraSettingData> paraList = mCameraStateManager.getCameraModeParaData();
        int ind = getModesIndex(mode);
        // If the mode is not in the modes list, nothing is selected and the UI is not notified.
        if (ind == -1) {
            return;
        }
        // An entry is selected if its parameter or UI text matches the current mode's value, or if
        // its parameter matches that mode's parent UI text. Every other entry is deselected.
        for (CameraSettingData data : paraList) {
            if (TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(ind).getParameter()) || TextUtils.equals(data.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(ind).getParameterUiStr()) || TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(ind).getParentParameterUiStr())) {
                data.setSelected(true);
            }else {
                data.setSelected(false);
            }

        }
        notifyModeParaUI(paraList, needScroll);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> list, boolean needScroll) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyGimbalParaUI(list, needScroll);
                break;
            }
        }
    }

    private void notifyCameraMfUI(boolean isAuto) {
        List<CameraSettingData> list = XT705ResoureUtil.getCameraMF();
        if (isAuto) {
            int parameter = applicationState.getFocusDistance();
            // In auto, the entry whose parameter equals the focus distance as a decimal string is
            // selected, so 5 matches "5". When not in auto, the list is passed on with its
            // selection as returned.
            for (CameraSettingData data : list) {
                data.setSelected(TextUtils.equals(data.getParameter(), parameter + ""));
            }
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyCameraMfUI(list, isAuto);
                break;
            }
        }
    }

    private void notifyPreModeEnum(CameraCmdModeEnum mode) {
        IxtetoLog.d("CameraReducer", "notify pre mode enum . mode : " + mode + "  uis : " + uis.size());
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).setPreModeEnum(mode);
                break;
            }
        }
    }

    private void updateCameraParameterSettingBar() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyCameraMediaMode(applicationState.getMediaMode());
                break;
            }
        }
    }


    @Override
    public CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {
        // Returns the first matching UI, or null if none is registered.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        return null;
    }



    private void notifyExposureModeUi() {
        CameraSettingData isoData;
        CameraSettingData shutterData;
        CameraSettingData evData;
        CameraSettingData irisData;
        CameraSettingData isoModeData;
        int index = -1;
        // All five entries must be present. If any lookup fails, the method returns before any
        // colour or value is changed, so the settings are never partly updated.
        index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (index == -1) {
            return;
        }
        isoData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (index == -1) {
            return;
        }
        shutterData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (index == -1) {
            return;
        }
        evData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
        if (index == -1) {
            return;
        }
        irisData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
        if (index == -1) {
            return;
        }
        isoModeData = mCameraStateManager.getCameraModesData().get(index);
        ExposureMode mode = applicationState.getExposureMode();
        // The exposure mode must be non-null, since a switch on a null enum throws
        // NullPointerException. Unknown modes fall to default, which greys all four entries.
        switch (mode) {
            case Auto:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            case Manual:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case ShutterPriority:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            case AperturePriority:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            default:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }
        // The ISO entry follows the ISO mode, not the exposure mode. It is white only in manual
        // ISO and greyed otherwise.
        if (applicationState.getISOMode() == ISOMode.MANUAL) {
            isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
            isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
        } else {
            isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        }
        // Null or empty saved values leave the current parameter and its UI text unchanged.
        if (!TextUtils.isEmpty(preIsoValue)) {
            isoData.setParameter(preIsoValue);
            isoData.setParameterUiStr(preIsoValue);
        }
        if (!TextUtils.isEmpty(preShutter)) {
            shutterData.setParameter(preShutter);
            String uiStr;
            // A value containing "s" is a whole-second shutter: its last character is swapped for
            // a double quote, so "2s" becomes 2". Any other value is shown as a fraction, so "500"
            // becomes "1/500".
            if (preShutter.contains("s")) {
                uiStr = preShutter.substring(0, preShutter.length() - 1) + "\"";
            } else {
                uiStr = "1/" + preShutter;
            }
            shutterData.setParameterUiStr(uiStr);
        }
        if (!TextUtils.isEmpty(preEv)) {
            evData.setParameter(preEv);
            evData.setParameterUiStr(preEv);
        }
        if (!TextUtils.isEmpty(preIris)) {
            irisData.setParameter(preIris);
            // The aperture is shown with an "F" prefix, so "2.8" becomes "F2.8".
            irisData.setParameterUiStr("F" + preIris);
        }
        // Each index is looked up again here. These lookups succeed because the entries were found
        // above.
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_ISO));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_EV));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE));
    }



    private void log(String info) {
        IxtetoLog.debug_i("CameraReducer", "[XT705] " + info);
    }
}
