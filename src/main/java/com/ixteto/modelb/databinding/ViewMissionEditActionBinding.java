/*
 * Binds the view_mission_edit_action layout to typed references. inflate builds the view tree from
 * that resource and hands it to bind. bind looks up fourteen child views by id and passes them,
 * with the root, to the private constructor. A binding therefore exists only once every lookup has
 * succeeded, so callers can read each public field without a null check. The fields are final and
 * set once, which ties each binding to the single view tree it was bound from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class ViewMissionEditActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusPressLayout idActionAddFpl;

  @NonNull
  public final ImageView idActionAddIv;

  @NonNull
  public final FocusPressLayout idActionDeleteFpl;

  @NonNull
  public final ImageView idActionDeleteIv;

  @NonNull
  public final RecyclerView idActionRecyclerview;

  @NonNull
  public final FrameLayout idFlyActionContainer;

  @NonNull
  public final FrameLayout idFlyActionLayout;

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
  public final IxtetoTextView title;

  private ViewMissionEditActionBinding(@NonNull LinearLayout rootView,
      @NonNull FocusPressLayout idActionAddFpl, @NonNull ImageView idActionAddIv,
      @NonNull FocusPressLayout idActionDeleteFpl, @NonNull ImageView idActionDeleteIv,
      @NonNull RecyclerView idActionRecyclerview, @NonNull FrameLayout idFlyActionContainer,
      @NonNull FrameLayout idFlyActionLayout, @NonNull ScrollView idPayloadActionContainer,
      @NonNull LinearLayout idPayloadActionLayout, @NonNull ImageView idScrollLeftIv,
      @NonNull ImageView idScrollRightIv, @NonNull IxtetoTextView idWaypointActionFlyOver,
      @NonNull IxtetoTextView idWaypointActionHover, @NonNull IxtetoTextView title) {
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
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container; the caller
    // adds it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. That makes
    // inflate return the layout's own root rather than the parent. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_mission_edit_action, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach. If a child is missing, the exception comes with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditActionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so id ends up holding exactly the
    // failing id. For example, if id_action_delete_iv is absent, the three lookups before it
    // succeed and the ten after it never run.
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
      FrameLayout idFlyActionLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      IxtetoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when all fourteen children exist. A root of another
      // type then fails with ClassCastException, not the missing-view exception.
      return new ViewMissionEditActionBinding((LinearLayout) rootView, idActionAddFpl,
          idActionAddIv, idActionDeleteFpl, idActionDeleteIv, idActionRecyclerview,
          idFlyActionContainer, idFlyActionLayout, idPayloadActionContainer, idPayloadActionLayout,
          idScrollLeftIv, idScrollRightIv, idWaypointActionFlyOver, idWaypointActionHover, title);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name, so
    // the message identifies the exact id even across packages.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, and only its message tells it apart from
    // other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
