/*
 * Binds item_matching_code, a RelativeLayout row with one TextView. bind keeps the root as the row
 * and makes a single lookup, for tv_matching_code. It either returns the binding or throws naming
 * that id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemMatchingCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, exposed under a second name; bind sets it by cast.
   */
  @NonNull
  public final RelativeLayout rlSettingItem;

  @NonNull
  public final TextView tvMatchingCode;

  private ItemMatchingCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSettingItem, @NonNull TextView tvMatchingCode) {
    this.rootView = rootView;
    this.rlSettingItem = rlSettingItem;
    this.tvMatchingCode = tvMatchingCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matching_code, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchingCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs a RelativeLayout root, and it runs before the lookup, so a wrong root type
      // throws ClassCastException first.
      RelativeLayout rlSettingItem = (RelativeLayout) rootView;

      id = R.id.tv_matching_code;
      TextView tvMatchingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingCode == null) {
        break missingId;
      }

      return new ItemMatchingCodeBinding((RelativeLayout) rootView, rlSettingItem, tvMatchingCode);
    }
    // With only one lookup in the block, id can only be R.id.tv_matching_code here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
