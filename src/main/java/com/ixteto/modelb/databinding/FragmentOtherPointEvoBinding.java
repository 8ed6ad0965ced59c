/*
 * Binds the fragment_other_point_evo layout into an immutable holder for a SinglePointViewEvo and
 * a MissionSwitchPointViewEvo under a LinearLayout root. It searches the same two ids as
 * FragmentOtherPointBinding, but the result types here are the Evo classes. So a view found under
 * these ids must be of those classes, or the assignment fails with ClassCastException. inflate
 * builds the tree and calls bind, which throws on the first missing view.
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
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionSwitchPointViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.SinglePointViewEvo;

public final class FragmentOtherPointEvoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SinglePointViewEvo otherSinglePointView;

    @NonNull
    public final MissionSwitchPointViewEvo otherSwitchPointView;

    /**
     * Only bind calls this constructor, and only after both lookups have succeeded.
     */
    private FragmentOtherPointEvoBinding(@NonNull LinearLayout rootView,
            @NonNull SinglePointViewEvo otherSinglePointView,
            @NonNull MissionSwitchPointViewEvo otherSwitchPointView) {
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
    public static FragmentOtherPointEvoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtherPointEvoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout's LinearLayout root. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_other_point_evo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtherPointEvoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Setting id before each lookup lets the code after the block name the view that was
            // missing.
            id = R.id.other_single_point_view;
            SinglePointViewEvo otherSinglePointView = ViewBindings.findChildViewById(rootView, id);
            if (otherSinglePointView == null) {
                break missingId;
            }

            id = R.id.other_switch_point_view;
            MissionSwitchPointViewEvo otherSwitchPointView = ViewBindings.findChildViewById(rootView, id);
            if (otherSwitchPointView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the tree's root is not a LinearLayout.
            return new FragmentOtherPointEvoBinding((LinearLayout) rootView, otherSinglePointView, otherSwitchPointView);
        }
        // The numeric id is converted to its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
