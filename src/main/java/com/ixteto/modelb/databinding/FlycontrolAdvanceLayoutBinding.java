/*
 * Binds the flycontrol_advance_layout layout, whose ConstraintLayout root holds one required
 * RecyclerView that is kept as a final field. Both inflate overloads lead into bind, and bind
 * throws a NullPointerException naming the ID when that RecyclerView is absent.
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

public final class FlycontrolAdvanceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this list; code that holds the binding has to
   * set them.
   */
  @NonNull
  public final RecyclerView flycontrolAdvanceSettingRv;

  private FlycontrolAdvanceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView flycontrolAdvanceSettingRv) {
    this.rootView = rootView;
    this.flycontrolAdvanceSettingRv = flycontrolAdvanceSettingRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlycontrolAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlycontrolAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.flycontrol_advance_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlycontrolAdvanceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.flycontrol_advance_setting_rv;
      RecyclerView flycontrolAdvanceSettingRv = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, a break here can only concern flycontrol_advance_setting_rv.
      if (flycontrolAdvanceSettingRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FlycontrolAdvanceLayoutBinding((ConstraintLayout) rootView,
          flycontrolAdvanceSettingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
