/*
 * Binds the views of a polyline mission-editing fragment's layout to that fragment's fields and
 * wires the two arrow images to its scroll methods. The constructor looks up each view by resource
 * id inside the given root and assigns it to the target. The constructor also keeps the two
 * clickable views in private fields so that unbind can later detach their listeners. unbind must
 * be called at most once; it nulls every bound field on the target and clears both click
 * listeners.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditWpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public class PolylineFlyEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks a binding that has already
   * been cleared.
   */
  private PolylineFlyEditFragment target;

  /**
   * Holds the left-arrow view only so unbind can remove its click listener.
   */
  private View view7f0903cc;

  /**
   * Holds the right-arrow view only so unbind can remove its click listener.
   */
  private View view7f090415;

  /**
   * source is the root view searched for every id; each lookup is required, so a layout missing
   * one of these ids makes construction fail instead of leaving a field null.
   */
  public PolylineFlyEditFragment_ViewBinding(final PolylineFlyEditFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the error message when the view is missing or has
    // the wrong type.
    target.missionThumbLayout = Utils.findRequiredViewAsType(source, R.id.id_mission_thumb_layout, "field 'missionThumbLayout'", MissionEditWpSummaryView.class);
    target.missionEditMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_mapping_edit_menu_layout, "field 'missionEditMenuLayout'", LinearLayout.class);
    target.missionEditSecondMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_layout, "field 'missionEditSecondMenuLayout'", LinearLayout.class);
    target.selectAreaMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_select_area_menu_layout, "field 'selectAreaMenuLayout'", ViewGroup.class);
    target.polylineAreaList = Utils.findRequiredViewAsType(source, R.id.polyline_area_contain, "field 'polylineAreaList'", RecyclerView.class);
    // Bound as a plain View with no cast, so any widget type is accepted for this id.
    target.polylineConfirm = Utils.findRequiredView(source, R.id.polyline_area_confirm, "field 'polylineConfirm'");
    target.areaTopSelectTip = Utils.findRequiredViewAsType(source, R.id.area_tip, "field 'areaTopSelectTip'", TextView.class);
    target.icAreaLeft = Utils.findRequiredView(source, R.id.ic_area_left, "field 'icAreaLeft'");
    target.icAreaRight = Utils.findRequiredView(source, R.id.ic_area_right, "field 'icAreaRight'");
    target.polyLineSettingLv = Utils.findRequiredViewAsType(source, R.id.id_mission_ployline_setting, "field 'polyLineSettingLv'", ImageView.class);
    target.mappingEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_mapping_iv, "field 'mappingEditIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.id_mission_delete_iv, "field 'deleteIv'", ImageView.class);
    target.retreatIv = Utils.findRequiredViewAsType(source, R.id.id_mission_save_iv, "field 'retreatIv'", ImageView.class);
    target.renameIv = Utils.findRequiredViewAsType(source, R.id.id_mission_rename_iv, "field 'renameIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.secondMenuHeadValueTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_head_value_tv, "field 'secondMenuHeadValueTv'", IxtetoTextView.class);
    target.secondMenuHeadNameTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_head_name_tv, "field 'secondMenuHeadNameTv'", IxtetoTextView.class);
    target.deleteFpl = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_delete_fpl, "field 'deleteFpl'", FocusPressLayout.class);
    target.doneFpl = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_done_fpl, "field 'doneFpl'", FocusPressLayout.class);
    target.paramContainer = Utils.findRequiredViewAsType(source, R.id.id_param_container, "field 'paramContainer'", LinearLayout.class);
    target.topTipTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_top_tip_tv, "field 'topTipTv'", IxtetoTextView.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.id_left_arrow_img, "field 'leftScrollIv' and method 'scrollLeft'");
    // castView checks the found view against ImageView and reports this field name if the check
    // fails.
    target.leftScrollIv = Utils.castView(view, R.id.id_left_arrow_img, "field 'leftScrollIv'", ImageView.class);
    // Saved here because the local variable is reused for the right arrow below.
    view7f0903cc = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers a single scroll step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter, so the handler reaches the fragment even after
        // this.target is cleared, until unbind removes the listener.
        target.scrollLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_right_arrow_img, "field 'rightScrollIv' and method 'scrollRight'");
    target.rightScrollIv = Utils.castView(view, R.id.id_right_arrow_img, "field 'rightScrollIv'", ImageView.class);
    view7f090415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scrollRight();
      }
    });
    target.deleteOnePointLv = Utils.findRequiredViewAsType(source, R.id.ic_polyline_delete, "field 'deleteOnePointLv'", ImageView.class);
    target.idMissionReverseIv = Utils.findRequiredViewAsType(source, R.id.id_mission_reverse_iv, "field 'idMissionReverseIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PolylineFlyEditFragment target = this.target;
    // A second call to unbind throws here rather than failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above rejects any later call.
    this.target = null;

    target.missionThumbLayout = null;
    target.missionEditMenuLayout = null;
    target.missionEditSecondMenuLayout = null;
    target.selectAreaMenuLayout = null;
    target.polylineAreaList = null;
    target.polylineConfirm = null;
    target.areaTopSelectTip = null;
    target.icAreaLeft = null;
    target.icAreaRight = null;
    target.polyLineSettingLv = null;
    target.mappingEditIv = null;
    target.deleteIv = null;
    target.retreatIv = null;
    target.renameIv = null;
    target.recyclerView = null;
    target.secondMenuHeadValueTv = null;
    target.secondMenuHeadNameTv = null;
    target.deleteFpl = null;
    target.doneFpl = null;
    target.paramContainer = null;
    target.topTipTv = null;
    target.leftScrollIv = null;
    target.rightScrollIv = null;
    target.deleteOnePointLv = null;
    target.idMissionReverseIv = null;

    // Detaching the listeners drops the handlers that still reference the fragment; the saved
    // views are then released.
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
  }
}
