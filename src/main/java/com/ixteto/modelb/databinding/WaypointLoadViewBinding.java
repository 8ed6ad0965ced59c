/*
 * Inflates the waypoint_load_view layout and exposes its RecyclerView, with the ConstraintLayout
 * root reachable through getRoot. Inflation leads to bind, which requires load_rv to be present
 * and otherwise throws NullPointerException with its resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class WaypointLoadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView loadRv;

  private WaypointLoadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView loadRv) {
    this.rootView = rootView;
    this.loadRv = loadRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does so only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.waypoint_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointLoadViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.load_rv;
      RecyclerView loadRv = ViewBindings.findChildViewById(rootView, id);
      if (loadRv == null) {
        break missingId;
      }

      // With the list found, the root is cast; a root of another type throws ClassCastException
      // instead of the missing-ID error.
      return new WaypointLoadViewBinding((ConstraintLayout) rootView, loadRv);
    }
    // load_rv is the only required ID, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
