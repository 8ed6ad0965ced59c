/*
 * Orbit mission parameters kept in public mutable fields: centre, radius, altitude, cycles,
 * speeds, direction settings and finish action. createMission returns a new instance with every
 * field at zero or null, so callers set each one before use.
 */
package com.ixteto.common.mission.evo;

import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.OrbitFinishedAction;

public class EvoOrbitMission extends IxtetoMission {

    public double latitude;

    public double longitude;

    public int radius;

    public int altitude;

    public float oRadius;

    public int cycles;

    public int remainDegree;

    public int speed;

    public int oSpeed;

    public OrbitEntryDirection mEntryDirection;

    public OrbitHeadingDirection mHeadingDirection;

    public OrbitRotateDirection mRotateDirection;

    public OrbitFinishedAction finishedAction;

    public static EvoOrbitMission createMission() {
        return new EvoOrbitMission();
    }
}
