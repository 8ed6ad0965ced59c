/*
 * Wraps the item_battery_setting layout, exposing a FrameLayout, an ImageView and a TextView found
 * under a LinearLayout root. Callers either inflate or bind an existing view. Both inflate
 * overloads route through bind, which returns a fully filled binding or throws.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemBatterySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBatteryGroupVolBg;

  @NonNull
  public final ImageView ivBatteryVol;

  @NonNull
  public final TextView tvBatteryGroupName;

  private ItemBatterySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBatteryGroupVolBg, @NonNull ImageView ivBatteryVol,
      @NonNull TextView tvBatteryGroupName) {
    this.rootView = rootView;
    this.flBatteryGroupVolBg = flBatteryGroupVolBg;
    this.ivBatteryVol = ivBatteryVol;
    this.tvBatteryGroupName = tvBatteryGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatterySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatterySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params while leaving attachment to
    // the addView call, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_battery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatterySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, and id then names that view. For
    // example, R.id.iv_battery_vol is named when the FrameLayout was found but the ImageView was
    // not.
    missingId: {
      id = R.id.fl_battery_group_vol_bg;
      FrameLayout flBatteryGroupVolBg = ViewBindings.findChildViewById(rootView, id);
      if (flBatteryGroupVolBg == null) {
        break missingId;
      }

      id = R.id.iv_battery_vol;
      ImageView ivBatteryVol = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryVol == null) {
        break missingId;
      }

      id = R.id.tv_battery_group_name;
      TextView tvBatteryGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryGroupName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemBatterySettingBinding((LinearLayout) rootView, flBatteryGroupVolBg, ivBatteryVol,
          tvBatteryGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
