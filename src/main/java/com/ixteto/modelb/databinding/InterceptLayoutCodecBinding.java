/*
 * Binds the intercept codec layout: a ConstraintLayout root with two guidelines, an
 * InterceptContainer, several image views, a text and a frame container. bind looks up the
 * children in a fixed order, treats the root itself as interceptAllContainer, and throws naming
 * the first absent id. inflate routes through bind, so callers get either a complete binding or an
 * exception.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptContainer;

public final class InterceptLayoutCodecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline37;

  @NonNull
  public final Guideline guideline38;

  /**
   * Not looked up: holds the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout interceptAllContainer;

  @NonNull
  public final InterceptContainer interceptClContainer;

  @NonNull
  public final ImageView interceptImgRecording;

  @NonNull
  public final ImageView interceptImgShrink;

  @NonNull
  public final ImageView layoutShrink;

  @NonNull
  public final ImageView mapAttitude;

  @NonNull
  public final TextView text;

  @NonNull
  public final FrameLayout videoCodecContainer;

  /**
   * Private; instances come only from bind, after every child lookup has succeeded.
   */
  private InterceptLayoutCodecBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline37, @NonNull Guideline guideline38,
      @NonNull ConstraintLayout interceptAllContainer,
      @NonNull InterceptContainer interceptClContainer,
      @NonNull ImageView interceptImgRecording, @NonNull ImageView interceptImgShrink,
      @NonNull ImageView layoutShrink, @NonNull ImageView mapAttitude, @NonNull TextView text,
      @NonNull FrameLayout videoCodecContainer) {
    this.rootView = rootView;
    this.guideline37 = guideline37;
    this.guideline38 = guideline38;
    this.interceptAllContainer = interceptAllContainer;
    this.interceptClContainer = interceptClContainer;
    this.interceptImgRecording = interceptImgRecording;
    this.interceptImgShrink = interceptImgShrink;
    this.layoutShrink = layoutShrink;
    this.mapAttitude = mapAttitude;
    this.text = text;
    this.videoCodecContainer = videoCodecContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterceptLayoutCodecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterceptLayoutCodecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attaching happens only through addView below, so a null parent
    // is allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.intercept_layout_codec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterceptLayoutCodecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline37;
      Guideline guideline37 = ViewBindings.findChildViewById(rootView, id);
      if (guideline37 == null) {
        break missingId;
      }

      id = R.id.guideline38;
      Guideline guideline38 = ViewBindings.findChildViewById(rootView, id);
      if (guideline38 == null) {
        break missingId;
      }

      // The root cast sits between lookups and leaves id unchanged: if both guidelines are found
      // but the root is not a ConstraintLayout, bind throws ClassCastException before checking the
      // remaining children.
      ConstraintLayout interceptAllContainer = (ConstraintLayout) rootView;

      // intercept_cl_container must resolve to an InterceptContainer; findChildViewById is
      // generic, so a view of another type under this id fails with ClassCastException at the
      // assignment rather than returning null.
      id = R.id.intercept_cl_container;
      InterceptContainer interceptClContainer = ViewBindings.findChildViewById(rootView, id);
      if (interceptClContainer == null) {
        break missingId;
      }

      id = R.id.intercept_img_recording;
      ImageView interceptImgRecording = ViewBindings.findChildViewById(rootView, id);
      if (interceptImgRecording == null) {
        break missingId;
      }

      id = R.id.intercept_img_shrink;
      ImageView interceptImgShrink = ViewBindings.findChildViewById(rootView, id);
      if (interceptImgShrink == null) {
        break missingId;
      }

      // layout_shrink and mapAttitude are also required by InterceptLayoutMapBinding, so both
      // layouts must declare these ids.
      id = R.id.layout_shrink;
      ImageView layoutShrink = ViewBindings.findChildViewById(rootView, id);
      if (layoutShrink == null) {
        break missingId;
      }

      id = R.id.mapAttitude;
      ImageView mapAttitude = ViewBindings.findChildViewById(rootView, id);
      if (mapAttitude == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier child exists.
      id = R.id.video_codec_container;
      FrameLayout videoCodecContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCodecContainer == null) {
        break missingId;
      }

      // Reached only when all nine looked-up children are non-null.
      return new InterceptLayoutCodecBinding((ConstraintLayout) rootView, guideline37, guideline38,
          interceptAllContainer, interceptClContainer, interceptImgRecording,
          interceptImgShrink, layoutShrink, mapAttitude, text, videoCodecContainer);
    }
    // If, say, text is absent, id still holds R.id.text and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
