/*
 * Resolves the children of cell_common_edit_btn: a Button, an EditText and two TextViews under a
 * ConstraintLayout root. inflate hands the root to bind, which resolves the four ids in order and
 * throws at the first absent one. Only then does bind call the private constructor, so a returned
 * binding always has every field set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CellCommonEditBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cellEditBtnBtn;

  @NonNull
  public final EditText cellEditBtnEdit;

  @NonNull
  public final TextView cellEditBtnEditUnit;

  @NonNull
  public final TextView cellEditBtnTitle;

  private CellCommonEditBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cellEditBtnBtn, @NonNull EditText cellEditBtnEdit,
      @NonNull TextView cellEditBtnEditUnit, @NonNull TextView cellEditBtnTitle) {
    this.rootView = rootView;
    this.cellEditBtnBtn = cellEditBtnBtn;
    this.cellEditBtnEdit = cellEditBtnEdit;
    this.cellEditBtnEditUnit = cellEditBtnEditUnit;
    this.cellEditBtnTitle = cellEditBtnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommonEditBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets a detached root and must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonEditBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_common_edit_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonEditBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cell_edit_btn_btn;
      Button cellEditBtnBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellEditBtnBtn == null) {
        break missingId;
      }

      id = R.id.cell_edit_btn_edit;
      EditText cellEditBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (cellEditBtnEdit == null) {
        break missingId;
      }

      // If only cell_edit_btn_edit_unit is missing, the first two lookups pass, id becomes its id
      // here, and the exception names cell_edit_btn_edit_unit.
      id = R.id.cell_edit_btn_edit_unit;
      TextView cellEditBtnEditUnit = ViewBindings.findChildViewById(rootView, id);
      if (cellEditBtnEditUnit == null) {
        break missingId;
      }

      id = R.id.cell_edit_btn_title;
      TextView cellEditBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellEditBtnTitle == null) {
        break missingId;
      }

      return new CellCommonEditBtnBinding((ConstraintLayout) rootView, cellEditBtnBtn,
          cellEditBtnEdit, cellEditBtnEditUnit, cellEditBtnTitle);
    }
    // Turns the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
