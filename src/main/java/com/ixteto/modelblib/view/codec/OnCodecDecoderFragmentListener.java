package com.ixteto.modelblib.view.codec;

/**
 * What the video decoder fragment asks of the screen hosting it.
 */
public interface OnCodecDecoderFragmentListener {

    boolean isCodecFullScreen();

    boolean isCodecVisible();
}
