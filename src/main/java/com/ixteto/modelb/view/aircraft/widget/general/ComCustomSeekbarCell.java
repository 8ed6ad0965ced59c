/*
 * A framed cell with a title, a subtitle, a SeekBar and decrease/increase buttons that maps a
 * logical range [mMinProgress, mMaxProgress] onto the SeekBar's zero-based positions. mProgress
 * holds the logical value, while the SeekBar holds mProgress - mMinProgress. Values arrive from
 * XML attributes, setSeekBarRange, setProgress, user drags and button taps. Drags report through
 * onValueChanged; touch release and button steps report through onStopTouchChanged. setArrayList
 * sets the SeekBar maximum from a list size and leaves the logical bounds unchanged.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;

import java.util.ArrayList;
import java.util.List;

public class ComCustomSeekbarCell extends FrameLayout {

    @BindView(R.id.cell_seekbar_title)
    TextView mTitleTv;
    @BindView(R.id.cell_seekbar_sub_title)
    TextView mSubTitleTv;
    @BindView(R.id.cell_seekbar_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.decrease_img)
    ImageView mDecreaseImg;
    @BindView(R.id.increase_img)
    ImageView mIncreaseImg;

    /**
     * May be null; every use is null-checked.
     */
    private CellSeekBarListener mCellSeekbarListener;
    /**
     * Logical value; the SeekBar position is this minus mMinProgress.
     */
    private int mProgress;
    /**
     * Both bounds stay 0 unless set by XML attributes or by setSeekBarRange.
     */
    private int mMinProgress;
    private int mMaxProgress;



   /**
    * Only its size is read here, to set the SeekBar maximum.
    */
   private List<String> arrayList = new ArrayList<>();

    /**
     * Copies the entries. A list of 5 gives a SeekBar maximum of 4. A null list throws
     * NullPointerException from addAll.
     */
    public void setArrayList(List<String> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        this.mSeekBar.setMax(this.arrayList.size() - 1);
    }

    public ComCustomSeekbarCell(Context context) {
        this(context, null);
    }



   public ComCustomSeekbarCell(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }



   public ComCustomSeekbarCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initSubView binds mSeekBar, so it must run before initSeekbar attaches the listener.
        initSubView(context, attrs, defStyleAttr);
        initSeekbar();
    }



   private void initSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.cell_common_seekbar, this, true);
        // Binds from this view's own tree, which the inflate call with attachToRoot true has just
        // filled.
        ButterKnife.bind(this);

        // CommonSeekbarCell attribute indexes: 0 progress, 1 max, 2 min, 3 sub title, 4 title
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonSeekbarCell, defStyleAttr, 0);
        if (typedArray.hasValue(4)) {
            mTitleTv.setText(typedArray.getString(4));
        }
        if (typedArray.hasValue(3)) {
            mSubTitleTv.setText(typedArray.getString(3));
        }

        // This is a raw SeekBar position, not offset by min. mProgress is set to position + min.
        if (typedArray.hasValue(0)) {
            mSeekBar.setProgress(typedArray.getInt(0, 0));
            // Min is read straight from the attribute because mMinProgress is only set in the next
            // block; for example, progress 30 with min 10 gives position 30 and mProgress 40.
            mProgress = typedArray.getInt(0, 0) + typedArray.getInt(2, 0);
        }
        if (typedArray.hasValue(2)) {
            mMinProgress = typedArray.getInt(2, 0);
        }
        if (typedArray.hasValue(1)) {
            // The default of 100 never applies because of the hasValue guard; without the
            // attribute, mMaxProgress stays 0.
            mMaxProgress = typedArray.getInt(1, 100);
        }
        typedArray.recycle();

       // With min 10 and max 50, the else branch gives 40 positions; with no attributes both
       // bounds are 0, so the maximum is 0.
       if (arrayList != null && arrayList.size() > 0) {
           mSeekBar.setMax(arrayList.size() - 1);
       } else {
           mSeekBar.setMax(mMaxProgress - mMinProgress);
       }
    }


    
    /**
     *  拖动的回调
     */
   private void initSeekbar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags update mProgress and call onValueChanged, the latter
                        // only while a listener is set. setProgress calls from code do not trigger it.
                        if (fromUser) {
                            mProgress = progress + mMinProgress;
                            if (mCellSeekbarListener != null) {
                                mCellSeekbarListener.onValueChanged(progress + mMinProgress);
                            }
                        }
                        // Any change, including one made from code, re-enables both buttons and
                        // undoes a disable set when a bound was reached.
                        mDecreaseImg.setEnabled(true);
                        mIncreaseImg.setEnabled(true);
                    }



                   @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }



                   @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Release reports the SeekBar itself, not a value; callers read the
                        // position from it.
                        if (mCellSeekbarListener != null) {
                            mCellSeekbarListener.onStopTouchChanged(seekBar);
                        }
                    }
                }
        );
    }

   public void setSeekBarEnable(boolean enable){
       if (mSeekBar != null){
           mSeekBar.setEnabled(enable);
           // Only the SeekBar is dimmed and disabled; the two buttons can still step the value.
           mSeekBar.setAlpha(enable ? 1.0f : 0.2f);
       }
   }



   @OnClick(R.id.decrease_img)
    void decreaseBtnClick() {
        mDecreaseImg.setEnabled(true);
        // Steps down only while the value stays at or above min. For example, with min 10 and
        // value 11 the value becomes 10 and the position 0; the next tap fails the check and
        // disables the button. A step moves the SeekBar from code, so onValueChanged is not
        // called.
        if (mProgress - 1 >= mMinProgress) {
            mProgress--;
            mSeekBar.setProgress(mProgress - mMinProgress);
            if (mCellSeekbarListener != null) {
                mCellSeekbarListener.onStopTouchChanged(mSeekBar);
            }
        } else {
            mDecreaseImg.setEnabled(false);
        }
    }



   @OnClick(R.id.increase_img)
    void increaseBtnClick() {
        mIncreaseImg.setEnabled(true);
        // The mirror of the decrease case: with max 50 and value 50, a tap disables this button
        // instead of stepping.
        if (mProgress + 1 <= mMaxProgress) {
            mProgress++;
            mSeekBar.setProgress(mProgress - mMinProgress);
            if (mCellSeekbarListener != null) {
                mCellSeekbarListener.onStopTouchChanged(mSeekBar);
            }
        } else {
            mIncreaseImg.setEnabled(false);
        }
    }



   /**
    * mProgress is left unchanged, so the old SeekBar position now maps to a different value until
    * setProgress is called.
    */
   public void setSeekBarRange(int min, int max) {
        mMinProgress = min;
        mMaxProgress = max;
        mSeekBar.setMax(mMaxProgress - mMinProgress);
    }



   public void setTitle(String title) {
        mTitleTv.setText(title);
    }



   public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }



   public void setSubTitle(String subTitle) {
        mSubTitleTv.setText(subTitle);
    }



   public void setSubTitle(int resId) {
        mSubTitleTv.setText(resId);
    }



   /**
     *  设置进度
     */
   public void setProgress(int progress) {
        // No range check is made here; the position is progress minus min, so 25 with min 10 gives
        // position 15.
        mProgress = progress;
        mSeekBar.setProgress(progress - mMinProgress);
    }



   public void setCellSeekbarListener(CellSeekBarListener mCellSeekbarListener) {
        this.mCellSeekbarListener = mCellSeekbarListener;
    }



   /**
    * onValueChanged receives logical values (position plus min); onStopTouchChanged fires on drag
    * release and on each button step.
    */
   public interface CellSeekBarListener {

        void onValueChanged(int value);

        void onStopTouchChanged(SeekBar seekBar);
    }
}
