package com.ixteto.modelblib.lib.domain.model.album.bean;

/**
 * Which copy of an album video is played or downloaded: the full (HD) file or the smaller one.
 */
public enum AlbumVideoResolution {
    HD,
    NORMAl,
    UNKNOWN
}
