/*
 * Draws a vertical strip of index letters, highlights the one under the finger and reports it
 * through OnLetterChangeListener. The strip splits its height into equal cells, one per entry of
 * the active letter array, and onDraw and onTouchEvent share cellHeight so a touch's y coordinate
 * maps back to the cell that was drawn there. checkLanguage swaps between the two letter arrays
 * and setSelectLetter moves the highlight from code. currentIndex carries the highlighted cell
 * between touch, selection and drawing.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class QuickIndexBar extends View {


    /**
     * Active letter array, pointing at cnLetters or enLetters; its length sets how many cells the
     * strip is divided into.
     */
    private String[] letters;
    /**
     * The first and last entries are drawn transparent, so they pad the ends of the strip but
     * still occupy cells and can be reported by touch.
     */
    String[] cnLetters = {"-", "↑", "A", "B", "C", "D","E","F","G", "H", "J", "K", "L", "M", "N", "P", "R", "S","T","W","X","Y","Z", "↓", "_"};
    String[] enLetters = {"-", "↑", "A", "B", "C", "D","E","F","G", "H", "I", "J", "K", "L", "M", "N", "O","P","Q","R","S","T", "U", "V", "W", "Y", "Z", "↓", "_"};
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int cellHeight;
    /**
     * Font height from top to bottom, rounded up, measured once in the constructor for the
     * configured text size.
     */
    private float textHeight;
    /**
     * Highlighted cell index, where -1 means none; touch can store values outside the array range,
     * which then highlight nothing.
     */
    private int currentIndex = -1;
    public OnLetterChangeListener onLetterChangeListener;
    public OnLetterChangeListener getOnLetterChangeListener(){
        return onLetterChangeListener;
    }
    public void checkLanguage(boolean isEnglish) {
        if (isEnglish) {
            letters = enLetters;
        } else {
            letters = cnLetters;
        }
        // postInvalidate queues a redraw that also works from a thread other than the UI thread;
        // the highlight index is left as it was.
        postInvalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    /**
     * Highlights the first entry equal to str by TextUtils.equals; a string not in the active
     * array leaves the highlight unchanged and triggers no redraw, and the listener is never
     * called from here.
     */
    public void setSelectLetter(String str) {
        for (int i = 0; i < letters.length; i++) {
            if (TextUtils.equals(letters[i], str)) {
                invalidate();
                currentIndex = i;
                break;
            }
        }
    }

    public interface OnLetterChangeListener{
        void onLetterChange(String str);
    }
    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        letters = cnLetters;

        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setTextSize(getResources().getDimension(R.dimen.text_view_size_sp_12));
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = (float) Math.ceil(fontMetrics.bottom - fontMetrics.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //求出每一格的高度:
        cellHeight = viewHeight / letters.length;
        for (int i = 0; i < letters.length; i++) {
            String text = letters[i];
            float textWidth = paint.measureText(text);
            //绘制每一个文字:
            if (i != 0 && i != (letters.length - 1)) {
                //讲i索引对应的文字绘制指定颜色
                if (currentIndex == i) {//被按下的颜色
                    paint.setColor(Color.GREEN);
                } else {
                    paint.setColor(Color.BLUE);
                }
            } else {
                // The end entries are measured and positioned like the others but use a
                // transparent color, so they are not visible.
                paint.setColor(ResourcesUtils.getColor(R.color.transparent));
            }
            // Integer half of the view width minus half the text width centres the glyph;
            // viewWidth 30 and textWidth 9 give x = 15 - 4.5 = 10.5.
            float x = viewWidth / 2 - textWidth / 2;
            // text is vertically centred in its cell
            float y = cellHeight / 2 + textHeight / 2 + cellHeight * i;
            canvas.drawText(text, x, y, paint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stores the measured size for onDraw, which recomputes cellHeight from it on the next
        // draw.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_MOVE change the selection; other actions such as ACTION_UP
        // change nothing, yet true is still returned so the view keeps receiving the rest of the
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //求出当前被按下索引
                int index = (int) event.getY() / cellHeight;
                //做边界的判断
                currentIndex = index;
                // The cast applies to getY before the integer division: with 20 px cells, y = 45.7
                // becomes 45 and 45 / 20 = 2, which is "A" in either array. The listener fires on
                // every event in range, even when the cell has not changed.
                if (currentIndex >= 0 && currentIndex <= letters.length - 1) {
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(letters[currentIndex]);
                    }
                }
                // Redraws whether or not the index was in range, so once the index leaves the
                // array no cell is highlighted.
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                index = (int) event.getY() / cellHeight;
                currentIndex = index;
                if (currentIndex >= 0 && currentIndex <= letters.length - 1) {
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(letters[currentIndex]);
                    }
                }
                invalidate();
                break;
        }
        return true;
    }
}
