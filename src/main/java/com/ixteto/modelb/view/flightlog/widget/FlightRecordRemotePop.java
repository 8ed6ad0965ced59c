/*
 * Hosts a left and a right FlightRecordRemoteControlProgressView and turns four raw integer
 * readings into signed progress for them. The layout is inflated and both views are found on the
 * first attach to a window. updateRemoteValue converts each reading with getProgress, keeping the
 * sign for the left pair and flipping it for the right pair. It then passes horizontal and then
 * vertical progress to each view.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.util.log.IxtetoLog;

public class FlightRecordRemotePop extends LinearLayout {

    private static final String TAG = "FlightRecordRemotePop";

    private FlightRecordRemoteControlProgressView remote_control_progress_view_left;
    private FlightRecordRemoteControlProgressView remote_control_progress_view_right;

    public FlightRecordRemotePop(Context context) {

        super(context);
    }

    public FlightRecordRemotePop(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public FlightRecordRemotePop(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }


    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        // Inflation happens on the first attach rather than in the constructors. Until then both
        // progress views are null and updateRemoteValue skips them.
        if (remote_control_progress_view_left == null) {
            initView();
        }
    }

    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.flight_record_remote_pop, this, true);
        ScreenAdapterUtils.getInstance(getContext(), 1920, 1080).adapterViewW(this);
        // Both containers hold a child with the same id remote_control_progress_view, so each
        // lookup is scoped to its own container first.
        remote_control_progress_view_left = (FlightRecordRemoteControlProgressView) this.findViewById(R.id.flight_record_remote_progress_view_left).findViewById(R.id.remote_control_progress_view);
        remote_control_progress_view_right = (FlightRecordRemoteControlProgressView) this.findViewById(R.id.flight_record_remote_progress_view_right).findViewById(R.id.remote_control_progress_view);
    }

    public void updateRemoteValue(int[] recordRemoteValue) {

        // The array needs at least four entries or this line throws
        // ArrayIndexOutOfBoundsException. Indexes 0 and 1 feed the left view, and indexes 2 and 3
        // feed the right view.
        IxtetoLog.e(TAG, "lh:" + recordRemoteValue[0] + " lv:" + recordRemoteValue[1] + " rh:" + recordRemoteValue[2] + " rv:" + recordRemoteValue[3]);
        int progress0 = getProgress(recordRemoteValue[0], true);
        int progress1 = getProgress(recordRemoteValue[1], true);

        if (remote_control_progress_view_left != null) {
            remote_control_progress_view_left.setHorizontalProgress(progress0);
            remote_control_progress_view_left.setVerticalProgress(progress1);
        }

        int progress2 = getProgress(recordRemoteValue[2], false);
        int progress3 = getProgress(recordRemoteValue[3], false);

        if (remote_control_progress_view_right != null) {
            remote_control_progress_view_right.setHorizontalProgress(progress2);
            remote_control_progress_view_right.setVerticalProgress(progress3);
        }
    }

    /**
     * Maps a reading to 200 * (value - 1024) / 1330. For example, 1689 gives 100 and 359 gives
     * -100, while 0 is treated as 1024 and gives 0. Integer division truncates, so 1030 also gives
     * 0. A false flag negates the result.
     */
    private int getProgress(int remoteValue, boolean isRreverse) {
        int remoteValueCenterTemp = remoteValue == 0 ? 1024 : remoteValue;
        int progress = 200 * (remoteValueCenterTemp - 1024) / (1354 - 24);

        if (!isRreverse) {
            progress = progress * -1;
        }

        return progress;
    }
}
