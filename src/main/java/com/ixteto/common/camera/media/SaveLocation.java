/*
 * Maps storage targets between the protocol 1.0 numbers 0 (SD card) and 1 (flash card) and the
 * protocol 2.0 texts "SDCard" and "FlashCard". Unlike most enums in this package, getValue() here
 * returns the number, while value() returns the text. Failed lookups give UNKNOWN.
 */
package com.ixteto.common.camera.media;

/**
 * Where photos and videos are stored.
 * value()/getValue() is the protocol 1.0 number, value20()/getValue20() the protocol 2.0 text.
 */
public enum SaveLocation {
    SD_CARD(0, "SDCard"),
    FLASH_CARD(1, "FlashCard"),
    UNKNOWN(255, "Unknown");

    public final int value;
    private final String value20;

    SaveLocation(int value, String value20) {
        this.value = value;
        this.value20 = value20;
    }

    public String value() {
        return value20;
    }

    public int getValue() {
        return value;
    }

    public String value20() {
        return value20;
    }

    public String getValue20() {
        return value20;
    }

    /**
     * Scans values() in order. 255 and any number other than 0 or 1 give UNKNOWN.
     */
    public static SaveLocation find(int value) {
        for (SaveLocation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    /** Matches the protocol 2.0 text, ignoring case; numbers match by value ("10" finds "10.0"). */
    public static SaveLocation find(String value20) {
        if (value20 == null) {
            return UNKNOWN;
        }
        for (SaveLocation item : values()) {
            // Input is trimmed and case is ignored, so "sdcard" finds SD_CARD.
            if (item.value20.equalsIgnoreCase(value20.trim())) {
                return item;
            }
        }
        // No text is numeric, so "1" parses but matches nothing and returns UNKNOWN rather than
        // FLASH_CARD.
        try {
            double number = Double.parseDouble(value20.trim());
            for (SaveLocation item : values()) {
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
