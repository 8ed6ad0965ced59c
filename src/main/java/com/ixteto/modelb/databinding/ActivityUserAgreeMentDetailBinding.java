/*
 * Binds the activity_user_agree_ment_detail layout: a ConstraintLayout root with a top container,
 * a back image, a title text view of the app's own IxtetoTextView type, and a WebView. inflate
 * creates the tree and passes its root to bind. bind resolves each required child in turn and
 * stores them in final fields. If one is absent, bind throws a NullPointerException naming it
 * rather than returning a partial binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ActivityUserAgreeMentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final IxtetoTextView tvCommonTitle;

  @NonNull
  public final WebView webView;

  private ActivityUserAgreeMentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommonBack, @NonNull RelativeLayout topContainer,
      @NonNull IxtetoTextView tvCommonTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivCommonBack = ivCommonBack;
    this.topContainer = topContainer;
    this.tvCommonTitle = tvCommonTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreeMentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreeMentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching yet lets the inflater build layout params for
    // parent. The explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_agree_ment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreeMentDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go iv_common_back, top_container, tv_common_title, webView. For example, a layout
    // that lacks only webView passes the first three checks and breaks with id equal to
    // R.id.webView.
    missingId: {
      id = R.id.iv_common_back;
      ImageView ivCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      IxtetoTextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // The id name is camelCase, unlike the others, and is used exactly as R declares it.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityUserAgreeMentDetailBinding((ConstraintLayout) rootView, ivCommonBack,
          topContainer, tvCommonTitle, webView);
    }
    // After a break, id is the first absent view in lookup order, and its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
