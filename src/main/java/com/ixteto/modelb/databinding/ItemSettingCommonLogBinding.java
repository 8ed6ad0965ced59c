/*
 * Binds the item_setting_common_log layout to typed fields. inflate parses the layout and passes
 * its root to bind. bind looks up two IxtetoSlidingSwitch children and two TextViews by resource
 * id, then builds a holder whose final fields are set once in the private constructor. Callers
 * reach the child views through the public fields and the row itself through getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public final class ItemSettingCommonLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoSlidingSwitch cellSwitcherSwitch1;

  @NonNull
  public final IxtetoSlidingSwitch cellSwitcherSwitch2;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvzteLog;

  private ItemSettingCommonLogBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoSlidingSwitch cellSwitcherSwitch1,
      @NonNull IxtetoSlidingSwitch cellSwitcherSwitch2, @NonNull TextView tvLog,
      @NonNull TextView tvzteLog) {
    this.rootView = rootView;
    this.cellSwitcherSwitch1 = cellSwitcherSwitch1;
    this.cellSwitcherSwitch2 = cellSwitcherSwitch2;
    this.tvLog = tvLog;
    this.tvzteLog = tvzteLog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams suited to
    // parent while leaving the view detached. Attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_common_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonLogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out after the first failed
    // lookup leaves it naming the missing view. For example, if cell_switcher_switch1 is found but
    // cell_switcher_switch2 is not, both TextView lookups are skipped and the error names
    // cell_switcher_switch2.
    missingId: {
      id = R.id.cell_switcher_switch1;
      IxtetoSlidingSwitch cellSwitcherSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitcherSwitch1 == null) {
        break missingId;
      }

      id = R.id.cell_switcher_switch2;
      IxtetoSlidingSwitch cellSwitcherSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitcherSwitch2 == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvzteLog;
      TextView tvzteLog = ViewBindings.findChildViewById(rootView, id);
      if (tvzteLog == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemSettingCommonLogBinding((RelativeLayout) rootView, cellSwitcherSwitch1,
          cellSwitcherSwitch2, tvLog, tvzteLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported as a NullPointerException carrying the resource name of
    // the id it failed on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
