/*
 * Gives typed access to the views of R.layout.activity_search_mission: a ConstraintLayout root
 * with a TextView, a RecyclerView, an EditText, an ImageView and a LinearLayout. inflate creates
 * the tree and optionally adds it to a parent, then bind resolves the five children in order and
 * either returns the binding or throws for the first id it cannot find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivitySearchMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView missionSearchRecycler;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchLayout;

  private ActivitySearchMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull RecyclerView missionSearchRecycler,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.missionSearchRecycler = missionSearchRecycler;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without adding it; the add is done explicitly below.
    View root = inflater.inflate(R.layout.activity_search_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMissionBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks to the throw with id still set to that view's id; if
    // cancel_text is found but mission_search_recycler is not, the message names
    // mission_search_recycler and searchEdit onward are never searched.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.mission_search_recycler;
      RecyclerView missionSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (missionSearchRecycler == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // Typed as EditText, so a view with this id of another class fails with ClassCastException,
      // not the missing-view error.
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivitySearchMissionBinding((ConstraintLayout) rootView, cancelText,
          missionSearchRecycler, searchEdit, searchIcon, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
