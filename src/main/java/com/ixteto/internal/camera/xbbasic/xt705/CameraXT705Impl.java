/*
 * Serves the XT705 camera's calls in two ways. Aperture requests go through a CameraHttpRequest
 * this object owns. ISO mode goes as protocol 2.0 messages through the shared BaseCameraRequest
 * instance, with each reply mapped to an enum before the caller's callback sees it. Every other
 * call and listener is forwarded to the inherited settings object. The parameter range manager and
 * the Rx view are built on first request and reused after that.
 */
package com.ixteto.internal.camera.xbbasic.xt705;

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
import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.camera.protocol.protocol20.entity.CameraParamsConfig;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.camera.protocol.protocol20.request.CameraHttpRequest;
import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.camera.rx.RxIxtetoXT705Impl;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The XT705 camera service. The XT705 takes the same protocol 2.0 settings as the XT709's visible
 * camera (both through the XT706 protocol object), so those calls go to a CameraXT709Impl; the
 * XT705's own are its aperture (IRIS) and ISO mode. CameraXT705PreconditionProxy checks the calls
 * before they come here.
 */
public class CameraXT705Impl extends BaseCameraXT709Settings implements CameraXT705Service {

    /**
     * Used only for the IRIS (aperture) commands; the ISO mode calls use
     * BaseCameraRequest.instance() instead.
     */
    private final CameraHttpRequest request = new CameraHttpRequest();
    private XT705ParameterRangeManager parameterRangeManager;
    private RxIxtetoXT705 rx;

    /**
     * The CameraAperture goes to setIRIS as is. The callback is a CallbackWithNoParam, so it only
     * learns success or failure.
     */
    @Override
    public void setCameraAperture(final CameraAperture aperture, CallbackWithNoParam callback) {
        request.setIRIS(aperture, callback);
    }

    @Override
    public void getCameraAperture(final CallbackWithOneParam<CameraAperture> callback) {
        request.getIRIS(new CallbackWithOneParam<CameraAllSettings.IRIS>() {
            @Override
            public void onSuccess(CameraAllSettings.IRIS iris) {
                // The double is turned into the text that CameraAperture.find looks up. Below 10,
                // String.valueOf keeps the decimal, so 4.0 becomes "4.0", not "4". From 10 up, the
                // int cast truncates, so 10.5 would become "10".
                double value = iris.getIrisValue();
                // 10 and wider are written without a decimal ("11"), smaller ones with it ("2.8").
                callback.onSuccess(CameraAperture.find(value >= 10 ? String.valueOf((int) value) : String.valueOf(value)));
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Errors from the IRIS request reach the caller's callback unchanged.
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setISOMode(ISOMode isoMode, CallbackWithNoParam callback) {
        // Builds the request parameters { param_Mode: isoMode.value() }; a null isoMode throws
        // NullPointerException here, before anything is sent.
        JSONObject params = new JSONObject();
        try {
            params.put(CameraParamsConfig.param_Mode, isoMode.value());
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown as an unchecked exception. The callback
            // is then never called, and the exception reaches whoever called setISOMode.
            throw new IllegalArgumentException(e);
        }
        // The callback is a CallbackWithNoParam, so only success or failure of the request reaches
        // it.
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetISOMode, params, callback);
    }

    @Override
    public void getISOMode(final CallbackWithOneParam<ISOMode> callback) {
        // The request is sent with null params. The mode is read back from the result object under
        // the same param_Mode key that setISOMode writes.
        BaseCameraRequest.instance().send(CameraParamsConfig.method_GetISOMode, null, new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser value) {
                // optString returns an empty string rather than throwing when the key is absent,
                // so a reply without a mode still goes through ISOMode.find to onSuccess.
                callback.onSuccess(ISOMode.find(value.getResult().optString(CameraParamsConfig.param_Mode)));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    /** The camera's report; it carries the aperture the XT705 also reports. */
    @Override
    public void setInfoListener(final CallbackWithOneParam<XT705CameraInfo> listener) {
        // A null listener clears the one held by settings. Wrapping null instead would install an
        // adapter that throws on the first report.
        if (listener == null) {
            settings.setInfoListener(null);
            return;
        }
        settings.setInfoListener(new CallbackWithOneParam<XT706CameraInfo>() {
            @Override
            public void onSuccess(XT706CameraInfo info) {
                // Passing info straight on compiles only because XT706CameraInfo is a subtype of
                // XT705CameraInfo. The listener receives the same XT706CameraInfo object
                // reference.
                listener.onSuccess(info);
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public XT705ParameterRangeManager getParameterRangeManager() {
        // Built on the first call and reused afterwards, so every caller gets the same
        // XT705ParameterRangeManagerImpl.
        if (parameterRangeManager == null) {
            parameterRangeManager = new XT705ParameterRangeManagerImpl();
        }
        return parameterRangeManager;
    }

    @Override
    public RxIxtetoXT705 toRx() {
        if (rx == null) {
            // The Rx wrapper takes this object as its camera, so its Observables call this class's
            // methods directly. It is built on first use and then reused.
            rx = new RxIxtetoXT705Impl(this);
        }
        return rx;
    }

    /**
     * From here to the end, each method hands its arguments to the inherited settings unchanged
     * and in the same order, together with the caller's callback or listener. Results and errors
     * therefore reach the caller as settings delivers them.
     */
    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> listener) {
        settings.setHistogramListener(listener);
    }

    @Override
    public void setFocusMode(LensFocusMode mode, CallbackWithNoParam callback) {
        settings.setFocusMode(mode, callback);
    }

    @Override
    public void setDigitalZoomScale(int zoomScale, CallbackWithNoParam callback) {
        settings.setDigitalZoomScale(zoomScale, callback);
    }

    @Override
    public void startEncryption(String keyStr, CallbackWithNoParam callback) {
        settings.startEncryption(keyStr, callback);
    }

    @Override
    public void startDecryption(String keyStr, CallbackWithOneParam<Integer> callback) {
        settings.startDecryption(keyStr, callback);
    }

    @Override
    public void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam callback) {
        settings.setPhotoAutoFocusMeter(x, y, callback);
    }

    @Override
    public void setFocusDistance(int value, CallbackWithNoParam callback) {
        settings.setFocusDistance(value, callback);
    }

    @Override
    public void setExposureMode(ExposureMode mode, CallbackWithNoParam callback) {
        settings.setExposureMode(mode, callback);
    }

    @Override
    public void setSpotMeteringArea(int noX, int noY, CallbackWithNoParam callback) {
        settings.setSpotMeteringArea(noX, noY, callback);
    }

    @Override
    public void setExposure(ExposureCompensation compensation, CallbackWithNoParam callback) {
        settings.setExposure(compensation, callback);
    }

    @Override
    public void setShutter(ShutterSpeed shutterSpeed, CallbackWithNoParam callback) {
        settings.setShutter(shutterSpeed, callback);
    }

    @Override
    public void setColorStyle(ColorStyle style, CallbackWithNoParam callback) {
        settings.setColorStyle(style, callback);
    }

    /**
     * The three ints go on in the order received; reordering them here would send each value to a
     * different slot of settings.setPhotoStyle.
     */
    @Override
    public void setPhotoStyle(int sharpness, int generalSaturation, int contrast, CallbackWithNoParam callback) {
        settings.setPhotoStyle(sharpness, generalSaturation, contrast, callback);
    }

    @Override
    public void setVideoSubtitleEnable(boolean isEble, CallbackWithNoParam callback) {
        settings.setVideoSubtitleEnable(isEble, callback);
    }

    @Override
    public void setAspectRatio(PhotoAspectRatio ratio, CallbackWithNoParam callback) {
        settings.setAspectRatio(ratio, callback);
    }

    @Override
    public void setPhotoFormat(PhotoFormat format, CallbackWithNoParam callback) {
        settings.setPhotoFormat(format, callback);
    }

    @Override
    public void setPanoramicPhotoFormat(PhotoFormat format, CallbackWithNoParam callback) {
        settings.setPanoramicPhotoFormat(format, callback);
    }

    @Override
    public void setVideoResolutionAndFrameRate(VideoResolutionAndFps resAndFps, CallbackWithNoParam callback) {
        settings.setVideoResolutionAndFrameRate(resAndFps, callback);
    }

    @Override
    public void setVideoEncoder(VideoEncodeFormat format, CallbackWithNoParam callback) {
        settings.setVideoEncoder(format, callback);
    }

    @Override
    public void setVideoRotation(VideoRotation videoRotation, CallbackWithNoParam callback) {
        settings.setVideoRotation(videoRotation, callback);
    }

    @Override
    public void setAFAssistFocusEnable(boolean isEnable, CallbackWithNoParam callback) {
        settings.setAFAssistFocusEnable(isEnable, callback);
    }

    @Override
    public void setMFAssistFocusEnable(boolean isEnable, CallbackWithNoParam callback) {
        settings.setMFAssistFocusEnable(isEnable, callback);
    }

    @Override
    public void setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval snapshotInterval, CallbackWithNoParam callback) {
        settings.setAutoPIVTimelapseInterval(snapshotInterval, callback);
    }

    @Override
    public void setTrackingModeEnable(boolean enabled, CallbackWithNoParam callback) {
        settings.setTrackingModeEnable(enabled, callback);
    }

    @Override
    public void getSkylinePositionData(int x, int y, CallbackWithOneParam<SkylinePositionData> callback) {
        settings.getSkylinePositionData(x, y, callback);
    }

    @Override
    public void setHDREnable(boolean isEnable, CallbackWithNoParam callback) {
        settings.setHDREnable(isEnable, callback);
    }

    @Override
    public void setDeFogEnable(boolean isEnable, CallbackWithNoParam callback) {
        settings.setDeFogEnable(isEnable, callback);
    }

    @Override
    public void setImageRoiEnable(boolean isEnable, CallbackWithNoParam callback) {
        settings.setImageRoiEnable(isEnable, callback);
    }

    @Override
    public void setVideoFormat(VideoFormat format, CallbackWithNoParam callback) {
        settings.setVideoFormat(format, callback);
    }

    @Override
    public void setMotionDelayShotKeepPhoto(RawFormat format, CallbackWithNoParam callback) {
        settings.setMotionDelayShotKeepPhoto(format, callback);
    }

    /**
     * The mode is a plain int, passed on with no check in this class.
     */
    @Override
    public void setSuperNightSetting(int mode, CallbackWithNoParam callback) {
        settings.setSuperNightSetting(mode, callback);
    }

    /**
     * Unlike setInfoListener, this listener and the three below need no adapter: their types
     * already match what settings accepts, so they are passed on as is.
     */
    @Override
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> listener) {
        settings.setFlashMemoryCardStateListener(listener);
    }

    @Override
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> listener) {
        settings.setSettingChangedListener(listener);
    }

    @Override
    public void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> listener) {
        settings.setMotionDelayShotListener(listener);
    }

    @Override
    public void setPhotoExposureListener(CallbackWithOneParam<Boolean> listener) {
        settings.setPhotoExposureListener(listener);
    }
}
