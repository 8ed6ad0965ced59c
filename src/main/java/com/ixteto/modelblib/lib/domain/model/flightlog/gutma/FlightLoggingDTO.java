/*
 * Carries the time-series section of the exported log: column keys, one row of values per sample,
 * an event list, and settings naming the altitude reference, unit system, start time and time
 * step.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

import java.util.List;

public class FlightLoggingDTO {

    /**
     * Column names; each row in flight_logging_items must have the same number of entries in the
     * same order.
     */
    private List<String> flight_logging_keys;
    /**
     * Seconds per tick as a string; the converter writes 0.2, matching the step it adds to each
     * row's first value.
     */
    private String tick_increment_seconds;
    private String altitude_system;
    private String logging_start_dtg;
    private String tick_increment_modulo;
    private String uom_system;
    /**
     * Rows mix numbers, strings and nested lists, so elements are typed Object.
     */
    private List<List<Object>> flight_logging_items;
    /**
     * Set to an empty list by the converter so the key appears in the JSON as an empty array.
     */
    private List<EventDTO> event;

    public String getAltitude_system() {
        return altitude_system;
    }

    public void setAltitude_system(String altitude_system) {
        this.altitude_system = altitude_system;
    }

    public List<EventDTO> getEvent() {
        return event;
    }

    public void setEvent(List<EventDTO> event) {
        this.event = event;
    }

    public List<List<Object>> getFlight_logging_items() {
        return flight_logging_items;
    }

    public void setFlight_logging_items(List<List<Object>> flight_logging_items) {
        this.flight_logging_items = flight_logging_items;
    }

    public List<String> getFlight_logging_keys() {
        return flight_logging_keys;
    }

    public void setFlight_logging_keys(List<String> flight_logging_keys) {
        this.flight_logging_keys = flight_logging_keys;
    }

    public String getLogging_start_dtg() {
        return logging_start_dtg;
    }

    public void setLogging_start_dtg(String logging_start_dtg) {
        this.logging_start_dtg = logging_start_dtg;
    }

    public String getTick_increment_modulo() {
        return tick_increment_modulo;
    }

    public void setTick_increment_modulo(String tick_increment_modulo) {
        this.tick_increment_modulo = tick_increment_modulo;
    }

    public String getTick_increment_seconds() {
        return tick_increment_seconds;
    }

    public void setTick_increment_seconds(String tick_increment_seconds) {
        this.tick_increment_seconds = tick_increment_seconds;
    }

    public String getUom_system() {
        return uom_system;
    }

    public void setUom_system(String uom_system) {
        this.uom_system = uom_system;
    }
}
