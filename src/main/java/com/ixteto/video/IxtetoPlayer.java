package com.ixteto.video;

/**
 * The native live-video player (library "ixtetovideo"): pushes the aircraft's video to an RTMP
 * server and records it to a file.
 */
public class IxtetoPlayer {

    static {
        System.loadLibrary("ixtetovideo");
    }

    /** Told the RTMP push's rates (bit/s, frames/s) and its error code (0: none). */
    public interface OnIxtetoPlayerListener {
        void onRtmpStatus(int videoBitrate, int videoFramerate, int audioBitrate, int errorCode);
    }

    private static volatile OnIxtetoPlayerListener listener;

    public static void setOnIxtetoPlayerListener(OnIxtetoPlayerListener l) {
        listener = l;
    }

    /** Called by the library. */
    private static void onNativeRtmpStatus(int videoBitrate, int videoFramerate, int audioBitrate, int errorCode) {
        OnIxtetoPlayerListener l = listener;
        if (l != null) {
            l.onRtmpStatus(videoBitrate, videoFramerate, audioBitrate, errorCode);
        }
    }

    public static native int init();

    /** Starts pushing to url; returns 0 when the push started. */
    public static native int rtmpStart(String url);

    public static native int rtmpStop();

    /** Starts recording the live video into filePath. */
    public static native int playerRecordStart(String filePath);

    public static native int playerRecordStop();
}
