/*
 * Wraps the view tree of R.layout.activity_school_main, a ConstraintLayout root holding a
 * FrameLayout, a Guideline, two ImageViews, two LinearLayouts and six IxtetoTextViews. inflate
 * builds the tree and hands it to bind, which fetches the twelve children one at a time in a fixed
 * order and stops at the first missing one. On success all twelve references plus the root go to
 * the private constructor and are exposed as public final fields, so callers never call
 * findViewById themselves.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ActivitySchoolMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llLeftContainer;

  @NonNull
  public final LinearLayout llProductType;

  @NonNull
  public final IxtetoTextView tvFlyKnowledge;

  @NonNull
  public final IxtetoTextView tvFlySimulate;

  @NonNull
  public final IxtetoTextView tvInstructions;

  @NonNull
  public final IxtetoTextView tvOnBoarding;

  @NonNull
  public final IxtetoTextView tvProductName;

  @NonNull
  public final IxtetoTextView tvVideoSchool;

  /**
   * Argument order must match the call in bind; swapping two same-typed arguments, such as the two
   * ImageViews or the six IxtetoTextViews, still compiles but binds the wrong views.
   */
  private ActivitySchoolMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRightContainer, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivBack, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llLeftContainer, @NonNull LinearLayout llProductType,
      @NonNull IxtetoTextView tvFlyKnowledge, @NonNull IxtetoTextView tvFlySimulate,
      @NonNull IxtetoTextView tvInstructions, @NonNull IxtetoTextView tvOnBoarding,
      @NonNull IxtetoTextView tvProductName, @NonNull IxtetoTextView tvVideoSchool) {
    this.rootView = rootView;
    this.flRightContainer = flRightContainer;
    this.guidelineTop = guidelineTop;
    this.ivBack = ivBack;
    this.ivProduct = ivProduct;
    this.llLeftContainer = llLeftContainer;
    this.llProductType = llProductType;
    this.tvFlyKnowledge = tvFlyKnowledge;
    this.tvFlySimulate = tvFlySimulate;
    this.tvInstructions = tvInstructions;
    this.tvOnBoarding = tvOnBoarding;
    this.tvProductName = tvProductName;
    this.tvVideoSchool = tvVideoSchool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; parent is only used to build the root's layout
    // params, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.activity_school_main, parent, false);
    if (attachToParent) {
      // Happens before bind, so a null parent with attachToParent true throws here, and a bind
      // failure leaves the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, then breaks out on null; because id is not reset after the block,
    // the throw below reports exactly the id that failed. For example, if iv_back is absent,
    // fl_right_container and guideline_top are found, id becomes R.id.iv_back, the break fires,
    // and the message names iv_back even if later ids are also absent.
    missingId: {
      id = R.id.fl_right_container;
      FrameLayout flRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      // A Guideline is a View subclass, so it is looked up and required like any visible child
      // even though it only positions others.
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_left_container;
      LinearLayout llLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContainer == null) {
        break missingId;
      }

      id = R.id.ll_product_type;
      LinearLayout llProductType = ViewBindings.findChildViewById(rootView, id);
      if (llProductType == null) {
        break missingId;
      }

      id = R.id.tv_fly_knowledge;
      // The result is assigned to an IxtetoTextView, so a view with this id of another class
      // throws ClassCastException rather than returning null.
      IxtetoTextView tvFlyKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvFlyKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_fly_simulate;
      IxtetoTextView tvFlySimulate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlySimulate == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      IxtetoTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_on_boarding;
      IxtetoTextView tvOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBoarding == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      IxtetoTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_video_school;
      IxtetoTextView tvVideoSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSchool == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list; the cast requires the inflated
      // root to be a ConstraintLayout.
      return new ActivitySchoolMainBinding((ConstraintLayout) rootView, flRightContainer,
          guidelineTop, ivBack, ivProduct, llLeftContainer, llProductType, tvFlyKnowledge,
          tvFlySimulate, tvInstructions, tvOnBoarding, tvProductName, tvVideoSchool);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
