/*
 * Binds the activity_buy_insurance_guide layout to typed references for its child views. Both
 * inflate overloads end in bind, and a caller that already has an inflated root can call bind
 * directly. bind resolves each of the nineteen required child ids and passes them all to the
 * private constructor. The resulting object holds only final references, so each view is located
 * once and then read as a field. Creation fails with a NullPointerException naming the first id
 * that cannot be found, and the root must be a ConstraintLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityBuyInsuranceGuideBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group groupTipChinese;

  /**
   * A separate Group object from groupTipChinese, so each can be toggled on its own.
   */
  @NonNull
  public final Group groupTipEnglish;

  @NonNull
  public final ImageView ivActivityBuyInsuranceGuide;

  @NonNull
  public final TextView tvActivityBuyInsuranceGuideJump;

  @NonNull
  public final TextView tvActivityBuyInsuranceNext;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip0;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip1;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip2;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip21;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip3;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip31;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip4;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip41;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip5;

  @NonNull
  public final TextView tvActivityBuyInsuranceTip51;

  @NonNull
  public final TextView tvActivityBuyInsuranceTitle;

  /**
   * Typed as plain View, like vLine1 and vLine2, so only View members are reachable without a
   * cast.
   */
  @NonNull
  public final View vLine0;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself does no checks and only stores each reference.
   */
  private ActivityBuyInsuranceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupTipChinese, @NonNull Group groupTipEnglish,
      @NonNull ImageView ivActivityBuyInsuranceGuide,
      @NonNull TextView tvActivityBuyInsuranceGuideJump,
      @NonNull TextView tvActivityBuyInsuranceNext,
      @NonNull TextView tvActivityBuyInsuranceTip0, @NonNull TextView tvActivityBuyInsuranceTip1,
      @NonNull TextView tvActivityBuyInsuranceTip2, @NonNull TextView tvActivityBuyInsuranceTip21,
      @NonNull TextView tvActivityBuyInsuranceTip3, @NonNull TextView tvActivityBuyInsuranceTip31,
      @NonNull TextView tvActivityBuyInsuranceTip4, @NonNull TextView tvActivityBuyInsuranceTip41,
      @NonNull TextView tvActivityBuyInsuranceTip5, @NonNull TextView tvActivityBuyInsuranceTip51,
      @NonNull TextView tvActivityBuyInsuranceTitle, @NonNull View vLine0, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.groupTipChinese = groupTipChinese;
    this.groupTipEnglish = groupTipEnglish;
    this.ivActivityBuyInsuranceGuide = ivActivityBuyInsuranceGuide;
    this.tvActivityBuyInsuranceGuideJump = tvActivityBuyInsuranceGuideJump;
    this.tvActivityBuyInsuranceNext = tvActivityBuyInsuranceNext;
    this.tvActivityBuyInsuranceTip0 = tvActivityBuyInsuranceTip0;
    this.tvActivityBuyInsuranceTip1 = tvActivityBuyInsuranceTip1;
    this.tvActivityBuyInsuranceTip2 = tvActivityBuyInsuranceTip2;
    this.tvActivityBuyInsuranceTip21 = tvActivityBuyInsuranceTip21;
    this.tvActivityBuyInsuranceTip3 = tvActivityBuyInsuranceTip3;
    this.tvActivityBuyInsuranceTip31 = tvActivityBuyInsuranceTip31;
    this.tvActivityBuyInsuranceTip4 = tvActivityBuyInsuranceTip4;
    this.tvActivityBuyInsuranceTip41 = tvActivityBuyInsuranceTip41;
    this.tvActivityBuyInsuranceTip5 = tvActivityBuyInsuranceTip5;
    this.tvActivityBuyInsuranceTip51 = tvActivityBuyInsuranceTip51;
    this.tvActivityBuyInsuranceTitle = tvActivityBuyInsuranceTitle;
    this.vLine0 = vLine0;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  /**
   * Returns the same root object on every call; nothing is re-inflated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and stays detached; the caller
   * decides where it goes.
   */
  @NonNull
  public static ActivityBuyInsuranceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyInsuranceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams suited to it. attachToRoot is always
    // false here: otherwise inflate would return the parent, and bind would search and cast the
    // parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_buy_insurance_guide, parent, false);
    // On this path the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a ConstraintLayout and whose descendants carry
   * all nineteen ids.
   */
  @NonNull
  public static ActivityBuyInsuranceGuideBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // Any failed lookup leaves this labelled block with break. Control then skips the return and
    // reaches the throw below, with id still holding the value set just before the lookup that
    // failed.
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view that was being
      // searched for.
      id = R.id.group_tip_chinese;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // The return type is taken from the declared local, so a view of the wrong class fails here
      // with a ClassCastException rather than coming back as null.
      Group groupTipChinese = ViewBindings.findChildViewById(rootView, id);
      if (groupTipChinese == null) {
        break missingId;
      }

      // The lookups run in a fixed order; when several ids are absent, only the earliest in this
      // sequence is reported.
      id = R.id.group_tip_english;
      Group groupTipEnglish = ViewBindings.findChildViewById(rootView, id);
      if (groupTipEnglish == null) {
        break missingId;
      }

      id = R.id.iv_activity_buy_insurance_guide;
      ImageView ivActivityBuyInsuranceGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBuyInsuranceGuide == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_guide_jump;
      TextView tvActivityBuyInsuranceGuideJump = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceGuideJump == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_next;
      TextView tvActivityBuyInsuranceNext = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceNext == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip0;
      TextView tvActivityBuyInsuranceTip0 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip0 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip1;
      TextView tvActivityBuyInsuranceTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip2;
      TextView tvActivityBuyInsuranceTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip2 == null) {
        break missingId;
      }

      // Example: if tv_activity_buy_insurance_tip21 is absent and all earlier views exist, this
      // break fires with id equal to R.id.tv_activity_buy_insurance_tip21, and the lookups from
      // tip3 onward never run.
      id = R.id.tv_activity_buy_insurance_tip21;
      TextView tvActivityBuyInsuranceTip21 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip21 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip3;
      TextView tvActivityBuyInsuranceTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip3 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip31;
      TextView tvActivityBuyInsuranceTip31 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip31 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip4;
      TextView tvActivityBuyInsuranceTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip4 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip41;
      TextView tvActivityBuyInsuranceTip41 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip41 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip5;
      TextView tvActivityBuyInsuranceTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip5 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_tip51;
      TextView tvActivityBuyInsuranceTip51 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTip51 == null) {
        break missingId;
      }

      id = R.id.tv_activity_buy_insurance_title;
      TextView tvActivityBuyInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBuyInsuranceTitle == null) {
        break missingId;
      }

      // The three line views are looked up as plain View, so any widget type with these ids
      // satisfies the binding.
      id = R.id.v_line0;
      View vLine0 = ViewBindings.findChildViewById(rootView, id);
      if (vLine0 == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException even though every child
      // was found.
      return new ActivityBuyInsuranceGuideBinding((ConstraintLayout) rootView, groupTipChinese,
          groupTipEnglish, ivActivityBuyInsuranceGuide, tvActivityBuyInsuranceGuideJump,
          tvActivityBuyInsuranceNext, tvActivityBuyInsuranceTip0, tvActivityBuyInsuranceTip1,
          tvActivityBuyInsuranceTip2, tvActivityBuyInsuranceTip21, tvActivityBuyInsuranceTip3,
          tvActivityBuyInsuranceTip31, tvActivityBuyInsuranceTip4, tvActivityBuyInsuranceTip41,
          tvActivityBuyInsuranceTip5, tvActivityBuyInsuranceTip51, tvActivityBuyInsuranceTitle,
          vLine0, vLine1, vLine2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/v_line2. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends that name, for example "Missing required view with ID: " followed by the
    // package and id/v_line2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
