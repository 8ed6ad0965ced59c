/*
 * Receives the fetched flight records, or is told the fetch failed.
 */
package com.ixteto.modelb.view.flightlog.interfaces;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FetchFlightRecord;

import java.util.ArrayList;

public interface IIxtetoFetchFlightRecordCallback {

    void onReceiveData(ArrayList<FetchFlightRecord> flightRecords);

    void onFailure();
}
