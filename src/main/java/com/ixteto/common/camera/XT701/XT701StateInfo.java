/*
 * Snapshot of an XT701's camera settings, each behind a getter: exposure, focus, image style,
 * photo and video formats, storage, gimbal lock, and work, card and media state. The class has no
 * setters and no constructor of its own. A plain instance therefore reads null for every object
 * field, zero for digitalZoomScale and false for its three flags. Getters return the fields
 * unchanged, with no fallback to an UNKNOWN constant. XT705StateInfo holds the same fields plus
 * three more.
 */
package com.ixteto.common.camera.XT701;

import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.base.GimbalLockState;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.FlashCardStatus;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;

public class XT701StateInfo implements BaseStateInfo {

    private DeFogParam deFogParam;

    private CameraPattern cameraPattern;

    /**
     * Read through getMFAssistFocusEnable, a get-style getter, while subtitleEnable and hdrEnable
     * use is-style getters.
     */
    private boolean mFAssistFocusEnable;

    private ImageRoiParam imageRoiParam;

    private AntiFlicker antiFlicker;

    private AutoExposureLockState autoExposureLockState;

    /**
     * Plain text rather than an enum, so any lens model string is kept unchanged.
     */
    private String lensModel;

    /**
     * Where media is saved; it is typed SaveLocation although the field and its getter say
     * storageType.
     */
    private SaveLocation storageType;

    /**
     * photoFormat is the only PhotoFormat field here; XT705StateInfo adds a second one for
     * panoramas.
     */
    private PhotoFormat photoFormat;

    private VideoFormat videoFormat;

    private VideoEncodeFormat videoEncodeFormat;

    private PhotoAspectRatio photoAspectRatio;

    private ExposureMode exposureMode;

    private LensFocusMode focusMode;

    /**
     * Primitive, so an unset value reads 0 rather than null; it is separate from getZoomScale of
     * XT701CameraInfo.
     */
    private int digitalZoomScale;

    private FlashCardStatus flashCardStatus;

    /**
     * Photo timelapse interval; the interval paired with pIVMode is autoPIVTimelapseInterval,
     * which has another type.
     */
    private PhotoTimelapseInterval timelapseInterval;

    private PhotoAEBCount aEBCount;

    private PhotoBurstCount burstCount;

    private WhiteBalance whiteBalance;

    private PhotoStyle photoStyle;

    private ColorStyle colorStyle;

    private PIVMode pIVMode;

    private GimbalLockState gimbalLockState;

    private boolean subtitleEnable;

    private boolean hdrEnable;

    /**
     * Kept as text; nothing in this class parses or compares it.
     */
    private String version;

    private VideoResolutionAndFps videoResolutionAndFrameRate;

    /**
     * Boxed, so unlike the primitive fields it can be null.
     */
    private Integer focusDistance;

    private VideoSnapshotTimelapseInterval autoPIVTimelapseInterval;

    /**
     * workState, sDCardState and mediaMode repeat values that XT701CameraInfo also exposes; this
     * class does not implement that interface, so the two types are not linked.
     */
    private WorkState workState;

    private SDCardState sDCardState;

    private MediaMode mediaMode;

    public CameraPattern getCameraPattern() {
        return cameraPattern;
    }

    public boolean getMFAssistFocusEnable() {
        return mFAssistFocusEnable;
    }

    public ImageRoiParam getImageRoiParam() {
        return imageRoiParam;
    }

    public AntiFlicker getAntiFlicker() {
        return antiFlicker;
    }

    public boolean isSubtitleEnable() {
        return subtitleEnable;
    }

    public boolean isHdrEnable() {
        return hdrEnable;
    }

    public DeFogParam getDeFogParam() {
        return deFogParam;
    }

    public AutoExposureLockState getAutoExposureLockState() {
        return autoExposureLockState;
    }

    public String getVersion() {
        return version;
    }

    public String getLensModel() {
        return lensModel;
    }

    public SaveLocation getStorageType() {
        return storageType;
    }

    public PhotoFormat getPhotoFormat() {
        return photoFormat;
    }

    public VideoFormat getVideoFormat() {
        return videoFormat;
    }

    public VideoEncodeFormat getVideoEncodeFormat() {
        return videoEncodeFormat;
    }

    public PhotoAspectRatio getPhotoAspectRatio() {
        return photoAspectRatio;
    }

    public VideoResolutionAndFps getVideoResolutionAndFrameRate() {
        return videoResolutionAndFrameRate;
    }

    public ExposureMode getExposureMode() {
        return exposureMode;
    }

    /**
     * Returns the boxed field; assigning it to an int unboxes it and throws NullPointerException
     * when the field is unset.
     */
    public Integer getFocusDistance() {
        return focusDistance;
    }

    public LensFocusMode getFocusMode() {
        return focusMode;
    }

    public int getDigitalZoomScale() {
        return digitalZoomScale;
    }

    public FlashCardStatus getFlashCardStatus() {
        return flashCardStatus;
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

    public WhiteBalance getWhiteBalance() {
        return whiteBalance;
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    public ColorStyle getColorStyle() {
        return colorStyle;
    }

    public PIVMode getPIVMode() {
        return pIVMode;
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

    public MediaMode getMediaMode() {
        return mediaMode;
    }
}
