package com.ixteto.internal.sdk.mission.evo2;

import com.ixteto.common.mission.MissionExecuteState;
import com.ixteto.common.mission.evo2.Evo2VisualOrbitRealTimeInfo;
import com.ixteto.common.mission.evo2.RotateDirect;

public class Evo2VisualOrbitRealTimeInfoImpl implements Evo2VisualOrbitRealTimeInfo {

    public int maxSpeed;

    public int expectHeight;

    public int expectRadius;

    public int actualHeight;

    public int actualRadius;

    public int heightFlag;

    public int radiusFlag;

    public int directFlag;

    public int speedFlag;

    public int orbitSpeed;

    public RotateDirect direct;

    public MissionExecuteState executeState;

    private int speed;

    private RotateDirect circleDirect;

    public void getExecuteState() {
    }

    public int getActualHeight() {
        return actualHeight;
    }

    public int getActualRadius() {
        return actualRadius;
    }

    public int getSpeed() {
        return speed;
    }

    public RotateDirect getCircleDirect() {
        return circleDirect;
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
