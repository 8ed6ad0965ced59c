/*
 * Binds the layout_af_point1 layout, a ConstraintLayout root with one ImageView and two TextViews.
 * The inflate overloads inflate the root and pass it to bind, which looks up each child by id and
 * builds the binding when all three are present.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutAfPoint1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private LayoutAfPoint1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAfPoint1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the result detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAfPoint1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_af_point1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAfPoint1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The order is image, label, then title. If label and title are both absent, the message
      // names label.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // label and title are both TextViews, so swapping their ids in the layout would still bind
      // without error but reverse which view each field refers to.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups, so a different root type fails
      // with ClassCastException rather than the missing-view error.
      return new LayoutAfPoint1Binding((ConstraintLayout) rootView, image, label, title);
    }
    // getResourceName converts the id left by the failed check into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
