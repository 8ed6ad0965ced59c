/*
 * Binds the smallest of these dialog layouts, common_dialog_notification_one_button_no_title,
 * which needs only a text view, a bottom RelativeLayout and tv_ok under a RelativeLayout root. The
 * flow is inflate, then bind, then the private constructor, and bind throws on the first child it
 * cannot find.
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

public final class CommonDialogNotificationOneButtonNoTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final TextView tvOk;

  private CommonDialogNotificationOneButtonNoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editDgContent, @NonNull RelativeLayout llBottom, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.llBottom = llBottom;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogNotificationOneButtonNoTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationOneButtonNoTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view. With a null parent,
    // the root's own layout attributes are not applied to any container.
    View root = inflater.inflate(R.layout.common_dialog_notification_one_button_no_title, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationOneButtonNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that view's id. A
    // full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new CommonDialogNotificationOneButtonNoTitleBinding((RelativeLayout) rootView,
          editDgContent, llBottom, tvOk);
    }
    // For example, an empty ll_bottom lookup leaves id as R.id.ll_bottom, so its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
