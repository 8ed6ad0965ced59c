/*
 * Gives typed access to the view_dsp_channel_chart layout: a DspChannelCurveView and a
 * LinearLayout title area under a RelativeLayout root. inflate builds the tree from the layout
 * resource, and bind resolves both children by ID, throwing on the first one absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.dsp.DspChannelCurveView;

public final class ViewDspChannelChartBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, not as the generic View of the ViewBinding
   * interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DspChannelCurveView dspChannelView;

  @NonNull
  public final LinearLayout layoutTitle;

  private ViewDspChannelChartBinding(@NonNull RelativeLayout rootView,
      @NonNull DspChannelCurveView dspChannelView, @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.dspChannelView = dspChannelView;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDspChannelChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDspChannelChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below when asked,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dsp_channel_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDspChannelChartBinding bind(@NonNull View rootView) {
    int id;
    // If dsp_channel_view is absent, the block exits with id still set to it, so layout_title is
    // never looked up and the error names dsp_channel_view.
    missingId: {
      id = R.id.dsp_channel_view;
      DspChannelCurveView dspChannelView = ViewBindings.findChildViewById(rootView, id);
      if (dspChannelView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when both children
      // were found.
      return new ViewDspChannelChartBinding((RelativeLayout) rootView, dspChannelView, layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
