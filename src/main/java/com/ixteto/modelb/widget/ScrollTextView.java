/*
 * A text view that always reports itself focused, since TextView runs its marquee only for a
 * focused or selected view; a marquee set on it then scrolls without it taking real focus.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollTextView extends AppCompatTextView {
    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;//让他始终认为自己获得焦点,这样就滚动起来了
    }
}
