/*
 * Receives flight-controller and remote-controller events and passes them to aircraft-screen and
 * mission-edit UIs. Each onChange posts its work to the inherited mHandler, so the UI methods run
 * on that handler's thread rather than the caller's. In each set only the first matching UI that
 * iteration reaches gets the event, because the loop breaks after one call. Visual-setting and
 * compass-calibration events go to both sets. Navigate-button events and fly-controller info go
 * only to the aircraft UIs. Both sets are stored as given, so later changes to them are seen on
 * the next event.
 */
package com.ixteto.modelblib.lib.presenter.aircraft;

import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

import java.util.Set;

public class AircraftActivityListenerExecutor extends AbsListenerExecutor implements
        EvoDataExecutor.VisualSettingInfoListener,
        EvoDataExecutor.CalibrateCompassListener,
        BaseDataExecutor.RemoteButtonControllerListener,
        EvoDataExecutor.FlyControllerInfoListener {

    private ApplicationState applicationState;

    private Set<AircraftActivityPresenter.AircraftActivityUi> mUIs;

    private Set<MissionEditActivityPresenter.MissionEditActivityUi> mEditUIs;

    public AircraftActivityListenerExecutor(ApplicationState state, Set<AircraftActivityPresenter.AircraftActivityUi> uis,
                                            Set<MissionEditActivityPresenter.MissionEditActivityUi> mEditUIs) {
        super(false);
        this.applicationState = state;
        this.mUIs = uis;
        this.mEditUIs = mEditUIs;
    }


    @Override
    protected void doBusiness() {

    }


    @Override
    public void onChange(final VisualSettingInfo visualSettingInfo) {
        // The info object is captured and read later on the handler thread, not at the moment of
        // the call.
        mHandler.post(() -> {
            if(CollectionUtil.isNotEmpty(mUIs)) {
                for(BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof AircraftActivityPresenter.AircraftActivityUi) {
                        ((AircraftActivityPresenter.AircraftActivityUi)ui).onVisualMainFlyMode(new VisualMainFlyMode(visualSettingInfo));
                        break;
                    }
                }
            }

            if(CollectionUtil.isNotEmpty(mEditUIs)) {
                for(BaseUiController.Ui ui : mEditUIs) {
                    if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                        ((MissionEditActivityPresenter.MissionEditActivityUi)ui).onVisualMainFlyMode(new VisualMainFlyMode(visualSettingInfo));
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onChange(final CalibrateCompassStatus status) {
        // Follows the same pattern as the visual-setting case: the first aircraft UI and the first
        // mission-edit UI each receive the status.
        mHandler.post(() -> {
            if(CollectionUtil.isNotEmpty(mUIs)) {
                for(BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof AircraftActivityPresenter.AircraftActivityUi) {
                        ((AircraftActivityPresenter.AircraftActivityUi)ui).calibrateCompassStatusChanged(status);
                        break;
                    }
                }
            }

            if(CollectionUtil.isNotEmpty(mEditUIs)) {
                for(BaseUiController.Ui ui : mEditUIs) {
                    if (ui instanceof MissionEditActivityPresenter.MissionEditActivityUi) {
                        ((MissionEditActivityPresenter.MissionEditActivityUi)ui).calibrateCompassStatusChanged(status);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onChange(final RemoteControllerNavigateButtonEvent event) {
        // Only aircraft UIs get remote navigate-button events. The mission-edit set is not
        // notified.
        mHandler.post(() -> {
            if(CollectionUtil.isNotEmpty(mUIs)) {
                for(BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof AircraftActivityPresenter.AircraftActivityUi) {
                        ((AircraftActivityPresenter.AircraftActivityUi)ui).onRemoteNavigateButtonEvent(event);
                        break;
                    }
                }
            }
        });


    }

    @Override
    public void onChange(EvoFlyControllerInfo evoFlyControllerInfo) {
        mHandler.post(() -> {
            if(CollectionUtil.isNotEmpty(mUIs)) {
                for(BaseUiController.Ui ui : mUIs) {
                    // When the status is null, the condition fails for every UI. The loop then
                    // ends without any fly-mode update and goes on to the distance and speed
                    // block.
                    if (ui instanceof AircraftActivityPresenter.AircraftActivityUi && evoFlyControllerInfo.getFlyControllerStatus() != null) {
                        ((AircraftActivityPresenter.AircraftActivityUi)ui).onUpdateFlyMode(evoFlyControllerInfo.getFlyControllerStatus().getFlyMode());
                        break;
                    }
                }
                // This block sits inside the non-empty mUIs check, so nothing is computed when
                // there are no aircraft UIs.
                LocalCoordinateInfo localCoordinateInfo = evoFlyControllerInfo.getLocalCoordinateInfo();
                if(localCoordinateInfo != null) {
                    // Horizontal speed is the length of the X/Y velocity vector, so x=3 and y=4
                    // give 5. The Z component is left out and passed on separately as the vertical
                    // speed.
                    double aircraftSpeed = Math.sqrt(localCoordinateInfo.getXSpeed() * localCoordinateInfo.getXSpeed()
                                     + localCoordinateInfo.getYSpeed() * localCoordinateInfo.getYSpeed());
                    if(aircraftSpeed < 0) {
                        aircraftSpeed = Math.abs(aircraftSpeed);
                    }
                    // The distance to home is taken as the controller supplies it, as an int, with
                    // no unit conversion.
                    int aircraft2homeDistance = localCoordinateInfo.getDistance();
                    float verticalSpeed = localCoordinateInfo.getZSpeed();
                    float altitude = localCoordinateInfo.getAltitude();
                    for(BaseUiController.Ui ui : mUIs) {
                        if (ui instanceof AircraftActivityPresenter.AircraftActivityUi) {
                            ((AircraftActivityPresenter.AircraftActivityUi)ui).updateDistanceAndSpeed(altitude, verticalSpeed,
                                    aircraft2homeDistance, (float) aircraftSpeed);
                            break;
                        }
                    }
                }


            }
        });


    }
}
