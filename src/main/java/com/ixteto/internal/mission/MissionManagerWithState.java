/*
 * Reports mission execution state by checking the stored state against the flight controller's
 * live fly mode on every call. The protected missionExecuteState is left for subclasses or package
 * code to set, and getMissionExecuteState reinterprets it without changing it. The
 * FlyControllerStatus from the constructor is read on each query, so it must be non-null and kept
 * current.
 */
package com.ixteto.internal.mission;

import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.sdk.mission.MissionManager;

/**
 * Function: Mission Manager with mission state
 */
public abstract class MissionManagerWithState implements MissionManager {

    protected FlyControllerStatus flyControllerStatus;

    /**
     * Volatile so a read in getMissionExecuteState sees the latest write from another thread; it
     * starts as UNKNOWN.
     */
    protected volatile MissionExecuteState missionExecuteState = MissionExecuteState.UNKNOWN;

    public MissionManagerWithState(FlyControllerStatus flyControllerStatus) {
        this.flyControllerStatus = flyControllerStatus;
    }

    @Override
    public MissionExecuteState getMissionExecuteState() {
        // In any of these seven modes the answer is RUNNING whatever is stored. For example, a
        // stored UNKNOWN while in WAYPOINT_MODE is reported as RUNNING.
        if (flyControllerStatus.getFlyMode() == FlyMode.WAYPOINT_MODE ||
                flyControllerStatus.getFlyMode() == FlyMode.RECTANGLE ||
                flyControllerStatus.getFlyMode() == FlyMode.POLYGON ||
                flyControllerStatus.getFlyMode() == FlyMode.ORBIT_ORBIT ||
                flyControllerStatus.getFlyMode() == FlyMode.FOLLOW_FOLLOW ||
                flyControllerStatus.getFlyMode() == FlyMode.TRIPOD ||
                flyControllerStatus.getFlyMode() == FlyMode.PHOTOGRAPHER) {
            //多航点模式，环绕，跟随模式检查任务状态
            if (missionExecuteState == MissionExecuteState.RUNNING) {
                return missionExecuteState;
            } else {
                //检测到mode为这些模式就认为他的状态为执行中
                return MissionExecuteState.RUNNING;
            }

        } else {
            //其它模式下
            if (missionExecuteState == MissionExecuteState.RUNNING) {
                //该状态为之前的状态，现在返回时应该为结束（因为不在这些模式中了）
                return MissionExecuteState.COMPLETED;
            } else {
                // Outside those modes, a stored state that is not RUNNING, such as UNKNOWN, is
                // returned unchanged.
                return missionExecuteState;
            }
        }
    }
}
