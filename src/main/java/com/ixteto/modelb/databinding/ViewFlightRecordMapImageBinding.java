/*
 * Binds the view_flight_record_map_image layout to typed references: a RelativeLayout root and a
 * CustomViewPager under it. The inflate overloads build the view tree and pass its root to bind.
 * Callers that already hold an inflated view can call bind directly. bind finds the pager by ID
 * and stores everything in an immutable holder.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.widget.CustomViewPager;

public final class ViewFlightRecordMapImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the layout root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout flightRecordMapImagePopRl;

  @NonNull
  public final CustomViewPager flightRecordMapViewPager;

  private ViewFlightRecordMapImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flightRecordMapImagePopRl,
      @NonNull CustomViewPager flightRecordMapViewPager) {
    this.rootView = rootView;
    this.flightRecordMapImagePopRl = flightRecordMapImagePopRl;
    this.flightRecordMapViewPager = flightRecordMapViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightRecordMapImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightRecordMapImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_flight_record_map_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightRecordMapImageBinding bind(@NonNull View rootView) {
    RelativeLayout flightRecordMapImagePopRl = (RelativeLayout) rootView;

    CustomViewPager flightRecordMapViewPager = ViewBindings.findChildViewById(rootView, R.id.flight_record_map_view_pager);
    // Fails fast, naming the pager's resource ID, rather than returning a binding with a null
    // field.
    if (flightRecordMapViewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.flight_record_map_view_pager)));
    }

    return new ViewFlightRecordMapImageBinding((RelativeLayout) rootView, flightRecordMapImagePopRl,
        flightRecordMapViewPager);
  }
}
