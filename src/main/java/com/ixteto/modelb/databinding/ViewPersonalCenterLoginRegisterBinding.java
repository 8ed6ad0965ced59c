/*
 * Binds the views of the view_personal_center_login_register layout to typed, final fields, so
 * callers can reach the login and registration widgets without their own findViewById calls.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each of
 * the 32 child views by id in a fixed order and hands them all, with the root, to the private
 * constructor. If any lookup comes back null, bind stops at that id and throws, so an instance
 * only exists once every field has been filled. The root must be a ConstraintLayout, since bind
 * casts it to that type.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Instances are immutable: all view references are final, and the only constructor is private, so
 * bind is the single way to create one.
 */
public final class ViewPersonalCenterLoginRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; it is the same View
   * object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox cbViewPersonalCenterLoginRegisterAgree;

  @NonNull
  public final View divider;

  @NonNull
  public final NoMenuEditText edEmail;

  @NonNull
  public final NoMenuEditText edPwd;

  @NonNull
  public final NoMenuEditText edRepeatPwd;

  @NonNull
  public final Guideline guidelineCenterDivider1;

  @NonNull
  public final Guideline guidelineTopDivider;

  @NonNull
  public final ImageView iconRule;

  @NonNull
  public final ImageView ivIxtetoLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivClearRepPwd;

  @NonNull
  public final ImageView ivEmailCache;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowRepPwd;

  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final RelativeLayout rlConfirmPwd;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlRepPwd;

  @NonNull
  public final IxtetoTextView tvAgreementTemp;

  @NonNull
  public final IxtetoTextView tvBottom;

  @NonNull
  public final IxtetoTextView tvForgetPwd;

  @NonNull
  public final IxtetoTextView tvPrivacy;

  @NonNull
  public final IxtetoTextView tvRegister;

  @NonNull
  public final IxtetoTextView tvViewPersonalCenterLoginRegisterAgree;

  @NonNull
  public final View viewIconRuleRange;

  private ViewPersonalCenterLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull AppCompatCheckBox cbViewPersonalCenterLoginRegisterAgree,
      @NonNull View divider, @NonNull NoMenuEditText edEmail, @NonNull NoMenuEditText edPwd,
      @NonNull NoMenuEditText edRepeatPwd, @NonNull Guideline guidelineCenterDivider1,
      @NonNull Guideline guidelineTopDivider, @NonNull ImageView iconRule,
      @NonNull ImageView ivIxtetoLogo, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivClearPwd, @NonNull ImageView ivClearRepPwd,
      @NonNull ImageView ivEmailCache, @NonNull ImageView ivShowPwd,
      @NonNull ImageView ivShowRepPwd, @NonNull LinearLayout lLayout, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull LinearLayout llAgreement,
      @NonNull RelativeLayout rlConfirmPwd, @NonNull RelativeLayout rlPwd,
      @NonNull RelativeLayout rlRepPwd, @NonNull IxtetoTextView tvAgreementTemp,
      @NonNull IxtetoTextView tvBottom, @NonNull IxtetoTextView tvForgetPwd,
      @NonNull IxtetoTextView tvPrivacy, @NonNull IxtetoTextView tvRegister,
      @NonNull IxtetoTextView tvViewPersonalCenterLoginRegisterAgree,
      @NonNull View viewIconRuleRange) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbViewPersonalCenterLoginRegisterAgree = cbViewPersonalCenterLoginRegisterAgree;
    this.divider = divider;
    this.edEmail = edEmail;
    this.edPwd = edPwd;
    this.edRepeatPwd = edRepeatPwd;
    this.guidelineCenterDivider1 = guidelineCenterDivider1;
    this.guidelineTopDivider = guidelineTopDivider;
    this.iconRule = iconRule;
    this.ivIxtetoLogo = ivIxtetoLogo;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivClearPwd = ivClearPwd;
    this.ivClearRepPwd = ivClearRepPwd;
    this.ivEmailCache = ivEmailCache;
    this.ivShowPwd = ivShowPwd;
    this.ivShowRepPwd = ivShowRepPwd;
    this.lLayout = lLayout;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llAgreement = llAgreement;
    this.rlConfirmPwd = rlConfirmPwd;
    this.rlPwd = rlPwd;
    this.rlRepPwd = rlRepPwd;
    this.tvAgreementTemp = tvAgreementTemp;
    this.tvBottom = tvBottom;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvViewPersonalCenterLoginRegisterAgree = tvViewPersonalCenterLoginRegisterAgree;
    this.viewIconRuleRange = viewIconRuleRange;
  }

  /**
   * Returns the root that callers place into a window or container, as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters come only from the
   * layout file, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewPersonalCenterLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, addView is invoked on null.
   */
  @NonNull
  public static ViewPersonalCenterLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root rather than parent,
    // while still letting a non-null parent supply layout parameters; that root is what bind
    // needs.
    View root = inflater.inflate(R.layout.view_personal_center_login_register, parent, false);
    // Attaching here, after inflation, keeps the returned root the layout's own view whatever the
    // flag is, and bind then runs on that same root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes bind throw, so a broken layout fails at inflation time rather
    // than when a field is first used.
    return bind(root);
  }

  /**
   * Works on any view tree that already exists, not only one made by inflate. Each lookup uses
   * ViewBindings.findChildViewById, which searches the children of rootView and their descendants
   * but never matches rootView itself, and returns null if rootView is not a ViewGroup. Example:
   * if btn_login is found but cb_view_personal_center_login_register_agree is not, id still holds
   * the checkbox id when the block is left, and the exception names that resource.
   */
  @NonNull
  public static ViewPersonalCenterLoginRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception after this block.
    int id;
    // The labelled block lets every lookup share one failure path; id is set before each lookup so
    // that, on break, it names the view that was not found.
    missingId: {
      id = R.id.btn_login;
      // The found view is cast to the declared type at this assignment, so a view with this id but
      // of another class raises ClassCastException rather than yielding null.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_view_personal_center_login_register_agree;
      AppCompatCheckBox cbViewPersonalCenterLoginRegisterAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbViewPersonalCenterLoginRegisterAgree == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ed_email;
      NoMenuEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_pwd;
      NoMenuEditText edPwd = ViewBindings.findChildViewById(rootView, id);
      if (edPwd == null) {
        break missingId;
      }

      id = R.id.ed_repeat_pwd;
      NoMenuEditText edRepeatPwd = ViewBindings.findChildViewById(rootView, id);
      if (edRepeatPwd == null) {
        break missingId;
      }

      id = R.id.guideline_center_divider1;
      Guideline guidelineCenterDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterDivider1 == null) {
        break missingId;
      }

      id = R.id.guideline_top_divider;
      Guideline guidelineTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopDivider == null) {
        break missingId;
      }

      id = R.id.icon_rule;
      ImageView iconRule = ViewBindings.findChildViewById(rootView, id);
      if (iconRule == null) {
        break missingId;
      }

      id = R.id.iv_ixteto_logo;
      ImageView ivIxtetoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIxtetoLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear_pwd;
      ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.iv_clear_repPwd;
      ImageView ivClearRepPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearRepPwd == null) {
        break missingId;
      }

      id = R.id.iv_email_cache;
      ImageView ivEmailCache = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailCache == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_repPwd;
      ImageView ivShowRepPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowRepPwd == null) {
        break missingId;
      }

      id = R.id.l_layout;
      LinearLayout lLayout = ViewBindings.findChildViewById(rootView, id);
      if (lLayout == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.rl_confirm_pwd;
      RelativeLayout rlConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirmPwd == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_repPwd;
      RelativeLayout rlRepPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlRepPwd == null) {
        break missingId;
      }

      id = R.id.tv_agreement_temp;
      IxtetoTextView tvAgreementTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTemp == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      IxtetoTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      IxtetoTextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      IxtetoTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      IxtetoTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_view_personal_center_login_register_agree;
      IxtetoTextView tvViewPersonalCenterLoginRegisterAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPersonalCenterLoginRegisterAgree == null) {
        break missingId;
      }

      id = R.id.view_icon_rule_range;
      View viewIconRuleRange = ViewBindings.findChildViewById(rootView, id);
      if (viewIconRuleRange == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is not guarded: a root of another type throws
      // ClassCastException here, after every lookup has succeeded. Arguments must follow the
      // constructor's parameter order; many share a type, such as the three NoMenuEditText fields
      // or the nine ImageView fields, so a swap would still compile but wire the wrong view to a
      // field.
      return new ViewPersonalCenterLoginRegisterBinding((ConstraintLayout) rootView, btnLogin,
          cbViewPersonalCenterLoginRegisterAgree, divider, edEmail, edPwd, edRepeatPwd,
          guidelineCenterDivider1, guidelineTopDivider, iconRule, ivIxtetoLogo, ivBack, ivClear,
          ivClearPwd, ivClearRepPwd, ivEmailCache, ivShowPwd, ivShowRepPwd, lLayout, line2, line3,
          line4, llAgreement, rlConfirmPwd, rlPwd, rlRepPwd, tvAgreementTemp, tvBottom, tvForgetPwd,
          tvPrivacy, tvRegister, tvViewPersonalCenterLoginRegisterAgree, viewIconRuleRange);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message; it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull return type true for every call
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
