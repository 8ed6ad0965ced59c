/*
 * Wraps the item_map_search_content layout: a RelativeLayout root with a search image and two text
 * views for a place and an address. bind searches the root's children for iv_search, tv_address
 * and tv_place in turn. It throws at the first one missing and otherwise builds the binding; both
 * inflate forms delegate to it after inflating.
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

public final class ItemMapSearchContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final IxtetoTextView tvAddress;

  @NonNull
  public final IxtetoTextView tvPlace;

  private ItemMapSearchContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearch, @NonNull IxtetoTextView tvAddress,
      @NonNull IxtetoTextView tvPlace) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.tvAddress = tvAddress;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience entry with no parent, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSearchContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when the root is not a ViewGroup at all. For such a root,
      // this first lookup fails and the exception names iv_search.
      id = R.id.iv_search;
      // The result is assigned to the declared type without a check here. A view with this id but
      // a different class throws ClassCastException at this assignment, not the missing-id error.
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_address;
      IxtetoTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_place;
      IxtetoTextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, which is why the constructor's
      // @NonNull contract holds.
      return new ItemMapSearchContentBinding((RelativeLayout) rootView, ivSearch, tvAddress,
          tvPlace);
    }
    // Turns the id of the failed lookup into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
