/*
 * Ties the layout_map_control_tools_evo resource to typed fields for a LinearLayout root and three
 * ImageViews under map_tools_compass, map_tools_location and map_tools_map_type. Both inflate
 * paths end in bind, which looks the ids up in that order. Bind either returns a complete binding
 * or throws, naming the first id it could not find.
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

public final class LayoutMapControlToolsEvoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapToolsCompass;

  @NonNull
  public final ImageView mapToolsLocation;

  @NonNull
  public final ImageView mapToolsMapType;

  private LayoutMapControlToolsEvoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mapToolsCompass, @NonNull ImageView mapToolsLocation,
      @NonNull ImageView mapToolsMapType) {
    // All fields are final and set once here, so a binding always refers to the same view objects
    // it was built with.
    this.rootView = rootView;
    this.mapToolsCompass = mapToolsCompass;
    this.mapToolsLocation = mapToolsLocation;
    this.mapToolsMapType = mapToolsMapType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapControlToolsEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapControlToolsEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root's layout attributes are resolved against it, even though attaching
    // waits for the check below.
    View root = inflater.inflate(R.layout.layout_map_control_tools_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapControlToolsEvoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The three lookups run in declaration order. When the compass view is missing, the block
    // exits on the first check and the message names map_tools_compass.
    missingId: {
      id = R.id.map_tools_compass;
      ImageView mapToolsCompass = ViewBindings.findChildViewById(rootView, id);
      if (mapToolsCompass == null) {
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

      // The cast needs a LinearLayout root, and any other root type throws ClassCastException.
      return new LayoutMapControlToolsEvoBinding((LinearLayout) rootView, mapToolsCompass,
          mapToolsLocation, mapToolsMapType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
