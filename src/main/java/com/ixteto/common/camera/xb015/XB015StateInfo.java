package com.ixteto.common.camera.xb015;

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

    private VideoEncodeFormat videoEncodeFormat;

    private VideoResolutionAndFps videoResolutionAndFrameRate;

    private RangePair<Integer> digitalZoomScale;

    private PhotoFormat photoFormat;

    private MediaMode mediaMode;

    private PhotoTimelapseInterval timelapseInterval;

    private PhotoAEBCount aEBCount;

    private PhotoBurstCount burstCount;

    private VideoSnapshotTimelapseInterval autoPIVTimelapseInterval;

    private WorkState workState;

    private SDCardState sDCardState;

    public VideoEncodeFormat getVideoEncodeFormat() {
        return videoEncodeFormat;
    }

    public VideoResolutionAndFps getVideoResolutionAndFrameRate() {
        return videoResolutionAndFrameRate;
    }

    public void getExposureMode() {
    }

    public RangePair<Integer> getDigitalZoomScale() {
        return digitalZoomScale;
    }

    public PhotoFormat getPhotoFormat() {
        return photoFormat;
    }

    public void getPIVMode() {
    }

    public void getVideoStandard() {
    }

    public void getVideoFormat() {
    }

    public void getWhiteBalance() {
    }

    public void getColorStyle() {
    }

    public void getPhotoStyle() {
    }

    public void getPhotoAspectRatio() {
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

    private com.ixteto.common.camera.base.GimbalLockState gimbalLockState = com.ixteto.common.camera.base.GimbalLockState.UNKNOWN;

    public com.ixteto.common.camera.base.GimbalLockState getGimbalLockState() {
        return gimbalLockState;
    }
}
