/*
 * Holds the views of the Evo mapping settings layout in typed final fields, using the Evo variants
 * of the force-landing, guide and pager view classes under the same eight IDs as the non-Evo
 * mapping binding. Callers get an instance from inflate or bind. inflate inflates
 * fragment_mapping_setting_evo and delegates to bind, which finds every required child, casts the
 * root to ConstraintLayout and calls the private constructor, or throws naming the first missing
 * ID.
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

public final class FragmentMappingSettingEvoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForceLandingViewEvo forceLandingView;

  @NonNull
  public final MissionGuideViewEvo mappingDefaultView;

  @NonNull
  public final TabLayout mappingTabLayout;

  @NonNull
  public final CustomViewPagerEvo mappingViewPager;

  @NonNull
  public final ImageView missionNameEditBtn;

  @NonNull
  public final LinearLayout missionNameLayout;

  @NonNull
  public final EditText missionNameTv;

  @NonNull
  public final LinearLayout tabViewpagerLayout;

  /**
   * Only bind calls this, after every view has been found, so all fields are non-null.
   */
  private FragmentMappingSettingEvoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForceLandingViewEvo forceLandingView,
      @NonNull MissionGuideViewEvo mappingDefaultView, @NonNull TabLayout mappingTabLayout,
      @NonNull CustomViewPagerEvo mappingViewPager, @NonNull ImageView missionNameEditBtn,
      @NonNull LinearLayout missionNameLayout, @NonNull EditText missionNameTv,
      @NonNull LinearLayout tabViewpagerLayout) {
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
    // Returns the root captured at bind time; no lookup or inflation happens on this call.
    return rootView;
  }

  @NonNull
  public static FragmentMappingSettingEvoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment; the caller adds getRoot to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMappingSettingEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent while leaving it detached, so the call returns the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_mapping_setting_evo, parent, false);
    // Attaching is explicit, so the root is added before bind runs. With a null parent this path
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMappingSettingEvoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call. id holds the ID of the
    // lookup that failed, so the message names the first missing view in this order. For example,
    // a layout lacking both mission_name_tv and tab_viewpager_layout reports only mission_name_tv.
    missingId: {
      id = R.id.force_landing_view;
      ForceLandingViewEvo forceLandingView = ViewBindings.findChildViewById(rootView, id);
      if (forceLandingView == null) {
        break missingId;
      }

      id = R.id.mapping_default_view;
      MissionGuideViewEvo mappingDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (mappingDefaultView == null) {
        break missingId;
      }

      id = R.id.mapping_tab_layout;
      TabLayout mappingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mappingTabLayout == null) {
        break missingId;
      }

      id = R.id.mapping_view_pager;
      // A view under mapping_view_pager that is not a CustomViewPagerEvo fails here with
      // ClassCastException rather than a null result.
      CustomViewPagerEvo mappingViewPager = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FragmentMappingSettingEvoBinding((ConstraintLayout) rootView, forceLandingView,
          mappingDefaultView, mappingTabLayout, mappingViewPager, missionNameEditBtn,
          missionNameLayout, missionNameTv, tabViewpagerLayout);
    }
    // getResourceName converts the int ID into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
