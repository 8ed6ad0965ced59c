/*
 * Declares the base camera commands that every camera service implements, each one asynchronous.
 * Setters and actions report completion through a CallbackWithNoParam, and queries hand back their
 * answer through a CallbackWithOneParam of the answer's type. The proxies and the Rx wrapper in
 * this package rely on exactly this shape to forward or wrap each call.
 */
package com.ixteto.internal.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.internal.IxtetoModuleService;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

/**
 * What every camera service of the SDK offers: the base camera calls, connected and disconnected
 * as a module. Each model's service (CameraXT705Service, CameraXT709Service, ...) adds its own.
 */
public interface BaseCameraService extends IxtetoModuleService, IxtetoBaseCamera {

    void setMediaMode(MediaMode mode, CallbackWithNoParam callback);

    void getMediaMode(CallbackWithOneParam<MediaMode> callback);

    /**
     * Photo and video each have a start and a stop command, and each answers through its own
     * callback, so a stop sent before the start's callback arrives is a separate request.
     */
    void startTakePhoto(CallbackWithNoParam callback);

    void stopTakePhoto(CallbackWithNoParam callback);

    void startRecordVideo(CallbackWithNoParam callback);

    void stopRecordVideo(CallbackWithNoParam callback);

    void startPanoramicShoot(CallbackWithNoParam callback);

    void stopPanoramicShoot(CallbackWithNoParam callback);

    void setPanoramicType(PanoramicType type, CallbackWithNoParam callback);

    void setLiveScreenDir(int dir, CallbackWithNoParam callback);

    void getLiveScreenDir(CallbackWithOneParam<Integer> callback);

    void formatSDCard(CallbackWithNoParam callback);

    void setUserTaskName(String name, CallbackWithNoParam callback);

    void resetDefaults(CallbackWithNoParam callback);

    /**
     * Answers asynchronously with a WorkState object; the protected getWorkStatus() of
     * BaseCamera20PreconditionProxy is a separate overload that returns cached text.
     */
    void getWorkStatus(CallbackWithOneParam<WorkState> callback);

    void setZoomSlide(int slideCmd, CallbackWithNoParam callback);

    void setImageMode(int mode, CallbackWithNoParam callback);

    void getImageMode(CallbackWithOneParam<Integer> callback);

    void setCalibrationFormat(int format, CallbackWithNoParam callback);

    void getCalibrationFormat(CallbackWithOneParam<Integer> callback);

    void setGpsCoordinateType(int datum, CallbackWithNoParam callback);

    void lockGimbalWhenTakePhoto(IxtetoSwitchState state, CallbackWithNoParam callback);

    void setCameraPattern(CameraPattern pattern, CallbackWithNoParam callback);

    void setManualFocusMeter(int x, int y, CallbackWithNoParam callback);
}
