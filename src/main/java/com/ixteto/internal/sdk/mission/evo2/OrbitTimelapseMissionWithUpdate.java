package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.mission.evo2.OrbitTimelapseMission;

public class OrbitTimelapseMissionWithUpdate extends OrbitTimelapseMission {

    private Object updateListener;

    public void setUpdateListener(Object updateListener) {
        this.updateListener = updateListener;
    }
}
