/*
 * Progress of a motion-delay shot: its state, plus the photo count and time so far and in total.
 */
package com.ixteto.common.camera.base;

public interface MotionDelayShot {

    MotionDelayState getMotionDelayState();

    int getPhotoNumber();

    int getPhotoTime();

    int getTotalPhotoNumber();

    int getTotalPhotoTime();
}
