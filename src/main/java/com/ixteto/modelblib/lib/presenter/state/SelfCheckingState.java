/*
 * Keeps the latest flight-controller, battery, remote-controller, gimbal and SD-card readings
 * passed in through setters and turns them, only when asked, into the fixed list of
 * SelfCheckingBean entries. Setters just store references; nothing is evaluated until
 * getSelfCheckingList runs. That method either resets every slot to the N/A placeholder, when
 * ApplicationState reports an UNKNOWN product, or runs each check method. Each check builds a
 * fresh bean and replaces its own slot by index, so a check that returns early on missing data
 * leaves whatever that slot held before. Flash-card data is read from ApplicationState during
 * evaluation instead of being set.
 */
package com.ixteto.modelblib.lib.presenter.state;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.xstar.XStarBatteryInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.SelfCheckingBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds eleven self-check result slots for the aircraft. Setters store the latest readings, and
 * getSelfCheckingList turns them into display beans. Slots: 0 compass, 1 flight mode, 2 IMU, 3 RC
 * stick mode, 4 RC battery, 5 aircraft battery, 6 battery temperature, 7 link, 8 gimbal, 9 SD card,
 * 10 flash card.
 */
public class SelfCheckingState {
    private RemoteControllerInfo remoteControlError;

    /**
     * The check methods only call set, never add or remove, so after construction the list always
     * holds eleven entries addressed by index.
     */
    private final List<SelfCheckingBean> selfCheckingList = new ArrayList<>();

    private BatteryState batteryStatus;

    private FlyControllerInfo flyControlError;
    /**
     * Hysteresis flag for the battery temperature check; it persists between evaluations so
     * readings in the 19.5 to 20 band keep the previous verdict.
     */
    private boolean isBatteryTemperatureLow;

    private RemoteControllerCommandStickMode remoteControllerCommandStickMode;

    private String sdCardCapacity;

    /**
     * Starts as UNKNOWN, which checkSDCardState treats as no data and skips.
     */
    private SDCardState sdCardState = SDCardState.UNKNOWN;

    private GimbalState gimbalState;


    private final ApplicationState applicationState;
    private CalibrateCompassStatus calibrateCompassStatus;
    private MagnetometerState magnetometerState;
    private ARMWarning armWarning;

    public SelfCheckingState(ApplicationState applicationState) {
        this.applicationState = applicationState;
        // Fills all eleven slots so the checks can use set on any index before the first reading
        // arrives.
        initDataDisconnected();
    }

    /**
     * Resets every slot to the N/A text with color 2. One bean instance sits in all eleven slots;
     * checks replace slots with new beans rather than mutating them, so the sharing does not leak
     * between slots.
     */
    private void initDataDisconnected() {
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_na));
        selfCheckingBean.setColor(2);
        selfCheckingList.clear();
        // one slot per checked item, indices 0..10
        for (int i = 0; i < 11; i++) {
            selfCheckingList.add(selfCheckingBean);
        }
    }

    public void setFlyControlError(FlyControllerInfo flyControlError) {
        this.flyControlError = flyControlError;
    }

    public void setBatteryStatus(BatteryState batteryState) {
        this.batteryStatus = batteryState;
    }

    public void setRemoteControlError(RemoteControllerInfo remoteControlError) {
        this.remoteControlError = remoteControlError;
    }

    public void setGimbalState(GimbalState gimbalState) {
        this.gimbalState = gimbalState;
    }

    public void setRCMode(RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
        this.remoteControllerCommandStickMode = remoteControllerCommandStickMode;
    }

    public void setSdCardState(SDCardState sdCardState) {
        this.sdCardState = sdCardState;
    }

    public void setSdCardCapacity(String sdCardCapacity) {
        this.sdCardCapacity = sdCardCapacity;
    }


    /**
     * Returns the internal list itself, so a caller holding it sees later evaluations. Each check
     * writes only its own slots, so their order does not change the result. A slot whose check
     * skips keeps its previous bean, which after construction or a reset is the N/A placeholder.
     */
    public List<SelfCheckingBean> getSelfCheckingList() {
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            initDataDisconnected();
        } else {
            checkFlyControlError();
            checkBatteryStatus();
            checkRemoteControlStatus();
            checkDspStatus();
            checkGimbalStatus();
            checkRCMode();
            checkSDCardState();
            checkFlashCardState();
        }
        return selfCheckingList;
    }

    private void checkFlyControlError() {
        if (flyControlError == null) {
            return;
        }
        FlyControllerStatus flyControllerStatus = flyControlError.getFlyControllerStatus();
        if (flyControllerStatus == null) {
            return;
        }

        // Writes slots 1, 2 and 0; a null info or null status leaves all three untouched.
        checkFlightMode(flyControllerStatus);
        checkIMUState(flyControllerStatus);
        checkCompassState(flyControllerStatus);
    }

    private void checkBatteryStatus() {
        if (batteryStatus == null) {
            return;
        }
        checkABatteryRemaining();
        checkBatteryTemState();
    }


    private void checkCompassState(FlyControllerStatus flyControllerStatus) {
        SelfCheckingBean compassSelfCheckingBean = new SelfCheckingBean();
        // Color 1 goes with the abnormal text and color 2 with the normal text, the same pairing
        // the IMU and gimbal checks use.
        if (!flyControllerStatus.isCompassValid()) {
            compassSelfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_abnormal));
            compassSelfCheckingBean.setColor(1);
        } else {
            compassSelfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_normal));
            compassSelfCheckingBean.setColor(2);
        }
        selfCheckingList.set(0, compassSelfCheckingBean);
    }

    private void checkIMUState(FlyControllerStatus flyControllerStatus) {
        SelfCheckingBean imuBean = new SelfCheckingBean();
        // Only the IMU_IS_WARMING_UP arm error counts as abnormal here; any other arm error code
        // reports normal.
        if (flyControllerStatus.getArmErrorCode() == ARMWarning.IMU_IS_WARMING_UP) {
            imuBean.setState(ResourcesUtils.getString(R.string.self_checking_abnormal));
            imuBean.setColor(1);
        } else {
            imuBean.setState(ResourcesUtils.getString(R.string.self_checking_normal));
            imuBean.setColor(2);
        }

        selfCheckingList.set(2, imuBean);
    }


    private void checkFlightMode(FlyControllerStatus flyControllerStatus) {
        SelfCheckingBean mainBean = new SelfCheckingBean();
        // UNKNOWN and ATTITUDE get color 1, while GPS, IOC and STAR_POINT get color 2; any other
        // main fly state falls to the N/A text with color 1.
        switch (flyControllerStatus.getMainFlyState()) {

            case UNKNOWN:
                mainBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_unknown));
                mainBean.setColor(1);
                break;
            case ATTITUDE:
                mainBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_atti));
                mainBean.setColor(1);
                break;
            case GPS:
                mainBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_gps));
                mainBean.setColor(2);
                break;
            case IOC:
                mainBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_ioc));
                mainBean.setColor(2);
                break;
            case STAR_POINT:
                mainBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_starpoint));
                mainBean.setColor(2);
                break;

            default:
                mainBean.setState(ResourcesUtils.getString(R.string.self_checking_na));
                mainBean.setColor(1);
                break;
        }
        selfCheckingList.set(1, mainBean);
    }

    private void checkABatteryRemaining() {
        SelfCheckingBean battery = new SelfCheckingBean();
        // Color follows the warning level: CRITICAL gives 1, LOW gives 3, anything else 2. The
        // text is always the remaining percent, e.g. 37 becomes "37%".
        switch (batteryStatus.getBatteryWarning()) {
            case CRITICAL:
                battery.setColor(1);
                break;
            case LOW:
                battery.setColor(3);
                break;
            default:
                battery.setColor(2);
                break;
        }
        battery.setState(batteryStatus.getRemainingPercent() + "%");
        selfCheckingList.set(5, battery);
    }


    private void checkBatteryTemState() {
        SelfCheckingBean batteryTemperatureStatus = new SelfCheckingBean();
        float temperature = batteryStatus.getTemperature();
        // A reading of exactly 0, or at or below -150, is skipped, leaving slot 6 and the
        // hysteresis flag unchanged.
        if (temperature == 0.0f || temperature <= -150) {
            return;
        }
        // Below 19.5 sets the low flag, 20 or above clears it, and from 19.5 up to just under 20
        // the previous flag is kept. For example 19.0 then 19.7 stays low, while 21.0 then 19.7
        // stays not low.
        if ((temperature < 19.5) || (temperature < 20 && isBatteryTemperatureLow)) {
            isBatteryTemperatureLow = true;
        } else if (temperature >= 20) {
            isBatteryTemperatureLow = false;
        }

        // Requires batteryStatus to be an XStarBatteryInfo; any other BatteryState implementation
        // throws ClassCastException here. Overheating or the low flag gives color 1.
        if (((XStarBatteryInfo) batteryStatus).isBatteryOverHeated() || isBatteryTemperatureLow) {
            batteryTemperatureStatus.setColor(1);
        } else {
            batteryTemperatureStatus.setColor(2);
        }
        // The text is the raw float followed by the Celsius sign, e.g. 25.5 becomes "25.5℃".
        batteryTemperatureStatus.setState(temperature + "℃");
        selfCheckingList.set(6, batteryTemperatureStatus);
    }

    private void checkRemoteControlStatus() {
        SelfCheckingBean rc = new SelfCheckingBean();
        // remoteControlError feeds both this RC battery slot 4 and the link slot 7 in
        // checkDspStatus; when it is null both slots keep their previous beans.
        if (remoteControlError == null) {
            return;
        }
        // 10 percent or less gives color 1, so 10 reads as low and 11 as normal.
        if (remoteControlError.getBatteryCapacityPercentage() <= 10) {
            rc.setColor(1);
        } else {
            rc.setColor(2);
        }
        rc.setState(remoteControlError.getBatteryCapacityPercentage() + "%");
        selfCheckingList.set(4, rc);
    }

    private void checkDspStatus() {
        SelfCheckingBean dsp = new SelfCheckingBean();
        if (remoteControlError == null) {
            return;
        }
        // Below 20 percent is reported as weak; exactly 20 counts as strong.
        if (remoteControlError.getDSPPercentage() < 20) {
            dsp.setState(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_weak));
            dsp.setColor(1);
        } else {
            dsp.setState(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong));
            dsp.setColor(2);
        }
        selfCheckingList.set(7, dsp);
    }

    private void checkGimbalStatus() {
        if (gimbalState == null){
            return;
        }
        SelfCheckingBean gimbal = new SelfCheckingBean();
        // These four gimbal states count as abnormal; every other non-null state reports normal.
        if (gimbalState == GimbalState.SLEEP || gimbalState == GimbalState.ANGLE_LIMIT || gimbalState == GimbalState.GIMBAL_PROTECT || gimbalState ==GimbalState.GIMBAL_MOTOR_SHUTDOWN) {
            gimbal.setState(ResourcesUtils.getString(R.string.self_checking_abnormal));
            gimbal.setColor(1);
        } else {
            gimbal.setState(ResourcesUtils.getString(R.string.self_checking_normal));
            gimbal.setColor(2);
        }
        selfCheckingList.set(8, gimbal);
    }

    private void checkRCMode() {
        if (remoteControllerCommandStickMode == null) {
            return;
        }
        SelfCheckingBean rcMode = new SelfCheckingBean();
        // Only the three named stick modes get color 2; any other value falls to the N/A text with
        // color 1.
        switch (remoteControllerCommandStickMode) {
            case USA:
                rcMode.setState(ResourcesUtils.getString(R.string.aircraft_self_check_rc_mode_usa));
                rcMode.setColor(2);
                break;
            case CHINA:
                rcMode.setState(ResourcesUtils.getString(R.string.aircraft_self_check_rc_mode_china));
                rcMode.setColor(2);
                break;
            case JAPAN:
                rcMode.setState(ResourcesUtils.getString(R.string.aircraft_self_check_rc_mode_japan));
                rcMode.setColor(2);
                break;
            default:
                rcMode.setState(ResourcesUtils.getString(R.string.self_checking_na));
                rcMode.setColor(1);
                break;
        }
        selfCheckingList.set(3, rcMode);
    }


    private void checkSDCardState() {
        // UNKNOWN leaves slot 9 as it was, so the N/A placeholder remains until a real state
        // arrives.
        if (sdCardState == SDCardState.UNKNOWN) {
            return;
        }
        SDCardState state = sdCardState;
        SelfCheckingBean sdCard = new SelfCheckingBean();
        // States with no case, and a ready card whose capacity string is null or empty, still
        // store a bean with no text or color into slot 9.
        switch (state) {
            case CARD_ERROR:
            case NO_CARD:
            case UNKNOWN_FILE_SYSTEM_FAT:
            case CARD_NOT_SUPPORT:
                sdCard.setState(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard));
                sdCard.setColor(1);
                break;
            case CARD_FULL:
                sdCard.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full));
                sdCard.setColor(1);
                break;
            case CARD_READY:
            case LOW_SPEED_CARD:
                if (!TextUtils.isEmpty(sdCardCapacity)) {
                    // sdCardCapacity must be a decimal byte count, since Long.parseLong throws
                    // NumberFormatException on anything else; formatShortFileSize turns that count
                    // into a short localized size string.
                    sdCard.setState(Formatter.formatShortFileSize(IxtetoConfigManager.instance().getAppContext(), Long.parseLong(sdCardCapacity)));
                    sdCard.setColor(2);
                }
                break;
            case CARD_PROTECT:
                sdCard.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_protect));
                sdCard.setColor(1);
                break;
        }
        selfCheckingList.set(9, sdCard);
    }

    private void checkFlashCardState() {
        // Flash state and free space are pulled from ApplicationState at call time rather than
        // stored by a setter.
        MMCState mmcState = applicationState.getFlashCardState();
        long remaining = applicationState.getFlashFreeSpace();
        if (mmcState == MMCState.UNKNOWN) {
            return;
        }
        SelfCheckingBean sdCard = new SelfCheckingBean();
        switch (mmcState) {
            case LOOP_RECORD_LACK_OF_SPACE:
                sdCard.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_protect));
                sdCard.setColor(1);
                break;
            case CARD_FULL:
                sdCard.setState(ResourcesUtils.getString(R.string.flash_card_state_full));
                sdCard.setColor(1);
                break;
            case CARD_ERROR:
                sdCard.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_error));
                sdCard.setColor(1);
                break;
            case UNKNOWN_FILE_SYSTEM_FAT:
                sdCard.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_unknown));
                sdCard.setColor(1);
                break;
            case CARD_READY:
                // A ready card with zero free bytes stores a bean with no text or color, because
                // the remaining-space text is built only for a non-zero count.
                if (remaining != 0){
                    sdCard.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_remaining) + " " + TransformUtils.formatData(remaining));
                    sdCard.setColor(2);
                }
                break;
        }
        selfCheckingList.set(10, sdCard);
    }

}
