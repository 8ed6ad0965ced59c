/*
 * Connects a CoordinateView to its layout: it assigns the two coordinate fields and the four arrow
 * buttons by id and routes each button's clicks to the matching onArrow method. The clicked views
 * are also kept in this binding, so unbind can detach their listeners as well as clear the
 * target's fields. Each lookup throws if its view is missing, so the layout must contain all six
 * ids.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CoordinateView_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the click listener set on each arrow.
     */
    private View arrowDownView;
    private View arrowLeftView;
    private View arrowRightView;
    private View arrowUpView;
    private CoordinateView target;

    /**
     * Searches the CoordinateView's own hierarchy.
     */
    public CoordinateView_ViewBinding(CoordinateView coordinateView) {
        this(coordinateView, coordinateView);
    }

    public CoordinateView_ViewBinding(final CoordinateView coordinateView, View view) {
        this.target = coordinateView;
        coordinateView.mLngEdit = Utils.findRequiredViewAsType(view, R.id.mission_coordinate_lng_edit, "field 'mLngEdit'", EditText.class);
        coordinateView.mLatEdit = Utils.findRequiredViewAsType(view, R.id.mission_coordinate_lat_edit, "field 'mLatEdit'", EditText.class);
        // The description names both the field and the method, so an error for a missing view says
        // what depends on it.
        View findRequiredView = Utils.findRequiredView(view, R.id.coordinate_adjust_view_arrow_up, "field 'mArrowUp' and method 'onArrowUpClick'");
        // castView checks that the found view is an ImageButton and throws with the field name
        // otherwise.
        coordinateView.mArrowUp = Utils.castView(findRequiredView, R.id.coordinate_adjust_view_arrow_up, "field 'mArrowUp'", ImageButton.class);
        this.arrowUpView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener drops a click that comes too close after
        // another, so a fast burst of taps can produce fewer arrow steps than taps.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                coordinateView.onArrowUpClick();
            }
        });
        // The down arrow is wired the same way, and so are left and right below.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.coordinate_adjust_view_arrow_down, "field 'mArrowDown' and method 'onArrowDownClick'");
        coordinateView.mArrowDown = Utils.castView(findRequiredView2, R.id.coordinate_adjust_view_arrow_down, "field 'mArrowDown'", ImageButton.class);
        this.arrowDownView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                coordinateView.onArrowDownClick();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.coordinate_adjust_view_arrow_left, "field 'mArrowLeft' and method 'onArrowLeftClick'");
        coordinateView.mArrowLeft = Utils.castView(findRequiredView3, R.id.coordinate_adjust_view_arrow_left, "field 'mArrowLeft'", ImageButton.class);
        this.arrowLeftView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                coordinateView.onArrowLeftClick();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.coordinate_adjust_view_arrow_right, "field 'mArrowRight' and method 'onArrowRightClick'");
        coordinateView.mArrowRight = Utils.castView(findRequiredView4, R.id.coordinate_adjust_view_arrow_right, "field 'mArrowRight'", ImageButton.class);
        this.arrowRightView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                coordinateView.onArrowRightClick();
            }
        });
    }

    @Override
    public void unbind() {
        CoordinateView coordinateView = this.target;
        if (coordinateView == null) {
            // Only one unbind is allowed: the first sets target to null, so a repeat call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        coordinateView.mLngEdit = null;
        coordinateView.mLatEdit = null;
        coordinateView.mArrowUp = null;
        coordinateView.mArrowDown = null;
        coordinateView.mArrowLeft = null;
        coordinateView.mArrowRight = null;
        // Removing the listeners stops the arrow views from calling back into the CoordinateView
        // after unbind.
        this.arrowUpView.setOnClickListener(null);
        this.arrowUpView = null;
        this.arrowDownView.setOnClickListener(null);
        this.arrowDownView = null;
        this.arrowLeftView.setOnClickListener(null);
        this.arrowLeftView = null;
        this.arrowRightView.setOnClickListener(null);
        this.arrowRightView = null;
    }
}
