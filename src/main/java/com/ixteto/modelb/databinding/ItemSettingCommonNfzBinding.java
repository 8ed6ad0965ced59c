/*
 * Binds the item_setting_common_nfz layout: one IxtetoSlidingSwitch and one TextView under a
 * RelativeLayout root. inflate parses the layout and delegates to bind. bind resolves both
 * children by id and builds the final-field holder only once both are found.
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
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public final class ItemSettingCommonNfzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoSlidingSwitch cellSwitcherNfz;

  @NonNull
  public final TextView tvNFZ;

  private ItemSettingCommonNfzBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoSlidingSwitch cellSwitcherNfz, @NonNull TextView tvNFZ) {
    this.rootView = rootView;
    this.cellSwitcherNfz = cellSwitcherNfz;
    this.tvNFZ = tvNFZ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonNfzBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonNfzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_common_nfz, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and in that case parent must not be
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonNfzBinding bind(@NonNull View rootView) {
    int id;
    // If cell_switcher_nfz is absent, the tvNFZ lookup is skipped and id still holds
    // cell_switcher_nfz for the error below.
    missingId: {
      id = R.id.cell_switcher_nfz;
      IxtetoSlidingSwitch cellSwitcherNfz = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitcherNfz == null) {
        break missingId;
      }

      id = R.id.tvNFZ;
      TextView tvNFZ = ViewBindings.findChildViewById(rootView, id);
      if (tvNFZ == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new ItemSettingCommonNfzBinding((RelativeLayout) rootView, cellSwitcherNfz, tvNFZ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first id that failed to resolve.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
