/*
 * Binds the file_selector_view layout, whose LinearLayout root holds back, cancel and empty-state
 * images, an empty-state RelativeLayout, a RecyclerView, two TextViews and a plain View. The
 * inflate overloads create the tree and hand it to bind. bind looks up the eight children in a
 * fixed order and either returns a binding holding every one of them or throws a
 * NullPointerException naming the first id it could not find. Each public field is final and
 * non-null once bind returns.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FileSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNoFile;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView selectFileRecycler;

  @NonNull
  public final TextView selectFileTitle;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final View vLine;

  private FileSelectorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNoFile, @NonNull RelativeLayout rlEmpty,
      @NonNull RecyclerView selectFileRecycler, @NonNull TextView selectFileTitle,
      @NonNull TextView tvFilePath, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivNoFile = ivNoFile;
    this.rlEmpty = rlEmpty;
    this.selectFileRecycler = selectFileRecycler;
    this.selectFileTitle = selectFileTitle;
    this.tvFilePath = tvFilePath;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and its layout attributes are not
    // turned into layout parameters by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSelectorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The ids are checked in the same order as the constructor arguments; if both iv_cancel and
    // tv_file_path are absent, id still holds R.id.iv_cancel at the break, so only that one is
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_no_file;
      ImageView ivNoFile = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFile == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.select_file_recycler;
      RecyclerView selectFileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectFileRecycler == null) {
        break missingId;
      }

      id = R.id.select_file_title;
      TextView selectFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine is bound as a plain View, so whatever widget class the layout uses under v_line is
      // accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new FileSelectorViewBinding((LinearLayout) rootView, ivBack, ivCancel, ivNoFile,
          rlEmpty, selectFileRecycler, selectFileTitle, tvFilePath, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry string, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
