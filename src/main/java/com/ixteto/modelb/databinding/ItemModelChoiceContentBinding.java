/*
 * Binds the item_model_choice_content layout, whose root is a ConstraintLayout, to an icon
 * ImageView, an IxtetoTextView label and a RelativeLayout named rlClickRange. inflate creates the
 * tree and forwards the root to bind. bind finds each required child in turn and either returns a
 * complete binding or throws a NullPointerException naming the first missing id.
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

public final class ItemModelChoiceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modelChoiceIcon;

  @NonNull
  public final IxtetoTextView modelChoiceTxt;

  @NonNull
  public final RelativeLayout rlClickRange;

  private ItemModelChoiceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modelChoiceIcon, @NonNull IxtetoTextView modelChoiceTxt,
      @NonNull RelativeLayout rlClickRange) {
    this.rootView = rootView;
    this.modelChoiceIcon = modelChoiceIcon;
    this.modelChoiceTxt = modelChoiceTxt;
    this.rlClickRange = rlClickRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelChoiceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate passes no parent, so the root gets no parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelChoiceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView separately keeps the parent's layout parameters
    // while deciding on attachment. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_model_choice_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelChoiceContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order icon, text, then click range. Only the first view found missing
    // is reported.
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

      // The root is cast to ConstraintLayout after every child has been found. A root of another
      // type throws ClassCastException even when all the children are present.
      return new ItemModelChoiceContentBinding((ConstraintLayout) rootView, modelChoiceIcon,
          modelChoiceTxt, rlClickRange);
    }
    // After a break, id is the one whose lookup returned null. Its full resource name is added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
