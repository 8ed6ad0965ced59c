/*
 * Gives typed access to the three views in the fragment_selfchecking layout, whose root is a
 * RelativeLayout. inflate builds the tree, and bind finds a nested RelativeLayout, a RecyclerView
 * and an IxtetoTextView by ID. An instance exists only when all three are present, and its final
 * fields never point to another tree.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

@SuppressWarnings("all")
public final class FragmentSelfcheckingBinding implements ViewBinding {
  /**
   * This is the RelativeLayout passed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a RelativeLayout found beneath the root by its own ID, so it is a different view from
   * rootView even though the type is the same.
   */
  @NonNull
  public final RelativeLayout relSelfCheckingContainer;

  @NonNull
  public final RecyclerView rvListSelfChecking;

  @NonNull
  public final IxtetoTextView tvFlightState;

  private FragmentSelfcheckingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relSelfCheckingContainer, @NonNull RecyclerView rvListSelfChecking,
      @NonNull IxtetoTextView tvFlightState) {
    this.rootView = rootView;
    this.relSelfCheckingContainer = relSelfCheckingContainer;
    this.rvListSelfChecking = rvListSelfChecking;
    this.tvFlightState = tvFlightState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfcheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfcheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here so the layout root is returned. With attachToParent true, a null
    // parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_selfchecking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfcheckingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // id is set before each lookup and keeps the failed ID at a break. For example, if
      // rv_list_self_checking is absent, the container is found, and the message names
      // rv_list_self_checking.
      id = R.id.rel_self_checking_container;
      RelativeLayout relSelfCheckingContainer = ViewBindings.findChildViewById(rootView, id);
      if (relSelfCheckingContainer == null) {
        break missingId;
      }

      id = R.id.rv_list_self_checking;
      RecyclerView rvListSelfChecking = ViewBindings.findChildViewById(rootView, id);
      if (rvListSelfChecking == null) {
        break missingId;
      }

      id = R.id.tv_flight_state;
      IxtetoTextView tvFlightState = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightState == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new FragmentSelfcheckingBinding((RelativeLayout) rootView, relSelfCheckingContainer,
          rvListSelfChecking, tvFlightState);
    }
    // getResourceName gives the full package:type/entry name of the ID that was not found, which
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
