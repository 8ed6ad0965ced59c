/*
 * Binds item_rtk_account, a FrameLayout root whose ConstraintLayout background holds account,
 * host, mount and port text views and a delete image. inflate builds the tree and forwards it to
 * bind, the single place where the six ids are resolved. bind returns a fully populated holder or
 * throws, so every public field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemRtkAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView account;

  /**
   * Typed as AppCompatImageView, so the view under id delete must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final TextView host;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final TextView mount;

  @NonNull
  public final TextView port;

  private ItemRtkAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView account,
      @NonNull AppCompatImageView delete, @NonNull TextView host,
      @NonNull ConstraintLayout layoutBg, @NonNull TextView mount, @NonNull TextView port) {
    this.rootView = rootView;
    this.account = account;
    this.delete = delete;
    this.host = host;
    this.layoutBg = layoutBg;
    this.mount = mount;
    this.port = port;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRtkAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRtkAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root rather than parent, which is what
    // bind must receive. Attachment is done separately below.
    View root = inflater.inflate(R.layout.item_rtk_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRtkAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.host;
      TextView host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      // Lookups follow the field order, not the view hierarchy, so the order only decides which
      // missing id is reported first.
      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.mount;
      TextView mount = ViewBindings.findChildViewById(rootView, id);
      if (mount == null) {
        break missingId;
      }

      id = R.id.port;
      TextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      return new ItemRtkAccountBinding((FrameLayout) rootView, account, delete, host, layoutBg,
          mount, port);
    }
    // If only port is absent, every earlier lookup has succeeded, id equals R.id.port, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
