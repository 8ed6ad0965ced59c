/*
 * Binds item_megaphone_play, a ConstraintLayout row with loop and play image views and date and
 * name text views. Both inflate forms inflate the layout and pass its root to bind. bind finds
 * iv_loop, iv_play, tv_date and tv_name in that order. It throws with the resource name of the
 * first one not found, and otherwise returns a binding holding all four plus the root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemMegaphonePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoop;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final IxtetoTextView tvDate;

  @NonNull
  public final IxtetoTextView tvName;

  /**
   * Reached only through bind, which ensures all four child views exist.
   */
  private ItemMegaphonePlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoop,
      @NonNull ImageView ivPlay, @NonNull IxtetoTextView tvDate, @NonNull IxtetoTextView tvName) {
    this.rootView = rootView;
    this.ivLoop = ivLoop;
    this.ivPlay = ivPlay;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMegaphonePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMegaphonePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attaching off, so that addView below is the only place
    // the root joins parent.
    View root = inflater.inflate(R.layout.item_megaphone_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, an attached root stays in parent without a binding.
    return bind(root);
  }

  @NonNull
  public static ItemMegaphonePlayBinding bind(@NonNull View rootView) {
    int id;
    // Break targets the end of this labeled block; falling out of it means one lookup returned
    // null and id names it. A layout lacking tv_date, for example, fails on the third lookup, with
    // iv_loop and iv_play already found but discarded.
    missingId: {
      id = R.id.iv_loop;
      ImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_date;
      IxtetoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      IxtetoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; another root type throws ClassCastException here after
      // all lookups succeed.
      return new ItemMegaphonePlayBinding((ConstraintLayout) rootView, ivLoop, ivPlay, tvDate,
          tvName);
    }
    // Resolves the failed id into its package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
