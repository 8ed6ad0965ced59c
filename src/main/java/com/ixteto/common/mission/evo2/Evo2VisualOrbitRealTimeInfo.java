/*
 * Read-only view of a running visual orbit: state, speed and direction, the actual height and
 * radius next to the expected ones, and the maximum speed.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.RealTimeInfo;

public interface Evo2VisualOrbitRealTimeInfo extends RealTimeInfo {

    OrbitExecuteState getExecuteState();

    int getActualHeight();

    int getActualRadius();

    int getSpeed();

    RotateDirect getCircleDirect();

    int getMaxSpeed();

    int getExpectHeight();

    int getExpectRadius();
}
