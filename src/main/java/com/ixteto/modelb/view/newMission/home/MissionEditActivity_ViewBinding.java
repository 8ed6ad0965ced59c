/*
 * Binds the mission edit screen's views to fields of a MissionEditActivity and routes clicks on
 * twelve of those views to handler methods on the activity. The constructor looks up each view by
 * resource id under a root view. It assigns most of them to fields on the activity, and attaches a
 * Butter Knife DebouncingOnClickListener to the clickable ones. It keeps each clickable view in
 * its own private field so that unbind() can later detach the listeners. unbind() is valid once
 * per instance and clears every activity field it set.
 */
package com.ixteto.modelb.view.newMission.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.CustomDrawerView;

public class MissionEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is non-null from construction until unbind(), which sets it to null
   * and uses that null as its already-cleared check.
   */
  private MissionEditActivity target;

  /**
   * Each view7f… field holds one clicked view only so unbind() can remove its listener. For
   * example, view7f090708 holds the fly button.
   */
  private View view7f090708;

  private View view7f090707;

  private View view7f090706;

  private View view7f09070a;

  private View view7f09070c;

  private View view7f09070d;

  private View view7f090709;

  private View view7f09012c;

  private View view7f0900a6;

  /**
   * Holds the dynamic-track view, which has no matching activity field; this reference is the only
   * one this class keeps for it.
   */
  private View view7f090971;

  private View view7f090705;

  private View view7f09070b;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
   * The content view must already be set, or the required lookups throw.
   */
  public MissionEditActivity_ViewBinding(MissionEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view here is required: a missing id or a wrong type throws IllegalStateException at
   * once, before any later bindings run.
   */
  public MissionEditActivity_ViewBinding(final MissionEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string naming the field and method is used only in the exception message if
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.mission_edit_fly_btn, "field 'mFlyBtn' and method 'onFlyBtnClick'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not.
    target.mFlyBtn = Utils.castView(view, R.id.mission_edit_fly_btn, "field 'mFlyBtn'", ImageView.class);
    view7f090708 = view;
    // The listener captures the final target. Butter Knife's debouncing drops a second click that
    // arrives before the first has been posted through, so a double tap calls onFlyBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_edit_edit_btn, "field 'mEditBtn' and method 'onEditBtnClick'");
    target.mEditBtn = Utils.castView(view, R.id.mission_edit_edit_btn, "field 'mEditBtn'", IxtetoImageView.class);
    view7f090707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditBtnClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the type-checked cast for views that need a
    // field but no click handler.
    target.mPluginsContainer = Utils.findRequiredViewAsType(source, R.id.plugins_container, "field 'mPluginsContainer'", FrameLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.fragment_right_container, "field 'rightContainer'", FrameLayout.class);
    target.cameraSettingContainer = Utils.findRequiredViewAsType(source, R.id.fragment_camera_setting_container, "field 'cameraSettingContainer'", FrameLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.fragment_top_container, "field 'topContainer'", FrameLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.fragment_bottom_container, "field 'bottomContainer'", FrameLayout.class);
    // Typed as ViewGroup rather than FrameLayout, so any container layout under this id passes the
    // cast.
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.fragment_left_container, "field 'leftContainer'", ViewGroup.class);
    target.mMissionContainer = Utils.findRequiredViewAsType(source, R.id.fragment_mission_container, "field 'mMissionContainer'", FrameLayout.class);
    target.fragment_avoidance_container = Utils.findRequiredViewAsType(source, R.id.fragment_avoidance_container, "field 'fragment_avoidance_container'", FrameLayout.class);
    target.layout_mask = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'layout_mask'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", CustomDrawerView.class);
    // Bound as a plain View with no cast, so any view type is accepted for the drawer content.
    target.mDrawerContent = Utils.findRequiredView(source, R.id.left_drawer_container, "field 'mDrawerContent'");
    target.mDroneStatusImg = Utils.findRequiredViewAsType(source, R.id.drone_status_icon, "field 'mDroneStatusImg'", ImageView.class);
    target.mWarnHistoryImg = Utils.findRequiredViewAsType(source, R.id.warn_history_icon, "field 'mWarnHistoryImg'", ImageView.class);
    target.mWarnCurrentImg = Utils.findRequiredViewAsType(source, R.id.warn_current_icon, "field 'mWarnCurrentImg'", ImageView.class);
    target.mWarnStatusContainer = Utils.findRequiredViewAsType(source, R.id.drone_status_warn_container, "field 'mWarnStatusContainer'", FrameLayout.class);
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
    view = Utils.findRequiredView(source, R.id.mission_edit_stop_mission, "field 'mStopMissionBtn' and method 'onStopBtnClick'");
    target.mStopMissionBtn = Utils.castView(view, R.id.mission_edit_stop_mission, "field 'mStopMissionBtn'", ImageView.class);
    view7f09070c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopBtnClick();
      }
    });
    // Swap head/tail, force landing, clear all and save all call the same onMissionToolsClick.
    // Passing the clicked view p0 is what lets the handler tell them apart.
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
    target.mCreateProjectView = Utils.findRequiredViewAsType(source, R.id.create_project_view, "field 'mCreateProjectView'", CreateProjectView.class);
    view = Utils.findRequiredView(source, R.id.cancel_return_btn, "field 'mCancelReturnBtn' and method 'onCancelReturnBtnClick'");
    target.mCancelReturnBtn = Utils.castView(view, R.id.cancel_return_btn, "field 'mCancelReturnBtn'", TextView.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelReturnBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attitudeContainer, "field 'attitudeContainer' and method 'onAttitudeClick'");
    target.attitudeContainer = Utils.castView(view, R.id.attitudeContainer, "field 'attitudeContainer'", FrameLayout.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttitudeClick();
      }
    });
    target.mDebugLayout = Utils.findRequiredViewAsType(source, R.id.debug_layout, "field 'mDebugLayout'", FragmentContainerView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.heightSpeed = Utils.findRequiredViewAsType(source, R.id.heightSpeed, "field 'heightSpeed'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceSpeed = Utils.findRequiredViewAsType(source, R.id.distanceSpeed, "field 'distanceSpeed'", TextView.class);
    // Binds only a click method, with no activity field. The view is reached later only through
    // view7f090971.
    view = Utils.findRequiredView(source, R.id.start_dynamic_track, "method 'onDynamicTrackIconClick'");
    view7f090971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDynamicTrackIconClick();
      }
    });
    // Clear all, like save below, has no field on the activity; only the click is bound.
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

  /**
   * Must be called at most once per instance. After it, the activity's bound fields are null, so
   * code that touches them would get a NullPointerException.
   */
  @Override
  public void unbind() {
    MissionEditActivity target = this.target;
    // A second call finds target already null and throws rather than silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any repeat call trips the guard above even if a
    // later step fails.
    this.target = null;

    // Nulls only the activity fields this class assigned, in the same order they were bound. Views
    // bound without a field, such as clear all, save and dynamic track, have nothing to clear
    // here.
    target.mFlyBtn = null;
    target.mEditBtn = null;
    target.mPluginsContainer = null;
    target.rightContainer = null;
    target.cameraSettingContainer = null;
    target.topContainer = null;
    target.bottomContainer = null;
    target.leftContainer = null;
    target.mMissionContainer = null;
    target.fragment_avoidance_container = null;
    target.layout_mask = null;
    target.mDrawerLayout = null;
    target.mDrawerContent = null;
    target.mDroneStatusImg = null;
    target.mWarnHistoryImg = null;
    target.mWarnCurrentImg = null;
    target.mWarnStatusContainer = null;
    target.mExpandImg = null;
    target.mMapControlTools = null;
    target.mMissionEditTools = null;
    target.mMissionExecuteTools = null;
    target.mPauseBtn = null;
    target.mStopMissionBtn = null;
    target.mSwapHeadTailBtn = null;
    target.mForceLandingBtn = null;
    target.mCreateProjectView = null;
    target.mCancelReturnBtn = null;
    target.attitudeContainer = null;
    target.mDebugLayout = null;
    target.height = null;
    target.heightSpeed = null;
    target.distance = null;
    target.distanceSpeed = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer keep it reachable. Each stored view must still be non-null here, which holds because
    // the constructor set all twelve.
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
    view7f090707.setOnClickListener(null);
    view7f090707 = null;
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
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f090971.setOnClickListener(null);
    view7f090971 = null;
    view7f090705.setOnClickListener(null);
    view7f090705 = null;
    view7f09070b.setOnClickListener(null);
    // After this, the binding holds no views and no activity, and every listener it installed has
    // been removed.
    view7f09070b = null;
  }
}
