/*
 * Wraps a view tree inflated from the item_task_record_select_point_large_preview layout, giving
 * typed access to its two ImageViews and two TextViews. Either inflate overload inflates the
 * layout and passes the root to bind. bind finds each child by id and then builds the instance
 * through the private constructor. bind can also be called directly on a tree already inflated
 * from this layout. If any of the four children is absent, binding throws, so every field of a
 * returned instance holds a view.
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

import com.ixteto.modelb.R;

public final class ItemTaskRecordSelectPointLargePreviewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class before storing it; getRoot
   * hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemTaskRecordSelectPoint;

  @NonNull
  public final ImageView ivItemTaskRecordSelectPointStatus;

  @NonNull
  public final TextView tvItemTaskRecordSelectPointName;

  @NonNull
  public final TextView tvItemTaskRecordSelectPointTime;

  private ItemTaskRecordSelectPointLargePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemTaskRecordSelectPoint,
      @NonNull ImageView ivItemTaskRecordSelectPointStatus,
      @NonNull TextView tvItemTaskRecordSelectPointName,
      @NonNull TextView tvItemTaskRecordSelectPointTime) {
    this.rootView = rootView;
    this.ivItemTaskRecordSelectPoint = ivItemTaskRecordSelectPoint;
    this.ivItemTaskRecordSelectPointStatus = ivItemTaskRecordSelectPointStatus;
    this.tvItemTaskRecordSelectPointName = tvItemTaskRecordSelectPointName;
    this.tvItemTaskRecordSelectPointTime = tvItemTaskRecordSelectPointTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRecordSelectPointLargePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_width, layout_height and other layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRecordSelectPointLargePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself, which is what bind
    // needs; with true the call would return parent instead. The parent is still passed so the
    // root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.item_task_record_select_point_large_preview, parent,
        false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRecordSelectPointLargePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_item_task_record_select_point;
      ImageView ivItemTaskRecordSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTaskRecordSelectPoint == null) {
        break missingId;
      }

      id = R.id.iv_item_task_record_select_point_status;
      ImageView ivItemTaskRecordSelectPointStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTaskRecordSelectPointStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_task_record_select_point_name;
      TextView tvItemTaskRecordSelectPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTaskRecordSelectPointName == null) {
        break missingId;
      }

      id = R.id.tv_item_task_record_select_point_time;
      TextView tvItemTaskRecordSelectPointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTaskRecordSelectPointTime == null) {
        break missingId;
      }

      // The lookups above only search below the root, so its own class is checked only here: this
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTaskRecordSelectPointLargePreviewBinding((ConstraintLayout) rootView,
          ivItemTaskRecordSelectPoint, ivItemTaskRecordSelectPointStatus,
          tvItemTaskRecordSelectPointName, tvItemTaskRecordSelectPointTime);
    }
    // getResourceName turns the int id back into its package:type/entry name. For example, when
    // only the time view is absent, the message ends in :id/tv_item_task_record_select_point_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
