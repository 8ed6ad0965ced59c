/*
 * Binds the dialog_share_video layout, a RelativeLayout root with a TextView, an ImageView and a
 * PlayVideoView, to typed final fields. inflate creates the tree and passes its root to bind. bind
 * looks up the three children in order and returns a binding only when all are present. Otherwise
 * it throws with the first missing id's name.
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

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.playvideo.PlayVideoView;

public final class DialogShareVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final PlayVideoView videoView;

  private DialogShareVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomTv,
      @NonNull ImageView closeImg, @NonNull PlayVideoView videoView) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.closeImg = closeImg;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root for bind; addView attaches it when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareVideoBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // If bottom_tv and close_img exist but video_view does not, id ends as R.id.video_view and
    // that name is reported.
    missingId: {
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

      id = R.id.video_view;
      PlayVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a RelativeLayout.
      return new DialogShareVideoBinding((RelativeLayout) rootView, bottomTv, closeImg, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
