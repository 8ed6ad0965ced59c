/*
 * Wraps a settings row with an arrow image, a state text and a title text. inflate builds the row
 * from its layout resource and hands the root to bind. bind finds the three children in a fixed
 * order and returns a binding with all of them set. If any child is absent, it throws an exception
 * that names the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingCommonArrowWithTextVrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The arrow is a plain ImageView, while both texts are the app's IxtetoTextView. A view of
   * another class under one of these ids fails with a ClassCastException during bind.
   */
  @NonNull
  public final ImageView ivItemTextArrow;

  @NonNull
  public final IxtetoTextView tvItemArrowTextState;

  @NonNull
  public final IxtetoTextView tvItemArrowTextTitle;

  private ItemSettingCommonArrowWithTextVrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemTextArrow, @NonNull IxtetoTextView tvItemArrowTextState,
      @NonNull IxtetoTextView tvItemArrowTextTitle) {
    this.rootView = rootView;
    this.ivItemTextArrow = ivItemTextArrow;
    this.tvItemArrowTextState = tvItemArrowTextState;
    this.tvItemArrowTextTitle = tvItemArrowTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonArrowWithTextVrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the row detached, so the caller has to add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the row is passed directly to
   * parent.addView after inflation.
   */
  @NonNull
  public static ItemSettingCommonArrowWithTextVrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the row root rather than the parent,
    // which is what bind searches.
    View root = inflater.inflate(R.layout.item_setting_common_arrow_with_text_vr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonArrowWithTextVrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block turns every failed lookup into a jump to the error lines, with id left at
    // the failing lookup. For instance, if the arrow is found but the state text is not, the title
    // lookup never runs and the message names tv_item_arrow_text_state.
    missingId: {
      id = R.id.iv_item_text_arrow;
      ImageView ivItemTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTextArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_text_state;
      IxtetoTextView tvItemArrowTextState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTextState == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_text_title;
      IxtetoTextView tvItemArrowTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTextTitle == null) {
        break missingId;
      }

      return new ItemSettingCommonArrowWithTextVrBinding((RelativeLayout) rootView, ivItemTextArrow,
          tvItemArrowTextState, tvItemArrowTextTitle);
    }
    // getResourceName turns the int id into a readable resource name; this line is reached only
    // when one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
