/*
 * Callbacks letting a caller track, cancel and conclude a file upload.
 */
package com.ixteto.internal.upload;

public interface OnUploadListener {

    void onFailed();

    boolean isCancel();

    void onComplete();

    void onUpdateProgress(byte[] data, int segmentNum, int offset, int size, float totalLen);
}
