/*
 * Wraps one int upload status; the five constants give named values for uploading, tips, success,
 * failure and cancel.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone;

public class FfzUploadStatus {
    public static final int STATUS_UPLOADING = 0, STATUS_UPLOAD_TIPS = 2, STATUS_UPLOAD_SUCCESS = 1, STATUS_UPLOAD_FAIL = -1, STATUS_UPLOAD_CANCEL = -2;
    public int status;

    public FfzUploadStatus(int status) {
        this.status = status;
    }
}
