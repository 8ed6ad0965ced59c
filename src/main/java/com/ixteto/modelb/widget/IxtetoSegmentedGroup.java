/*
 * Restyles the RadioButton children whenever inflation finishes or the child set changes.
 * updateBackground counts the visible buttons first, then gives each one a two-state background
 * whose rounded corners depend on its place among them and on the group's orientation, plus
 * checked and unchecked text colours. Corner radius and border width are fixed in pixels at
 * construction from the display density. The tint colour is both the checked fill and every
 * segment's border, so setTintColor repaints all of them at once.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup drawn as a segmented control: its RadioButtons sit side by side without their
 * circles, framed together, the checked one filled. The first and last segments get the rounded
 * corners.
 */
public class IxtetoSegmentedGroup extends RadioGroup {
    private int mTintColor = Color.parseColor("#2D7DF6");
    private int mCheckedTextColor = Color.WHITE;
    private int mUncheckedTextColor = Color.parseColor("#CCFFFFFF");
    private float mCornerRadius;
    private int mBorderWidth;

    public IxtetoSegmentedGroup(Context context) {
        super(context);
        init();
    }

    public IxtetoSegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mCornerRadius = 4 * density;
        // Truncating the density can give 0 on low-density screens (0.75 becomes 0), so the border
        // is held to at least 1 px.
        mBorderWidth = Math.max(1, (int) density);
    }

    public void setTintColor(int tintColor) {
        mTintColor = tintColor;
        updateBackground();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    @Override
    public void onViewAdded(View child) {
        // This runs once per child as XML inflation adds it, and again on later additions; adding
        // a button changes which segment is last, so every button is restyled.
        super.onViewAdded(child);
        updateBackground();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateBackground();
    }

    /** Restyles every visible RadioButton as a segment. */
    public void updateBackground() {
        // The first pass counts only visible RadioButtons so the second pass knows which one is
        // last; other views and GONE buttons neither take a segment nor break the rounding.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton && getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton) || child.getVisibility() == GONE) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            float[] radii = radii(index, count);
            StateListDrawable background = new StateListDrawable();
            // StateListDrawable takes the first state that matches, so the checked entry must come
            // before the empty catch-all, or the fill would never show.
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, mTintColor));
            background.addState(new int[]{}, segment(radii, Color.TRANSPARENT));
            // Removing the button drawable drops the radio circle, so the text alone sits on the
            // segment.
            button.setButtonDrawable(null);
            button.setBackground(background);
            button.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{mCheckedTextColor, mUncheckedTextColor}));
            index++;
        }
    }

    private float[] radii(int index, int count) {
        float r = mCornerRadius;
        boolean first = index == 0;
        // With a single visible button, index 0 is both first and last, so all four corners are
        // rounded.
        boolean last = index == count - 1;
        boolean vertical = getOrientation() == VERTICAL;
        float tl = first ? r : 0;
        float tr = vertical ? (first ? r : 0) : (last ? r : 0);
        float br = last ? r : 0;
        float bl = vertical ? (last ? r : 0) : (first ? r : 0);
        // GradientDrawable reads the array as x,y radius pairs for top-left, top-right,
        // bottom-right and bottom-left. In a horizontal row the first segment rounds its left side
        // and the last its right side; in a vertical column they round the top and the bottom.
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    private GradientDrawable segment(float[] radii, int fill) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadii(radii);
        d.setColor(fill);
        d.setStroke(mBorderWidth, mTintColor);
        return d;
    }
}
