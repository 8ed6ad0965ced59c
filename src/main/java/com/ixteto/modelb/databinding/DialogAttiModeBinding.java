/*
 * Binds the dialog_atti_mode layout, a FrameLayout root, to eight typed children. These are five
 * TextViews, a ScrollView, a ConstraintLayout and a CheckBox. inflate creates the tree and calls
 * bind on its root. bind looks each child up by id below the root, in the order the fields are
 * declared. The holder is built only if every lookup succeeds. The first missing id ends bind with
 * a NullPointerException carrying its resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogAttiModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView disagree;

  /**
   * A ConstraintLayout found below the FrameLayout root by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CheckBox protocol;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView title;

  private DialogAttiModeBinding(@NonNull FrameLayout rootView, @NonNull TextView agree,
      @NonNull ScrollView content, @NonNull TextView disagree, @NonNull ConstraintLayout layout,
      @NonNull CheckBox protocol, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.content = content;
    this.disagree = disagree;
    this.layout = layout;
    this.protocol = protocol;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttiModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached, without container layout params, until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root rather than the
    // parent. addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_atti_mode, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttiModeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Checks run agree, content, disagree, layout, protocol, tip1, tip2, title. The first null
    // breaks out with id naming that view. With both tip2 and title missing, tip2 is reported.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.layout;
      // The variable's type sets the cast. A view with this id of another type throws
      // ClassCastException here instead of being treated as missing.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.protocol;
      CheckBox protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogAttiModeBinding((FrameLayout) rootView, agree, content, disagree, layout,
          protocol, tip1, tip2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
