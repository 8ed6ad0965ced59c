/*
 * Binds item_process_bar, whose LinearLayout root carries a key/value header, a seek bar with
 * start and end labels, a divider line and a bottom ConstraintLayout. inflate delegates to bind,
 * which checks eight child ids in order and throws on the first absent one. Otherwise it returns a
 * holder with nine public view fields, one of which, rlItem, is the root itself rather than a
 * child.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemProcessBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final IxtetoTextView idSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idSeekbarStartTv;

  @NonNull
  public final View line;

  /**
   * Same object as rootView and getRoot(). It is filled from the root rather than found by a
   * lookup.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final IxtetoTextView tvKey;

  @NonNull
  public final IxtetoTextView tvValue;

  private ItemProcessBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomView, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull View line, @NonNull LinearLayout rlItem, @NonNull RelativeLayout rlTop,
      @NonNull IxtetoTextView tvKey, @NonNull IxtetoTextView tvValue) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.line = line;
    this.rlItem = rlItem;
    this.rlTop = rlTop;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProcessBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProcessBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_process_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProcessBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      // If the view with id_seekbar is not a SeekBar or a subclass, the typed assignment throws
      // ClassCastException instead of reaching the missing-id path.
      id = R.id.id_seekbar;
      SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbar == null) {
        break missingId;
      }

      id = R.id.id_seekbar_end_tv;
      IxtetoTextView idSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_start_tv;
      IxtetoTextView idSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarStartTv == null) {
        break missingId;
      }

      // Typed as plain View, so whatever view class carries this id passes without a cast failure.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No lookup here: the root itself fills rlItem, because findChildViewById only searches the
      // root's children and would never return the root. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_key;
      IxtetoTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      IxtetoTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlItem, so both fields refer to the
      // same LinearLayout.
      return new ItemProcessBarBinding((LinearLayout) rootView, clBottomView, idSeekbar,
          idSeekbarEndTv, idSeekbarStartTv, line, rlItem, rlTop, tvKey, tvValue);
    }
    // The break that led here left id at the first absent child. For example, if only rl_top is
    // missing, the message names rl_top even though the five lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
