/*
 * Either inflates item_personal_center_country_select_header or accepts an existing root, and in
 * both cases hands the root to bind. bind looks up the single header view and throws if it is
 * absent. On success it returns the binding with the root cast to RelativeLayout.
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
 * Binding for the country selection header row: a single IxtetoTextView inside a RelativeLayout
 * root.
 */
public final class ItemPersonalCenterCountrySelectHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView header;

  /**
   * Only bind calls this, and only after header was found.
   */
  private ItemPersonalCenterCountrySelectHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterCountrySelectHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterCountrySelectHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_personal_center_country_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterCountrySelectHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.header;
      // findChildViewById searches the root's descendants, not the root, so the header must be a
      // child of the RelativeLayout.
      IxtetoTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though
      // header was found.
      return new ItemPersonalCenterCountrySelectHeaderBinding((RelativeLayout) rootView, header);
    }
    // header is the only lookup, so this message always names the header ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
