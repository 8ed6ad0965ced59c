/*
 * Binds eleven views of the viewpoint mission layout to ModelCViewpointFragment. Unlike the other
 * bindings here, it also wires a click: taps on id_start_tv call the fragment's dealAircraftStart.
 * The clicked view is kept in startTvView so that unbind can remove the listener after nulling the
 * fields. Required lookups throw on a missing or wrongly typed view.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.FlyDirectionView;
import com.ixteto.modelb.view.aircraft.widget.visual.ModelCViewPointView;
import com.ixteto.modelb.widget.IxtetoTextView;

public class ModelCViewpointFragment_ViewBinding implements Unbinder {
  private ModelCViewpointFragment target;

  /**
   * Kept only to detach the click listener in unbind, because the fragment's startTv field is
   * nulled before that step.
   */
  private View startTvView;

  /**
   * target is final so that the anonymous click listener can call it.
   */
  public ModelCViewpointFragment_ViewBinding(final ModelCViewpointFragment target, View source) {
    this.target = target;

    target.mViewPointView = Utils.findRequiredViewAsType(source, R.id.view_point_view, "field 'mViewPointView'", ModelCViewPointView.class);
    // tvStart (id tvStart) and startTv (id id_start_tv) are separate views, and only startTv gets
    // a click handler here.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.rl_pause = Utils.findRequiredView(source, R.id.rl_pause, "field 'rl_pause'");
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.tvPause, "field 'tvPause'", TextView.class);
    target.mFlyDirectionView = Utils.findRequiredViewAsType(source, R.id.tap_fly_view, "field 'mFlyDirectionView'", FlyDirectionView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_start_tv, "field 'startTv' and method 'dealAircraftStart'");
    // The one view found for id_start_tv serves as both the field and the click source. castView
    // throws if it is not an IxtetoTextView.
    target.startTv = Utils.castView(view, R.id.id_start_tv, "field 'startTv'", IxtetoTextView.class);
    startTvView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before it re-enables,
    // so a quick double tap does not call dealAircraftStart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dealAircraftStart();
      }
    });
    // speedView is a plain View, while the seek bar and its minimum, maximum and current labels
    // are typed lookups.
    target.speedView = Utils.findRequiredView(source, R.id.id_view_point_speed_view, "field 'speedView'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.minSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'minSpeedTv'", TextView.class);
    target.maxSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'maxSpeedTv'", TextView.class);
    target.curSpeedTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'curSpeedTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelCViewpointFragment target = this.target;
    // Guards against a second unbind, since this.target is nulled next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPointView = null;
    target.tvStart = null;
    target.rl_pause = null;
    target.tvPause = null;
    target.mFlyDirectionView = null;
    target.startTv = null;
    target.speedView = null;
    target.mSeekBar = null;
    target.minSpeedTv = null;
    target.maxSpeedTv = null;
    target.curSpeedTv = null;

    // Clearing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the fragment reachable.
    startTvView.setOnClickListener(null);
    startTvView = null;
  }
}
