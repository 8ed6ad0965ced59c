/*
 * Inflates the z_youtube_help_cell_step2_3 layout and binds its two looked-up child views, plus
 * the root under a second name, as typed final fields, passing from inflate to bind to the private
 * constructor in that order.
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

public final class ZYoutubeHelpCellStep23Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubPic;

  /**
   * Always the same object as rootView; bind takes it by casting the root rather than by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvStep23;

  private ZYoutubeHelpCellStep23Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSubPic, @NonNull LinearLayout rootLayout, @NonNull TextView tvStep23) {
    this.rootView = rootView;
    this.ivSubPic = ivSubPic;
    this.rootLayout = rootLayout;
    this.tvStep23 = tvStep23;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeHelpCellStep23Binding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeHelpCellStep23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; attaching, when requested, follows.
    View root = inflater.inflate(R.layout.z_youtube_help_cell_step2_3, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeHelpCellStep23Binding bind(@NonNull View rootView) {
    // A missing view breaks out and is reported by the id looked up last.
    int id;
    missingId: {
      // With iv_sub_pic present but tv_step_2_3 absent, id holds R.id.tv_step_2_3 at the break,
      // and that name is reported.
      id = R.id.iv_sub_pic;
      ImageView ivSubPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSubPic == null) {
        break missingId;
      }

      // Cannot fail the missing-view check; throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_step_2_3;
      TextView tvStep23 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep23 == null) {
        break missingId;
      }

      return new ZYoutubeHelpCellStep23Binding((LinearLayout) rootView, ivSubPic, rootLayout,
          tvStep23);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
