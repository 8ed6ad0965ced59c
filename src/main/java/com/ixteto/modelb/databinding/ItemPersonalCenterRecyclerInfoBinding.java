/*
 * Binds the views of the item_personal_center_recycler_info layout to typed fields, so callers
 * reach the button, the arrow image and the two text views without their own lookups. Callers
 * either inflate the layout, which then passes the new root to bind, or hand an already inflated
 * root to bind directly. bind resolves each required child id in a fixed order. It either builds
 * the holder with all four children plus the ConstraintLayout root, or throws naming the first id
 * it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemPersonalCenterRecyclerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final IxtetoTextView tvContent;

  @NonNull
  public final IxtetoTextView tvTitle;

  private ItemPersonalCenterRecyclerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull ImageView ivEnter, @NonNull IxtetoTextView tvContent,
      @NonNull IxtetoTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivEnter = ivEnter;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterRecyclerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the inflater only uses parent to build layout
    // params. Attaching is done by hand below, and that step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_personal_center_recycler_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IxtetoTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IxtetoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPersonalCenterRecyclerInfoBinding((ConstraintLayout) rootView, btnAction,
          ivEnter, tvContent, tvTitle);
    }
    // id still holds the id whose lookup failed, so the message names it. For example, a missing
    // tv_title gives a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
