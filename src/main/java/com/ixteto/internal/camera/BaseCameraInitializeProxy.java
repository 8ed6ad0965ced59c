package com.ixteto.internal.camera;

import com.ixteto.common.camera.CameraProduct;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.FailedCallback;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.internal.IxtetoListenerManager;
import com.ixteto.internal.IxtetoModuleService;
import com.ixteto.internal.IxtetoServiceVersion;
import com.ixteto.internal.IxtetoStateManager;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;

/**
 * Base of the camera objects the SDK hands out before their camera is known in detail: init
 * builds the service for the camera's protocol version (buildConnection), and every command is
 * first checked (checkStateEnable: SDK set up, aircraft and camera connected). Listeners are kept
 * in the listener manager and set again on each service built (initListener).
 */
@SuppressWarnings("unchecked")
public abstract class BaseCameraInitializeProxy implements BaseCameraService4Initialize {

    protected IxtetoListenerManager listenerManager;
    protected IxtetoStateManager stateManager;
    protected BaseCameraService cameraService;
    protected boolean hasInit;

    /** Builds the service for version and sets the kept listeners on it. */
    public void init(IxtetoStateManager stateManager, IxtetoServiceVersion version) {
        this.stateManager = stateManager;
        buildConnection(version);
        hasInit = true;
        initListener();
    }

    protected abstract IxtetoModuleService buildConnection(IxtetoServiceVersion version);

    /** false (and the callback told why) when a command may not be sent now. */
    protected abstract boolean checkStateEnable(FailedCallback failedCallback);

    /** Sets the kept base listeners on the service just built. */
    protected void initListener() {
        if (cameraService == null) {
            return;
        }
        Object mediaModeListener = listenerManager.get("MediaModeListener");
        if (mediaModeListener != null) {
            cameraService.setMediaModeListener((CallbackWithOneParam<MediaMode>) mediaModeListener);
        }
        Object mediaStateListener = listenerManager.get("MediaStateListener");
        if (mediaStateListener != null) {
            cameraService.setMediaStateListener((CallbackWithTwoParams<MediaStatus, String>) mediaStateListener);
        }
        Object sDCardStateListener = listenerManager.get("SDCardStateListener");
        if (sDCardStateListener != null) {
            cameraService.setSDCardStateListener((CallbackWithOneParam<SDCardState>) sDCardStateListener);
        }
        Object missionRecordWayPointListener = listenerManager.get("MissionRecordWayPointListener");
        if (missionRecordWayPointListener != null) {
            cameraService.setMissionRecordWayPointListener((CallbackWithOneParam<MissionRecordWaypoint>) missionRecordWayPointListener);
        }
        Object panoramicMissionListener = listenerManager.get("PanoramicMissionListener");
        if (panoramicMissionListener != null) {
            cameraService.setPanoramicMissionListener((CallbackWithOneParam<PanoramicRealInfo>) panoramicMissionListener);
        }
    }

    @Override
    public void connect() {
        if (cameraService != null) {
            cameraService.connect();
        }
    }

    @Override
    public void disconnect() {
        if (cameraService != null) {
            cameraService.disconnect();
        }
    }

    @Override
    public CameraProduct getProduct() {
        return cameraService != null ? cameraService.getProduct() : CameraProduct.UNKNOWN;
    }

    @Override
    public void setMediaModeListener(CallbackWithOneParam<MediaMode> listener) {
        listenerManager.put("MediaModeListener", listener);
        if (cameraService != null) {
            cameraService.setMediaModeListener(listener);
        }
    }

    @Override
    public void setMediaStateListener(CallbackWithTwoParams<MediaStatus, String> listener) {
        listenerManager.put("MediaStateListener", listener);
        if (cameraService != null) {
            cameraService.setMediaStateListener(listener);
        }
    }

    @Override
    public void setSDCardStateListener(CallbackWithOneParam<SDCardState> listener) {
        listenerManager.put("SDCardStateListener", listener);
        if (cameraService != null) {
            cameraService.setSDCardStateListener(listener);
        }
    }

    @Override
    public void setMissionRecordWayPointListener(CallbackWithOneParam<MissionRecordWaypoint> listener) {
        listenerManager.put("MissionRecordWayPointListener", listener);
        if (cameraService != null) {
            cameraService.setMissionRecordWayPointListener(listener);
        }
    }

    @Override
    public void setPanoramicMissionListener(CallbackWithOneParam<PanoramicRealInfo> listener) {
        listenerManager.put("PanoramicMissionListener", listener);
        if (cameraService != null) {
            cameraService.setPanoramicMissionListener(listener);
        }
    }

    @Override
    public void setMediaMode(MediaMode mode, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setMediaMode(mode, callback);
        }
    }

    @Override
    public void getMediaMode(CallbackWithOneParam<MediaMode> callback) {
        if (checkStateEnable(callback)) {
            cameraService.getMediaMode(callback);
        }
    }

    @Override
    public void startTakePhoto(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.startTakePhoto(callback);
        }
    }

    @Override
    public void stopTakePhoto(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.stopTakePhoto(callback);
        }
    }

    @Override
    public void startRecordVideo(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.startRecordVideo(callback);
        }
    }

    @Override
    public void stopRecordVideo(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.stopRecordVideo(callback);
        }
    }

    @Override
    public void startPanoramicShoot(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.startPanoramicShoot(callback);
        }
    }

    @Override
    public void stopPanoramicShoot(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.stopPanoramicShoot(callback);
        }
    }

    @Override
    public void setPanoramicType(PanoramicType type, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setPanoramicType(type, callback);
        }
    }

    @Override
    public void setLiveScreenDir(int dir, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setLiveScreenDir(dir, callback);
        }
    }

    @Override
    public void getLiveScreenDir(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)) {
            cameraService.getLiveScreenDir(callback);
        }
    }

    @Override
    public void formatSDCard(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.formatSDCard(callback);
        }
    }

    @Override
    public void setUserTaskName(String name, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setUserTaskName(name, callback);
        }
    }

    @Override
    public void resetDefaults(CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.resetDefaults(callback);
        }
    }

    @Override
    public void getWorkStatus(CallbackWithOneParam<WorkState> callback) {
        if (checkStateEnable(callback)) {
            cameraService.getWorkStatus(callback);
        }
    }

    @Override
    public void setZoomSlide(int slideCmd, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setZoomSlide(slideCmd, callback);
        }
    }

    @Override
    public void setImageMode(int mode, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setImageMode(mode, callback);
        }
    }

    @Override
    public void getImageMode(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)) {
            cameraService.getImageMode(callback);
        }
    }

    @Override
    public void setCalibrationFormat(int format, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setCalibrationFormat(format, callback);
        }
    }

    @Override
    public void getCalibrationFormat(CallbackWithOneParam<Integer> callback) {
        if (checkStateEnable(callback)) {
            cameraService.getCalibrationFormat(callback);
        }
    }

    @Override
    public void setGpsCoordinateType(int datum, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setGpsCoordinateType(datum, callback);
        }
    }

    @Override
    public void lockGimbalWhenTakePhoto(IxtetoSwitchState state, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.lockGimbalWhenTakePhoto(state, callback);
        }
    }

    @Override
    public void setCameraPattern(CameraPattern pattern, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setCameraPattern(pattern, callback);
        }
    }

    @Override
    public void setManualFocusMeter(int x, int y, CallbackWithNoParam callback) {
        if (checkStateEnable(callback)) {
            cameraService.setManualFocusMeter(x, y, callback);
        }
    }
}
