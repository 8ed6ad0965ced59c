/*
 * Binds the activity_mission_search layout, whose root is a ConstraintLayout, to typed fields for
 * a search box with its icon and container, a cancel label, a no-result label, a RecyclerView and
 * a guideline. inflate builds the tree and passes the inflated root to bind. bind looks up seven
 * ids in a fixed order and calls the private constructor only when all are found. The first
 * missing id stops the sequence and is reported through a NullPointerException carrying its
 * resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityMissionSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView missionSearchNoResultTv;

  @NonNull
  public final RecyclerView missionSearchRecycler;

  /**
   * A Guideline takes no part in drawing and only positions other children, but bind still
   * requires it, so dropping it from the layout breaks binding.
   */
  @NonNull
  public final Guideline oneThirdGuide;

  /**
   * Typed as EditText, so the view under search_edit must be an EditText or a subclass; any other
   * widget fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Private so that every instance comes from bind with all seven views already checked for null.
   */
  private ActivityMissionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView missionSearchNoResultTv,
      @NonNull RecyclerView missionSearchRecycler, @NonNull Guideline oneThirdGuide,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.missionSearchNoResultTv = missionSearchNoResultTv;
    this.missionSearchRecycler = missionSearchRecycler;
    this.oneThirdGuide = oneThirdGuide;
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
  public static ActivityMissionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root; attaching afterwards
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mission_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each lookup first writes its id into id, so when one is missing the break leaves id on that
    // view. For example, if search_icon is absent, the six views before it are found and id ends
    // as search_icon.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.mission_search_no_result_tv;
      TextView missionSearchNoResultTv = ViewBindings.findChildViewById(rootView, id);
      if (missionSearchNoResultTv == null) {
        break missingId;
      }

      id = R.id.mission_search_recycler;
      RecyclerView missionSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (missionSearchRecycler == null) {
        break missingId;
      }

      id = R.id.one_third_guide;
      Guideline oneThirdGuide = ViewBindings.findChildViewById(rootView, id);
      if (oneThirdGuide == null) {
        break missingId;
      }

      id = R.id.search_edit;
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

      // Reached only after all seven views are found; the cast fails with ClassCastException
      // unless the view passed to bind is a ConstraintLayout.
      return new ActivityMissionSearchBinding((ConstraintLayout) rootView, cancelText,
          missionSearchNoResultTv, missionSearchRecycler, oneThirdGuide, searchEdit, searchIcon,
          searchLayout);
    }
    // The name comes from the view's own Resources, so it matches the package the layout was
    // inflated from; an unknown id makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
