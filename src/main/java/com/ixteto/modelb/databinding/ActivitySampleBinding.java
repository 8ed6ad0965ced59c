/*
 * Binds R.layout.activity_sample: inflate creates the view tree, and bind finds the single
 * sampleTest TextView under a ConstraintLayout root and wraps both, throwing with the resource
 * name if that id is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivitySampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sampleTest;

  private ActivitySampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sampleTest) {
    this.rootView = rootView;
    this.sampleTest = sampleTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sample, parent, false);
    if (attachToParent) {
      // Adding happens here rather than in LayoutInflater.inflate, which was told false, so parent
      // still supplies layout params while the add is explicit; a null parent with true fails at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sampleTest;
      TextView sampleTest = ViewBindings.findChildViewById(rootView, id);
      if (sampleTest == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySampleBinding((ConstraintLayout) rootView, sampleTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
