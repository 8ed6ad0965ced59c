/*
 * Binds the item_setting_alititude_limit layout, rooted in a ConstraintLayout, to a SeekBar, an
 * EditText and three IxtetoTextViews. Both inflate overloads inflate the layout and end in bind,
 * which can also bind an existing view. bind resolves the five IDs in a fixed order and returns a
 * holder only when all are present. Otherwise it throws NullPointerException with the resource
 * name of the first ID missing.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingAlititudeLimitBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBar altitudeSb;

    @NonNull
    public final EditText distanceCurValueEt;

    @NonNull
    public final IxtetoTextView limitMaxTv;

    @NonNull
    public final IxtetoTextView limitMinTv;

    @NonNull
    public final IxtetoTextView tvItemSwitcherExpandTitle;

    private ItemSettingAlititudeLimitBinding(@NonNull ConstraintLayout rootView,
            @NonNull SeekBar altitudeSb, @NonNull EditText distanceCurValueEt,
            @NonNull IxtetoTextView limitMaxTv, @NonNull IxtetoTextView limitMinTv,
            @NonNull IxtetoTextView tvItemSwitcherExpandTitle) {
        this.rootView = rootView;
        this.altitudeSb = altitudeSb;
        this.distanceCurValueEt = distanceCurValueEt;
        this.limitMaxTv = limitMaxTv;
        this.limitMinTv = limitMinTv;
        this.tvItemSwitcherExpandTitle = tvItemSwitcherExpandTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingAlititudeLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingAlititudeLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not delegated to inflate so that it returns the layout root. parent still
        // supplies layout params, and with attachToParent true it must be non-null.
        View root = inflater.inflate(R.layout.item_setting_alititude_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingAlititudeLimitBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup; on a break it holds the ID that came back null.
        missingId: {
            id = R.id.altitude_sb;
            SeekBar altitudeSb = ViewBindings.findChildViewById(rootView, id);
            if (altitudeSb == null) {
                break missingId;
            }

            id = R.id.distance_cur_value_et;
            // Assigning to EditText casts the found view, so another view type at
            // distance_cur_value_et throws ClassCastException.
            EditText distanceCurValueEt = ViewBindings.findChildViewById(rootView, id);
            if (distanceCurValueEt == null) {
                break missingId;
            }

            id = R.id.limit_max_tv;
            IxtetoTextView limitMaxTv = ViewBindings.findChildViewById(rootView, id);
            if (limitMaxTv == null) {
                break missingId;
            }

            id = R.id.limit_min_tv;
            IxtetoTextView limitMinTv = ViewBindings.findChildViewById(rootView, id);
            if (limitMinTv == null) {
                break missingId;
            }

            id = R.id.tv_item_switcher_expand_title;
            IxtetoTextView tvItemSwitcherExpandTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSwitcherExpandTitle == null) {
                break missingId;
            }

            // The root cast requires the bound view to be a ConstraintLayout.
            return new ItemSettingAlititudeLimitBinding((ConstraintLayout) rootView, altitudeSb,
                    distanceCurValueEt, limitMaxTv, limitMinTv, tvItemSwitcherExpandTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking limit_min_tv fails here after four lookups, with limit_min_tv
        // named in the message and tv_item_switcher_expand_title never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
