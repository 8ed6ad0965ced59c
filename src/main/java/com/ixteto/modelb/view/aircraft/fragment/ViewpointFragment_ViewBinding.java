/*
 * Fills the viewpoint fragment's eight view fields from its inflated view and clears the same
 * eight on unbind, so the fragment holds no views once unbound; a second unbind throws.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.FlyDirectionView;
import com.ixteto.modelb.view.aircraft.widget.visual.ViewPointView;
import com.ixteto.modelb.widget.IxtetoSeekBar;

public class ViewpointFragment_ViewBinding implements Unbinder {
  private ViewpointFragment target;

  public ViewpointFragment_ViewBinding(ViewpointFragment target, View source) {
    this.target = target;

    target.mViewPointView = Utils.findRequiredViewAsType(source, R.id.view_point_view, "field 'mViewPointView'", ViewPointView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", IxtetoSeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    // Unlike the other lookups, this one has no type check, so the pause area may be any View
    // subclass in the layout.
    target.rl_pause = Utils.findRequiredView(source, R.id.rl_pause, "field 'rl_pause'");
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.tvPause, "field 'tvPause'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
    // The id and field names differ: the field rlContinerView takes the view with id rl_right,
    // which must be a FrameLayout.
    target.rlContinerView = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlContinerView'", FrameLayout.class);
    target.mFlyDirectionView = Utils.findRequiredViewAsType(source, R.id.tap_fly_view, "field 'mFlyDirectionView'", FlyDirectionView.class);
  }

  @Override
  public void unbind() {
    ViewpointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call hit the check above instead of nulling fields
    // on a fragment already released.
    this.target = null;

    target.mViewPointView = null;
    target.seekBar = null;
    target.tvStart = null;
    target.rl_pause = null;
    target.tvPause = null;
    target.tvExit = null;
    target.rlContinerView = null;
    target.mFlyDirectionView = null;
  }
}
