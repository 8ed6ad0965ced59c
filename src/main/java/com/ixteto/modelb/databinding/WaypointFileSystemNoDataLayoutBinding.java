/*
 * Inflates the waypoint_file_system_no_data_layout layout, an image and a tip label positioned
 * with a guideline, and returns a holder with those three views. Both inflate overloads lead to
 * bind, which resolves guideline1, iv_mission_no_data and tip_tv in that order and throws
 * NullPointerException naming the first that cannot be found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointFileSystemNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is a required child too; dropping it from the layout makes bind fail on
   * guideline1 before the image or tip is checked.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivMissionNoData;

  @NonNull
  public final IxtetoTextView tipTv;

  private WaypointFileSystemNoDataLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull ImageView ivMissionNoData,
      @NonNull IxtetoTextView tipTv) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.ivMissionNoData = ivMissionNoData;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot turn the root's XML layout attributes into layout
   * parameters; use the three-argument form when the target container is known.
   */
  @NonNull
  public static WaypointFileSystemNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointFileSystemNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException, after
    // inflation has already run.
    View root = inflater.inflate(R.layout.waypoint_file_system_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointFileSystemNoDataLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_mission_no_data;
      ImageView ivMissionNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionNoData == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      // If the view under this ID is not an IxtetoTextView, the assignment throws
      // ClassCastException rather than reporting a missing ID.
      IxtetoTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      return new WaypointFileSystemNoDataLayoutBinding((ConstraintLayout) rootView, guideline1,
          ivMissionNoData, tipTv);
    }
    // Example: if only tip_tv is absent, the first two checks pass and the message ends with
    // com.ixteto.modelb:id/tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
