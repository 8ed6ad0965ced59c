package com.ixteto.common.camera.base;

/** Whether motion-delay shots keep their photos, and in which format. */
public interface MotionPhotoInfo {
    boolean isEnable();

    RawFormat getRawFormat();
}
