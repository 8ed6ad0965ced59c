/*
 * Binds layout_album_merge_progress, whose root is a LinearLayout, to a holder with a cancel text
 * view and a progress bar. The root LinearLayout is reused as relListTitleProcessing, so bind
 * searches for only two children by id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutAlbumMergeProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mergeCancel;

  @NonNull
  public final ProgressBar mergeProgress;

  /**
   * This aliases rootView, so getRoot and this field return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout relListTitleProcessing;

  private LayoutAlbumMergeProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mergeCancel, @NonNull ProgressBar mergeProgress,
      @NonNull LinearLayout relListTitleProcessing) {
    this.rootView = rootView;
    this.mergeCancel = mergeCancel;
    this.mergeProgress = mergeProgress;
    this.relListTitleProcessing = relListTitleProcessing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumMergeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumMergeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means the returned
    // binding always wraps the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.layout_album_merge_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the exception is thrown after the
    // root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumMergeProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.merge_cancel;
      TextView mergeCancel = ViewBindings.findChildViewById(rootView, id);
      if (mergeCancel == null) {
        break missingId;
      }

      id = R.id.merge_progress;
      ProgressBar mergeProgress = ViewBindings.findChildViewById(rootView, id);
      if (mergeProgress == null) {
        break missingId;
      }

      // The root is taken directly here, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view exception.
      LinearLayout relListTitleProcessing = (LinearLayout) rootView;

      return new LayoutAlbumMergeProgressBinding((LinearLayout) rootView, mergeCancel, mergeProgress,
          relListTitleProcessing);
    }
    // id still holds merge_cancel or merge_progress, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
