/*
 * Exposes the views of ixteto_dialog_progressbar: an IxtetoTextView, an inner ConstraintLayout and
 * a ProgressBar under a ConstraintLayout root. inflate inflates the layout and passes its root to
 * bind. bind resolves the three ids in order and, if all are present, stores them through the
 * private constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for R.layout.ixteto_dialog_progressbar. Every field is non-null once built, because bind
 * throws rather than build with a missing view.
 */
public final class IxtetoDialogProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView dialogText;

  /**
   * A child ConstraintLayout found by id lin_dialog, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linDialog;

  @NonNull
  public final ProgressBar progressDialog;

  private IxtetoDialogProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView dialogText, @NonNull ConstraintLayout linDialog,
      @NonNull ProgressBar progressDialog) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.linDialog = linDialog;
    this.progressDialog = progressDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxtetoDialogProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxtetoDialogProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root instead of parent, which bind needs. With
    // attachToParent true the root is added below, and a null parent then throws.
    View root = inflater.inflate(R.layout.ixteto_dialog_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxtetoDialogProgressbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_text;
      IxtetoTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.lin_dialog;
      ConstraintLayout linDialog = ViewBindings.findChildViewById(rootView, id);
      if (linDialog == null) {
        break missingId;
      }

      id = R.id.progress_dialog;
      // Last lookup: reaching it means dialog_text and lin_dialog were both found, so a failure
      // here names progress_dialog.
      ProgressBar progressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog == null) {
        break missingId;
      }

      return new IxtetoDialogProgressbarBinding((ConstraintLayout) rootView, dialogText, linDialog,
          progressDialog);
    }
    // The name comes from the root's Resources, so the message gives the id's full resource name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
