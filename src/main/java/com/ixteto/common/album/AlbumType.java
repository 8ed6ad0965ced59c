package com.ixteto.common.album;

/**
 * Which media an album request lists.
 */
public enum AlbumType {
    ALL(0),
    PHOTO(1),
    VIDEO(2);

    private final int value;

    AlbumType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
