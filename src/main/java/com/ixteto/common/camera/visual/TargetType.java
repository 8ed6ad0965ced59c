/*
 * Numbers target kinds and a few camera actions for the visual module. find returns the constant
 * whose value equals the number, and -1 or any unlisted number gives UNKNOWN.
 */
package com.ixteto.common.camera.visual;

public enum TargetType {

    UNKNOWN(-1),
    DEFAULT(0),
    Person(1),
    Rider(2),
    Car(3),
    Vehicle(4),
    Animal(5),
    Boat(6),
    Background(7),
    Take_Photo(8),
    StartOrStopRecording(9),
    DetectAndSelectPerson(10);

    public final int value;

    TargetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TargetType find(int value) {
        for (TargetType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
