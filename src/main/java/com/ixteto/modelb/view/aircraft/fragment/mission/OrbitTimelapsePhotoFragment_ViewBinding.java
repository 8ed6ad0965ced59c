/*
 * Looks up every widget the orbit time-lapse photo screen uses inside an inflated layout and
 * stores each one in a field of the fragment, then clears those fields again on unbind. The
 * constructor and unbind() are a pair: the constructor fills the fragment fields from the source
 * view tree, and unbind() nulls the same fields and forgets the fragment, so the fragment stops
 * holding views. No click listeners are attached here, so any input on these widgets has to be
 * wired by the fragment itself. unbind() may run only once per binding.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitParamDirectionView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;

public class OrbitTimelapsePhotoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind() sets this to null, and that is how a second
   * unbind() call is detected.
   */
  private OrbitTimelapsePhotoFragment target;

  /**
   * Runs every lookup in one pass. Each Utils.findRequired* call throws an IllegalStateException
   * naming the quoted field when the id is absent from source. The AsType variants also throw when
   * the found view is not of the requested class, so a layout that drops or retypes a widget fails
   * here rather than later, when the field is used.
   */
  public OrbitTimelapsePhotoFragment_ViewBinding(OrbitTimelapsePhotoFragment target, View source) {
    this.target = target;

    // The tracking overlays are typed to their custom view classes, so the fragment can call their
    // own methods without casting.
    target.mDynamicTrackView = Utils.findRequiredViewAsType(source, R.id.view_active_track, "field 'mDynamicTrackView'", DynamicTrackView.class);
    target.trackingGuideView = Utils.findRequiredViewAsType(source, R.id.view_tracking_guide, "field 'trackingGuideView'", TrackingGuideView.class);
    target.timelapseTv = Utils.findRequiredViewAsType(source, R.id.id_photo_timelapse_tv, "field 'timelapseTv'", IxtetoTextView.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.id_photo_length_tv, "field 'lengthTv'", IxtetoTextView.class);
    target.maxSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_max_speed_tv, "field 'maxSpeedTv'", IxtetoTextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.id_height_tv, "field 'heightTv'", IxtetoTextView.class);
    target.radiusTv = Utils.findRequiredViewAsType(source, R.id.id_radius_tv, "field 'radiusTv'", IxtetoTextView.class);
    // The direction view is typed, but the settings, tab strip and tab entries below are held as
    // plain View. Only View methods work on those without a cast, and the layout may use any view
    // class for their ids because no type check is made.
    target.secondDirectionView = Utils.findRequiredViewAsType(source, R.id.second_orbit_direction_view, "field 'secondDirectionView'", OrbitParamDirectionView.class);
    target.settingView = Utils.findRequiredView(source, R.id.id_second_menu_view, "field 'settingView'");
    target.tabView = Utils.findRequiredView(source, R.id.id_bottom_tab_view, "field 'tabView'");
    target.photoTimelapseTab = Utils.findRequiredView(source, R.id.id_photo_timelapse_tab, "field 'photoTimelapseTab'");
    target.photoLengthTab = Utils.findRequiredView(source, R.id.id_photo_length_tab, "field 'photoLengthTab'");
    target.maxSpeedTab = Utils.findRequiredView(source, R.id.id_max_speed_tab, "field 'maxSpeedTab'");
    target.heightTab = Utils.findRequiredView(source, R.id.id_height_tab, "field 'heightTab'");
    target.radiusTab = Utils.findRequiredView(source, R.id.id_radius_tab, "field 'radiusTab'");
    target.directionTab = Utils.findRequiredView(source, R.id.id_orbit_direction_tab, "field 'directionTab'");
    // The slider labels and the SeekBar use framework types, so any subclass of TextView or
    // SeekBar in the layout passes the type check.
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'valueTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    // The top tip and bottom execution-info containers are plain View, so without a cast only View
    // operations such as visibility apply to them.
    target.topTipView = Utils.findRequiredView(source, R.id.id_top_tip_layout, "field 'topTipView'");
    target.bottomExecInfoView = Utils.findRequiredView(source, R.id.id_bottom_exec_info_layout, "field 'bottomExecInfoView'");
    target.rlGoView = Utils.findRequiredViewAsType(source, R.id.rl_go_view, "field 'rlGoView'", RelativeLayout.class);
    target.goView = Utils.findRequiredViewAsType(source, R.id.iv_go_start, "field 'goView'", ImageView.class);
    target.albumView = Utils.findRequiredViewAsType(source, R.id.civ_album_playback, "field 'albumView'", CircleImageView.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.id_cancel_iv, "field 'exitBtn'", IxtetoTextView.class);
    // The readouts from here to execRadiusTv are plain TextView, unlike the IxtetoTextView
    // parameter labels above. setText works on them, but methods that exist only on IxtetoTextView
    // do not.
    target.takePhotoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_take_photo_time_tv, "field 'takePhotoTimeTv'", TextView.class);
    target.takePhotoNumberTv = Utils.findRequiredViewAsType(source, R.id.id_take_photo_number_tv, "field 'takePhotoNumberTv'", TextView.class);
    target.curTakePhotoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_cur_take_photo_time_tv, "field 'curTakePhotoTimeTv'", TextView.class);
    target.totalTakePhotoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_total_take_photo_time_tv, "field 'totalTakePhotoTimeTv'", TextView.class);
    target.curTakePhotoNumberTv = Utils.findRequiredViewAsType(source, R.id.id_cur_take_photo_number_tv, "field 'curTakePhotoNumberTv'", TextView.class);
    target.totalTakePhotoNumberTv = Utils.findRequiredViewAsType(source, R.id.id_total_take_photo_number_tv, "field 'totalTakePhotoNumberTv'", TextView.class);
    target.execSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_cur_exec_speed_tv, "field 'execSpeedTv'", TextView.class);
    target.execHeightTv = Utils.findRequiredViewAsType(source, R.id.id_cur_exec_height_tv, "field 'execHeightTv'", TextView.class);
    target.execRadiusTv = Utils.findRequiredViewAsType(source, R.id.id_cur_exec_radius_tv, "field 'execRadiusTv'", TextView.class);
    target.layout_tips = Utils.findRequiredView(source, R.id.layout_tips, "field 'layout_tips'");
    target.mBottomTipTv = Utils.findRequiredViewAsType(source, R.id.id_tv_tips, "field 'mBottomTipTv'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.directionTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_direction_tv, "field 'directionTv'", TextView.class);
    // Assignments happen one at a time, so a throw on one of these last lookups leaves every
    // earlier field already set on the fragment.
    target.orbitView = Utils.findRequiredViewAsType(source, R.id.id_orbit_focus_view, "field 'orbitView'", OrbitView.class);
    target.modelCTrackView = Utils.findRequiredViewAsType(source, R.id.view_auto_track, "field 'modelCTrackView'", TrackTargetView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the nulling below still has the
    // fragment while this.target is already null. A repeated call then sees null and throws
    // instead of silently doing nothing.
    OrbitTimelapsePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment keeps no view
    // references once its view is gone. Any field added to the constructor must also be cleared
    // here.
    target.mDynamicTrackView = null;
    target.trackingGuideView = null;
    target.timelapseTv = null;
    target.lengthTv = null;
    target.maxSpeedTv = null;
    target.heightTv = null;
    target.radiusTv = null;
    target.secondDirectionView = null;
    target.settingView = null;
    target.tabView = null;
    target.photoTimelapseTab = null;
    target.photoLengthTab = null;
    target.maxSpeedTab = null;
    target.heightTab = null;
    target.radiusTab = null;
    target.directionTab = null;
    target.valueTv = null;
    target.startTv = null;
    target.endTv = null;
    target.seekBar = null;
    target.topTipView = null;
    target.bottomExecInfoView = null;
    target.rlGoView = null;
    target.goView = null;
    target.albumView = null;
    target.exitBtn = null;
    target.takePhotoTimeTv = null;
    target.takePhotoNumberTv = null;
    target.curTakePhotoTimeTv = null;
    target.totalTakePhotoTimeTv = null;
    target.curTakePhotoNumberTv = null;
    target.totalTakePhotoNumberTv = null;
    target.execSpeedTv = null;
    target.execHeightTv = null;
    target.execRadiusTv = null;
    target.layout_tips = null;
    target.mBottomTipTv = null;
    target.img_icon = null;
    target.directionTv = null;
    target.orbitView = null;
    target.modelCTrackView = null;
  }
}
