/*
 * Binds fragment_waypoint_task_setting_evo with the same eight ids and field names as
 * FragmentWaypointTaskSettingBinding, but the force landing view, guide view and pager are typed
 * as ForceLandingViewEvo, MissionGuideViewEvo and CustomViewPagerEvo. inflate builds the tree from
 * the evo layout and passes it to bind. bind checks the ids in declaration order and stops at the
 * first missing one. A successful bind returns an object whose final fields give direct access to
 * the views.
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
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.CustomViewPagerEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.ForceLandingViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionGuideViewEvo;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWaypointTaskSettingEvoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the force_landing_view id with the non-Evo binding; only the class differs, so each
   * layout must place the matching class under that id or bind throws ClassCastException.
   */
  @NonNull
  public final ForceLandingViewEvo forceLandingView;

  @NonNull
  public final ImageView missionNameEditBtn;

  @NonNull
  public final LinearLayout missionNameLayout;

  /**
   * Typed as EditText; the view under mission_name_tv must be an EditText or subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText missionNameTv;

  @NonNull
  public final LinearLayout tabViewpagerLayout;

  @NonNull
  public final MissionGuideViewEvo waypointDefaultView;

  @NonNull
  public final TabLayout waypointTabLayout;

  @NonNull
  public final CustomViewPagerEvo waypointViewPager;

  private FragmentWaypointTaskSettingEvoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForceLandingViewEvo forceLandingView, @NonNull ImageView missionNameEditBtn,
      @NonNull LinearLayout missionNameLayout, @NonNull EditText missionNameTv,
      @NonNull LinearLayout tabViewpagerLayout, @NonNull MissionGuideViewEvo waypointDefaultView,
      @NonNull TabLayout waypointTabLayout, @NonNull CustomViewPagerEvo waypointViewPager) {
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
  public static FragmentWaypointTaskSettingEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointTaskSettingEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the returned view is always the inflated root;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_waypoint_task_setting_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointTaskSettingEvoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if mission_name_layout is missing,
    // force_landing_view and mission_name_edit_btn resolve, the third check breaks with id set to
    // mission_name_layout, and the remaining five are skipped.
    missingId: {
      id = R.id.force_landing_view;
      ForceLandingViewEvo forceLandingView = ViewBindings.findChildViewById(rootView, id);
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
      MissionGuideViewEvo waypointDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (waypointDefaultView == null) {
        break missingId;
      }

      id = R.id.waypoint_tab_layout;
      TabLayout waypointTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (waypointTabLayout == null) {
        break missingId;
      }

      id = R.id.waypoint_view_pager;
      CustomViewPagerEvo waypointViewPager = ViewBindings.findChildViewById(rootView, id);
      if (waypointViewPager == null) {
        break missingId;
      }

      // The root cast needs the evo layout's top element to be a ConstraintLayout; the eight views
      // have already been checked for null above.
      return new FragmentWaypointTaskSettingEvoBinding((ConstraintLayout) rootView, forceLandingView,
          missionNameEditBtn, missionNameLayout, missionNameTv, tabViewpagerLayout,
          waypointDefaultView, waypointTabLayout, waypointViewPager);
    }
    // getResourceName yields a package-qualified name such as "...:id/mission_name_layout", and
    // the failure is reported as NullPointerException rather than as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
