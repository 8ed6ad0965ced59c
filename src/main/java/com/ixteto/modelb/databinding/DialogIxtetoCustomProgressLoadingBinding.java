/*
 * Turns an inflated dialog_ixteto_custom_progress_loading tree into a holder of typed fields. Both
 * inflate overloads pass the new root to bind, and bind either returns a complete holder or
 * throws.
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

/**
 * Typed references to the dialog_ixteto_custom_progress_loading layout: a RelativeLayout root with
 * a ring image and two message texts. Instances come only from bind, so the three children are
 * non-null.
 */
public final class DialogIxtetoCustomProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProgressRing;

  @NonNull
  public final TextView tvProgressDialogMsg;

  @NonNull
  public final TextView tvProgressDialogMsg1;

  private DialogIxtetoCustomProgressLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProgressRing, @NonNull TextView tvProgressDialogMsg,
      @NonNull TextView tvProgressDialogMsg1) {
    this.rootView = rootView;
    this.ivProgressRing = ivProgressRing;
    this.tvProgressDialogMsg = tvProgressDialogMsg;
    this.tvProgressDialogMsg1 = tvProgressDialogMsg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIxtetoCustomProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and nothing attached, the root has no container layout params until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIxtetoCustomProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, not the parent. Attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.dialog_ixteto_custom_progress_loading, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the tree is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogIxtetoCustomProgressLoadingBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // findChildViewById searches beneath rootView only. Lookups run ring, msg, msg_1, and the
    // first null breaks out with id set to that view for the message.
    missingId: {
      id = R.id.iv_progress_ring;
      ImageView ivProgressRing = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressRing == null) {
        break missingId;
      }

      id = R.id.tv_progress_dialog_msg;
      TextView tvProgressDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_progress_dialog_msg_1;
      TextView tvProgressDialogMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDialogMsg1 == null) {
        break missingId;
      }

      // ClassCastException here if rootView is not a RelativeLayout.
      return new DialogIxtetoCustomProgressLoadingBinding((RelativeLayout) rootView, ivProgressRing,
          tvProgressDialogMsg, tvProgressDialogMsg1);
    }
    // The message carries the full resource name, e.g. one ending in :id/tv_progress_dialog_msg_1
    // when only that text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
