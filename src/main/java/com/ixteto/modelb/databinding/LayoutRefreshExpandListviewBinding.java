/*
 * Binds the layout_refresh_expand_listview layout to typed fields: an empty-state
 * FrameEmptyLayout, an ExpandableListView and a SmartRefreshLayout, all found under a FrameLayout
 * root. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by ID and passes the views to the private constructor; it can also wrap a tree
 * inflated elsewhere. The fields are final and set once, so a binding stays tied to one view tree.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.PullToRefresh.emptylayout.FrameEmptyLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.SmartRefreshLayout;

public final class LayoutRefreshExpandListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameEmptyLayout emptyLayout;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutRefreshExpandListviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameEmptyLayout emptyLayout, @NonNull ExpandableListView expandableListView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.expandableListView = expandableListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshExpandListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshExpandListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and passes parent only for layout params. Attaching separately keeps root
    // as the inflated view, because an inflate call that attaches returns the parent instead.
    View root = inflater.inflate(R.layout.layout_refresh_expand_listview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshExpandListviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. Lookups stop
    // at the first missing view: if expandableListView is absent, the message names it and
    // refreshLayout is never checked.
    missingId: {
      id = R.id.emptyLayout;
      FrameEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new LayoutRefreshExpandListviewBinding((FrameLayout) rootView, emptyLayout,
          expandableListView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
