package com.ixteto.modelblib.lib.domain.model.flightlog.interfaces;

/**
 * Result of merging two flight-record files of one flight.
 */
public interface IFlightRecordMergeCallback {

    void onMergeResult(boolean merged);
}
