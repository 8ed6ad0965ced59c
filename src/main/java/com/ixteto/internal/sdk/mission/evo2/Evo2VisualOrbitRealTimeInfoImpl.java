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
}
