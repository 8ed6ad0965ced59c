/*
 * Mutable holder of six aircraft description strings, each with a plain getter and setter. All
 * start null and are stored without any format or length check.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

/**
 * The aircraft the log was recorded on.
 */
public class AircraftDTO {

    /**
     * Snake_case field names are kept as they stand, and the accessors repeat them, for example
     * getFirmware_version.
     */
    private String firmware_version;
    private String hardware_version;
    private String manufacturer;
    private String name;
    private String model;
    /**
     * Any string is accepted, null included; nothing checks its format or uniqueness.
     */
    private String serial_number;

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
