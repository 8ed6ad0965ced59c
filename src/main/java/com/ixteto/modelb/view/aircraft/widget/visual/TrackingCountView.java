/*
 * Shows how many targets of each type are currently detected, one text view per type, inflated
 * from a layout and bound through ButterKnife. updateTargetCount writes the counts it receives
 * into the matching text views, and resetTargetCountView sets them all back to "0".
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.fragment.mission.bean.ModelCTrackGoalArea;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.List;

public class TrackingCountView extends RelativeLayout {
    private View mView;

    @BindView(R.id.id_item_car)
    public IxtetoTextView id_item_car;

    @BindView(R.id.id_item_vehicle)
    public IxtetoTextView id_item_vehicle;

    @BindView(R.id.id_item_rider)
    public IxtetoTextView id_item_rider;

    @BindView(R.id.id_item_person)
    public IxtetoTextView id_item_person;

    @BindView(R.id.id_item_animal)
    public IxtetoTextView id_item_animal;

    @BindView(R.id.id_item_boat)
    public IxtetoTextView id_item_boat;

    @BindView(R.id.id_item_other)
    public IxtetoTextView id_item_other;


    public TrackingCountView(Context context) {
        super(context);
        initView(context);
    }

    public TrackingCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added as the only child, so its root
        // layout params are not applied from the XML.
        mView = LayoutInflater.from(context).inflate(R.layout.item_modelc_track_target, null);
        // Binding runs against the inflated view, so the annotated fields are filled in only after
        // this line; before it they are null.
        ButterKnife.bind(this, mView);
        addView(mView);
    }


    /**
     * An empty list returns early and leaves the previous counts on screen; a type missing from a
     * non-empty list also keeps its old text, and if a type appears twice the last entry wins.
     */
    public void updateTargetCount(List<ModelCTrackGoalArea> datas) {

        if (datas.size() == 0) {
            return;
        }

        for (ModelCTrackGoalArea temp : datas) {
            switch (temp.getTargetType()) {
                case Car:
                    id_item_car.setText(temp.getCount() + "");
                    break;
                case Vehicle:
                    id_item_vehicle.setText(temp.getCount() + "");
                    break;
                case Rider:
                    id_item_rider.setText(temp.getCount() + "");
                    break;
                case Person:
                    id_item_person.setText(temp.getCount() + "");
                    break;
                case Animal:
                    id_item_animal.setText(temp.getCount() + "");
                    break;
                case Boat:
                    id_item_boat.setText(temp.getCount() + "");
                    break;
                // Background counts go to the "other" field as a plain number; the default case
                // writes to the same field but adds the literal suffix "other" after the number.
                case Background:
                    id_item_other.setText(temp.getCount() + "");
                    break;
                default:
                    id_item_other.setText(temp.getCount() + "other");
                    break;
            }
        }
    }

    /**
     * Each field is checked for null so that reset is harmless before binding or after the
     * bindings have been cleared.
     */
    public void resetTargetCountView() {
        if (null != id_item_car) {
            id_item_car.setText("0");
        }
        if (null != id_item_vehicle) {
            id_item_vehicle.setText("0");
        }
        if (null != id_item_rider) {
            id_item_rider.setText("0");
        }
        if (null != id_item_person) {
            id_item_person.setText("0");
        }
        if (null != id_item_animal) {
            id_item_animal.setText("0");
        }
        if (null != id_item_boat) {
            id_item_boat.setText("0");
        }
        if (null != id_item_other) {
            id_item_other.setText("0");
        }
    }
}
