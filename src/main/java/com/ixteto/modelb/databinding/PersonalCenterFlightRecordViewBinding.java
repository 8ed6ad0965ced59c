/*
 * Gives typed access to the views of the personal_center_flight_record_view layout: a Guideline,
 * an ImageView and three IxtetoTextView fields under a ConstraintLayout root. Each inflate path
 * ends in bind. bind finds the five ids in order and passes them to the private constructor, or
 * throws when one is missing. The binding is immutable; callers update the views through its
 * public fields.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class PersonalCenterFlightRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other field; bind throws if the layout has no guideline_divider, even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineDivider;

  @NonNull
  public final ImageView ivRecordInfo;

  @NonNull
  public final IxtetoTextView tvInstruction;

  @NonNull
  public final IxtetoTextView tvRecordUnit;

  @NonNull
  public final IxtetoTextView tvRecordValue;

  /**
   * Takes three IxtetoTextView views in a row; their argument order is the only thing that keeps
   * tvInstruction, tvRecordUnit and tvRecordValue apart.
   */
  private PersonalCenterFlightRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineDivider, @NonNull ImageView ivRecordInfo,
      @NonNull IxtetoTextView tvInstruction, @NonNull IxtetoTextView tvRecordUnit,
      @NonNull IxtetoTextView tvRecordValue) {
    this.rootView = rootView;
    this.guidelineDivider = guidelineDivider;
    this.ivRecordInfo = ivRecordInfo;
    this.tvInstruction = tvInstruction;
    this.tvRecordUnit = tvRecordUnit;
    this.tvRecordValue = tvRecordValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterFlightRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach, so the caller is responsible for adding getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterFlightRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches only through addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.personal_center_flight_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterFlightRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null; id then still holds the missing view's
    // id.
    missingId: {
      id = R.id.guideline_divider;
      Guideline guidelineDivider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDivider == null) {
        break missingId;
      }

      id = R.id.iv_record_info;
      ImageView ivRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordInfo == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      IxtetoTextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_record_unit;
      IxtetoTextView tvRecordUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordUnit == null) {
        break missingId;
      }

      id = R.id.tv_record_value;
      IxtetoTextView tvRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordValue == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the cast still needs the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new PersonalCenterFlightRecordViewBinding((ConstraintLayout) rootView, guidelineDivider,
          ivRecordInfo, tvInstruction, tvRecordUnit, tvRecordValue);
    }
    // Builds the message from the resource name of the first missing id, thrown as
    // NullPointerException instead of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
