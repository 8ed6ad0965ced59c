/*
 * Relays aircraft telemetry, remote-controller button presses, visual setting changes and mission
 * progress from listener callbacks to mission-edit UIs, always doing the UI work in tasks posted
 * through mHandler. Flight-controller snapshots arrive through onChange, which pushes distance and
 * speed at once and keeps the snapshot in mFlyControllerInfo. doBusiness later reads that stored
 * snapshot to push the fly mode and the drone, display and home positions, and to record the GPS
 * flight altitude in the shared ApplicationState. Most handlers stop after the first matching UI
 * in the set's iteration order, while mission progress reaches every UI.
 */
package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

import java.util.Set;

/**
 * 监听模型C
 */

public class MissionListenerModelCExecutor extends AbsListenerExecutor implements EvoDataExecutor.FlyControllerInfoListener,
        BaseDataExecutor.RemoteButtonControllerListener, EvoDataExecutor.VisualSettingInfoListener, EvoDataExecutor.MissionInfoListener, EvoDataExecutor.MissionBreakPointListener {
    /**
     * Latest flight-controller snapshot, written by onChange and read by doBusiness; it stays null
     * until the first callback, and until then doBusiness does nothing.
     */
    private EvoFlyControllerInfo mFlyControllerInfo;
    /**
     * Shared application state; doBusiness writes the GPS flight altitude into it.
     */
    private ApplicationState mApplicationState;
    /**
     * UIs to notify; the set is iterated inside posted tasks, so it is read on the handler's
     * thread rather than the callback's.
     */
    private Set<MissionEditActivityPresenter.MissionEditActivityUi> mEditUis;

    public MissionListenerModelCExecutor(ApplicationState applicationState, Set<MissionEditActivityPresenter.MissionEditActivityUi> editUis) {
        super(true);
        this.mApplicationState = applicationState;
        this.mEditUis = editUis;
    }

    @Override
    public void onChange(EvoFlyControllerInfo flyControllerInfo) {
        // Stored before posting, so doBusiness sees the newest snapshot even if the posted task
        // has not run yet.
        this.mFlyControllerInfo = flyControllerInfo;
        mHandler.post(() -> {
            // Checked inside the posted task: a snapshot without local coordinates updates nothing
            // here but is still kept for doBusiness.
            if (flyControllerInfo.getLocalCoordinateInfo() == null) {
                return;
            }
            int distance = flyControllerInfo.getLocalCoordinateInfo().getDistance();
            float zSpeed = flyControllerInfo.getLocalCoordinateInfo().getZSpeed();
            float altitude = flyControllerInfo.getLocalCoordinateInfo().getAltitude();
            float xSpeed = flyControllerInfo.getLocalCoordinateInfo().getXSpeed();
            float ySpeed = flyControllerInfo.getLocalCoordinateInfo().getYSpeed();
            // Horizontal speed is the magnitude of the x and y components, e.g. xSpeed 3 and
            // ySpeed 4 give 5.0; it is cast back to float for the UI.
            double horizontal = Math.sqrt(xSpeed * xSpeed + ySpeed * ySpeed);
            if (horizontal < 0.0f) {
                horizontal = Math.abs(horizontal);
            }
            // Because of the break, only the first mission-edit UI in the set's iteration order
            // receives the update.
            for (BaseUiController.Ui ui : mEditUis) {
                if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                    ((MissionEditActivityPresenter.MissionEditActivityUi) ui).updateDistanceAndSpeed(altitude, zSpeed, distance, (float) horizontal);
                    break;
                }
            }
        });
    }

    @Override
    protected void doBusiness() {
        // There is nothing to report until onChange has delivered at least one snapshot.
        if (mFlyControllerInfo == null) {
            return;
        }


        FlyControllerStatus flyControllerStatus = mFlyControllerInfo.getFlyControllerStatus();
        if (flyControllerStatus != null) {
            // The fly mode is captured in a local, so the posted task uses the value read now
            // rather than a later snapshot.
            FlyMode flyMode = flyControllerStatus.getFlyMode();
            if (flyMode != null) {
                mHandler.post(() -> {
                    for (BaseUiController.Ui ui : mEditUis) {
                        if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                            ((MissionEditActivityPresenter.MissionEditActivityUi) ui).onFlyModeUpdate(flyMode);
                            break;
                        }
                    }
                });
            }

        }


        // Positions are published only when local coordinates are present and the controller
        // status reports a valid GPS fix.
        if (mFlyControllerInfo.getLocalCoordinateInfo() != null && mFlyControllerInfo.getFlyControllerStatus() != null && mFlyControllerInfo.getFlyControllerStatus().isGpsValid()) {
            // The drone and home positions use the negated local altitude as the third coordinate,
            // so a local altitude of 12.5 becomes -12.5; the display position takes the GPS
            // altitude unchanged instead.
            IxtetoCoordinate3D droneLocation = new IxtetoCoordinate3D(mFlyControllerInfo.getLocalCoordinateInfo().getLatitude(), mFlyControllerInfo.getLocalCoordinateInfo().getLongitude(), -mFlyControllerInfo.getLocalCoordinateInfo().getAltitude());
            IxtetoCoordinate3D droneShowLocation = new IxtetoCoordinate3D(mFlyControllerInfo.getLocalCoordinateInfo().getLatitude(), mFlyControllerInfo.getLocalCoordinateInfo().getLongitude(), mFlyControllerInfo.getGpsInfo().getAltitude());
            IxtetoCoordinate3D homeLocation = new IxtetoCoordinate3D(mFlyControllerInfo.getLocalCoordinateInfo().getHomeLatitude(), mFlyControllerInfo.getLocalCoordinateInfo().getHomeLongitude(), -mFlyControllerInfo.getLocalCoordinateInfo().getHomeAltitude());

            // Written on the calling thread before the UI post, so the stored altitude is current
            // even before the UI task runs.
            mApplicationState.setFlyAltitude((float) mFlyControllerInfo.getGpsInfo().getAltitude());
            mHandler.post(() -> {
                // All three positions go to the same first matching UI within one posted task, so
                // it receives them together and in this order.
                for (BaseUiController.Ui ui : mEditUis) {
                    if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                        ((MissionEditActivityPresenter.MissionEditActivityUi) ui).updateDroneLocation(droneLocation);
                        ((MissionEditActivityPresenter.MissionEditActivityUi) ui).updateShowDroneLocation(droneShowLocation);
                        ((MissionEditActivityPresenter.MissionEditActivityUi) ui).updateHomeLocation(homeLocation);
                        break;
                    }

                }
            });
        }

    }

    @Override
    public void onChange(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent) {
        // Button events are forwarded unchanged to the first mission-edit UI only.
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mEditUis) {
                if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                    ((MissionEditActivityPresenter.MissionEditActivityUi) ui).onRemoteNavigateButtonEvent(remoteControllerNavigateButtonEvent);
                    break;
                }
            }
        });
    }


    @Override
    public void onChange(VisualSettingInfo visualSettingInfo) {
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mEditUis) {
                if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                    // The VisualMainFlyMode is built from the setting info inside the loop, and
                    // only once a matching UI has been found.
                    VisualMainFlyMode visualMainFlyMode = new VisualMainFlyMode(visualSettingInfo);
                    ((MissionEditActivityPresenter.MissionEditActivityUi) ui).onVisualMainFlyMode(visualMainFlyMode);
                    break;
                }
            }
        });
    }

    @Override
    public void onChange(RealTimeInfo missionInfo) {
        // Only these two kinds of real-time info are handled; any other RealTimeInfo subtype is
        // ignored.
        if (missionInfo instanceof Evo2WaypointRealTimeInfoImpl) {
            mHandler.post(() -> {
                // Unlike the other handlers this loop has no break, so every mission-edit UI in
                // the set gets the waypoint progress.
                for (BaseUiController.Ui ui : mEditUis) {
                    if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi){
                        ((MissionEditActivityPresenter.MissionEditActivityUi) ui).onMissionInfoUpdate((Evo2WaypointRealTimeInfoImpl) missionInfo);
                    }
                }
            });
        } else if (missionInfo instanceof BreakPointMissionInfo) {
            // Breakpoint info is likewise delivered to every mission-edit UI.
            mHandler.post(()->{
                for (BaseUiController.Ui ui : mEditUis){
                    if (ui instanceof  MissionEditActivityPresenter.MissionEditActivityUi){
                        ((MissionEditActivityPresenter.MissionEditActivityUi) ui).onMissionBreakPointUpdate((BreakPointMissionInfo) missionInfo);
                    }
                }
            });
        }
    }
}
