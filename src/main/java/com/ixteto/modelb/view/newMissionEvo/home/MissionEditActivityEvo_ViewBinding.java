/*
 * Wires the views of a MissionEditActivityEvo layout into the activity's fields and click
 * handlers, and undoes that wiring on unbind. The constructor looks up each view by id under a
 * root view and casts it to the field's declared type. For clickable views it installs a
 * debouncing listener that calls the matching activity method, and four tool buttons share
 * onMissionToolsClick and pass along the clicked view. Each view that gets a listener is also kept
 * in a private field so unbind can detach it. The activity's fields are valid only between
 * construction and unbind, and unbind may run only once.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.view.TaskSummaryInfoViewEvo;

public class MissionEditActivityEvo_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private MissionEditActivityEvo target;

  /**
   * The fields from here down hold the clickable views only so unbind can remove their listeners,
   * in binding order: fly, collapse, pause, stop, swap, force landing, attitude, clear all and
   * save.
   */
  private View view7f090708;

  private View view7f090706;

  private View view7f09070a;

  private View view7f09070c;

  private View view7f09070d;

  private View view7f090709;

  private View view7f0900a6;

  private View view7f090705;

  private View view7f09070b;

  public MissionEditActivityEvo_ViewBinding(MissionEditActivityEvo target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the ids below may be passed in; a missing id or a view of the wrong
   * class throws during binding, and the quoted description names the field or method in the
   * message.
   */
  public MissionEditActivityEvo_ViewBinding(final MissionEditActivityEvo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mission_edit_fly_btn, "field 'mFlyBtn' and method 'onFlyBtnClick'");
    target.mFlyBtn = Utils.castView(view, R.id.mission_edit_fly_btn, "field 'mFlyBtn'", TextView.class);
    view7f090708 = view;
    // The anonymous listener captures target, so the activity stays reachable from the view until
    // unbind clears the listener; the debouncing base ignores repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyBtnClick();
      }
    });
    target.mPluginsContainer = Utils.findRequiredViewAsType(source, R.id.plugins_container, "field 'mPluginsContainer'", FrameLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.fragment_right_container, "field 'rightContainer'", FrameLayout.class);
    target.cameraSettingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_camera_setting_container, "field 'cameraSettingContainer'", FrameLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.fragment_top_container, "field 'topContainer'", FrameLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_container, "field 'bottomContainer'", FrameLayout.class);
    // Unlike the other containers, this one is cast only to ViewGroup, so the layout may use any
    // ViewGroup subclass for it.
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.fragment_left_container, "field 'leftContainer'", ViewGroup.class);
    target.mMissionContainer = Utils.findRequiredViewAsType(source, R.id.fragment_mission_container, "field 'mMissionContainer'", FrameLayout.class);
    target.fragment_avoidance_container = Utils.findRequiredViewAsType(source, R.id.fragment_avoidance_container, "field 'fragment_avoidance_container'", FrameLayout.class);
    target.layout_mask = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'layout_mask'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mission_edit_collapse, "field 'mExpandImg' and method 'onExpandImgClick'");
    target.mExpandImg = Utils.castView(view, R.id.mission_edit_collapse, "field 'mExpandImg'", ImageView.class);
    view7f090706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandImgClick();
      }
    });
    target.mMapControlTools = Utils.findRequiredViewAsType(source, R.id.map_control_tools, "field 'mMapControlTools'", LinearLayout.class);
    target.mMissionEditTools = Utils.findRequiredViewAsType(source, R.id.mission_edit_tools, "field 'mMissionEditTools'", LinearLayout.class);
    target.mMissionExecuteTools = Utils.findRequiredViewAsType(source, R.id.mission_execute_tools, "field 'mMissionExecuteTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mission_edit_pause_mission, "field 'mPauseBtn' and method 'onPauseBtnClick'");
    target.mPauseBtn = Utils.castView(view, R.id.mission_edit_pause_mission, "field 'mPauseBtn'", ImageView.class);
    view7f09070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_edit_stop_mission, "field 'mStopBtn' and method 'onStopBtnClick'");
    target.mStopBtn = Utils.castView(view, R.id.mission_edit_stop_mission, "field 'mStopBtn'", ImageView.class);
    view7f09070c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopBtnClick();
      }
    });
    // The swap, force-landing, clear-all and save buttons all call onMissionToolsClick with the
    // clicked view, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.mission_edit_swap_head_tail, "field 'mSwapHeadTailBtn' and method 'onMissionToolsClick'");
    target.mSwapHeadTailBtn = Utils.castView(view, R.id.mission_edit_swap_head_tail, "field 'mSwapHeadTailBtn'", ImageView.class);
    view7f09070d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissionToolsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_edit_force_landing, "field 'mForceLandingBtn' and method 'onMissionToolsClick'");
    target.mForceLandingBtn = Utils.castView(view, R.id.mission_edit_force_landing, "field 'mForceLandingBtn'", ImageView.class);
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissionToolsClick(p0);
      }
    });
    // Custom summary view; its layout element must be a TaskSummaryInfoViewEvo or the cast fails.
    target.mSummaryInfoView = Utils.findRequiredViewAsType(source, R.id.mission_summary_info_view, "field 'mSummaryInfoView'", TaskSummaryInfoViewEvo.class);
    view = Utils.findRequiredView(source, R.id.attitudeContainer, "field 'attitudeContainer' and method 'onAttitudeClick'");
    target.attitudeContainer = Utils.castView(view, R.id.attitudeContainer, "field 'attitudeContainer'", FrameLayout.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttitudeClick();
      }
    });
    // Clear-all and save are bound for clicks only; the activity has no field for them, so the
    // field-clearing part of unbind does not touch them.
    view = Utils.findRequiredView(source, R.id.mission_edit_clear_all, "method 'onMissionToolsClick'");
    view7f090705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissionToolsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_edit_save_mission, "method 'onMissionToolsClick'");
    view7f09070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissionToolsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MissionEditActivityEvo target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null, so it must not run once
    // bindings are released.
    target.mFlyBtn = null;
    target.mPluginsContainer = null;
    target.rightContainer = null;
    target.cameraSettingContainer = null;
    target.topContainer = null;
    target.bottomContainer = null;
    target.leftContainer = null;
    target.mMissionContainer = null;
    target.fragment_avoidance_container = null;
    target.layout_mask = null;
    target.mExpandImg = null;
    target.mMapControlTools = null;
    target.mMissionEditTools = null;
    target.mMissionExecuteTools = null;
    target.mPauseBtn = null;
    target.mStopBtn = null;
    target.mSwapHeadTailBtn = null;
    target.mForceLandingBtn = null;
    target.mSummaryInfoView = null;
    target.attitudeContainer = null;

    // Clearing each listener breaks the link from view to activity held by the anonymous
    // listeners, and then the stored reference is dropped too.
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
    view7f09070c.setOnClickListener(null);
    view7f09070c = null;
    view7f09070d.setOnClickListener(null);
    view7f09070d = null;
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f090705.setOnClickListener(null);
    view7f090705 = null;
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
  }
}
