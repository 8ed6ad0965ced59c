/*
 * Binds the five required children of R.layout.dialog_notice under a ConstraintLayout root and
 * exposes them as final public fields. An instance can be obtained from inflate or, for a tree
 * that is already inflated, directly from bind. Both paths end in the same ordered id checks, and
 * the private constructor only stores what bind found.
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

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FocusPressLayout idDialogEnsureFpl;

  @NonNull
  public final IxtetoTextView idDialogEnsureTv;

  @NonNull
  public final IxtetoTextView idNoticeDialogContentTv;

  @NonNull
  public final IxtetoTextView idNoticeDialogTitleTv;

  /**
   * Typed as View, so this lookup can fail only if the id is absent, never because of the view's
   * class.
   */
  @NonNull
  public final View line;

  /**
   * Private; bind is the only caller, so the non-null guarantee of every field rests on the checks
   * in bind.
   */
  private DialogNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FocusPressLayout idDialogEnsureFpl, @NonNull IxtetoTextView idDialogEnsureTv,
      @NonNull IxtetoTextView idNoticeDialogContentTv, @NonNull IxtetoTextView idNoticeDialogTitleTv,
      @NonNull View line) {
    this.rootView = rootView;
    this.idDialogEnsureFpl = idDialogEnsureFpl;
    this.idDialogEnsureTv = idDialogEnsureTv;
    this.idNoticeDialogContentTv = idNoticeDialogContentTv;
    this.idNoticeDialogTitleTv = idNoticeDialogTitleTv;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller receives a detached root and must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    // Requires a non-null parent when true; the inflater was called with attachToRoot false, so
    // this is the only place the root gets added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // On a break, id holds the failing lookup; for example, if only line is missing, every earlier
    // lookup passed and id equals R.id.line.
    missingId: {
      id = R.id.id_dialog_ensure_fpl;
      FocusPressLayout idDialogEnsureFpl = ViewBindings.findChildViewById(rootView, id);
      if (idDialogEnsureFpl == null) {
        break missingId;
      }

      id = R.id.id_dialog_ensure_tv;
      // The cast to IxtetoTextView happens at this assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the missing-view path.
      IxtetoTextView idDialogEnsureTv = ViewBindings.findChildViewById(rootView, id);
      if (idDialogEnsureTv == null) {
        break missingId;
      }

      id = R.id.id_notice_dialog_content_tv;
      IxtetoTextView idNoticeDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeDialogContentTv == null) {
        break missingId;
      }

      id = R.id.id_notice_dialog_title_tv;
      IxtetoTextView idNoticeDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idNoticeDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new DialogNoticeBinding((ConstraintLayout) rootView, idDialogEnsureFpl,
          idDialogEnsureTv, idNoticeDialogContentTv, idNoticeDialogTitleTv, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName maps the stored id to its package:id/entry name, which is appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
