/*
 * Gives typed access to R.layout.view_rc_64_custom: a Guideline, three IxtetoTextView fields, an
 * ImageView and a CommonSpinnerView under a ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind. bind resolves the six children in a fixed order. It throws a
 * NullPointerException naming the first id not found, so a binding either holds all six or is
 * never created. All fields are final after construction.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewRc64CustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the same id lookup as the visible children, so a layout without a guideline entry
   * fails binding even though the Guideline is only a constraint anchor.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IxtetoTextView idTipTv;

  @NonNull
  public final IxtetoTextView idViewRcCustomBottomTip1Tv;

  @NonNull
  public final IxtetoTextView idViewRcCustomBottomTip2Tv;

  @NonNull
  public final ImageView idViewRcCustomIcon;

  @NonNull
  public final CommonSpinnerView idViewRcCustomSpinnerA;

  /**
   * Private constructor: only bind calls it, and only after all six lookups returned non-null.
   */
  private ViewRc64CustomBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull IxtetoTextView idTipTv, @NonNull IxtetoTextView idViewRcCustomBottomTip1Tv,
      @NonNull IxtetoTextView idViewRcCustomBottomTip2Tv, @NonNull ImageView idViewRcCustomIcon,
      @NonNull CommonSpinnerView idViewRcCustomSpinnerA) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.idTipTv = idTipTv;
    this.idViewRcCustomBottomTip1Tv = idViewRcCustomBottomTip1Tv;
    this.idViewRcCustomBottomTip2Tv = idViewRcCustomBottomTip2Tv;
    this.idViewRcCustomIcon = idViewRcCustomIcon;
    this.idViewRcCustomSpinnerA = idViewRcCustomSpinnerA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRc64CustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRc64CustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflate call so this method controls attaching. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_rc_64_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRc64CustomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run guideline, id_tip_tv, both bottom tips, icon, spinner. If
    // id_view_rc_custom_bottom_tip2_tv and the spinner are both missing, the break happens at the
    // fourth lookup and the tip2 name is reported.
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

      id = R.id.id_view_rc_custom_icon;
      ImageView idViewRcCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomIcon == null) {
        break missingId;
      }

      id = R.id.id_view_rc_custom_spinner_a;
      CommonSpinnerView idViewRcCustomSpinnerA = ViewBindings.findChildViewById(rootView, id);
      if (idViewRcCustomSpinnerA == null) {
        break missingId;
      }

      // Reached only if no lookup broke out. The root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new ViewRc64CustomBinding((ConstraintLayout) rootView, guideline, idTipTv,
          idViewRcCustomBottomTip1Tv, idViewRcCustomBottomTip2Tv, idViewRcCustomIcon,
          idViewRcCustomSpinnerA);
    }
    // Resolves the failing numeric id to its resource name for the message; id is always set
    // before its lookup, so it names the failed view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
