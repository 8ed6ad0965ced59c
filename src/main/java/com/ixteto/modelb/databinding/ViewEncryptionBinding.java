/*
 * Gives typed access to the view_encryption layout: two EditTexts, an ImageView, a RelativeLayout
 * and seven TextViews under a LinearLayout root. The inflate methods produce the view tree from
 * the layout resource and pass it to bind. bind checks all eleven IDs in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. bind calls the private constructor
 * only when every lookup succeeds, so an instance never holds a null view.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewEncryptionBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput1;

  @NonNull
  public final EditText etInput2;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final TextView tvErrorTips1;

  @NonNull
  public final TextView tvErrorTips2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in the order bind resolves them, which follows the IDs alphabetically. Nothing
   * here checks them, because bind has already rejected nulls.
   */
  private ViewEncryptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput1,
      @NonNull EditText etInput2, @NonNull ImageView ivCancel, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvCommit, @NonNull TextView tvContent,
      @NonNull TextView tvContentDesc, @NonNull TextView tvErrorTips1,
      @NonNull TextView tvErrorTips2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput1 = etInput1;
    this.etInput2 = etInput2;
    this.ivCancel = ivCancel;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvContentDesc = tvContentDesc;
    this.tvErrorTips1 = tvErrorTips1;
    this.tvErrorTips2 = tvErrorTips2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEncryptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflation size the root's layout params for that
    // parent while still returning the layout's own root for bind. The addView call that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_encryption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEncryptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id on the ID that failed, and the code
    // after the block can report it.
    missingId: {
      id = R.id.et_input_1;
      EditText etInput1 = ViewBindings.findChildViewById(rootView, id);
      if (etInput1 == null) {
        break missingId;
      }

      id = R.id.et_input_2;
      EditText etInput2 = ViewBindings.findChildViewById(rootView, id);
      if (etInput2 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_desc;
      TextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_tips_1;
      TextView tvErrorTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips1 == null) {
        break missingId;
      }

      id = R.id.tv_error_tips_2;
      TextView tvErrorTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips2 == null) {
        break missingId;
      }

      // Example: if the ten IDs above are present and tv_title is absent, the block is left here
      // and the exception names tv_title's resource name.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new ViewEncryptionBinding((LinearLayout) rootView, etInput1, etInput2, ivCancel,
          rlTitle, tvCancel, tvCommit, tvContent, tvContentDesc, tvErrorTips1, tvErrorTips2,
          tvTitle);
    }
    // The message is the fixed prefix joined with the resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
