/*
 * Binds the fragment_camera_header resource to 23 typed child views under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind runs one lookup per child in a fixed order
 * and stops at the first id it cannot find. When all are found, bind casts the root and hands
 * everything to the private constructor. Callers then read the views through public final fields,
 * which are set once and never reassigned.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.BatteryAndEnduranceView;
import com.ixteto.modelb.widget.SignalView;

public final class FragmentCameraHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a widget class from the app, so the view under drone_battery must be that class or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final BatteryAndEnduranceView droneBattery;

  @NonNull
  public final ImageView idHeaderLogoIv;

  @NonNull
  public final ImageView iv4g;

  @NonNull
  public final ImageView ivFccMode;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivModemMode;

  @NonNull
  public final ImageView ivMqtt;

  @NonNull
  public final ImageView ivNtrip;

  @NonNull
  public final ImageView ivObstacleAvoid;

  @NonNull
  public final LinearLayout layoutMode;

  @NonNull
  public final TextView remotePower;

  @NonNull
  public final AppCompatImageView remotePowerIcon;

  @NonNull
  public final ConstraintLayout remotePowerLayout;

  /**
   * Declared as plain View, so any view class with the remotePowerView id binds here without a
   * narrower type check.
   */
  @NonNull
  public final View remotePowerView;

  @NonNull
  public final RelativeLayout rlCommonInfo;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final SignalView signalView;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final IxtetoTextView tvMode;

  @NonNull
  public final IxtetoTextView tvModeTitle;

  /**
   * The constructor takes the root followed by the 23 children in the same order bind finds them.
   * Each argument is stored unchanged, and bind is the only caller, so every field is non-null.
   */
  private FragmentCameraHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryAndEnduranceView droneBattery, @NonNull ImageView idHeaderLogoIv,
      @NonNull ImageView iv4g, @NonNull ImageView ivFccMode, @NonNull ImageView ivMode,
      @NonNull ImageView ivModemMode, @NonNull ImageView ivMqtt, @NonNull ImageView ivNtrip,
      @NonNull ImageView ivObstacleAvoid, @NonNull LinearLayout layoutMode,
      @NonNull TextView remotePower, @NonNull AppCompatImageView remotePowerIcon,
      @NonNull ConstraintLayout remotePowerLayout, @NonNull View remotePowerView,
      @NonNull RelativeLayout rlCommonInfo, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlMode,
      @NonNull RelativeLayout rlSetting, @NonNull SignalView signalView,
      @NonNull TextView tvCountryCode, @NonNull IxtetoTextView tvMode,
      @NonNull IxtetoTextView tvModeTitle) {
    this.rootView = rootView;
    this.droneBattery = droneBattery;
    this.idHeaderLogoIv = idHeaderLogoIv;
    this.iv4g = iv4g;
    this.ivFccMode = ivFccMode;
    this.ivMode = ivMode;
    this.ivModemMode = ivModemMode;
    this.ivMqtt = ivMqtt;
    this.ivNtrip = ivNtrip;
    this.ivObstacleAvoid = ivObstacleAvoid;
    this.layoutMode = layoutMode;
    this.remotePower = remotePower;
    this.remotePowerIcon = remotePowerIcon;
    this.remotePowerLayout = remotePowerLayout;
    this.remotePowerView = remotePowerView;
    this.rlCommonInfo = rlCommonInfo;
    this.rlLeft = rlLeft;
    this.rlLocation = rlLocation;
    this.rlMode = rlMode;
    this.rlSetting = rlSetting;
    this.signalView = signalView;
    this.tvCountryCode = tvCountryCode;
    this.tvMode = tvMode;
    this.tvModeTitle = tvModeTitle;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from.
    // The caller that attaches the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that layout params come from parent while attaching stays under
    // the flag below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_camera_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from drone_battery through tv_mode_title, and every later view is skipped once
    // one is missing. A tree without rl_left, for example, throws naming rl_left even if later ids
    // are also absent.
    missingId: {
      id = R.id.drone_battery;
      BatteryAndEnduranceView droneBattery = ViewBindings.findChildViewById(rootView, id);
      if (droneBattery == null) {
        break missingId;
      }

      id = R.id.id_header_logo_iv;
      ImageView idHeaderLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderLogoIv == null) {
        break missingId;
      }

      id = R.id.iv_4g;
      ImageView iv4g = ViewBindings.findChildViewById(rootView, id);
      if (iv4g == null) {
        break missingId;
      }

      id = R.id.iv_fcc_mode;
      ImageView ivFccMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFccMode == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_modem_mode;
      ImageView ivModemMode = ViewBindings.findChildViewById(rootView, id);
      if (ivModemMode == null) {
        break missingId;
      }

      id = R.id.iv_mqtt;
      ImageView ivMqtt = ViewBindings.findChildViewById(rootView, id);
      if (ivMqtt == null) {
        break missingId;
      }

      id = R.id.iv_ntrip;
      ImageView ivNtrip = ViewBindings.findChildViewById(rootView, id);
      if (ivNtrip == null) {
        break missingId;
      }

      id = R.id.iv_obstacle_avoid;
      ImageView ivObstacleAvoid = ViewBindings.findChildViewById(rootView, id);
      if (ivObstacleAvoid == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      LinearLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      // This id and the next three are in camelCase, unlike the snake_case ids around them, so
      // search the layout under these exact names.
      id = R.id.remotePower;
      TextView remotePower = ViewBindings.findChildViewById(rootView, id);
      if (remotePower == null) {
        break missingId;
      }

      id = R.id.remotePowerIcon;
      AppCompatImageView remotePowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (remotePowerIcon == null) {
        break missingId;
      }

      id = R.id.remotePowerLayout;
      ConstraintLayout remotePowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (remotePowerLayout == null) {
        break missingId;
      }

      id = R.id.remotePowerView;
      View remotePowerView = ViewBindings.findChildViewById(rootView, id);
      if (remotePowerView == null) {
        break missingId;
      }

      id = R.id.rl_common_info;
      RelativeLayout rlCommonInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonInfo == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_mode;
      RelativeLayout rlMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMode == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.signal_view;
      SignalView signalView = ViewBindings.findChildViewById(rootView, id);
      if (signalView == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      IxtetoTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      IxtetoTextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all 23 lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than a missing-view error.
      return new FragmentCameraHeaderBinding((LinearLayout) rootView, droneBattery, idHeaderLogoIv,
          iv4g, ivFccMode, ivMode, ivModemMode, ivMqtt, ivNtrip, ivObstacleAvoid, layoutMode,
          remotePower, remotePowerIcon, remotePowerLayout, remotePowerView, rlCommonInfo, rlLeft,
          rlLocation, rlMode, rlSetting, signalView, tvCountryCode, tvMode, tvModeTitle);
    }
    // id holds the id assigned just before the failed lookup. Its resource name is appended to the
    // message, and the exception is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
