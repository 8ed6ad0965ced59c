package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

/**
 * One event of the flight log: its type, a text and the time it happened.
 */
public class EventDTO {

    private String event_type;
    private String event_info;
    private String event_timestamp;
}
