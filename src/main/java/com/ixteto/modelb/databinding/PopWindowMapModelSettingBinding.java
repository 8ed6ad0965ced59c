/*
 * Turns an inflated or existing pop_window_map_model_setting view tree into an object whose fields
 * point at its children. The inflate overloads handle inflation and attachment, while bind alone
 * does the lookups: the three containers first, then the icon and label for each type. bind either
 * returns a fully populated instance or throws naming the first id it could not find. Nothing is
 * cached beyond the fields, so each inflate call creates a new view tree and a new binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binds pop_window_map_model_setting: three rows (gps, hybrid, normal), each with a container, an
 * icon and an IxtetoTextView label; all nine are required.
 */
public final class PopWindowMapModelSettingBinding implements ViewBinding {
  /**
   * Its type comes from the ConstraintLayout cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGpsType;

  @NonNull
  public final LinearLayout llHybridType;

  @NonNull
  public final LinearLayout llNormalType;

  @NonNull
  public final ImageView mapGpsIv;

  @NonNull
  public final IxtetoTextView mapGpsTv;

  @NonNull
  public final ImageView mapHybridIv;

  @NonNull
  public final IxtetoTextView mapHybridTv;

  @NonNull
  public final ImageView mapNormalIv;

  @NonNull
  public final IxtetoTextView mapNormalTv;

  private PopWindowMapModelSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGpsType, @NonNull LinearLayout llHybridType,
      @NonNull LinearLayout llNormalType, @NonNull ImageView mapGpsIv,
      @NonNull IxtetoTextView mapGpsTv, @NonNull ImageView mapHybridIv,
      @NonNull IxtetoTextView mapHybridTv, @NonNull ImageView mapNormalIv,
      @NonNull IxtetoTextView mapNormalTv) {
    this.rootView = rootView;
    this.llGpsType = llGpsType;
    this.llHybridType = llHybridType;
    this.llNormalType = llNormalType;
    this.mapGpsIv = mapGpsIv;
    this.mapGpsTv = mapGpsTv;
    this.mapHybridIv = mapHybridIv;
    this.mapHybridTv = mapHybridTv;
    this.mapNormalIv = mapNormalIv;
    this.mapNormalTv = mapNormalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowMapModelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowMapModelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView below does that when asked. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.pop_window_map_model_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowMapModelSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order is llGpsType, llHybridType, llNormalType, then icon and label for gps, hybrid
    // and normal. If both ll_normal_type and map_gps_tv are missing, the message names
    // ll_normal_type because it is checked first.
    missingId: {
      id = R.id.ll_gps_type;
      LinearLayout llGpsType = ViewBindings.findChildViewById(rootView, id);
      if (llGpsType == null) {
        break missingId;
      }

      id = R.id.ll_hybrid_type;
      LinearLayout llHybridType = ViewBindings.findChildViewById(rootView, id);
      if (llHybridType == null) {
        break missingId;
      }

      id = R.id.ll_normal_type;
      LinearLayout llNormalType = ViewBindings.findChildViewById(rootView, id);
      if (llNormalType == null) {
        break missingId;
      }

      id = R.id.map_gps_iv;
      ImageView mapGpsIv = ViewBindings.findChildViewById(rootView, id);
      if (mapGpsIv == null) {
        break missingId;
      }

      id = R.id.map_gps_tv;
      // IxtetoTextView is required here; a plain TextView under map_gps_tv would throw
      // ClassCastException at this assignment.
      IxtetoTextView mapGpsTv = ViewBindings.findChildViewById(rootView, id);
      if (mapGpsTv == null) {
        break missingId;
      }

      id = R.id.map_hybrid_iv;
      // The same type rule holds for icons: a non-ImageView under map_hybrid_iv throws
      // ClassCastException at this assignment rather than breaking out.
      ImageView mapHybridIv = ViewBindings.findChildViewById(rootView, id);
      if (mapHybridIv == null) {
        break missingId;
      }

      id = R.id.map_hybrid_tv;
      IxtetoTextView mapHybridTv = ViewBindings.findChildViewById(rootView, id);
      if (mapHybridTv == null) {
        break missingId;
      }

      id = R.id.map_normal_iv;
      ImageView mapNormalIv = ViewBindings.findChildViewById(rootView, id);
      if (mapNormalIv == null) {
        break missingId;
      }

      id = R.id.map_normal_tv;
      IxtetoTextView mapNormalTv = ViewBindings.findChildViewById(rootView, id);
      if (mapNormalTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so no field of the new binding is
      // null. The root cast still throws ClassCastException if rootView is not a ConstraintLayout.
      return new PopWindowMapModelSettingBinding((ConstraintLayout) rootView, llGpsType,
          llHybridType, llNormalType, mapGpsIv, mapGpsTv, mapHybridIv, mapHybridTv, mapNormalIv,
          mapNormalTv);
    }
    // getResourceName turns the saved int id into a package:type/entry string for the message. If
    // the id is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
