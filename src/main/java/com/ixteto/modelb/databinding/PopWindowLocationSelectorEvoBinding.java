/*
 * Binds pop_window_location_selector_evo, a ConstraintLayout root whose children are two
 * ImageViews, two RelativeLayout containers, a TextView and a divider. It follows the same pattern
 * as PopWindowLocationSelectorBinding, but uses RelativeLayout in place of LinearLayout and adds
 * one TextView. bind checks the six ids in a fixed order and either returns a binding with every
 * field set or throws. The inflate overloads only produce the root view and hand it to bind.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class PopWindowLocationSelectorEvoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAircraftLocation;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final RelativeLayout rlAircraftLocation;

  @NonNull
  public final RelativeLayout rlMyLocation;

  /**
   * Required like the rest: a layout lacking tv_my_location makes bind throw, even when the other
   * five views exist.
   */
  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final View viewDivider;

  private PopWindowLocationSelectorEvoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAircraftLocation, @NonNull ImageView ivMyLocation,
      @NonNull RelativeLayout rlAircraftLocation, @NonNull RelativeLayout rlMyLocation,
      @NonNull TextView tvMyLocation, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivAircraftLocation = ivAircraftLocation;
    this.ivMyLocation = ivMyLocation;
    this.rlAircraftLocation = rlAircraftLocation;
    this.rlMyLocation = rlMyLocation;
    this.tvMyLocation = tvMyLocation;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowLocationSelectorEvoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result stands alone until a caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowLocationSelectorEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from the
    // parent. Attachment still happens afterwards, and before bind.
    View root = inflater.inflate(R.layout.pop_window_location_selector_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowLocationSelectorEvoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Only the first missing view, in this order, is reported. For example, if tv_my_location and
    // view_divider are both absent, the message names tv_my_location.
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
      // findChildViewById takes its return type RelativeLayout from this declaration. A view of
      // another type under rl_aircraft_location therefore throws ClassCastException here rather
      // than yielding null.
      RelativeLayout rlAircraftLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlAircraftLocation == null) {
        break missingId;
      }

      id = R.id.rl_my_location;
      RelativeLayout rlMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_my_location;
      TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PopWindowLocationSelectorEvoBinding((ConstraintLayout) rootView,
          ivAircraftLocation, ivMyLocation, rlAircraftLocation, rlMyLocation, tvMyLocation,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
