/*
 * Binds the view_mission_coordinate layout: latitude and longitude EditTexts with their titles, a
 * section title, a divider, and an included coordinate adjust block. bind finds each child by id
 * in order. For the included block, it passes the found view to CoordinateAdjustViewBinding.bind
 * and keeps that nested binding instead of the raw view. The first missing id ends binding with a
 * NullPointerException naming it, and an error raised by the nested bind passes through unchanged.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewMissionCoordinateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included block rather than a View, so callers reach that
   * block's children through this field.
   */
  @NonNull
  public final CoordinateAdjustViewBinding coordinateAdjustView;

  @NonNull
  public final EditText missionCoordinateLatEdit;

  @NonNull
  public final TextView missionCoordinateLatTitle;

  @NonNull
  public final EditText missionCoordinateLngEdit;

  @NonNull
  public final TextView missionCoordinateLngTitle;

  @NonNull
  public final TextView missionCoordinateTitle;

  /**
   * Typed as plain View because bind only checks that a view with this id exists, not its class.
   */
  @NonNull
  public final View topDivider;

  private ViewMissionCoordinateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinateAdjustViewBinding coordinateAdjustView,
      @NonNull EditText missionCoordinateLatEdit, @NonNull TextView missionCoordinateLatTitle,
      @NonNull EditText missionCoordinateLngEdit, @NonNull TextView missionCoordinateLngTitle,
      @NonNull TextView missionCoordinateTitle, @NonNull View topDivider) {
    this.rootView = rootView;
    this.coordinateAdjustView = coordinateAdjustView;
    this.missionCoordinateLatEdit = missionCoordinateLatEdit;
    this.missionCoordinateLatTitle = missionCoordinateLatTitle;
    this.missionCoordinateLngEdit = missionCoordinateLngEdit;
    this.missionCoordinateLngTitle = missionCoordinateLngTitle;
    this.missionCoordinateTitle = missionCoordinateTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. It is attached by hand below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_mission_coordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionCoordinateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id first. An early exit therefore reports the exact child that was missing,
    // and later ids are never checked.
    missingId: {
      id = R.id.coordinate_adjust_view;
      // Kept as a plain View because it is only handed on to the nested bind, never stored itself.
      View coordinateAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (coordinateAdjustView == null) {
        break missingId;
      }
      // Runs right after the lookup and before the remaining ones. If the included block lacks one
      // of its own children, that nested bind fails first, even if later ids here are also
      // missing.
      CoordinateAdjustViewBinding binding_coordinateAdjustView = CoordinateAdjustViewBinding.bind(coordinateAdjustView);

      id = R.id.mission_coordinate_lat_edit;
      EditText missionCoordinateLatEdit = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLatEdit == null) {
        break missingId;
      }

      id = R.id.mission_coordinate_lat_title;
      TextView missionCoordinateLatTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLatTitle == null) {
        break missingId;
      }

      id = R.id.mission_coordinate_lng_edit;
      EditText missionCoordinateLngEdit = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLngEdit == null) {
        break missingId;
      }

      id = R.id.mission_coordinate_lng_title;
      TextView missionCoordinateLngTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLngTitle == null) {
        break missingId;
      }

      id = R.id.mission_coordinate_title;
      TextView missionCoordinateTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateTitle == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // The divider is required even though it is only a View. Without this id, binding fails like
      // any other missing child.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after all seven lookups and the nested bind succeed. The root must be a
      // ConstraintLayout for this cast.
      return new ViewMissionCoordinateBinding((ConstraintLayout) rootView,
          binding_coordinateAdjustView, missionCoordinateLatEdit, missionCoordinateLatTitle,
          missionCoordinateLngEdit, missionCoordinateLngTitle, missionCoordinateTitle, topDivider);
    }
    // Converts the id from the failed lookup into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
