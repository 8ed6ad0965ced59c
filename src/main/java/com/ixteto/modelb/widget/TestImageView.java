/*
 * Recomputes the image alpha whenever the drawable state changes: 100 of 255 while disabled, 180
 * while pressed and 255 otherwise. Disabled takes precedence over pressed, so a disabled view
 * stays at 100 even while pressed.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The mission fly button: an ImageView that dims while pressed or disabled. */
public class TestImageView extends AppCompatImageView {

    public TestImageView(Context context) {
        super(context);
    }

    public TestImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setImageAlpha(!isEnabled() ? 100 : isPressed() ? 180 : 255);
    }
}
