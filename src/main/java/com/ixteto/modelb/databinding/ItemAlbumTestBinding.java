/*
 * Wraps the item_album_test layout so its five TextViews and RelativeLayout root are looked up
 * once and then read as final fields. Both inflate overloads end in bind, which is the only place
 * instances are built, and bind may also be used alone on a view inflated elsewhere.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemAlbumTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumMediaLocalPath;

  @NonNull
  public final TextView albumMediaServerPath;

  @NonNull
  public final TextView albumMediaType;

  @NonNull
  public final TextView mediaDownloadState;

  @NonNull
  public final TextView videoResolutionType;

  private ItemAlbumTestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumMediaLocalPath, @NonNull TextView albumMediaServerPath,
      @NonNull TextView albumMediaType, @NonNull TextView mediaDownloadState,
      @NonNull TextView videoResolutionType) {
    this.rootView = rootView;
    this.albumMediaLocalPath = albumMediaLocalPath;
    this.albumMediaServerPath = albumMediaServerPath;
    this.albumMediaType = albumMediaType;
    this.mediaDownloadState = mediaDownloadState;
    this.videoResolutionType = videoResolutionType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and addView below attaches on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumTestBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path below, and id keeps the last id tried.
    // If the first two views exist but albumMediaType does not, the error names albumMediaType.
    missingId: {
      id = R.id.albumMediaLocalPath;
      TextView albumMediaLocalPath = ViewBindings.findChildViewById(rootView, id);
      if (albumMediaLocalPath == null) {
        break missingId;
      }

      id = R.id.albumMediaServerPath;
      TextView albumMediaServerPath = ViewBindings.findChildViewById(rootView, id);
      if (albumMediaServerPath == null) {
        break missingId;
      }

      id = R.id.albumMediaType;
      TextView albumMediaType = ViewBindings.findChildViewById(rootView, id);
      if (albumMediaType == null) {
        break missingId;
      }

      id = R.id.mediaDownloadState;
      TextView mediaDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (mediaDownloadState == null) {
        break missingId;
      }

      id = R.id.videoResolutionType;
      TextView videoResolutionType = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionType == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException, not the missing-view error, when the root is
      // not a RelativeLayout.
      return new ItemAlbumTestBinding((RelativeLayout) rootView, albumMediaLocalPath,
          albumMediaServerPath, albumMediaType, mediaDownloadState, videoResolutionType);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
