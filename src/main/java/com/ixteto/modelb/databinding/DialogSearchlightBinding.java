/*
 * Binds the dialog_searchlight layout, a FrameLayout root with four LinearLayout children and one
 * plain View, to typed final fields. bind takes the root as both rootView and flBg. It then looks
 * up the remaining five children in order and builds the binding only if all are found. Because
 * flBg is the root itself, getRoot() and flBg refer to the same view instance.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogSearchlightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final LinearLayout llLightClose;

  @NonNull
  public final LinearLayout llLightMiddle;

  @NonNull
  public final LinearLayout llLightStrong;

  @NonNull
  public final LinearLayout llLightWeak;

  @NonNull
  public final View view;

  private DialogSearchlightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull LinearLayout llLightClose, @NonNull LinearLayout llLightMiddle,
      @NonNull LinearLayout llLightStrong, @NonNull LinearLayout llLightWeak,
      @NonNull View view) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.llLightClose = llLightClose;
    this.llLightMiddle = llLightMiddle;
    this.llLightStrong = llLightStrong;
    this.llLightWeak = llLightWeak;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the new FrameLayout, which bind casts;
    // addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_searchlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchlightBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // flBg is not searched by id, so it can never be the id reported; only the five child ids set
    // id before a possible break.
    missingId: {
      // The root layout itself is the fl_bg view.
      FrameLayout flBg = (FrameLayout) rootView;

      id = R.id.ll_light_close;
      LinearLayout llLightClose = ViewBindings.findChildViewById(rootView, id);
      if (llLightClose == null) {
        break missingId;
      }

      id = R.id.ll_light_middle;
      LinearLayout llLightMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llLightMiddle == null) {
        break missingId;
      }

      id = R.id.ll_light_strong;
      LinearLayout llLightStrong = ViewBindings.findChildViewById(rootView, id);
      if (llLightStrong == null) {
        break missingId;
      }

      id = R.id.ll_light_weak;
      LinearLayout llLightWeak = ViewBindings.findChildViewById(rootView, id);
      if (llLightWeak == null) {
        break missingId;
      }

      // The view id is looked up last, so its absence is reported only when all four LinearLayout
      // children were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same instance that is stored in
      // flBg.
      return new DialogSearchlightBinding((FrameLayout) rootView, flBg, llLightClose,
          llLightMiddle, llLightStrong, llLightWeak, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
