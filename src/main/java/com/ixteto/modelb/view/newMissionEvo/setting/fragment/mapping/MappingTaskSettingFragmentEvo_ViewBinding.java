/*
 * Binds the fragment's annotated fields to views in the inflated layout and connects the name-edit
 * button to onMissionNameEditBtnClick. The constructor looks up each view by id, assigns it to the
 * target's field, and attaches a click listener. unbind reverses this by nulling the fields and
 * removing the listener, and it may run only once per binding.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.mapping;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.CustomViewPagerEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.ForceLandingViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionGuideViewEvo;
import com.google.android.material.tabs.TabLayout;

public class MappingTaskSettingFragmentEvo_ViewBinding implements Unbinder {
    private MappingTaskSettingFragmentEvo target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view7f09072c;

    @UiThread
    public MappingTaskSettingFragmentEvo_ViewBinding(final MappingTaskSettingFragmentEvo target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing from source or
        // has the wrong type.
        target.mMissionNameEdit = Utils.findRequiredViewAsType(source, R.id.mission_name_tv, "field 'mMissionNameEdit'", EditText.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mapping_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mapping_view_pager, "field 'mViewPager'", CustomViewPagerEvo.class);
        target.mDefaultShowView = Utils.findRequiredViewAsType(source, R.id.mapping_default_view, "field 'mDefaultShowView'", MissionGuideViewEvo.class);
        target.mTabViewLayout = Utils.findRequiredViewAsType(source, R.id.tab_viewpager_layout, "field 'mTabViewLayout'", LinearLayout.class);
        target.mForceLandingView = Utils.findRequiredViewAsType(source, R.id.force_landing_view, "field 'mForceLandingView'", ForceLandingViewEvo.class);
        view = Utils.findRequiredView(source, R.id.mission_name_edit_btn, "method 'onMissionNameEditBtnClick'");
        view7f09072c = view;
        // The debouncing listener filters rapid repeat clicks before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMissionNameEditBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MappingTaskSettingFragmentEvo target = this.target;
        // A null target marks a binding already cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mMissionNameEdit = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mDefaultShowView = null;
        target.mTabViewLayout = null;
        target.mForceLandingView = null;

        view7f09072c.setOnClickListener(null);
        view7f09072c = null;

    }
}
