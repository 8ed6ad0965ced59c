/*
 * Gives typed access to the six children of the item_task_record_select_point_small_preview
 * layout: two ImageViews, two TextViews, a plain View and a Space. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind finds each child by id in a
 * fixed order, then calls the private constructor, which only stores the references. A returned
 * instance therefore holds all six children. The first absent child in that order stops binding
 * with an exception naming its id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemTaskRecordSelectPointSmallPreviewBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the root to ConstraintLayout before it is stored
   * here.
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

  /**
   * Typed as plain View, so bind accepts a view of any class under this id and only checks that it
   * is present.
   */
  @NonNull
  public final View vItemTaskRecordSelectPointBottomBackground;

  /**
   * bind assigns the lookup to a Space, so a child of another class under this id fails with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final Space vItemTaskRecordSelectPointBottomSpace;

  private ItemTaskRecordSelectPointSmallPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemTaskRecordSelectPoint,
      @NonNull ImageView ivItemTaskRecordSelectPointStatus,
      @NonNull TextView tvItemTaskRecordSelectPointName,
      @NonNull TextView tvItemTaskRecordSelectPointTime,
      @NonNull View vItemTaskRecordSelectPointBottomBackground,
      @NonNull Space vItemTaskRecordSelectPointBottomSpace) {
    this.rootView = rootView;
    this.ivItemTaskRecordSelectPoint = ivItemTaskRecordSelectPoint;
    this.ivItemTaskRecordSelectPointStatus = ivItemTaskRecordSelectPointStatus;
    this.tvItemTaskRecordSelectPointName = tvItemTaskRecordSelectPointName;
    this.tvItemTaskRecordSelectPointTime = tvItemTaskRecordSelectPointTime;
    this.vItemTaskRecordSelectPointBottomBackground = vItemTaskRecordSelectPointBottomBackground;
    this.vItemTaskRecordSelectPointBottomSpace = vItemTaskRecordSelectPointBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRecordSelectPointSmallPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflater builds no LayoutParams for the root, so its
    // layout_ attributes are not applied, and whoever adds the root to a container later supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRecordSelectPointSmallPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the call returns the inflated root rather than parent, which is what
    // bind needs. The parent only serves to create matching LayoutParams.
    View root = inflater.inflate(R.layout.item_task_record_select_point_small_preview, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null. The root is
      // added before bind runs, so if bind then throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRecordSelectPointSmallPreviewBinding bind(@NonNull View rootView) {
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

      // The check order decides the message. If both bottom views are missing, only
      // v_item_task_record_select_point_bottom_background is reported, because the break happens
      // before the Space lookup.
      id = R.id.v_item_task_record_select_point_bottom_background;
      View vItemTaskRecordSelectPointBottomBackground = ViewBindings.findChildViewById(rootView,
          id);
      if (vItemTaskRecordSelectPointBottomBackground == null) {
        break missingId;
      }

      id = R.id.v_item_task_record_select_point_bottom_space;
      Space vItemTaskRecordSelectPointBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vItemTaskRecordSelectPointBottomSpace == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, because the child
      // lookups never test the root's own class.
      return new ItemTaskRecordSelectPointSmallPreviewBinding((ConstraintLayout) rootView,
          ivItemTaskRecordSelectPoint, ivItemTaskRecordSelectPointStatus,
          tvItemTaskRecordSelectPointName, tvItemTaskRecordSelectPointTime,
          vItemTaskRecordSelectPointBottomBackground, vItemTaskRecordSelectPointBottomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
