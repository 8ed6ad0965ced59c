/*
 * Binds the activity_album_media_player2 layout, whose RelativeLayout root contains one required
 * video player view. inflate inflates the layout unattached, adds it to a parent if asked, and
 * calls bind, which looks up the player or throws naming its id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityAlbumMediaPlayer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the GSYVideoPlayer library's StandardGSYVideoPlayer, so the layout must use that
   * class under video_player.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  private ActivityAlbumMediaPlayer2Binding(@NonNull RelativeLayout rootView,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumMediaPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumMediaPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album_media_player2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumMediaPlayer2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // This is the only lookup, so a missing-view error from this binding always names
      // video_player.
      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after the player is found, so a root of the wrong
      // type fails here with ClassCastException.
      return new ActivityAlbumMediaPlayer2Binding((RelativeLayout) rootView, videoPlayer);
    }
    // Reached only through the break above, with id still holding R.id.video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
