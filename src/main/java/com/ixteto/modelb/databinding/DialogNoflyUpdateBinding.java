/*
 * Wraps R.layout.dialog_nofly_update, whose root is a ConstraintLayout. It exposes the divider,
 * two FocusPressLayout fields and two IxtetoTextView fields as final public references. inflate
 * expands the layout and passes it to bind. bind requires all five ids and stops at the first
 * missing one, so an instance exists only when the layout is complete.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class DialogNoflyUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view carrying the divider id satisfies the lookup regardless of
   * its class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FocusPressLayout idDialogNoFpl;

  @NonNull
  public final FocusPressLayout idDialogYesFpl;

  @NonNull
  public final IxtetoTextView idNoticeDialogContent2Tv;

  @NonNull
  public final IxtetoTextView idNoticeDialogContentTv;

  private DialogNoflyUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FocusPressLayout idDialogNoFpl, @NonNull FocusPressLayout idDialogYesFpl,
      @NonNull IxtetoTextView idNoticeDialogContent2Tv,
      @NonNull IxtetoTextView idNoticeDialogContentTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.idDialogNoFpl = idDialogNoFpl;
    this.idDialogYesFpl = idDialogYesFpl;
    this.idNoticeDialogContent2Tv = idNoticeDialogContent2Tv;
    this.idNoticeDialogContentTv = idNoticeDialogContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoflyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached, and its layout
    // params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoflyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_nofly_update, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater, which was told not to attach; this
      // throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoflyUpdateBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // Example: with divider and id_dialog_no_fpl present but id_dialog_yes_fpl missing, control
    // jumps past the return below with id equal to R.id.id_dialog_yes_fpl.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.id_dialog_no_fpl;
      // A view with this id but of a class that is not FocusPressLayout fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      FocusPressLayout idDialogNoFpl = ViewBindings.findChildViewById(rootView, id);
      if (idDialogNoFpl == null) {
        break missingId;
      }

      id = R.id.id_dialog_yes_fpl;
      FocusPressLayout idDialogYesFpl = ViewBindings.findChildViewById(rootView, id);
      if (idDialogYesFpl == null) {
        break missingId;
      }

      id = R.id.id_notice_dialog_content2_tv;
      IxtetoTextView idNoticeDialogContent2Tv = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeDialogContent2Tv == null) {
        break missingId;
      }

      id = R.id.id_notice_dialog_content_tv;
      IxtetoTextView idNoticeDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeDialogContentTv == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast of the root to ConstraintLayout must
      // also succeed.
      return new DialogNoflyUpdateBinding((ConstraintLayout) rootView, divider, idDialogNoFpl,
          idDialogYesFpl, idNoticeDialogContent2Tv, idNoticeDialogContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
