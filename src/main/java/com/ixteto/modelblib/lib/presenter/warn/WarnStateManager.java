/*
 * Routes aircraft status updates, using the non-Evo state types, to an error state and a
 * self-check state created over the same ApplicationState. Flight controller, remote controller,
 * battery and gimbal updates go to both. ARM/magnetometer warnings and compass calibration status
 * go only to the error state, and RC mode, SD card capacity and SD card state go only to the
 * self-check state. isNormal reads the error state alone.
 */
package com.ixteto.modelblib.lib.presenter.warn;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.presenter.state.AircraftErrorState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.SelfCheckingState;
import com.ixteto.modelblib.lib.presenter.state.WarnToastState;
import com.ixteto.sdk.product.BaseProduct;

/**
 * 飞行器告警模块的数据管理
 */
public class WarnStateManager implements WarnToastState {
    /**
     * Two constants on separate bits, 1 and 2.
     */
    public final static int CHECK_ERROR_STATE = 0x1;
    public final static int SELF_CHECKING_STATE = 0x2;
    private final AircraftErrorState aircraftErrorState;
    private final SelfCheckingState selfCheckingState;
    private final ApplicationState applicationState;

    public WarnStateManager(ApplicationState state) {
        this.applicationState = state;
        this.aircraftErrorState = new AircraftErrorState(state);
        this.selfCheckingState = new SelfCheckingState(state);
    }


    /**
     * Connected means any product type other than UNKNOWN.
     */
    public boolean isConnected() {
        return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }


    @Override
    public void setFlyControlError(FlyControllerInfo flyControllerInfo) {
        // The error state is updated before the self-check state, as in the other shared setters.
        aircraftErrorState.setFlyControlError(flyControllerInfo);
        selfCheckingState.setFlyControlError(flyControllerInfo);
    }

    @Override
    public void setRemoteControlError(RemoteControllerInfo remoteControllerInfo) {
        aircraftErrorState.setRemoteControlError(remoteControllerInfo);
        selfCheckingState.setRemoteControlError(remoteControllerInfo);
    }


    @Override
    public void setBatteryState(BatteryState flyControllerInfo) {
        aircraftErrorState.setBatteryStatus(flyControllerInfo);
        selfCheckingState.setBatteryStatus(flyControllerInfo);
    }


    @Override
    public AircraftErrorState getAircraftErrorState() {
        return aircraftErrorState;
    }

    @Override
    public SelfCheckingState getSelfCheckingState() {
        return selfCheckingState;
    }

    @Override
    public void setFlyControlWarnError(ARMWarning armWarning, MagnetometerState magnetometerState) {
        aircraftErrorState.setFlyControlWarnError(armWarning, magnetometerState);
    }

    public boolean isNormal() {
        return aircraftErrorState.isNormal();
    }


    @Override
    public void setCalibrateCompassStatus(CalibrateCompassStatus calibrateCompassStatus) {
        // Compass calibration status is recorded only in the error state in this class.
        aircraftErrorState.setCalibrateCompassStatus(calibrateCompassStatus);
    }

    @Override
    public void setGimbalState(GimbalState state) {
        aircraftErrorState.setGimbalState(state);
        selfCheckingState.setGimbalState(state);
    }

    public void setRCMode(RemoteControllerCommandStickMode mode) {
        selfCheckingState.setRCMode(mode);
    }

    public void setSDCardInfo(String sdCardInfo) {
        // The card info string is stored as the self-check state's capacity value.
        selfCheckingState.setSdCardCapacity(sdCardInfo);
    }

    @Override
    public void setSDCardState(SDCardState state) {
        // SD card state is kept only by the self-check state.
        selfCheckingState.setSdCardState(state);
    }


    /**
     * Empty body: the product argument is neither stored nor used.
     */
    public void init(BaseProduct product) {

    }
}
