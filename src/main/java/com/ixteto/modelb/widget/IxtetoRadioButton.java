/*
 * Radio button that sets its label to the Lato Bold font from the app's assets at construction.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class IxtetoRadioButton extends AppCompatRadioButton {
    private Typeface bold_Typeface;

    public IxtetoRadioButton(Context context) {
        super(context);
        init(context);
    }

    public IxtetoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IxtetoRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The font file is loaded again for every button, and a missing asset makes
        // createFromAsset throw, so the button cannot be built.
        bold_Typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");
        setTypeface(bold_Typeface);
    }
}
