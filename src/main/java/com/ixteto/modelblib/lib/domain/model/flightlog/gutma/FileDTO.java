/*
 * Holds the file header section of the exported log: generated name, logging type code, app
 * version and creation time, all kept as strings.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

public class FileDTO {

    /**
     * Set to the record time formatted as date, time and zone offset, the same string used inside
     * the generated file name.
     */
    private String creation_dtg;
    private String filename;
    private String logging_type;
    private String version;

    public String getCreation_dtg() {
        return creation_dtg;
    }

    public void setCreation_dtg(String creation_dtg) {
        this.creation_dtg = creation_dtg;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLogging_type() {
        return logging_type;
    }

    public void setLogging_type(String logging_type) {
        this.logging_type = logging_type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Receives the app version name with every capital V removed.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
