/*
 * Binds the flycontrol_sensitivity_layout layout to its ConstraintLayout root and twelve
 * child-view fields: three divider views, three edit fields and six text views. Callers reach bind
 * either directly with an already inflated view or through one of the inflate overloads, which
 * create the view and then call bind. bind finds the children by id one after another and builds
 * an instance only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find, and later ids are not looked up.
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
import com.ixteto.modelb.widget.IxtetoEditText;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FlycontrolSensitivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries the divide1 id satisfies the lookup; the
   * same holds for divide2 and divide3.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  /**
   * The three edit fields and the six text views use custom widget classes, so the views under
   * their ids in the layout must be those classes or subclasses of them.
   */
  @NonNull
  public final IxtetoEditText edtSensitivityAttitude;

  @NonNull
  public final IxtetoEditText edtSensitivityBrake;

  @NonNull
  public final IxtetoEditText edtSensitivityYaw;

  @NonNull
  public final IxtetoTextView tvSensitivityAttitude;

  @NonNull
  public final IxtetoTextView tvSensitivityAttitudeTip;

  @NonNull
  public final IxtetoTextView tvSensitivityBrake;

  @NonNull
  public final IxtetoTextView tvSensitivityBrakeTip;

  @NonNull
  public final IxtetoTextView tvSensitivityYaw;

  @NonNull
  public final IxtetoTextView tvSensitivityYawTip;

  /**
   * Only bind calls this constructor, passing the views in lookup order after checking each for
   * null.
   */
  private FlycontrolSensitivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divide1, @NonNull View divide2, @NonNull View divide3,
      @NonNull IxtetoEditText edtSensitivityAttitude, @NonNull IxtetoEditText edtSensitivityBrake,
      @NonNull IxtetoEditText edtSensitivityYaw, @NonNull IxtetoTextView tvSensitivityAttitude,
      @NonNull IxtetoTextView tvSensitivityAttitudeTip, @NonNull IxtetoTextView tvSensitivityBrake,
      @NonNull IxtetoTextView tvSensitivityBrakeTip, @NonNull IxtetoTextView tvSensitivityYaw,
      @NonNull IxtetoTextView tvSensitivityYawTip) {
    this.rootView = rootView;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.edtSensitivityAttitude = edtSensitivityAttitude;
    this.edtSensitivityBrake = edtSensitivityBrake;
    this.edtSensitivityYaw = edtSensitivityYaw;
    this.tvSensitivityAttitude = tvSensitivityAttitude;
    this.tvSensitivityAttitudeTip = tvSensitivityAttitudeTip;
    this.tvSensitivityBrake = tvSensitivityBrake;
    this.tvSensitivityBrakeTip = tvSensitivityBrakeTip;
    this.tvSensitivityYaw = tvSensitivityYaw;
    this.tvSensitivityYawTip = tvSensitivityYawTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlycontrolSensitivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlycontrolSensitivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: the inflater uses parent only to create layout
    // parameters, and the root is attached, if at all, by the addView below.
    View root = inflater.inflate(R.layout.flycontrol_sensitivity_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlycontrolSensitivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Each lookup first stores its id in id, so breaking out keeps the id of the missing view;
    // with divide2 absent, for example, divide1 is found, divide2 returns null, and the ten
    // lookups after it are skipped.
    missingId: {
      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.divide3;
      View divide3 = ViewBindings.findChildViewById(rootView, id);
      if (divide3 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the returned view is cast to the local's declared
      // edit-field type on assignment; a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      id = R.id.edt_sensitivity_attitude;
      IxtetoEditText edtSensitivityAttitude = ViewBindings.findChildViewById(rootView, id);
      if (edtSensitivityAttitude == null) {
        break missingId;
      }

      id = R.id.edt_sensitivity_brake;
      IxtetoEditText edtSensitivityBrake = ViewBindings.findChildViewById(rootView, id);
      if (edtSensitivityBrake == null) {
        break missingId;
      }

      id = R.id.edt_sensitivity_yaw;
      IxtetoEditText edtSensitivityYaw = ViewBindings.findChildViewById(rootView, id);
      if (edtSensitivityYaw == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_attitude;
      IxtetoTextView tvSensitivityAttitude = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityAttitude == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_attitude_tip;
      IxtetoTextView tvSensitivityAttitudeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityAttitudeTip == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_brake;
      IxtetoTextView tvSensitivityBrake = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityBrake == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_brake_tip;
      IxtetoTextView tvSensitivityBrakeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityBrakeTip == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_yaw;
      IxtetoTextView tvSensitivityYaw = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityYaw == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_yaw_tip;
      IxtetoTextView tvSensitivityYawTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityYawTip == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root itself is cast, so the layout's
      // root element must be a ConstraintLayout.
      return new FlycontrolSensitivityLayoutBinding((ConstraintLayout) rootView, divide1, divide2,
          divide3, edtSensitivityAttitude, edtSensitivityBrake, edtSensitivityYaw,
          tvSensitivityAttitude, tvSensitivityAttitudeTip, tvSensitivityBrake, tvSensitivityBrakeTip,
          tvSensitivityYaw, tvSensitivityYawTip);
    }
    // Turns the numeric id left in id into its resource name, such as one ending in id/divide2, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
