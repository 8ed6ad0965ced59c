package com.ixteto.modelblib.lib.domain.model.base.download;

/**
 * Download state of a media file.
 */
public enum FileDownloadState {
    /** Not downloaded yet. */
    DOWN_NEED,
    DOWN_START,
    DOWN_PAUSE,
    DOWN_FAILED,
    DOWN_SUCCESS,
    /** Every selected file is being downloaded. */
    DOWN_ALL
}
