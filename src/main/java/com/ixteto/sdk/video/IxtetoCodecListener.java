package com.ixteto.sdk.video;

/**
 * Receives the events of an IxtetoCodec, on the thread of the Handler given with the listener.
 * The codec defines no event yet.
 */
public interface IxtetoCodecListener {
}
