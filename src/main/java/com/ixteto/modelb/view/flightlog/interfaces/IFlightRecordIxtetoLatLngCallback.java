/*
 * Receives one map position.
 */
package com.ixteto.modelb.view.flightlog.interfaces;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public interface IFlightRecordIxtetoLatLngCallback {

    void onReceiveData(IxtetoLatLng ixtetoLatLng);
}
