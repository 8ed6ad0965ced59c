/*
 * Binds the item_tv_slide_switch_timelapse_seek layout to typed fields in the same way as the
 * other item bindings. inflate creates the tree and calls bind on its root. bind looks up the top
 * row, the bottom row with its two labels, the divider, the switch and the key label, and then
 * builds the immutable binding. If any required child is absent, the result is an exception naming
 * its id, not a binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemTvSlideSwitchTimelapseSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBottomView;

  @NonNull
  public final IxtetoTextView idJpegTv;

  @NonNull
  public final IxtetoTextView idRawTv;

  @NonNull
  public final View line;

  /**
   * Same object as the private root: bind fills it by casting rootView, not by searching children.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final IxtetoSlidingSwitch ssSwitch;

  @NonNull
  public final IxtetoTextView tvKey;

  private ItemTvSlideSwitchTimelapseSeekBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottomView, @NonNull IxtetoTextView idJpegTv,
      @NonNull IxtetoTextView idRawTv, @NonNull View line, @NonNull LinearLayout rlItem,
      @NonNull RelativeLayout rlTop, @NonNull IxtetoSlidingSwitch ssSwitch,
      @NonNull IxtetoTextView tvKey) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.idJpegTv = idJpegTv;
    this.idRawTv = idRawTv;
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
  public static ItemTvSlideSwitchTimelapseSeekBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSlideSwitchTimelapseSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so the returned View is the layout root; when
    // attachToParent is true, the code adds the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tv_slide_switch_timelapse_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSlideSwitchTimelapseSeekBinding bind(@NonNull View rootView) {
    int id;
    // The break target: each failed lookup jumps past the return with id still set to the id just
    // tried, so the error below names exactly that view.
    missingId: {
      id = R.id.cl_bottom_view;
      LinearLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.id_jpeg_tv;
      IxtetoTextView idJpegTv = ViewBindings.findChildViewById(rootView, id);
      if (idJpegTv == null) {
        break missingId;
      }

      id = R.id.id_raw_tv;
      IxtetoTextView idRawTv = ViewBindings.findChildViewById(rootView, id);
      if (idRawTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Only cast, no search; ClassCastException results if the layout root is not a LinearLayout,
      // and this happens before rl_top is checked.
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

      return new ItemTvSlideSwitchTimelapseSeekBinding((LinearLayout) rootView, clBottomView,
          idJpegTv, idRawTv, line, rlItem, rlTop, ssSwitch, tvKey);
    }
    // getResourceName maps the failing int id to its package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
