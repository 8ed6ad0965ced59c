/*
 * Gives typed access to the views of the orbit_novice_set_radius_content layout: one ImageView,
 * three IxtetoTextView fields and a MissionBtn under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind looks up each child id once and hands the found views to the private
 * constructor, so any instance holds views that existed when it was built. Callers read the public
 * final fields and use getRoot to place the hierarchy on screen.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.MissionBtn;

public final class OrbitNoviceSetRadiusContentBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot returns it, which narrows the View return
   * type that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView radiusIndicateImg;

  @NonNull
  public final IxtetoTextView radiusTv;

  @NonNull
  public final IxtetoTextView radiusUnitTv;

  @NonNull
  public final MissionBtn setBtn;

  @NonNull
  public final IxtetoTextView setRadiusTips;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument before calling here.
   */
  private OrbitNoviceSetRadiusContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView radiusIndicateImg, @NonNull IxtetoTextView radiusTv,
      @NonNull IxtetoTextView radiusUnitTv, @NonNull MissionBtn setBtn,
      @NonNull IxtetoTextView setRadiusTips) {
    this.rootView = rootView;
    this.radiusIndicateImg = radiusIndicateImg;
    this.radiusTv = radiusTv;
    this.radiusUnitTv = radiusUnitTv;
    this.setBtn = setBtn;
    this.setRadiusTips = setRadiusTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitNoviceSetRadiusContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitNoviceSetRadiusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies LayoutParams, and attaching
    // happens in the addView below, so passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.orbit_novice_set_radius_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitNoviceSetRadiusContentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; lookups run in this order and stop at the first absent view, so later ones are never
    // checked.
    missingId: {
      id = R.id.radius_indicate_img;
      ImageView radiusIndicateImg = ViewBindings.findChildViewById(rootView, id);
      if (radiusIndicateImg == null) {
        break missingId;
      }

      id = R.id.radius_tv;
      IxtetoTextView radiusTv = ViewBindings.findChildViewById(rootView, id);
      if (radiusTv == null) {
        break missingId;
      }

      id = R.id.radius_unit_tv;
      IxtetoTextView radiusUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (radiusUnitTv == null) {
        break missingId;
      }

      id = R.id.set_btn;
      MissionBtn setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      id = R.id.set_radius_tips;
      IxtetoTextView setRadiusTips = ViewBindings.findChildViewById(rootView, id);
      if (setRadiusTips == null) {
        break missingId;
      }

      return new OrbitNoviceSetRadiusContentBinding((ConstraintLayout) rootView,
          radiusIndicateImg, radiusTv, radiusUnitTv, setBtn, setRadiusTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
