/*
 * Binds the fragment_model_choice_child layout, a LinearLayout root holding one RecyclerView, to a
 * typed non-null field. inflate builds the tree and passes it to bind. bind returns a binding if
 * the RecyclerView is found among the root's descendants, and otherwise throws naming its id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentModelChoiceChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView modelChoiceRecyclerView;

  private FragmentModelChoiceChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView modelChoiceRecyclerView) {
    this.rootView = rootView;
    this.modelChoiceRecyclerView = modelChoiceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelChoiceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelChoiceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_model_choice_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelChoiceChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Only one lookup, so when binding fails, the reported id is always
      // model_choice_recyclerView.
      id = R.id.model_choice_recyclerView;
      RecyclerView modelChoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceRecyclerView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a non-LinearLayout root that does contain the
      // RecyclerView fails with ClassCastException here.
      return new FragmentModelChoiceChildBinding((LinearLayout) rootView, modelChoiceRecyclerView);
    }
    // Reached only when the RecyclerView lookup returned null; the message carries the resource
    // name of model_choice_recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
