/*
 * Shared codec ids, stream channel numbers, log tags and log intervals for the video record
 * package; BufferManager chooses file suffixes from the codec ids.
 */
package com.ixteto.internal.videorecord;

public class Constants {

    /**
     * BufferManager treats every value other than CODEC_H265 as H.264.
     */
    public static final int CODEC_H264 = 0;
    public static final int CODEC_H265 = 1;

    public static final int STREAM_CHANNEL_10 = 16110;
    public static final int STREAM_CHANNEL_12 = 16112;
    public static final int STREAM_CHANNEL_15 = 16115;
    public static final String AP_TAG = "APLAYER";
    public static final String AP_ERR_TAG = "APLAYER_ERROR";
    public static final String AP_WARN_TAG = "APLAYER_WARN";
    public static final int LOG_PRINT_INTERVAL = 3000;
    public static final int LOG_PRINT_INTERVAL_5S = 5000;
}
