package com.ixteto.video;

/**
 * The native USB byte proxy (library "ixtetovideo"): bytes read from the USB link go in with
 * writeProxyData; bytes to write to the USB link come out of readProxyData. The library also
 * asks the encoder for key frames and sends firmware files over the link.
 */
public class NetWorkProxyJni {

    static {
        System.loadLibrary("ixtetovideo");
    }

    /** Copies up to len bytes waiting for the USB link into buf, waiting up to timeoutMs; returns the count (0: none). */
    public static native int readProxyData(byte[] buf, int len, int timeoutMs);

    /** Hands len bytes read from the USB link to the proxy. */
    public static native void writeProxyData(byte[] buf, int len);

    /** Asks the aircraft's encoder of stream channel for a key frame. */
    public static native void ForceKeyFrame(int channel);

    /** Sends the file whose path is path (pathLength chars) to device type, part; returns 0 once it is queued. */
    public static native int UpgradeFileSendEx(byte[] path, int pathLength, int type, int part);
}
