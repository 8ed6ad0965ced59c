/*
 * Maps the tracking state between a protocol 1.0 number and a protocol 2.0 text. value() and
 * getValue() give the number as a decimal string, and both find overloads return the matching
 * constant or UNKNOWN.
 */
package com.ixteto.common.camera.visual;

/**
 * Visual tracking state.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum TrackState {
    STOP(0, "Stop"),
    TRACKING(1, "Tracking"),
    LOST(2, "Lost"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    TrackState(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    /**
     * Gives the number as text, so LOST yields "2".
     */
    public String value() {
        return String.valueOf(value);
    }

    public String getValue() {
        return String.valueOf(value);
    }

    public String value20() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    /**
     * 0, 1 and 2 map to STOP, TRACKING and LOST. Any other number returns UNKNOWN.
     */
    public static TrackState find(int value) {
        for (TrackState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static TrackState find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (TrackState item : values()) {
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // None of the texts parses as a number, so the "2" produced by value() ends here as
        // UNKNOWN, not LOST. To read that form back, parse it and call find(int).
        try {
            double number = Double.parseDouble(value20.trim());
            for (TrackState item : values()) {
                try {
                    if (Double.parseDouble(item.value20) == number) {
                        return item;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        } catch (NumberFormatException ignored) {
        }
        return UNKNOWN;
    }
}
