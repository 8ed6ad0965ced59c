/*
 * Binds the fragment_camera resource to typed view references. inflate builds the view tree and
 * hands it to bind. bind casts the root, then checks six required children in a fixed order and
 * returns a holder whose fields never change. The root FrameLayout also serves as
 * idFragmentContainer, so that field and getRoot return the same object. A missing child stops
 * bind with an exception that names the first absent id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, not a child found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout idFragmentContainer;

  @NonNull
  public final RelativeLayout liveCloseLayout;

  @NonNull
  public final LinearLayout liveConnectLayout;

  @NonNull
  public final RelativeLayout liveImg;

  @NonNull
  public final ImageView liveStatusImg;

  @NonNull
  public final RelativeLayout liveStatusLayout;

  @NonNull
  public final TextView liveStatusText;

  private FragmentCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idFragmentContainer, @NonNull RelativeLayout liveCloseLayout,
      @NonNull LinearLayout liveConnectLayout, @NonNull RelativeLayout liveImg,
      @NonNull ImageView liveStatusImg, @NonNull RelativeLayout liveStatusLayout,
      @NonNull TextView liveStatusText) {
    this.rootView = rootView;
    this.idFragmentContainer = idFragmentContainer;
    this.liveCloseLayout = liveCloseLayout;
    this.liveConnectLayout = liveConnectLayout;
    this.liveImg = liveImg;
    this.liveStatusImg = liveStatusImg;
    this.liveStatusLayout = liveStatusLayout;
    this.liveStatusText = liveStatusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, which applies layout params built
    // from parent. The addView below then attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when children are also missing.
      FrameLayout idFragmentContainer = (FrameLayout) rootView;

      // Each step records its id first, so a null lookup leaves the right id for the throw after
      // the block. If liveCloseLayout is present but liveConnectLayout is absent, the message
      // names live_connect_layout.
      id = R.id.live_close_layout;
      RelativeLayout liveCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveCloseLayout == null) {
        break missingId;
      }

      id = R.id.live_connect_layout;
      LinearLayout liveConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveConnectLayout == null) {
        break missingId;
      }

      id = R.id.live_img;
      RelativeLayout liveImg = ViewBindings.findChildViewById(rootView, id);
      if (liveImg == null) {
        break missingId;
      }

      id = R.id.live_status_img;
      ImageView liveStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusImg == null) {
        break missingId;
      }

      id = R.id.live_status_layout;
      RelativeLayout liveStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusLayout == null) {
        break missingId;
      }

      id = R.id.live_status_text;
      TextView liveStatusText = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusText == null) {
        break missingId;
      }

      return new FragmentCameraBinding((FrameLayout) rootView, idFragmentContainer,
          liveCloseLayout, liveConnectLayout, liveImg, liveStatusImg, liveStatusLayout,
          liveStatusText);
    }
    // getResourceName returns the package:type/entry form of the id, and that text is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
