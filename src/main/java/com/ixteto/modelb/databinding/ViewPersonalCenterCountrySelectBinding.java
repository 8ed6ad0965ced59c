/*
 * Binds a RelativeLayout root to the single RecyclerView it must contain. inflate creates the tree
 * from R.layout.view_personal_center_country_select, and bind finds rv_country_list. bind returns
 * a holder, or throws NullPointerException with the id's resource name if the list is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewPersonalCenterCountrySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCountryList;

  private ViewPersonalCenterCountrySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCountryList) {
    this.rootView = rootView;
    this.rvCountryList = rvCountryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so the root is added only once; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_personal_center_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterCountrySelectBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // With only one child, the labeled block still gives the missing-view path a single exit.
    missingId: {
      id = R.id.rv_country_list;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewPersonalCenterCountrySelectBinding((RelativeLayout) rootView, rvCountryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
