/*
 * Ties the layout_error resource to typed fields for its LinearLayout root, an icon, a Button and
 * an IxtetoTextView. The inflate methods build the view tree and hand it to bind. Bind looks up
 * the three children in a fixed order and throws on the first one it cannot find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorIcon;

  /**
   * This field is typed as a Button, so the view under tv_error_retry must be a Button or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final Button tvErrorRetry;

  @NonNull
  public final IxtetoTextView tvErrorText;

  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorIcon,
      @NonNull Button tvErrorRetry, @NonNull IxtetoTextView tvErrorText) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.tvErrorRetry = tvErrorRetry;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    // Attaching after inflating, rather than through the inflater, keeps the inflated root as the
    // value passed to bind. Parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order is icon, retry, text. On a miss the break skips the constructor, so if only
    // tv_error_text is absent the error names tv_error_text.
    missingId: {
      id = R.id.iv_error_icon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.tv_error_retry;
      Button tvErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      IxtetoTextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, ivErrorIcon, tvErrorRetry,
          tvErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
