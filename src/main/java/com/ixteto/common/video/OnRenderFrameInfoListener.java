package com.ixteto.common.video;

public interface OnRenderFrameInfoListener {

    void onRenderFrameSizeChanged(int arg0, int arg1);

    void onRenderFrameTimestamp(long arg0);
}
