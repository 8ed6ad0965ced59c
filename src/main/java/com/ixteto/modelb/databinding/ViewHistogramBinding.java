/*
 * Wraps the histogram layout, holding its RelativeLayout root, the cancel area and the chart view.
 * inflate creates the tree and bind resolves both children, returning a complete instance or
 * throwing for the first one not found.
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
import com.ixteto.modelb.view.aircraft.widget.histogram.HistogramChartView;

public final class ViewHistogramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutHistogramCancel;

  @NonNull
  public final HistogramChartView viewChart;

  private ViewHistogramBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutHistogramCancel, @NonNull HistogramChartView viewChart) {
    this.rootView = rootView;
    this.layoutHistogramCancel = layoutHistogramCancel;
    this.viewChart = viewChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistogramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root that bind casts; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_histogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistogramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent the exception names
      // layout_histogram_cancel.
      id = R.id.layout_histogram_cancel;
      RelativeLayout layoutHistogramCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistogramCancel == null) {
        break missingId;
      }

      id = R.id.view_chart;
      HistogramChartView viewChart = ViewBindings.findChildViewById(rootView, id);
      if (viewChart == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException instead of the missing-view exception.
      return new ViewHistogramBinding((RelativeLayout) rootView, layoutHistogramCancel, viewChart);
    }
    // id still holds the id of the failed lookup here, and it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
