package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

/**
 * A file of a flight record stored on the server (one entry of its "files" list).
 */
public class FileInfo {

    private String oriFilename;

    private String uniqFilename;

    public String getOriFilename() {
        return oriFilename;
    }

    public String getUniqFilename() {
        return uniqFilename;
    }
}
