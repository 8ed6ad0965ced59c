/*
 * Binds layout waypoint_sliding_drop_press_view, whose ConstraintLayout root holds a single
 * RecyclerView. inflate creates the tree and hands it to bind; bind requires that one child and
 * throws if it is absent, so missionDropRv is never null. This class sets no adapter or layout
 * manager on the list.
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

public final class WaypointSlidingDropPressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView missionDropRv;

  private WaypointSlidingDropPressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView missionDropRv) {
    this.rootView = rootView;
    this.missionDropRv = missionDropRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSlidingDropPressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSlidingDropPressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToParent false the caller
    // must add getRoot() to a container itself, and with true the parent must not be null.
    View root = inflater.inflate(R.layout.waypoint_sliding_drop_press_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSlidingDropPressViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mission_drop_rv;
      RecyclerView missionDropRv = ViewBindings.findChildViewById(rootView, id);
      if (missionDropRv == null) {
        break missingId;
      }

      // With one lookup the block has a single exit through break, so any failure reports
      // mission_drop_rv.
      return new WaypointSlidingDropPressViewBinding((ConstraintLayout) rootView, missionDropRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
