/*
 * Connects a PlayVideoView to its inflated children for ButterKnife. Each bound field is looked up
 * by id and cast, and the main layout and play/pause button get click listeners that call
 * onMainLayoutClick and onPlayBtnClick. Both clickable views are kept so unbind can remove their
 * listeners, and unbind also nulls every bound field.
 */
package com.ixteto.modelb.view.aircraft.widget.playvideo;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class PlayVideoView_ViewBinding implements Unbinder {
  private PlayVideoView target;

  private View view7f0906aa;

  private View view7f0907c6;

  /**
   * The view serves as its own root, since its layout is inflated into it.
   */
  public PlayVideoView_ViewBinding(PlayVideoView target) {
    this(target, target);
  }

  public PlayVideoView_ViewBinding(final PlayVideoView target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is missing,
    // so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.main_layout, "field 'mMainLayout' and method 'onMainLayoutClick'");
    target.mMainLayout = Utils.castView(view, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    view7f0906aa = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainLayoutClick();
      }
    });
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_pause_btn, "field 'mPlayPauseBtn' and method 'onPlayBtnClick'");
    target.mPlayPauseBtn = Utils.castView(view, R.id.play_pause_btn, "field 'mPlayPauseBtn'", ImageView.class);
    view7f0907c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBtnClick();
      }
    });
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeTv'", TextView.class);
    target.mPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.play_seekbar, "field 'mPlaySeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    PlayVideoView target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mSurfaceView = null;
    target.mControlLayout = null;
    target.mPlayPauseBtn = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mPlaySeekBar = null;

    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f0907c6.setOnClickListener(null);
    view7f0907c6 = null;
  }
}
