package com.ixteto.modelb.view.album.engine;

/**
 * What the album screen is doing: browsing, selecting items, deleting or downloading them.
 */
public enum AlbumMode {
    NORMAL,
    SELECT,
    DELETE,
    DOWNLOAD
}
