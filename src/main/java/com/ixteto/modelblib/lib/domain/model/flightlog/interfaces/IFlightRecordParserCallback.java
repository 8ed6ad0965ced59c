package com.ixteto.modelblib.lib.domain.model.flightlog.interfaces;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;

import java.util.ArrayList;

/**
 * Result of parsing a flight-record file: its flight records and its image/video records.
 */
public interface IFlightRecordParserCallback {

    void onParserDataComplete(ArrayList<FlightRecordData> records, ArrayList<FlightRecordData> mediaRecords);

    void onParserDataFailed();
}
