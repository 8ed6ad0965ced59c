/*
 * Receives changes of the rendered frame size and each frame's timestamp.
 */
package com.ixteto.common.video;

public interface OnRenderFrameInfoListener {

    void onRenderFrameSizeChanged(int width, int height);

    void onRenderFrameTimestamp(long value);
}
