/*
 * Binds the activity_aircraft_setting layout, which has a RelativeLayout root, to a holder with
 * eight typed references. The flow matches the other bindings: inflate inflates the layout
 * unattached, optionally adds it to a parent, then calls bind. bind looks up each id in order,
 * throws on the first one missing, and otherwise builds the holder through the private
 * constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Each field is final and set once in the constructor, so a binding always points at the tree it
 * was created from.
 */
public final class ActivityAircraftSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSecondViewBack;

  @NonNull
  public final ImageView ivSettingClose;

  @NonNull
  public final RelativeLayout relSettingContainer;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final FrameLayout rvViewGroup;

  @NonNull
  public final RecyclerView settingItemList;

  /**
   * Both title fields require the app's IxtetoTextView class. A plain TextView under either id
   * fails the lookup's implicit cast with ClassCastException.
   */
  @NonNull
  public final IxtetoTextView tvAircraftSettingsTitle;

  @NonNull
  public final IxtetoTextView tvSettingTitle;

  private ActivityAircraftSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSecondViewBack, @NonNull ImageView ivSettingClose,
      @NonNull RelativeLayout relSettingContainer, @NonNull RelativeLayout relTitle,
      @NonNull FrameLayout rvViewGroup, @NonNull RecyclerView settingItemList,
      @NonNull IxtetoTextView tvAircraftSettingsTitle, @NonNull IxtetoTextView tvSettingTitle) {
    this.rootView = rootView;
    this.ivSecondViewBack = ivSecondViewBack;
    this.ivSettingClose = ivSettingClose;
    this.relSettingContainer = relSettingContainer;
    this.relTitle = relTitle;
    this.rvViewGroup = rvViewGroup;
    this.settingItemList = settingItemList;
    this.tvAircraftSettingsTitle = tvAircraftSettingsTitle;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAircraftSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false. The parent only provides layout params
   * until addView, and passing attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static ActivityAircraftSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aircraft_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be a RelativeLayout, because the return statement casts it. That cast runs
   * only after all eight lookups succeed.
   */
  @NonNull
  public static ActivityAircraftSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups run top to bottom. When several views are missing, the error names the first one,
    // for example iv_second_view_back before rel_title.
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

      id = R.id.rel_setting_container;
      RelativeLayout relSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (relSettingContainer == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.rv_view_group;
      FrameLayout rvViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvViewGroup == null) {
        break missingId;
      }

      id = R.id.setting_item_list;
      RecyclerView settingItemList = ViewBindings.findChildViewById(rootView, id);
      if (settingItemList == null) {
        break missingId;
      }

      id = R.id.tv_aircraft_settings_title;
      IxtetoTextView tvAircraftSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAircraftSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      IxtetoTextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what the constructor's non-null
      // fields rely on.
      return new ActivityAircraftSettingBinding((RelativeLayout) rootView, ivSecondViewBack,
          ivSettingClose, relSettingContainer, relTitle, rvViewGroup, settingItemList,
          tvAircraftSettingsTitle, tvSettingTitle);
    }
    // id still holds the failed lookup's value here, and getResourceName renders it as a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
