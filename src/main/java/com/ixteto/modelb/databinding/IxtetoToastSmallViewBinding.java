/*
 * Binds ixteto_toast_small_view, a RelativeLayout root with one IxtetoTextView under id tv_tips.
 * Inflation passes the root to bind, which returns a binding only when tv_tips is found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binding for R.layout.ixteto_toast_small_view. Its tip text view is guaranteed present after bind.
 */
public final class IxtetoToastSmallViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvTips;

  private IxtetoToastSmallViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxtetoToastSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxtetoToastSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflate returns this layout's root; attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.ixteto_toast_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxtetoToastSmallViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_tips;
      // Searches the root's descendants, so a root that is not a ViewGroup yields null and leads
      // to the exception.
      IxtetoTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new IxtetoToastSmallViewBinding((RelativeLayout) rootView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
