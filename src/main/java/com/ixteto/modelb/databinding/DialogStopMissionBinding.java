/*
 * Gives typed access to the LinearLayout root of dialog_stop_mission and six views inside it. A
 * caller either inflates the layout with one of the inflate overloads, which always end in bind,
 * or passes a root inflated elsewhere straight to bind. bind resolves every child by id in a fixed
 * order. It returns a binding only when all six are found; otherwise it throws with the first
 * missing id, so every field of a returned instance is non-null. The fields are final and set once
 * in the private constructor, and the class keeps no other state.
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

public final class DialogStopMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView homePointTv;

  @NonNull
  public final TextView hoverTv;

  @NonNull
  public final TextView titleTv;

  private DialogStopMissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout contentLayout, @NonNull TextView contentTv,
      @NonNull TextView homePointTv, @NonNull TextView hoverTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.homePointTv = homePointTv;
    this.hoverTv = hoverTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind cast to LinearLayout, so no binding exists unless the layout's
    // top element is one.
    return rootView;
  }

  @NonNull
  public static DialogStopMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from the root's
    // layout_ attributes. The view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies LayoutParams. Attaching is done by
    // hand so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_stop_mission, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopMissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.home_point_tv;
      TextView homePointTv = ViewBindings.findChildViewById(rootView, id);
      if (homePointTv == null) {
        break missingId;
      }

      id = R.id.hover_tv;
      TextView hoverTv = ViewBindings.findChildViewById(rootView, id);
      if (hoverTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogStopMissionBinding((LinearLayout) rootView, closeBtn, contentLayout,
          contentTv, homePointTv, hoverTv, titleTv);
    }
    // id still holds the lookup that failed, which is the first missing view in lookup order.
    // getResourceName turns it into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
