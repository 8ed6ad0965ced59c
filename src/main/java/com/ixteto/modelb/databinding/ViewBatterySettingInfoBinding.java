/*
 * Wraps the view_battery_setting_info layout, a LinearLayout root holding six TextViews in title
 * and value pairs, so callers reach each child through a final field instead of repeated lookups.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up every child
 * by id and builds the instance only when all six are found. If any child is missing, bind throws
 * NullPointerException naming that id. A root that is not a LinearLayout makes the final cast
 * throw ClassCastException, so the fields never change after construction.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewBatterySettingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBatteryTemperature;

  @NonNull
  public final TextView tvBatteryTemperatureTitle;

  @NonNull
  public final TextView tvDischargeTime;

  @NonNull
  public final TextView tvDischargeTimeTitle;

  @NonNull
  public final TextView tvRemainCapacity;

  @NonNull
  public final TextView tvRemainCapacityTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewBatterySettingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBatteryTemperature, @NonNull TextView tvBatteryTemperatureTitle,
      @NonNull TextView tvDischargeTime, @NonNull TextView tvDischargeTimeTitle,
      @NonNull TextView tvRemainCapacity, @NonNull TextView tvRemainCapacityTitle) {
    this.rootView = rootView;
    this.tvBatteryTemperature = tvBatteryTemperature;
    this.tvBatteryTemperatureTitle = tvBatteryTemperatureTitle;
    this.tvDischargeTime = tvDischargeTime;
    this.tvDischargeTimeTitle = tvDischargeTimeTitle;
    this.tvRemainCapacity = tvRemainCapacity;
    this.tvRemainCapacityTitle = tvRemainCapacityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatterySettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false builds the tree with no parent layout params and leaves it
    // unattached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatterySettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, inflate would return the parent instead of the
    // new root, and bind would search the wrong view; a given parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.view_battery_setting_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatterySettingInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so when several children are missing only the first is
    // reported, for example tv_battery_temperature before tv_discharge_time.
    missingId: {
      id = R.id.tv_battery_temperature;
      TextView tvBatteryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTemperature == null) {
        break missingId;
      }

      id = R.id.tv_battery_temperature_title;
      TextView tvBatteryTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_discharge_time;
      TextView tvDischargeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeTime == null) {
        break missingId;
      }

      id = R.id.tv_discharge_time_title;
      TextView tvDischargeTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_remain_capacity;
      TextView tvRemainCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCapacity == null) {
        break missingId;
      }

      id = R.id.tv_remain_capacity_title;
      TextView tvRemainCapacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCapacityTitle == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a missing child is reported
      // before a wrong root class.
      return new ViewBatterySettingInfoBinding((LinearLayout) rootView, tvBatteryTemperature,
          tvBatteryTemperatureTitle, tvDischargeTime, tvDischargeTimeTitle, tvRemainCapacity,
          tvRemainCapacityTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed; if
    // tv_discharge_time is absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
