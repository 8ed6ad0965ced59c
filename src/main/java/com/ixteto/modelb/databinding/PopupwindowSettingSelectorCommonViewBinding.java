/*
 * Binds the popupwindow_setting_selector_common_view layout, a LinearLayout root holding one
 * required RecyclerView. inflate creates the tree, and bind confirms the list exists before
 * building the binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class PopupwindowSettingSelectorCommonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind and never null after construction.
   */
  @NonNull
  public final RecyclerView rvListPop;

  private PopupwindowSettingSelectorCommonViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListPop) {
    this.rootView = rootView;
    this.rvListPop = rvListPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSettingSelectorCommonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSettingSelectorCommonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added below, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.popupwindow_setting_selector_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSettingSelectorCommonViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Only rv_list_pop is looked up, so it is the only id the error can name.
    missingId: {
      id = R.id.rv_list_pop;
      RecyclerView rvListPop = ViewBindings.findChildViewById(rootView, id);
      if (rvListPop == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other top element type throws ClassCastException.
      return new PopupwindowSettingSelectorCommonViewBinding((LinearLayout) rootView, rvListPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and passes out through both inflate overloads as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
