/*
 * Holds typed references to the root ConstraintLayout of item_setting_edit_hone_point, the
 * ImageView iv_edit and six TextViews. inflate builds the tree and hands its root to bind, which
 * resolves the seven children in order and is the only caller of the private constructor. The four
 * home-point ids are the same ones ItemSettingHomePointBinding resolves; this layout adds iv_edit,
 * tv_latitude and tv_longitude. An instance is created only when every lookup succeeds.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemSettingEditHonePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only ImageView here. bind checks it first, so a layout missing it fails before any
   * TextView is looked up.
   */
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvHomeDroneLocation;

  @NonNull
  public final TextView tvHomeMyLocation;

  @NonNull
  public final TextView tvHomePoint;

  @NonNull
  public final TextView tvHomePointTitle;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  private ItemSettingEditHonePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEdit, @NonNull TextView tvHomeDroneLocation,
      @NonNull TextView tvHomeMyLocation, @NonNull TextView tvHomePoint,
      @NonNull TextView tvHomePointTitle, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.tvHomeDroneLocation = tvHomeDroneLocation;
    this.tvHomeMyLocation = tvHomeMyLocation;
    this.tvHomePoint = tvHomePoint;
    this.tvHomePointTitle = tvHomePointTitle;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingEditHonePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's layout_ attributes
    // produce no LayoutParams, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingEditHonePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_edit_hone_point, parent, false);
    // Attachment happens after inflation so that bind receives the layout root. parent must be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingEditHonePointBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup reassigns id before searching, so breaking out carries the id that failed. For
    // example, a missing tv_latitude yields a message naming tv_latitude even though five views
    // were already found.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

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

      id = R.id.tv_latitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout is detected only here, after all seven lookups, and
      // throws ClassCastException.
      return new ItemSettingEditHonePointBinding((ConstraintLayout) rootView, ivEdit,
          tvHomeDroneLocation, tvHomeMyLocation, tvHomePoint, tvHomePointTitle, tvLatitude,
          tvLongitude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
