/*
 * Wraps view_mission_edit_double_grid_switch, a RelativeLayout root that holds a sliding switch
 * and its title text. inflate creates the tree and hands it to bind. bind requires both children
 * and throws a NullPointerException that names the first absent id.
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

public final class ViewMissionEditDoubleGridSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up before the title, so if both are missing the error names double_grid_switcher.
   */
  @NonNull
  public final IxtetoSlidingSwitch doubleGridSwitcher;

  @NonNull
  public final TextView doubleGridTitle;

  private ViewMissionEditDoubleGridSwitchBinding(@NonNull RelativeLayout rootView,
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
  public static ViewMissionEditDoubleGridSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout params are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditDoubleGridSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The explicit addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_mission_edit_double_grid_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditDoubleGridSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break it holds the resource id of the view that was
    // not found.
    missingId: {
      id = R.id.double_grid_switcher;
      IxtetoSlidingSwitch doubleGridSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (doubleGridSwitcher == null) {
        break missingId;
      }

      id = R.id.double_grid_title;
      TextView doubleGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (doubleGridTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ViewMissionEditDoubleGridSwitchBinding((RelativeLayout) rootView,
          doubleGridSwitcher, doubleGridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view appears in the message, because the block exits at the first
    // null lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
