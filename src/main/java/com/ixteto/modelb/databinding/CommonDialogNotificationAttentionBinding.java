/*
 * Exposes the views of the common_dialog_notification_attention layout under a ConstraintLayout
 * root: a guideline, a CircleIndicator, a CustomViewPager, a bottom LinearLayout, a cancel
 * ImageView and three TextViews. Callers get an instance from inflate or bind. bind looks up all
 * eight children in declaration order and constructs the binding only if each one is found.
 * Otherwise it throws, naming the first missing ID, so every field of a returned binding is
 * non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;

public final class CommonDialogNotificationAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * A CustomViewPager, found by its own ID and not through the indicator. The binding does not
   * link the two.
   */
  @NonNull
  public final CustomViewPager mcustomViewpager;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvOk;

  private CommonDialogNotificationAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideline, @NonNull CircleIndicator indicator, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llBottom, @NonNull CustomViewPager mcustomViewpager,
      @NonNull TextView tvCancel, @NonNull TextView tvCheck, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.indicator = indicator;
    this.ivCancel = ivCancel;
    this.llBottom = llBottom;
    this.mcustomViewpager = mcustomViewpager;
    this.tvCancel = tvCancel;
    this.tvCheck = tvCheck;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogNotificationAttentionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationAttentionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params. Whether the root is added to the
    // parent depends on attachToParent below.
    View root = inflater.inflate(R.layout.common_dialog_notification_attention, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationAttentionBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id equal to the ID just tried. If the indicator and the pager are both
    // missing, for example, the message names the indicator because it is checked earlier.
    missingId: {
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mcustom_viewpager;
      CustomViewPager mcustomViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mcustomViewpager == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This ID is camelCase while its neighbours use underscores. The layout must use exactly
      // this spelling, or the lookup returns null and bind throws.
      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new CommonDialogNotificationAttentionBinding((ConstraintLayout) rootView, guideline,
          indicator, ivCancel, llBottom, mcustomViewpager, tvCancel, tvCheck, tvOk);
    }
    // The numeric ID is turned into its resource name so the exception text shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
