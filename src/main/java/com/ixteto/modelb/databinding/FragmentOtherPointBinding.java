/*
 * Binds the fragment_other_point layout into an immutable holder for a SinglePointView and a
 * MissionSwitchPointView, both found under a LinearLayout root. inflate creates the tree and
 * passes it to bind. bind finds both views in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MissionSwitchPointView;
import com.ixteto.modelb.view.newMission.setting.view.SinglePointView;

public final class FragmentOtherPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SinglePointView otherSinglePointView;

    @NonNull
    public final MissionSwitchPointView otherSwitchPointView;

    /**
     * The constructor is private, so bind is the only source of instances, and both fields are
     * known to be non-null when it runs.
     */
    private FragmentOtherPointBinding(@NonNull LinearLayout rootView,
            @NonNull SinglePointView otherSinglePointView,
            @NonNull MissionSwitchPointView otherSwitchPointView) {
        this.rootView = rootView;
        this.otherSinglePointView = otherSinglePointView;
        this.otherSwitchPointView = otherSwitchPointView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtherPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtherPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that root stays the LinearLayout itself. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_other_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtherPointBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // id is set before the lookup, so a break leaves it naming the missing view. The
            // single point view is checked first, so if both views are absent, only it is
            // reported.
            id = R.id.other_single_point_view;
            SinglePointView otherSinglePointView = ViewBindings.findChildViewById(rootView, id);
            if (otherSinglePointView == null) {
                break missingId;
            }

            id = R.id.other_switch_point_view;
            MissionSwitchPointView otherSwitchPointView = ViewBindings.findChildViewById(rootView, id);
            if (otherSwitchPointView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentOtherPointBinding((LinearLayout) rootView, otherSinglePointView, otherSwitchPointView);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
