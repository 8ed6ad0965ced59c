/*
 * Gimbal attitude snapshot: float pitch, roll and yaw, an int IMU status and a decoded
 * GimbalState. No field is assigned here, so a new instance reads zero angles and a null state,
 * not GimbalState.UNKNOWN.
 */
package com.ixteto.common.gimbal.evo;

import com.ixteto.common.gimbal.GimbalState;

public class EvoAngleInfo {

    private float pitch;

    private float roll;

    private float yaw;

    private int gimbalImuStatus;

    private GimbalState gimbalState;

    public float getPitch() {
        return pitch;
    }

    public GimbalState getGimbalState() {
        return gimbalState;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public int getGimbalImuStatus() {
        return gimbalImuStatus;
    }
}
