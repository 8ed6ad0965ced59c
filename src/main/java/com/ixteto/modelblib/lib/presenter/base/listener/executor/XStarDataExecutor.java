/*
 * Each nested interface has one method, onChange. An implementer gets one kind of aircraft reading
 * through it: battery state, flight controller info or compass calibration status. The outer class
 * has no members and only groups the three types.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;

/**
 * Callback interfaces for X-Star aircraft data. It holds no state.
 */
public class XStarDataExecutor {

    public interface BatteryListener {
        void onChange(BatteryState batteryState);
    }

    public interface FlyControllerInfoListener {
        void onChange(FlyControllerInfo flyControllerInfo);
    }

    public interface CalibrateCompassListener {
        void onChange(CalibrateCompassStatus calibrateCompassStatus);
    }
}
