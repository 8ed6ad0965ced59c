package com.ixteto.downloader.error;

/**
 * A download the server refused; code is the HTTP status code of its answer.
 */
public class HttpDownloadError extends Exception {

    public final int code;

    public HttpDownloadError(int code, String message) {
        super(message);
        this.code = code;
    }
}
