/*
 * Binds layout waypoint_setting_item_turn_mode, whose ConstraintLayout root contains a nested
 * ConstraintLayout, a SeekBar with two IxtetoTextView labels and an EditText, plus two TextView
 * entries. The static inflate overloads create the tree and pass it to bind, which looks up seven
 * ids one after another and builds the binding only when every lookup succeeds. The object holds
 * no state beyond these view references; reading or writing the seekbar, its labels and the
 * editable value is left to the code that owns the binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointSettingItemTurnModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idParentLayout;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final IxtetoTextView idSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idSeekbarStartTv;

  @NonNull
  public final EditText idSeekbarValueTv;

  @NonNull
  public final TextView stopWaypointTv;

  @NonNull
  public final TextView turnWaypointTv;

  private WaypointSettingItemTurnModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idParentLayout, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull EditText idSeekbarValueTv, @NonNull TextView stopWaypointTv,
      @NonNull TextView turnWaypointTv) {
    this.rootView = rootView;
    this.idParentLayout = idParentLayout;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
    this.stopWaypointTv = stopWaypointTv;
    this.turnWaypointTv = turnWaypointTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemTurnModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemTurnModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.waypoint_setting_item_turn_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemTurnModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order the fields are declared, and id is reassigned before each one,
    // so after a break it names exactly the view that was absent; views after it are never looked
    // up.
    missingId: {
      id = R.id.id_parent_layout;
      ConstraintLayout idParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (idParentLayout == null) {
        break missingId;
      }

      id = R.id.id_seekbar;
      SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbar == null) {
        break missingId;
      }

      id = R.id.id_seekbar_end_tv;
      IxtetoTextView idSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_start_tv;
      IxtetoTextView idSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarStartTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_value_tv;
      // The value view is declared as an EditText; if the layout puts a different view type under
      // this id, the generic assignment fails with a ClassCastException rather than returning
      // null.
      EditText idSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarValueTv == null) {
        break missingId;
      }

      id = R.id.stop_waypoint_tv;
      TextView stopWaypointTv = ViewBindings.findChildViewById(rootView, id);
      if (stopWaypointTv == null) {
        break missingId;
      }

      id = R.id.turn_waypoint_tv;
      TextView turnWaypointTv = ViewBindings.findChildViewById(rootView, id);
      if (turnWaypointTv == null) {
        break missingId;
      }

      // Only the root is cast explicitly; it must be a ConstraintLayout, otherwise
      // ClassCastException is thrown instead of the missing-id error.
      return new WaypointSettingItemTurnModeBinding((ConstraintLayout) rootView, idParentLayout,
          idSeekbar, idSeekbarEndTv, idSeekbarStartTv, idSeekbarValueTv, stopWaypointTv,
          turnWaypointTv);
    }
    // Reached only through a break, when id still holds the failed lookup; the thrown
    // NullPointerException carries the resource name and does not come from a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
