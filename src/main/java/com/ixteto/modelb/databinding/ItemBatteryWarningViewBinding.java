/*
 * Inflate builds the view tree and hands its root to bind, which looks up the state and title
 * views and keeps them with the root. No binding is returned unless both were found.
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

/**
 * Binding for R.layout.item_battery_warning_view. It exposes two IxtetoTextView descendants of a
 * RelativeLayout root.
 */
public final class ItemBatteryWarningViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView itemTextState;

  @NonNull
  public final IxtetoTextView itemTextTitle;

  private ItemBatteryWarningViewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemBatteryWarningViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, no layout params from a container, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryWarningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.item_battery_warning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryWarningViewBinding bind(@NonNull View rootView) {
    int id;
    // The state view is checked before the title, so when both are missing the error reports
    // item_text_state. id always holds the id of the failed lookup.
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

      // Casting without a check means a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ItemBatteryWarningViewBinding((RelativeLayout) rootView, itemTextState,
          itemTextTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
