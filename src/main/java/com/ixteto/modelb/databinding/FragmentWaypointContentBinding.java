/*
 * Binds the fragment_waypoint_content layout: a ConstraintLayout root holding one FrameLayout,
 * kept as waypointViewContainer. inflate builds the tree, and bind checks that the FrameLayout
 * exists before constructing the binding.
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

public final class FragmentWaypointContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout waypointViewContainer;

  private FragmentWaypointContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout waypointViewContainer) {
    this.rootView = rootView;
    this.waypointViewContainer = waypointViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_waypoint_content, parent, false);
    // The root is added to parent only when asked; a null parent with attachToParent true fails
    // with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waypoint_view_container;
      FrameLayout waypointViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (waypointViewContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so if the layout's top element has a different type
      // this throws ClassCastException.
      return new FragmentWaypointContentBinding((ConstraintLayout) rootView, waypointViewContainer);
    }
    // Reached only on a failed lookup; getResourceName turns the id into its full name, so the
    // message reads like "...:id/waypoint_view_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
