package com.ixteto.modelb.ixtetoMap.map.enums;

/**
 * Map engine behind the ixteto map layer. The value is what MapTypeManager stores under
 * "sp_map_type": 0 is AMap (GaoDe), as MapTypeUtils reads it.
 */
public enum IxtetoMapType {
    GAODE(0),
    MAPBOX(1),
    GOOGLE(2);

    private final int value;

    IxtetoMapType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
