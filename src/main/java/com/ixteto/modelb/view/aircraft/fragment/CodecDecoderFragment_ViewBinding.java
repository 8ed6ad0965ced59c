/*
 * Binds the decoder fragment's mask view: the constructor looks up R.id.video_codec_mask as a
 * CodecDecoderMaskLayout and stores it in codecMask, and unbind nulls it and releases the target,
 * so a second unbind throws IllegalStateException.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecDecoderMaskLayout;

public class CodecDecoderFragment_ViewBinding implements Unbinder {
    private CodecDecoderFragment target;

    public CodecDecoderFragment_ViewBinding(CodecDecoderFragment target, View source) {
        this.target = target;

        target.codecMask = Utils.findRequiredViewAsType(source, R.id.video_codec_mask, "field 'codecMask'", CodecDecoderMaskLayout.class);
    }

    @Override
    public void unbind() {
        CodecDecoderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codecMask = null;
    }
}
