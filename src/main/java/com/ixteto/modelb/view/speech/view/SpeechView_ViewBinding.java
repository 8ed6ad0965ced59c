/*
 * Fills SpeechView's three annotated fields by looking up their ids and types in a source view,
 * and sets them back to null on unbind.
 */
package com.ixteto.modelb.view.speech.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixteto.modelb.R;

public class SpeechView_ViewBinding implements Unbinder {
  private SpeechView target;

  public SpeechView_ViewBinding(SpeechView target) {
    // Uses the view itself as the lookup root, so every id must be found within it.
    this(target, target);
  }

  public SpeechView_ViewBinding(SpeechView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.imgVoice, "field 'mAnimationView'", LottieAnimationView.class);
    target.speechContent = Utils.findRequiredViewAsType(source, R.id.speechContent, "field 'speechContent'", TextView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeechView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimationView = null;
    target.speechContent = null;
    target.imgCancel = null;
  }
}
