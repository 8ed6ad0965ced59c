/*
 * Mutable holder that groups a flight log message's type, file, flight data, logging and profile
 * sections, each set and read through plain accessors with no checks.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

/**
 * The accessor names keep their underscores, so bean tools see properties such as flight_data,
 * taken from getFlight_data.
 */
public class MessageDTO {

    /**
     * Each field stays null until its setter runs, and getters return the stored reference.
     */
    private FlightDataDTO flight_data;
    /**
     * 航行信息
     */
    private FlightLoggingDTO flight_logging;
    /**
     * 文件类型
     */
    private String message_type;

    private FileDTO file;

    public FlightDataDTO getFlight_data() {
        return flight_data;
    }

    public void setFlight_data(FlightDataDTO flight_data) {
        this.flight_data = flight_data;
    }

    public FlightLoggingDTO getFlight_logging() {
        return flight_logging;
    }

    public void setFlight_logging(FlightLoggingDTO flight_logging) {
        this.flight_logging = flight_logging;
    }

    public FileDTO getFile() {
        return file;
    }

    public void setFile(FileDTO file) {
        this.file = file;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }


    private FlightProFileDTO flight_profile;


    /**
     * Replaces any earlier profile, and passing null clears it.
     */
    public void setFlight_profile(FlightProFileDTO flight_profile) {
        this.flight_profile = flight_profile;
    }

    public FlightProFileDTO getFlight_profile() {
        return flight_profile;
    }
}
