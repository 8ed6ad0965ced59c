/*
 * Live orbit data that exposes only the current radius, as a float.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.RealTimeInfo;

public interface EvoOrbitRealTimeInfo extends RealTimeInfo {

    float getRadius();
}
