/*
 * Binds the mapping editor's views to its fragment's fields and wires the two scroll arrows to the
 * fragment's scrollLeft and scrollRight methods. The constructor looks up each view in the
 * inflated source. The arrow views are also kept in this object's own fields, so unbind can still
 * detach their click handlers after it has cleared the fragment's fields. Calls must pair as one
 * construction and then one unbind, since a second unbind throws.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditMpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public class MappingEditFragment_ViewBinding implements Unbinder {
  private MappingEditFragment target;

  /**
   * Kept here as well as in the fragment because unbind nulls the fragment's leftScrollIv and
   * rightScrollIv before it removes the listeners.
   */
  private View leftScrollView;
  private View rightScrollView;

  public MappingEditFragment_ViewBinding(final MappingEditFragment target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, stops construction with an IllegalStateException
    // that quotes the field description.
    target.missionThumbLayout = Utils.findRequiredViewAsType(source, R.id.id_mission_thumb_layout, "field 'missionThumbLayout'", MissionEditMpSummaryView.class);
    target.missionEditMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_mapping_edit_menu_layout, "field 'missionEditMenuLayout'", LinearLayout.class);
    target.missionEditSecondMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_layout, "field 'missionEditSecondMenuLayout'", LinearLayout.class);
    target.mappingEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_mapping_iv, "field 'mappingEditIv'", ImageView.class);
    target.landEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_land_iv, "field 'landEditIv'", ImageView.class);
    target.reverseIv = Utils.findRequiredViewAsType(source, R.id.id_mission_reverse_iv, "field 'reverseIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.id_mission_delete_iv, "field 'deleteIv'", ImageView.class);
    // The id_mission_save_iv view is stored under the field name retreatIv.
    target.retreatIv = Utils.findRequiredViewAsType(source, R.id.id_mission_save_iv, "field 'retreatIv'", ImageView.class);
    target.renameIv = Utils.findRequiredViewAsType(source, R.id.id_mission_rename_iv, "field 'renameIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.secondMenuHeadValueTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_head_value_tv, "field 'secondMenuHeadValueTv'", IxtetoTextView.class);
    target.secondMenuHeadNameTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_head_name_tv, "field 'secondMenuHeadNameTv'", IxtetoTextView.class);
    target.deleteFpl = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_delete_fpl, "field 'deleteFpl'", FocusPressLayout.class);
    target.doneFpl = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_done_fpl, "field 'doneFpl'", FocusPressLayout.class);
    target.paramContainer = Utils.findRequiredViewAsType(source, R.id.id_param_container, "field 'paramContainer'", LinearLayout.class);
    target.topTipTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_top_tip_tv, "field 'topTipTv'", IxtetoTextView.class);
    View view;
    // A view that needs both a field and a click handler is first looked up as a plain View and
    // then cast for the field. A missing id is therefore reported against both the field and the
    // method, while a wrong type is reported against the field alone.
    view = Utils.findRequiredView(source, R.id.id_left_arrow_img, "field 'leftScrollIv' and method 'scrollLeft'");
    target.leftScrollIv = Utils.castView(view, R.id.id_left_arrow_img, "field 'leftScrollIv'", ImageView.class);
    leftScrollView = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // current one, so a rapid double tap calls scrollLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured final target is the fragment itself, so this handler keeps reaching the
        // fragment even after this.target is cleared; only removing the listener in unbind stops
        // it.
        target.scrollLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_right_arrow_img, "field 'rightScrollIv' and method 'scrollRight'");
    target.rightScrollIv = Utils.castView(view, R.id.id_right_arrow_img, "field 'rightScrollIv'", ImageView.class);
    rightScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
  }

  @Override
  public void unbind() {
    MappingEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionThumbLayout = null;
    target.missionEditMenuLayout = null;
    target.missionEditSecondMenuLayout = null;
    target.mappingEditIv = null;
    target.landEditIv = null;
    target.reverseIv = null;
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

    // Removing the listeners stops the anonymous handlers, which hold the fragment, from calling
    // scrollLeft or scrollRight on it after its fields are gone.
    leftScrollView.setOnClickListener(null);
    leftScrollView = null;
    rightScrollView.setOnClickListener(null);
    rightScrollView = null;
  }
}
