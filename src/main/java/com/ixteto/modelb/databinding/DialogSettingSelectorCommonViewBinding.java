/*
 * Binds the dialog_setting_selector_common_view layout, a RelativeLayout root holding one
 * RecyclerView, to typed final fields. inflate produces the root, and bind fetches the
 * RecyclerView by id. bind returns a binding when that view exists and throws otherwise.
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

public final class DialogSettingSelectorCommonViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvListPop;

  private DialogSettingSelectorCommonViewBinding(@NonNull RelativeLayout rootView,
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
  public static DialogSettingSelectorCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingSelectorCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root, not parent, must be returned for bind, so attaching is done afterwards with
    // addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_setting_selector_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingSelectorCommonViewBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // With a single lookup, the only id that can be reported is rv_list_pop.
    missingId: {
      id = R.id.rv_list_pop;
      RecyclerView rvListPop = ViewBindings.findChildViewById(rootView, id);
      if (rvListPop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogSettingSelectorCommonViewBinding((RelativeLayout) rootView, rvListPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
