/*
 * Holds typed references to a RelativeLayout root of item_setting_live_deck_text and its two
 * IxtetoTextViews. The itemCommonRoot field is not found by an id lookup. bind assigns the root
 * itself to it, so itemCommonRoot and the value returned by getRoot are the same object.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingLiveDeckTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, so changes made through either reference affect one
   * object.
   */
  @NonNull
  public final RelativeLayout itemCommonRoot;

  @NonNull
  public final IxtetoTextView itemTextState;

  @NonNull
  public final IxtetoTextView itemTextTitle;

  private ItemSettingLiveDeckTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemCommonRoot, @NonNull IxtetoTextView itemTextState,
      @NonNull IxtetoTextView itemTextTitle) {
    this.rootView = rootView;
    this.itemCommonRoot = itemCommonRoot;
    this.itemTextState = itemTextState;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLiveDeckTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLiveDeckTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_setting_live_deck_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLiveDeckTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once, even if both text views exist.
      RelativeLayout itemCommonRoot = (RelativeLayout) rootView;

      // id is first assigned here, after the cast. That is still before any break, so the throw
      // below always has an id to report.
      id = R.id.item_text_state;
      IxtetoTextView itemTextState = ViewBindings.findChildViewById(rootView, id);
      if (itemTextState == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      IxtetoTextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      return new ItemSettingLiveDeckTextBinding((RelativeLayout) rootView, itemCommonRoot,
          itemTextState, itemTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
