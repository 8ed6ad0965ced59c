package com.ixteto.modelblib.lib.domain.model.album.bean;

/**
 * Kind of an album file.
 */
public enum AlbumMediaType {
    PHOTO,
    VIDEO,
    UNKNOWN
}
