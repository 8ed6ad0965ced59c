/*
 * Gives the album media player screen typed access to its video view, its default picture and its
 * video container. inflate builds the activity_album_media_player tree and passes the root to
 * bind. bind looks up the three children beneath the root and calls the private constructor only
 * after all three are found. Callers then reach the children through the public final fields and
 * the root through getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.mediaplayer.widget.IxtetoVideoView;

public final class ActivityAlbumMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoVideoView albumVideoView;

  @NonNull
  public final ImageView ivVideoDefaultPicture;

  @NonNull
  public final FrameLayout videoContainer;

  private ActivityAlbumMediaPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoVideoView albumVideoView, @NonNull ImageView ivVideoDefaultPicture,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.albumVideoView = albumVideoView;
    this.ivVideoDefaultPicture = ivVideoDefaultPicture;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes stay unapplied until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are used. Attaching is done separately, so
    // bind receives the layout root rather than the parent. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_album_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumMediaPlayerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.album_video_view;
      IxtetoVideoView albumVideoView = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoView == null) {
        break missingId;
      }

      id = R.id.iv_video_default_picture;
      ImageView ivVideoDefaultPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDefaultPicture == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root throws
      // ClassCastException here, not the missing-view error below.
      return new ActivityAlbumMediaPlayerBinding((RelativeLayout) rootView, albumVideoView,
          ivVideoDefaultPicture, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
