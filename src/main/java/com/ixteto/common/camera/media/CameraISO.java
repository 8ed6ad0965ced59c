/*
 * ISO setting whose protocol 1.0 number is the ISO figure itself, so ISO_800 is 800, with UNKNOWN
 * at 255. The text getters all return the figure as a string. find(String) matches the text, or
 * failing that any input equal to it as a double.
 */
package com.ixteto.common.camera.media;

/**
 * Camera ISO (value() is the ISO number).
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum CameraISO {
    ISO_100(100, "100"),
    ISO_200(200, "200"),
    ISO_400(400, "400"),
    ISO_800(800, "800"),
    ISO_1600(1600, "1600"),
    ISO_3200(3200, "3200"),
    ISO_6400(6400, "6400"),
    ISO_12800(12800, "12800"),
    ISO_17200(17200, "17200"),
    ISO_21600(21600, "21600"),
    ISO_25600(25600, "25600"),
    ISO_30400(30400, "30400"),
    ISO_34800(34800, "34800"),
    ISO_39600(39600, "39600"),
    ISO_44000(44000, "44000"),
    /**
     * 255 is not one of the listed ISO figures, so it can mark UNKNOWN without matching a real
     * setting.
     */
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String value20;

    CameraISO(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    public String value() {
        return value20;
    }

    public String getValue() {
        return value20;
    }

    public String value20() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    /**
     * This matches the ISO figure, so find(3200) gives ISO_3200, while find(3), a position rather
     * than a figure, gives UNKNOWN.
     */
    public static CameraISO find(int value) {
        for (CameraISO item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static CameraISO find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (CameraISO item : values()) {
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        try {
            // "800.0" and "8e2" both parse to 800.0 and match ISO_800's "800". "850" parses but
            // equals no figure, so it gives UNKNOWN.
            double number = Double.parseDouble(value20.trim());
            for (CameraISO item : values()) {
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
