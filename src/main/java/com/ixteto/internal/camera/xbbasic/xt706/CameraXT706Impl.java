/*
 * Presents the XT706 camera by passing each settings getter and each listener setter shown here
 * unchanged to one CameraXT709Impl. That object lives as long as this one. The parameter range
 * manager and the Rx wrapper are each built on first request and then reused. The Rx wrapper is
 * built around the same settings object, so the plain calls and the Rx calls go to one shared
 * instance.
 */
package com.ixteto.internal.camera.xbbasic.xt706;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.internal.camera.BaseCamera20;
import com.ixteto.internal.camera.rx.RxIxtetoXT706Impl;
import com.ixteto.internal.camera.xbbasic.xt705.XT705ParameterRangeManagerImpl;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

/**
 * The XT706 (visible + infrared) camera over camera protocol 2.0. Its settings are the XT709's
 * (both through the XT706 protocol object), so its calls go to a CameraXT709Impl.
 */
public class CameraXT706Impl extends BaseCamera20 implements IxtetoXT706 {

    /**
     * Created with this object and never reassigned. Every forwarded call, every listener
     * registered through this class and the Rx wrapper all point at this one instance.
     */
    private final CameraXT709Impl settings = new CameraXT709Impl();
    private XT705ParameterRangeManager parameterRangeManager;
    private RxIxtetoXT706 rx;

    @Override
    public XT705ParameterRangeManager getParameterRangeManager() {
        // Built on the first call and cached, so later calls return the same
        // XT705ParameterRangeManagerImpl. The XT705 tables therefore serve as this camera's
        // ranges.
        if (parameterRangeManager == null) {
            parameterRangeManager = new XT705ParameterRangeManagerImpl();
        }
        return parameterRangeManager;
    }

    @Override
    public RxIxtetoXT706 toRx() {
        // The first call wraps the settings field rather than this object. Rx calls therefore
        // reach the same CameraXT709Impl that the forwarding methods below use.
        if (rx == null) {
            rx = new RxIxtetoXT706Impl(settings);
        }
        return rx;
    }

    @Override
    public void formatFlashMemoryCard(CallbackWithNoParam callback) {
        // Formatting goes straight to settings. The callback gets whatever outcome CameraXT709Impl
        // reports.
        settings.formatFlashMemoryCard(callback);
    }

    @Override
    public void setInfoListener(CallbackWithOneParam<XT706CameraInfo> listener) {
        // Camera info listeners are registered on settings, not on this object. Info reaches the
        // caller only through CameraXT709Impl.
        settings.setInfoListener(listener);
    }

    @Override
    public void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> listener) {
        settings.setFlashMemoryCardStateListener(listener);
    }

    @Override
    public void setSettingChangedListener(CallbackWithOneParam<SettingEvent> listener) {
        settings.setSettingChangedListener(listener);
    }

    @Override
    public void setAFCenterListener(CallbackWithOneParam<Boolean> listener) {
        settings.setAFCenterListener(listener);
    }

    @Override
    public void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> listener) {
        settings.setMotionDelayShotListener(listener);
    }

    @Override
    public void setTemperatureWarningListener(CallbackWithOneParam<IrTempetureWarningParams> listener) {
        settings.setTemperatureWarningListener(listener);
    }

    @Override
    public void setPhotoExposureListener(CallbackWithOneParam<Boolean> listener) {
        settings.setPhotoExposureListener(listener);
    }

    /**
     * The getters in this block each hand their callback on unchanged. The value arrives
     * asynchronously through the callback, never as a return value.
     */
    @Override
    public void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback) {
        settings.getPhotoTimelapseInterval(callback);
    }

    @Override
    public void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback) {
        settings.getAspectRatio(callback);
    }

    @Override
    public void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback) {
        settings.getPhotoFormat(callback);
    }

    @Override
    public void getMediaMode(CallbackWithOneParam<MediaMode> callback) {
        settings.getMediaMode(callback);
    }

    @Override
    public void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback) {
        settings.getVideoResolutionAndFrameRate(callback);
    }
}
