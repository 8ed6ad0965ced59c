package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.RealTimeInfo;

public interface EvoTrackingRealTimeInfo extends RealTimeInfo {

    void getTrackingArea();
}
