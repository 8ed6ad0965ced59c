/*
 * Holds typed references to the ConstraintLayout root of item_setting_home_point and four
 * TextViews, the same four ids that ItemSettingEditHonePointBinding also resolves. inflate builds
 * the tree, and bind looks up each child in order. bind returns an instance only when all four
 * children are present, and otherwise throws NullPointerException with the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemSettingHomePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomeDroneLocation;

  @NonNull
  public final TextView tvHomeMyLocation;

  @NonNull
  public final TextView tvHomePoint;

  @NonNull
  public final TextView tvHomePointTitle;

  private ItemSettingHomePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHomeDroneLocation, @NonNull TextView tvHomeMyLocation,
      @NonNull TextView tvHomePoint, @NonNull TextView tvHomePointTitle) {
    // Only bind reaches this constructor, after checking each argument, so the @NonNull fields
    // hold for every instance.
    this.rootView = rootView;
    this.tvHomeDroneLocation = tvHomeDroneLocation;
    this.tvHomeMyLocation = tvHomeMyLocation;
    this.tvHomePoint = tvHomePoint;
    this.tvHomePointTitle = tvHomePointTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingHomePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent LayoutParams and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingHomePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_home_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingHomePointBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If tv_home_point is missing, the break exits with id set to it and tv_home_point_title is
    // never looked up.
    missingId: {
      id = R.id.tv_home_drone_location;
      TextView tvHomeDroneLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDroneLocation == null) {
        break missingId;
      }

      id = R.id.tv_home_my_location;
      TextView tvHomeMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_home_point;
      TextView tvHomePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePoint == null) {
        break missingId;
      }

      id = R.id.tv_home_point_title;
      TextView tvHomePointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePointTitle == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException after the four lookups.
      return new ItemSettingHomePointBinding((ConstraintLayout) rootView, tvHomeDroneLocation,
          tvHomeMyLocation, tvHomePoint, tvHomePointTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
