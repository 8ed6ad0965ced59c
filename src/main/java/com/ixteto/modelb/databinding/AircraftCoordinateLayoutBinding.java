/*
 * Wraps the aircraft_coordinate_layout layout, exposing its single required TextView next to the
 * ConstraintLayout root. inflate produces the view tree and hands it to bind, which checks that
 * the child exists.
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

public final class AircraftCoordinateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView latLngTv;

  private AircraftCoordinateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView latLngTv) {
    this.rootView = rootView;
    this.latLngTv = latLngTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftCoordinateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftCoordinateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aircraft_coordinate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftCoordinateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lat_lng_tv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      TextView latLngTv = ViewBindings.findChildViewById(rootView, id);
      if (latLngTv == null) {
        break missingId;
      }

      return new AircraftCoordinateLayoutBinding((ConstraintLayout) rootView, latLngTv);
    }
    // Reached only through break, when the lookup above returned null. The missing view's resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
