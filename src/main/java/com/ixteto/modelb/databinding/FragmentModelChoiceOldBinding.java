/*
 * Wraps the fragment_model_choice_old layout so callers get its seven child views as typed fields
 * instead of looking each one up themselves. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds every required child and builds an instance only when all of them
 * are present. getRoot then returns the root RelativeLayout for the caller to place. A binding can
 * also be built over an already inflated view by calling bind directly.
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
import androidx.viewpager.widget.ViewPager;

import com.ixteto.modelb.R;

public final class FragmentModelChoiceOldBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPage1;

  @NonNull
  public final ImageView ivPage2;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final RelativeLayout modelChoiceFootLayout;

  @NonNull
  public final RelativeLayout modelChoiceHeadLayout;

  @NonNull
  public final ImageView modelChoiceHomePageImage;

  @NonNull
  public final ViewPager modelChoiceViewPager;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentModelChoiceOldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPage1,
      @NonNull ImageView ivPage2, @NonNull RelativeLayout layoutCancel,
      @NonNull RelativeLayout modelChoiceFootLayout, @NonNull RelativeLayout modelChoiceHeadLayout,
      @NonNull ImageView modelChoiceHomePageImage, @NonNull ViewPager modelChoiceViewPager) {
    this.rootView = rootView;
    this.ivPage1 = ivPage1;
    this.ivPage2 = ivPage2;
    this.layoutCancel = layoutCancel;
    this.modelChoiceFootLayout = modelChoiceFootLayout;
    this.modelChoiceHeadLayout = modelChoiceHeadLayout;
    this.modelChoiceHomePageImage = modelChoiceHomePageImage;
    this.modelChoiceViewPager = modelChoiceViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelChoiceOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelChoiceOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view yet. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_model_choice_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelChoiceOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that finds nothing breaks out of this block while id still holds that lookup's id,
    // and the remaining lookups are skipped. Only a pass where every view is found reaches the
    // return.
    missingId: {
      id = R.id.iv_page1;
      ImageView ivPage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPage1 == null) {
        break missingId;
      }

      id = R.id.iv_page2;
      ImageView ivPage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPage2 == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.model_choice_foot_layout;
      RelativeLayout modelChoiceFootLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceFootLayout == null) {
        break missingId;
      }

      id = R.id.model_choice_head_layout;
      RelativeLayout modelChoiceHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceHeadLayout == null) {
        break missingId;
      }

      id = R.id.model_choice_home_page_image;
      ImageView modelChoiceHomePageImage = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceHomePageImage == null) {
        break missingId;
      }

      id = R.id.model_choice_view_pager;
      ViewPager modelChoiceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentModelChoiceOldBinding((RelativeLayout) rootView, ivPage1, ivPage2,
          layoutCancel, modelChoiceFootLayout, modelChoiceHeadLayout, modelChoiceHomePageImage,
          modelChoiceViewPager);
    }
    // Example: if iv_page1 is found but iv_page2 is not, id holds R.id.iv_page2, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
