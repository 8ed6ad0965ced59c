/*
 * Shows and controls playback of one parsed flight record under the map. initData copies the
 * parser's record list and the record's data points, sets the seek bar maximum to the point count,
 * and posts a message whose handling fills the time, location and date labels. While playing, the
 * host activity pushes state back through updateSeekBar, updateRemoteValue and changePlayState.
 * Seeking, speed, play, previous/next and favorite are sent to the activity or the database.
 * onCreateView must run before initData or any update method, because those use the bound views
 * without a null check.
 */
package com.ixteto.modelb.view.flightlog.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordMapActivity;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.widget.FlightRecordRemotePop;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.ParserFlightRecordManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordTransformTools;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FormatUtil;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;

/**
 * Playback bar under the flight record map, with the seek bar, times, location, date, speed,
 * remote overlay, previous/next and favorite. It drives playback only through an
 * IxtetoFlightRecordMapActivity host.
 */
public class FlightRecordBottomFragment extends IxtetoBaseFragment {
    /**
     * Message code for the one-time label fill that initData posts.
     */
    private static final int INIT_FLIGHT_RECORD_BOTTOM = 0;
    private SeekBar seekBar;
    private TextView totalTimeTextView;
    private TextView nowTimeTextView;
    private TextView locationTextView;
    private TextView flightAtTimeTextView;
    private TextView speedTextView;
    private LinearLayout bottomBar_ll;
    /**
     * Both lists are cleared and refilled by each initData call, so they always describe the
     * current record only.
     */
    private ArrayList<FlightParseBean> flightParseBeanArrayList = new ArrayList<>();
    private ArrayList<FlightRecordData> flightDataArrayList = new ArrayList<>();
    private RelativeLayout rel_lastRecord;
    private RelativeLayout rel_nextRecord;
    private ImageView nextImage;
    private ImageView lastImage;
    private ImageView playRecordImage;
    private ImageView remoteImage;
    private ImageView collectImage;
    /**
     * Playback multiplier. It only doubles from 1 and wraps after 8, so it is always 1, 2, 4 or 8.
     */
    private int speed = 1;
    /**
     * Kept in a field so that a maximum set before the view exists is applied in onCreateView. It
     * stays 100 until initData sets it to the data point count.
     */
    private int max = 100;
    /**
     * Shadows IxtetoBaseFragment.mHandler, so the base onDestroy clears the base handler, not this
     * one. Messages here are dropped once the fragment is gone or detached.
     */
    public final Handler mHandler = new DroneHandler(this);

    private static class DroneHandler extends WeakHandler<FlightRecordBottomFragment> {

        public DroneHandler(FlightRecordBottomFragment owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            FlightRecordBottomFragment ins = getOwner();
            // switchHandler touches views, so it is skipped when the owner has been collected or
            // detached.
            if (ins != null && !ins.isDetached()) {
                ins.switchHandler(msg.what);
            }
        }
    }

    private FlightRecordRemotePop flightRecordRemotePop;

    /**
     * One listener serves every control on the bar and dispatches on the clicked view's id.
     */
    private OnNoContinuousClickListener onNoContinuousClickListener = new OnNoContinuousClickListener() {
        @Override
        public void onNoContinuousClick(View v) {
            switch (v.getId()) {
                case R.id.flight_record_map_record_play_speed:
                    // Cycles 1 → 2 → 4 → 8 → 1, and the label and the activity get the new value
                    // each time.
                    if (speed != 8) {
                        speed = speed * 2;
                    } else {
                        speed = 1;
                    }
                    speedTextView.setText("X" + speed);
                    if (ixtetoFlightRecordMapActivity != null) {
                        ixtetoFlightRecordMapActivity.setSpeed(speed);
                    }
                    break;
                case R.id.rel_flight_record_map_remote:
                    // Toggles the remote overlay and swaps the button icon so the pressed look
                    // matches the visible overlay.
                    if (flightRecordRemotePop.getVisibility() == View.VISIBLE) {
                        flightRecordRemotePop.setVisibility(View.GONE);
                        remoteImage.setBackgroundResource(R.mipmap.flight_record_map_remote_normal);
                    } else {
                        flightRecordRemotePop.setVisibility(View.VISIBLE);
                        remoteImage.setBackgroundResource(R.mipmap.flight_record_map_remote_press);
                    }
                    break;
                case R.id.rel_flight_record_map_play:
                    if (ixtetoFlightRecordMapActivity != null) {
                        // Sends the inverse of the activity's current play state through the
                        // one-argument setPlayState.
                        ixtetoFlightRecordMapActivity.setPlayState(!ixtetoFlightRecordMapActivity.getPlayState());
                    }
                    break;
                case R.id.flight_record_map_next:
                    // Not null-guarded. At the ends of the list, setNextRecordEnable and
                    // setLastRecordEnable detach this listener, so these clicks never arrive
                    // there.
                    ixtetoFlightRecordMapActivity.changeFlightData(true);
                    break;
                case R.id.flight_record_map_last:
                    ixtetoFlightRecordMapActivity.changeFlightData(false);
                    break;
                case R.id.flight_record_map_collect:
                    if (flightRecordBean != null) {
                        // The flag is flipped on the bean first, because the database update
                        // writes the bean as it stands.
                        flightRecordBean.setCollect(!flightRecordBean.isCollect());
                        boolean result = IxtetoDatabaseManager.instance().getFlightRecordTable().update(flightRecordBean);
                        if (result) {
                            changeCollectState(flightRecordBean.isCollect());
                        } else {
                            // If the update reports failure, the flip is undone so the bean
                            // matches the stored row and the icon is left as it was. For example,
                            // false → true, the update fails, and the flag is false again.
                            flightRecordBean.setCollect(!flightRecordBean.isCollect());
                        }
                    }
                    break;
            }
        }
    };

    private IxtetoFlightRecordMapActivity ixtetoFlightRecordMapActivity;
    private FlightRecordHeadModel flightRecordHead;
    private FlightRecordBean flightRecordBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_record_fragment_bottom_bar,
                container, false);
        // Scales widths of the inflated layout through the adapter built for 1920 by 1080.
        ScreenAdapterUtils screenAdapterUtils = getScreenAdapter(1920, 1080);
        screenAdapterUtils.adapterViewW(view);

        seekBar = (SeekBar) view.findViewById(R.id.flight_record_map_play_progress);
        // Applies any maximum stored by setSeekBarMax before the view existed.
        seekBar.setMax(max);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Play state captured when a drag starts, so it can be restored when the drag ends.
            boolean isPlay;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are sent to the activity. Progress set by updateSeekBar arrives
                // with fromUser false, so it does not loop back into setCount.
                if (fromUser) {
                    ixtetoFlightRecordMapActivity.setCount(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isPlay = ixtetoFlightRecordMapActivity.getPlayState();
                // Playback is paused for the whole drag, using the two-argument setPlayState.
                ixtetoFlightRecordMapActivity.setPlayState(false, false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restores the state from before the drag, so playback resumes only if it was
                // running.
                ixtetoFlightRecordMapActivity.setPlayState(isPlay);
            }
        });
        flightAtTimeTextView = (TextView) view.findViewById(R.id.flight_record_map_date);
        speedTextView = (TextView) view.findViewById(R.id.flight_record_map_record_play_speed);
        speedTextView.setText("X" + speed);
        speedTextView.setOnClickListener(onNoContinuousClickListener);
        totalTimeTextView = (TextView) view.findViewById(R.id.flight_record_map_record_total_time);
        // Placeholder text until the init message sets the real total and current times.
        totalTimeTextView.setText("/" + "00:00:00");
        nowTimeTextView = (TextView) view.findViewById(R.id.flight_record_map_record_now_time);
        nowTimeTextView.setText("00:00:00");
        locationTextView = (TextView) view.findViewById(R.id.flight_record_map_location);
        rel_lastRecord = (RelativeLayout) view.findViewById(R.id.flight_record_map_last);
        rel_lastRecord.setOnClickListener(onNoContinuousClickListener);
        rel_nextRecord = (RelativeLayout) view.findViewById(R.id.flight_record_map_next);
        rel_nextRecord.setOnClickListener(onNoContinuousClickListener);
        RelativeLayout rel_remote = (RelativeLayout) view.findViewById(R.id.rel_flight_record_map_remote);
        rel_remote.setOnClickListener(onNoContinuousClickListener);
        RelativeLayout rel_play = (RelativeLayout) view.findViewById(R.id.rel_flight_record_map_play);
        rel_play.setOnClickListener(onNoContinuousClickListener);
        nextImage = (ImageView) view.findViewById(R.id.flight_record_map_next_iv);
        lastImage = (ImageView) view.findViewById(R.id.flight_record_map_last_iv);
        playRecordImage = (ImageView) view.findViewById(R.id.iv_flight_record_map_play);
        remoteImage = (ImageView) view.findViewById(R.id.iv_flight_record_map_remote);
        collectImage = (ImageView) view.findViewById(R.id.flight_record_map_collect);
        collectImage.setOnClickListener(onNoContinuousClickListener);
        bottomBar_ll = (LinearLayout) view.findViewById(R.id.flight_record_bottom_bar_ll);
        // consume clicks so they don't reach the map below
        bottomBar_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        flightRecordRemotePop = (FlightRecordRemotePop) view.findViewById(R.id.flight_record_remote_view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With any other host, ixtetoFlightRecordMapActivity stays null. The seek bar and next/last
        // handlers call it directly, so they need this host.
        if (getActivity() instanceof IxtetoFlightRecordMapActivity) {
            ixtetoFlightRecordMapActivity = (IxtetoFlightRecordMapActivity) getActivity();
        }

    }

    /**
     * Safe to call before onCreateView: the value is stored and applied there.
     */
    public void setSeekBarMax(int max) {
        this.max = max;
        if (seekBar != null) {
            seekBar.setMax(max);
        }
    }

    public void setFlightRecordHead(FlightRecordHeadModel flightRecordHead) {
        this.flightRecordHead = flightRecordHead;
    }

    /**
     * With no view yet or a null bean, only the field changes and the icon is not touched.
     */
    public void setFlightRecordBean(FlightRecordBean flightRecordBean) {
        this.flightRecordBean = flightRecordBean;
        //刷新数据，如果本身收藏了，就改成收藏
        if (collectImage != null && flightRecordBean != null) {
            changeCollectState(flightRecordBean.isCollect());
        }
    }

    /**
     * pos indexes the parser's record list and must be within it. The given data points are
     * copied, so later changes to the caller's list are not seen here. The next/last setters use
     * bound views, so this must follow onCreateView.
     */
    public void initData(int pos, FlightRecordBean flightRecordBean, ArrayList<FlightRecordData> flightRecordDataList) {
        flightParseBeanArrayList.clear();
        flightDataArrayList.clear();
        flightParseBeanArrayList.addAll(ParserFlightRecordManager.getInstance().getFlightParseBeanArrayList());
        FlightParseBean parseBean = flightParseBeanArrayList.get(pos);
        flightDataArrayList.addAll(flightRecordDataList);
        setFlightRecordBean(flightRecordBean);
        setFlightRecordHead(parseBean.getFlightRecordHeadData());
        // The seek bar runs over data point indices. For example, 500 points give a maximum of
        // 500.
        setSeekBarMax(flightRecordDataList.size());
        // The labels are filled later by the handler, after the fields above have all been set.
        mHandler.sendEmptyMessage(INIT_FLIGHT_RECORD_BOTTOM);
        // With 5 records, pos 4 disables next and pos 0 disables last. With a single record, both
        // are disabled.
        if (pos == flightParseBeanArrayList.size() - 1) {
            setNextRecordEnable(false);
        } else {
            setNextRecordEnable(true);
        }
        if (pos == 0) {
            setLastRecordEnable(false);
        } else {
            setLastRecordEnable(true);
        }
    }


    /**
     * 更新seekBar进度
     */
    public void updateSeekBar(int pro) {
        // pro is clamped by SeekBar to 0..max, where max is the data point count after initData.
        seekBar.setProgress(pro);
    }

    public void updateRemoteValue(int[] remoteValues) {
        flightRecordRemotePop.updateRemoteValue(remoteValues);
    }

    /**
     * The button shows pause while playing and play while paused, so it shows the action the next
     * tap will take.
     */
    public void changePlayState(boolean isPlay) {
        if (isPlay) {
            playRecordImage.setBackgroundResource(R.drawable.flight_record_pause_btn);
        } else {
            playRecordImage.setBackgroundResource(R.drawable.flight_record_play_btn);
        }
    }

    /**
     * Reads fragment resources, so the fragment must be attached when this runs.
     */
    public void changeCollectState(boolean isCollect) {
        if (isCollect) {
            collectImage.setImageDrawable(getResources().getDrawable(R.mipmap.flight_record_map_collect_record));
        } else {
            collectImage.setImageDrawable(getResources().getDrawable(R.mipmap.flight_record_map_no_collect_record));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void switchHandler(int state) {
        switch (state) {
            case INIT_FLIGHT_RECORD_BOTTOM:
                // With no data points nothing is updated, and the labels keep their placeholders.
                if (flightDataArrayList.size() > 0) {
                    updateSeekBar(0);
                    // Resets the remote overlay with four values of 1024 before playback starts.
                    int[] arr = new int[]{1024, 1024, 1024, 1024};
                    updateRemoteValue(arr);
                    // The current time comes from the first point and the total from the last
                    // point, both as flight spans.
                    updateNowTime(flightDataArrayList.get(0));
                    setTotalTime(flightDataArrayList.get(flightDataArrayList.size() - 1));
                    // Without a head, the seek bar, overlay and times are still set, but location
                    // and date keep their previous text.
                    if (flightRecordHead == null) {
                        return;
                    }
                    // Location falls back in order: the head's location name, then the bean's
                    // location, then the unknown-location string.
                    String location = flightRecordHead.getLocationName();
                    if (!TextUtils.isEmpty(location)) {
                        locationTextView.setText(location);
                    } else if (flightRecordBean != null) {
                        String locationIndex = flightRecordBean.getLocation();
                        if (!TextUtils.isEmpty(locationIndex)) {
                            locationTextView.setText(locationIndex);
                        } else {

                            locationTextView.setText(ResourcesUtils.getString(R.string.flight_record_location_unknown));
                        }
                    } else {

                        locationTextView.setText(ResourcesUtils.getString(R.string.flight_record_location_unknown));
                    }
                    // The flight start is converted with the head's time zone into a date and time
                    // string separated by a space. When the split gives exactly two parts, only
                    // the date part is shown; otherwise the whole string is shown.
                    String flightAtTime = FlightRecordTransformTools.transformTimeOffset(flightRecordHead.getFlightAt(), flightRecordHead.getTimeZone(), "MM/dd/yyyy HH:mm:ss");
                    String[] arrTime = flightAtTime.split(" ");
                    if (arrTime.length == 2) {
                        flightAtTime = arrTime[0];
                    }
                    if (flightAtTime != null && flightAtTime.length() > 0) {
                        flightAtTimeTextView.setText(flightAtTime);
                    }
                }

                break;
        }
    }

    /**
     * Enabling reattaches the shared listener and disabling removes it, so clicks do nothing. The
     * image's enabled state changes with it, so it can be drawn accordingly.
     */
    public void setNextRecordEnable(boolean enable) {
        if (enable) {
            rel_nextRecord.setOnClickListener(onNoContinuousClickListener);
        } else {
            rel_nextRecord.setOnClickListener(null);
        }
        nextImage.setEnabled(enable);
    }

    public void setLastRecordEnable(boolean enable) {
        if (enable) {
            rel_lastRecord.setOnClickListener(onNoContinuousClickListener);
        } else {
            rel_lastRecord.setOnClickListener(null);
        }
        lastImage.setEnabled(enable);
    }

    /**
     * Prefixed with a slash so it reads after the current time label.
     */
    public void setTotalTime(FlightRecordData flightDataBean) {
        long time = flightDataBean.getFlightSpan();

        totalTimeTextView.setText("/" + FormatUtil.msFormatTime(time));
    }

    public void updateNowTime(FlightRecordData flightDataBean) {
        long time = flightDataBean.getFlightSpan();
        nowTimeTextView.setText(FormatUtil.msFormatTime(time));
    }
}
