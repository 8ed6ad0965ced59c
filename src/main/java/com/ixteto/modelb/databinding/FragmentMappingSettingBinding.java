/*
 * Maps the mapping settings layout onto typed, final view fields so callers reach each view
 * without further lookups. Both inflate methods end in bind, which resolves eight required child
 * IDs under the root and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. A missing ID aborts with an exception naming it, so any returned instance holds
 * every view.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;
import com.ixteto.modelb.view.newMission.setting.view.ForceLandingView;
import com.ixteto.modelb.view.newMission.setting.view.MissionGuideView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMappingSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForceLandingView forceLandingView;

  @NonNull
  public final MissionGuideView mappingDefaultView;

  @NonNull
  public final TabLayout mappingTabLayout;

  @NonNull
  public final CustomViewPager mappingViewPager;

  @NonNull
  public final ImageView missionNameEditBtn;

  @NonNull
  public final LinearLayout missionNameLayout;

  @NonNull
  public final EditText missionNameTv;

  @NonNull
  public final LinearLayout tabViewpagerLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMappingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForceLandingView forceLandingView, @NonNull MissionGuideView mappingDefaultView,
      @NonNull TabLayout mappingTabLayout, @NonNull CustomViewPager mappingViewPager,
      @NonNull ImageView missionNameEditBtn, @NonNull LinearLayout missionNameLayout,
      @NonNull EditText missionNameTv, @NonNull LinearLayout tabViewpagerLayout) {
    this.rootView = rootView;
    this.forceLandingView = forceLandingView;
    this.mappingDefaultView = mappingDefaultView;
    this.mappingTabLayout = mappingTabLayout;
    this.mappingViewPager = mappingViewPager;
    this.missionNameEditBtn = missionNameEditBtn;
    this.missionNameLayout = missionNameLayout;
    this.missionNameTv = missionNameTv;
    this.tabViewpagerLayout = tabViewpagerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMappingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMappingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout parameters, and the addView
    // below does the attaching, so the returned root is the layout itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_mapping_setting, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMappingSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.force_landing_view;
      // The lookup is generic, so a view under this ID that is not a ForceLandingView fails with
      // ClassCastException here instead of returning null.
      ForceLandingView forceLandingView = ViewBindings.findChildViewById(rootView, id);
      if (forceLandingView == null) {
        break missingId;
      }

      id = R.id.mapping_default_view;
      MissionGuideView mappingDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (mappingDefaultView == null) {
        break missingId;
      }

      id = R.id.mapping_tab_layout;
      TabLayout mappingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mappingTabLayout == null) {
        break missingId;
      }

      id = R.id.mapping_view_pager;
      CustomViewPager mappingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mappingViewPager == null) {
        break missingId;
      }

      id = R.id.mission_name_edit_btn;
      ImageView missionNameEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (missionNameEditBtn == null) {
        break missingId;
      }

      id = R.id.mission_name_layout;
      LinearLayout missionNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (missionNameLayout == null) {
        break missingId;
      }

      id = R.id.mission_name_tv;
      EditText missionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (missionNameTv == null) {
        break missingId;
      }

      id = R.id.tab_viewpager_layout;
      LinearLayout tabViewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpagerLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Any other root type throws ClassCastException
      // here, after all eight children were found.
      return new FragmentMappingSettingBinding((ConstraintLayout) rootView, forceLandingView,
          mappingDefaultView, mappingTabLayout, mappingViewPager, missionNameEditBtn,
          missionNameLayout, missionNameTv, tabViewpagerLayout);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
