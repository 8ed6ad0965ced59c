/*
 * Gives typed access to the twelve required children of the fragment_personal_center layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which checks the twelve IDs one
 * after another and calls the private constructor only when all are found, so a returned binding
 * never carries a null field. The first ID that cannot be found stops the lookups and is named in
 * a NullPointerException, so later IDs are not checked in that call.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentPersonalCenterBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout; it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idAbout;

  @NonNull
  public final LinearLayout idDevelop;

  @NonNull
  public final ImageView idDevelopImg;

  /**
   * Required by bind like every other field here: if the layout drops this ID, binding fails
   * rather than leaving the field null.
   */
  @NonNull
  public final LinearLayout idHardwareItemLayoutDeprecated;

  @NonNull
  public final ImageView idHardwareTipImg;

  @NonNull
  public final LinearLayout idUpdateCenterLayout;

  @NonNull
  public final ImageView idUpdateTipImg;

  @NonNull
  public final TextView idWifiItemConnectTv;

  @NonNull
  public final LinearLayout idWifiItemLayout;

  @NonNull
  public final LinearLayout llOfflineMap;

  @NonNull
  public final LinearLayout llOfflineMapForMapbox;

  @NonNull
  public final LinearLayout uploadLogLayout;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentPersonalCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idAbout, @NonNull LinearLayout idDevelop,
      @NonNull ImageView idDevelopImg, @NonNull LinearLayout idHardwareItemLayoutDeprecated,
      @NonNull ImageView idHardwareTipImg, @NonNull LinearLayout idUpdateCenterLayout,
      @NonNull ImageView idUpdateTipImg, @NonNull TextView idWifiItemConnectTv,
      @NonNull LinearLayout idWifiItemLayout, @NonNull LinearLayout llOfflineMap,
      @NonNull LinearLayout llOfflineMapForMapbox, @NonNull LinearLayout uploadLogLayout) {
    this.rootView = rootView;
    this.idAbout = idAbout;
    this.idDevelop = idDevelop;
    this.idDevelopImg = idDevelopImg;
    this.idHardwareItemLayoutDeprecated = idHardwareItemLayoutDeprecated;
    this.idHardwareTipImg = idHardwareTipImg;
    this.idUpdateCenterLayout = idUpdateCenterLayout;
    this.idUpdateTipImg = idUpdateTipImg;
    this.idWifiItemConnectTv = idWifiItemConnectTv;
    this.idWifiItemLayout = idWifiItemLayout;
    this.llOfflineMap = llOfflineMap;
    this.llOfflineMapForMapbox = llOfflineMapForMapbox;
    this.uploadLogLayout = uploadLogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view is created without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building LayoutParams; false keeps the inflater
    // from attaching, and the branch below does that instead.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break it identifies the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.id_about;
      // The declared local type drives the cast of the found view; a view of another class under
      // id_about throws ClassCastException instead of breaking out.
      LinearLayout idAbout = ViewBindings.findChildViewById(rootView, id);
      if (idAbout == null) {
        break missingId;
      }

      id = R.id.id_develop;
      LinearLayout idDevelop = ViewBindings.findChildViewById(rootView, id);
      if (idDevelop == null) {
        break missingId;
      }

      id = R.id.id_develop_img;
      ImageView idDevelopImg = ViewBindings.findChildViewById(rootView, id);
      if (idDevelopImg == null) {
        break missingId;
      }

      id = R.id.id_hardware_item_layout_deprecated;
      LinearLayout idHardwareItemLayoutDeprecated = ViewBindings.findChildViewById(rootView, id);
      if (idHardwareItemLayoutDeprecated == null) {
        break missingId;
      }

      id = R.id.id_hardware_tip_img;
      ImageView idHardwareTipImg = ViewBindings.findChildViewById(rootView, id);
      if (idHardwareTipImg == null) {
        break missingId;
      }

      id = R.id.id_update_center_layout;
      LinearLayout idUpdateCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (idUpdateCenterLayout == null) {
        break missingId;
      }

      id = R.id.id_update_tip_img;
      ImageView idUpdateTipImg = ViewBindings.findChildViewById(rootView, id);
      if (idUpdateTipImg == null) {
        break missingId;
      }

      id = R.id.id_wifi_item_connect_tv;
      TextView idWifiItemConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (idWifiItemConnectTv == null) {
        break missingId;
      }

      id = R.id.id_wifi_item_layout;
      LinearLayout idWifiItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWifiItemLayout == null) {
        break missingId;
      }

      id = R.id.ll_offline_map;
      LinearLayout llOfflineMap = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineMap == null) {
        break missingId;
      }

      id = R.id.ll_offline_map_for_mapbox;
      LinearLayout llOfflineMapForMapbox = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineMapForMapbox == null) {
        break missingId;
      }

      id = R.id.upload_log_layout;
      LinearLayout uploadLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast needs the bound root to be a
      // LinearLayout, so binding a different root type throws ClassCastException.
      return new FragmentPersonalCenterBinding((LinearLayout) rootView, idAbout, idDevelop,
          idDevelopImg, idHardwareItemLayoutDeprecated, idHardwareTipImg, idUpdateCenterLayout,
          idUpdateTipImg, idWifiItemConnectTv, idWifiItemLayout, llOfflineMap, llOfflineMapForMapbox,
          uploadLogLayout);
    }
    // For example, if id_develop_img is absent, id_about and id_develop are found, the break
    // leaves id at R.id.id_develop_img, and its package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
