/*
 * Binds a layout with a RelativeLayout root holding three image views and a LinearLayout, all
 * required. The inflate overloads create the tree and route it to bind. bind searches for the four
 * children in a fixed order and builds the binding only when all exist; otherwise it throws with
 * the name of the first missing one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class MapRightstateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMaptype;

  @NonNull
  public final LinearLayout llMapState;

  private MapRightstateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCompass, @NonNull ImageView ivLocation, @NonNull ImageView ivMaptype,
      @NonNull LinearLayout llMapState) {
    this.rootView = rootView;
    this.ivCompass = ivCompass;
    this.ivLocation = ivLocation;
    this.ivMaptype = ivMaptype;
    this.llMapState = llMapState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRightstateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRightstateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false gives the root correct layout params; the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.map_rightstate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRightstateLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The search order is compass, location, map type, then the LinearLayout. If both iv_location
    // and ll_map_state are absent, only iv_location is reported, because the break happens at the
    // first failure.
    missingId: {
      id = R.id.iv_compass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_maptype;
      ImageView ivMaptype = ViewBindings.findChildViewById(rootView, id);
      if (ivMaptype == null) {
        break missingId;
      }

      id = R.id.ll_map_state;
      LinearLayout llMapState = ViewBindings.findChildViewById(rootView, id);
      if (llMapState == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here.
      return new MapRightstateLayoutBinding((RelativeLayout) rootView, ivCompass, ivLocation,
          ivMaptype, llMapState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
