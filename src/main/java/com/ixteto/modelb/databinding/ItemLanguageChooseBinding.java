/*
 * Gives typed access to the three views of item_language_choose: an image and two text views under
 * a RelativeLayout root. The inflate overloads end in bind. bind resolves image_choose,
 * language_big and language_small in that order and throws at the first absent one. Only a
 * complete set reaches the constructor, so callers can use every field without null checks.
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

public final class ItemLanguageChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChoose;

  @NonNull
  public final IxtetoTextView languageBig;

  @NonNull
  public final IxtetoTextView languageSmall;

  /**
   * Private: instances come only from bind, after all three lookups have succeeded.
   */
  private ItemLanguageChooseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageChoose,
      @NonNull IxtetoTextView languageBig, @NonNull IxtetoTextView languageSmall) {
    this.rootView = rootView;
    this.imageChoose = imageChoose;
    this.languageBig = languageBig;
    this.languageSmall = languageSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add the
    // returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; a true flag is handled by the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.item_language_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageChooseBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the block to the throw, with id set to the lookup that failed. For
    // example, a layout without language_small leaves id at R.id.language_small.
    missingId: {
      id = R.id.image_choose;
      ImageView imageChoose = ViewBindings.findChildViewById(rootView, id);
      if (imageChoose == null) {
        break missingId;
      }

      id = R.id.language_big;
      IxtetoTextView languageBig = ViewBindings.findChildViewById(rootView, id);
      if (languageBig == null) {
        break missingId;
      }

      id = R.id.language_small;
      IxtetoTextView languageSmall = ViewBindings.findChildViewById(rootView, id);
      if (languageSmall == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemLanguageChooseBinding((RelativeLayout) rootView, imageChoose, languageBig,
          languageSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
