package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

import com.ixteto.common.product.IxtetoProductType;

/**
 * Drone family a stored task was made for; the value is what the database holds.
 */
public enum DroneType {
    EVO(0),
    EVO_2(1),
    UNKNOWN(-1);

    private final int value;

    DroneType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** EVO 2 products make EVO 2 tasks; every other product the older EVO tasks. */
    public static DroneType getDroneType(IxtetoProductType productType) {
        if (productType == null) {
            return UNKNOWN;
        }
        return productType == IxtetoProductType.EVO_2 ? EVO_2 : EVO;
    }
}
