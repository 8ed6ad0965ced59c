/*
 * Extends the polygon mission with a second set of overlap rates, speed, height and gimbal pitch
 * for the tilted passes. The tilt overlap rates are private so their setters can apply limits, and
 * toString appends the parent's output after the tilt fields.
 */
package com.ixteto.sdk.mission.wp;

/**
 * @Description 倾斜摄影任务
 */
public class ObliqueMission extends PolygonMission {


    /**
     * 航线重叠率（航线方向），倾斜
     */
    private float tiltCourseRate;
    /**
     * 航线重叠率（侧线方向），倾斜
     */
    private float tiltSideRate;
    /**
     * 飞行速度，倾斜4拍
     */
    public float tiltSpeed;
    /**
     * 飞行高度，倾斜四拍
     */
    public float tiltHeight;
    /**
     * 云台俯仰角（角度），倾斜四拍
     */
    public float tiltGimbalPitch;

    /**
     * Returns the value stored by the setter, already capped, or 0 if the setter was never called.
     */
    public float getTiltCourseRate() {
        return tiltCourseRate;
    }

    /**
     * Caps the rate at 0.95. For example, 1.2 is stored as 0.95, while 0.8 and any lower value,
     * including a negative one, are stored unchanged.
     */
    public void setTiltCourseRate(float tiltCourseRate) {
        this.tiltCourseRate = Math.min(tiltCourseRate, 0.95f);
    }

    public float getTiltSideRate() {
        return tiltSideRate;
    }

    /**
     * Unlike the course rate, the side rate is stored without any cap.
     */
    public void setTiltSideRate(float tiltSideRate) {
        this.tiltSideRate = tiltSideRate;
    }

    @Override
    public String toString() {
        return "ObliqueMission{" +
                "tiltCourseRate=" + tiltCourseRate +
                ", tiltSideRate=" + tiltSideRate +
                ", tiltSpeed=" + tiltSpeed +
                ", tiltHeight=" + tiltHeight +
                ", tiltGimbalPitch=" + tiltGimbalPitch +
                "," + super.toString() +
                '}';
    }
}
