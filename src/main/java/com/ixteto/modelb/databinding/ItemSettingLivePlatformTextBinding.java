/*
 * Holds typed references to the views of the item_setting_live_platform_text layout: a
 * RelativeLayout root and two text views. Both inflate overloads build the tree and pass it to
 * bind, which can also wrap a tree inflated elsewhere. bind finds each child by id in a fixed
 * order and throws a NullPointerException naming the first absent one, so a returned binding never
 * holds a null view.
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

public final class ItemSettingLivePlatformTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView itemTextState;

  @NonNull
  public final IxtetoTextView itemTextTitle;

  private ItemSettingLivePlatformTextBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView itemTextState, @NonNull IxtetoTextView itemTextTitle) {
    this.rootView = rootView;
    this.itemTextState = itemTextState;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLivePlatformTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, so the
    // root comes back without layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLivePlatformTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout parameters, and the next step
    // attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_live_platform_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLivePlatformTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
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

      return new ItemSettingLivePlatformTextBinding((RelativeLayout) rootView, itemTextState,
          itemTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
