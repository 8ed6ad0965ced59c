/*
 * Maps the item_personal_center_recycler_textview layout, a RelativeLayout root with three text
 * views and a plain View, onto final fields. inflate builds the layout and then delegates to bind,
 * which holds the only lookup logic. bind either returns a complete holder or throws, so a
 * returned instance never has a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemPersonalCenterRecyclerTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stvBindToSn;

  @NonNull
  public final TextView stvPurchase;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed as plain View, so any view class with this id is accepted and no cast can fail for it.
   */
  @NonNull
  public final View viewCenter;

  private ItemPersonalCenterRecyclerTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stvBindToSn, @NonNull TextView stvPurchase, @NonNull TextView tvInfo,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.stvBindToSn = stvBindToSn;
    this.stvPurchase = stvPurchase;
    this.tvInfo = tvInfo;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterRecyclerTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_center_recycler_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerTextviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, and a miss breaks out of this labeled block to
    // the throw below. Checks run top to bottom, so if both stv_purchase and tv_info are absent
    // the error names stv_purchase.
    missingId: {
      id = R.id.stv_bind_to_sn;
      TextView stvBindToSn = ViewBindings.findChildViewById(rootView, id);
      if (stvBindToSn == null) {
        break missingId;
      }

      id = R.id.stv_purchase;
      TextView stvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (stvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view error, if the layout's root
      // is not a RelativeLayout.
      return new ItemPersonalCenterRecyclerTextviewBinding((RelativeLayout) rootView, stvBindToSn,
          stvPurchase, tvInfo, viewCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
