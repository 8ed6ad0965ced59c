/*
 * Binds the view_personal_center_my_device layout, whose root must be a ConstraintLayout, to two
 * fields: a PullToRefreshRecyclerView and a RecyclerView. The inflate overloads build the tree and
 * pass its root to bind, which looks up both views by id and throws, naming the first one it
 * cannot find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public final class ViewPersonalCenterMyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView prrvEdit;

  /**
   * prrvEdit and rvEdit are looked up separately under the root, so both ids must be present; the
   * binding does not check how the two views are nested.
   */
  @NonNull
  public final RecyclerView rvEdit;

  private ViewPersonalCenterMyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullToRefreshRecyclerView prrvEdit, @NonNull RecyclerView rvEdit) {
    this.rootView = rootView;
    this.prrvEdit = prrvEdit;
    this.rvEdit = rvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment is a separate addView, and attachToParent true
    // with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.view_personal_center_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterMyDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception after this block.
    int id;
    missingId: {
      id = R.id.prrv_edit;
      PullToRefreshRecyclerView prrvEdit = ViewBindings.findChildViewById(rootView, id);
      if (prrvEdit == null) {
        break missingId;
      }

      id = R.id.rv_edit;
      RecyclerView rvEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvEdit == null) {
        break missingId;
      }

      // An unguarded cast: a root that is not a ConstraintLayout throws ClassCastException here.
      return new ViewPersonalCenterMyDeviceBinding((ConstraintLayout) rootView, prrvEdit, rvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
