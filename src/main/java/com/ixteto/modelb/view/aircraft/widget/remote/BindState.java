/*
 * Five pairing states, each carrying a fixed int code 0 through 4, returned by getValue.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

public enum BindState {
    DEFAULT(0),
    PAIRING(1),
    SUCCESS(2),
    FAILURE(3),
    REPAIRING(4);//强制配对中
    private final int value;

    BindState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
