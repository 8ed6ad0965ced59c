/*
 * Wraps the tab_item_textview layout, whose root is a FrameLayout holding one TextView, in a
 * holder that exposes both; inflate produces the view tree and bind resolves the TextView,
 * throwing if it is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class TabItemTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView customTabItemText;

  private TabItemTextviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView customTabItemText) {
    this.rootView = rootView;
    this.customTabItemText = customTabItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params suited to parent;
    // the addView below then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tab_item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemTextviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The search covers views below rootView, so an id set only on the root FrameLayout itself
      // is not found.
      TextView customTabItemText = ViewBindings.findChildViewById(rootView, R.id.custom_tab_item_text);
      if (customTabItemText == null) {
        id = R.id.custom_tab_item_text;
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new TabItemTextviewBinding((FrameLayout) rootView, customTabItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
