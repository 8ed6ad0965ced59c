/*
 * Binds the single custom text view of the fragment_image_stability resource, under a constraint
 * layout root, to a final field. Inflate reads the resource and, when asked, attaches it to a
 * parent. Bind then finds the text view by id or throws with the id's resource name.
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

public final class FragmentImageStabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView idImageStabilityTipTv;

  private FragmentImageStabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView idImageStabilityTipTv) {
    this.rootView = rootView;
    this.idImageStabilityTipTv = idImageStabilityTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageStabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes from the resource have no container
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageStabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_stability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageStabilityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Even with a single lookup, the labelled block keeps the failure path the same as in bindings
    // with many views. When the break is taken, id holds id_image_stability_tip_tv.
    missingId: {
      id = R.id.id_image_stability_tip_tv;
      IxtetoTextView idImageStabilityTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idImageStabilityTipTv == null) {
        break missingId;
      }

      return new FragmentImageStabilityBinding((ConstraintLayout) rootView, idImageStabilityTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
