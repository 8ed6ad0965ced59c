/*
 * Wraps the views of the popwindow_location_choice layout in an object with one typed field for
 * each of eight required children. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind, and both paths end in bind. bind finds
 * each child by ID and passes them all to the private constructor. An instance exists only after
 * every child was found and cast, so its public fields are never null.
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

public final class PopwindowLocationChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot. bind casts it to ConstraintLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout droneLocationIv;

  @NonNull
  public final Guideline guideLineFirst;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final RelativeLayout homeLocationIv;

  @NonNull
  public final ImageView locationDroneIcon;

  @NonNull
  public final ImageView locationHomeIcon;

  @NonNull
  public final ImageView meHomeIcon;

  @NonNull
  public final ConstraintLayout meLocationIv;

  /**
   * Private, so bind is the only way to get an instance. It copies the references unchecked and
   * relies on bind having already rejected nulls.
   */
  private PopwindowLocationChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout droneLocationIv, @NonNull Guideline guideLineFirst,
      @NonNull Guideline guideline12, @NonNull RelativeLayout homeLocationIv,
      @NonNull ImageView locationDroneIcon, @NonNull ImageView locationHomeIcon,
      @NonNull ImageView meHomeIcon, @NonNull ConstraintLayout meLocationIv) {
    this.rootView = rootView;
    this.droneLocationIv = droneLocationIv;
    this.guideLineFirst = guideLineFirst;
    this.guideline12 = guideline12;
    this.homeLocationIv = homeLocationIv;
    this.locationDroneIcon = locationDroneIcon;
    this.locationHomeIcon = locationHomeIcon;
    this.meHomeIcon = meHomeIcon;
    this.meLocationIv = meLocationIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLocationChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLocationChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's root. The parent still supplies layout params, and
    // the root is added by hand below so bind receives the layout root.
    View root = inflater.inflate(R.layout.popwindow_location_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLocationChoiceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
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

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.home_location_iv;
      RelativeLayout homeLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (homeLocationIv == null) {
        break missingId;
      }

      id = R.id.location_drone_icon;
      ImageView locationDroneIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationDroneIcon == null) {
        break missingId;
      }

      id = R.id.location_home_icon;
      ImageView locationHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationHomeIcon == null) {
        break missingId;
      }

      id = R.id.me_home_icon;
      ImageView meHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meHomeIcon == null) {
        break missingId;
      }

      id = R.id.me_location_iv;
      ConstraintLayout meLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (meLocationIv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. Arguments must follow the constructor's
      // order, where two RelativeLayout, two Guideline and three ImageView parameters sit side by
      // side; a swap would still compile.
      return new PopwindowLocationChoiceBinding((ConstraintLayout) rootView, droneLocationIv,
          guideLineFirst, guideline12, homeLocationIv, locationDroneIcon, locationHomeIcon,
          meHomeIcon, meLocationIv);
    }
    // id still holds the ID of the failed lookup, so the message names the first missing view in
    // lookup order. If guideline12 and home_location_iv are both absent, only guideline12 is
    // reported. getResourceName gives the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
