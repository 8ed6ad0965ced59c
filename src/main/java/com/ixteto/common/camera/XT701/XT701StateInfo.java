package com.ixteto.common.camera.XT701;

import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;

public class XT701StateInfo implements BaseStateInfo {

    private boolean subtitleEnable;

    private boolean hdrEnable;

    private String version;

    private VideoResolutionAndFps videoResolutionAndFrameRate;

    private Integer focusDistance;

    private VideoSnapshotTimelapseInterval autoPIVTimelapseInterval;

    private WorkState workState;

    private SDCardState sDCardState;

    private MediaMode mediaMode;

    public void getCameraPattern() {
    }

    public void getMFAssistFocusEnable() {
    }

    public void getImageRoiParam() {
    }

    public void getAntiFlicker() {
    }

    public boolean isSubtitleEnable() {
        return subtitleEnable;
    }

    public boolean isHdrEnable() {
        return hdrEnable;
    }

    public void getDeFogParam() {
    }

    public void getAutoExposureLockState() {
    }

    public String getVersion() {
        return version;
    }

    public void getLensModel() {
    }

    public void getStorageType() {
    }

    public void getPhotoFormat() {
    }

    public void getVideoFormat() {
    }

    public void getVideoEncodeFormat() {
    }

    public void getPhotoAspectRatio() {
    }

    public VideoResolutionAndFps getVideoResolutionAndFrameRate() {
        return videoResolutionAndFrameRate;
    }

    public void getExposureMode() {
    }

    public Integer getFocusDistance() {
        return focusDistance;
    }

    public void getFocusMode() {
    }

    public void getDigitalZoomScale() {
    }

    public void getFlashCardStatus() {
    }

    public void getTimelapseInterval() {
    }

    public void getAEBCount() {
    }

    public void getBurstCount() {
    }

    public void getWhiteBalance() {
    }

    public void getPhotoStyle() {
    }

    public void getColorStyle() {
    }

    public void getPIVMode() {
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

    public MediaMode getMediaMode() {
        return mediaMode;
    }
}
