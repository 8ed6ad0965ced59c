/*
 * Binds popuowindow_school_menu, a RelativeLayout root with a LinearLayout and three TextViews
 * found by id. One public field, rlSchoolMenu, is not looked up: bind casts the root to it, so
 * rlSchoolMenu and getRoot return the same object. inflate produces the root and bind fills the
 * fields, throwing on the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class PopuowindowSchoolMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSchoolMenu;

  /**
   * Same object as rootView, so changes through either reference affect the one root view.
   */
  @NonNull
  public final RelativeLayout rlSchoolMenu;

  @NonNull
  public final TextView textSmallHolder;

  @NonNull
  public final TextView textXStar;

  @NonNull
  public final TextView textXStarPremium;

  private PopuowindowSchoolMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSchoolMenu, @NonNull RelativeLayout rlSchoolMenu,
      @NonNull TextView textSmallHolder, @NonNull TextView textXStar,
      @NonNull TextView textXStarPremium) {
    this.rootView = rootView;
    this.llSchoolMenu = llSchoolMenu;
    this.rlSchoolMenu = rlSchoolMenu;
    this.textSmallHolder = textSmallHolder;
    this.textXStar = textXStar;
    this.textXStarPremium = textXStarPremium;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuowindowSchoolMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuowindowSchoolMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popuowindow_school_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuowindowSchoolMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // id is not updated for rlSchoolMenu, so any failure still reports a child id. For example, if
    // text_small_holder is missing, the message names text_small_holder.
    missingId: {
      id = R.id.ll_school_menu;
      LinearLayout llSchoolMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSchoolMenu == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself becomes rlSchoolMenu. A root that is not
      // a RelativeLayout throws ClassCastException here, before the remaining three TextView
      // lookups run.
      RelativeLayout rlSchoolMenu = (RelativeLayout) rootView;

      id = R.id.text_small_holder;
      TextView textSmallHolder = ViewBindings.findChildViewById(rootView, id);
      if (textSmallHolder == null) {
        break missingId;
      }

      id = R.id.text_x_star;
      TextView textXStar = ViewBindings.findChildViewById(rootView, id);
      if (textXStar == null) {
        break missingId;
      }

      id = R.id.text_x_star_premium;
      TextView textXStarPremium = ViewBindings.findChildViewById(rootView, id);
      if (textXStarPremium == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts give the same reference
      // already passed as rlSchoolMenu.
      return new PopuowindowSchoolMenuBinding((RelativeLayout) rootView, llSchoolMenu, rlSchoolMenu,
          textSmallHolder, textXStar, textXStarPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
