/*
 * Binds the item_flight_log_date_layout layout, a RelativeLayout with a single TextView child, to
 * one field. inflate produces the root, optionally adds it to parent, and passes it to bind. bind
 * looks up the TextView and returns the binding, or throws NullPointerException with the id's
 * resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemFlightLogDateLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView flightLogItemDate;

  private ItemFlightLogDateLayoutBinding(RelativeLayout rootView, TextView flightLogItemDate) {
    this.rootView = rootView;
    this.flightLogItemDate = flightLogItemDate;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFlightLogDateLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static ItemFlightLogDateLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flight_log_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlightLogDateLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // There is only one lookup, so a failure always reports flight_log_item_date.
      id = R.id.flight_log_item_date;
      TextView flightLogItemDate = ViewBindings.findChildViewById(rootView, id);
      if (flightLogItemDate == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new ItemFlightLogDateLayoutBinding((RelativeLayout) rootView, flightLogItemDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
