package com.ixteto.modelblib.lib.domain.model.dsp;

import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.dsp.evo.AircraftRoleState;

/**
 * The aircraft's role towards this controller when a master and a slaver controller share it.
 * Without a role (common mode) one controller flies alone.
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
        return aircraftRoleState == AircraftRoleState.ALL_MATCHING;
    }

    public boolean isSlaverDeviceAndAllDeviceMatching() {
        return isSlaverDevice() && isAllDeviceMatching();
    }

    public boolean isDataChanged(RCMatchingState other) {
        return other != null && (other.aircraftRole != aircraftRole || other.aircraftRoleState != aircraftRoleState);
    }
}
