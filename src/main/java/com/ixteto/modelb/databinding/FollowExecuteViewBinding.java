/*
 * Binds the follow_execute_view layout to its ConstraintLayout root and six child views. Either
 * inflate overload builds the view tree and passes it to bind. bind finds the six children by id
 * in order and returns an instance only when every one is present, reporting the first missing id
 * through a NullPointerException.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.StrokeTextView;

public final class FollowExecuteViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StrokeTextView distanceTv;

  @NonNull
  public final IxtetoTextView faceMeBtn;

  @NonNull
  public final RelativeLayout pauseBtn;

  @NonNull
  public final IxtetoTextView textView;

  @NonNull
  public final IxtetoTextView textView12;

  @NonNull
  public final IxtetoTextView textView3;

  private FollowExecuteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrokeTextView distanceTv, @NonNull IxtetoTextView faceMeBtn,
      @NonNull RelativeLayout pauseBtn, @NonNull IxtetoTextView textView,
      @NonNull IxtetoTextView textView12, @NonNull IxtetoTextView textView3) {
    this.rootView = rootView;
    this.distanceTv = distanceTv;
    this.faceMeBtn = faceMeBtn;
    this.pauseBtn = pauseBtn;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowExecuteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowExecuteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the root is added only
    // once, by the addView below.
    View root = inflater.inflate(R.layout.follow_execute_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowExecuteViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // With textView12 missing, for example, distance_tv through textView have been found, the
    // break leaves id at R.id.textView12, and textView3 is never looked up.
    missingId: {
      id = R.id.distance_tv;
      StrokeTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.face_me_btn;
      IxtetoTextView faceMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceMeBtn == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      RelativeLayout pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      IxtetoTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      IxtetoTextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView3;
      IxtetoTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Six successful lookups lead here; the cast of rootView fails if the layout's root element
      // is not a ConstraintLayout.
      return new FollowExecuteViewBinding((ConstraintLayout) rootView, distanceTv, faceMeBtn,
          pauseBtn, textView, textView12, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; the message ends with the resource name
    // of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
