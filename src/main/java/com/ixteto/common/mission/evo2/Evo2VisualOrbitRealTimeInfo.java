package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.RealTimeInfo;

public interface Evo2VisualOrbitRealTimeInfo extends RealTimeInfo {

    void getExecuteState();

    void getActualHeight();

    void getActualRadius();

    int getSpeed();

    RotateDirect getCircleDirect();

    int getMaxSpeed();

    void getExpectHeight();

    void getExpectRadius();
}
