/*
 * Declares the camera settings a command reducer can change and the value lists it shows, for one
 * camera type T held in the camera field. Each setter answers asynchronously as an Observable of
 * Boolean, while the range getters answer at once with an array, a List or a RangePair. A reducer
 * is expected to read a range here to fill a menu, then pass the chosen value back to the matching
 * setter.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.common.RangePair;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.xb015.PIVMode;
import io.reactivex.Observable;
import java.util.List;

/**
 * The camera settings a command reducer can read and write, for one camera type T. Setters return
 * the camera's answer as Observable<Boolean>; range getters return what the camera allows.
 */
public abstract class IIxtetoBaseCmdCamera<T> {

    /**
     * The device these commands act on, fixed by the constructor for the life of the object.
     */
    protected final T camera;

    public IIxtetoBaseCmdCamera(T camera) {
        this.camera = camera;
    }

    public abstract Observable<Boolean> setColorStyle(ColorStyle colorStyle);

    /**
     * Pairs with getDigitalZoomScale, which returns the allowed scales as a RangePair of Integer.
     */
    public abstract Observable<Boolean> setDigitalZoomScale(int scale);

    public abstract RangePair<Integer> getDigitalZoomScale();

    public abstract Observable<Boolean> setExposure(ExposureCompensation exposureCompensation);

    public abstract Observable<Boolean> setExposureMode(ExposureMode exposureMode);

    /**
     * Range getters like this one return arrays, while getPhotoTimelapseInterval and
     * getCameraShutterSpeed return Lists.
     */
    public abstract ExposureMode[] getCameraExposureMode();

    public abstract Observable<Boolean> setISO(CameraISO iso);

    public abstract CameraISO[] getCameraISO();

    public abstract Observable<Boolean> setPIVMode(PIVMode pivMode);

    public abstract Observable<Boolean> setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval);

    public abstract Observable<Boolean> setShutter(ShutterSpeed shutterSpeed);

    public abstract List<PhotoTimelapseInterval> getPhotoTimelapseInterval();

    public abstract List<ShutterSpeed> getCameraShutterSpeed();

    /**
     * Two setPhotoStyle overloads exist: one takes three separate ints, the other a single
     * PhotoStyleType.
     */
    public abstract Observable<Boolean> setPhotoStyle(int first, int second, int third);

    public abstract Observable<Boolean> setPhotoStyle(PhotoStyleType photoStyleType);

    public abstract Observable<Boolean> setWhiteBalance(WhiteBalance whiteBalance);

    /**
     * The range lists WhiteBalanceType values, while setWhiteBalance takes a full WhiteBalance, so
     * a menu choice must be wrapped before it is sent.
     */
    public abstract WhiteBalanceType[] getCameraWhiteBalanceType();

    public abstract Observable<Boolean> setPhotoAEBCount(PhotoAEBCount aebCount);

    public abstract Observable<Boolean> setPhotoBurstCount(PhotoBurstCount burstCount);

    public abstract PhotoBurstCount[] getPhotoBurstCount();

    public abstract Observable<Boolean> setPhotoFormat(PhotoFormat photoFormat);

    public abstract Observable<Boolean> setMediaMode(MediaMode mediaMode);

    public abstract Observable<Boolean> setAspectRatio(PhotoAspectRatio aspectRatio);

    public abstract PhotoAspectRatio[] getPhotoAspectRatio();

    public abstract Observable<Boolean> setPhotoTimelapseInterval(PhotoTimelapseInterval timelapseInterval);

    public abstract Observable<Boolean> setVideoFormat(VideoFormat videoFormat);

    public abstract Observable<Boolean> setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps);

    /**
     * The allowed resolution and frame-rate pairs, returned at once as an array.
     */
    public abstract VideoResolutionAndFps[] getVideoResolutionAndFps();

    public abstract Observable<Boolean> setVideoStandard(VideoStandard videoStandard);

    /**
     * The only getter here that answers through an Observable, so the current setting arrives
     * asynchronously, unlike the allowed list from getVideoResolutionAndFps.
     */
    public abstract Observable<VideoResolutionAndFps> getVideoResolutionAndFrameRate();
}
