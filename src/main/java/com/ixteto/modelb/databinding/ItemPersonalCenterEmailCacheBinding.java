/*
 * Either inflates item_personal_center_email_cache or accepts an existing root, and sends the root
 * through bind. bind looks up the one email view and throws if it is absent. Otherwise it wraps
 * the view with the root cast to ConstraintLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for the cached email row: one IxtetoTextView under a ConstraintLayout root.
 */
public final class ItemPersonalCenterEmailCacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView tvEmail;

  /**
   * Private, so every instance comes from bind with a non-null tvEmail.
   */
  private ItemPersonalCenterEmailCacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView tvEmail) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterEmailCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params from a container are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterEmailCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done below, only when attachToParent is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_center_email_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterEmailCacheBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // This is the only required view, so it is the only ID the exception below can report.
      id = R.id.tv_email;
      IxtetoTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast happens after the lookup. A root of another type fails here with
      // ClassCastException.
      return new ItemPersonalCenterEmailCacheBinding((ConstraintLayout) rootView, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
