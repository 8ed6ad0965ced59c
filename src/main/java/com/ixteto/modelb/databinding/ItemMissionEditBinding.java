/*
 * Exposes the item_mission_edit layout through typed fields: a LinearLayout holder and two
 * IxtetoTextView views. inflate builds the tree and passes the root to bind. bind looks up the
 * three required children in a fixed order and stops at the first one missing. The root is kept
 * separately and returned by getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemMissionEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final IxtetoTextView idItemMissionEdtName;

  @NonNull
  public final IxtetoTextView idItemMissionEdtValue;

  private ItemMissionEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idItemEditLayout, @NonNull IxtetoTextView idItemMissionEdtName,
      @NonNull IxtetoTextView idItemMissionEdtValue) {
    this.rootView = rootView;
    this.idItemEditLayout = idItemEditLayout;
    this.idItemMissionEdtName = idItemMissionEdtName;
    this.idItemMissionEdtValue = idItemMissionEdtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false so that parent gives only layout parameters. Attaching is done below
    // with addView, and that needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mission_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order: edit layout, then name, then value. If both the name and value
    // views were missing, the exception would name only the name view, because the first null ends
    // the block.
    missingId: {
      id = R.id.id_item_edit_layout;
      // The edit layout is searched for among the root's descendants, so it is a separate view
      // from the root and not the root itself.
      LinearLayout idItemEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (idItemEditLayout == null) {
        break missingId;
      }

      id = R.id.id_item_mission_edt_name;
      IxtetoTextView idItemMissionEdtName = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionEdtName == null) {
        break missingId;
      }

      id = R.id.id_item_mission_edt_value;
      IxtetoTextView idItemMissionEdtValue = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionEdtValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed. A root of another
      // type therefore fails here with ClassCastException.
      return new ItemMissionEditBinding((LinearLayout) rootView, idItemEditLayout,
          idItemMissionEdtName, idItemMissionEdtValue);
    }
    // id holds whichever of the three ids was being looked up when the break happened, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
