package com.ixteto.internal.sdk.product.datapost;

public class MsgPostManager {

    public static MsgPostManager instance() {
        return null;
    }

    public void postDelayed(PostRunnable arg0, int arg1) {
    }

    public void post(PostRunnable arg0) {
    }
}
