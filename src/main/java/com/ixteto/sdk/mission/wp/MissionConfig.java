/*
 * Carries the mission-wide settings as public fields. The getters substitute a default whenever an
 * enum field was left null, so callers reading through the getters never see null. Those defaults
 * are ALTITUDE height reference, GO_HOME finish action, RETURN_HOME on signal loss, STEER obstacle
 * mode, and a raw 0 for the arrival action. Reading the fields directly skips these defaults.
 */
package com.ixteto.sdk.mission.wp;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.sdk.mission.wp.enums.CameraAction;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;

/**
 * @Description 任务配置
 */
public class MissionConfig {
    /**
     * 任务id
     */
    public int id;
    /**
     * 高度参考方式 {@link MissionAltitudeType}
     */
    public MissionAltitudeType altitudeType;
    /**
     * 任务类型 {@link com.ixteto.sdk.mission.wp.enums.MissionType}
     */
    public MissionType type;
    /**
     * 结束动作 {@link MissionFinishActionType}
     */
    public MissionFinishActionType finishAction;
    /**
     * 失联动作 {@link RemoteControlLostSignalAction}
     */
    public RemoteControlLostSignalAction lossAction;
    /**
     * 视觉避障模式 {@link ObstacleType}
     */
    public ObstacleType obstacleMode;
    /**
     * 是否开启侧障避障
     */
    public int sideObstacle;
    /**
     * 点云单网格加密航线
     */
    public boolean doubleGrid;
    /**
     * 视觉推荐航高
     */
    public boolean altOptim;
    /**
     * 飞拍点数量，已废弃
     */
    @Deprecated
    public int poiNum;
    /**
     * 最小距离 单位m
     */
    public int Min_OA_Dist;
    /**
     * 相机垂向视场角(度)
     */
    public float vFov;
    /**
     * 飞行器航向参考角（角度）
     */
    public float yawRef;
    /**
     * 云台俯仰角（角度）
     */
    public float gimbalPitch;
    /**
     * 航线重叠率（航线方向）
     */
    public float courseRate;
    /**
     * 到达航点的动作{@link CameraAction}
     */
    public CameraAction defaultAction;

    /**
     * A null altitudeType means heights are treated as absolute altitude, not relative to the
     * ground.
     */
    public MissionAltitudeType getAltitudeType() {
        return altitudeType == null ? MissionAltitudeType.ALTITUDE : altitudeType;
    }

    public MissionFinishActionType getFinishAction() {
        return finishAction == null ? MissionFinishActionType.GO_HOME : finishAction;
    }

    public RemoteControlLostSignalAction getLossAction() {
        return lossAction == null ? RemoteControlLostSignalAction.RETURN_HOME : lossAction;
    }

    /**
     * This null default, STEER, differs from ObstacleType.find, which falls back to HOVER for an
     * unmatched code.
     */
    public ObstacleType getObstacleMode() {
        return obstacleMode == null ? ObstacleType.STEER : obstacleMode;
    }

    /**
     * Returns the numeric code rather than the enum. When defaultAction is null the result is 0, a
     * value that no CameraAction constant holds, so CameraAction.find(0) would give UNKNOWN.
     */
    public int getDefaultAction() {
        return defaultAction != null ? defaultAction.getValue() : 0;
    }

    /**
     * Prints the raw fields rather than the getter results, so unset enums show as "null" even
     * though the getters would report defaults.
     */
    @Override
    public String toString() {
        return "MissionConfig{" +
                "id=" + id +
                ", altitudeType=" + altitudeType +
                ", type=" + type +
                ", finishAction=" + finishAction +
                ", lossAction=" + lossAction +
                ", obstacleMode=" + obstacleMode +
                ", sideObstacle=" + sideObstacle +
                ", doubleGrid=" + doubleGrid +
                ", altOptim=" + altOptim +
                ", poiNum=" + poiNum +
                ", Min_OA_Dist=" + Min_OA_Dist +
                ", vFov=" + vFov +
                ", yawRef=" + yawRef +
                ", gimbalPitch=" + gimbalPitch +
                ", courseRate=" + courseRate +
                ", defaultAction=" + defaultAction +
                '}';
    }
}
