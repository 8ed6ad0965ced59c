/*
 * Maps the case-sensitive strings "Fuzzy" and "Clear" to lens focus states. find returns UNKNOWN
 * for null or any other text, for example a lower-case "clear".
 */
package com.ixteto.common.camera.media;

public enum LensFocusStatus {

    FUZZY("Fuzzy"),
    CLEAR("Clear"),
    UNKNOWN("unknown");

    private final String value;

    private LensFocusStatus(String value) {
        this.value = value;
    }

    public static LensFocusStatus find(String value) {
        if (FUZZY.getValue().equals(value)) {
            return FUZZY;
        } else if (CLEAR.getValue().equals(value)) {
            return CLEAR;
        } else {
            return UNKNOWN;
        }
    }

    public String getValue() {
        return value;
    }
}
