/*
 * Gives typed access to the item_model_choice_end_border layout: a ConstraintLayout root holding
 * an icon, an IxtetoTextView label, a RelativeLayout named rlClickRange and a border view. inflate
 * builds the tree and hands the root to bind. bind looks up all four children in a fixed order and
 * throws a NullPointerException for the first one that is absent. Since the constructor is private
 * and is used only by bind, a returned binding never holds a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemModelChoiceEndBorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modelChoiceIcon;

  @NonNull
  public final IxtetoTextView modelChoiceTxt;

  @NonNull
  public final RelativeLayout rlClickRange;

  @NonNull
  public final View viewBorder;

  private ItemModelChoiceEndBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modelChoiceIcon, @NonNull IxtetoTextView modelChoiceTxt,
      @NonNull RelativeLayout rlClickRange, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.modelChoiceIcon = modelChoiceIcon;
    this.modelChoiceTxt = modelChoiceTxt;
    this.rlClickRange = rlClickRange;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelChoiceEndBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // The shorthand passes a null parent and no attach, so the result is a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelChoiceEndBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only affects layout parameters here. The attach step below requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_model_choice_end_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelChoiceEndBorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in order: icon, text, click range, border. Each failure exits the block
    // at once, leaving id set to the view that was not found.
    missingId: {
      id = R.id.model_choice_icon;
      ImageView modelChoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceIcon == null) {
        break missingId;
      }

      id = R.id.model_choice_txt;
      IxtetoTextView modelChoiceTxt = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceTxt == null) {
        break missingId;
      }

      id = R.id.rl_click_range;
      RelativeLayout rlClickRange = ViewBindings.findChildViewById(rootView, id);
      if (rlClickRange == null) {
        break missingId;
      }

      id = R.id.view_border;
      // The border is typed as a plain View, so any kind of view carrying this id satisfies the
      // lookup.
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root is checked as a ConstraintLayout only after all four lookups succeed. Any other
      // root type throws ClassCastException here.
      return new ItemModelChoiceEndBorderBinding((ConstraintLayout) rootView, modelChoiceIcon,
          modelChoiceTxt, rlClickRange, viewBorder);
    }
    // The resource name of the failed id is looked up only on this error path, so a successful
    // bind never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
