/*
 * Gives typed access to the cell_common_text layout, a title and a subtitle TextView under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind resolves both children and
 * either returns a fully populated binding or throws with the name of the first ID it could not
 * find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CellCommonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellTextSubTitle;

  @NonNull
  public final TextView cellTextTitle;

  private CellCommonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellTextSubTitle, @NonNull TextView cellTextTitle) {
    this.rootView = rootView;
    this.cellTextSubTitle = cellTextSubTitle;
    this.cellTextTitle = cellTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it without attaching. Attaching, if
    // requested, happens once below.
    View root = inflater.inflate(R.layout.cell_common_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonTextBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is looked up before the title. If both are absent, the error names
    // cell_text_sub_title.
    missingId: {
      id = R.id.cell_text_sub_title;
      TextView cellTextSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTextSubTitle == null) {
        break missingId;
      }

      id = R.id.cell_text_title;
      TextView cellTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTextTitle == null) {
        break missingId;
      }

      // Both children exist at this point. Only the root's type can still make this line fail.
      return new CellCommonTextBinding((ConstraintLayout) rootView, cellTextSubTitle,
          cellTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
