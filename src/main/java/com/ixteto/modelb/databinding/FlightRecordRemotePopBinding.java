/*
 * Binds the flight_record_remote_pop layout, whose LinearLayout root holds two copies of the
 * progress view layout, a left one and a right one. bind finds each copy's root by ID and passes
 * it to FlightRecordProgressViewBinding.bind, so both nested bindings are built and checked before
 * this object exists. A missing outer ID throws from here, while a missing view inside a copy
 * throws from the nested bind with that inner ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FlightRecordRemotePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlightRecordProgressViewBinding flightRecordRemoteProgressViewLeft;

  @NonNull
  public final FlightRecordProgressViewBinding flightRecordRemoteProgressViewRight;

  private FlightRecordRemotePopBinding(@NonNull LinearLayout rootView,
      @NonNull FlightRecordProgressViewBinding flightRecordRemoteProgressViewLeft,
      @NonNull FlightRecordProgressViewBinding flightRecordRemoteProgressViewRight) {
    this.rootView = rootView;
    this.flightRecordRemoteProgressViewLeft = flightRecordRemoteProgressViewLeft;
    this.flightRecordRemoteProgressViewRight = flightRecordRemoteProgressViewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightRecordRemotePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightRecordRemotePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root; attaching happens below.
    View root = inflater.inflate(R.layout.flight_record_remote_pop, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightRecordRemotePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.flight_record_remote_progress_view_left;
      View flightRecordRemoteProgressViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordRemoteProgressViewLeft == null) {
        break missingId;
      }
      // The left copy is bound before the right ID is looked up, so a missing view inside the left
      // copy throws first and the right side is never checked.
      FlightRecordProgressViewBinding binding_flightRecordRemoteProgressViewLeft = FlightRecordProgressViewBinding.bind(flightRecordRemoteProgressViewLeft);

      id = R.id.flight_record_remote_progress_view_right;
      View flightRecordRemoteProgressViewRight = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordRemoteProgressViewRight == null) {
        break missingId;
      }
      FlightRecordProgressViewBinding binding_flightRecordRemoteProgressViewRight = FlightRecordProgressViewBinding.bind(flightRecordRemoteProgressViewRight);

      // The cast needs a LinearLayout root, while the two nested bind calls have already required
      // RelativeLayout roots for the included copies.
      return new FlightRecordRemotePopBinding((LinearLayout) rootView,
          binding_flightRecordRemoteProgressViewLeft, binding_flightRecordRemoteProgressViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
