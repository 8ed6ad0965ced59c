/*
 * Binds an ImageView slider and two FocusPressLayout children of the view_gimbal_adjust layout,
 * whose root is a ConstraintLayout, to public final fields. Inflating and binding follow one path.
 * inflate builds the view, and bind resolves the three ids in order. bind then either returns a
 * binding or throws with the name of the first id that was not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class ViewGimbalAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gimbalSlider;

  @NonNull
  public final FocusPressLayout setGimbalNinety;

  @NonNull
  public final FocusPressLayout setGimbalZero;

  /**
   * Private constructor; bind calls it only once all three lookups succeeded.
   */
  private ViewGimbalAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gimbalSlider, @NonNull FocusPressLayout setGimbalNinety,
      @NonNull FocusPressLayout setGimbalZero) {
    this.rootView = rootView;
    this.gimbalSlider = gimbalSlider;
    this.setGimbalNinety = setGimbalNinety;
    this.setGimbalZero = setGimbalZero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGimbalAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached view with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGimbalAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; parent then receives the view
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_gimbal_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGimbalAdjustBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The order gimbal_slider, set_gimbal_ninety, set_gimbal_zero decides which id the exception
    // names when several are absent.
    missingId: {
      id = R.id.gimbal_slider;
      ImageView gimbalSlider = ViewBindings.findChildViewById(rootView, id);
      if (gimbalSlider == null) {
        break missingId;
      }

      id = R.id.set_gimbal_ninety;
      FocusPressLayout setGimbalNinety = ViewBindings.findChildViewById(rootView, id);
      if (setGimbalNinety == null) {
        break missingId;
      }

      id = R.id.set_gimbal_zero;
      FocusPressLayout setGimbalZero = ViewBindings.findChildViewById(rootView, id);
      if (setGimbalZero == null) {
        break missingId;
      }

      // A ClassCastException is raised here if the layout root is not a ConstraintLayout.
      return new ViewGimbalAdjustBinding((ConstraintLayout) rootView, gimbalSlider,
          setGimbalNinety, setGimbalZero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
