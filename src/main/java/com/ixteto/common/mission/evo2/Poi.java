/*
 * Pairs an integer id with a 3D coordinate as public mutable fields.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.IxtetoCoordinate3D;

public class Poi {
    public int id;
    public IxtetoCoordinate3D coordinate3D;
}
