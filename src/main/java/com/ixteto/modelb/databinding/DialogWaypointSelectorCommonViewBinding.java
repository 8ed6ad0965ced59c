/*
 * Gives typed access to the RelativeLayout root of dialog_waypoint_selector_common_view and the
 * single RecyclerView inside it. Both inflate overloads inflate the layout and pass its root to
 * bind, which callers may also call on a root inflated elsewhere. bind returns a binding when
 * rv_list_pop is found and otherwise throws a NullPointerException naming that id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogWaypointSelectorCommonViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvListPop;

  private DialogWaypointSelectorCommonViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvListPop) {
    this.rootView = rootView;
    this.rvListPop = rvListPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaypointSelectorCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams are built for the root, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaypointSelectorCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only shapes LayoutParams; with attachToParent true,
    // parent must be non-null or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_waypoint_selector_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaypointSelectorCommonViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_list_pop;
      // The view with this id must be a RecyclerView or a subclass of it, or the assignment throws
      // ClassCastException.
      RecyclerView rvListPop = ViewBindings.findChildViewById(rootView, id);
      if (rvListPop == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a RelativeLayout.
      return new DialogWaypointSelectorCommonViewBinding((RelativeLayout) rootView, rvListPop);
    }
    // With one lookup, the only id this message can name is rv_list_pop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
