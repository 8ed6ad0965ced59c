/*
 * Wraps the item_tv_iv2_type layout, a RelativeLayout holding two ImageViews, a line view and an
 * IxtetoTextView key label, and exposes each through a final field. inflate creates the tree from
 * the resource and passes the root to bind. bind checks the four children in a fixed order, and
 * the first absent one ends binding with a NullPointerException naming its id. The root is stored
 * twice, as rootView and as rlItem.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemTvIv2TypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final View line;

  /**
   * Not looked up: bind assigns the root itself here, so this is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final IxtetoTextView tvKey;

  private ItemTvIv2TypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivValue, @NonNull View line, @NonNull RelativeLayout rlItem,
      @NonNull IxtetoTextView tvKey) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivValue = ivValue;
    this.line = line;
    this.rlItem = rlItem;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvIv2TypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no LayoutParams built from the XML's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvIv2TypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself, which bind needs. Passing the parent still
    // lets the inflater build LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.item_tv_iv2_type, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvIv2TypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_value;
      ImageView ivValue = ViewBindings.findChildViewById(rootView, id);
      if (ivValue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast runs before the tv_key lookup, so a root of the wrong class fails with
      // ClassCastException even if tv_key is also missing.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_key;
      // A child under tv_key that is not an IxtetoTextView throws ClassCastException here instead
      // of the missing-view exception.
      IxtetoTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemTvIv2TypeBinding((RelativeLayout) rootView, ivNext, ivValue, line, rlItem,
          tvKey);
    }
    // For example, when ivNext and ivValue are present but no line view exists, the message ends
    // in :id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
