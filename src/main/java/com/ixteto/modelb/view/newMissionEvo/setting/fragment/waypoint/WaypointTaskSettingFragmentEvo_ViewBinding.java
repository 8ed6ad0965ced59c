/*
 * Binds the waypoint task setting fragment's views from its inflated layout into the fragment's
 * fields, and sends clicks on the mission-name edit button to the fragment's
 * onMissionNameEditBtnClick. The constructor does all lookups at once, and unbind undoes them.
 * Each field is looked up by id and checked against the expected class, so a layout missing one of
 * these ids fails during construction rather than later. After unbind clears the fields, the
 * fragment must not touch those views.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.waypoint;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.CustomViewPagerEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.ForceLandingViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionGuideViewEvo;
import com.google.android.material.tabs.TabLayout;

/**
 * @function 航点任务设置
 */
public class WaypointTaskSettingFragmentEvo_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is set to null by unbind, which is also how a second
     * unbind is detected.
     */
    private WaypointTaskSettingFragmentEvo target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View view7f09072c;

    public WaypointTaskSettingFragmentEvo_ViewBinding(final WaypointTaskSettingFragmentEvo target, View source) {
        this.target = target;

        target.mMissionNameEdit = Utils.findRequiredViewAsType(source, R.id.mission_name_tv, "field 'mMissionNameEdit'", EditText.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.waypoint_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.waypoint_view_pager, "field 'mViewPager'", CustomViewPagerEvo.class);
        target.mDefaultShowView = Utils.findRequiredViewAsType(source, R.id.waypoint_default_view, "field 'mDefaultShowView'", MissionGuideViewEvo.class);
        target.mTabViewLayout = Utils.findRequiredViewAsType(source, R.id.tab_viewpager_layout, "field 'mTabViewLayout'", LinearLayout.class);
        target.mForceLandingView = Utils.findRequiredViewAsType(source, R.id.force_landing_view, "field 'mForceLandingView'", ForceLandingViewEvo.class);

        // DebouncingOnClickListener ignores a click that follows the previous one too closely, so
        // a double tap calls the handler once.
        view7f09072c = Utils.findRequiredView(source, R.id.mission_name_edit_btn, "method 'onMissionNameEditBtnClick'");
        view7f09072c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMissionNameEditBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        WaypointTaskSettingFragmentEvo target = this.target;
        // The second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so the binding no longer holds the fragment.
        this.target = null;

        target.mMissionNameEdit = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mDefaultShowView = null;
        target.mTabViewLayout = null;
        target.mForceLandingView = null;

        // The listener's inner class captures the fragment, so detaching it drops that reference
        // from the view.
        view7f09072c.setOnClickListener(null);
        view7f09072c = null;
    }
}
