/*
 * Binds the view_mission_way_point_action layout, a LinearLayout root with fifteen required
 * descendants of mixed types, including FocusPressLayout and IxtetoTextView views. Callers get a
 * binding from either inflate overload or from bind on an existing tree. Both routes share one
 * lookup pass, which resolves each id in turn and throws on the first one not found. Fields are
 * final and set once in the constructor, so a binding refers to exactly one tree; inflating again
 * yields a new, separate binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class ViewMissionWayPointActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * idActionAddFpl and idActionAddIv are looked up independently under the root, and bind does
     * not check that the image sits inside the FocusPressLayout. The same holds for the delete
     * pair.
     */
    @NonNull
    public final FocusPressLayout idActionAddFpl;

    @NonNull
    public final ImageView idActionAddIv;

    @NonNull
    public final FocusPressLayout idActionDeleteFpl;

    @NonNull
    public final ImageView idActionDeleteIv;

    /**
     * Only the reference is stored. No adapter or layout manager is set on it here, so the caller
     * configures the list.
     */
    @NonNull
    public final RecyclerView idActionRecyclerview;

    @NonNull
    public final FrameLayout idFlyActionContainer;

    @NonNull
    public final ConstraintLayout idFlyActionLayout;

    /**
     * idPayloadActionContainer and idPayloadActionLayout are each found by id on their own, with
     * no check on how they nest.
     */
    @NonNull
    public final ScrollView idPayloadActionContainer;

    @NonNull
    public final LinearLayout idPayloadActionLayout;

    @NonNull
    public final ImageView idScrollLeftIv;

    @NonNull
    public final ImageView idScrollRightIv;

    @NonNull
    public final IxtetoTextView idWaypointActionFlyOver;

    @NonNull
    public final IxtetoTextView idWaypointActionHover;

    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final IxtetoTextView title;

    private ViewMissionWayPointActionBinding(@NonNull LinearLayout rootView,
            @NonNull FocusPressLayout idActionAddFpl, @NonNull ImageView idActionAddIv,
            @NonNull FocusPressLayout idActionDeleteFpl, @NonNull ImageView idActionDeleteIv,
            @NonNull RecyclerView idActionRecyclerview, @NonNull FrameLayout idFlyActionContainer,
            @NonNull ConstraintLayout idFlyActionLayout,
            @NonNull ScrollView idPayloadActionContainer,
            @NonNull LinearLayout idPayloadActionLayout, @NonNull ImageView idScrollLeftIv,
            @NonNull ImageView idScrollRightIv, @NonNull IxtetoTextView idWaypointActionFlyOver,
            @NonNull IxtetoTextView idWaypointActionHover, @NonNull FrameLayout layoutContent,
            @NonNull IxtetoTextView title) {
        // Constructor arguments are positional and several share a type, such as FocusPressLayout,
        // ImageView, FrameLayout and IxtetoTextView. Swapping two of them compiles but binds the
        // wrong view.
        this.rootView = rootView;
        this.idActionAddFpl = idActionAddFpl;
        this.idActionAddIv = idActionAddIv;
        this.idActionDeleteFpl = idActionDeleteFpl;
        this.idActionDeleteIv = idActionDeleteIv;
        this.idActionRecyclerview = idActionRecyclerview;
        this.idFlyActionContainer = idFlyActionContainer;
        this.idFlyActionLayout = idFlyActionLayout;
        this.idPayloadActionContainer = idPayloadActionContainer;
        this.idPayloadActionLayout = idPayloadActionLayout;
        this.idScrollLeftIv = idScrollLeftIv;
        this.idScrollRightIv = idScrollRightIv;
        this.idWaypointActionFlyOver = idWaypointActionFlyOver;
        this.idWaypointActionHover = idWaypointActionHover;
        this.layoutContent = layoutContent;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMissionWayPointActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root's layout_* attributes are
        // dropped and the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMissionWayPointActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root. Keeping attach false means inflate
        // returns the root LinearLayout itself rather than the parent, which is what bind and its
        // cast need.
        View root = inflater.inflate(R.layout.view_mission_way_point_action, parent, false);
        // The manual addView requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMissionWayPointActionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Fifteen lookups, each followed by a jump out on null. Their order decides the message
        // when several views are absent: if both id_action_recyclerview and layout_content are
        // missing, the fifth lookup fails first and only id_action_recyclerview is reported.
        missingId: {
            id = R.id.id_action_add_fpl;
            FocusPressLayout idActionAddFpl = ViewBindings.findChildViewById(rootView, id);
            if (idActionAddFpl == null) {
                break missingId;
            }

            id = R.id.id_action_add_iv;
            ImageView idActionAddIv = ViewBindings.findChildViewById(rootView, id);
            if (idActionAddIv == null) {
                break missingId;
            }

            id = R.id.id_action_delete_fpl;
            FocusPressLayout idActionDeleteFpl = ViewBindings.findChildViewById(rootView, id);
            if (idActionDeleteFpl == null) {
                break missingId;
            }

            id = R.id.id_action_delete_iv;
            ImageView idActionDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (idActionDeleteIv == null) {
                break missingId;
            }

            id = R.id.id_action_recyclerview;
            RecyclerView idActionRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (idActionRecyclerview == null) {
                break missingId;
            }

            id = R.id.id_fly_action_container;
            FrameLayout idFlyActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (idFlyActionContainer == null) {
                break missingId;
            }

            id = R.id.id_fly_action_layout;
            // The view's type comes from the assignment target, so a view with this id but of
            // another type throws ClassCastException rather than giving null.
            ConstraintLayout idFlyActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (idFlyActionLayout == null) {
                break missingId;
            }

            id = R.id.id_payload_action_container;
            ScrollView idPayloadActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (idPayloadActionContainer == null) {
                break missingId;
            }

            id = R.id.id_payload_action_layout;
            LinearLayout idPayloadActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (idPayloadActionLayout == null) {
                break missingId;
            }

            id = R.id.id_scroll_left_iv;
            ImageView idScrollLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (idScrollLeftIv == null) {
                break missingId;
            }

            id = R.id.id_scroll_right_iv;
            ImageView idScrollRightIv = ViewBindings.findChildViewById(rootView, id);
            if (idScrollRightIv == null) {
                break missingId;
            }

            id = R.id.id_waypoint_action_fly_over;
            IxtetoTextView idWaypointActionFlyOver = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointActionFlyOver == null) {
                break missingId;
            }

            id = R.id.id_waypoint_action_hover;
            IxtetoTextView idWaypointActionHover = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointActionHover == null) {
                break missingId;
            }

            id = R.id.layout_content;
            FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // R.id.title is a broad name. The search covers every descendant of the root, so
            // another view with this id nested inside could be the one found and cast to
            // IxtetoTextView.
            id = R.id.title;
            IxtetoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. The cast to
            // LinearLayout throws ClassCastException if the layout's root is of another type.
            return new ViewMissionWayPointActionBinding((LinearLayout) rootView, idActionAddFpl,
                    idActionAddIv, idActionDeleteFpl, idActionDeleteIv, idActionRecyclerview,
                    idFlyActionContainer, idFlyActionLayout, idPayloadActionContainer,
                    idPayloadActionLayout, idScrollLeftIv, idScrollRightIv, idWaypointActionFlyOver,
                    idWaypointActionHover, layoutContent, title);
        }
        // id still holds the failing lookup's id. getResourceName renders it as package:id/name,
        // so the message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
