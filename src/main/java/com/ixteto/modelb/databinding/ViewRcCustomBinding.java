/*
 * Turns the view_rc_custom layout into typed fields for fifteen children: eight IxtetoTextViews,
 * three CommonSpinnerViews, two TextViews, an ImageView and a Guideline. Either inflate overload
 * inflates the layout and passes its root to bind, which finds each child in field order. bind
 * throws on the first ID not found, so a returned binding has every field set. Unlike the other
 * bindings, the root is stored as a plain View and never cast, so any root class passes bind.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Rc自定义界面
 */
public final class ViewRcCustomBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns View. Callers that need ViewGroup methods on it must cast it
   * themselves.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IxtetoTextView idTipTv;

  /**
   * The IxtetoTextView fields are held under their own class rather than TextView. A layout change
   * to a plain TextView under one of these IDs makes bind throw ClassCastException.
   */
  @NonNull
  public final IxtetoTextView idViewRcCustomATv;

  @NonNull
  public final IxtetoTextView idViewRcCustomBTv;

  @NonNull
  public final IxtetoTextView idViewRcCustomBottomTip1Tv;

  @NonNull
  public final IxtetoTextView idViewRcCustomBottomTip2Tv;

  @NonNull
  public final IxtetoTextView idViewRcCustomBottomTip3Tv;

  @NonNull
  public final IxtetoTextView idViewRcCustomBottomTip4Tv;

  @NonNull
  public final ImageView idViewRcCustomIcon;

  @NonNull
  public final IxtetoTextView idViewRcCustomRightScrollWheelTv;

  /**
   * The three spinner fields share one class but come from separate IDs. Each is required, so
   * removing any spinner from the layout breaks bind.
   */
  @NonNull
  public final CommonSpinnerView idViewRcCustomSpinnerA;

  @NonNull
  public final CommonSpinnerView idViewRcCustomSpinnerB;

  @NonNull
  public final CommonSpinnerView idViewRcCustomSpinnerRightScrollWheel;

  /**
   * tvATip and tvATip1 are plain TextViews, unlike the other text fields. tvATip1 is found under
   * tv_a_tip_1, an ID that differs from the field name by an underscore.
   */
  @NonNull
  public final TextView tvATip;

  @NonNull
  public final TextView tvATip1;

  private ViewRcCustomBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull IxtetoTextView idTipTv, @NonNull IxtetoTextView idViewRcCustomATv,
      @NonNull IxtetoTextView idViewRcCustomBTv,
      @NonNull IxtetoTextView idViewRcCustomBottomTip1Tv,
      @NonNull IxtetoTextView idViewRcCustomBottomTip2Tv,
      @NonNull IxtetoTextView idViewRcCustomBottomTip3Tv,
      @NonNull IxtetoTextView idViewRcCustomBottomTip4Tv, @NonNull ImageView idViewRcCustomIcon,
      @NonNull IxtetoTextView idViewRcCustomRightScrollWheelTv,
      @NonNull CommonSpinnerView idViewRcCustomSpinnerA,
      @NonNull CommonSpinnerView idViewRcCustomSpinnerB,
      @NonNull CommonSpinnerView idViewRcCustomSpinnerRightScrollWheel, @NonNull TextView tvATip,
      @NonNull TextView tvATip1) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.idTipTv = idTipTv;
    this.idViewRcCustomATv = idViewRcCustomATv;
    this.idViewRcCustomBTv = idViewRcCustomBTv;
    this.idViewRcCustomBottomTip1Tv = idViewRcCustomBottomTip1Tv;
    this.idViewRcCustomBottomTip2Tv = idViewRcCustomBottomTip2Tv;
    this.idViewRcCustomBottomTip3Tv = idViewRcCustomBottomTip3Tv;
    this.idViewRcCustomBottomTip4Tv = idViewRcCustomBottomTip4Tv;
    this.idViewRcCustomIcon = idViewRcCustomIcon;
    this.idViewRcCustomRightScrollWheelTv = idViewRcCustomRightScrollWheelTv;
    this.idViewRcCustomSpinnerA = idViewRcCustomSpinnerA;
    this.idViewRcCustomSpinnerB = idViewRcCustomSpinnerB;
    this.idViewRcCustomSpinnerRightScrollWheel = idViewRcCustomSpinnerRightScrollWheel;
    this.tvATip = tvATip;
    this.tvATip1 = tvATip1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes have no parent to build
    // params from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. This keeps root as the layout root
    // that bind searches, rather than parent.
    View root = inflater.inflate(R.layout.view_rc_custom, parent, false);
    // attachToParent set with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks to the error path with id naming that view. Views after it in field
    // order are not searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.id_tip_tv;
      IxtetoTextView idTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idTipTv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_a_tv;
      IxtetoTextView idViewRcCustomATv = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomATv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_b_tv;
      IxtetoTextView idViewRcCustomBTv = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomBTv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_bottom_tip1_tv;
      IxtetoTextView idViewRcCustomBottomTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomBottomTip1Tv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_bottom_tip2_tv;
      IxtetoTextView idViewRcCustomBottomTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomBottomTip2Tv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_bottom_tip3_tv;
      IxtetoTextView idViewRcCustomBottomTip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomBottomTip3Tv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_bottom_tip4_tv;
      IxtetoTextView idViewRcCustomBottomTip4Tv = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomBottomTip4Tv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_icon;
      ImageView idViewRcCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomIcon == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_right_scroll_wheel_tv;
      IxtetoTextView idViewRcCustomRightScrollWheelTv = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomRightScrollWheelTv == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_spinner_a;
      CommonSpinnerView idViewRcCustomSpinnerA = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomSpinnerA == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_spinner_b;
      CommonSpinnerView idViewRcCustomSpinnerB = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomSpinnerB == null) {
        break missingId;
      }

      // Example: if this spinner is missing, the twelve earlier lookups succeed and id becomes
      // R.id.id_view_rc_custom_spinner_right_scroll_wheel. tv_a_tip and tv_a_tip_1 are never
      // looked up.
      id = R.id.id_view_rc_custom_spinner_right_scroll_wheel;
      CommonSpinnerView idViewRcCustomSpinnerRightScrollWheel = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomSpinnerRightScrollWheel == null) {
        break missingId;
      }

      id = R.id.tv_a_tip;
      TextView tvATip = ViewBindings.findChildViewById(rootView, id);
      if (tvATip == null) {
        break missingId;
      }

      id = R.id.tv_a_tip_1;
      TextView tvATip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvATip1 == null) {
        break missingId;
      }

      // rootView is passed through uncast, so a root of any View subclass is accepted.
      return new ViewRcCustomBinding(rootView, guideline, idTipTv, idViewRcCustomATv,
          idViewRcCustomBTv, idViewRcCustomBottomTip1Tv, idViewRcCustomBottomTip2Tv,
          idViewRcCustomBottomTip3Tv, idViewRcCustomBottomTip4Tv, idViewRcCustomIcon,
          idViewRcCustomRightScrollWheelTv, idViewRcCustomSpinnerA, idViewRcCustomSpinnerB,
          idViewRcCustomSpinnerRightScrollWheel, tvATip, tvATip1);
    }
    // getResourceName turns the failing ID into its "package:id/name" form, so the exception text
    // names the missing view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
