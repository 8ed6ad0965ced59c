/*
 * Turns a stream of flight-record samples into one-shot warning toasts. updateWarn dispatches on
 * the data type, and each full model feeds its warning code, flight mode and battery state to
 * three parsers. Each parser keeps a latch or last-state flag per condition and toasts only when a
 * condition starts, so a condition that lasts across many samples yields one toast. Toast views
 * are built by the factory and appended to the adapter. clearData resets every flag and the parser
 * so a new replay starts fresh.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.view.View;
import android.widget.Toast;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.IxtetoWarnToastViewFactory;
import com.ixteto.modelb.view.flightlog.utils.FlightRecordWarnParser;
import com.ixteto.modelb.view.flightlog.utils.FlyModeCheckUtil;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;

//飞行日志警告提示
public class FlightRecordWarnToast {
    /**
     * Holds the flags decoded from the last nonzero warning code; the check methods read from it,
     * so they must run after parseDroneWarning in the same call.
     */
    FlightRecordWarnParser flightRecordWarnParser = new FlightRecordWarnParser();

    /**
     * -1 before any code is seen, so the first value read from the parser differs from it and is
     * stored.
     */
    private int batteryWarning = -1;
    private int airportWarning = -1;
    private boolean isReachMaxRange;
    private boolean isReachMaxHeight;
    private boolean isCompassValid;
    private boolean isBatteryHot;
    private boolean isBatteryCold;
    private boolean isRcDisconnection;
    /**
     * Each first-time flag stays true until its check runs once; that first run toasts on the
     * current state alone, and later runs toast only when the state flips.
     */
    private boolean isFirstTimeShowMaxRange = true;
    private boolean isFirstTimeShowMaxHeight = true;
    private boolean isFirstTimeShowCompassError = true;
    private boolean isFirstTimeShowRCDisconnect = true;
    private int compassStatus = -2;
    private IxtetoWarnToastAdapter mIxtetoWarnToastAdapter;
    /**
     * Null until the first flight-mode sample has been handled; the mode parser uses null to show
     * no toasts for that first sample.
     */
    private String flightMode =null;
    /**
     * These latches are set once a toast for their condition is shown and cleared when the
     * condition ends, so a condition that stays on produces one toast.
     */
    private boolean isBatteryHotWarnShow = false;
    private boolean isBatteryColdWarnShow = false;
    private boolean isShowATTIWarn = false;
    private boolean isShowTakeOffWarn = false;
    private boolean isShowLandingWarn = false;
    private boolean isShowWaypointMode = false;
    private boolean isShowFollowMode  = false;
    private boolean isShowOrbitMode = false;
    private boolean isShowGoHomeWarn=false;

    public FlightRecordWarnToast(IxtetoWarnToastAdapter mIxtetoWarnToastAdapter) {
        this.mIxtetoWarnToastAdapter = mIxtetoWarnToastAdapter;
    }

    /**
     * Types 0 and 2 are the full models and go through all three parsers; types 1 and 3 are only
     * cast, so base samples raise no toasts. An object whose class does not match its type throws
     * ClassCastException here.
     */
    public void updateWarn(FlightRecordData data) {
        switch (data.getDataType()) {
            case 2:
                FlightRecordInSideFullModel flightRecordInSideFullModel = (FlightRecordInSideFullModel) data;
                parseDronewarning(flightRecordInSideFullModel.getDronewarning());
                parseDroneFlightModewarning(flightRecordInSideFullModel.getFlightMode(),flightRecordInSideFullModel.getmMode());
                parseDroneBatteryWarn(flightRecordInSideFullModel.getBatteryState());
                break;
            case 3:
                FlightRecordInSideBaseModel flightRecordInSideBaseModel = (FlightRecordInSideBaseModel) data;
                break;
            case 0:
                FlightRecordOutSideFullModel flightRecordOutSideFullModel = (FlightRecordOutSideFullModel) data;
                parseDronewarning(flightRecordOutSideFullModel.getDronewarning());
                parseDroneFlightModewarning(flightRecordOutSideFullModel.getFlightMode(),flightRecordOutSideFullModel.getmMode());
                parseDroneBatteryWarn(flightRecordOutSideFullModel.getBatteryState());
                break;
            case 1:
                FlightRecordOutSideBaseModel flightRecordOutSideBaseModel = (FlightRecordOutSideBaseModel) data;
                break;
            default:
                break;
        }
    }

    /**
     * A zero state returns before either bit is read, after clearing the hot and cold flags and
     * latches.
     */
    private void parseDroneBatteryWarn(byte batteryState) {
        if(batteryState==0x00){
            isBatteryHot = false;
            isBatteryCold = false;
            isBatteryHotWarnShow = false;
            isBatteryColdWarnShow = false;
            return;
        }
        // Bit 3 marks overheating and bit 2 cold; for example 0x0C sets both and, with neither
        // latch set, shows the hot toast and then the cold toast in one call.
        isBatteryHot = (batteryState&(1<<3))==(1<<3);
        if(isBatteryHot && !isBatteryHotWarnShow){
            isBatteryHotWarnShow = true;
            showIxtetoWarnToast(R.string.battery_overheated, Toast.LENGTH_LONG);
        }else if(!isBatteryHot){
            isBatteryHotWarnShow = false;
        }

        isBatteryCold = (batteryState&(1<<2))==(1<<2);
        if(isBatteryCold && !isBatteryColdWarnShow ){
            isBatteryColdWarnShow = true;
            showIxtetoWarnToast(R.string.battery_too_cold, Toast.LENGTH_LONG);
        }else if(!isBatteryCold ){
            isBatteryColdWarnShow = false;
        }
    }

    /**
     * Each block below toasts when flightMode enters a mode whose latch is clear, then sets the
     * latch; leaving the mode clears it. Waypoint, follow and orbit also toast when they end.
     */
    private void parseDroneFlightModewarning(byte flightMode,byte maian) {
        if(flightMode == FlyMode.ATTI_FLIGHT.getValue() && !isShowATTIWarn){
            //ATTI模式
            isShowATTIWarn = true;
            // On the very first sample this.flightMode is still null, so latches are set with no
            // toast; a log that starts in, say, landing mode does not announce landing.
            if(this.flightMode!=null){
                showIxtetoWarnToast(R.string.atti_activated,Toast.LENGTH_LONG);
            }
        }else if(flightMode !=FlyMode.ATTI_FLIGHT.getValue()){
            isShowATTIWarn = false;
        }

        if(FlyModeCheckUtil.isGoHomeMode(flightMode) && !isShowGoHomeWarn){
            isShowGoHomeWarn=true;
            if(this.flightMode!=null){
                showIxtetoWarnToast(R.string.going_home_now, Toast.LENGTH_LONG);
            }
        }else if(!FlyModeCheckUtil.isGoHomeMode(flightMode)){
            isShowGoHomeWarn=false;
        }

        if(flightMode == FlyMode.TAKEOFF.getValue() && !isShowTakeOffWarn){
            //起飞模式
            isShowTakeOffWarn = true;
            if(this.flightMode!=null){
                showIxtetoWarnToast(R.string.take_off_now, Toast.LENGTH_LONG);
                // The home point message follows the takeoff toast only when maian equals the GPS
                // main flight state value.
                if(maian == MainFlyState.GPS.getValue()){
                    showIxtetoWarnToast(R.string.home_point_reset, Toast.LENGTH_LONG);
                }
            }
        }else if(flightMode !=FlyMode.TAKEOFF.getValue()){
            isShowTakeOffWarn = false;
        }

        if(flightMode == FlyMode.LANDING.getValue() && !isShowLandingWarn){
            //降落模式
            isShowLandingWarn = true;
            if(this.flightMode!=null){
                showIxtetoWarnToast(R.string.landing_now, Toast.LENGTH_LONG);
            }
        }else if(flightMode != FlyMode.LANDING.getValue()){
            isShowLandingWarn = false;
        }

        if(FlyModeCheckUtil.isWayPointMode(flightMode) && !isShowWaypointMode){
            //航点模式
            isShowWaypointMode = true;
            if(this.flightMode!=null){
                showIxtetoWarnToast(R.string.waypoint_start, Toast.LENGTH_LONG);
            }
        }else if(!FlyModeCheckUtil.isWayPointMode(flightMode)){
            // The end toast appears only when leaving a latched waypoint mode; a sample that was
            // never in waypoint mode shows nothing.
            if(isShowWaypointMode) {
                isShowWaypointMode = false;
                if (this.flightMode != null) {
                    showIxtetoWarnToast(R.string.waypoint_end, Toast.LENGTH_LONG);
                }
            }
            isShowWaypointMode = false;
        }

        if(FlyModeCheckUtil.isFollowMode(flightMode) && !isShowFollowMode){
            //跟随模式
            isShowFollowMode = true;
            if(this.flightMode!=null){
                showIxtetoWarnToast(R.string.follow_start, Toast.LENGTH_LONG);
            }
        }else if(!FlyModeCheckUtil.isFollowMode(flightMode)){
            if(isShowFollowMode){
                isShowFollowMode = false;
                if(this.flightMode!=null){
                    showIxtetoWarnToast(R.string.follow_end, Toast.LENGTH_LONG);
                }
            }
            isShowFollowMode = false;
        }

        if(FlyModeCheckUtil.isOrbitMode(flightMode) && !isShowOrbitMode){
            isShowOrbitMode = true;
            if(this.flightMode!=null) {
                showIxtetoWarnToast(R.string.orbit_start, Toast.LENGTH_LONG);
            }
        }else if(!FlyModeCheckUtil.isOrbitMode(flightMode)){
            if(isShowOrbitMode){
                isShowOrbitMode = false;
                if(this.flightMode!=null) {
                    showIxtetoWarnToast(R.string.orbit_end, Toast.LENGTH_LONG);
                }
            }
        }
        // Stores the byte as its decimal text, for example 5 becomes "5"; this class only checks
        // it for null, as a sign that one sample has been handled. It must come last so the blocks
        // above still see the state from before this sample.
        this.flightMode = flightMode+"";

    }

    /**
     * A zero code skips every check and clears the max range, max height and RC flags; the compass
     * flag keeps its last state through zero codes.
     */
    private void parseDronewarning(int warnCode) {
        // The parser is refreshed only for nonzero codes; after a zero code its old flags remain,
        // but no check reads them.
        if(warnCode!=0) {
            flightRecordWarnParser.parseDroneWarning(warnCode);
            checkBatteryWarn();
            checkAirportWarn();
            checkIsReachMaxRange();
            checkIsReachMaxHeight();
            checkCompassInterference();
            checkIsCompassError();
            checkRcConnection();
        } else {
            isReachMaxRange = false;
            isReachMaxHeight = false;
            isRcDisconnection = false;
        }
    }

    /**
     * Example: samples reporting disconnected, disconnected, connected, disconnected give toasts
     * on the first and fourth only.
     */
    private void checkRcConnection() {
        if (isFirstTimeShowRCDisconnect) {
            isFirstTimeShowRCDisconnect = false;
            isRcDisconnection = flightRecordWarnParser.isRcDisconnection();
            if (flightRecordWarnParser.isRcDisconnection()) {
                showIxtetoWarnToast(R.string.lost_rc_signal, Toast.LENGTH_LONG);
            }
        } else {
            if (isRcDisconnection != flightRecordWarnParser.isRcDisconnection()) {
                isRcDisconnection = flightRecordWarnParser.isRcDisconnection();
                if (isRcDisconnection) {
                    showIxtetoWarnToast(R.string.lost_rc_signal, Toast.LENGTH_LONG);
                }
            }
        }
    }

    private void checkCompassInterference() {
    }

    /**
     * Same pattern as the RC check with the test inverted: the toast fires when the compass
     * becomes invalid.
     */
    private void checkIsCompassError() {
        if (isFirstTimeShowCompassError) {
            isFirstTimeShowCompassError = false;
            isCompassValid = flightRecordWarnParser.isCompassValid();
            if (!flightRecordWarnParser.isCompassValid()) {
                showIxtetoWarnToast(R.string.compass_error, Toast.LENGTH_LONG);
            }
        } else {
            if (isCompassValid != flightRecordWarnParser.isCompassValid()) {
                isCompassValid = flightRecordWarnParser.isCompassValid();
                if (!isCompassValid) {
                    showIxtetoWarnToast(R.string.compass_error, Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Toasts on the first checked sample if max height is already reached, then only on each
     * change from false to true.
     */
    private void checkIsReachMaxHeight() {
        if (isFirstTimeShowMaxHeight) {
            isFirstTimeShowMaxHeight = false;
            isReachMaxHeight = flightRecordWarnParser.isReachMaxHeight();
            if (flightRecordWarnParser.isReachMaxHeight()) {
                showIxtetoWarnToast(R.string.maxium_altitude_reached, Toast.LENGTH_LONG);
            }
        } else {
            if (isReachMaxHeight != flightRecordWarnParser.isReachMaxHeight()) {
                isReachMaxHeight = flightRecordWarnParser.isReachMaxHeight();
                if (isReachMaxHeight) {
                    showIxtetoWarnToast(R.string.maxium_altitude_reached, Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Same pattern as the max-height check, driven by the parser's max range flag.
     */
    private void checkIsReachMaxRange() {
        if (isFirstTimeShowMaxRange) {
            isFirstTimeShowMaxRange = false;
            isReachMaxRange = flightRecordWarnParser.isReachMaxRange();
            if (flightRecordWarnParser.isReachMaxRange()) {
                showIxtetoWarnToast(R.string.maxium_distance_reached, Toast.LENGTH_LONG);
            }
        } else {
            if (isReachMaxRange != flightRecordWarnParser.isReachMaxRange()) {
                isReachMaxRange = flightRecordWarnParser.isReachMaxRange();
                if (isReachMaxRange) {
                    showIxtetoWarnToast(R.string.maxium_distance_reached, Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Only records the parser's airport warning value; no toast is shown for it here.
     */
    private void checkAirportWarn() {
        if (airportWarning != flightRecordWarnParser.getAirportWarning()) {
            airportWarning = flightRecordWarnParser.getAirportWarning();
        }
    }

    /**
     * Records the parser's battery warning value when it changes; no toast is shown for it here.
     */
    private void checkBatteryWarn() {
        if (batteryWarning != flightRecordWarnParser.getBatteryWarning()) {
            batteryWarning = flightRecordWarnParser.getBatteryWarning();
            flightRecordWarnParser.getBatteryWarning();
        }
    }

    /**
     * Each call appends a new view to the adapter and notifies it, so two conditions found in one
     * sample produce two entries.
     */
    private void showIxtetoWarnToast(int resId, int duration) {
        View toastView = IxtetoWarnToastViewFactory.getInstance().createIxtetoWarnToastView(resId, duration,IxtetoConfigManager.instance().getAppContext());
        mIxtetoWarnToastAdapter.addView(toastView);
        mIxtetoWarnToastAdapter.notifyDataChange();
    }

    /**
     * Clearing flightMode makes the first sample after a reset silent again for flight modes.
     * Resetting the first-time flags makes the next checks report the current state anew.
     * isCompassValid returns to true, and the parser is cleared so its flags do not carry over.
     */
    public void clearData() {
        batteryWarning = -1;
        airportWarning = -1;
        isFirstTimeShowMaxRange = true;
        isFirstTimeShowMaxHeight = true;
        isFirstTimeShowCompassError = true;
        isFirstTimeShowRCDisconnect = true;

        isReachMaxRange = false;
        isReachMaxHeight = false;
        compassStatus = -2;
        isCompassValid = true;
        isBatteryHot = false;
        isBatteryCold = false;
        isRcDisconnection = false;
        isBatteryHotWarnShow = false;
        isBatteryColdWarnShow = false;
        isShowATTIWarn = false;
        isShowTakeOffWarn = false;
        isShowLandingWarn = false;
        isShowWaypointMode = false;
        isShowFollowMode  = false;
        isShowOrbitMode = false;
        isShowGoHomeWarn = false;
        flightMode = null;
        flightRecordWarnParser.clearData();
    }
}
