/*
 * Lets the user edit a latitude and longitude through two text fields and four arrow buttons, and
 * keeps the last valid parsed values in mLat and mLng. A text watcher on each field parses every
 * edit, stores the value only if it is in range, and colours the field white or red. The Done
 * action and the arrow buttons pass the stored pair to the listener, but only when
 * LocationUtils.isValidLatlng accepts both values. mOldLatText and mOldLngText hold the text from
 * before an edit began. They are cleared when the edit is confirmed by Done, an arrow step or a
 * setter, and they are written back to the field if it loses focus without being confirmed.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MissionCoordinateViewEvo extends FrameLayout {

    private OnValueChangedListener mListener;

    /**
     * One arrow press moves the value by this amount, and the result is written with seven
     * decimals, so 22.5000000 pressed up becomes 22.5000050.
     */
    private static final double COORDINATE_ADJUST_UNIT = 0.000005; // 5e-6

    /**
     * These hold the last text that parsed and passed the range check, and both start at 0.0.
     * Out-of-range or unparsable text leaves them unchanged, so they can differ from what a red
     * field shows.
     */
    private double mLat;
    private double mLng;

    // Text shown before the current edit began; restored when the edit is left unconfirmed
    private String mOldLatText;
    private String mOldLngText;

    @BindView(R.id.mission_coordinate_lat_edit)
    EditText mLatEdit;
    @BindView(R.id.mission_coordinate_lng_edit)
    EditText mLngEdit;
    @BindView(R.id.coordinate_adjust_view_arrow_up)
    ImageButton mArrowUp;
    @BindView(R.id.coordinate_adjust_view_arrow_down)
    ImageButton mArrowDown;
    @BindView(R.id.coordinate_adjust_view_arrow_left)
    ImageButton mArrowLeft;
    @BindView(R.id.coordinate_adjust_view_arrow_right)
    ImageButton mArrowRight;

    /**
     * Allows up to seven fraction digits and uses US symbols, so the decimal point always parses
     * back with Double.parseDouble. The constructor sets FLOOR rounding, so 1.23456789 shows as
     * 1.2345678 and -1.23456789 shows as -1.2345679.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.#######", DecimalFormatSymbols.getInstance(Locale.US));

    public MissionCoordinateViewEvo(Context context) {
        this(context, null);
    }

    public MissionCoordinateViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionCoordinateViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before binding, because binding looks up the child views by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_mission_coordinate, this, true);
        ButterKnife.bind(this);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        initializeEditText();
    }

    private void initializeEditText() {
        mLatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the first change of an edit records the text, so later keystrokes do not
                // overwrite the text that would be restored.
                if (null == mOldLatText) {
                    mOldLatText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is refused and its old text is put back, which runs this
                // watcher again with non-empty text. If the field was already empty before the
                // edit, the empty string falls through to parseDouble, which throws, and the
                // exception is only logged.
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mOldLatText)) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                    mLatEdit.setText(mOldLatText);
                    return;
                }

                // Partial input such as "-" throws here and is logged, which leaves the stored
                // value and the text colour as they were.
                try {
                    double latitude = Double.parseDouble(s.toString());
                    if (LocationUtils.isValidLatitude(latitude)) {
                        mLat = latitude;
                        mLatEdit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        mLatEdit.setTextColor(getResources().getColor(R.color.red));
                        PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        mLngEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null == mOldLngText) {
                    mOldLngText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mOldLngText)) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                    mLngEdit.setText(mOldLngText);
                    return;
                }

                try {
                    double longitude = Double.parseDouble(s.toString());
                    if (LocationUtils.isValidLongitude(longitude)) {
                        mLng = longitude;
                        mLngEdit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        mLngEdit.setTextColor(getResources().getColor(R.color.red));
                        PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Done confirms the edit: the old text is dropped so that losing focus keeps the typed
        // text. The listener gets the stored pair, so after red, invalid input it hears the last
        // valid value. Returning false lets the default Done handling run as well.
        EditText.OnEditorActionListener actionListener = (view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ScreenUtils.hideSoftInput(view);
                if (view.equals(mLatEdit)) {
                    mOldLatText = null;
                } else {
                    mOldLngText = null;
                }
                if (mListener != null && LocationUtils.isValidLatlng(mLat, mLng)) {
                    mListener.onValueChanged(mLat, mLng);
                }
                // Clearing focus fires the focus listener, but because the old text is already
                // null the field's text stays as it is.
                view.clearFocus();
            }

            return false;
        };
        mLatEdit.setOnEditorActionListener(actionListener);
        mLngEdit.setOnEditorActionListener(actionListener);

        // A field that loses focus without being confirmed gets its pre-edit text back. That
        // setText runs the text watcher, which parses the restored text and resets mLat or mLng.
        EditText.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
            if (!hasFocus) {
                if (view.equals(mLatEdit) && null != mOldLatText) {
                    // The text is restored before the old value is nulled. The order matters: with
                    // a null value, beforeTextChanged would record the current text again and
                    // leave a pending restore behind.
                    mLatEdit.setText(mOldLatText);
                    mOldLatText = null;
                } else if (view.equals(mLngEdit) && null != mOldLngText) {
                    mLngEdit.setText(mOldLngText);
                    mOldLngText = null;
                }
            }
        };
        mLatEdit.setOnFocusChangeListener(focusChangeListener);
        mLngEdit.setOnFocusChangeListener(focusChangeListener);

        mLatEdit.setLongClickable(false);
        mLngEdit.setLongClickable(false);
    }

    /**
     * Each half is checked on its own, so an invalid latitude shows a toast while a valid
     * longitude is still applied.
     */
    public void setCoordinate(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public void setLatitude(double latitude) {
        if (LocationUtils.isValidLatitude(latitude)) {
            mLat = latitude;
            // updateEditText fires the text watcher, and that watcher stores the floored text back
            // into mLat. The old text is nulled afterwards because the setText itself records it.
            updateEditText(true);
            mOldLatText = null;
        } else {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
        }
    }

    public void setLongitude(double longitude) {
        if (LocationUtils.isValidLongitude(longitude)) {
            mLng = longitude;
            updateEditText(false);
            mOldLngText = null;
        } else {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * Up and down step the latitude, and right and left step the longitude, with up and right
     * adding.
     */
    @OnClick(R.id.coordinate_adjust_view_arrow_up)
    void onArrowUpClick() {
        refreshCoordinateEdit(mLatEdit, true);
    }

    @OnClick(R.id.coordinate_adjust_view_arrow_down)
    void onArrowDownClick() {
        refreshCoordinateEdit(mLatEdit, false);
    }

    @OnClick(R.id.coordinate_adjust_view_arrow_left)
    void onArrowLeftClick() {
        refreshCoordinateEdit(mLngEdit, false);
    }

    @OnClick(R.id.coordinate_adjust_view_arrow_right)
    void onArrowRightClick() {
        refreshCoordinateEdit(mLngEdit, true);
    }

    /**
     * Parses the field's text, not mLat, so unparsable text makes the press do nothing. The
     * stepped value is stored first so that isValidLatlng checks the whole pair. On failure the
     * stored value is put back and the text is left as it was.
     */
    private void refreshCoordinateEdit(EditText editText, boolean isAdd) {
        try {
            double current = Double.parseDouble(editText.getText().toString());
            double oldValue = editText.equals(mLatEdit) ? mLat : mLng;
            double value;
            if (isAdd) {
                value = current + COORDINATE_ADJUST_UNIT;
            } else {
                value = current - COORDINATE_ADJUST_UNIT;
            }

            if (editText.equals(mLatEdit)) {
                mLat = value;
            } else {
                mLng = value;
            }

            if (LocationUtils.isValidLatlng(mLat, mLng)) {
                // The stepped value is written with %.7f rather than mDecimalFormat, so trailing
                // zeros show. This setText re-enters the text watcher, which parses the same
                // value.
                editText.setText(String.format(Locale.US, "%.7f", value));
                if (mListener != null) {
                    mListener.onValueChanged(mLat, mLng);
                }

                // A step counts as confirmation, so losing focus afterwards keeps the stepped
                // text.
                if (editText.equals(mLatEdit)) {
                    mOldLatText = null;
                } else {
                    mOldLngText = null;
                }
            } else {
                // Only the stepped coordinate is rolled back, and the field text keeps its
                // pre-step value.
                if (editText.equals(mLatEdit)) {
                    mLat = oldValue;
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                } else {
                    mLng = oldValue;
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text watcher parses this formatted text and overwrites the stored value with it. A
     * latitude of 1.23456789 therefore ends up in mLat as 1.2345678.
     */
    private void updateEditText(boolean isLat) {
        if (isLat) {
            mLatEdit.setText(mDecimalFormat.format(mLat));
        } else {
            mLngEdit.setText(mDecimalFormat.format(mLng));
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }

    /**
     * Each call carries both coordinates, even when only one of them changed.
     */
    public interface OnValueChangedListener {
        void onValueChanged(double latitude, double longitude);
    }
}
