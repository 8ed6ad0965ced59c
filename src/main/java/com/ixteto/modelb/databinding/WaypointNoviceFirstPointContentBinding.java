/*
 * Binds the waypoint_novice_first_point_content layout, whose only required child is the
 * orbit_center_add_btn MissionBtn. inflate builds the view and hands its root to bind, which looks
 * up the button and either wraps the root and the button or throws.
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
import com.ixteto.modelb.widget.MissionBtn;

public final class WaypointNoviceFirstPointContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MissionBtn orbitCenterAddBtn;

  private WaypointNoviceFirstPointContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissionBtn orbitCenterAddBtn) {
    this.rootView = rootView;
    this.orbitCenterAddBtn = orbitCenterAddBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointNoviceFirstPointContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointNoviceFirstPointContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment happens in the next step. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.waypoint_novice_first_point_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointNoviceFirstPointContentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path is reached only when orbit_center_add_btn is missing.
    // The root must also be a ConstraintLayout, or the cast below throws.
    missingId: {
      id = R.id.orbit_center_add_btn;
      MissionBtn orbitCenterAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (orbitCenterAddBtn == null) {
        break missingId;
      }

      return new WaypointNoviceFirstPointContentBinding((ConstraintLayout) rootView,
          orbitCenterAddBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
