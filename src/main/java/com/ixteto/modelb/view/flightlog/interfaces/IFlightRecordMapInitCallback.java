/*
 * Told when the map has finished initialising.
 */
package com.ixteto.modelb.view.flightlog.interfaces;

public interface IFlightRecordMapInitCallback {

    void OnMapInitCallback();
}
