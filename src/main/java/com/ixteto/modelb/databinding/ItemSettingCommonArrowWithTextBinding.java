/*
 * Binds a settings row made of an arrow image, a state text and a title text, and also exposes the
 * row's root layout under a second name. inflate builds the row and passes its root to bind. bind
 * resolves the children in order and returns the binding, or throws naming the first id it could
 * not find. The root needs no lookup, so only the three child lookups can fail.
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

public final class ItemSettingCommonArrowWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemTextArrow;

  /**
   * This holds the same object as rootView: bind assigns the root to it rather than searching for
   * it, so changes made through rootItem and through getRoot() affect one view.
   */
  @NonNull
  public final RelativeLayout rootItem;

  @NonNull
  public final IxtetoTextView tvItemArrowTextState;

  @NonNull
  public final IxtetoTextView tvItemArrowTextTitle;

  private ItemSettingCommonArrowWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemTextArrow, @NonNull RelativeLayout rootItem,
      @NonNull IxtetoTextView tvItemArrowTextState, @NonNull IxtetoTextView tvItemArrowTextTitle) {
    this.rootView = rootView;
    this.ivItemTextArrow = ivItemTextArrow;
    this.rootItem = rootItem;
    this.tvItemArrowTextState = tvItemArrowTextState;
    this.tvItemArrowTextTitle = tvItemArrowTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonArrowWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches the row; with no parent, the inflater applies no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonArrowWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; when attachToParent is set,
    // the row is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.item_setting_common_arrow_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonArrowWithTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the id just searched. The message therefore
    // names the first missing child; for example, a missing state text reports
    // tv_item_arrow_text_state and the title is not checked.
    missingId: {
      id = R.id.iv_item_text_arrow;
      ImageView ivItemTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTextArrow == null) {
        break missingId;
      }

      // The root is reused directly instead of being looked up as a child, so this step cannot
      // send control to the error path; it does require the root to be a RelativeLayout, or the
      // cast throws.
      RelativeLayout rootItem = (RelativeLayout) rootView;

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

      return new ItemSettingCommonArrowWithTextBinding((RelativeLayout) rootView, ivItemTextArrow,
          rootItem, tvItemArrowTextState, tvItemArrowTextTitle);
    }
    // Runs only after a break; getResourceName expands the numeric id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
