/*
 * Binds view_focus to a FrameLayout root holding two ImageViews. inflate creates the tree and
 * passes it to bind, which looks up both images by ID. bind returns a holder of final references,
 * or throws with the first ID it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPhotometry;

  @NonNull
  public final ImageView ivPhotometryLock;

  private ViewFocusBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPhotometry,
      @NonNull ImageView ivPhotometryLock) {
    this.rootView = rootView;
    this.ivPhotometry = ivPhotometry;
    this.ivPhotometryLock = ivPhotometryLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusBinding bind(@NonNull View rootView) {

    // Holds the ID currently being looked up. After a break out of the labeled block, the throw
    // below names exactly the view that was missing.
    int id;
    // Any lookup that returns null breaks out of this block, so reaching the return means both
    // views exist.
    missingId: {
      id = R.id.iv_photometry;
      ImageView ivPhotometry = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotometry == null) {
        break missingId;
      }

      id = R.id.iv_photometry_lock;
      ImageView ivPhotometryLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotometryLock == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. A root of another type
      // therefore raises ClassCastException, not the missing-view error.
      return new ViewFocusBinding((FrameLayout) rootView, ivPhotometry, ivPhotometryLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
