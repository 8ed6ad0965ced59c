package com.ixteto.modelblib.lib.domain.model.dsp;

import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.dsp.evo.AircraftRoleState;

/**
 * How the remote controllers are paired with the aircraft, from the DSP's signal report: the role
 * of the controller the app runs on (master or slave) and whether one controller, or a master and a
 * slave controller, are paired, and whether all of them are matched.
 */
public class RCMatchingState {

    private AircraftRole aircraftRole = AircraftRole.UNKNOWN;
    private AircraftRoleState aircraftRoleState = AircraftRoleState.UNKNOWN;

    public AircraftRole getAircraftRole() {
        return aircraftRole;
    }

    public void setAircraftRole(AircraftRole aircraftRole) {
        this.aircraftRole = aircraftRole == null ? AircraftRole.UNKNOWN : aircraftRole;
    }

    public AircraftRoleState getAircraftRoleState() {
        return aircraftRoleState;
    }

    public void setAircraftRoleState(AircraftRoleState aircraftRoleState) {
        this.aircraftRoleState = aircraftRoleState == null ? AircraftRoleState.UNKNOWN : aircraftRoleState;
    }

    /**
     * One controller flies the aircraft, with no master and slave pairing.
     */
    public boolean isCommonMode() {
        return aircraftRoleState == AircraftRoleState.COMMON;
    }

    /**
     * A master and a slave controller are paired, whether or not both are matched yet.
     */
    public boolean isMasterAndSlaverMode() {
        return aircraftRoleState == AircraftRoleState.PART_MATCHING || aircraftRoleState == AircraftRoleState.ALL_MATCHING;
    }

    /**
     * Master, slave and aircraft are all matched.
     */
    public boolean isAllDeviceMatching() {
        return aircraftRoleState == AircraftRoleState.ALL_MATCHING;
    }

    /**
     * The app runs on the slave controller.
     */
    public boolean isSlaverDevice() {
        return aircraftRole == AircraftRole.SLAVER;
    }

    public boolean isSlaverDeviceAndAllDeviceMatching() {
        return isSlaverDevice() && isAllDeviceMatching();
    }

    /**
     * Whether value differs from this state (a null value is no change).
     */
    public boolean isDataChanged(RCMatchingState value) {
        return value != null && (value.aircraftRole != aircraftRole || value.aircraftRoleState != aircraftRoleState);
    }
}
