/*
 * Gives typed access to the views of the orbit_remote_layout layout: three ImageView fields and
 * four IxtetoTextView fields under a ConstraintLayout root. inflate creates the tree and
 * optionally attaches it, then bind resolves all seven ids. bind returns a binding only when every
 * one is present. The instance is immutable after construction, so it stays tied to the views
 * found at bind time even if the hierarchy later changes.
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

public final class OrbitRemoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView downTv;

  @NonNull
  public final ImageView ivRemoteImg;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final IxtetoTextView leftTv;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final IxtetoTextView rightTv;

  @NonNull
  public final IxtetoTextView upTv;

  /**
   * Takes the seven views in alphabetical field order; swapping two arguments of the same type,
   * such as leftTv and rightTv, would still compile but bind the wrong views.
   */
  private OrbitRemoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView downTv, @NonNull ImageView ivRemoteImg, @NonNull ImageView leftImg,
      @NonNull IxtetoTextView leftTv, @NonNull ImageView rightImg, @NonNull IxtetoTextView rightTv,
      @NonNull IxtetoTextView upTv) {
    this.rootView = rootView;
    this.downTv = downTv;
    this.ivRemoteImg = ivRemoteImg;
    this.leftImg = leftImg;
    this.leftTv = leftTv;
    this.rightImg = rightImg;
    this.rightTv = rightTv;
    this.upTv = upTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitRemoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so layout attributes on the root
    // that need a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitRemoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.orbit_remote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitRemoteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical id order, from down_tv to up_tv, and stop at the first missing
    // view, so when several are absent only the earliest in this order is reported.
    missingId: {
      id = R.id.down_tv;
      IxtetoTextView downTv = ViewBindings.findChildViewById(rootView, id);
      if (downTv == null) {
        break missingId;
      }

      id = R.id.iv_remote_img;
      ImageView ivRemoteImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteImg == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.left_tv;
      IxtetoTextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_tv;
      IxtetoTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.up_tv;
      IxtetoTextView upTv = ViewBindings.findChildViewById(rootView, id);
      if (upTv == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; passing bind some other root throws
      // ClassCastException here, and only after all seven lookups have succeeded.
      return new OrbitRemoteLayoutBinding((ConstraintLayout) rootView, downTv, ivRemoteImg,
          leftImg, leftTv, rightImg, rightTv, upTv);
    }
    // The message carries the resource name of the first missing id rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
