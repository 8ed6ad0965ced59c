/*
 * Binds the item_tv_process_bar layout, a LinearLayout root whose descendants include a
 * RelativeLayout, a ConstraintLayout, a SeekBar, four IxtetoTextViews and a line view. bind looks
 * up these eight descendants by id in a fixed order. If one is absent, it throws a
 * NullPointerException named after the first such id; otherwise it passes them with the root to
 * the private constructor. inflate is the usual entry point, but bind alone works on a tree
 * already inflated from this layout.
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

public final class ItemTvProcessBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as rlItem.
   */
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
  public final IxtetoTextView idTvValue;

  @NonNull
  public final View line;

  /**
   * Typed LinearLayout because it is the root, which bind casts rather than finding by id.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final IxtetoTextView tvKey;

  private ItemTvProcessBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomView, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull IxtetoTextView idTvValue, @NonNull View line, @NonNull LinearLayout rlItem,
      @NonNull RelativeLayout rlTop, @NonNull IxtetoTextView tvKey) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idTvValue = idTvValue;
    this.line = line;
    this.rlItem = rlItem;
    this.rlTop = rlTop;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvProcessBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutParams are not generated for the root, so its layout_width and
    // layout_height from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvProcessBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.item_tv_process_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added before bind
      // runs, so if bind then throws, the root stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvProcessBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches the root's descendants at any depth, so views nested inside
      // cl_bottom_view or rl_top are found. The root's own id is not matched.
      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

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

      id = R.id.id_tv_value;
      IxtetoTextView idTvValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvValue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast comes before the rl_top and tv_key lookups. A root that is not a LinearLayout
      // throws ClassCastException here, ahead of any missing-id report for those two.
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

      return new ItemTvProcessBarBinding((LinearLayout) rootView, clBottomView, idSeekbar,
          idSeekbarEndTv, idSeekbarStartTv, idTvValue, line, rlItem, rlTop, tvKey);
    }
    // For example, if only tv_key is absent, every earlier check passes and the message ends in
    // :id/tv_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
