/*
 * Holds typed references to the gimbal roll adjustment layout: three groups of add and subtract
 * buttons, each with a current-value text, plus title texts, four guidelines, two images and a
 * done text. inflate builds the view tree, and bind resolves twenty required children in a fixed
 * order, failing on the first absent one. rootContainer is the root itself, so it and getRoot
 * refer to the same layout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class GimbalRollAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton gimbalAdjustAdd;

  @NonNull
  public final TextView gimbalAdjustCurNumTv;

  @NonNull
  public final TextView gimbalAdjustDone;

  @NonNull
  public final ImageButton gimbalAdjustPitchAdd;

  @NonNull
  public final TextView gimbalAdjustPitchCurNumTv;

  @NonNull
  public final ImageButton gimbalAdjustPitchSubtract;

  @NonNull
  public final ImageButton gimbalAdjustSubtract;

  @NonNull
  public final ImageButton gimbalAdjustYawAdd;

  @NonNull
  public final TextView gimbalAdjustYawCurNumTv;

  @NonNull
  public final ImageButton gimbalAdjustYawSubtract;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView idPitchTitleTv;

  @NonNull
  public final TextView idRollTitleTv;

  @NonNull
  public final TextView idTitleTv;

  @NonNull
  public final TextView idYawTitleTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not a child view: bind fills this with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Private, so bind is the only way to get an instance; every argument arrives already checked
   * for null.
   */
  private GimbalRollAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton gimbalAdjustAdd, @NonNull TextView gimbalAdjustCurNumTv,
      @NonNull TextView gimbalAdjustDone, @NonNull ImageButton gimbalAdjustPitchAdd,
      @NonNull TextView gimbalAdjustPitchCurNumTv, @NonNull ImageButton gimbalAdjustPitchSubtract,
      @NonNull ImageButton gimbalAdjustSubtract, @NonNull ImageButton gimbalAdjustYawAdd,
      @NonNull TextView gimbalAdjustYawCurNumTv, @NonNull ImageButton gimbalAdjustYawSubtract,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull TextView idPitchTitleTv,
      @NonNull TextView idRollTitleTv, @NonNull TextView idTitleTv, @NonNull TextView idYawTitleTv,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.gimbalAdjustAdd = gimbalAdjustAdd;
    this.gimbalAdjustCurNumTv = gimbalAdjustCurNumTv;
    this.gimbalAdjustDone = gimbalAdjustDone;
    this.gimbalAdjustPitchAdd = gimbalAdjustPitchAdd;
    this.gimbalAdjustPitchCurNumTv = gimbalAdjustPitchCurNumTv;
    this.gimbalAdjustPitchSubtract = gimbalAdjustPitchSubtract;
    this.gimbalAdjustSubtract = gimbalAdjustSubtract;
    this.gimbalAdjustYawAdd = gimbalAdjustYawAdd;
    this.gimbalAdjustYawCurNumTv = gimbalAdjustYawCurNumTv;
    this.gimbalAdjustYawSubtract = gimbalAdjustYawSubtract;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.idPitchTitleTv = idPitchTitleTv;
    this.idRollTitleTv = idRollTitleTv;
    this.idTitleTv = idTitleTv;
    this.idYawTitleTv = idYawTitleTv;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GimbalRollAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no container to build its layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GimbalRollAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so attaching happens once, through addView, and
    // only when asked; a true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.gimbal_roll_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GimbalRollAdjustBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is the only value carried out of the labeled
    // block, so it must be set before each lookup.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent, the exception names
      // the first one in this sequence, here gimbal_adjust_add.
      id = R.id.gimbal_adjust_add;
      ImageButton gimbalAdjustAdd = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustAdd == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_cur_num_tv;
      TextView gimbalAdjustCurNumTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustCurNumTv == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_done;
      TextView gimbalAdjustDone = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustDone == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_pitch_add;
      ImageButton gimbalAdjustPitchAdd = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustPitchAdd == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_pitch_cur_num_tv;
      TextView gimbalAdjustPitchCurNumTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustPitchCurNumTv == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_pitch_subtract;
      ImageButton gimbalAdjustPitchSubtract = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustPitchSubtract == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_subtract;
      ImageButton gimbalAdjustSubtract = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustSubtract == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_yaw_add;
      ImageButton gimbalAdjustYawAdd = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustYawAdd == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_yaw_cur_num_tv;
      TextView gimbalAdjustYawCurNumTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustYawCurNumTv == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_yaw_subtract;
      ImageButton gimbalAdjustYawSubtract = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustYawSubtract == null) {
        break missingId;
      }

      // Guideline children are required too: a layout lacking any of the four fails bind just as a
      // missing button would.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      // Only presence by id is checked, so a title text that is empty or hidden still passes.
      id = R.id.id_pitch_title_tv;
      TextView idPitchTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idPitchTitleTv == null) {
        break missingId;
      }

      id = R.id.id_roll_title_tv;
      TextView idRollTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idRollTitleTv == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      TextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.id_yaw_title_tv;
      TextView idYawTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idYawTitleTv == null) {
        break missingId;
      }

      // R.id.imageView is the same id that GuideDisplayItemBinding and ImageDisplayItemBinding
      // look up; here it must resolve under this root.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // There is no lookup and id does not change: the root is cast directly, so rootContainer
      // cannot be missing, but a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The same root is cast again for the rootView argument, so both root fields hold one
      // object.
      return new GimbalRollAdjustBinding((ConstraintLayout) rootView, gimbalAdjustAdd,
          gimbalAdjustCurNumTv, gimbalAdjustDone, gimbalAdjustPitchAdd, gimbalAdjustPitchCurNumTv,
          gimbalAdjustPitchSubtract, gimbalAdjustSubtract, gimbalAdjustYawAdd,
          gimbalAdjustYawCurNumTv, gimbalAdjustYawSubtract, guideline2, guideline3, guideline6,
          guideline7, idPitchTitleTv, idRollTitleTv, idTitleTv, idYawTitleTv, imageView, imageView2,
          rootContainer);
    }
    // Only a break reaches here, and id then holds the first id whose lookup returned null; for
    // example, if gimbal_adjust_done is absent, the message ends with its resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
