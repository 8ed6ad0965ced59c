/*
 * Binds the flight_record_filter_device_pop layout, giving typed access to its ListView and to its
 * LinearLayout root. bind looks up only the list by id and takes the second field from the root
 * itself. Construction can therefore fail only on the list lookup or on the root casts.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FlightRecordFilterDevicePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView flightRecordFilterDeviceListView;

  /**
   * Always the same object as rootView and getRoot(), because bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout linFetchPop;

  private FlightRecordFilterDevicePopBinding(@NonNull LinearLayout rootView,
      @NonNull ListView flightRecordFilterDeviceListView, @NonNull LinearLayout linFetchPop) {
    this.rootView = rootView;
    this.flightRecordFilterDeviceListView = flightRecordFilterDeviceListView;
    this.linFetchPop = linFetchPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightRecordFilterDevicePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightRecordFilterDevicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_record_filter_device_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightRecordFilterDevicePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.flight_record_filter_device_listView;
      ListView flightRecordFilterDeviceListView = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordFilterDeviceListView == null) {
        break missingId;
      }

      // No null check is needed here: rootView is non-null by contract and is cast directly, so
      // this value cannot be missing the way a looked-up child can.
      LinearLayout linFetchPop = (LinearLayout) rootView;

      return new FlightRecordFilterDevicePopBinding((LinearLayout) rootView,
          flightRecordFilterDeviceListView, linFetchPop);
    }
    // Only the list id can reach this point, since it is the sole id assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
