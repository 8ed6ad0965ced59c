/*
 * Binds layout_download_view: two TextView children and a ProgressBar under a FrameLayout root,
 * kept in final public fields. Both inflate overloads end in bind. bind creates an instance only
 * when all three views are found, and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutDownloadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewDownloadCenterTv;

  @NonNull
  public final ProgressBar viewDownloadPb;

  @NonNull
  public final TextView viewDownloadRightTv;

  /**
   * Stores references only; bind has already checked that each one is non-null.
   */
  private LayoutDownloadViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewDownloadCenterTv, @NonNull ProgressBar viewDownloadPb,
      @NonNull TextView viewDownloadRightTv) {
    this.rootView = rootView;
    this.viewDownloadCenterTv = viewDownloadCenterTv;
    this.viewDownloadPb = viewDownloadPb;
    this.viewDownloadRightTv = viewDownloadRightTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout detached, with no parent layout parameters.
   */
  @NonNull
  public static LayoutDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the FrameLayout itself. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_download_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // id is updated ahead of each lookup. If only view_download_right_tv is absent, two lookups
      // succeed and its ID is reported.
      id = R.id.view_download_center_tv;
      TextView viewDownloadCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadCenterTv == null) {
        break missingId;
      }

      id = R.id.view_download_pb;
      ProgressBar viewDownloadPb = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadPb == null) {
        break missingId;
      }

      id = R.id.view_download_right_tv;
      TextView viewDownloadRightTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadRightTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast runs only after all three lookups succeed.
      return new LayoutDownloadViewBinding((FrameLayout) rootView, viewDownloadCenterTv,
          viewDownloadPb, viewDownloadRightTv);
    }
    // Turns the int ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
