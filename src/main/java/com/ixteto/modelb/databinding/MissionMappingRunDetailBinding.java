/*
 * Binds the mission_mapping_run_detail layout: a LinearLayout root holding three IxtetoTextView
 * children for photo count, remaining flight area and remaining flight time. inflate creates the
 * view tree and hands it to bind, which resolves the children in order and builds the binding,
 * whose fields are final, only when all three exist.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class MissionMappingRunDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IxtetoTextView photoCount;

  @NonNull
  public final IxtetoTextView remainFlightArea;

  @NonNull
  public final IxtetoTextView remainFlightTime;

  private MissionMappingRunDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IxtetoTextView photoCount, @NonNull IxtetoTextView remainFlightArea,
      @NonNull IxtetoTextView remainFlightTime) {
    this.rootView = rootView;
    this.photoCount = photoCount;
    this.remainFlightArea = remainFlightArea;
    this.remainFlightTime = remainFlightTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionMappingRunDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionMappingRunDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; with it true and parent null, addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.mission_mapping_run_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionMappingRunDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so on a break id still holds the one that
      // failed; with only remain_flight_area absent, the message names remain_flight_area.
      id = R.id.photo_count;
      IxtetoTextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.remain_flight_area;
      IxtetoTextView remainFlightArea = ViewBindings.findChildViewById(rootView, id);
      if (remainFlightArea == null) {
        break missingId;
      }

      // A view with this id that is not an IxtetoTextView throws ClassCastException at this
      // assignment.
      id = R.id.remain_flight_time;
      IxtetoTextView remainFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (remainFlightTime == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's root is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new MissionMappingRunDetailBinding((LinearLayout) rootView, photoCount,
          remainFlightArea, remainFlightTime);
    }
    // getResourceName turns the stored id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
