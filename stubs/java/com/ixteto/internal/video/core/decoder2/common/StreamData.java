/*
 * Stand-in for the SDK's video stream frame (com.ixteto.internal.video.core.decoder2.common.StreamData):
 * one encoded frame of the aircraft's video stream and whether it is a key frame.
 */
package com.ixteto.internal.video.core.decoder2.common;

public class StreamData {

    private final byte[] frameData;
    private final boolean iframe;

    public StreamData(byte[] frameData, boolean iframe) {
        this.frameData = frameData;
        this.iframe = iframe;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public boolean isIframe() {
        return iframe;
    }
}
