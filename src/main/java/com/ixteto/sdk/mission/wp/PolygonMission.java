/*
 * Describes a polygon survey: home, drone and vertex coordinates plus flight, camera and overlap
 * settings. Overlap rates are private behind setters so the course rate can be capped. The int
 * flag getters reduce any stored value to 0 or 1, so a caller should read flags through them
 * rather than from the public fields.
 */
package com.ixteto.sdk.mission.wp;

import java.util.Arrays;

/**
 * @Description 普通面航点任务
 */
public class PolygonMission {

    /**
     * 起始点（角度）
     */
    public double[] homeLLA;
    /**
     * 飞机位置（角度）
     */
    public double[] droneLLA;
    /**
     * 多边形顶点坐标列表（角度）
     */
    public double[] vertexs;
    /**
     * 用户是否自定义轨迹角
     */
    public int userDefineAngle;
    /**
     * 用户自定义轨迹角角度
     */
    public float courseAngle;
    /**
     * 航线重叠率（航线方向），手动
     */
    private float courseRate;
    /**
     * 航线重叠率（侧线方向），手动
     */
    private float sideRate;
    /**
     * 结束动作，日拍
     */
    public int finishAction;
    /**
     * 飞行速度，日拍
     */
    public float speed;
    /**
     * 飞行高度，日拍
     */
    public float height;
    /**
     * 航线起飞高度，日拍
     */
    public float RelativeH;
    /**
     * 云台俯仰角（角度），日拍
     */
    public float gimbalPitch;
    /**
     * 相机水平视场角(度)
     */
    public float hFov;
    /**
     * 相机垂向视场角(度)
     */
    public float vFov;
    /**
     * 点云单网格加密航线
     */
    public int doubleGrid;
    /**
     * 视觉推荐航高，1开启，0关闭
     */
    public int altOptim;
    /**
     * 徘徊  1开启，0关闭
     */
    public int rEnable;
    /**
     * 拍照角度
     */
    public int photoAngle;

    /**
     * Caps the value at 0.95. For example, 1.0 becomes 0.95, while smaller values pass through
     * unchanged.
     */
    public void setCourseRate(float courseRate) {
        this.courseRate = Math.min(courseRate, 0.95f);
    }

    /**
     * The side rate is not capped, unlike the course rate.
     */
    public void setSideRate(float sideRate) {
        this.sideRate = sideRate;
    }

    public float getCourseRate() {
        return courseRate;
    }

    public float getSideRate() {
        return sideRate;
    }

    /**
     * Only an exact 1 reports as enabled. A stored 2 or -1 reads as 0, so the same normalisation
     * applies to the three flag getters below.
     */
    public int getDoubleGrid() {
        return doubleGrid == 1 ? 1 : 0;
    }

    public int getAltOptim() {
        return altOptim == 1 ? 1 : 0;
    }

    public int getUserDefineAngle() {
        return userDefineAngle == 1 ? 1 : 0;
    }

    public int getREnable() {
        return rEnable == 1 ? 1 : 0;
    }

    /**
     * Prints the raw flag fields, so a value such as 2 appears as stored even though the getter
     * would report 0.
     */
    @Override
    public String toString() {
        return "PolygonMission{" +
                "homeLLA=" + Arrays.toString(homeLLA) +
                ", droneLLA=" + Arrays.toString(droneLLA) +
                ", vertexs=" + Arrays.toString(vertexs) +
                ", userDefineAngle=" + userDefineAngle +
                ", courseAngle=" + courseAngle +
                ", courseRate=" + courseRate +
                ", sideRate=" + sideRate +
                ", finishAction=" + finishAction +
                ", speed=" + speed +
                ", height=" + height +
                ", gimbalPitch=" + gimbalPitch +
                ", hFov=" + hFov +
                ", vFov=" + vFov +
                ", doubleGrid=" + doubleGrid +
                ", altOptim=" + altOptim +
                ", rEnable=" + rEnable +
                ", photoAngle=" + photoAngle +
                '}';
    }
}
