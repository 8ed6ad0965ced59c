/*
 * Binds the item_tripod_setting layout, whose children are an EditText, a SeekBar and four
 * IxtetoTextViews, into one object with a typed field for each. inflate creates the tree and hands
 * its root to bind. bind resolves the six children by id and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. Otherwise it passes them all to
 * the private constructor. The fields are final and set once, so a binding stays tied to the tree
 * it was built from.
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

public final class ItemTripodSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to ConstraintLayout and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText distanceCurValueEt;

  @NonNull
  public final SeekBar idSpeedSb;

  @NonNull
  public final IxtetoTextView limitMaxTv;

  @NonNull
  public final IxtetoTextView limitMinTv;

  @NonNull
  public final IxtetoTextView tvItemSwitcherExpandTitle;

  @NonNull
  public final IxtetoTextView unitTv;

  private ItemTripodSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText distanceCurValueEt, @NonNull SeekBar idSpeedSb,
      @NonNull IxtetoTextView limitMaxTv, @NonNull IxtetoTextView limitMinTv,
      @NonNull IxtetoTextView tvItemSwitcherExpandTitle, @NonNull IxtetoTextView unitTv) {
    this.rootView = rootView;
    this.distanceCurValueEt = distanceCurValueEt;
    this.idSpeedSb = idSpeedSb;
    this.limitMaxTv = limitMaxTv;
    this.limitMinTv = limitMinTv;
    this.tvItemSwitcherExpandTitle = tvItemSwitcherExpandTitle;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater creates no LayoutParams for the root, so its layout_
    // attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the result is the new root, not parent. If attachment is
    // requested, the addView below does it.
    View root = inflater.inflate(R.layout.item_tripod_setting, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripodSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the message names the
      // earliest one, for example distance_cur_value_et before id_speed_sb.
      id = R.id.distance_cur_value_et;
      EditText distanceCurValueEt = ViewBindings.findChildViewById(rootView, id);
      if (distanceCurValueEt == null) {
        break missingId;
      }

      id = R.id.id_speed_sb;
      SeekBar idSpeedSb = ViewBindings.findChildViewById(rootView, id);
      if (idSpeedSb == null) {
        break missingId;
      }

      id = R.id.limit_max_tv;
      // Fails with ClassCastException if the layout puts a plain TextView under this id instead of
      // IxtetoTextView.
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

      id = R.id.unit_tv;
      IxtetoTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the root of the bound tree is not a
      // ConstraintLayout.
      return new ItemTripodSettingBinding((ConstraintLayout) rootView, distanceCurValueEt,
          idSpeedSb, limitMaxTv, limitMinTv, tvItemSwitcherExpandTitle, unitTv);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry for the
    // message. For example, when only that view is missing the message ends in id/unit_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
