/*
 * Wraps the inflated item_dialog_upgrade layout, a LinearLayout root holding a View and a
 * TextView, so callers reach those children through fields instead of lookups. Both inflate
 * overloads load the layout and hand the root to bind, which resolves each child by id and builds
 * the instance only when every one is found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemDialogUpgradeBinding implements ViewBinding {
  /**
   * Stored from the cast in bind; getRoot returns this same LinearLayout.
   */
  private final LinearLayout rootView;

  public final View idItemDialogUpgradeDot;

  public final TextView idItemDialogUpgradeTv;

  private ItemDialogUpgradeBinding(LinearLayout rootView, View idItemDialogUpgradeDot,
      TextView idItemDialogUpgradeTv) {
    this.rootView = rootView;
    this.idItemDialogUpgradeDot = idItemDialogUpgradeDot;
    this.idItemDialogUpgradeTv = idItemDialogUpgradeTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDialogUpgradeBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static ItemDialogUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false here even when attaching, then adds the root itself below; a true
    // attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDialogUpgradeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_item_dialog_upgrade_dot;
      View idItemDialogUpgradeDot = ViewBindings.findChildViewById(rootView, id);
      if (idItemDialogUpgradeDot == null) {
        break missingId;
      }

      id = R.id.id_item_dialog_upgrade_tv;
      TextView idItemDialogUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (idItemDialogUpgradeTv == null) {
        break missingId;
      }

      return new ItemDialogUpgradeBinding((LinearLayout) rootView, idItemDialogUpgradeDot,
          idItemDialogUpgradeTv);
    }
    // Reached only after a break, so id still holds the failed lookup; with both children absent
    // the message names id_item_dialog_upgrade_dot, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
