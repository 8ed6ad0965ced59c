/*
 * Binds the item_setting_common_switcher_sublayout layout, whose root is a ConstraintLayout, so
 * getRoot returns that type. inflate parses the layout and passes the root to bind. bind resolves
 * nine required children and builds a holder of final fields: two plain Views, an EditText, a
 * ConstraintLayout, an IxtetoSlidingSwitch and four IxtetoTextViews. Because accountLayout and
 * layout1 are typed only as View, callers must cast them to use anything beyond the View API.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingCommonSwitcherSublayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so this binding guarantees nothing about the concrete class found at
   * accountLayout.
   */
  @NonNull
  public final View accountLayout;

  @NonNull
  public final EditText etAccounts;
  /**
   * As with accountLayout, only the View type is guaranteed here.
   */
  @NonNull
  public final View layout1;

  /**
   * layout2 is a ConstraintLayout found under the root, separate from the one returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final IxtetoTextView tvItemContent;

  @NonNull
  public final IxtetoTextView tvItemSubtitle;

  /**
   * Despite the tv prefix on its name and id, this field holds an IxtetoSlidingSwitch.
   */
  @NonNull
  public final IxtetoSlidingSwitch tvItemSwitcherState;

  /**
   * This text view is resolved separately from the switch above, at its own id
   * tv_item_switcher_state_text.
   */
  @NonNull
  public final IxtetoTextView tvItemSwitcherStateText;

  @NonNull
  public final IxtetoTextView tvItemSwitcherTitle;

  private ItemSettingCommonSwitcherSublayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountLayout, @NonNull EditText etAccounts,
      @NonNull View layout1, @NonNull ConstraintLayout layout2,
      @NonNull IxtetoTextView tvItemContent,
      @NonNull IxtetoTextView tvItemSubtitle,
      @NonNull IxtetoSlidingSwitch tvItemSwitcherState,
      @NonNull IxtetoTextView tvItemSwitcherStateText,
      @NonNull IxtetoTextView tvItemSwitcherTitle) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.etAccounts = etAccounts;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.tvItemContent = tvItemContent;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemSwitcherState = tvItemSwitcherState;
    this.tvItemSwitcherStateText = tvItemSwitcherStateText;
    this.tvItemSwitcherTitle = tvItemSwitcherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonSwitcherSublayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonSwitcherSublayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. The addView below runs only for
    // attachToParent true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_common_switcher_sublayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonSwitcherSublayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, from accountLayout to tv_item_switcher_title, and the
    // first null breaks out with id naming that view. For example, a layout lacking etAccounts
    // fails with etAccounts named, and none of the remaining seven lookups run.
    missingId: {
      id = R.id.accountLayout;
      View accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.etAccounts;
      EditText etAccounts = ViewBindings.findChildViewById(rootView, id);
      if (etAccounts == null) {
        break missingId;
      }

      id = R.id.layout1;
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      IxtetoTextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_subtitle;
      IxtetoTextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_state;
      IxtetoSlidingSwitch tvItemSwitcherState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherState == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_state_text;
      IxtetoTextView tvItemSwitcherStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherStateText == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_title;
      IxtetoTextView tvItemSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemSettingCommonSwitcherSublayoutBinding((ConstraintLayout) rootView,
          accountLayout, etAccounts, layout1, layout2, tvItemContent, tvItemSubtitle,
          tvItemSwitcherState, tvItemSwitcherStateText, tvItemSwitcherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
