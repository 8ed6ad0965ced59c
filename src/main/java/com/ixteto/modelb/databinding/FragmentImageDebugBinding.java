/*
 * Gives typed access to a recycler view and two buttons in the fragment_image_debug resource,
 * rooted in a constraint layout. Inflate turns the resource into a view tree. Bind then checks for
 * debug_msg, gone and scroll in that order and builds the instance only when all three exist.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentImageDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView debugMsg;

  @NonNull
  public final Button gone;

  @NonNull
  public final Button scroll;

  private FragmentImageDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView debugMsg, @NonNull Button gone, @NonNull Button scroll) {
    this.rootView = rootView;
    this.debugMsg = debugMsg;
    this.gone = gone;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as this layout's
    // root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_image_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With three lookups, a missing gone button stops the search before scroll is checked. The
    // message then names gone, even if scroll is absent too.
    missingId: {
      id = R.id.debug_msg;
      RecyclerView debugMsg = ViewBindings.findChildViewById(rootView, id);
      if (debugMsg == null) {
        break missingId;
      }

      id = R.id.gone;
      Button gone = ViewBindings.findChildViewById(rootView, id);
      if (gone == null) {
        break missingId;
      }

      id = R.id.scroll;
      Button scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      return new FragmentImageDebugBinding((ConstraintLayout) rootView, debugMsg, gone, scroll);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
