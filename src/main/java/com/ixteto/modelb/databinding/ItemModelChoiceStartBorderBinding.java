/*
 * Holds typed references to the item_model_choice_start_border layout: a ConstraintLayout root
 * with an icon ImageView, an IxtetoTextView label, a RelativeLayout named rlClickRange and a
 * border view. inflate builds the tree and forwards the root to bind. bind checks the four
 * required children one after another, so a binding exists only when all of them are present, and
 * the first absent one raises a NullPointerException.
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

public final class ItemModelChoiceStartBorderBinding implements ViewBinding {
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

  private ItemModelChoiceStartBorderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemModelChoiceStartBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form passes a null parent and no attach, and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelChoiceStartBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens through addView below, so
    // passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_model_choice_start_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelChoiceStartBorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order: icon, text, click range, border. Each one updates id before
    // searching, so the exception path knows which view is missing.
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
      // The border is declared as a plain View, so its lookup accepts a view of any type with this
      // id.
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at the end. A layout whose children are all
      // present but whose root has another type still fails here with ClassCastException.
      return new ItemModelChoiceStartBorderBinding((ConstraintLayout) rootView, modelChoiceIcon,
          modelChoiceTxt, rlClickRange, viewBorder);
    }
    // This is reached only after a break, with id naming the view that was not found, which
    // getResourceName turns into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
