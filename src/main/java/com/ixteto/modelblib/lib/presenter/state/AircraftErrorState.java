/*
 * Collects the latest flight controller, remote controller, battery, gimbal, compass and
 * magnetometer readings through setters, then reduces them to one warning on each getWarnBean
 * call. Every check builds candidate warnings and hands them to compareLevel, which keeps the
 * candidate with the lowest level, so a smaller level means a more urgent warning. The connection
 * check always submits a candidate, so the result never keeps its starting level of 1000. The
 * battery temperature flag and isNormal carry over between calls, and setFlyControlError also
 * writes RTK and gimbal readiness flags into the shared ApplicationState.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.battery.xstar.XStarBatteryInfo;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;

public class AircraftErrorState {
    private FlyControllerInfo flyControlError;
    private RemoteControllerInfo remoteControlError;
    private BatteryState batteryStatus;
    private ARMWarning armWarning;
    private MagnetometerState magnetometerState;
    private CalibrateCompassStatus calibrateCompassStatus;
    private GimbalState gimbalState;
    /**
     * Shared state that is read for the product type and written with the RTK and gimbal readiness
     * flags.
     */
    private final ApplicationState applicationState;

    public AircraftErrorState(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }
    /**
     * Rebuilt on every getWarnBean call; holds the winning message, level and color.
     */
    private WarnBean curWarnBean;

    public WarnBean getWarnBean() {
        curWarnBean = new WarnBean();
        // Starts above every level the checks use (the highest is 150), so the first candidate
        // always replaces it.
        curWarnBean.setLevel(1000);
        // The order of the checks matters only for ties: compareLevel uses >=, so among equal
        // levels the candidate submitted later wins.
        checkFlyControlError(curWarnBean);
        checkRemoteControlError(curWarnBean);
        checkBatteryStatus(curWarnBean);
        checkConnectStatus(curWarnBean);
        checkGimbalStatus(curWarnBean);
        // Message 1 is set only by the connected branch of checkConnectStatus, at level 150. It
        // survives only if no check raised a lower level; for example, a gimbal sleep warning at
        // 120 replaces it and isNormal becomes false.
        isNormal = curWarnBean.getWarnBeanMsgID() == 1;
        return curWarnBean;
    }

    /**
     * A null gimbalState matches none of the four states and adds nothing.
     */
    private void checkGimbalStatus(WarnBean curBean) {
        WarnBean warnBean = new WarnBean();
        if (gimbalState == GimbalState.SLEEP
                || gimbalState == GimbalState.ANGLE_LIMIT
                || gimbalState == GimbalState.GIMBAL_PROTECT
                || gimbalState == GimbalState.GIMBAL_MOTOR_SHUTDOWN) {
            warnBean.setLevel(120);
            warnBean.setColor(3);
            warnBean.setMsg(15);
            compareLevel(curBean, warnBean);
        }
    }

    private void checkConnectStatus(WarnBean curBean) {
        WarnBean warnBean = new WarnBean();
        // Every branch submits a candidate. When disconnected, levels 5 and 10 are below every
        // other check's level, so the result is always message 42 or 2. When connected, level 150
        // is the highest level used, so any other warning wins over it.
        if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
            warnBean.setLevel(150);
            warnBean.setColor(2);
            warnBean.setMsg(1);
            compareLevel(curBean, warnBean);
        } else {
            if (!IxtetoUSBHelper.instance().isUsbOpened() && !DeviceTypeManager.getInstance().isAdvance()) {
                warnBean.setLevel(5);
                warnBean.setColor(1);
                warnBean.setMsg(42);
                compareLevel(curBean, warnBean);
            } else {
                warnBean.setLevel(10);
                warnBean.setColor(1);
                warnBean.setMsg(2);
                compareLevel(curBean, warnBean);
            }

        }

    }

    /**
     * Persists across getWarnBean calls to give the low-temperature warning its hysteresis.
     */
    private boolean isBatteryTemperatureLow;

    private void checkBatteryStatus(WarnBean curBean) {
        if (batteryStatus == null) return;
        // One candidate object is reused for several checks; compareLevel copies its fields, so
        // overwriting it later does not change a warning already accepted.
        WarnBean warnBean = new WarnBean();
        // Overheating is checked only for XStarBatteryInfo batteries.
        if (batteryStatus instanceof XStarBatteryInfo&&((XStarBatteryInfo) batteryStatus).isBatteryOverHeated()) {
            warnBean.setLevel(60);
            warnBean.setColor(1);
            warnBean.setMsg(9);
            compareLevel(curBean, warnBean);
        }
        if (batteryStatus.getBatteryWarning() == BatteryWarning.CRITICAL) {
            warnBean.setLevel(70);
            warnBean.setColor(1);
            warnBean.setMsg(11);
            compareLevel(curBean, warnBean);
        }
        if (batteryStatus.getBatteryWarning() == BatteryWarning.LOW) {
            warnBean.setLevel(80);
            warnBean.setColor(3);
            warnBean.setMsg(12);
            compareLevel(curBean, warnBean);
        }
        float batteryTemperature = batteryStatus.getTemperature();
        // A reading of 0, or one at or below -150, is skipped and leaves the low-temperature flag
        // as the last call set it.
        if (batteryTemperature == 0) return;

        if(batteryTemperature<=-150)return;
        // hysteresis between 19.5 and 20 degrees
        if (batteryTemperature < 19.5f) {
            isBatteryTemperatureLow = true;
        } else if (batteryTemperature < 20 && isBatteryTemperatureLow) {
            // Example: 19.0 sets the flag, a following 19.8 keeps it, 20.0 clears it, and a later
            // 19.8 leaves it cleared.
            isBatteryTemperatureLow = true;
        } else if (batteryTemperature >= 20) {
            isBatteryTemperatureLow = false;
        }

        if (isBatteryTemperatureLow) {
            warnBean.setLevel(100);
            warnBean.setColor(3);
            warnBean.setMsg(10);
            compareLevel(curBean, warnBean);
        }
    }

    private void checkRemoteControlError(WarnBean curBean) {
        if (remoteControlError == null) return;
        WarnBean warnBean = new WarnBean();
        // Advance devices take the phone's battery percentage, others the remote controller's; a
        // value of 10 or below raises level 90.
        int batteryLevel = DeviceTypeManager.getInstance().isAdvance()
                ? PhoneBatteryManager.getInstance().getCurrent()
                : remoteControlError.getBatteryCapacityPercentage();
        if (batteryLevel <= 10) {
            warnBean.setLevel(90);
            warnBean.setColor(3);
            warnBean.setMsg(13);
            compareLevel(curBean, warnBean);
        }
        if (remoteControlError.getDSPPercentage() < 20) {
            warnBean.setLevel(110);
            warnBean.setColor(3);
            warnBean.setMsg(14);
            compareLevel(curBean, warnBean);
        }
    }

    private void checkFlyControlError(WarnBean curBean) {
        WarnBean warnBean = new WarnBean();
        // Without a controller status, none of the checks below run, including the compass
        // calibration and magnetometer checks that read separately set fields.
        if (flyControlError == null) return;
        FlyControllerStatus status = flyControlError.getFlyControllerStatus();
        if (status == null) return;
        if (status.isFlightControllerLostRemoteControllerSignal()) {
            warnBean.setLevel(20);
            warnBean.setMsg(3);
            warnBean.setColor(1);
            compareLevel(curBean, warnBean);
        }
        if (status.getArmErrorCode() == ARMWarning.IMU_LOSS || status.getArmErrorCode() == ARMWarning.DISARM_IMU_LOSS) {
            warnBean.setLevel(40);
            warnBean.setMsg(5);
            warnBean.setColor(1);
            compareLevel(curBean, warnBean);
        }
        if (status.getArmErrorCode() == ARMWarning.ATTITUDE_INITIALIZATION) {
            warnBean.setLevel(45);
            warnBean.setMsg(31);
            warnBean.setColor(1);
            compareLevel(curBean, warnBean);
        }
        // Invalid compass, RTK not ready, calibration and magnetometer interference all use level
        // 50, so when several apply the last one evaluated wins: magnetometer over calibration
        // over RTK over compass. Each of them still loses to the lower levels 20, 40 and 45 above.
        if (!status.isCompassValid()) {
            warnBean.setLevel(50);
            warnBean.setMsg(6);
            warnBean.setColor(1);
            compareLevel(curBean, warnBean);

        }
        if (status.getArmErrorCode() == ARMWarning.RTK_NOT_READ) {
            warnBean.setLevel(50);
            warnBean.setMsg(52);
            warnBean.setColor(1);
            compareLevel(curBean, warnBean);

        }
        // NORMAL and UNKNOWN produce no warning; every other calibration step maps to its own
        // message.
        if (calibrateCompassStatus != null && calibrateCompassStatus != CalibrateCompassStatus.NORMAL && calibrateCompassStatus != CalibrateCompassStatus.UNKNOWN) {
            warnBean.setLevel(50);
            switch (calibrateCompassStatus) {
                case START_HORIZONTAL:
                    warnBean.setMsg(32);
                    break;
                case HORIZONTAL_CALCULATE:
                    warnBean.setMsg(33);
                    break;
                case START_VERTICAL:
                    warnBean.setMsg(34);
                    break;
                case LATERAL_ROTATE:
                    warnBean.setMsg(53);
                    break;
                case VERTICAL_CALCULATE:
                    warnBean.setMsg(35);
                    break;
                case SUCCESS:
                    warnBean.setMsg(36);
                    break;
                case FAILED:
                    warnBean.setMsg(37);
                    break;
                case NO_GPS:
                    warnBean.setMsg(38);
                    break;
                case TIMEOUT:
                    warnBean.setMsg(39);
                    break;
            }
            warnBean.setColor(1);
            compareLevel(curBean, warnBean);
        }
        if (magnetometerState == MagnetometerState.INTERFERENCE_WARN_FIRST || magnetometerState == MagnetometerState.INTERFERENCE_WARN_SECOND) {
            warnBean.setLevel(50);
            warnBean.setMsg(8);
            warnBean.setColor(1);
            compareLevel(curBean, warnBean);
        }

        // Level 130 outranks only the connected status at 150.
        if(status.getMainFlyState() == MainFlyState.ATTITUDE){
            warnBean.setLevel(130);
            warnBean.setMsg(17);
            warnBean.setColor(3);
            compareLevel(curBean, warnBean);
        }
    }

    public void setFlyControlError(FlyControllerInfo error) {
        this.flyControlError = error;
        // The readiness flags are updated only when a status is present; a null error or status
        // leaves the previous flags in ApplicationState.
        if(error!=null&&error.getFlyControllerStatus()!=null){
            applicationState.setRtkNotReady(error.getFlyControllerStatus().getArmErrorCode() == ARMWarning.RTK_NOT_READ);
            applicationState.setGimbalNotReady(error.getFlyControllerStatus().getArmErrorCode() == ARMWarning.GIMBAL_IS_NOT_READY);
        }
    }

    public void setRemoteControlError(RemoteControllerInfo remoteControlError) {
        this.remoteControlError = remoteControlError;
    }

    public void setBatteryStatus(BatteryState batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setFlyControlWarnError(ARMWarning flyControllerWarning, MagnetometerState magnetometerState) {
        this.armWarning = flyControllerWarning;
        // The magnetometer state feeds the interference check in checkFlyControlError.
        this.magnetometerState = magnetometerState;

    }

    /**
     * 比较等级，warnBean在curBean中起决定作用
     */
    private void compareLevel(WarnBean curBean, WarnBean warnBean) {
        // Because the test is >=, a candidate with the same level as the current result replaces
        // it; for example, a current level 50 with message 6 followed by a candidate at 50 with
        // message 8 leaves message 8.
        if (curBean.getLevel() >= warnBean.getLevel()) {
            //curBean的level值越小，wanrMsg越应该显示
            curBean.setMsg(warnBean.getWarnBeanMsgID());
            curBean.setLevel(warnBean.getLevel());
            curBean.setColor(warnBean.getColor());
        }
    }

    public void setCalibrateCompassStatus(CalibrateCompassStatus calibrateCompassStatus) {
        this.calibrateCompassStatus = calibrateCompassStatus;
    }

    public void setGimbalState(GimbalState gimbalState) {
        this.gimbalState = gimbalState;
    }

    /**
     * Holds the outcome of the last getWarnBean call and is false until the first call.
     */
    private boolean isNormal;

    public boolean isNormal() {
        return isNormal;
    }
}
