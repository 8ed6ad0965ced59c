/*
 * Pairs an integer id with a 3D coordinate, the same shape as Poi.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.mission.IxtetoCoordinate3D;

public class Vertex {
    public int id;
    public IxtetoCoordinate3D coordinate3D;
}
