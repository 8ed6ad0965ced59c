/*
 * Gives typed access to the nine views of the visual_view_toast layout, built either by inflating
 * that layout or by binding a tree that is already inflated. Both inflate overloads end in bind,
 * which looks up eight children by id in a fixed order and stops at the first one missing. The
 * ninth field, layoutRoot, is the root view itself. Every field is final and non-null once the
 * constructor has run.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class VisualViewToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * The same object as rootView, because bind assigns it from the root instead of looking it up.
   * getRoot() and this field return one view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExitFlightMode;

  @NonNull
  public final TextView tvSelectNewTarget;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final View viewBg;

  /**
   * Private, so instances are only created by bind after every lookup has succeeded.
   */
  private VisualViewToastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvCancel,
      @NonNull TextView tvExitFlightMode, @NonNull TextView tvSelectNewTarget,
      @NonNull TextView tvTitleContent, @NonNull View viewBg) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.linearLayout2 = linearLayout2;
    this.tvCancel = tvCancel;
    this.tvExitFlightMode = tvExitFlightMode;
    this.tvSelectNewTarget = tvSelectNewTarget;
    this.tvTitleContent = tvTitleContent;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisualViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisualViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done below, under the caller's
    // flag.
    View root = inflater.inflate(R.layout.visual_view_toast, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisualViewToastBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so this step never reaches the
      // missing-id branch. A root that is not a RelativeLayout throws ClassCastException here,
      // after cancel has already been checked.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit_flight_mode;
      TextView tvExitFlightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvExitFlightMode == null) {
        break missingId;
      }

      id = R.id.tv_select_new_target;
      TextView tvSelectNewTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNewTarget == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // This cast repeats the one made for layoutRoot and cannot fail once that one has passed.
      return new VisualViewToastBinding((RelativeLayout) rootView, cancel, layoutRoot, layoutTitle,
          linearLayout2, tvCancel, tvExitFlightMode, tvSelectNewTarget, tvTitleContent, viewBg);
    }
    // Names the first missing child in check order. For example, with tv_cancel and view_bg both
    // absent, the message names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
