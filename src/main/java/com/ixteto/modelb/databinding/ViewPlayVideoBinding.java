/*
 * Gives typed access to R.layout.view_play_video: a control LinearLayout, a play/pause ImageView,
 * a SeekBar, a SurfaceView and two TextViews. mainLayout is a field with no lookup of its own.
 * bind takes it straight from the ConstraintLayout root, so it is the same object getRoot returns.
 * Both inflate overloads end in bind, which checks the five looked-up children in order. It throws
 * with the first missing id, or builds one immutable binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewPlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controlLayout;

  /**
   * Not searched for. bind sets it to the root itself, so it can never be missing and always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView playPauseBtn;

  @NonNull
  public final SeekBar playSeekbar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so every instance comes from bind with all looked-up children non-null and mainLayout
   * equal to the root.
   */
  private ViewPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView playPauseBtn, @NonNull SeekBar playSeekbar,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.mainLayout = mainLayout;
    this.playPauseBtn = playPauseBtn;
    this.playSeekbar = playSeekbar;
    this.surfaceView = surfaceView;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps attaching under this method's control while the parent
    // still gives layout params.
    View root = inflater.inflate(R.layout.view_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Order of checks: control_layout, play_pause_btn, play_seekbar, surfaceView, tv_end_time,
    // tv_start_time. If play_seekbar and tv_end_time are both absent, play_seekbar is reported.
    missingId: {
      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      // No null check is needed, because the root was inflated and cannot be null. id still holds
      // R.id.control_layout here, but nothing at this step can break out, so the message is
      // unaffected. The cast throws ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.play_pause_btn;
      ImageView playPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBtn == null) {
        break missingId;
      }

      id = R.id.play_seekbar;
      SeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root is cast again and passed as both rootView and mainLayout, so the two fields share
      // one reference.
      return new ViewPlayVideoBinding((ConstraintLayout) rootView, controlLayout, mainLayout,
          playPauseBtn, playSeekbar, surfaceView, tvEndTime, tvStartTime);
    }
    // id holds whichever lookup returned null, since each step assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
