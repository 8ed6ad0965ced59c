/*
 * Text view that pulses its alpha while it holds text. A main-looper handler message 0 reposts
 * itself every 2500 ms and, each time, starts a 1000 ms fade to 0.15 and back. The first pulse
 * comes 1500 ms after scheduling, so pulses fall at 1500, 4000 and 6500 ms. Null text, onPause and
 * detaching remove the pending message and end the loop; onResume restarts it when text is
 * present.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FlickeringTextView extends AppCompatTextView {

    private Handler handler;
    private ObjectAnimator animator;

    public FlickeringTextView(Context context) {
        super(context);
    }

    public FlickeringTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlickeringTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    {
        // An instance initializer, so every constructor gets the handler.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    handler.sendEmptyMessageDelayed(0, 2500);
                    startAlphaAnim();
                }
            }
        };
    }

    public void setTextAndColor(String text, int color){
        // When the text is unchanged nothing happens, not even a colour change.
        if (!getText().toString().equals(text)) {
            setText(text);
            setTextColor(color);
            if (text == null) {
                setVisibility(GONE);
                handler.removeCallbacksAndMessages(null);
            } else {
                setVisibility(VISIBLE);
                // The hasMessages guard stops a second self-reposting loop from starting.
                if (!handler.hasMessages(0)) {
                    handler.sendEmptyMessageDelayed(0, 1500);
                }
            }
        }
    }

    public void onResume(){
        if (getText().toString().length() > 0) {
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessageDelayed(0, 1500);
            }
        }
    }

    public void onPause(){
        handler.removeCallbacksAndMessages(null);
    }

    private void startAlphaAnim() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.15f, 1f);
            animator.setDuration(1000);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        // Dropping the animator lets startAlphaAnim build a fresh one if the loop runs again.
        animator = null;
    }

}
