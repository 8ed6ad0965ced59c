/*
 * Binds the popupwindow_personal_center_email_cache layout, a ConstraintLayout root with one
 * required RecyclerView. inflate builds the tree, and bind checks that the list exists before
 * creating the binding.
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

public final class PopupwindowPersonalCenterEmailCacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; bind ensures it is non-null before the constructor runs.
   */
  @NonNull
  public final RecyclerView rvEmailCache;

  private PopupwindowPersonalCenterEmailCacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEmailCache) {
    this.rootView = rootView;
    this.rvEmailCache = rvEmailCache;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPersonalCenterEmailCacheBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPersonalCenterEmailCacheBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is attached only through addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popupwindow_personal_center_email_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPersonalCenterEmailCacheBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // With a single lookup, any failure reports rv_email_cache.
    missingId: {
      id = R.id.rv_email_cache;
      RecyclerView rvEmailCache = ViewBindings.findChildViewById(rootView, id);
      if (rvEmailCache == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a ConstraintLayout.
      return new PopupwindowPersonalCenterEmailCacheBinding((ConstraintLayout) rootView,
          rvEmailCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
