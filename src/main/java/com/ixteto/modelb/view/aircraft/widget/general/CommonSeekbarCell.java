/*
 * A labelled integer stepper in which a title, a subtitle that can show the value with a unit, a
 * seek bar and minus/plus buttons all edit one value, mProgress, within mMinProgress to
 * mMaxProgress. The bar itself only spans 0 to max minus min, so every write to it subtracts
 * mMinProgress and every drag reading adds it back. Drags, button clicks and setProgress each
 * refresh the two buttons and the subtitle, but only drags and clicks report the new value to the
 * CellSeekBarListener. The constructor inflates and binds the views before it reads attributes or
 * attaches listeners, because both steps use the bound fields.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.Locale;

public class CommonSeekbarCell extends FrameLayout {

    /**
     * Receives each value change caused by a drag or a button click; it may stay null, and every
     * call site checks for that.
     */
    private CellSeekBarListener mCellSeekbarListener;

    @BindView(R.id.cell_seekbar_title)
    TextView mTitleTv;
    @BindView(R.id.cell_seekbar_sub_title)
    TextView mSubTitleTv;
    @BindView(R.id.cell_seekbar_seekbar)
    CustomSeekBar mSeekBar;
    @BindView(R.id.decrease_img)
    ImageView mDecreaseImg;
    @BindView(R.id.increase_img)
    ImageView mIncreaseImg;

    /**
     * Held in user units, not bar units: with a range of 10 to 50, a value of 25 puts the bar at
     * position 15.
     */
    private int mProgress;
    private int mMinProgress;
    private int mMaxProgress;
    /**
     * Suffix appended to the value in the subtitle; while it is null, drags, clicks and
     * setProgress leave the subtitle text as it is.
     */
    private String mUnit;

    public CommonSeekbarCell(Context context) {
        this(context, null);
    }

    public CommonSeekbarCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSeekbarCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context, attrs, defStyleAttr);
        initSeekbar();
    }

    private void initSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching the inflated layout to this cell lets ButterKnife.bind(this) find its views by
        // id on the next line, and every later use of the view fields depends on that binding.
        LayoutInflater.from(context).inflate(R.layout.cell_common_seekbar, this, true);
        ButterKnife.bind(this);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonSeekbarCell, defStyleAttr, 0);
        // Attribute indices within R.styleable.CommonSeekbarCell
        if (typedArray.hasValue(4)) {
            mTitleTv.setText(typedArray.getString(4));
        }
        if (typedArray.hasValue(3)) {
            mSubTitleTv.setText(typedArray.getString(3));
        }
        // The value is stored here and applied to the bar once the range is known.
        if (typedArray.hasValue(0)) {
            int progress = typedArray.getInt(0, 0);
            mProgress = progress;
        }
        if (typedArray.hasValue(2)) {
            mMinProgress = typedArray.getInt(2, 0);
        }
        if (typedArray.hasValue(1)) {
            mMaxProgress = typedArray.getInt(1, 100);
        }
        // The bar gets max minus min steps, so min 10 and max 50 give 40; this runs before
        // setProgress below so the offset value is placed against the new maximum.
        mSeekBar.setMax(mMaxProgress - mMinProgress);
        if (typedArray.hasValue(0)) {
            setProgress(mProgress);
        }
        typedArray.recycle();
        mSeekBar.interceptAction(true);
    }

    private void initSeekbar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update state, because programmatic setProgress calls arrive with
                // fromUser false and are not echoed to the listener.
                if (fromUser) {
                    // Converts bar units back to user units: bar position 15 with min 10 gives 25.
                    mProgress = progress + mMinProgress;
                    // At either end the matching button is greyed out; bar position 0 makes
                    // mProgress equal to min, which disables minus.
                    setDecreaseImgEnabled(mProgress != mMinProgress);
                    setIncreaseImgEnabled(mProgress != mMaxProgress);
                    if (mUnit != null) {
                        mSubTitleTv.setText(String.format(Locale.getDefault(), "%d%s", mProgress, mUnit));
                    }
                    if (mCellSeekbarListener != null) {
                        mCellSeekbarListener.onValueChanged(mProgress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Asking the parent not to intercept keeps a sideways drag on the bar inside a scrolling
        // container; returning false still lets the seek bar handle the event itself.
        mSeekBar.setOnTouchListener((v, event) -> {
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    @OnClick({R.id.decrease_img})
    void decreaseBtnClick() {
        // Plus is re-enabled before the bounds check, whether or not a step is taken.
        setIncreaseImgEnabled(true);
        // With min 0 and value 1, the value becomes 0, minus greys out and the bar moves to 0; at
        // 0 only minus is disabled. The bar update here arrives with fromUser false, so the
        // listener is called directly below, not through onProgressChanged.
        if (mProgress - 1 >= mMinProgress) {
            mProgress -= 1;
            setDecreaseImgEnabled(mProgress != mMinProgress);
            mSeekBar.setProgress(mProgress - mMinProgress);
            if (mUnit != null) {
                mSubTitleTv.setText(String.format(Locale.getDefault(), "%d%s", mProgress, mUnit));
            }
            if (mCellSeekbarListener != null) {
                mCellSeekbarListener.onValueChanged(mProgress);
            }
        } else {
            setDecreaseImgEnabled(false);
        }
    }

    @OnClick({R.id.increase_img})
    void increaseBtnClick() {
        setDecreaseImgEnabled(true);
        // With max 100 and value 99, the value becomes 100, plus greys out and the bar moves to
        // 100 minus min; at 100 only plus is disabled.
        if (mProgress + 1 <= mMaxProgress) {
            mProgress += 1;
            setIncreaseImgEnabled(mProgress != mMaxProgress);
            mSeekBar.setProgress(mProgress - mMinProgress);
            if (mUnit != null) {
                mSubTitleTv.setText(String.format(Locale.getDefault(), "%d%s", mProgress, mUnit));
            }
            if (mCellSeekbarListener != null) {
                mCellSeekbarListener.onValueChanged(mProgress);
            }
        } else {
            setIncreaseImgEnabled(false);
        }
    }

    /**
     * Changes the enabled flag and the icon together, so a disabled button both looks and acts
     * disabled.
     */
    private void setIncreaseImgEnabled(boolean enabled) {
        if (enabled) {
            mIncreaseImg.setEnabled(true);
            mIncreaseImg.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_add_normal));
        } else {
            mIncreaseImg.setEnabled(false);
            mIncreaseImg.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_add_invalid));
        }
    }

    private void setDecreaseImgEnabled(boolean enabled) {
        if (enabled) {
            mDecreaseImg.setEnabled(true);
            mDecreaseImg.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_sub_normal));
        } else {
            mDecreaseImg.setEnabled(false);
            mDecreaseImg.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.icon_sub_invalid));
        }
    }

    /**
     * Its body does nothing, but the click listeners the binding attaches for it make the title,
     * subtitle and bar clickable.
     */
    @OnClick({R.id.cell_seekbar_title, R.id.cell_seekbar_sub_title, R.id.cell_seekbar_seekbar})
    void onTitleClick() {
    }

    /**
     * Only the bounds and the bar maximum change here; mProgress, the bar position and the button
     * states are not recomputed until setProgress is called.
     */
    public void setSeekBarRange(int minProgress, int maxProgress) {
        mMinProgress = minProgress;
        mMaxProgress = maxProgress;
        mSeekBar.setMax(maxProgress - minProgress);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int titleId) {
        mTitleTv.setText(titleId);
    }

    public void setSubTitle(String subTitle) {
        mSubTitleTv.setText(subTitle);
    }

    public void setSubTitle(int subTitle) {
        mSubTitleTv.setText(subTitle);
    }

    /**
     * Takes a value in user units and does not clamp it or notify mCellSeekbarListener; 30 with
     * min 10 moves the bar to 10.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        setDecreaseImgEnabled(progress != mMinProgress);
        setIncreaseImgEnabled(mProgress != mMaxProgress);
        mSeekBar.setProgress(mProgress - mMinProgress);
        if (mUnit != null) {
            mSubTitleTv.setText(String.format(Locale.getDefault(), "%d%s", mProgress, mUnit));
        }
    }

    /**
     * Formats right away with the stored value, so a value of 25 and a unit of "m" show "25m";
     * later changes keep reformatting while the unit is non-null.
     */
    public void setUnit(String unit) {
        mUnit = unit;
        mSubTitleTv.setText(String.format(Locale.getDefault(), "%d%s", mProgress, mUnit));
    }

    public void setCellSeekbarListener(CellSeekBarListener listener) {
        mCellSeekbarListener = listener;
    }

    /**
     * The value passed is in user units, not bar units.
     */
    public interface CellSeekBarListener {
        void onValueChanged(int value);
    }
}
