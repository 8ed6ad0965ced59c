/*
 * Wraps the view_battery_setting_voltage layout: a LinearLayout root holding three
 * BatteryGroupView units and a title and value pair of TextViews for total voltage. The inflate
 * overloads create the tree and pass its root to bind, which finds each child by id and fails fast
 * if any is missing. The three unit fields are distinct views found under separate ids. The
 * binding keeps no state beyond these final references.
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
import com.ixteto.modelb.view.aircraft.widget.battery.BatteryGroupView;

public final class ViewBatterySettingVoltageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryGroupView batteryUnit1;

  @NonNull
  public final BatteryGroupView batteryUnit2;

  @NonNull
  public final BatteryGroupView batteryUnit3;

  @NonNull
  public final TextView tvTotalVoltage;

  @NonNull
  public final TextView tvTotalVoltageTitle;

  private ViewBatterySettingVoltageBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryGroupView batteryUnit1, @NonNull BatteryGroupView batteryUnit2,
      @NonNull BatteryGroupView batteryUnit3, @NonNull TextView tvTotalVoltage,
      @NonNull TextView tvTotalVoltageTitle) {
    this.rootView = rootView;
    this.batteryUnit1 = batteryUnit1;
    this.batteryUnit2 = batteryUnit2;
    this.batteryUnit3 = batteryUnit3;
    this.tvTotalVoltage = tvTotalVoltage;
    this.tvTotalVoltageTitle = tvTotalVoltageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatterySettingVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatterySettingVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root that bind expects; attaching
    // happens below, and only when asked.
    View root = inflater.inflate(R.layout.view_battery_setting_voltage, parent, false);
    // This path needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatterySettingVoltageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each unit is assigned as a BatteryGroupView, so a view of another class under one of these
      // ids throws ClassCastException here instead of being reported as missing.
      id = R.id.battery_unit1;
      BatteryGroupView batteryUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryUnit1 == null) {
        break missingId;
      }

      id = R.id.battery_unit2;
      BatteryGroupView batteryUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryUnit2 == null) {
        break missingId;
      }

      id = R.id.battery_unit3;
      BatteryGroupView batteryUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (batteryUnit3 == null) {
        break missingId;
      }

      id = R.id.tv_total_voltage;
      TextView tvTotalVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVoltage == null) {
        break missingId;
      }

      id = R.id.tv_total_voltage_title;
      TextView tvTotalVoltageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVoltageTitle == null) {
        break missingId;
      }

      // Building the instance here, inside the block, is the only normal exit; every failed lookup
      // skips past it.
      return new ViewBatterySettingVoltageBinding((LinearLayout) rootView, batteryUnit1,
          batteryUnit2, batteryUnit3, tvTotalVoltage, tvTotalVoltageTitle);
    }
    // id holds the first id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
