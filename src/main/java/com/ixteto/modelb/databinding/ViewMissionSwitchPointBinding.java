/*
 * Wraps the tree of the view_mission_switch_point layout, a LinearLayout root whose three
 * ImageViews and one TextView are exposed as final fields. inflate builds the tree and hands it to
 * bind, which resolves every child by id or throws, so no field of a returned binding is null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewMissionSwitchPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deletePointImg;

    @NonNull
    public final ImageView nextPointImg;

    @NonNull
    public final TextView pointIndexText;

    @NonNull
    public final ImageView previousPointImg;

    private ViewMissionSwitchPointBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deletePointImg, @NonNull ImageView nextPointImg,
            @NonNull TextView pointIndexText, @NonNull ImageView previousPointImg) {
        this.rootView = rootView;
        this.deletePointImg = deletePointImg;
        this.nextPointImg = nextPointImg;
        this.pointIndexText = pointIndexText;
        this.previousPointImg = previousPointImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMissionSwitchPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is left detached and its layout_* attributes are not applied;
        // the caller adds getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMissionSwitchPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflate call so that it returns the layout's root, the view
        // bind expects; parent only supplies LayoutParams here. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.view_mission_switch_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMissionSwitchPointBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order and stop at the first miss. For example, when
        // next_point_img and point_index_text are both absent, only next_point_img is named in the
        // exception.
        missingId: {
            id = R.id.delete_point_img;
            ImageView deletePointImg = ViewBindings.findChildViewById(rootView, id);
            if (deletePointImg == null) {
                break missingId;
            }

            id = R.id.next_point_img;
            ImageView nextPointImg = ViewBindings.findChildViewById(rootView, id);
            if (nextPointImg == null) {
                break missingId;
            }

            id = R.id.point_index_text;
            TextView pointIndexText = ViewBindings.findChildViewById(rootView, id);
            if (pointIndexText == null) {
                break missingId;
            }

            id = R.id.previous_point_img;
            ImageView previousPointImg = ViewBindings.findChildViewById(rootView, id);
            if (previousPointImg == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, even though all
            // four children were found.
            return new ViewMissionSwitchPointBinding((LinearLayout) rootView, deletePointImg,
                    nextPointImg, pointIndexText, previousPointImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
