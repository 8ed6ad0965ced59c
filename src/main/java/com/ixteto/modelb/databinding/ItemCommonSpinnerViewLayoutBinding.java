/*
 * Binds the item_common_spinner_view_layout layout: a CommonSpinnerCell and a plain View named
 * line, both found by id under a RelativeLayout root that also serves as rlItem. The inflate
 * overloads create the tree and call bind. bind looks up cpc_item, then line, and throws a
 * NullPointerException naming the first id not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public final class ItemCommonSpinnerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonSpinnerCell cpcItem;

  @NonNull
  public final View line;

  /**
   * Holds the root itself, assigned in bind without a lookup.
   */
  @NonNull
  public final RelativeLayout rlItem;

  private ItemCommonSpinnerViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonSpinnerCell cpcItem, @NonNull View line, @NonNull RelativeLayout rlItem) {
    this.rootView = rootView;
    this.cpcItem = cpcItem;
    this.line = line;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSpinnerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSpinnerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root, which bind needs. A true
    // attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_spinner_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSpinnerViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so a break leaves it holding the failed id. For example,
    // if cpc_item is present but line is not, the message names line.
    missingId: {
      id = R.id.cpc_item;
      // A view with this id that is not a CommonSpinnerCell throws ClassCastException at this
      // assignment.
      CommonSpinnerCell cpcItem = ViewBindings.findChildViewById(rootView, id);
      if (cpcItem == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root of the wrong class fails only when
      // both children exist.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      return new ItemCommonSpinnerViewLayoutBinding((RelativeLayout) rootView, cpcItem, line,
          rlItem);
    }
    // getResourceName gives the readable name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
