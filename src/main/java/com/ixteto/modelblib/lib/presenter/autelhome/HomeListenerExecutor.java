/*
 * Bridges aircraft and remote controller callbacks to the home screen UIs. Battery, remote
 * controller and flight controller callbacks write their latest values into the shared HomeState.
 * doBusiness reads the battery and GPS values back and pushes them to every UI that handles
 * battery changes. Fly mode and mission real-time updates bypass the state and are posted through
 * mHandler to matching UIs. The UI set is the caller's own instance, so UIs added to it or removed
 * from it there are seen on the next pass.
 */
package com.ixteto.modelblib.lib.presenter.autelhome;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.state.HomeState;

import java.util.Set;

public class HomeListenerExecutor extends AbsListenerExecutor implements XStarDataExecutor.BatteryListener, EvoDataExecutor.BatteryListener,
        BaseDataExecutor.RemoteControllerInfoListener, EvoDataExecutor.FlyControllerInfoListener,EvoDataExecutor.MissionBreakPointListener  {

    private final HomeState mHomeState;

    private final Set<IxtetoHomePresenter.IxtetoHomeUi> mUIs;
    private volatile boolean isFirstReceiveEvoFlyControllerInfo = true;

    HomeListenerExecutor(HomeState homeState, Set<IxtetoHomePresenter.IxtetoHomeUi> ixtetoHomeUis) {
        super(true);
        // Assigned after super(true) returns, so it replaces whatever value the base constructor
        // left in SCHEDULE_TIMELAPSE.
        SCHEDULE_TIMELAPSE = 2000;
        mHomeState = homeState;
        mUIs = ixtetoHomeUis;
    }

    @Override
    protected void doBusiness() {
        // All three values are read once before the loop, so every UI in one pass gets the same
        // snapshot even if a callback writes the state meanwhile.
        int rcPercent = mHomeState.getRemoteControllerBatteryPercent();
        int acPercent = mHomeState.getDroneBatteryPercent();
        int gpsCount = mHomeState.getGpsCount();
        for (IxtetoHomePresenter.IxtetoHomeUi ui : mUIs) {
            // Only UIs that also implement HomeBatteryInfoChange are updated, and GPS count
            // travels through that same interface; other UIs in the set are skipped.
            if (ui instanceof IxtetoHomePresenter.HomeBatteryInfoChange) {
                ((IxtetoHomePresenter.HomeBatteryInfoChange) ui).batteryInfoChanged(rcPercent, acPercent);
                ((IxtetoHomePresenter.HomeBatteryInfoChange) ui).gpsCountChanged(gpsCount);
            }
        }
    }

    @Override
    public void onChange(BatteryState newState) {
        // Both drone battery callbacks write the same field, so whichever arrives last decides the
        // value shown on the next doBusiness pass.
        mHomeState.setDroneBatteryPercent(newState.getRemainingPercent());
    }

    @Override
    public void onChange(EvoBatteryInfo newState) {
        mHomeState.setDroneBatteryPercent(newState.getRemainingPercent());
    }

    @Override
    public void onChange(RemoteControllerInfo newState) {
        mHomeState.setRemoteControllerBatteryPercent(newState.getBatteryCapacityPercentage());
    }


    @Override
    public void onChange(EvoFlyControllerInfo newState) {
        // The satellite count is only stored here and reaches the UIs through the next doBusiness
        // pass, not immediately.
        mHomeState.setGpsCount(newState.getGpsInfo().getSatellitesVisible());
        FlyControllerStatus flyControllerStatus = newState.getFlyControllerStatus();
        // A null status leaves the previously stored status untouched and sends no fly mode
        // update.
        if (flyControllerStatus != null) {
            mHomeState.setFlyControllerStatus(flyControllerStatus);
            FlyMode flyMode = flyControllerStatus.getFlyMode();
            if (flyMode != null) {
                // Fly mode is delivered through mHandler, and the break means only the first
                // IxtetoHomeStatusUI found receives it.
                mHandler.post(()->{
                    for (IxtetoHomePresenter.IxtetoHomeUi ui : mUIs) {
                        if (ui instanceof IxtetoHomePresenter.IxtetoHomeStatusUI) {
                            ((IxtetoHomePresenter.IxtetoHomeStatusUI) ui).onFlyModeUpdate(flyMode);
                            break;
                        }
                    }
                });
            }

        }
        // Runs on every flight controller callback, whether or not a status was present.
        NoFlyZoneManager.getInstance().setLocalCoordinateInfo(newState.getLocalCoordinateInfo());
    }

    @Override
    public void onChange(RealTimeInfo realTimeInfo) {

        // Only two concrete types are handled and any other RealTimeInfo is ignored; waypoint info
        // goes to every status UI, unlike fly mode, which stops at the first.
        if (realTimeInfo instanceof Evo2WaypointRealTimeInfoImpl)
            mHandler.post(()->{
                for (IxtetoHomePresenter.IxtetoHomeUi ui : mUIs) {
                    if (ui instanceof IxtetoHomePresenter.IxtetoHomeStatusUI) {
                        ((IxtetoHomePresenter.IxtetoHomeStatusUI) ui).onMissionInfoUpdate((Evo2WaypointRealTimeInfoImpl) realTimeInfo);
                    }
                }
            });
        else if (realTimeInfo instanceof BreakPointMissionInfo)
            mHandler.post(()->{
                for (IxtetoHomePresenter.IxtetoHomeUi ui : mUIs) {
                    // Only home UIs that also implement MissionEditActivityUi receive break-point
                    // info; the rest of the set is skipped.
                    if ((Object) ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                        ((MissionEditActivityPresenter.MissionEditActivityUi) (Object) ui).onMissionBreakPointUpdate((BreakPointMissionInfo) realTimeInfo);
                    }
                }
            });

    }
}
