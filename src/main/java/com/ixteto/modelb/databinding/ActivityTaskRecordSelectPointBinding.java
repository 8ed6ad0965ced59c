/*
 * Holds typed references to the seven child views of R.layout.activity_task_record_select_point
 * under a ConstraintLayout root: four ImageViews, two TextViews and a RecyclerView. Both inflate
 * overloads produce the view tree and pass it to bind, which resolves the children in the order of
 * its statements and hands them to the private constructor. A missing id stops the search at that
 * point and raises a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityTaskRecordSelectPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivityTaskRecordSelectPointBack;

  @NonNull
  public final RecyclerView rcvActivityTaskRecordSelectPoint;

  /**
   * Declared as ImageView, and bind assigns its lookup to that type, so the layout element with
   * this id must be an ImageView or subclass or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvActivityTaskRecordSelectPointCreate;

  @NonNull
  public final TextView tvActivityTaskRecordSelectPointLoading;

  @NonNull
  public final ImageView tvActivityTaskRecordSelectPointPreview;

  @NonNull
  public final ImageView tvActivityTaskRecordSelectPointSelectBoth;

  @NonNull
  public final TextView tvActivityTaskRecordSelectPointTitle;

  /**
   * Four ImageView and two TextView parameters sit among the others, so swapping same-typed
   * arguments in bind's call still compiles but binds the wrong views; keep the order matching the
   * fields.
   */
  private ActivityTaskRecordSelectPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivityTaskRecordSelectPointBack,
      @NonNull RecyclerView rcvActivityTaskRecordSelectPoint,
      @NonNull ImageView tvActivityTaskRecordSelectPointCreate,
      @NonNull TextView tvActivityTaskRecordSelectPointLoading,
      @NonNull ImageView tvActivityTaskRecordSelectPointPreview,
      @NonNull ImageView tvActivityTaskRecordSelectPointSelectBoth,
      @NonNull TextView tvActivityTaskRecordSelectPointTitle) {
    this.rootView = rootView;
    this.ivActivityTaskRecordSelectPointBack = ivActivityTaskRecordSelectPointBack;
    this.rcvActivityTaskRecordSelectPoint = rcvActivityTaskRecordSelectPoint;
    this.tvActivityTaskRecordSelectPointCreate = tvActivityTaskRecordSelectPointCreate;
    this.tvActivityTaskRecordSelectPointLoading = tvActivityTaskRecordSelectPointLoading;
    this.tvActivityTaskRecordSelectPointPreview = tvActivityTaskRecordSelectPointPreview;
    this.tvActivityTaskRecordSelectPointSelectBoth = tvActivityTaskRecordSelectPointSelectBoth;
    this.tvActivityTaskRecordSelectPointTitle = tvActivityTaskRecordSelectPointTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskRecordSelectPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskRecordSelectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_record_select_point, parent, false);
    // Runs before bind; with attachToParent true, parent must not be null, and a failed lookup
    // later still leaves the root added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskRecordSelectPointBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left alone on failure, so the throw reports the first
    // missing view; with the back and recycler views present but the create view absent, id equals
    // R.id.tv_activity_task_record_select_point_create when the break fires and the later four are
    // never searched.
    missingId: {
      id = R.id.iv_activity_task_record_select_point_back;
      ImageView ivActivityTaskRecordSelectPointBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTaskRecordSelectPointBack == null) {
        break missingId;
      }

      id = R.id.rcv_activity_task_record_select_point;
      RecyclerView rcvActivityTaskRecordSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (rcvActivityTaskRecordSelectPoint == null) {
        break missingId;
      }

      id = R.id.tv_activity_task_record_select_point_create;
      ImageView tvActivityTaskRecordSelectPointCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTaskRecordSelectPointCreate == null) {
        break missingId;
      }

      id = R.id.tv_activity_task_record_select_point_loading;
      TextView tvActivityTaskRecordSelectPointLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTaskRecordSelectPointLoading == null) {
        break missingId;
      }

      id = R.id.tv_activity_task_record_select_point_preview;
      ImageView tvActivityTaskRecordSelectPointPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTaskRecordSelectPointPreview == null) {
        break missingId;
      }

      id = R.id.tv_activity_task_record_select_point_select_both;
      ImageView tvActivityTaskRecordSelectPointSelectBoth = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTaskRecordSelectPointSelectBoth == null) {
        break missingId;
      }

      id = R.id.tv_activity_task_record_select_point_title;
      TextView tvActivityTaskRecordSelectPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTaskRecordSelectPointTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; argument order must line up with the
      // constructor's parameter list.
      return new ActivityTaskRecordSelectPointBinding((ConstraintLayout) rootView,
          ivActivityTaskRecordSelectPointBack, rcvActivityTaskRecordSelectPoint,
          tvActivityTaskRecordSelectPointCreate, tvActivityTaskRecordSelectPointLoading,
          tvActivityTaskRecordSelectPointPreview, tvActivityTaskRecordSelectPointSelectBoth,
          tvActivityTaskRecordSelectPointTitle);
    }
    // Reached only through a break; the successful path returns from inside the block, so this
    // code never runs once all seven views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
