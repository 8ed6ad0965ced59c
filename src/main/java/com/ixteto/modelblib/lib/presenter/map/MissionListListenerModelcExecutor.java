/*
 * Relays mission break-point information to the mission list screens. doBusiness does nothing, so
 * all work happens in onChange, which filters for BreakPointMissionInfo and posts the delivery
 * through the inherited handler.
 */
package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.newMission.MissionListPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

import java.util.Set;

public class MissionListListenerModelcExecutor extends AbsListenerExecutor implements
        EvoDataExecutor.MissionBreakPointListener {
    private ApplicationState mApplicationState;
    /**
     * Held by reference, not copied, so UIs the caller later adds or removes are seen when a break
     * point is dispatched.
     */
    private Set<MissionListPresenter.BaseMissionListUi> mUis;

    public MissionListListenerModelcExecutor(ApplicationState applicationState, Set<MissionListPresenter.BaseMissionListUi> uis)
    {
        super(true);
        this.mApplicationState = applicationState;
        mUis = uis;
    }

    @Override
    protected void doBusiness()
    {

    }

    @Override
    public void onChange(RealTimeInfo missionInfo) {
        // Other RealTimeInfo types are ignored. Every element that is a MissionListActivityUi gets
        // the update, because this loop does not stop at the first match as the edit-screen loops
        // do.
        if (missionInfo instanceof BreakPointMissionInfo) {
            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUis) {
                    if (ui instanceof MissionListPresenter.MissionListActivityUi) {
                        ((MissionListPresenter.MissionListActivityUi)ui).onMissionBreakPointUpdate((BreakPointMissionInfo) missionInfo);
                    }
                }
            });
        }
    }
}
