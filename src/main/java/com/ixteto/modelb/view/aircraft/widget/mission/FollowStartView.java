/*
 * The panel that starts follow mode. It inflates follow_start_view, shows a distance text supplied
 * from outside, and passes clicks on its start and close buttons to one listener. The listener is
 * read at click time, so it can be set or replaced after construction.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;

/**
 * 类描述:跟随模式的开始面板:到飞机的距离、开始按钮(follow_start_image)和关闭(textView3)。
 */
public class FollowStartView extends FrameLayout {

    public interface FollowStartViewListener {
        void onCloseClick();

        void onStartClick();
    }

    private final TextView distanceTv;
    /**
     * May be null. Both click handlers check for null, so clicks before setFollowStartViewListener
     * are dropped.
     */
    private FollowStartViewListener listener;

    public FollowStartView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.follow_start_view, this, true);
        distanceTv = findViewById(R.id.distance_tv);
        findViewById(R.id.follow_start_image).setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartClick();
            }
        });
        findViewById(R.id.textView3).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick();
            }
        });
    }

    public void setFollowStartViewListener(FollowStartViewListener listener) {
        this.listener = listener;
    }

    /**
     * The text is shown exactly as given; formatting and units are the caller's job.
     */
    public void showDistanceToAircraft(String distance) {
        distanceTv.setText(distance);
    }
}
