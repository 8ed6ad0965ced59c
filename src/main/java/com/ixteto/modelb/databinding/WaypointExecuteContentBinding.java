/*
 * Inflates the waypoint_execute_content layout and exposes seven child views: labels for the next
 * waypoint index and its distance, a status text, two further labels, a pause control and a frame.
 * Either inflate overload feeds the tree to bind, which resolves the seven IDs one after another,
 * throws NullPointerException naming the first that is absent, and otherwise casts the root to
 * ConstraintLayout and calls the private constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointExecuteContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView distanceToNextWaypointTv;

  @NonNull
  public final IxtetoTextView nextWaypointIndexTv;

  /**
   * Typed as a RelativeLayout, not a button widget, so listeners are set on this container.
   */
  @NonNull
  public final RelativeLayout pauseBtn;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final IxtetoTextView textView19;

  @NonNull
  public final IxtetoTextView textView21;

  /**
   * The frame is only located here; this class adds nothing to it.
   */
  @NonNull
  public final FrameLayout waypointExecuteViewFl;

  /**
   * Parameters follow field order, and adjacent IxtetoTextView pairs such as textView19 and
   * textView21 would still compile if swapped, so argument order matters.
   */
  private WaypointExecuteContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView distanceToNextWaypointTv,
      @NonNull IxtetoTextView nextWaypointIndexTv, @NonNull RelativeLayout pauseBtn,
      @NonNull TextView statusTxt, @NonNull IxtetoTextView textView19,
      @NonNull IxtetoTextView textView21, @NonNull FrameLayout waypointExecuteViewFl) {
    this.rootView = rootView;
    this.distanceToNextWaypointTv = distanceToNextWaypointTv;
    this.nextWaypointIndexTv = nextWaypointIndexTv;
    this.pauseBtn = pauseBtn;
    this.statusTxt = statusTxt;
    this.textView19 = textView19;
    this.textView21 = textView21;
    this.waypointExecuteViewFl = waypointExecuteViewFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointExecuteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointExecuteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.waypoint_execute_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointExecuteContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.distance_to_next_waypoint_tv;
      IxtetoTextView distanceToNextWaypointTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceToNextWaypointTv == null) {
        break missingId;
      }

      id = R.id.next_waypoint_index_tv;
      IxtetoTextView nextWaypointIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (nextWaypointIndexTv == null) {
        break missingId;
      }

      // Lookups are strictly sequential, so with several views absent the reported ID is the
      // earliest in this order, e.g. pause_btn before status_txt.
      id = R.id.pause_btn;
      RelativeLayout pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.status_txt;
      // The status text is a plain TextView, while the other labels are IxtetoTextView. Each type
      // must match the layout, or binding fails with ClassCastException.
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.textView19;
      IxtetoTextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      IxtetoTextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // The frame is checked last, so its absence is reported only when the six earlier views all
      // exist.
      id = R.id.waypoint_execute_view_fl;
      FrameLayout waypointExecuteViewFl = ViewBindings.findChildViewById(rootView, id);
      if (waypointExecuteViewFl == null) {
        break missingId;
      }

      return new WaypointExecuteContentBinding((ConstraintLayout) rootView,
          distanceToNextWaypointTv, nextWaypointIndexTv, pauseBtn, statusTxt, textView19,
          textView21, waypointExecuteViewFl);
    }
    // id still holds the failed lookup, which getResourceName turns into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
