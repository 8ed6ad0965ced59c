/*
 * Wraps the remote-battery layout. inflate builds its tree and hands it to bind, which looks up
 * the icon and text views and uses the root itself as rlRemoteBattery. bind returns a populated
 * instance or throws, naming the first missing id.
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

public final class ViewHeaderMoreInfoRemoteBatteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRemoteBattery;

  /**
   * Same object as rootView, because bind assigns the root here.
   */
  @NonNull
  public final RelativeLayout rlRemoteBattery;

  @NonNull
  public final IxtetoTextView tvRemoteBattery;

  private ViewHeaderMoreInfoRemoteBatteryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRemoteBattery, @NonNull RelativeLayout rlRemoteBattery,
      @NonNull IxtetoTextView tvRemoteBattery) {
    this.rootView = rootView;
    this.ivRemoteBattery = ivRemoteBattery;
    this.rlRemoteBattery = rlRemoteBattery;
    this.tvRemoteBattery = tvRemoteBattery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMoreInfoRemoteBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMoreInfoRemoteBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind's cast, and a non-null
    // parent only supplies layout params. Attaching is done by addView when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_header_more_info_remote_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMoreInfoRemoteBatteryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view that failed when the block
      // is left by break.
      id = R.id.iv_remote_battery;
      ImageView ivRemoteBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteBattery == null) {
        break missingId;
      }

      // No lookup: the root is reused, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout rlRemoteBattery = (RelativeLayout) rootView;

      id = R.id.tv_remote_battery;
      IxtetoTextView tvRemoteBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteBattery == null) {
        break missingId;
      }

      return new ViewHeaderMoreInfoRemoteBatteryBinding((RelativeLayout) rootView, ivRemoteBattery,
          rlRemoteBattery, tvRemoteBattery);
    }
    // Reached only via break; getResourceName turns the stored id into a readable package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
