package com.ixteto.modelblib.lib.domain.model.flightlog.enums;

/**
 * Map engine the app draws on: AMap (GCJ-02 in China) or Google Maps.
 */
public enum MapType {
    AMAP,
    GMAP
}
