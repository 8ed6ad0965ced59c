package com.ixteto.common.camera.media;

public enum VideoStandard {

    NTSC(0),
    PAL(1),
    UNKNOWN(-1);

    public final int value;

    VideoStandard(int value) {
        this.value = value;
    }

    /** The protocol 2.0 text, the constant's name (e.g. "MP4"). */
    public String value() {
        return name();
    }

    public static VideoStandard find(int value) {
        for (VideoStandard v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /** The protocol 2.0 text: the state's number, or its name written in words (e.g. "CardReady" for CARD_READY), in any case. */
    public static VideoStandard find(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String text = value.trim();
        try {
            return find(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            for (VideoStandard v : values()) {
                if (v.name().replace("_", "").equalsIgnoreCase(text.replace("_", ""))) {
                    return v;
                }
            }
            return UNKNOWN;
        }
    }
}
