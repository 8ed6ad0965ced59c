package com.ixteto.internal.mission;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.mission.MissionManager;
import com.ixteto.sdk.mission.rx.RxMissionManager;
import io.reactivex.Observable;

/**
 * Missions of the aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class MissionManagerImpl extends BaseComponent implements MissionManager {

    private final RxMissionManagerImpl rx = new RxMissionManagerImpl();

    @Override
    public MissionExecuteState getMissionExecuteState() {
        return last("MissionExecuteState", MissionExecuteState.class, null);
    }

    @Override
    public IxtetoMission getCurrentMission() {
        return last("CurrentMission", IxtetoMission.class, null);
    }

    @Override
    public void initCurrentMission() {
        command("initCurrentMission", new Object[]{}, (CallbackWithNoParam) null);
    }

    @Override
    public void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> listener) {
        listen("RealTimeInfo", RealTimeInfo.class, listener);
    }

    @Override
    public RxMissionManager toRx() {
        return rx;
    }
}
