/*
 * Holds typed references to the views of the item_setting_live_rtmp_address layout: a
 * RelativeLayout root, an EditText and a title text view. Callers get an instance from either
 * inflate overload or from bind on an existing tree. bind resolves the EditText first and the
 * title second, and the first id it cannot find is named in a NullPointerException.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingLiveRtmpAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText itemLiveAddressEdit;

  @NonNull
  public final IxtetoTextView itemTextTitle;

  private ItemSettingLiveRtmpAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText itemLiveAddressEdit, @NonNull IxtetoTextView itemTextTitle) {
    this.rootView = rootView;
    this.itemLiveAddressEdit = itemLiveAddressEdit;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLiveRtmpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLiveRtmpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // layout parameters; attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_setting_live_rtmp_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLiveRtmpAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_live_address_edit;
      EditText itemLiveAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveAddressEdit == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      IxtetoTextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new ItemSettingLiveRtmpAddressBinding((RelativeLayout) rootView, itemLiveAddressEdit,
          itemTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
