/*
 * Turns the view_rc_bind_note layout, a ScrollView holding one ImageView and three TextViews, into
 * typed fields. Both inflate overloads inflate the layout and hand its root to bind. bind can also
 * be called on a root inflated elsewhere. bind resolves every child before calling the private
 * constructor, so a returned binding never holds a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * 遥控器配对说明视图
 */
public final class ViewRcBindNoteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivPairingBg;

  @NonNull
  public final TextView tvNote01;

  @NonNull
  public final TextView tvNote02;

  @NonNull
  public final TextView tvNote03;

  private ViewRcBindNoteBinding(@NonNull ScrollView rootView, @NonNull ImageView ivPairingBg,
      @NonNull TextView tvNote01, @NonNull TextView tvNote02, @NonNull TextView tvNote03) {
    this.rootView = rootView;
    this.ivPairingBg = ivPairingBg;
    this.tvNote01 = tvNote01;
    this.tvNote02 = tvNote02;
    this.tvNote03 = tvNote03;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcBindNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcBindNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to build the root's layout
    // params. Any attaching is done by hand below, which keeps root as the inflated view that bind
    // expects.
    View root = inflater.inflate(R.layout.view_rc_bind_note, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcBindNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in field order. The first one absent breaks past the return and leaves
    // id holding its ID, so later views are never searched.
    missingId: {
      id = R.id.iv_pairing_bg;
      ImageView ivPairingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPairingBg == null) {
        break missingId;
      }

      id = R.id.tv_note01;
      TextView tvNote01 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote01 == null) {
        break missingId;
      }

      id = R.id.tv_note02;
      TextView tvNote02 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote02 == null) {
        break missingId;
      }

      id = R.id.tv_note03;
      TextView tvNote03 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote03 == null) {
        break missingId;
      }

      // The root passed to bind must be a ScrollView, or this cast throws ClassCastException.
      return new ViewRcBindNoteBinding((ScrollView) rootView, ivPairingBg, tvNote01, tvNote02,
          tvNote03);
    }
    // Example: if tv_note02 is absent, id is R.id.tv_note02 here and the message ends with its
    // resource name, such as "...:id/tv_note02".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
