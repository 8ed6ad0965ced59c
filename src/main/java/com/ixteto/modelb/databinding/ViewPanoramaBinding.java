/*
 * Binds a layout that holds an arrow image and a MyIViews view. inflate builds the view tree from
 * R.layout.view_panorama and hands its root to bind. bind looks up both children by id and wraps
 * them, with the root, in a holder whose fields never change.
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
import com.ixteto.modelb.view.album.widget.panorama.MyIViews;

public final class ViewPanoramaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final MyIViews myView;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private ViewPanoramaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull MyIViews myView) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.myView = myView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanoramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attaching is left to the next step, so the root
    // is added only once; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_panorama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanoramaBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Children are looked up in declaration order, and the first one absent breaks out with its id
    // still set.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.my_view;
      MyIViews myView = ViewBindings.findChildViewById(rootView, id);
      if (myView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ViewPanoramaBinding((RelativeLayout) rootView, ivArrow, myView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
