/*
 * Holds typed references to the views of the item_settting_distance_limit layout under a
 * ConstraintLayout root: an EditText, a SeekBar, a sliding switch and three text views. Either
 * inflate overload builds the tree and passes it to bind, which also accepts a tree inflated
 * elsewhere. bind finds each view by id in a fixed order and throws a NullPointerException naming
 * the first absent id, so the binding is built only when all six exist.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSetttingDistanceLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText distanceCurValueEt;

  @NonNull
  public final SeekBar distanceSb;

  @NonNull
  public final IxtetoSlidingSwitch distanceSwitcher;

  @NonNull
  public final IxtetoTextView limitMaxTv;

  @NonNull
  public final IxtetoTextView limitMinTv;

  @NonNull
  public final IxtetoTextView tvItemSwitcherExpandTitle;

  /**
   * Private so that only bind constructs it; limitMaxTv, limitMinTv and tvItemSwitcherExpandTitle
   * share a type, so their positions must line up with their ids, as a swap would still compile.
   */
  private ItemSetttingDistanceLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText distanceCurValueEt, @NonNull SeekBar distanceSb,
      @NonNull IxtetoSlidingSwitch distanceSwitcher, @NonNull IxtetoTextView limitMaxTv,
      @NonNull IxtetoTextView limitMinTv, @NonNull IxtetoTextView tvItemSwitcherExpandTitle) {
    this.rootView = rootView;
    this.distanceCurValueEt = distanceCurValueEt;
    this.distanceSb = distanceSb;
    this.distanceSwitcher = distanceSwitcher;
    this.limitMaxTv = limitMaxTv;
    this.limitMinTv = limitMinTv;
    this.tvItemSwitcherExpandTitle = tvItemSwitcherExpandTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetttingDistanceLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetttingDistanceLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only supplies layout parameters,
    // and attaching happens next, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_settting_distance_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetttingDistanceLimitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it holds the id that came back
      // null; the order is distance_cur_value_et, distance_sb, distance_switcher, limit_max_tv,
      // limit_min_tv, tv_item_switcher_expand_title.
      id = R.id.distance_cur_value_et;
      EditText distanceCurValueEt = ViewBindings.findChildViewById(rootView, id);
      if (distanceCurValueEt == null) {
        break missingId;
      }

      id = R.id.distance_sb;
      SeekBar distanceSb = ViewBindings.findChildViewById(rootView, id);
      if (distanceSb == null) {
        break missingId;
      }

      id = R.id.distance_switcher;
      IxtetoSlidingSwitch distanceSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (distanceSwitcher == null) {
        break missingId;
      }

      id = R.id.limit_max_tv;
      IxtetoTextView limitMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (limitMaxTv == null) {
        break missingId;
      }

      id = R.id.limit_min_tv;
      IxtetoTextView limitMinTv = ViewBindings.findChildViewById(rootView, id);
      if (limitMinTv == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_expand_title;
      IxtetoTextView tvItemSwitcherExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherExpandTitle == null) {
        break missingId;
      }

      // The root is cast only now, after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ItemSetttingDistanceLimitBinding((ConstraintLayout) rootView, distanceCurValueEt,
          distanceSb, distanceSwitcher, limitMaxTv, limitMinTv, tvItemSwitcherExpandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
