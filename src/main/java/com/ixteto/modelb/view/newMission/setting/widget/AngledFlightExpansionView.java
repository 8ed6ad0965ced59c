/*
 * Gives two integer settings, C to A and C to B, each edited three ways at once: a SeekBar, a text
 * field, and minus/plus buttons. The mCurrentC2A and mCurrentC2B fields keep the three in step.
 * Widgets show values in the scale returned by TransformUtils.getHeight, and the getters pass the
 * stored value through TransformUtils.getHeightMps before handing it out. Each accepted edit ends
 * in valueChange, which reports both converted values to the OnExpansionChange listener if one is
 * set; the next button only forwards to OnViewClick. setDefault seeds both values once.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.TransformUtils;

public class AngledFlightExpansionView extends ConstraintLayout {

    private SeekBar cToASeekbar;
    private SeekBar cToBSeekbar;
    private EditText cToAEx;
    private EditText cToBEx;
    private ImageView cToAReduce;
    private ImageView cToBReduce;
    private ImageView cToAAdd;
    private ImageView cToBAdd;

    /**
     * Latch so only the first setDefault call takes effect; once true it is never cleared.
     */
    private boolean isSetDefault = false;

    /**
     * Bound in input units; the widgets use TransformUtils.getHeight(max) as their real ceiling,
     * while min is compared directly with displayed values.
     */
    private final int max = 2000;
    private final int min = 0;
    /**
     * Current values in display scale, which the text fields and seekbars mirror.
     */
    private int mCurrentC2A = 0;
    private int mCurrentC2B = 0;

    private TextView next;
    private OnExpansionChange mOnExpansionChange;
    private OnViewClick mOnViewClick;

    public AngledFlightExpansionView(Context context) {
        this(context, null);
    }

    public AngledFlightExpansionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngledFlightExpansionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AngledFlightExpansionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_angled_flight_expansion, this, true);
        cToASeekbar = findViewById(R.id.cToASeekbar);
        // The seekbar range is the converted max, so progress is in the same scale as the text
        // field and mCurrentC2A.
        cToASeekbar.setMax(TransformUtils.getHeight(max));
        cToBSeekbar = findViewById(R.id.cToBSeekbar);
        cToBSeekbar.setMax(TransformUtils.getHeight(max));
        cToASeekbar.setOnSeekBarChangeListener(new OnSeekBarChange() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled. setProgress calls from the buttons and text watcher
                // arrive with fromUser false and return here, so the seekbar and text field do not
                // feed each other in a loop.
                if (!fromUser)
                    return;
                // Setting the text also fires the cToAEx watcher, which parses the same number,
                // sets progress again and calls valueChange, so one drag step can notify the
                // listener more than once.
                cToAEx.setText(String.valueOf(seekBar.getProgress()));
                mCurrentC2A = seekBar.getProgress();
                cToAEx.setText(String.valueOf(mCurrentC2A));
                valueChange();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only when the bar reports itself pressed at release; otherwise the release
                // adds nothing to what onProgressChanged already did.
                if (!seekBar.isPressed())
                    return;
                cToAEx.setText(String.valueOf(seekBar.getProgress()));
                mCurrentC2A = seekBar.getProgress();
                cToAEx.setText(String.valueOf(mCurrentC2A));
                valueChange();
            }
        });
        cToBSeekbar.setOnSeekBarChangeListener(new OnSeekBarChange() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same guard as the C to A bar; the text set below fires the cToBEx watcher in the
                // same way.
                if (!fromUser)
                    return;
                cToBEx.setText(String.valueOf(seekBar.getProgress()));
                mCurrentC2B = seekBar.getProgress();
                cToBEx.setText(String.valueOf(mCurrentC2B));
                valueChange();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!seekBar.isPressed())
                    return;
                cToBEx.setText(String.valueOf(seekBar.getProgress()));
                mCurrentC2B = seekBar.getProgress();
                cToBEx.setText(String.valueOf(mCurrentC2B));
                valueChange();
            }
        });

        // Looked up after the seekbar listeners are attached, which works because those listeners
        // only run on later touch events, after init has returned.
        cToAEx = findViewById(R.id.cToAEx);
        cToBEx = findViewById(R.id.cToBEx);

        cToAReduce = findViewById(R.id.cToAReduce);
        cToBReduce = findViewById(R.id.cToBReduce);

        cToAAdd = findViewById(R.id.cToAAdd);
        cToBAdd = findViewById(R.id.cToBAdd);

        // Steps down by one display unit and stops at min; for example 5 becomes 4 and both
        // widgets show 4, while at 0 the tap does nothing.
        cToAReduce.setOnClickListener(v -> {
            if (mCurrentC2A <= min)
                return;
            mCurrentC2A--;
            cToASeekbar.setProgress(mCurrentC2A);
            cToAEx.setText(String.valueOf(mCurrentC2A));
            cToASeekbar.setProgress(mCurrentC2A);
            valueChange();
        });
        cToBReduce.setOnClickListener(v -> {
            if (mCurrentC2B <= min)
                return;
            mCurrentC2B--;
            cToBSeekbar.setProgress(mCurrentC2B);
            cToBEx.setText(String.valueOf(mCurrentC2B));
            cToBSeekbar.setProgress(mCurrentC2B);
            valueChange();
        });

        // Steps up by one and stops at the converted max rather than max itself, so the limit
        // matches the seekbar range.
        cToAAdd.setOnClickListener(v -> {
            if (mCurrentC2A >= TransformUtils.getHeight(max))
                return;
            mCurrentC2A++;
            cToAEx.setText(String.valueOf(mCurrentC2A));
            cToASeekbar.setProgress(mCurrentC2A);
            valueChange();
        });
        cToBAdd.setOnClickListener(v -> {
            if (mCurrentC2B >= TransformUtils.getHeight(max))
                return;
            mCurrentC2B++;
            cToBEx.setText(String.valueOf(mCurrentC2B));
            cToBSeekbar.setProgress(mCurrentC2B);
            valueChange();
        });

        cToAEx.addTextChangedListener(new OnValueChange() {
            @Override
            public void afterTextChanged(Editable s) {
                // Skips the update entirely when the field is not focusable.
                if (!cToAEx.isFocusable()) {
                    return;
                }
                String value = s.toString();
                // An empty field leaves the stored value as it was, so clearing the text does not
                // reset it to zero; non-numeric text is dropped by the catch below.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                try {
                    int newProgress = Integer.parseInt(value);
                    // Only the upper bound is applied here, and the text is not rewritten. Typing
                    // above the limit keeps the typed text while the state and seekbar hold the
                    // limit.
                    if (newProgress > TransformUtils.getHeight(max)) {
                        newProgress = TransformUtils.getHeight(max);
                    }
                    mCurrentC2A = newProgress;
                    cToASeekbar.setProgress(mCurrentC2A);
                    valueChange();
                } catch (Exception ignored) {

                }
            }
        });
        cToBEx.addTextChangedListener(new OnValueChange() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!cToBEx.isFocusable()) {
                    return;
                }
                String value = s.toString();
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                try {
                    int newProgress = Integer.parseInt(value);
                    if (newProgress > TransformUtils.getHeight(max)) {
                        newProgress = TransformUtils.getHeight(max);
                    }
                    mCurrentC2B = newProgress;
                    cToBSeekbar.setProgress(mCurrentC2B);
                    valueChange();
                } catch (Exception ignored) {

                }
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(v -> {
            if (mOnViewClick != null) {
                mOnViewClick.onNext();
            }
        });
        ((TextView)findViewById(R.id.cToA)).setText(getContext().getString(R.string.angled_flight_c_to_a, TransformUtils.getHeightUnitStrEn()));
        ((TextView)findViewById(R.id.cToB)).setText(getContext().getString(R.string.angled_flight_c_to_b, TransformUtils.getHeightUnitStrEn()));

    }

    /**
     * Seeds both values from inputs converted to display scale. Writing the text fires each
     * watcher, which parses the same number, stores it again and calls valueChange, so a listener
     * already set may receive the defaults.
     */
    public void setDefault(int cToA, int cToB) {
        if (isSetDefault) {
            return;
        }
        mCurrentC2A = TransformUtils.getHeight(cToA);
        mCurrentC2B = TransformUtils.getHeight(cToB);
        isSetDefault = true;
        cToASeekbar.setProgress(TransformUtils.getHeight(cToA));
        cToBSeekbar.setProgress(TransformUtils.getHeight(cToB));
        cToAEx.setText(String.valueOf(TransformUtils.getHeight(cToA)));
        cToBEx.setText(String.valueOf(TransformUtils.getHeight(cToB)));
    }

    /**
     * Returns the current C to A value passed back through TransformUtils.getHeightMps;
     * getC2BExtend does the same for C to B.
     */
    public int getC2AExtend() {
        return TransformUtils.getHeightMps(mCurrentC2A);
    }

    public int getC2BExtend() {
        return TransformUtils.getHeightMps(mCurrentC2B);
    }

    /**
     * Empty base so the seekbar listeners above override only the callbacks they need.
     */
    private static class OnSeekBarChange implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Empty TextWatcher base so the field watchers override only afterTextChanged.
     */
    private static class OnValueChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void setOnExpansionChange(OnExpansionChange onExpansionChange) {
        mOnExpansionChange = onExpansionChange;
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        mOnViewClick = onViewClick;
    }

    /**
     * Sends both converted values together, so the listener always gets a full pair even when only
     * one side changed.
     */
    private void valueChange() {
        if (mOnExpansionChange != null) {
            mOnExpansionChange.onChange(getC2AExtend(), getC2BExtend());
        }
    }

    public interface OnExpansionChange {
        void onChange(int c2A, int c2B);
    }

    public interface OnViewClick {
        void onNext();
    }
}
