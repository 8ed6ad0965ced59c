/*
 * Read-only breakpoint view built on RealTimeInfo: mission id, GUID string, type, float position
 * and execute index.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.RealTimeInfo;

public interface BreakPointMissionInfo extends RealTimeInfo {

    int getMissionId();

    String getGUID();

    int getMissionType();

    float getPosLat();

    float getPosLon();

    float getPosAlt();

    int getExecuteIndex();
}
