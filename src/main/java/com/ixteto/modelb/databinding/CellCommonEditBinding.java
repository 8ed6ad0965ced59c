/*
 * Maps cell_common_edit, a ConstraintLayout holding one EditText and two TextViews, onto typed
 * fields. The static inflate overloads feed the inflated root to bind, which checks the three ids
 * in order and throws on the first absent one. Otherwise bind builds the binding, whose getRoot
 * returns that same root.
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

public final class CellCommonEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cellEditEdit;

  @NonNull
  public final TextView cellEditSubtitle;

  @NonNull
  public final TextView cellEditTitle;

  private CellCommonEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cellEditEdit, @NonNull TextView cellEditSubtitle,
      @NonNull TextView cellEditTitle) {
    this.rootView = rootView;
    this.cellEditEdit = cellEditEdit;
    this.cellEditSubtitle = cellEditSubtitle;
    this.cellEditTitle = cellEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent; the returned root is not attached to
    // any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed check jump straight past the constructor to the code
    // after the block, leaving id set to the failing lookup.
    missingId: {
      id = R.id.cell_edit_edit;
      EditText cellEditEdit = ViewBindings.findChildViewById(rootView, id);
      if (cellEditEdit == null) {
        break missingId;
      }

      id = R.id.cell_edit_subtitle;
      TextView cellEditSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cellEditSubtitle == null) {
        break missingId;
      }

      id = R.id.cell_edit_title;
      TextView cellEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellEditTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the inflated or supplied root is not a ConstraintLayout.
      return new CellCommonEditBinding((ConstraintLayout) rootView, cellEditEdit, cellEditSubtitle,
          cellEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
