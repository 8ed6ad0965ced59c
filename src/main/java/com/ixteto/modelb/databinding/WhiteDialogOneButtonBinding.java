/*
 * Binds layout white_dialog_one_button, a RelativeLayout root with a LinearLayout content area, a
 * content TextView and a single ok TextView. inflate creates the tree, and bind looks up
 * content_layout, edit_dg_content and tv_ok in that order, building the binding only when all
 * three are found. The same ids appear in WhiteDialogBinding, but each class looks them up only in
 * the tree it is given.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class WhiteDialogOneButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final TextView tvOk;

  private WhiteDialogOneButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView editDgContent,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editDgContent = editDgContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent supplies layout params only; the root is added to
    // the parent afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.white_dialog_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteDialogOneButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // A root type mismatch gives ClassCastException here rather than the missing-id
      // NullPointerException below.
      return new WhiteDialogOneButtonBinding((RelativeLayout) rootView, contentLayout,
          editDgContent, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
