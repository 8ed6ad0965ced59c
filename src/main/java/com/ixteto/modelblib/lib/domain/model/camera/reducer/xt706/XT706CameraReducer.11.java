package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import android.content.Context;
import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.XT706StateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

import io.reactivex.Observable;
import java.util.List;

/**
 * Keeps the XT706 camera settings rows in step with camera values. Each getX method finds the
 * entry in a resource list whose parameter equals the camera value, then copies its parameter and
 * UI strings into the row for that command.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    private IxtetoXT706 ixtetoCamera;

    private RxIxtetoXT706 rxXt706Camera;

    private XT706StateInfo xt706StateInfo;

    private ModuleType moduleType = ModuleType.CAMERA;

    protected CameraStateManager mCameraStateManager;

    protected ApplicationState applicationState;

    /**
     * Sends the ratio and updates the photo size row first, so the UI changes before the camera
     * answers. The ratio is written to applicationState only in onNext, so onError still holds the
     * previous ratio and can restore the row from it.
     */
    private void sendPhotoSizeCmd(final CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final PhotoAspectRatio aspectRatio = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The list depends on display mode, media mode and module, so it must match the
                // state the ratio is being set in.
                List<CameraSettingData> sizeList = getPhotoSize();
                for (CameraSettingData item : sizeList) {
                    if (TextUtils.equals(aspectRatio.value(applicationState.getCameraProductType()), item.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                        // If the row is absent, the command is still sent; only the UI update is
                        // skipped.
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return rxXt706Camera.setAspectRatio(aspectRatio);
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }
                // Also reached when no list entry matches the ratio; the command is sent without
                // touching the row.
                return rxXt706Camera.setAspectRatio(aspectRatio);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Stored only after the camera accepts the ratio; onError depends on this to roll
                // back to the old value.
                applicationState.setPhotoAspectRatio(aspectRatio);

                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                // In timelapse modes the video resolution and frame rate are read again after the ratio changes
                if(moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE){
                    // In timelapse modes the video resolution list depends on the photo aspect
                    // ratio, so the row must be re-read after the ratio is stored. A failure is
                    // ignored and the row keeps its old value.
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                        @Override
                        public void onSuccess(VideoResolutionAndFps data) {
                            // The callback is posted to the UI thread because it changes the modes
                            // rows.
                            ThreadUtils.runOnUiThread(()->{getVideoResolutionAndFps(data);});
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                        }
                    });
                }

                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // The rollback runs only when the first row of the modes list is the "photo_size"
                // item; otherwise neither the row, the resolution notification nor the HDR state
                // is refreshed.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size"))
                    return;

                List<CameraSettingData> sizeList = getPhotoSize();
                for (CameraSettingData item : sizeList) {
                    // This reads the ratio saved before this command, because onNext never ran for
                    // it.
                    if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(applicationState.getCameraProductType()), item.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }

                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);

                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }
        }.execute();
    }

    /**
     * Display mode decides first; any mode other than VISIBLE or PICTURE_IN_PICTURE gets the IR
     * list. In VISIBLE, MFNR wins over the module type, and unlisted modules fall back to the
     * default list.
     */
    private List<CameraSettingData> getPhotoSize() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (applicationState.getMediaMode() == MediaMode.MFNR){
                return XT706ResoureUtil.getMfnrPhotoSize();
            }
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.VIEWPOINT_MODEL_C) {

                return XT706ResoureUtil.getTrackPhotoSize();
            }else if(moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_TASK_RECORD
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_RECTANGLE){
                return XT701ResoureUtil.getMissionPhotoSize();
            }
            else if(moduleType == ModuleType.TIMELAPSE
                    || moduleType == ModuleType.ORBIT_TIMELAPSE){
                return XT701ResoureUtil.getTimelapsePhotoSize();
            }else if(moduleType == ModuleType.PANORAMIC){
                return XT701ResoureUtil.getPanoramicPhotoSize();
            }
            else {
                return XT706ResoureUtil.getPhotoSize();
            }
        } else if (applicationState.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
            return XT706ResoureUtil.getPipPhotoSize();
        } else {
            return XT706ResoureUtil.getIrPhotoSize();
        }
    }

    /**
     * Every non-VISIBLE display mode, picture-in-picture included, uses the IR format list.
     */
    private List<CameraSettingData> getPhotoFormat() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (applicationState.getMediaMode() == MediaMode.MFNR){
                return XT706ResoureUtil.getMfdrPhotoFormat();
            }
            return XT706ResoureUtil.getPhotoFormat();
        } else {
            return XT706ResoureUtil.getIrPhotoFormat();
        }
    }

    /**
     * VISUAL_ORBIT uses the IR photo mode list even in visible display mode.
     */
    private List<CameraSettingData> getPhotoMode() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if(moduleType == ModuleType.VISUAL_ORBIT){
                return XT706ResoureUtil.getIrPhotoMode();
            }
            return XT706ResoureUtil.getPhotoMode();
        } else {
            return XT706ResoureUtil.getIrPhotoMode();
        }
    }

    private List<CameraSettingData> getVideoResolution() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                    || moduleType == ModuleType.GESTURE_RECOGNITION
                    || moduleType == ModuleType.VIEWPOINT_MODEL_C) {

                return XT706ResoureUtil.getTrackVideoResolution();
            }else if(moduleType == ModuleType.TIMELAPSE
                    || moduleType == ModuleType.ORBIT_TIMELAPSE){
                // The timelapse list is chosen by the photo aspect ratio, so that ratio must be
                // stored before this is called.
                return XT706ResoureUtil.getTimelapseVideoResolution(applicationState.getPhotoAspectRatio());
            }
            else {
                return XT706ResoureUtil.getVideoResolution();
            }

        } else {
            return XT706ResoureUtil.getIrVideoResolution();
        }
    }

    private String preShutter;
    private List<CameraSettingData> getPhotoTimelapse() {
        return XT706ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter);
    }

    /**
     * Syncs the PIV row with the camera's PIV mode. For Manual the label is the localized manual
     * string. For auto modes it is the label of the interval entry equal to the camera's auto PIV
     * interval.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        mCameraStateManager.setPivMode(pivMode);//更改piv模式状态
        List<CameraSettingData> list = XT706ResoureUtil.getCameraPiv();
        // Item 0 is overwritten with the current mode name. Manual is then found at the first
        // position. For Auto or Unknown, item 0 is skipped and the remaining interval entries are
        // scanned.
        list.get(0).setParameter(pivMode.name());
        for (CameraSettingData item : list) {
            String parameter = item.getParameter();
            if (TextUtils.equals(parameter, PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) return;
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            } else if (!TextUtils.equals(parameter, PIVMode.Auto.name())
                    && !TextUtils.equals(parameter, PIVMode.Unknown.name())) {

                // Every entry that is not Manual, Auto or Unknown is parsed as an integer
                // interval. A non-numeric parameter throws NumberFormatException. The auto
                // interval is pushed to the state manager on each such entry, even before a match.
                VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = xt706StateInfo.getAutoPIVTimelapseInterval();
                mCameraStateManager.setVideoSnapshotTimelapseInterval(videoSnapshotTimelapseInterval);

                if(parameter != null && (videoSnapshotTimelapseInterval.value() == Integer.parseInt(parameter))){
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                    if(index >=0 && index < mCameraStateManager.getCameraModesData().size()){
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                        mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                        setItemPhotoVideoStatus(index);
                    }
                    // Scanning stops at the matching interval even when the PIV row is absent.
                    break;
                }
            }
        }
    }

    private void getVideoFormat(VideoFormat videoFormat) {
        List<CameraSettingData> list = XT706ResoureUtil.getVideoFormat();
        for (CameraSettingData item : list) {
            if (TextUtils.equals(videoFormat.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                // No row for this command means nothing is updated.
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getVideoStand(VideoStandard videoStandardResoure) {
        List<CameraSettingData> list = XT706ResoureUtil.getVideoStandard();
        for (CameraSettingData item : list) {
            if (TextUtils.equals(videoStandardResoure.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoStandardResoure.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Fills the resolution row and the frame rate row separately; a value missing from its list
     * leaves that row unchanged.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps videoResolutionAndFps) {
        VideoResolution videoResolution = videoResolutionAndFps.resolution;
        VideoFps videFps = videoResolutionAndFps.fps;
        List<CameraSettingData> videoResoureList = getVideoResolution();
        List<CameraSettingData> cameraSettingDataList = mCameraStateManager.getCameraModesData();

        for (CameraSettingData cameraSettingData : videoResoureList) {
            if (TextUtils.equals(videoResolution.value(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                cameraSettingDataList.get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                cameraSettingDataList.get(index).setParameter(videoResolution.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }

        List<CameraSettingData> videoFrameRateList = XT706ResoureUtil.getVideoFrameRate();
        for (CameraSettingData cameraSettingData : videoFrameRateList) {
            // Frame rates are matched as text, for example a value of 30 matches the parameter
            // "30".
            if (TextUtils.equals(videFps.value() + "",
                    cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                cameraSettingDataList.get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                cameraSettingDataList.get(index).setParameter(videFps.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * UNKNOWN is ignored, so the row keeps its last value.
     */
    private void getCameraAF(LensFocusMode cameraMF) {
        if (cameraMF == LensFocusMode.UNKNOWN) return;
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) return;
        if (cameraMF == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            // Continuous autofocus is labelled as plain autofocus but keeps the continuous value
            // as its parameter, so label and parameter differ here.
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());
        } else {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraMF.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraMF.value());
        }
        //处于视频模式时，不更新Ui状态
        if (applicationState.getMediaMode() != MediaMode.VIDEO)
            setItemPhotoVideoStatus(index);

        // Manual focus controls show only for MANUAL_FOCUS in visible display mode; IR and
        // picture-in-picture always hide them.
        boolean isShow = cameraMF == LensFocusMode.MANUAL_FOCUS;
        if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
            isShow = false;
        }
        notifyCameraMfUI(isShow);
    }

    private void getCameraExposureMode(ExposureMode exposureMode) {
        List<CameraSettingData> exposureList = XT706ResoureUtil.getCameraExposureMode();
        for (CameraSettingData exposureItem : exposureList) {
            // Exposure and white balance are matched by value20(), colour by value10(); the
            // resource lists must use the same encoding.
            if (TextUtils.equals(exposureMode.value20(), exposureItem.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(exposureMode.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(exposureItem.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getCameraWB(WhiteBalance whiteBalance) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        int colorTemperature = whiteBalance.colorTemperature;
        // The colour temperature is stored even when no white balance entry matches.
        mCameraStateManager.setColorTemperature(colorTemperature);
        List<CameraSettingData> cameraWBList = XT706ResoureUtil.getCameraWB();
        for (CameraSettingData cameraWBItem : cameraWBList) {
            if (TextUtils.equals(whiteBalance.type.value20(), cameraWBItem.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraWBItem.getParameterUiIcon());
                // The custom type is recognised by comparing the entry's UI string with the
                // localized custom string. Its label shows the temperature, for example 5500
                // becomes "5500K". Other types get an empty label and show only the icon.
                if (TextUtils.equals(cameraWBItem.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorTemperature + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }
                break;
            }
        }
    }

    /**
     * Unlike the other setters, this one does not call setItemPhotoVideoStatus.
     */
    private void getCameraColor(ColorStyle colorStyle) {
        List<CameraSettingData> colorList = XT706ResoureUtil.getCameraColor();
        for (CameraSettingData colorItem : colorList) {
            if (TextUtils.equals(colorStyle.value10(), colorItem.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorItem.getParentParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                break;
            }
        }
    }

    private void getCameraIrColor(IrColor irColor){
        List<CameraSettingData> colorList = XT706ResoureUtil.getCameraIrColor();
        for(CameraSettingData colorItem : colorList){
            if(TextUtils.equals(irColor.value(),colorItem.getParameter())){
                int index = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                // getModesIndex returns -1 when the row is absent; in that case only the search
                // stops.
                if(index != -1){
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorItem.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(irColor.value());
                }
                break;
            }
        }
    }
}
