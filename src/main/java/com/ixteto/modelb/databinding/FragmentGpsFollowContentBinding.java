/*
 * Binds the fragment_gps_follow_content layout: a ConstraintLayout root with one FrameLayout,
 * follow_view_container. bind either returns a binding holding the root and that FrameLayout or
 * throws a NullPointerException naming the id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentGpsFollowContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout followViewContainer;

  private FragmentGpsFollowContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout followViewContainer) {
    this.rootView = rootView;
    this.followViewContainer = followViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsFollowContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsFollowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that inflate returns this layout's root; a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_gps_follow_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsFollowContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_view_container;
      // If the id belongs to a view that is not a FrameLayout, the assignment throws
      // ClassCastException rather than yielding null.
      FrameLayout followViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (followViewContainer == null) {
        break missingId;
      }

      return new FragmentGpsFollowContentBinding((ConstraintLayout) rootView,
          followViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
