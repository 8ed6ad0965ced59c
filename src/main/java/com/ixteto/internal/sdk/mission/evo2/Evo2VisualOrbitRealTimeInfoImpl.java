/*
 * Holds the visual orbit's state in public fields that are written directly. Readers use the
 * getters, which cover eight of the twelve fields.
 */
package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.mission.evo2.Evo2VisualOrbitRealTimeInfo;
import com.ixteto.common.mission.evo2.OrbitExecuteState;
import com.ixteto.common.mission.evo2.RotateDirect;

/**
 * The visual orbit's real-time state, filled from the visual module's orbit report.
 */
public class Evo2VisualOrbitRealTimeInfoImpl implements Evo2VisualOrbitRealTimeInfo {

    public int maxSpeed;

    public int expectHeight;

    public int expectRadius;

    public int actualHeight;

    public int actualRadius;

    /**
     * The four flags have no getter here, so they are read only through the fields.
     */
    public boolean heightFlag;

    public boolean radiusFlag;

    public boolean directFlag;

    public boolean speedFlag;

    public int orbitSpeed;

    /**
     * direct and executeState are null until they are assigned.
     */
    public RotateDirect direct;

    public OrbitExecuteState executeState;

    public OrbitExecuteState getExecuteState() {
        return executeState;
    }

    public int getActualHeight() {
        return actualHeight;
    }

    public int getActualRadius() {
        return actualRadius;
    }

    /**
     * Returns orbitSpeed, not maxSpeed, which has its own getter below.
     */
    public int getSpeed() {
        return orbitSpeed;
    }

    public RotateDirect getCircleDirect() {
        return direct;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getExpectHeight() {
        return expectHeight;
    }

    public int getExpectRadius() {
        return expectRadius;
    }
}
