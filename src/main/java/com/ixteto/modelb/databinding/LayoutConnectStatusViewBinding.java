/*
 * Wraps the views of layout_connect_status_view for typed access. inflate produces the view tree
 * and hands it to bind, which resolves each child by ID. bind builds an instance only once all
 * four children are found; otherwise it throws a NullPointerException with the first missing ID.
 * An instance holds no state beyond these references and the root.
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

/**
 * References into layout_connect_status_view: two ImageView and two IxtetoTextView children under a
 * RelativeLayout root, all required.
 */
public final class LayoutConnectStatusViewBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeConnectBattery;

  @NonNull
  public final ImageView ivHomeConnectController;

  @NonNull
  public final IxtetoTextView tvHomeConnectBattery;

  @NonNull
  public final IxtetoTextView tvHomeConnectController;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private LayoutConnectStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomeConnectBattery, @NonNull ImageView ivHomeConnectController,
      @NonNull IxtetoTextView tvHomeConnectBattery,
      @NonNull IxtetoTextView tvHomeConnectController) {
    this.rootView = rootView;
    this.ivHomeConnectBattery = ivHomeConnectBattery;
    this.ivHomeConnectController = ivHomeConnectController;
    this.tvHomeConnectBattery = tvHomeConnectBattery;
    this.tvHomeConnectController = tvHomeConnectController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout parameters and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static LayoutConnectStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. With attachToParent true, parent
    // must be non-null for the addView below. The root is attached before bind runs, so it stays
    // attached even if bind throws.
    View root = inflater.inflate(R.layout.layout_connect_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectStatusViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // id is set before each lookup. If only tv_home_connect_battery is missing, two lookups pass
      // and that ID is reported.
      id = R.id.iv_home_connect_battery;
      ImageView ivHomeConnectBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeConnectBattery == null) {
        break missingId;
      }

      id = R.id.iv_home_connect_controller;
      ImageView ivHomeConnectController = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeConnectController == null) {
        break missingId;
      }

      id = R.id.tv_home_connect_battery;
      IxtetoTextView tvHomeConnectBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeConnectBattery == null) {
        break missingId;
      }

      id = R.id.tv_home_connect_controller;
      IxtetoTextView tvHomeConnectController = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeConnectController == null) {
        break missingId;
      }

      // The two ImageView arguments share a type, as do the two IxtetoTextView arguments, so their
      // order must match the constructor's.
      return new LayoutConnectStatusViewBinding((RelativeLayout) rootView, ivHomeConnectBattery,
          ivHomeConnectController, tvHomeConnectBattery, tvHomeConnectController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
