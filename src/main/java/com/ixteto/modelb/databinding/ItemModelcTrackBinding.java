/*
 * Binds the item_modelc_track layout, whose root is a LinearLayout, to an ImageView and an
 * IxtetoTextView. inflate builds the tree and passes the root to bind. bind looks up the image
 * first and then the text, and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemModelcTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idItemModelcTrackImg;

  @NonNull
  public final IxtetoTextView idItemModelcTrackTv;

  private ItemModelcTrackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idItemModelcTrackImg, @NonNull IxtetoTextView idItemModelcTrackTv) {
    this.rootView = rootView;
    this.idItemModelcTrackImg = idItemModelcTrackImg;
    this.idItemModelcTrackTv = idItemModelcTrackTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelcTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a root that the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelcTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly; the parent only provides layout parameters. The
    // addView call below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_modelc_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelcTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up before the text, so if both are missing, the message names the image
    // id.
    missingId: {
      id = R.id.id_item_modelc_track_img;
      ImageView idItemModelcTrackImg = ViewBindings.findChildViewById(rootView, id);
      if (idItemModelcTrackImg == null) {
        break missingId;
      }

      id = R.id.id_item_modelc_track_tv;
      IxtetoTextView idItemModelcTrackTv = ViewBindings.findChildViewById(rootView, id);
      if (idItemModelcTrackTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type throws ClassCastException here.
      return new ItemModelcTrackBinding((LinearLayout) rootView, idItemModelcTrackImg,
          idItemModelcTrackTv);
    }
    // id holds the id of the failed lookup, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
