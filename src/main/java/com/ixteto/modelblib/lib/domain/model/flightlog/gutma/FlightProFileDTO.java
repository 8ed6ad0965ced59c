/*
 * Holds the flight summary as two parallel lists, field names and their values matched by
 * position, so both must keep the same length and order.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

import java.util.List;

public class FlightProFileDTO {

    private List<String> flight_profile_fields;
    /**
     * Values mix numbers and strings, so elements are typed Object.
     */
    private List<Object> flight_profile_items;

    public List<String> getFlight_profile_fields() {
        return this.flight_profile_fields;
    }

    public void setFlight_profile_fields(List<String> flight_profile_fields) {
        this.flight_profile_fields = flight_profile_fields;
    }

    public List<Object> getFlight_profile_items() {
        return this.flight_profile_items;
    }

    public void setFlight_profile_items(List<Object> flight_profile_items) {
        this.flight_profile_items = flight_profile_items;
    }
}
