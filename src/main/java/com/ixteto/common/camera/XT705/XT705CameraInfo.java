package com.ixteto.common.camera.XT705;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import io.reactivex.Observable;

public class XT705CameraInfo {

    private Observable<MediaMode> mediaMode;

    private WorkState workState;

    private long mMCFreeSpace;

    private long sDcardFreeSpace;

    private long currentRecordTime;

    private SDCardState sDCardState;

    public void getVerticalFOV() {
    }

    public void getHorizontalFOV() {
    }

    public void getPhotoIntervalMin() {
    }

    public void getPixelSize() {
    }

    public void getFocalLength() {
    }

    public Observable<MediaMode> getMediaMode() {
        return mediaMode;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public void getMMCState() {
    }

    public long getMMCFreeSpace() {
        return mMCFreeSpace;
    }

    public long getSDcardFreeSpace() {
        return sDcardFreeSpace;
    }

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    public SDCardState getSDCardState() {
        return sDCardState;
    }

    public void getTotalTimeCanRecord() {
    }

    public void getCipherState() {
    }

    public void getCipherCurrent() {
    }

    public void getCipherTotal() {
    }
}
