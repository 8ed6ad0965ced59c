package com.ixteto.common.camera.base;

public interface BaseStateInfo {

    WorkState getWorkState();

    SDCardState getSDCardState();

    void getGimbalLockState();

    MediaMode getMediaMode();
}
