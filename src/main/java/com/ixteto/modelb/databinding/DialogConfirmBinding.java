/*
 * Gives typed fields for the divider, the two choice containers and the title and content text of
 * the dialog_confirm layout, which has a ConstraintLayout root. inflate creates the root detached
 * and adds it to a parent on request, then bind looks up five ids in order. The binding is built
 * only when every id is found. The first missing id ends the lookups and is reported in a
 * NullPointerException, so the ids after it are not checked.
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

/**
 * Holds the views of R.layout.dialog_confirm. The yes and no entries are FocusPressLayout views,
 * and the title and content are IxtetoTextView, so the layout must declare those types for these
 * ids.
 */
public final class DialogConfirmBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it with its ConstraintLayout type to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any widget class under the divider id is accepted as long as the id exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FocusPressLayout idDialogNoFpl;

  @NonNull
  public final FocusPressLayout idDialogYesFpl;

  @NonNull
  public final IxtetoTextView idNoticeDialogContentTv;

  @NonNull
  public final IxtetoTextView idNoticeDialogTitleTv;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FocusPressLayout idDialogNoFpl, @NonNull FocusPressLayout idDialogYesFpl,
      @NonNull IxtetoTextView idNoticeDialogContentTv,
      @NonNull IxtetoTextView idNoticeDialogTitleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.idDialogNoFpl = idDialogNoFpl;
    this.idDialogYesFpl = idDialogYesFpl;
    this.idNoticeDialogContentTv = idNoticeDialogContentTv;
    this.idNoticeDialogTitleTv = idNoticeDialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's root itself rather than
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.id_dialog_no_fpl;
      // The generic lookup casts at this assignment, so a view under this id that is not a
      // FocusPressLayout throws ClassCastException instead of counting as missing.
      FocusPressLayout idDialogNoFpl = ViewBindings.findChildViewById(rootView, id);
      if (idDialogNoFpl == null) {
        break missingId;
      }

      id = R.id.id_dialog_yes_fpl;
      FocusPressLayout idDialogYesFpl = ViewBindings.findChildViewById(rootView, id);
      if (idDialogYesFpl == null) {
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

      // Reached only once all five lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new DialogConfirmBinding((ConstraintLayout) rootView, divider, idDialogNoFpl,
          idDialogYesFpl, idNoticeDialogContentTv, idNoticeDialogTitleTv);
    }
    // getResourceName turns the int id into its package:type/entry name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
