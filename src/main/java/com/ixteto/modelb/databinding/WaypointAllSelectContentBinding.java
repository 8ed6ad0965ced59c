/*
 * Binds the waypoint_all_select_content layout, which mixes three plain text views with four
 * included sub-layouts. bind finds each child by id in order. For an included sub-layout it takes
 * the found container view and passes it to the matching nested binding's bind, storing the
 * returned binding instead of the view. Callers therefore reach inner widgets through two levels,
 * first the nested binding and then its own fields. A missing top-level child aborts at the first
 * gap with its resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointAllSelectContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView selectNumTv;

  @NonNull
  public final IxtetoTextView textView18;

  @NonNull
  public final IxtetoTextView textView2;

  /**
   * Three fields share the WaypointEdittextItemBinding type, one for each copy of the same
   * sub-layout, and each is bound to a different container id.
   */
  @NonNull
  public final WaypointEdittextItemBinding waypointAllSelectAltitude;

  @NonNull
  public final WaypointEdittextItemBinding waypointAllSelectHeading;

  /**
   * Uses a different nested binding type from the others, so its container has to hold the
   * children that MissionHeadingItemBinding looks for.
   */
  @NonNull
  public final MissionHeadingItemBinding waypointAllSelectHeadingTxt;

  @NonNull
  public final WaypointEdittextItemBinding waypointAllSelectSpeed;

  /**
   * Private, so only bind creates instances, after every top-level lookup has succeeded.
   */
  private WaypointAllSelectContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView selectNumTv, @NonNull IxtetoTextView textView18,
      @NonNull IxtetoTextView textView2,
      @NonNull WaypointEdittextItemBinding waypointAllSelectAltitude,
      @NonNull WaypointEdittextItemBinding waypointAllSelectHeading,
      @NonNull MissionHeadingItemBinding waypointAllSelectHeadingTxt,
      @NonNull WaypointEdittextItemBinding waypointAllSelectSpeed) {
    this.rootView = rootView;
    this.selectNumTv = selectNumTv;
    this.textView18 = textView18;
    this.textView2 = textView2;
    this.waypointAllSelectAltitude = waypointAllSelectAltitude;
    this.waypointAllSelectHeading = waypointAllSelectHeading;
    this.waypointAllSelectHeadingTxt = waypointAllSelectHeadingTxt;
    this.waypointAllSelectSpeed = waypointAllSelectSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointAllSelectContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointAllSelectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag below decides that.
    View root = inflater.inflate(R.layout.waypoint_all_select_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointAllSelectContentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.select_num_tv;
      IxtetoTextView selectNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNumTv == null) {
        break missingId;
      }

      id = R.id.textView18;
      IxtetoTextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView2;
      IxtetoTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.waypoint_all_select_altitude;
      // Found as a plain View because only the container is needed here. The typed children come
      // from the nested bind two lines down.
      View waypointAllSelectAltitude = ViewBindings.findChildViewById(rootView, id);
      if (waypointAllSelectAltitude == null) {
        break missingId;
      }
      // The nested bind runs at once, before the heading lookup, so any work or failure inside it
      // happens ahead of the remaining top-level checks.
      WaypointEdittextItemBinding binding_waypointAllSelectAltitude = WaypointEdittextItemBinding.bind(waypointAllSelectAltitude);

      id = R.id.waypoint_all_select_heading;
      View waypointAllSelectHeading = ViewBindings.findChildViewById(rootView, id);
      if (waypointAllSelectHeading == null) {
        break missingId;
      }
      WaypointEdittextItemBinding binding_waypointAllSelectHeading = WaypointEdittextItemBinding.bind(waypointAllSelectHeading);

      id = R.id.waypoint_all_select_heading_txt;
      View waypointAllSelectHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (waypointAllSelectHeadingTxt == null) {
        break missingId;
      }
      // This container goes through MissionHeadingItemBinding instead of the edit-text binding
      // used for the other three.
      MissionHeadingItemBinding binding_waypointAllSelectHeadingTxt = MissionHeadingItemBinding.bind(waypointAllSelectHeadingTxt);

      id = R.id.waypoint_all_select_speed;
      View waypointAllSelectSpeed = ViewBindings.findChildViewById(rootView, id);
      if (waypointAllSelectSpeed == null) {
        break missingId;
      }
      WaypointEdittextItemBinding binding_waypointAllSelectSpeed = WaypointEdittextItemBinding.bind(waypointAllSelectSpeed);

      // Passes the nested bindings, not the container views found above.
      return new WaypointAllSelectContentBinding((ConstraintLayout) rootView, selectNumTv,
          textView18, textView2, binding_waypointAllSelectAltitude, binding_waypointAllSelectHeading,
          binding_waypointAllSelectHeadingTxt, binding_waypointAllSelectSpeed);
    }
    // id names the first missing top-level child. For example, if the heading container is absent,
    // the message names waypoint_all_select_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
