/*
 * Binds R.layout.activity_test_map, a FrameLayout root holding a Google Maps MapView and a
 * TextView; bind finds both by id and throws naming the first one absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.google.android.gms.maps.MapView;

public final class ActivityTestMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * MapView needs its lifecycle methods forwarded by the owning component; this class makes none
   * of those calls and only holds the reference.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final TextView textview;

  private ActivityTestMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapview,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.mapview = mapview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so its failure does not undo the add to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTestMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapview;
      // Looked up first, so if both ids are absent the message names mapview; a view with this id
      // that is not a MapView throws ClassCastException instead.
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout.
      return new ActivityTestMapBinding((FrameLayout) rootView, mapview, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
