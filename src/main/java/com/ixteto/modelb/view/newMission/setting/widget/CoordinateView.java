/*
 * Lets the user edit a latitude and longitude pair through two text fields and four arrow buttons,
 * keeps the last accepted values in mLat and mLng, and reports the pair to a listener. Typed text
 * is parsed on every change: valid numbers update the stored value, while out-of-range ones turn
 * the text red and show a fail toast. Each field remembers the text it held when an edit began;
 * confirming with Done accepts the edit, while losing focus first puts the remembered text back.
 * Arrows nudge one coordinate by a fixed step, reject steps that leave the valid range, and report
 * at once.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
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
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CoordinateView extends FrameLayout {
    /**
     * Step in degrees for one arrow click: 0.000005.
     */
    private static final double COORDINATE_ADJUST_UNIT = 5.0E-6d;
    @BindView(R.id.coordinate_adjust_view_arrow_down)
    ImageButton mArrowDown;
    @BindView(R.id.coordinate_adjust_view_arrow_left)
    ImageButton mArrowLeft;
    @BindView(R.id.coordinate_adjust_view_arrow_right)
    ImageButton mArrowRight;
    @BindView(R.id.coordinate_adjust_view_arrow_up)
    ImageButton mArrowUp;
    /**
     * Last latitude that passed validation; the listener is only ever given mLat and mLng.
     */
    private double mLat;
    @BindView(R.id.mission_coordinate_lat_edit)
    EditText mLatEdit;
    private OnValueChangedListener mListener;
    private double mLng;
    @BindView(R.id.mission_coordinate_lng_edit)
    EditText mLngEdit;
    /**
     * Text a field held when the current edit began; null means no edit is pending.
     * beforeTextChanged sets it, and it is cleared on Done, on focus loss and after programmatic
     * updates.
     */
    private String mOldLatText;
    private String mOldLngText;
    /**
     * Locale.US fixes the decimal separator as a period, so the formatted text parses back with
     * Double.parseDouble. At most nine fraction digits are shown and trailing zeros are dropped.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.#########", DecimalFormatSymbols.getInstance(Locale.US));

    public interface OnValueChangedListener {
        void onValueChanged(double latitude, double longitude);
    }

    public CoordinateView(Context context) {
        this(context, null);
    }

    public CoordinateView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CoordinateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_coordinate, this, true);
        ButterKnife.bind(this);
        // HALF_UP replaces DecimalFormat's default half-even rounding of the last shown digit.
        this.mDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        initializeEditText();
    }

    private void initializeEditText() {
        this.mLatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Only the first change of an edit is captured, so the remembered text is the
                // value from before editing started, not the one from the previous keystroke.
                if (CoordinateView.this.mOldLatText == null) {
                    CoordinateView.this.mOldLatText = charSequence.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing a field that had text is refused: the old text is put back, which runs
                // this watcher again on a non-empty value.
                if (TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(CoordinateView.this.mOldLatText)) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                    CoordinateView.this.mLatEdit.setText(CoordinateView.this.mOldLatText);
                    return;
                }
                try {
                    // Partial input such as a lone minus sign fails to parse and is only logged;
                    // mLat keeps its last valid value.
                    double parseDouble = Double.parseDouble(editable.toString());
                    if (LocationUtils.isValidLatitude(parseDouble)) {
                        CoordinateView.this.mLat = parseDouble;
                        CoordinateView.this.mLatEdit.setTextColor(CoordinateView.this.getResources().getColor(R.color.white));
                        return;
                    }
                    // Out-of-range numbers stay visible in red but are not stored.
                    CoordinateView.this.mLatEdit.setTextColor(CoordinateView.this.getResources().getColor(R.color.red));
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Works the same way as the latitude watcher, for the longitude field and mLng.
        this.mLngEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (CoordinateView.this.mOldLngText == null) {
                    CoordinateView.this.mOldLngText = charSequence.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(CoordinateView.this.mOldLngText)) {
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                    CoordinateView.this.mLngEdit.setText(CoordinateView.this.mOldLngText);
                    return;
                }
                try {
                    double parseDouble = Double.parseDouble(editable.toString());
                    if (LocationUtils.isValidLongitude(parseDouble)) {
                        CoordinateView.this.mLng = parseDouble;
                        CoordinateView.this.mLngEdit.setTextColor(CoordinateView.this.getResources().getColor(R.color.white));
                        return;
                    }
                    CoordinateView.this.mLngEdit.setTextColor(CoordinateView.this.getResources().getColor(R.color.red));
                    PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        this.mLatEdit.setOnEditorActionListener((TextView textView, int actionId, KeyEvent keyEvent) -> {
            // Done accepts the edit: forgetting the old text before clearing focus means the focus
            // listener below will not put it back.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ScreenUtils.hideSoftInput(textView);
                this.mOldLatText = null;
                // Only a pair that passes validation as a whole is reported.
                if (this.mListener != null && LocationUtils.isValidLatlng(this.mLat, this.mLng)) {
                    this.mListener.onValueChanged(this.mLat, this.mLng);
                }
                this.mLatEdit.clearFocus();
            }
            return false;
        });
        // Confirms a longitude edit the same way as for latitude.
        this.mLngEdit.setOnEditorActionListener((TextView textView, int actionId, KeyEvent keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ScreenUtils.hideSoftInput(textView);
                this.mOldLngText = null;
                if (this.mListener != null && LocationUtils.isValidLatlng(this.mLat, this.mLng)) {
                    this.mListener.onValueChanged(this.mLat, this.mLng);
                }
                this.mLngEdit.clearFocus();
            }
            return false;
        });
        // Restore the last confirmed text when editing is left without confirming
        this.mLatEdit.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            // With an edit pending, setText puts back the old text, the watcher re-parses it and
            // restores the stored value, and only then is the pending text cleared.
            if (!hasFocus && this.mOldLatText != null) {
                this.mLatEdit.setText(this.mOldLatText);
                this.mOldLatText = null;
            }
        });
        this.mLngEdit.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if (!hasFocus && this.mOldLngText != null) {
                this.mLngEdit.setText(this.mOldLngText);
                this.mOldLngText = null;
            }
        });
        // Long-press is turned off on both fields.
        this.mLatEdit.setLongClickable(false);
        this.mLngEdit.setLongClickable(false);
    }

    /**
     * Each half is validated on its own: an invalid half shows a toast and keeps its old value,
     * while the other half may still be applied. No listener call is made.
     */
    public void setCoordinate(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public void setLatitude(double latitude) {
        if (LocationUtils.isValidLatitude(latitude)) {
            this.mLat = latitude;
            // Setting the text runs the watcher, whose beforeTextChanged records the previous text
            // as pending. Clearing it right after keeps a later focus loss from reverting this
            // programmatic value.
            updateEditText(true);
            this.mOldLatText = null;
            return;
        }
        PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
    }

    public void setLongitude(double longitude) {
        if (LocationUtils.isValidLongitude(longitude)) {
            this.mLng = longitude;
            updateEditText(false);
            this.mOldLngText = null;
            return;
        }
        PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
    }

    /**
     * Up and down step the latitude; left and right step the longitude, with right increasing it.
     */
    @OnClick({R.id.coordinate_adjust_view_arrow_up})
    void onArrowUpClick() {
        refreshCoordinateEdit(this.mLatEdit, true);
    }

    @OnClick({R.id.coordinate_adjust_view_arrow_down})
    void onArrowDownClick() {
        refreshCoordinateEdit(this.mLatEdit, false);
    }

    @OnClick({R.id.coordinate_adjust_view_arrow_left})
    void onArrowLeftClick() {
        refreshCoordinateEdit(this.mLngEdit, false);
    }

    @OnClick({R.id.coordinate_adjust_view_arrow_right})
    void onArrowRightClick() {
        refreshCoordinateEdit(this.mLngEdit, true);
    }

    /**
     * If increase is true, one step is added; otherwise one is subtracted. The new value is stored before
     * the check because isValidLatlng tests the pair.
     */
    private void refreshCoordinateEdit(EditText editText, boolean increase) {
        try {
            // The step starts from the field's current text, so a typed but unconfirmed value is
            // used. Text that does not parse makes the click do nothing.
            double parseDouble = Double.parseDouble(editText.getText().toString());
            double oldValue = editText.equals(this.mLatEdit) ? this.mLat : this.mLng;
            // Example: text 30.1 with the up arrow gives 30.100005, shown as 30.1000050 with seven
            // decimals.
            double newValue = increase ? COORDINATE_ADJUST_UNIT + parseDouble : parseDouble - COORDINATE_ADJUST_UNIT;
            if (editText.equals(this.mLatEdit)) {
                this.mLat = newValue;
            } else {
                this.mLng = newValue;
            }
            // isValidLatlng checks both values, so the new one must already be stored in mLat or
            // mLng.
            if (LocationUtils.isValidLatlng(this.mLat, this.mLng)) {
                editText.setText(String.format(Locale.US, "%.7f", Double.valueOf(newValue)));
                if (this.mListener != null) {
                    this.mListener.onValueChanged(this.mLat, this.mLng);
                }
                if (editText.equals(this.mLatEdit)) {
                    // setText above recorded a pending old text through the watcher; clearing it
                    // makes the stepped value stick.
                    this.mOldLatText = null;
                    return;
                } else {
                    this.mOldLngText = null;
                    return;
                }
            }
            // Out of range: roll back to the previous value
            if (editText.equals(this.mLatEdit)) {
                // The field text is left untouched, so it still shows the last accepted value.
                this.mLat = oldValue;
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_latitude), ToastBeanIcon.ICON_FAIL);
                return;
            }
            this.mLng = oldValue;
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.invalid_longitude), ToastBeanIcon.ICON_FAIL);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the stored value through mDecimalFormat; for example, 30.1234567891 is shown as
     * 30.123456789.
     */
    private void updateEditText(boolean isLatitude) {
        if (isLatitude) {
            this.mLatEdit.setText(this.mDecimalFormat.format(this.mLat));
        } else {
            this.mLngEdit.setText(this.mDecimalFormat.format(this.mLng));
        }
    }

    /**
     * The listener receives mLat and mLng after Done or an arrow step, never from setCoordinate,
     * setLatitude or setLongitude.
     */
    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.mListener = onValueChangedListener;
    }
}
