/*
 * Binds the view_personal_center_my_device_main layout to four fields: two plain TextViews, an
 * IxtetoTextView and a View. Both inflate overloads end in bind, which looks up each id below the
 * root in the order stv_bind_to_sn, stv_purchase, tv_info, view_center. It either builds an
 * instance holding all four views or throws for the first one missing.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewPersonalCenterMyDeviceMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass found under this id satisfies the lookup.
   */
  @NonNull
  public final TextView stvBindToSn;

  @NonNull
  public final TextView stvPurchase;

  /**
   * Typed as IxtetoTextView, unlike the two TextView fields; a plain TextView under tv_info makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final IxtetoTextView tvInfo;

  @NonNull
  public final View viewCenter;

  private ViewPersonalCenterMyDeviceMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stvBindToSn, @NonNull TextView stvPurchase, @NonNull IxtetoTextView tvInfo,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.stvBindToSn = stvBindToSn;
    this.stvPurchase = stvPurchase;
    this.tvInfo = tvInfo;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterMyDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterMyDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root; attachment, when asked
    // for, is a separate addView.
    View root = inflater.inflate(R.layout.view_personal_center_my_device_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterMyDeviceMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception after this block.
    int id;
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
      IxtetoTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      return new ViewPersonalCenterMyDeviceMainBinding((ConstraintLayout) rootView, stvBindToSn,
          stvPurchase, tvInfo, viewCenter);
    }
    // Reached only through a break, with id holding the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
