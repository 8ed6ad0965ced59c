/*
 * Binds the view_warn_history_rv layout, a RelativeLayout root wrapping one RecyclerView. The
 * binding only finds that RecyclerView and sets nothing on it. The inflate overloads and bind
 * follow the same inflate-then-bind path, and bind throws if the list view is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewWarnHistoryRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView warnHistoryRv;

  private ViewWarnHistoryRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView warnHistoryRv) {
    this.rootView = rootView;
    this.warnHistoryRv = warnHistoryRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarnHistoryRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWarnHistoryRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned detached and is added to parent only when attachToParent is
    // true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_warn_history_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWarnHistoryRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.warn_history_rv;
      // A view with the ID warn_history_rv must exist somewhere below the root; otherwise id keeps
      // that value and the exception below names it.
      RecyclerView warnHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (warnHistoryRv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new ViewWarnHistoryRvBinding((RelativeLayout) rootView, warnHistoryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
