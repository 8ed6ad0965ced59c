/*
 * Wraps view_mission_edit_elevation_optimization_switch, a RelativeLayout root that holds a
 * sliding switch and its title. Its child ids and field names are the same as in the double-grid
 * switch binding. Each binding searches only under its own root, so an instance of each can be
 * bound in one hierarchy without either finding the other's views. inflate builds the tree and
 * passes it to bind, which throws on the first absent id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public final class ViewMissionEditElevationOptimizationSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoSlidingSwitch doubleGridSwitcher;

  @NonNull
  public final TextView doubleGridTitle;

  private ViewMissionEditElevationOptimizationSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoSlidingSwitch doubleGridSwitcher, @NonNull TextView doubleGridTitle) {
    this.rootView = rootView;
    this.doubleGridSwitcher = doubleGridSwitcher;
    this.doubleGridTitle = doubleGridTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditElevationOptimizationSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditElevationOptimizationSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view joins parent below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_mission_edit_elevation_optimization_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditElevationOptimizationSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A view with this id that is not an IxtetoSlidingSwitch fails the assignment with
      // ClassCastException, not with the missing-view error.
      id = R.id.double_grid_switcher;
      IxtetoSlidingSwitch doubleGridSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (doubleGridSwitcher == null) {
        break missingId;
      }

      // Checked second, so if only this view is absent, the switch binds and the error names
      // double_grid_title.
      id = R.id.double_grid_title;
      TextView doubleGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (doubleGridTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ViewMissionEditElevationOptimizationSwitchBinding((RelativeLayout) rootView,
          doubleGridSwitcher, doubleGridTitle);
    }
    // The id is turned into a full resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
