/*
 * Looks up the waypoint settings screen's views under the given root and stores them in the
 * target's fields, then wires the mission-name edit button to the target's click handler. Each
 * lookup goes through ButterKnife's required-view helpers, which throw if the id is absent or the
 * view has a different type, so a layout change that drops one of these ids fails at bind time.
 * unbind() reverses every assignment and may run only once per binding.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.waypoint;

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

public class WaypointTaskSettingFragment_ViewBinding implements Unbinder {
    private WaypointTaskSettingFragment target;

    /**
     * Kept so unbind() can detach the click listener it installed on this button.
     */
    private View view7f0906a9;

    public WaypointTaskSettingFragment_ViewBinding(final WaypointTaskSettingFragment target, View source) {
        this.target = target;

        target.mMissionNameEdit = Utils.findRequiredViewAsType(source, R.id.mission_name_tv, "field 'mMissionNameEdit'", EditText.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.waypoint_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.waypoint_view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mDefaultShowView = Utils.findRequiredViewAsType(source, R.id.waypoint_default_view, "field 'mDefaultShowView'", MissionGuideView.class);
        target.mTabViewLayout = Utils.findRequiredViewAsType(source, R.id.tab_viewpager_layout, "field 'mTabViewLayout'", LinearLayout.class);
        target.mForceLandingView = Utils.findRequiredViewAsType(source, R.id.force_landing_view, "field 'mForceLandingView'", ForceLandingView.class);
        view7f0906a9 = Utils.findRequiredView(source, R.id.mission_name_edit_btn, "method 'onMissionNameEditBtnClick'");
        // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so the
        // handler is not run several times for one burst of taps.
        view7f0906a9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMissionNameEditBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        WaypointTaskSettingFragment target = this.target;
        // A second unbind() finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMissionNameEdit = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mDefaultShowView = null;
        target.mTabViewLayout = null;
        target.mForceLandingView = null;

        // Removing the listener drops the anonymous class's reference to the target, so the button
        // no longer holds the cleared target.
        view7f0906a9.setOnClickListener(null);
        view7f0906a9 = null;
    }
}
