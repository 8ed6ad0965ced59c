/*
 * Binds the dialog_remote_id layout, a LinearLayoutCompat root with two FrameLayout containers,
 * two TextViews and an AppCompatImageView, to typed final fields. inflate builds the tree and
 * hands its root to bind. bind finds the five children in a fixed order and only then calls the
 * private constructor. Any absent id makes bind throw with that id's resource name, so a returned
 * binding has no null fields.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogRemoteIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout clTitle;

  @NonNull
  public final TextView droneSn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout layoutTarget;

  @NonNull
  public final TextView purpose;

  private DialogRemoteIdBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout clTitle,
      @NonNull TextView droneSn, @NonNull AppCompatImageView ivClose,
      @NonNull FrameLayout layoutTarget, @NonNull TextView purpose) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.droneSn = droneSn;
    this.ivClose = ivClose;
    this.layoutTarget = layoutTarget;
    this.purpose = purpose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root for bind; attachToParent true then
    // adds that root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remote_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteIdBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // The search order is cl_title, drone_sn, iv_close, layout_target, purpose; with cl_title
    // present and drone_sn missing, id stays R.id.drone_sn and that name goes into the message.
    missingId: {
      id = R.id.cl_title;
      FrameLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.drone_sn;
      TextView droneSn = ViewBindings.findChildViewById(rootView, id);
      if (droneSn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_target;
      FrameLayout layoutTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarget == null) {
        break missingId;
      }

      id = R.id.purpose;
      TextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new DialogRemoteIdBinding((LinearLayoutCompat) rootView, clTitle, droneSn, ivClose,
          layoutTarget, purpose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
