/*
 * Thin AppCompatTextView subclass whose three constructors only forward to the parent, so it
 * behaves exactly like AppCompatTextView wherever it is used.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ATextView extends AppCompatTextView {
    public ATextView(Context context) {
        super(context);
    }

    public ATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
