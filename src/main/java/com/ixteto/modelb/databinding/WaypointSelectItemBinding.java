/*
 * Binds the waypoint_select_item layout, whose root is a SwipeMenuLayout holding a RelativeLayout
 * content area, a CheckBox and an IxtetoTextView name label. Both inflate overloads funnel into
 * bind. bind resolves the three children in order and either builds the binding or throws, naming
 * the first child it did not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.SwipeMenuLayout;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointSelectItemBinding implements ViewBinding {
  /**
   * The root is typed as SwipeMenuLayout, so getRoot hands callers the swipe container directly
   * without a cast. bind performs the cast once and throws ClassCastException if the layout root
   * is another type.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CheckBox itemCheckBox;

  @NonNull
  public final IxtetoTextView itemNameTv;

  private WaypointSelectItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull RelativeLayout content, @NonNull CheckBox itemCheckBox,
      @NonNull IxtetoTextView itemNameTv) {
    this.rootView = rootView;
    this.content = content;
    this.itemCheckBox = itemCheckBox;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params. When attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.waypoint_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the missing view's ID for the
      // message at the end.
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

      return new WaypointSelectItemBinding((SwipeMenuLayout) rootView, content, itemCheckBox,
          itemNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
