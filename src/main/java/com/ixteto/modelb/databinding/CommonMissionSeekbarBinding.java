/*
 * Binds the mission seek bar layout: a ConstraintLayout root with a SeekBar and two ImageViews
 * found by id. The inflate overloads build the tree from the layout resource and pass it to bind.
 * bind looks up the three children in order and constructs the object only when each is found,
 * else throws with the resource name of the first absent one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CommonMissionSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar commonMissionSeekbar;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  private CommonMissionSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar commonMissionSeekbar, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6) {
    this.rootView = rootView;
    this.commonMissionSeekbar = commonMissionSeekbar;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMissionSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMissionSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent is handled below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_mission_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMissionSeekbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_mission_seekbar;
      SeekBar commonMissionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (commonMissionSeekbar == null) {
        break missingId;
      }

      // Example: if the seek bar is found but imageView5 is not, id now holds R.id.imageView5 and
      // the thrown message ends in its package:id/imageView5 name.
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new CommonMissionSeekbarBinding((ConstraintLayout) rootView, commonMissionSeekbar,
          imageView5, imageView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
