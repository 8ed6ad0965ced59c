/*
 * Declares, as an extension of BaseStateInfo, the settings an XT709 camera's state snapshot
 * exposes. It covers exposure, metering, shutter, focus and anti-flicker controls, colour, photo
 * and video formats and modes, snapshot-in-video settings and the storage location. It also covers
 * a group of infrared colour, gain, enhancement, threshold, image mode and temperature warning
 * parameters, plus display and overlay switches such as HDR, histogram and subtitles. Only getters
 * are declared, so the state is read-only through this interface.
 */
package com.ixteto.common.camera.xt709;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.FlashCardStatus;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.MeteringMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;

public interface XT709StateInfo extends BaseStateInfo {

    AntiFlicker getAntiFlicker();

    AutoExposureLockState getAutoExposureLockState();

    CameraPattern getCameraPattern();

    CameraProduct getType();

    ColorStyle getColorStyle();

    DeFogParam getDeFogParam();

    DisplayMode getDisplayMode();

    ExposureMode getExposureMode();

    FlashCardStatus getFlashCardStatus();

    ImageRoiParam getImageRoiParam();

    IrColor getIrColor();

    IrEnhanceParam getIrEnhanceParam();

    IrGainMode getIrGainMode();

    IrImageModeParam getIrImageModeParam();

    IrPosition getIrPosition();

    IrTemperatureWarnParams getIrTemperatureWarnParams();

    IrTempetureParams getIrTempetureParams();

    IrThresholdParam getIrThresholdParam();

    LensFocusMode getFocusMode();

    MeteringMode getMeteringMode();

    /**
     * Read this together with getAutoPIVTimelapseInterval, which holds the interval for the
     * automatic snapshots.
     */
    PIVMode getPIVMode();

    PhotoAEBCount getAEBCount();

    PhotoAspectRatio getPhotoAspectRatio();

    PhotoBurstCount getBurstCount();

    /**
     * There are two PhotoFormat getters, one for panoramic photos and one for ordinary photos, so
     * pick the right one.
     */
    PhotoFormat getPanoramicPhotoFormat();

    PhotoFormat getPhotoFormat();

    PhotoStyle getPhotoStyle();

    PhotoTimelapseInterval getTimelapseInterval();

    /**
     * Returns a SaveLocation, even though the getter is named for a storage type.
     */
    SaveLocation getStorageType();

    ShutterMode getShutterMode();

    String getLensModel();

    String getVersion();

    SuperFeel getSuperFeel();

    VideoEncodeFormat getVideoEncodeFormat();

    VideoFormat getVideoFormat();

    /**
     * Compare results with equals, which checks resolution and fps together.
     */
    VideoResolutionAndFps getVideoResolutionAndFrameRate();

    VideoSnapshotTimelapseInterval getAutoPIVTimelapseInterval();

    WhiteBalance getWhiteBalance();

    /**
     * This getter and getMFAssistFocusEnable read booleans with a get prefix, while the three
     * flags after them use is.
     */
    boolean getIrNrEnable();

    boolean getMFAssistFocusEnable();

    boolean isHdrEnable();

    boolean isHistogramEnable();

    boolean isSubtitleEnable();

    int getDigitalZoomScale();

    int getFocusDistance();

    int getIrTemperatureEmit();
}
