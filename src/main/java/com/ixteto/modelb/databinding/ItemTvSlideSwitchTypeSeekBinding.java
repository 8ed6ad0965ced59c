/*
 * Binds the item_tv_slide_switch_type_seek layout: a top row with key label and switch, and a
 * bottom ConstraintLayout holding a SeekBar and its start and end labels. inflate creates the tree
 * and delegates to bind, which resolves each child by id in a fixed order and passes them to the
 * private constructor. The result is immutable and fully populated, or bind throws naming the
 * first id it could not find.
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
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemTvSlideSwitchTypeSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other slide-switch items, this bottom view is a ConstraintLayout; the generic
   * lookup casts to that type, so a different view type under cl_bottom_view fails with
   * ClassCastException.
   */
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

  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final IxtetoSlidingSwitch ssSwitch;

  @NonNull
  public final IxtetoTextView tvKey;

  private ItemTvSlideSwitchTypeSeekBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomView, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull View line, @NonNull LinearLayout rlItem, @NonNull RelativeLayout rlTop,
      @NonNull IxtetoSlidingSwitch ssSwitch, @NonNull IxtetoTextView tvKey) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.line = line;
    this.rlItem = rlItem;
    this.rlTop = rlTop;
    this.ssSwitch = ssSwitch;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSlideSwitchTypeSeekBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSlideSwitchTypeSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true, the
    // root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.item_tv_slide_switch_type_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSlideSwitchTypeSeekBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: cl_bottom_view,
    // id_seekbar, the end label, the start label, line, rl_top, ss_switch, then tv_key. Example:
    // if both id_seekbar and tv_key are missing, id holds R.id.id_seekbar at the break.
    missingId: {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast rather than searched, so rlItem and getRoot share one view; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.ss_switch;
      IxtetoSlidingSwitch ssSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ssSwitch == null) {
        break missingId;
      }

      id = R.id.tv_key;
      IxtetoTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemTvSlideSwitchTypeSeekBinding((LinearLayout) rootView, clBottomView, idSeekbar,
          idSeekbarEndTv, idSeekbarStartTv, line, rlItem, rlTop, ssSwitch, tvKey);
    }
    // Only reached after a break; the int id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
