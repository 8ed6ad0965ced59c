/*
 * Lets the user view and edit one latitude/longitude pair, either by typing into two fields or by
 * stepping an axis with four arrow buttons, and reports confirmed valid pairs to one listener.
 * Parsed valid values live in mLat and mLng, and the text shown can differ from them while the
 * user is typing. The watchers take a per-field snapshot of the text before editing starts. The
 * snapshot is dropped when the edit is confirmed by IME Done, an arrow step or a setter, and
 * written back when the field loses focus, so unconfirmed typing is discarded.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MissionCoordinateView extends FrameLayout {
    @BindView(R.id.mission_coordinate_title)
    TextView mTvTitle;

    @BindView(R.id.mission_coordinate_lng_edit)
    EditText mLngEdit;
    @BindView(R.id.mission_coordinate_lat_edit)
    EditText mLatEdit;
    @BindView(R.id.coordinate_adjust_view_arrow_up)
    ImageButton mArrowUp;
    @BindView(R.id.coordinate_adjust_view_arrow_down)
    ImageButton mArrowDown;
    @BindView(R.id.coordinate_adjust_view_arrow_left)
    ImageButton mArrowLeft;
    @BindView(R.id.coordinate_adjust_view_arrow_right)
    ImageButton mArrowRight;


    public interface OnValueChangedListener {
        void onValueChanged(double latitude, double longitude);
    }

    /**
     * Step in degrees for one arrow tap, added to or subtracted from the value parsed from the
     * field.
     */
    private static final double COORDINATE_ADJUST_UNIT = 0.000005;

    /**
     * Last valid value accepted for each axis; text that fails to parse or validate leaves these
     * unchanged.
     */
    private double mLat;
    private double mLng;

    /**
     * Text a field held before the current edit began, or null when no edit is pending; the
     * watcher fills it only when null, so it keeps the first pre-edit value across many
     * keystrokes.
     */
    private String mOldLatText;
    private String mOldLngText;

    private OnValueChangedListener mListener;

    /**
     * At most seven fraction digits with trailing zeros dropped; US symbols make the decimal
     * separator a '.', which Double.parseDouble in the watchers accepts.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.#######", DecimalFormatSymbols.getInstance(Locale.US));
    public MissionCoordinateView(Context context) {
        this(context, null);
    }

    public MissionCoordinateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionCoordinateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_mission_coordinate, this, true);
        ButterKnife.bind(this);

        // FLOOR truncates extra digits instead of rounding, e.g. 12.34567891 is shown as
        // 12.3456789.
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);

        initializeEditText();
    }


    private void initializeEditText() {

        mLatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOldLatText == null) {
                    mOldLatText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a field that had text is rejected: the snapshot is put back, which runs
                // this watcher again with the restored text.
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mOldLatText)) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                    mLatEdit.setText(mOldLatText);
                    return ;
                }

                // Partial input such as "-" or "." fails to parse and is only logged, leaving mLat
                // as it was.
                try {
                    double value = Double.parseDouble(s.toString());
                    if (LocationUtils.isValidLatitude(value)) {
                        mLat = value;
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
                if (mOldLngText == null) {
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
                    return ;
                }

                try {
                    double value = Double.parseDouble(s.toString());
                    if (LocationUtils.isValidLongitude(value)) {
                        mLng = value;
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

        // On Done the snapshot is dropped before clearFocus, so the focus listener finds nothing
        // to restore and the typed text stays. The listener is called only if both stored values
        // form a valid pair. Returning false leaves the action unconsumed.
        mLatEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ScreenUtils.hideSoftInput(v);
                mOldLatText = null;

                if (mListener != null && LocationUtils.isValidLatlng(mLat, mLng)) {
                    mListener.onValueChanged(mLat, mLng);
                }

                mLatEdit.clearFocus();
            }
            return false;
        });

        mLngEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ScreenUtils.hideSoftInput(v);
                mOldLngText = null;

                if (mListener != null && LocationUtils.isValidLatlng(mLat, mLng)) {
                    mListener.onValueChanged(mLat, mLng);
                }

                mLngEdit.clearFocus();
            }
            return false;
        });

        // Leaving the field without Done puts back the pre-edit text; the watcher then re-parses
        // it, which also returns mLat to that text's value when it is valid.
        mLatEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (mOldLatText != null) {
                    mLatEdit.setText(mOldLatText);
                    mOldLatText = null;
                }
            }
        });

        mLngEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (mOldLngText != null) {
                    mLngEdit.setText(mOldLngText);
                    mOldLngText = null;
                }
            }
        });

        mLatEdit.setLongClickable(false);
        mLngEdit.setLongClickable(false);
    }

    /**
     * Parses the text now shown rather than mLat/mLng, so it includes unconfirmed typing; text
     * that is not a number makes Double.parseDouble throw NumberFormatException.
     */
    public IxtetoLatLng getCoordinate() {
        return new IxtetoLatLng(Double.parseDouble(mLatEdit.getText().toString()), Double.parseDouble(mLngEdit.getText().toString()));
    }

    /**
     * Each axis is checked on its own: an invalid latitude is toasted and skipped while a valid
     * longitude is still applied. The listener is not called.
     */
    public void setCoordinate(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    /**
     * The setText inside updateEditText fires the watcher, which takes a snapshot and re-parses
     * the formatted text, so mLat ends up truncated to seven digits. The snapshot is cleared
     * afterwards so the value counts as confirmed.
     */
    public void setLatitude(double lat) {
        if (LocationUtils.isValidLatitude(lat)) {
            mLat = lat;
            updateEditText(true);
            mOldLatText = null;
        } else {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
        }
    }

    public void setLongitude(double lng) {
        if (LocationUtils.isValidLongitude(lng)) {
            mLng = lng;
            updateEditText(false);
            mOldLngText = null;
        } else {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * Up and down step latitude; right and left step longitude.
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
     * Starts from the field's text rather than the stored value, applies one step, and keeps the
     * result only if the whole pair is still valid. E.g. latitude text 45.1234567 with up gives
     * 45.1234617, which is written as "45.1234617" and reported to the listener. If the step
     * leaves the valid range, the stored value goes back to what it was, the text is untouched and
     * a toast is shown. Unparseable text only logs.
     */
    private void refreshCoordinateEdit(EditText edit, boolean increase) {
        try {
            double value = Double.parseDouble(edit.getText().toString());
            // kept to restore the coordinate if the adjusted one is invalid
            double oldValue = edit.equals(mLatEdit) ? mLat : mLng;

            if (increase) {
                value += COORDINATE_ADJUST_UNIT;
            } else {
                value -= COORDINATE_ADJUST_UNIT;
            }

            if (edit.equals(mLatEdit)) {
                mLat = value;
            } else {
                mLng = value;
            }

            if (LocationUtils.isValidLatlng(mLat, mLng)) {
                edit.setText(String.format(Locale.US, "%.7f", value));

                if (mListener != null) {
                    mListener.onValueChanged(mLat, mLng);
                }

                // The setText above made the watcher snapshot the pre-step text; dropping it keeps
                // a later focus loss from undoing the step.
                if (edit.equals(mLatEdit)) {
                    mOldLatText = null;
                } else {
                    mOldLngText = null;
                }
            } else {
                if (edit.equals(mLatEdit)) {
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
     * Writes only the chosen axis, formatted by mDecimalFormat; the caller must clear that axis's
     * snapshot afterwards.
     */
    private void updateEditText(boolean update_latitude) {
        if (update_latitude) {
            mLatEdit.setText(mDecimalFormat.format(mLat));
        } else {
            mLngEdit.setText(mDecimalFormat.format(mLng));
        }
    }

    /**
     * The null check covers calls made after the binding has cleared the field.
     */
    public void hideTitle() {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.GONE);
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener l) {
        mListener = l;
    }

}
