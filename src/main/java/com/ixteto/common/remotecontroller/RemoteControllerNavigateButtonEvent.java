/*
 * Maps button, wheel and zoom events of the remote controller to int codes, and find returns
 * UNKNOWN for codes it lacks. UNKNOWN is declared sixth, so from START_VIDEO on the code is one
 * below ordinal(): START_VIDEO has code 5 but ordinal 6. Look events up with find, not by ordinal.
 */
package com.ixteto.common.remotecontroller;

public enum RemoteControllerNavigateButtonEvent {

    CUSTOM_BUTTON_SHORT_B(0),
    CUSTOM_BUTTON_SHORT_A(1),
    CUSTOM_BUTTON_LONG_A(2),
    CUSTOM_BUTTON_LONG_B(3),
    VISUAL_EXIT_BUTTON(4),
    UNKNOWN(-1),
    START_VIDEO(5),
    START_VIDEO_WITH_FOCUS(6),
    TAKEN_PHOTO(7),
    TAKEN_PHOTO_WITH_FOCUS(8),
    CUSTOM_BUTTON_CLICK(9),
    CUSTOM_WHEEL_CLICK(10),
    CUSTOM_WHEEL_LEFT_SLIDE(11),
    CUSTOM_WHEEL_RIGHT_SLIDE(12),
    ZOOM_IN(13),
    ZOOM_OUT(14);

    public final int value;

    RemoteControllerNavigateButtonEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static RemoteControllerNavigateButtonEvent find(int value) {
        for (RemoteControllerNavigateButtonEvent v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    private int keyValue;

    public int getKeyValue() {
        return keyValue;
    }
}
