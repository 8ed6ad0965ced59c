/*
 * Gives the album test screen typed fields for its eleven children: the buttons, a progress bar
 * and its layout, a state text, a list and a menu layout. Both inflate overloads end in the
 * three-argument form, which inflates activity_album_test and hands the root to bind. bind
 * resolves each id beneath the root in a fixed order and constructs the binding only when none is
 * absent. Otherwise it throws a NullPointerException naming the first absent id. Instances hold
 * only view references and share no state.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityAlbumTestBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout rather than View, so getRoot can return the narrower type without
   * callers casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button appendMedia;

  @NonNull
  public final Button cancelDownload;

  @NonNull
  public final Button deleteTop;

  @NonNull
  public final Button deleteTop3;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final LinearLayout downloadProgressLayout;

  @NonNull
  public final TextView downloadState;

  @NonNull
  public final Button fetchMediaList;

  @NonNull
  public final ListView mediaListContent;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final Button startDownloadTop;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once the
   * object exists.
   */
  private ActivityAlbumTestBinding(@NonNull RelativeLayout rootView, @NonNull Button appendMedia,
      @NonNull Button cancelDownload, @NonNull Button deleteTop, @NonNull Button deleteTop3,
      @NonNull ProgressBar downloadProgress, @NonNull LinearLayout downloadProgressLayout,
      @NonNull TextView downloadState, @NonNull Button fetchMediaList,
      @NonNull ListView mediaListContent, @NonNull LinearLayout menuLayout,
      @NonNull Button startDownloadTop) {
    this.rootView = rootView;
    this.appendMedia = appendMedia;
    this.cancelDownload = cancelDownload;
    this.deleteTop = deleteTop;
    this.deleteTop3 = deleteTop3;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.downloadState = downloadState;
    this.fetchMediaList = fetchMediaList;
    this.mediaListContent = mediaListContent;
    this.menuLayout = menuLayout;
    this.startDownloadTop = startDownloadTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumTestBinding inflate(@NonNull LayoutInflater inflater) {
    // For a root the caller places itself: nothing is attached, and the root's own layout_
    // attributes wait for whatever container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent, which is the view
    // bind expects. The parent still supplies layout params, and attachToParent set with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_album_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumTestBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If both deleteTop3 and menuLayout are absent, the fourth check
      // breaks first, so the message names deleteTop3 and menuLayout is never searched.
      id = R.id.appendMedia;
      // The assignment casts to Button. A view of another class carrying this id throws
      // ClassCastException here rather than taking the missing-id path.
      Button appendMedia = ViewBindings.findChildViewById(rootView, id);
      if (appendMedia == null) {
        break missingId;
      }

      id = R.id.cancelDownload;
      Button cancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (cancelDownload == null) {
        break missingId;
      }

      id = R.id.deleteTop;
      Button deleteTop = ViewBindings.findChildViewById(rootView, id);
      if (deleteTop == null) {
        break missingId;
      }

      id = R.id.deleteTop3;
      Button deleteTop3 = ViewBindings.findChildViewById(rootView, id);
      if (deleteTop3 == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgressLayout;
      LinearLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.downloadState;
      TextView downloadState = ViewBindings.findChildViewById(rootView, id);
      if (downloadState == null) {
        break missingId;
      }

      id = R.id.fetchMediaList;
      Button fetchMediaList = ViewBindings.findChildViewById(rootView, id);
      if (fetchMediaList == null) {
        break missingId;
      }

      id = R.id.mediaListContent;
      ListView mediaListContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaListContent == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.startDownloadTop;
      Button startDownloadTop = ViewBindings.findChildViewById(rootView, id);
      if (startDownloadTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Otherwise this line throws
      // ClassCastException even though every child was found.
      return new ActivityAlbumTestBinding((RelativeLayout) rootView, appendMedia, cancelDownload,
          deleteTop, deleteTop3, downloadProgress, downloadProgressLayout, downloadState,
          fetchMediaList, mediaListContent, menuLayout, startDownloadTop);
    }
    // getResourceName returns the full package:type/entry form, so a missing state text gives a
    // message ending in id/downloadState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
