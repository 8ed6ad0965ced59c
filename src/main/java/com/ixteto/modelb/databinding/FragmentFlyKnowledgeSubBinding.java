/*
 * Gives typed access to the views of the fragment_fly_knowledge_sub layout: a LinearLayout root,
 * two pull-to-refresh lists and four text views. Both inflate overloads end in bind, the only
 * caller of the private constructor, so an instance exists only once all six child views have been
 * found. Otherwise bind throws rather than return a partly filled object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentFlyKnowledgeSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView listKnowledgeGuide;

  @NonNull
  public final PullToRefreshExpandableListView listKnowledgeTopics;

  @NonNull
  public final TextView textHotquestion;

  @NonNull
  public final TextView textLoadfail;

  @NonNull
  public final TextView textNewcomercourse;

  @NonNull
  public final TextView textNullList;

  /**
   * Called only from bind after every view has passed its null check, so none of these final
   * fields is ever null.
   */
  private FragmentFlyKnowledgeSubBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView listKnowledgeGuide,
      @NonNull PullToRefreshExpandableListView listKnowledgeTopics,
      @NonNull TextView textHotquestion, @NonNull TextView textLoadfail,
      @NonNull TextView textNewcomercourse, @NonNull TextView textNullList) {
    this.rootView = rootView;
    this.listKnowledgeGuide = listKnowledgeGuide;
    this.listKnowledgeTopics = listKnowledgeTopics;
    this.textHotquestion = textHotquestion;
    this.textLoadfail = textLoadfail;
    this.textNewcomercourse = textNewcomercourse;
    this.textNullList = textNullList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyKnowledgeSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyKnowledgeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using the parent only to build layout params, then adds the view
    // by hand so that this root, not the parent, goes to bind; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fly_knowledge_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlyKnowledgeSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order and only the first miss is reported: if text_hotquestion and
      // text_null_list are both absent, the message names text_hotquestion alone.
      id = R.id.list_knowledge_guide;
      PullToRefreshListView listKnowledgeGuide = ViewBindings.findChildViewById(rootView, id);
      if (listKnowledgeGuide == null) {
        break missingId;
      }

      id = R.id.list_knowledge_topics;
      PullToRefreshExpandableListView listKnowledgeTopics = ViewBindings.findChildViewById(rootView, id);
      if (listKnowledgeTopics == null) {
        break missingId;
      }

      id = R.id.text_hotquestion;
      TextView textHotquestion = ViewBindings.findChildViewById(rootView, id);
      if (textHotquestion == null) {
        break missingId;
      }

      id = R.id.text_loadfail;
      TextView textLoadfail = ViewBindings.findChildViewById(rootView, id);
      if (textLoadfail == null) {
        break missingId;
      }

      id = R.id.text_newcomercourse;
      TextView textNewcomercourse = ViewBindings.findChildViewById(rootView, id);
      if (textNewcomercourse == null) {
        break missingId;
      }

      id = R.id.text_null_list;
      TextView textNullList = ViewBindings.findChildViewById(rootView, id);
      if (textNullList == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFlyKnowledgeSubBinding((LinearLayout) rootView, listKnowledgeGuide,
          listKnowledgeTopics, textHotquestion, textLoadfail, textNewcomercourse, textNullList);
    }
    // Reached only by a break, while id still holds the failed lookup; getResourceName turns that
    // int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
