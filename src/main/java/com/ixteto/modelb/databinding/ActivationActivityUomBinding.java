/*
 * Binds the views of the activation_activity_uom layout resource to sixteen typed final fields.
 * Most are TextViews or AppCompatImageViews; title is a plain View and uomRqcode is an ImageView.
 * The inflate methods create the view tree and hand its root to bind. bind looks up each required
 * id in declaration order and either throws a NullPointerException naming the first missing view
 * or builds the binding through the private constructor. The root is cast to ConstraintLayout and
 * exposed by getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivationActivityUomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView active;

  /**
   * Bound to R.id.drone_sn_qrcode, the snake-case form of the field name. The layout view must be
   * an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView droneSnQrcode;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final AppCompatImageView qrcode;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  /**
   * Bound to R.id.tip3_2, whose underscore is dropped in the field name, so searching the code for
   * tip3_2 finds only the lookup in bind.
   */
  @NonNull
  public final TextView tip32;

  @NonNull
  public final TextView tip4;

  /**
   * Declared as a plain View, so callers need a cast before using anything beyond View methods.
   */
  @NonNull
  public final View title;

  @NonNull
  public final AppCompatImageView uomGuide1;

  @NonNull
  public final AppCompatImageView uomGuide2;

  /**
   * Typed as ImageView while the other image fields are AppCompatImageView, so the lookup accepts
   * any ImageView under R.id.uom_rqcode.
   */
  @NonNull
  public final ImageView uomRqcode;

  /**
   * bind is the only caller and passes only non-null views, so each public field is assigned once
   * and never null.
   */
  private ActivationActivityUomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView active,
      @NonNull AppCompatImageView droneSnQrcode, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull AppCompatImageView qrcode, @NonNull TextView tip2, @NonNull TextView tip3,
      @NonNull TextView tip32, @NonNull TextView tip4, @NonNull View title,
      @NonNull AppCompatImageView uomGuide1, @NonNull AppCompatImageView uomGuide2,
      @NonNull ImageView uomRqcode) {
    this.rootView = rootView;
    this.active = active;
    this.droneSnQrcode = droneSnQrcode;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.qrcode = qrcode;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip32 = tip32;
    this.tip4 = tip4;
    this.title = title;
    this.uomGuide1 = uomGuide1;
    this.uomGuide2 = uomGuide2;
    this.uomRqcode = uomRqcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationActivityUomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationActivityUomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, if any, only supplies layout params. addView below does
    // the attaching, so the root is returned. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activation_activity_uom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationActivityUomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each block stores its id before searching, so a break leaves id holding the first id whose
      // view was not found.
      id = R.id.active;
      TextView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.drone_sn_qrcode;
      AppCompatImageView droneSnQrcode = ViewBindings.findChildViewById(rootView, id);
      if (droneSnQrcode == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.qrcode;
      AppCompatImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      // Example: if every view before this one is present but tip3_2 is missing, the break here
      // makes the message name tip3_2.
      id = R.id.tip3_2;
      TextView tip32 = ViewBindings.findChildViewById(rootView, id);
      if (tip32 == null) {
        break missingId;
      }

      id = R.id.tip4;
      TextView tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type with this id passes, unlike the typed lookups
      // around it.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uom_guide_1;
      AppCompatImageView uomGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (uomGuide1 == null) {
        break missingId;
      }

      id = R.id.uom_guide_2;
      AppCompatImageView uomGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (uomGuide2 == null) {
        break missingId;
      }

      id = R.id.uom_rqcode;
      ImageView uomRqcode = ViewBindings.findChildViewById(rootView, id);
      if (uomRqcode == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivationActivityUomBinding((ConstraintLayout) rootView, active, droneSnQrcode,
          label1, label2, label3, label4, label5, qrcode, tip2, tip3, tip32, tip4, title, uomGuide1,
          uomGuide2, uomRqcode);
    }
    // getResourceName gives the package:type/entry form of the missing id, so the exception
    // message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
