/*
 * Exposes child views of the view_rtk_diagnosis layout as typed final fields, in the same way as
 * the detail-info binding. inflate builds the tree and optionally attaches it, bind resolves each
 * child by id in a fixed order and passes them to the private constructor, and the first absent id
 * aborts with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * All fields are final and set once by the private constructor; instances come only from bind,
 * directly or through inflate.
 */
public final class ViewRtkDiagnosisBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView droneConnectStateTv;

  /**
   * ImageView fields require the view under each id to be an ImageView; a different class causes a
   * ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final ImageView droneIcon;

  /**
   * The fields ending in Line are plain View, so only their presence is checked, not their class.
   */
  @NonNull
  public final View droneRcLine;

  @NonNull
  public final ImageView droneRcStatus;

  @NonNull
  public final TextView droneTv;

  @NonNull
  public final View gnssDroneLine;

  @NonNull
  public final ImageView gnssDroneStatus;

  @NonNull
  public final ImageView gnssIcon;

  @NonNull
  public final TextView gnssStartStateTv;

  @NonNull
  public final TextView gnssTv;

  @NonNull
  public final TextView networkStateTv;

  @NonNull
  public final ImageView rcIcon;

  @NonNull
  public final View rcRtkLine;

  @NonNull
  public final ImageView rcRtkStatus;

  @NonNull
  public final TextView rcTv;

  @NonNull
  public final ImageView rtkIcon;

  @NonNull
  public final TextView rtkTv;

  /**
   * Several parameters share a type, so the argument order in bind must match this parameter order
   * exactly; a swap would compile but wire the wrong view.
   */
  private ViewRtkDiagnosisBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView droneConnectStateTv, @NonNull ImageView droneIcon,
      @NonNull View droneRcLine, @NonNull ImageView droneRcStatus, @NonNull TextView droneTv,
      @NonNull View gnssDroneLine, @NonNull ImageView gnssDroneStatus, @NonNull ImageView gnssIcon,
      @NonNull TextView gnssStartStateTv, @NonNull TextView gnssTv,
      @NonNull TextView networkStateTv, @NonNull ImageView rcIcon, @NonNull View rcRtkLine,
      @NonNull ImageView rcRtkStatus, @NonNull TextView rcTv, @NonNull ImageView rtkIcon,
      @NonNull TextView rtkTv) {
    this.rootView = rootView;
    this.droneConnectStateTv = droneConnectStateTv;
    this.droneIcon = droneIcon;
    this.droneRcLine = droneRcLine;
    this.droneRcStatus = droneRcStatus;
    this.droneTv = droneTv;
    this.gnssDroneLine = gnssDroneLine;
    this.gnssDroneStatus = gnssDroneStatus;
    this.gnssIcon = gnssIcon;
    this.gnssStartStateTv = gnssStartStateTv;
    this.gnssTv = gnssTv;
    this.networkStateTv = networkStateTv;
    this.rcIcon = rcIcon;
    this.rcRtkLine = rcRtkLine;
    this.rcRtkStatus = rcRtkStatus;
    this.rcTv = rcTv;
    this.rtkIcon = rtkIcon;
    this.rtkTv = rtkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ViewRtkDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRtkDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the explicit addView below does it instead. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_rtk_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing tree whose root is a ConstraintLayout and which holds all the ids below.
   */
  @NonNull
  public static ViewRtkDiagnosisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the first view that was not
      // found in this order.
      id = R.id.drone_connect_state_tv;
      TextView droneConnectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (droneConnectStateTv == null) {
        break missingId;
      }

      id = R.id.drone_icon;
      ImageView droneIcon = ViewBindings.findChildViewById(rootView, id);
      if (droneIcon == null) {
        break missingId;
      }

      id = R.id.drone_rc_line;
      View droneRcLine = ViewBindings.findChildViewById(rootView, id);
      if (droneRcLine == null) {
        break missingId;
      }

      id = R.id.drone_rc_status;
      ImageView droneRcStatus = ViewBindings.findChildViewById(rootView, id);
      if (droneRcStatus == null) {
        break missingId;
      }

      id = R.id.drone_tv;
      TextView droneTv = ViewBindings.findChildViewById(rootView, id);
      if (droneTv == null) {
        break missingId;
      }

      id = R.id.gnss_drone_line;
      View gnssDroneLine = ViewBindings.findChildViewById(rootView, id);
      if (gnssDroneLine == null) {
        break missingId;
      }

      id = R.id.gnss_drone_status;
      ImageView gnssDroneStatus = ViewBindings.findChildViewById(rootView, id);
      if (gnssDroneStatus == null) {
        break missingId;
      }

      id = R.id.gnss_icon;
      ImageView gnssIcon = ViewBindings.findChildViewById(rootView, id);
      if (gnssIcon == null) {
        break missingId;
      }

      id = R.id.gnss_start_state_tv;
      TextView gnssStartStateTv = ViewBindings.findChildViewById(rootView, id);
      if (gnssStartStateTv == null) {
        break missingId;
      }

      id = R.id.gnss_tv;
      TextView gnssTv = ViewBindings.findChildViewById(rootView, id);
      if (gnssTv == null) {
        break missingId;
      }

      id = R.id.network_state_tv;
      TextView networkStateTv = ViewBindings.findChildViewById(rootView, id);
      if (networkStateTv == null) {
        break missingId;
      }

      id = R.id.rc_icon;
      ImageView rcIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcIcon == null) {
        break missingId;
      }

      id = R.id.rc_rtk_line;
      View rcRtkLine = ViewBindings.findChildViewById(rootView, id);
      if (rcRtkLine == null) {
        break missingId;
      }

      id = R.id.rc_rtk_status;
      ImageView rcRtkStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcRtkStatus == null) {
        break missingId;
      }

      id = R.id.rc_tv;
      TextView rcTv = ViewBindings.findChildViewById(rootView, id);
      if (rcTv == null) {
        break missingId;
      }

      id = R.id.rtk_icon;
      ImageView rtkIcon = ViewBindings.findChildViewById(rootView, id);
      if (rtkIcon == null) {
        break missingId;
      }

      // The last required id; passing this check means none of the lookups above returned null.
      id = R.id.rtk_tv;
      TextView rtkTv = ViewBindings.findChildViewById(rootView, id);
      if (rtkTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once every child has been found.
      return new ViewRtkDiagnosisBinding((ConstraintLayout) rootView, droneConnectStateTv,
          droneIcon, droneRcLine, droneRcStatus, droneTv, gnssDroneLine, gnssDroneStatus, gnssIcon,
          gnssStartStateTv, gnssTv, networkStateTv, rcIcon, rcRtkLine, rcRtkStatus, rcTv, rtkIcon,
          rtkTv);
    }
    // Turns the failing int id into its resource name for the error message; no partial binding
    // escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
