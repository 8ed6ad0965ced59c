/*
 * Binds the waypoint_set_content layout, exposing one FrameLayout container inside a
 * ConstraintLayout root. Both inflate overloads end in bind, which either finds the container or
 * throws. A returned binding therefore always holds a non-null container.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class WaypointSetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout waypointSetContentContainer;

  private WaypointSetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout waypointSetContentContainer) {
    this.rootView = rootView;
    this.waypointSetContentContainer = waypointSetContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling inflate with attachToRoot false returns the inflated root rather than the parent,
    // and that root is what bind must receive. The parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.waypoint_set_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSetContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waypoint_set_content_container;
      FrameLayout waypointSetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetContentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new WaypointSetContentBinding((ConstraintLayout) rootView, waypointSetContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
