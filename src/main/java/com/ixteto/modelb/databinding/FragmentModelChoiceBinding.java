/*
 * Binds the fragment_model_choice layout, a RelativeLayout root with header, footer, cancel
 * controls, two page images and a ViewPager, to typed non-null fields. inflate builds the view
 * tree from the layout and passes it to bind. bind looks up the seven child ids in a fixed order
 * and returns an immutable binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentModelChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivModelChoiceCancel;

  @NonNull
  public final ImageView ivPage1;

  @NonNull
  public final ImageView ivPage2;

  @NonNull
  public final RelativeLayout modelChoiceFootLayout;

  @NonNull
  public final RelativeLayout modelChoiceHeadLayout;

  @NonNull
  public final ViewPager modelChoiceViewPager;

  @NonNull
  public final RelativeLayout rlCancel;

  /**
   * Private and called only from bind, so every field of an instance is non-null; rootView has no
   * second field, unlike the mission bindings where the root is also exposed by id.
   */
  private FragmentModelChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivModelChoiceCancel, @NonNull ImageView ivPage1, @NonNull ImageView ivPage2,
      @NonNull RelativeLayout modelChoiceFootLayout, @NonNull RelativeLayout modelChoiceHeadLayout,
      @NonNull ViewPager modelChoiceViewPager, @NonNull RelativeLayout rlCancel) {
    this.rootView = rootView;
    this.ivModelChoiceCancel = ivModelChoiceCancel;
    this.ivPage1 = ivPage1;
    this.ivPage2 = ivPage2;
    this.modelChoiceFootLayout = modelChoiceFootLayout;
    this.modelChoiceHeadLayout = modelChoiceHeadLayout;
    this.modelChoiceViewPager = modelChoiceViewPager;
    this.rlCancel = rlCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately so inflate returns
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_model_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Worked case: if iv_page1 is missing but this view exists, id moves on to R.id.iv_page1,
      // the second lookup breaks, and the message names iv_page1, not any later id.
      id = R.id.iv_model_choice_cancel;
      ImageView ivModelChoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivModelChoiceCancel == null) {
        break missingId;
      }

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

      id = R.id.model_choice_view_pager;
      // The found view must be a ViewPager instance; a different view type carrying this id fails
      // with ClassCastException on assignment instead of the missing-view message.
      ViewPager modelChoiceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceViewPager == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException only once every child view has been found.
      return new FragmentModelChoiceBinding((RelativeLayout) rootView, ivModelChoiceCancel, ivPage1,
          ivPage2, modelChoiceFootLayout, modelChoiceHeadLayout, modelChoiceViewPager, rlCancel);
    }
    // id holds the id of the lookup that broke out of the block; getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
