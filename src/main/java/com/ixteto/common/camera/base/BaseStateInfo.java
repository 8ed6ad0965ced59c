package com.ixteto.common.camera.base;

import io.reactivex.Observable;

public class BaseStateInfo {

    private WorkState workState;

    private SDCardState sDCardState;

    private Observable<MediaMode> mediaMode;

    public WorkState getWorkState() {
        return workState;
    }

    public SDCardState getSDCardState() {
        return sDCardState;
    }

    public void getGimbalLockState() {
    }

    public Observable<MediaMode> getMediaMode() {
        return mediaMode;
    }
}
