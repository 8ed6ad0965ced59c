package com.ixteto.internal.sdk.mission.evo;

import com.ixteto.common.mission.evo.EvoOrbitRealTimeInfo;

/**
 * An orbit's real-time state: the radius the aircraft flies it at.
 */
public class EvoOrbitRealTimeInfoImpl implements EvoOrbitRealTimeInfo {

    public float radius;

    public float getRadius() {
        return radius;
    }
}
