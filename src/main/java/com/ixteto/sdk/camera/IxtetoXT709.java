/*
 * Camera type with the listener set of IxtetoXT706, including the temperature warning, plus
 * callback reads of photo and video settings and toRx narrowed to RxIxtetoXT709.
 */
package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.XT706ParameterRangeManager;
import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;

public interface IxtetoXT709 extends IxtetoBaseCamera {

    void formatFlashMemoryCard(CallbackWithNoParam callback);

    /**
     * Info arrives as XT706CameraInfo, the same type the XT706 camera uses.
     */
    void setInfoListener(CallbackWithOneParam<XT706CameraInfo> listener);

    void setFlashMemoryCardStateListener(CallbackWithOneParam<MMCState> listener);

    void setSettingChangedListener(CallbackWithOneParam<SettingEvent> listener);

    void setAFCenterListener(CallbackWithOneParam<Boolean> listener);

    void setMotionDelayShotListener(CallbackWithOneParam<MotionDelayShot> listener);

    void setTemperatureWarningListener(CallbackWithOneParam<IrTempetureWarningParams> listener);

    void setPhotoExposureListener(CallbackWithOneParam<Boolean> listener);

    RxIxtetoXT709 toRx();

    /**
     * Unlike the XT705 and XT706 cameras, ranges come from XT706ParameterRangeManager.
     */
    XT706ParameterRangeManager getParameterRangeManager();

    /**
     * getMediaMode is not redeclared here; callers get the one inherited from IxtetoBaseCamera.
     */
    void getAspectRatio(CallbackWithOneParam<PhotoAspectRatio> callback);

    void getPhotoTimelapseInterval(CallbackWithOneParam<PhotoTimelapseInterval> callback);

    void getPhotoFormat(CallbackWithOneParam<PhotoFormat> callback);

    void getVideoResolutionAndFrameRate(CallbackWithOneParam<VideoResolutionAndFps> callback);
}
