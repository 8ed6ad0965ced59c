/*
 * Looks up the angled-flight editor's views in an inflated layout and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor fills every field
 * in one pass from the source view, and unbind nulls the same set, so the two lists must be
 * changed together when a field is added or removed. Only views are bound here. No listeners are
 * attached, so unbinding has nothing else to release.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditWpSummaryView;
import com.ixteto.modelb.widget.FocusPressLayout;

public class AngledFlightFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value is what makes a second
     * unbind throw.
     */
    private AngledFlightFragment target;

    public AngledFlightFragment_ViewBinding(AngledFlightFragment target, View source) {
        this.target = target;

        // Each lookup fails with an IllegalStateException that quotes the given field description
        // if the id is absent from source or the view is not of the requested class, so the layout
        // must contain every id below.
        target.mAngledFlightContent = Utils.findRequiredViewAsType(source, R.id.angledFlightContent, "field 'mAngledFlightContent'", ConstraintLayout.class);
        target.mParamContent = Utils.findRequiredViewAsType(source, R.id.param_content, "field 'mParamContent'", ConstraintLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.content_switch, "field 'mSwitch'", ImageView.class);

        // Several of these ids are also bound by the mapping editor's binding but land on
        // differently named fields here; for example, the save image is 'save' here and
        // 'retreatIv' there.
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.id_mapping_edit_menu_layout, "field 'menuLayout'", LinearLayout.class);
        target.secondMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_layout, "field 'secondMenuLayout'", LinearLayout.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.secondMenuSwitch = Utils.findRequiredViewAsType(source, R.id.id_mission_mapping_iv, "field 'secondMenuSwitch'", ImageView.class);
        target.closeSecond = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_done_fpl, "field 'closeSecond'", FocusPressLayout.class);
        target.secondSetting = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_recyclerview, "field 'secondSetting'", RecyclerView.class);
        target.paramContainer = Utils.findRequiredViewAsType(source, R.id.id_param_container, "field 'paramContainer'", LinearLayout.class);
        target.rename = Utils.findRequiredViewAsType(source, R.id.id_mission_rename_iv, "field 'rename'", ImageView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.id_mission_save_iv, "field 'save'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.id_mission_delete_iv, "field 'delete'", ImageView.class);
        target.missionThumbLayout = Utils.findRequiredViewAsType(source, R.id.id_mission_thumb_layout, "field 'missionThumbLayout'", MissionEditWpSummaryView.class);

        // The arrow images are bound as plain fields only; unlike the mapping binding, no click
        // handler is wired to them here.
        target.leftScrollIv = Utils.findRequiredViewAsType(source, R.id.id_left_arrow_img, "field 'leftScrollIv'", ImageView.class);
        target.rightScrollIv = Utils.findRequiredViewAsType(source, R.id.id_right_arrow_img, "field 'rightScrollIv'", ImageView.class);

        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
        target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        AngledFlightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from holding views of a layout that is being
        // discarded.
        target.mAngledFlightContent = null;
        target.mParamContent = null;
        target.mSwitch = null;
        target.menuLayout = null;
        target.secondMenuLayout = null;
        target.index = null;
        target.title = null;
        target.secondMenuSwitch = null;
        target.closeSecond = null;
        target.secondSetting = null;
        target.paramContainer = null;
        target.rename = null;
        target.save = null;
        target.delete = null;
        target.missionThumbLayout = null;

        target.leftScrollIv = null;
        target.rightScrollIv = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.viewPager = null;
    }
}
