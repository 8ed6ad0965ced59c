/*
 * Binds the util_free_id layout, a LinearLayout root with two children kept as plain View fields,
 * so any widget type under those ids is accepted. inflate builds the tree and optionally attaches
 * it to a parent before bind resolves both children; bind can also be called directly on a root
 * that is already inflated.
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

public final class UtilFreeIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so no subclass cast happens when this child is looked up.
   */
  @NonNull
  public final View freeKnowledgeGuide;

  @NonNull
  public final View freeKnowledgeTopics;

  private UtilFreeIdBinding(@NonNull LinearLayout rootView, @NonNull View freeKnowledgeGuide,
      @NonNull View freeKnowledgeTopics) {
    this.rootView = rootView;
    this.freeKnowledgeGuide = freeKnowledgeGuide;
    this.freeKnowledgeTopics = freeKnowledgeTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UtilFreeIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UtilFreeIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.util_free_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilFreeIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If this lookup fails, the second child is never searched and the exception names only this
      // id.
      View freeKnowledgeGuide = ViewBindings.findChildViewById(rootView, R.id.free_knowledge_guide);
      if (freeKnowledgeGuide == null) {
        id = R.id.free_knowledge_guide;
        break missingId;
      }
      View freeKnowledgeTopics = ViewBindings.findChildViewById(rootView, R.id.free_knowledge_topics);
      if (freeKnowledgeTopics == null) {
        id = R.id.free_knowledge_topics;
        break missingId;
      }
      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new UtilFreeIdBinding((LinearLayout) rootView, freeKnowledgeGuide,
          freeKnowledgeTopics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
