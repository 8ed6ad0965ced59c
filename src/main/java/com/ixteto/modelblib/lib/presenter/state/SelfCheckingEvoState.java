/*
 * Builds the 13-row self-check list shown for a connected aircraft; each row is a bean holding a
 * display string and a color code. Setters store the latest flight controller, battery, remote
 * controller, gimbal, stick mode, SD capacity and compass calibration data, and several also push
 * derived strings or numbers into the shared ApplicationState. Phone battery level and Remote ID
 * heartbeats arrive through listeners registered in the constructor. Nothing is evaluated until
 * getSelfCheckingList, which either resets every row to N/A when the product type is unknown or
 * runs one check per row group, each writing a fresh bean into its fixed slot. A check whose input
 * is missing returns early, so its row keeps whatever it held before.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.IxtetoNet2.rid.OnRemoteIdListener;
import com.ixteto.IxtetoNet2.rid.RemoteIdManager;
import com.ixteto.IxtetoNet2.rid.data.RemoteIDHeartbeat;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.model.warn.data.SelfCheckingBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.mapbox.core.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

// Item colors: 1 = abnormal, 2 = normal, 3 = caution
public class SelfCheckingEvoState implements PhoneBatteryManager.BatteryChangeListener {

    private static final String TAG = "SelfCheckingEvoState";
    private final ApplicationState applicationState;
    /**
     * Always holds exactly 13 entries after construction, so every check can write its row with
     * set(index, ...) and never goes out of bounds. Slots: 0 compass, 1 flight mode, 2 IMU, 3
     * stick mode, 4 remote controller battery, 5 battery remaining, 6 battery temperature, 7 image
     * transmission, 8 gimbal, 9 SD card, 10 flash card, 11 Remote ID, 12 Self ID.
     */
    private final List<SelfCheckingBean> selfCheckingList = new ArrayList<>();
    /**
     * Latest flight controller report. It feeds the flight mode, IMU and compass rows and also
     * gates the Remote ID row.
     */
    private EvoFlyControllerInfo flyControlError;
    private BatteryState batteryStatus;
    private RemoteControllerInfo remoteControlError;
    private GimbalState gimbalState;
    private ARMWarning armWarning;
    private RemoteControllerCommandStickMode remoteControllerCommandStickMode;
    private String sdCardCapacity;
    private CalibrateCompassStatus calibrateCompassStatus;
    private MagnetometerState magnetometerState;
    /**
     * Last heartbeat pushed by the Remote ID listener; stays null until the first callback.
     */
    private RemoteIDHeartbeat mRemoteIDHeartbeat;
    /**
     * Phone battery level, starting at 100 until the first batteryChange callback. It is shown as
     * the remote controller battery for the two pad-type controllers or when no controller info
     * has arrived.
     */
    private int mCurrentPhoneBattery = 100;


    /**
     * Fills the list before registering listeners, so getSelfCheckingList can index any slot even
     * if called right away.
     */
    public SelfCheckingEvoState(ApplicationState applicationState) {
        this.applicationState = applicationState;
        initDataDisconnected();
        // Registered under a fixed key string; the phone battery level then flows into
        // mCurrentPhoneBattery via batteryChange.
        PhoneBatteryManager.getInstance().addBatteryChangeListener("SelfCheckingEvoState", this);
        // The anonymous listener only replaces the stored heartbeat; checkRemoteId reads it on the
        // next list refresh.
        RemoteIdManager.getInstance().addRemoteIdListener(new OnRemoteIdListener() {
            @Override
            public void onRemoteId(RemoteIDHeartbeat remoteIDHeartbeat) {
                mRemoteIDHeartbeat = remoteIDHeartbeat;
            }
        });
    }

    //aircraft disconnect, no information available
    private void initDataDisconnected() {
        // One bean is added to all 13 slots. Checks later replace slots with set instead of
        // editing the bean, so the shared instance itself is never changed here.
        SelfCheckingBean checkingInfo = new SelfCheckingBean();
        checkingInfo.setState(ResourcesUtils.getString(R.string.self_checking_na));
        checkingInfo.setColor(2);
        // Clearing first keeps the size at 13 when this runs again from getSelfCheckingList.
        selfCheckingList.clear();

        for (int i = 0; i < 13; i++) {
            selfCheckingList.add(checkingInfo);
        }
    }

    /**
     * Besides storing the report for the next list refresh, derives compass, IMU and GPS strings
     * for ApplicationState straight away, but only when the status part is present.
     */
    public void setFlyControlError(EvoFlyControllerInfo flyControlError) {
        this.flyControlError = flyControlError;

        if(flyControlError!=null && flyControlError.getFlyControllerStatus()!=null){
            // Compass text depends only on isCompassValid here; calibration status is considered
            // only in checkCompassState.
            String compassStatus = flyControlError.getFlyControllerStatus().isCompassValid()? ResourcesUtils.getString(R.string.self_checking_normal):ResourcesUtils.getString(R.string.self_checking_abnormal);
            applicationState.setCompassStatus(compassStatus);
            // Uses the same two arm error codes as checkIMUState, so the ApplicationState text and
            // row 2 agree.
            if(flyControlError.getFlyControllerStatus().getArmErrorCode() == ARMWarning.IMU_LOSS || flyControlError.getFlyControllerStatus().getArmErrorCode() == ARMWarning.DISARM_IMU_LOSS){
                applicationState.setIMUStatus(ResourcesUtils.getString(R.string.self_checking_abnormal));
            }else{
                applicationState.setIMUStatus(ResourcesUtils.getString(R.string.self_checking_normal));
            }

            // Satellite count buckets: 0 gives no signal, 1 to 7 gives weak, 8 or more gives
            // strong. For example, 7 visible satellites yields weak and 8 yields strong.
            if (flyControlError.getGpsInfo().getSatellitesVisible()==0) {
                applicationState.setGpsSignalStrength(ResourcesUtils.getString(R.string.aircraft_self_check_no_signal));
            } else if (flyControlError.getGpsInfo().getSatellitesVisible() < 8) {
                applicationState.setGpsSignalStrength(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_weak));
            } else {
                applicationState.setGpsSignalStrength(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong));
            }

        }

    }

    /**
     * The argument must not be null, since its remaining percent is read at once for
     * ApplicationState.
     */
    public void setBatteryStatus(BatteryState batteryStatus) {
        this.batteryStatus = batteryStatus;
        applicationState.setBatteryRemainingPercent(batteryStatus.getRemainingPercent());
    }

    /**
     * Derives the image transmission text that checkDspStatus later reads back from
     * ApplicationState, so the row 7 result depends on this call having happened.
     */
    public void setRemoteControlError(RemoteControllerInfo remoteControlError) {
        this.remoteControlError = remoteControlError;

        // Threshold is 20: a DSP percentage of 19 gives weak, 20 gives strong.
        if (remoteControlError.getDSPPercentage() < 20) {
            applicationState.setImageTransmission(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_weak));
        } else {
            applicationState.setImageTransmission(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong));
        }
    }

    public void setGimbalState(GimbalState gimbalState) {
        this.gimbalState = gimbalState;
    }

    public void setRCMode(RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
        this.remoteControllerCommandStickMode = remoteControllerCommandStickMode;
    }

    /**
     * The capacity arrives as text and must be a decimal integer; Long.parseLong throws
     * NumberFormatException otherwise. The parsed value becomes the SD free space that
     * checkSDCardState displays.
     */
    public void setSdCardCapacity(String sdCardCapacity) {
        this.sdCardCapacity = sdCardCapacity;
        applicationState.setSDCardFreeSpace(Long.parseLong(sdCardCapacity));
    }

    /**
     * Stored only; checkCompassState reads it to tell a valid compass apart from one that is being
     * calibrated.
     */
    public void setCalibrateCompassStatus(CalibrateCompassStatus calibrateCompassStatus) {
        this.calibrateCompassStatus = calibrateCompassStatus;
    }


    /**
     * Recomputes rows from the stored data and returns the internal list itself, so callers see
     * later refreshes through the same reference. Check order matters only where rows interact:
     * none do, since each writes its own slot.
     */
    public List<SelfCheckingBean> getSelfCheckingList() {
        // An unknown product type is treated as disconnected, so all 13 rows go back to N/A and
        // stale readings from an earlier connection are dropped.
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
            checkRemoteId();
            checkSelfId();
        }


        return selfCheckingList;
    }

    private void checkFlyControlError() {

        if (flyControlError == null) {
            return;
        }

        // Without a status part none of rows 0 to 2 can be derived, so they keep their previous
        // value.
        FlyControllerStatus flyControlState = flyControlError.getFlyControllerStatus();
        if (flyControlState == null) {
            return;
        }

        // flight mode
        checkFlightMode(flyControlState);
        // IMU state
        checkIMUState(flyControlState);
        // compass state
        checkCompassState(flyControlState);

    }

    /**
     * Rows 5 and 6 are both left untouched until a battery report has been set.
     */
    private void checkBatteryStatus() {
        if (batteryStatus == null) {
            return;
        }

        //battery remaining
        checkABatteryRemaining();

        // battery temperature
        checkBatteryTemState();


    }

    /**
     * Invalid compass wins over any calibration state; with a valid compass, a null, NORMAL or
     * UNKNOWN calibration status counts as normal and every other status shows the calibrating
     * warning in color 1.
     */
    private void checkCompassState(FlyControllerStatus state) {
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        if (!state.isCompassValid()) {
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_abnormal));
            selfCheckingBean.setColor(1);
        } else {
            if (null == calibrateCompassStatus
                    || calibrateCompassStatus == CalibrateCompassStatus.NORMAL
                    || calibrateCompassStatus == CalibrateCompassStatus.UNKNOWN) {
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_normal));
                selfCheckingBean.setColor(2);
            } else {
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_warn_compass_calibrating));
                selfCheckingBean.setColor(1);
            }
        }

        // Row 0 is the compass row.
        selfCheckingList.set(0, selfCheckingBean);
    }


    //IMU state
    private void checkIMUState(FlyControllerStatus state) {
        // Either IMU loss arm code marks row 2 abnormal; any other arm error code, including
        // unrelated warnings, shows normal.
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        if (state.getArmErrorCode() == ARMWarning.IMU_LOSS || state.getArmErrorCode() == ARMWarning.DISARM_IMU_LOSS) {
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_abnormal));
            selfCheckingBean.setColor(1);
        } else {
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_normal));
            selfCheckingBean.setColor(2);
        }

        selfCheckingList.set(2, selfCheckingBean);
    }

    /**
     * GPS, IOC and STAR_POINT show color 2; UNKNOWN, ATTITUDE and any other mode show color 1, the
     * last with the N/A text.
     */
    private void checkFlightMode(FlyControllerStatus state) {
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        switch (state.getMainFlyState()) {
            case UNKNOWN:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_unknown));
                selfCheckingBean.setColor(1);
                break;
            case ATTITUDE:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_atti));
                selfCheckingBean.setColor(1);
                break;
            case GPS:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_gps));
                selfCheckingBean.setColor(2);
                break;
            case IOC:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_ioc));
                selfCheckingBean.setColor(2);
                break;
            case STAR_POINT:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flight_mode_starpoint));
                selfCheckingBean.setColor(2);
                break;
            default:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_na));
                selfCheckingBean.setColor(1);
                break;
        }

        // Row 1 is the flight mode row.
        selfCheckingList.set(1, selfCheckingBean);
    }

    /**
     * Writes row 5 as the remaining percent colored by the battery warning, unless an Evo battery
     * reports a cell voltage or out-of-service problem.
     */
    private void checkABatteryRemaining() {
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();

        // Only Evo battery reports carry these flags; for other battery types the warning switch
        // below decides alone.
        if(batteryStatus!=null && batteryStatus instanceof EvoBatteryInfo){
            // Either flag replaces the percentage with the voltage difference message and returns
            // early, so the warning level is not shown in this case.
            if(((EvoBatteryInfo) batteryStatus).isCellVoltageExceptional() || ((EvoBatteryInfo) batteryStatus).isBatteryOutOfService()){
                selfCheckingBean.setColor(1);
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_wide_voltage_difference));
                selfCheckingList.set(5, selfCheckingBean);
                return;
            }
        }

        // LOW maps to caution color 3, CRITICAL to abnormal color 1, every other warning to normal
        // color 2.
        switch (batteryStatus.getBatteryWarning()) {
            case LOW:
                selfCheckingBean.setColor(3);
                break;
            case CRITICAL:
                selfCheckingBean.setColor(1);
                break;
            default:
                selfCheckingBean.setColor(2);
                break;
        }
        // For example, a remaining percent of 35 is shown as 35%.
        selfCheckingBean.setState(batteryStatus.getRemainingPercent() + "%");
        selfCheckingList.set(5, selfCheckingBean);
    }


    /**
     * Color comes only from the Evo discharge temperature flags; the numeric temperature itself
     * never changes the color, and non-Evo batteries always get color 2.
     */
    private void checkBatteryTemState() {
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        float temperature = batteryStatus.getTemperature();
        if (batteryStatus instanceof EvoBatteryInfo
                && (((EvoBatteryInfo) batteryStatus).isOverTemperatureForDischarge()
                || ((EvoBatteryInfo) batteryStatus).isUnderTemperatureForDischarge()
                || ((EvoBatteryInfo) batteryStatus).isUnderTemperatureForDischarge2())){
            selfCheckingBean.setColor(1);
        } else {
            selfCheckingBean.setColor(2);
        }
        // The raw temperature is treated as Celsius: with English units it is converted to
        // Fahrenheit, otherwise formatted with the pattern #0.0 for one decimal place, and the
        // unit string is appended in both cases.
        selfCheckingBean.setState((TransformUtils.isEnUnit()?String.valueOf(TransformUtils.centigrade2Fahrenheit(temperature)):String.valueOf(TransformUtils.getDecimalFormatValue(temperature,"#0.0"))) + TransformUtils.getTemperatureUnit());
        selfCheckingList.set(6, selfCheckingBean);
    }


    /**
     * Always writes row 4, even with no controller data, falling back to the phone battery level.
     */
    private void checkRemoteControlStatus() {
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        int batteryPercentage;
        // For the PAD_79 and WI_MAX_79 controller types the phone battery is shown instead of the
        // controller's own battery figure.
        if(DeviceTypeManager.getInstance().getRcType()== RcType.PAD_79 || DeviceTypeManager.getInstance().getRcType()==RcType.WI_MAX_79){
            batteryPercentage = mCurrentPhoneBattery;
        } else {
            if(remoteControlError!=null){
                batteryPercentage = remoteControlError.getBatteryCapacityPercentage();
            } else {
                batteryPercentage = mCurrentPhoneBattery;
            }
        }


        // Threshold is 10 and inclusive: 10% shows abnormal color 1, 11% shows normal color 2.
        if(batteryPercentage<=10){
            selfCheckingBean.setColor(1);
        }else{
            selfCheckingBean.setColor(2);
        }
        selfCheckingBean.setState(batteryPercentage+"%");
        selfCheckingList.set(4, selfCheckingBean);
    }

    /**
     * Reads back the text stored by setRemoteControlError rather than the raw DSP percentage.
     */
    private void checkDspStatus() {
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();
        // An empty value means no controller info has been received yet, so row 7 is left as it
        // was.
        String mCurDsdTvState = applicationState.getImageTransmission();
        if(TextUtils.isEmpty(mCurDsdTvState)){
            return;
        }
        // Any text other than the strong string, compared without case, falls to weak with color
        // 1.
        if (ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong).equalsIgnoreCase(mCurDsdTvState)) {
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong));
            selfCheckingBean.setColor(2);
        } else {
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_weak));
            selfCheckingBean.setColor(1);
        }

        selfCheckingList.set(7, selfCheckingBean);
    }

    /**
     * Returns early until a gimbal state has been set, so row 8 keeps its previous value.
     */
    private void checkGimbalStatus() {
        if (gimbalState == null) {
            return;
        }

        // Sleep, angle limit, calibration failure, protect, motor shutdown and calibration-needed
        // states count as abnormal; every other gimbal state is shown as normal.
        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();

        //sleep  Stuck Warning  Motor shutdown  Calibration
        if (gimbalState == GimbalState.SLEEP
                || gimbalState == GimbalState.ANGLE_LIMIT

                || gimbalState == GimbalState.CALIBRATION_FAIL
                || gimbalState == GimbalState.GIMBAL_PROTECT
                || gimbalState == GimbalState.GIMBAL_MOTOR_SHUTDOWN
                || gimbalState == GimbalState.GIMBAL_NEED_CALIBRATION) {
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_abnormal));
            selfCheckingBean.setColor(1);
        } else {
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_normal));
            selfCheckingBean.setColor(2);
        }

        selfCheckingList.set(8, selfCheckingBean);
    }

    /**
     * USA, CHINA and JAPAN stick modes are normal color 2; any other mode shows N/A in color 1.
     */
    private void checkRCMode() {
        if (remoteControllerCommandStickMode == null) {
            return;
        }

        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();

        switch (remoteControllerCommandStickMode) {
            case USA:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_rc_mode_usa));
                selfCheckingBean.setColor(2);
                break;
            case CHINA:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_rc_mode_china));
                selfCheckingBean.setColor(2);
                break;
            case JAPAN:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_rc_mode_japan));
                selfCheckingBean.setColor(2);
                break;
            default:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.self_checking_na));
                selfCheckingBean.setColor(1);
                break;
        }

        // Row 3 is the stick mode row.
        selfCheckingList.set(3, selfCheckingBean);
    }

    /**
     * SD free space comes from ApplicationState, which setSdCardCapacity updates.
     */
    private void checkSDCardState() {
        SDCardState sdCardState = applicationState.getSDCardState();

        // UNKNOWN leaves row 9 untouched instead of showing a state.
        if (sdCardState == SDCardState.UNKNOWN) {
            return;
        }
        long sdCardFreeSpace = applicationState.getSDCardFreeSpace();

        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();

        // Every listed fault state shows its own message in color 1. A state not listed here still
        // ends up as a fresh bean with nothing set.
        switch (sdCardState) {
            case CARD_FULL:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full));
                selfCheckingBean.setColor(1);
                break;
            case CARD_PROTECT:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_protect));
                selfCheckingBean.setColor(1);
                break;
            case CARD_ERROR:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_error));
                selfCheckingBean.setColor(1);
                break;
            case CARD_NOT_SUPPORT:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_no_support));
                selfCheckingBean.setColor(1);
                break;
            case UNKNOWN_FILE_SYSTEM_FAT:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_unknown));
                selfCheckingBean.setColor(1);
                break;
            case NO_CARD:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard));
                selfCheckingBean.setColor(1);
                break;
            // A low speed card is shown the same way as a ready one. With zero free space neither
            // state nor color is set, so row 9 holds an empty bean.
            case LOW_SPEED_CARD:
            case CARD_READY:
                if (sdCardFreeSpace != 0) {
                    selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_remaining) + " " + TransformUtils.formatData(sdCardFreeSpace));
                    selfCheckingBean.setColor(2);
                }
                break;
        }

        // Row 9 is the SD card row.
        selfCheckingList.set(9, selfCheckingBean);
    }

    /**
     * Mirrors checkSDCardState for the built-in flash storage, writing row 10.
     */
    private void checkFlashCardState() {

        MMCState mmcState = applicationState.getFlashCardState();
        long flashCardFreeSpace = applicationState.getFlashFreeSpace();

        // The free space is read before this test but used only for a ready card.
        if (mmcState == MMCState.UNKNOWN) {
            return;
        }


        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();

        // The unknown file system case reuses the SD card message. States without a case fall into
        // default and leave the bean empty.
        switch (mmcState) {
            case CARD_FULL:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.flash_card_state_full));
                selfCheckingBean.setColor(1);
                break;
            case LOOP_RECORD_LACK_OF_SPACE:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flash_card_protect));
                selfCheckingBean.setColor(1);
                break;
            case CARD_ERROR:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_flash_card_error));
                selfCheckingBean.setColor(1);
                break;
            case UNKNOWN_FILE_SYSTEM_FAT:
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_unknown));
                selfCheckingBean.setColor(1);
                break;
            case CARD_READY:
                if (flashCardFreeSpace != 0) {
                    selfCheckingBean.setState(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_remaining) + " " + TransformUtils.formatData(flashCardFreeSpace));
                    selfCheckingBean.setColor(2);
                }
                break;
            default:
                break;
        }

        // Row 10 is the flash card row.
        selfCheckingList.set(10, selfCheckingBean);
    }


    /**
     * Writes row 11 only when Remote ID is enabled for the app and flight controller status is
     * available; otherwise the row keeps its previous value.
     */
    private void checkRemoteId() {
        if (!AppInfoManager.isEnableRemoteId()) {
            return;
        }

        if (flyControlError == null || flyControlError.getFlyControllerStatus() == null){
            return;
        }

        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();

        // A heartbeat status of 1 is treated as running; the REMOTE_ID_INVALID arm code then
        // decides between not activated and activated.
        if (mRemoteIDHeartbeat != null && mRemoteIDHeartbeat.RemoteIDStatus == 1) {
            FlyControllerStatus flyControllerStatus = flyControlError.getFlyControllerStatus();
            if (flyControllerStatus != null && flyControllerStatus.getArmErrorCode() == ARMWarning.REMOTE_ID_INVALID) {
                //not activated
                selfCheckingBean.setColor(1);
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.unopened));
            } else {
                //activated
                selfCheckingBean.setColor(2);
                selfCheckingBean.setState(ResourcesUtils.getString(R.string.activated));
            }

        } else {
            // A missing heartbeat or any other status shows not activated and also posts a
            // notification, so it is posted again on every refresh while this holds.
            selfCheckingBean.setColor(1);
            selfCheckingBean.setState(ResourcesUtils.getString(R.string.unopened));
            PresenterManager.instance().notification(NotificationType.NOTIFY_REMOTE_ID_NOT_RUNNING);
        }

        // Row 11 is the Remote ID row.
        selfCheckingList.set(11, selfCheckingBean);
    }

    /**
     * Always writes row 12, either the stored Self ID text or a fallback based on the current
     * module.
     */
    private void checkSelfId() {
        // Read from the setting_config preferences under the SP_SELF_ID key on every refresh, so
        // edits show up on the next call.
        String selfIdText = SharedPreferencesStore.getString("setting_config", "SP_SELF_ID");

        SelfCheckingBean selfCheckingBean = new SelfCheckingBean();

        // No stored text gives caution color 3 rather than abnormal.
        if(TextUtils.isEmpty(selfIdText)){
            selfCheckingBean.setColor(3);
            String state;
            // The waypoint, rectangle, polygon, oblique photography, task record, gesture
            // recognition and executing mission modules all show the mission label; any other
            // module shows manual flight.
            switch (applicationState.getModuleType()) {
                case MISSION_WAYPOINT:
                case MISSION_RECTANGLE:
                case MISSION_POLYGON:
                case MISSION_OBLIQUE_PHOTOGRAPHY:
                case MISSION_TASK_RECORD:
                case GESTURE_RECOGNITION:
                case NEW_MISSION_EXECUTING:
                    state = ResourcesUtils.getString(R.string.fly_mode_mission);
                    break;
                default:
                    state = ResourcesUtils.getString(R.string.manual_flight);
                    break;
            }
            selfCheckingBean.setState(state);
        } else {
            selfCheckingBean.setColor(2);
            selfCheckingBean.setState(selfIdText);
        }

        selfCheckingList.set(12, selfCheckingBean);
    }

    /**
     * Only the level is kept, and the charging status argument is ignored. It takes effect on the
     * next refresh of row 4.
     */
    @Override
    public void batteryChange(int level, int status) {
        mCurrentPhoneBattery = level;
    }
}
