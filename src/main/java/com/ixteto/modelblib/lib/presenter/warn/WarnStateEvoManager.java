/*
 * Fans aircraft status updates out to two state objects built over the same ApplicationState: an
 * error state for warnings and a self-check state. Remote controller, battery, flight controller,
 * compass calibration and gimbal updates go to both. Visual warning, visual setting and
 * ARM/magnetometer updates go only to the error state, while RC stick mode and SD card info go
 * only to the self-check state. isNormal, the real-time warning list and the reset all use only
 * the error state.
 */
package com.ixteto.modelblib.lib.presenter.warn;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.state.AircraftErrorEvoState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.SelfCheckingEvoState;
import com.ixteto.modelblib.lib.presenter.state.WarnToastEvoState;
import com.ixteto.sdk.product.BaseProduct;

import java.util.List;

/**
 * 飞行器告警模块的数据管理
 */
public class WarnStateEvoManager implements WarnToastEvoState {
    /**
     * Two constants on separate bits, 1 and 2.
     */
    public final static int CHECK_ERROR_STATE = 0x1;
    public final static int SELF_CHECKING_STATE = 0x2;
    private final AircraftErrorEvoState aircraftErrorState;
    private final SelfCheckingEvoState selfCheckingState;
    private final ApplicationState applicationState;

    public WarnStateEvoManager(ApplicationState state) {
        this.applicationState = state;
        this.aircraftErrorState = new AircraftErrorEvoState(state);
        this.selfCheckingState = new SelfCheckingEvoState(state);
    }


    /**
     * Connected means any product type other than UNKNOWN.
     */
    public boolean isConnected() {
        return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }


    @Override
    public void setRemoteControlError(RemoteControllerInfo remoteControllerInfo) {
        // Each shared update goes to the error state first, then to the self-check state.
        aircraftErrorState.setRemoteControlError(remoteControllerInfo);
        selfCheckingState.setRemoteControlError(remoteControllerInfo);
    }


    @Override
    public void setVisualWarnState(VisualWarningInfo visualWarningInfo) {
        // Visual warnings update only the error state; the self-check state gets nothing here.
        aircraftErrorState.setVisualWarningInfo(visualWarningInfo);

    }

    @Override
    public void setBatteryState(BatteryState flyControllerInfo) {
        aircraftErrorState.setBatteryStatus(flyControllerInfo);
        selfCheckingState.setBatteryStatus(flyControllerInfo);
    }

    @Override
    public void setFlyControlError(EvoFlyControllerInfo flyControllerInfo) {
        aircraftErrorState.setFlyControlError(flyControllerInfo);
        selfCheckingState.setFlyControlError(flyControllerInfo);
    }


    @Override
    public AircraftErrorEvoState getAircraftErrorState() {
        return aircraftErrorState;
    }

    @Override
    public SelfCheckingEvoState getSelfCheckingState() {
        return selfCheckingState;
    }

    @Override
    public void setVisualSettingInfo(VisualSettingInfo info) {
        aircraftErrorState.setVisualSettingInfo(info);

    }

    @Override
    public void setFlyControlWarnError(ARMWarning armWarning, MagnetometerState magnetometerState) {
        // ARM and magnetometer warnings are kept only in the error state.
        aircraftErrorState.setFlyControlWarnError(armWarning, magnetometerState);
    }

    public boolean isNormal() {
        return aircraftErrorState.isNormal();
    }

    public List<WarnBean> getRealTimeWarn() {
        // Returns whatever list the error state holds, so callers read the same list the warning
        // UIs are given.
        return aircraftErrorState.getRealTimeWarnList();
    }


    @Override
    public void setCalibrateCompassStatus(CalibrateCompassStatus calibrateCompassStatus) {
        aircraftErrorState.setCalibrateCompassStatus(calibrateCompassStatus);
        selfCheckingState.setCalibrateCompassStatus(calibrateCompassStatus);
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
        selfCheckingState.setSdCardCapacity(sdCardInfo);
    }


    public void resetAllInfos() {
        // Clears the error state only. Self-check data such as RC mode and SD card info is kept.
        aircraftErrorState.resetAllInfos();
    }


    /**
     * Empty body: the product argument is neither stored nor used.
     */
    public void init(BaseProduct product) {

    }
}
