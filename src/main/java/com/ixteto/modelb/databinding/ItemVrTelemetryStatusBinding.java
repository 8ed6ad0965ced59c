/*
 * Collects the eleven child views of the item_vr_telemetry_status layout, seven ImageViews and
 * four TextViews under a LinearLayout root, into final fields. The inflate overloads create the
 * root and pass it to bind. bind looks up each child by id in field order and stops at the first
 * absent one, reporting that id. The private constructor runs only after every lookup has
 * succeeded, so each public field holds a found view.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemVrTelemetryStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCameraHeaderHome;

  @NonNull
  public final ImageView ivDsp;

  @NonNull
  public final ImageView ivDspStrength;

  @NonNull
  public final ImageView ivRc;

  @NonNull
  public final ImageView ivRcStrength;

  @NonNull
  public final ImageView ivSatellite;

  /**
   * tvBattery and ivBattery are separate children with their own ids, as are tvSatelliteNum and
   * ivSatellite; each is checked on its own in bind.
   */
  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvHomeDistance;

  @NonNull
  public final TextView tvHomeUnit;

  @NonNull
  public final TextView tvSatelliteNum;

  /**
   * The constructor does no checks of its own and relies on bind having rejected null lookups.
   */
  private ItemVrTelemetryStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery,
      @NonNull ImageView ivCameraHeaderHome, @NonNull ImageView ivDsp,
      @NonNull ImageView ivDspStrength, @NonNull ImageView ivRc, @NonNull ImageView ivRcStrength,
      @NonNull ImageView ivSatellite, @NonNull TextView tvBattery,
      @NonNull TextView tvHomeDistance, @NonNull TextView tvHomeUnit,
      @NonNull TextView tvSatelliteNum) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivCameraHeaderHome = ivCameraHeaderHome;
    this.ivDsp = ivDsp;
    this.ivDspStrength = ivDspStrength;
    this.ivRc = ivRc;
    this.ivRcStrength = ivRcStrength;
    this.ivSatellite = ivSatellite;
    this.tvBattery = tvBattery;
    this.tvHomeDistance = tvHomeDistance;
    this.tvHomeUnit = tvHomeUnit;
    this.tvSatelliteNum = tvSatelliteNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVrTelemetryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVrTelemetryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vr_telemetry_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVrTelemetryStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // When several ids are absent, the first one in this sequence is reported. For example, with
      // both iv_battery and tv_battery missing, the message names iv_battery.
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_camera_header_home;
      ImageView ivCameraHeaderHome = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraHeaderHome == null) {
        break missingId;
      }

      id = R.id.iv_dsp;
      ImageView ivDsp = ViewBindings.findChildViewById(rootView, id);
      if (ivDsp == null) {
        break missingId;
      }

      id = R.id.iv_dsp_strength;
      ImageView ivDspStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivDspStrength == null) {
        break missingId;
      }

      id = R.id.iv_rc;
      ImageView ivRc = ViewBindings.findChildViewById(rootView, id);
      if (ivRc == null) {
        break missingId;
      }

      id = R.id.iv_rc_strength;
      ImageView ivRcStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivRcStrength == null) {
        break missingId;
      }

      id = R.id.iv_satellite;
      ImageView ivSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivSatellite == null) {
        break missingId;
      }

      // The TextView lookups start here, and a view at tv_battery that is not a TextView throws
      // ClassCastException at this assignment.
      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_home_distance;
      TextView tvHomeDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDistance == null) {
        break missingId;
      }

      id = R.id.tv_home_unit;
      TextView tvHomeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUnit == null) {
        break missingId;
      }

      id = R.id.tv_satellite_num;
      TextView tvSatelliteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteNum == null) {
        break missingId;
      }

      // The root cast happens here, after all eleven lookups, so a non-LinearLayout root fails
      // with ClassCastException and not with the missing-view error.
      return new ItemVrTelemetryStatusBinding((LinearLayout) rootView, ivBattery,
          ivCameraHeaderHome, ivDsp, ivDspStrength, ivRc, ivRcStrength, ivSatellite, tvBattery,
          tvHomeDistance, tvHomeUnit, tvSatelliteNum);
    }
    // id still holds the value from the failed check, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
