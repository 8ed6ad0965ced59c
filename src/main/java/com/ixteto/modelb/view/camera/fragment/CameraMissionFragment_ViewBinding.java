/*
 * Connects CameraMissionFragment's annotated fields to the views in its inflated layout and routes
 * clicks on the five clickable views to the fragment's onClick. The constructor performs every
 * lookup and listener setup. unbind reverses that work once, clearing the fragment's fields and
 * the listeners so the views no longer hold the fragment.
 */
package com.ixteto.modelb.view.camera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.FocusPressLayout;

public class CameraMissionFragment_ViewBinding implements Unbinder {
  private CameraMissionFragment target;

  /**
   * These fields keep each clickable view so that unbind can remove its listener after the
   * fragment's own fields are cleared.
   */
  private View view7f0904a5;

  private View view7f0903d2;

  private View view7f0903d0;

  private View view7f0903d1;

  private View view7f09042b;

  public CameraMissionFragment_ViewBinding(final CameraMissionFragment target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail when the id is absent from the layout or the view has another
    // type; the quoted text names the field in that failure message.
    target.missionEditMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_menu_layout, "field 'missionEditMenuLayout'", LinearLayout.class);
    target.missionEditSecondMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_second_menu_layout, "field 'missionEditSecondMenuLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_waypoint_edit_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.paramContainer = Utils.findRequiredViewAsType(source, R.id.id_param_container, "field 'paramContainer'", LinearLayout.class);
    // Clickable views are found first and then cast, so a single view serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.id_waypoint_edit_done_tv, "field 'doneTv' and method 'onClick'");
    target.doneTv = Utils.castView(view, R.id.id_waypoint_edit_done_tv, "field 'doneTv'", FocusPressLayout.class);
    view7f0904a5 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the clicked view
    // to the fragment, whose onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_camera_track_iv, "field 'trackIv' and method 'onClick'");
    target.trackIv = Utils.castView(view, R.id.id_camera_track_iv, "field 'trackIv'", ImageView.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_camera_gimbal_iv, "field 'gimbalIv' and method 'onClick'");
    target.gimbalIv = Utils.castView(view, R.id.id_camera_gimbal_iv, "field 'gimbalIv'", ImageView.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_camera_setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = Utils.castView(view, R.id.id_camera_setting_iv, "field 'settingIv'", ImageView.class);
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_mission_more_iv, "field 'moreIv' and method 'onClick'");
    target.moreIv = Utils.castView(view, R.id.id_mission_more_iv, "field 'moreIv'", ImageView.class);
    view7f09042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mImgHead is only bound and gets no click handler.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.id_edit_second_menu_head_value_tv, "field 'mImgHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraMissionFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionEditMenuLayout = null;
    target.missionEditSecondMenuLayout = null;
    target.recyclerView = null;
    target.paramContainer = null;
    target.doneTv = null;
    target.trackIv = null;
    target.gimbalIv = null;
    target.settingIv = null;
    target.moreIv = null;
    target.mImgHead = null;

    // Removing the listeners drops the anonymous classes that reference the fragment.
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
  }
}
