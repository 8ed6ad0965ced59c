/*
 * Gives typed access to the seven child views of the oribit_execute_content layout under a
 * ConstraintLayout root: a FrameLayout, an IxtetoSegmentedGroup, a RelativeLayout, two
 * IxtetoRadioButton fields, a TextView and an IxtetoTextView. The inflate overloads create the
 * tree and hand it to bind. bind resolves each id in a fixed order and returns a binding only when
 * all seven are found; otherwise it throws naming the first missing one. Fields are final and
 * public, so callers work on the views directly and the binding holds no other state.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoRadioButton;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class OribitExecuteContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout orbitExecuteRemoteContainer;

  @NonNull
  public final IxtetoSegmentedGroup orbitRb;

  @NonNull
  public final RelativeLayout pauseBtn;

  @NonNull
  public final IxtetoRadioButton rbLeftBtn;

  @NonNull
  public final IxtetoRadioButton rbRightBtn;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final IxtetoTextView textView12;

  /**
   * Private and called only from bind, which passes non-null views in field order; rbLeftBtn and
   * rbRightBtn share a type, so their order here is what keeps them apart.
   */
  private OribitExecuteContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout orbitExecuteRemoteContainer, @NonNull IxtetoSegmentedGroup orbitRb,
      @NonNull RelativeLayout pauseBtn, @NonNull IxtetoRadioButton rbLeftBtn,
      @NonNull IxtetoRadioButton rbRightBtn, @NonNull TextView statusTxt,
      @NonNull IxtetoTextView textView12) {
    this.rootView = rootView;
    this.orbitExecuteRemoteContainer = orbitExecuteRemoteContainer;
    this.orbitRb = orbitRb;
    this.pauseBtn = pauseBtn;
    this.rbLeftBtn = rbLeftBtn;
    this.rbRightBtn = rbRightBtn;
    this.statusTxt = statusTxt;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OribitExecuteContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent, no attach, so the caller must place getRoot into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OribitExecuteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens through addView only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.oribit_execute_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OribitExecuteContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the missing view's id; the lookups
    // run top to bottom and stop at the first gap.
    missingId: {
      id = R.id.orbit_execute_remote_container;
      FrameLayout orbitExecuteRemoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (orbitExecuteRemoteContainer == null) {
        break missingId;
      }

      id = R.id.orbit_rb;
      // The view found under orbit_rb must be an IxtetoSegmentedGroup, or the assignment fails with
      // ClassCastException.
      IxtetoSegmentedGroup orbitRb = ViewBindings.findChildViewById(rootView, id);
      if (orbitRb == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      RelativeLayout pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.rb_left_btn;
      IxtetoRadioButton rbLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftBtn == null) {
        break missingId;
      }

      id = R.id.rb_right_btn;
      IxtetoRadioButton rbRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rbRightBtn == null) {
        break missingId;
      }

      id = R.id.status_txt;
      // Typed as plain TextView, so any TextView or subclass under status_txt satisfies the
      // lookup.
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      // Checked last, so if textView12 and an earlier view are both missing, the error names the
      // earlier one.
      id = R.id.textView12;
      IxtetoTextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after every child is found; a root of another
      // class throws ClassCastException here.
      return new OribitExecuteContentBinding((ConstraintLayout) rootView,
          orbitExecuteRemoteContainer, orbitRb, pauseBtn, rbLeftBtn, rbRightBtn, statusTxt,
          textView12);
    }
    // getResourceName yields the package:type/name form of the missing id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
