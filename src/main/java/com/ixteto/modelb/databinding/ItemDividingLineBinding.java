/*
 * Wraps the item_dividing_line layout, whose FrameLayout root is the only view it exposes; bind
 * looks up no children.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ixteto.modelb.R;

public final class ItemDividingLineBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ItemDividingLineBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemDividingLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDividingLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dividing_line, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDividingLineBinding bind(View rootView) {
    // This is the only check made; a root that is not a FrameLayout fails instead with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDividingLineBinding((FrameLayout) rootView);
  }
}
