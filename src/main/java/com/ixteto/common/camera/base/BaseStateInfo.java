/*
 * Read-only view of the camera's state: its work state, SD card state, gimbal lock state and media
 * mode.
 */
package com.ixteto.common.camera.base;

public interface BaseStateInfo {

    WorkState getWorkState();

    SDCardState getSDCardState();

    GimbalLockState getGimbalLockState();

    MediaMode getMediaMode();
}
