/*
 * Binds the activity_nofly_upgdate layout: a ConstraintLayout root plus eleven children, including
 * two FocusPressLayout views, text views, an image, a divider and a ProgressBar. Control runs from
 * inflate through bind to the private constructor. bind checks each of the eleven ids in order and
 * stops at the first one that is missing, so a binding is created only when the layout supplies
 * them all. The binding holds no state beyond these final references, and getRoot returns the root
 * that bind received.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class ActivityNoflyUpgdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconNoFly;

  @NonNull
  public final FocusPressLayout idBackBtn;

  @NonNull
  public final TextView idContentTip1Tv;

  @NonNull
  public final TextView idContentTip2Tv;

  @NonNull
  public final TextView idContentTip3Tv;

  @NonNull
  public final FocusPressLayout idUpdateBtn;

  @NonNull
  public final TextView idUpdateTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvActivityNoflyUpgradeProgress;

  @NonNull
  public final ProgressBar viewDownloadPb;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as the field
   * declarations.
   */
  private ActivityNoflyUpgdateBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView iconNoFly, @NonNull FocusPressLayout idBackBtn,
      @NonNull TextView idContentTip1Tv, @NonNull TextView idContentTip2Tv,
      @NonNull TextView idContentTip3Tv, @NonNull FocusPressLayout idUpdateBtn,
      @NonNull TextView idUpdateTv, @NonNull TextView titleTv,
      @NonNull TextView tvActivityNoflyUpgradeProgress, @NonNull ProgressBar viewDownloadPb) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconNoFly = iconNoFly;
    this.idBackBtn = idBackBtn;
    this.idContentTip1Tv = idContentTip1Tv;
    this.idContentTip2Tv = idContentTip2Tv;
    this.idContentTip3Tv = idContentTip3Tv;
    this.idUpdateBtn = idUpdateBtn;
    this.idUpdateTv = idUpdateTv;
    this.titleTv = titleTv;
    this.tvActivityNoflyUpgradeProgress = tvActivityNoflyUpgradeProgress;
    this.viewDownloadPb = viewDownloadPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoflyUpgdateBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload returns a detached binding; the caller is responsible for setting
    // getRoot() as content or adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoflyUpgdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root pointing at the layout's own top view; when
    // attachToParent is true, the following addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_nofly_upgdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoflyUpgdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The eleven lookups below run top to bottom, and each null result exits this block with id
    // set to the id that was missing.
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // sends control to the error path.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_no_fly;
      ImageView iconNoFly = ViewBindings.findChildViewById(rootView, id);
      if (iconNoFly == null) {
        break missingId;
      }

      id = R.id.id_back_btn;
      // The assignment casts the generic result to FocusPressLayout, so a view of another class
      // with this id throws ClassCastException rather than being reported as missing.
      FocusPressLayout idBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (idBackBtn == null) {
        break missingId;
      }

      id = R.id.id_content_tip1_tv;
      TextView idContentTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (idContentTip1Tv == null) {
        break missingId;
      }

      id = R.id.id_content_tip2_tv;
      TextView idContentTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (idContentTip2Tv == null) {
        break missingId;
      }

      id = R.id.id_content_tip3_tv;
      TextView idContentTip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (idContentTip3Tv == null) {
        break missingId;
      }

      id = R.id.id_update_btn;
      FocusPressLayout idUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (idUpdateBtn == null) {
        break missingId;
      }

      id = R.id.id_update_tv;
      TextView idUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (idUpdateTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_activity_nofly_upgrade_progress;
      TextView tvActivityNoflyUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNoflyUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.view_download_pb;
      // Last check: reaching the return below means all eleven ids were found and have the
      // declared types.
      ProgressBar viewDownloadPb = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadPb == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a layout whose top view has another type
      // fails with ClassCastException even though every child was found.
      return new ActivityNoflyUpgdateBinding((ConstraintLayout) rootView, divider, iconNoFly,
          idBackBtn, idContentTip1Tv, idContentTip2Tv, idContentTip3Tv, idUpdateBtn, idUpdateTv,
          titleTv, tvActivityNoflyUpgradeProgress, viewDownloadPb);
    }
    // For example, if the first nine ids are found and tv_activity_nofly_upgrade_progress is
    // absent, id holds that id, view_download_pb is never looked up, and the message carries the
    // full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
