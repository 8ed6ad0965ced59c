/*
 * Maps three aircraft constants to string codes; the converter uses EVO_TWO's code in file names
 * and logging type.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.gutma;

public enum IxtetoDroneEnum {
    DRAGON_FISH("0"),
    EVO_TWO("1"),
    LITE_NANO("2");

    private final String value;

    IxtetoDroneEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
