/*
 * Binds the sliding_drop_item_view layout to three fields: an IxtetoTextView and two ImageViews
 * below a ConstraintLayout root. inflate creates the layout and defers to bind. bind looks each
 * child up by ID in the order title, arrow, indicator and returns an instance only when all three
 * are found. Otherwise it throws NullPointerException naming the first absent child.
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

public final class SlidingDropItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView missionDropItemTitle;

  @NonNull
  public final ImageView missionItemArrow;

  @NonNull
  public final ImageView missionItemIndicateIv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SlidingDropItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView missionDropItemTitle, @NonNull ImageView missionItemArrow,
      @NonNull ImageView missionItemIndicateIv) {
    this.rootView = rootView;
    this.missionDropItemTitle = missionDropItemTitle;
    this.missionItemArrow = missionItemArrow;
    this.missionItemIndicateIv = missionItemIndicateIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingDropItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingDropItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root that bind expects; a non-null
    // parent only lends its layout params until addView runs.
    View root = inflater.inflate(R.layout.sliding_drop_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingDropItemViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the reported ID: with both title and arrow missing,
      // mission_drop_item_title is named.
      id = R.id.mission_drop_item_title;
      IxtetoTextView missionDropItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionDropItemTitle == null) {
        break missingId;
      }

      id = R.id.mission_item_arrow;
      ImageView missionItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (missionItemArrow == null) {
        break missingId;
      }

      id = R.id.mission_item_indicate_iv;
      ImageView missionItemIndicateIv = ViewBindings.findChildViewById(rootView, id);
      if (missionItemIndicateIv == null) {
        break missingId;
      }

      // The two ImageView arguments share a type, so swapping missionItemArrow and
      // missionItemIndicateIv would still compile; keep them in constructor order.
      return new SlidingDropItemViewBinding((ConstraintLayout) rootView, missionDropItemTitle,
          missionItemArrow, missionItemIndicateIv);
    }
    // Uses the ID left in id by the failed lookup to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
