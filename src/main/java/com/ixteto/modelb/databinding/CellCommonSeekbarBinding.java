/*
 * Holds typed references to the views of the cell_common_seekbar layout: a CustomSeekBar, a title
 * and a subtitle TextView, and decrease and increase ImageViews under a ConstraintLayout root.
 * Both inflate methods build the tree and hand its root to bind. bind resolves every child before
 * it calls the constructor, so each public field is set once and is never null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CustomSeekBar;

public final class CellCommonSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSeekBar cellSeekbarSeekbar;

  @NonNull
  public final TextView cellSeekbarSubTitle;

  @NonNull
  public final TextView cellSeekbarTitle;

  @NonNull
  public final ImageView decreaseImg;

  @NonNull
  public final ImageView increaseImg;

  /**
   * Private, so instances come only from bind, after all five children have been found.
   */
  private CellCommonSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSeekBar cellSeekbarSeekbar, @NonNull TextView cellSeekbarSubTitle,
      @NonNull TextView cellSeekbarTitle, @NonNull ImageView decreaseImg,
      @NonNull ImageView increaseImg) {
    this.rootView = rootView;
    this.cellSeekbarSeekbar = cellSeekbarSeekbar;
    this.cellSeekbarSubTitle = cellSeekbarSubTitle;
    this.cellSeekbarTitle = cellSeekbarTitle;
    this.decreaseImg = decreaseImg;
    this.increaseImg = increaseImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommonSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // handled below, so the view is added once at most.
    View root = inflater.inflate(R.layout.cell_common_seekbar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor. id then holds the ID
    // that failed. For example, if cell_seekbar_title is absent, the throw runs with id equal to
    // R.id.cell_seekbar_title.
    missingId: {
      id = R.id.cell_seekbar_seekbar;
      CustomSeekBar cellSeekbarSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (cellSeekbarSeekbar == null) {
        break missingId;
      }

      id = R.id.cell_seekbar_sub_title;
      TextView cellSeekbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSeekbarSubTitle == null) {
        break missingId;
      }

      id = R.id.cell_seekbar_title;
      TextView cellSeekbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSeekbarTitle == null) {
        break missingId;
      }

      id = R.id.decrease_img;
      ImageView decreaseImg = ViewBindings.findChildViewById(rootView, id);
      if (decreaseImg == null) {
        break missingId;
      }

      id = R.id.increase_img;
      ImageView increaseImg = ViewBindings.findChildViewById(rootView, id);
      if (increaseImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // children were found.
      return new CellCommonSeekbarBinding((ConstraintLayout) rootView, cellSeekbarSeekbar,
          cellSeekbarSubTitle, cellSeekbarTitle, decreaseImg, increaseImg);
    }
    // getResourceName turns the numeric ID back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
