/*
 * Adapts an IxtetoXB015 camera to the base command-camera contract by delegating every call to
 * that one camera. Commands that change a setting go through camera.toRx() and return its
 * Observable<Boolean> unchanged. Queries for the options a setting can take are answered
 * synchronously by the camera's parameter range manager. The class keeps no state of its own
 * beyond the camera handed to the base class, so call order and caching depend on the camera and
 * its Rx wrapper.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xb015;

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
import com.ixteto.modelblib.lib.domain.model.camera.reducer.IIxtetoBaseCmdCamera;
import com.ixteto.sdk.camera.IxtetoXB015;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each override is a single delegation. To add a setting, pair a toRx() setter with a
 * range-manager getter in the same way.
 */
public class XB015CmdReducer extends IIxtetoBaseCmdCamera<IxtetoXB015> {


    /**
     * The base class stores this camera in the inherited camera field, which every method here
     * dereferences; it is not checked for null here.
     */
    public XB015CmdReducer(IxtetoXB015 camera) {
        super(camera);
    }

    @Override
    public Observable<Boolean> setColorStyle(ColorStyle colorStyle){
        return camera.toRx().setColorStyle(colorStyle);
    }
    /**
     * The scale is passed through as given and is not checked against the RangePair from
     * getDigitalZoomScale, so callers should clamp it to that range first.
     */
    @Override
    public Observable<Boolean> setDigitalZoomScale(int scale) {
       return camera.toRx().setDigitalZoomScale(scale);
    }

    @Override
    public RangePair<Integer> getDigitalZoomScale() {
        return camera.getParameterRangeManager().getDigitalZoomScale();
    }

    @Override
    public Observable<Boolean> setExposure(ExposureCompensation exposureCompensation) {
        return camera.toRx().setExposure(exposureCompensation);
    }

    @Override
    public Observable<Boolean> setExposureMode(ExposureMode exposureMode) {
        return camera.toRx().setExposureMode(exposureMode);
    }

    @Override
    public ExposureMode[] getCameraExposureMode() {
        return camera.getParameterRangeManager().getCameraExposureMode();
    }

    @Override
    public Observable<Boolean> setISO(CameraISO iso) {
        return camera.toRx().setISO(iso);
    }

    @Override
    public CameraISO[] getCameraISO() {
        return camera.getParameterRangeManager().getCameraISO();
    }

    /**
     * Takes the XB015-specific PIVMode type rather than a common media type, unlike most setters
     * here.
     */
    @Override
    public Observable<Boolean> setPIVMode(PIVMode pivMode) {
        return camera.toRx().setPIVMode(pivMode);
    }

    @Override
    public Observable<Boolean> setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval) {
        return camera.toRx().setAutoPIVTimelapseInterval(videoSnapshotTimelapseInterval);
    }

    @Override
    public Observable<Boolean> setShutter(ShutterSpeed shutterSpeed){
        return camera.toRx().setShutter(shutterSpeed);
    }

    /**
     * Lists the selectable timelapse intervals, not the interval currently set; use
     * setPhotoTimelapseInterval to change the setting.
     */
    @Override
    public List<PhotoTimelapseInterval> getPhotoTimelapseInterval(){
    return camera.getParameterRangeManager().getPhotoTimelapseInterval();
    }

    @Override
    public List<ShutterSpeed> getCameraShutterSpeed(){
        return camera.getParameterRangeManager().getCameraShutterSpeed();
    }

    /**
     * The three ints are forwarded in the same order. The overload below takes a PhotoStyleType
     * instead.
     */
    @Override
    public Observable<Boolean> setPhotoStyle(int first, int second, int third){
        return camera.toRx().setPhotoStyle(first,second,third);
    }

    @Override
    public Observable<Boolean> setPhotoStyle(PhotoStyleType photoStyleType){
        return camera.toRx().setPhotoStyle(photoStyleType);
    }

    @Override
    public Observable<Boolean> setWhiteBalance(WhiteBalance whiteBalance){
        return camera.toRx().setWhiteBalance(whiteBalance);
    }

    @Override
    public WhiteBalanceType[] getCameraWhiteBalanceType() {
        return camera.getParameterRangeManager().getCameraWhiteBalanceType();
    }

    @Override
    public Observable<Boolean> setPhotoAEBCount(PhotoAEBCount aebCount){
        return camera.toRx().setPhotoAEBCount(aebCount);
    }

    @Override
    public Observable<Boolean> setPhotoBurstCount(PhotoBurstCount burstCount){
        return camera.toRx().setPhotoBurstCount(burstCount);
    }

    /**
     * Returns the supported burst counts, which are the values to offer to setPhotoBurstCount.
     */
    @Override
    public PhotoBurstCount[] getPhotoBurstCount(){
        return camera.getParameterRangeManager().getPhotoBurstCount();
    }

    @Override
    public Observable<Boolean> setPhotoFormat(PhotoFormat photoFormat){
        return  camera.toRx().setPhotoFormat(photoFormat);
    }

    @Override
    public Observable<Boolean> setMediaMode(MediaMode mediaMode){
        return camera.toRx().setMediaMode(mediaMode);
    }

    @Override
    public Observable<Boolean> setAspectRatio(PhotoAspectRatio aspectRatio){
        return camera.toRx().setAspectRatio(aspectRatio);
    }

    @Override
    public PhotoAspectRatio[] getPhotoAspectRatio(){
        return camera.getParameterRangeManager().getPhotoAspectRatio();
    }

    @Override
    public Observable<Boolean> setPhotoTimelapseInterval(PhotoTimelapseInterval timelapseInterval){
        return camera.toRx().setPhotoTimelapseInterval(timelapseInterval);
    }

    @Override
    public Observable<Boolean> setVideoFormat(VideoFormat videoFormat){
        return camera.toRx().setVideoFormat(videoFormat);
    }

    @Override
    public Observable<Boolean> setVideoResolutionAndFrameRate(VideoResolutionAndFps resolutionAndFps){
        return camera.toRx().setVideoResolutionAndFrameRate(resolutionAndFps);
    }

    /**
     * Returns the array of supported resolution and frame-rate pairs from the range manager, read
     * synchronously.
     */
    @Override
    public VideoResolutionAndFps[] getVideoResolutionAndFps(){
        return camera.getParameterRangeManager().getVideoResolutionAndFps();
    }

    @Override
    public Observable<Boolean> setVideoStandard(VideoStandard videoStandard){
        return camera.toRx().setVideoStandard(videoStandard);
    }

    /**
     * Unlike getVideoResolutionAndFps, which lists options, this asks the camera through the Rx
     * wrapper, so the value arrives through the returned Observable rather than directly.
     */
    @Override
    public Observable<VideoResolutionAndFps> getVideoResolutionAndFrameRate(){
        return camera.toRx().getVideoResolutionAndFrameRate();
    }

}
