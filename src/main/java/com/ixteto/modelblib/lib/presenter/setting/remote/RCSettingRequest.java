/*
 * Forwards remote controller setting calls to an RCSettingReducer and adds pairing timeouts around
 * binding. setRCMatchAircraft starts two main-thread timers at once, 3 s and 70 s. Each one that
 * fires calls rcReducer.onPairFail: true for the 3 s timer and false for the 70 s timer.
 * removeTimeOut cancels only the 3 s timer, while exitBinding and removePairCallBack cancel both.
 * A pairing reply must therefore cancel them, or a failure is still reported.
 */
package com.ixteto.modelblib.lib.presenter.setting.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.setting.RCSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

/**
 * proxy class responsible for sending requests to reducers
 */
public class RCSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {

    private static final String TAG = "RCSettingRequest";
    /**
     * reducer
     */
    private final RCSettingReducer rcReducer;
    private static final int EVENT_TIME_OUT = 1001;
    private static final int TIME_OUT = 3000;
    private static final int EVENT_PAIR_TIME_OUT = 1002;
    private static final int PAIR_TIME_OUT = 70000;

    /**
     * Bound to the main looper, so onPairFail runs on the UI thread. Any message other than
     * EVENT_TIME_OUT counts as the pair timeout, and the log divides the millisecond constants to
     * show 3 or 70.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            IxtetoLog.debug_i(TAG, "PairReport -> pair time out of " + (msg.what == EVENT_TIME_OUT ? TIME_OUT / 1000 : PAIR_TIME_OUT / 1000) + "s");
            boolean isTimeOut = msg.what == EVENT_TIME_OUT;
            rcReducer.onPairFail(isTimeOut);
        }
    };
    private ApplicationState applicationState;

    public RCSettingRequest(RCSettingReducer rcReducer, ApplicationState applicationState) {
        this.rcReducer = rcReducer;
        this.applicationState = applicationState;
    }

    public void init(BaseProduct baseProduct) {
        rcReducer.init(baseProduct);
    }

    public boolean isAircraftConnect() {
        return rcReducer.isAircraftConnect();
    }

    public void getCommandStickMode() {
        rcReducer.getCommandStickMode();
    }

    public void getCustomKey() {
        rcReducer.getCustomKey();
    }

    public ApplicationState getApplicationState() {
        return applicationState;
    }

    public void setCommandStickMode(RemoteControllerCommandStickMode mode) {
        rcReducer.setCommandStickMode(mode);
    }

    public void startStickCalibration() {
        rcReducer.setStickCalibration(RemoteControllerStickCalibration.START);
    }

    /**
     * The 79 variant opens calibration with CALIBRATING instead of START.
     */
    public void startStickCalibration79() {
        rcReducer.setStickCalibration(RemoteControllerStickCalibration.CALIBRATING);
    }

    public void queryRCStickCalibrationStatus79() {
        rcReducer.queryRCStickCalibrationStatus79();
    }

    public void completeStickCalibration() {
        // Advance devices end calibration with NO_CALIBRATE; every other device ends it with
        // COMPLETE.
        if (DeviceTypeManager.getInstance().isAdvance()) {
            rcReducer.setStickCalibration(RemoteControllerStickCalibration.NO_CALIBRATE);
        } else {
            rcReducer.setStickCalibration(RemoteControllerStickCalibration.COMPLETE);
        }
    }

    public void startStickInfoUpload() {
        rcReducer.startStickInfoUpload();
    }

    public void stopStickInfoUpload() {
    }

    public void enterBinding() {
        rcReducer.enterBinding();
    }

    public void setRCMatchAircraft(AircraftRole isMatch) {
        rcReducer.setRCMatchAircraft(isMatch);
        // Drops both timers of any earlier attempt, so each attempt counts from now and a stale
        // timer cannot fire onPairFail.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(EVENT_PAIR_TIME_OUT, PAIR_TIME_OUT);
        // Both timers run together: the 3 s one fires first unless removeTimeOut cancels it, and
        // the 70 s one still fires later unless removePairCallBack or exitBinding runs.
        mHandler.sendEmptyMessageDelayed(EVENT_TIME_OUT, TIME_OUT);
    }

    public void exitBinding() {
        rcReducer.exitBinding();
        removePairCallBack();
    }

    public FlyMode getFlyMode() {
        return rcReducer.getFlyMode();
    }

    public DroneType getDroneType() {
        // Drone type comes from the shared ApplicationState, not from the reducer.
        return applicationState.getDroneType();
    }

    public void removePairCallBack() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void removeTimeOut() {
        mHandler.removeMessages(EVENT_TIME_OUT);
    }
}
