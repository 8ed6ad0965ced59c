package com.ixteto.common.flycontroller;

import com.ixteto.common.mission.IxtetoCoordinate3D;

/**
 * The home point the aircraft returns to.
 */
public class HomeInfo {

    private IxtetoCoordinate3D ixtetoCoord3D;

    public IxtetoCoordinate3D getIxtetoCoord3D() {
        return ixtetoCoord3D;
    }
}
