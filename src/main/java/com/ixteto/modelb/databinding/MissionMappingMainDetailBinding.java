/*
 * Holds typed references to the three text views of the mission_mapping_main_detail layout, whose
 * root is a LinearLayout. Both inflate overloads funnel into bind, which looks up each child by id
 * in a fixed order and either returns a binding with every field filled or throws, so a caller
 * never receives one with a missing field.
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

public final class MissionMappingMainDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IxtetoTextView photoCount;

  @NonNull
  public final IxtetoTextView remainFlightArea;

  @NonNull
  public final IxtetoTextView remainFlightTime;

  private MissionMappingMainDetailBinding(@NonNull LinearLayout rootView,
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
  public static MissionMappingMainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionMappingMainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, so the inflater still
    // takes layout params from parent; the explicit addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_mapping_main_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionMappingMainDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run photo_count, remain_flight_area, remain_flight_time; if the first and last are
      // both absent, the exception names photo_count because the search stops at the first gap.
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

      id = R.id.remain_flight_time;
      IxtetoTextView remainFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (remainFlightTime == null) {
        break missingId;
      }

      return new MissionMappingMainDetailBinding((LinearLayout) rootView, photoCount,
          remainFlightArea, remainFlightTime);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
