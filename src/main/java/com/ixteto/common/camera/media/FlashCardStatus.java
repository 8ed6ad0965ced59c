/*
 * Getters reporting storage-card state, remaining capture count and record time, and free and
 * total space.
 */
package com.ixteto.common.camera.media;

import com.ixteto.common.camera.base.MMCState;

public interface FlashCardStatus {

    MMCState getFlashCardStatus();

    int getRemainCaptureNum();

    int getRemainRecordTime();

    long getCurrentRecordTime();

    long getFreeSpace();

    long getTotalSpace();
}
