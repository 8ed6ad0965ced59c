/*
 * Looks up the zero, slider and ninety child views in a source view, stores them in the target's
 * fields, and wires the two buttons' clicks to the target's handler methods through
 * DebouncingOnClickListener. unbind reverses all of this and can run only once.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class GimbalAdjustView_ViewBinding implements Unbinder {
    private GimbalAdjustView target;

    /**
     * view2162 and view2161 keep the two clickable views so unbind can remove their click
     * listeners.
     */
    private View view2162;
    private View view2161;

    /**
     * Uses the target itself as the view to search for the children.
     */
    public GimbalAdjustView_ViewBinding(GimbalAdjustView target) {
        this(target, target);
    }

    public GimbalAdjustView_ViewBinding(final GimbalAdjustView target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so a missing id fails with a message
        // pointing at them.
        view = Utils.findRequiredView(source, R.id.set_gimbal_zero, "field 'mSetGimbalZeroImg' and method 'onGimbalZeroBtnClick'");
        target.mSetGimbalZeroImg = view;
        view2162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGimbalZeroBtnClick();
            }
        });
        target.mGimbalSliderImg = Utils.findRequiredViewAsType(source, R.id.gimbal_slider, "field 'mGimbalSliderImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.set_gimbal_ninety, "field 'mSetGimbalNinetyImg' and method 'onGimbalNinetyBtnClick'");
        target.mSetGimbalNinetyImg = view;
        view2161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGimbalNinetyBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        GimbalAdjustView target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSetGimbalZeroImg = null;
        target.mGimbalSliderImg = null;
        target.mSetGimbalNinetyImg = null;

        view2162.setOnClickListener(null);
        view2162 = null;
        view2161.setOnClickListener(null);
        view2161 = null;
    }
}
