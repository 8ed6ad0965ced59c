/*
 * Inflates the waypoint_create_view_content layout, which holds the create and load buttons, and
 * returns a holder with both as typed fields. Control flows from either inflate overload into
 * bind, which resolves the two IDs in order and either builds the holder or throws
 * NullPointerException with the resource name of the missing one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binds waypoint_create_view_content. Both buttons are IxtetoTextViews, and the root must be a
 * ConstraintLayout.
 */
public final class WaypointCreateViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView createWaypointBtn;

  @NonNull
  public final IxtetoTextView loadWaypointBtn;

  /**
   * Private, so in this class an instance comes only through inflate or bind, after both lookups
   * have succeeded.
   */
  private WaypointCreateViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView createWaypointBtn, @NonNull IxtetoTextView loadWaypointBtn) {
    this.rootView = rootView;
    this.createWaypointBtn = createWaypointBtn;
    this.loadWaypointBtn = loadWaypointBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointCreateViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointCreateViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root is detached, and the caller must add getRoot to
    // a container itself.
    View root = inflater.inflate(R.layout.waypoint_create_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointCreateViewContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.create_waypoint_btn;
      // If the view under this ID is not an IxtetoTextView, the assignment throws
      // ClassCastException instead of taking the missing-ID path.
      IxtetoTextView createWaypointBtn = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointBtn == null) {
        break missingId;
      }

      // Reached only when create_waypoint_btn was found; if both buttons are missing, the error
      // names create_waypoint_btn.
      id = R.id.load_waypoint_btn;
      IxtetoTextView loadWaypointBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadWaypointBtn == null) {
        break missingId;
      }

      return new WaypointCreateViewContentBinding((ConstraintLayout) rootView, createWaypointBtn,
          loadWaypointBtn);
    }
    // The id variable still holds the ID whose lookup failed, so the message reads, for instance,
    // Missing required view with ID: com.ixteto.modelb:id/load_waypoint_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
