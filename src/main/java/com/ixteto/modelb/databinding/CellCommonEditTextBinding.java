/*
 * Holds typed references to the children of cell_common_edit_text, a ConstraintLayout root with an
 * EditText and two TextViews. Both inflate overloads end in bind, which looks up cell_edit_edit,
 * cell_edit_sub_title and cell_edit_title in that order. bind throws if any of them is absent and
 * otherwise builds the binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CellCommonEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cellEditEdit;

  /**
   * Found under id cell_edit_sub_title; bind throws rather than leave it null.
   */
  @NonNull
  public final TextView cellEditSubTitle;

  @NonNull
  public final TextView cellEditTitle;

  private CellCommonEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cellEditEdit, @NonNull TextView cellEditSubTitle,
      @NonNull TextView cellEditTitle) {
    this.rootView = rootView;
    this.cellEditEdit = cellEditEdit;
    this.cellEditSubTitle = cellEditSubTitle;
    this.cellEditTitle = cellEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_common_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent the exception names the
      // earliest one, here cell_edit_edit.
      id = R.id.cell_edit_edit;
      EditText cellEditEdit = ViewBindings.findChildViewById(rootView, id);
      if (cellEditEdit == null) {
        break missingId;
      }

      id = R.id.cell_edit_sub_title;
      TextView cellEditSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellEditSubTitle == null) {
        break missingId;
      }

      id = R.id.cell_edit_title;
      TextView cellEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellEditTitle == null) {
        break missingId;
      }

      return new CellCommonEditTextBinding((ConstraintLayout) rootView, cellEditEdit,
          cellEditSubTitle, cellEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with the resource name appended; no binding is returned for
    // this root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
