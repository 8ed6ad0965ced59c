/*
 * Holds direct references to the fourteen child views of the item_modelc_track_target layout,
 * which has a LinearLayout root: seven IxtetoTextView entries and seven ImageView entries. Callers
 * either inflate the layout through one of the two inflate overloads, or pass a root they already
 * have to bind. Both routes end in bind, which looks up every view and throws before building
 * anything if one is absent. Only bind calls the constructor, so every field of a returned binding
 * is non-null and fixed for the binding's lifetime.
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

public final class ItemModelcTrackTargetBinding implements ViewBinding {
  /**
   * This is the view that was inflated or passed to bind, stored after the cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id fields are the seven IxtetoTextView entries. The ig fields further down are seven
   * ImageView entries with the same suffixes.
   */
  @NonNull
  public final IxtetoTextView idItemAnimal;

  @NonNull
  public final IxtetoTextView idItemBoat;

  @NonNull
  public final IxtetoTextView idItemCar;

  @NonNull
  public final IxtetoTextView idItemOther;

  @NonNull
  public final IxtetoTextView idItemPerson;

  @NonNull
  public final IxtetoTextView idItemRider;

  @NonNull
  public final IxtetoTextView idItemVehicle;

  @NonNull
  public final ImageView igItemAnimal;

  @NonNull
  public final ImageView igItemBoat;

  @NonNull
  public final ImageView igItemCar;

  @NonNull
  public final ImageView igItemOther;

  @NonNull
  public final ImageView igItemPerson;

  @NonNull
  public final ImageView igItemRider;

  @NonNull
  public final ImageView igItemVehicle;

  /**
   * The constructor is private, so bind is the only way to create a binding. It stores references
   * that bind has already checked, in the order bind passes them.
   */
  private ItemModelcTrackTargetBinding(@NonNull LinearLayout rootView,
      @NonNull IxtetoTextView idItemAnimal, @NonNull IxtetoTextView idItemBoat,
      @NonNull IxtetoTextView idItemCar, @NonNull IxtetoTextView idItemOther,
      @NonNull IxtetoTextView idItemPerson, @NonNull IxtetoTextView idItemRider,
      @NonNull IxtetoTextView idItemVehicle, @NonNull ImageView igItemAnimal,
      @NonNull ImageView igItemBoat, @NonNull ImageView igItemCar, @NonNull ImageView igItemOther,
      @NonNull ImageView igItemPerson, @NonNull ImageView igItemRider,
      @NonNull ImageView igItemVehicle) {
    this.rootView = rootView;
    this.idItemAnimal = idItemAnimal;
    this.idItemBoat = idItemBoat;
    this.idItemCar = idItemCar;
    this.idItemOther = idItemOther;
    this.idItemPerson = idItemPerson;
    this.idItemRider = idItemRider;
    this.idItemVehicle = idItemVehicle;
    this.igItemAnimal = igItemAnimal;
    this.igItemBoat = igItemBoat;
    this.igItemCar = igItemCar;
    this.igItemOther = igItemOther;
    this.igItemPerson = igItemPerson;
    this.igItemRider = igItemRider;
    this.igItemVehicle = igItemVehicle;
  }

  /**
   * Returns the same root object on every call. When the layout was inflated without attaching,
   * callers must add this view to a hierarchy themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelcTrackTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelcTrackTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent still lets the inflater build matching layout
    // params, and attaching is done by the step below.
    View root = inflater.inflate(R.layout.item_modelc_track_target, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which requires a non-null parent. The root
      // becomes the parent's last child before any views are bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelcTrackTargetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is set before each search, so after a break it holds the ID that failed.
      id = R.id.id_item_animal;
      IxtetoTextView idItemAnimal = ViewBindings.findChildViewById(rootView, id);
      if (idItemAnimal == null) {
        break missingId;
      }

      id = R.id.id_item_boat;
      IxtetoTextView idItemBoat = ViewBindings.findChildViewById(rootView, id);
      if (idItemBoat == null) {
        break missingId;
      }

      id = R.id.id_item_car;
      IxtetoTextView idItemCar = ViewBindings.findChildViewById(rootView, id);
      if (idItemCar == null) {
        break missingId;
      }

      id = R.id.id_item_other;
      IxtetoTextView idItemOther = ViewBindings.findChildViewById(rootView, id);
      if (idItemOther == null) {
        break missingId;
      }

      id = R.id.id_item_person;
      IxtetoTextView idItemPerson = ViewBindings.findChildViewById(rootView, id);
      if (idItemPerson == null) {
        break missingId;
      }

      id = R.id.id_item_rider;
      IxtetoTextView idItemRider = ViewBindings.findChildViewById(rootView, id);
      if (idItemRider == null) {
        break missingId;
      }

      id = R.id.id_item_vehicle;
      IxtetoTextView idItemVehicle = ViewBindings.findChildViewById(rootView, id);
      if (idItemVehicle == null) {
        break missingId;
      }

      // An image view is only checked once all seven text views have been found.
      id = R.id.ig_item_animal;
      ImageView igItemAnimal = ViewBindings.findChildViewById(rootView, id);
      if (igItemAnimal == null) {
        break missingId;
      }

      id = R.id.ig_item_boat;
      ImageView igItemBoat = ViewBindings.findChildViewById(rootView, id);
      if (igItemBoat == null) {
        break missingId;
      }

      id = R.id.ig_item_car;
      ImageView igItemCar = ViewBindings.findChildViewById(rootView, id);
      if (igItemCar == null) {
        break missingId;
      }

      id = R.id.ig_item_other;
      ImageView igItemOther = ViewBindings.findChildViewById(rootView, id);
      if (igItemOther == null) {
        break missingId;
      }

      id = R.id.ig_item_person;
      ImageView igItemPerson = ViewBindings.findChildViewById(rootView, id);
      if (igItemPerson == null) {
        break missingId;
      }

      id = R.id.ig_item_rider;
      ImageView igItemRider = ViewBindings.findChildViewById(rootView, id);
      if (igItemRider == null) {
        break missingId;
      }

      id = R.id.ig_item_vehicle;
      ImageView igItemVehicle = ViewBindings.findChildViewById(rootView, id);
      if (igItemVehicle == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemModelcTrackTargetBinding((LinearLayout) rootView, idItemAnimal, idItemBoat,
          idItemCar, idItemOther, idItemPerson, idItemRider, idItemVehicle, igItemAnimal, igItemBoat,
          igItemCar, igItemOther, igItemPerson, igItemRider, igItemVehicle);
    }
    // Example: if id_item_animal and id_item_boat are found but id_item_car is not, id still holds
    // R.id.id_item_car, and the message ends in id/id_item_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
