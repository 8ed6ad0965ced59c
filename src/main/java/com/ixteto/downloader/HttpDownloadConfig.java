/*
 * Immutable once built: build copies the builder's value, so changing the Builder afterwards
 * leaves configs already built as they were.
 */
package com.ixteto.downloader;

/**
 * Settings of an HttpDownloadManager.
 */
public class HttpDownloadConfig {

    private final int maxThread;

    private HttpDownloadConfig(Builder builder) {
        this.maxThread = builder.maxThread;
    }

    /** How many tasks download at the same time. */
    public int getMaxThread() {
        return maxThread;
    }

    public static class Builder {
        /**
         * Defaults to one download at a time; HttpDownloadManager.init raises 0 or negative values
         * to 1.
         */
        private int maxThread = 1;

        public Builder setMaxThread(int maxThread) {
            this.maxThread = maxThread;
            return this;
        }

        public HttpDownloadConfig build() {
            return new HttpDownloadConfig(this);
        }
    }
}
