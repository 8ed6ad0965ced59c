package com.ixteto.video;

/**
 * The native live-video player (library "ixtetovideo"): pushes the aircraft's video to an RTMP
 * server and records it to a file.
 */
public class IxtetoPlayer {

    static {
        System.loadLibrary("ixtetovideo");
    }

    /** Told when the RTMP push changes state (status: 0 stopped, 1 pushing, negative: error). */
    public interface OnIxtetoPlayerListener {
        void onRtmpStatus(int status);
    }

    private static volatile OnIxtetoPlayerListener listener;

    public static void setOnIxtetoPlayerListener(OnIxtetoPlayerListener l) {
        listener = l;
    }

    /** Called by the library. */
    private static void onNativeRtmpStatus(int status) {
        OnIxtetoPlayerListener l = listener;
        if (l != null) {
            l.onRtmpStatus(status);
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
