/*
 * Binds activity_livedeck2_setting, a RelativeLayout holding two ImageViews, two nested
 * RelativeLayouts, a RecyclerView and the app's IxtetoTextView, and exposes each as a final typed
 * field. inflate always ends in bind, which resolves all six children in field order. bind stops
 * at the first missing one with a NullPointerException carrying its resource name; otherwise it
 * hands them all to the private constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ActivityLivedeck2SettingBinding implements ViewBinding {
  /**
   * getRoot returns this field, so callers see the RelativeLayout type without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSecondViewBack;

  @NonNull
  public final ImageView ivSettingClose;

  @NonNull
  public final RelativeLayout relGeneralSecondView;

  @NonNull
  public final RelativeLayout relTitle;

  /**
   * Held as a reference only; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvListGeneralSetting;

  @NonNull
  public final IxtetoTextView tvAircraftSettingsTitle;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private ActivityLivedeck2SettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSecondViewBack, @NonNull ImageView ivSettingClose,
      @NonNull RelativeLayout relGeneralSecondView, @NonNull RelativeLayout relTitle,
      @NonNull RecyclerView rvListGeneralSetting, @NonNull IxtetoTextView tvAircraftSettingsTitle) {
    this.rootView = rootView;
    this.ivSecondViewBack = ivSecondViewBack;
    this.ivSettingClose = ivSettingClose;
    this.relGeneralSecondView = relGeneralSecondView;
    this.relTitle = relTitle;
    this.rvListGeneralSetting = rvListGeneralSetting;
    this.tvAircraftSettingsTitle = tvAircraftSettingsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivedeck2SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivedeck2SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting back the layout root rather than parent depends on attachToRoot being false. The
    // attach, if requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_livedeck2_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. rv_list_general_setting and tv_aircraft_settings_title must
   * hold a RecyclerView and an IxtetoTextView, since the lookup results are assigned to those
   * types.
   */
  @NonNull
  public static ActivityLivedeck2SettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // A null lookup breaks here with id holding the failing value, which skips the constructor.
    missingId: {
      id = R.id.iv_second_view_back;
      ImageView ivSecondViewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondViewBack == null) {
        break missingId;
      }

      id = R.id.iv_setting_close;
      ImageView ivSettingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingClose == null) {
        break missingId;
      }

      // This and rel_title are RelativeLayouts below the root, looked up the same way as the leaf
      // views.
      id = R.id.rel_general_second_view;
      RelativeLayout relGeneralSecondView = ViewBindings.findChildViewById(rootView, id);
      if (relGeneralSecondView == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.rv_list_general_setting;
      RecyclerView rvListGeneralSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvListGeneralSetting == null) {
        break missingId;
      }

      id = R.id.tv_aircraft_settings_title;
      IxtetoTextView tvAircraftSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAircraftSettingsTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityLivedeck2SettingBinding((RelativeLayout) rootView, ivSecondViewBack,
          ivSettingClose, relGeneralSecondView, relTitle, rvListGeneralSetting,
          tvAircraftSettingsTitle);
    }
    // For instance, if iv_setting_close is absent, the message names iv_setting_close even when
    // later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
