/*
 * Carries one camera's settings snapshot as a BaseStateInfo. It covers exposure, white balance,
 * colour and photo styles, aspect ratio, video standard, format, encoding and resolution with
 * frame rate, photo format and the timelapse, bracketing and burst settings. It also covers
 * snapshot-in-video settings and the work, SD card, media mode and gimbal lock states. Each value
 * sits in a private field read through a matching getter. No setter or constructor is declared, so
 * a plain new instance returns null from every object getter and 0 from getDigitalZoomScale, and
 * callers should check for null.
 */
package com.ixteto.common.camera.xb015;

import com.ixteto.common.camera.base.GimbalLockState;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;

public class XB015StateInfo implements BaseStateInfo {

    private ExposureMode exposureMode;

    /**
     * Null means unset. PIVMode also has its own Unknown constant, which is not the same as null.
     */
    private PIVMode pIVMode;

    /**
     * VideoStandard.find maps 0 or 1, or the names ignoring case and underscores, to NTSC or PAL.
     * Anything else becomes UNKNOWN.
     */
    private VideoStandard videoStandard;

    private VideoFormat videoFormat;

    /**
     * Once present, a WhiteBalance starts with type UNKNOWN and colour temperature 0. The
     * temperature only carries meaning alongside CUSTOM.
     */
    private WhiteBalance whiteBalance;

    private ColorStyle colorStyle;

    private PhotoStyle photoStyle;

    private PhotoAspectRatio photoAspectRatio;

    private GimbalLockState gimbalLockState;

    private VideoEncodeFormat videoEncodeFormat;

    /**
     * Compare values with equals, which checks both resolution and fps. A null field here is not
     * the same as an instance whose two parts are both UNKNOWN.
     */
    private VideoResolutionAndFps videoResolutionAndFrameRate;

    /**
     * A plain int, so 0 when unset, with no UNKNOWN value to tell unset apart from a real 0.
     */
    private int digitalZoomScale;

    private PhotoFormat photoFormat;

    private MediaMode mediaMode;

    private PhotoTimelapseInterval timelapseInterval;

    private PhotoAEBCount aEBCount;

    private PhotoBurstCount burstCount;

    /**
     * The interval for automatic snapshots when pIVMode is Auto. A plain instance holds null here,
     * not VideoSnapshotTimelapseInterval.UNKNOWN.
     */
    private VideoSnapshotTimelapseInterval autoPIVTimelapseInterval;

    private WorkState workState;

    private SDCardState sDCardState;

    public VideoEncodeFormat getVideoEncodeFormat() {
        return videoEncodeFormat;
    }

    public VideoResolutionAndFps getVideoResolutionAndFrameRate() {
        return videoResolutionAndFrameRate;
    }

    public ExposureMode getExposureMode() {
        return exposureMode;
    }

    public int getDigitalZoomScale() {
        return digitalZoomScale;
    }

    public PhotoFormat getPhotoFormat() {
        return photoFormat;
    }

    public PIVMode getPIVMode() {
        return pIVMode;
    }

    public VideoStandard getVideoStandard() {
        return videoStandard;
    }

    public VideoFormat getVideoFormat() {
        return videoFormat;
    }

    public WhiteBalance getWhiteBalance() {
        return whiteBalance;
    }

    public ColorStyle getColorStyle() {
        return colorStyle;
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    public PhotoAspectRatio getPhotoAspectRatio() {
        return photoAspectRatio;
    }

    public MediaMode getMediaMode() {
        return mediaMode;
    }

    public PhotoTimelapseInterval getTimelapseInterval() {
        return timelapseInterval;
    }

    public PhotoAEBCount getAEBCount() {
        return aEBCount;
    }

    public PhotoBurstCount getBurstCount() {
        return burstCount;
    }

    public VideoSnapshotTimelapseInterval getAutoPIVTimelapseInterval() {
        return autoPIVTimelapseInterval;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public SDCardState getSDCardState() {
        return sDCardState;
    }

    public GimbalLockState getGimbalLockState() {
        return gimbalLockState;
    }
}
