/*
 * Holds typed references to item_setting_go_home_height's ConstraintLayout root with a SeekBar, an
 * EditText and three IxtetoTextViews. bind resolves the five children in field order and is the
 * only caller of the private constructor. If a child is missing, it throws NullPointerException
 * naming the first missing id. Nothing here sets the seekbar range, text or listeners, so this
 * class does not keep back_height_sb and distance_cur_value_et in step.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingGoHomeHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Any SeekBar subclass satisfies the lookup. A view of another type under back_height_sb throws
   * ClassCastException in bind.
   */
  @NonNull
  public final SeekBar backHeightSb;

  @NonNull
  public final EditText distanceCurValueEt;

  @NonNull
  public final IxtetoTextView limitMaxTv;

  @NonNull
  public final IxtetoTextView limitMinTv;

  @NonNull
  public final IxtetoTextView tvItemSwitcherExpandTitle;

  private ItemSettingGoHomeHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar backHeightSb, @NonNull EditText distanceCurValueEt,
      @NonNull IxtetoTextView limitMaxTv, @NonNull IxtetoTextView limitMinTv,
      @NonNull IxtetoTextView tvItemSwitcherExpandTitle) {
    this.rootView = rootView;
    this.backHeightSb = backHeightSb;
    this.distanceCurValueEt = distanceCurValueEt;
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
  public static ItemSettingGoHomeHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingGoHomeHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps bind working on the layout root. With
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_setting_go_home_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingGoHomeHeightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every break leaves this block with id set to the lookup that just failed. For instance, id
    // is limit_min_tv when only that view is missing.
    missingId: {
      id = R.id.back_height_sb;
      SeekBar backHeightSb = ViewBindings.findChildViewById(rootView, id);
      if (backHeightSb == null) {
        break missingId;
      }

      id = R.id.distance_cur_value_et;
      EditText distanceCurValueEt = ViewBindings.findChildViewById(rootView, id);
      if (distanceCurValueEt == null) {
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

      // The root cast comes last, so a non-ConstraintLayout root throws ClassCastException only
      // after all five children were found.
      return new ItemSettingGoHomeHeightBinding((ConstraintLayout) rootView, backHeightSb,
          distanceCurValueEt, limitMaxTv, limitMinTv, tvItemSwitcherExpandTitle);
    }
    // The reported name is built from id, which the labeled block assigns before every break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
