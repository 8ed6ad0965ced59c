/*
 * Gives typed access to R.layout.view_rc_bind_note79: two ImageViews, a nested ConstraintLayout
 * and two TextViews under a ConstraintLayout root. Both inflate overloads run through bind. bind
 * looks up the five children in order and builds the binding only when every one exists. Otherwise
 * it throws with the first missing id's resource name. Instances are immutable views onto that one
 * tree.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewRcBindNote79Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBindStatus;

  @NonNull
  public final ImageView ivPairingBg;

  @NonNull
  public final ConstraintLayout llStartPair;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvStartBind;

  /**
   * Private, so callers obtain instances only through bind, with all five children checked for
   * null.
   */
  private ViewRcBindNote79Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBindStatus, @NonNull ImageView ivPairingBg,
      @NonNull ConstraintLayout llStartPair, @NonNull TextView tvBindStatus,
      @NonNull TextView tvStartBind) {
    this.rootView = rootView;
    this.ivBindStatus = ivBindStatus;
    this.ivPairingBg = ivPairingBg;
    this.llStartPair = llStartPair;
    this.tvBindStatus = tvBindStatus;
    this.tvStartBind = tvStartBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcBindNote79Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcBindNote79Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_rc_bind_note79, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcBindNote79Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Order: iv_bind_status, iv_pairing_bg, ll_start_pair, tv_bind_status, tv_start_bind. If
    // iv_pairing_bg and tv_start_bind are both missing, the second check breaks and iv_pairing_bg
    // is reported.
    missingId: {
      id = R.id.iv_bind_status;
      ImageView ivBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBindStatus == null) {
        break missingId;
      }

      id = R.id.iv_pairing_bg;
      ImageView ivPairingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPairingBg == null) {
        break missingId;
      }

      id = R.id.ll_start_pair;
      // Looked up as a ConstraintLayout; a view of another type under this id would fail the
      // implicit cast rather than return null.
      ConstraintLayout llStartPair = ViewBindings.findChildViewById(rootView, id);
      if (llStartPair == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_bind;
      TextView tvStartBind = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBind == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new ViewRcBindNote79Binding((ConstraintLayout) rootView, ivBindStatus, ivPairingBg,
          llStartPair, tvBindStatus, tvStartBind);
    }
    // Runs only after a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
