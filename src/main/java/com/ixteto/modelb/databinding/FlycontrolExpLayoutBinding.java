/*
 * Binds the flycontrol_exp_layout layout, a ConstraintLayout root holding one required
 * ExpAdjustView. inflate passes the inflated root to bind, which either returns a binding with
 * that view or throws a NullPointerException naming the missing ID.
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
import com.ixteto.modelb.view.aircraft.widget.flycontrol.ExpAdjustView;

public final class FlycontrolExpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ExpAdjustView, so the view under id_left_right_view must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpAdjustView idLeftRightView;

  private FlycontrolExpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpAdjustView idLeftRightView) {
    this.rootView = rootView;
    this.idLeftRightView = idLeftRightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlycontrolExpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlycontrolExpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.flycontrol_exp_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlycontrolExpLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.id_left_right_view;
      ExpAdjustView idLeftRightView = ViewBindings.findChildViewById(rootView, id);
      // The only lookup, so a failure always reports id_left_right_view.
      if (idLeftRightView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FlycontrolExpLayoutBinding((ConstraintLayout) rootView, idLeftRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
