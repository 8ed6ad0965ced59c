/*
 * Drives the EVO mission edit screen from flight controller data: fly mode, drone position and
 * visual fly mode settings. EVO snapshots are cached by onChange and read in doBusiness, which
 * posts the fly mode and, when GPS is valid, the drone position. FlyControllerInfo reports are
 * handled at once in their own onChange. All UI calls are posted through the inherited handler and
 * reach only the first non-null UI in the set, because each loop breaks after one delivery.
 */
package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionEditActivityPresenterEvo;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

import java.util.Set;

public class MissionListenerEvoExecutor extends AbsListenerExecutor implements EvoDataExecutor.FlyControllerInfoListener,
        XStarDataExecutor.FlyControllerInfoListener,
        BaseDataExecutor.RemoteButtonControllerListener,
        EvoDataExecutor.VisualSettingInfoListener
{
    /**
     * Cached latest EVO snapshot; doBusiness returns early until one has arrived.
     */
    private EvoFlyControllerInfo mFlyControllerInfo;
    private ApplicationState mApplicationState;
    /**
     * Held by reference and iterated on the handler's thread when each update is dispatched.
     */
    private Set<MissionEditActivityPresenterEvo.MissionEditActivityUi> mEditUis;

    public MissionListenerEvoExecutor(ApplicationState applicationState, Set<MissionEditActivityPresenterEvo.MissionEditActivityUi> editUis)
    {
        super(true);
        this.mApplicationState = applicationState;
        this.mEditUis = editUis;
    }
    @Override
    public void onChange(EvoFlyControllerInfo flyControllerInfo)
    {
        this.mFlyControllerInfo = flyControllerInfo;
    }

    /**
     * An X-Star's or Premium's flight controller, whose missions this editor flies too, reports here: the edit UI
     * follows its fly mode as an EVO's (a pause or resume is learnt from it) and its position while its GPS is valid.
     */
    @Override
    public void onChange(FlyControllerInfo flyControllerInfo)
    {
        final FlyControllerStatus flyControllerStatus = flyControllerInfo.getFlyControllerStatus();
        // Without a status or a fly mode nothing is posted, not even the position.
        if (flyControllerStatus == null || flyControllerStatus.getFlyMode() == null)
        {
            return;
        }
        final FlyMode flyMode = flyControllerStatus.getFlyMode();
        // The position is derived before posting, so the lambda works only on captured values. It
        // stays null when the GPS info or its coordinate is missing, or when the status says GPS
        // is invalid.
        final IxtetoCoordinate3D at = flyControllerInfo.getGPSInfo() == null ? null : flyControllerInfo.getGPSInfo().getCoordinate();
        // The fresh coordinate copies latitude, longitude and altitude as reported, with no sign
        // change, unlike the local coordinates negated in doBusiness.
        final IxtetoCoordinate3D droneCoordinate = at == null || !flyControllerStatus.isGpsValid() ? null
                : new IxtetoCoordinate3D(at.getLatitude(), at.getLongitude(), at.getAltitude());
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mEditUis) {
                if (ui instanceof MissionEditActivityPresenterEvo.MissionEditActivityUi) {
                    ((MissionEditActivityPresenterEvo.MissionEditActivityUi)ui).onFlyModeUpdate(flyMode);
                    if (droneCoordinate != null) {
                        ((MissionEditActivityPresenterEvo.MissionEditActivityUi)ui).updateDroneLocation(droneCoordinate);
                    }
                    // The element type already matches, so the instanceof check only rejects null,
                    // and the break stops after the first UI.
                    break;
                }
            }
        });
    }

    @Override
    protected void doBusiness()
    {
        if (this.mFlyControllerInfo == null)
        {
            return;
        }

        final FlyControllerStatus flyControllerStatus=this.mFlyControllerInfo.getFlyControllerStatus();
        if (flyControllerStatus!=null){
            final FlyMode flyMode=flyControllerStatus.getFlyMode();
            // The fly mode is posted whenever status and mode exist, independent of the GPS checks
            // below, so the UI still learns the mode when no position can be shown.
            if (flyMode!=null){
                mHandler.post(() -> {
                    for (BaseUiController.Ui ui : mEditUis) {
                        if (ui instanceof MissionEditActivityPresenterEvo.MissionEditActivityUi) {
                            ((MissionEditActivityPresenterEvo.MissionEditActivityUi)ui).onFlyModeUpdate(flyMode);
                            break;
                        }
                    }
                });
            }
        }

        // The position needs local coordinates, a status and a valid GPS flag; if any is missing
        // the fly mode posted above is the only update.
        if (this.mFlyControllerInfo.getLocalCoordinateInfo() == null || (this.mFlyControllerInfo.getFlyControllerStatus() == null ||
                !this.mFlyControllerInfo.getFlyControllerStatus().isGpsValid()))
        {
            return;
        }
        // Local altitude is negated here, so 25 becomes -25.
        final IxtetoCoordinate3D droneCoordinate = new IxtetoCoordinate3D(this.mFlyControllerInfo.getLocalCoordinateInfo().getLatitude(), this.mFlyControllerInfo.getLocalCoordinateInfo().getLongitude()
                , -this.mFlyControllerInfo.getLocalCoordinateInfo().getAltitude());
        final IxtetoCoordinate3D homeCoordinate = new IxtetoCoordinate3D(this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeLatitude(), this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeLongitude()
                , -this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeAltitude());

        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mEditUis) {
                if (ui instanceof MissionEditActivityPresenterEvo.MissionEditActivityUi) {
                    ((MissionEditActivityPresenterEvo.MissionEditActivityUi)ui).updateDroneLocation(droneCoordinate);
                    break;
                }
            }
        });
    }

    @Override
    public void onChange(RemoteControllerNavigateButtonEvent navigateButtonEvent) {
        switch (navigateButtonEvent){
            case CUSTOM_BUTTON_SHORT_B:
                break;
            case CUSTOM_BUTTON_SHORT_A:
                break;
        }
    }


    @Override
    public void onChange(final VisualSettingInfo visualSettingInfo) {
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mEditUis) {
                if (ui instanceof MissionEditActivityPresenterEvo.MissionEditActivityUi) {
                    ((MissionEditActivityPresenterEvo.MissionEditActivityUi)ui).onVisualMainFlyMode(new VisualMainFlyMode(visualSettingInfo));
                    break;
                }
            }
        });
    }
}
