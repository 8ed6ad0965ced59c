/*
 * Builds one aircraft warning per poll from inputs pushed in through setters and a Remote ID
 * heartbeat listener. getWarnBean clears the candidate list and starts from a placeholder at level
 * 1000. It then runs the fly-controller, remote-controller, visual, battery, connection, gimbal,
 * ride-mode and UOM checks in that order. Each check builds candidate WarnBeans and hands them to
 * compareLevel, which keeps the lowest level in the shared curWarnBean (ties go to the later
 * candidate) and clones each candidate whose message id is not 1 into realTimeWarnList. The
 * connection check always yields a candidate, and every other level is below its 150, so message
 * id 1 (and isNormal) results only when the product type is known and no other check fired.
 */
package com.ixteto.modelblib.lib.presenter.state;

import android.text.TextUtils;

import com.ixteto.IxtetoNet2.rid.OnRemoteIdListener;
import com.ixteto.IxtetoNet2.rid.RemoteIdManager;
import com.ixteto.IxtetoNet2.rid.data.RemoteIDHeartbeat;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.AttitudeInfo;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.FlyWarnZoneWarning;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.flycontroller.VisualWarnState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.EvoGpsInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.flyzone.FlyZoneManager;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.modelblib.manager.UomReportManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold state between polls: setters overwrite cached inputs and getWarnBean reads
 * whatever was last set, so an old input keeps producing its warning until it is replaced or
 * cleared by resetAllInfos.
 */
public class AircraftErrorEvoState {
    private static final String TAG = "AircraftErrorEvoState";
    /**
     * Compared with a strict less-than in checkRemoteControlError, so a DSP percentage of 19 warns
     * and 20 does not.
     */
    public static final int DSP_WARNING_VALUE = 20; //dsp剩余能力低于该值时报警
    /**
     * 用于判断是什么状态
     */
    private final ApplicationState applicationState;
    /**
     * Supplies the fly controller status, attitude, local altitude and GPS info; while null,
     * checkFlyControlError and checkRideMode return at once and the gimbal pitch check is skipped.
     */
    private EvoFlyControllerInfo flyControlError;
    private RemoteControllerInfo remoteControlError;
    private VisualWarningInfo mVisualWarningInfo;
    private VisualSettingInfo mVisualSettingInfo;
    /**
     * When this is an EvoBatteryInfo, the cell, service and temperature checks also apply;
     * otherwise only the generic BatteryWarning levels and the armWarning checks can fire.
     */
    private BatteryState batteryStatus;
    /**
     * Set together with magnetometerState through setFlyControlWarnError and read by the battery
     * and UOM checks; the fly-control check uses the status's own getArmErrorCode instead.
     */
    private ARMWarning armWarning;
    private MagnetometerState magnetometerState;
    private CalibrateCompassStatus calibrateCompassStatus;
    private GimbalState gimbalState;
    /**
     * Holds the outcome of the last getWarnBean call and stays false until the first call.
     */
    private boolean isNormal;
    /**
     * Replaced on every getWarnBean call; kept as a field because checkUOMState takes no parameter
     * and writes into it directly.
     */
    private WarnBean curWarnBean;
    /**
     * Written only by the listener registered in the constructor; a RemoteIDStatus of 2 triggers
     * the ride-mode candidate.
     */
    private RemoteIDHeartbeat mRemoteIDHeartbeat;

    /**
     * Bitmask of directions whose sensor flags are set; the subtraction chain in checkVisualError
     * drains it back to zero each time it builds a message, because the six bits together cover
     * 0x3F.
     */
    private int visualErrorFlag = 0;

    /**
     * Values descend from front to top, and checkVisualError tests them in that order with >= and
     * subtraction; this works because each bit is larger than all smaller bits combined, for
     * example 0x10 is greater than 0x0F.
     */
    private final int frontVisualError = 0x20;
    private final int backVisualError = 0x10;
    private final int bottomVisualError = 0x08;
    private final int rightVisualError = 0x04;
    private final int leftVisualError = 0x02;
    private final int topVisualError = 0x01;

    /**
     * The same list object is handed out by getRealTimeWarnList and cleared at the start of each
     * getWarnBean, so a caller holding it sees its contents replaced on every poll.
     */
    private final ArrayList<WarnBean> realTimeWarnList = new ArrayList<>();

    /**
     * Registers with the RemoteIdManager singleton so the latest heartbeat is cached for
     * checkRideMode; nothing else reads the heartbeat.
     */
    public AircraftErrorEvoState(ApplicationState applicationState) {
        this.applicationState = applicationState;
        RemoteIdManager.getInstance().addRemoteIdListener(new OnRemoteIdListener() {
            @Override
            public void onRemoteId(RemoteIDHeartbeat remoteIDHeartbeat) {
                mRemoteIDHeartbeat = remoteIDHeartbeat;
            }
        });
    }


    /**
     * The order of the checks matters on ties: a compass-invalid candidate (fly control, level 50)
     * and a BATTERY_TEMP_TO_LOW candidate (battery, level 50) both reach compareLevel, and the
     * battery one wins because it comes later.
     */
    public WarnBean getWarnBean() {
        realTimeWarnList.clear();
        curWarnBean = new WarnBean();
        // 1000 lies above every real level, so the first candidate compared always replaces the
        // placeholder.
        curWarnBean.setLevel(1000);
        //飞控错误信息
        checkFlyControlError(curWarnBean);
        //遥控错误信息
        checkRemoteControlError(curWarnBean);
        //视觉错误信息
        checkVisualError(curWarnBean);
        //电池错误信息
        checkBatteryStatus(curWarnBean);
        //连接状态信息
        checkConnectStatus(curWarnBean);
        //云台状态信息
        checkGimbalStatus(curWarnBean);

        //骑行模式
        checkRideMode(curWarnBean);

        //UOM注册信息
        checkUOMState();

        // Message id 1 is set only by the connection check for a known product, so this is true
        // only when no other candidate was compared.
        isNormal = curWarnBean.getWarnBeanMsgID() == 1;

        return curWarnBean;
    }

    /**
     * Runs only when UOM is supported and the current country matches "CN" case-insensitively; its
     * levels of 31 and 32 outrank everything except the level-20 signal-loss candidate and the
     * level-5 and level-10 connection candidates.
     */
    private void checkUOMState() {
        String country = CountryManager.getCurrentCountry();
        if (AppInfoManager.isSupportUOM() && country.equalsIgnoreCase("CN")) {
            //无注册信息
            if (armWarning == ARMWarning.UOM_NOT_REGISTER) {
                WarnBean warnBean = new WarnBean();
                warnBean.setLevel(31);
                warnBean.setColor(1);
                warnBean.setMsg(68);
                compareLevel(curWarnBean, warnBean);
            }

            //中国用户提示联网
            if (UomReportManager.INSTANCE.isNeedWarnNoNetwork()) {
                WarnBean warnBean = new WarnBean();
                warnBean.setLevel(32);
                warnBean.setColor(1);
                warnBean.setMsg(81);
                compareLevel(curWarnBean, warnBean);
            }
        }
    }

    /**
     * Returns the live list, not a copy; its entries are clones, so later reuse of candidate beans
     * does not change them.
     */
    public List<WarnBean> getRealTimeWarnList() {
        return realTimeWarnList;
    }

    /**
     * The early return on a null flyControlError also skips the EU pilot-ID check further down.
     * The Remote ID candidate needs the feature enabled and a cached heartbeat with status 2.
     */
    private void checkRideMode(WarnBean curWarnBean) {
        if (flyControlError == null) {
            return;
        }
        WarnBean warnBean = new WarnBean();
        FlyControllerStatus flyControllerStatus = flyControlError.getFlyControllerStatus();
        if (flyControllerStatus != null) {
            if (AppInfoManager.isEnableRemoteId()) {
                if (mRemoteIDHeartbeat != null && mRemoteIDHeartbeat.RemoteIDStatus == 2) {
                    //判断是否落地
                    int text = 79;
                    // Outside the US the message stays 79; in the US it is 77 when the fly mode is
                    // DISARM and 78 for any other mode.
                    if (CountryManager.isUS()) {
                        boolean isLanded;
                        if (flyControllerStatus.getFlyMode() == FlyMode.DISARM) {
                            isLanded = true;
                        } else {
                            isLanded = false;
                        }
                        if (isLanded) {
                            text = 77;
                        } else {
                            text = 78;
                        }
                    }

                    warnBean.setLevel(47);
                    warnBean.setColor(3);
                    warnBean.setMsg(text);
                    compareLevel(curWarnBean, warnBean);
                }
            }

            // Logs whenever a status is present, whether or not a Remote ID candidate was built.
            IxtetoLog.i(TAG, "checkRideMode -> " +
                    "RemoteIDStatus=" + (mRemoteIDHeartbeat != null ? mRemoteIDHeartbeat.RemoteIDStatus : "NULL") + " " +
                    warnBean + " cur : " + curWarnBean);
        }

        if (CountryManager.isEU()) {
            // The preference is read on every poll. Level 141 is below the connection check's 150,
            // so a missing pilot ID alone keeps the result from being the normal message.
            if (TextUtils.isEmpty(SharedPreferencesStore.getString("setting_config", "SP_PILOT_ID", ""))) {
                warnBean.setLevel(141);
                warnBean.setMsg(60);
                warnBean.setColor(1);
                compareLevel(curWarnBean, warnBean);
            }
        }
    }

    /**
     * The gimbal-state checks run even without fly controller data, and a null gimbalState matches
     * none of them. gimbalState holds one value, so at most one of the six state candidates fires,
     * plus the pitch candidate.
     */
    private void checkGimbalStatus(WarnBean curWarnBean) {
        WarnBean warnBean = new WarnBean();
        if (gimbalState == GimbalState.SLEEP || gimbalState == GimbalState.ANGLE_LIMIT) {
            warnBean.setLevel(120);
            warnBean.setColor(3);
            warnBean.setMsg(15);
            compareLevel(curWarnBean, warnBean);
        }
        if (gimbalState == GimbalState.GIMBAL_PROTECT) {
            warnBean.setLevel(120);
            warnBean.setColor(3);
            warnBean.setMsg(50);
            compareLevel(curWarnBean, warnBean);
        }
        if (gimbalState == GimbalState.GIMBAL_MOTOR_SHUTDOWN) {
            warnBean.setLevel(120);
            warnBean.setColor(3);
            warnBean.setMsg(51);
            compareLevel(curWarnBean, warnBean);
        }
        if (gimbalState == GimbalState.CALIBRATION_FAIL) {
            warnBean.setLevel(120);
            warnBean.setColor(3);
            warnBean.setMsg(18);
            compareLevel(curWarnBean, warnBean);
        }
        if (gimbalState == GimbalState.HARDWARE_FAIL) {
            warnBean.setLevel(121);
            warnBean.setColor(3);
            warnBean.setMsg(49);
            compareLevel(curWarnBean, warnBean);
        }

        if (gimbalState == GimbalState.GIMBAL_NEED_CALIBRATION) {
            warnBean.setLevel(121);
            warnBean.setColor(1);
            warnBean.setMsg(55);
            compareLevel(curWarnBean, warnBean);
        }

        if (flyControlError == null) {
            return;
        }
        AttitudeInfo attitudeInfo = flyControlError.getAttitudeInfo();
        if (attitudeInfo == null) {
            return;
        }
        //视觉避障开启情况下俯仰角>25°会提示云台已锁定
        if((applicationState.getVisualSettingInfo().isAvoidanceSystemEnable() && Math.abs(attitudeInfo.getPitch())> 25 && applicationState.getProductType() == IxtetoProductType.EVO )){
            warnBean.setLevel(120);
            warnBean.setColor(3);
            warnBean.setMsg(19);
            compareLevel(curWarnBean, warnBean);
        }
    }


    /**
     * Compares exactly one candidate on every poll. A known product gives level 150 with message
     * 1, which is never added to the list. An unknown product gives level 5 or 10, the lowest
     * levels in the class, so no later check in the same poll can displace them.
     */
    private void checkConnectStatus(WarnBean curWarnBean) {
        WarnBean warnBean = new WarnBean();
        if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
            warnBean.setLevel(150);
            warnBean.setColor(2);
            warnBean.setMsg(1);
            compareLevel(curWarnBean, warnBean);
        } else {
            // Message 42 is chosen only when the USB link is not open and the device is not an
            // advance type; every other unknown-product case gives message 2.
            if (!IxtetoUSBHelper.instance().isUsbOpened() && (!DeviceTypeManager.getInstance().isAdvance())) {
                warnBean.setLevel(5);
                warnBean.setColor(1);
                warnBean.setMsg(42);
            } else {
                warnBean.setLevel(10);
                warnBean.setColor(1);
                warnBean.setMsg(2);
            }

            compareLevel(curWarnBean, warnBean);
        }
    }

    /**
     * The candidates run from low to high level. For example, discharge over-temperature (60)
     * together with a CRITICAL warning (70) leaves 60 in the result, and both are listed.
     */
    private void checkBatteryStatus(WarnBean curWarnBean) {
        // batteryStatus must be set. If it is null no battery candidate is made, including the
        // EvoBatteryInfo ones.
        if (batteryStatus == null) {
            return;
        }
        WarnBean warnBean = new WarnBean();
        // Each Evo-specific flag sits behind an instanceof test, so a plain BatteryState never
        // reaches the casts.
        if (batteryStatus instanceof EvoBatteryInfo &&
                (((EvoBatteryInfo) batteryStatus).isCellVoltageExceptional()
                        || ((EvoBatteryInfo) batteryStatus).isBatteryOutOfService())) {
            //电芯问题，马上降落
            warnBean.setLevel(55);
            warnBean.setColor(1);
            warnBean.setMsg(25);
            compareLevel(curWarnBean, warnBean);
        }

        //电池过温提示
        if (batteryStatus instanceof EvoBatteryInfo && ((EvoBatteryInfo) batteryStatus).isOverTemperatureForDischarge()) {
            //电池过温，马上降落
            warnBean.setLevel(60);
            warnBean.setColor(1);
            warnBean.setMsg(9);
            compareLevel(curWarnBean, warnBean);
        }
        //电池温度过低，请马上返航降落
        if (batteryStatus instanceof EvoBatteryInfo && ((EvoBatteryInfo) batteryStatus).isUnderTemperatureForDischarge2()) {
            warnBean.setLevel(60);
            warnBean.setColor(1);
            warnBean.setMsg(26);
            compareLevel(curWarnBean, warnBean);
        }

        if (batteryStatus.getBatteryWarning() == BatteryWarning.CRITICAL) {
            //电池电量极低，马上降落
            warnBean.setLevel(70);
            warnBean.setColor(1);
            warnBean.setMsg(11);
            compareLevel(curWarnBean, warnBean);
        }

        if (batteryStatus.getBatteryWarning() == BatteryWarning.LOW) {
            //电池电量低
            warnBean.setLevel(80);
            warnBean.setColor(3);
            warnBean.setMsg(12);
            compareLevel(curWarnBean, warnBean);
        }

        //电池温度过低
        if (batteryStatus instanceof EvoBatteryInfo && ((EvoBatteryInfo) batteryStatus).isUnderTemperatureForDischarge()) {
            warnBean.setLevel(100);
            warnBean.setColor(3);
            warnBean.setMsg(10);
            compareLevel(curWarnBean, warnBean);
        }

        //电池充电过温
        if (batteryStatus instanceof EvoBatteryInfo && ((EvoBatteryInfo) batteryStatus).isOverTemperatureForCharge2()) {
            warnBean.setLevel(100);
            warnBean.setColor(3);
            warnBean.setMsg(41);
            compareLevel(curWarnBean, warnBean);
        }

        if (armWarning == ARMWarning.BATTERY_TEMP_TO_LOW) {
            // Fly modes are compared by numeric value: any mode with a value below MOTOR_SPINNING
            // picks message 69, and any other mode picks 70.
            if (applicationState.getFlyMode().getValue() < FlyMode.MOTOR_SPINNING.getValue()) {
                warnBean.setMsg(69);
            } else {
                warnBean.setMsg(70);
            }
            warnBean.setLevel(50);
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }
        //电池温度电量都低 不能解锁
        if (armWarning == ARMWarning.BATTERY_TEMP_AND_POWER_TO_LOW) {
            if (applicationState.getFlyMode().getValue() < FlyMode.MOTOR_SPINNING.getValue()) { // 未飞行
                warnBean.setMsg(71);
                warnBean.setColor(1);
            } else {
                warnBean.setMsg(72);
                warnBean.setColor(3);
            }
            warnBean.setLevel(50);
            compareLevel(curWarnBean, warnBean);
        }
        //电池温度到低加热中
        if (armWarning == ARMWarning.BATTERY_TEMP_TO_LOW_AND_HEATING) {
            warnBean.setMsg(80);
            warnBean.setColor(1);
            warnBean.setLevel(50);
            compareLevel(curWarnBean, warnBean);
        }
    }


    /**
     * On an advance device the phone's battery level stands in for the remote controller's
     * reported capacity. A value of 10 warns and 11 does not.
     */
    private void checkRemoteControlError(WarnBean curWarnBean) {
        if (remoteControlError == null) {
            return;
        }
        WarnBean warnBean = new WarnBean();

        //低电量提示
        int battery;
        if (DeviceTypeManager.getInstance().isAdvance()) {
            battery = PhoneBatteryManager.getInstance().getCurrent();
        } else {
            battery = remoteControlError.getBatteryCapacityPercentage();
        }
        if (battery <= 10) {
            warnBean.setLevel(90);
            warnBean.setColor(3);
            warnBean.setMsg(13);
            compareLevel(curWarnBean, warnBean);
        }

        //遥控器闪退风险提醒
        if (remoteControlError.getDSPPercentage() < DSP_WARNING_VALUE) {
            warnBean.setLevel(110);
            warnBean.setColor(3);
            warnBean.setMsg(14);
            compareLevel(curWarnBean, warnBean);
        }
    }

    /**
     * When warning info is present but its state is null, the method returns before the
     * sensor-setting check below. A single front or below module fault gives level 125, and both
     * together give level 75.
     */
    private void checkVisualError(WarnBean curWarnBean) {
        WarnBean warnBean = new WarnBean();
        if (mVisualWarningInfo != null) {
            VisualWarnState visualWarnState = mVisualWarningInfo.getWarnState();
            IxtetoLog.i(TAG, "VisualWarnState : " + visualWarnState);
            if (visualWarnState == null) {
                return;
            }
            switch (visualWarnState) {
                case BELOW_MODEL_EXCEPTION:  //下视觉模块异常
                    warnBean.setLevel(125);
                    warnBean.setColor(1);
                    warnBean.setMsg(28);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case FONT_MODEL_EXCEPTION:  //前视觉模块异常
                    warnBean.setLevel(125);
                    warnBean.setColor(1);
                    warnBean.setMsg(27);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case FONT_BELOW_BOTH_MODEL_EXCEPTION:  //所有视觉模块异常
                    warnBean.setLevel(75);
                    warnBean.setColor(1);
                    warnBean.setMsg(29);
                    compareLevel(curWarnBean, warnBean);
                    break;
                default:
                    break;
            }
        }
        // mVisualSettingInfo survives resetAllInfos, so this sector warning can still appear after
        // a reset.
        if (mVisualSettingInfo != null) {
            //FRONT
            if (mVisualSettingInfo.isVisualLeftFontState() || mVisualSettingInfo.isVisualRightFontState()) {
                // A direction counts as faulty when either its left or its right sensor flag is
                // set.
                visualErrorFlag |= frontVisualError;
            }
            //BACK
            if (mVisualSettingInfo.isVisualLeftNearState() || mVisualSettingInfo.isVisualRightNearState()) {
                visualErrorFlag |= backVisualError;
            }
            //BOTTOM
            if (mVisualSettingInfo.isVisualLeftBottomState() || mVisualSettingInfo.isVisualRightBottomState()) {
                visualErrorFlag |= bottomVisualError;
            }
            //RIGHT
            if (mVisualSettingInfo.isVisualLeftRightState() || mVisualSettingInfo.isVisualRightRightState()) {
                visualErrorFlag |= rightVisualError;
            }
            //LEFT
            if (mVisualSettingInfo.isVisualLeftLeftState() || mVisualSettingInfo.isVisualRightLeftState()) {
                visualErrorFlag |= leftVisualError;
            }
            //TOP
            if (mVisualSettingInfo.isVisualLeftTopState() || mVisualSettingInfo.isVisualRightTopState()) {
                visualErrorFlag |= topVisualError;
            }

            // Example: front and bottom flags give 0x28, which is 40. Since 40 >= 32, front is
            // appended and 8 remains; 8 < 16 skips back; 8 >= 8 appends bottom and leaves 0. The
            // text becomes front, a comma, bottom, and then the suffix.
            if (visualErrorFlag > 0) {
                StringBuilder errorMsgBuilder = new StringBuilder();
                if (visualErrorFlag >= frontVisualError) { //front
                    errorMsgBuilder.append(ResourcesUtils.getString(R.string.front_visual));
                    visualErrorFlag -= frontVisualError;
                }
                if (visualErrorFlag >= backVisualError) { //back
                    // A comma is added only when the builder already holds at least two
                    // characters, which is the case after an earlier direction name has been
                    // appended.
                    if (errorMsgBuilder.length() >= 2) errorMsgBuilder.append(",");
                    errorMsgBuilder.append(ResourcesUtils.getString(R.string.back_visual));
                    visualErrorFlag -= backVisualError;
                }
                if (visualErrorFlag >= bottomVisualError) { //bottom
                    if (errorMsgBuilder.length() >= 2) errorMsgBuilder.append(",");
                    errorMsgBuilder.append(ResourcesUtils.getString(R.string.bottom_visual));
                    visualErrorFlag -= bottomVisualError;
                }
                if (visualErrorFlag >= rightVisualError) { //right
                    if (errorMsgBuilder.length() >= 2) errorMsgBuilder.append(",");
                    errorMsgBuilder.append(ResourcesUtils.getString(R.string.right_visual));
                    visualErrorFlag -= rightVisualError;
                }
                if (visualErrorFlag >= leftVisualError) { //left
                    if (errorMsgBuilder.length() >= 2) errorMsgBuilder.append(",");
                    errorMsgBuilder.append(ResourcesUtils.getString(R.string.left_visual));
                    visualErrorFlag -= leftVisualError;
                }
                if (visualErrorFlag >= topVisualError) { //top
                    if (errorMsgBuilder.length() >= 2) errorMsgBuilder.append(",");
                    errorMsgBuilder.append(ResourcesUtils.getString(R.string.top_visual));
                    visualErrorFlag -= topVisualError;
                }
                errorMsgBuilder.append(ResourcesUtils.getString(R.string.visual_error_msg_suffix));
                warnBean.setLevel(75);
                warnBean.setColor(1);
                warnBean.setMsg(48);
                // The custom text travels through compareLevel into curWarnBean only when this
                // level-75 candidate wins.
                warnBean.setWarnMsg(errorMsgBuilder.toString());
                compareLevel(curWarnBean, warnBean);
            }
        }
    }

    /**
     * One candidate bean is reused for every check below; compareLevel copies its fields or clones
     * it, so overwriting it later does not change earlier results. Returns with no candidate when
     * either the info or its status is null.
     */
    private void checkFlyControlError(WarnBean curWarnBean) {

        WarnBean warnBean = new WarnBean();

        if (flyControlError == null) {
            return;
        }
        FlyControllerStatus flyControllerStatus = flyControlError.getFlyControllerStatus();
        IxtetoLog.i(TAG, "flyControllerStatus : " + flyControllerStatus);
        if (flyControllerStatus == null) {
            return;
        }
        //重连提醒
        if (flyControllerStatus.isFlightControllerLostRemoteControllerSignal()) {
            warnBean.setLevel(20);
            warnBean.setMsg(3);
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }

        //IMU错误  检测到IMU异常，请尽快降落
        if ((flyControllerStatus.getArmErrorCode() == ARMWarning.IMU_LOSS) || (flyControllerStatus.getArmErrorCode() == ARMWarning.DISARM_IMU_LOSS)) {
            warnBean.setLevel(40);
            warnBean.setMsg(5);
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }

        //姿态异常  飞行器姿态异常，请平稳降落
        if (flyControllerStatus.getArmErrorCode() == ARMWarning.ATTITUDE_INITIALIZATION) {
            warnBean.setLevel(45);
            warnBean.setMsg(31);
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }
        //飞行器高于法律限高
        if (flyControlError.getLocalCoordinateInfo().getAltitude() * -1.0f > LawHeightDelegateManager.INSTANCE.getLowHeight(CountryManager.getCurrentCountry())) {
            warnBean.setLevel(81);
            warnBean.setMsg(82);
            warnBean.setColor(3);
            compareLevel(curWarnBean, warnBean);
        }

        //指南针错误，请注意周围环境且需要校准
        if (!flyControllerStatus.isCompassValid()) {
            warnBean.setLevel(50);
            warnBean.setMsg(6);
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }

        //RTK 坐标系错误
        if (flyControllerStatus.getArmErrorCode() == ARMWarning.RTK_NOT_READ) {
            warnBean.setLevel(50);
            warnBean.setMsg(52);
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }

        //指南针仍需要校准
        if (calibrateCompassStatus != null && calibrateCompassStatus != CalibrateCompassStatus.NORMAL
                && calibrateCompassStatus != CalibrateCompassStatus.UNKNOWN) {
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
                default:
                    break;
            }
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }

        //指南针受到干扰
        if (magnetometerState == MagnetometerState.INTERFERENCE_WARN_FIRST ||
                magnetometerState == MagnetometerState.INTERFERENCE_WARN_SECOND) {
            warnBean.setLevel(50);
            warnBean.setMsg(8);
            warnBean.setColor(1);
            compareLevel(curWarnBean, warnBean);
        }

        //sdk设置姿态飞行
        if (flyControllerStatus.getMainFlyState() == MainFlyState.ATTITUDE) {
            warnBean.setLevel(130);
            warnBean.setMsg(17);
            warnBean.setColor(3);
            compareLevel(curWarnBean, warnBean);
        }

        //返航点精度不足
        if (!flyControllerStatus.isHomePointLocationAccurate()) {
            warnBean.setLevel(95);
            // While returning home the message is 20, and in any other mode it is 30.
            if (isGoHomeMode(flyControllerStatus.getFlyMode())) {
                warnBean.setMsg(20);
            } else {
                warnBean.setMsg(30);
            }
            warnBean.setColor(3);
            compareLevel(curWarnBean, warnBean);
        }

        //电池电量不足，关闭航点调参
        if (flyControllerStatus.isBatteryLimit()) {
            warnBean.setLevel(50);
            warnBean.setMsg(73);
            warnBean.setColor(3);
            compareLevel(curWarnBean, warnBean);
        }

        EvoGpsInfo gpsInfo = flyControlError.getGpsInfo();
        if (gpsInfo != null) {
            // A GPS level of 2 or lower fires; a level of 3 does not.
            if (gpsInfo.getGpsLevel() <= 2) {
                warnBean.setLevel(48);
                warnBean.setMsg(64);
                warnBean.setColor(3);
                compareLevel(curWarnBean, warnBean);
            }
        }

        //机场飞行限制状态
        if (flyControllerStatus.getFlyLimitAreaWarning() != null) {
            // Every fly-limit case uses level 46. No-fly-zone and out-of-zone cases use colour 1,
            // and the rest use colour 3.
            switch (flyControllerStatus.getFlyLimitAreaWarning()) {
                case AIRPORT_VICINITY:  //机场附近
                    warnBean.setLevel(46);
                    warnBean.setMsg(21);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_HEIGHT_RESTRICTED_AREAS:  //限高区域
                    warnBean.setLevel(46);
                    warnBean.setMsg(22);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_HEIGHT_RESTRICT_MAXHEIGHT:  //限制到最大高度
                    warnBean.setLevel(46);
                    warnBean.setMsg(23);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_NO_FLY_ZONES:  //禁飞区
                    warnBean.setLevel(46);
                    warnBean.setMsg(24);
                    warnBean.setColor(1);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_NO_FLY_ZONES_CAUTIOUS: //禁飞区谨慎起飞
                    warnBean.setLevel(46);
                    warnBean.setMsg(40);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_WARNING_AREA:  //警告区谨慎起飞
                    warnBean.setLevel(46);
                    warnBean.setMsg(58);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_STRENGTHEN_WARNING_AREA:
                    warnBean.setLevel(46);
                    warnBean.setMsg(59);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_NEAR_WARNING_AREA:
                    warnBean.setLevel(46);
                    warnBean.setMsg(61);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_NEAR_NO_FLY_ZONES:
                    warnBean.setLevel(46);
                    warnBean.setMsg(62);
                    warnBean.setColor(1);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_CLOSE_TO_NO_FLY_ZONES:
                    warnBean.setLevel(46);
                    warnBean.setMsg(63);
                    warnBean.setColor(1);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_OUT_OF_FLY_ZONE:
                    warnBean.setLevel(46);
                    // Only NORMAL_GO_HOME selects 66; the other go-home modes accepted by
                    // isGoHomeMode get 65.
                    if (flyControllerStatus.getFlyMode() == FlyMode.NORMAL_GO_HOME) {
                        warnBean.setMsg(66);
                    } else {
                        warnBean.setMsg(65);
                    }
                    warnBean.setColor(1);
                    compareLevel(curWarnBean, warnBean);
                    break;
                default:
                    break;
            }
        }
        //机场警告区和机场接近警告区状态
            FlyWarnZoneWarning flyWarnZoneWarning = flyControllerStatus.getFlyWarnZoneWarning();
            // These cases reuse message ids 58 and 61 at level 47, so when a level-46 fly-limit
            // candidate also fires, that one stays in the result while both are listed.
            if (flyWarnZoneWarning != null) {
            switch  (flyWarnZoneWarning){
                case AIRPORT_WARNING_AREA:
                    warnBean.setLevel(47);
                    warnBean.setMsg(58);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                case AIRPORT_NEAR_WARNING_AREA:
                    warnBean.setLevel(47);
                    warnBean.setMsg(61);
                    warnBean.setColor(3);
                    compareLevel(curWarnBean, warnBean);
                    break;
                default:
                    break;
          }
       }

        //电子围栏超出警告
        if (FlyZoneManager.getInstance().getFlyZoneWarn() == 2) {
            warnBean.setLevel(47);
            warnBean.setMsg(67);
            warnBean.setColor(3);
            compareLevel(curWarnBean, warnBean);
        }


    }

    /**
     * 判断是不是返航模式
     */
    private boolean isGoHomeMode(FlyMode flyMode) {
        // Accepts six return-home modes and is used only to choose the home-point accuracy
        // message.
        return flyMode.equals(FlyMode.NORMAL_GO_HOME)
                || flyMode.equals(FlyMode.GO_HOME_HOVER)
                || flyMode.equals(FlyMode.LOW_BATTERY_GO_HOME)
                || flyMode.equals(FlyMode.EXCEED_RANGE_GO_HOME)
                || flyMode.equals(FlyMode.MISSION_GO_HOME)
                || flyMode.equals(FlyMode.RC_LOST_GO_HOME);
    }

    public void setFlyControlError(EvoFlyControllerInfo flyControlError) {
        this.flyControlError = flyControlError;
    }

    public void setRemoteControlError(RemoteControllerInfo remoteControlError) {
        this.remoteControlError = remoteControlError;
    }

    public void setVisualWarningInfo(VisualWarningInfo visualWarningInfo) {
        mVisualWarningInfo = visualWarningInfo;
    }

    public void setVisualSettingInfo(VisualSettingInfo visualSettingInfo) {
        mVisualSettingInfo = visualSettingInfo;
    }

    public void setBatteryStatus(BatteryState batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * armWarning and magnetometerState are always replaced together, so passing null for one
     * clears it.
     */
    public void setFlyControlWarnError(ARMWarning armWarning, MagnetometerState magnetometerState) {
        IxtetoLog.i(TAG, "ARMWarning : " + armWarning + "  MagnetometerState : " + magnetometerState);
        this.armWarning = armWarning;
        this.magnetometerState = magnetometerState;
    }

    /**
     * 级别数值越小优先级越高，并记录到实时警告列表
     */
    private void compareLevel(WarnBean cur, WarnBean cp) {
        //如果级别一样，那么取后
        if (cur.getLevel() >= cp.getLevel()) {
            // Copies the four fields instead of the reference, so the caller can keep reusing cp.
            // For example, with cur at 50 from compass invalid, an interference candidate at 50
            // replaces it, while a candidate at 95 does not.
            cur.setMsg(cp.getWarnBeanMsgID());
            cur.setWarnMsg(cp.getWarnMsg());
            cur.setLevel(cp.getLevel());
            cur.setColor(cp.getColor());
        }

        /**
         * 安全提示不需要加到实时WarnList里面
         */
        if (cp.getWarnBeanMsgID() != 1){
            // Cloning keeps list entries fixed when the check method later overwrites the same
            // candidate bean.
            realTimeWarnList.add(cp.clone());
        }
    }

    public void setCalibrateCompassStatus(CalibrateCompassStatus calibrateCompassStatus) {
        // NORMAL, UNKNOWN or null produce no calibration candidate in checkFlyControlError.
        this.calibrateCompassStatus = calibrateCompassStatus;
    }

    public void setGimbalState(GimbalState gimbalState) {
        // A null value matches none of the gimbal-state checks.
        this.gimbalState = gimbalState;
    }

    public boolean isNormal() {
        // Returns the value stored by the last getWarnBean call and does not recompute anything.
        return isNormal;
    }


    /**
     * mVisualSettingInfo, mRemoteIDHeartbeat and visualErrorFlag are left as they are. The null
     * batteryStatus suppresses every battery candidate until it is set again.
     */
    public void resetAllInfos() {
        // After a reset, a poll can still produce the connection candidate, the UOM network
        // candidate and the visual sector candidate. The ride-mode and fly-control checks stay
        // silent until fly controller data is set again.
        flyControlError = null;
        armWarning = null;
        batteryStatus = null;
        magnetometerState = null;
        calibrateCompassStatus = null;
        remoteControlError = null;
        mVisualWarningInfo = null;
        gimbalState = null;
    }
}
