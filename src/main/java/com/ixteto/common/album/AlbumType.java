package com.ixteto.common.album;

public enum AlbumType {

    ALL(0),
    PHOTO(1),
    VIDEO(2),
    UNKNOWN(-1);

    public final int value;

    AlbumType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static AlbumType find(int value) {
        for (AlbumType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
