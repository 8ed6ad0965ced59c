/*
 * Binds the flycontrol_imu_calibrate layout to thirteen typed child-view fields plus its root.
 * Both inflate overloads end in bind, and bind is also the entry point for a view that was
 * inflated elsewhere. bind looks up each child by id in a fixed order and calls the private
 * constructor only after every lookup succeeds, so every public field of a returned instance
 * points at a view inside that root. A missing child ends the call with a NullPointerException
 * that names its id, and a root that is not a ConstraintLayout fails at the cast.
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

public final class FlycontrolImuCalibrateBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot, which returns it with its ConstraintLayout
   * type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView compassCalibrateBg;

  @NonNull
  public final ImageView compassCalibrateImg;

  @NonNull
  public final TextView compassCalibrateTv;

  @NonNull
  public final LinearLayout compassCalibrateView;

  @NonNull
  public final TextView imuCalibrateTips;

  @NonNull
  public final ImageView ivCalibrateStatus;

  @NonNull
  public final LinearLayout linCalibrateStatus;

  @NonNull
  public final LinearLayout showGuide;

  @NonNull
  public final TextView startCalibrateBtn;

  @NonNull
  public final TextView tvCalibrateStatus;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * Private, so an instance can only come from bind; it stores its arguments without checks
   * because bind has already rejected every null.
   */
  private FlycontrolImuCalibrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView compassCalibrateBg, @NonNull ImageView compassCalibrateImg,
      @NonNull TextView compassCalibrateTv, @NonNull LinearLayout compassCalibrateView,
      @NonNull TextView imuCalibrateTips, @NonNull ImageView ivCalibrateStatus,
      @NonNull LinearLayout linCalibrateStatus, @NonNull LinearLayout showGuide,
      @NonNull TextView startCalibrateBtn, @NonNull TextView tvCalibrateStatus,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3) {
    this.rootView = rootView;
    this.compassCalibrateBg = compassCalibrateBg;
    this.compassCalibrateImg = compassCalibrateImg;
    this.compassCalibrateTv = compassCalibrateTv;
    this.compassCalibrateView = compassCalibrateView;
    this.imuCalibrateTips = imuCalibrateTips;
    this.ivCalibrateStatus = ivCalibrateStatus;
    this.linCalibrateStatus = linCalibrateStatus;
    this.showGuide = showGuide;
    this.startCalibrateBtn = startCalibrateBtn;
    this.tvCalibrateStatus = tvCalibrateStatus;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlycontrolImuCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout attributes on the root element are
    // not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlycontrolImuCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater only so it can build layout parameters that suit that
    // container, and always passes false so the inflater never attaches; attaching is done in the
    // next step, and only when asked.
    View root = inflater.inflate(R.layout.flycontrol_imu_calibrate, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FlycontrolImuCalibrateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found; if compass_calibrate_img is absent, for example, the search stops at that second
    // lookup and the other eleven are never tried.
    missingId: {
      id = R.id.compass_calibrate_bg;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id.
      ImageView compassCalibrateBg = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateBg == null) {
        break missingId;
      }

      id = R.id.compass_calibrate_img;
      ImageView compassCalibrateImg = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateImg == null) {
        break missingId;
      }

      id = R.id.compass_calibrate_tv;
      TextView compassCalibrateTv = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateTv == null) {
        break missingId;
      }

      id = R.id.compass_calibrate_view;
      LinearLayout compassCalibrateView = ViewBindings.findChildViewById(rootView, id);
      if (compassCalibrateView == null) {
        break missingId;
      }

      id = R.id.imu_calibrate_tips;
      TextView imuCalibrateTips = ViewBindings.findChildViewById(rootView, id);
      if (imuCalibrateTips == null) {
        break missingId;
      }

      id = R.id.iv_calibrate_status;
      ImageView ivCalibrateStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCalibrateStatus == null) {
        break missingId;
      }

      id = R.id.lin_calibrate_status;
      LinearLayout linCalibrateStatus = ViewBindings.findChildViewById(rootView, id);
      if (linCalibrateStatus == null) {
        break missingId;
      }

      id = R.id.show_guide;
      LinearLayout showGuide = ViewBindings.findChildViewById(rootView, id);
      if (showGuide == null) {
        break missingId;
      }

      id = R.id.start_calibrate_btn;
      TextView startCalibrateBtn = ViewBindings.findChildViewById(rootView, id);
      if (startCalibrateBtn == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_status;
      TextView tvCalibrateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast requires the inflated
      // root element to be a ConstraintLayout.
      return new FlycontrolImuCalibrateBinding((ConstraintLayout) rootView, compassCalibrateBg,
          compassCalibrateImg, compassCalibrateTv, compassCalibrateView, imuCalibrateTips,
          ivCalibrateStatus, linCalibrateStatus, showGuide, startCalibrateBtn, tvCalibrateStatus,
          tvTips1, tvTips2, tvTips3);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing
    // compass_calibrate_img is reported with a name ending in id/compass_calibrate_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
