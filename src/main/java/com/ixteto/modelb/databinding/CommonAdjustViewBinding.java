/*
 * Binds the common_adjust_view layout, whose LinearLayout root also serves as idFragmentContainer,
 * together with two ImageViews and a title TextView. inflate builds the tree and delegates to
 * bind. bind casts the root and then checks the three children in order, throwing a
 * NullPointerException naming the first ID not found. getRoot and idFragmentContainer return the
 * same object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CommonAdjustViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout idFragmentContainer;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final TextView tvTitle;

  private CommonAdjustViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idFragmentContainer, @NonNull ImageView imgAdd,
      @NonNull ImageView imgPlus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.idFragmentContainer = idFragmentContainer;
    this.imgAdd = imgAdd;
    this.imgPlus = imgPlus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the addView below is the only point where the root joins
    // the parent.
    View root = inflater.inflate(R.layout.common_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAdjustViewBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup. A root that is not a LinearLayout fails with
    // ClassCastException before the missing-ID path can run, so id is always assigned whenever the
    // block is left by break.
    missingId: {
      // The root layout itself is the fragment container.
      LinearLayout idFragmentContainer = (LinearLayout) rootView;

      // Lookup order is imgAdd, imgPlus, tvTitle. The first one absent is the one reported.
      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as the container field.
      return new CommonAdjustViewBinding((LinearLayout) rootView, idFragmentContainer, imgAdd,
          imgPlus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
