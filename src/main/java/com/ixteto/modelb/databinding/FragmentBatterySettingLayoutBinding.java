/*
 * Binds the fragment_battery_setting_layout resource to typed view references. inflate builds the
 * view tree and passes it to bind. bind looks up the two required children by id and stores them,
 * with the LinearLayout root, in an instance whose fields never change. bind can also be called on
 * a tree that is already inflated, and a missing child makes it throw.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentBatterySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rvBatterySecondView;

  @NonNull
  public final RecyclerView rvListBatterySetting;

  private FragmentBatterySettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rvBatterySecondView, @NonNull RecyclerView rvListBatterySetting) {
    this.rootView = rootView;
    this.rvBatterySecondView = rvBatterySecondView;
    this.rvListBatterySetting = rvListBatterySetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatterySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatterySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_battery_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatterySettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the failed
    // lookup. A tree lacking only rv_list_battery_setting reports that id.
    missingId: {
      id = R.id.rv_battery_second_view;
      RelativeLayout rvBatterySecondView = ViewBindings.findChildViewById(rootView, id);
      if (rvBatterySecondView == null) {
        break missingId;
      }

      id = R.id.rv_list_battery_setting;
      RecyclerView rvListBatterySetting = ViewBindings.findChildViewById(rootView, id);
      if (rvListBatterySetting == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentBatterySettingLayoutBinding((LinearLayout) rootView, rvBatterySecondView,
          rvListBatterySetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
