/*
 * Holds typed references to the delete image, the RecyclerView and the title TextView of the
 * aircraft_warn_history_fragment layout. inflate builds the tree from the layout resource and
 * passes it to bind, which checks the three children in a fixed order and throws on the first one
 * it cannot find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class AircraftWarnHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final fields are set once in the private constructor, so a binding's views never
   * change after bind returns.
   */
  @NonNull
  public final ImageView warnHistoryDeleteImg;

  @NonNull
  public final RecyclerView warnHistoryRecycler;

  @NonNull
  public final TextView warnHistoryTitle;

  private AircraftWarnHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView warnHistoryDeleteImg, @NonNull RecyclerView warnHistoryRecycler,
      @NonNull TextView warnHistoryTitle) {
    this.rootView = rootView;
    this.warnHistoryDeleteImg = warnHistoryDeleteImg;
    this.warnHistoryRecycler = warnHistoryRecycler;
    this.warnHistoryTitle = warnHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftWarnHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftWarnHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, so the returned view is the inflated root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.aircraft_warn_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftWarnHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order delete image, recycler, title. If several are missing, only the
      // first in this order is reported.
      id = R.id.warn_history_delete_img;
      ImageView warnHistoryDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (warnHistoryDeleteImg == null) {
        break missingId;
      }

      id = R.id.warn_history_recycler;
      RecyclerView warnHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (warnHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.warn_history_title;
      TextView warnHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (warnHistoryTitle == null) {
        break missingId;
      }

      return new AircraftWarnHistoryFragmentBinding((ConstraintLayout) rootView,
          warnHistoryDeleteImg, warnHistoryRecycler, warnHistoryTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
