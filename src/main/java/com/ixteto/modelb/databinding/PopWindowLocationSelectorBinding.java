/*
 * Binds the pop_window_location_selector layout: a ConstraintLayout root holding two LinearLayout
 * containers, two ImageViews and a divider view. A caller gets an instance from either inflate
 * overload, or from bind on an existing root. bind performs all five lookups before constructing
 * anything and throws if any one is absent, so a returned binding never holds a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class PopWindowLocationSelectorBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAircraftLocation;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final LinearLayout rlAircraftLocation;

  @NonNull
  public final LinearLayout rlMyLocation;

  @NonNull
  public final View viewDivider;

  private PopWindowLocationSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAircraftLocation, @NonNull ImageView ivMyLocation,
      @NonNull LinearLayout rlAircraftLocation, @NonNull LinearLayout rlMyLocation,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivAircraftLocation = ivAircraftLocation;
    this.ivMyLocation = ivMyLocation;
    this.rlAircraftLocation = rlAircraftLocation;
    this.rlMyLocation = rlMyLocation;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowLocationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so its layout_width
    // and layout_height are not applied until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowLocationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and applied by hand below. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_window_location_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowLocationSelectorBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Example: if rl_aircraft_location is absent, id still holds R.id.rl_aircraft_location at the
    // break. The message then reads "Missing required view with ID: " followed by a name of the
    // form package:id/rl_aircraft_location.
    missingId: {
      id = R.id.iv_aircraft_location;
      ImageView ivAircraftLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAircraftLocation == null) {
        break missingId;
      }

      id = R.id.iv_my_location;
      ImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.rl_aircraft_location;
      LinearLayout rlAircraftLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlAircraftLocation == null) {
        break missingId;
      }

      id = R.id.rl_my_location;
      LinearLayout rlMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlMyLocation == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all five children were found.
      return new PopWindowLocationSelectorBinding((ConstraintLayout) rootView, ivAircraftLocation,
          ivMyLocation, rlAircraftLocation, rlMyLocation, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
