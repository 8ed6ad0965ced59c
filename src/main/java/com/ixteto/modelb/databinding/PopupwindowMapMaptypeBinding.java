/*
 * Binds the popupwindow_map_maptype layout. inflate produces the view tree, and bind looks up
 * three required FrameLayout children by id before building an object that does not change
 * afterwards. llMaptypeUnfold is not looked up; it is set to the root itself, so that field and
 * getRoot return the same object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class PopupwindowMapMaptypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMaptypeHybrid;

  @NonNull
  public final FrameLayout flMaptypeNormal;

  @NonNull
  public final FrameLayout flMaptypeSatellite;

  /**
   * Same object as rootView, so changes made through either reference affect the one root view.
   */
  @NonNull
  public final LinearLayout llMaptypeUnfold;

  private PopupwindowMapMaptypeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMaptypeHybrid, @NonNull FrameLayout flMaptypeNormal,
      @NonNull FrameLayout flMaptypeSatellite, @NonNull LinearLayout llMaptypeUnfold) {
    this.rootView = rootView;
    this.flMaptypeHybrid = flMaptypeHybrid;
    this.flMaptypeNormal = flMaptypeNormal;
    this.flMaptypeSatellite = flMaptypeSatellite;
    this.llMaptypeUnfold = llMaptypeUnfold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMapMaptypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMapMaptypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent supplies only layout params here. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popupwindow_map_maptype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMapMaptypeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Only the three FrameLayouts can fail here. They are checked hybrid, normal, then satellite,
    // and the first missing one is the one reported.
    missingId: {
      id = R.id.fl_maptype_hybrid;
      FrameLayout flMaptypeHybrid = ViewBindings.findChildViewById(rootView, id);
      if (flMaptypeHybrid == null) {
        break missingId;
      }

      id = R.id.fl_maptype_normal;
      FrameLayout flMaptypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (flMaptypeNormal == null) {
        break missingId;
      }

      id = R.id.fl_maptype_satellite;
      FrameLayout flMaptypeSatellite = ViewBindings.findChildViewById(rootView, id);
      if (flMaptypeSatellite == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this field. The cast throws
      // ClassCastException if the top element is not a LinearLayout.
      LinearLayout llMaptypeUnfold = (LinearLayout) rootView;

      return new PopupwindowMapMaptypeBinding((LinearLayout) rootView, flMaptypeHybrid,
          flMaptypeNormal, flMaptypeSatellite, llMaptypeUnfold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
