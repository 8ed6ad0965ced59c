/*
 * Serves the XT701 by forwarding each setter and listener declared here to the settings object
 * inherited from BaseCameraXT709Settings. Reads from the base class and writes from here therefore
 * meet the same CameraXT709Impl. Apart from the forwards, it holds three pieces of its own state:
 * the state manager handed in by init, plus a parameter range manager and an Rx wrapper, each
 * built on first request and then reused. The info listener is the only callback wrapped on its
 * way through; the rest pass arguments and callbacks unchanged.
 */
package com.ixteto.internal.camera.xbbasic.xt701;

import com.ixteto.internal.camera.xbbasic.BaseCameraXT709Settings;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoRotation;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.XT701.XT701ParameterRangeManager;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.IxtetoStateManager;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

/**
 * The XT701 camera service over camera protocol 2.0. The XT701 takes the same settings as the
 * XT709's visible camera (both through the XT706 protocol object), so its calls go to a
 * CameraXT709Impl; CameraXT701InitializeProxy checks them before they come here.
 */
public class CameraXT701Impl extends BaseCameraXT709Settings implements CameraXT701Service {

    /**
     * Stays null until init runs, then holds the last manager init was given.
     */
    private IxtetoStateManager stateManager;
    /**
     * Null until the first getParameterRangeManager call creates it.
     */
    private XT701ParameterRangeManager parameterRangeManager;
    /**
     * Null until the first toRx call, which builds the wrapper around this service.
     */
    private RxIxtetoXT701 rx;

    @Override
    public void init(IxtetoStateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override
    public void setInfoListener(final CallbackWithOneParam<XT701CameraInfo> listener) {
        // A null listener is passed straight through rather than wrapped. Clearing therefore
        // reaches the settings object as null, and not as a wrapper that would call a null
        // listener.
        if (listener == null) {
            settings.setInfoListener(null);
            return;
        }
        // The settings object reports XT706CameraInfo. Handing it to an XT701CameraInfo listener
        // compiles only because XT706CameraInfo is assignable to XT701CameraInfo, so no conversion
        // takes place and the same object reaches the caller.
        settings.setInfoListener(new CallbackWithOneParam<XT706CameraInfo>() {
            @Override
            public void onSuccess(XT706CameraInfo info) {
                listener.onSuccess(info);
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Failures are relayed unchanged, so the caller sees the settings object's own
                // error.
                listener.onFailure(error);
            }
        });
    }

    @Override
    public XT701ParameterRangeManager getParameterRangeManager() {
        // Built on the first call; every later call returns that same instance, so all callers
        // share one range manager.
        if (parameterRangeManager == null) {
            parameterRangeManager = new XT701ParameterRangeManagerImpl();
        }
        return parameterRangeManager;
    }

    @Override
    public RxIxtetoXT701 toRx() {
        // Passing this lets the Rx wrapper call back into this service, so its calls take the same
        // forwarding path. One wrapper is kept after the first call.
        if (rx == null) {
            rx = new RxIxtetoXT701Impl(this);
        }
        return rx;
    }

    @Override
    public void setDigitalZoomScale(int scale, CallbackWithNoParam callback) {
        // The scale goes through as an int without a check here; the base class's
        // getDigitalZoomScale reads it.
        settings.setDigitalZoomScale(scale, callback);
    }

    @Override
    public void startEncryption(String password, CallbackWithNoParam callback) {
        // The password string is forwarded as given. Encryption reports only success or failure,
        // while startDecryption hands an Integer to its callback.
        settings.startEncryption(password, callback);
    }

    @Override
    public void startDecryption(String password, CallbackWithOneParam<Integer> callback) {
        settings.startDecryption(password, callback);
    }

    @Override
    public void getSkylinePositionData(int px, int py, CallbackWithOneParam<SkylinePositionData> callback) {
        // px and py go through unchanged, and the answer arrives as a SkylinePositionData.
        settings.getSkylinePositionData(px, py, callback);
    }

    @Override
    public void setMotionDelayShotKeepPhoto(RawFormat rawFormat, CallbackWithNoParam callback) {
        // Takes a RawFormat, although the base class reads the same setting back as
        // MotionPhotoInfo.
        settings.setMotionDelayShotKeepPhoto(rawFormat, callback);
    }

    @Override
    public void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> callback) {
        settings.setMotionDelayShotListener(callback);
    }

    @Override
    public void setPhotoStyle(int value, int value2, int value3, CallbackWithNoParam callback) {
        // Overloads the base class's setPhotoStyle(PhotoStyleType). The three ints are passed in
        // the same order to the settings method of the same shape.
        settings.setPhotoStyle(value, value2, value3, callback);
    }

    @Override
    public void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setVideoSubtitleEnable(enable, callback);
    }

    @Override
    public void setVideoFormat(VideoFormat videoFormat, CallbackWithNoParam callback) {
        settings.setVideoFormat(videoFormat, callback);
    }

    @Override
    public void setTrackingModeEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setTrackingModeEnable(enable, callback);
    }

    @Override
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> callback) {
        settings.setFlashMemoryCardStateListener(callback);
    }

    @Override
    public void setPhotoExposureListener(CallbackWithOneParam<Boolean> callback) {
        settings.setPhotoExposureListener(callback);
    }

    @Override
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> callback) {
        settings.setSettingChangedListener(callback);
    }

    @Override
    public void setExposure(ExposureCompensation exposure, CallbackWithNoParam callback) {
        settings.setExposure(exposure, callback);
    }

    @Override
    public void setShutter(ShutterSpeed shutter, CallbackWithNoParam callback) {
        settings.setShutter(shutter, callback);
    }

    @Override
    public void setVideoEncoder(VideoEncodeFormat encodeFormat, CallbackWithNoParam callback) {
        // Takes the same argument type as the base class's setVideoEncodeFormat but forwards to
        // setVideoEncoder on the settings object, a distinct method.
        settings.setVideoEncoder(encodeFormat, callback);
    }

    @Override
    public void setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps, CallbackWithNoParam callback) {
        settings.setVideoResolutionAndFrameRate(resolutionAndFps, callback);
    }

    @Override
    public void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval interval, CallbackWithNoParam callback) {
        settings.setAutoPIVTimelapseInterval(interval, callback);
    }

    @Override
    public void setExposureMode(ExposureMode exposureMode, CallbackWithNoParam callback) {
        settings.setExposureMode(exposureMode, callback);
    }

    @Override
    public void setAspectRatio(PhotoAspectRatio aspectRatio, CallbackWithNoParam callback) {
        settings.setAspectRatio(aspectRatio, callback);
    }

    @Override
    public void setDeFogEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setDeFogEnable(enable, callback);
    }

    @Override
    public void setHDREnable(boolean enable, CallbackWithNoParam callback) {
        settings.setHDREnable(enable, callback);
    }

    @Override
    public void setFocusMode(LensFocusMode focusMode, CallbackWithNoParam callback) {
        settings.setFocusMode(focusMode, callback);
    }

    @Override
    public void setFocusDistance(int distance, CallbackWithNoParam callback) {
        settings.setFocusDistance(distance, callback);
    }

    @Override
    public void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setMFAssistFocusEnable(enable, callback);
    }

    @Override
    public void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setAFAssistFocusEnable(enable, callback);
    }

    @Override
    public void setSpotMeteringArea(int x, int y, CallbackWithNoParam callback) {
        settings.setSpotMeteringArea(x, y, callback);
    }

    @Override
    public void setPhotoFormat(PhotoFormat photoFormat, CallbackWithNoParam callback) {
        settings.setPhotoFormat(photoFormat, callback);
    }

    @Override
    public void setColorStyle(ColorStyle colorStyle, CallbackWithNoParam callback) {
        settings.setColorStyle(colorStyle, callback);
    }

    /**
     * Takes its own position pair and forwards it to setPhotoAutoFocusMeter. This is separate from
     * setSpotMeteringArea and from the base class's setFocusMFSpotArea.
     */
    @Override
    public void setPhotoAutoFocusMeter(int positionX, int positionY, CallbackWithNoParam callback) {
        settings.setPhotoAutoFocusMeter(positionX, positionY, callback);
    }

    /**
     * The listener receives int arrays, which this class neither copies nor checks.
     */
    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> callback) {
        settings.setHistogramListener(callback);
    }

    /**
     * Only the ROI on/off switch lives here; the area and strength setters are in the base class.
     */
    @Override
    public void setImageRoiEnable(boolean enable, CallbackWithNoParam callback) {
        settings.setImageRoiEnable(enable, callback);
    }

    @Override
    public void setVideoRotation(VideoRotation rotation, CallbackWithNoParam callback) {
        settings.setVideoRotation(rotation, callback);
    }
}
