/*
 * Binds the layout_camera_setting_description_view layout. It finds nine required children under a
 * RelativeLayout root: two IxtetoTextView, two ImageView and five RelativeLayout views, and keeps
 * them in final public fields. Both inflate methods inflate the layout and then call bind, which
 * can also be used on an existing view tree. bind builds an instance only when all nine lookups
 * succeed; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutCameraSettingDescriptionViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView atvDesText;

  @NonNull
  public final IxtetoTextView atvDesTitle;

  @NonNull
  public final ImageView ivDesLast;

  @NonNull
  public final ImageView ivDesNext;

  @NonNull
  public final RelativeLayout rlCameraSettingBlank;

  @NonNull
  public final RelativeLayout rlCameraSettingContainer;

  @NonNull
  public final RelativeLayout rlDesClose;

  @NonNull
  public final RelativeLayout rlDesLast;

  @NonNull
  public final RelativeLayout rlDesNext;

  private LayoutCameraSettingDescriptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView atvDesText, @NonNull IxtetoTextView atvDesTitle,
      @NonNull ImageView ivDesLast, @NonNull ImageView ivDesNext,
      @NonNull RelativeLayout rlCameraSettingBlank,
      @NonNull RelativeLayout rlCameraSettingContainer, @NonNull RelativeLayout rlDesClose,
      @NonNull RelativeLayout rlDesLast, @NonNull RelativeLayout rlDesNext) {
    this.rootView = rootView;
    this.atvDesText = atvDesText;
    this.atvDesTitle = atvDesTitle;
    this.ivDesLast = ivDesLast;
    this.ivDesNext = ivDesNext;
    this.rlCameraSettingBlank = rlCameraSettingBlank;
    this.rlCameraSettingContainer = rlCameraSettingContainer;
    this.rlDesClose = rlDesClose;
    this.rlDesLast = rlDesLast;
    this.rlDesNext = rlDesNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static LayoutCameraSettingDescriptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraSettingDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, and parent only supplies
    // layout parameters here. Passing a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_camera_setting_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast happens only after all nine lookups, so a missing
   * child is reported before a wrong root type is.
   */
  @NonNull
  public static LayoutCameraSettingDescriptionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // id is set before each lookup. For example, if only iv_des_next is absent, the first three
      // lookups pass and the exception names iv_des_next.
      id = R.id.atv_des_text;
      IxtetoTextView atvDesText = ViewBindings.findChildViewById(rootView, id);
      if (atvDesText == null) {
        break missingId;
      }

      id = R.id.atv_des_title;
      IxtetoTextView atvDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvDesTitle == null) {
        break missingId;
      }

      id = R.id.iv_des_last;
      ImageView ivDesLast = ViewBindings.findChildViewById(rootView, id);
      if (ivDesLast == null) {
        break missingId;
      }

      id = R.id.iv_des_next;
      ImageView ivDesNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDesNext == null) {
        break missingId;
      }

      id = R.id.rl_camera_setting_blank;
      RelativeLayout rlCameraSettingBlank = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSettingBlank == null) {
        break missingId;
      }

      id = R.id.rl_camera_setting_container;
      RelativeLayout rlCameraSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSettingContainer == null) {
        break missingId;
      }

      id = R.id.rl_des_close;
      RelativeLayout rlDesClose = ViewBindings.findChildViewById(rootView, id);
      if (rlDesClose == null) {
        break missingId;
      }

      id = R.id.rl_des_last;
      RelativeLayout rlDesLast = ViewBindings.findChildViewById(rootView, id);
      if (rlDesLast == null) {
        break missingId;
      }

      id = R.id.rl_des_next;
      RelativeLayout rlDesNext = ViewBindings.findChildViewById(rootView, id);
      if (rlDesNext == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. The five RelativeLayout parameters share a
      // type, as do the pairs of IxtetoTextView and ImageView parameters, so a swap would still
      // compile.
      return new LayoutCameraSettingDescriptionViewBinding((RelativeLayout) rootView, atvDesText,
          atvDesTitle, ivDesLast, ivDesNext, rlCameraSettingBlank, rlCameraSettingContainer,
          rlDesClose, rlDesLast, rlDesNext);
    }
    // Converts the id left behind by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
