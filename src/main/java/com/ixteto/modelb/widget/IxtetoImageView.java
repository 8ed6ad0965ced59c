/*
 * An AppCompatImageView with the three standard view constructors, each passing straight to the
 * superclass; its setVisibility override only delegates, so it behaves exactly like the base
 * class.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class IxtetoImageView extends AppCompatImageView {
    public IxtetoImageView(Context context) {
        super(context);
    }

    public IxtetoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxtetoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
