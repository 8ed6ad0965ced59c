/*
 * Binds the activity_japan_web layout, a FrameLayout whose single required child is the app's
 * MyWebView. inflate delegates to bind, which finds that view by id or throws a
 * NullPointerException naming it.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.webview.MyWebView;

public final class ActivityJapanWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a MyWebView in the layout; a plain WebView at this id would fail the cast when bind
   * assigns the lookup result.
   */
  @NonNull
  public final MyWebView webView;

  private ActivityJapanWebBinding(@NonNull FrameLayout rootView, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJapanWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJapanWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays unattached here and attaching happens through addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_japan_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJapanWebBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ActivityJapanWebBinding((FrameLayout) rootView, webView);
    }
    // Reached only when the web view lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
