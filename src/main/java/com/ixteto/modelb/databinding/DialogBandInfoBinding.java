/*
 * Gives typed, final fields for the views of the dialog_band_info layout, so callers reach each
 * child without repeated lookups. Both inflate overloads end in bind. bind resolves nine child ids
 * in a fixed order, casts the root to FrameLayout and builds the instance through the private
 * constructor. If the layout lacks any of these ids, or uses another widget class for one, bind
 * fails at once instead of at first use. Each field is assigned exactly once, so a binding only
 * refers to views under the root it was built from.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public final class DialogBandInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which satisfies the ViewBinding contract while
   * keeping the concrete FrameLayout type for callers.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final IxtetoSlidingSwitch switchModify;

  @NonNull
  public final TextView tvBandMode;

  /**
   * Typed as ImageView, so the layout must declare an ImageView, or a subclass of one, for
   * tv_close, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvModifyCode;

  @NonNull
  public final TextView tvTitle;

  private DialogBandInfoBinding(@NonNull FrameLayout rootView, @NonNull EditText etInputCode,
      @NonNull View horizontalLine, @NonNull IxtetoSlidingSwitch switchModify,
      @NonNull TextView tvBandMode, @NonNull ImageView tvClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvCountryCode, @NonNull TextView tvModifyCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInputCode = etInputCode;
    this.horizontalLine = horizontalLine;
    this.switchModify = switchModify;
    this.tvBandMode = tvBandMode;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvCountryCode = tvCountryCode;
    this.tvModifyCode = tvModifyCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBandInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so no container layout params are applied and the
    // root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so it can supply layout params for
    // that root.
    View root = inflater.inflate(R.layout.dialog_band_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so callers asking
      // to attach must pass a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBandInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_input_code;
      // findChildViewById is generic, so the result is cast to EditText at this assignment; a
      // different widget under this id throws ClassCastException instead of reaching the null
      // check.
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.switch_modify;
      IxtetoSlidingSwitch switchModify = ViewBindings.findChildViewById(rootView, id);
      if (switchModify == null) {
        break missingId;
      }

      id = R.id.tv_band_mode;
      TextView tvBandMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBandMode == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_modify_code;
      TextView tvModifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the cast throws ClassCastException
      // unless the layout's root element is a FrameLayout.
      return new DialogBandInfoBinding((FrameLayout) rootView, etInputCode, horizontalLine,
          switchModify, tvBandMode, tvClose, tvConfirm, tvCountryCode, tvModifyCode, tvTitle);
    }
    // Only the id that caused the break is reported, so with several views missing the earliest in
    // the lookup order above is named; getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
