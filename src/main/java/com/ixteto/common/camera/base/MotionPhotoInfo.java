package com.ixteto.common.camera.base;

public interface MotionPhotoInfo {

    RawFormat getRawFormat();

    boolean isEnable();
}
