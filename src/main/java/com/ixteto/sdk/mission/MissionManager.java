/*
 * Mission contract with synchronous reads of execution state and current mission, a reset through
 * initCurrentMission, a real-time info listener, and toRx for the reactive command set.
 */
package com.ixteto.sdk.mission;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.sdk.mission.rx.RxMissionManager;

public interface MissionManager {

    MissionExecuteState getMissionExecuteState();

    IxtetoMission getCurrentMission();

    void initCurrentMission();

    void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> listener);

    RxMissionManager toRx();
}
