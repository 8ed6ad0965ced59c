/*
 * Binds the item_flight_log_data_layout layout, a RelativeLayout root with fourteen required
 * children, to typed public fields. The children are five LinearLayouts, a nested RelativeLayout,
 * six TextViews, one IxtetoTextView and one ImageView. inflate loads the layout and delegates to
 * bind. bind resolves every child in a fixed order and constructs the binding only if all fourteen
 * are found, otherwise throwing with the name of the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemFlightLogDataLayoutBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout because bind casts the given view to this type, so the layout's top
   * element must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set only by the private constructor, which bind calls after
   * all fourteen lookups succeed, so none is null on a built instance.
   */
  public final LinearLayout flightLogItemFlightDistanceLayout;

  public final TextView flightLogItemFlightDistanceTv;

  public final LinearLayout flightLogItemFlightHeightLayout;

  public final TextView flightLogItemFlightHeightTv;

  public final LinearLayout flightLogItemFlyTimeLayout;

  public final TextView flightLogItemFlyTimeTv;

  /**
   * The only field typed with a project widget; replacing the layout's view with a plain TextView
   * would make bind's assignment fail with ClassCastException rather than with the missing-view
   * exception.
   */
  public final IxtetoTextView flightLogItemLocationTv;

  public final LinearLayout flightLogItemPhotosLayout;

  /**
   * A RelativeLayout nested inside the RelativeLayout root, located by id like the other children.
   */
  public final RelativeLayout flightLogItemPhotosShowLayout;

  public final TextView flightLogItemPhotosTv;

  public final TextView flightLogItemTimeTv;

  public final ImageView flightLogItemUploadedIv;

  public final LinearLayout flightLogItemVideoLayout;

  public final TextView flightLogItemVideoTimeTv;

  /**
   * Private, so instances come only from bind, the single place where the null checks happen.
   */
  private ItemFlightLogDataLayoutBinding(RelativeLayout rootView,
      LinearLayout flightLogItemFlightDistanceLayout, TextView flightLogItemFlightDistanceTv,
      LinearLayout flightLogItemFlightHeightLayout, TextView flightLogItemFlightHeightTv,
      LinearLayout flightLogItemFlyTimeLayout, TextView flightLogItemFlyTimeTv,
      IxtetoTextView flightLogItemLocationTv, LinearLayout flightLogItemPhotosLayout,
      RelativeLayout flightLogItemPhotosShowLayout, TextView flightLogItemPhotosTv,
      TextView flightLogItemTimeTv, ImageView flightLogItemUploadedIv,
      LinearLayout flightLogItemVideoLayout, TextView flightLogItemVideoTimeTv) {
    this.rootView = rootView;
    this.flightLogItemFlightDistanceLayout = flightLogItemFlightDistanceLayout;
    this.flightLogItemFlightDistanceTv = flightLogItemFlightDistanceTv;
    this.flightLogItemFlightHeightLayout = flightLogItemFlightHeightLayout;
    this.flightLogItemFlightHeightTv = flightLogItemFlightHeightTv;
    this.flightLogItemFlyTimeLayout = flightLogItemFlyTimeLayout;
    this.flightLogItemFlyTimeTv = flightLogItemFlyTimeTv;
    this.flightLogItemLocationTv = flightLogItemLocationTv;
    this.flightLogItemPhotosLayout = flightLogItemPhotosLayout;
    this.flightLogItemPhotosShowLayout = flightLogItemPhotosShowLayout;
    this.flightLogItemPhotosTv = flightLogItemPhotosTv;
    this.flightLogItemTimeTv = flightLogItemTimeTv;
    this.flightLogItemUploadedIv = flightLogItemUploadedIv;
    this.flightLogItemVideoLayout = flightLogItemVideoLayout;
    this.flightLogItemVideoTimeTv = flightLogItemVideoTimeTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFlightLogDataLayoutBinding inflate(LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static ItemFlightLogDataLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; the manual addView below is the only attach path, which
    // keeps bind's input the same in both cases.
    View root = inflater.inflate(R.layout.item_flight_log_data_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlightLogDataLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both flight_log_item_photos_tv and
      // flight_log_item_time_tv reports flight_log_item_photos_tv; ids after the first failure are
      // never checked.
      id = R.id.flight_log_item_flight_distance_layout;
      LinearLayout flightLogItemFlightDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemFlightDistanceLayout == null) {
        break missingId;
      }

      id = R.id.flight_log_item_flight_distance_tv;
      TextView flightLogItemFlightDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemFlightDistanceTv == null) {
        break missingId;
      }

      id = R.id.flight_log_item_flight_height_layout;
      LinearLayout flightLogItemFlightHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemFlightHeightLayout == null) {
        break missingId;
      }

      id = R.id.flight_log_item_flight_height_tv;
      TextView flightLogItemFlightHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemFlightHeightTv == null) {
        break missingId;
      }

      id = R.id.flight_log_item_fly_time_layout;
      LinearLayout flightLogItemFlyTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemFlyTimeLayout == null) {
        break missingId;
      }

      id = R.id.flight_log_item_fly_time_tv;
      TextView flightLogItemFlyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemFlyTimeTv == null) {
        break missingId;
      }

      id = R.id.flight_log_item_location_tv;
      // This lookup resolves to IxtetoTextView, so the view under this id must be that type or a
      // subclass.
      IxtetoTextView flightLogItemLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemLocationTv == null) {
        break missingId;
      }

      id = R.id.flight_log_item_photos_layout;
      LinearLayout flightLogItemPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemPhotosLayout == null) {
        break missingId;
      }

      // Typed lookup: a view of some other class under this id throws ClassCastException before
      // the null check.
      id = R.id.flight_log_item_photos_show_layout;
      RelativeLayout flightLogItemPhotosShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemPhotosShowLayout == null) {
        break missingId;
      }

      id = R.id.flight_log_item_photos_tv;
      TextView flightLogItemPhotosTv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemPhotosTv == null) {
        break missingId;
      }

      id = R.id.flight_log_item_time_tv;
      TextView flightLogItemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemTimeTv == null) {
        break missingId;
      }

      id = R.id.flight_log_item_uploaded_iv;
      ImageView flightLogItemUploadedIv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemUploadedIv == null) {
        break missingId;
      }

      id = R.id.flight_log_item_video_layout;
      LinearLayout flightLogItemVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemVideoLayout == null) {
        break missingId;
      }

      id = R.id.flight_log_item_video_time_tv;
      TextView flightLogItemVideoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemVideoTimeTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several neighbours share a
      // type (TextView, LinearLayout), so a swap would compile and silently bind the wrong views.
      return new ItemFlightLogDataLayoutBinding((RelativeLayout) rootView,
          flightLogItemFlightDistanceLayout, flightLogItemFlightDistanceTv,
          flightLogItemFlightHeightLayout, flightLogItemFlightHeightTv,
          flightLogItemFlyTimeLayout, flightLogItemFlyTimeTv, flightLogItemLocationTv,
          flightLogItemPhotosLayout, flightLogItemPhotosShowLayout, flightLogItemPhotosTv,
          flightLogItemTimeTv, flightLogItemUploadedIv, flightLogItemVideoLayout,
          flightLogItemVideoTimeTv);
    }
    // id holds whichever lookup failed last, and getResourceName renders it as package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
