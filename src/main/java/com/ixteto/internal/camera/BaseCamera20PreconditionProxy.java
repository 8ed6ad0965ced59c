package com.ixteto.internal.camera;

import com.ixteto.common.camera.CameraProduct;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;

/**
 * Base of the proxies that check a protocol 2.0 camera command against the camera's last known
 * state before the wrapped service sends it. The base calls go straight through; the subclasses
 * read the cached card, work and mode state through getSdCardStatus, getWorkStatus and
 * getCameraMode.
 */
public abstract class BaseCamera20PreconditionProxy implements BaseCameraService {

    private final BaseCameraService service;

    protected BaseCamera20PreconditionProxy(BaseCameraService service) {
        this.service = service;
    }

    /** The SD card state the camera last reported (protocol 2.0 text). */
    protected String getSdCardStatus() {
        return CameraXB015Data.instance().getCardStatus();
    }

    /** The work state the camera last reported (protocol 2.0 text). */
    protected String getWorkStatus() {
        return CameraXB015Data.instance().getSystemStatus();
    }

    /** The work mode the camera last reported (protocol 2.0 text). */
    protected String getCameraMode() {
        return CameraXB015Data.instance().getCameraMode();
    }

    @Override
    public void setMediaModeListener(CallbackWithOneParam<MediaMode> listener) {
        service.setMediaModeListener(listener);
    }

    @Override
    public void setMediaStateListener(CallbackWithTwoParams<MediaStatus, String> listener) {
        service.setMediaStateListener(listener);
    }

    @Override
    public void setSDCardStateListener(CallbackWithOneParam<SDCardState> listener) {
        service.setSDCardStateListener(listener);
    }

    @Override
    public void setMissionRecordWayPointListener(CallbackWithOneParam<MissionRecordWaypoint> listener) {
        service.setMissionRecordWayPointListener(listener);
    }

    @Override
    public void setPanoramicMissionListener(CallbackWithOneParam<PanoramicRealInfo> listener) {
        service.setPanoramicMissionListener(listener);
    }

    @Override
    public void setMediaMode(MediaMode mode, CallbackWithNoParam callback) {
        service.setMediaMode(mode, callback);
    }

    @Override
    public void getMediaMode(CallbackWithOneParam<MediaMode> callback) {
        service.getMediaMode(callback);
    }

    @Override
    public CameraProduct getProduct() {
        return service.getProduct();
    }

    @Override
    public void connect() {
        service.connect();
    }

    @Override
    public void disconnect() {
        service.disconnect();
    }

    @Override
    public void startTakePhoto(CallbackWithNoParam callback) {
        service.startTakePhoto(callback);
    }

    @Override
    public void stopTakePhoto(CallbackWithNoParam callback) {
        service.stopTakePhoto(callback);
    }

    @Override
    public void startRecordVideo(CallbackWithNoParam callback) {
        service.startRecordVideo(callback);
    }

    @Override
    public void stopRecordVideo(CallbackWithNoParam callback) {
        service.stopRecordVideo(callback);
    }

    @Override
    public void startPanoramicShoot(CallbackWithNoParam callback) {
        service.startPanoramicShoot(callback);
    }

    @Override
    public void stopPanoramicShoot(CallbackWithNoParam callback) {
        service.stopPanoramicShoot(callback);
    }

    @Override
    public void setPanoramicType(PanoramicType type, CallbackWithNoParam callback) {
        service.setPanoramicType(type, callback);
    }

    @Override
    public void setLiveScreenDir(int dir, CallbackWithNoParam callback) {
        service.setLiveScreenDir(dir, callback);
    }

    @Override
    public void getLiveScreenDir(CallbackWithOneParam<Integer> callback) {
        service.getLiveScreenDir(callback);
    }

    @Override
    public void formatSDCard(CallbackWithNoParam callback) {
        service.formatSDCard(callback);
    }

    @Override
    public void setUserTaskName(String name, CallbackWithNoParam callback) {
        service.setUserTaskName(name, callback);
    }

    @Override
    public void resetDefaults(CallbackWithNoParam callback) {
        service.resetDefaults(callback);
    }

    @Override
    public void getWorkStatus(CallbackWithOneParam<WorkState> callback) {
        service.getWorkStatus(callback);
    }

    @Override
    public void setZoomSlide(int slideCmd, CallbackWithNoParam callback) {
        service.setZoomSlide(slideCmd, callback);
    }

    @Override
    public void setImageMode(int mode, CallbackWithNoParam callback) {
        service.setImageMode(mode, callback);
    }

    @Override
    public void getImageMode(CallbackWithOneParam<Integer> callback) {
        service.getImageMode(callback);
    }

    @Override
    public void setCalibrationFormat(int format, CallbackWithNoParam callback) {
        service.setCalibrationFormat(format, callback);
    }

    @Override
    public void getCalibrationFormat(CallbackWithOneParam<Integer> callback) {
        service.getCalibrationFormat(callback);
    }

    @Override
    public void setGpsCoordinateType(int datum, CallbackWithNoParam callback) {
        service.setGpsCoordinateType(datum, callback);
    }

    @Override
    public void lockGimbalWhenTakePhoto(IxtetoSwitchState state, CallbackWithNoParam callback) {
        service.lockGimbalWhenTakePhoto(state, callback);
    }

    @Override
    public void setCameraPattern(CameraPattern pattern, CallbackWithNoParam callback) {
        service.setCameraPattern(pattern, callback);
    }

    @Override
    public void setManualFocusMeter(int x, int y, CallbackWithNoParam callback) {
        service.setManualFocusMeter(x, y, callback);
    }
}
