/*
 * Binds layout_angled_flight_expansion, which holds two parallel control groups, cToA and cToB.
 * Each group has a text view, add and reduce image views, an AppCompatEditText and a SeekBar, and
 * the layout also holds btn1, next and a line2 view. inflate builds the tree and bind resolves all
 * thirteen children by id in field order, so a binding exists only when every one of them is
 * present. The holder keeps no state beyond these final references, and none of the controls are
 * linked to one another here.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class LayoutAngledFlightExpansionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final TextView cToA;

  @NonNull
  public final ImageView cToAAdd;

  @NonNull
  public final AppCompatEditText cToAEx;

  @NonNull
  public final ImageView cToAReduce;

  @NonNull
  public final SeekBar cToASeekbar;

  @NonNull
  public final TextView cToB;

  @NonNull
  public final ImageView cToBAdd;

  @NonNull
  public final AppCompatEditText cToBEx;

  @NonNull
  public final ImageView cToBReduce;

  @NonNull
  public final SeekBar cToBSeekbar;

  /**
   * Declared as a plain View, so any widget with the id line2 satisfies it and no cast can fail
   * for this field.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final Button next;

  /**
   * Takes fourteen parameters in field order. Several share a type, so an argument in the wrong
   * place would still compile.
   */
  private LayoutAngledFlightExpansionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btn1, @NonNull TextView cToA, @NonNull ImageView cToAAdd,
      @NonNull AppCompatEditText cToAEx, @NonNull ImageView cToAReduce,
      @NonNull SeekBar cToASeekbar, @NonNull TextView cToB, @NonNull ImageView cToBAdd,
      @NonNull AppCompatEditText cToBEx, @NonNull ImageView cToBReduce,
      @NonNull SeekBar cToBSeekbar, @NonNull View line2, @NonNull Button next) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.cToA = cToA;
    this.cToAAdd = cToAAdd;
    this.cToAEx = cToAEx;
    this.cToAReduce = cToAReduce;
    this.cToASeekbar = cToASeekbar;
    this.cToB = cToB;
    this.cToBAdd = cToBAdd;
    this.cToBEx = cToBEx;
    this.cToBReduce = cToBReduce;
    this.cToBSeekbar = cToBSeekbar;
    this.line2 = line2;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAngledFlightExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAngledFlightExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so that the inflater returns the inflated root
    // instead of parent.
    View root = inflater.inflate(R.layout.layout_angled_flight_expansion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAngledFlightExpansionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      // The cToA group is checked before the cToB group, and within each group the order is text,
      // add, edit, reduce, seekbar.
      id = R.id.cToA;
      TextView cToA = ViewBindings.findChildViewById(rootView, id);
      if (cToA == null) {
        break missingId;
      }

      id = R.id.cToAAdd;
      ImageView cToAAdd = ViewBindings.findChildViewById(rootView, id);
      if (cToAAdd == null) {
        break missingId;
      }

      id = R.id.cToAEx;
      // A view with this id that is not an AppCompatEditText fails at this assignment with
      // ClassCastException, not with the missing-view exception.
      AppCompatEditText cToAEx = ViewBindings.findChildViewById(rootView, id);
      if (cToAEx == null) {
        break missingId;
      }

      id = R.id.cToAReduce;
      ImageView cToAReduce = ViewBindings.findChildViewById(rootView, id);
      if (cToAReduce == null) {
        break missingId;
      }

      id = R.id.cToASeekbar;
      SeekBar cToASeekbar = ViewBindings.findChildViewById(rootView, id);
      if (cToASeekbar == null) {
        break missingId;
      }

      id = R.id.cToB;
      TextView cToB = ViewBindings.findChildViewById(rootView, id);
      if (cToB == null) {
        break missingId;
      }

      id = R.id.cToBAdd;
      ImageView cToBAdd = ViewBindings.findChildViewById(rootView, id);
      if (cToBAdd == null) {
        break missingId;
      }

      id = R.id.cToBEx;
      AppCompatEditText cToBEx = ViewBindings.findChildViewById(rootView, id);
      if (cToBEx == null) {
        break missingId;
      }

      id = R.id.cToBReduce;
      ImageView cToBReduce = ViewBindings.findChildViewById(rootView, id);
      if (cToBReduce == null) {
        break missingId;
      }

      id = R.id.cToBSeekbar;
      SeekBar cToBSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (cToBSeekbar == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // next is checked last, so the message names it only when all twelve earlier views were
      // found.
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups succeed, so a wrong root type shows
      // up only for a layout that is otherwise complete.
      return new LayoutAngledFlightExpansionBinding((ConstraintLayout) rootView, btn1, cToA,
          cToAAdd, cToAEx, cToAReduce, cToASeekbar, cToB, cToBAdd, cToBEx, cToBReduce, cToBSeekbar,
          line2, next);
    }
    // For a layout missing both cToAEx and next, id holds R.id.cToAEx here, because the cToAEx
    // check breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
