/*
 * Binds the fragment_waypoint_task_setting layout, whose ConstraintLayout root holds eight
 * required views: a ForceLandingView, three mission-name views (an ImageView, a LinearLayout and
 * an EditText), a LinearLayout around the tabs, a MissionGuideView, a TabLayout and a
 * CustomViewPager. Both inflate overloads end in bind, which resolves the eight ids one by one in
 * field order. The binding is constructed only when every lookup succeeds. The resulting object
 * only holds final references and keeps no other state.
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

public final class FragmentWaypointTaskSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForceLandingView forceLandingView;

  @NonNull
  public final ImageView missionNameEditBtn;

  @NonNull
  public final LinearLayout missionNameLayout;

  /**
   * Typed as EditText, so the element under mission_name_tv must be an EditText or subclass; a
   * plain TextView there would fail the cast in bind.
   */
  @NonNull
  public final EditText missionNameTv;

  @NonNull
  public final LinearLayout tabViewpagerLayout;

  @NonNull
  public final MissionGuideView waypointDefaultView;

  @NonNull
  public final TabLayout waypointTabLayout;

  /**
   * The pager is the app's CustomViewPager; the lookup result is cast to it on assignment, so the
   * layout must declare that class under waypoint_view_pager.
   */
  @NonNull
  public final CustomViewPager waypointViewPager;

  private FragmentWaypointTaskSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForceLandingView forceLandingView, @NonNull ImageView missionNameEditBtn,
      @NonNull LinearLayout missionNameLayout, @NonNull EditText missionNameTv,
      @NonNull LinearLayout tabViewpagerLayout, @NonNull MissionGuideView waypointDefaultView,
      @NonNull TabLayout waypointTabLayout, @NonNull CustomViewPager waypointViewPager) {
    this.rootView = rootView;
    this.forceLandingView = forceLandingView;
    this.missionNameEditBtn = missionNameEditBtn;
    this.missionNameLayout = missionNameLayout;
    this.missionNameTv = missionNameTv;
    this.tabViewpagerLayout = tabViewpagerLayout;
    this.waypointDefaultView = waypointDefaultView;
    this.waypointTabLayout = waypointTabLayout;
    this.waypointViewPager = waypointViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointTaskSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointTaskSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ConstraintLayout root that bind casts; if it
    // were true the inflater would return parent and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_waypoint_task_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointTaskSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces eight nested ifs: each failed lookup breaks out with id still set
    // to that view's id. With a missing waypoint_tab_layout, for instance, the first six views are
    // found, the seventh check breaks, waypoint_view_pager is never searched, and the message
    // names waypoint_tab_layout.
    missingId: {
      id = R.id.force_landing_view;
      ForceLandingView forceLandingView = ViewBindings.findChildViewById(rootView, id);
      if (forceLandingView == null) {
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

      id = R.id.waypoint_default_view;
      MissionGuideView waypointDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (waypointDefaultView == null) {
        break missingId;
      }

      id = R.id.waypoint_tab_layout;
      TabLayout waypointTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (waypointTabLayout == null) {
        break missingId;
      }

      id = R.id.waypoint_view_pager;
      CustomViewPager waypointViewPager = ViewBindings.findChildViewById(rootView, id);
      if (waypointViewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new FragmentWaypointTaskSettingBinding((ConstraintLayout) rootView, forceLandingView,
          missionNameEditBtn, missionNameLayout, missionNameTv, tabViewpagerLayout,
          waypointDefaultView, waypointTabLayout, waypointViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
