package com.ixteto.common.video;

public interface OnRenderFrameInfoListener {

    void onRenderFrameSizeChanged(int value0, int value1);

    void onRenderFrameTimestamp(long value);
}
