/*
 * Binds the speech_item_wait layout: bind looks up an ImageView, a LottieAnimationView and a
 * TextView under the root and wraps them, with the root ConstraintLayout, in one holder of final
 * fields. The inflate overloads only inflate the layout, optionally add it to a parent, and
 * delegate to bind. The constructor is private, so every instance comes from bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixteto.modelb.R;

public final class SpeechItemWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final LottieAnimationView imgVoice;

  @NonNull
  public final TextView speechContent;

  private SpeechItemWaitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCancel,
      @NonNull LottieAnimationView imgVoice, @NonNull TextView speechContent) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgVoice = imgVoice;
    this.speechContent = speechContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechItemWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechItemWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attachment; layout params still come from parent when it is not null.
    View root = inflater.inflate(R.layout.speech_item_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechItemWaitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if imgCancel is
    // found but imgVoice is not, id is set to imgVoice's id, speechContent is never searched, and
    // the exception names imgVoice.
    missingId: {
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, R.id.imgCancel);
      if (imgCancel == null) {
        id = R.id.imgCancel;
        break missingId;
      }
      // The assignment casts the found view, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException here.
      LottieAnimationView imgVoice = ViewBindings.findChildViewById(rootView, R.id.imgVoice);
      if (imgVoice == null) {
        id = R.id.imgVoice;
        break missingId;
      }
      TextView speechContent = ViewBindings.findChildViewById(rootView, R.id.speechContent);
      if (speechContent == null) {
        id = R.id.speechContent;
        break missingId;
      }
      return new SpeechItemWaitBinding((ConstraintLayout) rootView, imgCancel, imgVoice,
          speechContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
