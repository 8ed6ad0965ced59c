/*
 * Binds layout z_youtube_activity_help, a LinearLayout root containing a LinearLayout with id
 * layout_content. inflate creates the tree and hands it to bind, which looks up only
 * layout_content and throws if it is absent. Both getRoot and the rootLayout field end up
 * referring to the same root object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ZYoutubeActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout rootLayout;

  private ZYoutubeActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZYoutubeActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZYoutubeActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z_youtube_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZYoutubeActivityHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // rootLayout is not looked up by id: it is the root itself cast to LinearLayout, so it needs
      // no check and can never be missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Both the private rootView and rootLayout receive the same object, so getRoot() ==
      // rootLayout holds for every binding.
      return new ZYoutubeActivityHelpBinding((LinearLayout) rootView, layoutContent, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
