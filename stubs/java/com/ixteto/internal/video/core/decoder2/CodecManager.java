/*
 * Stand-in for the SDK's decoder manager (com.ixteto.internal.video.core.decoder2.CodecManager),
 * which owns the running hardware decoder. Plain stand-in: it keeps the decoder that last started
 * and stops it on request.
 */
package com.ixteto.internal.video.core.decoder2;

public class CodecManager {

    private static final CodecManager INSTANCE = new CodecManager();

    private VideoDecoder decoder;

    public static CodecManager getInstance() {
        return INSTANCE;
    }

    synchronized void setDecoder(VideoDecoder decoder) {
        this.decoder = decoder;
    }

    synchronized void removeDecoder(VideoDecoder decoder) {
        if (this.decoder == decoder) {
            this.decoder = null;
        }
    }

    private synchronized VideoDecoder getDecoder() {
        return decoder;
    }

    public void stopCodec() {
        VideoDecoder current = getDecoder();
        if (current != null) {
            current.destroy();
        }
    }
}
