/*
 * Gives typed access to the orbit_novice_mission_start_content layout. Under its ConstraintLayout
 * root are a direction drop-down, a direction tip text, a remote tip link text, an included radius
 * item wrapped in its own MissionEdittextItemBinding, and a MissionBtn exposed as setBtn. inflate
 * builds the tree and passes it to bind. bind resolves the five ids in order, binds the included
 * item as soon as its root is found, and builds this binding only once every lookup has succeeded.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.MissionBtn;
import com.ixteto.modelb.widget.MissionDropSelectView;

public final class OrbitNoviceMissionStartContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MissionDropSelectView orbitDirectionDropView;

  @NonNull
  public final IxtetoTextView orbitDirectionTipTv;

  @NonNull
  public final IxtetoTextView orbitRemoteTipLinkTv;

  /**
   * Holds the binding built from the included radius item, not the included view; its children are
   * reached through that binding.
   */
  @NonNull
  public final MissionEdittextItemBinding radiusEditTextItem;

  @NonNull
  public final MissionBtn setBtn;

  private OrbitNoviceMissionStartContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissionDropSelectView orbitDirectionDropView,
      @NonNull IxtetoTextView orbitDirectionTipTv, @NonNull IxtetoTextView orbitRemoteTipLinkTv,
      @NonNull MissionEdittextItemBinding radiusEditTextItem, @NonNull MissionBtn setBtn) {
    this.rootView = rootView;
    this.orbitDirectionDropView = orbitDirectionDropView;
    this.orbitDirectionTipTv = orbitDirectionTipTv;
    this.orbitRemoteTipLinkTv = orbitRemoteTipLinkTv;
    this.radiusEditTextItem = radiusEditTextItem;
    this.setBtn = setBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitNoviceMissionStartContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitNoviceMissionStartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches on request and fails if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.orbit_novice_mission_start_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitNoviceMissionStartContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.orbit_direction_drop_view;
      // The return type is inferred from the variable, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      MissionDropSelectView orbitDirectionDropView = ViewBindings.findChildViewById(rootView, id);
      if (orbitDirectionDropView == null) {
        break missingId;
      }

      id = R.id.orbit_direction_tip_tv;
      IxtetoTextView orbitDirectionTipTv = ViewBindings.findChildViewById(rootView, id);
      if (orbitDirectionTipTv == null) {
        break missingId;
      }

      id = R.id.orbit_remote_tip_link_tv;
      IxtetoTextView orbitRemoteTipLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (orbitRemoteTipLinkTv == null) {
        break missingId;
      }

      id = R.id.radius_edit_text_item;
      // The included item is fetched as a plain View because only its root id is visible here; its
      // children are resolved by the nested bind on the next line.
      View radiusEditTextItem = ViewBindings.findChildViewById(rootView, id);
      if (radiusEditTextItem == null) {
        break missingId;
      }
      // An exception from this nested bind propagates straight out, so set_btn is never looked up
      // in that case and the message below is not produced.
      MissionEdittextItemBinding binding_radiusEditTextItem = MissionEdittextItemBinding.bind(radiusEditTextItem);

      id = R.id.set_btn;
      MissionBtn setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with the nested radius binding in
      // place of its raw view.
      return new OrbitNoviceMissionStartContentBinding((ConstraintLayout) rootView,
          orbitDirectionDropView, orbitDirectionTipTv, orbitRemoteTipLinkTv,
          binding_radiusEditTextItem, setBtn);
    }
    // If the layout lacks both radius_edit_text_item and set_btn, the break at the radius check
    // comes first, so the message names radius_edit_text_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
