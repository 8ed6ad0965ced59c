/*
 * Gives typed access to the fragment_tripod layout, whose root must be a CustomConstraintLayout.
 * inflate builds the tree and hands it to bind, which first takes the root as the parent layout
 * and then looks up ten descendants by id in a fixed order. When all of them are found, they go
 * with the root into the private constructor. Otherwise bind throws a NullPointerException naming
 * the first missing id, so a returned binding never has a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CustomConstraintLayout;

/**
 * Only final references into the inflated tree; the binding owns no views and holds no other
 * state.
 */
public final class FragmentTripodBinding implements ViewBinding {
  @NonNull
  private final CustomConstraintLayout rootView;

  /**
   * The root itself rather than a child, so it always equals what getRoot returns.
   */
  @NonNull
  public final CustomConstraintLayout idParentLayout;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final IxtetoTextView idSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idSeekbarStartTv;

  @NonNull
  public final IxtetoTextView idSeekbarValueTv;

  @NonNull
  public final IxtetoTextView idTripodHorSpeedTv;

  @NonNull
  public final IxtetoTextView idTripodRotateSpeedTv;

  @NonNull
  public final ConstraintLayout idTripodSpeedView;

  @NonNull
  public final LinearLayout idTripodTabView;

  @NonNull
  public final IxtetoTextView idTripodTipTv;

  @NonNull
  public final IxtetoTextView idTripodVerSpeedTv;

  /**
   * Private so that bind, after all its checks, is the only way to get an instance; the arguments
   * are stored as given.
   */
  private FragmentTripodBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull CustomConstraintLayout idParentLayout, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull IxtetoTextView idSeekbarValueTv, @NonNull IxtetoTextView idTripodHorSpeedTv,
      @NonNull IxtetoTextView idTripodRotateSpeedTv, @NonNull ConstraintLayout idTripodSpeedView,
      @NonNull LinearLayout idTripodTabView, @NonNull IxtetoTextView idTripodTipTv,
      @NonNull IxtetoTextView idTripodVerSpeedTv) {
    this.rootView = rootView;
    this.idParentLayout = idParentLayout;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
    this.idTripodHorSpeedTv = idTripodHorSpeedTv;
    this.idTripodRotateSpeedTv = idTripodRotateSpeedTv;
    this.idTripodSpeedView = idTripodSpeedView;
    this.idTripodTabView = idTripodTabView;
    this.idTripodTipTv = idTripodTipTv;
    this.idTripodVerSpeedTv = idTripodVerSpeedTv;
  }

  /**
   * Returns the root typed as CustomConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML get no container to turn them into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout parameters while keeping the
    // inflated root as the result.
    View root = inflater.inflate(R.layout.fragment_tripod, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree matching the layout. The lookups search the children of rootView and
   * their descendants, never rootView itself, which is why the parent layout is taken from the
   * root directly instead. A rootView that is not a ViewGroup makes every lookup return null.
   */
  @NonNull
  public static FragmentTripodBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; the error below names its id.
    int id;
    // Whenever a lookup returns null, the break leaves id set to that lookup's id, and the throw
    // below names it.
    missingId: {
      // Comes before any lookup, so a root that is not a CustomConstraintLayout throws
      // ClassCastException at once, even if required views are also missing.
      CustomConstraintLayout idParentLayout = (CustomConstraintLayout) rootView;

      id = R.id.id_seekbar;
      // Example: if id_seekbar is absent, the break happens here with id equal to R.id.id_seekbar,
      // and no later view is searched.
      SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbar == null) {
        break missingId;
      }

      id = R.id.id_seekbar_end_tv;
      IxtetoTextView idSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_start_tv;
      IxtetoTextView idSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarStartTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_value_tv;
      IxtetoTextView idSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarValueTv == null) {
        break missingId;
      }

      id = R.id.id_tripod_hor_speed_tv;
      IxtetoTextView idTripodHorSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (idTripodHorSpeedTv == null) {
        break missingId;
      }

      id = R.id.id_tripod_rotate_speed_tv;
      IxtetoTextView idTripodRotateSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (idTripodRotateSpeedTv == null) {
        break missingId;
      }

      id = R.id.id_tripod_speed_view;
      // The generic result takes the local's type, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here instead of failing the null check.
      ConstraintLayout idTripodSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (idTripodSpeedView == null) {
        break missingId;
      }

      id = R.id.id_tripod_tab_view;
      LinearLayout idTripodTabView = ViewBindings.findChildViewById(rootView, id);
      if (idTripodTabView == null) {
        break missingId;
      }

      id = R.id.id_tripod_tip_tv;
      IxtetoTextView idTripodTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idTripodTipTv == null) {
        break missingId;
      }

      id = R.id.id_tripod_ver_speed_tv;
      IxtetoTextView idTripodVerSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (idTripodVerSpeedTv == null) {
        break missingId;
      }

      // rootView and idParentLayout are the same object, passed twice so the root can be reached
      // through getRoot and through a public field.
      return new FragmentTripodBinding((CustomConstraintLayout) rootView, idParentLayout, idSeekbar,
          idSeekbarEndTv, idSeekbarStartTv, idSeekbarValueTv, idTripodHorSpeedTv,
          idTripodRotateSpeedTv, idTripodSpeedView, idTripodTabView, idTripodTipTv,
          idTripodVerSpeedTv);
    }
    // Reached only after a break, and then id is the first id in lookup order whose view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the caller receives every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
