/*
 * Binds the five required children of the popwindow_location_choice_find layout to typed public
 * fields. Both inflate overloads pass the inflated root to bind, which looks up each child by ID
 * in a fixed order. It builds the instance only when all five are present; otherwise it throws
 * NullPointerException naming the first absent ID. Several IDs are shared with
 * popwindow_location_choice, but here me_location_iv is read as a RelativeLayout rather than a
 * ConstraintLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class PopwindowLocationChoiceFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout droneLocationIv;

  @NonNull
  public final Guideline guideLineFirst;

  @NonNull
  public final ImageView locationDroneIcon;

  @NonNull
  public final ImageView meHomeIcon;

  /**
   * Typed as RelativeLayout here. Binding a root whose me_location_iv is another widget type fails
   * at the lookup with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final RelativeLayout meLocationIv;

  private PopwindowLocationChoiceFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout droneLocationIv, @NonNull Guideline guideLineFirst,
      @NonNull ImageView locationDroneIcon, @NonNull ImageView meHomeIcon,
      @NonNull RelativeLayout meLocationIv) {
    this.rootView = rootView;
    this.droneLocationIv = droneLocationIv;
    this.guideLineFirst = guideLineFirst;
    this.locationDroneIcon = locationDroneIcon;
    this.meHomeIcon = meHomeIcon;
    this.meLocationIv = meLocationIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLocationChoiceFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLocationChoiceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root and not the parent.
    // Attaching, when requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.popwindow_location_choice_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLocationChoiceFindBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, leaving that ID in id for the
      // message after the block.
      id = R.id.drone_location_iv;
      RelativeLayout droneLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (droneLocationIv == null) {
        break missingId;
      }

      id = R.id.guide_line_first;
      Guideline guideLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (guideLineFirst == null) {
        break missingId;
      }

      id = R.id.location_drone_icon;
      ImageView locationDroneIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationDroneIcon == null) {
        break missingId;
      }

      id = R.id.me_home_icon;
      ImageView meHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meHomeIcon == null) {
        break missingId;
      }

      id = R.id.me_location_iv;
      RelativeLayout meLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (meLocationIv == null) {
        break missingId;
      }

      // Only reached with all five views found. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new PopwindowLocationChoiceFindBinding((ConstraintLayout) rootView, droneLocationIv,
          guideLineFirst, locationDroneIcon, meHomeIcon, meLocationIv);
    }
    // Resolves the failing ID to its resource name, so the exception reads like "Missing required
    // view with ID: <package>:id/me_home_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
