/*
 * Integer codes reported to IVideoRecordListener.onError; ERR_SUCCESS is zero, and the failures
 * are numbered 1 to 5.
 */
package com.ixteto.internal.videorecord;

public class ErrorCode {

    public static final int ERR_SUCCESS = 0;

    public static final int ERR_SAVE_MP4_FAILED = 1;

    public static final int ERR_VIDEO_DISCONNECT = 2;

    public static final int ERR_NOT_ENOUGH_SPACE = 3;

    public static final int ERR_CODEC_CHANGED = 4;

    public static final int ERR_OTHERS = 5;
}
