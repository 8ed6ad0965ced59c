/*
 * Binds the thirteen views of layout_angled_flight_point: two buttons, three AppCompatEditText
 * fields, two ConstraintLayouts named for latitude and longitude, five text views and an included
 * sub-layout. inflate builds the tree and passes it to bind, which resolves each id in a fixed
 * order, stops at the first one it cannot find and reports it by resource name. The sub-layout
 * under coordinate_adjust_view is not stored as a View. It is wrapped in its own
 * CoordinateAdjustViewBinding, so callers reach its children through that nested object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutAngledFlightPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  /**
   * Holds a nested binding, not a View; bind builds it from the view found under
   * coordinate_adjust_view.
   */
  @NonNull
  public final CoordinateAdjustViewBinding coordinateAdjustView;

  @NonNull
  public final TextView delete;

  /**
   * height, latitude and longitude are AppCompatEditText, so their content is editable text that
   * callers read back, unlike the TextView fields.
   */
  @NonNull
  public final AppCompatEditText height;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final AppCompatEditText latitude;

  @NonNull
  public final ConstraintLayout latitudeLayout;

  @NonNull
  public final AppCompatEditText longitude;

  @NonNull
  public final ConstraintLayout longitudeLayout;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  private LayoutAngledFlightPointBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull CoordinateAdjustViewBinding coordinateAdjustView,
      @NonNull TextView delete, @NonNull AppCompatEditText height, @NonNull TextView label,
      @NonNull TextView label2, @NonNull AppCompatEditText latitude,
      @NonNull ConstraintLayout latitudeLayout, @NonNull AppCompatEditText longitude,
      @NonNull ConstraintLayout longitudeLayout, @NonNull TextView t1, @NonNull TextView t2) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.coordinateAdjustView = coordinateAdjustView;
    this.delete = delete;
    this.height = height;
    this.label = label;
    this.label2 = label2;
    this.latitude = latitude;
    this.latitudeLayout = latitudeLayout;
    this.longitude = longitude;
    this.longitudeLayout = longitudeLayout;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAngledFlightPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAngledFlightPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. The view is added
    // separately, and only when attachToParent is true; a null parent in that case fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_angled_flight_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAngledFlightPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups after the first absent view are never tried. If btn1 and btn2 are found but
    // coordinate_adjust_view is not, the break leaves id at R.id.coordinate_adjust_view and the
    // thrown message names that entry, even if later views are also absent.
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.coordinate_adjust_view;
      // Looked up as a plain View, so any view class under this id is accepted at this step. Type
      // expectations for the sub-layout's contents are left to the nested bind call below.
      View coordinateAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (coordinateAdjustView == null) {
        break missingId;
      }
      // Runs before the remaining ten lookups, so anything this call throws surfaces before the
      // later ids here are checked.
      CoordinateAdjustViewBinding binding_coordinateAdjustView = CoordinateAdjustViewBinding.bind(coordinateAdjustView);

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.height;
      // A different view class under this id throws ClassCastException on this assignment, because
      // the generic lookup result is cast to the declared local type.
      AppCompatEditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.latitude;
      AppCompatEditText latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.latitude_layout;
      ConstraintLayout latitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (latitudeLayout == null) {
        break missingId;
      }

      id = R.id.longitude;
      AppCompatEditText longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.longitude_layout;
      ConstraintLayout longitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longitudeLayout == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbouring
      // parameters share a type, so a swap would still compile and silently mis-wire fields. The
      // nested binding, not the raw view, fills the coordinateAdjustView slot.
      return new LayoutAngledFlightPointBinding((ConstraintLayout) rootView, btn1, btn2,
          binding_coordinateAdjustView, delete, height, label, label2, latitude, latitudeLayout,
          longitude, longitudeLayout, t1, t2);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
