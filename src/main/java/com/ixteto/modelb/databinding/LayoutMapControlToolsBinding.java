/*
 * Ties the layout_map_control_tools resource to typed fields for a LinearLayout root and three
 * ImageViews with the ids map_tools_center, map_tools_location and map_tools_map_type. The inflate
 * overloads produce the tree and pass it to bind. Bind resolves the three ids in that order and
 * builds the binding only when all of them resolve. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutMapControlToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapToolsCenter;

  @NonNull
  public final ImageView mapToolsLocation;

  @NonNull
  public final ImageView mapToolsMapType;

  private LayoutMapControlToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mapToolsCenter, @NonNull ImageView mapToolsLocation,
      @NonNull ImageView mapToolsMapType) {
    this.rootView = rootView;
    this.mapToolsCenter = mapToolsCenter;
    this.mapToolsLocation = mapToolsLocation;
    this.mapToolsMapType = mapToolsMapType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapControlToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapControlToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_control_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapControlToolsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If map_tools_location is absent, the block exits at its check, id stays
    // R.id.map_tools_location, and map_tools_map_type is never looked up.
    missingId: {
      id = R.id.map_tools_center;
      ImageView mapToolsCenter = ViewBindings.findChildViewById(rootView, id);
      if (mapToolsCenter == null) {
        break missingId;
      }

      id = R.id.map_tools_location;
      ImageView mapToolsLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapToolsLocation == null) {
        break missingId;
      }

      id = R.id.map_tools_map_type;
      ImageView mapToolsMapType = ViewBindings.findChildViewById(rootView, id);
      if (mapToolsMapType == null) {
        break missingId;
      }

      return new LayoutMapControlToolsBinding((LinearLayout) rootView, mapToolsCenter,
          mapToolsLocation, mapToolsMapType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
