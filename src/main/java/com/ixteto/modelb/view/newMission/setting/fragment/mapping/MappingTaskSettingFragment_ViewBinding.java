/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id and fails with a
 * message naming the field if a view is missing or of the wrong type. It also wraps the edit
 * button's click in a debouncing listener. unbind may run only once: it clears the target, nulls
 * every bound field and removes the click listener.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.mapping;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;
import com.ixteto.modelb.view.newMission.setting.view.ForceLandingView;
import com.ixteto.modelb.view.newMission.setting.view.MissionGuideView;
import com.google.android.material.tabs.TabLayout;

public class MappingTaskSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private MappingTaskSettingFragment target;

  /**
   * Keeps the edit button so unbind can remove the listener set on it.
   */
  private View view7f0906a9;

  public MappingTaskSettingFragment_ViewBinding(final MappingTaskSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMissionNameEdit = Utils.findRequiredViewAsType(source, R.id.mission_name_tv, "field 'mMissionNameEdit'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mapping_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mapping_view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mDefaultShowView = Utils.findRequiredViewAsType(source, R.id.mapping_default_view, "field 'mDefaultShowView'", MissionGuideView.class);
    target.mTabViewLayout = Utils.findRequiredViewAsType(source, R.id.tab_viewpager_layout, "field 'mTabViewLayout'", LinearLayout.class);
    target.mForceLandingView = Utils.findRequiredViewAsType(source, R.id.force_landing_view, "field 'mForceLandingView'", ForceLandingView.class);
    view = Utils.findRequiredView(source, R.id.mission_name_edit_btn, "method 'onMissionNameEditBtnClick'");
    view7f0906a9 = view;
    // The debouncing listener filters repeated rapid clicks, so a double tap does not run
    // onMissionNameEditBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissionNameEditBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MappingTaskSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of clearing the fields again.
    this.target = null;

    target.mMissionNameEdit = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDefaultShowView = null;
    target.mTabViewLayout = null;
    target.mForceLandingView = null;

    view7f0906a9.setOnClickListener(null);
    view7f0906a9 = null;
  }
}
