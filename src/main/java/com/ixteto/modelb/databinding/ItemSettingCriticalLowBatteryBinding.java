/*
 * Holds typed references to the root RelativeLayout of item_setting_critical_low_battery, a
 * DoubleSliderSeekbar and five TextViews. Inflation goes through bind, which looks up all six
 * children in a fixed order and alone calls the private constructor, so an instance exists only
 * when every view was found. The class only stores references. It sets no text, listeners or
 * slider values, so it does not itself link the seekbar to the value labels.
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
import com.ixteto.modelb.view.aircraft.widget.battery.DoubleSliderSeekbar;

public final class ItemSettingCriticalLowBatteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as DoubleSliderSeekbar, so bind needs battery_seekbar to be that type or a subclass.
   * Another type throws ClassCastException in bind rather than the missing-view exception.
   */
  @NonNull
  public final DoubleSliderSeekbar batterySeekbar;

  @NonNull
  public final TextView criticalBatteryMinTv;

  @NonNull
  public final TextView tvCriticalBattery;

  @NonNull
  public final TextView tvCriticalBatteryValue;

  @NonNull
  public final TextView tvLowBattery;

  @NonNull
  public final TextView tvLowBatteryValue;

  private ItemSettingCriticalLowBatteryBinding(@NonNull RelativeLayout rootView,
      @NonNull DoubleSliderSeekbar batterySeekbar, @NonNull TextView criticalBatteryMinTv,
      @NonNull TextView tvCriticalBattery, @NonNull TextView tvCriticalBatteryValue,
      @NonNull TextView tvLowBattery, @NonNull TextView tvLowBatteryValue) {
    this.rootView = rootView;
    this.batterySeekbar = batterySeekbar;
    this.criticalBatteryMinTv = criticalBatteryMinTv;
    this.tvCriticalBattery = tvCriticalBattery;
    this.tvCriticalBatteryValue = tvCriticalBatteryValue;
    this.tvLowBattery = tvLowBattery;
    this.tvLowBatteryValue = tvLowBatteryValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCriticalLowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCriticalLowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the same tree as
    // attaching during inflation. It also means bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_setting_critical_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCriticalLowBatteryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in declaration order and stop at the first null. If critical_battery_min_tv is
    // absent, id still holds that id at the throw, and later ids are never checked.
    missingId: {
      id = R.id.battery_seekbar;
      DoubleSliderSeekbar batterySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (batterySeekbar == null) {
        break missingId;
      }

      id = R.id.critical_battery_min_tv;
      TextView criticalBatteryMinTv = ViewBindings.findChildViewById(rootView, id);
      if (criticalBatteryMinTv == null) {
        break missingId;
      }

      id = R.id.tv_critical_battery;
      TextView tvCriticalBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvCriticalBattery == null) {
        break missingId;
      }

      id = R.id.tv_critical_battery_value;
      TextView tvCriticalBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCriticalBatteryValue == null) {
        break missingId;
      }

      id = R.id.tv_low_battery;
      TextView tvLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBattery == null) {
        break missingId;
      }

      id = R.id.tv_low_battery_value;
      TextView tvLowBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBatteryValue == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all six lookups succeed. A root of another
      // type therefore fails with ClassCastException here, not with the NullPointerException
      // below.
      return new ItemSettingCriticalLowBatteryBinding((RelativeLayout) rootView, batterySeekbar,
          criticalBatteryMinTv, tvCriticalBattery, tvCriticalBatteryValue, tvLowBattery,
          tvLowBatteryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
