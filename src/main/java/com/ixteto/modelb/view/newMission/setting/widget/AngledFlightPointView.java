/*
 * Edits one point of an angled flight: latitude, longitude and height in three text fields, plus
 * four arrow buttons that nudge the coordinates by a fixed step. LocationUtils parses and checks
 * each edit. Accepted values go into mLatitude, mLongitude and mHeight, and onValueChange sends
 * them to the OnLatlngChange listener, with height passed through TransformUtils.getHeightmDouble.
 * Rejected coordinates are tinted red and announced with a failure toast through PresenterManager.
 * ButterKnife binds the views in init, so the @BindView fields are usable once the constructor
 * returns; callers then set the step labels, initial values and click handlers.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.Locale;

@Deprecated
public class AngledFlightPointView extends ConstraintLayout {

    /**
     * Amount one arrow tap adds or subtracts; for example 22.5 becomes 22.500005, shown as
     * 22.5000050 by the seven-decimal format.
     */
    private static final double COORDINATE_ADJUST_UNIT = 0.000005;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.coordinate_adjust_view_arrow_up)
    ImageButton up;
    @BindView(R.id.coordinate_adjust_view_arrow_down)
    ImageButton down;
    @BindView(R.id.coordinate_adjust_view_arrow_right)
    ImageButton right;
    @BindView(R.id.coordinate_adjust_view_arrow_left)
    ImageButton left;
    @BindView(R.id.longitude)
    EditText longitude;
    @BindView(R.id.latitude)
    EditText latitude;
    @BindView(R.id.height)
    EditText height;

    /**
     * Step codes read by setStep and setNextStep; any other value matches none of their branches.
     */
    public static final int POINT_STEP_A = 0;
    public static final int POINT_STEP_B = 1;
    public static final int POINT_STEP_C = 2;

    /**
     * Last accepted values; they lag behind the text whenever the text fails to parse or validate.
     */
    private double mLatitude;
    private double mLongitude;
    private float mHeight;

    private OnLatlngChange mOnLatlngChange;

    public AngledFlightPointView(Context context) {
        this(context, null);
    }

    public AngledFlightPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngledFlightPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AngledFlightPointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_angled_flight_point, this, true);
        ButterKnife.bind(this);
        // Up and right increase, down and left decrease; the vertical pair moves latitude and the
        // horizontal pair moves longitude.
        up.setOnClickListener(v -> refreshCoordinateEdit(latitude, true));
        down.setOnClickListener(v -> refreshCoordinateEdit(latitude, false));
        left.setOnClickListener(v -> refreshCoordinateEdit(longitude, false));
        right.setOnClickListener(v -> refreshCoordinateEdit(longitude, true));
        latitude.addTextChangedListener(new TextWatcher() {
            // Holds the text seen before the first edit only and is never updated afterwards, so a
            // cleared field goes back to that first text, not to the last valid value.
            private String oldValue;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (oldValue == null) {
                    oldValue = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is refilled rather than accepted, unless the first-seen text
                // was itself empty. In that case parseDouble throws below and the exception is
                // printed with no state change. The refilling setText re-enters this watcher with
                // the old text.
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(oldValue)) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                    latitude.setText(oldValue);
                } else {
                    try {
                        double latitudeIn = Double.parseDouble(s.toString());
                        // An out-of-range value leaves mLatitude as it was and only tints the text
                        // red, so the listener keeps the last valid latitude.
                        if (LocationUtils.isValidLatitude(latitudeIn)) {
                            mLatitude = latitudeIn;
                            latitude.setTextColor(getResources().getColor(R.color.white));
                            onValueChange();
                        } else {
                            latitude.setTextColor(getResources().getColor(R.color.red));
                            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Same rules as the latitude watcher, with the range checked by isValidLongitude.
        longitude.addTextChangedListener(new TextWatcher() {
            private String oldValue;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (oldValue == null) {
                    oldValue = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(oldValue)) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                    longitude.setText(oldValue);
                } else {
                    try {
                        double longitudeIn = Double.parseDouble(s.toString());
                        if (LocationUtils.isValidLongitude(longitudeIn)) {
                            mLongitude = longitudeIn;
                            longitude.setTextColor(getResources().getColor(R.color.white));
                            onValueChange();
                        } else {
                            longitude.setTextColor(getResources().getColor(R.color.red));
                            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Height has no range check: any text that parses as a float is stored and
                // reported, and anything else, including an empty field, is ignored.
                try {
                    mHeight = Float.parseFloat(s.toString());
                    onValueChange();
                } catch (Exception ignored) {

                }
            }
        });
    }

    public void showNextButton(boolean isShow) {
        btn2.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * Parses the field's current text, so a tap does nothing when that text is not a number. The
     * new value is written into state first so isValidLatlng can check the whole pair. If the
     * check fails, the old value is put back and the text stays unchanged.
     */
    private void refreshCoordinateEdit(EditText editText, boolean isIncrease) {
        try {
            double value = Double.parseDouble(editText.getText().toString());
            double newValue;
            if (isIncrease) {
                newValue = value + COORDINATE_ADJUST_UNIT;
            } else {
                newValue = value - COORDINATE_ADJUST_UNIT;
            }
            if (editText.equals(latitude)) {
                mLatitude = newValue;
            } else {
                mLongitude = newValue;
            }
            if (LocationUtils.isValidLatlng(mLatitude, mLongitude)) {
                // Writing the text also fires that field's watcher, which parses it again and
                // calls onValueChange, so one tap notifies the listener twice.
                editText.setText(String.format(Locale.US,"%.7f", newValue));
                onValueChange();
            } else {
                // restore the previous value when the adjusted coordinate is out of range
                if (editText.equals(latitude)) {
                    mLatitude = value;
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                } else {
                    mLongitude = value;
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void onValueChange() {
        if (mOnLatlngChange != null) {
            mOnLatlngChange.onChange(mLatitude, mLongitude, TransformUtils.getHeightmDouble(mHeight));
        }
    }

    /**
     * Any code other than the three step constants leaves the letter empty in the label.
     */
    public void setStep(int step) {
        String stepStr = "";
        if (step == POINT_STEP_A) {
            stepStr = "A";
        } else if (step == POINT_STEP_B) {
            stepStr = "B";
        } else if (step == POINT_STEP_C) {
            stepStr = "C";
        }
        label.setText(getResources().getString(R.string.bevel_point, stepStr));
    }

    /**
     * The button names the next point, using C2 for the last point on devices where
     * DeviceTypeManager reports isAdvance79; for step C it shows a confirm label instead. The step
     * is stored as the button's tag, so a handler set through setOnNextClick can read which step
     * was shown.
     */
    public void setNextStep(int nextStep) {
        String cStr;
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            cStr = "C2";
        } else {
            cStr = "C";
        }
        if (nextStep == POINT_STEP_A) {
            btn2.setText(getResources().getString(R.string.angled_flight_index2_btn1, "B", cStr));
        } else if (nextStep == POINT_STEP_B) {
            btn2.setText(getResources().getString(R.string.angled_flight_index2_btn1, "C", cStr));
        } else if (nextStep == POINT_STEP_C) {
            btn2.setText(R.string.Conirm);
        }
        btn2.setTag(nextStep);
    }

    /**
     * Stores all three values before writing the fields. Each setText then runs its watcher, which
     * parses again and notifies the listener, so one call can report up to three changes. On a
     * first call, each coordinate watcher also records the text that was there before as its
     * restore value.
     */
    public void setLatlng(double latitude, double longitude, float height) {
        mLatitude = latitude;
        mLongitude = longitude;
        mHeight = height;

        this.latitude.setText(String.valueOf(mLatitude));
        this.longitude.setText(String.valueOf(mLongitude));
        this.height.setText(String.valueOf(mHeight));
    }

    /**
     * Picks one of two height labels, each filled with the unit string from TransformUtils.
     */
    public void setHeightType(boolean isGroundHeight) {
        if (isGroundHeight)
            label2.setText(getResources().getString(R.string.angled_flight_height2, TransformUtils.getHeightUnitStrEn()));
        else
            label2.setText(getResources().getString(R.string.angled_flight_height1, TransformUtils.getHeightUnitStrEn()));
    }

    public void setOnNextClick(View.OnClickListener onClickListener) {
        btn2.setOnClickListener(onClickListener);
    }

    public void setOnDeleteClick(View.OnClickListener onClickListener) {
        delete.setOnClickListener(onClickListener);
    }

    public void setOnLatlngChange(OnLatlngChange onLatlngChange) {
        mOnLatlngChange = onLatlngChange;
    }

    public interface OnLatlngChange {
        void onChange(double latitude, double longitude, float height);
    }
}
