/*
 * Binds item_link_poi, a LinearLayout row holding an image and a value text view. inflate produces
 * the root and passes it to bind. bind takes the root as the edit layout, then looks up the image
 * and the text view. A missing child ends in a NullPointerException carrying that child's resource
 * name; otherwise all three references and the root go to the constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemLinkPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root LinearLayout itself, not a nested layout; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final ImageView idItemLinkPoiIv;

  @NonNull
  public final IxtetoTextView idItemLinkPoiValueTv;

  private ItemLinkPoiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idItemEditLayout, @NonNull ImageView idItemLinkPoiIv,
      @NonNull IxtetoTextView idItemLinkPoiValueTv) {
    this.rootView = rootView;
    this.idItemEditLayout = idItemEditLayout;
    this.idItemLinkPoiIv = idItemLinkPoiIv;
    this.idItemLinkPoiValueTv = idItemLinkPoiValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_link_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkPoiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned. That causes no gap, since each break follows an
      // id assignment, so id is set whenever the code after the block reads it.
      LinearLayout idItemEditLayout = (LinearLayout) rootView;

      id = R.id.id_item_link_poi_iv;
      ImageView idItemLinkPoiIv = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when the root has no children, so an empty root fails here
      // and names id_item_link_poi_iv.
      if (idItemLinkPoiIv == null) {
        break missingId;
      }

      id = R.id.id_item_link_poi_value_tv;
      IxtetoTextView idItemLinkPoiValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idItemLinkPoiValueTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as idItemEditLayout, so both fields
      // refer to one view.
      return new ItemLinkPoiBinding((LinearLayout) rootView, idItemEditLayout, idItemLinkPoiIv,
          idItemLinkPoiValueTv);
    }
    // The message is built only on failure; a successful bind returns inside the block and never
    // calls getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
