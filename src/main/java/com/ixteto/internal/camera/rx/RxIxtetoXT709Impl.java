/*
 * Turns each control of a callback-based CameraXT709Impl into an RxJava Observable for the
 * RxIxtetoXT709 interface. Every method other than setHistogramListener returns Observable.create,
 * whose subscribe action calls the camera method of the same name (switchToPreviousMediaMode maps
 * to switchToPreviousPhotoMode) with the arguments plus a callback from the base class:
 * done(emitter) for commands typed Boolean, value(emitter) for reads typed by the camera's answer.
 * Work is deferred, so a camera command runs once per subscription and never before one. Compared
 * with RxIxtetoXT706Impl, it adds IR image-mode, isotherm, gain, enhance, Lum, contrast, de-noise
 * and reset commands and several IR getters.
 */
package com.ixteto.internal.camera.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.RxException;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;

import io.reactivex.Observable;

/**
 * The camera as Observables: each call runs the camera's callback call and emits its answer
 * (true for a done setter) once, or fails with an RxException carrying the camera's error.
 */
public class RxIxtetoXT709Impl extends RxIxtetoBaseCameraImpl<CameraXT709Impl> implements RxIxtetoXT709 {

    /**
     * Stores the camera through the base constructor; it is the same CameraXT709Impl type that
     * RxIxtetoXT706Impl wraps, so both classes drive one camera implementation class.
     */
    public RxIxtetoXT709Impl(CameraXT709Impl camera) {
        super(camera);
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> listener) {
        // Passes the listener straight to the camera on this call; no Observable or subscription
        // is involved, so it takes effect immediately, and what happens to an earlier listener is
        // decided by the camera.
        camera.setHistogramListener(listener);
    }

    @Override
    public Observable<AutoExposureLockState> getAutoExposureLockState() {
        // Reads the exposure-lock state via value(emitter); each subscription asks the camera
        // again rather than reusing an earlier answer.
        return Observable.create(emitter -> camera.getAutoExposureLockState(value(emitter)));
    }

    @Override
    public Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState) {
        return Observable.create(emitter -> camera.setAutoExposureLockState(autoExposureLockState, done(emitter)));
    }

    @Override
    public Observable<Boolean> setSpotMeteringArea(int x, int y) {
        // Coordinates are forwarded as given: setSpotMeteringArea(0, 0) sends x=0, y=0 with no
        // clamping or scaling here; the two focus-meter calls that follow use the same x-then-y
        // order.
        return Observable.create(emitter -> camera.setSpotMeteringArea(x, y, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPhotoAutoFocusMeter(int x, int y) {
        return Observable.create(emitter -> camera.setPhotoAutoFocusMeter(x, y, done(emitter)));
    }

    @Override
    public Observable<Boolean> setManualFocusMeter(int x, int y) {
        return Observable.create(emitter -> camera.setManualFocusMeter(x, y, done(emitter)));
    }

    @Override
    public Observable<Integer> getMotionDelayShotInterval() {
        // Each getter issues its own camera request when subscribed; interval and duration are
        // separate round trips and nothing here combines them.
        return Observable.create(emitter -> camera.getMotionDelayShotInterval(value(emitter)));
    }

    @Override
    public Observable<Integer> getMotionDelayShotDuration() {
        return Observable.create(emitter -> camera.getMotionDelayShotDuration(value(emitter)));
    }

    @Override
    public Observable<PhotoAspectRatio> getAspectRatio() {
        return Observable.create(emitter -> camera.getAspectRatio(value(emitter)));
    }

    @Override
    public Observable<Boolean> setMotionDelayShotInterval(int value) {
        // Setting interval and duration takes two Observables; the class does not sequence them,
        // so a caller wanting a defined order must chain the subscriptions, for example with
        // concatWith.
        return Observable.create(emitter -> camera.setMotionDelayShotInterval(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setMotionDelayShotDuration(int value) {
        return Observable.create(emitter -> camera.setMotionDelayShotDuration(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPipBlenderRatio(int value0, int value1) {
        // Both ints go to the camera unchanged and in order, e.g. setPipBlenderRatio(40, 60) sends
        // 40 then 60; getPipBlenderRatio below returns the pair as a PipBlenderRatio object.
        return Observable.create(emitter -> camera.setPipBlenderRatio(value0, value1, done(emitter)));
    }

    @Override
    public Observable<PipBlenderRatio> getPipBlenderRatio() {
        return Observable.create(emitter -> camera.getPipBlenderRatio(value(emitter)));
    }

    @Override
    public Observable<PipBlenderBase> getPipBlenderBase() {
        return Observable.create(emitter -> camera.getPipBlenderBase(value(emitter)));
    }

    @Override
    public Observable<Boolean> setSuperNightSetting(int value) {
        // The super-night setting is a raw int forwarded without validation; which values are
        // accepted is decided by the camera.
        return Observable.create(emitter -> camera.setSuperNightSetting(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPipBlenderBase(String value) {
        // The base is written as a String while getPipBlenderBase emits a PipBlenderBase; this
        // class does no conversion between them.
        return Observable.create(emitter -> camera.setPipBlenderBase(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setVideoSubtitleEnable(boolean value) {
        return Observable.create(emitter -> camera.setVideoSubtitleEnable(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setAntiFlicker(AntiFlicker antiFlicker) {
        return Observable.create(emitter -> camera.setAntiFlicker(antiFlicker, done(emitter)));
    }

    @Override
    public Observable<Boolean> setVideoEncodeFormat(VideoEncodeFormat videoEncodeFormat) {
        return Observable.create(emitter -> camera.setVideoEncodeFormat(videoEncodeFormat, done(emitter)));
    }

    @Override
    public Observable<Boolean> setAlbumSaveLocation(SaveLocation saveLocation) {
        return Observable.create(emitter -> camera.setAlbumSaveLocation(saveLocation, done(emitter)));
    }

    @Override
    public Observable<Boolean> setAFAssistFocusEnable(boolean value) {
        // AF and MF assist are toggled by separate commands; enabling one here sends nothing for
        // the other.
        return Observable.create(emitter -> camera.setAFAssistFocusEnable(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setMFAssistFocusEnable(boolean value) {
        return Observable.create(emitter -> camera.setMFAssistFocusEnable(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setShutterMode(ShutterMode shutterMode) {
        return Observable.create(emitter -> camera.setShutterMode(shutterMode, done(emitter)));
    }

    @Override
    public Observable<Boolean> getAFAssistFocusEnable() {
        // Typed Boolean like the setters, but here the Boolean is the camera's AF-assist setting
        // from value(emitter), not a completion flag.
        return Observable.create(emitter -> camera.getAFAssistFocusEnable(value(emitter)));
    }

    @Override
    public Observable<ShutterMode> getShutterMode() {
        return Observable.create(emitter -> camera.getShutterMode(value(emitter)));
    }

    @Override
    public Observable<Boolean> formatFlashMemoryCard() {
        // Runs only on subscription and once per subscription, so resubscribing to the same
        // Observable, for example through retry, formats the card again.
        return Observable.create(emitter -> camera.formatFlashMemoryCard(done(emitter)));
    }

    @Override
    public Observable<Boolean> setDeFogEnable(boolean value) {
        return Observable.create(emitter -> camera.setDeFogEnable(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setImageRoiEnable(boolean value) {
        return Observable.create(emitter -> camera.setImageRoiEnable(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setDeFogStrength(int value) {
        // Strength values go through as raw ints; the enable flag is a separate command and
        // nothing here ties the two together.
        return Observable.create(emitter -> camera.setDeFogStrength(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setImageRoiStrength(int value) {
        return Observable.create(emitter -> camera.setImageRoiStrength(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrTemperatureWarningParams(IrTemperatureWarnParams irTemperatureWarnParams) {
        return Observable.create(emitter -> camera.setIrTemperatureWarningParams(irTemperatureWarnParams, done(emitter)));
    }

    @Override
    public Observable<IrTemperatureWarnParams> getIrTemperatureWarningParams() {
        // Reads back the warning parameters set by setIrTemperatureWarningParams above, as the
        // same IrTemperatureWarnParams type.
        return Observable.create(emitter -> camera.getIrTemperatureWarningParams(value(emitter)));
    }

    @Override
    public Observable<Integer> getIrTemperatureEmit() {
        // Returns the emit value as an Integer, the same int type that setIrTemperatureEmit below
        // accepts.
        return Observable.create(emitter -> camera.getIrTemperatureEmit(value(emitter)));
    }

    @Override
    public Observable<Boolean> setIrTemperatureEmit(int value) {
        return Observable.create(emitter -> camera.setIrTemperatureEmit(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrImageMode(ImageMode imageMode, int brightness, int contrast) {
        // Three values go in one command: the ImageMode plus brightness and contrast ints,
        // forwarded unchanged in that order, e.g. (mode, 50, 30) sends brightness 50, contrast 30.
        return Observable.create(emitter -> camera.setIrImageMode(imageMode, brightness, contrast, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrIsoTherm(IrIsoThermMode irIsoThermMode, int highTemperature, int lowTemperature) {
        // highTemperature is passed before lowTemperature, matching the camera call;
        // setIrIsoTherm(mode, 50, 20) sends 50 as high and 20 as low, and no check here rejects a
        // high below the low.
        return Observable.create(emitter -> camera.setIrIsoTherm(irIsoThermMode, highTemperature, lowTemperature, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrGain(IrGainMode irGainMode) {
        // The gain mode enum is forwarded as is; the emitted Boolean confirms only that the
        // command completed.
        return Observable.create(emitter -> camera.setIrGain(irGainMode, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrEnhance(boolean enable, int strength) {
        // The enable flag and strength travel together in one command, so strength is sent even
        // when enable is false.
        return Observable.create(emitter -> camera.setIrEnhance(enable, strength, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrLum(int value) {
        // setIrLum and setIrContrast each send a single int, while setIrImageMode sends both with
        // a mode; this class keeps no record of which was sent last.
        return Observable.create(emitter -> camera.setIrLum(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrContrast(int value) {
        return Observable.create(emitter -> camera.setIrContrast(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> resetIrImageSettings() {
        // Takes no argument and emits completion only; to learn the resulting values, subscribe to
        // getIrLum and getIrContrast afterwards.
        return Observable.create(emitter -> camera.resetIrImageSettings(done(emitter)));
    }

    @Override
    public Observable<Integer> getIrLum() {
        // getIrLum and getIrContrast read their values back as Integers through value(emitter),
        // one camera request per subscription.
        return Observable.create(emitter -> camera.getIrLum(value(emitter)));
    }

    @Override
    public Observable<Integer> getIrContrast() {
        return Observable.create(emitter -> camera.getIrContrast(value(emitter)));
    }

    @Override
    public Observable<Boolean> setIrDeNoise(boolean value) {
        // A single boolean toggle with no strength parameter, unlike setIrEnhance.
        return Observable.create(emitter -> camera.setIrDeNoise(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setCameraPattern(CameraPattern cameraPattern) {
        return Observable.create(emitter -> camera.setCameraPattern(cameraPattern, done(emitter)));
    }

    @Override
    public Observable<MediaMode> switchToPreviousMediaMode() {
        // Served by the camera's switchToPreviousPhotoMode; since the callback is value(emitter),
        // the emitted item is the MediaMode the camera reports, not a Boolean.
        return Observable.create(emitter -> camera.switchToPreviousPhotoMode(value(emitter)));
    }

    @Override
    public Observable<MotionPhotoInfo> getMotionDelayShotKeepPhoto() {
        return Observable.create(emitter -> camera.getMotionDelayShotKeepPhoto(value(emitter)));
    }

    @Override
    public Observable<Boolean> setDisplayMode(DisplayMode displayMode) {
        return Observable.create(emitter -> camera.setDisplayMode(displayMode, done(emitter)));
    }

    @Override
    public Observable<IrTempetureParams> getIrTemperatureParams() {
        return Observable.create(emitter -> camera.getIrTemperatureParams(value(emitter)));
    }

    @Override
    public Observable<Boolean> setIrTemperatureParams(IrTempetureParams irTempetureParams) {
        return Observable.create(emitter -> camera.setIrTemperatureParams(irTempetureParams, done(emitter)));
    }

    @Override
    public Observable<IrPosition> getIrPosition() {
        // Reads the IR position as the same IrPosition type that setIrPosition below writes, so a
        // read value can be passed straight back.
        return Observable.create(emitter -> camera.getIrPosition(value(emitter)));
    }

    @Override
    public Observable<Boolean> setIrPosition(IrPosition irPosition) {
        return Observable.create(emitter -> camera.setIrPosition(irPosition, done(emitter)));
    }

    @Override
    public Observable<Boolean> setIrFlushShutter() {
        // No arguments: only the done callback goes to the camera, and each subscription sends the
        // command once more.
        return Observable.create(emitter -> camera.setIrFlushShutter(done(emitter)));
    }

    @Override
    public Observable<Boolean> getHDREnable() {
        // The Boolean emitted here is the HDR setting the camera reports; setHDREnable below emits
        // completion only.
        return Observable.create(emitter -> camera.getHDREnable(value(emitter)));
    }

    @Override
    public Observable<Boolean> setHDREnable(boolean value) {
        return Observable.create(emitter -> camera.setHDREnable(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setMotionDelayShotKeepPhoto(RawFormat rawFormat) {
        // Written as a RawFormat but read back by getMotionDelayShotKeepPhoto as a
        // MotionPhotoInfo, so the two sides do not share a type.
        return Observable.create(emitter -> camera.setMotionDelayShotKeepPhoto(rawFormat, done(emitter)));
    }

    @Override
    public Observable<Boolean> setVideoFormat(VideoFormat videoFormat) {
        return Observable.create(emitter -> camera.setVideoFormat(videoFormat, done(emitter)));
    }

    @Override
    public Observable<Boolean> setVideoStandard(VideoStandard videoStandard) {
        return Observable.create(emitter -> camera.setVideoStandard(videoStandard, done(emitter)));
    }

    @Override
    public Observable<VideoResolutionAndFps> getVideoResolutionAndFrameRate() {
        // Resolution and frame rate come as one VideoResolutionAndFps and are written the same way
        // by setVideoResolutionAndFrameRate, so neither can be changed alone here.
        return Observable.create(emitter -> camera.getVideoResolutionAndFrameRate(value(emitter)));
    }

    @Override
    public Observable<Boolean> setIrColor(IrColor irColor) {
        return Observable.create(emitter -> camera.setIrColor(irColor, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPIVMode(PIVMode pIVMode) {
        return Observable.create(emitter -> camera.setPIVMode(pIVMode, done(emitter)));
    }

    @Override
    public Observable<Boolean> setAutoPIVTimelapseInterval(VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval) {
        // The interval is sent independently of setPIVMode; this class does not check which PIV
        // mode is active.
        return Observable.create(emitter -> camera.setAutoPIVTimelapseInterval(videoSnapshotTimelapseInterval, done(emitter)));
    }

    @Override
    public Observable<Boolean> setVideoResolutionAndFrameRate(VideoResolutionAndFps videoResolutionAndFps) {
        return Observable.create(emitter -> camera.setVideoResolutionAndFrameRate(videoResolutionAndFps, done(emitter)));
    }

    @Override
    public Observable<VideoEncoderConfiguration> getVideoEncoderConfiguration() {
        return Observable.create(emitter -> camera.getVideoEncoderConfiguration(value(emitter)));
    }

    @Override
    public Observable<Boolean> setPhotoStyle(int value0, int value1, int value2) {
        // One of two overloads: three ints in order value0, value1, value2, e.g. (2, 0, -1) is
        // sent as exactly 2, 0, -1; the PhotoStyleType overload below is chosen when an enum is
        // passed.
        return Observable.create(emitter -> camera.setPhotoStyle(value0, value1, value2, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPhotoStyle(PhotoStyleType photoStyleType) {
        return Observable.create(emitter -> camera.setPhotoStyle(photoStyleType, done(emitter)));
    }

    @Override
    public Observable<Boolean> setWhiteBalance(WhiteBalance whiteBalance) {
        return Observable.create(emitter -> camera.setWhiteBalance(whiteBalance, done(emitter)));
    }

    @Override
    public Observable<Boolean> setISO(CameraISO cameraISO) {
        // Capture values are forwarded one per command; subscribing to setISO twice sends the ISO
        // twice, as with every Observable here.
        return Observable.create(emitter -> camera.setISO(cameraISO, done(emitter)));
    }

    @Override
    public Observable<Boolean> setShutter(ShutterSpeed shutterSpeed) {
        return Observable.create(emitter -> camera.setShutter(shutterSpeed, done(emitter)));
    }

    @Override
    public Observable<Boolean> setExposure(ExposureCompensation exposureCompensation) {
        return Observable.create(emitter -> camera.setExposure(exposureCompensation, done(emitter)));
    }

    @Override
    public Observable<Boolean> setExposureMode(ExposureMode exposureMode) {
        return Observable.create(emitter -> camera.setExposureMode(exposureMode, done(emitter)));
    }

    @Override
    public Observable<Boolean> setFocusMode(LensFocusMode lensFocusMode) {
        return Observable.create(emitter -> camera.setFocusMode(lensFocusMode, done(emitter)));
    }

    @Override
    public Observable<Integer> getFocusDistance() {
        return Observable.create(emitter -> camera.getFocusDistance(value(emitter)));
    }

    @Override
    public Observable<Boolean> setFocusDistance(Integer value) {
        // Takes a boxed Integer and forwards it without a null check, unlike the int setters in
        // this class.
        return Observable.create(emitter -> camera.setFocusDistance(value, done(emitter)));
    }

    @Override
    public Observable<Boolean> setColorStyle(ColorStyle colorStyle) {
        return Observable.create(emitter -> camera.setColorStyle(colorStyle, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPhotoBurstCount(PhotoBurstCount photoBurstCount) {
        return Observable.create(emitter -> camera.setPhotoBurstCount(photoBurstCount, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPhotoTimelapseInterval(PhotoTimelapseInterval photoTimelapseInterval) {
        return Observable.create(emitter -> camera.setPhotoTimelapseInterval(photoTimelapseInterval, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPhotoAEBCount(PhotoAEBCount photoAEBCount) {
        return Observable.create(emitter -> camera.setPhotoAEBCount(photoAEBCount, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPanoramicPhotoFormat(PhotoFormat photoFormat) {
        // Panoramic photos have their own format command, separate from setPhotoFormat below;
        // setting one sends nothing for the other.
        return Observable.create(emitter -> camera.setPanoramicPhotoFormat(photoFormat, done(emitter)));
    }

    @Override
    public Observable<Boolean> setPhotoFormat(PhotoFormat photoFormat) {
        return Observable.create(emitter -> camera.setPhotoFormat(photoFormat, done(emitter)));
    }

    @Override
    public Observable<Boolean> setAspectRatio(PhotoAspectRatio photoAspectRatio) {
        return Observable.create(emitter -> camera.setAspectRatio(photoAspectRatio, done(emitter)));
    }

    @Override
    public Observable<Boolean> startEncryption(String value) {
        return Observable.create(emitter -> camera.startEncryption(value, done(emitter)));
    }

    @Override
    public Observable<Integer> startDecryption(String value) {
        // Unlike startEncryption, which passes done(emitter), decryption passes value(emitter), so
        // the emitted Integer is the result the camera reports.
        return Observable.create(emitter -> camera.startDecryption(value, value(emitter)));
    }

    @Override
    public Observable<BaseStateInfo> getStateInfo() {
        // BaseStateInfo is requested anew on each subscription; no earlier answer is cached in
        // this class.
        return Observable.create(emitter -> camera.getStateInfo(value(emitter)));
    }

    @Override
    public Observable<Boolean> setDigitalZoomScale(int value) {
        // A plain int zoom scale forwarded unchanged, with no stored copy of the current zoom in
        // this class.
        return Observable.create(emitter -> camera.setDigitalZoomScale(value, done(emitter)));
    }
}
