/*
 * Holds typed references to eleven views of the video_player_media_controller layout under its
 * RelativeLayout root, including a seek bar, a progress bar and three nested RelativeLayouts. The
 * constructor is private, so callers get an instance only through inflate or bind. inflate creates
 * the view tree and may attach it to a parent, then bind resolves each child by id in declaration
 * order. A single missing child aborts binding with a NullPointerException naming that id, so a
 * partly filled holder is never returned.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class VideoPlayerMediaControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mediaBackImg;

  @NonNull
  public final ImageView mediaControllerPlayPause;

  @NonNull
  public final SeekBar mediaControllerSeekbar;

  @NonNull
  public final TextView mediaControllerTimeCurrent;

  @NonNull
  public final TextView mediaControllerTimeTotal;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final RelativeLayout rlLeftMediaPlayer;

  @NonNull
  public final RelativeLayout rlVideoPlayerBottom;

  @NonNull
  public final RelativeLayout rlVideoPlayerTop;

  @NonNull
  public final TextView tvMediaTime;

  @NonNull
  public final TextView tvObliqueLine;

  /**
   * Stores references without checks; bind has already verified that each argument is non-null.
   */
  private VideoPlayerMediaControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mediaBackImg, @NonNull ImageView mediaControllerPlayPause,
      @NonNull SeekBar mediaControllerSeekbar, @NonNull TextView mediaControllerTimeCurrent,
      @NonNull TextView mediaControllerTimeTotal, @NonNull ProgressBar pbVideoLoading,
      @NonNull RelativeLayout rlLeftMediaPlayer, @NonNull RelativeLayout rlVideoPlayerBottom,
      @NonNull RelativeLayout rlVideoPlayerTop, @NonNull TextView tvMediaTime,
      @NonNull TextView tvObliqueLine) {
    this.rootView = rootView;
    this.mediaBackImg = mediaBackImg;
    this.mediaControllerPlayPause = mediaControllerPlayPause;
    this.mediaControllerSeekbar = mediaControllerSeekbar;
    this.mediaControllerTimeCurrent = mediaControllerTimeCurrent;
    this.mediaControllerTimeTotal = mediaControllerTimeTotal;
    this.pbVideoLoading = pbVideoLoading;
    this.rlLeftMediaPlayer = rlLeftMediaPlayer;
    this.rlVideoPlayerBottom = rlVideoPlayerBottom;
    this.rlVideoPlayerTop = rlVideoPlayerTop;
    this.tvMediaTime = tvMediaTime;
    this.tvObliqueLine = tvObliqueLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only to compute the root's layout params; attaching is left to the
    // addView call, so the same path works with a null parent.
    View root = inflater.inflate(R.layout.video_player_media_controller, parent, false);
    // When true, parent must be non-null; the one-argument overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerMediaControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the eleven lookups sets id and leaves the block on failure, so id is always assigned
    // before the code after the block reads it. For example, if the seek bar is missing, the two
    // image views have already been found, the remaining eight views are never searched, and the
    // message names the seek bar's id.
    missingId: {
      ImageView mediaBackImg = ViewBindings.findChildViewById(rootView, R.id.media_back_img);
      if (mediaBackImg == null) {
        id = R.id.media_back_img;
        break missingId;
      }
      ImageView mediaControllerPlayPause = ViewBindings.findChildViewById(rootView, R.id.media_controller_play_pause);
      if (mediaControllerPlayPause == null) {
        id = R.id.media_controller_play_pause;
        break missingId;
      }
      // The assignment casts the result, so a view with this id that is not a SeekBar throws
      // ClassCastException instead of reaching the null check.
      SeekBar mediaControllerSeekbar = ViewBindings.findChildViewById(rootView, R.id.media_controller_seekbar);
      if (mediaControllerSeekbar == null) {
        id = R.id.media_controller_seekbar;
        break missingId;
      }
      TextView mediaControllerTimeCurrent = ViewBindings.findChildViewById(rootView, R.id.media_controller_time_current);
      if (mediaControllerTimeCurrent == null) {
        id = R.id.media_controller_time_current;
        break missingId;
      }
      TextView mediaControllerTimeTotal = ViewBindings.findChildViewById(rootView, R.id.media_controller_time_total);
      if (mediaControllerTimeTotal == null) {
        id = R.id.media_controller_time_total;
        break missingId;
      }
      ProgressBar pbVideoLoading = ViewBindings.findChildViewById(rootView, R.id.pb_video_loading);
      if (pbVideoLoading == null) {
        id = R.id.pb_video_loading;
        break missingId;
      }
      RelativeLayout rlLeftMediaPlayer = ViewBindings.findChildViewById(rootView, R.id.rl_left_media_player);
      if (rlLeftMediaPlayer == null) {
        id = R.id.rl_left_media_player;
        break missingId;
      }
      RelativeLayout rlVideoPlayerBottom = ViewBindings.findChildViewById(rootView, R.id.rl_video_player_bottom);
      if (rlVideoPlayerBottom == null) {
        id = R.id.rl_video_player_bottom;
        break missingId;
      }
      RelativeLayout rlVideoPlayerTop = ViewBindings.findChildViewById(rootView, R.id.rl_video_player_top);
      if (rlVideoPlayerTop == null) {
        id = R.id.rl_video_player_top;
        break missingId;
      }
      TextView tvMediaTime = ViewBindings.findChildViewById(rootView, R.id.tv_media_time);
      if (tvMediaTime == null) {
        id = R.id.tv_media_time;
        break missingId;
      }
      TextView tvObliqueLine = ViewBindings.findChildViewById(rootView, R.id.tv_oblique_line);
      if (tvObliqueLine == null) {
        id = R.id.tv_oblique_line;
        break missingId;
      }
      // The root cast assumes the layout root is a RelativeLayout.
      return new VideoPlayerMediaControllerBinding((RelativeLayout) rootView, mediaBackImg,
          mediaControllerPlayPause, mediaControllerSeekbar, mediaControllerTimeCurrent,
          mediaControllerTimeTotal, pbVideoLoading, rlLeftMediaPlayer, rlVideoPlayerBottom,
          rlVideoPlayerTop, tvMediaTime, tvObliqueLine);
    }
    // The numeric id is converted to its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
