package com.ixteto.modelb.util;

/**
 * A storage volume offered for picking files: its display name and its root path.
 */
public class USBStorage {

    private final String name;
    private final String path;

    public USBStorage(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
