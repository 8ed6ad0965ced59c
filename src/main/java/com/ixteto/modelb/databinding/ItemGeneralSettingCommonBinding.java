/*
 * Binds the item_general_setting_common layout, whose FrameLayout root holds a line view and a key
 * text view. Both inflate forms pass the new root to bind. bind checks line and then tv_key, and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemGeneralSettingCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line;

  /**
   * This refers to the root object itself, filled from rootView instead of by a search.
   */
  @NonNull
  public final FrameLayout rlItem;

  @NonNull
  public final IxtetoTextView tvKey;

  private ItemGeneralSettingCommonBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull FrameLayout rlItem, @NonNull IxtetoTextView tvKey) {
    this.rootView = rootView;
    this.line = line;
    this.rlItem = rlItem;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_general_setting_common, parent, false);
    // Attaching needs a parent: true with a null parent fails here at addView, before any binding
    // is done.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralSettingCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast between the two lookups. If the root is not a FrameLayout, this throws
      // ClassCastException, not the missing-id NullPointerException, even when tv_key is also
      // absent.
      FrameLayout rlItem = (FrameLayout) rootView;

      id = R.id.tv_key;
      IxtetoTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemGeneralSettingCommonBinding((FrameLayout) rootView, line, rlItem, tvKey);
    }
    // id still holds the value from the failed lookup, either R.id.line or R.id.tv_key, and
    // nothing else reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
