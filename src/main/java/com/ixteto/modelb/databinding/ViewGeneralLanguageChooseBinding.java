/*
 * Binds view_general_language_choose, a FrameLayout root with one RecyclerView. inflate produces
 * the tree and passes its root to bind. bind finds the RecyclerView by ID and wraps both views in
 * an immutable holder, or throws if the RecyclerView is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewGeneralLanguageChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView languageRecycle;

  private ViewGeneralLanguageChooseBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView languageRecycle) {
    this.rootView = rootView;
    this.languageRecycle = languageRecycle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralLanguageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which is what bind requires. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_general_language_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralLanguageChooseBinding bind(@NonNull View rootView) {

    int id;
    // With only one lookup, the break path can only report language_recycle.
    missingId: {
      id = R.id.language_recycle;
      RecyclerView languageRecycle = ViewBindings.findChildViewById(rootView, id);
      if (languageRecycle == null) {
        break missingId;
      }

      return new ViewGeneralLanguageChooseBinding((FrameLayout) rootView, languageRecycle);
    }
    // Resolves the ID to its resource name so the exception message is readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
