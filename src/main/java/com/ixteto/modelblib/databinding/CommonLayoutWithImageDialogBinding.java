/*
 * Turns the inflated dialog-with-image layout into typed view references. Each inflate overload
 * builds the view tree and hands the root to bind. bind checks the title image, title text,
 * confirm button and message text by id, in that order, and it returns a binding only when it
 * finds all four. Otherwise it throws, naming the first one it could not find.
 */
package com.ixteto.modelblib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelblib.R;

/**
 * Holds typed references to the views of the dialog with a title image. Every field is non-null because
 * bind refuses to build an instance while any of them is absent.
 */
public final class CommonLayoutWithImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  private CommonLayoutWithImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitle,
      @NonNull TextView title,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.title = title;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutWithImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutWithImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the layout root that
    // bind casts; attaching, when asked, is done by addView below instead.
    View root = inflater.inflate(R.layout.common_layout_with_image_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutWithImageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, each assigning id before searching, so on break id is the first
    // view not found. For example, a layout without tv_confirm exits here with id =
    // R.id.tv_confirm after iv_title and title were found.
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Succeeds only when the root view is a LinearLayout; another root type makes the cast throw
      // ClassCastException.
      return new CommonLayoutWithImageDialogBinding((LinearLayout) rootView,
          ivTitle, title, tvConfirm, tvMsg);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
