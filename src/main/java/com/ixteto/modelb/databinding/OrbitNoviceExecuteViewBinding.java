/*
 * Binds the orbit_novice_execute_view layout, whose ConstraintLayout root holds two IxtetoTextView
 * children exposed as orbitExitTv and orbitPauseTv. inflate creates the tree, attaches it only on
 * request, and passes it to bind. bind resolves the two ids in order and either returns the
 * binding or throws naming the first absent one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class OrbitNoviceExecuteViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView orbitExitTv;

  @NonNull
  public final IxtetoTextView orbitPauseTv;

  private OrbitNoviceExecuteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView orbitExitTv, @NonNull IxtetoTextView orbitPauseTv) {
    this.rootView = rootView;
    this.orbitExitTv = orbitExitTv;
    this.orbitPauseTv = orbitPauseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitNoviceExecuteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitNoviceExecuteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so bind always receives the inflated root itself;
    // with attachToParent true, parent has to be non-null.
    View root = inflater.inflate(R.layout.orbit_novice_execute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitNoviceExecuteViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.orbit_exit_tv;
      IxtetoTextView orbitExitTv = ViewBindings.findChildViewById(rootView, id);
      if (orbitExitTv == null) {
        break missingId;
      }

      // This lookup runs only after orbit_exit_tv has been found, so a layout lacking both ids
      // reports orbit_exit_tv.
      id = R.id.orbit_pause_tv;
      IxtetoTextView orbitPauseTv = ViewBindings.findChildViewById(rootView, id);
      if (orbitPauseTv == null) {
        break missingId;
      }

      return new OrbitNoviceExecuteViewBinding((ConstraintLayout) rootView, orbitExitTv,
          orbitPauseTv);
    }
    // id holds whichever of the two ids was assigned last before the break, which is the one that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
