/*
 * Looks up the item_vr_gimbal children by id and holds them in final fields for callers to read.
 * Both inflate overloads inflate the root without attaching it, add it to the parent when asked,
 * and hand it to bind. bind checks each id in turn and builds the binding once every child is
 * present.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;

/**
 * Binds item_vr_gimbal: two radio buttons, the IxtetoSegmentedGroup, and a title, all required,
 * under a LinearLayout root.
 */
public final class ItemVrGimbalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbLeftBtn;

  @NonNull
  public final RadioButton rbRightBtn;

  /**
   * findChildViewById casts its result generically, so a view of any class other than
   * IxtetoSegmentedGroup at this id throws ClassCastException on assignment rather than the
   * missing-view error.
   */
  @NonNull
  public final IxtetoSegmentedGroup sgCommonMode2group;

  @NonNull
  public final TextView tvTitle;

  private ItemVrGimbalBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbLeftBtn,
      @NonNull RadioButton rbRightBtn, @NonNull IxtetoSegmentedGroup sgCommonMode2group,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbLeftBtn = rbLeftBtn;
    this.rbRightBtn = rbRightBtn;
    this.sgCommonMode2group = sgCommonMode2group;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVrGimbalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVrGimbalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the inflated root itself, not the parent, is what
    // reaches bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vr_gimbal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVrGimbalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The order decides which id is reported: if both radio buttons are absent, the message
      // names rb_left_btn, because it is checked first.
      id = R.id.rb_left_btn;
      RadioButton rbLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftBtn == null) {
        break missingId;
      }

      id = R.id.rb_right_btn;
      RadioButton rbRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rbRightBtn == null) {
        break missingId;
      }

      id = R.id.sg_common_mode_2group;
      IxtetoSegmentedGroup sgCommonMode2group = ViewBindings.findChildViewById(rootView, id);
      if (sgCommonMode2group == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs here after every lookup succeeds, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ItemVrGimbalBinding((LinearLayout) rootView, rbLeftBtn, rbRightBtn,
          sgCommonMode2group, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
