/*
 * Gives typed access to the ConstraintLayout root of dialog_waypoint_loading, a text view and an
 * image view. Either inflate overload inflates the layout and passes its root to bind, and bind
 * may also be given a root inflated elsewhere. bind looks up content_tv and then
 * waypoint_loading_circle_iv. If both are found it builds the binding; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and are set only by the
 * private constructor.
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
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Holds the views of dialog_waypoint_loading. contentTv must be an IxtetoTextView; a plain TextView
 * with that id fails the assignment in bind.
 */
public final class DialogWaypointLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView contentTv;

  @NonNull
  public final ImageView waypointLoadingCircleIv;

  private DialogWaypointLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView contentTv, @NonNull ImageView waypointLoadingCircleIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.waypointLoadingCircleIv = waypointLoadingCircleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout, so a binding exists only for a layout
    // whose top element is one.
    return rootView;
  }

  @NonNull
  public static DialogWaypointLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaypointLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated root. If attachToParent is
    // true, parent must be non-null or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_waypoint_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaypointLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_tv;
      IxtetoTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.waypoint_loading_circle_iv;
      // Any ImageView or subclass of ImageView with this id passes; a view of another class makes
      // the assignment throw ClassCastException.
      ImageView waypointLoadingCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (waypointLoadingCircleIv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new DialogWaypointLoadingBinding((ConstraintLayout) rootView, contentTv,
          waypointLoadingCircleIv);
    }
    // id holds whichever lookup failed; if content_tv is absent, waypoint_loading_circle_iv is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
