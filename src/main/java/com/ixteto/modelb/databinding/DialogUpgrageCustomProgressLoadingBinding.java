/*
 * Gives typed access to the RelativeLayout root of dialog_upgrage_custom_progress_loading, an
 * ImageView and a TextView. The inflate overloads inflate the layout and hand the root to bind;
 * callers holding an inflated root can call bind directly. bind returns a binding only if both ids
 * resolve, and otherwise throws a NullPointerException naming the first missing one.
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

public final class DialogUpgrageCustomProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProgressRing;

  @NonNull
  public final TextView tvProgressDialogMsg;

  private DialogUpgrageCustomProgressLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProgressRing, @NonNull TextView tvProgressDialogMsg) {
    this.rootView = rootView;
    this.ivProgressRing = ivProgressRing;
    this.tvProgressDialogMsg = tvProgressDialogMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgrageCustomProgressLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no container LayoutParams are built for the root, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgrageCustomProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies LayoutParams. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrage_custom_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgrageCustomProgressLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_progress_ring;
      // The view with this id must be an ImageView or one of its subclasses, or the assignment
      // throws ClassCastException.
      ImageView ivProgressRing = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressRing == null) {
        break missingId;
      }

      id = R.id.tv_progress_dialog_msg;
      TextView tvProgressDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDialogMsg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new DialogUpgrageCustomProgressLoadingBinding((RelativeLayout) rootView, ivProgressRing,
          tvProgressDialogMsg);
    }
    // If both views are missing, the message names iv_progress_ring, because that lookup comes
    // first and the block is left right after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
