/*
 * Binds the item_model_choice_recyclerview layout, whose root is a RelativeLayout, to a nested
 * RelativeLayout named layoutContent, two ImageView views (bg and icon) and an IxtetoTextView
 * label. inflate creates the tree and passes its root to bind. bind finds the four children in a
 * fixed order and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemModelChoiceRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ImageView modelChoiceBg;

  @NonNull
  public final ImageView modelChoiceIcon;

  @NonNull
  public final IxtetoTextView modelChoiceTxt;

  private ItemModelChoiceRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull ImageView modelChoiceBg,
      @NonNull ImageView modelChoiceIcon, @NonNull IxtetoTextView modelChoiceTxt) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.modelChoiceBg = modelChoiceBg;
    this.modelChoiceIcon = modelChoiceIcon;
    this.modelChoiceTxt = modelChoiceTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelChoiceRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelChoiceRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the attach decision stays with the caller.
    // When attachToParent is true, the next step calls addView on parent, which must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.item_model_choice_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelChoiceRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is content layout, background, icon, then text. For example, if only the
    // background and text were missing, the message would name the background id, because the
    // block exits at the first null.
    missingId: {
      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.model_choice_bg;
      ImageView modelChoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceBg == null) {
        break missingId;
      }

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

      // layoutContent is found among the root's descendants, so it is a separate RelativeLayout
      // from the root. The cast of the root to RelativeLayout fails with ClassCastException if the
      // root has another type.
      return new ItemModelChoiceRecyclerviewBinding((RelativeLayout) rootView, layoutContent,
          modelChoiceBg, modelChoiceIcon, modelChoiceTxt);
    }
    // id was last set to the lookup that returned null, and it is resolved here to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
