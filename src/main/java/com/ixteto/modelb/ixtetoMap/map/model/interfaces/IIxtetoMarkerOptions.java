package com.ixteto.modelb.ixtetoMap.map.model.interfaces;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * Holds only position and z-index. The accessors are spelled getzIndex and setzIndex, not
 * getZIndex as on IIxtetoMarker.
 */
public interface IIxtetoMarkerOptions {
    /**
     * get float z-index.
     * @return zIndex
     */
    float getzIndex();

    /**
     * get IxtetoLatLng instance.
     * @return ixtetoLatLng
     */
    IxtetoLatLng getLatLng();

    /**
     * set float z-index.
     * @param zIndex
     */
    void setzIndex(float zIndex);

    /**
     * set IxtetoLatLng instance.
     * @param ixtetoLatLng
     */
    void setLatLng(IxtetoLatLng ixtetoLatLng);
}
