/*
 * inflate parses item_setting_common_text_spinner and passes the root to bind. bind resolves the
 * spinner at tv_item_arrow_text_state, then the title at tv_item_arrow_text_title. A holder is
 * built only when both are found, with the RelativeLayout root and both children in final fields
 * fixed for the binding's life.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for item_setting_common_text_spinner: a CommonSpinnerView for the state and an
 * IxtetoTextView for the title, both required.
 */
public final class ItemSettingCommonTextSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Because the field is typed as CommonSpinnerView, the view at tv_item_arrow_text_state must be
   * that class or a subclass. Any other view there makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CommonSpinnerView tvItemArrowTextState;

  @NonNull
  public final IxtetoTextView tvItemArrowTextTitle;

  private ItemSettingCommonTextSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonSpinnerView tvItemArrowTextState,
      @NonNull IxtetoTextView tvItemArrowTextTitle) {
    this.rootView = rootView;
    this.tvItemArrowTextState = tvItemArrowTextState;
    this.tvItemArrowTextTitle = tvItemArrowTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonTextSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonTextSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_setting_common_text_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonTextSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The spinner is looked up first, so if both views are absent only tv_item_arrow_text_state is
    // named in the error.
    missingId: {
      id = R.id.tv_item_arrow_text_state;
      CommonSpinnerView tvItemArrowTextState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTextState == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_text_title;
      IxtetoTextView tvItemArrowTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTextTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, matching getRoot.
      return new ItemSettingCommonTextSpinnerBinding((RelativeLayout) rootView,
          tvItemArrowTextState, tvItemArrowTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing id is appended to the message so the missing view can be
    // found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
