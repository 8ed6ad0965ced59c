package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

/**
 * A row of the flight-log list: a date header when flightLogData is null, else a flight.
 */
public class FlightLogListData {

    private String dateString;
    private FlightLogData flightLogData;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public FlightLogData getFlightLogData() {
        return flightLogData;
    }

    public void setFlightLogData(FlightLogData flightLogData) {
        this.flightLogData = flightLogData;
    }
}
