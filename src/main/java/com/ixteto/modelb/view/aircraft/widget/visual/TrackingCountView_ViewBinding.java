/*
 * ButterKnife binding for TrackingCountView: the constructor finds each annotated text view by id
 * inside a source view and assigns it to the matching public field, and unbind clears those fields
 * again. The single-argument constructor uses the target view itself as the source.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class TrackingCountView_ViewBinding implements Unbinder {
    private TrackingCountView target;

    public TrackingCountView_ViewBinding(TrackingCountView target) {
        this(target, target);
    }

    public TrackingCountView_ViewBinding(TrackingCountView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // the field description string is used in that error message.
        target.id_item_car = Utils.findRequiredViewAsType(source, R.id.id_item_car, "field 'id_item_car'", IxtetoTextView.class);
        target.id_item_vehicle = Utils.findRequiredViewAsType(source, R.id.id_item_vehicle, "field 'id_item_vehicle'", IxtetoTextView.class);
        target.id_item_rider = Utils.findRequiredViewAsType(source, R.id.id_item_rider, "field 'id_item_rider'", IxtetoTextView.class);
        target.id_item_person = Utils.findRequiredViewAsType(source, R.id.id_item_person, "field 'id_item_person'", IxtetoTextView.class);
        target.id_item_animal = Utils.findRequiredViewAsType(source, R.id.id_item_animal, "field 'id_item_animal'", IxtetoTextView.class);
        target.id_item_boat = Utils.findRequiredViewAsType(source, R.id.id_item_boat, "field 'id_item_boat'", IxtetoTextView.class);
        target.id_item_other = Utils.findRequiredViewAsType(source, R.id.id_item_other, "field 'id_item_other'", IxtetoTextView.class);
    }

    @Override
    public void unbind() {
        TrackingCountView target = this.target;
        // unbind can run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // on to the view.
        this.target = null;

        target.id_item_car = null;
        target.id_item_vehicle = null;
        target.id_item_rider = null;
        target.id_item_person = null;
        target.id_item_animal = null;
        target.id_item_boat = null;
        target.id_item_other = null;
    }
}
