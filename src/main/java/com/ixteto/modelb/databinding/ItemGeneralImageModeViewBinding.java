/*
 * Holds typed references to the views of the item_general_image_mode_view layout, so callers reach
 * each one without repeated lookups. Both inflate overloads end in bind, which looks up every
 * required child by id, stops at the first one absent and throws, and otherwise hands all views to
 * the private constructor. Every field is final and set once, and none can be null, because bind
 * never reaches the constructor with a missing view.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemGeneralImageModeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBottomView;

  @NonNull
  public final CommonSpinnerCell cpcItem;

  @NonNull
  public final EditText idTemperatureHighEdt;

  @NonNull
  public final IxtetoTextView idTemperatureHighTitleTv;

  @NonNull
  public final EditText idTemperatureLowEdt;

  @NonNull
  public final IxtetoTextView idTemperatureLowTitleTv;

  @NonNull
  public final View line;

  /**
   * This is the same LinearLayout object as rootView, since bind takes it from the root itself; it
   * is a second public handle to the root, not a separate child.
   */
  @NonNull
  public final LinearLayout rlItem;

  /**
   * The constructor is private, so bind is the only way to get an instance, and its checks
   * guarantee the non-null arguments.
   */
  private ItemGeneralImageModeViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottomView, @NonNull CommonSpinnerCell cpcItem,
      @NonNull EditText idTemperatureHighEdt, @NonNull IxtetoTextView idTemperatureHighTitleTv,
      @NonNull EditText idTemperatureLowEdt, @NonNull IxtetoTextView idTemperatureLowTitleTv,
      @NonNull View line, @NonNull LinearLayout rlItem) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.cpcItem = cpcItem;
    this.idTemperatureHighEdt = idTemperatureHighEdt;
    this.idTemperatureHighTitleTv = idTemperatureHighTitleTv;
    this.idTemperatureLowEdt = idTemperatureLowEdt;
    this.idTemperatureLowTitleTv = idTemperatureLowTitleTv;
    this.line = line;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralImageModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and no attaching, so the view comes back detached and
    // the inflater gets no parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralImageModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching set to false lets the inflater build layout params that fit
    // parent without adding the view. The add happens below only when asked, and attachToParent
    // true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_general_image_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemGeneralImageModeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the block with id naming the view
    // that was not found. Lookups run in field order: if both cpc_item and line are missing, only
    // cpc_item is reported.
    missingId: {
      id = R.id.cl_bottom_view;
      LinearLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cpc_item;
      CommonSpinnerCell cpcItem = ViewBindings.findChildViewById(rootView, id);
      if (cpcItem == null) {
        break missingId;
      }

      id = R.id.id_temperature_high_edt;
      EditText idTemperatureHighEdt = ViewBindings.findChildViewById(rootView, id);
      if (idTemperatureHighEdt == null) {
        break missingId;
      }

      id = R.id.id_temperature_high_title_tv;
      IxtetoTextView idTemperatureHighTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTemperatureHighTitleTv == null) {
        break missingId;
      }

      id = R.id.id_temperature_low_edt;
      EditText idTemperatureLowEdt = ViewBindings.findChildViewById(rootView, id);
      if (idTemperatureLowEdt == null) {
        break missingId;
      }

      id = R.id.id_temperature_low_title_tv;
      IxtetoTextView idTemperatureLowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTemperatureLowTitleTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, because findChildViewById looks only
      // below the root. The cast needs the layout's root to be a LinearLayout, or it throws
      // ClassCastException.
      LinearLayout rlItem = (LinearLayout) rootView;

      return new ItemGeneralImageModeViewBinding((LinearLayout) rootView, clBottomView, cpcItem,
          idTemperatureHighEdt, idTemperatureHighTitleTv, idTemperatureLowEdt,
          idTemperatureLowTitleTv, line, rlItem);
    }
    // getResourceName gives the full package:type/entry name, so a missing line view yields a
    // message ending in id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
