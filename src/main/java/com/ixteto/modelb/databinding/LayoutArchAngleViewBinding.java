/*
 * Wraps layout_arch_angle_view, whose RelativeLayout root holds a single IxtetoTextView. inflate
 * builds the tree and hands it to bind, which checks for that one view, so a binding exists only
 * when the indicator was found.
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

public final class LayoutArchAngleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvArchIndicator;

  /**
   * Private; only bind calls this, after the indicator passed its null check.
   */
  private LayoutArchAngleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView tvArchIndicator) {
    this.rootView = rootView;
    this.tvArchIndicator = tvArchIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArchAngleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArchAngleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true needs a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_arch_angle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArchAngleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, the break path can only ever report tv_arch_indicator.
    missingId: {
      id = R.id.tv_arch_indicator;
      // Typed as IxtetoTextView, so a different view class under this id throws ClassCastException
      // before the null check is reached.
      IxtetoTextView tvArchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvArchIndicator == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, even though
      // the indicator was found.
      return new LayoutArchAngleViewBinding((RelativeLayout) rootView, tvArchIndicator);
    }
    // The numeric id becomes a name of the form package:id/tv_arch_indicator for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
