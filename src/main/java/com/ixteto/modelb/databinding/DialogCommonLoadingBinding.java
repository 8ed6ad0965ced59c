/*
 * Gives typed fields for the text view and the loading image of the dialog_common_loading layout,
 * which has a ConstraintLayout root. The inflate overloads inflate the layout detached, attach it
 * to a parent on request and pass the root to bind. bind resolves content_tv and then
 * waypoint_loading_circle_iv, and throws naming the first one missing.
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

public final class DialogCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom IxtetoTextView, so content_tv in the layout must be that class or a
   * subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final IxtetoTextView contentTv;

  @NonNull
  public final ImageView waypointLoadingCircleIv;

  private DialogCommonLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView contentTv, @NonNull ImageView waypointLoadingCircleIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.waypointLoadingCircleIv = waypointLoadingCircleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root; when a parent is given it
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.content_tv;
      IxtetoTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.waypoint_loading_circle_iv;
      ImageView waypointLoadingCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (waypointLoadingCircleIv == null) {
        break missingId;
      }

      // Reached only after both children are found; the cast fails with ClassCastException unless
      // the layout root is a ConstraintLayout.
      return new DialogCommonLoadingBinding((ConstraintLayout) rootView, contentTv,
          waypointLoadingCircleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
