/*
 * Inflates or wraps the electric-fence tips layout and finds its loading image and tips text by
 * id. Both inflate overloads end in bind, so a layout missing either view fails the same way
 * whether it was inflated here or passed in.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * Holds typed references to the views of the electric-fence tips fragment. Every field is non-null because
 * bind refuses to build an instance while any of them is absent.
 */
public final class MissionFragmentElectricFenceTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tips;

  private MissionFragmentElectricFenceTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionFragmentElectricFenceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionFragmentElectricFenceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so the root passes through bind
    // before any caller holds it; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_fragment_electric_fence_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionFragmentElectricFenceTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so a break leaves id holding the view that was not
      // found.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MissionFragmentElectricFenceTipsBinding((ConstraintLayout) rootView,
          ivLoading, tips);
    }
    // Turns the id into its resource name, for example the package, type and entry of tips, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
