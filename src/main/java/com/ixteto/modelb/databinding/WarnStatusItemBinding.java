/*
 * Wraps the warn_status_item layout, whose ConstraintLayout root is exposed both through getRoot
 * and as warnStatusBg. Each inflate overload builds the tree and hands it to bind. bind first
 * casts the root, then looks up three children, and throws with the resource name of the first one
 * that is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class WarnStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout warnStatusBg;

  @NonNull
  public final ImageView warnStatusClose;

  @NonNull
  public final FrameLayout warnStatusCloseBtn;

  @NonNull
  public final TextView warnStatusTv;

  /**
   * Private, so bind is the only place instances are created.
   */
  private WarnStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout warnStatusBg, @NonNull ImageView warnStatusClose,
      @NonNull FrameLayout warnStatusCloseBtn, @NonNull TextView warnStatusTv) {
    this.rootView = rootView;
    this.warnStatusBg = warnStatusBg;
    this.warnStatusClose = warnStatusClose;
    this.warnStatusCloseBtn = warnStatusCloseBtn;
    this.warnStatusTv = warnStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarnStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarnStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.warn_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached above stays in parent.
    return bind(root);
  }

  @NonNull
  public static WarnStatusItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present. This step never reaches the missing-id branch.
      ConstraintLayout warnStatusBg = (ConstraintLayout) rootView;

      id = R.id.warn_status_close;
      ImageView warnStatusClose = ViewBindings.findChildViewById(rootView, id);
      if (warnStatusClose == null) {
        break missingId;
      }

      id = R.id.warn_status_close_btn;
      FrameLayout warnStatusCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (warnStatusCloseBtn == null) {
        break missingId;
      }

      id = R.id.warn_status_tv;
      TextView warnStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (warnStatusTv == null) {
        break missingId;
      }

      return new WarnStatusItemBinding((ConstraintLayout) rootView, warnStatusBg, warnStatusClose,
          warnStatusCloseBtn, warnStatusTv);
    }
    // Reached only through a break, so id is always one of the three child ids and never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
