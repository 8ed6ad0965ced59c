/*
 * A panel shown while follow is running. It inflates follow_execute_view, shows a distance text
 * supplied from outside, and passes clicks on its three buttons to one listener. The listener is
 * set separately, and each handler reads it at click time.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;

/**
 * 类描述:跟随执行中的面板:到飞机的距离、朝向我(face_me_btn)、暂停/继续(pause_btn)和退出(textView3)。
 */
public class FollowExecuteView extends FrameLayout {

    public interface FollowExecuteListener {
        void onExitClick();

        void onFaceMeClick();

        void onPauseClick();
    }

    private final TextView distanceTv;
    /**
     * May be null. Each click handler checks for null, so clicks before setFollowExecuteListener
     * are ignored.
     */
    private FollowExecuteListener listener;

    public FollowExecuteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.follow_execute_view, this, true);
        distanceTv = findViewById(R.id.distance_tv);
        findViewById(R.id.face_me_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onFaceMeClick();
            }
        });
        findViewById(R.id.pause_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPauseClick();
            }
        });
        findViewById(R.id.textView3).setOnClickListener(v -> {
            if (listener != null) {
                listener.onExitClick();
            }
        });
    }

    public void setFollowExecuteListener(FollowExecuteListener listener) {
        this.listener = listener;
    }

    /**
     * The text is shown exactly as given; any formatting or units must be added by the caller.
     */
    public void showDistanceToAircraft(String distance) {
        distanceTv.setText(distance);
    }
}
