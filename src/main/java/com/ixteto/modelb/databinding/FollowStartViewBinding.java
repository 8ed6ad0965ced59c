/*
 * Binds the follow_start_view layout to its ConstraintLayout root and four child views along the
 * same path. inflate creates the view and optionally adds it to a parent. bind then resolves each
 * child by id and constructs the binding only when all four exist.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.StrokeTextView;

public final class FollowStartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * distance_tv, textView and textView3 are ids also bound by FollowExecuteViewBinding; each bind
   * searches only below the root it is given, so the two bindings do not pick up each other's
   * views.
   */
  @NonNull
  public final StrokeTextView distanceTv;

  @NonNull
  public final ImageView followStartImage;

  @NonNull
  public final IxtetoTextView textView;

  @NonNull
  public final IxtetoTextView textView3;

  private FollowStartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrokeTextView distanceTv, @NonNull ImageView followStartImage,
      @NonNull IxtetoTextView textView, @NonNull IxtetoTextView textView3) {
    this.rootView = rootView;
    this.distanceTv = distanceTv;
    this.followStartImage = followStartImage;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.follow_start_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowStartViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // If follow_start_image is missing, id still holds R.id.follow_start_image when the block is
    // left, and textView and textView3 are not searched.
    missingId: {
      id = R.id.distance_tv;
      StrokeTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.follow_start_image;
      ImageView followStartImage = ViewBindings.findChildViewById(rootView, id);
      if (followStartImage == null) {
        break missingId;
      }

      id = R.id.textView;
      IxtetoTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      IxtetoTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new FollowStartViewBinding((ConstraintLayout) rootView, distanceTv, followStartImage,
          textView, textView3);
    }
    // Converts the id that stopped the search into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
