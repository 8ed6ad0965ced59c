package com.ixteto.common.camera.base;

import io.reactivex.Observable;

public interface BaseStateInfo {

    WorkState getWorkState();

    SDCardState getSDCardState();

    void getGimbalLockState();

    Observable<MediaMode> getMediaMode();
}
