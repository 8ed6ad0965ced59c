/*
 * Decodes one 32-bit warning word into named flags held in fields. parseDroneWarning overwrites
 * every decoded field from the given word, so the getters report only the latest word. clearData
 * restores the starting state, where the compass flag is true. The bit fields are independent, so
 * the order of the parse calls does not affect the result.
 */
package com.ixteto.modelb.view.flightlog.utils;

import com.MAVLink.Messages.MAVLinkMessage;
import com.MAVLink.Messages.ardupilotmega.msg_sys_status;
import com.ixteto.util.log.IxtetoLog;

public class FlightRecordWarnParser {
        /**
         * 电池告警
         */
        private int batteryWarning;
        /**
         * 超出最大高度
         */
        private boolean isReachMaxHeight;
        /**
         * 超出最大距离
         */
        private boolean isReachMaxRange;
        /**
         * GPS解锁
         */
        private boolean isGpsValid;
        /**
         * 航点解锁
         */
        private boolean isHomePointValid;
        /**
         * 指南针解锁
         */
        private boolean isCompassValid = true;//默认做解锁处理

        /**
         * 遥控器断开连接
         */
        private boolean isRcDisconnection;
        /**
         * 机场告警
         */
        private int airportWarning;
        /**
         * 电池过热
         */
        private boolean isBatHot;
        /**
         * 一键起飞可用
         */
        private boolean isOneClickTakeOffValid;
        /**
         * 起飞可用
         */
        private boolean isTakeOffAble;
        /**
         * 正在预热
         */
        private boolean isWarmingUp;
        /**
         * 飞控过热，正在降温
         */
        private boolean isFCHot;
        /**
         * 磁罗盘状态
         */
        private int magState;








        /**
         * For example, 0x45 has bits 0, 2 and 6 set. That gives batteryWarning 1, max height
         * reached and compass valid. Bits 18, 19 and 31 are clear, which makes one-click takeoff,
         * takeoff and warming up all true.
         */
        public void parseDroneWarning(int flag_warning) {
        //电池
            parseBetteryWarningCode(flag_warning);
        //高度
            parseReachMaxHeightWarningCode(flag_warning);
        //距离
            parseReachMaxRangeWarningCode(flag_warning);
        //GPS
            parseGpsAbleWarningCode(flag_warning);
        //航点
            parseHomeAbleWarningCode(flag_warning);
        //指南针
            parseCompassAbleWarningCode(flag_warning);
        //遥控信号
            parseRcDisconnectionWarningCode(flag_warning);
        //机场状态
            parseAirportWarningWarningCode(flag_warning);
            parseMagStateWarningCode(flag_warning);

        //电池过热
            parseBatterytHotWarningCode(flag_warning);
        //飞控过热
            parseFCHotWarningCode(flag_warning);
        //一键起飞不可用
            parseOneKeyHopOffAbleWarningCode(flag_warning);
        //起飞可用
            parseHopOffAbleWarningCode(flag_warning);
        //正在预热
            parseWarmUpingWarningCode(flag_warning);
    }

    private void parseBetteryWarningCode(int flag_warning) {
        // Bits 0 and 1 give a level from 0 to 3. The inequality check only skips a redundant store
        // and has no other effect.
        int w = flag_warning & 0x0003;
        if (batteryWarning != w) {
            batteryWarning = w;
        }
    }
    private void parseReachMaxHeightWarningCode(int flag_warning) {
        boolean result = false;
        result = ((flag_warning >> 2) & 0x0001) == 1;
        if (isReachMaxHeight != result) {
            isReachMaxHeight = result;
        }

    }
    private void parseReachMaxRangeWarningCode(int flag_warning) {
        boolean result = false;
        result = ((flag_warning >> 3) & 0x0001) == 1;
        if (isReachMaxRange != result) {
            isReachMaxRange = result;
        }
    }
    private void parseGpsAbleWarningCode(int flag_warning) {
        boolean result = false;
        // Bit 4 set means GPS valid.
        result = ((flag_warning >> 4) & 0x0001) == 1;
        if (isGpsValid != result) {
            isGpsValid = result;
        }
    }
    private void parseHomeAbleWarningCode(int flag_warning) {
        boolean result = false;
        result = ((flag_warning >> 5) & 0x0001) == 1;
        if (isHomePointValid != result) {
            isHomePointValid = result;
        }
    }
    private void parseCompassAbleWarningCode(int flag_warning) {
        boolean result = false;
        result = ((flag_warning >> 6) & 0x0001) == 1;
        // Logs on every parse call, not only when the value changes.
        IxtetoLog.e("CYK", "parseCompassAbleWarningCode:boolean:" + result + "  flag:" + flag_warning);
        if (isCompassValid != result) {
            isCompassValid = result;
        }
    }
    private void parseRcDisconnectionWarningCode(int flag_warning) {
        boolean result = false;
        result = ((flag_warning >> 7) & 0x0001) == 1;
        if (isRcDisconnection != result) {
            isRcDisconnection = result;
        }

    }
    private void parseAirportWarningWarningCode(int flag_warning) {
        // Bits 8 to 11 give an airport code from 0 to 15.
        int w = (flag_warning >> 8) & 0x000F;
        if (airportWarning != w) {
            airportWarning = w;
        }
    }
    private void parseBatterytHotWarningCode(int flag_warning) {
        boolean result = false;
        // Bit 23 is assigned directly, and bit 22 below the same way.
        result = ((flag_warning >> 23) & 0x0001) == 1;
        isBatHot = result;

    }
    private void parseFCHotWarningCode(int flag_warning) {
        boolean result = false;
        result = ((flag_warning >> 22) & 0x0001) == 1;
        isFCHot = result;
    }

    private void parseOneKeyHopOffAbleWarningCode(int flag_warning) {
        boolean result = false;
        // Inverted: bit 18 clear means one-click takeoff is available. Bit 19 in the next method
        // works the same way.
        result = ((flag_warning >> 18) & 0x0001) == 0;
        if (isOneClickTakeOffValid != result) {
            isOneClickTakeOffValid = result;
        }
    }

    private void parseHopOffAbleWarningCode(int flag_warning) {
        boolean result = false;
        result = ((flag_warning >> 19) & 0x0001) == 0;
        if (isTakeOffAble != result) {
            isTakeOffAble = result;
        }
    }

    private void parseWarmUpingWarningCode(int flag_warning) {
        boolean result = false;
        // Also inverted: warming up is true when bit 31 is clear. Masking after the shift gives 0
        // or 1 even for negative words.
        result = ((flag_warning >> 31) & 0x0001) == 0;
        if (isWarmingUp != result) {
            isWarmingUp = result;
        }
    }

    private void parseMagStateWarningCode(int flag_warning) {
    }

    private void parseResultForCalibrateCompassStatus(MAVLinkMessage message) {
        int w = ((msg_sys_status) message).flight_warning;
    }

    public int getBatteryWarning() {
        return this.batteryWarning;
    }

    public boolean isReachMaxHeight() {
        return this.isReachMaxHeight;
    }

    public boolean isReachMaxRange() {
        return this.isReachMaxRange;
    }

    public boolean isGpsValid() {
        return this.isGpsValid;
    }

    public boolean isHomePointValid() {
        return this.isHomePointValid;
    }

    public boolean isCompassValid() {
        return this.isCompassValid;
    }

    public boolean isRcDisconnection() {
        return isRcDisconnection;
    }

    public int getAirportWarning() {
        return this.airportWarning;
    }

    public boolean isBatHot() {
        return this.isBatHot;
    }

    public boolean isOneClickTakeOffValid() {
        return this.isOneClickTakeOffValid;
    }

    public boolean isTakeOffAble() {
        return this.isTakeOffAble;
    }

    public boolean isWarmingUp() {
        return this.isWarmingUp;
    }

    public boolean isFCHot() {
        return this.isFCHot;
    }

    public int getMagState() {
        return this.magState;
    }

    /**
     * Not the same as parsing 0. Parsing 0 makes one-click takeoff, takeoff and warming up true,
     * while this sets them false.
     */
    public void clearData() {
            this.batteryWarning = 0;
            this.isReachMaxHeight = false;
            this.isReachMaxRange = false;
            this.isGpsValid = false;
            this.isHomePointValid = false;
            this.isCompassValid = true;//默认解锁状态
            this.isRcDisconnection = false;
            this.airportWarning = 0;
            this.isBatHot = false;
            this.isOneClickTakeOffValid = false;
            this.isTakeOffAble = false;
            this.isWarmingUp = false;
            this.isFCHot = false;
            this.magState = 0;
    }
}
