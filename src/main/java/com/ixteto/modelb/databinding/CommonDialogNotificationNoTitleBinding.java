/*
 * Binds the common_dialog_notification_no_title layout, four TextViews for main content, smaller
 * content, cancel and OK under a RelativeLayout root. inflate creates the tree and passes its root
 * to bind. bind finds the four children in order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CommonDialogNotificationNoTitleBinding implements ViewBinding {
  /**
   * Unlike the other dialog binding, this root is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final TextView editDgLittleTextContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private CommonDialogNotificationNoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editDgContent, @NonNull TextView editDgLittleTextContent,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.editDgLittleTextContent = editDgLittleTextContent;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogNotificationNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root. The explicit addView below does it when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_notification_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is edit_dg_content, edit_dg_little_text_content, tv_cancel, tv_ok. If only
    // tv_ok is missing, the first three succeed and the exception names tv_ok.
    missingId: {
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      // Typed as TextView, so this lookup does not require an editable view.
      id = R.id.edit_dg_little_text_content;
      TextView editDgLittleTextContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgLittleTextContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of another type fails here even with all
      // children present.
      return new CommonDialogNotificationNoTitleBinding((RelativeLayout) rootView, editDgContent,
          editDgLittleTextContent, tvCancel, tvOk);
    }
    // Runs only after a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
