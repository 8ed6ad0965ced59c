package com.ixteto.modelblib.lib.domain.model.dsp;

import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.dsp.evo.AircraftRoleState;

/**
 * The remote controller's role in a master/slave pair and whether the pair is matched. A
 * controller that is neither master nor slave flies alone (common mode) and counts as matched.
 */
public class RCMatchingState {

    private AircraftRole aircraftRole = AircraftRole.UNKNOWN;

    private AircraftRoleState aircraftRoleState = AircraftRoleState.UNKNOWN;

    public void setAircraftRole(AircraftRole aircraftRole) {
        this.aircraftRole = aircraftRole;
    }

    public void setAircraftRoleState(AircraftRoleState aircraftRoleState) {
        this.aircraftRoleState = aircraftRoleState;
    }

    public boolean isMasterAndSlaverMode() {
        return aircraftRole == AircraftRole.MASTER || aircraftRole == AircraftRole.SLAVER;
    }

    public boolean isCommonMode() {
        return !isMasterAndSlaverMode();
    }

    public boolean isSlaverDevice() {
        return aircraftRole == AircraftRole.SLAVER;
    }

    public boolean isAllDeviceMatching() {
        return isCommonMode() || aircraftRoleState == AircraftRoleState.ALL_DEVICE_MATCHING;
    }

    public boolean isSlaverDeviceAndAllDeviceMatching() {
        return isSlaverDevice() && aircraftRoleState == AircraftRoleState.ALL_DEVICE_MATCHING;
    }

    public boolean isDataChanged(RCMatchingState other) {
        return other != null && (other.aircraftRole != aircraftRole || other.aircraftRoleState != aircraftRoleState);
    }
}
