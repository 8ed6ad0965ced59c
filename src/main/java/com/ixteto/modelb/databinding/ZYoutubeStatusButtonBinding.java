/*
 * Inflates the z_youtube_status_button layout, whose root is a RelativeLayout, and binds its two
 * required child views as typed final fields, going from inflate through bind to the private
 * constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ZYoutubeStatusButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a TextView, so the view with this id must be a TextView or a subclass, or bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final TextView mStatusIV;

  @NonNull
  public final TextView mStatusTxt;

  private ZYoutubeStatusButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mStatusIV, @NonNull TextView mStatusTxt) {
    this.rootView = rootView;
    this.mStatusIV = mStatusIV;
    this.mStatusTxt = mStatusTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeStatusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.z_youtube_status_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeStatusButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out and is reported by the id looked up last.
    int id;
    missingId: {
      // If mStatusIV is absent, the lookups stop here and its name is reported; mStatusTxt is
      // searched only when mStatusIV was found.
      id = R.id.mStatusIV;
      TextView mStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (mStatusIV == null) {
        break missingId;
      }

      id = R.id.mStatusTxt;
      TextView mStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (mStatusTxt == null) {
        break missingId;
      }

      // getRoot returns a RelativeLayout, so a root of another type throws ClassCastException
      // here.
      return new ZYoutubeStatusButtonBinding((RelativeLayout) rootView, mStatusIV, mStatusTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
