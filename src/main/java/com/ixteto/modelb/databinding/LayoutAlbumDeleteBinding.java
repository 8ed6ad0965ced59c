/*
 * Holds typed references to the views of layout_album_delete: a guideline, three IxtetoTextView
 * items and the root ConstraintLayout, which is exposed twice, through getRoot and as
 * relListTitleProcessing. The inflate overloads create the tree and hand it to bind, which
 * resolves the children by id in a fixed order and throws on the first one it cannot find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutAlbumDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * This is the same object as rootView; bind takes it from the root instead of searching the
   * children for it.
   */
  @NonNull
  public final ConstraintLayout relListTitleProcessing;

  @NonNull
  public final IxtetoTextView tvListProcessCancel;

  @NonNull
  public final IxtetoTextView tvListProcessSure;

  @NonNull
  public final IxtetoTextView tvListProgress;

  private LayoutAlbumDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout relListTitleProcessing,
      @NonNull IxtetoTextView tvListProcessCancel, @NonNull IxtetoTextView tvListProcessSure,
      @NonNull IxtetoTextView tvListProgress) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.relListTitleProcessing = relListTitleProcessing;
    this.tvListProcessCancel = tvListProcessCancel;
    this.tvListProcessSure = tvListProcessSure;
    this.tvListProgress = tvListProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView instead,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_album_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // There is no lookup and no missing check for this field, because the root itself fills it,
      // so its id can never be the one reported.
      ConstraintLayout relListTitleProcessing = (ConstraintLayout) rootView;

      id = R.id.tv_list_process_cancel;
      IxtetoTextView tvListProcessCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvListProcessCancel == null) {
        break missingId;
      }

      id = R.id.tv_list_process_sure;
      IxtetoTextView tvListProcessSure = ViewBindings.findChildViewById(rootView, id);
      if (tvListProcessSure == null) {
        break missingId;
      }

      // The checks run in field order, so if both the sure and progress views are absent, the
      // exception names tv_list_process_sure.
      id = R.id.tv_list_progress;
      IxtetoTextView tvListProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvListProgress == null) {
        break missingId;
      }

      return new LayoutAlbumDeleteBinding((ConstraintLayout) rootView, guideline,
          relListTitleProcessing, tvListProcessCancel, tvListProcessSure, tvListProgress);
    }
    // getResourceName turns the numeric id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
