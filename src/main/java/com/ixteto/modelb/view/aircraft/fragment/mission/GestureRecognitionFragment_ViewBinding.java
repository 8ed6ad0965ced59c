/*
 * Binds GestureRecognitionFragment to its layout in the ButterKnife manner. The constructor finds
 * each required view by id, casts it and stores it in the fragment field. A missing id makes the
 * lookup throw. The tvExit click goes through a debouncing listener to onExitClick. unbind nulls
 * the fields and detaches that listener.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.ModelCGestureView;

public class GestureRecognitionFragment_ViewBinding implements Unbinder {
  private GestureRecognitionFragment target;

  private View tvExitView;

  public GestureRecognitionFragment_ViewBinding(final GestureRecognitionFragment target,
      View source) {
    this.target = target;

    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'mStartTv'", TextView.class);
    View view;
    // One lookup serves both the mStopTv field and the click target; the view is kept in
    // tvExitView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'mStopTv' and method 'onExitClick'");
    target.mStopTv = Utils.castView(view, R.id.tvExit, "field 'mStopTv'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExitClick();
      }
    });
    target.mRecordTimeGroup = Utils.findRequiredViewAsType(source, R.id.record_time_group, "field 'mRecordTimeGroup'", Group.class);
    target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.view_auto_track, "field 'gestureView'", ModelCGestureView.class);
  }

  @Override
  public void unbind() {
    GestureRecognitionFragment target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTv = null;
    target.mStopTv = null;
    target.mRecordTimeGroup = null;
    target.mRecordTimeTv = null;
    target.gestureView = null;

    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
