/*
 * Wraps the flight_record_filter_device_item layout, a RelativeLayout root with one required
 * TextView, so callers reach that text view without a lookup of their own.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FlightRecordFilterDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flightRecordFilterDeviceSnTv;

  private FlightRecordFilterDeviceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView flightRecordFilterDeviceSnTv) {
    this.rootView = rootView;
    this.flightRecordFilterDeviceSnTv = flightRecordFilterDeviceSnTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightRecordFilterDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightRecordFilterDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_record_filter_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightRecordFilterDeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single child the block has one exit: if flight_record_filter_device_sn_tv is missing,
    // id is left set to that constant and the exception names it.
    missingId: {
      id = R.id.flight_record_filter_device_sn_tv;
      TextView flightRecordFilterDeviceSnTv = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordFilterDeviceSnTv == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new FlightRecordFilterDeviceItemBinding((RelativeLayout) rootView,
          flightRecordFilterDeviceSnTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
