/*
 * Inflates the waypoint_load_item layout, a swipeable list row whose root is a SwipeMenuLayout,
 * and exposes its content area, check box, name label and two image buttons. bind finds the five
 * child IDs in order, throws NullPointerException naming the first absent one, and takes
 * swipeLayout from the root itself rather than by lookup.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.SwipeMenuLayout;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointLoadItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnUnRead;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CheckBox itemCheckBox;

  @NonNull
  public final IxtetoTextView itemNameTv;

  /**
   * Refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  private WaypointLoadItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnUnRead,
      @NonNull RelativeLayout content, @NonNull CheckBox itemCheckBox,
      @NonNull IxtetoTextView itemNameTv, @NonNull SwipeMenuLayout swipeLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUnRead = btnUnRead;
    this.content = content;
    this.itemCheckBox = itemCheckBox;
    this.itemNameTv = itemNameTv;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointLoadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointLoadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; the row is added to it here just when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.waypoint_load_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointLoadItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Only the five children are looked up; the order btnDelete, btnUnRead, content,
      // item_check_box, item_name_tv decides which ID is reported when several are missing.
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUnRead;
      ImageButton btnUnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnUnRead == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_check_box;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      IxtetoTextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // No lookup is needed for swipeLayout because it is the root; a root that is not a
      // SwipeMenuLayout throws ClassCastException here, after all children were found.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      return new WaypointLoadItemBinding((SwipeMenuLayout) rootView, btnDelete, btnUnRead, content,
          itemCheckBox, itemNameTv, swipeLayout);
    }
    // For example, a layout lacking item_check_box yields Missing required view with ID:
    // com.ixteto.modelb:id/item_check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
