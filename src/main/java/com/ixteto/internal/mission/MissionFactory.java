/*
 * Chooses and wires a mission manager for the connected flight controller. The two-argument method
 * picks the implementation by service version and wraps it in MissionManagerPreconditionProxy,
 * together with flight status, GPS and battery sources. The one-argument method returns a
 * MissionManagerInitializeProxy for the controller instead.
 */
package com.ixteto.internal.mission;

import com.ixteto.IxtetoNet2.aircraft.battery.engine.BatteryInfoInternal;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.internal.IxtetoServiceVersion;
import com.ixteto.internal.mission.evo.EvoMissionManager;
import com.ixteto.internal.mission.evo.protocol.MissionUtil;
import com.ixteto.internal.mission.xstar.MissionManager10;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk10.IxtetoNet.IxtetoBattery.parser.BatteryInfoParser;
import com.ixteto.sdk10.IxtetoNet.IxtetoFlyController.parser.FlyControllerStatusInternalParser;
import com.ixteto.sdk10.IxtetoNet.IxtetoFlyController.parser.GPSInfoInternalParser;

public class MissionFactory {

    /**
     * Takes no service version, and the proxy is given only the controller.
     */
    public static MissionManagerInitializeProxy createMissionManager(IxtetoFlyController flyController) {
        return new MissionManagerInitializeProxy(flyController);
    }

    /**
     * Switching on a null version throws NullPointerException before any manager is created.
     */
    public static MissionManagerService createMissionManager(IxtetoServiceVersion version, IxtetoFlyController flyController) {
        switch (version) {
            case SERVICE_10:
                // Version 1.0 uses MissionManager10 and reads status, GPS and battery through the
                // parser objects returned by getInstance_.
                return new MissionManagerPreconditionProxy(new MissionManager10(FlyControllerStatusInternalParser.getInstance_(), flyController),
                        FlyControllerStatusInternalParser.getInstance_(),
                        GPSInfoInternalParser.getInstance_(),
                        BatteryInfoParser.getInstance_());
            case SERVICE_20: {
                // The same status object goes to both the manager and the proxy, so the two read
                // one shared state.
                FlyControllerStatus flyControllerStatus = MissionUtil.createFlyControllerStatus();
                return new MissionManagerPreconditionProxy(new EvoMissionManager(flyControllerStatus, flyController),
                        flyControllerStatus,
                        MissionUtil.createGPSInfo(),
                        BatteryInfoInternal.instance());
            }
            // Any version other than the two above falls back to the same wiring as SERVICE_20,
            // with a new status object created on each call.
            default: {
                FlyControllerStatus flyControllerStatus = MissionUtil.createFlyControllerStatus();
                return new MissionManagerPreconditionProxy(new EvoMissionManager(flyControllerStatus, flyController),
                        flyControllerStatus,
                        MissionUtil.createGPSInfo(),
                        BatteryInfoInternal.instance());
            }
        }
    }
}
