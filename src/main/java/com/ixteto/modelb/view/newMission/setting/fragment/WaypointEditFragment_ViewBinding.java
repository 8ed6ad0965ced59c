/*
 * ButterKnife view binding for WaypointEditFragment. The constructor assigns every bound view to a
 * fragment field and wires two click handlers, add-waypoint and remove-waypoint, that forward to
 * the fragment's methods. The two clickable views are also kept in this object, so unbind can
 * detach their listeners after nulling the fragment's fields. A missing id or mismatched type
 * makes the required lookup throw during construction.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.view.View;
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

public class WaypointEditFragment_ViewBinding implements Unbinder {
  private WaypointEditFragment target;

  /**
   * Keeps the add-waypoint view so unbind can remove its listener. The fragment field pointing to
   * it is nulled first.
   */
  private View view7f090420;

  /**
   * Same role as the field above, for the remove-waypoint view.
   */
  private View view7f090421;

  public WaypointEditFragment_ViewBinding(final WaypointEditFragment target, View source) {
    this.target = target;

    // Reused for both clickable views. Each one is cast into its field, saved into its own member,
    // and given its listener before the next lookup overwrites this local.
    View view;
    target.missionThumbLayout = Utils.findRequiredViewAsType(source, R.id.id_mission_thumb_layout, "field 'missionThumbLayout'", MissionEditWpSummaryView.class);
    target.missionEditMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_menu_layout, "field 'missionEditMenuLayout'", LinearLayout.class);
    target.missionEditSecondMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_layout, "field 'missionEditSecondMenuLayout'", LinearLayout.class);
    target.pointEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_point_iv, "field 'pointEditIv'", ImageView.class);
    target.routeEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_route_iv, "field 'routeEditIv'", ImageView.class);
    target.manualPointEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_manual_point_iv, "field 'manualPointEditIv'", ImageView.class);
    target.obitPointEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_obit_iv, "field 'obitPointEditIv'", ImageView.class);
    target.landEditIv = Utils.findRequiredViewAsType(source, R.id.id_mission_land_iv, "field 'landEditIv'", ImageView.class);
    target.reverseIv = Utils.findRequiredViewAsType(source, R.id.id_mission_reverse_iv, "field 'reverseIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.id_mission_delete_iv, "field 'deleteIv'", ImageView.class);
    target.saveIv = Utils.findRequiredViewAsType(source, R.id.id_mission_save_iv, "field 'saveIv'", ImageView.class);
    target.renameIv = Utils.findRequiredViewAsType(source, R.id.id_mission_rename_iv, "field 'renameIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // This lookup stays a plain View with no type check, unlike the typed lookups around it.
    target.menuHeaderView = Utils.findRequiredView(source, R.id.id_waypoint_edit_second_menu_head_layout, "field 'menuHeaderView'");
    target.secondMenuHeadValueTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_head_value_tv, "field 'secondMenuHeadValueTv'", IxtetoTextView.class);
    target.secondMenuHeadNameTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_head_name_tv, "field 'secondMenuHeadNameTv'", IxtetoTextView.class);
    target.deleteFpl = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_delete_fpl, "field 'deleteFpl'", FocusPressLayout.class);
    target.doneFpl = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_done_fpl, "field 'doneFpl'", FocusPressLayout.class);
    target.paramContainer = Utils.findRequiredViewAsType(source, R.id.id_param_container, "field 'paramContainer'", LinearLayout.class);
    target.topTipTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_top_tip_tv, "field 'topTipTv'", IxtetoTextView.class);
    target.bottomTipTv = Utils.findRequiredViewAsType(source, R.id.id_waypoint_bottom_tip_tv, "field 'bottomTipTv'", IxtetoTextView.class);
    target.manualWaypointLayout = Utils.findRequiredViewAsType(source, R.id.layout_manual_add_waypoint, "field 'manualWaypointLayout'", LinearLayout.class);
    target.manualWaypointLayoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_manual_add_waypoint_add, "field 'manualWaypointLayoutAdd'", TextView.class);
    target.manualWaypointLayoutDel = Utils.findRequiredViewAsType(source, R.id.layout_manual_add_waypoint_del, "field 'manualWaypointLayoutDel'", TextView.class);
    // The description names both the field and the handler method, so a lookup failure reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.id_manual_add_waypoint, "field 'manualAddPointTv' and method 'onAddWaypointClick'");
    // The same view is cast to LinearLayout for the field. The listener below is set on the uncast
    // reference, which is the same object.
    target.manualAddPointTv = Utils.castView(view, R.id.id_manual_add_waypoint, "field 'manualAddPointTv'", LinearLayout.class);
    view7f090420 = view;
    // DebouncingOnClickListener lets one click through, then drops further clicks until the main
    // thread has run once more. This guards onAddWaypointClick against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWaypointClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_manual_remove_waypoint, "field 'manualRemovePointTv' and method 'onRemoveWaypointClick'");
    target.manualRemovePointTv = Utils.castView(view, R.id.id_manual_remove_waypoint, "field 'manualRemovePointTv'", LinearLayout.class);
    view7f090421 = view;
    // Same debounced wiring as the add view, forwarding to onRemoveWaypointClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveWaypointClick();
      }
    });
  }

  /**
   * Order matters: target is read and cleared first, so a second call throws before touching
   * anything. The saved views are still non-null when their listeners are cleared.
   */
  @Override
  public void unbind() {
    WaypointEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionThumbLayout = null;
    target.missionEditMenuLayout = null;
    target.missionEditSecondMenuLayout = null;
    target.pointEditIv = null;
    target.routeEditIv = null;
    target.manualPointEditIv = null;
    target.obitPointEditIv = null;
    target.landEditIv = null;
    target.reverseIv = null;
    target.deleteIv = null;
    target.saveIv = null;
    target.renameIv = null;
    target.recyclerView = null;
    target.menuHeaderView = null;
    target.secondMenuHeadValueTv = null;
    target.secondMenuHeadNameTv = null;
    target.deleteFpl = null;
    target.doneFpl = null;
    target.paramContainer = null;
    target.topTipTv = null;
    target.bottomTipTv = null;
    target.manualWaypointLayout = null;
    target.manualWaypointLayoutAdd = null;
    target.manualWaypointLayoutDel = null;
    target.manualAddPointTv = null;
    target.manualRemovePointTv = null;

    // Removing the anonymous listeners drops their captured reference to the fragment. After that,
    // the views no longer hold the fragment alive.
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
  }
}
