/*
 * Binds the item_vr_telemetry_view layout, a RelativeLayout root holding the layouts, custom scale
 * and pointer views and text views that make up one telemetry panel. The inflate overloads inflate
 * the root and pass it to bind. bind finds each child by id in field order and reports the first
 * absent one. One field, rlLeftTelemetry, is not looked up but set to the root itself, so two
 * fields refer to the same view.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.vr.widget.IxtetoHomePointerView;
import com.ixteto.modelb.view.vr.widget.IxtetoTelemetryScaleView;
import com.ixteto.modelb.view.vr.widget.IxtetoVRTelemetryBottomView;

public final class ItemVrTelemetryViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to rlLeftTelemetry, because bind passes the root in for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held under the name linearLayout, which is also its id, and required like every other child.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llLeftAltitudeLine;

  @NonNull
  public final LinearLayout llLeftHomeLine;

  @NonNull
  public final LinearLayout llLeftSpeedLine;

  @NonNull
  public final IxtetoVRTelemetryBottomView llLeftStatus;

  /**
   * Not a child lookup: bind assigns the root view here, so changes made through this field affect
   * the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlLeftTelemetry;

  @NonNull
  public final IxtetoTelemetryScaleView svLeftAltitude;

  @NonNull
  public final IxtetoHomePointerView svLeftHome;

  @NonNull
  public final IxtetoTelemetryScaleView svLeftSpeed;

  @NonNull
  public final TextView tvLeftAltitude;

  @NonNull
  public final TextView tvLeftAltitudeUnit;

  @NonNull
  public final TextView tvLeftHome;

  @NonNull
  public final TextView tvLeftSpeed;

  @NonNull
  public final TextView tvLeftSpeedUnit;

  /**
   * Private, so instances come from bind with every argument already checked for null. The
   * constructor stores them without further checks.
   */
  private ItemVrTelemetryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llLeftAltitudeLine,
      @NonNull LinearLayout llLeftHomeLine, @NonNull LinearLayout llLeftSpeedLine,
      @NonNull IxtetoVRTelemetryBottomView llLeftStatus,
      @NonNull RelativeLayout rlLeftTelemetry,
      @NonNull IxtetoTelemetryScaleView svLeftAltitude,
      @NonNull IxtetoHomePointerView svLeftHome,
      @NonNull IxtetoTelemetryScaleView svLeftSpeed,
      @NonNull TextView tvLeftAltitude, @NonNull TextView tvLeftAltitudeUnit,
      @NonNull TextView tvLeftHome, @NonNull TextView tvLeftSpeed,
      @NonNull TextView tvLeftSpeedUnit) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.llLeftAltitudeLine = llLeftAltitudeLine;
    this.llLeftHomeLine = llLeftHomeLine;
    this.llLeftSpeedLine = llLeftSpeedLine;
    this.llLeftStatus = llLeftStatus;
    this.rlLeftTelemetry = rlLeftTelemetry;
    this.svLeftAltitude = svLeftAltitude;
    this.svLeftHome = svLeftHome;
    this.svLeftSpeed = svLeftSpeed;
    this.tvLeftAltitude = tvLeftAltitude;
    this.tvLeftAltitudeUnit = tvLeftAltitudeUnit;
    this.tvLeftHome = tvLeftHome;
    this.tvLeftSpeed = tvLeftSpeed;
    this.tvLeftSpeedUnit = tvLeftSpeedUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVrTelemetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the result detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVrTelemetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vr_telemetry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVrTelemetryViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The lookups follow field order. If both linearLayout and tv_left_speed_unit were absent,
      // the message would name linearLayout, because it is checked first.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_left_altitude_line;
      LinearLayout llLeftAltitudeLine = ViewBindings.findChildViewById(rootView, id);
      if (llLeftAltitudeLine == null) {
        break missingId;
      }

      id = R.id.ll_left_home_line;
      LinearLayout llLeftHomeLine = ViewBindings.findChildViewById(rootView, id);
      if (llLeftHomeLine == null) {
        break missingId;
      }

      id = R.id.ll_left_speed_line;
      LinearLayout llLeftSpeedLine = ViewBindings.findChildViewById(rootView, id);
      if (llLeftSpeedLine == null) {
        break missingId;
      }

      id = R.id.ll_left_status;
      // llLeftStatus must be an IxtetoVRTelemetryBottomView despite its ll prefix. Any other class
      // at that id fails with ClassCastException on assignment, not with the missing-view error.
      IxtetoVRTelemetryBottomView llLeftStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLeftStatus == null) {
        break missingId;
      }

      // The root stands in for rlLeftTelemetry, and the cast runs before the sv_ lookups. A root
      // that is not a RelativeLayout throws ClassCastException here, ahead of any later
      // missing-view report.
      RelativeLayout rlLeftTelemetry = (RelativeLayout) rootView;

      id = R.id.sv_left_altitude;
      // svLeftAltitude and svLeftSpeed share the IxtetoTelemetryScaleView type, while svLeftHome is
      // an IxtetoHomePointerView. Swapping ids between them fails on assignment.
      IxtetoTelemetryScaleView svLeftAltitude = ViewBindings.findChildViewById(rootView, id);
      if (svLeftAltitude == null) {
        break missingId;
      }

      id = R.id.sv_left_home;
      IxtetoHomePointerView svLeftHome = ViewBindings.findChildViewById(rootView, id);
      if (svLeftHome == null) {
        break missingId;
      }

      id = R.id.sv_left_speed;
      IxtetoTelemetryScaleView svLeftSpeed = ViewBindings.findChildViewById(rootView, id);
      if (svLeftSpeed == null) {
        break missingId;
      }

      // The plain TextView lookups start here. Each of the five is required, so dropping one from
      // the layout makes bind throw.
      id = R.id.tv_left_altitude;
      TextView tvLeftAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAltitude == null) {
        break missingId;
      }

      id = R.id.tv_left_altitude_unit;
      TextView tvLeftAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.tv_left_home;
      TextView tvLeftHome = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHome == null) {
        break missingId;
      }

      id = R.id.tv_left_speed;
      TextView tvLeftSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSpeed == null) {
        break missingId;
      }

      id = R.id.tv_left_speed_unit;
      TextView tvLeftSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSpeedUnit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time here. Both casts yield the same object,
      // so rootView and rlLeftTelemetry are identical references.
      return new ItemVrTelemetryViewBinding((RelativeLayout) rootView, linearLayout,
          llLeftAltitudeLine, llLeftHomeLine, llLeftSpeedLine, llLeftStatus, rlLeftTelemetry,
          svLeftAltitude, svLeftHome, svLeftSpeed, tvLeftAltitude, tvLeftAltitudeUnit, tvLeftHome,
          tvLeftSpeed, tvLeftSpeedUnit);
    }
    // id still holds the failed lookup's value, which getResourceName turns into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
