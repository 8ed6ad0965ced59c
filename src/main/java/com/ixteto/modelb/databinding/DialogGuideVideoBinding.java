/*
 * Gives typed fields for the divider, the bottom text, the close image, a Lottie animation view
 * and a PlayVideoView of the dialog_guide_video layout, which has a RelativeLayout root. inflate
 * creates the tree detached and attaches it on request. bind then looks up the five ids in order
 * and builds the binding only when all are present. The custom views are constructed during
 * inflation, before bind runs, so errors in their constructors come from inflate rather than bind.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.playvideo.PlayVideoView;

public final class DialogGuideVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View, so any widget class under bottom_divider is accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final PlayVideoView videoView;

  private DialogGuideVideoBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView bottomTv, @NonNull ImageView closeImg,
      @NonNull LottieAnimationView lottieAnimation, @NonNull PlayVideoView videoView) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomTv = bottomTv;
    this.closeImg = closeImg;
    this.lottieAnimation = lottieAnimation;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives the layout root instead of parent.
    View root = inflater.inflate(R.layout.dialog_guide_video, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      // The generic lookup casts here, so a view under lottie_animation that is not a
      // LottieAnimationView throws ClassCastException before the null check.
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws unless the layout root is a
      // RelativeLayout.
      return new DialogGuideVideoBinding((RelativeLayout) rootView, bottomDivider, bottomTv,
          closeImg, lottieAnimation, videoView);
    }
    // When several ids are missing only the first in lookup order appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
