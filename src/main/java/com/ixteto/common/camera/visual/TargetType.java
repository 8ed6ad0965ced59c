package com.ixteto.common.camera.visual;

public enum TargetType {

    UNKNOWN(-1),
    DEFAULT(0),
    Animal(1),
    Background(2),
    Boat(3),
    Car(4),
    DetectAndSelectPerson(5),
    Person(6),
    Rider(7),
    StartOrStopRecording(8),
    Take_Photo(9),
    Vehicle(10);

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
