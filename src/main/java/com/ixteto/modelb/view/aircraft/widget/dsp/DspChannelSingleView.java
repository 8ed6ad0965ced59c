/*
 * Draws one filled bar whose height follows a signal value; showSingle stores the value and calls
 * postInvalidate, and onDraw fills from a computed top edge to the bottom.
 */
package com.ixteto.modelb.view.aircraft.widget.dsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DspChannelSingleView extends View {

    private Paint linePaint;

    private int singleValue;

    public DspChannelSingleView(Context context) {
        super(context);
        init(context);
    }

    public DspChannelSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DspChannelSingleView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        linePaint = new Paint();
        linePaint.setStrokeWidth(20);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);


    }


    @Override
    protected void onDraw(Canvas canvas) {

        // getStartY also sets the paint colour, and Java evaluates it as an argument before
        // drawRect uses the paint.
        canvas.drawRect(0, getStartY(), getWidth(), getHeight(), linePaint);
    }

    private int getStartY(){
        // The bar fills (value + 100) / 130 of the height. For example, -35 gives 65, which is
        // above 50, so the bar turns red and its top sits at half the height.
        int signal = singleValue + 100;
        if(signal <=50){
            linePaint.setColor(Color.GREEN);
        }else{
            linePaint.setColor(Color.RED);
        }

        float startYps = 1-(float) signal /130;

        return (int)(getHeight()* startYps);
    }

    public  void showSingle(int value){
        singleValue = value;
        postInvalidate();
    }

}
